package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;
import com.syritec.voice.view.VoiceRoomActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import proto.voice.room.live2d.message.VirtualTrackProto;
import server.Sockets;
import server.Store;

/**
 * J63: in a Live2D room the seated user's avatar goes to the others as face frames over the room's
 * socket, and the room's menu turns face sync on. The renderer and the face tracker are native
 * stand-ins; what is checked is what the app sends and keeps around them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAvatarSeatTest {

    @After
    public void tearDown() throws Exception {
        VoiceTestSupport.closeAll();
    }

    /** Signs in a user who wears a Live2D avatar and opens, by its link, a Live2D room where he holds the first seat. */
    private static VoiceRoomActivity seatedInLive2dRoom(long roomId) throws Exception {
        VoiceTestSupport.signIn();
        long me = VoiceTestSupport.me();
        Store s = VoiceTestSupport.store();
        synchronized (s) {
            if (s.find("dresses", "id", 81) == null) {
                JsonObject avatar = new JsonObject();
                avatar.addProperty("id", 81);
                avatar.addProperty("name", "Fox spirit");
                avatar.addProperty("type", 5);
                avatar.addProperty("url", "{base}/img/fox.png");
                avatar.addProperty("zipUrl", "{base}/files/fox.zip");
                avatar.addProperty("fullCustomParameter", "{\"zoom\":1.5,\"px\":0.2,\"py\":-0.1}");
                avatar.addProperty("price", 0);
                s.table("dresses").add(avatar);
            }
            JsonObject worn = new JsonObject();
            worn.addProperty("userId", me);
            worn.addProperty("id", 81);
            worn.addProperty("type", 5);
            worn.addProperty("wear", true);
            s.table("backpack").add(worn);
        }
        // Category 1, a signing room, shows its seats as Live2D avatars.
        VoiceTestSupport.addRoom(roomId, 1, "", 10002, me, 0, 0, 0, 0, 0, 0, 0);
        return VoiceTestSupport.byLink(roomId);
    }

    @Test
    public void seatedUsersAvatarStreamsHisFaceAndTheMenuTurnsFaceSyncOn() throws Exception {
        VoiceRoomActivity room = seatedInLive2dRoom(303);
        long me = VoiceTestSupport.me();
        Sockets sockets = AppHost.game().sockets();

        VoiceTestSupport.waitFor("face frames on the room's socket", () -> sockets.last(1998) != null
                && track(sockets).getUserId() == me);
        VirtualTrackProto track = track(sockets);
        assertEquals(303, track.getRoomId());
        assertEquals(81, track.getDressId());
        assertTrue(track.getZipUrl(), track.getZipUrl().endsWith("/files/fox.zip"));
        assertEquals(1.5f, track.getZoom(), 0.001f);
        assertTrue(track.getParamsCount() > 0);
        // the phone has the memory for a moving avatar: his seat shows it live, not as a still picture
        VoiceTestSupport.waitFor("the live avatar", () -> room.findViewById(R.id.gl_surface).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, room.findViewById(R.id.iv_virtual_static).getVisibility());

        // The menu offers face sync to a seated user: seated once the seat's mic controls show.
        assertTrue(!CommonUtil.isFaceSync());
        VoiceTestSupport.waitFor("the seat's mic controls", () -> room.findViewById(R.id.iv_wheat_switch).getVisibility() == android.view.View.VISIBLE);
        VoiceTestSupport.tap(room.findViewById(R.id.iv_operate));
        VoiceTestSupport.waitFor("the room's menu", () -> VoiceTestSupport.findInWindows(R.id.tvEmotionSync) != null);
        VoiceTestSupport.tap(VoiceTestSupport.findInWindows(R.id.tvEmotionSync));
        VoiceTestSupport.waitFor("face sync on", CommonUtil::isFaceSync);
        JsonObject user = VoiceTestSupport.store().find("users", "userId", me);
        assertEquals(1, user.get("ope").getAsInt());
        assertEquals(13, user.get("switchType").getAsInt());
    }

    private static VirtualTrackProto track(Sockets sockets) {
        try {
            return VirtualTrackProto.parseFrom(sockets.last(1998).data);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new AssertionError(e);
        }
    }
}
