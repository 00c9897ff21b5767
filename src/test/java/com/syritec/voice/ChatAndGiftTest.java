package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.common.model.WheatItemModel;
import com.syritec.voice.view.VoiceRoomActivity;
import com.syritec.voice.widget.dialog.EditRoomNameDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Flowable;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ChatAndGiftTest {

    /** The app's gift panel (main app, outside this module) sends a gift this way. */
    interface GiftApi {
        @POST("api/gift/send")
        Flowable<HttpResult<SendGiftResultModel.DataBean>> send(@Body JsonObject body);
    }

    static final class SendGift extends NetRequest<HttpResult<SendGiftResultModel.DataBean>> {
        private final JsonObject body = new JsonObject();

        /** As the panel sends a gift to chosen seats: type 1 (to a list of users). */
        SendGift(long giftId, long toUserId) {
            body.addProperty("type", 1);
            body.addProperty("giftId", giftId);
            com.google.gson.JsonArray to = new com.google.gson.JsonArray();
            to.add(toUserId);
            body.add("targetUserIds", to);
            body.addProperty("giftNum", 1);
        }

        @Override
        public Flowable<HttpResult<SendGiftResultModel.DataBean>> getApiFlowable(Retrofit retrofit) {
            return retrofit.create(GiftApi.class).send(body);
        }
    }

    @After
    public void tearDown() {
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() {
        VoiceTestSupport.signIn();
    }

    private static long coins(long userId) {
        Store s = VoiceTestSupport.store();
        synchronized (s) {
            return s.find("users", "userId", userId).get("coin").getAsLong();
        }
    }

    @Test
    public void chatMessageAndGiftShowInTheRoom() {
        VoiceTestSupport.addRoom(103, 2, "chat", 10002, 10003, 0, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = EnterVoiceRoomTest.enter(103);
        RecyclerView messages = room.findViewById(R.id.rv_msg);
        VoiceTestSupport.waitFor("the room's first messages", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0);
        RecyclerView seats = room.findViewById(R.id.rv_wheat);
        VoiceTestSupport.waitFor("the seats", () -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 8);

        // Chat: the chat button opens the input, its button sends.
        int before = messages.getAdapter().getItemCount();
        room.findViewById(R.id.tv_chat).performClick();
        Fragment[] input = new Fragment[1];
        VoiceTestSupport.waitFor("the chat input", () -> (input[0] = room.getSupportFragmentManager()
                .findFragmentByTag(EditRoomNameDialog.class.getSimpleName())) != null && input[0].getView() != null);
        EditText text = input[0].getView().findViewById(R.id.et_value);
        text.setText("Hello, room 103");
        input[0].getView().findViewById(R.id.btn).performClick();
        VoiceTestSupport.waitFor("the chat line", () -> messages.getAdapter().getItemCount() == before + 1);
        String line = VoiceTestSupport.rowText(messages, before);
        assertTrue(line, line.contains("Mika") && line.contains("Hello, room 103"));

        // Gift: the gift button offers the occupied seats to the app's gift panel; the panel
        // sends a rose to the seat's user and hands the result back to the room.
        room.findViewById(R.id.iv_gift).performClick();
        VoiceTestSupport.waitFor("the gift panel", () -> TestAppProvider.INSTANCE.giftListener != null
                && TestAppProvider.INSTANCE.giftSeats != null);
        WheatItemModel target = null;
        for (WheatItemModel seat : TestAppProvider.INSTANCE.giftSeats) {
            if (seat.userId == 10003) {
                target = seat;
            }
        }
        assertTrue("the seated user is offered", target != null);
        long coinsBefore = coins(10001);
        int beforeGift = messages.getAdapter().getItemCount();
        SendGiftResultModel[] result = new SendGiftResultModel[1];
        new SendGift(1, target.userId).getNetFlowable().subscribe(new ResultSubscriber<SendGiftResultModel.DataBean>() {
            @Override
            public void onFailure(int code, Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(SendGiftResultModel.DataBean data) {
                result[0] = new SendGiftResultModel();
                result[0].data = data;
                TestAppProvider.INSTANCE.giftListener.sendFinish(result[0]);
            }
        });
        VoiceTestSupport.waitFor("the gift line", () -> messages.getAdapter().getItemCount() == beforeGift + 1);
        assertEquals("a rose costs 10 coins", coinsBefore - 10, coins(10001));
        String giftLine = VoiceTestSupport.rowText(messages, beforeGift);
        assertTrue(giftLine, giftLine.contains("Mika") && giftLine.contains("Sora Rose"));
    }
}
