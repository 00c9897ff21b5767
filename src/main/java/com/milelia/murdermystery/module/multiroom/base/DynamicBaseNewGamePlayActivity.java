package com.milelia.murdermystery.module.multiroom.base;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.download.DownloadManager;
import com.syritec.common.utils.FileUtils2;
import com.syritec.common.utils.StringUtil;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.http.ChatPresenter;
import com.milelia.murdermystery.dialog.MessageDialog;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.exception.DownloadException;
import com.milelia.murdermystery.friend.presenter.FriendApplyPresenter;
import com.milelia.murdermystery.model.eventbus.room.ShowNewGuideFinishDialogNotify;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.adapter.GamePropertyAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewMemberPlayingListAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewVoteAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.PopBtnAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.SlideCtrlAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.GiftEditNumPopupWindow;
import com.milelia.murdermystery.module.multiroom.dialog.GiftPannelDialog;
import com.milelia.murdermystery.module.multiroom.dialog.MapScriptNoClueDialog;
import com.milelia.murdermystery.module.multiroom.fragment.NewPersonManagerFragment;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.RoomInfoModel;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.module.multiroom.presenter.INewGamePlayingProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomDialogInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.module.multiroom.utils.NewProtoSendUtil;
import com.milelia.murdermystery.module.multiroom.utils.NewRoomDialogUtils;
import com.milelia.murdermystery.module.multiroom.utils.StageReadyChangeCallback;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.view.NewClueManagerView;
import com.milelia.murdermystery.module.multiroom.view.NewGroupChatView;
import com.milelia.murdermystery.module.multiroom.view.NewOnClueClickListener;
import com.milelia.murdermystery.module.multiroom.view.NoteBookView;
import com.milelia.murdermystery.module.multiroom.widgets.PropertyChangeLayout;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonBottomLayout;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonTitleLayout;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.module.room.fragment.EvaluationFragment;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.room.util.ScreenStatusController;
import com.milelia.murdermystery.module.room.view.GamePhaseAnimation;
import com.milelia.murdermystery.module.room.view.IEvaluaListener;
import com.milelia.murdermystery.module.user.model.GamePropertyModel;
import com.milelia.murdermystery.scene.RoleSetPaintingScene;
import com.milelia.murdermystery.scene.ScriptMapScene;
import com.milelia.murdermystery.scene.ScriptSVGAScene;
import com.milelia.murdermystery.scene.ScriptWebViewScene;
import com.milelia.murdermystery.scene.CachePaths;
import com.milelia.murdermystery.utils.ZipUtils;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.utils.CountDownHelper2;
import com.milelia.murdermystery.utils.UserInfoPreferences;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.im.websocket.websocketlib.SocketManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public abstract class DynamicBaseNewGamePlayActivity extends DynamicAbsWebSocketFragmentActivity implements
        SuccessListener, NewOnClueClickListener,
        NewChangeRoomInterface, NewRoomDialogInterface, ActivityFinisher, INewGamePlayingProtoInterface,
        NewGroupChatView.GroupChatInterface, NewChatRoomPresenter.ReadTipListener,
        IEvaluaListener, StageTitleViewCallback, StageReadyChangeCallback, NewVoteAdapter.VoteItemClick,
        RoleSetPaintingScene.Live2dListener {

    /**
     * Pending task that clears the exitRoom guard; it is recreated on each accepted exit request.
     */
    private Runnable action;
    private boolean exitRoom;

    /**
     * A negative value makes the ready button skip its confirmation dialog.
     */
    private int notReadClueNum = 0;
    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    public NewChatRoomPresenter chatRoomPresenter;
    public NewGroupChatView groupChatView;
    public NewRoleGroupPresenter roleGroupPresenter;
    private FriendApplyPresenter friendPresenter;

    private MapScriptNoClueDialog mapScriptNoClueDialog;
    private List<SearchClueModel.MapModel> mapModelList;
    public RoomNewCommonTitleLayout mPlayRCT;
    public RoomNewCommonBottomLayout mPlayRCB;


    private RecyclerView horizon_list;
    public int playerNum;
    private ConstraintLayout ll_layout;
    private NoteBookView noteBookView;
    private NewRoomDialogUtils roomDialogUtils;
    private NewClueManagerView managerClueView;

    private EvaluationFragment evaluationFragment;
    private Group groupStage;
    private CountDownTimer mTimer, mTimerOver;
    private TextView mTimeTV, tv_stage;
    private View mBgStageView;
    protected ImageView iv_single_avatar;
    protected TextView tv_single_name;
    protected boolean singleDynamicGame;
    protected boolean passSettle;
    public List<NewRoleGroupModel> roleGroupModels;
    public NewRoleGroupModel mSelfModel;
    public Map<Integer, BasePhaseFragment> mFragmentMap;
    public String userId;
    public boolean isInPage;

    private ScreenStatusController mScreenStatusController = null;

    private GamePhaseAnimation gamePhaseAnimation;

    private NewScriptDetailModel scriptDetailModel;
    private int lastAp, totalAp;

    private int theaterId;
    public int scriptId;

    public int roomType = 0;

    private List<Integer> sceneList = new ArrayList<>();

    private boolean isShowEvaFragment = false;
    private boolean isEvaEnd = false;
    private boolean isRoomExit = false;

    private boolean isInitBackground = false;

    public static final String SPLIT = "：";
    public boolean isSelfQuit = false;
    private GiftPannelDialog giftPannelDialog;
    private GiftEditNumPopupWindow giftEditNumPopupWindow;
    private boolean isNeedShowSendGiftToAuthorTipDialog;
    private boolean isAlreadyCommitCommentSuccess = false;
    private boolean bgmIsOpen = true;
    private boolean isUserPresentbyOpenLockScreen = false;
    private RecyclerView rv_ctrl;
    private ImageView iv_ctrl_btn;
    private RecyclerView rv_pop_btn;
    private RecyclerView rv_property;
    private ImageView ivRule;
    private TextView tv_clue_action_point;
    private CommonAlertDialog ruleDialog;

    private List<String> alreadyLikeRoleNameList = new ArrayList<>();
    private FrameLayout flMap;
    private ImageView ivClose;
    private PopBtnAdapter rvPopAdapter;

    private List<GamePropertyModel.Data> propertyList = new ArrayList<>();
    private GamePropertyAdapter gamePropertyAdapter;
    private PropertyChangeLayout propertyChangeLayout;

    /**
     * Pads to two digits, e.g. 5 becomes "05" and 12 stays "12".
     */
    private DecimalFormat format = new DecimalFormat("00");

    private RelativeLayout rlPlayingContainer;
    private RelativeLayout rl_container;
    private FrameLayout flWebView;
    private ScriptWebViewScene mWebViewScene;
    private ScriptMapScene mapScene;
    private ScriptSVGAScene scriptSVGAScene;
    private FrameLayout mFlRoleSetpaint;
    private RoleSetPaintingScene mRoleSetPaintingScene;
    private MediaPlayer mediaPlayer;
    private CommonAlertDialog voteDialog;
    //投票倒计时秒数
    private static int VOTE_COUNTDOWN_TIME = 30;
    private Disposable disposable;
    private FrameLayout flSvga;
    private ChatPresenter chatPresenter;
    private NewPersonManagerFragment fragment;
    private String apTitle;
    private String currentStageMusicLink;

    private MultiRoomPresenter mRoomPresenter;
    private boolean showCtrl, showChatView;
    private boolean moreSkipFlow;
    private boolean noTimeLimit;
    private int currentFlowType = -1;
    public int hangup_wait_time;
    private CountDownHelper2 countDownUtil, hangUpCountDownUtil;
    /**
     * Starts at -1 and is compared with currentFlowId when a flow change is detected.
     */
    private long mRollBackFlowId = -1;
    private NewProtoSendUtil protoSendUtil;
    private MessageDialog messageDialog;
    private GameFlowModel gameFlowModel;
    private int guideClueIndex = 0;
    private SlideCtrlAdapter slideAdapter;
    private RoomInfoModel mRoomInfoModel = null;

    // Feeds queued NPC messages into the chat one by one, every 3 seconds
    @SuppressLint("HandlerLeak")
    private Handler npcHandler = new Handler() {


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // An empty or missing queue ends the chain. Each call posts at most one message and
            // re-posts itself with a 3000 ms delay only while messages remain, so the delay stops
            // once the queue is drained.
            if (npcMsg == null || npcMsg.size() == 0) {
                return;
            }
            // pollFirst keeps arrival order; a null entry is skipped without breaking the chain.
            NewMMessage tempMsg = npcMsg.pollFirst();
            if (tempMsg != null) {
                addMessage(tempMsg);
            }
            if (npcMsg.size() > 0) {
                npcHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };

    //----------以下为公聊系统消息的聊天记录相关-----------
    private LinkedList<NewMMessage> npcMsg = new LinkedList<>();

    /**
     * Stores the message in the presenter first, so the view refresh and the unread update both
     * see it; the view refresh is skipped when the group chat view does not exist.
     */
    private void addMessage(NewMMessage tempMsg) {
        chatRoomPresenter.addMMessage(tempMsg);
        if (groupChatView != null) {
            groupChatView.updateAddMessage();
        }
        updateReceiveMsg();

    }

    @SuppressLint("CheckResult")
    private void checkStage() {

        MultiRoomClient.getInstance().getMultiRoomApi().checkGameFlow("" + roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(model -> {
                    // 110001 closes the activity and shows the server's message. Only 1000 goes on
                    // to compare flows; any other code and any request error are ignored.
                    if (model.code == 110001) {
                        finishActivity();
                        ToastUtil.showMessageToast(model.msg);
                    } else if (model.code == 1000) {
                        int result = currentFlowId < model.data.flowId ? -1 : currentFlowId == model.data.flowId ? 0 : 1;
                        // With no slide adapter yet, the flow always counts as changed, so the
                        // first successful check always reloads room data.
                        boolean isFlowChanged = slideAdapter == null ? true : slideAdapter.getFlowId() == model.data.flowId ? false : true;
                        if (isFlowChanged) {
                            // Returning to the rollback flow id with a different flow type resets
                            // isInitRoom before initRoomData runs.
                            if (currentFlowId == mRollBackFlowId && model.data.flowType != currentFlowType) {
                                isInitRoom = false;
                            }
                        }
                        if (isFlowChanged) {
                            initRoomData();
                        }
                    }
                }, error -> {

                });

    }

    private NewMemberPlayingListAdapter memberHorListAdapter;

    /**
     * Besides the helper cancels, both timers are cancelled here and set to null, so the fields
     * are always null afterwards.
     */
    private void clearTime() {

        cancelTimer();
        cancelTimerOver();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerOver != null) {
            mTimerOver.cancel();
            mTimerOver = null;
        }
    }


    private void closeCountDownTimer() {
        if (countDownUtil != null) {
            countDownUtil.cancelTimer();
            countDownUtil = null;
        }
    }

    /**
     * hangup_wait_time is reset to 0 only when a hang-up countdown exists; otherwise the value is
     * left as it is.
     */
    private void closeHangUpCountDownTimer() {
        if (hangUpCountDownUtil != null) {
            hangup_wait_time = 0;
            hangUpCountDownUtil.cancelTimer();
            hangUpCountDownUtil = null;
        }
    }

    private void closeDialog() {
        roomDialogUtils.clear();
    }

    private void closePhaseAnimation() {
        // An animation that is not showing is neither closed nor released.
        if (gamePhaseAnimation != null && gamePhaseAnimation.isShowing()) {
            gamePhaseAnimation.setAnimationNull();
            gamePhaseAnimation.close();
            gamePhaseAnimation = null;
        }
    }


    private void dmRightBtnClicked() {
        // In leave status the button exits only when the bottom layout reports status 4; any other
        // status does nothing.
        if (isLeaveStatus()) {
            if (mPlayRCB.getRcbStatus() == 4) {
                exitRoom(null);
            }
        } else {
            int readyMembers = roleGroupPresenter.getReadyMembers();
            // Living members minus ready members minus one. For example, 6 living and 3 ready
            // gives 2.
            final int not_ready_number = roleGroupPresenter.getRealLivingMemberSize() - readyMembers - 1;
            // A passed settlement or a negative notReadClueNum skips the confirmation dialog and
            // readies at once.
            if (passSettle || notReadClueNum < 0) {
                readyButtonClick();
            } else {
                final CommonDialog confirmGotoNextDialog = new CommonDialog(this);
                // notReadClueNum of zero picks the all-ready text; any positive value shows the
                // not-ready count from above.
                String content = notReadClueNum == 0 ? getString(R.string.all_members_are_ready_are_you_sure_to_go_next) :
                        String.format(getString(R.string.format_x_number_not_ready_sure_to_go_next), not_ready_number);
                confirmGotoNextDialog.showTwoButtons(getString(R.string.dialog_title_hint), content,
                        getString(R.string.cancel), getString(R.string.sure));
                confirmGotoNextDialog.setListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClickNegative() {
                        confirmGotoNextDialog.dismiss();
                    }

                    @Override
                    public void onClickPositive() {
                        // Readies before dismissing; cancelling only dismisses.
                        readyButtonClick();
                        confirmGotoNextDialog.dismiss();
                    }
                });
                confirmGotoNextDialog.show();
            }
        }
    }


    @SuppressLint("CheckResult")
    private void downloadMapRes() {
        try {
            String zipUrl = scriptDetailModel.data.zipUrl;
            // The unzip folder is the script directory plus the file name from the URL, and the
            // archive is the same path plus ".zip", e.g. ".../abc" and ".../abc.zip".
            final String fileUnzipPath = FileUtils2.getScriptDir(this) + File.separator + StringUtil.getFileNameFromUrl(zipUrl);
            final String localPath = fileUnzipPath + ".zip";
            Observable
                    .create((ObservableOnSubscribe<Boolean>) emitter -> {
                        // The base path is set on the io thread before the size check, whether or
                        // not a download follows.
                        CachePaths.basePath = fileUnzipPath;
                        // Both sizes use unit 1 and are compared for exact equality; any
                        // difference triggers a new download.
                        double size = FileUtils2.getFileSize(localPath, 1);
                        double remoteSize = FileUtils2.getRemoteFileSize(zipUrl, 1);
                        // download again when the local zip is missing or its size differs from the remote one
                        emitter.onNext(FileUtils2.isFileExists(localPath) ? (size == remoteSize ? false : true) : true);
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {//下载
                            // Only a successful download unzips. Cancel and failure both report a
                            // DownloadException through RequestError.
                            DownloadManager.create().url(zipUrl).filePath(localPath).setCallback(new SimpleCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(long currentSize, long totalSize, boolean isFinish) {

                                }

                                @Override
                                public void onSuccess(String url) {
                                    try {
                                        // An unzip failure is only printed; nothing is reported to
                                        // the user.
                                        ZipUtils.unzip(new File(localPath), fileUnzipPath);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancle() {
                                    RequestError(new DownloadException());
                                }

                                @Override
                                public void onFailed(String errorMsg) {
                                    RequestError(new DownloadException());
                                }

                            });
                        } else {//未下载
                            // An existing archive of matching size is unzipped again on every
                            // call.
                            try {
                                ZipUtils.unzip(new File(localPath), fileUnzipPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void exitRepSuccess() {
        UserInfoUpdateNotify notify=new UserInfoUpdateNotify("",5);
        EventBus.getDefault().post(notify);
        isRoomExit = true;
        chatRoomPresenter.clear();
        // The finish notice is posted only while the local guide is unfinished. It must come
        // before setFirstLocalGuideEnd, which makes this check false.
        if (NewGuideUtils.isFirstLocalGuideNotEnd()) {
            EventBus.getDefault().post(new ShowNewGuideFinishDialogNotify());
        }
        NewGuideUtils.setFirstLocalGuideEnd();
        NewGuideUtils.setAllLabelAlreadyOpen(this);
        // Releasing the RTC engine runs on a new thread, so finishActivity below does not wait for
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                destoryRtcEngine();
            }
        }).start();
        finishActivity();
    }


    /**
     * Sends an exit request at most once per 5 seconds. The room closes later, or at once when no
     * socket client exists.
     */
    private void exitRoom(String data) {
        NewGuideUtils.setServerGuided();
        // Progress is shown even when the guard below returns, so repeated taps still get
        // feedback.
        showProgress();
        // Blocks duplicate exit requests while one is pending.
        if (exitRoom) {
            return;
        }
        exitRoom = true;

        // Clears the guard after 5000 ms so the user can retry if the exit does not complete. It
        // is posted on iv_ctrl_btn and runs only while that view can run posted tasks.
        action = new Runnable() {
            public void run() {
                exitRoom = false;
            }
        };
        UserInfoPreferences.getInstance().putString("h5Value", "");
        iv_ctrl_btn.postDelayed(action, 5000);
        if (SocketManager.getClient() != null) {
            // Only a local DM with non-empty data sends the exit variant that carries the data;
            // everyone else sends the plain exit.
            if (DmScriptChecker.isLocalUserDm()&&!TextUtils.isEmpty(data)) {
                sendData(protoSendUtil.getExitRoom(data));
            } else {
                sendData(protoSendUtil.getExitRoom());
            }
        } else {
            // Without a socket client there is nothing to notify, so the activity closes directly.
            finishActivity();
        }
    }




}
