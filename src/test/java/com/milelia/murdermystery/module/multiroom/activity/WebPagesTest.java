/*
 * Robolectric tests of the in-app web screen opened from the Mine tab's daily-tasks row. They
 * install a WebView shadow that records "javascript:" loads instead of running them. pageCalls
 * stands in for the page: it calls the app's "android" bridge object by reflection on a separate
 * thread, then idles the app. The tests then check the recorded scripts, the game store, the shown
 * dialog or the started intent.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;
import com.syritec.common.utils.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** In-app web pages and what their script asks of the app (J16), the rewarded video (J17), routes (J54). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPagesTest.PageWebView.class)
public class WebPagesTest {

    /** A web view whose "javascript:" loads run in the page it shows (they don't navigate away). */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Scripts are kept in order with the "javascript:" prefix removed; tests read the last
         * entry as the app's latest reply.
         */
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Other URLs go to ShadowWebView, so getLastLoadedUrl reports only real page loads.
            if (url.startsWith("javascript:"))
                scripts.add(url.substring("javascript:".length()));
            else
                super.loadUrl(url);
        }
    }

    static PageWebView web(Activity page) {
        // The @Config on the class makes this the WebView's shadow, so extract returns a
        // PageWebView.
        return Shadow.extract(page.findViewById(R.id.webview));
    }

    /** The page's script calls the app's "android" object, on the bridge's thread (the WebView runs no script here). */
    static void pageCalls(Activity page, String method, Object... args) throws Exception {
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("android");
        // The method is matched by name and parameter count only; the first match among the public
        // methods is called.
        for (java.lang.reflect.Method m : bridge.getClass().getMethods())
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                // A one-element array carries the exception out of the lambda, since the lambda
                // cannot assign a local.
                Exception[] failed = new Exception[1];
                Thread thread = new Thread(() -> {
                    try {
                        m.invoke(bridge, args);
                    } catch (Exception e) {
                        failed[0] = e;
                    }
                }, "JavaBridge");
                // join() blocks until the call returns, so the test continues only after the
                // bridge method has run.
                thread.start();
                thread.join();
                // Failures from the method itself come out of invoke wrapped in
                // InvocationTargetException and are rethrown as they are.
                if (failed[0] != null)
                    throw failed[0];
                // Work the bridge posted to the main thread runs here, before the test looks at
                // the result.
                AppHost.idle();
                return;
            }
        throw new AssertionError("no bridge method " + method);
    }

    static Activity dailyTasks() throws Exception {
        Activity main = AppHost.signIn();
        // Tab 3 is the Mine tab.
        AppHost.tab(main, 3);
        String daily = main.getString(R.string.mine_item_daily);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.rv_mine);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() > 1));
        // The list is scrolled a row at a time until the daily-tasks text is visible, or until
        // every position has been tried.
        for (int i = 0; i < list.getAdapter().getItemCount() && !AppHost.visibleText(main).contains(daily); i++) {
            list.scrollToPosition(i);
            AppHost.tab(main, 3);
        }
        Thread.sleep(600); // a user's tap, not a repeat of the last
        boolean tapped = false;
        for (int i = 0; i < list.getChildCount() && !tapped; i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_mine_item_name);
            // The assignment inside the condition sets tapped on the matching row, which taps it
            // and ends the loop.
            if (tapped = name != null && daily.contentEquals(name.getText()))
                AppHost.tap(list.getChildAt(i));
        }
        assertTrue(tapped);
        AppHost.idle();
        Activity page = AppHost.follow();
        assertEquals(WebViewActivity.class, page.getClass());
        return page;
    }

    @Test
    public void taskPageGetsTheSessionAndARewardedVideoCountsOnTheServer() throws Exception {
        Activity page = dailyTasks();
        PageWebView web = web(page);
        // The task page loads from the app's H5 home URL.
        assertEquals(ApiUrls.H5_HOME_URL + "/app-task-h5/index.html", web.getLastLoadedUrl());

        pageCalls(page, "inited");
        String last = web.scripts.get(web.scripts.size() - 1);
        // The reply to inited must begin with setHttpHeaders and the session token as its first
        // argument.
        assertTrue(last, last.startsWith("setHttpHeaders('" + CommonUtil.getToken() + "','"));

        JsonObject me = AppHost.game().store().find("users", "userId", CommonUtil.getUserId());
        pageCalls(page, "openAdView");
        // The server records the watched video on the user's record; the first watch makes the
        // count 1.
        assertTrue(AppHost.waitFor(() -> me.has("videosWatched")));
        assertEquals(1, me.get("videosWatched").getAsInt());
        // After the video, the last script the app sends is its refresh call.
        assertTrue(AppHost.waitFor(() -> WebViewActivity.REFRESH_VIEW.equals(web.scripts.get(web.scripts.size() - 1))));
    }

    @Test
    public void pageOpensThePayChoiceForAGift() throws Exception {
        Activity page = dailyTasks();
        pageCalls(page, "openCustomPay", 1, 6);
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog with tv_ali_pay is the pay choice.
        assertTrue(shown != null && shown.isShowing() && shown.findViewById(R.id.tv_ali_pay) != null);
    }

    @Test
    public void pageOpensAUsersHomePageThroughTheAppsRoute() throws Exception {
        Activity page = dailyTasks();
        pageCalls(page, "openScheme", "yoka://script.com/app/homepage?user_id=10002");
        // getNextStartedActivity consumes the intent, so it is resolved here rather than followed.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolving through the package manager shows which screen the route is declared for.
        ResolveInfo target = page.getPackageManager().resolveActivity(route, 0);
        assertNotNull(target);
        assertEquals(HomePageActivity.class.getName(), target.activityInfo.name);
        // The web screen finishes itself after handing the route on.
        assertTrue(page.isFinishing());

        Activity home = AppHost.launch(HomePageActivity.class, route);
        // The home page of user 10002 shows the name "Ren".
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(home).contains("Ren")));
    }
}
