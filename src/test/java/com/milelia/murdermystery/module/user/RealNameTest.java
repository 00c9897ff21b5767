package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.syritec.voice.view.CertifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J51: real-name verification from the settings: an ID number that fails its check is not sent; a valid one verifies the user.
 * The age gate: a room of a script rated for adults asks a user for his real name before he joins.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Test
    public void aRoomOfAScriptForAdultsAsksANewUserForHisRealNameFirst() throws Exception {
        // The Lighthouse, rated 18 and over (the server's age rule for 18 asks for real names), and Ren's room of it
        JsonObject script = AppHost.game().store().find("scripts", "scriptId", 1);
        script.addProperty("minAgeLimit", 18);
        JsonObject room = JsonParser.parseString("{roomName:'Late table',scriptId:1,roomType:1,roomPassword:'',roomStatus:1,"
                + "roomMasterId:10002,flowIndex:-1,member:[{userId:'10002',owner:true,ready:true,roleId:101,status:2}]}").getAsJsonObject();
        room.addProperty("roomNo", 400000 + AppHost.game().store().nextId("rooms", "roomId"));
        AppHost.game().store().insert("rooms", "roomId", room);
        try {
            Activity main = Mine.open();
            long me = Mine.me().get("userId").getAsLong();
            // Ren invites the new user to it
            AppHost.game().store().insert("invites", "id", JsonParser.parseString("{userId:" + me + ",inviteUserId:10002,nickName:'Ren',"
                    + "roomId:" + room.get("roomId") + ",roomNo:" + room.get("roomNo") + ",password:'',scriptId:1,scriptName:'The Lighthouse',"
                    + "haveScript:true,status:0,type:2,content:'The Lighthouse'}").getAsJsonObject());
            AppHost.tab(main, 2);
            String invitations = main.getString(R.string.title_invite);
            assertTrue(Mine.waitText(main, invitations));
            View entry = Mine.find(main, invitations);
            while (!entry.hasOnClickListeners())
                entry = (View) entry.getParent();
            AppHost.forgetLastTap();
            AppHost.tap(entry);
            Activity invites = AppHost.follow();
            assertTrue(Mine.waitText(invites, "Ren"));
            View row = Mine.find(invites, "Ren");
            while (row.findViewById(R.id.iv_handle) == null)
                row = (View) row.getParent();
            AppHost.forgetLastTap();
            AppHost.tap(row.findViewById(R.id.iv_handle));
            assertTrue(AppHost.waitFor(() -> dialogWith(R.id.btn_receive_invitation_agree) != null));
            AppHost.forgetLastTap();
            AppHost.tap(dialogWith(R.id.btn_receive_invitation_agree).findViewById(R.id.btn_receive_invitation_agree));
            // the real-name notice for 18 and over comes first; he has not joined
            assertTrue(AppHost.waitFor(() -> dialogWith(R.id.btn_common_positive) != null
                    && Mine.find(dialogWith(R.id.btn_common_positive), "\u53bb\u8ba4\u8bc1") != null));
            assertEquals(1, room.getAsJsonArray("member").size());
            ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
            invites.finish();
        } finally {
            script.addProperty("minAgeLimit", 0);
            room.addProperty("roomStatus", 3);
        }
    }

    /** The root of the last dialog shown with this view, or null. */
    private static View dialogWith(int id) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.getWindow() != null
                && d.getWindow().getDecorView().findViewById(id) != null).map(d -> d.getWindow().getDecorView()).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void aValidIdVerifiesTheUser() throws Exception {
        Activity main = Mine.open();
        Mine.tap(main, R.id.iv_setting);
        Activity settings = AppHost.follow();
        Mine.tap(settings, R.id.rl_real_name_verify);
        Activity certify = AppHost.follow();
        assertEquals(CertifyActivity.class, certify.getClass());

        ((EditText) certify.findViewById(R.id.et_real_name)).setText("Li Lei");
        ((EditText) certify.findViewById(R.id.et_id_number)).setText("110105194912310021");
        Mine.tap(certify, R.id.tv_commit);
        AppHost.idle(); // refused before any request
        assertFalse(Mine.me().get("realName").getAsBoolean());
        assertFalse(certify.isFinishing());

        ((EditText) certify.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        Mine.tap(certify, R.id.tv_commit);
        AppHost.waitFor(certify::isFinishing);
        assertTrue(certify.isFinishing());
        assertTrue(Mine.me().get("realName").getAsBoolean());
        assertTrue(Mine.me().get("realAge").getAsInt() >= 18);
    }
}
