package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.user.activity.AuditScriptActivity;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

/** J48: a user the server lets review scripts finds the review row on the Mine tab and the script awaiting review on it. */
@RunWith(RobolectricTestRunner.class)
public class AuthorTest {

    @Test
    public void aReviewerSeesTheScriptAwaitingReview() throws Exception {
        JsonObject newUser = AppHost.game().store().object("newUser");
        newUser.addProperty("showReviewScriptTab", true);
        Activity main;
        try {
            main = Mine.open();
        } finally {
            newUser.remove("showReviewScriptTab");
        }
        JsonObject draft = AppHost.game().store().table("scripts").get(0).getAsJsonObject().deepCopy();
        draft.addProperty("scriptId", AppHost.game().store().nextId("scripts", "scriptId"));
        draft.addProperty("scriptName", "Awaiting review");
        draft.addProperty("checkStatus", 0);
        AppHost.game().store().insert("scripts", "scriptId", draft);
        for (int i = 1; i <= 20; i++) { // twenty more: the list shows twenty a page
            JsonObject more = draft.deepCopy();
            more.addProperty("scriptId", AppHost.game().store().nextId("scripts", "scriptId"));
            more.addProperty("scriptName", "Draft " + i);
            AppHost.game().store().insert("scripts", "scriptId", more);
        }
        try {
            // the home tab keeps the profile the server sent; the Mine tab builds its rows from it when shown again
            assertTrue(AppHost.waitFor(CommonUtil::isShowReviewScriptTab));
            AppHost.tab(main, 0);
            AppHost.tab(main, 3);
            String review = main.getString(R.string.review_script);
            assertTrue(Mine.waitText(main, review));
            Activity audit = Mine.go(main, review);
            assertEquals(AuditScriptActivity.class, audit.getClass());
            assertTrue(AppHost.visibleText(audit).toString(), Mine.waitText(audit, "Awaiting review"));

            // a pull up at the list's end brings the next page below the first
            int drafts = AppHost.game().store().all("scripts", sc -> sc.has("checkStatus") && sc.get("checkStatus").getAsInt() == 0).size();
            androidx.recyclerview.widget.RecyclerView list = audit.findViewById(R.id.recyclerview);
            assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 20));
            list.scrollToPosition(19);
            AppHost.frame(audit);
            AppHost.pull(audit.findViewById(R.id.refreshLayout), 0.8f, -50); // down, moves up, up
            assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == drafts));
            assertTrue(Mine.waitText(audit, "Draft 20"));
        } finally {
            AppHost.game().store().remove("scripts", "scriptId", draft.get("scriptId").getAsLong());
            for (int i = 1; i <= 20; i++)
                AppHost.game().store().remove("scripts", "scriptName", "Draft " + i);
        }
    }

    /** Two tickets bought on a script's page cheer its author with 100 coins each, the amount the dialog shows; the author's cheer ranks list the user. */
    @Test
    public void aTicketBoughtCheersTheAuthorAndRanksMe() throws Exception {
        Activity main = AppHost.signIn();
        NewScriptInfoActivity.launch(main, 2); // Winter Train by the seed's author 10002, as a script row opens it
        Activity info = AppHost.follow();
        assertTrue(Mine.waitText(info, "Winter Train"));
        Mine.me().addProperty("coin", 200);
        Mine.tap(info, R.id.iv_feed);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null));
        android.app.Dialog buy = ShadowDialog.getLatestDialog();
        AppHost.tap(buy.findViewById(R.id.iv_jia)); // a second ticket
        AppHost.idle();
        String amount = ((android.widget.TextView) buy.findViewById(R.id.tv_need_mbi_count)).getText().toString();
        assertTrue(amount, AppHost.visibleText(info).contains(amount) && amount.contains("200"));
        AppHost.tap(buy.findViewById(R.id.btn_right));
        assertTrue(AppHost.waitFor(() -> Mine.me().get("coin").getAsLong() == 0));

        // his home page's author card counts his works and the tickets cheering him; its cheers open his cheer ranks, its popularity his hot board
        Mine.tap(info, R.id.iv_avatar);
        Activity home = AppHost.follow();
        server.Store s = AppHost.game().store();
        String works = String.valueOf(s.all("scripts", sc -> sc.get("authorId").getAsLong() == 10002).size());
        String cheers = String.valueOf(s.all("calls", v -> v.get("authorUserId").getAsLong() == 10002).stream()
                .mapToLong(v -> v.get("num").getAsLong()).sum());
        assertTrue(AppHost.waitFor(() -> home.findViewById(R.id.tv_pro_num) != null));
        assertTrue(AppHost.waitFor(() -> works.equals(((android.widget.TextView) home.findViewById(R.id.tv_pro_num)).getText().toString())
                && cheers.equals(((android.widget.TextView) home.findViewById(R.id.tv_foods_num)).getText().toString())));
        String nick = Mine.me().get("userNick").getAsString();
        Activity ranks = null;
        for (int id : new int[] {R.id.tv_foods_num, R.id.tv_hot_num}) {
            Mine.tap(home, id);
            ranks = AppHost.follow();
            assertTrue(AppHost.visibleText(ranks).toString(), Mine.waitText(ranks, nick));
        }
        // a pull up at the hot board's end, past its one page, leaves its cheerers in sight
        com.scwang.smartrefresh.layout.SmartRefreshLayout board = ranks.findViewById(R.id.refreshLayout);
        AppHost.frame(ranks);
        AppHost.pull(board, 0.8f, -50); // down, moves up, up
        assertTrue(board.isLoading());
        assertTrue(AppHost.waitFor(() -> !board.isLoading()));
        assertTrue(AppHost.visibleText(ranks).toString(), AppHost.visibleText(ranks).contains(nick));
    }
}
