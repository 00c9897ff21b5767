/*
 * Binds each clue card in a clue-management list and turns its buttons into server calls. convert
 * fills the text, image, origin, unread dot, deep hint and status label from the bean's fields. It
 * shows the move and public buttons according to handoverStatus and publicStatus, and wires taps
 * to moveClue, makeCluePublic, collectClue or showClueDetailDialog. Each request carries the
 * script, room and role ids stored by setId along with the clue's own ids. Replies are handled on
 * the main thread, change the bean in place, rebind the row and post a ClueReadEvent through
 * EventBus when the clue had been unread.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syritec.general.base.NewBaseDialogFragment;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.dialog.MoveClueMemberDialog;
import com.milelia.murdermystery.module.multiroom.dialog.NewPropsDetailDialog;
import com.milelia.murdermystery.module.multiroom.model.ClueListModel;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.ClueReadEvent;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewClueManagerAdapter extends BaseAdapter<ClueListModel.ClueListBean.ClueListItemBean> {
    /**
     * These three ids, filled by setId, go into every request body; they stay 0 until setId runs.
     */
    private long roleId;
    private long scriptId;
    private long roomId;
    /**
     * Shared presenter, used here only to queue the hand-over chat message after a successful
     * move.
     */
    private NewChatRoomPresenter newChatRoomPresenter = NewChatRoomPresenter.getInstance();
    /**
     * Optional; notified when the detail dialog is shown and again when it is dismissed.
     */
    private OnClueOpenListener onClueOpenListener;

    public NewClueManagerAdapter(Context context, List<ClueListModel.ClueListBean.ClueListItemBean> data) {
        super(context, R.layout.layout_new_clue_manager_item, data);
    }

    public void setId(long scriptId, long roomId, long roleId) {
        this.scriptId = scriptId;
        this.roomId = roomId;
        this.roleId = roleId;
    }

    public void setOnClueOpenListener(OnClueOpenListener onClueOpenListener) {
        this.onClueOpenListener = onClueOpenListener;
    }

    @Override
    public void convert(BaseVh holder, int position, ClueListModel.ClueListBean.ClueListItemBean clue) {
        // Move button: blocked with a toast when handoverStatus is 0, otherwise opens a member
        // picker whose choice is passed to moveClue.
        holder.getViews(R.id.iv_move).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clue.handoverStatus == 0) {
                    ToastUtil.showToast(R.string.can_move_clue);
                    return;
                }

                MoveClueMemberDialog dialog = MoveClueMemberDialog.getInstance(context);
                dialog.create();
                dialog.setOnMemberSelect(new MoveClueMemberDialog.OnMemberSelect() {
                    @Override
                    public void select(NewRoleGroupModel roleGroupModel) {
                        // getAdapterPosition is read when a member is chosen, so the rebind after
                        // success targets the row's current position.
                        moveClue(clue, roleGroupModel, holder.getAdapterPosition());
                    }
                });
                dialog.setCancelable(true, true);
                dialog.show();

            }
        });
        // Public button: blocked with a toast when publicStatus is 0, otherwise sends the request
        // straight away.
        holder.getViews(R.id.iv_public).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clue.publicStatus == 0) {
                    ToastUtil.showToast(R.string.can_open_clue);
                    return;
                }

                makeCluePublic(clue, holder.getAdapterPosition());
            }
        });

        holder.getViews(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A clue with handoverStatus 2 shows the receiving role's name in a toast instead
                // of opening its details.
                if (clue.handoverStatus == 2) {
                    ToastUtil.showMessageToast(StringUtils.getString(R.string.fromat_clue_moved_to, clue.acceptRoleName));
                    return;
                }

                notifyDataSetChanged();
                showClueDetailDialog(clue);
            }
        });

        TextView tvDes = (TextView) holder.getViews(R.id.tv_des);
        tvDes.setText(clue.clueContent);
        ImageView imageView = (ImageView) holder.getViews(R.id.iv_pic);
        ImageLoader.loadRoundedImage(context, clue.clueImage, imageView, CommonUtil.dpToPx(8));
        holder.setText(R.id.tv_from, StringUtils.getString(R.string.format_clue_from, clue.areaName));
        View deepTag = holder.getViews(R.id.tv_deep_clue_tag);
        deepTag.setVisibility(clue.obtainChannel == 1 ? View.VISIBLE : View.GONE);
        // When read, the unread dot is made INVISIBLE rather than GONE, so it keeps its layout
        // space; showClueUnread decides for unread clues.
        if (clue.notReadFlag) {
            showClueUnread(holder);
        } else {
            holder.getViews(R.id.iv_clue_unread).setVisibility(View.INVISIBLE);
        }
        // The remaining-deep hint appears only when deepStatus is neither 0 nor 2 and notDeepNum
        // is non-zero, e.g. deepStatus 1 with notDeepNum 3 shows the formatted text with 3.
        if (clue.deepStatus == 0 || clue.deepStatus == 2) {
            holder.getViews(R.id.tvUnDeep).setVisibility(View.GONE);
        } else {
            if (clue.notDeepNum == 0) {
                holder.getViews(R.id.tvUnDeep).setVisibility(View.GONE);
            } else {
                holder.getViews(R.id.tvUnDeep).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvUnDeep, StringUtils.getString(R.string.format_clue_can_deep, clue.notDeepNum));
            }
        }

        // Together these keep a finished action from offering the other one: a clue with
        // publicStatus 2 hides move, and one with handoverStatus 2 hides public.
        handleMove(holder, clue);
        handlePublic(holder, clue);

        // The label appears once either status is 2; if both are 2 the public text is used,
        // otherwise the moved text followed by acceptRoleName.
        if ((clue.handoverStatus == 2) || (clue.publicStatus == 2)) {
            holder.getViews(R.id.tv_status).setVisibility(View.VISIBLE);
        } else {
            holder.getViews(R.id.tv_status).setVisibility(View.GONE);
        }

        if (clue.publicStatus == 2) {
            holder.setText(R.id.tv_status, StringUtils.getString(R.string.clue_opend));
        } else {
            if (clue.handoverStatus == 2) {
                holder.setText(R.id.tv_status, StringUtils.getString(R.string.clue_moved) + clue.acceptRoleName);
            }
        }

        // With only one member in the role group both buttons are hidden, overriding what
        // handleMove and handlePublic set.
        if (NewRoleGroupPresenter.getInstance().getRoleGroupSize() == 1) {
            holder.getViews(R.id.iv_public).setVisibility(View.GONE);
            holder.getViews(R.id.iv_move).setVisibility(View.GONE);
        }

        CheckBox ckCollect = (CheckBox) holder.getViews(R.id.ck_collect);
        // A tap sends the opposite status: Math.abs(status - 1) turns 1 into 0 and 0 into 1. The
        // box is set again from the bean when the reply arrives.
        ckCollect.setChecked(clue.collectStatus == 1);
        ckCollect.setOnClickListener(v -> {
            collectClue(clue, Math.abs(clue.collectStatus - 1), holder.getAdapterPosition(), ckCollect);
        });
        if (clue.clueType == 1) {
            ckCollect.setVisibility(View.GONE);
        } else {
            ckCollect.setVisibility(View.VISIBLE);
        }

        // Runs last so the DM rules can override the buttons and label set above.
        handleDmLogic(holder, clue);
    }

    /**
     * Only for the local DM: hides the collect box and, for a clue held by another role and not
     * public, swaps both buttons for a label naming that role.
     */
    private void handleDmLogic(BaseVh holder, ClueListModel.ClueListBean.ClueListItemBean clue) {
        if (!DmScriptChecker.isLocalUserDm()) {
            return;
        }
        holder.getViews(R.id.ck_collect).setVisibility(View.GONE);
        // A clue counts as taken when it is not public, has a positive myClueId and a non-empty
        // roleName.
        boolean hasTakeClue = clue.publicStatus != 2 && clue.myClueId > 0 && !TextUtils.isEmpty(clue.roleName);

        // The DM's own group entry supplies the roleid compared below; the result is used without
        // a null check, so the DM must be in the group.
        NewRoleGroupModel newRoleGroupModel = NewRoleGroupPresenter.getInstance().getGroupMemberModel(CommonUtil.getUserId());

        // 主持人是否与线索属同一个角色
        final boolean skipSameRole = clue.roleId == newRoleGroupModel.roleid;
        if (!skipSameRole && hasTakeClue) {
            holder.getViews(R.id.iv_public).setVisibility(View.GONE);
            holder.getViews(R.id.iv_move).setVisibility(View.GONE);
            holder.getViews(R.id.tv_status).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_status, "角色" + clue.roleName + "获得");
        }
    }


    @SuppressLint("CheckResult")
    private void collectClue(ClueListModel.ClueListBean.ClueListItemBean model, int collectStatus, int position, CheckBox check) {
        JsonObject map = new JsonObject();
        map.addProperty("myClueId", model.myClueId);
        map.addProperty("collectStatus", collectStatus);
        map.addProperty("roleId", roleId);
        map.addProperty("roomId", roomId);
        map.addProperty("scriptId", scriptId);

        MultiRoomClient.getInstance().getMultiRoomApi().collectClue(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel clueCollectModel) throws Exception {
                        // Posted whenever the clue was unread, before the reply code is checked:
                        // ACTION_COLLECT when collecting, ACTION_CANCEL_COLLECT when uncollecting.
                        if (model.notReadFlag) {
                            if (collectStatus == 1) {
                                EventBus.getDefault().post(new ClueReadEvent(ClueReadEvent.ACTION_COLLECT, model));
                            } else {
                                EventBus.getDefault().post(new ClueReadEvent(ClueReadEvent.ACTION_CANCEL_COLLECT, model));
                            }
                        }
                        // Only a reply code of 1000 stores the new status; any other code, or the
                        // error path, leaves the bean unchanged and resets the box from it,
                        // undoing the tap.
                        if (clueCollectModel.code == 1000) {
                            model.collectStatus = collectStatus;
                            check.setChecked(model.collectStatus == 1);
                        } else {
                            check.setChecked(model.collectStatus == 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        check.setChecked(model.collectStatus == 1);
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Move is hidden for a clue with publicStatus 2; otherwise it is shown only when
     * handoverStatus is 1.
     */
    public void handleMove(BaseVh holder, ClueListModel.ClueListBean.ClueListItemBean clue) {
        if (clue.publicStatus == 2) {
            holder.getViews(R.id.iv_move).setVisibility(View.GONE);
        } else {
            holder.getViews(R.id.iv_move).setVisibility(clue.handoverStatus == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Public is hidden for a clue with handoverStatus 2; otherwise it is shown only when
     * publicStatus is 1.
     */
    public void handlePublic(BaseVh holder, ClueListModel.ClueListBean.ClueListItemBean clue) {
        if (clue.handoverStatus == 2) {
            holder.getViews(R.id.iv_public).setVisibility(View.GONE);
        } else {
            holder.getViews(R.id.iv_public).setVisibility(clue.publicStatus == 1 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * The DM never sees the unread dot; every other user sees it for unread clues.
     */
    private void showClueUnread(BaseVh holder) {
        if (DmScriptChecker.isLocalUserDm()) {
            holder.getViews(R.id.iv_clue_unread).setVisibility(View.GONE);
        } else {
            holder.getViews(R.id.iv_clue_unread).setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    final void moveClue(ClueListModel.ClueListBean.ClueListItemBean model, NewRoleGroupModel roleGroupModel, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("acceptRoleId", roleGroupModel.roleid);
        map.put("acceptUserId", roleGroupModel.userid);
        map.put("myClueId", model.myClueId);
        map.put("roleId", roleId);
        map.put("roomId", roomId);
        map.put("scriptId", scriptId);
        map.put("clueId", model.clueId);
        map.put("areaId", model.areaId);

        MultiRoomClient.getInstance().getMultiRoomApi().moveClue(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel model1) throws Exception {
                        if (model1.code == 1000) {
                            // The event is posted before notReadFlag is cleared below, because it
                            // is sent only for clues that were unread.
                            if (model.notReadFlag) {
                                EventBus.getDefault().post(new ClueReadEvent(ClueReadEvent.ACTION_MOVE, model));
                            }
                            ToastUtil.showToast(R.string.clue_move_success);
                            model.handoverStatus = 2;
                            model.notReadFlag = false;
                            model.acceptRoleName = roleGroupModel.role_name;
                            notifyItemChanged(position);

                            NewMMessage mMessage = new NewMMessage();
                            // userid must be a numeric string; a parse failure is thrown from
                            // inside this callback.
                            mMessage.targetUserId = Long.parseLong(roleGroupModel.userid);
                            Gson gson = new Gson();
                            // The bean is serialised after the updates above, so the message
                            // already carries handoverStatus 2 and acceptRoleName.
                            String clueStr = gson.toJson(model);
                            mMessage.message = clueStr;
                            mMessage.userId = CommonUtil.getUserId();
                            mMessage.type = 1;
                            newChatRoomPresenter.addMMessage(mMessage);

                        } else {
                            ToastUtil.showMessageToast(model1.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void makeCluePublic(ClueListModel.ClueListBean.ClueListItemBean model, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("myClueId", model.myClueId);
        map.put("roleId", roleId);
        map.put("roomId", roomId);
        map.put("scriptId", scriptId);
        map.put("clueId", model.clueId);
        map.put("areaId", model.areaId);

        MultiRoomClient.getInstance().getMultiRoomApi().makeCluePublic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel clueRoleGroupModel) throws Exception {
                        if (model.notReadFlag) {
                            EventBus.getDefault().post(new ClueReadEvent(ClueReadEvent.ACTION_PUBLIC, model));

                        }
                        if (clueRoleGroupModel.code == 1000) {
                            ToastUtil.showToast(R.string.clue_open_success);
                            model.publicStatus = 2;
                            notifyItemChanged(position);
                        } else {
                            ToastUtil.showMessageToast(clueRoleGroupModel.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void showClueDetailDialog(ClueListModel.ClueListBean.ClueListItemBean myClue) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("myClueId", myClue.myClueId);
        map.put("roleId", roleId);
        map.put("roomId", roomId);
        map.put("scriptId", scriptId);
        map.put("clueId", myClue.clueId);
        map.put("areaId", myClue.areaId);
        MultiRoomClient.getInstance().getMultiRoomApi().getClueDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchAreaClueModel>() {
                    @Override
                    public void accept(SearchAreaClueModel searchAreaClueModel) throws Exception {
                        if (searchAreaClueModel.code == 1000) {
                            if (context instanceof FragmentActivity) {
                                NewPropsDetailDialog dialog = new NewPropsDetailDialog();
                                dialog.setData(searchAreaClueModel.data);
                                dialog.setOnDismissListener(new NewBaseDialogFragment.DismissCallback() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (onClueOpenListener != null) {
                                            onClueOpenListener.openClue();
                                        }
                                    }
                                });
                                dialog.show(((FragmentActivity) context).getSupportFragmentManager());
                                // openClue fires right after show and again on dismiss, so a
                                // listener gets two calls for each opening.
                                if (onClueOpenListener != null) {
                                    onClueOpenListener.openClue();
                                }

                                // The flag is checked before it is cleared, so ACTION_READ is
                                // posted only the first time an unread clue is opened.
                                if (myClue.notReadFlag) {
                                    EventBus.getDefault().post(new ClueReadEvent(ClueReadEvent.ACTION_READ, myClue));
                                }
                                myClue.notReadFlag = false;
                            }
                        } else {
                            ToastUtil.showMessageToast(searchAreaClueModel.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });

    }

    /**
     * Its one method is called both when the detail dialog is shown and when it is dismissed.
     */
    public interface OnClueOpenListener {
        void openClue();
    }

}
