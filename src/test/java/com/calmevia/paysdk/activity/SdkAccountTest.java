package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ResourceUtils;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.pay.core.LoginResult;
import app.pay.core.YkhwApiFactory;
import sdk.login.core.LoginSdk;
import sdkserver.SdkServer;

/** Account jobs of the SDK, driven from its entry classes against the stand-in SDK server. */
@RunWith(RobolectricTestRunner.class)
public class SdkAccountTest {
    private SdkServer server;
    private Activity activity;
    private final AtomicReference<LoginResult> login = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        System.setProperty("sdk.server", server.start());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginSdk.getInstance().init("0", "official", "7", "game", "appid", "key", "http://unused/sdk.php/");
        YkhwApiFactory.getInstance().initSdkWithLocale(activity, true);
        YkhwApiFactory.getInstance().setPayObserver(login::set);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("sdk.server");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SDK's toasts carry their text in the view CustomToast inflates. */
    static String latestToast(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(ResourceUtils.getId(activity, "tv_mch_toast"))).getText().toString();
    }

    @Test
    public void emptyAccountShowsItsMessage() {
        YkhwApiFactory.getInstance().openUserCenter(activity);
        assertFalse(LoginManager2.getInstance().validateRegisterInput("", "abc123"));
        assertEquals("请输入帐号", latestToast(activity));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        YkhwApiFactory.getInstance().openUserCenter(activity);
        LoginManager2.getInstance().registerCallback.notifyPayment("player01", "abc123", "abc123", "", "");
        await(() -> login.get() != null);
        assertNotNull(server.account("player01"));
        assertNotNull(login.get());
        assertEquals(1, login.get().getResultCode());
        assertTrue(!login.get().getUserId().isEmpty());
    }

    private void registerAndLogIn(String name) throws Exception {
        YkhwApiFactory.getInstance().openUserCenter(activity);
        LoginManager2.getInstance().registerCallback.notifyPayment(name, "abc123", "abc123", "", "");
        await(() -> login.get() != null);
        assertEquals(1, login.get().getResultCode());
        login.set(null);
    }

    @Test
    public void autoLoginFromSavedAccount() throws Exception {
        registerAndLogIn("player02");
        YkhwApiFactory.getInstance().openLoginPage(activity);
        await(() -> login.get() != null);
        assertNotNull(login.get());
        assertEquals(1, login.get().getResultCode());
        assertEquals(server.account("player02").userId, login.get().getUserId());
    }
}
