package com.milelia.murdermystery.module.multiroom.base;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.syritec.general.click.ClickThrottler;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.http.ChatPresenter;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.k5.ProtocolFailureException;
import com.milelia.murdermystery.friend.presenter.FriendApplyPresenter;
import com.milelia.murdermystery.module.multiroom.adapter.GamePropertyAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewVoteAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.PopBtnAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.SlideCtrlAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.FlowLabelModel;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.RoomInfoModel;
import com.milelia.murdermystery.module.multiroom.presenter.INewGamePlayingProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomDialogInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.module.multiroom.utils.NewRoomDialogUtils;
import com.milelia.murdermystery.module.multiroom.utils.StageReadyChangeCallback;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.view.NewGroupChatView;
import com.milelia.murdermystery.module.multiroom.view.NewOnClueClickListener;
import com.milelia.murdermystery.module.multiroom.view.NoteBookView;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonBottomLayout;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonTitleLayout;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.module.room.view.IEvaluaListener;
import com.milelia.murdermystery.module.user.model.GamePropertyModel;
import com.milelia.murdermystery.scene.RoleSetPaintingScene;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base screen for a multi-room play session. It builds the shared views, runs the stage
 * countdown and loads room and role data. Many data fields stay at their defaults until
 * initRoomInfoData runs.
 */
public abstract class DynamicBaseNewGamePlayActivity extends DynamicAbsWebSocketFragmentActivity
        implements SuccessListener, NewOnClueClickListener, NewChangeRoomInterface
        , NewRoomDialogInterface, ActivityFinisher
        , INewGamePlayingProtoInterface,
        NewGroupChatView.GroupChatInterface,
        NewChatRoomPresenter.ReadTipListener,
        IEvaluaListener, StageTitleViewCallback,
        StageReadyChangeCallback, NewVoteAdapter.VoteItemClick,
        RoleSetPaintingScene.Live2dListener
{
    private RecyclerView horizon_list;

    private NewRoomDialogUtils roomDialogUtils;
    public NewChatRoomPresenter chatRoomPresenter;
    private RecyclerView rv_ctrl;
    private RecyclerView rv_pop_btn;
    private SlideCtrlAdapter slideAdapter;
    private PopBtnAdapter rvPopAdapter;
    private ImageView iv_ctrl_btn;

    private ConstraintLayout ll_layout;
    private ImageView ivClose;
    private ImageView ivRule;
    private Group groupStage;
    private RelativeLayout rl_container;
    private RelativeLayout rlPlayingContainer;
    public RoomNewCommonBottomLayout mPlayRCB;
    public RoomNewCommonTitleLayout mPlayRCT;
    private FrameLayout flMap;

    public Map<Integer, BasePhaseFragment> mFragmentMap;
    public int playerNum;
    private int notReadClueNum = 0;

    private TextView mTimeTV;
    private CountDownTimer mTimer;
    public int scriptId;

    public String userId;
    public NewRoleGroupModel mSelfModel;
    private NewScriptDetailModel scriptDetailModel;
    private List<Integer> sceneList = new ArrayList<>();

    private MultiRoomPresenter mRoomPresenter;
    private FriendApplyPresenter friendPresenter;

    private ChatPresenter chatPresenter;
    private boolean isInitBackground = false;
    private boolean isUserPresentbyOpenLockScreen = false;

    private TextView tv_stage;
    private View mBgStageView;

    protected TextView tv_single_name;
    protected ImageView iv_single_avatar;
    private RecyclerView rv_property;
    private List<GamePropertyModel.Data> propertyList = new ArrayList<>();
    private GamePropertyAdapter gamePropertyAdapter;
    protected boolean singleDynamicGame;

    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    public NewRoleGroupPresenter roleGroupPresenter;

    private GameFlowModel gameFlowModel;
    /**
     * -1 until room info arrives. After that it holds the flow id to roll back to.
     */
    private long mRollBackFlowId = -1L;

    private int currentFlowType = -1;
    private NoteBookView noteBookView;
    protected boolean passSettle;
    public boolean isInPage;
    private TextView tv_clue_action_point;

    private boolean noTimeLimit;

    private boolean moreSkipFlow;

    private FrameLayout mFlRoleSetpaint;
    private FrameLayout flSvga, flWebView;
    private MediaPlayer mediaPlayer;
    private boolean showCtrl;

    public void initView() {
        flMap = findViewById(R.id.fl_map);
        mFlRoleSetpaint = findViewById(R.id.fl_role_setpaint);
        tv_clue_action_point = findViewById(R.id.tv_clue_action_point);
        rv_ctrl = findViewById(R.id.rv_ctrl);
        rv_ctrl.setLayoutManager(new LinearLayoutManager(this));
        rv_ctrl.setHasFixedSize(true);
        slideAdapter = new SlideCtrlAdapter(this, null, new SlideCtrlAdapter.OnStageClickListener() {
            @Override
            public void click(int index, boolean isVote) {
                // Without flow data the index cannot be resolved, so the user is offered a refresh
                // instead of risking an index lookup on a null model.
                if (gameFlowModel == null) {
                    showRefreshDialog(new ProtocolFailureException());
                    return;
                }
                if (scriptDetailModel != null && scriptDetailModel.data != null && scriptDetailModel.data.isMapScript()) {
                    updateMapBg(isVote, index, false);
                }

                // Remembers the browsed flow so a later return can roll back to it. The title and
                // fragment follow the clicked entry.
                mRollBackFlowId = gameFlowModel.data.get(index).getFlowId();
                updateStageTitle(gameFlowModel.data.get(index).getFlowName());
                switchFragment(index, false);
                // Viewing the current phase hides the back button and refreshes the desk. Any
                // other phase is history, so the back button is shown to return.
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
        // showCtrl, the list visibility and the button's selected state always change together, so
        // other code can test showCtrl alone.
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
                ivClose.setVisibility(View.GONE);
                groupStage.setVisibility(View.GONE);
                // A missing tag means no countdown state was recorded, and the timer view is left
                // as it is.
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
                    // Only stage type 2 shows the action point with 10 dp side padding. Every
                    // other type hides it and clears its padding and background.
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
                // Closing goes through the toggle button rather than hiding the list directly, so
                // showCtrl and the button's selected state stay in step.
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
        // currentFlowType is read when the button is clicked, so a click before room info arrives
        // passes -1.
        ClickThrottler.setClickListener(ivRule, v -> showRuleDialog(currentFlowType, true));
    }

    public void initTimer(int seconds) {
        // The countdown ticks once per second. The seconds argument is multiplied as an int before
        // it becomes the timer's long duration.
        mTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as zero-padded mm:ss. For example, 125000 ms gives
                // 125 s, which is 2 min 5 s and shows "02:05". Minutes are never capped, so 6000 s
                // shows "100:00".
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
                // The last onTick is not guaranteed to land on zero, so the display is forced to
                // "00:00" before the timers are cancelled and the time-over handling runs.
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
        mFragmentMap = new HashMap<>();
        // These presenters come from getInstance and are shared. This screen registers itself as
        // their listener.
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
        // An existing chat presenter is reused, so calling initData again does not create a second
        // one.
        if (chatPresenter == null) {
            chatPresenter = new ChatPresenter(this);
        }
        chatPresenter.loadMyFriends(1);

    }

    @Override
    public void initReadyStatus(int status) {
        // A leaving player gets progress state 4 and nothing else. Phase type 3 gets state 5.
        // Other phases leave the progress untouched.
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
        LogUtil.log("yunli", "initRoomData isInitRoom = " + isInitRoom + ",roomId = " + roomId);
        // While the page is not shown, the load is only flagged through isInitBackground, and
        // nothing is requested.
        if (!isInPage) {
            isInitBackground = true;
            return;
        }
        isInitBackground = false;
        // isInitRoom makes the room info request happen once. A roomId of 0 never triggers it.
        if (!isInitRoom && roomId != 0) {
            isInitRoom = true;
            LogUtil.log("yunli", "real start initRoomData");
            mRoomPresenter.getRoomInfo(roomId, new ProtocolFailureException());

            mRoomPresenter.reportStatus(0);
        }

    }

    public void initRoomInfoData(RoomInfoModel roomInfoModel) {
        // A null model or null data is ignored without any feedback.
        if (roomInfoModel != null && roomInfoModel.data != null) {
            noTimeLimit = roomInfoModel.data.noTimeLimit;
            scriptId = roomInfoModel.data.scriptId;
            playerNum = roomInfoModel.data.roleNum;
            // The rollback target starts at the current flow, so the first rollback returns to
            // where the room already is.
            mRollBackFlowId = currentFlowId = roomInfoModel.data.flowId;
            // passSettle is true only for flow type 6.
            passSettle = roomInfoModel.data.flowType == 6;
            currentFlowType = roomInfoModel.data.flowType;
            singleDynamicGame = roomInfoModel.data.solo;
            moreSkipFlow = roomInfoModel.data.moreSkipFlow;
            notReadClueNum = roomInfoModel.data.notReadClueNum;
            // While isUserPresentbyOpenLockScreen is set, the cached member list is kept and not
            // replaced from this response.
            if (!isUserPresentbyOpenLockScreen) {
                roleGroupPresenter.setRoleGroupList(roomInfoModel.data.member, roomId);
            }

            mSelfModel = roleGroupPresenter.getGroupMemberModel(userId);
            // Without the user's own member entry nothing below can be set up. The fields assigned
            // above are kept, but scenes, play data and script detail are skipped.
            if (mSelfModel == null) {
                showRefreshDialog(new ProtocolFailureException());
                return;
            }
            roomPlayDataPresenter.mSelfModel = mSelfModel;
            sceneList.clear();
            // scene_info is a comma list, so "1,3" becomes [1, 3]. Without it the list is just
            // [1]. The split result replaces the list object that was cleared above.
            if (mSelfModel.scene_info != null) {
                sceneList = CommonUtil.toIntegerList(Arrays.asList(mSelfModel.scene_info.split(",")));
            } else {
                sceneList.add(1);
            }
            roomPlayDataPresenter.room_id = roomId;
            roomPlayDataPresenter.script_id = scriptId;
            roomPlayDataPresenter.player_num = playerNum;

            LogUtil.log("yunli", "initRoomMemberData");

            // Script detail is requested only when a nonzero script id came with the room.
            if (scriptId != 0) {
                mRoomPresenter.getScriptDetail(scriptId, new ProtocolFailureException());
            }

            if (singleDynamicGame) {
                // The solo views are wired once, guarded by iv_single_avatar being null. The game
                // properties below are fetched again on every call.
                if (iv_single_avatar == null) {
                    iv_single_avatar = findViewById(R.id.iv_single_avatar);
                    tv_single_name = findViewById(R.id.tv_single_name);
                    tv_single_name.setVisibility(View.VISIBLE);
                    rv_property = findViewById(R.id.rv_property);
                    iv_single_avatar.setVisibility(View.VISIBLE);
                    iv_single_avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The lookup uses CommonUtil.getUserId(), not the userId field, and
                            // shows nothing if no member matches.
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
                    // INVISIBLE rather than GONE, so the horizontal list keeps its layout space in
                    // solo games.
                    horizon_list.setVisibility(View.INVISIBLE);
                }
                mRoomPresenter.getGameProperty(roomId);
            }

            if (mPlayRCB != null) {
                // The unread clue tip appears only for a positive count. The bottom layout may not
                // exist yet, so it is checked for null first.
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
        // Pops whatever fragment transaction is on top of the back stack.
        getSupportFragmentManager().popBackStack();
    }


}
