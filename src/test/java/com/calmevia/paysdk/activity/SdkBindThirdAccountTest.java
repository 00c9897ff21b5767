package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.pay.core.YkhwApiFactory;
import com.milelia.murdermystery.host.AppHost;

/** Binding a Twitter account to the SDK account, then unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class SdkBindThirdAccountTest extends SdkTestBase {

    @After
    public void signOutOfTwitter() {
        TwitterAuthClient.setSignedInUser(0, null);
    }

    @Test
    public void bindThenUnbindTwitter() throws Exception {
        registerAndLogIn("player30", "abc123");
        YkhwApiFactory.getInstance().setLoginObserver(text -> { });
        TwitterAuthClient.setSignedInUser(777L, "bird");
        String bind = activity.getString(com.calmevia.paysdk.utils.ResourceUtils.getResourceId(activity, "string", "XG_Bind_To_Bind"));
        String unbind = activity.getString(com.calmevia.paysdk.utils.ResourceUtils.getResourceId(activity, "string", "XG_Bind_To_UnBind"));

        YkhwApiFactory.getInstance().openPayment(activity);
        YKHWBindThirdAccountActivity page = launchNext(YKHWBindThirdAccountActivity.class);
        TextView twitterState = view(page, "mch_bind_tv_twitter");
        await(() -> bind.contentEquals(twitterState.getText()));
        AppHost.tap(view(page, "mch_bind_btn_twitter"));
        launchNext(ThirdLoginActivity.class);
        launchNext(YKHWControlResActivity.class);
        await(() -> unbind.contentEquals(twitterState.getText()));
        assertTrue(server.account("player30").thirdBinds.contains("tw"));

        AppHost.tap(view(page, "mch_bind_btn_twitter"));
        AppHost.tap(((android.view.ViewGroup) dialogView(page, "UnBindTipDialog")).getChildAt(1));
        await(() -> bind.contentEquals(twitterState.getText()));
        assertFalse(server.account("player30").thirdBinds.contains("tw"));
        assertEquals(bind, twitterState.getText().toString());
    }
}
