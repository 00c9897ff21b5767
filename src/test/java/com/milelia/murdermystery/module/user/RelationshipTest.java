/*
 * Drives two relationship flows end to end on the Robolectric runner. First, user 10001 applies
 * through AppHost.fromDeviceOf, the signed-in user agrees from the Messages tab's invitations, and
 * the game server's store is checked for the new row. Each test then reaches a Flutter page and
 * reads the route the app built for it with opened. It then plays the page's Dart side by
 * dispatching method calls on one shared channel with fromDart. The order matters: engineOf yields
 * a fragment only once its engine exists, so opened waits for it before any fromDart dispatch.
 */
package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.ChatTest;
import com.milelia.murdermystery.circle.DiscoverTest;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.user.activity.FlutterViewActivity;
import com.syritec.common.utils.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** J38 a friend's CP application agreed, the CP ended from the relationship page; J37 an apprentice taken, her graduation granted from the master page. */
@RunWith(RobolectricTestRunner.class)
public class RelationshipTest {
    /**
     * Name of the method channel fromDart dispatches on; a call reaches the app's handler only
     * when this matches the channel name the app listens on.
     */
    private static final String CHANNEL = "com.milelia.MurderMystery.flutter/master";

    /** The Flutter page's route: page, API address, then its Base64 JSON arguments. */
    private static JSONObject opened(Activity flutter, String page) throws Exception {
        // Polls until the fragment in fl_container has an engine; without the wait, the
        // getArguments call below could dereference null.
        assertTrue(AppHost.waitFor(() -> engineOf(flutter) != null));
        String route = engineOf(flutter).getArguments().getString("initial_route");
        // The route is split on '?' into page, API address and encoded arguments, e.g.
        // 'cpRelationship?<api url>?<base64>' gives parts[0] to parts[2].
        String[] parts = route.split("\\?");
        assertEquals(page, parts[0]);
        assertEquals(ApiUrls.API_URL, parts[1]);
        // Decodes with Base64.DEFAULT, then turns the bytes into text with the default charset
        // before fastjson parses it.
        return JSON.parseObject(new String(Base64.decode(parts[2], Base64.DEFAULT)));
    }

    private static FlutterFragment engineOf(Activity flutter) {
        FlutterFragment f = (FlutterFragment) ((androidx.fragment.app.FragmentActivity) flutter).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Null both when no fragment sits in fl_container and when its engine is not yet attached,
        // so callers can poll it as a readiness check.
        return f != null && f.getFlutterEngine() != null ? f : null;
    }

    /** What the Dart side of the page sends to the app. */
    private static void fromDart(Activity flutter, String method, Map<String, Object> args) {
        // Dispatches as if the Dart side had invoked the method. An error reply fails the test
        // with its details, while success and notImplemented are both accepted silently.
        engineOf(flutter).getFlutterEngine().getDartExecutor().dispatch(CHANNEL, new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object r) { }
            public void error(String code, String msg, Object details) { throw new AssertionError(details); }
            public void notImplemented() { }
        });
        // Runs the main looper so the handler's work, such as dialogs and requests, is done before
        // the caller asserts.
        AppHost.idle();
    }

    private static void tapRow(Activity screen, String title) throws ReflectiveOperationException {
        // CommonUtil keeps a static time of the last click to drop quick repeats; setting it to 0
        // through reflection lets this tap through even right after the previous one.
        java.lang.reflect.Field last = com.milelia.murdermystery.utils.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0); // a user's taps come more than a moment apart
        // withText finds the label, and the loop climbs to the nearest ancestor with a click
        // listener, because a row's listener can sit on its container rather than on the text.
        View v = DiscoverTest.withText(screen.getWindow().getDecorView(), title);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        AppHost.tap(v);
    }

    /** The archive card titled so, scrolled into view as a user does. */
    private static View scrolledTo(Activity home, String title) {
        // Goes down the list one adapter position at a time and renders a frame after each, so the
        // card is bound before its text is searched. Returns the first match, or null when the
        // list, its adapter or the title is missing.
        androidx.recyclerview.widget.RecyclerView rv = home.findViewById(R.id.rv);
        for (int i = 0; rv != null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            AppHost.frame(home);
            View v = DiscoverTest.withText(rv, title);
            if (v != null) return v;
        }
        return null;
    }


    /** A list from the Messages tab's row with this title, once it shows this text. */
    private static Activity fromMessages(Activity main, int title, String shown) throws Exception {
        // Tab index 2 is the Messages tab here.
        AppHost.tab(main, 2);
        String row = main.getString(title);
        // Waits for the row's text before tapping, since the list fills asynchronously.
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(main).contains(row)));
        tapRow(main, row);
        Activity list = AppHost.follow();
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(list).contains(shown)));
        return list;
    }

    /** The Messages tab's invitations, with Mika's application handled: its dialog shown. */
    private static Activity mikasApplication(Activity main) throws Exception {
        Activity invites = fromMessages(main, R.string.title_invite, "Mika");
        AppHost.forgetLastTap();
        AppHost.tap(ChatTest.inRow(invites, "Mika", R.id.iv_handle));
        return invites;
    }

    @Test
    public void aCpIsEndedFromHisRelationshipPage() throws Exception {
        Activity main = AppHost.signIn();
        long me = Mine.me().get("userId").getAsLong();
        // the home page has shown his profile (the app keeps it for its pages)
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(main).contains(Mine.me().get("userNick").getAsString())));
        // The friendship is stored as two directed rows, me to 10001 and 10001 to me, each keyed
        // 'userId:friendId'.
        for (long[] pair : new long[][] {{me, 10001}, {10001, me}}) {
            JsonObject f = new JsonObject();
            f.addProperty("key", pair[0] + ":" + pair[1]);
            f.addProperty("userId", pair[0]);
            f.addProperty("friendId", pair[1]);
            AppHost.game().store().insert("friends", null, f);
        }
        // Mika, a friend, asks to be his CP; he agrees from his invitations and her avatar there opens her page.
        AppHost.fromDeviceOf(10001, "api/friend/relation/apply", "{\"fid\":" + me + ",\"relation\":1,\"msg\":\"Be my CP\"}");
        Activity invites = mikasApplication(main);
        assertTrue(AppHost.clickText(invites, invites.getString(R.string.dialog_agree)));
        // The CP row key puts the smaller id first: with me = 5 the key is '5:10001', whichever of
        // the two applied.
        String key = Math.min(me, 10001) + ":" + Math.max(me, 10001);
        // The agreement is confirmed in the server's store, not on screen.
        assertTrue(AppHost.waitFor(() -> AppHost.game().store().find("cpRelations", "key", key) != null));
        AppHost.forgetLastTap();
        AppHost.tap(ChatTest.inRow(invites, "Mika", R.id.iv_avatar));
        Activity home = AppHost.follow();
        String title = home.getString(R.string.relation);
        // Waits until the app bar is laid out so collapsing it acts on a measured bar; the wait's
        // result is not asserted.
        AppHost.waitFor(() -> home.findViewById(R.id.appbar).getHeight() > 0);
        ((com.google.android.material.appbar.AppBarLayout) home.findViewById(R.id.appbar)).setExpanded(false, false); // the header swiped away
        // Polled because the relationship card binds only after the page's data arrives. The
        // search is called again on the next line to get the view, since the lambda cannot hand it
        // out.
        assertTrue(AppHost.waitFor(() -> scrolledTo(home, title) != null));
        View row = scrolledTo(home, title);
        while (row.getParent() != home.findViewById(R.id.rv)) row = (View) row.getParent();
        android.widget.TextView more = row.findViewById(R.id.tv_more_success);
        android.graphics.Rect shown = new android.graphics.Rect();
        // The button must be fully on screen: its visible rectangle must be as tall as the view,
        // not partly hidden at an edge.
        assertTrue(more.getGlobalVisibleRect(shown) && shown.height() == more.getHeight());
        assertEquals(home.getString(R.string.more), more.getText().toString());
        AppHost.tap(more);
        Activity flutter = AppHost.follow();
        assertTrue(flutter instanceof FlutterViewActivity);
        JSONObject extras = opened(flutter, "cpRelationship");
        // The page gets the other user's id in otherParam and the signed-in user's profile under
        // userInfo; both are compared as strings because fastjson may give a number.
        assertEquals("10001", extras.getString("otherParam"));
        assertEquals(String.valueOf(me), String.valueOf(extras.getJSONObject("userInfo").get("userId")));

        Map<String, Object> args = new HashMap<>();
        args.put("UserId", 10001);
        args.put("type", 1);
        // Plays the Dart page asking to end the relationship with user 10001.
        fromDart(flutter, "FlutterTerminateRelationship", args);
        String goOn = flutter.getString(R.string.continue_remove_cp_friend);
        String confirm = flutter.getString(R.string.confirm_remove_cp_friend);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(flutter).contains(confirm)));
        // The force-remove option in the confirm dialog is picked before continuing. The CP row's
        // disappearance from the store is the only check of the outcome.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rb_force_remove_cp));
        assertTrue(AppHost.clickText(flutter, goOn));
        assertTrue(AppHost.waitFor(() -> AppHost.game().store().find("cpRelations", "key", key) == null));
    }

    @Test
    public void anApprenticesGraduationIsGrantedFromTheMasterPage() throws Exception {
        Activity main = AppHost.signIn();
        long me = Mine.me().get("userId").getAsLong();
        // the home page has shown his profile (the app keeps it for its pages)
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(main).contains(Mine.me().get("userNick").getAsString())));
        // Mika asks to be his apprentice; her application (her card) is agreed from his invitations.
        AppHost.fromDeviceOf(10001, "api/mentor/mentorshipApply", "{\"masterId\":" + me + ",\"remark\":\"Teach me\"}");
        Activity invites = mikasApplication(main);
        // For a mentorship application, the handle tap opens a dialog showing the applicant's
        // nickname; the test waits for that name before pressing the positive button.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_nickname) != null && "Mika".equals(
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_nickname)).getText().toString())));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_positive));
        // The mentorship is found by scanning the mentors table for master me and disciple 10001.
        assertTrue(AppHost.waitFor(() -> !AppHost.game().store().all("mentors", m -> m.get("masterUserId").getAsLong() == me
                && m.get("discipleUserId").getAsLong() == 10001).isEmpty()));
        // Closes the invitations screen so that fromMessages starts from the main screen again.
        invites.finish();

        // A graduation notice is written straight into the interactions table with msgType 19, so
        // the interaction list shows a row with this content.
        JsonObject note = new JsonObject();
        note.addProperty("userId", me);
        note.addProperty("msgType", 19);
        note.addProperty("nickname", "Mika");
        note.addProperty("msgContent", "Mika asks to graduate");
        AppHost.game().store().insert("interactions", null, note);
        // The pending application, status 0, that applyId 71 in the Dart call refers to. The
        // object is kept so its status can be read afterwards.
        JsonObject apply = new JsonObject();
        apply.addProperty("applyId", 71);
        apply.addProperty("masterUserId", me);
        apply.addProperty("discipleUserId", 10001);
        apply.addProperty("status", 0);
        AppHost.game().store().insert("mentorApplies", null, apply);

        Activity list = fromMessages(main, R.string.title_interact, "Mika asks to graduate");
        tapRow(list, "Mika asks to graduate");
        Activity flutter = AppHost.follow();
        assertTrue(flutter instanceof FlutterViewActivity);
        assertEquals(String.valueOf(me), String.valueOf(opened(flutter, "masterPage").getJSONObject("userInfo").get("userId")));

        Map<String, Object> args = new HashMap<>();
        args.put("nickName", "Mika");
        args.put("applyId", 71);
        // Plays the Dart side asking for the graduation alert, with the nickname and the applyId
        // 71 of the row inserted above.
        fromDart(flutter, "FlutterStartoApplyForAlert", args);
        String agree = flutter.getString(R.string.agree_graduation);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(flutter).contains(agree)));
        AppHost.clickText(flutter, agree);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(flutter).contains("Mentor title 30 days")));
        // Reads status from the inserted object itself, so the agreement must have updated that
        // object from 0 to 1.
        assertEquals(1, apply.get("status").getAsInt());
    }
}
