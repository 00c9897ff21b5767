/*
 * Runs one chat screen on the Hyphenate (EMClient) SDK for single chats (chatType 1), groups (2)
 * and chat rooms (3). It loads a conversation page by page into EaseChatMessageList and sends
 * text, image, voice, file, location, gift and custom messages. initDataFragment reads the
 * arguments and calls setupTitleBar, which loads messages at once, or for a chat room only after
 * joinChatRoom succeeds; the messagesReady flag holds back list refreshes until then. Each
 * outgoing message passes through sendMessage, which also asks MentorshipPresenter for the
 * intimacy value shown in the header. onResume and onPause add and remove the SDK message
 * listener, and onDestroy removes the group and room listeners.
 */
package com.milelia.murdermystery.easeui.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMContact;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.norvedor.album.Album;
import com.norvedor.album.AlbumFile;
import com.norvedor.album.model.AlbumFilterFileTypeNotify;
import com.syritec.api.route.Navigator;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.model.BaseModel;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.GiftMessageFactory;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.im.cache.FriendCache;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.GiftShowDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.easeui.EaseManager;
import com.milelia.murdermystery.easeui.domain.Emojicon;
import com.milelia.murdermystery.easeui.helper.AtMessageHelper;
import com.milelia.murdermystery.easeui.helper.DingMessageHelper;
import com.milelia.murdermystery.easeui.helper.UriFileHelper;
import com.milelia.murdermystery.easeui.message.ChatMessageUtils;
import com.milelia.murdermystery.easeui.message.EaseCommonUtils;
import com.milelia.murdermystery.easeui.message.EaseUserUtils;
import com.milelia.murdermystery.easeui.widget.ChatExtendMenu;
import com.milelia.murdermystery.easeui.widget.ConfirmDialog;
import com.milelia.murdermystery.easeui.widget.EaseChatInputMenu;
import com.milelia.murdermystery.easeui.widget.EaseChatMessageList;
import com.milelia.murdermystery.easeui.widget.EaseTitleBar;
import com.milelia.murdermystery.easeui.widget.EaseVoiceRecorderView;
import com.milelia.murdermystery.easeui.widget.chatrow.ChatRowProvider;
import com.milelia.murdermystery.mentorship.presenter.MentorshipPresenter;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.dialog.GiftEditNumPopupWindow;
import com.milelia.murdermystery.module.multiroom.dialog.GiftPannelDialog;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.user.fragment.MineViewHelper;
import com.milelia.murdermystery.module.user.model.FriendshipModel;
import com.milelia.murdermystery.module.user.model.SendMsgModel;
import com.milelia.murdermystery.popup.MsgMorePopup;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.DropPopHelper;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements EMMessageListener so the SDK can deliver message events while the fragment is
 * resumed, and SuccessListener so MentorshipPresenter can report friendship lookups back through
 * RequestSuccess.
 */
public class EaseChatFragment extends BaseFragment implements EMMessageListener, SuccessListener {
    protected static final String TAG = "EaseChatFragment";
    /**
     * Activity request codes. takePhoto starts REQUEST_CAMERA, and onActivityResult handles
     * results for all four codes.
     */
    protected static final int REQUEST_LOCATION = 1;
    protected static final int REQUEST_CAMERA = 2;
    protected static final int REQUEST_FILE = 3;
    protected static final int REQUEST_DING = 4;
    /**
     * The what values of typingHandler messages: BEGIN is sent on each keystroke, and END is
     * scheduled or sent to close the typing state.
     */
    protected static final int MSG_TYPING_BEGIN = 0;
    protected static final int MSG_TYPING_END = 1;
    /**
     * Action strings carried by the CMD messages that typingHandler sends and that
     * onCmdMessageReceived matches.
     */
    protected static final String TYPING_BEGIN_ACTION = "TypingBegin";
    protected static final String TYPING_END_ACTION = "TypingEnd";
    /**
     * After the last keystroke the END message fires 5000 ms later. Each keystroke inside that
     * window pushes it back another 5000 ms.
     */
    protected static final int TYPING_DELAY_MS = 5000;
    /**
     * Item ids that the extend menu passes to ExtendMenuListener.onMenuItemClick.
     */
    static final int MENU_GIFT = 0;
    static final int MENU_CAMERA = 1;
    static final int MENU_ALBUM = 2;
    /**
     * 1 is a single chat, 2 a group and 3 a chat room, as sendMessage and the other branches show.
     * It defaults to 1 when the argument is absent.
     */
    protected int chatType;
    /**
     * Conversation id. In debug builds it carries a "test" prefix (see initDataFragment), which is
     * stripped with replace("test", "") before backend calls, titles and home-page links.
     */
    protected String userId;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected Bundle arguments;
    protected EMConversation conversation;
    protected InputMethodManager inputMethodManager;
    protected ClipboardManager clipboardManager;
    protected File cameraFile;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected SwipeRefreshLayout refreshLayout;
    protected ListView listView;
    /**
     * Read by loadMoreLocalMessages as a guard against overlapping page loads.
     */
    protected boolean loadingMore;
    protected ChatRoomChangeListener chatRoomChangeListener;
    protected GroupChangeListener groupChangeListener;
    /**
     * The message most recently long-pressed in the list.
     */
    protected EMMessage currentMessage;
    protected ExtendMenuListener extendMenuListener;
    /**
     * When true, setupTitleBar hides the title bar and the intimacy row and tells the input menu
     * through setOnlyChat.
     */
    protected boolean onlyChat = false;
    protected ChatFragmentListener chatFragmentListener;
    /**
     * Runs the delayed pull-to-refresh load. onPause clears its queue, so a pending load does not
     * run after the fragment pauses.
     */
    protected Handler uiHandler = new Handler();
    /**
     * Cleared when a page comes back shorter than pageSize or empty, and set again by
     * clearMessages. While false, pull-to-refresh only shows a toast.
     */
    protected boolean hasMoreMessages = true;
    /**
     * Number of messages per page, both for DB paging and for server history fetches.
     */
    protected int pageSize = 20;
    protected EaseTitleBar titleBar;
    /**
     * Selects server history (loadMoreRoomMessages, plus the background fetch in loadMessages)
     * instead of paging the local database. It is set by createFragmentView.
     */
    protected boolean fetchFromServer = false;
    private RelativeLayout intimateLayout;
    private TextView intimateValueView;
    /**
     * Created only when fetchFromServer is already true in initFindViewById. Its single thread
     * runs server history fetches one at a time, off the UI thread.
     */
    private ExecutorService executorService;
    /**
     * Copied from isTypingNotifyEnabled in initDataFragment. While false, typingHandler drops both
     * typing messages.
     */
    private boolean typingEnabled;
    private Handler typingHandler = null;
    /**
     * Set at the end of setupMessageList. Until then every messageList.refresh call in this class
     * is skipped, because the list has not been initialised.
     */
    private boolean messagesReady;
    /**
     * Banner shown when the user is removed from a chat room for a reason other than 0. Tapping it
     * calls joinChatRoom again.
     */
    private View kickedOffView;
    private MentorshipPresenter friendshipPresenter;
    /**
     * Filled from FriendCache in setupTitleBar for single chats. showGiftPanel uses it to preset
     * the gift recipient.
     */
    private MyFriendsModel.FriendModel friendModel;
    private GiftEditNumPopupWindow giftNumPopupWindow;
    private com.milelia.murdermystery.module.multiroom.dialog.GiftPannelDialog giftPannelDialog;
    /**
     * Set through setPlaying and passed on to both charge dialogs.
     */
    private boolean giftUsesMCoin;
    private GiftShowDialog giftMsgDialog;
    private String nickName;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change or process restart.
     */
    public EaseChatFragment() {
    }

    /**
     * Must be called before initFindViewById, because that method creates the executor only when
     * fetchFromServer is true.
     */
    public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean fetchFromServer) {
        this.fetchFromServer = fetchFromServer;
        return this.initView(inflater, container);
    }

    /**
     * 加载本地的聊天记录
     */
    private void loadMoreLocalMessages() {
        // A page is loaded only when the list is scrolled to its first row, no load is in progress
        // and more history may exist. Otherwise the "no more messages" toast is shown.
        if (listView.getFirstVisiblePosition() == 0 && !loadingMore && hasMoreMessages) {
            List<EMMessage> messages = null;
            // loadMoreMsgFromDB loads pageSize messages older than the oldest message in memory,
            // or starts from "" when the conversation holds none. Any exception ends the refresh
            // without changing hasMoreMessages.
            try {
                // 获取更多消息
                messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().size() == 0 ? "" : conversation.getAllMessages().get(0).getMsgId(), pageSize);
            } catch (Exception e1) {
                refreshLayout.setRefreshing(false);
                return;
            }
            // The new messages are placed above the old ones, so seeking to index size-1 keeps the
            // previously first message in view. Example: 20 messages loaded → seek to 19, and
            // hasMoreMessages stays true; 7 loaded → seek to 6, and hasMoreMessages becomes false.
            if (messages.size() > 0) {
                messageList.refreshSeekTo(messages.size() - 1);
                if (messages.size() != pageSize) {
                    hasMoreMessages = false;
                }
            } else {
                hasMoreMessages = false;
            }
            loadingMore = false;
        } else {
            Toast.makeText(getHostActivity(), getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
        }
        // Reached on every path except the exception path, which stops the spinner itself.
        refreshLayout.setRefreshing(false);
    }

    /**
     * 聊天室或群上拉加载更多
     */
    private void loadMoreRoomMessages() {
        // Stops immediately with a toast once a previous page has shown that no older history
        // exists.
        if (!hasMoreMessages) {
            Toast.makeText(getHostActivity(), getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
            refreshLayout.setRefreshing(false);
            return;
        }
        // The executor exists only in fetchFromServer mode, which is the only mode that routes
        // here through setupRefreshListener.
        if (executorService != null) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<EMMessage> messages = conversation.getAllMessages();
                        // Fetches from the server the pageSize messages older than the oldest one
                        // in memory ("" when none are held) and stores them in the SDK's local
                        // store.
                        EMClient.getInstance().chatManager().fetchHistoryMessages(userId, EaseCommonUtils.getConversationType(chatType), pageSize, messages != null && messages.size() > 0 ? messages.get(0).getMsgId() : "");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether or not the fetch failed. It hands control back to the UI
                        // thread, where loadMoreLocalMessages pulls the stored page into the list
                        // and stops the spinner. The null check covers a fragment that was
                        // detached during the fetch.
                        Activity activity = getHostActivity();
                        if (null != activity) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreLocalMessages();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * setup message list
     */
    protected void setupMessageList() {
        // The row provider comes from chatFragmentListener when one is set; otherwise null is
        // passed.
        messageList.init(userId, chatType, chatFragmentListener != null ? chatFragmentListener.getChatRowProvider() : null);
        setupMessageItemListener();
        // Touching the list hides the keyboard and the extend menu. Returning false leaves
        // scrolling and item clicks to the list.
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftKeyboard();
                    inputMenu.hideExtendMenuContainer();
                }
                return false;
            }
        });
        // From here on, the SDK callbacks and sendMessage may refresh the list.
        messagesReady = true;
    }

    /**
     * register extend menu
     */
    protected void setupExtendMenu() {
        // extendMenuListener must already exist; initFindViewById creates it just before calling
        // this method.
        inputMenu.setExtendMenuItemClickListener(extendMenuListener);
    }

    /**
     * 拍照
     */
    @SuppressLint("CheckResult")
    protected void takePhoto() {
        // Asks for camera and storage permission together. The capture starts only when all of
        // them are granted; a denial does nothing.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    LogUtil.logWithTag("devtag", "granted");
                    // Without external storage no capture file can be created, so the capture
                    // stops with a toast.
                    if (!EaseCommonUtils.isSdcardExist()) {
                        Toast.makeText(getHostActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The file name is the current SDK user plus the current time in milliseconds,
                    // so each capture writes a new file. The field keeps the file so
                    // onActivityResult can send it under REQUEST_CAMERA.
                    cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                            + System.currentTimeMillis() + ".jpg");
                    //noinspection ResultOfMethodCallIgnored
                    cameraFile.getParentFile().mkdirs();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The intent is launched only if some camera activity can handle it. The
                    // output URI comes from UriFileHelper.getUriForFile, so the camera app writes
                    // straight into cameraFile.
                    if (getHostActivity() != null && getHostActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        startActivityForResult(intent.putExtra(MediaStore.EXTRA_OUTPUT, UriFileHelper.getUriForFile(getContext(), cameraFile)), REQUEST_CAMERA);
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {

            }
        });

    }

    protected void pickPhotoFromAlbum() {
        pickImagesFromAlbum();
    }

    private void pickImagesFromAlbum() {
        // Posted as a sticky event so the album screen receives it when it subscribes after
        // starting.
        final AlbumFilterFileTypeNotify notify = new AlbumFilterFileTypeNotify(false);
        EventBus.getDefault().postSticky(notify);
        Album.album(getHostActivity())
                .multipleChoice()
                .columnCount(3)

                .selectCount(1)
                .camera(false) // Set whether there is a camera function in the album.
                .cameraVideoQuality(1)
                .cameraVideoLimitDuration(Long.MAX_VALUE)
                .cameraVideoLimitBytes(Long.MAX_VALUE)
                .checkedList(null)
                .filterSize(size -> size > 20 * 1024 * 1024)  // 过滤掉大于20M的文件
                .filterDuration(duration -> duration > 10 * 1000) // 过滤掉时长超过10000的视频
                .afterFilterVisibility(false)   // 隐藏被过滤的文件
                .filterMimeType(type -> {
                    // No file is rejected by MIME type; only the size and duration filters apply.
                    return false;
                })
                .onResult(result -> {
                    LogUtil.log("onResult");

                    // selectCount(1) limits the result to one file, but the loop sends every
                    // returned file as its own image message and skips, with a toast, any path
                    // that no longer exists.
                    for (AlbumFile albumFile : result) {
                        File file = new File(albumFile.getPath());
                        if (!file.exists()) {
                            Toast toast = Toast.makeText(getHostActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            continue;
                        }
                        // 小于100K的图片发送原图
                        boolean compress;
                        String path = file.getAbsolutePath();
                        // The flag is passed as isOriginalSend. Example: an 80 KB file (under
                        // 102,400 bytes) gives true; a 300 KB file gives false.
                        if (file.length() < (100 * 1024)) {
                            compress = true;
                        } else {
                            compress = false;
                        }

                        sendImageWithCompress(path,compress);
                    }
                })
                .onCancel(result -> LogUtil.log("onCancel"))
                .start();
    }

    /**
     * 发送@消息
     */
    private void sendAtMessage(String content) {
        // Only group chats (chatType 2) may carry @ lists; other chat types are logged and
        // dropped.
        if (chatType != 2) {
            EMLog.e(TAG, "only support group chat message");
            return;
        }
        EMMessage atMsg = EMMessage.createTxtSendMessage(content, userId);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(userId);
        // "ALL" is set only when the current user owns the group and the text contains an @all
        // mention. Otherwise the attribute lists the users that AtMessageHelper finds in the text.
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())
                && AtMessageHelper.get().containsAtAll(content)) {
            atMsg.setAttribute("em_at_list", "ALL");
        } else {
            atMsg.setAttribute("em_at_list", AtMessageHelper.get().buildAtListAttribute(AtMessageHelper.get().getAtUsers(content)));
        }
        sendMessage(atMsg);
    }

    /**
     * 礼物数量面板
     *
     * @param view
     */
    private void showGiftNumPopup(View view) {
        // Created once and reused. The chosen number reaches the gift panel only while that panel
        // is showing.
        if (giftNumPopupWindow == null) {
            giftNumPopupWindow = new GiftEditNumPopupWindow(getHostActivity(), num -> {
                if (giftPannelDialog != null && giftPannelDialog.isShowing()) {
                    giftPannelDialog.setGiftNum(num);
                }
            });
        }
        giftNumPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void showGiftMessageDialog(VoiceRoomMsgModel giftModel, EMMessage msgModel) {
        // The dialog is created once. The dismiss listener is set again on each call, so it always
        // points at the message being shown.
        if (giftMsgDialog == null) {
            giftMsgDialog = new GiftShowDialog(getContext());
        }
        giftMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Marking the message and saving it through updateMessage makes onBubbleClick skip
                // the dialog on later taps of the same gift message.
                msgModel.setAttribute("giftMsgShowed", true);
                EMClient.getInstance().chatManager().updateMessage(msgModel);
                messageList.refresh();
            }
        });
        giftMsgDialog.updateGift(giftModel);
        giftMsgDialog.show();
    }

    private void showChargeDialog(boolean mBi) {
        // false opens DiamondChargeDialog and true opens MCoinChargeDialog; both receive
        // giftUsesMCoin.
        if (!mBi) {
            DiamondChargeDialog dialog = new DiamondChargeDialog();
            dialog.setPlaying(giftUsesMCoin);
            dialog.show(getParentFragmentManager());
        } else {
            MCoinChargeDialog dialog = new MCoinChargeDialog();
            dialog.setPlaying(giftUsesMCoin);
            dialog.show(getParentFragmentManager());
        }
    }

    /**
     * 显示礼物面板
     */
    private void showGiftPanel(View view) {
        // Built once. The recipient is preset only if friendModel was already known when the panel
        // was first built.
        if (giftPannelDialog == null) {
            giftPannelDialog = new com.milelia.murdermystery.module.multiroom.dialog.GiftPannelDialog(getHostActivity(), true, false);
            if (friendModel != null) {
                giftPannelDialog.setUserInfo(friendModel.userId, friendModel.nickName, friendModel.avatar, 2);
            }
            giftPannelDialog.setOnGiftPannelDialogCallback(new GiftPanelListener() {
                @Override
                public void toExchangeMBi() {
                    showChargeDialog(true);
                }

                @Override
                public void sendFinish(SendGiftResultModel model) {
                    // Each returned message that carries ext data is turned into an IM gift
                    // message for this conversation. A null model, null data or empty list sends
                    // nothing.
                    if (model != null && model.data != null && model.data.easeModMsgVoList != null && !model.data.easeModMsgVoList.isEmpty()) {
                        for (SendGiftResultModel.EaseMsgModel easeMsgModel : model.data.easeModMsgVoList) {
                            if (easeMsgModel != null && easeMsgModel.ext != null) {
                                sendMessage(GiftMessageFactory.buildGiftMessage(easeMsgModel, userId));
                            }
                        }
                    }
                    // Reloads the friendship data so RequestSuccess can update the intimacy label
                    // after the gift.
                    friendshipPresenter.loadFriendship(userId.replace("test", ""));
                }

                @Override
                public void openEditNumPannel() {
                    showGiftNumPopup(view);
                }

                @Override
                public void toRecharge() {
                    showChargeDialog(false);
                }
            });
        }
        // The gift list is requested again on every show, not only when the panel is created.
        giftPannelDialog.getGiftList();
        giftPannelDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 退出聊天
     */
    public void exitChat() {
        // Finishes the host first, then clears the group's @ state (chatType 2) or leaves the chat
        // room (chatType 3). onDestroy leaves the room again for chatType 3.
        getHostActivity().finish();
        if (chatType == 2) {
            AtMessageHelper.get().removeAtMeGroup(userId);
            AtMessageHelper.get().cleanToAtUserList();
        }
        if (chatType == 3) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(userId);
        }
    }

    /**
     * 发送文本消息
     */
    @SuppressLint("CheckResult")
    protected void sendTextMessage(String msg) {
        // Empty text is ignored. Otherwise the text first goes to the backend, and the IM message
        // is built from the content the backend returns, not from the typed string.
        if (!TextUtils.isEmpty(msg)) {
            friendshipPresenter.sendMsg(msg, userId.replace("test", "")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SendMsgModel>() {
                        @Override
                        public void accept(SendMsgModel sendMsgModel) throws Exception {
                            // 1000 is the success code here; any other code shows the backend
                            // message and sends nothing.
                            if (sendMsgModel.code == 1000) {
                                // A friendship of "-1" leaves the intimacy label unchanged.
                                if (!"-1".equals(sendMsgModel.data.friendship)) {
                                    intimateValueView.setText(sendMsgModel.data.friendship);
                                }
                                // If the returned content mentions a user that AtMessageHelper
                                // holds, it goes through sendAtMessage so the @ list attribute is
                                // attached.
                                if (AtMessageHelper.get().containsAtUsername(sendMsgModel.data.content)) {
                                    sendAtMessage(sendMsgModel.data.content);
                                } else {
                                    EMMessage message = EMMessage.createTxtSendMessage(sendMsgModel.data.content, userId);
                                    sendMessage(message);
                                }

                            } else {
                                ToastUtil.showMessageToast(sendMsgModel.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // A failed submit sends nothing, and the error is shown to the user.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            EMLog.e(TAG, "sendTextMessage failed: " + throwable);
                            ToastUtil.showMessageToast(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * send big expression message(动图messagebody)
     *
     * @param name
     * @param identityCode
     */
    protected void sendBigExpressionMessage(String name, String identityCode) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(userId, name, identityCode);
        sendMessage(message);
    }

    /**
     * 发送图片文件
     *
     * @param imagePath
     */
    protected void sendImage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, userId);
        sendMessage(message);
    }

    protected void sendImageWithCompress(String imagePath, boolean isOriginalSend) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, isOriginalSend, userId);
        sendMessage(message);
    }

    /**
     * 发送视频文件
     *
     * @param videoPath
     * @param thumbPath
     * @param videoLength
     */
    protected void sendVideo(String videoPath, String thumbPath, int videoLength) {
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, userId);
        sendMessage(message);
    }

    /**
     * send file 发送文件
     *
     * @param filePath
     */
    protected void sendFile(String filePath) {
        EMMessage message = EMMessage.createFileSendMessage(filePath, userId);
        sendMessage(message);
    }

    /**
     * 通过uri发送文件
     */
    protected void sendFileByUri(Uri uri) {
        String filePath = UriFileHelper.getFilePath(getHostActivity(), uri);
        EMLog.i(TAG, "sendFileByUri: " + filePath);

        if (filePath == null) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(getHostActivity(), R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        sendFile(filePath);
    }

    /**
     * 发送语音
     */
    protected void sendVoice(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, userId);
        sendMessage(message);
    }

    /**
     * send location
     *
     * @param latitude
     * @param longitude
     * @param locationAddress
     */
    protected void sendLocation(double latitude, double longitude, String locationAddress) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, userId);
        sendMessage(message);
    }

    /**
     * send message
     */
    @SuppressLint("CheckResult")
    protected void sendMessage(EMMessage message) {
        // Every send path (text, image, voice, file, location, gift, ding, resend, forward) ends
        // here. A null message is ignored.
        if (message == null) {
            return;
        }
        // Lets the listener add extension attributes before the SDK takes the message.
        if (chatFragmentListener != null) {
            //设置扩展属性
            chatFragmentListener.onMessageSending(message);
        }

        // Group and room messages need their chat type set. For chatType 1 the type given by the
        // EMMessage factory is kept.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }

        // With this callback, SDK progress, success and error events refresh the list.
        message.setMessageStatusCallback(messageStatusCallback);
        // send message
        EMClient.getInstance().chatManager().sendMessage(message);
        // refresh message list
        if (messagesReady) {
            // Skipped until setupMessageList has run, for example while a chat room is still
            // joining.
            messageList.refreshSelectLast();
        }
        // 亲密度
        friendshipPresenter.sendMsg(null, userId.replace("test", "")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendMsgModel>() {
                    @Override
                    public void accept(SendMsgModel sendMsgModel) throws Exception {
                        if (sendMsgModel.code == 1000) {
                            if (!"-1".equals(sendMsgModel.data.friendship)) {
                                intimateValueView.setText(sendMsgModel.data.friendship);
                            }
                        } else {
                            ToastUtil.showMessageToast(sendMsgModel.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failure of this intimacy refresh is not shown; the message has already
                    // been handed to the SDK.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // Receives the result of MentorshipPresenter.loadFriendship. Non-1000 codes show the
        // backend message.
        if (baseModel.code == 1000) {
            if (baseModel instanceof FriendshipModel) {
                FriendshipModel.DataBean dataBean = ((FriendshipModel) baseModel).data;
                // The intimacy value is shown only when the backend reports that the two users are
                // friends; otherwise the label is hidden.
                if (dataBean.friend) {
                    intimateValueView.setText(dataBean.friendship);
                    intimateValueView.setVisibility(View.VISIBLE);
                } else {
                    intimateValueView.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtil.showMessageToast(baseModel.msg);
        }
    }

    public void setChatFragmentListener(ChatFragmentListener chatFragmentListener) {
        this.chatFragmentListener = chatFragmentListener;
    }

    /**
     * Stores the flag that showChargeDialog passes to whichever charge dialog it opens.
     */
    public void setPlaying(boolean playing) {
        giftUsesMCoin = playing;
    }

    protected void setupMessageItemListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onUserAvatarClick(String username) {
                EaseUserUtils.getUserInfo(username);
                // Strips the debug "test" prefix so the home page receives the plain user id.
                String homePageUserId = username.contains("test") ? username.replace("test", "") : username;
                HomePageActivity.launch(getHostActivity(), homePageUserId);
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onAvatarLongClick(username);
                }
            }

            @Override
            public void onBubbleLongClick(View view, EMMessage message) {
                // The message is kept before the listener is called, so other code can act on it
                // after the long press.
                currentMessage = message;
                if (chatFragmentListener != null) {
                    chatFragmentListener.onBubbleLongClick(view, message);
                }
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
                // Re-attaches the status callback to a message still in progress, so its updates
                // keep refreshing the list.
                message.setMessageStatusCallback(messageStatusCallback);
            }

            @Override
            public boolean onResendClick(EMMessage message) {
                EMLog.i(TAG, "onResendClick");
                // Returns true at once to consume the click. The actual resend happens only if the
                // user confirms the dialog.
                new ConfirmDialog(getContext(), R.string.resend, R.string.confirm_resend, null,
                        new ConfirmDialog.OnConfirmListener() {

                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                if (!confirmed) {
                                    return;
                                }
                                // Resetting the status to CREATE lets sendMessage push the same
                                // message through the normal send path again.
                                message.setStatus(EMMessage.Status.CREATE);
                                sendMessage(message);
                            }
                        }, true)
                        .show();
                return true;
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Copies the known gift keys from the message ext into a VoiceRoomMsgModel;
                // unknown keys are ignored.
                VoiceRoomMsgModel giftModel = new VoiceRoomMsgModel();
                for (Map.Entry<String, Object> entry : message.ext().entrySet()) {
                    if ("type".equals(entry.getKey())) {
                        // Numeric ext values are read through Number, so both Integer and Long
                        // values give an int.
                        giftModel.type = ((Number) entry.getValue()).intValue();
                    }
                    if ("gift_name".equals(entry.getKey())) {
                        giftModel.gift_name = (String) entry.getValue();
                    }
                    if ("gift_icon".equals(entry.getKey())) {
                        giftModel.gift_icon = (String) entry.getValue();
                    }
                    if ("gift_sound".equals(entry.getKey())) {
                        giftModel.gift_sound = (String) entry.getValue();
                    }
                    if ("gift_effect".equals(entry.getKey())) {
                        giftModel.gift_effect = (String) entry.getValue();
                    }
                    if ("gift_num".equals(entry.getKey())) {
                        giftModel.gift_num = ((Number) entry.getValue()).intValue();
                    }
                    if ("giftMsgShowed".equals(entry.getKey())) {
                        giftModel.giftMsgShowed = (Boolean) entry.getValue();
                    }
                }
                // Type 12 marks a gift message. The click is consumed, and the gift dialog opens
                // only if it has not been shown for this message before.
                if (giftModel.type == 12) {
                    if (!giftModel.giftMsgShowed) {
                        showGiftMessageDialog(giftModel, message);
                    }
                    return true;
                } else {
                    // Other messages go to chatFragmentListener. Without one, false is returned so
                    // the list handles the click itself.
                    if (chatFragmentListener == null) {
                        return false;
                    }

                    return chatFragmentListener.onBubbleClick(message);
                }
            }
        });
    }

    protected void setupTitleBar() {
        // The single entry point for screen setup. It decides the title, registers group or room
        // listeners, and either loads messages now or waits for the room join.
        titleBar.setVisibility(onlyChat ? View.GONE : View.VISIBLE);
        intimateLayout.setVisibility(onlyChat ? View.GONE : View.VISIBLE);
        inputMenu.setOnlyChat(onlyChat);
        // The default title is the id without the debug prefix. It is replaced below when a
        // nickname, group name or room name is found.
        String toChatUsername = userId.replace("test", "");
        titleBar.setTitle(toChatUsername);

        if (chatType == 1) { // for chat
            // FriendCache is keyed by Long, so the stripped id must parse as a number for the
            // lookup. A match sets friendModel, the title and nickName used later for reports.
            if (FriendCache.friendMap != null && !FriendCache.friendMap.isEmpty() && !TextUtils.isEmpty(userId) && FriendCache.friendMap.containsKey(Long.parseLong(toChatUsername))) {
                MyFriendsModel.FriendModel model = FriendCache.friendMap.get(Long.parseLong(toChatUsername));
                if (model != null) {
                    friendModel = model;
                    titleBar.setTitle(model.nickName);
                    nickName = model.nickName;
                }
            }
            titleBar.setRightImageResource(R.mipmap.ic_white_more);
        }else{
            titleBar.setRightImageResource(R.drawable.ease_to_group_details_normal);
            if (chatType == 2) { //group chat
                // A group missing from the local SDK cache keeps the id as its title. The listener
                // lets the screen close if the group is destroyed or the user is removed.
                EMGroup group = EMClient.getInstance().groupManager().getGroup(userId);
                if (group != null) {
                    titleBar.setTitle(group.getGroupName());
                }
                //listen the event that user moved out group or group is dismissed
                groupChangeListener = new GroupChangeListener();
                EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
            } else { //chat room

                // For chat rooms, messages are loaded only after joinChatRoom succeeds.
                chatRoomChangeListener = new ChatRoomChangeListener();
                EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomChangeListener);
                joinChatRoom();
            }
        }

        // Single and group chats load their first page and initialise the list immediately.
        if (chatType != 3) {
            // load messages
            loadMessages();
            setupMessageList();
        }

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitChat();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Single chats get a drop-down with home page, clear records and report entries;
                // other chat types go to showGroupDetails.
                if (chatType == 1) {
                    @SuppressLint("InflateParams") View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_home_edit_view, null, false);
                    DropPopHelper.getInstance().showAsDropDownAt(getHostActivity(), view, v, 43, 0);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Fixes the popup width at 86 dp, converted to pixels.
                    layoutParams.width = CommonUtil.dpToPx(86);
                    view.setLayoutParams(layoutParams);
                    TextView tv_top = view.findViewById(R.id.tv_top);
                    TextView tv_bottom = view.findViewById(R.id.tv_bottom);
                    TextView tv_black = view.findViewById(R.id.tv_black);
                    TextView tv_report = view.findViewById(R.id.tv_report);
                    View view2 = view.findViewById(R.id.view2);
                    View view3 = view.findViewById(R.id.view3);
                    // tv_black is shown and relabelled as the report entry, while tv_report and
                    // its divider are hidden.
                    tv_black.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    tv_report.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    tv_top.setText(R.string.see_home_page);
                    tv_bottom.setText(R.string.clear_records);
                    tv_black.setText(R.string.report);

                    tv_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DropPopHelper.getInstance().dismissPopup();
                            // Opens the peer's home page through the app router, using the id
                            // without the debug prefix.
                            Navigator.create(getContext())
                                    .withUrl("yoka://script.com/app/homepage")
                                    .withString("user_id", toChatUsername)
                                    .navigate();
                        }
                    });

                    tv_bottom.setOnClickListener(v1 -> {
                        DropPopHelper.getInstance().dismissPopup();
                        clearMessages();
                    });

                    // Opens ReportActivity with type 9, the cached nickname (null when FriendCache
                    // had no entry) and the stripped user id.
                    tv_black.setOnClickListener(v12 -> {
                        DropPopHelper.getInstance().dismissPopup();
                        ReportActivity.launch(getContext(), 9, nickName, toChatUsername, 0L);
                    });
                } else {
                    showGroupDetails();
                }
            }
        });

        setupRefreshListener();

        // for forward message
        String forward_msg_id = getArguments().getString("forward_msg_id");
        // A "forward_msg_id" argument makes this screen re-send that message into the current
        // conversation as soon as setup finishes.
        if (forward_msg_id != null) {
            forwardMessage(forward_msg_id);
        }
    }

    /**
     * 下拉刷新
     */
    protected void setupRefreshListener() {
        // Pull-to-refresh pages older history from the local database or from the server,
        // depending on fetchFromServer.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The load runs 600 ms after the gesture. onPause removes it if it is still
                // pending.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!fetchFromServer) {
                            loadMoreLocalMessages();
                        } else {
                            loadMoreRoomMessages();
                        }
                    }
                }, 600);
            }
        });
    }

    protected void showGroupDetails() {
        // For a group, the details callback runs only if the group exists in the local SDK cache;
        // chat rooms call it without a check.
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(userId);
            if (group == null) {
                Toast.makeText(getHostActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            if (chatFragmentListener != null) {
                chatFragmentListener.onGroupDetailsClick();
            }
        } else if (chatType == 3) {
            if (chatFragmentListener != null) {
                chatFragmentListener.onGroupDetailsClick();
            }
        }
    }

    protected void joinChatRoom() {
        // A progress dialog stays up until the join callback, which arrives on an SDK thread, so
        // both outcomes switch to the UI thread.
        final ProgressDialog progressDialog = ProgressDialog.show(getHostActivity(), "", "Joining......");
        EMClient.getInstance().chatroomManager().joinChatRoom(userId, new EMValueCallBack<EMChatRoom>() {

            @Override
            public void onSuccess(final EMChatRoom value) {
                getHostActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The result is acted on only if the host is still open and the joined
                        // room is this conversation. Otherwise the progress dialog is left as it
                        // is.
                        if (!getHostActivity().isFinishing() && userId.equals(value.getId())) {
                            progressDialog.dismiss();
                            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(userId);
                            if (room != null) {
                                titleBar.setTitle(room.getName());
                                EMLog.d(TAG, "join room success : " + room.getName());
                            } else {
                                titleBar.setTitle(userId);
                            }
                            // Runs only after a successful join, then hides the kicked-off banner,
                            // which also covers a rejoin started from that banner.
                            loadMessages();
                            setupMessageList();
                            kickedOffView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onError(final int error, String errorMsg) {
                EMLog.d(TAG, "join room failure : " + error);
                getHostActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
                // A failed join closes the host activity after the progress dialog is dismissed.
                getHostActivity().finish();
            }
        });
    }

    /**
     * 加载消息列表
     */
    protected void loadMessages() {
        // 获取会话
        conversation = EMClient.getInstance().chatManager()
                .getConversation(userId, EaseCommonUtils.getConversationType(chatType), true);
        // 全部设置成为已读状态
        conversation.markAllMessagesAsRead();
        // getConversation with create=true returns an empty conversation for a new chat, and all
        // its messages are marked read first. The local branch only tops the in-memory list up to
        // one page.
        if (!fetchFromServer) {
            // 先下消息数目是否多于pagesize
            List<EMMessage> msgs = conversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            // Example: 5 messages in memory out of 50 stored → 15 older ones are loaded before the
            // oldest held id. With 20 or more in memory, or all stored messages already held,
            // nothing is loaded.
            if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
                String msgId = null;
                if (msgs != null && msgs.size() > 0) {
                    msgId = msgs.get(0).getMsgId();
                }
                conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
            }
        } else {
            // Server mode first fetches the newest pageSize messages on the executor thread, then
            // applies the same top-up and refreshes the list at its newest row. A fetch error
            // skips the top-up and the refresh.
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().chatManager().fetchHistoryMessages(userId, EaseCommonUtils.getConversationType(chatType), pageSize, "");
                        // 先下消息数目是否多于pagesize
                        List<EMMessage> msgs = conversation.getAllMessages();
                        int msgCount = msgs != null ? msgs.size() : 0;
                        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
                            String msgId = null;
                            if (msgs != null && msgs.size() > 0) {
                                msgId = msgs.get(0).getMsgId();
                            }
                            conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
                        }
                        messageList.refreshSelectLast();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    protected void forwardMessage(String forward_msg_id) {
        // The source message is looked up in the local SDK store by id; only text and image
        // messages are re-sent.
        EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forward_msg_id);
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
            case TXT:
                // 获取消息内容，发送消息
                String content = ((EMTextMessageBody) forward_msg.getBody()).getMessage();
                // A big-expression text is re-sent as an expression, with the text as its name and
                // the stored expression id as its identity code. Plain text goes through
                // sendTextMessage and the backend.
                if (forward_msg.getBooleanAttribute("em_big_expression", false)) {
                    String name = forward_msg.getStringAttribute("em_expression_id", null);
                    sendBigExpressionMessage(content, name);
                } else {
                    sendTextMessage(content);
                }
                break;
            case IMAGE:
                // 发送图片
                String filePath = ((EMImageMessageBody) forward_msg.getBody()).getLocalUrl();
                // If the full-size local file is gone, the thumbnail path is sent instead. A null
                // local URL sends nothing.
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // 不存在大图发送缩略图
                        filePath = ((EMImageMessageBody) forward_msg.getBody()).thumbnailLocalPath();
                    }
                    sendImage(filePath);
                }
                break;
            default:
                break;
        }

        // When the source came from a chat room, that room is left after forwarding.
        if (forward_msg.getChatType() == EMMessage.ChatType.ChatRoom) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(forward_msg.getTo());
        }
    }

    protected void hideSoftKeyboard() {
        // The keyboard is hidden only when the window's soft input mode is not STATE_HIDDEN.
        if (getHostActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            inputMethodManager.hideSoftInputFromWindow(inputMenu.getPrimaryMenu().getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Group and room messages belong to the conversation named in "to"; single-chat messages
        // to the sender.
        for (EMMessage message : messages) {
            String username = null;
            // group message
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                // single chat message
                username = message.getFrom();
            }

            // if the message is for current conversation
            if (username.equals(userId) || message.getTo().equals(userId) || message.conversationId().equals(userId)) {
                // Only messages of the open conversation refresh the list and are marked read at
                // once.
                messageList.refreshSelectLast();
                // 标记该消息已读
                conversation.markMessageAsRead(message.getMsgId());
            }
            // The notifier receives every incoming message, including those for the open
            // conversation.
            EaseManager.getInstance().getNotifier().onNewMessage(message);
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Each command message is handled on the UI thread. Only the typing actions from the
        // current peer change anything.
        for (EMMessage message : messages) {
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            final String action = cmdMsgBody.action();//获取自定义action
            EMLog.i(TAG, String.format("Receive cmd message: %s - %s", action, cmdMsgBody.isDeliverOnlineOnly()));
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Typing start swaps the title for the typing notice. Typing end sets the
                    // title to userId, not to any nickname found earlier.
                    if (TYPING_BEGIN_ACTION.equals(action) && message.getFrom().equals(userId)) {
                        titleBar.setTitle(getString(R.string.alert_during_typing));
                    } else if (TYPING_END_ACTION.equals(action) && message.getFrom().equals(userId)) {
                        titleBar.setTitle(userId);
                    }
                }
            });
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        // The read, delivered, recalled and changed callbacks all just redraw the list once it has
        // been initialised.
        if (messagesReady) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
        if (messagesReady) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        if (messagesReady) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (messagesReady) {
            messageList.refresh();
        }
    }

    /**
     * Inserts the mention with a leading "@".
     */
    protected void addAtUser(String userName) {
        addAtUser2(userName, true);
    }

    protected void addAtUser2(String username, boolean is_at_prefix) {
        // Only group chats record mentions, and users cannot mention themselves. The recorded user
        // is what containsAtUsername later finds in sendTextMessage.
        if (!EMClient.getInstance().getCurrentUser().equals(username) && chatType == 2) {
            AtMessageHelper.get().addAtUser(username);
            EMContact appUser = EaseUserUtils.getUserInfo(username);
            String nickname;
            nickname = username;
            // Falls back to the raw username when no contact info is found.
            if (appUser != null) {
                nickname = appUser.getNickname();
            }
            if (is_at_prefix) {
                inputMenu.insertText("@" + nickname + " ");
            } else {
                inputMenu.insertText(nickname + " ");
            }
        }
    }

    /**
     * message statusCallback
     */
    protected EMCallBack messageStatusCallback = new EMCallBack() {

        @Override
        public void onSuccess() {
            // Success, error and each progress tick all redraw the list, so status icons and
            // upload progress update; the redraw waits until the list is ready.
            if (messagesReady) {
                messageList.refresh();
            }
        }

        @Override
        public void onError(int code, String error) {
            Log.i("EaseChatRowPresenter", "onError: " + code + ", error: " + error);
            if (messagesReady) {
                messageList.refresh();
            }
        }

        @Override
        public void onProgress(int progress, String status) {
            Log.i(TAG, "onProgress: " + progress);
            if (messagesReady) {
                messageList.refresh();
            }
        }

    };

    @Override
    public void initDataFragment() {
        // The presenter is created before the friendship load below, which reports back through
        // RequestSuccess.
        friendshipPresenter = new MentorshipPresenter(this);
        arguments = getArguments();
        if (arguments != null) {
            // Missing arguments leave the defaults: single chat, a null userId and onlyChat false.
            chatType = arguments.getInt("chatType", 1);
            userId = arguments.getString("userId");
            onlyChat = arguments.getBoolean("only_chat", false);
        }
        // In debug builds the id gets a single "test" prefix. The contains check keeps it from
        // being added twice.
        if (ApiUrls.IS_DEBUG && userId != null && !userId.contains("test")) {
            userId = "test" + userId;
        }
        // Starts the intimacy lookup for the header, using the id without the prefix.
        friendshipPresenter.loadFriendship(userId.replace("test", ""));
        typingEnabled = isTypingNotifyEnabled();

        // Runs before the default ChatFragmentListener below is installed, so setupMessageList
        // inside it sees whatever listener was set before.
        setupTitleBar();

        // Installs the default listener. It builds the long-press popup and returns false or null
        // elsewhere, leaving default handling in place.
        setChatFragmentListener(new ChatFragmentListener() {
            @Override
            public boolean onExtendMenuClick(int itemId, View view) {
                return false;
            }

            @Override
            public void onAvatarLongClick(String username) {

            }

            @Override
            public void onAvatarClick(String username) {

            }

            @Override
            public void onBubbleLongClick(View view, EMMessage message) {
                int[] locations = new int[2];
                view.getLocationOnScreen(locations);
                // 消息靠近屏幕顶部或底部时为 true
                boolean isAbove = !(locations[1] + view.getHeight() > CommonUtil.dpToPx(80) && locations[1] <= ScreenUtils.getScreenHeight() - CommonUtil.dpToPx(200));
                // isAbove is true near either screen edge. Example: with 3 px per dp, a 100 px
                // view whose top is at 100 px ends at 200 px, which is not below 240 px (80 dp),
                // so isAbove is true; a top at 800 px on a 2000 px screen is also at most 1400 px
                // (2000 minus 200 dp), so isAbove is false.
                MsgMorePopup morePopup = new MsgMorePopup(requireContext(), isAbove, message.getType());
                morePopup.setCopyListener(() -> {
                    ChatMessageUtils.copyMessage(message);
                    return null;
                });
                morePopup.setDeleteListener(() -> {
                    // Delete removes the message only through the list adapter.
                    messageList.messageAdapter.removeMessage(message);
                    return null;
                });
                morePopup.setRecallListener(() -> {
                    // Recall is handed to ChatMessageUtils.recallMessage3.
                    ChatMessageUtils.recallMessage3(message);
                    return null;
                });
                morePopup.showPopupWindow(view);
            }

            @Override
            public void onGroupDetailsClick() {

            }

            @Override
            public ChatRowProvider getChatRowProvider() {
                return null;
            }

            @Override
            public void onMessageSending(EMMessage message) {

            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return false;
            }
        });

        // 监听软键盘显隐
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isKeyboardShowing, int keyboardHeight) {
                        // Only the hide event matters, so the input menu can restore its state
                        // when the keyboard closes.
                        if (!isKeyboardShowing) {
                            inputMenu.onKeyboardHidden();
                        }
                    }
                }).init();
    }

    @Override
    protected void initFindViewById(View view) {
        // Binds the views and wires the input menu, refresh layout, system services, executor and
        // typing handler that the setup methods above rely on.
        voiceRecorderView = (EaseVoiceRecorderView) view.findViewById(R.id.voice_recorder);
        // message list layout
        titleBar = view.findViewById(R.id.title_bar);
        intimateLayout = view.findViewById(R.id.rl_intimate);
        intimateValueView = view.findViewById(R.id.tv_intimate_value);
        // Tapping the intimacy value opens the intimacy page for userId as it stands at click
        // time.
        intimateValueView.setOnClickListener(v -> MineViewHelper.openJapanIntimacy(getHostActivity(), userId));
        // 设置标题栏背景色
        titleBar.setBackgroundColor(Color.parseColor("#171824"));
        messageList = view.findViewById(R.id.message_list);
        // chatType is read from the arguments when present, since the field may not be set yet.
        // Non-single chats show sender nicknames.
        if ((getArguments() != null ? getArguments().getInt("chatType", 1) : chatType) != 1)
            messageList.setShowUserNick(true);
        listView = messageList.getListView();

        kickedOffView = view.findViewById(R.id.layout_alert_kicked_off);
        kickedOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinChatRoom();
            }
        });

        // The listener must exist before setupExtendMenu registers it with the input menu.
        extendMenuListener = new ExtendMenuListener();
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.input_menu);
        setupExtendMenu();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, TextView i, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, i, event, new EaseVoiceRecorderView.VoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoice(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                // Each text change posts MSG_TYPING_BEGIN. The handler drops it unless typing
                // notices are enabled and this is a single chat.
                typingHandler.sendEmptyMessage(MSG_TYPING_BEGIN);
            }

            @Override
            public void onBigExpressionClicked(Emojicon bigExpression) {
                sendBigExpressionMessage(bigExpression.getName(), bigExpression.getIdentityCode());
            }
        });

        // The list's own SwipeRefreshLayout is used, which setupRefreshListener wires later.
        refreshLayout = messageList.getSwipeRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        inputMethodManager = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getHostActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Keeps the keyboard closed when the screen opens.
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (fetchFromServer) {
            executorService = Executors.newSingleThreadExecutor();
        }
        // Both typing messages are handled on the thread that created the handler, so the checks
        // and the SDK sends run in order.
        typingHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TYPING_BEGIN:
                        if (!typingEnabled)
                            return;
                        if (chatType != 1)
                            return;
                        // A pending END means the peer already knows the user is typing, so only
                        // that timer is cancelled. Otherwise a BEGIN command is sent, with
                        // online-only delivery.
                        if (hasMessages(MSG_TYPING_END)) {
                            removeMessages(MSG_TYPING_END);
                        } else {
                            EMMessage beginMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
                            EMCmdMessageBody cmdBody = new EMCmdMessageBody(TYPING_BEGIN_ACTION);
                            cmdBody.deliverOnlineOnly(true);
                            beginMessage.addBody(cmdBody);
                            beginMessage.setTo(userId);
                            EMClient.getInstance().chatManager().sendMessage(beginMessage);
                        }
                        // Re-arms END for 5000 ms. Example: keystrokes at 0 s and 3 s send one
                        // BEGIN, and END fires at 8 s.
                        sendEmptyMessageDelayed(MSG_TYPING_END, TYPING_DELAY_MS);
                        break;
                    case MSG_TYPING_END:
                        if (!typingEnabled)
                            return;
                        if (chatType != 1)
                            return;
                        // Clears every pending handler message before the END command is sent, so
                        // no stale END remains.
                        removeCallbacksAndMessages(null);
                        EMMessage endMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
                        EMCmdMessageBody cmdBody = new EMCmdMessageBody(TYPING_END_ACTION);
                        cmdBody.deliverOnlineOnly(true);
                        endMessage.addBody(cmdBody);
                        endMessage.setTo(userId);
                        EMClient.getInstance().chatManager().sendMessage(endMessage);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * 是否发送正在输入cmd
     */
    protected boolean isTypingNotifyEnabled() {
        // Returns false, so typing commands are off unless a subclass overrides this.
        return false;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout that initFindViewById binds.
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CAMERA) { // capture new image
                // Uses the file chosen in takePhoto; it is sent only if the camera actually wrote
                // it.
                if (cameraFile != null && cameraFile.exists())
                    sendImage(cameraFile.getAbsolutePath());
            } else if (requestCode == REQUEST_FILE) { // send local image
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendImageByUri(selectedImage);
                    }
                }

            } else if (requestCode == REQUEST_LOCATION) { // location
                // The coordinates default to 0 when missing. A null or empty address cancels the
                // send with a toast.
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                if (locationAddress != null && !locationAddress.equals("")) {
                    sendLocation(latitude, longitude, locationAddress);
                } else {
                    Toast.makeText(getHostActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_DING) {
                // The ding message is built by DingMessageHelper from the "msg" extra and sent
                // like any other message.
                String msgContent = data.getStringExtra("msg");
                EMLog.i(TAG, "To send the ding-type msg, content: " + msgContent);
                // 创建自定义类型消息
                EMMessage dingMsg = DingMessageHelper.getInstance().createDingMessage(userId, msgContent);
                sendMessage(dingMsg);
            }
        }
    }

    protected void sendImageByUri(Uri uri) {
        // Asks the media store for the file path and size. A column the provider lacks gives index
        // -1 and is skipped, so path stays null and fileSize stays 0.
        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        // 查询媒体库中的路径和大小
        Cursor cursor = getHostActivity().getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            String path = null;
            long fileSize = 0;
            try {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(proj[0]);
                    int size = cursor.getColumnIndex(proj[1]);
                    // 根据列索引获取图片路径
                    if (column_index >= 0) {
                        path = cursor.getString(column_index);
                    }
                    if (size >= 0) {
                        fileSize = cursor.getLong(size);
                    }
                }
                Log.e("APP_TAG", "size " + fileSize);
            } finally {
                cursor.close();
            }
            // A missing path, or the literal string "null", cancels the send with a centred toast.
            if (path == null || path.equals("null")) {
                Toast toast = Toast.makeText(getHostActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            boolean compress;
            // Same rule as the album path: under 102,400 bytes, including an unknown size of 0,
            // the image is sent as the original file.
            if (fileSize < (100 * 1024)) {
                compress = true;
            } else {
                compress = false;
            }
            sendImageWithCompress(path, compress);
        } else {
            // With no cursor, the URI path itself is treated as a file path, and its size on disk
            // decides the flag.
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(getHostActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            boolean compress;
            if (file.length() < (100 * 1024)) {
                compress = true;
            } else {
                compress = false;
            }

            sendImageWithCompress(file.getAbsolutePath(), compress);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listeners added in setupTitleBar, stops the executor from taking new
        // fetches and leaves the chat room for chatType 3.
        if (groupChangeListener != null) {
            EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);

        }

        if (chatRoomChangeListener != null) {
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomChangeListener);
        }

        if (executorService != null) {
            executorService.shutdown();
        }

        if (chatType == 3) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(userId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the keyboard listener installed in initDataFragment, since it references the
        // input menu of the view being destroyed.
        ImmersionBar.with(this).keyboardEnable(false).setOnKeyboardListener(null).init();
    }

    protected void clearMessages() {
        // Clears the stored conversation when one exists. Resetting hasMoreMessages lets
        // pull-to-refresh try again.
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        messageList.refresh();
        hasMoreMessages = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops SDK message callbacks while the screen is not in front. The pending delayed page
        // load is cancelled, and the peer is told that typing ended.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseManager.getInstance().removeActivity(getHostActivity());
        uiHandler.removeCallbacksAndMessages(null);
        typingHandler.sendEmptyMessage(MSG_TYPING_END);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list to pick up changes made while paused, then registers the host and the
        // message listener again.
        if (messagesReady) {
            messageList.refresh();
        }
        EaseManager.getInstance().addActivity(getHostActivity());
        EMClient.getInstance().chatManager().addMessageListener(this);

        // Opening a group clears its "someone mentioned me" marker.
        if (chatType == 2) {
            AtMessageHelper.get().removeAtMeGroup(userId);
        }
    }

    /**
     * Closes the host when the open group is destroyed or the user is removed from it. Work moves
     * to the UI thread before any toast or finish.
     */
    class GroupChangeListener extends EaseGroupListener {

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            //群组解散正好在此群聊界面
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only events for this conversation's group act; finish is skipped if the host
                    // is already finishing.
                    if (userId.equals(groupId)) {
                        Toast.makeText(getHostActivity(), R.string.the_current_group_destroyed, Toast.LENGTH_LONG).show();
                        Activity activity = getHostActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }

        @Override
        public void onUserRemoved(final String groupId, String groupName) {
            //当前用户被移出此群
            getHostActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (userId.equals(groupId)) {
                        Toast.makeText(getHostActivity(), R.string.you_are_group, Toast.LENGTH_LONG).show();
                        Activity activity = getHostActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }

        @Override
        public void onAllMemberMuteStateChanged(String groupId, boolean isMuted) {
        }

        @Override
        public void onWhiteListAdded(String groupId, List<String> whitelist) {
        }

        @Override
        public void onWhiteListRemoved(String groupId, List<String> whitelist) {
        }
    }

    /**
     * Reacts to room events for the open room: it closes the screen when the room is destroyed,
     * shows member toasts and handles removal.
     */
    class ChatRoomChangeListener extends EaseChatRoomListener {

        @Override
        public void onChatRoomDestroyed(String roomId, String roomName) {
            getHostActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (roomId.equals(userId)) {
                        Toast.makeText(getHostActivity(), R.string.the_current_chat_room_destroyed, Toast.LENGTH_LONG).show();
                        Activity activity = getHostActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }

        @Override
        public void onMemberJoined(String roomId, String participant) {
            // The room id is checked before posting, so events for other rooms post nothing.
            if (roomId.equals(userId)) {
                getHostActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(getHostActivity(), "member join:" + participant, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        public void onMemberExited(String roomId, String roomName, String participant) {
            if (roomId.equals(userId)) {
                getHostActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(getHostActivity(), "member exit:" + participant, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
            getHostActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (roomId.equals(userId)) {
                        // Reason 0 closes the screen. Any other reason keeps it open and shows the
                        // kicked-off banner, whose tap rejoins.
                        if (reason == 0) {
                            Toast.makeText(getHostActivity(), R.string.quiting_the_chat_room, Toast.LENGTH_LONG).show();
                            Activity activity = getHostActivity();
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        } else {
                            Toast.makeText(getHostActivity(), "User be kicked for offline", Toast.LENGTH_SHORT).show();
                            kickedOffView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        @Override
        public void onAllMemberMuteStateChanged(String roomId, boolean isMuted) {
        }

        @Override
        public void onWhiteListAdded(String roomId, List<String> whitelist) {
        }

        @Override
        public void onWhiteListRemoved(String roomId, List<String> whitelist) {
        }
    }

    /**
     * Hooks that let a host change the fragment's behaviour. initDataFragment installs a default
     * implementation, which callers can replace with setChatFragmentListener.
     */
    public interface ChatFragmentListener {
        /**
         * 扩展输入栏item点击事件
         *
         * @return true:不再执行默认处理
         */
        boolean onExtendMenuClick(int itemId, View view);

        /**
         * 消息气泡框点击事件
         */
        boolean onBubbleClick(EMMessage message);

        /**
         * 消息气泡框长按
         */
        void onBubbleLongClick(View view, EMMessage message);

        /**
         * 用户头像长按事件
         */
        void onAvatarLongClick(String username);

        /**
         * 用户头像点击事件
         */
        void onAvatarClick(String username);

        /**
         * 设置扩展属性
         *
         * @param message
         */
        void onMessageSending(EMMessage message);

        /**
         * 点击进入群组详情
         */
        void onGroupDetailsClick();

        /**
         * 提供给消息列表的消息行
         */
        ChatRowProvider getChatRowProvider();
    }

    /**
     * 扩展菜单点击
     */
    class ExtendMenuListener implements ChatExtendMenu.OnMenuItemClickListener {
        @Override
        public void onMenuItemClick(int itemId, View clickView) {
            // The listener gets the first chance. If it returns true, the built-in camera, album
            // and gift actions are skipped.
            if (chatFragmentListener != null && chatFragmentListener.onExtendMenuClick(itemId, clickView)) {
                return;
            }
            switch (itemId) {
                case MENU_CAMERA:
                    takePhoto();
                    break;
                case MENU_ALBUM:
                    pickPhotoFromAlbum();
                    break;
                case MENU_GIFT:
                    // DoBestUtils.clickSendGift runs before the gift panel opens, anchored at the
                    // clicked view.
                    DoBestUtils.clickSendGift();
                    showGiftPanel(clickView);
                    break;
                default:
                    break;
            }
        }
    }
}
