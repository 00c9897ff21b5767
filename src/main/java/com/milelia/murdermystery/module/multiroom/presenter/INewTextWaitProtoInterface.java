package com.milelia.murdermystery.module.multiroom.presenter;

import gen.proto.room.message.model.ChatMsgNtf;

/**
 * Callback for a text waiting view; it gets only chat notices.
 */
public interface INewTextWaitProtoInterface {

    void receiveMsgNtf(ChatMsgNtf notice);

}
