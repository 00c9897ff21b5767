package com.milelia.murdermystery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A link from outside the app opens the screen it names (J54). */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void scriptLinkOpensTheScriptThroughTheSplash() throws Exception {
        AppHost.signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yoka://openscriptinfo?scriptId=2"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);

        AppHost.launch(SplashActivity.class, link);
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity main = AppHost.follow();
        assertEquals(MainActivity.class, main.getClass());
        Activity script = AppHost.follow();
        assertEquals(NewScriptInfoActivity.class, script.getClass());
        assertEquals(2L, script.getIntent().getLongExtra("script_id", 0));
    }
}
