/*
 * Hands a finished QQ login result to the bind activity's presenter, binding the account as "qq"
 * with the icon URL, location and openid; the name argument goes unused.
 */
package com.milelia.murdermystery.module.user.activity;

import com.milelia.murdermystery.third.UmengUtility;

class QqBindCallback implements UmengUtility.UmengCallBackLisener {
    final BindAccountActivity activity;

    QqBindCallback(BindAccountActivity bindAccountActivity) {
        this.activity = bindAccountActivity;
    }

    @Override
    public void onCompletele(String location, String name, String iconurl, String openid) {
        activity.presenter.bindThirdAccount("qq", iconurl, location, openid);
    }
}
