/*
 * Hands a finished WeChat login result to the bind activity's presenter, binding the account as
 * "wechat" with the icon URL, location and openid; the name argument goes unused.
 */
package com.milelia.murdermystery.module.user.activity;

import com.milelia.murdermystery.third.UmengUtility;

class WechatBindCallback implements UmengUtility.UmengCallBackLisener {
    final BindAccountActivity activity;

    WechatBindCallback(BindAccountActivity bindAccountActivity) {
        this.activity = bindAccountActivity;
    }

    @Override
    public void onCompletele(String location, String name, String iconurl, String openid) {
        activity.presenter.bindThirdAccount("wechat", iconurl, location, openid);
    }
}
