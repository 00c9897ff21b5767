package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ResourceUtils;
import com.facebook.FacebookActivity;
import com.milelia.murdermystery.host.AppHost;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account.AntiAddictionProcess;
import app.model.SessionManager;
import app.pay.core.YkhwApiFactory;
import sdkserver.SdkServer;
import com.milelia.murdermystery.host.AppHost;

/** The user centre behind the floating ball, its records and packs, sharing and the takeover code. */
@RunWith(RobolectricTestRunner.class)
public class SdkUserCentreTest extends SdkTestBase {

    @After
    public void signOutOfTwitter() {
        TwitterAuthClient.setSignedInUser(0, null);
    }

    private YKHWPersonalInfoActivity openPersonalInfoFromTheBall() throws Exception {
        View content = activity.findViewById(android.R.id.content);
        await(() -> content.findViewWithTag("floating_ball") != null);
        AppHost.tap(content.findViewWithTag("floating_ball"));
        YKHWPersonalInfoActivity info = launchNext(YKHWPersonalInfoActivity.class);
        TextView account = view(info, "txt_mch_float_account");
        await(() -> account.getText().toString().endsWith("player40"));
        return info;
    }

    @Test
    public void floatingBallOpensPersonalInfoWhereRealNameIsCertified() throws Exception {
        registerAndLogIn("player40", "abc123");
        YKHWPersonalInfoActivity info = openPersonalInfoFromTheBall();
        TextView state = view(info, "txt_mch_real_name_authentication");
        assertEquals("未认证", state.getText().toString());

        AppHost.tap(view(info, "rl_mch_real_name_authentication"));
        ToCertificateActivity form = launchNext(ToCertificateActivity.class);
        ((EditText) view(form, "mch_et_toCertificate_name")).setText("张三");
        ((EditText) view(form, "mch_et_toCertificate_card")).setText("110101199001011234");
        AppHost.tap(view(form, "mch_attestation_button"));
        await(() -> "2".equals(SessionManager.getInstance().userInfo.getRealName()));
        assertEquals(1, ((com.calmevia.paysdk.view.util.NoScrollViewPager) view(form, "mch_certificate_vp")).getCurrentItem());

        AtomicReference<Object> age = new AtomicReference<>();
        new AntiAddictionProcess().post(new Handler(Looper.getMainLooper(), msg -> {
            age.set(msg.what == 84 ? msg.obj : "failed: " + msg.obj);
            return true;
        }));
        await(() -> age.get() != null);
        assertEquals(2, age.get());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // a screen tall enough for every row of the user centre
    public void switchAccountAsksAnAccountWithNothingBoundToBindOne() throws Exception {
        registerAndLogIn("player44", "abc123");
        YKHWPersonalInfoActivity info = openPersonalInfoFromTheBall();
        AppHost.tap(view(info, "rl_mch_switch_account"));
        assertTrue(AppHost.visibleText(info).contains(info.getString(ResourceUtils.getId(info, "string", "XG_Swich_account_Hint_1"))));
        assertTrue(AppHost.clickText(info, info.getString(ResourceUtils.getId(info, "string", "XG_Bind_To_Bind"))));
        launchNext(YKHWBindThirdAccountActivity.class);
    }

    @Test
    public void feedbackFromPersonalInfoReachesTheServer() throws Exception {
        registerAndLogIn("player40", "abc123");
        YKHWPersonalInfoActivity info = openPersonalInfoFromTheBall();
        AppHost.tap(view(info, "rl_mch_feedback"));
        YKHWFeedBackActivity feedback = launchNext(YKHWFeedBackActivity.class);
        ((EditText) view(feedback, "mch_et_feedback")).setText("The shop page is slow");
        AppHost.tap(view(feedback, "btn_mch_feedback"));
        awaitToast(feedback, "feedback received");
        assertTrue(feedback.isFinishing());
        assertEquals("The shop page is slow", server.account("player40").messages.get(0));
    }

    @Test
    public void moneyRecordAndPacksShowTheAccountsOwn() throws Exception {
        registerAndLogIn("player41", "abc123");
        String userId = server.account("player41").userId;
        server.addPaidOrder(userId, "60 diamonds", "6.00", "alipay");
        server.addPaidOrder(userId, "Month card", "30.00", "google");
        SdkServer.Gift gift = server.addGift("Starter pack", "Ten scrolls");

        YKHWMoneyRecordActivity records = Robolectric.buildActivity(YKHWMoneyRecordActivity.class).setup().get();
        TextView total = view(records, "txt_mch_total");
        await(() -> total.getText().toString().equals("共2条记录"));
        ListView recordList = view(records, "xlistview_mch_record");
        View newest = recordList.getAdapter().getView(recordList.getHeaderViewsCount(), null, recordList);
        assertEquals("Month card", ((TextView) view(newest, records, "txt_mch_record_name")).getText().toString());

        YKHWPacksActivity packs = Robolectric.buildActivity(YKHWPacksActivity.class).setup().get();
        ListView packList = view(packs, "xlistview_mch_pack");
        await(() -> packList.getAdapter().getCount() > packList.getHeaderViewsCount() + packList.getFooterViewsCount());
        int row = packList.getHeaderViewsCount();
        await(() -> packList.getChildCount() > row);
        View pack = packList.getChildAt(row); // the row the list shows
        assertEquals("Starter pack", ((TextView) view(pack, packs, "txt_mch_pack_name")).getText().toString());
        AppHost.tap(view(pack, packs, "btn_mch_pack_receive"));
        await(() -> !((TextView) view(packList.getAdapter().getView(row, null, packList), packs, "txt_mch_pack_code"))
                .getText().toString().isEmpty());
        String code = ((TextView) view(packList.getAdapter().getView(row, null, packList), packs, "txt_mch_pack_code")).getText().toString();
        assertTrue(code.startsWith("G" + gift.id + "-"));
        assertTrue(!records.isFinishing() && !packs.isFinishing());
    }

    private static View view(View row, android.app.Activity screen, String id) {
        return row.findViewById(com.calmevia.paysdk.utils.ResourceUtils.getId(screen, id));
    }

    @Test
    public void shareToTwitterOpensTheTweetPageWithTheMessage() throws Exception {
        TwitterAuthClient.setSignedInUser(99L, "sharer");
        YkhwApiFactory.getInstance().shareContent(activity, "Join my room", "Murder at the manor tonight",
                "http://img.example/a.png", "http://game.example/room/7", null);
        YKHWShareActivity share = launchNext(YKHWShareActivity.class);
        await(() -> view(share, "mch_share_btn_twitter").isShown());
        AppHost.tap(view(share, "mch_share_btn_twitter"));
        launchNext(ThirdShareActivity.class);
        Intent tweet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(tweet);
        assertEquals(ComposerActivity.class.getName(), tweet.getComponent().getClassName());
        assertEquals("Murder at the manor tonight", tweet.getStringExtra("EXTRA_TEXT"));
    }

    @Test
    public void shareToFacebookOpensFacebooksShareScreenWithTheLink() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        YkhwApiFactory.getInstance().shareContent(activity, "Join my room", "Murder at the manor tonight",
                "http://img.example/a.png", "http://game.example/room/7", null);
        YKHWShareActivity share = launchNext(YKHWShareActivity.class);
        await(() -> view(share, "mch_share_btn_facebook").isShown());
        AppHost.tap(view(share, "mch_share_btn_facebook"));
        ThirdShareActivity sharing = launchNext(ThirdShareActivity.class);
        Intent facebook = shadowOf(sharing).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        assertTrue(String.valueOf(facebook.getExtras()).contains("http://game.example/room/7"));
    }

    @Test
    public void takeoverCodeMovesTheAccountToAnotherDevice() throws Exception {
        registerAndLogIn("player42", "abc123");
        String userId = server.account("player42").userId;
        YkhwApiFactory.getInstance().openCodeActivity(activity);
        YKHWCodeActivity page = launchNext(YKHWCodeActivity.class);
        EditText code = view(page, "et_mch_code");
        ((EditText) view(page, "et_mch_code_pwd")).setText("move01");
        AppHost.tap(view(page, "btn_mch_code_gen"));
        await(() -> code.getText().length() > 0);
        String generated = code.getText().toString();
        code.setText("");
        AppHost.tap(view(page, "btn_mch_code_get"));
        await(() -> code.getText().length() > 0);
        assertEquals(generated, code.getText().toString());

        // The new device: nobody is logged in, the code and its password are typed in.
        SessionManager.getInstance().logout(activity);
        YkhwApiFactory.getInstance().openCodeActivity(activity);
        YKHWCodeActivity other = launchNext(YKHWCodeActivity.class);
        ((EditText) view(other, "et_mch_code")).setText(generated);
        ((EditText) view(other, "et_mch_code_pwd")).setText("move01");
        AppHost.tap(view(other, "btn_mch_code_login"));
        await(() -> userId.equals(SessionManager.getInstance().getUserId()));
        assertEquals(userId, SessionManager.getInstance().getUserId());
        assertTrue(other.isFinishing());
    }

    @Test
    public void takeoverCodeWithTheWrongPasswordShowsWhy() throws Exception {
        registerAndLogIn("player43", "abc123");
        YkhwApiFactory.getInstance().openCodeActivity(activity);
        YKHWCodeActivity page = launchNext(YKHWCodeActivity.class);
        ((EditText) view(page, "et_mch_code")).setText("12345678");
        ((EditText) view(page, "et_mch_code_pwd")).setText("guess1");
        AppHost.tap(view(page, "btn_mch_code_login"));
        TextView message = view(page, "mch_code_msg");
        await(() -> message.getText().length() > 0);
        assertEquals("wrong code or password", message.getText().toString());
    }
}
