/*
 * Drives one tab of the voice-room home list, a two-column grid of banners, rooms and placeholder
 * strings that VoiceRoomListRequest fills page by page through pull-to-refresh and load-more.
 * Tapping a room goes through enterRoom, which reopens the room already held in VoiceRoomManager,
 * refuses while the user hosts another room, or calls joinRoom. A password error from the server
 * opens a four-digit dialog whose confirm button calls enterRoom again. The loading callbacks and
 * the adapter share pageNo and items.
 */
package com.syritec.voice.vm;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.syritec.api.ProviderRouter;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.PasswordEditText;
import com.syritec.voice.R;
import com.syritec.voice.adapter.VoiceHomeAdapter;
import com.syritec.voice.databinding.FragmentVoiceTabItemBinding;
import com.syritec.voice.http.request.CancelFollowRoomRequest;
import com.syritec.voice.http.request.EnterVoiceRoom;
import com.syritec.voice.http.request.VoiceRoomListRequest;
import com.syritec.voice.model.VoiceBannerItemModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomItemModel;
import com.syritec.voice.model.VoiceRoomModel;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.VoiceRoomActivity;
import com.syritec.voice.widget.dialog.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VoiceTabItemVM extends BaseViewModel<FragmentVoiceTabItemBinding> {

    /**
     * Sent as the list type with every page request; the value -1 also turns on the long-press
     * menu.
     */
    private int tabType;
    /**
     * Number of rooms asked for per page, and the size a page must reach for load-more to stay
     * enabled.
     */
    private static int pageSize = 20;

    private ClassicsHeader refreshHeader;

    /**
     * Holds the most recent password dialog; each showPasswordDialog call replaces it.
     */
    private CommonAlertDialog dialog;

    private VoiceHomeAdapter adapter;
    /**
     * Backing list handed to the adapter and changed in place, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Last page that loaded successfully. Load-more asks for pageNo + 1, and only a successful
     * reply moves it forward.
     */
    private int pageNo = 1;

    public VoiceTabItemVM(Fragment fragment, FragmentVoiceTabItemBinding binding, int tabType) {
        super(fragment, binding);
        this.tabType = tabType;
    }

    @Override
    protected void initView() {
        refreshHeader = (ClassicsHeader) mBinding.refreshLayout.getRefreshHeader();
        Random random = new Random();
        // Random offset below seven days in milliseconds (7*24*60*60*1000 = 604,800,000, within
        // int range), so the header's last-update time falls somewhere in the past week.
        final int time = random.nextInt(7 * 24 * 60 * 60 * 1000);
        Date lastDate = new Date(System.currentTimeMillis() - time);
        refreshHeader.setLastUpdateTime(lastDate);
        refreshHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets pageNo to 1 before the request is sent, so it stays 1 even if the refresh
                // fails.
                loadRooms(pageNo = 1);
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is not changed here; onSuccess sets it once the page arrives.
                loadRooms(pageNo + 1);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity,2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type -1 and -2 span both columns, and every other item takes one
                // column. Without an adapter every item gets one span.
                if (adapter != null) {
                    if (adapter.getItemViewType(position) == -1 || adapter.getItemViewType(position) == -2) {
                        return 2;
                    }
                }
                return 1;
            }
        });
        mBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new VoiceHomeAdapter(mActivity, items);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new VoiceHomeAdapter.ItemClickListener() {
            @Override
            public void onBannerClick(int position, VoiceBannerItemModel model) {
                // A banner tap opens its redirect in the web screen, and nothing happens when the
                // app provider cannot be found.
                if (model != null) {
                    AppProviderIml iml = ProviderRouter.findProvider(AppProviderIml.class);
                    if (iml != null) {
                        iml.openWebActivity(mActivity, model.bannerRedirect);
                    }
                }
            }

            @Override
            public void onRoomClick(int position, VoiceRoomItemModel model) {
                AppProviderIml iml = ProviderRouter.findProvider(AppProviderIml.class);
                // Teen mode blocks entry before any room check. A missing provider lets the tap
                // through.
                if (iml != null && iml.teenagerMode()) {
                    ToastUtils.show(StringUtils.getString(R.string.teen_mode_cannot_join_voice_room));
                    return;
                }
                if (model != null) {
                    // Starts with an empty password, and the server's reply decides whether the
                    // password dialog is needed.
                    enterRoom(model.roomId, "");
                }
            }
        });
        // Only the tab of type -1 gets the long-press menu.
        if (tabType == -1) {
            adapter.setItemLongClickListener(new VoiceHomeAdapter.ItemLongClickListener() {
                @Override
                public void onRoomLongClick(int position, VoiceRoomItemModel model) {
                    BottomSheetDialog dialog = new BottomSheetDialog();
                    dialog.setItems(Arrays.asList(mActivity.getString(R.string.cancel_collect)));
                    dialog.setOnItemSelected(new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String s) {
                            // Every choice from the one-item sheet cancels the follow, because the
                            // chosen string is not inspected. On success page 1 is reloaded, and
                            // its onSuccess sets pageNo back to 1.
                            new CancelFollowRoomRequest(model.roomId)
                                    .getNetFlowable()
                                    .subscribe(new ResultSubscriber<Void>() {
                                        @Override
                                        public void onFailure(int code, Throwable e) {
                                            ToastUtils.show(e.getMessage());
                                        }

                                        @Override
                                        public void onSuccess(Void w) {
                                            loadRooms(1);
                                        }
                                    });
                            return null;
                        }
                    });
                    dialog.show(mFragment.getParentFragmentManager());
                }
            });
        }
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Vertical gap: 100dp above items of type -2 and 10dp above all others.
                int position = parent.getChildAdapterPosition(view);
                if (adapter != null) {
                    if (adapter.getItemViewType(position) == -2) {
                        outRect.top = DimensionUtils.dpToPxInt(100);
                    } else {
                        outRect.top = DimensionUtils.dpToPxInt(10);
                    }
                    // Full-width type -1 items get 15dp on each side. For one-column items the
                    // span index picks the column: the left column gets 12dp on its left, and the
                    // right column 10dp left and 12dp right, giving a 10dp gutter and 12dp outer
                    // margins.
                    if (adapter.getItemViewType(position) == -1) {
                        outRect.left = DimensionUtils.dpToPxInt(15);
                        outRect.right = DimensionUtils.dpToPxInt(15);
                    } else {
                        if (layoutManager.getSpanSizeLookup().getSpanIndex(position, 2) == 0) {
                            outRect.left = DimensionUtils.dpToPxInt(12);
                        } else {
                            outRect.left = DimensionUtils.dpToPxInt(10);
                            outRect.right = DimensionUtils.dpToPxInt(12);
                        }
                    }
                }
            }
        });
    }

    /**
     * Chooses between reopening, refusing and joining. For example, while in room 7, tapping room
     * 7 sets pendingOpenRoom and relaunches VoiceRoomActivity without a request. Tapping room 9
     * while roomMode is 1 only shows a toast, and with roomMode 0 or no cached room joinRoom(9,
     * pwd) runs. The password dialog also calls this method, so a retried password passes the same
     * checks.
     */
    public void enterRoom(int roomId, String pwd) {
        if (VoiceRoomManager.roomInfo != null) {
            if (VoiceRoomManager.roomInfo.roomId == roomId) {
                VoiceRoomManager.pendingOpenRoom = true;
                VoiceRoomActivity.launch(mActivity);
            } else {
                if (VoiceRoomManager.roomMode == 1) {
                    ToastUtils.show(StringUtils.getString(R.string.your_voice_room_is_opening_you_cannot_join_others));
                } else {
                    joinRoom(roomId, pwd);
                }
            }
        } else {
            joinRoom(roomId, pwd);
        }
    }

    /**
     * Sends the entry request bound to the fragment's lifecycle. Success replaces the cached room
     * state, and failure is routed by error code.
     */
    private void joinRoom(int roomId, String pwd) {
        new EnterVoiceRoom(roomId, pwd)
                .bind((RxFragment) mFragment)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<VoiceRoomInfoModel>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        // Code 190003 opens the password dialog without a toast. 190004 shows the
                        // server message and then the dialog. Any other code only shows the
                        // message.
                        if (code == 190003) {
                            showPasswordDialog(roomId);
                        } else if (code == 190004) {
                            ToastUtils.show(e.getMessage());
                            showPasswordDialog(roomId);
                        } else {
                            ToastUtils.show(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(VoiceRoomInfoModel model) {
                        if (model != null) {
                            // State is reset before the new room info is stored, so nothing from
                            // the previous room carries over. roomMode becomes 1 when the reply
                            // marks the user as host and 0 otherwise, and enterRoom checks it on
                            // later taps.
                            VoiceRoomManager.resetState();
                            VoiceRoomManager.roomInfo = model;
                            VoiceRoomManager.pendingOpenRoom = false;
                            if (model.host) {
                                VoiceRoomManager.roomMode = 1;
                            } else {
                                VoiceRoomManager.roomMode = 0;
                            }
                            VoiceRoomActivity.launch(mActivity);
                        }
                    }
                });
    }

    /**
     * Builds a fresh numeric input and dialog on each call. Confirm passes the typed code to
     * enterRoom, and cancel only dismisses.
     */
    private void showPasswordDialog(int roomId) {
        PasswordEditText passwordEditText = new PasswordEditText(mActivity);
        // Caps the input at four characters, matching the length check on confirm.
        passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        passwordEditText.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_E6E6E6));
        passwordEditText.setBorderColor(ContextCompat.getColor(mActivity, R.color.color_E6E6E6));
        passwordEditText.setBorderRadius(DimensionUtils.dpToPxInt(4));
        passwordEditText.setItemMargin(DimensionUtils.dpToPxInt(20));
        passwordEditText.setTextColor(ContextCompat.getColor(mActivity, R.color.color_23272C));
        passwordEditText.setEditTextStyle(2);
        passwordEditText.setInputMode(4);
        passwordEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // height of one box: the width left after three 20dp gaps, split over four boxes
        int width = ScreenUtils.getScreenWidth(mActivity) - DimensionUtils.dpToPxInt(80) - DimensionUtils.dpToPxInt(60);
        // For example, a 1080px-wide screen at density 3 gives width 1080 - 240 - 180 = 660px and
        // height (660 - 180) / 4 = 120px.
        int itemHeight = (width - DimensionUtils.dpToPxInt(20) * 3) / 4;
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width, itemHeight);
        p.gravity = Gravity.CENTER_HORIZONTAL;

        dialog = new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitleVisible(true)
                .setMessageVisible(true)
                .setMessage(StringUtils.getString(R.string.voice_room_master_has_setted_pwd))
                .setTitle(StringUtils.getString(R.string.please_input_pwd))
                .setCustomView(passwordEditText, p)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(StringUtils.getString(R.string.cancel))
                .setNegativeClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveText2(StringUtils.getString(R.string.sure))
                .setPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm goes ahead only with exactly four characters, since the filter
                        // rules out more. An empty or shorter entry only shows a prompt.
                        if (TextUtils.isEmpty(passwordEditText.getText()) || passwordEditText.getText().length() < 4) {
                            ToastUtils.show(StringUtils.getString(R.string.please_input_password_first));
                            return;
                        }
                        enterRoom(roomId, passwordEditText.getText().toString());
                    }
                })
                .create();
        // Clears the typed code whenever the dialog is dismissed.
        dialog.setOnDismissListener(dialog -> passwordEditText.setText(""));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Fetches one page for this tab. Both callbacks stop the refresh and load-more spinners first.
     * A page-1 reply replaces items, and later pages are appended.
     */
    public void loadRooms(int page) {
        new VoiceRoomListRequest(tabType, page, pageSize)
                .bind((RxFragment) mFragment)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<VoiceRoomModel>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        // A failed first page replaces the list with a single placeholder string
                        // and turns load-more off. A failed later page leaves the list and pageNo
                        // untouched, so load-more can ask for the same page again.
                        if (page == 1) {
                            items.clear();
                            items.add(mActivity.getString(R.string.no_voice_room_opening));
                            adapter.notifyDataSetChanged();
                            mBinding.refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(VoiceRoomModel model) {
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        if (model != null) {
                            // The only place pageNo moves forward, and only after a non-null
                            // reply.
                            pageNo = page;
                            if (pageNo == 1) {
                                items.clear();
                            }
                            // Each page's banners are appended ahead of that page's rooms.
                            if (model.banners != null && !model.banners.isEmpty()) {
                                items.addAll(model.banners);
                            }
                            if (model.voiceRooms != null && !model.voiceRooms.isEmpty()) {
                                items.addAll(model.voiceRooms);
                                // With pageSize 20, a reply of 20 rooms keeps load-more on and a
                                // reply of 12 turns it off.
                                mBinding.refreshLayout.setEnableLoadMore(model.voiceRooms.size() >= pageSize);
                            } else {
                                mBinding.refreshLayout.setEnableLoadMore(false);
                                // An empty first page adds a placeholder string after any banners.
                                // An empty later page rolls pageNo back, for example from 4 to 3,
                                // so it keeps pointing at the last page that held rooms.
                                if (pageNo == 1) {
                                    items.add(StringUtils.getString(R.string.no_voice_room_opened));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    pageNo -= 1;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
