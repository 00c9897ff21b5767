package com.milelia.murdermystery.module.multiroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.NewGameCenterActivity;
import com.milelia.murdermystery.module.multiroom.base.DynamicBaseNewGamePlayActivity;
import com.milelia.murdermystery.module.multiroom.fragment.NewGameResultFragment;
import com.milelia.murdermystery.module.room.util.RoomUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING) // the game under way in the search test stays the user's
public class GameRoomTest {

    /** A room of the seed's first script with two of its three seats taken by players the server plays. */
    static long seatRoom(String name) {
        JsonObject room = JsonParser.parseString("{roomName:'" + name + "',scriptId:1,roomType:1,roomPassword:'',randomRole:false,"
                + "roomStatus:1,roomMasterId:10002,flowIndex:-1,member:[{userId:'10002',owner:true,ready:true,roleId:101,status:2},"
                + "{userId:'10003',owner:false,ready:true,roleId:102,status:2}]}").getAsJsonObject();
        room.addProperty("roomNo", 200000 + AppHost.game().store().nextId("rooms", "roomId"));
        return AppHost.game().store().insert("rooms", "roomId", room).get("roomId").getAsLong();
    }

    /** A room of the seed's first script whose game is under way at this phase, the user playing the painter. */
    static JsonObject gameUnderWay(String name, int flowIndex, String me) {
        JsonObject room = room(seatRoom(name));
        room.addProperty("roomStatus", 2);
        room.addProperty("flowIndex", flowIndex);
        room.getAsJsonArray("member").add(JsonParser.parseString("{userId:'" + me + "',owner:false,ready:false,roleId:103,status:2}"));
        return room;
    }

    static JsonObject room(long roomId) {
        return AppHost.game().store().find("rooms", "roomId", roomId);
    }

    static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** A tap after the screens' guard against repeated taps has passed, on a view scrolled to as a user does. */
    static void tap(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
    }

    static void tap(android.view.View v) throws Exception {
        AppHost.forgetLastTap();
        AppHost.scrollTo(v);
        AppHost.tap(v);
    }

    static boolean shows(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Taps the list row that shows this text, as a user taps a row. */
    static boolean tapRow(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            try {
                tap(row(v));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return true;
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (tapRow(((android.view.ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The list row that holds this view. */
    static android.view.View row(android.view.View v) {
        while (!(v.getParent() instanceof RecyclerView))
            v = (android.view.View) v.getParent();
        return v;
    }

    /** The screen shows the phase the server's room is in, with its button. */
    static boolean inPhase(Activity play, long roomId) {
        JsonObject flow = AppHost.game().store().find("scripts", "scriptId", 1).getAsJsonArray("flows")
                .get(room(roomId).get("flowIndex").getAsInt()).getAsJsonObject();
        android.widget.TextView stage = play.findViewById(R.id.tv_stage);
        android.widget.TextView button = play.findViewById(R.id.room_normal_bottom_right_big_tv);
        return flow.get("flowName").getAsString().contentEquals(stage.getText()) && button.getText().length() > 0;
    }

    /** Screens an earlier test of this sandbox asked for, and the rooms it sat in, are not this test's. */
    /** Joins the room from the home screen and opens its wait room, once the script's three roles are listed. */
    private static Activity waitRoom(Activity main, long roomId) throws Exception {
        RoomUtils.joinRoom(main, roomId);
        assertTrue(AppHost.waitFor(GameRoomTest::started));
        Activity wait = AppHost.follow();
        RecyclerView roles = wait.findViewById(R.id.recyclerview);
        assertTrue(AppHost.waitFor(() -> roles.getAdapter() != null && roles.getAdapter().getItemCount() == 3));
        return wait;
    }

    @org.junit.Before
    public void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        endGames();
    }

    /** The games are over, and the script shows its map again, for the other tests of this sandbox. */
    @org.junit.After
    public void endGames() {
        AppHost.game().store().all("rooms", r -> r.get("roomId").getAsLong() != 1).forEach(r -> r.addProperty("roomStatus", 3));
        AppHost.game().store().find("scripts", "scriptId", 1).addProperty("scriptType", 1);
    }

    @Test
    public void playsFromWaitRoomThroughVoteToResult() throws Exception {
        Activity main = AppHost.signIn();
        long roomId = seatRoom("Storm table");
        Activity wait = waitRoom(main, roomId);
        RecyclerView roles = wait.findViewById(R.id.recyclerview);
        // The roles are listed under the script's story: the user scrolls down to them.
        ((androidx.core.widget.NestedScrollView) wait.findViewById(R.id.scroll_layout)).scrollTo(0, roles.getTop());
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(wait).contains("Painter")));
        tap(roles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_right_choose));
        assertTrue(AppHost.waitFor(() -> "103".equals(String.valueOf(AppHost.game().store().find("rooms", "roomId", roomId)
                .getAsJsonArray("member").get(2).getAsJsonObject().get("roleId")))));
        // the screen has been told the role is his
        assertTrue(AppHost.waitFor(() -> com.milelia.murdermystery.module.multiroom.presenter.NewRolePresenter.getInstance()
                .getRolesInfo(com.milelia.murdermystery.utils.CommonUtil.getUserId()) != null));
        tap(wait, R.id.btn_ready);
        assertTrue(AppHost.waitFor(GameRoomTest::started));
        Activity play = AppHost.follow();
        assertTrue(play instanceof DynamicBaseNewGamePlayActivity);
        android.widget.TextView button = play.findViewById(R.id.room_normal_bottom_right_big_tv);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(play).contains("Read the script")
                && play.getString(R.string.ready).contentEquals(button.getText())));
        // Read, introductions, search, round table: each phase ends when the player says he is done.
        for (int phase = 0; phase < 4; phase++) {
            final int before = room(roomId).get("flowIndex").getAsInt();
            tap(play, R.id.room_normal_bottom_right_big_tv);
            assertTrue("phase " + before, AppHost.waitFor(() -> room(roomId).get("flowIndex").getAsInt() != before));
            assertTrue(AppHost.waitFor(() -> inPhase(play, roomId)));
        }
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(play).contains("Who put out the light?")));
        RecyclerView answers = play.findViewById(R.id.vote_phase_recyclerview);
        android.view.View doctor = answers.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Doctor", ((android.widget.TextView) doctor.findViewById(R.id.tv_name)).getText().toString());
        tap(doctor);
        tap(play, R.id.room_normal_bottom_right_big_tv);
        assertTrue(AppHost.waitFor(() -> room(roomId).get("flowIndex").getAsInt() == 5));
        assertEquals("[3012]", String.valueOf(room(roomId).getAsJsonObject("answers").getAsJsonObject(
                String.valueOf(com.milelia.murdermystery.utils.CommonUtil.getUserId())).get("301")));
        assertTrue(AppHost.waitFor(() -> ((androidx.fragment.app.FragmentActivity) play).getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof NewGameResultFragment && f.isVisible())));
        // the game is over: the player's button now leaves the room
        assertTrue(AppHost.waitFor(() -> play.getString(R.string.game_rcb_leave).contentEquals(button.getText())));
    }

    @Test
    public void joinsARoomFromTheHall() throws Exception {
        AppHost.signIn();
        long roomId = seatRoom("Harbour table");
        // the home screen's game-centre entry
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), NewGameCenterActivity.class)
                .putExtra("resource_from", "SingleRepository");
        Activity hall = AppHost.launch(NewGameCenterActivity.class, intent);
        // the newest room is the list's last row: the user scrolls down to it (the list draws it a
        // frame later) and taps it
        RecyclerView rooms = hall.findViewById(R.id.recycle_view);
        assertTrue(AppHost.waitFor(() -> {
            rooms.scrollToPosition(rooms.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return tapRow(hall.getWindow().getDecorView(), "Harbour table");
        }));
        assertTrue(AppHost.waitFor(GameRoomTest::started));
        Activity wait = AppHost.follow();
        assertTrue(wait instanceof com.milelia.murdermystery.module.multiroom.activity.DynamicWaitRoomActivity);
        assertEquals(3, room(roomId).getAsJsonArray("member").size());
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(wait).stream().anyMatch(t -> t.endsWith(room(roomId).get("roomNo").getAsString()))));
    }

    @Test
    public void givesTheRolesOfARandomRoleRoomByRaisedHands() throws Exception {
        Activity main = AppHost.signIn();
        String me = com.milelia.murdermystery.utils.CommonUtil.getUserId();
        // the painter is the script's one murderer, the keeper and the doctor its detectives
        JsonObject painter = AppHost.game().store().find("scripts", "scriptId", 1).getAsJsonArray("scriptRoles").get(2).getAsJsonObject();
        painter.addProperty("roleType", 0);
        long roomId = randomRoleRoom("Lantern row");
        JsonObject room = room(roomId);
        try {
            // the room asks which kind of role each player wishes for: the script's kinds
            android.view.View wishes = wishes(main, roomId);
            assertTrue(shows(wishes, main.getString(R.string.play_the_murder)) && shows(wishes, main.getString(R.string.play_detective))
                    && !shows(wishes, main.getString(R.string.play_good_man)));
            // the user raises his hand to play the murderer; Ren, on his phone, raises his for it after him
            raiseHand(wishes, 0);
            assertTrue(AppHost.waitFor(() -> room.getAsJsonArray("hands").size() == 1));
            AppHost.fromDeviceOf(10002, "api/room/handsUp", "{roleType:0,roomId:" + roomId + "}");
            // Sora raises none: the 30 s the dialog counts run out, and the game starts
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
            assertTrue(AppHost.waitFor(GameRoomTest::started));
            Activity play = AppHost.follow();
            assertTrue(play instanceof DynamicBaseNewGamePlayActivity);
            // the table has the user play the murderer, and Ren, who asked for it after him, a detective
            assertTrue(AppHost.waitFor(() -> com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter.getInstance()
                    .getGroupMemberModel(me) != null));
            assertEquals(103, com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter.getInstance()
                    .getGroupMemberModel(me).roleid);
            assertEquals("101", room.getAsJsonArray("member").get(0).getAsJsonObject().get("roleId").getAsString());
            play.finish();
            AppHost.idle();
        } finally {
            painter.addProperty("roleType", 1);
            room.addProperty("roomStatus", 3);
        }
    }

    @Test
    public void startsARandomRoleRoomOnceEveryPlayerHasRaisedAHand() throws Exception {
        Activity main = AppHost.signIn();
        long roomId = randomRoleRoom("Moon row");
        try {
            // the script's roles are all detectives: the user, Ren and Sora each raise a hand for one
            raiseHand(wishes(main, roomId), 0);
            AppHost.fromDeviceOf(10002, "api/room/handsUp", "{roleType:1,roomId:" + roomId + "}");
            AppHost.fromDeviceOf(10003, "api/room/handsUp", "{roleType:1,roomId:" + roomId + "}");
            // the game starts with the last hand, long before the 30 s are over
            assertTrue(AppHost.waitFor(GameRoomTest::started));
            AppHost.follow().finish();
            AppHost.idle();
        } finally {
            room(roomId).addProperty("roomStatus", 3);
        }
    }

    /** A room whose roles are given at random, where Ren and Sora have taken two seats without roles. */
    private static long randomRoleRoom(String name) {
        long roomId = seatRoom(name);
        room(roomId).addProperty("randomRole", true);
        room(roomId).getAsJsonArray("member").forEach(m -> m.getAsJsonObject().remove("roleId"));
        return roomId;
    }

    /** The user, ready in a random-role room, gets the dialog that asks which kind of role he wishes for. */
    private static android.view.View wishes(Activity main, long roomId) throws Exception {
        tap(waitRoom(main, roomId), R.id.btn_ready);
        assertTrue(AppHost.waitFor(() -> dialogWith(R.id.tv_count_down) != null));
        return dialogWith(R.id.tv_count_down);
    }

    /** The user raises his hand for the dialog's kind at this row. */
    private static void raiseHand(android.view.View wishes, int row) throws Exception {
        tap(((RecyclerView) wishes.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.iv_bool_hand_up));
    }

    /** The home screen's game-centre picture: its upper-left part opens the hall. */
    static Activity hall(Activity main) throws Exception {
        android.view.View centre = com.milelia.murdermystery.fragment.HomeJobsTest.row(main, 7).findViewById(R.id.iivGameCenter);
        AppHost.forgetLastTap();
        com.milelia.murdermystery.fragment.HomeJobsTest.tap(centre, centre.getWidth() * 0.2f, centre.getHeight() * 0.3f);
        Activity hall = AppHost.follow();
        assertTrue(hall instanceof NewGameCenterActivity);
        return hall;
    }

    /** The view of the dialog fragment of this type the screen shows, or null. */
    static android.view.View fragmentView(Activity a, Class<?> type) {
        return ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getView() != null).map(f -> f.getView()).findFirst().orElse(null);
    }

    @Test
    public void createsARoomWithAPasswordThatAJoinerIsAskedFor() throws Exception {
        Activity main = AppHost.signIn();
        String me = com.milelia.murdermystery.utils.CommonUtil.getUserId();
        // the user has let the app use the microphone (the voice room would ask for it)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // the hall's create button: the library, the script, its create button and the room's settings
        Activity hall = hall(main);
        tap(hall, R.id.ll_create_room);
        Activity library = AppHost.follow();
        assertTrue(AppHost.waitFor(() -> tapRow(library.getWindow().getDecorView(), "The Lighthouse")));
        Activity info = AppHost.follow();
        assertTrue(AppHost.waitFor(() -> info.getString(R.string.create_game_room).contentEquals(
                ((android.widget.TextView) info.findViewById(R.id.tv_right)).getText())));
        tap(info, R.id.ll_right);
        assertTrue(AppHost.waitFor(() -> fragmentView(info, com.milelia.murdermystery.dialog.CreateRoomDialog.class) != null));
        android.view.View settings = fragmentView(info, com.milelia.murdermystery.dialog.CreateRoomDialog.class);
        // the password switch, then its boxes open the password's input
        tap(settings.findViewById(R.id.ivSetPwd));
        tap(settings.findViewById(R.id.viewPwdArea));
        assertTrue(AppHost.waitFor(() -> fragmentView(info, com.syritec.voice.widget.dialog.NewEditPwdDialog.class) != null));
        android.view.View pwd = fragmentView(info, com.syritec.voice.widget.dialog.NewEditPwdDialog.class);
        ((android.widget.EditText) pwd.findViewById(R.id.vetCode)).setText("2468");
        tap(pwd.findViewById(R.id.btn));
        tap(settings.findViewById(R.id.tvCreateRoom));
        assertTrue(AppHost.waitFor(GameRoomTest::started));
        Activity wait = AppHost.follow();
        assertTrue(wait instanceof com.milelia.murdermystery.module.multiroom.activity.DynamicWaitRoomActivity);
        JsonObject room = AppHost.game().store().all("rooms", r -> me.equals(r.get("roomMasterId").getAsString())).get(0);
        assertEquals("2468", room.get("roomPassword").getAsString());

        // Ren joins from his phone and the user leaves by the room's back button (the room stays Ren's);
        // he logs out from the settings; a new user on the phone types the room's number in the home
        // screen's room search and is asked for its password
        room.getAsJsonArray("member").add(JsonParser.parseString("{userId:'10002',owner:false,ready:false,status:2}"));
        tap(wait, R.id.rl_back);
        android.view.View tip = dialogWith(R.id.btn_common_negative); // the exit tip, shown once a day
        assertTrue(tip != null);
        android.view.View leave = AppHost.withText(tip, wait.getString(R.string.quit)); // the button that says it leaves
        assertTrue(leave != null);
        tap(leave);
        assertTrue(AppHost.waitFor(wait::isFinishing));
        for (Activity back : new Activity[] {info, library, hall}) { // the back key to the main screen
            AppHost.idle();
            back.onBackPressed();
        }
        AppHost.tab(main, 3);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.iv_setting) != null));
        tap(main, R.id.iv_setting);
        tap(AppHost.follow(), R.id.tv_login_out);
        assertTrue(AppHost.waitFor(GameRoomTest::started));
        tap(AppHost.follow(), R.id.view_phone);
        assertTrue(AppHost.waitFor(GameRoomTest::started));
        Activity other = AppHost.follow();
        assertTrue(!me.equals(com.milelia.murdermystery.utils.CommonUtil.getUserId()));
        tap(com.milelia.murdermystery.fragment.HomeJobsTest.row(other, 3));
        android.app.Dialog search = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) search.findViewById(R.id.vetPwd)).setText(room.get("roomNo").getAsString());
        tap(search.findViewById(R.id.btn_cr_confirm));
        String ask = other.getString(R.string.dialog_input_password);
        assertTrue(AppHost.waitFor(() -> shownDialog(ask) != null));
        ((android.widget.EditText) shownDialog(ask).findViewById(R.id.vetPwd)).setText("2468");
        tap(shownDialog(ask).findViewById(R.id.btn_cr_confirm));
        assertTrue(AppHost.waitFor(() -> room.getAsJsonArray("member").size() == 2));
        room.addProperty("roomStatus", 3);
    }

    @Test
    public void answersAnInvitationToARoom() throws Exception {
        AppHost.signIn();
        long me = Long.parseLong(com.milelia.murdermystery.utils.CommonUtil.getUserId());
        long roomId = seatRoom("Invite table");
        String inviter = AppHost.game().store().find("users", "userId", 10002).get("userNick").getAsString();
        AppHost.game().store().insert("invites", "id", JsonParser.parseString("{userId:" + me + ",inviteUserId:10002,nickName:'" + inviter + "',roomId:" + roomId
                + ",roomNo:" + room(roomId).get("roomNo") + ",password:'',scriptId:1,scriptName:'The Lighthouse',status:0,type:0}").getAsJsonObject());
        // the invitation comes in while the user is on the home screen
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.milelia.murdermystery.module.multiroom.model.eventbus
                .ShowInviteRoomDialogNewModeNotify((int) roomId, "10002"));
        assertTrue(AppHost.waitFor(() -> invitationShows(inviter)));
        org.robolectric.shadows.ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        // the same invitation opened from its link: the app, seeing the user in no room, asks for it
        AppHost.launch(com.milelia.murdermystery.activity.SplashActivity.class, new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("yoka://newjoinroom?roomId=" + roomId + "&user_id=10002")));
        assertTrue(AppHost.waitFor(GameRoomTest::started));
        if (AppHost.follow() instanceof com.milelia.murdermystery.activity.AdvertiseActivity) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            AppHost.follow();
        }
        assertTrue(AppHost.waitFor(() -> invitationShows(inviter)));
        org.robolectric.shadows.ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        room(roomId).addProperty("roomStatus", 3);
    }

    private static boolean invitationShows(String inviter) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.getWindow() != null && shows(d.getWindow().getDecorView(), inviter));
    }

    @Test
    public void invitesAFriendFromTheWaitRoom() throws Exception {
        Activity main = AppHost.signIn();
        String me = com.milelia.murdermystery.utils.CommonUtil.getUserId();
        // Mika is the user's friend; the room has a seat free for him
        befriend(me, "10001");
        long roomId = seatRoom("Friends table");
        Activity friends = friendInvites(main, roomId);
        assertTrue(friends instanceof com.milelia.murdermystery.module.multiroom.activity.NewInviteFriendListActivity);
        assertTrue(AppHost.waitFor(() -> shows(friends.getWindow().getDecorView(), "Mika")));
        android.widget.Button invite = inviteButton(friends, "Mika");
        assertEquals(friends.getString(R.string.summary_group_invite), invite.getText().toString());
        AppHost.forgetLastTap();
        AppHost.tap(invite);
        assertTrue(AppHost.waitFor(() -> AppHost.game().store().all("invites", i -> i.get("userId").getAsLong() == 10001
                && me.equals(i.get("inviteUserId").getAsString()) && i.get("roomId").getAsLong() == roomId).size() == 1));
        assertTrue(AppHost.waitFor(() -> friends.getString(R.string.already_invite).contentEquals(inviteButton(friends, "Mika").getText())));
        friends.finish();
        room(roomId).addProperty("roomStatus", 3);
    }

    @Test
    public void invitesTheFriendASearchFindsFromTheWaitRoom() throws Exception {
        Activity main = AppHost.signIn();
        String me = com.milelia.murdermystery.utils.CommonUtil.getUserId();
        // Sora and Yui are the user's friends, listed in that order; the room has a seat free
        befriend(me, "10003", "10004");
        long roomId = seatRoom("Search table");
        Activity friends = friendInvites(main, roomId);
        android.view.View mine = ((androidx.fragment.app.FragmentActivity) friends).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.milelia.murdermystery.module.multiroom.fragment.InviteMineFriendFragment)
                .findFirst().get().getView();
        assertTrue(AppHost.waitFor(() -> shows(mine, "Sora") && shows(mine, "Yui")));
        // the user looks for Yui and invites the one row the search leaves
        ((android.widget.EditText) mine.findViewById(R.id.etSearch)).setText("Yui");
        assertTrue(AppHost.waitFor(() -> !shows(mine, "Sora") && shows(mine.findViewById(R.id.recycle_view), "Yui")));
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        mine.findViewById(R.id.recycle_view).findViewsWithText(found, "Yui", android.view.View.FIND_VIEWS_WITH_TEXT);
        AppHost.forgetLastTap();
        AppHost.tap(row(found.get(0)).findViewById(R.id.btn_invite_friend));
        java.util.function.Predicate<JsonObject> here = i -> i.has("roomId") && i.get("roomId").getAsLong() == roomId;
        assertTrue(AppHost.waitFor(() -> AppHost.game().store().all("invites", i -> here.test(i) && i.get("userId").getAsLong() == 10004
                && me.equals(i.get("inviteUserId").getAsString())).size() == 1));
        assertEquals(0, AppHost.game().store().all("invites", i -> here.test(i) && i.get("userId").getAsLong() == 10003).size());
        friends.finish();
        room(roomId).addProperty("roomStatus", 3);
    }

    /** Makes the user and each of these users friends, both ways. */
    private static void befriend(String me, String... friends) {
        for (String friend : friends)
            for (String pair : new String[] {me + ":" + friend, friend + ":" + me})
                AppHost.game().store().insert("friends", null, JsonParser.parseString("{key:'" + pair + "',userId:" + pair.split(":")[0]
                        + ",friendId:" + pair.split(":")[1] + "}").getAsJsonObject());
    }

    /** Frees a seat of the room, opens its wait room and from there the list of friends to invite. */
    private static Activity friendInvites(Activity main, long roomId) throws Exception {
        room(roomId).getAsJsonArray("member").remove(1);
        Activity wait = waitRoom(main, roomId);
        AppHost.tap(wait.findViewById(R.id.iv_invite_player));
        AppHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_friend_list));
        return AppHost.follow();
    }

    /** The invite button of the friend's row. */
    private static android.widget.Button inviteButton(Activity friends, String nick) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        friends.getWindow().getDecorView().findViewsWithText(found, nick, android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView))
            row = (android.view.View) row.getParent();
        return row.findViewById(R.id.btn_invite_friend);
    }

    @Test
    public void chatsInTheWaitRoom() throws Exception {
        Activity main = AppHost.signIn();
        long roomId = seatRoom("Chat table");
        // Ren waits in the room on his own device
        java.util.List<gen.proto.room.message.model.ChatMsgNtf> renReads = new java.util.concurrent.CopyOnWriteArrayList<>();
        okhttp3.WebSocket ren = player(10002, roomId, renReads);
        try {
            Activity wait = waitRoom(main, roomId);
            tap(wait, R.id.iv_chat);
            assertTrue(AppHost.waitFor(() -> wait.findViewById(R.id.et_input) != null));
            ((android.widget.EditText) wait.findViewById(R.id.et_input)).setText("Who has the lamp key?");
            tap(wait, R.id.btn_send_comment);
            String me = com.milelia.murdermystery.utils.CommonUtil.getUserId();
            assertTrue(AppHost.waitFor(() -> AppHost.game().store().all("roomChat", m -> m.get("roomId").getAsLong() == roomId
                    && me.equals(m.get("userId").getAsString()) && "Who has the lamp key?".equals(m.get("message").getAsString())).size() == 1));
            // the line reaches Ren as a line of text
            assertTrue(AppHost.waitFor(() -> renReads.stream().anyMatch(m -> m.getUserId() == Long.parseLong(me)
                    && "Who has the lamp key?".equals(m.getMessage()) && m.getMessageType() == 0)));
        } finally {
            ren.close(1000, "");
        }
    }

    @Test
    public void chatsAtTheTable() throws Exception {
        Activity main = AppHost.signIn();
        String me = com.milelia.murdermystery.utils.CommonUtil.getUserId();
        // a game of three at its round table, the user playing the painter; Ren plays from his own device
        JsonObject room = gameUnderWay("Talk table", 3, me);
        long roomId = room.get("roomId").getAsLong();
        okhttp3.WebSocket ren = player(10002, roomId, new java.util.ArrayList<>());
        try {
            RoomUtils.joinRoom(main, roomId);
            assertTrue(AppHost.waitFor(GameRoomTest::started));
            AppHost.follow();
            assertTrue(AppHost.waitFor(GameRoomTest::started));
            Activity play = AppHost.follow();
            // the round table of a text room opens its chat
            assertTrue(AppHost.waitFor(() -> play.findViewById(R.id.btn_send_comment) != null));
            // Ren's line comes to the user's chat as a line of text
            ren.send(okio.ByteString.of(new server.Sockets.Packet(1007, 2, game.room.net.proto.message.SendMsgReq.newBuilder()
                    .setRoomId(roomId).setUserId(10002).setMsg("I saw a light on the rocks").build().toByteArray()).encode()));
            assertTrue(AppHost.waitFor(() -> AppHost.visibleText(play).contains("I saw a light on the rocks")));
            // the user answers from the chat's input, and his line shows on his screen
            ((android.widget.EditText) play.findViewById(R.id.et_input)).setText("The keeper has the lamp");
            tap(play, R.id.btn_send_comment);
            assertTrue(AppHost.waitFor(() -> AppHost.game().store().all("roomChat", m -> m.get("roomId").getAsLong() == roomId
                    && me.equals(m.get("userId").getAsString()) && "The keeper has the lamp".equals(m.get("message").getAsString())).size() == 1));
            assertTrue(AppHost.waitFor(() -> AppHost.visibleText(play).contains("The keeper has the lamp")));
            play.finish();
            AppHost.idle();
        } finally {
            ren.close(1000, "");
            room.addProperty("roomStatus", 3);
        }
    }

    /** Another player's device on the room socket: signed in to the room, it keeps the chat lines handed to it. */
    private static okhttp3.WebSocket player(long userId, long roomId, java.util.List<gen.proto.room.message.model.ChatMsgNtf> reads)
            throws Exception {
        String token = "device-" + userId;
        AppHost.game().store().object("tokens").addProperty(token, userId);
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(token.getBytes(java.nio.charset.StandardCharsets.UTF_8)))
            md5.append(String.format("%02x", b));
        okhttp3.WebSocket ws = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder()
                .url(System.getProperty("game.server").replace("http", "ws") + "/sub").build(), new okhttp3.WebSocketListener() {
                    @Override
                    public void onMessage(okhttp3.WebSocket socket, okio.ByteString frame) {
                        byte[] bytes = frame.toByteArray();
                        if (java.nio.ByteBuffer.wrap(bytes).getInt(8) == 3009)
                            try {
                                reads.add(gen.proto.room.message.model.ChatMsgNtf.parseFrom(java.util.Arrays.copyOfRange(bytes, 16, bytes.length)));
                            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                                throw new AssertionError(e);
                            }
                    }
                });
        ws.send(okio.ByteString.of(new server.Sockets.Packet(7, 1, proto.game.room.server.message.LoginReq.newBuilder().setUserId(userId)
                .setRoomId(roomId).setToken(md5.toString()).build().toByteArray()).encode()));
        return ws;
    }

    @Test
    public void searchesAnAreaForAClue() throws Exception {
        Activity main = AppHost.signIn();
        String me = com.milelia.murdermystery.utils.CommonUtil.getUserId();
        // a game of three under way, in its search phase, the user playing the painter
        searchOnList(main, me);
    }

    @Test
    public void makesAFoundCluePublicAndHandsAnotherToTheDoctorInTheClueManager() throws Exception {
        Activity main = AppHost.signIn();
        JsonObject room = gameUnderWay("Clue table", 2, com.milelia.murdermystery.utils.CommonUtil.getUserId());
        Activity play = searchTable(main, room);
        search(play, room, 0); // the broken lamp, in the tower
        search(play, room, 1); // the wet boots, on the beach
        // the notebook opens on all notes, its colour filters folded
        tap(play, R.id.ll_bottom_first);
        assertTrue(drawn(() -> AppHost.visibleText(play).contains("All note content") && !play.findViewById(R.id.rv_fitter).isShown()));
        // the clue manager opens on all clues, each with its area; its Tower tab lists the lamp alone, made public there
        tap(play, R.id.ll_bottom_fourth);
        android.view.View screen = play.getWindow().getDecorView(), tabs = play.findViewById(R.id.rv_tab);
        assertTrue(drawn(() -> AppHost.withText(screen, "Clue from: Beach") != null && AppHost.withText(tabs, "Tower") != null));
        afterBothAnswers();
        tap(AppHost.withText(tabs, "Tower"));
        assertTrue(drawn(() -> AppHost.withText(screen, "Clue from: Beach") == null && AppHost.withText(screen, "Clue from: Tower") != null));
        tap(row(AppHost.withText(screen, "Clue from: Tower")).findViewById(R.id.iv_public));
        assertTrue(drawn(() -> found(room, 201).get("publicStatus").getAsInt() == 2 && shows(screen, "Clue opened")));
        // all clues again: the lamp is public, and the boots go to the Doctor
        tap(AppHost.withText(tabs, "All"));
        assertTrue(drawn(() -> AppHost.withText(screen, "Clue from: Beach") != null && shows(screen, "Clue opened")));
        tap(row(AppHost.scrollToText(play, "Clue from: Beach")).findViewById(R.id.iv_move));
        android.view.View members = dialogWith(R.id.rv_member);
        assertTrue(drawn(() -> tapRow(members, "Doctor")));
        tap(members.findViewById(R.id.textView2));
        assertTrue(drawn(() -> shows(screen, "Clue moved to Doctor")));
        assertEquals("10003 2 Doctor", found(room, 202).get("userId").getAsString() + " " + found(room, 202).get("handoverStatus")
                + " " + found(room, 202).get("acceptRoleName").getAsString());
        play.finish();
        AppHost.idle();
    }

    @Test
    public void sendsAFoundClueToTheDoctorFromTheChat() throws Exception {
        Activity main = AppHost.signIn();
        JsonObject room = gameUnderWay("Clue chat table", 2, com.milelia.murdermystery.utils.CommonUtil.getUserId());
        Activity play = searchTable(main, room);
        search(play, room, 0);
        // the chat talks to the Doctor (his row takes a touch), and its picker lists the user's clue
        tap(play, R.id.ll_bottom_second);
        assertTrue(AppHost.waitFor(() -> play.findViewById(R.id.ll_role_sel_container) != null));
        tap(play, R.id.ll_role_sel_container);
        android.view.View doctor = (android.view.View) AppHost.withText(play.findViewById(R.id.ll_role_talk), "Doctor").getParent();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            doctor.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0));
        tap(play, R.id.btn_sel_clue);
        RecyclerView picker = play.findViewById(R.id.clue_recycler);
        assertTrue(drawn(() -> picker.getAdapter().getItemCount() == 1 && AppHost.withText(picker, "Broken lamp") != null));
        afterBothAnswers();
        tap(row(AppHost.withText(picker, "Broken lamp")));
        tap(play, R.id.tv_send_clue);
        assertTrue(AppHost.waitFor(() -> "10003".equals(found(room, 201).get("userId").getAsString())));
        android.view.View screen = play.getWindow().getDecorView();
        assertTrue(drawn(() -> shows(screen, "Manager clue tab clue item from Tower") && shows(screen, "Chat clue right text to Doctor: Clue")));
        play.finish();
        AppHost.idle();
    }

    /** Joins this game, under way in its search phase, at its table; the script lists its areas (a map script shows them on its map instead). */
    private static Activity searchTable(Activity main, JsonObject room) throws Exception {
        AppHost.game().store().find("scripts", "scriptId", 1).addProperty("scriptType", 0);
        RoomUtils.joinRoom(main, room.get("roomId").getAsLong());
        assertTrue(AppHost.waitFor(GameRoomTest::started));
        // the wait room sees the game under way and opens its table
        AppHost.follow();
        assertTrue(AppHost.waitFor(GameRoomTest::started));
        Activity play = AppHost.follow();
        assertTrue(play instanceof DynamicBaseNewGamePlayActivity);
        assertTrue(drawn(() -> play.findViewById(R.id.first_search_phase_fragment_xrv) != null
                && ((RecyclerView) play.findViewById(R.id.first_search_phase_fragment_xrv)).findViewHolderForAdapterPosition(1) != null));
        return play;
    }

    /** The clue manager and the chat's picker each ask for their list twice on opening: a user's next tap comes after both answers. */
    static void afterBothAnswers() throws InterruptedException {
        Thread.sleep(300);
        AppHost.idle();
    }

    /** Waits until the condition holds, letting the screens draw their next frames (new rows laid out). */
    static boolean drawn(java.util.function.BooleanSupplier condition) throws InterruptedException {
        return AppHost.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Searches the area of this row, and closes the card of the clue found there. */
    private static void search(Activity play, JsonObject room, int area) throws Exception {
        int before = room.has("found") ? room.getAsJsonArray("found").size() : 0;
        tap(((RecyclerView) play.findViewById(R.id.first_search_phase_fragment_xrv)).findViewHolderForAdapterPosition(area).itemView);
        assertTrue(AppHost.waitFor(() -> room.has("found") && room.getAsJsonArray("found").size() == before + 1 && dialogWith(R.id.ivClose) != null));
        tap(dialogWith(R.id.ivClose).findViewById(R.id.ivClose));
    }

    /** The room's record of this clue found. */
    static JsonObject found(JsonObject room, int clueId) {
        for (com.google.gson.JsonElement f : room.getAsJsonArray("found"))
            if (f.getAsJsonObject().get("clueId").getAsInt() == clueId)
                return f.getAsJsonObject();
        return null;
    }

    @Test
    public void ratesTheScriptOnLeavingAfterTheResult() throws Exception {
        Activity main = AppHost.signIn();
        String me = com.milelia.murdermystery.utils.CommonUtil.getUserId();
        // a game of three at its result, the user playing the painter
        long roomId = seatRoom("Rating table");
        JsonObject room = room(roomId);
        room.addProperty("roomStatus", 2);
        room.addProperty("flowIndex", 5);
        room.getAsJsonArray("member").forEach(m -> m.getAsJsonObject().addProperty("status", 3));
        room.getAsJsonArray("member").add(JsonParser.parseString("{userId:'" + me + "',owner:false,ready:false,roleId:103,status:3}"));
        RoomUtils.joinRoom(main, roomId);
        assertTrue(AppHost.waitFor(GameRoomTest::started));
        AppHost.follow();
        assertTrue(AppHost.waitFor(GameRoomTest::started));
        Activity play = AppHost.follow();
        android.widget.TextView button = play.findViewById(R.id.room_normal_bottom_right_big_tv);
        assertTrue(AppHost.waitFor(() -> play.getString(R.string.game_rcb_leave).contentEquals(button.getText())));
        tap(button);
        // leaving asks for the script's rating first: four stars and a word
        assertTrue(AppHost.waitFor(() -> popup() != null));
        android.view.View pop = popup().getContentView();
        android.view.View stars = pop.findViewById(R.id.starview);
        if (stars.getWidth() == 0)
            stars.layout(0, 0, 500, 100);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, stars.getWidth() * 0.7f, stars.getHeight() / 2f, 0));
        ((android.widget.EditText) pop.findViewById(R.id.et_comment_script)).setText("A fine storm");
        tap(pop.findViewById(R.id.btn_commit_and_quit));
        assertTrue(AppHost.waitFor(() -> AppHost.game().store().all("evaluations", e -> me.equals(e.get("userId").getAsString())
                && "A fine storm".equals(e.get("evaluation").getAsString()) && e.get("scriptScore").getAsInt() == 8).size() == 1));
        room.addProperty("roomStatus", 3);
        play.finish();
        AppHost.idle();
    }

    /** The root of the last dialog shown with this text, or null. */
    static android.view.View shownDialog(String text) {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.getWindow() != null
                && shows(d.getWindow().getDecorView(), text)).map(d -> d.getWindow().getDecorView()).reduce((a, b) -> b).orElse(null);
    }

    /** The root of the last dialog shown with this view, or null. */
    static android.view.View dialogWith(int id) {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.getWindow() != null
                && d.getWindow().getDecorView().findViewById(id) != null).map(d -> d.getWindow().getDecorView()).reduce((a, b) -> b).orElse(null);
    }

    static android.widget.PopupWindow popup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView().findViewById(R.id.starview) != null ? p : null;
    }

    private void searchOnList(Activity main, String me) throws Exception {
        JsonObject room = gameUnderWay("Search table", 2, me);
        long roomId = room.get("roomId").getAsLong();
        Activity play = searchTable(main, room);
        RecyclerView areas = play.findViewById(R.id.first_search_phase_fragment_xrv);
        assertEquals("Tower", ((android.widget.TextView) areas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_place)).getText().toString());
        tap(areas.findViewHolderForAdapterPosition(0).itemView);
        // the tower's first clue is the user's now, and its card opens
        assertTrue(AppHost.waitFor(() -> room(roomId).has("found") && room(roomId).getAsJsonArray("found").size() == 1));
        JsonObject found = room(roomId).getAsJsonArray("found").get(0).getAsJsonObject();
        assertEquals("201", found.get("clueId").getAsString());
        assertEquals(me, found.get("userId").getAsString());
        assertTrue(AppHost.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.getWindow() != null && shows(d.getWindow().getDecorView(), "Broken lamp"))));
        // the lamp can be looked into: its tip, bought, names the word that finds the clue under it
        android.view.View card = shownDialog("Broken lamp");
        AppHost.forgetLastTap();
        AppHost.tap(card.findViewById(R.id.tvSure));
        assertTrue(AppHost.waitFor(() -> dialogWith(R.id.tvGoDeep) != null));
        android.view.View deep = dialogWith(R.id.tvGoDeep);
        // the tip shows, laid out with its cost
        assertTrue(drawn(() -> deep.findViewById(R.id.tvCostTip).isShown() && deep.findViewById(R.id.tvCostTip).getWidth() > 0));
        AppHost.forgetLastTap();
        AppHost.tap(deep.findViewById(R.id.tvCostTip));
        assertTrue(AppHost.waitFor(() -> shows(deep, "Look at the glass.")));
        ((android.widget.EditText) deep.findViewById(R.id.etDeepClueKeyWord)).setText("glass");
        AppHost.forgetLastTap();
        AppHost.tap(deep.findViewById(R.id.tvGoDeep));
        assertTrue(AppHost.waitFor(() -> shownDialog("Glass shard") != null));
        assertTrue(room(roomId).getAsJsonArray("found").toString().contains("\"clueId\":204"));
        org.robolectric.shadows.ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        play.finish();
        AppHost.idle();
    }
}
