/*
 * Listens for the token dialog's dismissal and walks back through the like callback chain to post
 * the adapter's login-expired event.
 */
package com.milelia.murdermystery.module.circle.adapter;

import com.milelia.murdermystery.utils.UnusedTokenDialog;

class LoginExpiredCallback implements UnusedTokenDialog.DismissListener {
    final LikeResponseCallback callback;

    LoginExpiredCallback(LikeResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        callback.clickListener.adapter.notifyLoginExpired();
    }
}
