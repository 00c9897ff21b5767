/*
 * Abstract Android activity that runs one multiplayer script-game room, from loading its data
 * through the stages to leaving. Room info, then script detail, then the flow (stage) list are
 * requested through MultiRoomPresenter, and each success lands in RequestSuccess, which starts the
 * next request. The flow list decides which phase fragment fills the playing container; fragments
 * are cached in mFragmentMap by position. Socket callbacks such as roomStageNtf, userReadyNtf and
 * exitRoomRep move the position, refresh the member strip and set the bottom bar's ready progress,
 * while heartbeats poll checkStage to catch missed stage changes. Map scripts layer a map scene,
 * an SVGA effect scene and a web-view small theater over the fragments. The callbacks dereference
 * the presenters and views that initData and initView assign, so those two must run first.
 */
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
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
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
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.TransitionManager;
import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.module.multiroom.dialog.LockClueDialog;
import com.milelia.murdermystery.module.multiroom.dialog.NewPropsDetailDialog;
import com.milelia.murdermystery.module.multiroom.fragment.DMVotePhaseFragment;
import com.milelia.murdermystery.module.multiroom.fragment.DynamicVotePhaseFragment;
import com.milelia.murdermystery.module.multiroom.fragment.FindKeyWordFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewGameResultFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewIntroduceFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewMineSceneFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewSearchPhaseFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewVoiceDeskPhaseFragment;
import com.milelia.murdermystery.module.multiroom.model.NewModeClueModel;
import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineManager;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import android.text.SpannableStringBuilder;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.dialog.DMExitRoomDialog;
import com.milelia.murdermystery.module.multiroom.activity.ScriptGameI18nExt;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomApi;
import com.milelia.murdermystery.module.multiroom.dialog.GameFeedBackDialog;
import com.milelia.murdermystery.module.multiroom.model.StageTitleModel;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.utils.TextFormatUtils;
import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.PopupWindow;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.model.SendGiftResultModel;
import com.milelia.murdermystery.popup.CheckInAwardPopup;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.view.CommonUserInfoDialog;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.utils.Constants;
import com.milelia.murdermystery.utils.AppPrefs;
import java.util.concurrent.TimeUnit;
import android.view.MotionEvent;
import android.widget.Toast;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.chat.model.ApplyAddFriendModel;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.friend.model.DelFriendModel;
import com.milelia.murdermystery.im.cache.FriendCache;
import com.milelia.murdermystery.model.eventbus.room.ShowSendGiftToAuthorTipDialogNotify;
import com.milelia.murdermystery.module.multiroom.model.NewEvaluationScriptModel;
import com.milelia.murdermystery.module.multiroom.model.StartVoteModel;
import com.milelia.murdermystery.module.multiroom.model.VoteModel;
import com.milelia.murdermystery.module.room.model.GameFinishNotify;
import com.milelia.murdermystery.module.room.util.HeartTimerUtils;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.preferences.GamePreferences;
import android.media.AudioManager;
import androidx.recyclerview.widget.GridLayoutManager;
import com.syritec.general.click.ClickThrottler;
import com.milelia.murdermystery.module.multiroom.model.FlowLabelModel;
import java.util.Arrays;
import android.content.Intent;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.module.multiroom.fragment.NewResultDetailFragment;
import com.milelia.murdermystery.module.multiroom.model.ClueListModel;
import com.milelia.murdermystery.module.multiroom.model.FlowIntroModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.ClueReadEvent;
import com.milelia.murdermystery.module.multiroom.presenter.NewGamePlayModePresenter;
import com.milelia.murdermystery.module.room.presenter.BlackListPresenter;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import com.milelia.murdermystery.module.multiroom.view.NewGiveScriptScorePopupWindow;
import io.reactivex.functions.Consumer;
import com.milelia.murdermystery.module.multiroom.model.NewDeskTalkModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.StartSmallTheaterEvent;

import gen.proto.room.message.model.ChatMsgNtf;
import gen.proto.room.message.model.ClueNtf;
import gen.proto.room.message.model.DismissGameNotice;
import gen.proto.room.message.model.ExitRoomNtf;
import gen.proto.room.message.model.ExitRoomRep;
import gen.proto.room.message.model.GroupSelectNtf;
import gen.proto.room.message.model.PropertyChangeNtf;
import gen.proto.room.message.model.ReadyStatusNtf;
import gen.proto.room.message.model.ResultCode;
import gen.proto.room.message.model.RoleLikeNtf;
import gen.proto.room.message.model.RoleLikeRep;
import gen.proto.room.message.model.StartVoteNtf;
import gen.proto.room.message.model.UserOfflineNtf;
import gen.proto.room.message.model.UserOnlineNtf;
import gen.proto.room.message.model.ViewClueInfo;
import gen.proto.room.message.model.ViewClueNtf;
import gen.proto.room.message.model.VirtualTrackProto;
import gen.proto.room.message.model.VoteResNtf;

/**
 * Abstract base for the game-play screen. It wires the title bar and bottom bar listeners, the
 * stage title, the right-hand action area and the clue search request.
 *
 * Abstract base for the multi-room game play screen. It drives the newbie guides, the vote-dialog
 * countdown, the idle hang-up timer, the small-theater web view, the map background and the bottom
 * bar's ready progress.
 *
 * Abstract base screen for a multi-room play session. It builds the shared views, runs the stage
 * countdown and loads room and role data. Many data fields stay at their defaults until
 * initRoomInfoData runs.
 *
 * Base activity for a multiplayer game room. Subclasses supply the desk-talk phase fragment, the
 * hook for when all room data is ready, and room disbanding.
 */
public abstract class DynamicBaseNewGamePlayActivity extends DynamicAbsWebSocketFragmentActivity implements
        SuccessListener, NewOnClueClickListener,
        NewChangeRoomInterface, NewRoomDialogInterface, ActivityFinisher, INewGamePlayingProtoInterface,
        NewGroupChatView.GroupChatInterface, NewChatRoomPresenter.ReadTipListener,
        IEvaluaListener, StageTitleViewCallback, StageReadyChangeCallback, NewVoteAdapter.VoteItemClick,
        RoleSetPaintingScene.Live2dListener {

    /**
     * Reset task posted on iv_ctrl_btn by exitRoom that clears the exitRoom guard after 5 seconds;
     * finishActivity removes it so it cannot run after the exit completes.
     */
    private Runnable action;
    /**
     * Guard that lets exitRoom send one exit packet per 5-second window, so repeated taps while a
     * response is pending do not resend it.
     */
    private boolean exitRoom;

    /**
     * Unread clue count. Room info seeds it, clueNotice raises it for the local user, and
     * ClueReadEvent reads lower it. dmRightBtnClicked skips its confirm dialog when it is
     * negative.
     */
    private int notReadClueNum = 0;
    //这个是房间所需的游戏信息，游戏 id，和游戏玩法数据
    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    //这个是聊天相关的信息
    public NewChatRoomPresenter chatRoomPresenter;
    /**
     * Built lazily by showGroupChatView and added to rl_container, so every other user of it
     * checks for null first.
     */
    public NewGroupChatView groupChatView;
    //这个是房间人员的信息，房间中的玩家，每个玩家都是 NewRoleGroupModel
    public NewRoleGroupPresenter roleGroupPresenter;
    /**
     * Created in initData; showMemberDialog uses it to send friend requests, whose result arrives
     * in RequestSuccess as ApplyAddFriendModel.
     */
    private FriendApplyPresenter friendPresenter;

    /**
     * Built once on first use and then reused; showNoClueDialog only refreshes its content and
     * shows it when it is hidden.
     */
    private MapScriptNoClueDialog mapScriptNoClueDialog;
    /**
     * Maps from flowPointsListCallback. The first entry is the map whose areas are drawn for
     * search stages and scanned by the newbie search guide; type 1 areas look up their target map
     * here.
     */
    private List<SearchClueModel.MapModel> mapModelList;
    public RoomNewCommonTitleLayout mPlayRCT;
    //底部的布局
    public RoomNewCommonBottomLayout mPlayRCB;


    //头部选人列表
    private RecyclerView horizon_list;
    /**
     * Role count from room info, copied into roomPlayDataPresenter.player_num for other
     * components.
     */
    public int playerNum;
    private ConstraintLayout ll_layout;
    private NoteBookView noteBookView;
    private NewRoomDialogUtils roomDialogUtils;
    // in-game clue manager
    private NewClueManagerView managerClueView;

    private EvaluationFragment evaluationFragment;
    private Group groupStage;
    /**
     * mTimer counts down the current stage into mTimeTV. When it ends, mTimerOver starts and
     * reloads the room 10 seconds later. clearTime and the cancel methods stop both.
     */
    private CountDownTimer mTimer, mTimerOver;
    private TextView mTimeTV, tv_stage;
    /**
     * Stage backdrop view. showFragment and updateContainView switch it between VISIBLE and
     * INVISIBLE depending on the phase fragment.
     */
    private View mBgStageView;
    /**
     * Solo-game header views. They are looked up on the first room info whose solo flag is set, so
     * a null avatar means the solo layout has not been set up yet.
     */
    protected ImageView iv_single_avatar;
    protected TextView tv_single_name;
    /**
     * Solo flag from room info. Together with moreSkipFlow, it makes stage changes reload the flow
     * list instead of switching locally, and it changes the isLeaveStatus rule.
     */
    protected boolean singleDynamicGame;
    /**
     * True once the room is at or past flow type 6. initRoomInfoData recomputes it, roomStageNtf
     * and sendHeartData only ever turn it on, and while it is set ready clicks advance to the next
     * flow and heartbeat polling stops.
     */
    protected boolean passSettle;
    /**
     * Member list shown in the top strip, refreshed from roleGroupPresenter by
     * updataMemberHorlistData and trimmed of leavers by resetOtherView at the leave or settle
     * stage.
     */
    public List<NewRoleGroupModel> roleGroupModels;
    public NewRoleGroupModel mSelfModel;
    /**
     * Phase fragments keyed by their index in gameFlowModel.data, created on demand by
     * initFragment; a missing key means that stage has not been opened yet.
     */
    public Map<Integer, BasePhaseFragment> mFragmentMap;
    /**
     * Local user id read once in onCreate; incoming notices compare their user id with it to skip
     * the local user's own events.
     */
    public String userId;
    /**
     * 是否在当前界面中
     */
    public boolean isInPage;

    /**
     * Created and started in onCreate via initScreenStatusListen and stopped in onDestroy; only
     * its unlock event does any work.
     */
    private ScreenStatusController mScreenStatusController = null;

    /**
     * Stage-change animation, built only for non-map scripts by switchFragment and torn down in
     * onDestroy.
     */
    private GamePhaseAnimation gamePhaseAnimation;

    /**
     * Script detail from the server. Null until its response arrives, which is why most readers
     * check both it and its data first.
     */
    private NewScriptDetailModel scriptDetailModel;
    //总行动点
    private int lastAp, totalAp;

    /**
     * Small-theater id to play next. startSmallTheater ignores values of zero or less and resets
     * it to 0 after loading, so each assignment plays at most once.
     */
    private int theaterId;
    /**
     * Script id from room info; it keys the script detail and flow list requests, the guide state
     * checks and the rule dialog.
     */
    public int scriptId;

    /**
     * Room mode; 0 is what isVoiceRoom tests. In that mode, BGM goes through RtcEngineManager
     * mixing instead of the local MediaPlayer and the role painting scene runs.
     */
    public int roomType = 0;

    /**
     * Scenes of the local member. It is split from the comma-separated scene_info, so "2,5" yields
     * the strings "2" and "5" for toIntegerList; it is [1] when scene_info is null.
     */
    private List<Integer> sceneList = new ArrayList<>();

    //是否展示评价fragment，默认false展示结局fragment
    private boolean isShowEvaFragment = false;
    /**
     * Set by evaluationEnd; from then on updateReadyStatus shows progress 4 at the leave stage
     * instead of 10.
     */
    private boolean isEvaEnd = false;
    /**
     * Set on exit so voteResNtf ignores results that arrive while the screen is closing.
     */
    private boolean isRoomExit = false;

    /**
     * Set when initRoomData is called while the screen is not visible; onResume then shows the
     * refresh dialog so the user reloads on return.
     */
    private boolean isInitBackground = false;

    public static final String SPLIT = "：";
    /**
     * Marks an exit started by the local user. selfExitRoom and dmExitRoom set it, and exitRoomRep
     * clears it when the server refuses and the room still exists.
     */
    public boolean isSelfQuit = false;
    private GiftPannelDialog giftPannelDialog;
    private GiftEditNumPopupWindow giftEditNumPopupWindow;
    /**
     * Set when the submitted score is above 3; commitScoreAndCommentSuccess then posts the event
     * that asks about sending a gift to the script's author.
     */
    private boolean isNeedShowSendGiftToAuthorTipDialog;
    /**
     * When true, finishActivity does not call finish(), because the award popup shown after a
     * successful comment finishes the screen when it is dismissed.
     */
    private boolean isAlreadyCommitCommentSuccess = false;
    /**
     * Music switch from the title bar. While it is false, playBgm stops the stage music instead of
     * starting it.
     */
    private boolean bgmIsOpen = true;
    /**
     * Set when the user unlocks the screen while the socket state is not 2. The reload that
     * follows keeps the member list, does not restart BGM and skips initRoomAllDataReady once;
     * initGameFlowConfig clears it.
     */
    private boolean isUserPresentbyOpenLockScreen = false;
    /**
     * Vertical stage list toggled by iv_ctrl_btn; its adapter is slideAdapter.
     */
    private RecyclerView rv_ctrl;
    private ImageView iv_ctrl_btn;
    private RecyclerView rv_pop_btn;
    private RecyclerView rv_property;
    private ImageView ivRule;
    /**
     * Action point label. Its tag dynamic_game_play_stage_type keeps the last label type, so
     * updateContainView and the close button can restore it without the stage title model.
     */
    private TextView tv_clue_action_point;
    /**
     * Rule dialog. showRuleDialog dismisses any showing one before building a new one.
     */
    private CommonAlertDialog ruleDialog;

    /**
     * 已提示过点赞的角色名
     */
    private List<String> alreadyLikeRoleNameList = new ArrayList<>();
    //大地图
    private FrameLayout flMap;
    private ImageView ivClose;
    /**
     * Popup buttons of label type 1 stages; a click opens NewPersonManagerFragment with the
     * label's title and content.
     */
    private PopBtnAdapter rvPopAdapter;

    /**
     * 当前游戏虚拟属性
     */
    private List<GamePropertyModel.Data> propertyList = new ArrayList<>();
    private GamePropertyAdapter gamePropertyAdapter;
    /**
     * 发生变化的虚拟属性
     */
    private PropertyChangeLayout propertyChangeLayout;

    /**
     * Pads vote countdown seconds to two digits, e.g. 7 becomes "07" and 25 stays "25".
     */
    private DecimalFormat format = new DecimalFormat("00");

    private RelativeLayout rlPlayingContainer;
    private RelativeLayout rl_container;
    //富文本布局
    private FrameLayout flWebView;
    /**
     * Small-theater web scene. stopSmallTheater releases it and nulls it, so each theater start
     * builds a fresh one.
     */
    private ScriptWebViewScene mWebViewScene;
    /**
     * Map scene for map scripts, created once by initMapScene and cleared before each redraw.
     */
    private ScriptMapScene mapScene;
    /**
     * Effect scene whose callbacks show the stage fragment, play BGM and update the map for map
     * scripts.
     */
    private ScriptSVGAScene scriptSVGAScene;
    private FrameLayout mFlRoleSetpaint;
    // 角色介绍界面
    private RoleSetPaintingScene mRoleSetPaintingScene;
    /**
     * Local BGM player used outside voice rooms. It exists only after initMediaPlayer runs, and
     * every BGM method does nothing while it is null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Vote dialog currently shown; startCountDown updates its refuse label every second and
     * dismisses it at zero.
     */
    private CommonAlertDialog voteDialog;
    /**
     * Seconds shown in the refuse button label of the vote dialog.
     */
    //投票倒计时秒数
    private static int VOTE_COUNTDOWN_TIME = 30;
    /**
     * Interval subscription of the vote countdown, disposed by stopCountDown when the dialog
     * closes or the screen is destroyed.
     */
    private Disposable disposable;
    //svga动画布局
    private FrameLayout flSvga;
    private ChatPresenter chatPresenter;
    /**
     * Last popup-content fragment built by showPopBtnView.
     */
    private NewPersonManagerFragment fragment;
    /**
     * Action point title kept from the last label type 2 stage so delActionPoint can redraw the
     * label.
     */
    private String apTitle;
    /**
     * BGM URL of the last stage passed to playBgm; the title bar's music switch replays it when
     * the player has not started yet.
     */
    private String currentStageMusicLink;

    /**
     * Created in initData; sends votes, status reports and the room, script, flow and property
     * requests whose results arrive in RequestSuccess.
     */
    private MultiRoomPresenter mRoomPresenter;
    /**
     * showCtrl mirrors the stage list's visibility. showChatView is set on each stage change and
     * cleared by selfCloseView and initGameFlowConfig; npcMsg feeds NPC messages only while it is
     * true or in a solo game.
     */
    private boolean showCtrl, showChatView;
    /**
     * Room-info flag that, like the solo flag, makes roomStageNtf reload the flow list and changes
     * how isLeaveStatus decides the last stage.
     */
    private boolean moreSkipFlow;
    /**
     * When true, restartTime hides the countdown instead of starting it.
     */
    private boolean noTimeLimit;
    /**
     * Flow type of the live stage, -1 until room info arrives. showFragment's delayed rule dialog,
     * updateContainView and currentRoleIntroduce read it.
     */
    private int currentFlowType = -1;
    /**
     * Idle tick count from the hang-up timer. Any touch resets it, and reaching 600 opens the
     * hang-up dialog.
     */
    public int hangup_wait_time;
    /**
     * hangUpCountDownUtil drives the idle count. countDownUtil is cancelled by sendReadyProtocal
     * and onDestroy.
     */
    private CountDownHelper2 countDownUtil, hangUpCountDownUtil;
    /**
     * Stays -1 until the game flow config arrives.
     */
    //回滚房间环节ID
    //回退
    private long mRollBackFlowId = -1;
    /**
     * Built in onCreate with the room id; every outgoing socket packet in this class is encoded by
     * it.
     */
    private NewProtoSendUtil protoSendUtil;
    private MessageDialog messageDialog;
    /**
     * Ordered stage list whose data index is the phase position used everywhere. It is null until
     * the flow list arrives, and the position getters show the refresh dialog in that case.
     */
    private GameFlowModel gameFlowModel;
    /**
     * Step counter of the newbie map search guide, advanced by getGuideSearchClueView.
     */
    private int guideClueIndex = 0;
    /**
     * Stage list adapter. checkStage compares its flow id with the server's to detect a stage
     * change.
     */
    private SlideCtrlAdapter slideAdapter;
    /**
     * Last room info; bindDmUserId pairs it with the script detail.
     */
    private RoomInfoModel mRoomInfoModel = null;

    // Feeds queued NPC messages into the chat one by one, every 3 seconds
    @SuppressLint("HandlerLeak")
    private Handler npcHandler = new Handler() {


        @Override
        public void handleMessage(@NonNull Message msg) {
            // Runs on the main looper that the no-argument Handler binds to when it is created in
            // the activity.
            super.handleMessage(msg);

            // npcMsg becomes null in onDestroy, so a message delivered afterwards returns here.
            if (npcMsg == null || npcMsg.size() == 0) {
                return;
            }
            NewMMessage tempMsg = npcMsg.pollFirst();
            if (tempMsg != null) {
                addMessage(tempMsg);
            }
            // Re-arms itself only while messages remain. With three queued, npcMsg shows one at
            // once and this handler shows the others 3 and 6 seconds later.
            if (npcMsg.size() > 0) {
                npcHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };

    //----------以下为公聊系统消息的聊天记录相关-----------
    private LinkedList<NewMMessage> npcMsg = new LinkedList<>();

    /**
     * Stores the message in the chat presenter, refreshes the open chat view and raises the unread
     * tip through the overridable updateReceiveMsg.
     */
    private void addMessage(NewMMessage tempMsg) {
        chatRoomPresenter.addMMessage(tempMsg);
        if (groupChatView != null) {
            groupChatView.updateAddMessage();
        }
        updateReceiveMsg();

    }

    /**
     * Polls the server's current flow for the room and reloads room data when it differs from the
     * stage the slide list shows.
     */
    @SuppressLint("CheckResult")
    private void checkStage() {

        MultiRoomClient.getInstance().getMultiRoomApi().checkGameFlow("" + roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(model -> {
                    // Code 110001 closes the screen and toasts the server message; only code 1000
                    // is compared with the local stage.
                    if (model.code == 110001) {
                        finishActivity();
                        ToastUtil.showMessageToast(model.msg);
                    } else if (model.code == 1000) {
                        int result = currentFlowId < model.data.flowId ? -1 : currentFlowId == model.data.flowId ? 0 : 1;
                        // The flow counts as changed when no slide adapter exists or its flow id
                        // differs from the server's; e.g. an adapter on 12 with the server on 13
                        // is a change.
                        boolean isFlowChanged = slideAdapter == null ? true : slideAdapter.getFlowId() == model.data.flowId ? false : true;
                        if (isFlowChanged) {
                            // When the player was viewing the live stage and the server's flow
                            // type differs, isInitRoom is cleared so initRoomData really requests
                            // room info; otherwise initRoomData skips the request.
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
     * Stops both stage timers; the cancel helpers already null them, so the later checks find
     * null.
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
        // Cancels the helper and drops it; a null helper means nothing runs.
        if (countDownUtil != null) {
            countDownUtil.cancelTimer();
            countDownUtil = null;
        }
    }

    private void closeHangUpCountDownTimer() {
        // The idle count is reset only when a timer exists.
        if (hangUpCountDownUtil != null) {
            hangup_wait_time = 0;
            hangUpCountDownUtil.cancelTimer();
            hangUpCountDownUtil = null;
        }
    }

    private void closeDialog() {
        // Clears every dialog held by the room dialog helper.
        roomDialogUtils.clear();
    }

    private void closePhaseAnimation() {
        // Only a showing animation is closed and dropped; a hidden one is kept.
        if (gamePhaseAnimation != null && gamePhaseAnimation.isShowing()) {
            gamePhaseAnimation.setAnimationNull();
            gamePhaseAnimation.close();
            gamePhaseAnimation = null;
        }
    }


    private void dmRightBtnClicked() {
        // At the leave stage, the DM's button exits only while progress status is 4. Otherwise the
        // DM confirms before readying, unless passSettle or a negative unread clue count skips the
        // dialog.
        if (isLeaveStatus()) {
            if (mPlayRCB.getRcbStatus() == 4) {
                exitRoom(null);
            }
        } else {
            int readyMembers = roleGroupPresenter.getReadyMembers();
            // E.g. 6 living members with 3 ready gives 6 - 3 - 1 = 2 in the dialog text.
            final int not_ready_number = roleGroupPresenter.getRealLivingMemberSize() - readyMembers - 1;
            if (passSettle || notReadClueNum < 0) {
                readyButtonClick();
            } else {
                final CommonDialog confirmGotoNextDialog = new CommonDialog(this);
                // A not-ready count of zero or less picks the all-ready text; any positive value
                // shows the not-ready count from above.
                String content = not_ready_number <= 0 ? getString(R.string.all_members_are_ready_are_you_sure_to_go_next) :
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
            // The folder name is the URL's file name, and the zip sits next to the folder with
            // ".zip" appended.
            final String fileUnzipPath = FileUtils2.getScriptDir(this) + File.separator + StringUtil.getFileNameFromUrl(zipUrl);
            final String localPath = fileUnzipPath + ".zip";
            Observable
                    .create((ObservableOnSubscribe<Boolean>) emitter -> {
                        // Set inside the io work, so map file checks that read basePath see the
                        // new folder only once this work has run.
                        CachePaths.basePath = fileUnzipPath;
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
                            DownloadManager.create().url(zipUrl).filePath(localPath).enqueue(new SimpleCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(long currentSize, long totalSize, boolean isFinish) {

                                }

                                @Override
                                public void onSuccess(String url) {
                                    try {
                                        // An unzip failure is printed and reported through
                                        // RequestError.
                                        ZipUtils.unzip(new File(localPath), fileUnzipPath);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        RequestError(new DownloadException());
                                    }
                                }

                                @Override
                                public void onCancle() {
                                    // RequestError shows the refresh dialog only for
                                    // ProtocolFailureException, so a DownloadException reaches
                                    // only the base handler.
                                    RequestError(new DownloadException());
                                }

                                @Override
                                public void onFailed(String errorMsg) {
                                    RequestError(new DownloadException());
                                }

                            });
                        } else {//未下载
                            try {
                                ZipUtils.unzip(new File(localPath), fileUnzipPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                                RequestError(new DownloadException());
                            }
                        }
                    }, throwable -> {

                    });
        } catch (Exception e) {
            // Any exception while building the chain, for example from missing script data, is
            // only printed.
            e.printStackTrace();
        }
    }


    private void exitRepSuccess() {
        // Runs once the server confirms the exit or the room no longer exists. It posts a user
        // info update, clears chat, closes the local guide, tears down RTC on a background thread
        // and finishes.
        UserInfoUpdateNotify notify=new UserInfoUpdateNotify("",5);
        EventBus.getDefault().post(notify);
        isRoomExit = true;
        chatRoomPresenter.clear();
        if (NewGuideUtils.isFirstLocalGuideNotEnd()) {
            EventBus.getDefault().post(new ShowNewGuideFinishDialogNotify());
        }
        NewGuideUtils.setFirstLocalGuideEnd();
        NewGuideUtils.setAllLabelAlreadyOpen(this);
        // destoryRtcEngine is empty here and can be overridden; it runs on its own thread so
        // finishing does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                destoryRtcEngine();
            }
        }).start();
        finishActivity();
    }


    private void exitRoom(String data) {
        // Progress shows before the guard check, so a repeated tap still shows progress. The DM
        // sends the reason text when one is given, and without a socket client the screen finishes
        // at once.
        NewGuideUtils.setServerGuided();
        showProgress();
        if (exitRoom) {
            return;
        }
        exitRoom = true;

        action = new Runnable() {
            public void run() {
                exitRoom = false;
            }
        };
        // Clears the stored h5Value before leaving.
        UserInfoPreferences.getInstance().putString("h5Value", "");
        // The guard resets after 5000 ms, so a lost response still lets the user retry.
        iv_ctrl_btn.postDelayed(action, 5000);
        if (SocketManager.getClient() != null) {
            if (DmScriptChecker.isLocalUserDm()&&!TextUtils.isEmpty(data)) {
                sendData(protoSendUtil.getExitRoom(data));
            } else {
                sendData(protoSendUtil.getExitRoom());
            }
        } else {
            finishActivity();
        }
    }

    private View getGuideSearchClueView() {
        // Returns the map area view for the next guide step, or null once the counter passes
        // totalAp. E.g. with totalAp 3, calls 1 to 3 return views and call 4 returns null, which
        // ends the guide chain.
        guideClueIndex++;
        if (guideClueIndex > totalAp) {
            return null;
        }
        String particularCluePoint;
        String commonCluePoint;

        // Steps 1 and 2 each look for one NPC area name; step 3 and later accept either of two
        // names.
        switch (guideClueIndex) {
            case 1:
                particularCluePoint = getString(R.string.guide_script_npc_zhang);
                commonCluePoint = particularCluePoint;
                break;
            case 2:
                particularCluePoint = getString(R.string.guide_script_npc_hao);
                commonCluePoint = particularCluePoint;
                break;

            case 3:
            default:
                particularCluePoint = getString(R.string.guide_script_npc_niu);
                commonCluePoint = getString(R.string.guide_script_npc_dead);
                break;
        }

        View guideClueView = null;
        if (mapScene != null && mapModelList != null && mapModelList.size() > 0) {
            List<SearchClueModel.SearchBean.AreaModel> areaModels = mapModelList.get(0).areas;
            SearchClueModel.SearchBean.AreaModel guideClueAreaModel = null;
            // Scans the first map's areas, and the last match wins; when nothing matches, null is
            // passed to getAreaView.
            for (SearchClueModel.SearchBean.AreaModel item : areaModels) {
                if (commonCluePoint.equals(item.areaName) || particularCluePoint.equals(item.areaName)) {
                    guideClueAreaModel = item;
                }
            }
            guideClueView = mapScene.getAreaView(guideClueAreaModel);
        }
        return guideClueView;
    }

    private RoleSetPaintingScene getRoleSetPaintingScene() {
        // Lazily builds the painting scene so callers outside the intro stage can use it.
        if (mRoleSetPaintingScene == null) {
            initRoleIntroduceScene();
        }
        return mRoleSetPaintingScene;
    }

    /**
     * 根据环节ID定位当前环节位置
     */
    private void initCurrentPhasePosition(long flowId) {
        // mCurPhasePosition is left unchanged when no flow list exists or flowId is not in it.
        if (gameFlowModel != null) {
            for (int i = 0; i < gameFlowModel.data.size(); i++) {
                if (gameFlowModel.data.get(i).getFlowId() == flowId) {
                    mCurPhasePosition = i;
                    return;
                }
            }
        }
    }

    private void initGameFlowConfig(GameFlowModel model) {
        // Applies a freshly loaded flow list. It fills the slide list, makes the server flow the
        // viewed flow, finds its position and switches to it with the stage animation.
        // initRoomAllDataReady runs only when the load did not come from an unlock.
        if (model == null) {
            showRefreshDialog(new ProtocolFailureException());
            return;
        }

        gameFlowModel = model;
        List<GameFlowModel.GameFlowItem> flowItems = gameFlowModel.data;

        slideAdapter.setData(flowItems);
        // The title briefly shows the first flow; notifySwitchFragment then reaches
        // resetOtherView, which sets the current flow's name.
        updateStageTitle(gameFlowModel.data.get(0).getFlowName());
        mRollBackFlowId = currentFlowId;
        initCurrentPhasePosition(currentFlowId);
        // Stops NPC messages from feeding into chat while the stage is being rebuilt.
        showChatView = false;
        notifySwitchFragment(mCurPhasePosition);

        if (!isUserPresentbyOpenLockScreen) {
            initRoomAllDataReady();
        } else {
            isUserPresentbyOpenLockScreen = false;
        }
    }

    //横向选人列表
    private void initHoriztolAdapter() {
        // roleGroupModels keeps pointing at the presenter's list. The adapter is built once with
        // roomType and roomId, and later calls only rebind it to a new horizontal layout manager.
        List<NewRoleGroupModel> list = roleGroupPresenter.getRoleGroupModels();
        this.roleGroupModels = list;
        if (memberHorListAdapter == null) {
            memberHorListAdapter = new NewMemberPlayingListAdapter(list, roomType, roomId);

            memberHorListAdapter.setItemClickListener(new NewMemberPlayingListAdapter.onItemClickMemberListener() {
                @Override
                public void onItemClickMember(NewRoleGroupModel model) {
                    showMemberDialog(model);
                }
            });

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        horizon_list.setLayoutManager(layoutManager);
        horizon_list.setAdapter(memberHorListAdapter);
    }

    /**
     * 大地图场景
     */
    private void initMapScene() {
        // The scene is created and shown once; the click listener is set again on every call.
        if (mapScene == null) {
            mapScene = ScriptMapScene.getOrCreate(flMap, R.layout.scene_script_map, this);
            TransitionManager.go(mapScene, null);
        }
        mapScene.setItemClickListener(new ScriptMapScene.MapItemClickListener() {
            @Override
            public void onItemClick(int stage, SearchClueModel.SearchBean.AreaModel model) {
                onClueClick(stage, model);
            }
        });
    }

    /**
     * 角色介绍场景渐入
     */
    private void initRoleIntroduceScene() {

        // Built once per scene instance and shown with a transition; setRunning gets true only in
        // a voice room.
        if (mRoleSetPaintingScene == null) {
            mRoleSetPaintingScene = RoleSetPaintingScene.obtain(mFlRoleSetpaint, this, roomId);
            TransitionManager.go(mRoleSetPaintingScene, null);
            mRoleSetPaintingScene.setListener(this);

            mRoleSetPaintingScene.setRunning(isVoiceRoom());

        }
    }

    /**
     * svga动画场景
     */
    private void initSVGAScene() {
        // The effect scene is made once, but its listener is replaced on every call.
        if (scriptSVGAScene == null) {
            scriptSVGAScene = ScriptSVGAScene.getOrCreate(flSvga, R.layout.scene_script_svga, this);
            TransitionManager.go(scriptSVGAScene, null);
        }
        scriptSVGAScene.setAnimListener(new ScriptSVGAScene.SvgaAnimListener() {
            @Override
            public void onError(boolean isAnimation, int index, GameFlowModel.GameFlowItem item) {
                // On an animation error, runs the same stage setup as startUpdateData plus the
                // finish steps, so the stage still appears.
                showFragment(index);
                if (getCurrentPhaseType() == 2) {
                    EventBus.getDefault().post(new NewModeClueModel());
                }
                HideProgress();
                onPhaseAnimationFinished();
                playBgm(index);
                updateCluePoint(isAnimation, index, item);
                updateContainView(index);
                if (scriptDetailModel != null && scriptDetailModel.data != null && scriptDetailModel.data.isMapScript()) {
                    startSmallTheater();
                }
            }

            @Override
            public void onFinish(int index) {
                // After the effect, map scripts start any pending small theater.
                onPhaseAnimationFinished();
                if (scriptDetailModel != null && scriptDetailModel.data != null && scriptDetailModel.data.isMapScript()) {
                    startSmallTheater();
                }
            }

            @Override
            public void startUpdateData(boolean isAnimation, int index, GameFlowModel.GameFlowItem item) {
                // Shows the fragment, posts NewModeClueModel for search stages, then plays BGM and
                // updates the map and containers for this stage index.
                showFragment(index);
                if (getCurrentPhaseType() == 2) {
                    EventBus.getDefault().post(new NewModeClueModel());
                }
                HideProgress();
                playBgm(index);
                updateCluePoint(isAnimation, index, item);
                updateContainView(index);
            }
        });
    }

    /**
     * 富文本场景
     */
    private void initWebViewScene() {
        if (mWebViewScene == null) {
            // The close callback stops the theater, which releases and nulls the scene, so the
            // next start builds a new one.
            mWebViewScene = ScriptWebViewScene.getOrCreate(flWebView, R.layout.scene_script_webview, this);
            TransitionManager.go(mWebViewScene, null);
            mWebViewScene.addCloseCallback(new ScriptWebViewScene.WebViewCloseCallback() {
                @Override
                public void webViewClose() {
                    stopSmallTheater();
                }
            });
        }
    }


    private void hideEvaFragment() {
        // Shows the result fragment, which is the last flow, again in place of the evaluation
        // fragment; with index -1 the method returns before committing.
        if (evaluationFragment != null) {
            isShowEvaFragment = false;
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.hide(evaluationFragment);
            int index = getResultFragmentIndex();
            if (index == -1) return;
            BasePhaseFragment fragment = mFragmentMap.get(index);
            if (fragment != null) {
                ft.show(fragment);
            }
            ft.commit();
        }
    }

    private void initFragment(int index, long flowId, int type) {
        // Builds the phase fragment for a flow type and stores it at index: 0 my scene, 1 role
        // intro, which also ensures the painting scene, 2 search, 3 vote with a DM variant, 4 desk
        // talk from the subclass, 5 keyword and 6 result. Other types add nothing, so callers
        // check the map entry afterwards.
        switch (type) {
            case 0:
                //我的场景
                NewMineSceneFragment newMineSceneFragment = new NewMineSceneFragment();
                Bundle eventBundle = new Bundle();
                eventBundle.putLong("flow_id", flowId);
                eventBundle.putInt("room_id", roomId);
                // The stage name is added only when the index lies inside the flow list.
                if (gameFlowModel != null && index >= 0 && index < gameFlowModel.data.size()) {
                    eventBundle.putString("stageName", gameFlowModel.data.get(index).getFlowName());
                }
                newMineSceneFragment.setArguments(eventBundle);
                newMineSceneFragment.setCallback(this);
                addFragmentToMap(index, newMineSceneFragment);
                break;
            case 1:
                //角色介绍
                initRoleIntroduceScene();
                NewIntroduceFragment introduceFragment = new NewIntroduceFragment();
                introduceFragment.setCallback(this);
                introduceFragment.setStageReadyChangeCallback(this);
                introduceFragment.loadRoleIntroduceInfo(flowId, roomId);
                addFragmentToMap(index, introduceFragment);
                break;
            case 2:
                //搜证
                NewSearchPhaseFragment newSearchPhaseFragment = NewSearchPhaseFragment.newInstance(index, flowId, roomId, this);
                addFragmentToMap(index, newSearchPhaseFragment);
                break;
            case 3:
                //投票
                if (DmScriptChecker.isLocalUserDm()) {
                    DMVotePhaseFragment dmVotePhaseFragment = new DMVotePhaseFragment();
                    addFragmentToMap(index, dmVotePhaseFragment);
                } else {
                    DynamicVotePhaseFragment votePhaseFragment = DynamicVotePhaseFragment.newInstance(flowId, scriptId, this, this);
                    addFragmentToMap(index, votePhaseFragment);
                }
                break;
            case 4:
                //桌面
                BasePhaseFragment phaseFragment = getDeskTalkPhase(flowId);
                addFragmentToMap(index, phaseFragment);

                break;
            case 5:
                //关键词
                FindKeyWordFragment fragment = FindKeyWordFragment.newInstance(flowId, scriptDetailModel.data.isDmScript(), this);
                addFragmentToMap(index, fragment);
                break;
            case 6:
                //游戏结果
                NewGameResultFragment newGameResultFragment = new NewGameResultFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("flow_id", flowId);
                bundle.putInt("room_id", roomId);
                bundle.putInt("script_id", scriptId);
                // The test and DM flags also come from script detail, so the result stage also
                // needs it.
                bundle.putBoolean("SCRIPT_TEST", scriptDetailModel.data.isTestScript());
                bundle.putBoolean("SCRIPT_DM", scriptDetailModel.data.isDmScript());
                newGameResultFragment.setArguments(bundle);
                newGameResultFragment.setCallBack(this);
                addFragmentToMap(index, newGameResultFragment);
                break;
        }
    }

    private void initDialog(int index, SearchAreaClueModel.ClueDetailModel clueDetailModel) {
        // Shows the clue detail, then plays the clue's small theater. Dismissal refreshes that
        // stage's search areas and, during the local guide once all action points are used, starts
        // the clue library guide.
        NewPropsDetailDialog dialog = new NewPropsDetailDialog();
        dialog.setData(clueDetailModel);
        dialog.setOnDismissListener(dialogInterface -> {
            if (mFragmentMap.containsKey(index) && mFragmentMap.get(index) instanceof NewSearchPhaseFragment) {
                ((NewSearchPhaseFragment) mFragmentMap.get(index)).getClueAreaList();
            }
            if (NewGuideUtils.isLocalGuideStart(DynamicBaseNewGamePlayActivity.this, scriptId) && guideClueIndex > totalAp) {
                startGameClueLibraryGuide();
            }
        });
        dialog.show(this.getSupportFragmentManager());
        // Assigned after the dialog is shown; startSmallTheater stops any running theater and then
        // plays this clue's one.
        theaterId = clueDetailModel.tid;
        startSmallTheater();
    }

    /**
     * 点击线索区域
     */
    private void onClueClick(int stage, SearchClueModel.SearchBean.AreaModel area) {
        // Type 0 areas are searchable: not allowed gives the no-clue dialog, locked gives the
        // unlock dialog, clues left start a search, and none left gives the no-clue dialog. Type 1
        // areas jump to their target map.
        if (area == null) {
            return;
        }
        int type = area.type;
        if (type == 0) {
            // 搜证区域
            if (!area.search) {
                showNoClueDialog(area, StringUtils.getString(R.string.you_can_not_search_this_clue_area));
                return;
            }
            if (!area.releaseLock) {
                new LockClueDialog(mActivity, area.tipsTitle, area.tipsContent, area.areaId,
                        roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid, roomId,
                        new LockClueDialog.OnReleaseCallback() {
                            @Override
                            public void release() {
                                // The fragment at this stage index is assumed to be the search
                                // fragment; a null entry is skipped.
                                NewSearchPhaseFragment searchFragment = (NewSearchPhaseFragment) mFragmentMap.get(stage);
                                if (searchFragment != null) {
                                    searchFragment.getClueAreaList();
                                }
                            }
                        }).show();
                return;
            }
            if (area.remainClueNum > 0) {
                search(stage, area.areaId, area);
            } else {
                showNoClueDialog(area, getString(R.string.this_clue_area_no_clue));
            }
        } else if (type == 1) {
            // 跳转到目标地图
            if (mapModelList != null && !mapModelList.isEmpty()) {
                for (SearchClueModel.MapModel mapModel : mapModelList) {
                    if (mapModel != null && mapModel.mapId == area.targetMapId) {
                        // The target map loads only when its file exists under basePath; otherwise
                        // the map layer is hidden, but the areas are still updated.
                        if (FileUtils2.isFileExists(CachePaths.basePath + File.separator + mapModel.mapFileName)) {
                            flMap.setVisibility(View.VISIBLE);
                            if (mapScene != null) {
                                flMap.post(() -> mapScene.loadMap(mapModel.mapFileName));
                            }
                        } else {
                            flMap.clearAnimation();
                            flMap.setVisibility(View.GONE);
                        }
                        if (mapScene != null) {
                            mapScene.updateAreas(stage, mapModel);
                        }
                    }
                }
            }
        }
    }

    private void initScreenStatusListen() {
        // Only the unlock event does work; screen on and off are just logged.
        mScreenStatusController = new ScreenStatusController(this);
        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOff() {
                LogUtil.log("Tao", "onScreenOff");
            }

            @Override
            public void onScreenOn() {
                LogUtil.log("Tao", "onScreenOn");
            }

            @Override
            public void userPresent() {
                LogUtil.log("Tao", "userPresent");
                // 解锁后如WebSocket未连接，则重新加载房间数据
                if (getSocketState() != 2) {
                    // Set before the reload so initRoomInfoData, playBgm and initGameFlowConfig
                    // see it.
                    isUserPresentbyOpenLockScreen = true;
                    initRoomData();
                }
            }
        });
        this.mScreenStatusController.startListen();
    }

    /**
     * 播放背景音乐
     *
     * @param index
     */
    private void playBgm(int index) {
        // The link is stored even when music is off, so the title bar switch can play it later.
        // When music is on, playback is skipped right after an unlock reload.
        currentStageMusicLink = gameFlowModel.data.get(index).getBgm();
        if (isVoiceRoom()) {  // 语音包场
            if (!bgmIsOpen) {
                RtcEngineManager.getInstance().stopBgm();
            } else if (!isUserPresentbyOpenLockScreen) {
                RtcEngineManager.getInstance().setDataAndPlayBgm(gameFlowModel.data.get(index).getBgm());
            }
        } else {
            if (!bgmIsOpen) {
                stopMediaPlayerBgm();
            } else if (!isUserPresentbyOpenLockScreen) {
                setDataAndPlayBgm(gameFlowModel.data.get(index).getBgm());
            }
        }
    }


    /**
     * 暂停背景音乐
     */
    private void pauseBgmMusic() {
        // Voice rooms pause RTC mixing; other rooms pause the local player.
        if (isVoiceRoom()) {
            RtcEngineManager.getInstance().pauseBgm();
        } else {
            pauseMediaPlayerBgm();
        }
    }

    private boolean isVoiceRoom() {
        return roomType == 0;
    }

    private void refreshDeskView() {
        // Only a desk stage with a voice desk fragment at the live position is refreshed.
        if (this.isDeskTalkPhase() && mFragmentMap.get(mCurPhasePosition) != null) {
            if (mFragmentMap.get(mCurPhasePosition) instanceof NewVoiceDeskPhaseFragment) {
                ((NewVoiceDeskPhaseFragment) mFragmentMap.get(mCurPhasePosition)).refreshView();
            }
        }
    }

    private void resetOtherView(int selectPosition) {

        slideAdapter.setStage(selectPosition);
        String unknown = StringUtils.getString(R.string.unknow);

        if (gameFlowModel != null) {
            updateStageTitle(gameFlowModel.data.get(mCurPhasePosition).getFlowName());
        } else {
            updateStageTitle(unknown);
        }

        if (isLeaveStatus() || isSettlePhase()) {
            mPlayRCT.quitRoom();
            roleGroupModels = roleGroupPresenter.removeLeavePerson();
        }
        updataMemberHorlistData();
        hideNoteBookView();
        hideManagerClueView();
        hideGroupChatView();
    }

    @SuppressLint("CheckResult")
    private void search(int index, long areaId, SearchClueModel.SearchBean.AreaModel areaModel) {
        // Without a member model for the local user there is no role id to send, so it stops with
        // a toast.
        if (roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()) == null) {
            ToastUtils.showToast(R.string.role_id_error);
            return;
        }
        MultiRoomApi multiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaId", areaId);
        params.put("flowId", mRollBackFlowId);
        params.put("roomId", roomPlayDataPresenter.room_id);
        params.put("scriptId", roomPlayDataPresenter.script_id);
        params.put("roleId", roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid);
        params.put("dmFlag", DmScriptChecker.isLocalUserDm());
        multiRoomApi.searchAreaClue(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clueModel -> {
                    if (clueModel.code == 1000) {
                        initDialog(index, clueModel.data);
                    } else {
                        showNoClueDialog(areaModel, clueModel.msg);
                    }
                }, throwable -> ToastUtil.showMessageToast(throwable.getMessage()));
    }

    private void setPlayRCBListener() {
        // Routes bottom bar actions: back to the live stage, the left panel buttons and the right
        // action button.
        mPlayRCB.setListener(new RoomNewCommonBottomLayout.RoomCommonBottomListener() {
            @Override
            public void backToCurrent() {
                // Makes the live stage the viewed one again, redraws its map and shows its
                // fragment without animation.
                String flowName = StringUtils.getString(R.string.unknow);
                if (gameFlowModel != null) {
                    flowName = gameFlowModel.data.get(mCurPhasePosition).getFlowName();
                    mRollBackFlowId = gameFlowModel.data.get(mCurPhasePosition).getFlowId();
                }
                updateMapBg(true, mCurPhasePosition, false);
                updateStageTitle(flowName);
                mPlayRCB.hideBackBtn();
                switchFragment(mCurPhasePosition, false);
                slideAdapter.setStage(mCurPhasePosition);
                refreshDeskView();
            }

            @Override
            public void onLeftItemPositionClick(int firstState, boolean isOppose) {
                // 1 opens notes, 2 toggles chat, 3 passes isOppose to onClickSoundBtn and 4
                // toggles the clue manager; for 2 and 4, isOppose means close.
                switch (firstState) {
                    case 1:
                        showNoteBookView();
                        break;
                    case 2:
                        if (isOppose) {
                            hideGroupChatView();
                        } else {
                            showGroupChatView(false);
                        }
                        break;
                    case 3:
                        onClickSoundBtn(isOppose);
                        break;
                    case 4:
                        if (isOppose) {
                            hideManagerClueView();
                        } else {
                            showManagerClueView();
                        }
                        break;
                }
            }

            @Override
            public void onRightAllClick() {

                // A missing flow list cannot be routed, so it asks for a refresh. The DM goes to
                // dmRightBtnClicked, the leave stage exits or scores, and any other stage sends
                // ready.
                if (gameFlowModel == null) {
                    showRefreshDialog(new ProtocolFailureException());
                    return;
                }

                if (DmScriptChecker.isLocalUserDm()) {
                    dmRightBtnClicked();
                } else {
                    if (isLeaveStatus()) {
                        // Test scripts exit at status 4; otherwise a player who has not played
                        // toggles between the evaluation and result fragments.
                        if (roomPlayDataPresenter.is_test == 1) {
                            if (mPlayRCB.getRcbStatus() == 4) {
                                //体验练习版退出房间相关
                                exitRoom(null);
                            } else {
                                if (mSelfModel != null && !mSelfModel.is_played) {
                                    if (!isShowEvaFragment) {
                                        showEvaFragment();
                                    } else {
                                        showResultFragment();
                                    }
                                }
                            }
                        } else {
                            if (isLeaveStatus()) {
                                //给剧本评分
                                if (!NewGuideUtils.isLocalGuideStart(getApplicationContext(), scriptId)) {
                                    // Outside the guide, a player who has not played in a non-test
                                    // script scores first; the score flow exits the room itself.
                                    if (mSelfModel != null && !mSelfModel.is_played &&
                                            scriptDetailModel != null && scriptDetailModel.data != null && !scriptDetailModel.data.isTestScript()) {
                                        showGiveScoreDialog();
                                        return;
                                    }
                                }
                                if (NewGuideUtils.isLocalGuideStart(getApplicationContext(), scriptId)) {
                                    DoBestUtils.newBieGuestRecord("newten_click", "玩家进入第10步时，点击离开按钮");
                                }
                                exitRoom(null);
                            }
                        }
                    } else {
                        // Ready is sent only when isClickWithinInterval(1500) returns false.
                        if (!CommonUtil.isClickWithinInterval(1500)) {
                            readyButtonClick();
                        }
                    }
                }
            }
        });
    }

    private void setPlayRCTListener() {
        // Handles title bar actions: music, feedback, exit, unread chat refresh, the action menu
        // and the chat dialog.
        mPlayRCT.setListener(new RoomNewCommonTitleLayout.ExitActionListener() {
            @Override
            public void bgmControl(boolean isOpen) {
                // Reopening resumes when playback already started (RTC mixing running, or
                // MediaPlayer position above 0) and otherwise starts the stage link; without a
                // local player nothing plays.
                bgmIsOpen = isOpen;
                if (isOpen) {
                    if (isVoiceRoom()) {
                        if (RtcEngineManager.getInstance()
                                .audioMixAlreadyStart()) {
                            RtcEngineManager.getInstance()
                                    .resumePlayBgm();
                        } else {
                            RtcEngineManager.getInstance()
                                    .setDataAndPlayBgm(currentStageMusicLink);
                        }
                    } else {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.getCurrentPosition() > 0) {
                                playMediaPlayerBgm();
                            } else {
                                setDataAndPlayBgm(currentStageMusicLink);
                            }
                        }
                    }
                } else {
                    if (isVoiceRoom()) {
                        RtcEngineManager.getInstance()
                                .pauseBgm();
                    } else {
                        pauseMediaPlayerBgm();
                    }
                }
            }

            @Override
            public void feedback() {
                // Needs the local member, script detail and the live flow item, so it returns when
                // any is missing.
                if (roleGroupPresenter == null || roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()) == null
                        || scriptDetailModel == null || scriptDetailModel.data == null || gameFlowModel == null
                        || gameFlowModel.data == null || gameFlowModel.data.get(mCurPhasePosition) == null) {
                    return;
                }

                GameFeedBackDialog gameFeedBackDialog = GameFeedBackDialog.getInstance(DynamicBaseNewGamePlayActivity.this);
                gameFeedBackDialog.create(scriptDetailModel.data.scriptName,
                        gameFlowModel.data.get(mCurPhasePosition).getFlowName(),
                        roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).role_name);
                gameFeedBackDialog.setIds(
                        roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid,
                        scriptId,
                        currentFlowId
                );
                gameFeedBackDialog.setCancelable(true, false);
                gameFeedBackDialog.show();
            }

            @Override
            public void finishGameActivity() {
                selfExitRoom();
            }

            @Override
            public void notifyReceiveMsg() {
                if (messageDialog != null) {
                    messageDialog.refreshAdapter();
                }
            }

            @Override
            public void showActionMenu(int clickType) {
                // 1 exits (the DM gets a reason dialog unless leaving or past settle), 2 starts a
                // dismiss vote and 3 a next-stage vote. Both votes are blocked during the local
                // guide.
                if (!CommonUtil.isFastClick()) {
                    switch (clickType) {
                        case 1:
                            if (DmScriptChecker.isLocalUserDm()) {
                                if (isLeaveStatus() || passSettle) {
                                    exitRoom(null);
                                    return;
                                }

                                DMExitRoomDialog exitRoomDialog = new DMExitRoomDialog();
                                exitRoomDialog.setDialogType(0);
                                exitRoomDialog.setConfirmCallback(new Function1<String, Unit>() {
                                    @Override
                                    public Unit invoke(String s) {
                                        dmExitRoom(s);
                                        return null;
                                    }
                                });
                                exitRoomDialog.show(getSupportFragmentManager());
                            } else {
                                quitRoom();
                            }
                            break;
                        case 2:
                            if (NewGuideUtils.isLocalGuideStart(DynamicBaseNewGamePlayActivity.this, scriptId)) {
                                ToastUtil.showToast(R.string.guide_script_can_not_dissolve);
                            } else {
                                // A dismiss vote starts without a reason unless this is a DM
                                // script and isJapan() is false; then the DM dialog collects the
                                // reason text.
                                if (ScriptGameI18nExt.isJapan() || !scriptDetailModel.data.isDmScript()) {
                                    mRoomPresenter.startVote(1, "");
                                    return;
                                }
                                DMExitRoomDialog exitRoomDialog = new DMExitRoomDialog();
                                exitRoomDialog.setDialogType(1);
                                exitRoomDialog.setConfirmCallback(new Function1<String, Unit>() {
                                    @Override
                                    public Unit invoke(String s) {
                                        mRoomPresenter.startVote(1, s);
                                        return null;
                                    }
                                });
                                exitRoomDialog.show(getSupportFragmentManager());
                            }
                            break;
                        case 3:
                            if (NewGuideUtils.isLocalGuideStart(DynamicBaseNewGamePlayActivity.this, scriptId)) {
                                ToastUtil.showToast(R.string.guide_script_can_not_next);
                            } else {
                                mRoomPresenter.startVote(0, "");
                            }
                            break;
                        default:

                            break;
                    }
                }
            }

            @Override
            public void showChatDialog() {
                // The message dialog is built once; its dismissal refreshes the title bar's unread
                // count.
                if (messageDialog == null) {
                    messageDialog = new MessageDialog();
                    messageDialog.setOnDismissListener(() -> mPlayRCT.updateUnreadMsg());
                }

                hideGroupChatView();
                messageDialog.show(getSupportFragmentManager());
            }
        });
    }

    /**
     * 根据阶段类型显示右侧的行动点或按钮列表
     */
    private void setRightActionState(StageTitleModel flowState) {

        // labelType 0 hides both, 1 shows popup buttons from flowLabels, and any other value shows
        // remaining and total action points. E.g. title "Search", remain 2 and total 5 render
        // "Search：2/5" as three styled spans.
        int type = flowState.labelType;

        if (type == 0) {
            tv_clue_action_point.setVisibility(View.GONE);
            rv_pop_btn.setVisibility(View.GONE);
        } else if (type == 1) {
            tv_clue_action_point.setVisibility(View.GONE);
            rv_pop_btn.setVisibility(View.VISIBLE);
            rvPopAdapter.setData(flowState.flowLabels);
        } else {
            setActionPointVisible();
            rv_pop_btn.setVisibility(View.GONE);

            //行动点
            lastAp = flowState.remainAp;
            totalAp = flowState.totalAp;
            apTitle = flowState.apTitle;

            SpannableStringBuilder style = TextFormatUtils.buildStyledText(new String[]{flowState.apTitle + "：", lastAp + "", "/" + totalAp},
                    new int[]{-3092272, -466765, -1},
                    new int[]{14, 14, 14});

            tv_clue_action_point.setText(style);

            // Only map scripts give the points label a padded background; others clear both.
            if (scriptDetailModel != null && scriptDetailModel.data != null && scriptDetailModel.data.isMapScript()) {
                tv_clue_action_point.setBackgroundResource(R.drawable.shape_count_down_bg_1);
                tv_clue_action_point.setPadding(CommonUtil.dpToPx(10.0F), 0, CommonUtil.dpToPx(10.0F), 0);
            } else {
                tv_clue_action_point.setBackgroundResource(0);
                tv_clue_action_point.setPadding(0,0,0,0);
            }
        }
        //记录当前阶段类型
        tv_clue_action_point.setTag(R.id.dynamic_game_play_stage_type, type);
    }

    private void showEditGiftNumDialog() {
        // Built once; a chosen number goes to the gift panel only while the panel is showing.
        if (giftEditNumPopupWindow == null) {
            giftEditNumPopupWindow = new GiftEditNumPopupWindow(this, num -> {
                if (giftPannelDialog != null && giftPannelDialog.isShowing()) {
                    giftPannelDialog.setGiftNum(num);
                }
            });
        }
        giftEditNumPopupWindow.showAtLocation(rl_container, Gravity.BOTTOM, 0, 0);
    }

    private void showEvaFragment() {
        // Swaps the result fragment for the evaluation fragment, adding the evaluation fragment
        // once. The flag is set before the index check, so it changes even when the method returns
        // early.
        isShowEvaFragment = true;
        hideNoteBookView();
        hideGroupChatView();
        hideManagerClueView();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        int resultFragmentIndex = getResultFragmentIndex();
        if (resultFragmentIndex == -1) {
            return;
        }

        BasePhaseFragment resultFragment = mFragmentMap.get(resultFragmentIndex);

        if (evaluationFragment == null) {
            evaluationFragment = new EvaluationFragment();
            evaluationFragment.setIEvaluaListener(this);
            ft.add(R.id.room_playing_fragment_container, evaluationFragment);
        }

        ft.hide(resultFragment).show(evaluationFragment).commit();
    }



    private void showFragment(int currentFlowType) {
        // The rule dialog comes 1.5 seconds later for the live flow type field, not for the index
        // parameter, and only while the screen is not finishing.
        ivRule.postDelayed(() -> {
            if (DynamicBaseNewGamePlayActivity.this.mActivity != null && !DynamicBaseNewGamePlayActivity.this.mActivity.isFinishing()) {
                showRuleDialog(this.currentFlowType, false);
            }
        }, 1500);

        // The parameter is a position in the flow list despite its name; a missing fragment is
        // built first, and a type initFragment does not know returns here.
        BasePhaseFragment mFragment = mFragmentMap.get(currentFlowType);
        if (mFragment == null) {
            initFragment(currentFlowType, gameFlowModel.data.get(currentFlowType).getFlowId(), gameFlowModel.data.get(currentFlowType).getFlowType());
        }

        mFragment = mFragmentMap.get(currentFlowType);
        if (mFragment == null) {
            return;
        }

        // The right-hand action area follows the fragment's own stage title model.
        setRightActionState(mFragment.getStageTitleModel());

        memberHorListAdapter.updateIntroducingUserId("");
        boolean mapScript = scriptDetailModel != null && scriptDetailModel.data.isMapScript();

        if (mFragment instanceof NewIntroduceFragment) {
            //处于选人流程跟踪当前选中用户
            String currentUserid = ((NewIntroduceFragment) mFragment).getCurrentRoleUserId();
            memberHorListAdapter.updateIntroducingUserId(currentUserid);

            // 选人流程恢复角色创建场景UI显示
            mFlRoleSetpaint.setVisibility(View.VISIBLE);
            rv_ctrl.setBackgroundColor(Color.parseColor("#B222252B"));
            rlPlayingContainer.setVisibility(View.GONE);
            mBgStageView.setVisibility(View.INVISIBLE);
            return;
        } else if (mFragment instanceof NewSearchPhaseFragment && mapScript) {
            //地图本中线索搜查阶段
            try {
                // The tracking call is wrapped in try/catch, so a missing flow map entry or
                // missing script data is only printed.
                DoBestUtils.search_for_evidence(scriptId, scriptDetailModel.data.dmFlag, currentFlowId, gameFlowModel.getFlowMap().get(currentFlowId).getFlowName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            rlPlayingContainer.setVisibility(View.GONE);
            mFlRoleSetpaint.setVisibility(View.GONE);
            rv_ctrl.setBackgroundColor(Color.parseColor("#B222252B"));
            mBgStageView.setVisibility(View.INVISIBLE);
        } else if (mFragment instanceof NewVoiceDeskPhaseFragment) {
            mFlRoleSetpaint.setVisibility(View.VISIBLE);
            rlPlayingContainer.setVisibility(View.VISIBLE);
            rlPlayingContainer.setBackgroundColor(0);
            mBgStageView.setVisibility(View.INVISIBLE);
            rv_ctrl.setBackgroundColor(Color.parseColor("#B222252B"));
        } else {
            mBgStageView.setVisibility(View.VISIBLE);
            rv_ctrl.setBackgroundColor(Color.parseColor("#22252B"));
            rlPlayingContainer.setVisibility(View.VISIBLE);
            mFlRoleSetpaint.setVisibility(View.GONE);

            if (mapScript) {
                rlPlayingContainer.setBackgroundResource(R.drawable.ic_new_game_default_bg);
            }

        }

        if (mFragment instanceof NewGameResultFragment) {
            try {
                DoBestUtils.settle_accounts(scriptId, scriptDetailModel.data.dmFlag, currentFlowId, gameFlowModel.getFlowMap().get(currentFlowId).getFlowName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mFragment instanceof DMVotePhaseFragment || mFragment instanceof DynamicVotePhaseFragment) {
            try {
                DoBestUtils.vote_phase(scriptId, scriptDetailModel.data.dmFlag, currentFlowId, gameFlowModel.getFlowMap().get(currentFlowId).getFlowName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mFragment instanceof NewMineSceneFragment) {
            try {
                DoBestUtils.read_srcipt(scriptId, scriptDetailModel.data.dmFlag, currentFlowId, gameFlowModel.getFlowMap().get(currentFlowId).getFlowName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The advert shows on the my-scene fragment only after settle.
            if (passSettle) {
                ((NewMineSceneFragment) mFragment).showAdvertise();
            } else {
                ((NewMineSceneFragment) mFragment).hideAdvertise();
            }
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.room_playing_fragment_container, mFragment);
        // Allowing state loss lets the replace run after onSaveInstanceState without throwing.
        ft.commitAllowingStateLoss();
    }

    private void showGuide() {
        // Runs only with a loaded flow list and an active local guide. Type 0 (except the
        // truth-parse stage) gets the read guide, 1 role info and notes, 2 map search and 3 choose
        // the murderer; type 4 gets none.
        if (getCurrentPhaseType() == -1) return;

        if (!NewGuideUtils.isLocalGuideStart(getApplicationContext(), scriptId)) return;

        if (getCurrentPhaseType() == 0) {
            if (!getString(R.string.truth_parse).equals(getCurrentPhaseName())) {
                startGameReadStageGuide();
            }
        } else if (getCurrentPhaseType() == 1) {
            startGameRoleInfoAndManageNotesGuide();
        } else if (getCurrentPhaseType() == 2) {
            startGameSearchClue();
        } else if (getCurrentPhaseType() == 4) {

        } else if (getCurrentPhaseType() == 3) {
            startGameChooseMurdererGuide();
        }
    }

    //成员信息dialog
    private void showMemberDialog(NewRoleGroupModel model) {

        // A tap within 1000 ms of the previous one is dropped.
        if (CommonUtil.isClickWithinInterval(1000)) return;

        int id = 0;
        try {
            // A user id that is not a number stays 0 and, like negative ids, gets the cannot-watch
            // toast.
            id = Integer.parseInt(model.userid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (id <= 0) {
            ToastUtil.showToast(R.string.guide_script_can_not_watch_other_user);
            return;
        }

        CommonUserInfoDialog commonUserInfoDialog = new CommonUserInfoDialog();
        commonUserInfoDialog.setMRoomId(roomId);
        commonUserInfoDialog.setUserId(model.userid);
        commonUserInfoDialog.setOwner(false);
        commonUserInfoDialog.setSelf(model.userid.equals(userId));
        commonUserInfoDialog.setRoomType(roomType);
        commonUserInfoDialog.setScriptBackground(scriptDetailModel.data.cover);
        commonUserInfoDialog.setClickListener(new CommonUserInfoDialog.OnDialogClickListener() {

            @Override
            public void onClickTick() {

            }

            //添加好友
            @Override
            public void onClickAddFriend() {
                if (commonUserInfoDialog.getFriendStatus()) {
                    ToastUtil.showMessageToast(getString(R.string.already_appy_friend));
                } else {
                    friendPresenter.addFriend(model.userid);
                }
            }

            @Override
            public void onClickSendGift(long userId, String nickname, String avatar) {
                showSendGiftDialog(userId, nickname, avatar);
            }

            @Override
            public void onClickVoiceControlBtn(boolean isOn) {
                clickDialogVoiceControl(model, isOn);
            }

            @Override
            public void onRefreshMemberHorListNotify(boolean isBlack) {
                // 1 for blacklisted and 0 otherwise, then the strip redraws.
                model.blackUser = isBlack ? 1 : 0;
                memberHorListAdapter.notifyDataSetChanged();
            }
        });

        // Reports open ReportActivity with the member's name, user id and room id.
        commonUserInfoDialog.setClickReportListener(report_reason -> ReportActivity.launch(this, 1, model.name, model.userid, roomId));
        commonUserInfoDialog.show(getSupportFragmentManager());
    }

    private void showNoClueDialog(SearchClueModel.SearchBean.AreaModel areaModel, String message) {
        // Built once; only its content changes on later calls.
        if (mapScriptNoClueDialog == null) {
            mapScriptNoClueDialog = new MapScriptNoClueDialog(this);
        }
        mapScriptNoClueDialog.updateClueInfo(areaModel, message);
        if (!mapScriptNoClueDialog.isShowing()) {
            mapScriptNoClueDialog.show();
        }
    }

    private void showReceiveCoinPopupWindow() {
        // Shows a fixed one-item award list; dismissing it clears Constants.sFlagOne and finishes
        // the screen.
        List<CheckInAwardModel> checkInList = new ArrayList<>();

        CheckInAwardModel modelMCoin = new CheckInAwardModel();
        modelMCoin.url = "http://cdn.example/coin.png";
        modelMCoin.text = "+10";
        checkInList.add(modelMCoin);

        CheckInAwardPopup checkInPopup = new CheckInAwardPopup(this);
        checkInPopup.showAwardList(checkInList);
        checkInPopup.showAtLocation(ll_layout, Gravity.CENTER_VERTICAL, 0, 0);
        checkInPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Constants.sFlagOne = false;
                finish();
            }
        });
    }

    private void showRechargeDialog(boolean isMoco) {
        // false opens the diamond recharge dialog and true the coin one, both marked as opened
        // during play.
        if (isMoco == false) {
            DiamondChargeDialog diamondChargeDialog = new DiamondChargeDialog();
            diamondChargeDialog.setPlaying(true);
            diamondChargeDialog.show(getSupportFragmentManager());
        } else {
            MCoinChargeDialog mCoinChargeDialog = new MCoinChargeDialog();
            mCoinChargeDialog.setPlaying(true);
            mCoinChargeDialog.show(getSupportFragmentManager());
        }
    }

    private void showResultFragment() {
        // Shows the result fragment and hides the evaluation fragment, committing only when the
        // evaluation fragment exists.
        isShowEvaFragment = false;
        hideNoteBookView();
        hideGroupChatView();
        hideManagerClueView();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        int resultFragmentIndex = getResultFragmentIndex();
        if (resultFragmentIndex == -1) {
            return;
        }
        BasePhaseFragment resultFragment = mFragmentMap.get(resultFragmentIndex);

        if (evaluationFragment != null) {
            ft.show(resultFragment).hide(evaluationFragment).commit();
        }
    }

    private void showRuleDialog(int currentFlowType, boolean force) {
        // Skipped after settle (the rule button is hidden then), during the local guide and,
        // unless forced, for types already shown. Types 0 to 5 have rule text; any other returns.
        if (passSettle) {
            ivRule.setVisibility(View.GONE);
            return;
        }

        if (NewGuideUtils.isLocalGuideStart(this, scriptId)){
            return;
        }

        if (force == false) {
            if (AppPrefs.isFlowTypeShown(currentFlowType)) {
                return;
            }
        }

        String content = "";
        if (currentFlowType == 0) {
            content = getString(R.string.str_game_rule_read);
        } else if (currentFlowType == 1) {
            content = getString(R.string.str_game_rule_introduce);
        } else if (currentFlowType == 2) {
            content = getString(R.string.str_game_rule_search);
        } else if (currentFlowType == 3) {
            content = getString(R.string.str_game_rule_vote);
        } else if (currentFlowType == 4) {
            content = getString(R.string.str_game_rule_talk);
        } else if (currentFlowType == 5) {
            content = getString(R.string.str_game_rule_find_key);
        } else {
            return;
        }

        if (ruleDialog != null && ruleDialog.isShowing()) {
            ruleDialog.dismiss();
        }
        ruleDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(mActivity.getString(R.string.str_game_rule_title))
                .setMessage(content)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setPositiveText2(mActivity.getString(R.string.i_know_it)).create();

        ruleDialog.setOnDismissListener(dialog -> {
            // Dismissal records the type, so the automatic popup shows once per type, while the
            // rule button passes force to show it again.
            AppPrefs.setFlowTypeShown(currentFlowType, true);
        });
        ruleDialog.show();
    }

    /**
     * 展示赠送礼物的dialog
     */
    private void showSendGiftDialog(long userId, String nickname, String avatar) {
        // The panel, its user info and its callbacks are set when it is first built; every call
        // reloads the gift list and shows the panel.
        if (giftPannelDialog == null) {
            giftPannelDialog = new GiftPannelDialog(this, true);
            giftPannelDialog.setUserInfo(true, 3, userId, nickname, avatar);
            giftPannelDialog.setOnGiftPannelDialogCallback(new GiftPanelListener() {
                @Override
                public void sendFinish(SendGiftResultModel model) {

                }

                @Override
                public void openEditNumPannel() {
                    showEditGiftNumDialog();
                }

                @Override
                public void toExchangeMBi() {
                    showRechargeDialog(true);
                }

                @Override
                public void toRecharge() {
                    showRechargeDialog(false);
                }
            });
        }
        giftPannelDialog.getGiftList();
        giftPannelDialog.showAtLocation(rl_container, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 打开投票对话框
     */
    private void showVoteDialog(String userid, int voteType, String reason) {
        // Ignored for votes the local user started and for unknown starters. Type 0 always uses
        // the next-stage text, and other types fall back to the dismiss text when no reason is
        // given.
        if (!mRoomPresenter.isSelf(userid)) {
            NewRoleGroupModel model = roleGroupPresenter.getGroupMemberModel(userid);
            if (model != null) {
                if (voteType == 0) {
                    reason = getString(R.string.str_start_vote_next_stage);
                } else {
                    if (TextUtils.isEmpty(reason)) {
                        reason = getString(R.string.dissolve_room);
                    }
                }

                voteDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                        .setTitle(mActivity.getString(voteType == 0 ? R.string.str_vote_next_stage : R.string.str_vote_dismiss))
                        .setMessage(model.name + mActivity.getString(R.string.str_start_vote) + "\n" + reason).setMessageGravity(Gravity.CENTER)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                        .setNegativeText2(StringUtils.getString(R.string.format_refused, VOTE_COUNTDOWN_TIME))
                        .setNegativeClickListener((dialog, which) -> {
                            stopCountDown();
                            // The first argument is 0 for refuse and 1 for agree; the second
                            // passes the vote type through.
                            sendVote(0, voteType);
                            dialog.dismiss();
                        })
                        .setPositiveText2(mActivity.getString(R.string.agree))
                        .setPositiveClickListener((dialog, which) -> {
                            stopCountDown();
                            sendVote(1, voteType);
                            dialog.dismiss();
                        })
                        .create();

                // Any dismissal, including the timeout, stops the countdown.
                voteDialog.setOnDismissListener(dialog -> stopCountDown());
                voteDialog.show();
                // Starts after show so the first tick can update the refuse label.
                startCountDown();
            }
        }
    }

    @Override
    public void NetWorkError() {
        // Network errors always end in the refresh dialog.
        super.NetWorkError();
        showRefreshDialog(new ProtocolFailureException());
    }

    @Override
    public void RequestError(Throwable e) {
        // Only protocol failures offer a refresh; other errors go only to the base handler.
        super.RequestError(e);
        if (e instanceof ProtocolFailureException) {
            showRefreshDialog(e);
        }
    }

    private void startCountDown() {
        // Cancels any previous countdown, then ticks every second starting at once on the
        // interval's background scheduler and posts to the UI. Tick 0 shows 30, tick 25 shows
        // "05", and tick 30 dismisses the dialog, whose listener disposes the interval.
        stopCountDown();
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(aLong -> runOnUiThread(() -> {
                    final long time = VOTE_COUNTDOWN_TIME - aLong;
                    if (voteDialog != null) {
                        if (time <= 0) {
                            voteDialog.dismiss();
                        } else {
                            voteDialog.setNegativeText(StringUtils.getString(R.string.format_refuse_with_count_down, format.format(time)));
                        }
                    }
                }), e -> LogUtil.error(this.getClass().getName(), "", e));
    }

    private void startEndClueFlowGuide() {
        // When the guide ends, it clicks the ready view for the player.
        View guideReadyView = mPlayRCB.getReadyViewForGuide();
        NewGuideUtils.startEndClueFlowGuide(this, guideReadyView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                guideReadyView.performClick();
            }
        }, scriptId);
    }

    private void startGameSearchClueNext() {
        // Chains itself: each finished step clicks the highlighted area and asks for the next one,
        // until getGuideSearchClueView returns null.
        View mapGuideView = getGuideSearchClueView();
        if (mapGuideView == null) {
            return;
        }
        NewGuideUtils.startGameSearchClueInMap(this, mapGuideView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                mapGuideView.performClick();
                startGameSearchClueNext();
            }
        }, scriptId);
    }

    private void startGameSearchClue() {
        // First map search step; it differs from the later steps only in the guide call used.
        View mapGuideView = getGuideSearchClueView();
        if (mapGuideView == null) {
            return;
        }
        NewGuideUtils.startGameSearchClue(this, mapGuideView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                mapGuideView.performClick();
                startGameSearchClueNext();
            }
        }, scriptId);
    }

    private void startManageClueInfoGuide(View view) {
        // When the guide ends, the clue view opens through the manager view.
        NewGuideUtils.startManageClueInfoGuide(this, view, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                managerClueView.setGuidOpenClueViewClick();
            }
        }, scriptId);
    }

    private void startGameClueLibraryGuide() {
        // When the guide ends, the bottom bar's clue button is clicked.
        View guideClueView = mPlayRCB.getClueViewForGuide();
        NewGuideUtils.startGameClueLibraryGuide(this, guideClueView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                guideClueView.performClick();
            }
        }, scriptId);
    }

    private void startGameUserRoleInfoGuide() {
        // When the guide ends, the ready view is clicked.
        View guideReadStageView = mPlayRCB.getReadyViewForGuide();
        NewGuideUtils.startGameUserRoleInfoGuide(this, guideReadStageView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                guideReadStageView.performClick();
            }
        }, scriptId);
    }

    private void startGameTruthGuide() {
        // The finish listener does nothing; the guide only shows its popup.
        NewGuideUtils.startGameTruthGuide(this, new NewGuideUtils.NewBieGuidePopupWindowFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType, PopupWindow window) {
            }
        }, scriptId);
    }

    private void startGameChooseMurdererGuide() {
        NewGuideUtils.startGameChooseMurdererGuide(this, new NewGuideUtils.NewBieGuidePopupWindowFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType, PopupWindow window) {
            }
        }, scriptId);
    }

    private void startGameReadStageGuide() {
        // Skipped on the truth-parse stage by showGuide; when it ends the ready view is clicked.
        View guideReadStageView = mPlayRCB.getReadyViewForGuide();
        NewGuideUtils.startGameReadStageGuide(this, guideReadStageView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                guideReadStageView.performClick();
            }
        }, scriptId);
    }

    private void startGameRoleInfoAndManageNotesGuide() {
        // When the guide ends, the notes button is clicked, which opens the notebook and its close
        // guide.
        View benXuanView = mPlayRCB.getNoteViewForGuide();
        NewGuideUtils.startGameRoleInfoAndManageNotesGuide(this, benXuanView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                benXuanView.performClick();
            }
        }, scriptId);
    }

    private void startGameCloseNotesGuid() {
        // Needs an open notebook with a close view. After the close click it waits 300 ms and then
        // starts the role info guide.
        if (noteBookView == null) {
            return;
        }
        View guideCloseNotesView = noteBookView.getCloseViewForGuide();
        if (guideCloseNotesView == null) {
            return;
        }
        NewGuideUtils.startGameCloseNotesGuide(this, guideCloseNotesView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                guideCloseNotesView.performClick();
                guideCloseNotesView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startGameUserRoleInfoGuide();
                    }
                }, 300);
            }
        }, scriptId);
    }

    private void startHangUpCountDownTimer() {
        // Replaces the idle timer. Each tick adds one to hangup_wait_time; at 600 the hang-up
        // dialog shows and the timer stops. Touches reset the count, and hangUpCancel restarts the
        // timer.
        closeHangUpCountDownTimer();
        hangUpCountDownUtil = new CountDownHelper2();
        hangUpCountDownUtil.createTimer(36000, false);
        hangUpCountDownUtil.startTimer();
        hangUpCountDownUtil.setListener(new CountDownHelper2.CountDownListener() {
            @Override
            public void onFinish() {
                closeHangUpCountDownTimer();
            }

            @Override
            public void onTick(String time) {
                hangup_wait_time++;
                if (hangup_wait_time >= 600) {
                    roomDialogUtils.showHangUpDialog();
                    closeHangUpCountDownTimer();
                }
            }
        });
    }
    private void updateStageTitle(String stageName) {
        tv_stage.setText(stageName);
    }

    private void startSmallTheater() {
        // Stops the current theater first; an id of zero or less means none, and the id is cleared
        // after loading.
        stopSmallTheater();
        if (theaterId <= 0) {
            return;
        }
        if (mWebViewScene == null) {
            initWebViewScene();
        }
        flWebView.setVisibility(View.VISIBLE);
        mWebViewScene.loadGame(theaterId);
        theaterId = 0;
    }

    private void stopSmallTheater() {
        if (mWebViewScene != null) {
            // Pending transitions on the container end before the scene is released.
            TransitionManager.endTransitions(flWebView);
            mWebViewScene.release();
            mWebViewScene = null;
        }
        flWebView.setVisibility(View.GONE);
    }

    private void updataMemberHorlistData() {
        LogUtil.debug("yunli", "updataMemberHorlistData");
        // The voice-off state is stored per room under "room_voice_turn_off_" plus the room id.
        String voiceState = GamePreferences.getInstance().getString("room_voice_turn_off_" + roomId, "");
        roleGroupModels = roleGroupPresenter.getRoleGroupModels(voiceState);
        memberHorListAdapter.updateGroupData(roleGroupModels);
    }
    private void updateCluePoint(boolean isActive, int repeatIndex, GameFlowModel.GameFlowItem item) {
        // Search stages redraw the first map's areas. The map shows only when the stage background
        // file exists under basePath, and it is loaded only when isActive; otherwise the map is
        // hidden and the layout refreshed.
        boolean visible = false;
        if (mapScene != null) {
            if (item.getFlowType() == 2 && mapModelList != null && !mapModelList.isEmpty()) {
                mapScene.updateAreas(repeatIndex, mapModelList.get(0));
            }
            if (FileUtils2.isFileExists(CachePaths.basePath + File.separator + item.getBackground())) {
                visible = true;
                flMap.setVisibility(View.VISIBLE);
                if (isActive) {
                    flMap.post(() -> mapScene.loadMap(item.getBackground()));
                }
            }
            if (!visible) {
                ll_layout.clearAnimation();
                flMap.clearAnimation();
                flMap.setVisibility(View.GONE);
                ll_layout.requestLayout();
            }
        }
    }

    private void updateContainView(int repeatIndex) {
        // In map scripts, the stage overlay and close button follow the flow type at repeatIndex.
        // The countdown and action point label are then always restored from their view tags.
        if (scriptDetailModel != null
                && scriptDetailModel.data != null
                && scriptDetailModel.data.isMapScript()
                && gameFlowModel != null
                && gameFlowModel.data != null
                && !gameFlowModel.data.isEmpty()) {
            // Uses the live flow type field rather than the viewed stage's type.
            boolean isPaint = currentFlowType == 1 || currentFlowType == 4;
            getRoleSetPaintingScene().setPaintingActive(isPaint);
            if (gameFlowModel.data.get(repeatIndex).getFlowType() == 2) {
                ivClose.setVisibility(View.GONE);
                groupStage.setVisibility(View.GONE);
            } else if (gameFlowModel.data.get(repeatIndex).getFlowType() == 1) {
                ivClose.setVisibility(View.GONE);
                rlPlayingContainer.setVisibility(View.GONE);
            } else if (gameFlowModel.data.get(repeatIndex).getFlowType() == 4) {
                ivClose.setVisibility(View.GONE);
                groupStage.setVisibility(View.VISIBLE);
                mBgStageView.setVisibility(View.INVISIBLE);
            } else {
                ivClose.setVisibility(View.VISIBLE);
                groupStage.setVisibility(View.VISIBLE);
            }
        }
        // A true tag shows the countdown with its map background; false hides it.
        if (mTimeTV.getTag(R.id.dynamic_game_play_countdown_is_show) != null) {
            if ((boolean) mTimeTV.getTag(R.id.dynamic_game_play_countdown_is_show)) {
                showTimeZera();
                mTimeTV.setBackgroundResource(R.drawable.shape_count_down_bg_1);
            } else {
                hideTimeZera();
                mTimeTV.setBackgroundResource(R.drawable.shape_count_down_bg);
            }
        }
        if (tv_clue_action_point.getTag(R.id.dynamic_game_play_stage_type) != null) {
            int type = (int) tv_clue_action_point.getTag(R.id.dynamic_game_play_stage_type);
            // Type 2 shows the points label with padding and a background; any other type hides it
            // and clears both.
            if (type == 2){
                setActionPointVisible();
                tv_clue_action_point.setPadding(CommonUtil.dpToPx(10.0F), 0, CommonUtil.dpToPx(10.0F), 0);
                tv_clue_action_point.setBackgroundResource(R.drawable.shape_count_down_bg_1);
            }else {
                tv_clue_action_point.setVisibility(View.GONE);
                tv_clue_action_point.setPadding(0, 0, 0, 0);
                tv_clue_action_point.setBackgroundResource(0);
            }
        }
    }

    private void updateMapBg(boolean isActive, int repeatIndex, boolean onlyUpdateAnim) {
        // Runs synchronously before the areas are drawn, while updateCluePoint posts loadMap, so
        // the scene is cleared before the new map and areas load.
        if (mapScene != null && isActive) {
            mapScene.clearAll();
        }
        // Out-of-range indexes and an empty flow list skip the map work, but updateContainView
        // still runs.
        if (gameFlowModel != null && gameFlowModel.data != null && !gameFlowModel.data.isEmpty()) {
            if (repeatIndex >= 0 && repeatIndex < gameFlowModel.data.size()) {
                GameFlowModel.GameFlowItem item = gameFlowModel.data.get(repeatIndex);
                if (item != null) {
                    // onlyUpdateAnim true only plays the stage effect; false updates clue points
                    // and containers instead.
                    if (scriptSVGAScene != null && onlyUpdateAnim) {
                        scriptSVGAScene.playAnim(isActive, repeatIndex, item.getEffect(), item);
                    }
                    if (!onlyUpdateAnim) {
                        updateCluePoint(isActive, repeatIndex, item);
                    }
                }
            }
        }
        if (!onlyUpdateAnim) {
            updateContainView(repeatIndex);
        }
    }

    private void updateReadyStatus() {
        // Picks the bottom bar progress: 4 or 10 at the leave stage, 5 for vote, 11 or 4 at
        // settle, and 6 or 7 for intro. Other stages show member progress from the living and
        // ready counts.
        if (isLeaveStatus()) {
            if (isEvaEnd) {
                mPlayRCB.showProgress(4);
            } else {
                // Test scripts show 10 until a player who has not played finishes the evaluation.
                if (roomPlayDataPresenter.is_test == 1 && !mSelfModel.is_played) {
                    mPlayRCB.showProgress(10);
                } else {
                    mPlayRCB.showProgress(4);
                }
            }
        } else if (getCurrentPhaseType() == 3) {
            mPlayRCB.showProgress(5);
        } else if (isSettlePhase()) {
            // Settle shows 11 only when the last flow is type 0.
            if (hasTruthPhase()) {
                mPlayRCB.showProgress(11);
            } else {
                mPlayRCB.showProgress(4);
            }
        } else if (getCurrentPhaseType() == 1) {
            // With no intro fragment yet, it shows 6.
            if (mFragmentMap.get(mCurPhasePosition) == null) {
                mPlayRCB.showProgress(6);
                return;
            }
            // The live position is assumed to hold the intro fragment because its type is 1.
            NewIntroduceFragment fragment = (NewIntroduceFragment) mFragmentMap.get(mCurPhasePosition);
            String roleId = fragment.getCurrentRoleUserId();
            if (CommonUtil.getUserId().equals(roleId)) {
                mPlayRCB.showProgress(6);
            } else {
                mPlayRCB.showProgress(7);
            }
        } else {
            int readyMember = roleGroupPresenter.getReadyMembers();
            boolean isSelf = roleGroupPresenter.isSelfReady();
            int onLineSize = roleGroupPresenter.getRealLivingMemberSize();
            LogUtil.info("protocol", "updateReadyStatus readyMember = " + readyMember + ",onLineSize = " + onLineSize + ",isSelf = " + isSelf);
            mPlayRCB.showMemberProgress(onLineSize, readyMember, isSelf);
        }
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        if (model.code == 1000) {
            if (model instanceof RoomInfoModel) {
                RoomInfoModel roomInfoModel = (RoomInfoModel) model;
                mRoomInfoModel = roomInfoModel;
                initRoomInfoData(roomInfoModel);
                chatRoomPresenter.getMsgHistoryList(roomId);
                // Called here and after script detail, so the call made after the later response
                // sees both models.
                DmScriptChecker.bindDmUserId(mRoomInfoModel, scriptDetailModel);
            } else if (model instanceof NewScriptDetailModel) {
                scriptDetailModel = (NewScriptDetailModel) model;
                DmScriptChecker.INSTANCE.setCurrentScript(scriptDetailModel);
                // is_test becomes 1 for test scripts and 0 otherwise; the leave button and scoring
                // read it.
                roomPlayDataPresenter.is_test = scriptDetailModel.data.isTestScript() ? 1 : 0;
                if (scriptDetailModel.data.isMapScript()) {
                    ivClose.setVisibility(View.VISIBLE);
                    flMap.setVisibility(View.VISIBLE);
                    initMapScene();
                    initRoleIntroduceScene();
                    flSvga.setVisibility(View.VISIBLE);
                    if (scriptSVGAScene == null) {
                        initSVGAScene();
                    }
                    // The map zip is fetched only when the script gives a URL.
                    if (!TextUtils.isEmpty(scriptDetailModel.data.zipUrl)) {
                        downloadMapRes();
                    }
                    rlPlayingContainer.setBackgroundResource(R.drawable.ic_new_game_default_bg);
                } else {
                    rlPlayingContainer.setBackgroundColor(Color.TRANSPARENT);
                    flMap.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                    flSvga.setVisibility(View.GONE);
                }
                String name = scriptDetailModel.data.scriptName;
                DmScriptChecker.bindDmUserId(mRoomInfoModel, scriptDetailModel);
                mPlayRCT.setMiddleText(name);
                // The title bar uses its single-exit mode for one-role scripts or once past
                // settle.
                mPlayRCT.setSingleExitRoom(scriptDetailModel.data.roleNum == 1 || passSettle);

                roleGroupPresenter.setRoles(scriptDetailModel.data.scriptRoles);

                updataMemberHorlistData();
                mRoomPresenter.getGameFLowList(scriptId);
                if (iv_single_avatar != null) {
                    // The solo header shows the first script role.
                    ImageLoader.loadImage(mActivity, scriptDetailModel.data.scriptRoles.get(0).roleAvatar, iv_single_avatar);
                    tv_single_name.setText(scriptDetailModel.data.scriptRoles.get(0).roleName);
                }
            } else if (model instanceof GameFlowModel) {
                GameFlowModel gameFlowModel = (GameFlowModel) model;
                initGameFlowConfig(gameFlowModel);
            } else if (model instanceof NewEvaluationScriptModel) {
                commitScoreAndCommentSuccess(true);
            } else if (model instanceof ApplyAddFriendModel) {
                ToastUtil.showToastWithDuration(R.string.wait_for_friend, Toast.LENGTH_SHORT);
            } else if (model instanceof GamePropertyModel) {
                GamePropertyModel gameStateModel = (GamePropertyModel) model;
                // The list is cleared and refilled in place, so the adapter's reference stays
                // valid.
                propertyList.clear();
                propertyList.addAll(gameStateModel.data);
                if (gamePropertyAdapter != null) {
                    gamePropertyAdapter.notifyDataSetChanged();
                }
            } else if (model instanceof MyFriendsModel) {
                MyFriendsModel friendsModel = (MyFriendsModel) model;
                if (friendsModel.data != null) {
                    if (friendsModel.data.list != null && !friendsModel.data.list.isEmpty()) {
                        // The shared friend cache is created on first use and filled by user id.
                        if (FriendCache.friendMap == null) {
                            FriendCache.friendMap = new HashMap<>();
                        }
                        for (int i = 0, size = friendsModel.data.list.size(); i < size; i++) {
                            MyFriendsModel.FriendModel friend = friendsModel.data.list.get(i);
                            if (friend != null) {
                                FriendCache.friendMap.put(friend.userId, friend);
                            }
                        }
                    }
                }
            }
        } else {
            if (model instanceof RoomInfoModel) {
                // 10001 shows the room-deleted dialog, and any other code asks for a refresh.
                if (model.code == 10001) {
                    roomDialogUtils.showDialog(getString(R.string.room_is_delete));
                } else {
                    showRefreshDialog(new ProtocolFailureException());
                }
            } else if (model instanceof NewScriptDetailModel) {
                showRefreshDialog(new ProtocolFailureException());
            } else if (model instanceof ApplyAddFriendModel || model instanceof DelFriendModel || model instanceof StartVoteModel || model instanceof VoteModel) {
                ToastUtil.showMessageToast(model.msg);
            }
        }
    }

    public void addFragmentToMap(int position, BasePhaseFragment fragment) {
        // A failing put is only logged.
        try {
            mFragmentMap.put(position, fragment);
        } catch (Exception e) {
            LogUtil.logError("devtag", "activity is hide");
        }
    }

    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void cancelTimerOver() {
        if (mTimerOver != null) {
            mTimerOver.cancel();
            mTimerOver = null;
        }
    }

    @Override
    public void changeRoomIdForRtc(String roomId) {
        changeRoomForRtc(roomId);
    }

    public void closeHangUpDialog() {
        roomDialogUtils.closeHangUpDialog();
    }

    public void closeMediaPlayerBgm() {
        // Releases the player and nulls it, so BGM stays silent until initMediaPlayer runs again;
        // stopMediaPlayerBgm keeps the player for reuse.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void clueNotice(ClueNtf rep) {
        // Only clue notices for the local user raise the unread count and the tip.
        if (String.valueOf(rep.getUserId()).equals(CommonUtil.getUserId())) {
            notReadClueNum += rep.getClueCount();
            mPlayRCB.setUnreadClueMessageTipVisible(true);
            if (managerClueView != null && managerClueView.getVisibility() == View.VISIBLE) {
                managerClueView.updateClueTabReadList();
            }
        }
    }

    @Override
    public void commitScoreAndCommentSuccess(boolean isSuccess) {
        // A success shows the award popup, whose dismissal finishes the screen. It then posts the
        // finish and user info events and the optional author gift tip, and exits the room.
        if (isSuccess) {
            showReceiveCoinPopupWindow();
        }
        isAlreadyCommitCommentSuccess = isSuccess;
        EventBus.getDefault().post(new GameFinishNotify());
        EventBus.getDefault().post(new UserInfoUpdateNotify("", 5));
        if (isNeedShowSendGiftToAuthorTipDialog) {
            EventBus.getDefault().post(new ShowSendGiftToAuthorTipDialogNotify(scriptDetailModel.data.authorId + "",
                    scriptDetailModel.data.authorName, scriptDetailModel.data.authorAvatar,
                    scriptDetailModel.data.authorSex));
        }
        selfExitRoom();
    }

    @Override
    public void currentRoleIntroduce(String playerId, long roleId) {
        // The strip highlights the introducer only in the intro stage. Live flow types 1 and 4
        // also move the painting to the role.
        if (memberHorListAdapter != null) {
            if (isIntroducePhase()) {
                memberHorListAdapter.updateIntroducingUserId(playerId);
            } else {
                memberHorListAdapter.updateIntroducingUserId("");
            }

        }

        boolean isLive2d = currentFlowType == 1 || currentFlowType == 4;
        if (isLive2d) {
            NewRoleGroupModel roleGroupModel = getRoleSetPaintingScene().selectRole(roleId);
            getRoleSetPaintingScene().refreshPainting(roleGroupModel);
        }
    }

    @Override
    public void delActionPoint(long flowId, int num) {
        // Redraws only while points remain. The count may go below zero but shows as 0: lastAp 1
        // minus 2 gives -1, shown as 0/5, and later calls do nothing.
        if (lastAp > 0) {
            lastAp = lastAp - num;
            SpannableStringBuilder stringBuilder = TextFormatUtils.buildStyledText(new String[]{apTitle + "\uff1a", Math.max(0,lastAp) + "", "/" + totalAp}, new int[]{0xFFD0D0D0, 0xFFF8E0B3, 0xFFFFFFFF}, new int[]{14, 14, 14});
            tv_clue_action_point.setText(stringBuilder);
        }
    }

    @Override
    public void delKeyWorldNum(long flowId, int num) {
        if (gameFlowModel == null) {
            showRefreshDialog(new ProtocolFailureException());
            return;
        }
        int gameFlowSize = gameFlowModel.data.size();
        for (int i = 0; i < gameFlowSize; i++) {
            long curFlowId = gameFlowModel.data.get(i).getFlowId();
            if (flowId == curFlowId) {
                FindKeyWordFragment findKeyWordFragment = (FindKeyWordFragment) (mFragmentMap.get(i));
                findKeyWordFragment.updateKeyNum(num);
                break;
            }
        }
    }

    @Override
    public void disbandByDmExit() {
        disbandRoom(2);
    }

    @Override
    public void disbandNtf() {
        disbandRoom(1);
    }

    @Override
    public void dismissGameNotice(DismissGameNotice notice) {
        disbandRoom(2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        hangup_wait_time = 0;
        closeHangUpDialog();
        return super.dispatchTouchEvent(ev);
    }

    public void dmExitRoom(String info) {
        // Marks the exit as local and sends the DM's reason text with the exit packet.
        isSelfQuit = true;
        exitRoom(info);
    }

    @Override
    public void evaluationEnd() {
        // Marks the evaluation done, shows the result fragment and redraws progress, which then
        // shows 4.
        isEvaEnd = true;
        showResultFragment();
        updateReadyStatus();
    }

    @Override
    public void exitRoomNtf(ExitRoomNtf exitRoomNtf) {
        // The local user's own exit is ignored here. During play, the title bar shows the reset
        // view when another member leaves.
        if (!String.valueOf(exitRoomNtf.getUserId()).equals(userId)) {
            notifyMemberLeave(String.valueOf(exitRoomNtf.getUserId()));
            if (!isLeaveStatus() && !isSettlePhase()) {
                mPlayRCT.showRoomResetView();
            }
        }
    }

    @Override
    public void exitRoomRep(ExitRoomRep roleSelectRep) {
        // A non-OK reply still counts as exited when checkRoomIsExsit(info) returns false;
        // otherwise the quit is cancelled and the info toasted.
        ResultCode result = roleSelectRep.getResult();
        LogUtil.log("protocol", "exitRoomRep result = " + result + ",roleSelectRep.getInfo() = " + roleSelectRep.getInfo());
        if (result != ResultCode.OK) {
            if (!checkRoomIsExsit(roleSelectRep.getInfo())) {
                exitRepSuccess();
            } else {
                isSelfQuit = false;
                ToastUtil.showMessageToastWithDuration(roleSelectRep.getInfo(), Toast.LENGTH_SHORT);
            }
        } else {
            exitRepSuccess();
        }
    }

    @Override
    public void finishActivity() {
        LogUtil.log("WebSocketLib", "GamePlaying finishActivity");
        HideProgress();
        finishBeforeActivity();
        if (action != null) {
            iv_ctrl_btn.removeCallbacks(action);
        }
        GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId, "");
        isRoomExit = true;
        closeDialog();
        if (!isAlreadyCommitCommentSuccess) {
            Constants.sInWaitRoom = false;
            finish();
        }
    }

    public void finishBeforeActivity() {
        // Stops the heartbeat before the socket is destroyed.
        HeartTimerUtils.getInstance().closeTimer();
        destoryWebSocket();
    }

    @Override
    public void flowPointsListCallback(int taskId, List<SearchClueModel.MapModel> mapModelList) {
        // Only map scripts with a map scene store the maps and redraw the first one for taskId.
        if (mapScene != null && scriptDetailModel != null && scriptDetailModel.data.isMapScript()) {
            mapScene.clearAll();
            this.mapModelList = mapModelList;
            if (mapModelList != null && !mapModelList.isEmpty()) {
                mapScene.updateAreas(taskId, mapModelList.get(0));
            }
        }
    }

    protected String getCurrentPhaseName() {
        // Returns "" when the position is past the list; with no flow list it also opens the
        // refresh dialog.
        if (gameFlowModel == null) {
            showRefreshDialog(new ProtocolFailureException());
            return "";
        }

        if (mCurPhasePosition < gameFlowModel.data.size()) {
            return gameFlowModel.data.get(mCurPhasePosition).getFlowName();
        }
        return "";
    }

    protected int getCurrentPhaseType() {
        // Returns -1 without a flow list or when the position is out of range. The null case also
        // opens the refresh dialog, so every isXPhase helper does the same when called early.
        if (gameFlowModel == null) {
            showRefreshDialog(new ProtocolFailureException());
            return -1;
        }

        if (mCurPhasePosition < gameFlowModel.data.size()) {
            return gameFlowModel.data.get(mCurPhasePosition).getFlowType();
        }
        return -1;
    }

    protected int getResultFragmentIndex() {
        // The last index is the result stage; e.g. 7 flows give 6, and an empty list gives -1.
        if (gameFlowModel == null) {
            showRefreshDialog(new ProtocolFailureException());
            return -1;
        }

        return gameFlowModel.data.size() - 1;
    }

    @Override
    public int getScriptId() {
        return scriptId;
    }

    @Override
    public void groupSelectNtf(GroupSelectNtf groupSelectNtf) {
        // Only desk stages with a fragment at the live position pass group selections to it.
        if (getCurrentPhaseType() == 4) {
            if (mFragmentMap.get(mCurPhasePosition) != null) {
                NewVoiceDeskPhaseFragment voiceDeskPhaseFragment = (NewVoiceDeskPhaseFragment) mFragmentMap.get(mCurPhasePosition);
                voiceDeskPhaseFragment.updateGroupSelect(groupSelectNtf);
            }
        }
    }

    @Override
    public void hadVote() {
        if (isVotePhase()) {
            mPlayRCB.showProgress(9);
        }
    }

    @Override
    public void hangUpCancel() {
        hangup_wait_time = 0;
        startHangUpCountDownTimer();
        mRoomPresenter.reportStatus(0);
    }

    @Override
    public void hangUpOnTimeOver() {
        mRoomPresenter.reportStatus(1);
    }

    public boolean hasTruthPhase() {
        // True when the last flow exists and has type 0, which updateReadyStatus uses to choose 11
        // at settle.
        return gameFlowModel != null && (gameFlowModel.data != null && gameFlowModel.data.size() > 0)
                && (gameFlowModel.data.get(gameFlowModel.data.size() - 1) != null && gameFlowModel.data.get(gameFlowModel.data.size() - 1).getFlowType() == 0);
    }

    @Override
    public void hideGroupChatView() {
        if (groupChatView != null) {
            groupChatView.hideView();
            groupChatView.setVisibility(View.GONE);
            mPlayRCB.setChatViewState(false);
        }
    }

    @Override
    public void hideManagerClueView() {
        if (managerClueView != null) {
            mPlayRCB.setClueManagerOpenState(false);
            managerClueView.setVisibility(View.GONE);
        }
    }

    public void initView() {
        // Binds views and builds the stage list, popup buttons, title and bottom bar listeners,
        // the close button, the effect scene and the rule button; the data callbacks read the
        // fields set here.
        flMap = findViewById(R.id.fl_map);
        mFlRoleSetpaint = findViewById(R.id.fl_role_setpaint);
        tv_clue_action_point = findViewById(R.id.tv_clue_action_point);
        rv_ctrl = findViewById(R.id.rv_ctrl);
        rv_ctrl.setLayoutManager(new LinearLayoutManager(this));
        rv_ctrl.setHasFixedSize(true);
        slideAdapter = new SlideCtrlAdapter(this, null, new SlideCtrlAdapter.OnStageClickListener() {
            @Override
            public void click(int index, boolean isVote) {
                if (gameFlowModel == null) {
                    showRefreshDialog(new ProtocolFailureException());
                    return;
                }
                if (scriptDetailModel != null && scriptDetailModel.data != null && scriptDetailModel.data.isMapScript()) {
                    updateMapBg(isVote, index, false);
                }

                mRollBackFlowId = gameFlowModel.data.get(index).getFlowId();
                updateStageTitle(gameFlowModel.data.get(index).getFlowName());
                switchFragment(index, false);
                if (index == mCurPhasePosition) {
                    mPlayRCB.hideBackBtn();
                    refreshDeskView();
                } else {
                    mPlayRCB.showBackBtn();
                }
            }
        });
        rv_ctrl.setAdapter(slideAdapter);
        iv_ctrl_btn = findViewById(R.id.iv_ctrl_btn);
        // Toggles the stage list and mirrors the state on the button.
        iv_ctrl_btn.setOnClickListener(v -> {
            if (showCtrl){
                showCtrl = false;
                rv_ctrl.setVisibility(View.GONE);
            } else {
                showCtrl = true;
                rv_ctrl.setVisibility(View.VISIBLE);
            }
            iv_ctrl_btn.setSelected(showCtrl);
        });


        rv_pop_btn = findViewById(R.id.rv_poup_btn);
        rv_pop_btn.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPopAdapter = new PopBtnAdapter(this, null, new PopBtnAdapter.OnItemClick() {
            @Override
            public void click(FlowLabelModel model) {
                showPopBtnView(model.popupName, model.popupContent);
            }
        });
        rv_pop_btn.setAdapter(rvPopAdapter);

        mBgStageView = findViewById(R.id.stage_view);
        tv_stage = findViewById(R.id.tv_stage);
        mTimeTV = findViewById(R.id.tv_countdown);
        ll_layout = findViewById(R.id.ll_layout);
        rl_container = findViewById(R.id.activity_rl_container);
        horizon_list = findViewById(R.id.horizon_list);
        mPlayRCT = findViewById(R.id.room_playing_rtl);
        mPlayRCB = findViewById(R.id.room_playing_rcb);
        mPlayRCB.setRightOnlyVisibleBigText(getResources().getString(R.string.ready));
        setPlayRCTListener();
        setPlayRCBListener();
        rlPlayingContainer = findViewById(R.id.room_playing_fragment_container);
        groupStage = findViewById(R.id.group_stage);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the stage overlay, restores the countdown and points label from their
                // tags, closes the stage list through its own click and hides the fragment
                // container and painting.
                ivClose.setVisibility(View.GONE);
                groupStage.setVisibility(View.GONE);
                if (mTimeTV.getTag(R.id.dynamic_game_play_countdown_is_show) != null) {
                    if ((boolean) mTimeTV.getTag(R.id.dynamic_game_play_countdown_is_show)) {
                        showTimeZera();
                        mTimeTV.setBackgroundResource(R.drawable.shape_count_down_bg_1);
                    } else {
                        hideTimeZera();
                        mTimeTV.setBackgroundResource(R.drawable.shape_count_down_bg);
                    }
                }

                if (tv_clue_action_point.getTag(R.id.dynamic_game_play_stage_type) != null) {
                    if ((int) tv_clue_action_point.getTag(R.id.dynamic_game_play_stage_type) == 2) {
                        setActionPointVisible();
                        tv_clue_action_point.setPadding(CommonUtil.dpToPx(10.0F), 0, CommonUtil.dpToPx(10.0F), 0);
                        tv_clue_action_point.setBackgroundResource(R.drawable.shape_count_down_bg_1);
                    } else {
                        tv_clue_action_point.setVisibility(View.GONE);
                        tv_clue_action_point.setPadding(0, 0, 0, 0);
                        tv_clue_action_point.setBackgroundResource(0);
                    }
                }
                rv_pop_btn.setVisibility(View.GONE);
                if (showCtrl){
                    iv_ctrl_btn.performClick();
                }
                rlPlayingContainer.setVisibility(View.GONE);
                mFlRoleSetpaint.setVisibility(View.GONE);
            }
        });

        flSvga = findViewById(R.id.fl_svga);
        flWebView = findViewById(R.id.fl_webview);
        initSVGAScene();


        ivRule = findViewById(R.id.iv_rule_btn);
        // The rule button forces the dialog even for types already shown.
        ClickThrottler.setClickListener(ivRule, v -> showRuleDialog(currentFlowType, true));
    }

    public void initTimer(int seconds) {
        // Builds the stage countdown without starting it. Each tick shows mm:ss, e.g. 125000 ms
        // left is 125 s, 2 minutes 5 seconds, "02:05". When it finishes it shows 00:00 and starts
        // the 10-second reload timer.
        mTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (((int) millisUntilFinished) / 1000);
                int minutes = second / 60;
                int seconds = second % 60;

                if (minutes < 10 && seconds < 10) {
                    mTimeTV.setText("0" + minutes + ":0" + seconds);

                } else if (minutes >= 10 && seconds < 10) {
                    mTimeTV.setText(minutes + ":0" + seconds);

                } else if (minutes < 10 && seconds >= 10) {
                    mTimeTV.setText("0" + minutes + ":" + seconds);
                } else {
                    mTimeTV.setText(minutes + ":" + seconds);
                }
            }

            @Override
            public void onFinish() {
                mTimeTV.setText("00:00");
                cancelTimer();
                cancelTimerOver();

                timeOverCountDown();
            }
        };
    }

    public void hideTimeZera() {
        mTimeTV.setVisibility(View.GONE);
    }

    public void initMediaPlayer() {
        // The prepared callback starts playback, pairing with prepareAsync in setDataAndPlayBgm.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playMediaPlayerBgm();
            }
        });
    }

    public void initData() {
        // roleGroupPresenter is assigned before initHoriztolAdapter, which reads it. The first
        // page of friends is requested, and the reply fills the friend cache in RequestSuccess.
        mFragmentMap = new HashMap<>();
        roomDialogUtils = NewRoomDialogUtils.getInstance(this);
        roomDialogUtils.setRoomDialogInterface(this);
        roomDialogUtils.setBaseDialogInterface(this);
        chatRoomPresenter = NewChatRoomPresenter.getInstance();
        chatRoomPresenter.setReadTipListener(this);

        setiNewGamePlayingProtoInterface(this);
        friendPresenter = new FriendApplyPresenter(this);
        mRoomPresenter = new MultiRoomPresenter(this);
        roleGroupPresenter = NewRoleGroupPresenter.getInstance();
        roomPlayDataPresenter = NewRoomPlayDataPresenter.getInstance();
        initHoriztolAdapter();
        if (chatPresenter == null) {
            chatPresenter = new ChatPresenter(this);
        }
        chatPresenter.loadMyFriends(1);

    }

    @Override
    public void initReadyStatus(int status) {
        // The leave stage shows 4 and the vote stage 5; any other stage keeps the current
        // progress, and the status argument is not read.
        if (isLeaveStatus()) {
            mPlayRCB.showProgress(4);
            return;
        }
        if (getCurrentPhaseType() == 3) {
            mPlayRCB.showProgress(5);
        }
    }

    @Override
    public void initRoomData() {
        // Off screen, the load is deferred through isInitBackground. isInitRoom limits it to one
        // room info request per cycle; onStop, showRefreshDialog, stageError and checkStage clear
        // it. A room id of 0 requests nothing.
        LogUtil.log("yunli", "initRoomData isInitRoom = " + isInitRoom + ",roomId = " + roomId);
        if (!isInPage) {
            isInitBackground = true;
            return;
        }
        isInitBackground = false;
        if (!isInitRoom && roomId != 0) {
            isInitRoom = true;
            LogUtil.log("yunli", "real start initRoomData");
            mRoomPresenter.getRoomInfo(roomId, new ProtocolFailureException());

            mRoomPresenter.reportStatus(0);
        }

    }

    public void initRoomInfoData(RoomInfoModel roomInfoModel) {
        // Both flow ids are set to the server flow, so the live stage is also the viewed one. A
        // missing self member opens the refresh dialog before script detail is requested.
        if (roomInfoModel != null && roomInfoModel.data != null) {
            noTimeLimit = roomInfoModel.data.noTimeLimit;
            scriptId = roomInfoModel.data.scriptId;
            playerNum = roomInfoModel.data.roleNum;
            mRollBackFlowId = currentFlowId = roomInfoModel.data.flowId;
            passSettle = roomInfoModel.data.flowType == 6;
            currentFlowType = roomInfoModel.data.flowType;
            singleDynamicGame = roomInfoModel.data.solo;
            moreSkipFlow = roomInfoModel.data.moreSkipFlow;
            notReadClueNum = roomInfoModel.data.notReadClueNum;
            // After an unlock reload, the existing member list is kept.
            if (!isUserPresentbyOpenLockScreen) {
                roleGroupPresenter.setRoleGroupList(roomInfoModel.data.member, roomId);
            }

            mSelfModel = roleGroupPresenter.getGroupMemberModel(userId);
            if (mSelfModel == null) {
                showRefreshDialog(new ProtocolFailureException());
                return;
            }
            roomPlayDataPresenter.mSelfModel = mSelfModel;
            sceneList.clear();
            if (mSelfModel.scene_info != null) {
                sceneList = CommonUtil.toIntegerList(Arrays.asList(mSelfModel.scene_info.split(",")));
            } else {
                sceneList.add(1);
            }
            roomPlayDataPresenter.room_id = roomId;
            roomPlayDataPresenter.script_id = scriptId;
            roomPlayDataPresenter.player_num = playerNum;

            LogUtil.log("yunli", "initRoomMemberData");

            if (scriptId != 0) {
                mRoomPresenter.getScriptDetail(scriptId, new ProtocolFailureException());
            }

            if (singleDynamicGame) {
                // The solo header views are set up once; properties are requested on every load.
                if (iv_single_avatar == null) {
                    iv_single_avatar = findViewById(R.id.iv_single_avatar);
                    tv_single_name = findViewById(R.id.tv_single_name);
                    tv_single_name.setVisibility(View.VISIBLE);
                    rv_property = findViewById(R.id.rv_property);
                    iv_single_avatar.setVisibility(View.VISIBLE);
                    iv_single_avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewRoleGroupModel roleGroupModel = roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId());
                            if (roleGroupModel != null) {
                                showMemberDialog(roleGroupModel);
                            }
                        }
                    });
                    rv_property.setVisibility(View.VISIBLE);
                    rv_property.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
                    gamePropertyAdapter = new GamePropertyAdapter(mActivity, propertyList);
                    rv_property.setAdapter(gamePropertyAdapter);
                    horizon_list.setVisibility(View.INVISIBLE);
                }
                mRoomPresenter.getGameProperty(roomId);
            }

            if (mPlayRCB != null) {
                // The clue tip follows the count from room info.
                mPlayRCB.setUnreadClueMessageTipVisible(notReadClueNum > 0);
            }
        }
    }

    public void hideNoteBookView() {
        if (noteBookView != null) {
            noteBookView.setVisibility(View.GONE);
        }
    }

    public void hideRelationShipView() {
        // Pops the back stack, closing the popup content fragment added by showPopBtnView.
        getSupportFragmentManager().popBackStack();
    }

    public boolean isIntroducePhase() {
        return getCurrentPhaseType() == 1;
    }

    public boolean isSearchPhase() {
        return getCurrentPhaseType() == 2;
    }

    public boolean isVotePhase() {
        return getCurrentPhaseType() == 3;
    }

    public boolean isDeskTalkPhase() {
        return getCurrentPhaseType() == 4;
    }

    public boolean isSettlePhase() {
        return getCurrentPhaseType() == 6;
    }

    public boolean isInCurrentStage() {
        // A visible back button means a past stage is being viewed.
        return mPlayRCB.backBtnIsShow() ? false : true;
    }

    protected boolean isLeaveStatus() {
        // No flow list counts as leaving. Solo and multi-skip rooms leave only past settle at the
        // last position; other rooms leave at the last position, e.g. position 6 of 7 flows.
        if (gameFlowModel == null || gameFlowModel.data.size() == 0) {
            return true;
        }

        if (singleDynamicGame || moreSkipFlow) {
            if (passSettle && mCurPhasePosition == gameFlowModel.data.size() - 1) {
                return true;
            } else {
                return false;
            }
        }

        return mCurPhasePosition == gameFlowModel.data.size() - 1;
    }

    @Override
    public void propertyChange(PropertyChangeNtf ntf) {
        if (propertyChangeLayout == null) {
            propertyChangeLayout = findViewById(R.id.property_change);
        }
        GamePropertyModel.Data changeData = null;
        for (GamePropertyModel.Data data : propertyList) {
            if (data.variableId == ntf.getVariableId()) {
                // 记录变化量
                data.variableValue = ntf.getVariableValue() - data.variableValue;
                if (data.variableValue != 0) {
                    changeData = data;
                }
                break;
            }
        }
        if (changeData != null) {
            propertyChangeLayout.addPropertyChange(changeData);
        }
        //更新虚拟属性
        mRoomPresenter.getGameProperty(roomId);
    }

    @Override
    public void keyBoardVisable(boolean isShow) {
        // Hides the bottom bar while the keyboard is up.
        if (mPlayRCB != null) {
            if (isShow) {
                mPlayRCB.setVisibility(View.GONE);
            } else {
                mPlayRCB.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadRoleIntroduceInfo(List<FlowIntroModel.DataBean.RoleIntroVosBean> model) {
        // Members with no matching role model are skipped.
        ArrayList<NewRoleGroupModel> list = new ArrayList<>();
        for (FlowIntroModel.DataBean.RoleIntroVosBean item :
                model) {
            NewRoleGroupModel bean = roleGroupPresenter.getRoleGroupModel(item.roleId);
            if (bean != null) {
                list.add(bean);
            }
        }
        getRoleSetPaintingScene().setAllRoleGroups(list);
    }

    @Override
    public void onInRoomUserClick(String icon, long userId) {
        // Only voice rooms move the painting to the clicked member.
        if (isVoiceRoom()) {
            // 语音房选择角色
            RoleSetPaintingScene scene = getRoleSetPaintingScene();
            scene.selectRole(userId);
        }
    }

    /**
     * live2d，返回给服务端
     */
    @Override
    public void onLive2dDateSend(byte[] action) {
        sendData(action);
    }

    @Override
    public void onLive2dSubscribe(byte[] action) {
        sendData(action);
    }

    @Override
    public void onLikeClick(long userId) {
        // Fast repeat clicks are dropped.
        if (CommonUtil.isFastClick()) return;
        sendLikeRoleReq(userId);
    }

    @Override
    public void offLineNtf(UserOfflineNtf ntf) {
        String uid = String.valueOf(ntf.getUserId());
        // The local user's own offline notice is ignored. Desk stages update the desk data; other
        // stages mark the avatar.
        if (uid.equals(userId)) return;
        roleGroupPresenter.updateGroupMemberOffLine(uid, true);
        if (isDeskTalkPhase()) {
            memberHorListAdapter.updateTaskPhaseData(uid, true);
        } else {
            memberHorListAdapter.showOfflineStatus(horizon_list, roleGroupPresenter.getGroupMemberIndex(uid));
        }
    }

    @Override
    public void npcMsg(List<NewMMessage> listData) {
        // Accepted only while stage chat is allowed or in solo games. It replaces the queue, shows
        // the first message now and the rest every 3 seconds.
        if (!showChatView && !singleDynamicGame) return;

        if (listData == null || listData.size() <= 0) return;
        showGroupChatView(true);
        npcMsg.clear();
        npcMsg.addAll(listData);
        NewMMessage message = npcMsg.pollFirst();
        addMessage(message);
        npcHandler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void onLineNtf(UserOnlineNtf ntf) {
        // Desk stages update the desk data; other stages reload the whole strip.
        String uid = String.valueOf(ntf.getUserId());
        if (uid.equals(userId)) return;
        roleGroupPresenter.updateGroupMemberOffLine(uid, false);
        if (isDeskTalkPhase()) {
            memberHorListAdapter.updateTaskPhaseData(uid, false);
        } else {
            updataMemberHorlistData();
        }
    }

    @Override
    public void likeRoleNtf(RoleLikeNtf ntf) {
        // Only in the settle stage. A type 1 like of the local user toasts once per role name, and
        // every notice reaches the result detail fragment found by tag.
        if (isSettlePhase()) {
            if (mFragmentMap == null || mFragmentMap.get(mCurPhasePosition) == null)
                return;
            if (userId.equals(String.valueOf(ntf.getLikedUserId()))) {
                if (!TextUtils.isEmpty(ntf.getRoleName()) && ntf.getType() == 1) {
                    if (!alreadyLikeRoleNameList.contains(ntf.getRoleName())) {
                        ToastUtil.showMessageToastWithDuration(ntf.getRoleName() + getString(R.string.just_now_like_you), 0);
                    }
                    if (!alreadyLikeRoleNameList.contains(ntf.getRoleName())) {
                        alreadyLikeRoleNameList.add(ntf.getRoleName());
                    }
                }
            }
            NewResultDetailFragment detailFragment = (NewResultDetailFragment) mFragmentMap.get(mCurPhasePosition).getFragmentManager()
                    .findFragmentByTag(NewResultDetailFragment.class.getSimpleName());
            detailFragment.notifyLikeUi(ntf.getLikedUserId(), ntf.getType());
        }
    }

    @Override
    public void likeRoleRep(RoleLikeRep rep) {
        // A failure is handled by CheckRoomNotExsit with the message; a success at settle updates
        // the detail fragment.
        ResultCode result = rep.getResult();
        LogUtil.log("protocol", "likeRoleRep result = " + result);
        if (result != ResultCode.OK) {
            CheckRoomNotExsit(rep.getMsg());
        } else {
            if (isSettlePhase()) {
                if (mFragmentMap == null || mFragmentMap.get(mCurPhasePosition) == null)
                    return;
                NewResultDetailFragment detailFragment = (NewResultDetailFragment) mFragmentMap.get(mCurPhasePosition).getFragmentManager()
                        .findFragmentByTag(NewResultDetailFragment.class.getSimpleName());
                detailFragment.notifyLikeUi(rep.getLikedUserId(), rep.getType());
            }
        }
    }

    public void notifySwitchFragment(int mCurPhase) {
        // Plays the stage effect, syncs side views, switches with animation, redraws progress and
        // marks earlier fragments as over; non-voice desk stages also open chat.
        updateMapBg(true, mCurPhase, true);
        LogUtil.log("protocol", "notifySwitchFragment mCurPhase = " + mCurPhasePosition);
        resetOtherView(mCurPhase);
        switchFragment(mCurPhase);
        updateReadyStatus();
        // Uses the live position field rather than the argument.
        for (int i = 0; i < mCurPhasePosition; i++) {
            BasePhaseFragment frag = mFragmentMap.get(i);
            if (frag != null) {
                frag.overStage = true;
            }
        }

        if (isDeskTalkPhase() && !isVoiceRoom()) {
            showGroupChatView(true);
        }
    }

    public void notifyMemberLeave(String uid) {
        // During play, desk stages pass the leave to the desk fragment and other stages mark it;
        // at leave or settle the member is removed. Voice rooms clear the leaver's voice-off
        // state.
        if (!isLeaveStatus() && !isSettlePhase()) {
            if (getCurrentPhaseType() == 4) {
                if (mFragmentMap.get(mCurPhasePosition) != null) {
                    ((NewVoiceDeskPhaseFragment) mFragmentMap.get(mCurPhasePosition)).leaveMember(uid);
                }
            } else {
                roleGroupPresenter.updateGroupMemberLeave(uid);
                if (isVoiceRoom()) {
                    // 离开房间时清除语音位置状态
                    CommonUtil.removeRoomVoiceTurnOff(uid, roomId);
                }

                //更新头像
                updataMemberHorlistData();

                //更新状态
                updateReadyStatus();
            }
        } else {
            //移除角色
            roleGroupPresenter.deleteGroupMember(uid);
            if (isVoiceRoom()) {
                // 离开房间时清除语音位置状态
                CommonUtil.removeRoomVoiceTurnOff(uid, roomId);
            }
            //更新头像
            updataMemberHorlistData();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on. The room id defaults to 0, which initRoomData treats as nothing to
        // load; the idle timer starts here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_dynamic_playing_room);
        Constants.sFlagOne = true;
        isInPage = true;
        roomId = getIntent().getIntExtra("room_id", 0);
        protoSendUtil = new NewProtoSendUtil(roomId);
        userId = CommonUtil.getUserId();
        initScreenStatusListen();
        // 启动挂机倒计时
        startHangUpCountDownTimer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.log("protocol", "onNewIntent");
    }

    @Override
    protected void onStart() {
        // Marks the screen visible again; onResume handles a deferred load.
        super.onStart();
        LogUtil.log("protocol", "GameRoomActivity onStart");
        isInPage = true;
    }

    @Override
    protected void onStop() {
        // Clears isInitRoom so the next initRoomData requests room info again.
        super.onStop();
        LogUtil.log("protocol", "GameRoomActivity onStop");
        isInPage = false;
        isInitRoom = false;
    }

    public void pauseMediaPlayerBgm() {
        // Without a player these do nothing.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void playMediaPlayerBgm() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onRoleSetPaintingSelectRole(String name, long userId) {
        // Only desk stages with a voice desk fragment receive the selection.
        if (getCurrentPhaseType() == 4 && mFragmentMap.get(mCurPhasePosition) != null) {
            if (mFragmentMap.get(mCurPhasePosition) instanceof NewVoiceDeskPhaseFragment) {
                ((NewVoiceDeskPhaseFragment) mFragmentMap.get(mCurPhasePosition)).onRoleSetPaintingSelectRole(name, userId);
            }
        }
    }

    public void quitRoom() {
        // At leave or settle, or when someone already left (living count not equal to total), it
        // exits directly; otherwise it asks with the exit dialog.
        LogUtil.log("protocol", "ready button mCurPhase = " + mCurPhasePosition);
        if (isLeaveStatus() || isSettlePhase()) {
            selfExitRoom();
            return;
        }

        if (roleGroupPresenter.getRealLivingMemberSize() != roleGroupPresenter.getRoleGroupSize()) {
            selfExitRoom();
        } else {
            roomDialogUtils.showExitDialog(scriptDetailModel, scriptId);
        }
    }

    @Override
    public void readyButtonCallback(int type) {
        // The progress type applies only in the intro stage.
        if (isIntroducePhase()) {
            mPlayRCB.showProgress(type);
        }
    }

    @Override
    public void onReconnectWebSocket() {
        if (!YokaApplication.getInstance().isSocketConnected()) {
            YokaApplication.getInstance().connectByMode();
        } else {
            onConnectedEvent();
        }
        try {
            if (SocketManager.getInstance() != null) {
                SocketManager.getInstance().addSocketListener(socketListener);
            }
        } catch (Exception e) {
            LogUtil.log("yunli", "socket error");
        }
    }

    @Override
    public void onResume() {
        // A load deferred while hidden ends in the refresh dialog.
        super.onResume();
        LogUtil.log("protocol", "GameRoomActivity onResume");
        if (isInitBackground) {
            showRefreshDialog(new Throwable());
        }
    }

    @Override
    protected void onDestroy() {
        // The vote countdown stops before super. npcHandler is nulled after its messages are
        // removed, so later calls find null. Shared presenters and preferences for this room are
        // cleared.
        stopCountDown();
        super.onDestroy();
        if (npcHandler != null) {
            npcHandler.removeMessages(0);
            npcHandler = null;
        }
        npcMsg.clear();
        npcMsg = null;
        clearTime();
        closePhaseAnimation();
        roleGroupPresenter.clear();
        roomPlayDataPresenter.clearData();
        mScreenStatusController.stopListen();
        NewGamePlayModePresenter.getInstance().clear();
        closeCountDownTimer();
        closeHangUpCountDownTimer();
        if (chatRoomPresenter != null) {
            chatRoomPresenter.clear();
        }
        GamePreferences.getInstance().removeKeys("room_voice_turn_off_" + roomId);
        GamePreferences.getInstance().resetNotificationFlags();
        roomDialogUtils.clearInstance();
        NewGroupChatView.chatIndex = 0;

        BlackListPresenter.getInstance().clear();
        NewChatRoomPresenter.getInstance().clearInstance();

        NewGamePlayModePresenter.getInstance().clear();

        DmScriptChecker.INSTANCE.setCurrentScript(null);
    }

    @Override
    public void onResultAnimationEnd() {
        if (NewGuideUtils.isLocalGuideStart(this, scriptId)) {
            startGameTruthGuide();
        }
    }

    public void onPhaseAnimationFinished() {
        // Guides start only after the stage animation ends.
        showGuide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClueReadEvent event) {
        if (managerClueView == null || managerClueView.getVisibility() != View.VISIBLE)
            return;
        ClueListModel.ClueListBean.ClueListItemBean bean = event.bean;
        if (bean == null) return;
        LogUtil.debug("" + notReadClueNum);
        // ACTION_READ and ACTION_MOVE mean a clue was read and lower the unread count. Only
        // ACTION_READ also updates the public tab. ACTION_PUBLIC, ACTION_COLLECT and
        // ACTION_CANCEL_COLLECT only set the public or collect tab markers.
        switch (event.action) {
            case ClueReadEvent.ACTION_READ:
                managerClueView.updateClueTabReadList(bean.areaId);
                notReadClueNum -= 1;
                if (bean.isPublic()) {
                    managerClueView.updatePublicTabReadList(false);
                }
                if (bean.selfClue) {
                    managerClueView.updateMyTabReadList();
                }
                if (bean.isCollect()) {
                    managerClueView.updateCollectTabReadList(false);
                }
                //道具
                if (bean.isProps()) {
                    managerClueView.updatePropsReadList(false);
                }
                break;
            case ClueReadEvent.ACTION_MOVE:
                managerClueView.updateClueTabReadList(bean.areaId);
                notReadClueNum -= 1;
                if (bean.isCollect()) {
                    managerClueView.updateCollectTabReadList(false);
                }
                if (bean.selfClue) {
                    managerClueView.updateMyTabReadList();
                }
                //道具
                if (bean.isProps()) {
                    managerClueView.updatePropsReadList(false);
                }
                break;
            case ClueReadEvent.ACTION_PUBLIC:
                managerClueView.updatePublicTabReadList(true);
                break;
            case ClueReadEvent.ACTION_COLLECT:
                managerClueView.updateCollectTabReadList(true);
                break;
            case ClueReadEvent.ACTION_CANCEL_COLLECT:
                managerClueView.updateCollectTabReadList(false);
        }
        // 然后重新修改线索未读数量
        if (notReadClueNum <= 0) {
            // E.g. a count of 1 read once drops to 0 and is then replaced by the view's own clue
            // count.
            notReadClueNum = managerClueView.getMyClueCount();
        }
    }

    public void readyButtonClick() {
        // The DM at settle or past settle advances locally to the next flow, or stays at the last;
        // otherwise the DM sends ready. Players ready in intro, vote then ready in vote, advance
        // at settle, and otherwise send ready once.
        if (DmScriptChecker.isLocalUserDm()) {
            if (isSettlePhase() || passSettle) {
                if (gameFlowModel == null) {
                    showRefreshDialog(new ProtocolFailureException());
                    return;
                }
                // E.g. with 7 flows, position 5 moves to 6 and position 6 stays at 6.
                int startPosition = (mCurPhasePosition < gameFlowModel.data.size() - 1 ? mCurPhasePosition + 1 : gameFlowModel.data.size() - 1);
                GameFlowModel.GameFlowItem currentPhaseItem = gameFlowModel.data.get(startPosition);
                roomStageNtf(currentPhaseItem.getFlowId(), currentPhaseItem.getFlowType());
            } else {
                sendReadyProtocal();
            }
        } else if (isIntroducePhase()) {
            sendReadyProtocal();
        } else if (isVotePhase()) {
            sendGameVoteData();
        } else if (isSettlePhase() || passSettle) {
            if (gameFlowModel == null) {
                showRefreshDialog(new ProtocolFailureException());
                return;
            }
            int startPosition = (mCurPhasePosition < gameFlowModel.data.size() - 1 ? mCurPhasePosition + 1 : gameFlowModel.data.size() - 1);
            GameFlowModel.GameFlowItem currentPhaseItem = gameFlowModel.data.get(startPosition);
            roomStageNtf(currentPhaseItem.getFlowId(), currentPhaseItem.getFlowType());
        } else {
            //已经点过准备不能再发
            if (mSelfModel != null && !mSelfModel.ready) {
                sendReadyProtocal();
            }
        }
    }

    @Override
    public void receiveGiftMsgNtf(ChatMsgNtf chatMessage) {
        // Message type 3 is handled as a gift message.
        if (chatMessage.getMessageType() == 3) {   //礼物
            addMessage(chatRoomPresenter.getMMessage(chatMessage));
        }
    }

    @Override
    public void receiveLive2dMsgNtf(VirtualTrackProto virtualTrackProto) {
        getRoleSetPaintingScene().onLive2dMessage(virtualTrackProto);
    }

    @Override
    public void receiveMsgNtf(ChatMsgNtf chatMessage) {
        // The local user's own messages and hidden ones are skipped.
        if (userId.equals(String.valueOf(chatMessage.getUserId())) || chatMessage.getIsHidden()) {
            return;
        }
        addMessage(chatRoomPresenter.getMMessage(chatMessage));
    }

    @Override
    public void refreshTextFragment() {
        if (groupChatView != null && groupChatView.isShowView()) {
            groupChatView.updateRecycleList();
        }
    }

    public void resetDeskRoom() {
        // Outside desk stages, a self group that is not the room id is moved back to the room and
        // the RTC channel follows.
        if (!mSelfModel.group_id.equals(String.valueOf(roomId)) && (getCurrentPhaseType() != 4)) {
            mSelfModel.group_id = String.valueOf(roomId);
            roomPlayDataPresenter.mSelfModel.group_id = String.valueOf(roomId);
            changeRoomIdForRtc(String.valueOf(roomId));
            roleGroupPresenter.resetDeskRoom(String.valueOf(roomId));
            updataMemberHorlistData();
        }
    }

    public void restartTime(int timeout) {
        // With noTimeLimit the countdown is hidden instead of restarted.
        if (!noTimeLimit) {
            showTimeZera();
            cancelTimer();
            initTimer(timeout);
            startTimer();
            cancelTimerOver();
        } else {
            hideTimeZera();
        }
    }

    @Override
    public void rightCallback(StageTitleModel stageTitleModel) {
        // The stage's theater id is kept for the next startSmallTheater.
        setRightActionState(stageTitleModel);
        theaterId = stageTitleModel.tid;
    }

    @Override
    public void roomInfoReq() {
        sendData(protoSendUtil.getRoomInfo());
    }

    @Override
    public void roomStageNtf(long flowId, int flowType) {
        selfCloseView();
        showChatView = true;
        // Checked before the position moves, so it refers to the stage being left.
        if (isDeskTalkPhase()) {
            for (BasePhaseFragment fragment : mFragmentMap.values()) {
                if (fragment instanceof NewVoiceDeskPhaseFragment) {
                    ((NewVoiceDeskPhaseFragment) fragment).exitPrivateRoom();
                }
            }
        }
        pauseBgmMusic();
        initCurrentPhasePosition(flowId);
        this.currentFlowId = flowId;
        mRollBackFlowId = flowId;

        if (!passSettle) {
            // passSettle only turns on here; once set it stays set.
            passSettle = flowType == 6;
        }
        if (passSettle) {
            mPlayRCT.setSingleExitRoom(true);
            if (NewGuideUtils.isLocalGuideStart(getApplicationContext(), scriptId)) {
                DoBestUtils.newBieGuestRecord("newnine2_click", "玩家进入第9步时，点击查看真相按钮");
            }
        }
        currentFlowType = flowType;

        LogUtil.debug("protocol", "roomStageNtf flowId = " + flowId + ",mCurPhase = " + mCurPhasePosition);
        roomPlayDataPresenter.mCurPhase = mCurPhasePosition;
        roleGroupPresenter.clearAllReadyStatus();
        mPlayRCB.hideBackBtn();
        if (singleDynamicGame || moreSkipFlow) {
            mRoomPresenter.getGameFLowList(scriptId);
            mRoomPresenter.getGameProperty(roomId);
        } else {
            initReadyStatus(mCurPhasePosition);
            notifySwitchFragment(mCurPhasePosition);
        }
    }

    @Override
    public void selfCloseView() {
        if (npcHandler != null) {
            npcHandler.removeMessages(0);
        }
        if (npcMsg.size() > 0) {
            for (int i = 0; i < npcMsg.size(); i++) {
                addMessage(npcMsg.get(i));
            }
        }
        npcMsg.clear();
        showChatView = false;
    }

    @Override
    public void selfExitRoom() {
        isSelfQuit = true;
        exitRoom(null);
    }

    @Override
    public void sendChatMessage(NewMMessage message) {
        sendData(protoSendUtil.getChatMessage(message));
    }

    @Override
    public void sendClueChatMessage(NewMMessage message) {
        sendData(protoSendUtil.getClueChatMessage(message));
    }

    @SuppressLint("CheckResult")
    public void sendGameVoteData() {
        // A null result from vote() means nothing to send. A success marks the vote and sends
        // ready; the live fragment is cast without a check.
        if (!isVotePhase()) {
            return;
        }
        DynamicVotePhaseFragment vote = (DynamicVotePhaseFragment) mFragmentMap.get(mCurPhasePosition);

        Observable<BaseModel> observable = vote.vote();
        if (observable == null) {
            return;
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) throws Exception {
                        if (baseModel.code == 1000) {
                            vote.setHadVote(true);
                            sendReadyProtocal();
                        } else {
                            ToastUtil.showMessageToast(baseModel.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void sendGroupSelectReq(String groupName) {
        sendData(protoSendUtil.getGroupSelectReq(groupName));
    }

    @Override
    public void sendHeartData() {
        super.sendHeartData();
        if (gameFlowModel != null && gameFlowModel.data != null) {
            if (getCurrentPhaseType() == 6) {
                passSettle = true;
            }
            if (!passSettle) {
                checkStage();
            }
            return;
        }
        checkStage();
    }

    public void sendLikeRoleReq(long roleId) {
        sendData(protoSendUtil.getLikeRoleReq(roleId));
    }

    @Override
    public void sendReadyProtocal() {
        // Readies the live position, not the viewed one.
        closeCountDownTimer();
        if (gameFlowModel != null) {
            GameFlowModel.GameFlowItem currentPhaseItem = gameFlowModel.data.get(mCurPhasePosition);
            sendData(protoSendUtil.getReadyProtocal(currentPhaseItem.getFlowId(), currentPhaseItem.getFlowType()));
        }
    }

    @Override
    public void sendVote(int drawID, int groupID) {
        mRoomPresenter.vote(drawID, groupID);
    }

    public void setActionPointVisible() {
        // The DM never sees action points.
        if (DmScriptChecker.isLocalUserDm()) {
            tv_clue_action_point.setVisibility(View.GONE);
        } else {
            tv_clue_action_point.setVisibility(View.VISIBLE);
        }
    }

    public void setDataAndPlayBgm(String bgmUrl) {
        // Stop and reset return the player to idle, because MediaPlayer accepts a data source only
        // there; onPrepared starts playback.
        if (!TextUtils.isEmpty(bgmUrl)) {
            try {
                stopMediaPlayerBgm();
                if (mediaPlayer != null) {
                    mediaPlayer.setDataSource(bgmUrl);
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUnReadMessageTipVisable(boolean visible) {
        if (mPlayRCB != null) {
            if (groupChatView != null) {
                //聊天界面打开时不显示未读提示
                if (groupChatView.isShowView()) {
                    mPlayRCB.setUnreadMessageTipVisible(false);
                } else {
                    mPlayRCB.setUnreadMessageTipVisible(visible);
                }
            } else {
                mPlayRCB.setUnreadMessageTipVisible(visible);
            }
        }
    }

    public void showDmExitRoomDialog() {
        // Shows the room helper's dialog with the DM-exit text.
        roomDialogUtils.showDialog(getString(R.string.dm_exit_room_and_room_disband));
    }

    public void showDeleteRoomDialog() {
        roomDialogUtils.showDialog(getString(R.string.room_is_delete));
    }

    public void showGiveScoreDialog() {
        // Only players who have not played, in non-test scripts, get the popup. An empty comment
        // with score 0 skips the submission; a score of 4 sends 8 and sets the gift tip because 4
        // > 3. All other paths finish through commitScoreAndCommentSuccess(false).
        NewRoleGroupModel groupMemberModel = roleGroupPresenter.getGroupMemberModel(CommonUtil.getLocalUserId());
        if (groupMemberModel != null && !groupMemberModel.is_played) {
            if (roomPlayDataPresenter.is_test == 0) {
                new NewGiveScriptScorePopupWindow(this, true, 0, true, (comment, score, anonymousFlag) -> {
                    if (TextUtils.isEmpty(comment) && score == 0) {
                        commitScoreAndCommentSuccess(false);
                    } else {
                        isNeedShowSendGiftToAuthorTipDialog = score > 3;
                        mRoomPresenter.evaluate(comment, roomPlayDataPresenter.script_id, score * 2, anonymousFlag == 1);
                    }
                }).showAtLocation(mPlayRCB, Gravity.BOTTOM, 0, 0);
            } else {
                commitScoreAndCommentSuccess(false);
            }
        } else {
            commitScoreAndCommentSuccess(false);
        }
    }

    public void showGroupChatView(boolean scrollToBottom) {
        // Closes the other panels first. The panel is built once and later only reloads its list.
        hideManagerClueView();
        hideNoteBookView();
        hideGroupChatView();
        hideEvaFragment();
        if (groupChatView == null) {
            groupChatView = new NewGroupChatView(this);
            groupChatView.setGroupChatInterface(this);
            rl_container.addView(groupChatView);
        } else {
            groupChatView.updateChatList();
        }
        groupChatView.showView();
        groupChatView.setVisibility(View.VISIBLE);
        setUnReadMessageTipVisable(false);
        groupChatView.hideRoleView();
        groupChatView.hideClueSelectView();
        mPlayRCB.setChatViewState(true);
        if (scrollToBottom) {
            groupChatView.scrollToBottom();
        }
    }

    public void showManagerClueView() {
        // Needs a room id in the play data presenter; the view is built once with the local role
        // id.
        if (roomPlayDataPresenter.room_id == 0) {
            return;
        }
        hideGroupChatView();
        hideManagerClueView();
        hideNoteBookView();
        hideEvaFragment();
        if (managerClueView == null) {
            managerClueView = new NewClueManagerView(this, roomId, scriptId,
                    roleGroupPresenter.getGroupMemberModel(CommonUtil.getLocalUserId()).roleid);
            managerClueView.setListener(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rl_container.addView(managerClueView, params);
        }
        mPlayRCB.setClueManagerOpenState(true);
        mPlayRCB.setUnreadClueMessageTipVisible(notReadClueNum > 0);
        // During the guide, closing the clue view leads to the end guide and showing a tab to the
        // manage guide; closing also refreshes the tip.
        managerClueView.initData(this, new NewClueManagerView.ClueTabDataInitedGuideListener() {
            @Override
            public void onClueClose() {
                if (NewGuideUtils.isLocalGuideStart(DynamicBaseNewGamePlayActivity.this, scriptId)) {
                    DoBestUtils.newBieGuestRecord("newseven10_click", "玩家进入第7步时，点击关闭按钮");
                    startEndClueFlowGuide();
                }
                mPlayRCB.setUnreadClueMessageTipVisible(notReadClueNum > 0);
            }

            @Override
            public void onClueTabShowed(View view) {
                if (NewGuideUtils.isLocalGuideStart(DynamicBaseNewGamePlayActivity.this, scriptId)) {
                    startManageClueInfoGuide(view);
                }
            }
        });
        managerClueView.setVisibility(View.VISIBLE);
    }

    public void showNoteBookView() {
        // Same gate as the clue manager; the notebook is built once and refreshed on later opens.
        if (roomPlayDataPresenter.room_id == 0) {
            return;
        }
        hideGroupChatView();
        hideManagerClueView();
        hideNoteBookView();
        hideEvaFragment();
        if (noteBookView == null) {
            noteBookView = new NoteBookView(this, roomId, scriptId);
            noteBookView.setOnCloseListener(new NoteBookView.OnCloseListener() {
                @Override
                public void close() {
                    hideNoteBookView();
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rl_container.addView(noteBookView, params);
        } else {
            noteBookView.updateDate();
        }
        noteBookView.setVisibility(View.VISIBLE);
        startGameCloseNotesGuid();
    }

    public void showPopBtnView(String title, String content) {
        // The tag check keeps one popup fragment on the back stack, and hideRelationShipView pops
        // it.
        fragment = NewPersonManagerFragment.newInstance(title, content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideRelationShipView();
            }
        });
        //已经显示时不再重复添加
        if (getSupportFragmentManager().findFragmentByTag("NewPersonManagerFragment") != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().addToBackStack("NewPersonManagerFragment")
                .add(rl_container.getId(), fragment, "NewPersonManagerFragment").commitAllowingStateLoss();
    }

    @Override
    public void showRefreshDialog(Throwable throwable) {
        // Clears isInitRoom so a retry requests room info again; the dialog shows only while the
        // activity is alive.
        HideProgress();
        isInitRoom = false;
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            roomDialogUtils.showRefreshDialog();
        }
    }

    public void showTimeZera() {
        mTimeTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVoteReadyStatus() {
        if (getCurrentPhaseType() == 3) {
            mPlayRCB.showProgress(9);
        }
    }

    @Override
    public void stageError() {
        isInitRoom = false;
        initRoomData();
    }

    public void startTimer() {
        if (mTimer != null) {
            mTimer.start();
        }
    }

    /**
     * Subclasses supply the desk stage fragment, the all-data-ready hook and the disband handling.
     */
    protected abstract BasePhaseFragment getDeskTalkPhase(long flowId);

    protected abstract void initRoomAllDataReady();

    protected abstract void disbandRoom(int gameResult);

    protected void updateReceiveMsg() {
        // Overridable hook; the default shows the unread tip.
        setUnReadMessageTipVisable(true);
    }


    @Override
    public void startVoteNtf(StartVoteNtf voteNtf) {
        // The server's vote start opens the vote dialog for other members.
        showVoteDialog(String.valueOf(voteNtf.getUserId()), voteNtf.getVoteType(), voteNtf.getVoteContent());
    }

    @Override
    public void getMySelfClueList() {
    }


    public void stopCountDown() {
        // Reads the field once so the check and the dispose use the same subscription.
        Disposable disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void stopMediaPlayerBgm() {
        // Stops and resets but keeps the player, unlike closeMediaPlayerBgm.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }


    public void switchFragment(int index) {
        // The one-argument form always animates.
        switchFragment(index, true);
    }

    @Override
    public void updateTopMemberHorizontal(NewDeskTalkModel data) {
        // The desk data refreshes RTC, the strip and the painting roles.
        List<NewRoleGroupModel> itemList = data.data;
        updateTopMemberRtc(itemList);
        memberHorListAdapter.updateGroupData(itemList);
        getRoleSetPaintingScene().updateRoles(itemList, false);
    }

    public void updateTopMemberRtc(List<NewRoleGroupModel> itemList) {

    }

    @Override
    public void onBackPressed() {
    }

    public void clickDialogVoiceControl(NewRoleGroupModel model, boolean isVoiceOn) {
    }


    public void changeRoomForRtc(String roomId) {
    }

    public void destoryRtcEngine() {
    }

    /*倒计时结束10秒后重新拉取房间数据*/
    public void timeOverCountDown() {
        mTimerOver = new CountDownTimer(10000, 1000) {
            @Override
            public void onFinish() {
                // The reload requests room info only when isInitRoom was cleared beforehand.
                initRoomData();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        mTimerOver.start();
    }

    /*语音中*/
    public void turnVoiceStatus(boolean isMuted, int pos) {
        // Marks the mute state for the member at pos.
        memberHorListAdapter.turnVoiceStatus(horizon_list, isMuted, pos);
    }

    /*更新音浪*/
    public void updateMemberMicSoundStatus(String userId, NewRoleGroupModel roomLeftMember) {
        if (roomLeftMember != null && memberHorListAdapter != null && horizon_list != null) {
            memberHorListAdapter.updateMemberMicSoundStatus(horizon_list, userId, roomLeftMember);
        }
    }

    /*更新说话没说话*/
    public void updateMicStatus(String userId, NewRoleGroupModel roomLeftMember) {
        if (roomLeftMember != null && memberHorListAdapter != null && horizon_list != null) {
            memberHorListAdapter.updateMicStatus(horizon_list, userId, roomLeftMember);
        }
    }


    public void onClickSoundBtn(boolean isPlayingSound) {
    }

    @Override
    public void userReadyNtf(ReadyStatusNtf data) {
        // Notices for other flows are ignored. Intro marks the member, moves to the next
        // introducer and shows 8 for the local user. Desk and other stages mark and redraw; in the
        // vote stage, the local user sees the voted state and the DM sees progress.
        if (data.getFlowId() != currentFlowId) {
            return;
        }
        String userId = String.valueOf(data.getUserId());
        memberHorListAdapter.updateIntroducingUserId("");
        if (isIntroducePhase()) {
            roleGroupPresenter.updateReadyStatus(userId);
            //查询数据
            updataMemberHorlistData();
            //显示下一个介绍的角色
            if (mFragmentMap.get(mCurPhasePosition) != null && mFragmentMap.get(mCurPhasePosition) instanceof NewIntroduceFragment) {
                NewIntroduceFragment fragment = (NewIntroduceFragment) mFragmentMap.get(mCurPhasePosition);
                fragment.showNextRoleView(data.getNextRole());
                memberHorListAdapter.updateIntroducingUserId(fragment.getCurrentRoleUserId());
            }
            if (CommonUtil.getUserId().equals(String.valueOf(data.getUserId()))) {
                mPlayRCB.showProgress(8);
            }
        } else if (isDeskTalkPhase()) {
            roleGroupPresenter.updateReadyStatus(userId);
            memberHorListAdapter.updateUserReady(userId);
            updateReadyStatus();
        } else {
            roleGroupPresenter.updateReadyStatus(userId);
            updataMemberHorlistData();
            if (isVotePhase()) {
                if (CommonUtil.getUserId().equals(userId)) {
                    showVoteReadyStatus();
                } else if (DmScriptChecker.isLocalUserDm()) {
                    updateReadyStatus();
                }
            } else {
                updateReadyStatus();
            }
        }
    }

    @Override
    public void viewClueNtf(ViewClueNtf data) {
        // Other users' clue views are reposted on EventBus once script detail has loaded.
        ViewClueInfo otherBlweInt = data.getClueInfo();
        if (!String.valueOf(otherBlweInt.getUserId()).equals(userId)) {
            if (scriptDetailModel != null && scriptDetailModel.data != null) {
                EventBus.getDefault().post(otherBlweInt);
            }
        }
    }


    @Override
    public void voteClick(HashMap<Long, ArrayList<Long>> voteMap) {
        // The live fragment is cast without a check. E.g. 5 questions with 3 answered show a tip
        // with 2 and disable voting; an equal count enables it.
        if (isVotePhase()) {
            DynamicVotePhaseFragment fragment = (DynamicVotePhaseFragment) mFragmentMap.get(mCurPhasePosition);
            if (fragment.hadVote()) {
                return;
            }
            int nowSelect = voteMap.size();
            int needSelect = fragment.getTotalQuestionCount();
            int diff = needSelect - nowSelect;
            if (diff == 0) {
                mPlayRCB.setVoteText(getString(R.string.scrpit_button_vote));
                mPlayRCB.setVoteEnable(true);
            } else {
                String tip = StringUtils.getString(R.string.format_some_vote_not_select, diff);
                mPlayRCB.setVoteText(tip);
                mPlayRCB.setVoteEnable(false);
            }
        }
    }


    @Override
    public void timeCallback(int restTime) {
        // Applies only while the live stage is viewed. The tag stores the countdown's visibility
        // for later restores.
        if (currentFlowId != mRollBackFlowId) {
            return;
        }
        if (restTime > 0) {
            showTimeZera();
            restartTime(restTime);
        } else {
            hideTimeZera();
        }
        mTimeTV.setTag(R.id.dynamic_game_play_countdown_is_show, restTime > 0);
    }


    @Override
    public void voteResNtf(VoteResNtf resultCode) {
        // Ignored after exit. A next-stage result waits for the server's stage notice, another OK
        // result disbands, and an error shows its message.
        if (isRoomExit) {
            return;
        }
        if (resultCode.getResultCode() == ResultCode.OK) {
            if (resultCode.getGameResult() == 0) {
                LogUtil.d("Rowan", "投票进入下一阶段 (服务器会下发，下个阶段通知)");
            } else {
                disbandRoom(1);
            }
        } else {
            CommonAlertDialog commonDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                    .setTitleVisible(true)
                    .setTitle(getString(R.string.dialog_title_hint))
                    .setMessage(resultCode.getErrorMsg())
                    .setPositiveText2(getString(R.string.i_know_it))
                    .setPositiveClickListener((dialog, which) -> dialog.dismiss())
                    .create();
            commonDialog.show();
        }
    }

    /*切换fragment*/
    public void switchFragment(int index, boolean showAnimation) {
        // With animation, it resets the desk room and, for non-map scripts only, builds the phase
        // animation from the previous flow name (or the first-part text) to the live flow; its end
        // plays BGM and the theater. It does not call showFragment on this path. Without
        // animation, the fragment shows directly.
        LogUtil.d("protocol", "switchFragment position = " + index + ",isInPage = " + isInPage);
        BasePhaseFragment fragment = mFragmentMap.get(index);
        if (null == fragment) {//fragment未创建,初始化一个
            initFragment(index, gameFlowModel.data.get(index).getFlowId(), gameFlowModel.data.get(index).getFlowType());
        }
        if (showAnimation) {
            resetDeskRoom();
            closeAllDialog();
            GameFlowModel.GameFlowItem item = gameFlowModel.data.get(mCurPhasePosition);
            String title;
            // Position 0 has no previous flow, so the fixed opening text is used.
            if (mCurPhasePosition == 0) {
                title = getString(R.string.phase_animation_part1_1);
            } else {
                title = gameFlowModel.data.get(mCurPhasePosition - 1).getFlowName();
            }
            if (scriptDetailModel != null && scriptDetailModel.data != null && !scriptDetailModel.data.isMapScript()) {
                gamePhaseAnimation = GamePhaseAnimation.getInstance(this);
                gamePhaseAnimation.create(title, item.getFlowName());
                gamePhaseAnimation.setOnAnimationListener(() -> {
                    if (getCurrentPhaseType() == 2) {
                        EventBus.getDefault().post(new NewModeClueModel());
                    }
                    HideProgress();
                    onPhaseAnimationFinished();
                    //播放该阶段音乐
                    playBgm(index);

                    /*开始小剧场*/
                    startSmallTheater();

                });
            }
        } else {
            showFragment(index);
        }
    }

    private void closeAllDialog() {
    }

    private void initDialog(SearchAreaClueModel.ClueDetailModel model) {
        // Unlike the indexed version, dismissal refreshes every search fragment in the map.
        NewPropsDetailDialog dialog = new NewPropsDetailDialog();
        dialog.setData(model);
        dialog.setOnDismissListener(dialogInterface -> {
            for (BasePhaseFragment baseFragment : mFragmentMap.values()) {
                if (baseFragment instanceof NewSearchPhaseFragment) {
                    NewSearchPhaseFragment fragment = ((NewSearchPhaseFragment) baseFragment);
                    if (fragment != null) {
                        fragment.getClueAreaList();//关闭dialog弹窗后重新加载搜证区域
                    }
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartSmallTheaterEvent event) {
        SearchAreaClueModel.ClueDetailModel clueDetailModel = event.mClueDetailModel;
        if (clueDetailModel == null) {
            return;
        }
        theaterId = clueDetailModel.tid;
        stopSmallTheater();
        if (theaterId <= 0) {//没有小剧场时不处理
            return;
        }
        if (mWebViewScene == null) {
            initWebViewScene();
        }
        //播放小剧场,关闭后弹出线索详情
        flWebView.setVisibility(View.VISIBLE);
        mWebViewScene.loadGameWithCallback(theaterId, new ScriptWebViewScene.WebViewCloseCallback() {
            @Override
            public void webViewClose() {
                initDialog(clueDetailModel);
            }
        });
        // Cleared so startSmallTheater does not replay this theater.
        theaterId = 0;
    }
}
