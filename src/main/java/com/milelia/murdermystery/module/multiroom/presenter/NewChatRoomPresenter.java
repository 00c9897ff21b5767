/*
 * Process-wide singleton that keeps the chat message list for a room and pushes updates to two
 * optional listeners. getMsgHistoryList empties the list, fetches history from MultiRoomClient off
 * the main thread and appends the results. addMMessage appends live messages one at a time. After
 * either path, the read-tip listener is told to show the unread tip, and the chat-room listener
 * gets the newest message. getMMessage turns protocol ChatMsgNtf notices into NewMMessage objects
 * for that list.
 */
package com.milelia.murdermystery.module.multiroom.presenter;

import com.milelia.murdermystery.module.multiroom.client.MultiRoomApi;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.ChatMsgModel;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.support.log.LogUtil;

import gen.proto.room.message.model.ChatMsgNtf;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewChatRoomPresenter {

    /**
     * Lazily created by getInstance and reset to null by clearInstance; the listeners are plain
     * fields, so each setter replaces any earlier listener.
     */
    private static NewChatRoomPresenter instance = null;
    private List<NewMMessage> mMessageList                  = new ArrayList<>();
    private ChatRoomListener chatRoomListener               = null;
    private ReadTipListener readTipListener                 = null;

    /**
     * Locks on the class on every call, not just on first creation, so two threads cannot both
     * build an instance.
     */
    public static NewChatRoomPresenter getInstance() {
        synchronized (NewChatRoomPresenter.class) {
            if (instance == null) {
                instance = new NewChatRoomPresenter();
            }
            return instance;
        }
    }

    private NewChatRoomPresenter() {
    }

    private void refreshTextFragment() {
        if (readTipListener != null) {
            readTipListener.refreshTextFragment();
        }
    }

    /**
     * Appends in the given order without checking for duplicates, and it does not notify any
     * listener.
     */
    public void addChatHistory(List<NewMMessage> textList) {
        for (int i = 0; i < textList.size(); ++i) {
            NewMMessage message = textList.get(i);
            mMessageList.add(message);
        }
    }

    /**
     * The list is non-empty right after the add, so both listeners are notified, and the chat tip
     * always gets the message just added.
     */
    public void addMMessage(NewMMessage message) {
        LogUtil.d("ChatRoomPresenter", "addMMessage message = " + message.message);
        mMessageList.add(message);

        if (mMessageList.size() > 0) {
            if (readTipListener != null) {
                readTipListener.setUnReadMessageTipVisable(true);
            }
            if (chatRoomListener != null) {
                chatRoomListener.setChatTipView(mMessageList.get(mMessageList.size() - 1));
            }
        }
    }

    public void clear() {
        LogUtil.d("ChatRoomPresenter", "message clear");
        mMessageList.clear();
    }

    /**
     * Drops the listeners and the static reference but leaves mMessageList intact; the next
     * getInstance builds a new presenter with an empty list.
     */
    public void clearInstance() {
        LogUtil.d("ChatRoomPresenter", "clearInstance");
        chatRoomListener = null;
        readTipListener = null;
        instance = null;
    }

    public NewMMessage getMMessage(ChatMsgNtf msg) {
        // NPC messages always use type 0
        if (msg.getIsNpc()) {
            return getMMessage(msg, 0);
        }
        return getMMessage(msg, msg.getMessageType());
    }

    /**
     * Returns the live list itself, so changes a caller makes show up in the presenter.
     */
    public List<NewMMessage> getMessageList() {
        if (mMessageList != null) {
            return mMessageList;
        }
        return null;
    }

    /**
     * The list is cleared at once, before the request completes, so anything addMMessage adds
     * while the request is pending stays ahead of the appended history.
     */
    public void getMsgHistoryList(int roomId) {
        clear();
        LogUtil.d("ChatRoomPresenter", "getMsgHistoryList ");
        MultiRoomApi apiService = MultiRoomClient.getInstance().getMultiRoomApi();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("roomId", roomId);
        apiService.getChatMsg(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChatMsgModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ChatMsgModel model) {
                // Only code 1000 is handled; other codes and errors change nothing beyond logging,
                // so the list stays as it was after the clear.
                if (model.code == 1000) {
                    if (model.data != null && model.data.size() > 0) {
                        addChatHistory(model.data);
                    }
                    // Called even when no history came back, so with an empty list neither
                    // listener is touched, but refreshTextFragment still runs.
                    updateUnReadMessage();
                    refreshTextFragment();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("ChatRoomPresenter", "getMsgHistoryList error = " + e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void setChatRoomListener(ChatRoomListener listener) {
        LogUtil.d("ChatRoomPresenter", "setChatRoomListener chatRoomListener = " + listener);
        chatRoomListener = listener;
    }

    public void setReadTipListener(ReadTipListener listener) {
        readTipListener = listener;
    }

    public void updateUnReadMessage() {
        LogUtil.d("yunli", "updateUnReadMessage = " + mMessageList.size());
        if (mMessageList.size() > 0) {
            if (readTipListener != null) {
                readTipListener.setUnReadMessageTipVisable(true);
            }
            if (chatRoomListener != null) {
                chatRoomListener.setChatTipView(mMessageList.get(mMessageList.size() - 1));
            }
        }
    }

    /**
     * Copies fields one for one, except that the numeric user id becomes a String and the type
     * comes from the parameter. The logged value is the notice's own type, even when an NPC
     * override replaced it.
     */
    private NewMMessage getMMessage(ChatMsgNtf msg, int messageType) {
        NewMMessage message = new NewMMessage();
        message.message = msg.getMessage();
        message.targetUserId = msg.getTargetUserId();
        message.userId = String.valueOf(msg.getUserId());
        message.type = messageType;
        message.clueId = msg.getClueIdList();
        message.npcAvatar = msg.getNpcAvatar();
        message.npcNick = msg.getNpcNick();
        message.npc = msg.getIsNpc();
        LogUtil.i("Lei", "getMessageType = " + msg.getMessageType());
        return message;
    }

    public interface ChatRoomListener {
        void setChatTipView(NewMMessage bean);
    }

    public interface ReadTipListener {
        void setUnReadMessageTipVisable(boolean visable);
        void refreshTextFragment();
    }
}
