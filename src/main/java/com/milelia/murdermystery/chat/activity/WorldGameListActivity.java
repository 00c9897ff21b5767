/*
 * Shows a list of open game rooms that reloads itself and lets the user join one, buy the room's
 * script when asked, or open the owner's home page. onCreate starts a timer that asks the
 * presenter for the list right away and every five minutes. RequestSuccess picks its branch by
 * response code and model type. A list response refills the shared games list in place. A join
 * success opens the wait room, while join code 10010 fetches pre-purchase data and may show a buy
 * dialog. onDestroy closes that dialog and stops the timer.
 */
package com.milelia.murdermystery.chat.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.common.utils.DateUtil;
import com.syritec.common.model.BaseModel;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.dialog.BuyScriptShareDialog;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.BuyScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.user.model.WorldGameListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.AgeLimitManager;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorldGameListActivity extends BaseActivity implements SuccessListener {

    /**
     * Built in onCreate with this activity as its SuccessListener.
     */
    private MultiRoomPresenter presenter;
    private RecyclerView listView;

    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * and then redrawn; swapping in a new list would leave the adapter showing the old one.
     */
    private List<WorldGameListModel.WorldGameData> games = new ArrayList<>();
    private WorldGameAdapter adapter;
    /**
     * Holds the interval subscription so onDestroy can stop it and no more list requests are sent
     * once the activity is gone.
     */
    private Disposable refreshDisposable;

    /**
     * Reads the pre-purchase status straight from the presenter's observable, not through
     * RequestSuccess. A code 1000 response with data goes to showPreBuyScriptDialog; any other
     * response or an error shows a toast with its message.
     */
    private void loadPreScript(int type, String diamond, long scriptId) {
        presenter.getPreScript(scriptId).subscribe(res -> {
            if (res != null && res.code == 1000 && res.data != null) {
                showPreBuyScriptDialog(res.data, type, scriptId);
            } else {
                ToastUtil.showMessageToast(res.msg);
            }
        }, err -> {
            ToastUtil.showMessageToast(err.getMessage());
            err.printStackTrace();
        });
    }

    /**
     * Dismisses the tracked buy dialog, if any, and clears the reference, so at most one dialog is
     * tracked; it runs before a new dialog is shown and again in onDestroy.
     */
    private void closeScriptStatuDialog() {
        if (scriptDialog != null) {
            scriptDialog.dismiss();
        }

        scriptDialog = null;
    }

    private void showPreBuyScriptDialog(ReportPreScriptModel reportPreScriptModel, int type, long scriptId) {
        closeScriptStatuDialog();

        // 如果剧本存在，不需要处理
        if (reportPreScriptModel == null || (reportPreScriptModel.scriptHave && (reportPreScriptModel.shareBuyType != 1 || reportPreScriptModel.scriptHaveShareBuyType != 0))) {
            // An owned script still reaches the dialog in one case: with scriptHave true,
            // shareBuyType 1 and scriptHaveShareBuyType 0 the dialog is shown, but with scriptHave
            // true and shareBuyType 2 the method returns here.
            return;
        }

        scriptDialog = new BuyScriptShareDialog(reportPreScriptModel);
        Bundle args = new Bundle();
        scriptDialog.setArguments(args);
        scriptDialog.show(getSupportFragmentManager());
        // Sends the chosen pay and buy types along with the captured scriptId; the BuyScriptModel
        // branches in RequestSuccess handle a purchase response.
        scriptDialog.setBuyListener(new BuyScriptShareDialog.BuyListener() {
            @Override
            public void buy(int payType, int buyType) {
                presenter.buyScript(scriptId, payType, buyType);
            }
        });
    }

    /**
     * The buy dialog now on screen, or null.
     */
    private BuyScriptShareDialog scriptDialog;

    /**
     * Success handling needs code 1000. For a list model it replaces the rows and scrolls to the
     * last one, for a join it opens the wait room, and for a purchase it shows a toast. The
     * failure codes it acts on are join 10010 and purchase 100000 or 100001; any other failure
     * shows the server message.
     */
    @Override
    public void RequestSuccess(BaseModel data) {
        if (data.code == 1000) {
            if (data instanceof WorldGameListModel) {
                games.clear();
                games.addAll(((WorldGameListModel) data).data.list);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    listView.scrollToPosition(games.size() - 1);
                }
            } else if (data instanceof NewJoinResultModel) {
                NewJoinResultModel joinResultModel = (NewJoinResultModel) data;
                startWaitRoomActivity(joinResultModel.data.roomId, joinResultModel.data.roomType, joinResultModel);
            } else if (data instanceof BuyScriptModel) {
                ToastUtil.showMessageToast(getString(R.string.buy_success));
            }
        } else {
            if (data instanceof NewJoinResultModel) {
                if (data.code == 10010) {
                    NewJoinResultModel model = (NewJoinResultModel) data;
                    // The join response's condition and its condition value, joined into a string,
                    // are passed as the type and diamond arguments.
                    loadPreScript(model.data.getCondition, "" + model.data.getConditionValue, model.data.scriptId);
                } else {
                    ToastUtil.showMessageToast(data.msg);
                }
            } else if (data instanceof BuyScriptModel) {
                if (data.code == 100000) {
                    // Code 100000 maps to payType 2, which opens the MCoin dialog; code 100001
                    // maps to payType 1, which opens the diamond dialog.
                    showRechargeDialog(2);
                } else if (data.code == 100001) {
                    showRechargeDialog(1);
                } else {
                    ToastUtil.showMessageToast(data.msg);
                }
            } else {
                ToastUtil.showMessageToast(data.msg);
            }
        }
    }

    /**
     * payType 1 opens the diamond recharge dialog; any other value opens the MCoin one.
     */
    private void showRechargeDialog(int payType) {
        if (payType == 1) {
            new DiamondChargeDialog().show(getSupportFragmentManager());
        } else {
            new MCoinChargeDialog().show(getSupportFragmentManager());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_game_list);

        // Clears only the local copy, and the next timer tick loads the list again.
        findViewById(R.id.iv_clear).setOnClickListener(v -> {
            if (adapter != null) {
                games.clear();
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> mActivity.finish());
        presenter = new MultiRoomPresenter(this);

        // Reload the world game list right away and then every five minutes
        refreshDisposable = Observable.interval(0, 5, TimeUnit.MINUTES)
                .subscribe(aLong -> presenter.getWorldGameList(), throwable -> {
                });

        // The list view is set up after the timer starts. The adapter null check in RequestSuccess
        // keeps an early list response from redrawing before this point, and the filled list shows
        // once the adapter is attached.
        listView = findViewById(R.id.rv);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new WorldGameAdapter(mActivity, games);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeScriptStatuDialog();
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
    }

    /**
     * Binds each room entry into layout_world_game_item.
     */
    private class WorldGameAdapter extends BaseAdapter<WorldGameListModel.WorldGameData> {

        public WorldGameAdapter(Context context, List<WorldGameListModel.WorldGameData> datas) {
            super(context, R.layout.layout_world_game_item, datas);
        }

        @Override
        public void convert(BaseVh holder, int position, WorldGameListModel.WorldGameData data) {
            ImageLoader.loadAvatar(context, data.avatar, (ImageView) holder.getViews(R.id.iv_avatar));
            holder.setText(R.id.tv_time, TextUtils.isEmpty(data.createTime) ? "" : DateUtil.formatSmartTime(data.createTime));
            holder.setText(R.id.tv_name, data.ownerNick);
            holder.setText(R.id.tv_level, data.levelValue);
            // Tags the level view with this row's data so the late bitmap callback can tell
            // whether the recycled view still shows the same row.
            holder.getViews(R.id.tv_level).setTag(R.id.tv_level, data);

            // shape_user_level is used both while the level image loads and if it fails.
            GlideImageLoader.loadBitmap(context,
                    data.levelBg,
                    R.drawable.shape_user_level,
                    R.drawable.shape_user_level,
                    new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // If the holder was rebound before the image arrived, the tag points
                            // to another entry, and the old row's image is dropped instead of
                            // being drawn over the new one.
                            if (holder.getViews(R.id.tv_level).getTag(R.id.tv_level) == data) {
                                holder.getViews(R.id.tv_level).setBackground(new BitmapDrawable(context.getResources(), resource));
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });

            // Only sex 1 gets the male icon and background; any other value gets the female ones.
            if (data.sex == 1) {
                holder.<ImageView>getImageView(R.id.iv_sex).setImageResource(R.drawable.ic_sex_male);
                holder.getViews(R.id.ll_sex).setBackgroundResource(R.drawable.shape_sex_bg);
            } else {
                holder.<ImageView>getImageView(R.id.iv_sex).setImageResource(R.drawable.ic_sex_famel);
                holder.getViews(R.id.ll_sex).setBackgroundResource(R.drawable.shape_sex_famle_bg);
            }

            // roomType 0 shows the voice-room label; any other value shows the text-room label.
            holder.setText(R.id.tv_script_role_num, data.roomType == 0 ? WorldGameListActivity.this.getString(R.string.game_voice_room) : WorldGameListActivity.this.getString(R.string.game_text_room));
            holder.setText(R.id.tv_script_diffculty, data.randomRole ? WorldGameListActivity.this.getString(R.string.random_role) : WorldGameListActivity.this.getString(R.string.self_role));
            holder.setText(R.id.tv_script_subject, data.noTimeLimit ? WorldGameListActivity.this.getString(R.string.no_limit_time) : WorldGameListActivity.this.getString(R.string.time_limit));
            // Shows current members over role slots, for example "3/6".
            holder.setText(R.id.tv_num, data.memberNum + "/" + data.roleNum);
            holder.setText(R.id.tv_des, data.content);
            ImageLoader.loadRoundImage(context, data.scriptCover, holder.<ImageView>getImageView(R.id.iv_cover), DimensionUtils.dpToPxInt(2));

            // The join request is made only inside the callback that AgeLimitManager runs after
            // its real-name check against the room's minAgeLimit; the join response comes back to
            // RequestSuccess.
            holder.itemView.setOnClickListener(v -> {
                AgeLimitManager.INSTANCE.checkRealNameBeforeJoin(context, data.minAgeLimit, WorldGameListActivity.this.getSupportFragmentManager(), unused -> {
                    presenter.joinRoom(data.roomId, data.passWord);
                    return null;
                });
            });

            holder.getViews(R.id.iv_avatar).setOnClickListener(v -> HomePageActivity.launch(context, String.valueOf(data.ownerUserId)));
        }
    }

    /**
     * Hands the join response to RoomUtils, which opens the wait room for this room id and type.
     */
    public void startWaitRoomActivity(int roomId, int roomType, NewJoinResultModel loadResponse) {
        RoomUtils.gotoDynamicWaitRoomActivity(mActivity, roomId, roomType, loadResponse);
    }


}
