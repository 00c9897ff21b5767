/*
 * Carries one extra data string set by the constructor.
 */
package com.milelia.murdermystery.model.eventbus.shop;

/**
 * 支付支付成功详情页的通知
 */
public class PaySuccessDetailNotify {
    private String extraData;

    public PaySuccessDetailNotify(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        // A null value becomes an empty string, so this getter never returns null.
        return extraData == null ? "" : extraData;
    }
}
