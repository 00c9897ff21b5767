package com.syritec.voice;

import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.syritec.voice.view.VoiceRoomActivity;
import com.syritec.voice.view.VoiceUserActiveRankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActiveRankTest {

    @After
    public void tearDown() throws Exception {
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        VoiceTestSupport.signIn();
    }

    @Test
    public void onlineCountOpensTheActivityRankWithItsLeaders() throws Exception {
        VoiceTestSupport.addRoom(108, 2, "chat", 10002, 10003, 0, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = VoiceTestSupport.byLink(108);

        VoiceTestSupport.tap(room.findViewById(R.id.tv_online_num));
        VoiceTestSupport.started(VoiceUserActiveRankActivity.class);

        // The seed's active users: Ren (12) and Sora (8), both on the podium.
        RecyclerView[] rank = new RecyclerView[1];
        VoiceTestSupport.waitFor("the rank", () -> (rank[0] = (RecyclerView) VoiceTestSupport.findInWindows(R.id.rv_list)) != null
                && rank[0].getAdapter() != null && rank[0].getAdapter().getItemCount() > 0);
        String leaders = VoiceTestSupport.rowText(rank[0], 0);
        // The podium shows second, first (and third): each with the active points.
        assertTrue(leaders, leaders.contains("Sora 8") && leaders.contains("Ren 12"));
    }
}
