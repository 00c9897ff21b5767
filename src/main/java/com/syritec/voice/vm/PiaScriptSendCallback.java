/*
 * Handles the reply to a request that picks a script for the current voice room. Each returned
 * message is sent into the room's chat room, then a sticky event carrying the script's id is
 * posted and the choosing screen closes. A failure only shows the error text.
 */
package com.syritec.voice.vm;

import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.event.LongIdHolder;
import com.syritec.voice.model.EasyModeMsgModel;
import com.syritec.voice.model.PiaScriptListModel;
import com.syritec.voice.model.RoomChatModel;
import com.syritec.voice.support.VoiceRoomManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class PiaScriptSendCallback extends ResultSubscriber<RoomChatModel> {

    /**
     * Supplies the activity that is finished once the messages have been sent.
     */
    final ChoosePiaScriptVM viewModel;
    /**
     * Only its scriptId is read, for the event posted on success.
     */
    final PiaScriptListModel.PiaScript script;

    PiaScriptSendCallback(ChoosePiaScriptVM viewModel, PiaScriptListModel.PiaScript script) {
        this.viewModel = viewModel;
        this.script = script;
    }

    @Override
    public void onFailure(int code, Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onSuccess(RoomChatModel model) {
        // A missing cached room or an empty reply ends the callback with nothing sent and the
        // screen left open.
        if (VoiceRoomManager.roomInfo == null || model == null) {
            return;
        }
        // With a null or empty message list nothing is sent or posted, and the activity stays
        // open.
        if (model.easeModMsgVoList != null && model.easeModMsgVoList.size() > 0) {
            List<Object> messages = new ArrayList<>();
            for (EasyModeMsgModel msgModel : model.easeModMsgVoList) {
                messages.add(VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, msgModel.msg, msgModel.ext));
            }
            // Posted as sticky, so a subscriber that registers after this activity finishes still
            // receives the script id.
            EventBus.getDefault().postSticky(new LongIdHolder(script.scriptId));
            viewModel.mActivity.finish();
        }
    }
}
