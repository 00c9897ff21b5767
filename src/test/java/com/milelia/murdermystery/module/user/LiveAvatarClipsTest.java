package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.VirtualMyRecordActivity;
import com.milelia.murdermystery.activity.VirtualPeopleActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** J43: the live2d avatar the user wears opens its record screen; the clips recorded with it are listed on his avatar screen, and one he deletes is gone on the server. */
@RunWith(RobolectricTestRunner.class)
public class LiveAvatarClipsTest {

    @Test
    public void aClipOfMyAvatarIsListedAndDeleted() throws Exception {
        Activity main = Mine.open();
        Store s = AppHost.game().store();
        long me = Mine.me().get("userId").getAsLong();
        long dressId = s.nextId("dresses", "id");
        JsonObject dress = new JsonObject();
        dress.addProperty("id", dressId);
        dress.addProperty("type", 5);
        dress.addProperty("name", "Fox");
        dress.addProperty("zipUrl", System.getProperty("game.server") + "/live2d/fox.zip");
        s.insert("dresses", "id", dress);
        // the new avatar is the one he wears: any other he put on earlier comes off
        s.all("backpack", b -> b.get("userId").getAsLong() == me && b.has("type") && b.get("type").getAsInt() == 5)
                .forEach(b -> b.addProperty("wear", false));
        JsonObject worn = new JsonObject();
        worn.addProperty("userId", me);
        worn.addProperty("id", dressId);
        worn.addProperty("type", 5);
        worn.addProperty("wear", true);
        s.insert("backpack", null, worn);
        JsonObject clip = new JsonObject();
        clip.addProperty("userId", me);
        clip.addProperty("dressId", dressId);
        clip.addProperty("duration", 7000);
        long recordId = s.insert("live2dClips", "recordId", clip).get("recordId").getAsLong();

        // his home page, from the Mine tab's header, shows the avatar he wears; a tap on it opens the avatar screen
        String nick = Mine.me().get("userNick").getAsString();
        assertTrue(Mine.waitText(main, nick));
        View header = Mine.find(main.findViewById(R.id.rv_mine), nick);
        while (!header.hasOnClickListeners())
            header = (View) header.getParent();
        AppHost.forgetLastTap();
        AppHost.tap(header);
        Activity home = AppHost.follow();
        assertEquals(HomePageActivity.class, home.getClass());
        assertTrue(AppHost.waitFor(() -> {
            AppHost.frame(home);
            View area = home.findViewById(R.id.fl_virtual_people);
            return area.isShown() && area.getWidth() > 0 && area.getHeight() > 0;
        }));
        AppHost.forgetLastTap();
        AppHost.tap(home.findViewById(R.id.fl_virtual_people));
        Activity avatar = AppHost.follow();
        assertEquals(VirtualPeopleActivity.class, avatar.getClass());
        // the user waits for his avatar to show (the screen's buttons act on the avatar it loads)
        com.milelia.murdermystery.databinding.ActivityVirtualPeopleBinding shown = androidx.databinding.DataBindingUtil
                .getBinding((View) avatar.findViewById(R.id.iv_virtual_bg).getParent());
        assertTrue(AppHost.waitFor(() -> shown.ivHomepageBackground.getDrawable() != null));
        assertTrue(AppHost.visibleText(avatar).toString(), AppHost.visibleText(avatar).containsAll(java.util.Arrays.asList(
                avatar.getString(R.string.full_body), avatar.getString(R.string.half_body), avatar.getString(R.string.go_to_package),
                avatar.getString(R.string.my_records), avatar.getString(R.string.background), avatar.getString(R.string.start_record),
                avatar.getString(R.string.reset))));
        // the phone has the memory to record with the avatar: with the mic and camera allowed, the record screen opens
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        Mine.tap(avatar, R.id.tv_to_record);
        Activity record = AppHost.follow();
        assertEquals(com.milelia.murdermystery.activity.VirtualRecordActivity.class, record.getClass());
        record.onBackPressed(); // and the back key leaves it
        assertTrue(record.isFinishing());
        Mine.tap(avatar, R.id.tv_my_record);
        Activity clips = AppHost.follow();
        assertEquals(VirtualMyRecordActivity.class, clips.getClass());
        assertTrue(AppHost.visibleText(clips).toString(), Mine.waitText(clips, "7s"));

        Mine.tap(clips, R.id.iv_more);
        assertTrue(Mine.tap(clips, clips.getString(R.string.core_delete)));
        assertTrue(AppHost.waitFor(() -> s.find("live2dClips", "recordId", recordId) == null));
        assertTrue(Mine.waitText(clips, clips.getString(R.string.virtual_no_record_hint)));
    }
}
