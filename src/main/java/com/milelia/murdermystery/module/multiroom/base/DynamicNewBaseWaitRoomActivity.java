/*
 * Runs the waiting room of a multiplayer script game. It checks the login, loads room and script
 * details over HTTP, keeps member and role state in presenters obtained through getInstance, and
 * reacts to room-socket notices for joins, exits, kicks, readiness, role picks and role swaps.
 * RequestSuccess is the single entry for HTTP results and routes each model by type. A
 * RoomInfoModel triggers the script-detail request, and that result is passed to the subclass hook
 * updateScriptDataView, optionally after a map-package download and unzip. The heartbeat check or
 * a stage notice with a running flow hands control to the subclass's game-play launch.
 */
package com.milelia.murdermystery.module.multiroom.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.download.DownloadManager;
import com.syritec.common.model.BaseModel;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.FileUtils2;
import com.syritec.common.utils.StringUtil;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.common.widgets.dialog.CommonAlertDialog.AlertBuilder;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.im.cache.FriendCache;
import com.milelia.murdermystery.chat.http.ChatPresenter;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.client.engine.CommonEngine;
import com.milelia.murdermystery.client.engine.factory.EngineFactory;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.dialog.ConfirmClickListener;
import com.milelia.murdermystery.dialog.CreateRoomDialog;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.DialogManager;
import com.milelia.murdermystery.dialog.DissolveRoomDialog;
import com.milelia.murdermystery.dialog.ExitRoomDialog;
import com.milelia.murdermystery.dialog.PasswordRoomInviteDialog;
import com.milelia.murdermystery.dialog.JumpWarnToNewJoinUserDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.dialog.MessageDialog;
import com.milelia.murdermystery.dialog.RefreshDialog;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.friend.model.AddFriendModel;
import com.milelia.murdermystery.friend.model.BlackListModel;
import com.milelia.murdermystery.friend.model.DelFriendModel;
import com.milelia.murdermystery.friend.presenter.FriendApplyPresenter;
import com.milelia.murdermystery.model.eventbus.user.LoginTokenExpiredNotify;
import com.milelia.murdermystery.module.multiroom.activity.NewInviteFriendListActivity;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.activity.ScriptGameI18nExt;
import com.milelia.murdermystery.module.multiroom.adapter.NewMemberHorListAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewRoleInfoAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.GiftEditNumPopupWindow;
import com.milelia.murdermystery.module.multiroom.dialog.GiftPannelDialog;
import com.milelia.murdermystery.module.multiroom.dialog.InviteRoomPopupWindow;
import com.milelia.murdermystery.module.multiroom.model.CheckGameFlow;
import com.milelia.murdermystery.module.multiroom.model.NewGroupMemberModel;
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleInfoModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.RoomInfoModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.RefreshWaitEvent;
import com.milelia.murdermystery.module.multiroom.presenter.INewBaseWaitProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewGamePlayModePresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewMemberPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRolePresenter;
import com.milelia.murdermystery.module.multiroom.utils.NewProtoSendUtil;
import com.milelia.murdermystery.module.multiroom.view.RoleSelectionIntentionDialog;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineManager;
import com.milelia.murdermystery.module.room.model.DelRoomModel;
import com.milelia.murdermystery.module.room.model.ExitRoomModel;
import com.milelia.murdermystery.module.room.model.GameStartResultModel;
import com.milelia.murdermystery.module.room.model.RoomMemberDetailModel;
import com.milelia.murdermystery.module.room.model.ScriptDetailModel;
import com.milelia.murdermystery.module.room.model.SelectRoleModel;
import com.milelia.murdermystery.module.room.presenter.BlackListPresenter;
import com.milelia.murdermystery.module.room.presenter.GameContract;
import com.milelia.murdermystery.module.room.presenter.GamePresenter;
import com.milelia.murdermystery.module.room.util.HeartTimerUtils;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.script.model.FeedTicketModel;
import com.milelia.murdermystery.module.user.model.SendWorldGameModel;
import com.milelia.murdermystery.scene.CachePaths;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CacheDirUtils;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.Constants;
import com.milelia.murdermystery.utils.DrawableUtils;
import com.milelia.murdermystery.utils.ImageShareUtils;
import com.milelia.murdermystery.utils.ListFilterUtils;
import com.milelia.murdermystery.utils.SafeObserver;
import com.milelia.murdermystery.utils.TextFormatUtils;
import com.milelia.murdermystery.utils.UnzipUtils;
import com.milelia.murdermystery.utils.preferences.GamePreferences;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.WrapContentLinearLayoutManager;

import gen.proto.room.message.model.AgreeSwapNtf;
import gen.proto.room.message.model.AgreeSwapRep;
import gen.proto.room.message.model.ApplySwapResp;
import gen.proto.room.message.model.CancelRoleSelect;
import gen.proto.room.message.model.ExitRoomNtf;
import gen.proto.room.message.model.JoinRoomNtf;
import gen.proto.room.message.model.KickMemberRoom;
import gen.proto.room.message.model.RandomRoleCountDownNtf;
import gen.proto.room.message.model.ResultCode;
import gen.proto.room.message.model.RoleSelectNtf;
import game.room.net.proto.message.RoleSelectData;
import gen.proto.room.message.model.SwapNtf;
import gen.proto.room.message.model.DisagreeSwapNtf;
import gen.proto.room.message.model.UserOfflineNtf;
import gen.proto.room.message.model.UserOnlineNtf;
import gen.proto.room.message.model.ReadyStatusNtf;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * This class reads btn_ready, tv_ready, iv_ready, pb_ready, pbDownloadZip and tvProgress but never
 * assigns them, so a subclass has to set them in initBottomView. btn_ready is dereferenced by
 * initCtrl directly after that call in onCreate.
 */
public abstract class DynamicNewBaseWaitRoomActivity extends DynamicWaitAbsWebSocketActivity implements SuccessListener, GameContract.IView, INewBaseWaitProtoInterface, ActivityFinisher, NewChatRoomPresenter.ReadTipListener
{
	/**
	 * Set true in onStart and false in onStop, quitRoom and quitWithReason. quitRoom,
	 * showDiedRoomDialog and roomStageNtf all check it before acting.
	 */
	public boolean isInPage = false;//标识是否在当前页面
	/**
	 * A value of 0 labels the title as a video room and any other value as a text room; it is also
	 * handed to the member strip adapter.
	 */
	public int roomType = 0;
	private ClassicsHeader mClassicsHeader;
	private RefreshLayout mRefreshLayout;
	/**
	 * Flipped by taps on either the story text or the arrow icon, then applied by
	 * updateExpandTextview.
	 */
	private boolean isExpand = false;
	public LinearLayout ll_ready;
	public ImageView iv_ready;
	public TextView tv_ready;
	public ProgressBar pb_ready;
	public RelativeLayout btn_ready;
	protected ImageView iv_invite_player;
	public ProgressBar pbDownloadZip;
	public TextView tvProgress;

	public RelativeLayout rl_container;
	public RelativeLayout rl_bottom;

	private TextView tv_expandale;
	private ImageView iv_details;
	private ImageView iv_cover;
	private TextView tv_name;
	private TextView tv_game_num;
	private TextView tv_game_time;
	public LinearLayout ll_game_time;
	protected ImageView iv_msg;
	private ImageView iv_msg_hotspot;//消息红点
	private RelativeLayout rl_back;

	public RecyclerView horizon_list;
	public RecyclerView recyclerView;
	/**
	 * Filled by saveLastGroupMemberStatus before each reload, which appends the current members;
	 * nothing in this class clears it.
	 */
	public List<NewGroupMemberModel> lastGroupMemberModelList = new ArrayList<>();

	protected ImageView ivSetting;
	public RoomInfoModel roomInfoModel;

	private MessageDialog messageDialog;
	private ExitRoomDialog exitRoomTips;
	private EMMessageListener msgListener;
	/**
	 * Becomes true once the download reports progress and false again on success, failure or
	 * cancel. While it is true, loadMapRes returns at once, so a repeated script-detail result
	 * does not start a second download.
	 */
	private boolean loadMap;
	protected NewScriptDetailModel scriptDetailModel;

	protected int script_id;
	public NewChatRoomPresenter chatRoomPresenter;
	public FriendApplyPresenter friendPresenter;
	/**
	 * Copied from room info. Any value other than -1 makes initBaseRoomData go straight to the
	 * game screen.
	 */
	private int flowType;
	private NewJoinResultModel mJoinResultModel;

	protected ConstraintLayout clDMRoot;
	protected ImageView civDMAvatar;
	protected TextView tvDMName;
	protected TextView tvDMDesc;
	protected ImageView ivChooseDM;
	protected ImageView ivDMStatus;
	protected ImageView ivPlayerCreator;
	private TextView tv_title_room_number;
	private int roomNumber;

	/**
	 * Set in updateViewData to roleNum plus one for DM scripts. updataMemberReadyStatus redraws
	 * single items only while the ready count is below it.
	 */
	private int playerNum;

	/**
	 * When true, readying and cancelling are allowed without a chosen role (see sendReadyProtocal
	 * and sendCancelReadyProtocal).
	 */
	private boolean randomRole;
	protected FrameLayout flEscapeUser;

	/**
	 * Seeded from the join result's playerUsers, extended by joinRoomNtf and filtered by
	 * delMember. onCreate replaces a null list with an empty one.
	 */
	private ArrayList<NewJoinResultModel.UserModel> escapeUserList;

	protected ImageView ivEscapeUserNew;

	/**
	 * Assigned only through setPresenter.
	 */
	private GameContract.Presenter mGamePresenter;

	protected abstract void initRoomData();
    protected abstract void updateScriptDataView();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_dynamic_wait_room);

		// Without both an access token and a user id, none of the setup below runs: no presenters,
		// no bound views. Only the token-expired event is posted.
		if(!TextUtils.isEmpty(CommonUtil.getAccessToken()) && !TextUtils.isEmpty(CommonUtil.getUserId()))
		{
			Constants.sFlagOne = true;
			setBaseWaitProtoInterface(this);
			// mGamePresenter is assigned only in setPresenter, so the start call needs the
			// GamePresenter constructor to have passed itself to setPresenter.
			new GamePresenter(this);
			mGamePresenter.start();
			waitRoomDialogUtils = DialogManager.getInstance(this);
			waitRoomDialogUtils.setActivityCallback(this);
			// Defaults to 0 when the extra is missing. It is read before protoSendUtil because the
			// send util is built with this room id.
			roomId = getIntent().getIntExtra("room_id", 0);
			mJoinResultModel = (NewJoinResultModel) getIntent().getSerializableExtra("joinRoomResult");
			protoSendUtil = new NewProtoSendUtil(roomId);
			// Order matters here. initRefreshLayout must run before initHeadView, which uses
			// mRefreshLayout. initBottomView must run before initCtrl, which attaches a listener
			// to btn_ready.
			initRefreshLayout();
			initHeadView();
			initBottomView(rl_bottom);
			initCtrl();
			initData();
			if(mJoinResultModel != null)
			{
				// When a join result is present, its data field is dereferenced without a null
				// check.
				escapeUserList = mJoinResultModel.data.playerUsers;
			}
			// A missing or empty list becomes a fresh ArrayList so later add and filter calls have
			// a list. The new-user badge shows only when the join result already named users.
			if(escapeUserList == null || escapeUserList.size() == 0)
			{
				escapeUserList = new ArrayList<>();
			}
			else
			{
				ivEscapeUserNew.setVisibility(View.VISIBLE);
			}
			ScriptGameI18nExt.hiddenWaitRoomView(rl_container);
		}
		else
		{
			startLoginActivity();
		}
	}

	private void startLoginActivity()
	{
		LoginTokenExpiredNotify notify = new LoginTokenExpiredNotify();
		// The event goes out on the EventBus; this activity is not finished here.
		EventBus.getDefault().post(notify);

	}

	@Override
	protected void onDestroy()
	{
		// Closes every dialog this class holds, then has the DialogManager obtained in onCreate
		// close all of its dialogs and release its instance.
		super.onDestroy();
		closeRoleSelectionIntentionDialog();
		closeRefreshDialog();
		closeDialog();
		closePollVoteDialog();
		if(waitRoomDialogUtils != null)
		{
			waitRoomDialogUtils.closeAll();
			waitRoomDialogUtils.clearInstance();
		}
		finishRefresh();
	}

	private ChatPresenter chatPresenter;

	public MultiRoomPresenter mPresenter;
	public NewMemberPresenter memberPresenter;
	public NewRolePresenter rolePresenter;   //角色数据
	public NewMemberHorListAdapter memberHorListAdapter;
	public NewProtoSendUtil protoSendUtil;
	private NewRoleInfoAdapter mAdapter;
	private CommonEngine commonEngine;
	private BlackListPresenter blackListPresenter;

	private RoleSelectionIntentionDialog roleSelectionIntentionDialog;
	private DissolveRoomDialog pollVoteDialog;
	private CommonDialog dialog;
	private DialogManager waitRoomDialogUtils;
	private RefreshDialog commonRefreshDialog;
	private GiftPannelDialog giftPannelDialog;
	private GiftEditNumPopupWindow giftEditNumPopupWindow;

	@Override
	public void onLineNtf(UserOnlineNtf onlineNtf)
	{
		// The member presenter is keyed by the user id as a string. The flag false marks the user
		// online, and true (in offLineNtf) marks them offline; the member strip is then redrawn.
		memberPresenter.updateMemberOffLine(String.valueOf(onlineNtf.getUserId()), false);
		updataMemberHorlistData();
	}

	@Override
	public void offLineNtf(UserOfflineNtf offlineNtf)
	{
		memberPresenter.updateMemberOffLine(String.valueOf(offlineNtf.getUserId()), true);
		updataMemberHorlistData();
	}

	private void initData()
	{
		// These presenters come from getInstance rather than new, so clearBeforeFinish and
		// quitWithReason clear their data explicitly when the room is left.
		blackListPresenter = BlackListPresenter.getInstance();
		rolePresenter = NewRolePresenter.getInstance();
		memberPresenter = NewMemberPresenter.getInstance();
		mPresenter = new MultiRoomPresenter(this);
		friendPresenter = new FriendApplyPresenter(this);
		// The IM chat-room presenter reports read state back through this activity as its
		// ReadTipListener.
		commonEngine = EngineFactory.getInstance().create(CommonEngine.class);
		chatRoomPresenter = NewChatRoomPresenter.getInstance();
		chatRoomPresenter.setReadTipListener(this);
	}

	public void reportData(String targetUserId, String targetName, String content)
	{
		//targetUserId 是用户id
		if(TextUtils.isEmpty(targetUserId))
		{
			return;
		}
		ReportActivity.launch(this, 1, content, targetUserId, 0L);
	}

	/**
	 * Binds the header views, wires expand toggling and sets pull-to-refresh to reload room data
	 * through initGroupData; load-more is turned off.
	 */
	private void initHeadView()
	{
		rl_container = findViewById(R.id.rl_container);
		tv_expandale = findViewById(R.id.tv_expandale);
		iv_details = findViewById(R.id.iv_details);
		iv_cover = findViewById(R.id.iv_cover);
		tv_name = findViewById(R.id.tv_name);
		tv_game_num = findViewById(R.id.tv_game_num);
		tv_game_time = findViewById(R.id.tv_game_time);
		rl_bottom = findViewById(R.id.rl_bottom);
		ll_game_time = findViewById(R.id.ll_game_time);
		tv_title_room_number = findViewById(R.id.tv_title_room_number);

		isExpand = false;
		tv_expandale.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				isExpand = !isExpand;
				updateExpandTextview();
			}
		});
		iv_details.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				isExpand = !isExpand;
				updateExpandTextview();
			}
		});

		mRefreshLayout.setEnableLoadMore(false);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout)
			{
				initGroupData();
			}
		});
	}

	private void updateExpandTextview()
	{
		// When isExpand is true, the text is capped at two lines with the down arrow. When false,
		// ellipsizing is removed and multiple lines are allowed, with the up arrow.
		if(isExpand)
		{
			tv_expandale.setMaxLines(2);

			iv_details.setImageResource(R.drawable.ic_down_new);
		}
		else
		{
			tv_expandale.setEllipsize(null);
			tv_expandale.setSingleLine(false);

			iv_details.setImageResource(R.drawable.ic_up_new);
		}
	}

	@SuppressLint("CheckResult")
	private void initCtrl()
	{
		rl_back = findViewById(R.id.rl_back);
		horizon_list = findViewById(R.id.horizon_list);
		recyclerView = findViewById(R.id.recyclerview);
		iv_invite_player = findViewById(R.id.iv_invite_player);
		ivSetting = findViewById(R.id.ivSetting);
		flEscapeUser = findViewById(R.id.flEscapeUser);
		ivEscapeUserNew = findViewById(R.id.ivEscapeUserNew);

		iv_msg = findViewById(R.id.iv_msg);
		iv_msg_hotspot = findViewById(R.id.iv_msg_hotspot);
		// The red dot follows the IM unread count (shown when above 0). It is evaluated again when
		// the message dialog is dismissed and when the IM listener gets new messages.
		iv_msg_hotspot.setVisibility(EMClient.getInstance().chatManager().getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);

		clDMRoot = findViewById(R.id.clDMRoot);
		civDMAvatar = findViewById(R.id.civDMAvatar);
		tvDMName = findViewById(R.id.tvDMName);
		tvDMDesc = findViewById(R.id.tvDMDesc);
		ivChooseDM = findViewById(R.id.ivChooseDM);
		ivDMStatus = findViewById(R.id.ivDMStatus);
		ivPlayerCreator = findViewById(R.id.ivPlayerCreator);

		iv_msg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The message dialog is created once and reused; its dismiss hook refreshes the
				// red dot.
				if(messageDialog == null)
				{
					messageDialog = new MessageDialog();
					// 弹框关闭后刷新消息红点
					messageDialog.setOnDismissListener(() -> iv_msg_hotspot.setVisibility(EMClient.getInstance().chatManager().getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE));
				}
				toHideGroupChatView();
				messageDialog.show(getSupportFragmentManager());
			}
		});

		rl_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				backActivity();
			}
		});

		btn_ready.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Taps within 300 ms of the last one are dropped. The button then toggles
				// according to this user's ready flag in memberPresenter.
				if(CommonUtil.isClickWithinInterval(300))
				{
					return;
				}
				if(memberPresenter.isSelfReady())
				{
					sendCancelReadyProtocal();
				}
				else
				{
					sendReadyProtocal();
				}
			}
		});

		iv_invite_player.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Nothing happens until the script detail has loaded. Test scripts only show a
				// toast asking the user to share the room id.
				if(scriptDetailModel != null && scriptDetailModel.data != null)
				{
					if(scriptDetailModel.data.isTestScript())
					{
						ToastUtils.showToast(R.string.tip_let_friend_input_room_id);
						return;
					}
					// Invites are offered only while the member count is below the script's
					// roleNum. For example, 5 members in a 6-role script can still invite, while 6
					// members get the room-full toast.
					if(memberPresenter.getGroupMemberSize() < scriptDetailModel.data.roleNum)
					{
						toHideGroupChatView();
						if((roomInfoModel != null && roomInfoModel.data != null) && roomInfoModel.data.hasPassword)
						{
							// For password rooms, a notice dialog comes first unless the timestamp
							// stored under this key falls on today. The dialog's callback opens
							// the invite window and then dismisses itself.
							long timeStamp = UserInfoPreferences.getInstance().getLong("INVITE_PASSWORD_ROOM_TOGGLE", 0L);
							if(DateUtils.isToday(timeStamp))
							{
								showInviteView();
							}
							else
							{
								final PasswordRoomInviteDialog inviteDialog = new PasswordRoomInviteDialog(mActivity);
								inviteDialog.setCallback(() -> {
									showInviteView();
									inviteDialog.dismiss();
								});
								inviteDialog.show();
							}
						}
						else
						{
							showInviteView();
						}
                    }
                    else
                    {
                        ToastUtil.showMessageToast(getString(R.string.room_num_is_full));
                    }
                }
            }
        });

		// Opens CreateRoomDialog in mode 1, prefilled from the current room info. initRoomInfoData
		// shows this icon only to the room master.
		ClickThrottler.setClickListener(ivSetting, view -> {
			if(roomInfoModel == null)
			{
				return;
			}
			CreateRoomDialog dialog = new CreateRoomDialog();
			dialog.setCreateType(1);
			dialog.setRoomTitle(roomInfoModel.data.roomName);
			dialog.setRoleStatus(roomInfoModel.data.randomRole ? 1 : 0);
			dialog.setRoomTypeStatus(roomInfoModel.data.roomType);
			dialog.setGameTimeStatus(roomInfoModel.data.noTimeLimit ? 1 : 0);
			dialog.setDoubleKillUserStatus(roomInfoModel.data.played);
			// Credit score maps to a status: 90 and above gives 2, and 1 to 89 gives 1. For
			// example, 95 gives 2 and 60 gives 1. A score of 0 or less leaves the status unset.
			if(roomInfoModel.data.creditScore > 0)
			{
				dialog.setCreditScoreStatus(roomInfoModel.data.creditScore >= 90 ? 2 : 1);
			}
			if(roomInfoModel.data.hasPassword)
			{
				dialog.setPwdContent(roomInfoModel.data.roomPassword);
			}
			dialog.show(getSupportFragmentManager());
			// The update map holds five keys: room id, name, played, password and credit score.
			// The room type, random-role and time-limit values from the dialog are not put into
			// it.
			dialog.setClickSureListener((roomName, roomType, ifRandomRole, roomPassword, ifNoTimeLimit, creditScore, played) -> {
				HashMap<String, Object> map = new HashMap<>();
				map.put("roomId", roomId);
				map.put("roomName", roomName);
				map.put("played", played);
				map.put("roomPassword", roomPassword);
				map.put("creditScore", creditScore);
				MultiRoomClient.getInstance().getMultiRoomApi().updateRoomSetting(map)
						.compose(bindToLifecycle())
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(baseModel -> {
							// On success the room data is refetched. Request failures show an
							// error toast.
							if(baseModel.code == 1000)
							{
								initGroupData();
							}
						}, throwable -> {
							ToastUtil.showToastWithDuration(R.string.system_error, Toast.LENGTH_SHORT);
						});

				// The sure-listener's functional type expects a return value, and null satisfies
				// it.
				return null;
			});
		});

		// The escape-user entry is hidden only when a join result exists and its showJumpPlayer is
		// false. Without a join result it stays visible.
		if(mJoinResultModel != null && mJoinResultModel.data.showJumpPlayer == false)
		{
			flEscapeUser.setVisibility(View.GONE);
		}
		else
		{
			flEscapeUser.setVisibility(View.VISIBLE);
		}

		ClickThrottler.setClickListener(flEscapeUser, (view) -> {
			// Opening the list clears the new-user badge shown by onCreate or joinRoomNtf.
			ivEscapeUserNew.setVisibility(View.GONE);
			showJumpWarningDialogToNewJoinUser();
		});
	}

	private void showInviteView()
	{
		// The popup offers the in-app friend list, several share targets and a world broadcast. It
		// is anchored to the bottom of rl_container.
		new InviteRoomPopupWindow(this, new InviteRoomPopupWindow.OnPostClickListener()
		{
			@Override
			public void onShareFriendClick()
			{
				startNewInviteFriendListActivity();
			}

			@Override
			public void onShareWechatClick()
			{
				// Sharing to this target requires the checked package to be installed; otherwise a
				// not-installed toast is shown.
				boolean isInstalledWeChat = CommonUtil.isPackageInstalled(DynamicNewBaseWaitRoomActivity.this, "com.tencent.mm");
				if(isInstalledWeChat)
				{
					shareRoom(SHARE_MEDIA.WEIXIN);
				}
				else
				{
					ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onShareWechatCircleClick()
			{
				boolean isInstalledWeChat = CommonUtil.isPackageInstalled(DynamicNewBaseWaitRoomActivity.this, "com.tencent.mm");
				if(isInstalledWeChat)
				{
					shareRoom(SHARE_MEDIA.WEIXIN_CIRCLE);
				}
				else
				{
					ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onShareQQClick()
			{
                // The share goes ahead if either of the two checked packages is installed; the
                // toast appears only when both are missing.
                if(!CommonUtil.isPackageInstalled(DynamicNewBaseWaitRoomActivity.this, "com.tencent.mobileqq")
                        && !CommonUtil.isPackageInstalled(DynamicNewBaseWaitRoomActivity.this, "com.tencent.qqlite"))
                {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_qq, Toast.LENGTH_SHORT);
                }
                else
                {
                    shareRoom(SHARE_MEDIA.QQ);
                }
            }

			@Override
			public void onShareFacebookClick()
			{
				// These two targets skip the install check. shareRoom saves the cover to a local
				// file for them before sharing.
				shareRoom(SHARE_MEDIA.FACEBOOK);
            }

            @Override
            public void onShareTwitterClick()
            {
                shareRoom(SHARE_MEDIA.TWITTER);
			}

			@Override
			public void onWorldGame()
			{

				// The server's reply arrives in RequestSuccess as a SendWorldGameModel, which
				// shows the sent toast.
				mPresenter.sendWorldGame(roomId);
			}
		}).showAtLocation(rl_container, Gravity.BOTTOM, 0, 0);
	}

	private void startNewInviteFriendListActivity()
	{
		Intent intent = new Intent(this, NewInviteFriendListActivity.class);
		// The friend list screen gets the room id under the same "room_id" key this activity reads
		// in onCreate.
		intent.putExtra("room_id", roomId);
		startActivity(intent);
	}

	/**
	 * 分享
	 *
	 * @param shareMedia
	 */
	private void shareRoom(final SHARE_MEDIA shareMedia)
	{
		// A share needs the script cover URL, which is loaded as the thumbnail. Without it the
		// method returns silently.
		if(scriptDetailModel == null || scriptDetailModel.data == null || TextUtils.isEmpty(scriptDetailModel.data.cover))
		{
			return;
		}
		String img_url = scriptDetailModel.data.cover;
		RequestBuilder requestBuilder;
		// From API 26, Glide may decode into hardware bitmaps, which cannot be read back for JPEG
		// compression or software drawing. Disabling them keeps resource.getBitmap usable by
		// ImageUtils.save and DrawableUtils below.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			requestBuilder = Glide.with(this).applyDefaultRequestOptions(new RequestOptions().disallowHardwareConfig()).load(img_url);
		}
		else
		{
			requestBuilder = Glide.with(this).load(img_url);
		}
		requestBuilder.load(img_url);
		requestBuilder.into(new SimpleTarget<BitmapDrawable>()
		{
			@Override
			public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition)
			{

				// The listener only logs errors; start, result and cancel callbacks do nothing.
				UMShareListener listener = new UMShareListener()
				{
					@Override
					public void onStart(SHARE_MEDIA share_media)
					{

					}

					@Override
					public void onResult(SHARE_MEDIA share_media)
					{

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable e)
					{
						if(e != null)
						{
							LogUtil.log("throw", "throw:" + e.getMessage());
						}
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media)
					{

					}
				};

				String webUrl = "";

				// Debug builds point at a different H5 page on the same host. Both links carry the
				// room id and the current user id as query parameters.
				if(ApiUrls.IS_DEBUG)
				{
					webUrl = ApiUrls.HOST_URL + "/home/jubenshaOldH5/room.html?mode=true&room_id=" + roomId + "&user_id=" + CommonUtil.getUserId();
				}
				else
				{
					webUrl = ApiUrls.HOST_URL + "/h5/room.html?mode=true&room_id=" + roomId + "&user_id=" + CommonUtil.getUserId();
				}

				// The share title is formatted from this user's nickname and the script name.
				String friendsTitle = StringUtils.getString(R.string.format_script_share_title, CommonUtil.getNickname(), scriptDetailModel.data.scriptName);
				String desc = getString(R.string.share_room_tip_content);

				// 推特和Facebook先把封面存到本地再分享
				if(shareMedia == SHARE_MEDIA.TWITTER)
				{
					// The loaded cover is saved as JPEG in the image cache directory, under the
					// file name taken from the cover URL. That path is then passed to the share
					// helper with the title, description and room link.
					String path = CacheDirUtils.getImageCacheDir(DynamicNewBaseWaitRoomActivity.this);
					String fileName = FileUtils.getFileName(img_url);
					String filePath = path + File.separator + fileName;
					ImageUtils.save(resource.getBitmap(), filePath, Bitmap.CompressFormat.JPEG, true);
					ImageShareUtils.shareImageToTwitter(friendsTitle, desc, filePath, webUrl);
				}
				else if(shareMedia == SHARE_MEDIA.FACEBOOK)
				{
					String path = CacheDirUtils.getImageCacheDir(DynamicNewBaseWaitRoomActivity.this);
					String fileName = FileUtils.getFileName(img_url);
					String filePath = path + File.separator + fileName;
					ImageUtils.save(resource.getBitmap(), filePath, Bitmap.CompressFormat.JPEG, true);
					ImageShareUtils.shareImageToFacebook(friendsTitle, desc, filePath, webUrl);
				}
				else
				{
					// All other targets share the room link as a web card with the cover as its
					// thumbnail.
					shareH5Url(resource, shareMedia, friendsTitle, webUrl, desc, listener);
				}
			}
		});
	}

	@Override
	public void stageError()
	{
		// A stage error is handled by reloading the room data.
		initGroupData();
	}

	private void shareH5Url(BitmapDrawable drawable, final SHARE_MEDIA shareMedia, String friendsTitle, String friendsUrl, String desc, UMShareListener listener)
	{
		UMWeb web = new UMWeb(friendsUrl);
		web.setTitle(friendsTitle);
		// The BitmapDrawable from Glide is turned into a Bitmap because the UMImage thumbnail is
		// built from a Bitmap here.
		web.setThumb(new UMImage(this, DrawableUtils.drawableToBitmap(drawable)));
		web.setDescription(desc);
		new ShareAction(this)
				.withMedia(web)
				.setPlatform(shareMedia)
				.setCallback(listener)
				.share();
	}

	private void backActivity()
	{
		quitRoom();
	}

	/**
	 * The system back key does nothing on this screen. Leaving goes through rl_back, which calls
	 * quitRoom.
	 */
	@Override
	public void onBackPressed()
	{

	}

	private void quitRoom()
	{

		// Once the screen is no longer started, or the user has already exited, a tap shows the
		// already-quit toast and hands off to the subclass's quit handling.
		if(!isInPage)
		{
			ToastUtil.showToastWithDuration(R.string.is_already_quit, Toast.LENGTH_SHORT);
			selfQuitResWithReason();
			return;
		}

		// A timestamp stored under this key that falls on today skips the confirmation dialog and
		// sends the exit request at once.
		long timeStamp = UserInfoPreferences.getInstance().getLong("EXIT_TIPS_TOGGLE", 0L);
		if(DateUtils.isToday(timeStamp))
		{
			selfExitRoom();
			isInPage = false;
		}
		else
		{
			// A second tap while the dialog is showing is ignored, so only one exit dialog exists
			// at a time.
			if(exitRoomTips != null && exitRoomTips.isShowing())
			{
				return;
			}
			exitRoomTips = new ExitRoomDialog(mActivity);
			exitRoomTips.setExitListener(new ExitRoomDialog.ExitListener()
			{
				@Override
				public void exit()
				{
					exitRoomTips.dismiss();
					selfExitRoom();
					// isInPage is cleared after the exit request, so a later quitRoom call takes
					// the already-quit branch.
					isInPage = false;
				}

				@Override
				public void waitSecond()
				{
					exitRoomTips.dismiss();
				}
			});
			exitRoomTips.show();
		}
	}

	private void kickRoom(String userId)
	{
		// Only the room owner sends the kick; for anyone else the call does nothing.
		if(memberPresenter.isOwner(CommonUtil.getUserId()))
		{
			sendData(protoSendUtil.getKickRoom(userId));
		}
	}

	private void sendOwnerOnlineReq()
	{
		sendData(protoSendUtil.getOwnerOnlineReq());
	}

	private void sendRoleSelectReq(long roleId, long userId, RoleSelectData selectType)
	{
		sendData(protoSendUtil.getRoleSelectReq(roleId, userId, selectType));
	}

	/**
	 * 选择角色；角色已被他人选中时申请互换
	 */
	public void chooseRoleItem(int p)
	{
		// In DM scripts, role 0 is the DM, so list positions shift by one: list position 0 becomes
		// role 1, and the DM button's -1 becomes role 0. The shifted index is then range-checked
		// against getRoleSize.
		if(scriptDetailModel.data.isDmScript())
		{
			p++;
		}
		// A fast repeat click or a missing user id stops the pick with a toast.
		if(CommonUtil.isFastClick() || TextUtils.isEmpty(CommonUtil.getUserId()))
		{
			ToastUtil.showToast(R.string.please_not_click_too_fast);
			return;
		}

		// This range check runs on the shifted index, so -1 is rejected for non-DM scripts.
		if(p < 0 || p >= rolePresenter.getRoleSize())
		{
			ToastUtil.showToastWithDuration(R.string.system_error, Toast.LENGTH_SHORT);
			return;
		}

		final NewRoleInfoModel currentSelectionModel = rolePresenter.getRoleInfoModelByIndex(p);

		NewRoleInfoModel selfModel = rolePresenter.getRolesInfo(CommonUtil.getUserId());//己方现在选的角色
		//如果自己没有选角色，但是点了别人的角色给与选择提示
		if(selfModel == null && currentSelectionModel != null && !TextUtils.isEmpty(currentSelectionModel.userId))
		{
			ToastUtil.showToast(R.string.please_select_role);
			return;
		}

		// A role model with roleId 0 sends nothing; only the DM mark clean-up below still runs.
		if(currentSelectionModel != null && currentSelectionModel.roleId != 0L)
		{
			String currentSelectionUserId = currentSelectionModel.userId;
			// 点击自己已选的角色不处理
			if(TextUtils.isEmpty(currentSelectionUserId) || !mPresenter.isSelf(currentSelectionUserId))
			{
				if(!TextUtils.isEmpty(currentSelectionModel.userId) && selfModel != null)
				{
					// 角色已被他人选中且自己已有角色：申请互换
					String tips = StringUtils.getString(R.string.change_role_whit_other, currentSelectionModel.role_name);

					// The swap request carries this user's role id, the holder's id parsed as a
					// long and the target role id. It is sent only if the user taps OK; the cancel
					// side passes null, so nothing is sent.
					byte[] alertRepReq = protoSendUtil.getApplySwapRoleReq(selfModel.roleId, Long.parseLong(currentSelectionModel.userId), currentSelectionModel.roleId);
					showVoteDialog(tips,
							StringUtils.getString(R.string.ok),
							StringUtils.getString(R.string.cancel),
							false,
							alertRepReq,
							null);
					return;
				}
				// The user id is parsed as a long here, so it must be numeric and fit in a long.
				sendRoleSelectReq(currentSelectionModel.roleId, Long.parseLong(CommonUtil.getUserId()), RoleSelectData.CHOSE);
				// A hook for the role-select guide; it is empty in this class.
				showNewGuideRole();
			}
		}
		// After any pick, a DM mark on this user in the member strip is cleared and the strip
		// redrawn. updataRolelistData sets the mark again when role 0 still names this user.
		if(memberHorListAdapter.selectedDMUserId.equals(CommonUtil.getUserId()))
		{
			memberHorListAdapter.selectedDMUserId = "";
			updataMemberHorlistData();
		}
	}

	public abstract void startDynamicGamePlayActivity();

	public abstract void toHideGroupChatView();

	public abstract void initBottomView(ViewGroup bottomView);

	public abstract void selfQuitResWithReason();

    /*
        获取房间详细信息
     */
	private void getRoomInfo()
	{
		// The result returns as a RoomInfoModel through RequestSuccess. RequestError shows the
		// refresh dialog only for ProtocolFailureException, the type passed here.
		mPresenter.getRoomInfo(roomId, new ProtocolFailureException());
	}

	protected void initRoomInfoData(RoomInfoModel model)
	{
		if(model != null && model.data != null)
		{
			flowType = model.data.flowType;
            script_id = model.data.scriptId;
            // The wait-room guide is started on every room-info result, with the script id from
            // this model.
            startWaitRoomGuide();
            // A script id of 0 sends no script-detail request, so the views built from
            // scriptDetailModel are not created.
            if(script_id != 0)
			{
				mPresenter.getScriptDetail(script_id, new ProtocolFailureException());
			}
			roomInfoModel = model;
			randomRole = model.data.randomRole;
			roomNumber = model.data.roomNo;
			// For example, roomType 0 with roomNo 1234 shows the short video-room label, a space,
			// the room-number label, a space, then 1234.
			tv_title_room_number.setText((roomType == 0 ? getString(R.string.video_room_short) : getString(R.string.text_room)) + " " + getString(R.string.room_number_with_not_sign) + " " + roomNumber);
			// The settings icon shows only when this user's id equals the room master id as a
			// string.
			if(CommonUtil.getUserId().equals(String.valueOf(model.data.roomMasterId)))
            {
                ivSetting.setVisibility(View.VISIBLE);
            }
            else
            {
				ivSetting.setVisibility(View.GONE);
			}
		}
		else
		{
			// A null model or null data is treated as a deleted room, and the exit dialog is
			// shown.
			showDialog(getString(R.string.room_is_deleted));
		}
	}

	@Override
	public void initGroupData()
	{
		// This is the full reload used by pull-to-refresh, RefreshWaitEvent, stageError, the
		// settings update and the refresh dialog. It saves a member snapshot, refetches room info
		// (which chains to the script detail), loads friends and re-registers the IM listener.
		saveLastGroupMemberStatus();
		getRoomInfo();

		if(chatPresenter == null)
		{
			chatPresenter = new ChatPresenter(this);
		}
		// Loads page 1 of the friend list. RequestSuccess stores the result in FriendCache.
		chatPresenter.loadMyFriends(1);
		// The IM listener is registered again on each reload; registerMessageListener removes the
		// previous one first.
		registerMessageListener();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RefreshWaitEvent event)
	{
		initGroupData();
	}

	@Override
	public void RequestError(Throwable e)
	{
		// The base handling always runs. Only a ProtocolFailureException also opens the reconnect
		// dialog.
		super.RequestError(e);
		if(e instanceof ProtocolFailureException)
		{
			showRefreshDialog();
		}
	}

	@Override
	public void RequestSuccess(BaseModel model)
	{
		// Code 1000 sends the model through the success chain by type. Any other code reaches the
		// second chain, which mostly shows the server message. Each type appears in both chains,
		// so adding a model type may need a branch in each.
		int code = model.code;
		if(code == 1000)
		{
			if(model instanceof NewScriptDetailModel)
			{
				scriptDetailModel = (NewScriptDetailModel) model;
				NewScriptDetailModel.DataBean data = scriptDetailModel.data;
				// A script of type 1 with a zip URL goes through the map-package path, and
				// updateSingleData runs only after the unzip completes. Otherwise updateSingleData
				// runs at once.
				if(data != null && data.scriptType == 1 && !TextUtils.isEmpty(data.zipUrl))
				{
					loadMapRes();
					updateScriptDataView();
				}
				else
				{
					updateScriptDataView();
					updateSingleData();
				}
			}
			else if(model instanceof GameStartResultModel || model instanceof SelectRoleModel || model instanceof DelRoomModel)
			{
				// 这些结果在此无需处理
			}
			else if(model instanceof AddFriendModel)
			{
				ToastUtil.showToastWithDuration(R.string.wait_for_friend, Toast.LENGTH_SHORT);
			}
			else if(model instanceof DelFriendModel)
			{
				ToastUtil.showToastWithDuration(R.string.delete_friend_success, Toast.LENGTH_SHORT);
			}
			else if(model instanceof ExitRoomModel)
			{
				// 退出结果在此无需处理
			}
			else if(model instanceof RoomInfoModel)
			{
				initRoomInfoData((RoomInfoModel) model);
			}
			else if(model instanceof BlackListModel)
			{
				BlackListModel blackListModel = (BlackListModel) model;
				// The blacklist is replaced only by a non-empty list; an empty reply leaves the
				// previous entries in place.
				if(blackListModel.data != null && blackListModel.data.size() > 0)
				{
					blackListPresenter.setBlackList(blackListModel.data);
				}
			}
			else if(model instanceof FeedTicketModel)
			{
				// This result ends the progress indicator and shows the server's message as a
				// toast.
				HideProgress();
				ToastUtil.showMessageToast(model.msg);
			}
			else if(model instanceof SendWorldGameModel)
			{
				ToastUtil.showToast(R.string.send_sucess);
			}
			else if(model instanceof MyFriendsModel)
			{
				MyFriendsModel friendsModel = (MyFriendsModel) model;
				if(friendsModel.data != null && friendsModel.data.list != null && !friendsModel.data.list.isEmpty())
				{
					// The friend cache map is created on first use and keyed by user id. A
					// repeated id overwrites its earlier entry, and null entries are skipped.
					if(FriendCache.friendMap == null)
					{
						FriendCache.friendMap = new HashMap<>();
					}
					int size = friendsModel.data.list.size();
					for(int i = 0; i < size; i++)
					{
						MyFriendsModel.FriendModel friend = friendsModel.data.list.get(i);
						if(friend != null)
						{
							FriendCache.friendMap.put(friend.userId, friend);
						}
					}
				}
			}
		}
		else if(model instanceof SelectRoleModel)
		{
			ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
		}
		else if(model instanceof DelRoomModel)
		{
			ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
		}
		else if(model instanceof ScriptDetailModel)
		{
			// A failed script-detail request stops the refresh spinner and shows the exit dialog
			// with the server message.
			finishRefresh();
			showDialog(model.msg);
		}
		else if(model instanceof ExitRoomModel)
		{
			// A failed exit with code 1010 still finishes the room through finishAll; any other
			// code only shows the message.
			if(code == 1010)
			{
				finishAll();
			}
			else
			{
				ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
			}
		}
		else if(model instanceof GameStartResultModel)
		{
			// 开局失败在此无需处理
		}
		else if(model instanceof RoomMemberDetailModel)
		{
			// For a failed member-detail request, the role list is redrawn and the spinner stopped
			// before the message. Code 10001 is treated as a deleted room.
			HideProgress();
			if(mAdapter != null)
			{
				mAdapter.notifyDataSetChanged();
				finishRefresh();
			}
			if(model.code == 10001)
			{
				showDialog(getString(R.string.room_is_deleted));
			}
			else
			{
				ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
			}
		}
		else
		{
			ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// These two overrides define the window in which isInPage is true.
		isInPage = true;
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		isInPage = false;
	}

	protected void showSendGiftDialog(long userId, String name, String avatar)
	{
		// The gift panel is built on the first call with the given user's info and callbacks. Each
		// call reloads the gift list and shows the panel at the bottom of rl_bottom.
		if(giftPannelDialog == null)
		{
			giftPannelDialog = new GiftPannelDialog(this, true);
            giftPannelDialog.setUserInfo(true, 3, userId, name, avatar);
            giftPannelDialog.setOnGiftPannelDialogCallback(new GiftPanelListener()
            {
                @Override
                public void openEditNumPannel()
                {
                    showEditGiftNumDialog();
                }

                @Override
                public void toExchangeMBi()
                {
                    // true opens the coin exchange dialog and false opens the diamond recharge
                    // dialog (see showRechargeDialog).
                    showRechargeDialog(true);
                }

                @Override
                public void toRecharge()
                {
                    showRechargeDialog(false);
                }

                @Override
                public void sendFinish(SendGiftResultModel resultModel)
                {
                }
            });
        }
        giftPannelDialog.getGiftList();
        giftPannelDialog.showAtLocation(rl_bottom, Gravity.BOTTOM, 0, 0);
    }

    private void showEditGiftNumDialog()
    {
        if(giftEditNumPopupWindow == null)
        {
            // The number-entry window is created once. The entered number is passed to the gift
            // panel only while that panel is showing.
            giftEditNumPopupWindow = new GiftEditNumPopupWindow(this, num -> {
                if(giftPannelDialog != null && giftPannelDialog.isShowing())
                {
                    giftPannelDialog.setGiftNum(num);
                }
            });
        }
        giftEditNumPopupWindow.showAtLocation(rl_bottom, Gravity.BOTTOM, 0, 0);
    }

    private void showRechargeDialog(boolean is_mi)
    {
        if(!is_mi)
        {
            DiamondChargeDialog shopDialog = new DiamondChargeDialog();
            shopDialog.show(getSupportFragmentManager());
        }
        else
        {
            MCoinChargeDialog mCoinChargeDialog = new MCoinChargeDialog();
            mCoinChargeDialog.show(getSupportFragmentManager());
        }
    }

	private void saveLastGroupMemberStatus()
	{
		// Appends the current members to lastGroupMemberModelList; a null or empty member list
		// adds nothing.
		List<NewGroupMemberModel> lastStatusGroupData = memberPresenter.getGroupMemberModels();
		if(lastStatusGroupData != null && lastStatusGroupData.size() > 0)
		{
			lastGroupMemberModelList.addAll(lastStatusGroupData);
		}
	}

	@Override
	public void userReadyNtf(ReadyStatusNtf userReadyNtf)
	{
		// Both ready and cancel-ready notices go through updataMemberReadyStatus with the user id
		// as a string.
		updataMemberReadyStatus(String.valueOf(userReadyNtf.getUserId()), true);
	}

	@Override
	public void userCancelReadyNtf(ReadyStatusNtf userReadyNtf)
	{
		updataMemberReadyStatus(String.valueOf(userReadyNtf.getUserId()), false);
	}

	@Override
	public void roleSelectNtf(RoleSelectNtf roleSelectNoti)
	{
		LogUtil.log("protocol", "roleSelectNtf rep = " + roleSelectNoti.getName());
		// A non-negative result means the pick was applied and the role list is redrawn. A
		// negative result shows the role-taken toast.
		int resultValue = rolePresenter.updateRoleSelectData(roleSelectNoti);
		if(resultValue >= 0)
		{
			LogUtil.log("protocol", "角色选择成功");
			updataRolelistData();
		}
		else
		{
			ToastUtil.showToastWithDuration(R.string.role_is_selected, Toast.LENGTH_SHORT);
		}
		//剧本内只有一个人物，自动准备
		if(scriptDetailModel.data.roleNum == 1)
		{
			// For single-role scripts, ready is sent automatically 100 ms later, posted on the
			// role list view.
			recyclerView.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
                    sendReadyProtocal();
                }
            }, 100L);
        }
    }

	@Override
	public void receiveRandomRoleCountDownNotice(RandomRoleCountDownNtf randomRoleCountDownNotice)
	{
		// The random-role countdown opens the intention dialog with the offered role ids; any
		// earlier one is closed first.
		showRoleSelectionIntentionDialog(randomRoleCountDownNotice.getRoleIdsList());
	}

	@Override
	public void cancelRoleSelect(CancelRoleSelect cancelRoleSelectNtf)
	{
		// The released role is cleared in the role presenter, then the role list is redrawn.
		rolePresenter.updateUnSelectRole(cancelRoleSelectNtf);
		updataRolelistData();
	}

	@Override
	public void receiveSwapNtf(SwapNtf swapNtf)
	{
		// 自己是被申请互换的一方
		String tips = StringUtils.getString(R.string.format_other_user_apply_change_role_with_you, swapNtf.getNickname());

		// Both answers are built in advance with the notified role id and this user's id parsed as
		// a long. The dialog hides its cancel button, so the user must agree or refuse.
		byte[] agreeAgreeSwapReq = protoSendUtil.getAgreeApplySwapReq(swapNtf.getRoleId(), Long.parseLong(CommonUtil.getUserId()));
		byte[] disAgreeAgreeSwapReq = protoSendUtil.getDisagreeApplySwapReq(swapNtf.getRoleId(), Long.parseLong(CommonUtil.getUserId()));

		showVoteDialog(tips, StringUtils.getString(R.string.dialog_agree), StringUtils.getString(R.string.dialog_refuse), true, agreeAgreeSwapReq, disAgreeAgreeSwapReq);
	}

	@Override
	public void receiveAgreeSwapNtf(final AgreeSwapNtf agreeSwapNotice)
	{
		// An accepted swap changes role holders, so room info is fetched again.
		getRoomInfo();
	}

	@Override
	public void receiveDisagreeSwapNtf(DisagreeSwapNtf swapRejectedNtf)
	{
        // A refused swap only shows a toast; no state changes here.
        ToastUtil.showToast(R.string.refuse_change_role);

    }

    @Override
    public void applySwapResp(ApplySwapResp applySwapResp)
    {
        // Only a FAIL result code is shown to the user; other codes are ignored.
        if(applySwapResp.getCode() == ResultCode.FAIL)
        {
            ToastUtil.showMessageToast(applySwapResp.getMessage());
        }
    }

    @Override
    public void agreeSwapRep(AgreeSwapRep agreeApplySwapResp)
    {
        if(agreeApplySwapResp.getCode() == ResultCode.FAIL)
        {
            ToastUtil.showMessageToast(agreeApplySwapResp.getMessage());
        }
    }

	@Override
	public void selfQuitRoom()
	{
		selfQuitResWithReason();
	}

	@Override
	public void kickMemberRoom(KickMemberRoom kickMemberNtf)
	{
		// If this user was kicked, memberQuit shows the removal dialog for the given reason, and
		// the room's voice preference is cleared. Any other kicked user is simply removed from the
		// lists.
		String userId = String.valueOf(kickMemberNtf.getUserId());
		if(userId.equals(CommonUtil.getUserId()))
		{
			memberQuit(kickMemberNtf.getReason());
			GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId, "");
		}
		else
		{
			delMember(userId);
		}
	}

	@Override
	public void exitRoomNtf(ExitRoomNtf exitRoomNtf)
	{
		final String userId = String.valueOf(exitRoomNtf.getUserId());

		// This user's own exit notice is ignored here.
		if(userId.equals(CommonUtil.getUserId()))
		{
			return;
		}

		// A non-zero master id that differs from the current owner's id moves ownership in the
		// member presenter before the leaver is removed.
		if(exitRoomNtf.getRoomMasterId() != 0L && !memberPresenter.getOwnerModel().userid.equals(String.valueOf(exitRoomNtf.getRoomMasterId())))
		{
			memberPresenter.changeRoomMaster(String.valueOf(exitRoomNtf.getRoomMasterId()));
		}

		delMember(userId);

		// If this user is now the master, their ready flag is reset in both presenters. The owner
		// branch of updateReadyStatus counts the other players and shows start instead.
		if(CommonUtil.getUserId().equals(String.valueOf(exitRoomNtf.getRoomMasterId())))
		{
			memberPresenter.updateReadyStatus(CommonUtil.getUserId(), false);
			updataMemberHorlistData();
			rolePresenter.updateReadyStatus(CommonUtil.getUserId(), false);
			updataRolelistData();
		}
	}

	@Override
	public void finishActivity()
	{
		finishAll();
	}

	@Override
	public void joinRoomNtf(JoinRoomNtf joinRoomNtf)
	{
		if(RtcEngineManager.getInstance().getRtcEngine() != null)
		{
			// The joining user's remote audio is unmuted. The long user id is cast to int to fit
			// the RTC call.
			RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream((int) joinRoomNtf.getMember().getUserId(), false);
		}
		memberPresenter.addMemberData(joinRoomNtf);
		updataMemberHorlistData();
		// The ready label is recalculated because the player count changed, and room info is
		// fetched again.
		updateReadyStatus();
		getRoomInfo();
		// A joiner with a non-empty escape list is added to escapeUserList, and the new-user badge
		// is shown on the escape-user entry.
		if(!joinRoomNtf.getMember().getEscapeList().isEmpty())
		{
			ivEscapeUserNew.setVisibility(View.VISIBLE);
			NewJoinResultModel.UserModel userModel = new NewJoinResultModel.UserModel();
			userModel.avatar = joinRoomNtf.getMember().getAvatar();
			userModel.nick = joinRoomNtf.getMember().getNick();
			userModel.userId = String.valueOf(joinRoomNtf.getMember().getUserId());
			escapeUserList.add(userModel);
		}
	}

	private void updataMemberReadyStatus(String userId, boolean isReadyStatus)
	{
		// Both presenters are always updated. The adapters and the DM icon are updated only while
		// the ready count is below playerNum; for example, with playerNum 7, 6 ready redraws, but
		// 7 ready skips the view work.
		memberPresenter.updateReadyStatus(userId, isReadyStatus);
		rolePresenter.updateReadyStatus(userId, isReadyStatus);
		if(memberPresenter.getReadyRoles() < playerNum)
		{
			if(memberHorListAdapter != null)
			{
				int indexFromUserId = memberHorListAdapter.getIndexByUserId(userId);
				memberHorListAdapter.updateSingleItem(indexFromUserId, isReadyStatus);
			}
			// The role-list item is updated only when this user holds a role in that adapter.
			if(mAdapter != null && mAdapter.getIndexByUserId(userId) != -1)
			{
				mAdapter.updateSingleItem(mAdapter.getIndexByUserId(userId), isReadyStatus);
			}
            // In DM scripts, role 0 is the DM. That user's ready state is shown as an icon on the
            // DM card.
            if(scriptDetailModel.data.isDmScript() && userId.equals(rolePresenter.getRoleInfoModels().get(0).userId))
            {
                if(isReadyStatus)
                {
                    ivDMStatus.setImageResource(R.drawable.ic_wait_ready_new);
                }
                else
                {
                    ivDMStatus.setImageBitmap(null);
                }
            }
            updateReadyStatus();
        }
    }

    private void updateSingleData()
    {
        // A single-role script picks role 0 automatically through chooseRoleItem, so the usual
        // index shift applies for DM scripts.
        if(scriptDetailModel.data.roleNum == 1)
        {
            chooseRoleItem(0);
        }
	}

    public synchronized void updateReadyStatus()
    {
        tv_ready.setText("");
        // Non-owners see a ready or cancel-ready label. The owner sees start only when every other
        // role is ready.
        if(!memberPresenter.isOwner(CommonUtil.getUserId()))
        {
            if(memberPresenter.isSelfReady())
            {
                tv_ready.setText(getString(R.string.cancel_ready));
                iv_ready.setImageResource(R.drawable.ic_start_game);
            }
            else
            {
                tv_ready.setText(getString(R.string.ready));
                iv_ready.setImageResource(R.drawable.ic_start_game);
            }
        }
        else
        {

            // Example: 5 roles with 4 others ready gives 4 + 1 = 5, so start is shown and the
            // button is clickable. With 3 ready, the count is 5 - 3 - 1 = 1, so "1" plus the
            // not-ready text is shown and the button is disabled.
            if((memberPresenter.getReadyRoles() + 1) == rolePresenter.getRoleSize())
            {
                tv_ready.setText("     " + getString(R.string.start_now));
                iv_ready.setImageResource(R.drawable.ic_start_game);
                btn_ready.setClickable(true);
            }
            else
            {
                final int count = rolePresenter.getRoleSize() - memberPresenter.getReadyRoles() - 1;
                final String tips = count + getString(R.string.not_ready_player);
                tv_ready.setText(tips);
                iv_ready.setImageResource(R.drawable.ic_have_player_not_ready);
                btn_ready.setClickable(false);
            }
        }
        // The ready spinner shown by the ready and cancel-ready sends is hidden on every
        // recalculation.
        pb_ready.setVisibility(View.GONE);
    }

    public void finishAll()
    {
        clearBeforeFinish();
        finish();
    }

    public void clearBeforeFinish()
    {
        // Resets the global flag set in onCreate, clears this room's voice and self_played
        // preferences, empties the shared presenters and detaches the IM listener. Both exit paths
        // run it before finish().
        Constants.sFlagOne = false;
        GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId, "");
        rolePresenter.clearRoleData();
        memberPresenter.clear();
        blackListPresenter.clear();
        GamePreferences.getInstance().removeKeys("self_played" + roomId);
        removeMessageListener();
    }

    public void memberQuit(int reason)
    {
        // Stops the heartbeat and closes the socket right away. The activity finishes only when
        // the user confirms the dialog.
        HeartTimerUtils.getInstance().closeTimer();
        destoryWebSocket();
        showBeMoveRoomDialog(reason);
    }

    protected abstract void showMemberDialog(NewGroupMemberModel data);

    public void delMember(String userId)
    {
        LogUtil.log("curphase", "delMember userid = " + userId);
        // Removes the user from members, clears their role name, redraws both lists and the ready
        // label, and drops them from escapeUserList by rebuilding the list through a filter.
        memberPresenter.delMemberData(userId);
        updataMemberHorlistData();
        rolePresenter.clearUserRoleName(userId);
        updataRolelistData();
        updateReadyStatus();
        escapeUserList = ListFilterUtils.Companion.filter(element -> !element.userId.equals(userId), escapeUserList);
    }

	@Override
	@SuppressLint("CheckResult")
	public void sendHeartData()
	{
		// Besides the base heartbeat, each beat asks the server whether a game flow has started
		// for this room.
		super.sendHeartData();
		MultiRoomClient.getInstance().getMultiRoomApi().checkGameFlow("" + roomId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.subscribe(new Consumer<CheckGameFlow>()
				{
					@Override
					public void accept(CheckGameFlow result) throws Exception
					{
						if(result.code == 1000)
						{
							// A flow id of 0 or less means no running flow, so the user stays in
							// the waiting room.
							if(result.data.flowId <= 0L)
							{
								return;
							}
							// If the top activity is already a game-screen activity, nothing
							// happens, so a repeated beat does not open the game a second time.
							if(ActivityUtils.getTopActivity() instanceof DynamicAbsWebSocketFragmentActivity)
							{

							}
							else
							{
								startDynamicGamePlayActivity();
							}
						}
						else if(result.code == 110001)
						{
							// Result code 110001 closes the room and shows the server's message.
							finishActivity();
							ToastUtil.showMessageToast(result.msg);
						}
					}
				}, new Consumer<Throwable>()
				{
					// Heartbeat check errors are ignored; the next beat tries again.
					@Override
					public void accept(Throwable throwable) throws Exception
					{
					}
				});
	}

	public void showKickDialog(final NewGroupMemberModel data)
	{
		// Any open CommonDialog is closed first, because this class keeps one dialog field for
		// kick and removal prompts.
		closeDialog();
		dialog = new CommonDialog(this);
		dialog.showTwoButtons(getString(R.string.sure_to_kick_this_room), "", getString(R.string.cancel), getString(R.string.dialog_ok));
		dialog.setCancelable(true, true);
		dialog.show();
		dialog.setListener(new CommonDialog.OnButtonClickListener()
		{
			@Override
			public void onClickNegative()
			{
				closeDialog();
			}

			@Override
			public void onClickPositive()
			{
				closeDialog();
				// The kick is sent only after confirmation, and kickRoom sends it only when this
				// user owns the room.
				kickRoom(data.userid);
			}
		});
	}

	public void showBeMoveRoomDialog(int moveType)
	{
		closeDialog();
		dialog = new CommonDialog(this);
		// Reason 0 shows the removed-from-room text, and reason 1 shows the master-left notice.
		// Other values show the dialog without a set text. The dialog cannot be cancelled, so the
		// only way out is its button, which finishes the room.
		if(moveType == 0)
		{
			dialog.showSingleButton(getString(R.string.move_you_this_room), "", getString(R.string.ok));
		}
		else if(moveType == 1)
		{
			dialog.showSingleButton(getString(R.string.prompt), getString(R.string.room_master_leave_room_so_that_the_room_is_going_to_close), getString(R.string.ok));
		}
		dialog.show();
		dialog.setCancelable(false, false);
		dialog.setListener(new CommonDialog.OnButtonClickListener()
		{
			@Override
			public void onClickNegative()
			{

			}

			@Override
			public void onClickPositive()
			{
				closeDialog();
				finishAll();
			}
		});
	}

	private void showRoleSelectionIntentionDialog(final List<Integer> roleIds)
	{
		closeRoleSelectionIntentionDialog();
		// Any earlier intention dialog is closed before the singleton is fetched and rebuilt with
		// the room id and the offered role ids.
		roleSelectionIntentionDialog = RoleSelectionIntentionDialog.getInstance(this);
		roleSelectionIntentionDialog.createDialog(roomId, roleIds);
		roleSelectionIntentionDialog.show();
	}

	public void updataRolelistData()
	{
		// Nothing happens until initAdapter has created the role adapter.
		if(mAdapter != null)
		{
			List<NewRoleInfoModel> models = rolePresenter.getRoleInfoModels();
            if(scriptDetailModel.data.isDmScript())
            {
                NewRoleInfoModel dmRole = models.get(0);
                // When role 0 has a holder, their avatar is shown on the DM card, they are marked
                // in the member strip, and their ready icon is set. When role 0 is empty, the
                // placeholder is shown and the mark is cleared.
                if(!TextUtils.isEmpty(dmRole.userId))
				{
					Glide.with(ivChooseDM).load(dmRole.headurl).apply(new RequestOptions().circleCrop()).into(ivChooseDM);
                    memberHorListAdapter.selectedDMUserId = dmRole.userId;
                    if(dmRole.phaseReady)
                    {
                        ivDMStatus.setImageResource(R.drawable.ic_wait_ready_new);
                    }
                    else
                    {
                        ivDMStatus.setImageBitmap(null);
                    }
                }
                else
                {
                    Glide.with(ivChooseDM).load(R.drawable.ic_choose_role_bg).apply(new RequestOptions().circleCrop()).into(ivChooseDM);
                    ivDMStatus.setImageBitmap(null);
                    memberHorListAdapter.selectedDMUserId = "";
                }
            }
            // The member strip is redrawn as well, so the DM mark set above shows up.
            memberHorListAdapter.updateGroupData(memberPresenter.getGroupMemberModels());
            mAdapter.updateData(rolePresenter.getRoleInfoModels());
        }
    }

    public synchronized void updataMemberHorlistData()
    {
        // The member adapter exists only after updateViewData has run, so earlier notices update
        // the presenter alone.
        if(memberHorListAdapter != null)
        {
            memberHorListAdapter.updateGroupData(memberPresenter.getGroupMemberModels());
        }
    }

    @Override
    public void showRefreshDialog()
    {
       // Stops the pull-to-refresh spinner. The dialog is skipped when the activity is already
       // finishing.
       finishRefresh();
        if(!DynamicNewBaseWaitRoomActivity.this.isFinishing())
        {
            // Resets the inherited login_count before reconnect is offered.
            login_count = 0;
            closeRefreshDialog();
            commonRefreshDialog = new RefreshDialog(this);
            commonRefreshDialog.create();
            commonRefreshDialog.show();
            commonRefreshDialog.setListener(new RefreshDialog.RefreshListener()
            {
                @Override
                public void onClickPositive()
                {
                    // Confirming reconnects the socket, reloads all room data and closes the
                    // dialog.
                    reconnectWebSocket();
                    initGroupData();
                    closeRefreshDialog();
                }

            });
        }
    }

    public void sendCancelReadyProtocal()
    {
        // Both ready sends need loaded room info with a member entry, and they pass the room's
        // flow id and flow type.
        if(roomInfoModel == null || roomInfoModel.data == null || roomInfoModel.data.member == null)
        {
            return;
        }
        // Cancels within 500 ms of the last click are dropped.
        if(CommonUtil.isClickWithinInterval(500))
        {
            return;
        }
        pb_ready.setVisibility(View.VISIBLE);
        LogUtil.log("protocol", "modifyMemberInfo start CommonUtil.getUid() = " + CommonUtil.getUserId());

        final String userid = CommonUtil.getUserId();
        final NewRoleInfoModel userRoleInfo = rolePresenter.getRolesInfo(userid);
        // Without a role, cancelling is sent only in random-role rooms. Otherwise the
        // please-select-role toast is shown and the spinner hidden.
        if(userRoleInfo == null)
        {
            if(randomRole)
            {
                sendData(protoSendUtil.getCancelReadyProtocal(roomInfoModel.data.flowId, roomInfoModel.data.flowType));
            }
            else
            {
                ToastUtil.showToastWithDuration(R.string.please_select_role, Toast.LENGTH_SHORT);
                pb_ready.setVisibility(View.GONE);
            }
        }
        else
        {
            sendData(protoSendUtil.getCancelReadyProtocal(roomInfoModel.data.flowId, roomInfoModel.data.flowType));
        }
    }

    public void sendReadyProtocal()
    {
        if(roomInfoModel == null || roomInfoModel.data == null || roomInfoModel.data.member == null)
        {
            return;
        }
        pb_ready.setVisibility(View.VISIBLE);
        LogUtil.log("protocol", "modifyMemberInfo start CommonUtil.getUid() = " + CommonUtil.getUserId());

        final String userid = CommonUtil.getUserId();
        final NewRoleInfoModel userRoleInfo = rolePresenter.getRolesInfo(userid);
        if(userRoleInfo == null)
        {
            // In a random-role room, a player without a role may still ready. For the owner, ready
            // acts as start and is sent only when every other role is ready: 5 roles with 4 ready
            // gives 4 + 1 = 5, so it is sent; with 3 ready, nothing is sent.
            if(randomRole)   // 随机分配角色时未选角色也可准备
            {
                if(memberPresenter.isOwner(CommonUtil.getUserId()))
                {
                    if((memberPresenter.getReadyRoles() + 1) == rolePresenter.getRoleSize())
                    {
                        sendData(protoSendUtil.getReadyProtocal(roomInfoModel.data.flowId, roomInfoModel.data.flowType));
                    }
                }
                else
                {
                    sendData(protoSendUtil.getReadyProtocal(roomInfoModel.data.flowId, roomInfoModel.data.flowType));
                }
            }
            else
            {
                ToastUtil.showToastWithDuration(R.string.please_select_role, Toast.LENGTH_SHORT);
                pb_ready.setVisibility(View.GONE);
            }
        }
        else
        {
            sendData(protoSendUtil.getReadyProtocal(roomInfoModel.data.flowId, roomInfoModel.data.flowType));
        }
    }

    @Override
    public void showDialog(String errorMsg)
    {
		// Routed to the DialogManager's exit dialog, which also handles deleted-room and
		// failed-detail cases.
		waitRoomDialogUtils.showExitDialog(errorMsg);
	}

	@Override
	public void showDiedRoomDialog()
	{
		LogUtil.log("protocol", "isInPage = " + isInPage);
		// Only the owner, while the screen is started, is asked to confirm. Confirming sends the
		// owner-online request.
		if(isInPage && memberPresenter != null)
		{
			if(memberPresenter.isOwner(CommonUtil.getUserId()))
			{
				waitRoomDialogUtils.showDiedDialog(new ConfirmClickListener()
				{
					@Override
					public void onClickConfirm()
					{
						sendOwnerOnlineReq();
					}
				});
			}
		}
	}

	public void showVoteDialog(String tips, String agreeText, String refuseText, boolean isHideCancelBtn, byte[] agreeData, byte[] disagreeData)
	{
		// Only one vote dialog exists at a time; the earlier one is closed first.
		closePollVoteDialog();
		pollVoteDialog = DissolveRoomDialog.getInstance(this);
		// The refuse text is passed before the agree text in the argument order showWithButtons
		// takes.
		pollVoteDialog.showWithButtons(tips, refuseText, agreeText, isHideCancelBtn);
		pollVoteDialog.show();
		pollVoteDialog.setVoteListener(new DissolveRoomDialog.DissolveVoteListener()
		{
			@Override
			public void onClickAgree(int currentAgreeCount)
			{
				sendData(agreeData);
				closePollVoteDialog();
			}

			@Override
			public void onClickDisagree(int currentDisagreeCount)
			{
				// Both buttons close the dialog. Disagree sends its request only when one was
				// built; apply-swap passes null, so nothing is sent there.
				if(disagreeData != null)
				{
					sendData(disagreeData);
				}
				closePollVoteDialog();
			}
		});
	}

	@Override
	public void disbandRoom()
	{
		selfQuitResWithReason();
	}

	private void closeRefreshDialog()
	{
		// Each close helper leaves its field null, so it can be called again, as onDestroy and the
		// show methods do.
		if(commonRefreshDialog != null && commonRefreshDialog.isShowing())
		{
			commonRefreshDialog.close();
		}
		commonRefreshDialog = null;
	}

	private void closeDialog()
	{
		if(dialog != null && dialog.isShowing())
		{
			dialog.close();
		}
		dialog = null;
	}

	public void closePollVoteDialog()
	{
		if(pollVoteDialog != null)
		{
			pollVoteDialog.close();
			pollVoteDialog = null;
		}
	}

	private void closeRoleSelectionIntentionDialog()
	{
		if(roleSelectionIntentionDialog != null)
		{
			roleSelectionIntentionDialog.close();
			roleSelectionIntentionDialog = null;
		}
	}

	public void selfExitRoom()
	{
		// The server's reply comes back through RequestSuccess as an ExitRoomModel.
		sendData(protoSendUtil.getExitRoom());
	}

	public void showWarningIfTestScript()
	{
		// Only non-owners of a test script are warned.
		if(scriptDetailModel.data.isTestScript() && !memberPresenter.isOwner(CommonUtil.getUserId()))
		{
			showTestScriptErrorTip();
		}
	}

	private void showTestScriptErrorTip()
	{
		// The same literal is substituted into the message and then highlighted in it.
		SpannableString msg = TextFormatUtils.highlightChars(StringUtils.getString(R.string.test_script_tip, "1234567890"), "1234567890", R.color.color_7A9DF7);
		new AlertBuilder(this)
				.setTitle(getString(R.string.dialog_title_hint))
				.setTitleSize(16.0F)
				.setTitleColor(Color.BLACK)
				.setMessage(msg)
				.setButtonMode(CommonAlertDialog.SINGLE_BTN)
				.setMessageColor(ContextCompat.getColor(this, R.color.color_4B525F))
				.setCanceledOnTouchOutside(true)
				.setPositiveText2(getString(R.string.i_know_it))
				.setPositiveClickListener((dialog1, which) -> {

					dialog1.dismiss();
				})
				.create()
				.show();
	}

    @Override
    public void roomStageNtf(long flowId, int stage)
    {
        // The ready spinner is hidden for any stage notice. A stage other than -1 opens the game,
        // unless a game-screen activity is already on top or this screen is not started.
        pb_ready.setVisibility(View.GONE);
        if(!isInPage)
        {
            return;
        }
        if(stage != -1)
        {
            if(ActivityUtils.getTopActivity() instanceof DynamicAbsWebSocketFragmentActivity)
            {
                return;
            }
            startDynamicGamePlayActivity();
        }
    }

	private void finishRefresh()
	{
		if(mRefreshLayout != null)
		{
			mRefreshLayout.finishRefresh();
		}
	}

	private void initRefreshLayout()
	{
		// The refresh header scales rather than translates while the user pulls.
		mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
		mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
		mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
	}

    @Override
    public void setPresenter(GameContract.Presenter presenter)
    {
        mGamePresenter = presenter;
    }

    public void quitWithReason()
    {
        // Beyond finishAll, this also clears the chat-room and play-mode presenters, stops the
        // heartbeat and closes the socket.
        isInPage = false;
		NewChatRoomPresenter.getInstance().clearInstance();
		NewGamePlayModePresenter.getInstance().clear();
		HeartTimerUtils.getInstance().closeTimer();
		destoryWebSocket();
		finishAll();
	}

	public void registerMessageListener()
	{
		// The old listener is removed first, so repeated initGroupData calls keep only one
		// listener registered.
		removeMessageListener();
		msgListener = new EMMessageListener()
		{
			@Override
			public void onMessageReceived(List<EMMessage> messages)
			{
				// The update runs through runOnUiThread, so the red dot and message dialog change
				// on the main thread whatever thread delivers the message.
				runOnUiThread(() -> {
					iv_msg_hotspot.setVisibility(EMClient.getInstance().chatManager().getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
					if(messageDialog != null)
					{
						messageDialog.refreshAdapter();
					}
				});
			}

			@Override
			public void onCmdMessageReceived(List<EMMessage> messages)
			{

			}

			@Override
			public void onMessageRead(List<EMMessage> messages)
			{

			}

			@Override
			public void onMessageDelivered(List<EMMessage> message)
			{
			}

			@Override
			public void onMessageRecalled(List<EMMessage> message)
			{
			}

			@Override
			public void onMessageChanged(EMMessage message, Object change)
			{
			}
		};
		EMClient.getInstance().chatManager().addMessageListener(msgListener);
	}

	public void removeMessageListener()
	{
		if(msgListener != null)
		{
			EMClient.getInstance().chatManager().removeMessageListener(msgListener);
		}
	}

	private void showJumpWarningDialogToNewJoinUser()
	{
		// The dialog gets a copy, so later adds or filters on escapeUserList do not change the
		// list it shows.
		ArrayList<NewJoinResultModel.UserModel> tempList = new ArrayList<>(escapeUserList);
		JumpWarnToNewJoinUserDialog dialog = new JumpWarnToNewJoinUserDialog();
		dialog.setList(tempList);
		dialog.show(getSupportFragmentManager());
	}

	public void updateViewData()
	{
		// Fills the header from the script detail, sets playerNum, builds both adapters, runs the
		// subclass room setup and the DM card. It needs both scriptDetailModel and roomInfoModel
		// loaded, since their data fields are read without null checks.
		finishRefresh();

		// A resize parameter is appended to the cover URL, so a 300-pixel-wide image is requested,
		// with 5 dp rounding and a default placeholder.
		ImageLoader.load(this, scriptDetailModel.data.cover+"?x-oss-process=image/resize,w_300", iv_cover, CommonUtil.dpToPxWithContext(this, 5.0F), R.drawable.ic_img_default);

		String title = getString(R.string.story_info) + ":" + scriptDetailModel.data.background;
		// The story text is replaced only when it changed. The arrow shows when the text takes
		// more than two lines.
		if(!tv_expandale.getText().equals(title))
		{
			tv_expandale.setText(title);
			if(tv_expandale.getLineCount() <= 2)
			{
				iv_details.setVisibility(View.GONE);
			}
			else
			{
				iv_details.setVisibility(View.VISIBLE);
			}
			// Setting isExpand true before updateExpandTextview caps the new text at two lines.
			isExpand = true;
			updateExpandTextview();
		}

		tv_name.setText(scriptDetailModel.data.scriptName);
		tv_game_num.setText(scriptDetailModel.data.roleNum + getString(R.string.person));

		// For example, a 6-role DM script gives playerNum 7, because the DM counts as a player.
		playerNum = scriptDetailModel.data.roleNum;
		if(scriptDetailModel.data.isDmScript())
		{
			playerNum += 1;
		}

		// Rooms without a time limit hide the time row; otherwise the expected time is shown in
		// minutes.
		if(roomInfoModel.data.noTimeLimit)
		{
			ll_game_time.setVisibility(View.GONE);
		}
		else
		{
			ll_game_time.setVisibility(View.VISIBLE);
			tv_game_time.setText(scriptDetailModel.data.expectedTime + "min");
		}

		if(scriptDetailModel.data.playerCreator)
		{
			ivPlayerCreator.setVisibility(View.VISIBLE);
		}
		else
		{
			ivPlayerCreator.setVisibility(View.GONE);
		}

		// initBaseRoomData may leave for the game screen at once, so the adapters are built before
		// it.
		initAdapter();
		initHoriztolAdapter();
		initBaseRoomData();
		initDmView();
	}

	private void initBaseRoomData()
	{
		finishRefresh();
		initRoomData();
		LogUtil.log("flow", "flowType = " + flowType);

		// 已有进行中的流程则直接进入游戏
		if(flowType != -1)
		{
			startDynamicGamePlayActivity();
		}
	}

	private void initDmView()
	{
		if(scriptDetailModel.data.isDmScript())
		{
			clDMRoot.setVisibility(View.VISIBLE);
			// An empty or missing role list makes get(0) throw; the exception is caught, so the DM
			// card keeps its default contents. The DM button then picks role 0 through the -1
			// index shift in chooseRoleItem.
			try
			{
				NewScriptDetailModel.DataBean.ScriptRolesBean dmRole = scriptDetailModel.data.scriptRoles.get(0);
				Glide.with(civDMAvatar).load(dmRole.roleAvatar).into(civDMAvatar);
				tvDMName.setText(dmRole.roleName);
				tvDMDesc.setText(dmRole.roleIntro);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			ClickThrottler.setClickAction(ivChooseDM, () -> {
				chooseRoleItem(-1);
			});
		}
		else
		{
			clDMRoot.setVisibility(View.GONE);
		}
	}

	private void initAdapter()
	{
		final List<NewScriptDetailModel.DataBean.ScriptRolesBean> scriptRolesDataBeans = scriptDetailModel.data.scriptRoles;
		if(scriptRolesDataBeans != null && scriptRolesDataBeans.size() > 0)
		{
			// The role list is rebuilt from the script roles on each call. NPC roles are skipped,
			// so role indexes count only playable roles.
			rolePresenter.clearRoleData();
			final int indexSize = scriptRolesDataBeans.size();
			for(int i = 0; i < indexSize; i++)
			{
				NewScriptDetailModel.DataBean.ScriptRolesBean listBean = scriptRolesDataBeans.get(i);
				if(listBean.npc)
				{
					continue;
				}
				NewRoleInfoModel model = new NewRoleInfoModel();
				model.role_name = listBean.roleName;
				model.intro = listBean.roleIntro;
				model.role_avatar = listBean.roleAvatar;
				model.roleId = listBean.roleId;
				rolePresenter.addRoleInfo(model);
			}
		}
		// The adapter is created once over the presenter's role list and reused. Later changes
		// reach it through updateData in updataRolelistData.
		if(mAdapter == null)
		{
			LinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            mAdapter = new NewRoleInfoAdapter(rolePresenter.getRoleInfoModels(), randomRole, scriptDetailModel.data.isDmScript());
            recyclerView.setAdapter(mAdapter);
            showNewGuideRecyclerView();
            mAdapter.setClickCallBack(position -> {
				// List taps go to chooseRoleItem, which shifts the index for DM scripts.
				chooseRoleItem(position);
			});
		}
	}

	private void initHoriztolAdapter()
	{
		if(memberHorListAdapter == null)
		{
			// The member strip is created once over the presenter's member list. Item taps open
			// the subclass's member dialog.
			memberHorListAdapter = new NewMemberHorListAdapter(memberPresenter.getGroupMemberModels(), roomType, roomId);
			LinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
			manager.setOrientation(RecyclerView.HORIZONTAL);
			horizon_list.setLayoutManager(manager);
			horizon_list.setAdapter(memberHorListAdapter);
			memberHorListAdapter.setItemClickListener(model -> showMemberDialog(model));
		}
	}

	/**
	 * Guide hooks with empty bodies in this class.
	 */
	public void showNewGuideRole()
	{
	}

	public void showNewGuideRecyclerView()
	{
	}

	public void startWaitRoomGuide()
	{
		NewGuideUtils.startWaitRoomGuide(DynamicNewBaseWaitRoomActivity.this, new NewGuideUtils.NewBieGuidePopupWindowFinishListener()
		{
			@Override
			public void onNewBieGuideFinish(String guideKey, PopupWindow popupWindow)
			{
				// The role-select guide follows the wait-room guide as soon as that guide
				// finishes.
				startSelectRoleGuide();
			}

		}, script_id);
	}

	private void startSelectRoleGuide()
	{
		// The guide needs the first role row and the ready button; without them it is skipped.
		if(recyclerView == null || recyclerView.getChildCount() <= 0 || btn_ready == null)
		{
			return;
		}
		NewGuideUtils.startSelectRoleGuide(
				DynamicNewBaseWaitRoomActivity.this,
				recyclerView.getChildAt(0),
				btn_ready,
				new NewGuideUtils.NewBieGuideFinishListener()
				{
					@Override
					public void onNewBieGuideFinish(String markKey)
					{
						// The guide's first step picks role 0 for the user. Any other finishing
						// step taps the ready button.
						if("NEWBIE_GUIDE_PAGE_SELECT_ROLE0".equals(markKey))
						{
							chooseRoleItem(0);
						}
						else
						{
							btn_ready.performClick();
						}
					}
				}, script_id
		);
	}

	@SuppressLint("CheckResult")
	private void loadMapRes()
	{
		// Returns while a download is in progress, so only one download runs at a time.
		if(loadMap)
		{
			return;
		}
		// The unzip directory is named from the zip URL inside the script directory, and the
		// archive sits beside it with a .zip suffix.
		String unzipPath = FileUtils2.getScriptDir(this) + File.separator + StringUtil.toFileName(scriptDetailModel.data.zipUrl);
		String localPath = unzipPath + ".zip";
		try
		{
			// 本地压缩包不存在或大小与远端不一致时需要重新下载
			Observable.create((ObservableOnSubscribe<Boolean>) e -> {
				// CachePaths.basePath points at the unzip directory before the size check. This
				// runs on the IO thread because the remote size needs a network request.
				CachePaths.basePath = unzipPath;
				// The package is fetched again when the local file is missing or its size differs
				// from the remote size; otherwise the existing file is unzipped.
				e.onNext(!FileUtils2.isFileExists(localPath) || FileUtils2.getFileSize(localPath, 1) != FileUtils2.getRemoteFileSize(scriptDetailModel.data.zipUrl, 1));
				e.onComplete();
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SafeObserver<Boolean>()
					{
						@Override
						public void onNext(@NotNull Boolean fileChanged)
						{
							if(fileChanged)
							{
								downloadScriptFile(unzipPath, localPath);
							}
							else
							{
								unzipScriptRes(localPath, unzipPath);
							}
						}
					});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void downloadScriptFile(String unzipPath, String localPath)
	{
		// The archive is downloaded to localPath. Success unzips it, while failure and cancel only
		// restore the views.
		DownloadManager.create().url(scriptDetailModel.data.zipUrl).filePath(localPath).enqueue(new SimpleCallback()
		{
			@Override
			public void onProgress(long currentBytes, long totalBytes, boolean done)
			{
				// The in-progress flag is set on the first progress report, not in onStart.
				loadMap = true;
				// For example, 512 of 2048 bytes gives (512 / 2048) * 100 = 25, shown as 25
				// percent.
				int mapLoadProgress = (int) (((float) currentBytes / totalBytes) * 100);
				tvProgress.setText(StringUtils.getString(R.string.format_download_progress, mapLoadProgress));
				pbDownloadZip.setProgress(mapLoadProgress);
			}

			@Override
			public void onStart()
			{
				runOnUiThread(() -> {
					// The ready button stays visible but disabled for the whole download.
					tvProgress.setVisibility(View.VISIBLE);
					pbDownloadZip.setVisibility(View.VISIBLE);
					btn_ready.setVisibility(View.VISIBLE);
					btn_ready.setEnabled(false);
				});
			}

			@Override
			public void onSuccess(String result)
			{
				// The ready button, disabled in onStart, is enabled again when the download ends.
				loadMap = false;
				runOnUiThread(() -> {
					tvProgress.setVisibility(View.GONE);
					pbDownloadZip.setVisibility(View.GONE);
					btn_ready.setEnabled(true);
				});
				unzipScriptRes(localPath, unzipPath);
			}

			@Override
			public void onFailed(String errorInfo)
			{
				// Failure logs the error and restores the views. No unzip runs, so
				// updateSingleData is not called.
				loadMap = false;
				LogUtil.log("aaaaa", errorInfo);
				runOnUiThread(() -> {
					tvProgress.setVisibility(View.GONE);
					pbDownloadZip.setVisibility(View.GONE);
					btn_ready.setEnabled(true);
				});
			}

			@Override
			public void onCancle()
			{
				loadMap = false;
				runOnUiThread(() -> {
					tvProgress.setVisibility(View.GONE);
					pbDownloadZip.setVisibility(View.GONE);
					btn_ready.setEnabled(true);
				});
			}
		});
	}

	private void unzipScriptRes(String localPath, String unzipPath)
	{
		// Unzips the archive into unzipPath on the IO thread. For live2d scripts, it then unzips
		// each role's live2d archive from the extracted folder into the shared live2d directory.
		Observable.create((ObservableOnSubscribe<Boolean>) e -> {
			try
			{
				UnzipUtils.unzipFile(new File(localPath), unzipPath);
				if(scriptDetailModel.data.isLive2dScript())
				{
					final String toPath = FileUtils2.getLive2dDir(this);
					for(NewScriptDetailModel.DataBean.ScriptRolesBean roleBean : scriptDetailModel.data.scriptRoles)
					{
						// Roles without a live2d URL are skipped.
						if(TextUtils.isEmpty(roleBean.live2dUrl))
						{
							continue;
						}

						// The archive name is the part after the last separator: "x/y/role.zip"
						// gives "role.zip". A URL with no separator gives lastIndexOf -1 + 1 = 0,
						// so the whole string is used.
						final String fileName = roleBean.live2dUrl.substring(roleBean.live2dUrl.lastIndexOf(File.separatorChar) + 1);
						final File live2dAssetFile = new File(unzipPath + File.separator + fileName);
						UnzipUtils.unzipFile(live2dAssetFile, toPath);
					}
				}
			}
			catch(IOException ioException)
			{
				ioException.printStackTrace();
				// A failed unpack ends with the error, not onComplete, so updateSingleData does not
				// run on missing files, as after a failed download.
				e.onError(ioException);
				return;
			}
			e.onComplete();
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SafeObserver<Boolean>()
				{
					@Override
					public void onComplete()
					{

						// Runs only after the whole unpack finished, so a single-role script picks
						// its role once the map files are in place.
						updateSingleData();
					}
				});
	}

}
