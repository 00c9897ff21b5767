package com.syritec.common.callback;

import com.syritec.common.model.SendGiftResultModel;

/**
 * Listener a gift panel calls after a gift is sent with its result, and for its recharge, exchange
 * and number-editing actions.
 */
public interface GiftPanelListener {
    /**礼物赠送*/
    void sendFinish(SendGiftResultModel giftResultModel);
    void toRecharge();
    void toExchangeMBi();
    void openEditNumPannel();
}
