package com.syritec.voice.scenes;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.chat.EMMessage;
import com.syritec.api.ProviderRouter;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseScene;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.VoiceRoomMsgAdapter;
import com.syritec.voice.callback.MessageListener;
import com.syritec.voice.http.request.AgreeWheatApplyRequest;
import com.syritec.voice.http.request.RefuseWheatApply;
import com.syritec.voice.http.request.SoupAnswerRequest;
import com.syritec.voice.model.EasyModeMsgModel;
import com.syritec.voice.model.RoomChatModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.support.VoiceRoomMsgUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 房间消息场景
 */
public class VoiceRoomMsgScene extends BaseScene {
    /*
     * 最大消息数
     */
    private static final int MAX_MSG_COUNT = 1000;

    private FrameLayout rootLayout;
    private RecyclerView msgRecycler;
    private VoiceRoomMsgAdapter msgAdapter;
    /**
     * The adapter is built over this list at 236, so every change to it must be followed by a
     * notify call on msgAdapter. The add paths are synchronized on the scene.
     */
    private final List<VoiceRoomMsgModel> msgList = new ArrayList<>();
    /**
     * True means new messages scroll into view. False means they are counted on the unread badge.
     * It is recalculated only when scrolling settles.
     */
    private boolean autoScroll = true;
    private int unreadCount = 0;
    private TextView unreadCountView;
    private MsgActionListener msgActionListener;
    private MessageListener chatSender;

    AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
    private VoiceRoomMsgScene(ViewGroup container, int layoutRes, Context context) {
        this(container, LayoutInflater.from(context).inflate(layoutRes, container, false));
    }

    @NonNull
    public static VoiceRoomMsgScene obtain(@NonNull ViewGroup container,
                                           @LayoutRes int layoutId,
                                           @NonNull Context context) {
        // Caches one scene per layout id in a SparseArray stored as a tag on the container.
        // Repeated calls for the same container and layout return the same instance, so initViews
        // runs only once.
        SparseArray<VoiceRoomMsgScene> scenes
                = (SparseArray<VoiceRoomMsgScene>) container
                .getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            container.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        VoiceRoomMsgScene scene = scenes.get(layoutId);
        if (scene == null) {
            scene = new VoiceRoomMsgScene(container, layoutId, context);
            scenes.put(layoutId, scene);
        }
        return scene;
    }

    /**
     * The cast requires a LinearLayoutManager. This returns true only when at least one child is
     * laid out, the last visible item is the final adapter item, and the list is idle. An empty
     * list gives false because it has no children.
     */
    public static boolean isAtBottom(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int visibleCount = linearLayoutManager.getChildCount();
        int totalCount = linearLayoutManager.getItemCount();
        int state = recyclerView.getScrollState();
        if (visibleCount > 0
                && lastVisibleItemPosition == totalCount - 1
                && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 添加消息
     *
     * @param msg message
     */
    public synchronized void addMessage(VoiceRoomMsgModel msg) {
        // Without room info the message is dropped, not queued for later.
        VoiceRoomInfoModel room = VoiceRoomManager.roomInfo;
        if (room == null) {
            return;
        }
        // A fresh list gets two local rows before the first real message: the declaration, then
        // the welcome text. Both use negative ids.
        if (msgList.isEmpty()) {
            /**
             * 第一条显示公告
             */
            String declaration = rootView.getContext().getString(R.string.voice_room_declaration);
            VoiceRoomMsgModel model = new VoiceRoomMsgModel(VoiceRoomMsgModel.DECLARATION, "", "", declaration);
            msgList.add(model);
            msgAdapter.notifyItemInserted(0);
            /**
             * 欢迎语
             */
            String welcome = room.welcomeMsg;
            // Falls back to the default welcome text when the room's own message is null or empty.
            if (TextUtils.isEmpty(welcome)) {
                welcome = StringUtils.getString(R.string.welcome_to_my_little_voice_room);
            }
            VoiceRoomMsgModel modelW = new VoiceRoomMsgModel(VoiceRoomMsgModel.WELCOME, "", "", welcome);
            msgList.add(modelW);
            msgAdapter.notifyItemInserted(0);
        }
        msgList.add(msg);
        //淘汰过多无效数据
        if (msgList.size() > MAX_MSG_COUNT) {
            List<VoiceRoomMsgModel> removeList = msgList.subList(0, msgList.size() / 2);
            msgList.removeAll(removeList);
            msgAdapter.notifyDataSetChanged();
        } else {
            msgAdapter.notifyItemInserted(msgList.size() - 1);
        }
        // Only follows the newest message while the user sits at the bottom. Otherwise the badge
        // count grows.
        if (autoScroll) {
            msgRecycler.smoothScrollToPosition(msgList.size() - 1);
        } else {
            unreadCount += 1;
            String letter = msg.nick;
            WheatItemModel seat = msg.seat;
            // The seat nick fill-in only happens on this unread path. It writes the nick plus a
            // trailing space back into the model already stored in the list.
            if (seat != null && TextUtils.isEmpty(letter)) {
                letter = seat.nick;
                msg.nick = letter + " ";
            }
            unreadCountView.setText(StringUtils.getString(R.string.format_x_count_new_msg, unreadCount));
            unreadCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新或添加麦位申请消息申请者
     */
    public synchronized void updateOrAddMessage(VoiceRoomMsgModel msg) {
        //如果以前没有 添加  如果有的话 直接本地修改，改了以后，聊天消息列表直接更新
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        // Without an app provider the message is dropped entirely, not even appended.
        if (null == appProvider) {
            return;
        }
        // In room mode 1, or when the current user is the host, an existing type 4 entry with the
        // same idx and the same seat user is replaced. Every other case appends.
        if (VoiceRoomManager.roomMode == 1 || appProvider.getUserId().equals("" + VoiceRoomManager.hostUserId)) {
            boolean handled = false;
            // Searches from the newest entry backwards, so only the latest match is replaced.
            for (int index = msgList.size() - 1; index >= 0; index--) {
                VoiceRoomMsgModel model = msgList.get(index);
                if (model != null && model.type == VoiceRoomMsgModel.SEAT_APPLY && model.idx == msg.idx
                        && null != msg.seat && null != model.seat
                        && msg.seat.userId == model.seat.userId) {
                    // Replaced at the same index, so the position stays put. The unread count and
                    // scrolling are left untouched.
                    msgList.set(index, msg);
                    msgAdapter.notifyItemChanged(index);
                    handled = true;
                    break;
                }
            }
            if (!handled) {
                addMessage(msg);
            }
        } else {
            addMessage(msg);
        }
    }

    public synchronized void addSoupMessage(VoiceRoomMsgModel msg) {
        // For type 26, soupSpeakType becomes 3 when soupStart is set. The truth check runs second,
        // so a non-empty truth makes it 4 either way. Other types pass through unchanged.
        if (msg.type == VoiceRoomMsgModel.SOUP_FLOW) {
            if (msg.soupStart) {
                msg.soupSpeakType = 3;
            }
            if (!TextUtils.isEmpty(msg.truth)) {
                msg.soupSpeakType = 4;
            }
            addMessage(msg);
        } else {
            addMessage(msg);
        }
    }

    public void initViews() {
        rootLayout = rootView.findViewById(R.id.root);
        // hardware acceleration disabled
        rootLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        unreadCountView = rootView.findViewById(R.id.tv_unread_num);
        unreadCountView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        msgRecycler = rootView.findViewById(R.id.rv_msg);
        msgRecycler.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        msgRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds an 8dp gap above every item, the first one included.
                outRect.top = DimensionUtils.dpToPxInt(8);
            }
        });
        msgRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Settling anywhere but the bottom turns auto-scroll off. Settling at the bottom
                // turns it back on and clears the badge and its count.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoScroll = isAtBottom(msgRecycler);
                    if (autoScroll) {
                        unreadCount = 0;
                        unreadCountView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        msgAdapter = new VoiceRoomMsgAdapter(rootView.getContext(), msgList);
        msgRecycler.setAdapter(msgAdapter);
        msgAdapter.setSoupListener(new VoiceRoomMsgAdapter.SoupActionListener() {
            // Every returned item is sent to the chat room, including one whose text equals the
            // clicked message. Only the others are collected, and they reach chatSender only for
            // destType 23. Nothing changes locally when the reply carries no items or room info is
            // gone.
            private void sendSoupAnswer(VoiceRoomMsgModel msg, int destType) {
                new SoupAnswerRequest(msg, destType).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(RoomChatModel data) {
                        VoiceRoomInfoModel roomInfo = VoiceRoomManager.roomInfo;
                        if (roomInfo == null) {
                            return;
                        }
                        if (data != null && data.easeModMsgVoList != null && data.easeModMsgVoList.size() > 0) {
                            List<EMMessage> list = new ArrayList<>();
                            for (EasyModeMsgModel message : data.easeModMsgVoList) {
                                EMMessage emMsg = VoiceRoomManager.sendTextMessage(roomInfo.chatRoomId, message.msg, message.ext);
                                if (!message.msg.equals(msg.msgContent)) {
                                    list.add(emMsg);
                                }
                            }
                            if ((destType == 23) && chatSender != null) {
                                chatSender.onMessagesReceived(list);
                            }
                            AppProviderIml providerIml = ProviderRouter.findProvider(AppProviderIml.class);
                            // Stamps the clicked model in place with the chosen answer and the
                            // current user's profile, then redraws all rows.
                            msg.soupRes = destType;
                            msg.nick = providerIml.getUserNick();
                            msg.avatar = providerIml.getUserAvatar();
                            msg.avatarFrame = providerIml.getUserAvatarFrame();
                            msg.fromUserId = providerIml.getUserId();
                            msgAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onSoupAskOption(VoiceRoomMsgModel msg, int destType) {
                sendSoupAnswer(msg, destType);
            }

            @Override
            public void onSoupRevealOption(VoiceRoomMsgModel msg, int destType) {
                // destType 23 needs confirmation in a dialog that cannot be dismissed by back or
                // outside touch. Other types send at once.
                if (destType == 23) {
                    Context context = VoiceRoomMsgScene.this.rootView.getContext();
                    new CommonAlertDialog.AlertBuilder(context)
                            .setTitleVisible(true)
                            .setMessage(StringUtils.getString(R.string.choose_answer_and_end_game_with_correct_answer))
                            .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setPositiveClickListener((dialog, which) -> {
                                sendSoupAnswer(msg, destType);
                            }).show();
                } else {
                    sendSoupAnswer(msg, destType);
                }
            }
        });
        msgAdapter.setActionListener(new VoiceRoomMsgAdapter.WheatActionListener() {
            @Override
            public void onAgree(int position, VoiceRoomMsgModel msg) {
                if (null == msg) {
                    return;
                }
                // The request is keyed by seat index and apply timestamp. Every returned item is
                // sent to the chat room and forwarded to chatSender. The local list is not changed
                // here.
                new AgreeWheatApplyRequest(msg.idx, msg.apply_ts).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(RoomChatModel data) {
                        VoiceRoomInfoModel roomInfo = VoiceRoomManager.roomInfo;
                        if (roomInfo == null) {
                            return;
                        }
                        if (data != null && data.easeModMsgVoList != null && data.easeModMsgVoList.size() > 0) {
                            List<EMMessage> list = new ArrayList<>();
                            for (EasyModeMsgModel message : data.easeModMsgVoList) {
                                list.add(VoiceRoomManager.sendTextMessage(roomInfo.chatRoomId, message.msg, message.ext));
                            }
                            if (chatSender != null) {
                                chatSender.onMessagesReceived(list);
                            }
                        }
                    }
                });
            }

            @Override
            public void onRefuse(int position, VoiceRoomMsgModel msg) {
                if (null == msg) {
                    return;
                }
                new RefuseWheatApply(msg.idx, msg.apply_ts).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(RoomChatModel data) {
                        VoiceRoomInfoModel roomInfo = VoiceRoomManager.roomInfo;
                        if (roomInfo == null) {
                            return;
                        }
                        if (data != null && data.easeModMsgVoList != null && data.easeModMsgVoList.size() > 0) {
                            List<EMMessage> list = new ArrayList<>();
                            for (EasyModeMsgModel message : data.easeModMsgVoList) {
                                list.add(VoiceRoomManager.sendTextMessage(roomInfo.chatRoomId, message.msg, message.ext));
                            }
                            if (chatSender != null) {
                                chatSender.onMessagesReceived(list);
                            }
                        }
                    }
                });
            }

            @Override
            public void onItemClick(int position, VoiceRoomMsgModel msg) {
                if (msg == null) {
                    return;
                }
                if (msgActionListener != null) {
                    msgActionListener.onMessageAction(msg);
                }
            }

        });
        // Only scrolls. The badge and auto-scroll are reset by the scroll listener once the list
        // settles at the bottom.
        unreadCountView.setOnClickListener(view -> {
            if (msgList.isEmpty()) {
                return;
            }
            msgRecycler.smoothScrollToPosition(msgList.size() - 1);
        });
    }

    public void setMsgActionListener(MsgActionListener msgActionListener) {
        this.msgActionListener = msgActionListener;
    }

    public void setChatSender(MessageListener sender) {
        this.chatSender = sender;
    }

    /**
     * Shows the messages kept while the room was minimized.
     */
    public void start() {
        restoreMessages();
    }

    /**
     * Keeps the messages for when the room is opened again.
     */
    public void release() {
        saveMessages();
    }

    /**
     * 恢复消息
     */
    public void restoreMessages() {
        unreadCountView.setVisibility(View.GONE);
        msgList.clear();
        /**
         * 恢复缓存的消息
         */
        if (VoiceRoomManager.pendingOpenRoom) {
            // Cached messages come back only while pendingOpenRoom is set and the cache is
            // non-empty. No header rows are added in front of them.
            if (VoiceRoomMsgUtil.messageCache != null && !VoiceRoomMsgUtil.messageCache.isEmpty()) {
                msgList.addAll(VoiceRoomMsgUtil.messageCache);
                msgAdapter.notifyDataSetChanged();
                // Scrolls to the newest entry after 2000 ms. It rechecks for an empty list because
                // the list may be cleared during the delay.
                msgRecycler.postDelayed(() -> {
                    if (!msgList.isEmpty()) {
                        msgRecycler.scrollToPosition(msgList.size() - 1);
                    }
                }, 2000L);

            }
        }
    }

    /**
     * 保存消息
     */
    public void saveMessages() {
        // An empty list leaves the previous cache in place.
        if (msgList != null && !msgList.isEmpty()) {
            VoiceRoomMsgUtil.replaceCache(msgList);
            msgList.clear();
        }
        // Resets so that messages added after the next restore follow the bottom again.
        autoScroll = true;
        unreadCount = 0;
        msgAdapter.notifyDataSetChanged();
        unreadCountView.setVisibility(View.GONE);
    }

    private VoiceRoomMsgScene(@NonNull ViewGroup container, @NonNull View root) {
        super(container, root);
        // Runs in the constructor so the adapter, the list and the badge exist before any add call
        // reaches them.
        initViews();
    }

    /*
     * 消息点击监听
     */
    public interface MsgActionListener {
        void onMessageAction(VoiceRoomMsgModel msg);
    }

}
