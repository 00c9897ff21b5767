package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.pay.core.YkhwApiFactory;

/** Account jobs of the SDK, driven from its entry classes against the stand-in SDK server. */
@RunWith(RobolectricTestRunner.class)
public class SdkAccountTest extends SdkTestBase {

    @Test
    public void emptyAccountShowsItsMessage() {
        YkhwApiFactory.getInstance().openHelpCenter(activity);
        assertFalse(LoginManager2.getInstance().validateRegisterInput("", "abc123"));
        assertEquals("请输入帐号", latestToast(activity));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        registerAndLogIn("player01", "abc123");
        assertNotNull(server.account("player01"));
        assertEquals(server.account("player01").userId, login.get().getUserId());
    }

    @Test
    public void autoLoginFromSavedAccount() throws Exception {
        registerAndLogIn("player02", "abc123");
        login.set(null);
        YkhwApiFactory.getInstance().openLoginPage(activity);
        await(() -> login.get() != null);
        assertEquals(1, login.get().getResultCode());
        assertEquals(server.account("player02").userId, login.get().getUserId());
    }

    /** The user centre logs the device in with a quick account the server creates for it. */
    @Test
    public void userCentreLogsInWithAQuickAccount() throws Exception {
        YkhwApiFactory.getInstance().openUserCenter(activity);
        await(() -> login.get() != null);
        assertEquals(1, login.get().getResultCode());
        assertEquals(login.get().getUserName(), server.account(login.get().getUserName()).account);
    }
}
