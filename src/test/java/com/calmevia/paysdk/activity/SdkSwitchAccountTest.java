package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.SessionManager;
import app.pay.core.YkhwApiFactory;
import com.milelia.murdermystery.host.AppHost;

/** Switching to another account and choosing a small account. */
@RunWith(RobolectricTestRunner.class)
public class SdkSwitchAccountTest extends SdkTestBase {

    @After
    public void signOutOfTwitter() {
        TwitterAuthClient.setSignedInUser(0, null);
    }

    @Test
    public void switchToATwitterAccount() throws Exception {
        registerAndLogIn("player10", "abc123");
        AtomicReference<String> role = new AtomicReference<>();
        YkhwApiFactory.getInstance().setRoleObserver(role::set);
        TwitterAuthClient.setSignedInUser(4242L, "tweeter");

        YkhwApiFactory.getInstance().openBindPage(activity);
        YKHWSwitchAccountActivity page = launchNext(YKHWSwitchAccountActivity.class);
        await(() -> view(page, "mch_switch_btn_twitter").isShown());
        AppHost.tap(view(page, "mch_switch_btn_twitter"));
        launchNext(ThirdLoginActivity.class);
        launchNext(YKHWControlResActivity.class);
        await(() -> role.get() != null);

        assertTrue(role.get().contains("\"type\":\"switch\""));
        assertTrue(page.isFinishing());
        String twitterUser = server.account("tw_4242").userId;
        assertEquals(twitterUser, SessionManager.getInstance().getUserId());
    }

    @Test
    public void chooseANewSmallAccount() throws Exception {
        server.smallAccounts = true;
        YkhwApiFactory.getInstance().openHelpCenter(activity);
        AppHost.tap(byTag(activity, "LoginDialog", "register"));
        LoginManager2.getInstance().registerCallback.notifyPayment("player11", "abc123", "abc123", "", "");
        YKHWChooseAccountActivity chooser = awaitLaunch(YKHWChooseAccountActivity.class);

        AppHost.tap(view(chooser, "tv_mch_add"));
        ((android.widget.EditText) byTag(chooser, "AddSmallAccountDialog", "account")).setText("alt_one");
        AppHost.tap(byTag(chooser, "AddSmallAccountDialog", "ok"));
        ListView list = view(chooser, "list_account");
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        login.set(null);
        await(() -> list.getChildCount() == 1);
        AppHost.tap(list.getChildAt(0).findViewById(
                com.calmevia.paysdk.utils.ResourceUtils.getId(chooser, "btn_play")));
        await(() -> login.get() != null);

        assertEquals(1, login.get().getResultCode());
        assertEquals(server.account("player11_alt_one").userId, login.get().getUserId());
        assertTrue(chooser.isFinishing());
    }
}
