/*
 * Drives the home screen, a four-column grid whose backing list is rebuilt from IndexItemsFactory
 * on each refresh and then patched in RequestSuccess as presenter responses arrive: the user card
 * at index 0, recommended scripts, banners, rank, activity and the sign-in red point. Room
 * joining, script purchase and recharge prompts are chained through response codes. Three
 * PublishSubjects created in onCreate are concatenated, so once user info, banners and the
 * month-VIP reward have all completed, the fragment either runs the interceptor guide sequence or
 * asks whether the player is new. Guide audio is fetched, downloaded and unzipped through
 * GuideDownloadCallback before the etiquette dialogs run.
 */
package com.milelia.murdermystery.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.model.BaseModel;
import com.syritec.common.download.DownloadManager;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.utils.StorageFileUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.guide.GuideOverlayManager;
import com.syritec.general.widgets.guide.SjGuideView;
import com.milelia.murdermystery.AppInitializer;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.activity.MainStartupHelper;
import com.milelia.murdermystery.activity.MysteryMasterActivity;
import com.milelia.murdermystery.activity.OperationActivitiesActivity;
import com.milelia.murdermystery.activity.RankingListActivity;
import com.milelia.murdermystery.activity.ReasoningActivity;
import com.milelia.murdermystery.activity.adapter.IndexAdapter;
import com.milelia.murdermystery.base.activity.BaseMainFragment;
import com.milelia.murdermystery.dialog.BuyScriptShareDialog;
import com.milelia.murdermystery.dialog.CommonDialog;
import com.milelia.murdermystery.dialog.DailySignInDialog;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.EtiquetteClassDialog;
import com.milelia.murdermystery.dialog.EtiquetteGraduationDialog;
import com.milelia.murdermystery.dialog.EtiquetteGuideDialog;
import com.milelia.murdermystery.dialog.GiftTipDialog;
import com.milelia.murdermystery.dialog.GuideStartDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.user.presenter.SignInPresenter;
import com.milelia.murdermystery.user.presenter.UserCenterPresenter;
import com.milelia.murdermystery.fragment.interceptor.BannerGuideInterceptor;
import com.milelia.murdermystery.fragment.interceptor.IndexRefreshInterceptor;
import com.milelia.murdermystery.fragment.interceptor.Live2dGuideInterceptor;
import com.milelia.murdermystery.fragment.interceptor.MonthVipRewardInterceptor;
import com.milelia.murdermystery.friend.model.IndexActivityModel;
import com.milelia.murdermystery.friend.model.IndexRankModel;
import com.milelia.murdermystery.friend.model.IndexTaskModel;
import com.milelia.murdermystery.model.LocalIndexBannerModel;
import com.milelia.murdermystery.model.LocalIndexMoreModel;
import com.milelia.murdermystery.model.LocalIndexTopModel;
import com.milelia.murdermystery.model.MonthVipRewardBean;
import com.milelia.murdermystery.model.eventbus.room.ShowNewGuideFinishDialogNotify;
import com.milelia.murdermystery.model.eventbus.room.ShowSendGiftToAuthorTipDialogNotify;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewGameCenterActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptRepositoryActivity;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.BannerListModel;
import com.milelia.murdermystery.module.multiroom.model.BuyScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel;
import com.milelia.murdermystery.module.multiroom.model.NewRecommendScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoomCreateResultModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptPositionModel;
import com.milelia.murdermystery.module.multiroom.model.UserInfoModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewScriptConfig;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.room.view.CommonRoomDialog;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.user.activity.MyWalletActivity;
import com.milelia.murdermystery.module.user.model.GuideResourceModel;
import com.milelia.murdermystery.module.user.model.QuerySignInfoModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.intercept.InterceptorManager;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.RefreshLoadView;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DefaultObserver;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ResourceUtils;

/**
 * 首页
 */
public class IndexFragment extends BaseMainFragment implements SuccessListener, RefreshLoadView {
    /**
     * Number of grid columns. Quarter-width top cards take one span, and every other row takes all
     * four.
     */
    public static final int spanCount=4;
    /**
     * Dismissed and cleared on RequestError, and one second after a room is created.
     */
    PopupWindow loadingWindow;
    private ProgressBar progressBar;
    private TextView tabNumView;
    private RecyclerView indexRecycler;
    private RefreshLayout refreshLayout;
    /**
     * Backing list of the grid, and the same object passed to IndexAdapter's constructor.
     * refillItems clears and refills it in place, and RequestSuccess inserts the user card at
     * index 0 and appends scripts and banners.
     */
    private List<Object> items = new ArrayList<>();
    private final List<BannerListModel.DataBean.ListBean> bannerItems = new ArrayList<>();
    private final List<BannerListModel.DataBean.ListBean> topBanners = new ArrayList<>();
    private final List<BannerListModel.DataBean.ListBean> bottomBanners = new ArrayList<>();
    /**
     * Replaced wholesale by each successful banner response, or by an empty list when the response
     * has no data. topBanners and bottomBanners are split out of it by location.
     */
    private List<BannerListModel.DataBean.ListBean> allBanners = new ArrayList<>();
    private IndexAdapter adapter;
    private GiftTipDialog sendGiftDialog;
    private BuyScriptShareDialog buyScriptDialog;
    private EtiquetteClassDialog leaveDialog;
    private EtiquetteGraduationDialog rewardDialog;
    private DailySignInDialog loadingDialog;
    private CommonDialog notificationDialog;
    private CommonRoomDialog roomDialog;
    private UserInfoModel userInfo;
    /**
     * Last room number the user tried to join. showPwdDialog and the purchase-success branch
     * rejoin this same room, so it must be set before either runs.
     */
    private int roomNumber;
    //月卡奖励和Banners
    private MonthVipRewardBean monthVipReward;
    private NewJoinResultModel joinResult;
    private UserCenterPresenter scriptHelper;
    MultiRoomPresenter roomPresenter;
    private SignInPresenter dataLoader;
    /**
     * These subjects act as one-shot completion signals for the startup guide gate built in
     * onCreate. Only their onComplete calls matter, because the concatenated observer ignores
     * values.
     */
    private PublishSubject<List<BannerListModel.DataBean.ListBean>> bannerSubject;
    private PublishSubject<Object> userInfoSubject;
    private PublishSubject<Object> monthVipSubject;

    /**
     * Resets items to the factory's base rows without replacing the list object, so the adapter
     * keeps seeing it. refreshData calls this first, and the asynchronous responses then rebuild
     * the user card, scripts and banners on top.
     */
    private void refillItems() {
        if(this.items==null){
            this.items=new ArrayList<>();
        }
        items.clear();
        List<Object> list = IndexItemsFactory.createIndexItems();
        items.addAll(list);
    }

    /**
     * Asked when the download dialog's cancel button is pressed. Choosing not to listen closes
     * both dialogs and reports success with an empty result, so the caller's next step proceeds
     * without the audio. The download itself is not stopped here.
     */
    final void showDownloadCancelDialog(AlertDialog dialog, final SimpleCallback callback) {
        new CommonAlertDialog.AlertBuilder(getHostActivity())
                .setTitle(StringUtils.getString(R.string.dialog_title_hint))
                .setMessage(StringUtils.getString(R.string.cancel_download_guide_voice))
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(StringUtils.getString(R.string.continue_wait_download))
                .setPositiveText2(StringUtils.getString(R.string.dont_listen_guide_voice))
                .setPositiveClickListener((dialog1, which) -> {
                    dialog1.dismiss();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                }).create().show();
    }

    private void openScriptInfo(int position) {
        // Index 0 is excluded and the upper bound is checked. The cast expects a NewScriptModel at
        // that index, which the recommended-script branch of RequestSuccess appends.
        if (position > 0 && position < items.size()) {
            NewScriptModel model = (NewScriptModel) items.get(position);
            NewScriptInfoActivity.launch(getHostActivity(), model.scriptId);
        }
    }

    /**
     * Closing also drops the reference, so the next show starts from a fresh instance.
     */
    private void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.close();
            loadingDialog = null;
        }
    }

    private void closeRoomDialog() {
        if (roomDialog != null) {
            roomDialog.close();
            roomDialog = null;
        }
    }

    /**
     * Unlike the other close helpers, this closes the dialog only if it is still showing, but it
     * always drops the reference so the next show builds a new one.
     */
    private void closeNotificationDialog() {
        if (null != notificationDialog && notificationDialog.isShowing()) {
            notificationDialog.close();
        }
        notificationDialog = null;
    }

    /**
     * Both fetches are skipped until roomPresenter exists. Their responses are handled by the
     * IndexRankModel and IndexActivityModel branches of RequestSuccess.
     */
    private void fetchIndexRank() {
        if (roomPresenter != null) {
            roomPresenter.getIndexRank();
        }
    }

    private void fetchIndexActivity() {
        if (roomPresenter != null) {
            roomPresenter.getIndexActivity();
        }
    }

    /**
     * Updates only the top red dot, and only when the response code is 1000. Any other code and
     * every error are silently ignored.
     */
    @SuppressLint("CheckResult")
    private void fetchIndexTask() {
        if (roomPresenter == null) {
            return;
        }
        roomPresenter.getIndexTask().subscribe(new Consumer<IndexTaskModel>() {
            @Override
            public void accept(IndexTaskModel indexTaskModel) throws Exception {
                if (indexTaskModel.code == 1000) {
                    if (adapter != null) {
                        adapter.setTopDotVisible(indexTaskModel.data.taskRedPoint);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }
    // 获取月卡奖励状态
    @SuppressLint("CheckResult")
    private void fetchMonthVipReward(){
        // Runs the request on the io scheduler and handles it on the main thread, bound to the
        // fragment lifecycle. The month-VIP subject completes on success and on error alike, so a
        // failed request does not hold back the startup guide gate. The stored reward is later
        // read by MonthVipRewardInterceptor.
        MultiRoomClient.getInstance().getMultiRoomApi().getMonthVipReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    monthVipReward=result.data;
                    monthVipSubject.onComplete();

                }, error -> {
                    monthVipSubject.onComplete();
                });
    }

    /**
     * Set together in showWorldGuide and cleared together in releaseGuide.
     */
    private SjGuideView guideView;
    private GuideOverlayManager guideManager;


    /**
     * If either guide object is missing, both references are simply cleared. Otherwise the overlay
     * is first removed from its manager and then both are cleared, so a later showWorldGuide
     * builds fresh ones.
     */
    private void releaseGuide() {
        if (guideView == null || guideManager == null) {
            guideView = null;
            guideManager = null;
            return;
        }
        guideManager.removeGuide(guideView);
        if (guideManager != null) {
            guideManager = null;
        }
        if (guideView != null) {
            guideView = null;
        }
    }

    private void closeScriptStatuDialog() {
        if (null != buyScriptDialog) {
            buyScriptDialog.dismiss();
        }
        buyScriptDialog = null;
    }

    /**
     * Builds a fresh interceptor chain on every call and dispatches a plain new Object() through
     * it in this order: month-VIP reward, banner guide, index refresh, Live2D guide. Any exception
     * thrown while building or dispatching is printed and ends the call. For example, if userInfo
     * has not arrived yet, reading userInfo.data throws before dispatch and no step runs.
     */
    private void startGuideSequence(){
        try{
            InterceptorManager manager = new InterceptorManager<>();
            manager.addInterceptor(new MonthVipRewardInterceptor(monthVipReward, this.getParentFragmentManager()));
            manager.addInterceptor(new BannerGuideInterceptor(this.getParentFragmentManager(), (ArrayList<BannerListModel.DataBean.ListBean>) allBanners, (ArrayList<BannerListModel.DataBean.ListBean>) bannerItems));
            // The index-refresh step clears the sign-in red point on the user card at position 0
            // and rebinds only that row.
            manager.addInterceptor(new IndexRefreshInterceptor(requireContext(), () -> {
                if (this.adapter != null) {
                    this.adapter.setRedPointVisible(false);
                    adapter.notifyItemChanged(0);
                }
                return null;
            }));
            manager.addInterceptor(new Live2dGuideInterceptor(requireContext(), userInfo.data.live2dGuide));
            manager.dispatch(new Object());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shows the daily sign-in dialog, closing any earlier one first so only one instance is held.
     * When the dialog's callback fires, the red point set by the sign-in query is hidden and row 0
     * is rebound.
     */
    private void showLoadingDialog() {
        closeLoadingDialog();
        try {
            loadingDialog = DailySignInDialog.getInstance(getHostActivity());
            loadingDialog.create();
            loadingDialog.setCancelable(true, true);
            loadingDialog.show();
            loadingDialog.setCallback(() -> {
                if (this.adapter != null) {
                    this.adapter.setRedPointVisible(false);
                    adapter.notifyItemChanged(0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Newbie path: fetches the guide resource and, on code 1000, hands it to downloadGuideAudio
     * with a GuideResourceCallback. Other codes only show the message, and network errors are
     * ignored.
     */
    @SuppressLint("CheckResult")
    private void loadGuideResource() {
        MultiRoomClient.getInstance().getMultiRoomApi()
                .getGuideResource().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == null || result.code != 1000) {
                        ToastUtils.show(result.msg);
                        return;
                    }
                    downloadGuideAudio(result.data, new GuideResourceCallback(this, result));
                }, error -> {
                });
    }

    /**
     * Same request as loadGuideResource, but with a caller-supplied callback. A network error
     * still calls onSuccess with an empty result, so the caller's next dialog appears without
     * audio. A non-1000 code only shows the toast, and the callback is not called.
     */
    @SuppressLint("CheckResult")
    private void loadGuideResourceWithCallback(SimpleCallback simpleCallback) {
        MultiRoomClient.getInstance().getMultiRoomApi()
                .getGuideResource().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == null || result.code != 1000) {
                        ToastUtils.show(result.msg);
                        return;
                    }
                    downloadGuideAudio(result.data, simpleCallback);
                }, error -> {
                    simpleCallback.onSuccess("");
                });
    }

    /**
     * Runs only when IndexItemsFactory.isIndexEnabled() is false and a context exists. The
     * dialog's canNext flag decides what its dismissal does. While it is set, the leave-confirm
     * class dialog opens; a confirmed skip clears it, so dismissal leads straight to the guide
     * sequence.
     */
    private void showEtiquetteDialog() {
        if (IndexItemsFactory.isIndexEnabled()) {
            return;
        }
        if (getContext() == null) return;

        EtiquetteGuideDialog etiquetteDialog = new EtiquetteGuideDialog(getContext());
        etiquetteDialog.setJumpListener(() -> new CommonAlertDialog.AlertBuilder(getContext())
                .setTitleVisible(true)
                .setTitle(getContext().getString(R.string.dialog_title_hint))
                .setMessage(getContext().getString(R.string.dialog_etiquette_jump_content))
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setPositiveText2(getContext().getString(R.string.think_again))
                .setPositiveClickListener((dialog, which) ->
                        dialog.dismiss())
                .setNegativeText2(getContext().getString(R.string.firm_leave))
                .setNegativeClickListener((dialog, which) -> {
                    etiquetteDialog.stopAudio();
                    // The flag must be cleared before dismiss, because dismiss runs the listener
                    // below, which would otherwise open the leave-confirm dialog on top of the
                    // guide sequence.
                    etiquetteDialog.setCanNext(false);
                    etiquetteDialog.dismiss();
                    startGuideSequence();
                    dialog.dismiss();
                })
                .show());
        etiquetteDialog.setOnDismissListener(dialog -> {
            if (etiquetteDialog.isCanNext()){
                showLeaveConfirmDialog();
            }
        });
        etiquetteDialog.show();
    }


    /**
     * Shown by the guide gate when NewGuideUtils.isServerGuideEnd() is false, and not cancelable.
     * The old-player branch calls modifySwitch(0, 0), marks the guide done locally and on the
     * server, and opens all labels. It then shows the etiquette dialog once the guide-audio step
     * reports success. The new-player branch starts the download flow, whose follow-up belongs to
     * GuideResourceCallback.
     */
    private void showNewbieChoiceDialog() {
        GuideStartDialog dialog = GuideStartDialog.getInstance(getHostActivity());
        dialog.create();
        dialog.setCancelable(false, false);
        dialog.show();
        dialog.setListener(new GuideStartDialog.GuideStartListener() {
            @Override
            public void onClickOld() {
                DoBestUtils.newBieGuestRecord("oldplayer_click", "\u70b9\u51fb\u8001\u73a9\u5bb6\u6309\u94ae");
                dialog.close();
                closeNotificationDialog();
                roomPresenter.modifySwitch(0, 0);
                NewGuideUtils.setFirstLocalGuideEnd();
                //老手直接更新到服务器
                NewGuideUtils.setServerGuided();
                NewGuideUtils.setAllLabelAlreadyOpen(getHostActivity());
                // loadGuideResourceWithCallback reports network errors as success, so the
                // etiquette dialog still follows when the resource request fails.
                loadGuideResourceWithCallback(new SimpleCallback() {
                    @Override
                    public void onSuccess(String result) {
                        showEtiquetteDialog();
                    }
                });
            }

            @Override
            public void onClickPositive() {
                DoBestUtils.newBieGuestRecord("newplayer_click", "\u70b9\u51fb\u65b0\u73a9\u5bb6\u6309\u94ae");
                dialog.close();
                closeNotificationDialog();
                loadGuideResource();
            }
        });
    }

    /**
     * Both buttons store 1 under is_open_notification_setting. onVisibleFirst offers this prompt
     * only while that value is 0, so once either button is pressed the prompt is not offered
     * again.
     */
    private void showNotificationPermissionDialog() {
        notificationDialog = new CommonDialog(getHostActivity());
        notificationDialog.showOneButton(getString(R.string.tip_allow_notification_permission), "", getString(R.string.dialog_ok));
        notificationDialog.setCancelable(true, true);
        notificationDialog.show();
        notificationDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void onClickPositive() {
                closeNotificationDialog();
                AppConfigPreferences.getInstance().putInt("is_open_notification_setting", 1);
                // 跳转到通知权限界面
                CommonUtil.openNotificationSettings(getHostActivity());
            }

            @Override
            public void onClickNegative() {
                closeNotificationDialog();
                AppConfigPreferences.getInstance().putInt("is_open_notification_setting", 1);
            }
        });
    }

    /**
     * 搜索房间弹窗
     */
    private void showSearchRoomDialog() {
        // Each open replaces any previous search dialog. Input must be non-empty and exactly six
        // characters, and Integer.parseInt then requires them to be digits; for example 012345
        // joins room 12345. The number is kept in roomNumber so password and purchase retries
        // target the same room.
        closeRoomDialog();
        roomDialog = CommonRoomDialog.getInstance(getHostActivity());
        roomDialog.create(getString(R.string.dialog_search_room));
        roomDialog.show();
        roomDialog.setClickListener(new CommonRoomDialog.OnDialogClickListener() {
            @Override
            public void onClickClose() {
                closeRoomDialog();
            }

            @Override
            public void onClickConfirm(String password) {
                if (!TextUtils.isEmpty(password)) {
                    if (password.length() == 6) {
                        roomNumber = Integer.parseInt(password);
                        roomPresenter.joinRoomNum(roomNumber, "", null);
                        roomDialog.close();
                    } else {
                        ToastUtil.showMessageToastWithDuration(getString(R.string.plase_input_voice_pwd), Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtil.showToastWithDuration(R.string.room_number_is_null, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Fetches purchase details for the script that gates a room join. Only a code 1000 response
     * with data opens the pre-buy dialog; otherwise the message is shown as a toast.
     */
    private void requestPreScript(int condition, int conditionValue, long scriptId) {
        roomPresenter.getPreScript(scriptId).subscribe(reportPreScriptModelBaseModel -> {
            if (reportPreScriptModelBaseModel == null || reportPreScriptModelBaseModel.code != 1000 || reportPreScriptModelBaseModel.data ==
                    null) {
                ToastUtil.showMessageToast(reportPreScriptModelBaseModel.msg);
                return;
            }
            showPreBuyScriptDialog(reportPreScriptModelBaseModel.data, condition, scriptId);
        }, throwable -> {
            ToastUtil.showMessageToast(throwable.getMessage());
            throwable.printStackTrace();
        });
    }

    //弹出世界引导
    private void showWorldGuide() {
        // Does nothing when IndexItemsFactory.isIndexEnabled() is true or the activity is gone.
        // The overlay is attached only once the card view exists and has a positive top, meaning
        // the grid has laid it out.
        if (IndexItemsFactory.isIndexEnabled()) {
            return;
        }
        FragmentActivity activity = getHostActivity();
        if (activity == null) return;

        View targetView = adapter.getCpWallView();
        if (targetView != null && targetView.getTop() > 0) {
            guideManager = new GuideOverlayManager(activity);
            guideView = new SjGuideView(activity);
            guideView.showForView(targetView, 2, 0, 4);

            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_cp_wall_guide);
            int drawableWidth = drawable.getIntrinsicWidth();

            int screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
            // Left offset that centres the hint image horizontally on screen. For example, a 1080
            // px screen and a 400 px drawable give (1080 − 400) / 2 = 340 px.
            int targetCenterX = (screenWidth - drawableWidth) / 2;
            guideView.addImageBesideView(R.drawable.ic_cp_wall_guide, targetView, targetCenterX, 200, Gravity.TOP);

            guideManager.attachGuide(guideView);
            guideView.setOnClickListener(view -> {
                try {
                    guideManager.removeGuide(guideView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Storing this flag makes onVisible stop scheduling the guide. The guide
                // references stay set until releaseGuide runs on invisibility.
                AppConfigPreferences.getInstance().putBoolean("index_world_game_guide", true);
            });
            return;
        }
        //未布局完成，推迟再试
        indexRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reschedules the whole check every 300 ms with no retry limit, until the view is
                // ready or one of the early returns applies.
                showWorldGuide();
            }
        }, 300);
    }

    private void sendGiftToAuthor(String authorId) {
        HomePageActivity.launch2SendGift(getHostActivity(), authorId);
    }

    /**
     * Closes any earlier purchase dialog before deciding. An owned script returns without a
     * dialog, except in the share-purchase case described below. Confirming a purchase calls
     * buyScript, and its success response in RequestSuccess rejoins roomNumber, completing the
     * original join.
     */
    private void showPreBuyScriptDialog(ReportPreScriptModel preScriptModel, int condition, long scriptId) {
        closeScriptStatuDialog();
        if (null == preScriptModel) return;
        if (preScriptModel.scriptHave) {
            if (preScriptModel.shareBuyType == 1 && preScriptModel.scriptHaveShareBuyType == 0) {
                // 如果剧本允许分享购买，而且 用户拥有剧本但没有分享权限，也要拉起购买window
            } else {
                return;
            }
        }

        buyScriptDialog = new BuyScriptShareDialog(preScriptModel);
        Bundle bundle = new Bundle();
        buyScriptDialog.setArguments(bundle);
        buyScriptDialog.show(getHostActivity().getSupportFragmentManager());
        buyScriptDialog.setBuyListener(new BuyScriptShareDialog.BuyListener() {
            @Override
            public void buy(int shareBuyFlag, int originBuyFlag) {
                roomPresenter.buyScript(scriptId, shareBuyFlag,
                        originBuyFlag);
            }
        });
    }

    /**
     * Retries the join of roomNumber with the typed password; an empty entry only shows a toast
     * and keeps the dialog open. Each call creates a new dialog instance, which is not stored in
     * roomDialog.
     */
    private void showPwdDialog() {
        CommonRoomDialog dialog = CommonRoomDialog.getInstance(getHostActivity());
        dialog.create(getString(R.string.dialog_input_password));
        dialog.show();
        dialog.setClickListener(new CommonRoomDialog.OnDialogClickListener() {
            @Override
            public void onClickClose() {
                dialog.close();
            }

            @Override
            public void onClickConfirm(String password) {
                if (!TextUtils.isEmpty(password)) {
                    roomPresenter.joinRoomNum(roomNumber, password, null);
                    dialog.close();
                } else {
                    ToastUtil.showToastWithDuration(R.string.room_password_is_null, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Type 1 opens the diamond recharge dialog and any other type the M-coin one. The purchase
     * error branch passes 1 for code 100001 and 2 for code 100000.
     */
    private void showRechargeDialog(int rechargeType) {
        if (rechargeType == 1) {
            new DiamondChargeDialog().show(getParentFragmentManager());
        } else {
            new MCoinChargeDialog().show(getParentFragmentManager());
        }
    }

    private void startScriptRepositoryActivity() {
        Intent intent = new Intent(getHostActivity(), NewScriptRepositoryActivity.class);
        intent.putExtra("resource_from", "MulRepository");
        startActivity(intent);
    }

    /**
     * When IndexItemsFactory.shouldShowBanner() is false, the callback succeeds at once without
     * downloading. An empty audio URL returns without calling the callback, so the caller's next
     * step does not run. Otherwise the file is saved in the GUIDE cache subdirectory under the
     * URL's file name, and that same directory is the unzip target.
     */
    private void downloadGuideAudio(GuideResourceModel model, SimpleCallback simpleCallback) {
        if (!IndexItemsFactory.shouldShowBanner()) {
            simpleCallback.onSuccess("");
            return;
        }
        String url = model.audioUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String savePath = StorageFileUtils.getSubCacheDir(getHostActivity(), "GUIDE").getPath();
        String localFilePath = savePath + File.separator + StorageFileUtils.getFileName(url);
        DownloadManager.create().url(model.audioUrl).filePath(localFilePath).enqueue(new GuideDownloadCallback(this,model,simpleCallback,localFilePath,savePath));
    }

    public void enterWaitRoom(int roomId, int roomType) {
        RoomUtils.gotoDynamicWaitRoomActivity(getHostActivity(), roomId, roomType, null);
    }

    private void openNewGameCenter(){
        Intent intent = new Intent(getHostActivity(), NewGameCenterActivity.class);
        intent.putExtra("resource_from", "SingleRepository");
        startActivity(intent);
    }

    private void openOperationActivities() {
        startActivityAnim(new Intent(getHostActivity(), OperationActivitiesActivity.class));
    }

    private void openRankingList() {
        Intent intent = new Intent(getHostActivity(), RankingListActivity.class);
        intent.putExtra("from_page", 1);
        startActivity(intent);
    }

    private void openSingleScriptRepository() {
        Intent intent = new Intent(getHostActivity(), NewScriptRepositoryActivity.class);
        intent.putExtra("singleGame", true);
        startActivity(intent);
    }

    /**
     * Records the joined room number before navigating, so later purchase or password flows refer
     * to this room.
     */
    private void enterWaitRoomWithResult(int roomNum, int roomId, int roomType,
                                         NewJoinResultModel joinResult) {
        roomNumber = roomNum;
        RoomUtils.gotoDynamicWaitRoomActivity(getHostActivity(), roomId, roomType, joinResult);
    }

    @Override
    public void initDataFragment() {

    }

    /**
     * Grid layout manager that catches any Exception thrown while laying out children and only
     * prints it, so a layout failure does not propagate out of the layout pass.
     */
    static class SafeGridLayoutManager extends GridLayoutManager {

        public SafeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
        public SafeGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }
        public SafeGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void initFindViewById(View view) {
        progressBar = view.findViewById(R.id.iv_tab);
        tabNumView = view.findViewById(R.id.tv_tab_num);
        indexRecycler = view.findViewById(R.id.rv_index);
        // Type-7 rows whose indexType is 0, 1, 7 or 8 take one of the four columns, forming a row
        // of quarter cards. Every other row, including type-7 rows with other indexType values,
        // spans all four. The lookup reads the adapter field, which is assigned further down in
        // this method.
        GridLayoutManager gridLayoutManager =new SafeGridLayoutManager(this.getContext(), spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = adapter.getItemViewType(position);
                // For type 7 the row's model is cast to LocalIndexTopModel, so any type-7 row must
                // hold that model.
                if(itemType==7){//左右卡片
                    int type=((LocalIndexTopModel)items.get(position)).indexType;
                    if(type==0||type==1||type==7||type==8){
                        return 1;
                    }

                }
                return spanCount;
            }
        });

        indexRecycler.setLayoutManager(gridLayoutManager);
        // Spacing per view type, in dp. Type 0 gets 20 on top, type 1 gets 5, type 2 gets 8 on top
        // and 30 below, type 4 gets 30 below only when it is the last item, and type 5 gets none.
        // For the four quarter cards, the left and right insets make every gap equal: 7 + 3, 5 + 5
        // and 3 + 7 each give 10 dp.
        indexRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (adapter.getItemViewType(position)== 0) {
                    outRect.top = CommonUtil.dp2px(20);
                } else if (adapter.getItemViewType(position)== 1) {
                    outRect.top = CommonUtil.dp2px(5);  // 设置顶部间距

                } else if (adapter.getItemViewType(position)== 2) {
                    outRect.top = CommonUtil.dp2px(8);  // 设置顶部间距
                    outRect.bottom = CommonUtil.dp2px(30);  // 设置底部间距
                } else if(adapter.getItemViewType(position)== 4){
                    // 最后一个 设置底部间距
                    if(position==items.size()-1){
                        outRect.bottom = CommonUtil.dp2px(30);  // 设置底部间距
                    }else{
                        outRect.bottom = 0;  // 设置底部间距
                    }
                }else if(adapter.getItemViewType(position)== 5){
                    outRect.top = CommonUtil.dp2px(0);     // 设置顶部间距
                }else if(adapter.getItemViewType(position)== 7){
                    //左右卡片间距
                    int type=((LocalIndexTopModel)items.get(position)).indexType;
                    if(type==0){
                        outRect.left = CommonUtil.dp2px(0);
                        outRect.top = CommonUtil.dp2px(6);
                        outRect.right = CommonUtil.dp2px(7);
                    }else if(type==1){
                        outRect.top = CommonUtil.dp2px(6);
                        outRect.right = CommonUtil.dp2px(5);
                        outRect.left = CommonUtil.dp2px(3);
                    }else if(type==7){
                        outRect.top = CommonUtil.dp2px(6);
                        outRect.right = CommonUtil.dp2px(3);
                        outRect.left = CommonUtil.dp2px(5);
                    }else if(type==8){
                        outRect.top = CommonUtil.dp2px(6);
                        outRect.left = CommonUtil.dp2px(7);
                        outRect.right = CommonUtil.dp2px(0);
                    }
                }
            }
        });
        // The adapter is built over the shared items list before refillItems fills it.
        adapter = new IndexAdapter(getContext(), items);
        indexRecycler.setAdapter(adapter);
        adapter.setListener(new IndexAdapter.IndexListener() {
            @Override
            public void onUserCardClick() {
                HomePageActivity.launch(getHostActivity(), CommonUtil.getUserId());
            }

            @Override
            public void onTopFirstClick() {
                DoBestUtils.clickFindGame();
                showSearchRoomDialog();
            }

            @Override
            public void onTopSecondClick() {
                DoBestUtils.clickSingle();
                openSingleScriptRepository();
            }

            @Override
            public void onTopSeventhClick() {
                WebViewActivity.launchTask(getHostActivity());
            }

            @Override
            public void onIrregularXClick() {
                DoBestUtils.clickActivity();
                openOperationActivities();
            }

            @Override
            public void onIrregularYClick() {
                openRankingList();
            }

            @Override
            public void onIrregularHelpClick() {
                DoBestUtils.clickNewMode();
                openNewGameCenter();
            }

            @Override
            public void onIrregularCenterClick() {
                DoBestUtils.clickScriptList();
                WebViewActivity.launchScriptLibrary(getHostActivity());
            }
            @Override
            public void onMoreScriptClick() {
                DoBestUtils.newBieGuestRecord("newzero_click",
                        "\u70b9\u51fb\u201c\u4e0d\u4f1a\u73a9\u70b9\u8fd9\u5466\u201d");
                loadGuideResource();
            }


            @Override
            public void onBannerClick(int position, BannerListModel.DataBean.ListBean listBean) {
                DoBestUtils.banner_click(1);
                IndexFragment.this.onBannerClick(listBean);
            }

            @Override
            public void onScriptClick(int position) {
                openScriptInfo(position);
            }

            @Override
            public void onFlipperClick() {

            }

            @Override
            public void onScanClick() {
                MyWalletActivity.launchWithPosition(getContext(), 0);
            }


            @Override
            public void onSignClick() {
                showLoadingDialog();
            }

        });
        // Fills the base rows after the adapter is attached. Nothing is fetched yet, since the
        // presenters are created in onVisibleFirst or onResume.
        refillItems();
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh reloads room info on the host MainActivity, rebuilds the list through
        // refreshData, and refetches task, activity and rank. The spinner stops when user info or
        // an error arrives.
        refreshLayout.setOnRefreshListener(layout -> {
            if (getHostActivity()!=null) {
                ((MainActivity) getHostActivity()).reloadUserRoomInfo();
            }
            refreshData();
            if(adapter!=null) {
                fetchIndexTask();
                fetchIndexActivity();
                fetchIndexRank();
            }
        });
        // This view is the new-user tab entry, whose visibility RequestSuccess sets from
        // showNewUserTab. Tapping it opens the new-user gifts page.
        progressBar.setOnClickListener(view1 -> {
            WebViewActivity.launchNewUserGifts(getHostActivity());
        });
        IndexItemsFactory.onViewClicked(view);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so no container applies the layout root's layout
        // parameters.
        return inflater.inflate(R.layout.fragment_index, null);
    }

    /**
     * Built once and then reused, so its listener is set only on the first call. Skipping after
     * confirmation and finishing the class both lead to startGuideSequence; finishing does so only
     * when the graduation dialog is dismissed. The isShowing checks prevent a second show when,
     * for example, a banner tap and the etiquette dialog's dismissal both ask for it.
     */
    public void showLeaveConfirmDialog() {
        if (leaveDialog == null) {
            leaveDialog = new EtiquetteClassDialog(getContext());
            leaveDialog.setCancelable(false);
            leaveDialog.setCanceledOnTouchOutside(false);
            leaveDialog.setListener(new EtiquetteClassDialog.EtiquetteListener() {
                @Override
                public void jump() {
                    new CommonAlertDialog.AlertBuilder(getContext())
                            .setTitleVisible(true)
                            .setTitle(getContext().getString(R.string.dialog_title_hint))
                            .setMessage(getContext().getString(R.string.dialog_etiquette_jump_content))
                            .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setPositiveText2(getContext().getString(R.string.think_again))
                            .setPositiveClickListener((dialog, which) -> {
                                DoBestUtils.secondthink();
                                dialog.dismiss();
                            })
                            .setNegativeText2(getContext().getString(R.string.firm_leave))
                            .setNegativeClickListener((dialog, which) -> {
                                DoBestUtils.escape();
                                leaveDialog.dismiss();
                                dialog.dismiss();
                                startGuideSequence();
                            })
                            .show();
                }

                @Override
                public void onEtiquetteFinished() {
                    leaveDialog.dismiss();
                    if (rewardDialog == null) {
                        rewardDialog = new EtiquetteGraduationDialog(getContext());
                        rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                startGuideSequence();
                            }
                        });
                    }
                    if (!rewardDialog.isShowing()){
                        rewardDialog.show();
                    }
                }
            });
        }
        if (!leaveDialog.isShowing()){
            leaveDialog.show();
        }
    }



    /**
     * Central response handler for all presenters, dispatching on the model's type. Code 1000
     * means success; any other code closes the progress UI and goes to the error branch at the
     * end.
     */
    @Override
    public void RequestSuccess(BaseModel o) {
        if (o.code == 1000) {
            if (o instanceof NewScriptPositionModel) {
                NewScriptPositionModel scriptPositionModel = (NewScriptPositionModel) o;
                NewScriptConfig.getInstance().setScriptPosition(scriptPositionModel);
            } else if (o instanceof NewRecommendScriptModel) {
                NewRecommendScriptModel scriptModel = (NewRecommendScriptModel) o;
                // Scripts are appended after whatever rows already exist, and the index of the
                // first one is recorded for highlighting; with 6 rows present, the first script
                // lands at index 6. A more row is appended after them even when the list is empty.
                for (int i = 0; i < scriptModel.data.list.size(); i++) {
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    if (i == 0) {
                        // 记录第一位剧本
                        adapter.setHighlightedPosition(items.size());
                    }
                    NewScriptModel model = scriptModel.data.list.get(i);
                    items.add(model);
                }
                items.add(new LocalIndexMoreModel());
                adapter.notifyDataSetChanged();
            } else if (o instanceof NewJoinResultModel) {
                HideProgress();
                // 加入房间
                NewJoinResultModel joinResultBaseModel = (NewJoinResultModel) o;
                // The join result is kept and passed to the wait room together with the room
                // number, which enterWaitRoomWithResult stores.
                this.joinResult = joinResultBaseModel;
                NewJoinResultModel.DataBean data = joinResult.data;
                enterWaitRoomWithResult(data.roomNo, data.roomId, data.roomType, joinResultBaseModel);
            } else if (o instanceof UserInfoModel) {
                // 更新用户信息
                finishRefresh();
                userInfo = (UserInfoModel) o;
                AppInitializer.trackLevelReached((int) userInfo.data.userLv);
                // The new-user tab shows only when both the server flag and
                // IndexItemsFactory.shouldShowMiddle() allow it. Its count badge shows only when
                // the unreceived count is above 0.
                if (userInfo.data.showNewUserTab) {
                    if (IndexItemsFactory.shouldShowMiddle()) {
                        progressBar.setVisibility(View.VISIBLE);
                        tabNumView.setVisibility(userInfo.data.newUserNotReceiveNum > 0 ? View.VISIBLE : View.GONE);
                        tabNumView.setText(String.valueOf(userInfo.data.newUserNotReceiveNum));
                    } else {
                        tabNumView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    tabNumView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
                // 保存用户信息
                CommonUtil.saveUserInfo(userInfo);
                // Once the server reports the guide finished, the local first-guide flag is set
                // too; onResume repeats this check.
                if(NewGuideUtils.isServerGuideEnd()){
                    NewGuideUtils.setFirstLocalGuideEnd();
                }
                if(items==null){
                    items=new ArrayList<>();
                }
                //移除原来的
                if(!items.isEmpty()&&items.get(0) instanceof UserInfoModel){
                    // A previous user card at index 0 is dropped before the new one is inserted,
                    // so repeated responses keep a single card at the top.
                    items.remove(0);
                }
                // Only the first user-info response matters to the guide gate. After onComplete,
                // the subject ignores further onNext and onComplete calls.
                userInfoSubject.onNext(this);
                userInfoSubject.onComplete();

                items.add(0,userInfo);
                adapter.notifyDataSetChanged();
                if(getHostActivity() instanceof MainActivity){
                    // Tab 3's unread tip turns on when either the achievement or the task red
                    // point is set.
                    boolean hasRedPoint = userInfo.data.achieveRedPoint || userInfo.data.taskRedPoint;
                    ((MainActivity) getHostActivity()).updateTabUnreadTips(3, hasRedPoint, 0);
                }
            }
            else if (o instanceof BuyScriptModel) {
                // A successful purchase retries joining the same room with no password.
                HideProgress();
                roomPresenter.joinRoomNum(roomNumber, "", null);
            }
            else if(o instanceof IndexRankModel) {
                //排行榜
                if(adapter!=null) {
                    adapter.setRankList(((IndexRankModel) o).data);
                }
            }else if(o instanceof IndexActivityModel) {
                //活动
                if(adapter!=null) {
                    adapter.setActivityContent(((IndexActivityModel) o).data);
                }
            }else if (o instanceof QuerySignInfoModel) {
                //查询签到列表信息
                QuerySignInfoModel querySignInfoModel = (QuerySignInfoModel) o;
                List<QuerySignInfoModel.DataBean.SignInfoBean> signInfoBeans = querySignInfoModel.data.signInfo;
                // Any entry with signStatus 1 turns on the sign-in red point on the user card.
                // showLoadingDialog's callback turns it off again.
                for (int i = 0; i < signInfoBeans.size(); ++i) {
                    if (signInfoBeans.get(i).signStatus == 1) {
                        if(adapter!=null) {
                            adapter.setRedPointVisible(true);
                            adapter.notifyItemChanged(0);
                        }
                    }
                }
            }else if (o instanceof BannerListModel) {
                BannerListModel bannerModel = (BannerListModel) o;
                this.allBanners= bannerModel.data == null ? new ArrayList<>() : bannerModel.data.list;
                // The banner subject completes before the empty check, so an empty or missing
                // banner list still lets the guide gate open.
                this.bannerSubject.onComplete();
                if (bannerModel.data == null || this.allBanners.size() == 0) return;
                topBanners.clear();
                bottomBanners.clear();
                // Location 0 goes to the top list and location 2 to the bottom list; other
                // locations are dropped.
                for (int i = 0; i < this.allBanners.size(); i++) {
                    if (this.allBanners.get(i).location == 0) {
                        topBanners.add(this.allBanners.get(i));
                    } else if (this.allBanners.get(i).location == 2) {
                        bottomBanners.add(this.allBanners.get(i));
                    }
                }
                // Size is taken before the loop, so a bottom banner row appended here is not
                // revisited. Existing banner rows of location 0 get the top list, even if it is
                // empty. Other banner rows get the bottom list when it has entries. If the last
                // row is not a banner row and the bottom list is non-empty, a bottom row is
                // appended: [user, A, top banner, C] becomes [user, A, new top banner, C, bottom
                // banner].
                int size = items.size();
            for (int i = 0; i < size; i++) {
                if ((items.get(i) instanceof LocalIndexBannerModel)) {
                    if (((LocalIndexBannerModel) items.get(i)).location == 0) {
                        items.set(i, new LocalIndexBannerModel(0,topBanners));
                    } else {
                        if(bottomBanners!=null&&!bottomBanners.isEmpty()) {
                            items.set(i, new LocalIndexBannerModel(1, bottomBanners));
                        }
                    }
                }else{
                    if(i==size-1) {
                        if(bottomBanners!=null&&!bottomBanners.isEmpty()) {
                            items.add(new LocalIndexBannerModel(1, bottomBanners));
                        }
                    }
                }
            }
                adapter.notifyDataSetChanged();
            } else if (o instanceof NewRoomCreateResultModel) {
                HideProgress();
                // 创建房间成功
                NewRoomCreateResultModel roomCreateResultModel = (NewRoomCreateResultModel) o;
                NewRoomCreateResultModel.DataBean data = roomCreateResultModel.data;
                // After navigating to the new room, the loading popup is dismissed one second
                // later rather than immediately.
                enterWaitRoom(data.roomId, data.roomType);
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingWindow != null && loadingWindow.isShowing()) {
                            loadingWindow.dismiss();
                            loadingWindow = null;
                        }
                    }
                }, 1000);
            }
        } else {
            HideProgress();
            // Join failures are split by code. 10005 reloads the user's room info on MainActivity,
            // and 10002 and 10006 reopen the password dialog, 10002 with a toast first. 10010
            // keeps the result and starts the pre-script purchase check, and any other code shows
            // the server message. Purchase failures 100000 and 100001 open the M-coin and diamond
            // recharge dialogs respectively; other purchase codes show nothing.
            if (o instanceof NewJoinResultModel) {
                // 加入房间 请求错误
                if (o.code == 10005) {
                    if (getHostActivity() != null) {
                        ((MainActivity) getHostActivity()).loadUserRoomInfo();
                    }
                } else if (o.code == 10002) {
                    // 10002验证密码，密码错误
                    ToastUtil.showToastWithDuration(R.string.pwd_is_error_to_add_room, Toast
                            .LENGTH_SHORT);
                    showPwdDialog();
                } else if (o.code == 10006) {
                    showPwdDialog();
                } else if (o.code == 10010) {
                    joinResult=(NewJoinResultModel)o;
                    NewJoinResultModel.DataBean data  = joinResult.data;
                    requestPreScript(data.getCondition, data.getConditionValue, data.scriptId);
                } else {
                    ToastUtil.showMessageToast(o.msg);
                }
            } else if (o instanceof BuyScriptModel) {
                // 剧本购买
                if (o.code == 100000) {
                    // M币不足
                    showRechargeDialog(2);
                } else if (o.code == 100001) {
                    // 钻石不足
                    showRechargeDialog(1);
                }
            } else {
                ToastUtil.showMessageToast(o.msg);
            }
        }
    }
    /**
     * Handles network failure of any request: closes the loading popup, stops the refresh spinner
     * and shows a generic error. None of the guide-gate subjects is completed here.
     */
    @Override
    public void RequestError(Throwable throwable) {
        if (loadingWindow != null && loadingWindow.isShowing()) {
            loadingWindow.dismiss();
            loadingWindow = null;
        }
        finishRefresh();
        ToastUtil.showNetError();
    }


    /**
     * Rebuilds the base rows, then fires independent requests whose responses repopulate them in
     * RequestSuccess in whatever order they arrive. The month-VIP reward is fetched on every
     * refresh. While the presenters are still null, only the month-VIP request is actually sent.
     */
    public void refreshData() {
        refillItems();
        if (roomPresenter != null) {
            roomPresenter.getNewRecommendScriptList();
            roomPresenter.getMineInfo();
        }
        if (dataLoader != null) {
            dataLoader.querySignInfo();
        }
        if (roomPresenter != null) {
            roomPresenter.bannerList();
        }
        fetchIndexTask();
        fetchMonthVipReward();
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Ignores null banners and rapid repeat taps. Type 2 parses redirect as a script id, so it
     * must be numeric, and types 1 and 3 open redirect as a web page. Type 4 switches
     * MainActivity's tab and opens a page chosen by the redirect keyword, except for one keyword
     * that opens the leave-confirm class dialog instead. Type 5 opens the user's own home page.
     */
    public void onBannerClick(BannerListModel.DataBean.ListBean model) {
        if (model == null) {
            return;
        }
        if (CommonUtil.isFastClick()) {
            return;
        }
        DoBestUtils.clickBanner(model.bannerId);
        if (model.bannerType == 2) { // 跳转剧本详情
            NewScriptInfoActivity.launch(getHostActivity(), Integer.parseInt(model.redirect));
        } else if (model.bannerType == 1 || model.bannerType == 3) {// webview 网页
            WebViewActivity.launch(getHostActivity(), model.redirect);
        } else if (model.bannerType == 4) {
            // The host is cast to MainActivity for tab switching, and a null host skips the whole
            // branch.
            MainActivity activity = (MainActivity) getHostActivity();
            if (activity != null) {
                Intent targetActivity;
                if(model.redirect.equals("tlds")){
                    activity.switchToTab(1, 3);
                    targetActivity = new Intent(getContext(), MysteryMasterActivity.class);
                }else if(model.redirect.equals("ztly")){
                    showLeaveConfirmDialog();
                    return;
                }else {
                    activity.switchToTab(1, 2);
                    targetActivity = new Intent(getContext(), ReasoningActivity.class);
                }
                activity.startActivity(targetActivity);
            }
        } else if(model.bannerType == 5){
            HomePageActivity.launch(getContext(), CommonUtil.getUserId());
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // Creates the presenter if onVisibleFirst has not done so yet. User info is refetched on
        // every resume.
        if (null == roomPresenter) {
            roomPresenter = new MultiRoomPresenter(this);
        }
        roomPresenter.getMineInfo();
        if(adapter!=null) {
            fetchIndexTask();
            fetchIndexActivity();
            fetchIndexRank();
            // This also restarts the world game polling that onPause stops.
            adapter.startCpWallLoading();
        }

        if (NewGuideUtils.isServerGuideEnd()) {
            NewGuideUtils.setFirstLocalGuideEnd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.stopWorldGamePolling();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowNewGuideFinishDialogNotify notify) {
        // Shows the etiquette dialog, subject to the early returns inside showEtiquetteDialog.
        showEtiquetteDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowSendGiftToAuthorTipDialogNotify notify) {
        if (!MainStartupHelper.isFeatureEnabled()) {
            return;
        }

        // Shown at most once per stored preference. The flag is saved before the dialog opens, so
        // even dismissing it without confirming keeps it from appearing again. Confirming opens
        // the author's gift page.
        boolean hasShowSendGiftTip = UserInfoPreferences.getInstance().getBoolean("show_send_gift_to_author", false);
        if (!hasShowSendGiftTip) {
            UserInfoPreferences.getInstance().putBoolean("show_send_gift_to_author", true);
            sendGiftDialog = GiftTipDialog.getInstance(getHostActivity());
            sendGiftDialog.show2(notify.authorName, notify.authorAvatar, notify.gender);
            sendGiftDialog.setCancelable(true, true);
            sendGiftDialog.show();
            sendGiftDialog.setCallback(new GiftTipDialog.GiftTipCallback() {
                @Override
                public void onConfirm() {
                    sendGiftToAuthor(notify.authorId);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoUpdateNotify notify) {
            // Types 1 and 0 patch the nickname or avatar in the cached user card at index 0 in
            // place and rebind that row. Type 5 refetches the whole user info, and other types are
            // ignored.
            switch (notify.getInfoType()) {
                case 1:
                    // 更新昵称
                    if(items!=null&&!items.isEmpty()) {
                                if ((items.get(0) instanceof UserInfoModel)) {
                                    UserInfoModel model = (UserInfoModel) items.get(0);
                                    if (model != null && model.data != null) {
                                        model.data.userNick = notify.getNickname();
                                        adapter.notifyItemChanged(0);
                                    }
                                }
                    }
                    break;
                case 0:
                    // 更新头像
                    if(items!=null&&!items.isEmpty()) {
                        if ((items.get(0) instanceof UserInfoModel)) {
                            UserInfoModel model = (UserInfoModel) items.get(0);
                            if (model != null && model.data != null) {
                                model.data.userAvatar = notify.getImg_url();
                                adapter.notifyItemChanged(0);
                            }
                        }
                    }
                    break;
                case 5:
                    // The refetched user info replaces the card through the UserInfoModel branch
                    // of RequestSuccess.
                    roomPresenter.getMineInfo();
                    break;
                default:
                    break;
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime, including while its view is gone.
        EventBus.getDefault().register(this);
        bannerSubject = PublishSubject.create();
        userInfoSubject = PublishSubject.create();
        monthVipSubject = PublishSubject.create();
        // concat subscribes to each subject only after the previous one completes. PublishSubject
        // still delivers onComplete to a subscriber that arrives after completion, so the three
        // requests may finish in any order. The guide decision therefore runs once, after all
        // three have completed, and the subjects must exist before refreshData first runs.
        Observable.concat(userInfoSubject, bannerSubject, monthVipSubject)
                .subscribe(new DefaultObserver<Object>() {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull Object o) {
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable throwable) {
                Log.i("",Objects.requireNonNull(throwable.getLocalizedMessage()));

            }

            @Override
            public void onComplete() {
                // 所有数据源都已完成时的处理逻辑
                if(NewGuideUtils.isServerGuideEnd()){
                    // With the server guide finished, the local flag is synced and the interceptor
                    // chain runs directly; otherwise the new/old player choice is shown first.
                    NewGuideUtils.setFirstLocalGuideEnd();
                    startGuideSequence();
                }else{
                    showNewbieChoiceDialog();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Unregisters from the EventBus joined in onCreate and releases the dialogs and adapter
     * resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        closeNotificationDialog();
        if(adapter!=null) {
            adapter.release();
        }
        closeLoadingDialog();
    }

    @Override
    public void onVisible() {
        // 展示世界引导弹层
        boolean isFirstGuide = AppConfigPreferences.getInstance().getBoolean("index_world_game_guide", false);
        // The world guide is scheduled 300 ms after each time the fragment becomes visible, until
        // the user has tapped it once, which stores index_world_game_guide.
        if (!isFirstGuide) {
            indexRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showWorldGuide();
                }
            }, 300);
        }
    }

    @Override
    public void onInvisible() {
        // Removes any guide overlay when the fragment becomes invisible.
        releaseGuide();
    }

    @Override
    public void onVisibleFirst() {
        scriptHelper = new UserCenterPresenter(this);
        roomPresenter = new MultiRoomPresenter(this);
        dataLoader = new SignInPresenter(this);
        roomPresenter.getScriptConfigList();
        refreshData();
        // The notification prompt is considered only while the stored setting is 0, and it shows
        // only when notifications are disabled for the app.
        int type = AppConfigPreferences.getInstance().getInt("is_open_notification_setting", 0);
        if (type == 0) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(getHostActivity());
            boolean isOpened = manager.areNotificationsEnabled();
            if (!isOpened) {
                // 没有开启通知栏权限
                showNotificationPermissionDialog();
            }
        }
    }




}
