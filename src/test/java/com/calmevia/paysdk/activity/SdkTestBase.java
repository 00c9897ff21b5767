package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ResourceUtils;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.model.SessionManager;
import app.pay.core.LoginResult;
import app.pay.core.YkhwApiFactory;
import sdk.login.core.LoginSdk;
import sdkserver.SdkServer;
import com.milelia.murdermystery.host.AppHost;

/** Starts the stand-in SDK server and the SDK as the game starts it; drives the SDK's screens. */
public abstract class SdkTestBase {
    protected SdkServer server;
    protected Activity activity;
    protected final AtomicReference<LoginResult> login = new AtomicReference<>();
    /** The host's SDK server setting, put back after the test for the app's tests that follow. */
    private String hostSdkServer;

    @Before
    public void startSdk() throws Exception {
        server = new SdkServer();
        hostSdkServer = System.getProperty("sdk.server");
        System.setProperty("sdk.server", server.start());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginSdk.getInstance().init("0", "official", "7", "game", "appid", "key", "http://unused/sdk.php/");
        YkhwApiFactory.getInstance().initSdkWithLocale(activity, true);
        YkhwApiFactory.getInstance().setPayObserver(login::set);
        // The SDK keeps its session in singletons; each test starts logged out.
        SessionManager.getInstance().logout(activity);
    }

    @After
    public void restoreSdkServerSetting() {
        // This test's server is left running: the SDK may still send the requests a login starts
        // (the bound accounts, the floating ball) after the test, and a refused one would reach a
        // later test.
        if (hostSdkServer == null) {
            System.clearProperty("sdk.server");
        } else {
            System.setProperty("sdk.server", hostSdkServer);
        }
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

    /** Waits until a toast with this text shows. */
    static void awaitToast(Activity activity, String text) throws InterruptedException {
        await(() -> ShadowToast.getLatestToast() != null && text.equals(latestToast(activity)));
        assertEquals(text, latestToast(activity));
    }

    /** Creates the screen the SDK asked Android to start next, which must be of this class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launchNext(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a screen of this class to be started, then creates it. */
    static <T extends Activity> T awaitLaunch(Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null);
        return launchNext(type);
    }

    static View dialogView(Activity activity, String dialogTag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(dialogTag);
        return dialog.getView();
    }

    static View byTag(Activity activity, String dialogTag, String viewTag) {
        return dialogView(activity, dialogTag).findViewWithTag(viewTag);
    }

    static <V extends View> V view(Activity screen, String id) {
        return screen.findViewById(ResourceUtils.getId(screen, id));
    }

    /** Registers an account from the login dialog's register button; registering logs it in. */
    protected void registerAndLogIn(String name, String password) throws Exception {
        login.set(null);
        YkhwApiFactory.getInstance().openHelpCenter(activity);
        AppHost.tap(byTag(activity, "LoginDialog", "register"));
        LoginManager2.getInstance().registerCallback.notifyPayment(name, password, password, "", "");
        await(() -> login.get() != null);
        assertEquals(1, login.get().getResultCode());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
