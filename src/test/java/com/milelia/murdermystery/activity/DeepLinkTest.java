package com.milelia.murdermystery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.syritec.common.utils.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A link from outside the app opens the screen it names (J54). */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void pageLinkOpensThePageWithItsOwnQueryThroughTheSplash() throws Exception {
        AppHost.signIn();
        String page = ApiUrls.H5_HOME_URL + "/actives/week/index.html?id=3&from=share";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yoka://openviewurl?viewUrl=" + page));
        // Resolving through the package manager checks that the manifest's intent filter sends the
        // yoka scheme to the splash.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);

        assertEquals(MainActivity.class, throughSplash(link).getClass());
        // getNextStartedActivity consumes the intent; the web screen must be the start queued
        // right after the main screen.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // viewUrl is an unescaped query value that itself holds ? and &, yet the extra must equal
        // the whole page, with id=3&from=share included.
        assertEquals(page, web.getStringExtra(WebViewActivity.WEB_URL));
    }

    @Test
    public void pageLinkToAnOutsideAddressOpensNoWebPage() throws Exception {
        AppHost.signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yoka://openviewurl?viewUrl=https://elsewhere.example/page.html"));
        assertEquals(MainActivity.class, throughSplash(link).getClass());
        // Drains every remaining queued start, and none may name the web screen.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertNotEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void joinRoomLinkWithoutItsRoomNumberStillOpensTheMainScreen() throws Exception {
        AppHost.signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yoka://joinroom"));
        assertEquals(MainActivity.class, throughSplash(link).getClass());
    }

    /** The screen that the splash goes on to from a link. */
    private static Activity throughSplash(Intent link) throws Exception {
        AppHost.launch(SplashActivity.class, link);
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity next = AppHost.follow();
        if (next instanceof AdvertiseActivity) {
            // the splash advert: its countdown ends on the main screen
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            next = AppHost.follow();
        }
        return next;
    }
}
