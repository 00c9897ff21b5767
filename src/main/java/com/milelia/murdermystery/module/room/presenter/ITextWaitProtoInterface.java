/*
 * Callback for a waiting screen to handle received-message notifications.
 */
package com.milelia.murdermystery.module.room.presenter;

import com.milelia.murdermystery.ReceiveMsgNtf;

public interface ITextWaitProtoInterface {
    void receiveMsgNtf(ReceiveMsgNtf msg);
}
