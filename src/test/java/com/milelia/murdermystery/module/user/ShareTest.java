/*
 * Checks that sharing to the chat app with package jp.naver.line.android yields a chooser whose
 * send intent carries the expected link text and an image Uri. It shares first the app from the
 * settings, then a script from its info page. A ResolveInfo registered with the shadow package
 * manager makes that app appear installed for image/jpeg sends. Each share is read back from the
 * shadow application's queue of started activities.
 */
package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.syritec.common.utils.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J52: share the app from the settings to LINE: the LINE app gets the download link and the picture;
 * then a script from its page, twice: LINE gets the script's cover and its share page each time.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void theAppAndAScriptAreSharedToLine() throws Exception {
        // a device with LINE, which takes shared pictures
        ResolveInfo line = new ResolveInfo();
        // Registered only for ACTION_SEND with type image/jpeg, so the share path finds the app
        // only by querying that intent.
        line.activityInfo = new ActivityInfo();
        line.activityInfo.packageName = "jp.naver.line.android";
        line.activityInfo.name = "jp.naver.line.android.activity.selectchat.SelectChatActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), line);

        Activity main = Mine.open();
        Mine.tap(main, R.id.iv_setting);
        Activity settings = AppHost.follow();
        Mine.tap(settings, R.id.rl_share_app);
        // The share menu is a popup window, taken from the shadow application's latest popup
        // rather than from the activity's views.
        android.view.View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.tap(menu.findViewById(R.id.ll_line));
        // peek waits without consuming; getNextStartedActivity below then removes the chooser from
        // the queue, so the next share starts from an empty queue.
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The app wraps its send intent in a chooser, and the real intent is the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("jp.naver.line.android", send.getComponent().getPackageName());
        // endsWith allows other share text before the download link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(ApiUrls.HOST_URL + "/h5/download.html"));
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) instanceof android.net.Uri);

        // Settings is closed and tab 0 selected, so the script page is opened from the home list.
        settings.finish();
        AppHost.tab(main, 0);
        Activity info = com.milelia.murdermystery.module.multiroom.activity.ScriptJobsTest.openFromHome(main, "The Lighthouse");
        // The cover file the share writes to the app's cache directory.
        java.io.File cover = new java.io.File(com.milelia.murdermystery.utils.CacheDirUtils.getCacheDirPath(info), "script1.png");
        for (int time = 0; time < 2; time++) { // shared again, the cover comes from the image cache
            // Deleting the file first makes the size check at the end of each pass prove it was
            // written again in that pass.
            cover.delete();
            AppHost.forgetLastTap();
            Mine.tap(info, R.id.ll_share);
            menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            AppHost.tap(menu.findViewById(R.id.ll_line));
            assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("jp.naver.line.android", send.getComponent().getPackageName());
            // The link must end with the share page and the query id=1.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(ApiUrls.H5_HOME_URL + "/shareNew/index.html?id=1"));
            android.net.Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertTrue(picture.getPath().endsWith("/script1.png"));
            assertTrue(cover.length() > 0);
        }
    }
}
