/*
 * Exercises the wallet reached from the Mine tab: the spending limit, diamond and month-card
 * purchases, coins for diamonds, and the bill page's custom pay. wallet() clears the profile's
 * limit and month card, sets diamonds to 0 and waits for the product list, so each test starts
 * from the same state. PlayStore registers itself with the shadow package manager and application
 * as the billing service the billing library binds to, and answers its calls. Its sell() completes
 * the purchase screen the proxy activity opened and writes the sale to the server's
 * googlePurchases table. Results are read from the profile (Mine.me()), the orders table and
 * on-screen text.
 */
package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.zzd;
import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.user.activity.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** J39/J40: the wallet on the Mine tab: diamonds and the month card from Google Play, the spending limit, coins for diamonds. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Removing payLimit and monthlyCardVO and setting diamond to 0 starts each test with no limit
     * chosen, no card and 0 diamonds.
     */
    private static Activity wallet() throws Exception {
        Activity main = Mine.open();
        Mine.me().remove("payLimit");
        Mine.me().remove("monthlyCardVO");
        Mine.me().addProperty("diamond", 0);
        Activity wallet = Mine.go(main, main.getString(R.string.mine_item_wallet));
        assertEquals(MyWalletActivity.class, wallet.getClass());
        // Waits for the 60-diamond product card, a sign the product list has loaded; the result is
        // not asserted, so a slow load surfaces at the first tap.
        AppHost.waitFor(() -> Mine.find(wallet, "60ダイヤ") != null);
        return wallet;
    }

    private static String diamonds(Activity wallet) {
        return ((TextView) wallet.findViewById(R.id.tv_diamond_num)).getText().toString();
    }

    @Test
    public void spendingLimitIsKeptAndNothingIsPaidWithoutThePlayStore() throws Exception {
        Activity wallet = wallet();
        // Choosing the '5000 a month' option stores payLimit 2 in the profile; the wait ends once
        // the key exists.
        assertTrue(Mine.tap(wallet, "5000 a month"));
        AppHost.waitFor(() -> Mine.me().has("payLimit"));
        assertEquals(2, Mine.me().get("payLimit").getAsInt());

        // With no billing service installed in this test, the purchase ends in the pay_fail toast,
        // adds no order row and leaves the count at 0.
        int orders = AppHost.game().store().table("orders").size();
        assertTrue(Mine.tap(wallet, "60ダイヤ"));
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(wallet.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(orders, AppHost.game().store().table("orders").size());
        assertEquals("0", diamonds(wallet));
    }

    @Test
    public void playStorePurchasesCreditDiamondsAndTheMonthCard() throws Exception {
        // Installed before the wallet opens, so the billing library finds it when it connects.
        PlayStore store = PlayStore.install();
        Activity wallet = wallet();
        Mine.tap(wallet, "No limit");

        assertTrue(Mine.tap(wallet, "60ダイヤ"));
        // Read right after the tap, so the later wait can tell a new connection from the ones
        // already made.
        int connected = store.checks;
        store.sell("diamond_60");
        AppHost.waitFor(() -> "60".equals(diamonds(wallet)));
        // the paid list is loaded again with a new connection to the store: the next purchase waits for it, as a user does
        AppHost.waitFor(() -> store.checks > connected);
        // The pause lets the reload finish, and the balance must still read 60 afterwards, so a
        // second credit would show as 120.
        Thread.sleep(300);
        assertEquals("60", diamonds(wallet));
        assertTrue(AppHost.visibleText(wallet).contains(wallet.getString(R.string.pay_success)));

        // The month card goes through the same sell path. The deadline text being filled is the
        // signal, and it must equal month_time_remaining formatted with the profile's expireDay.
        Mine.tap(wallet, R.id.ivBuyMonthVip);
        store.sell("500_month_card");
        TextView deadline = wallet.findViewById(R.id.tvMonthVipDeadline);
        AppHost.waitFor(() -> deadline.getText().length() > 0);
        assertTrue(Mine.me().getAsJsonObject("monthlyCardVO").get("have").getAsBoolean());
        assertEquals(wallet.getString(R.string.month_time_remaining, Mine.me().getAsJsonObject("monthlyCardVO").get("expireDay").getAsString()),
                deadline.getText().toString());
    }

    @Test
    public void diamondsBuyCoinsAndAShortBalanceLeadsBackToTheDiamonds() throws Exception {
        Activity wallet = wallet();
        // Balances are set after the wallet opened: 20 diamonds and 0 coins.
        Mine.me().addProperty("diamond", 20);
        Mine.me().addProperty("coin", 0);
        assertTrue(Mine.tap(wallet, wallet.getString(R.string.diamond_to_m_coins)));
        androidx.viewpager.widget.ViewPager pager = wallet.findViewById(R.id.view_pager);
        // The coin page is the view of the CoinRechargeFragment among the activity's fragments;
        // get() throws if no such fragment is attached.
        android.view.View coinPage = ((androidx.fragment.app.FragmentActivity) wallet).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.milelia.murdermystery.fragment.CoinRechargeFragment).findFirst().get().getView();
        AppHost.waitFor(() -> {
            // Each poll advances the main looper by 100 ms so the pager's switch and the coin list
            // can settle, until page 1 shows the 500 option.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return pager.getCurrentItem() == 1 && Mine.find(coinPage, "500") != null;
        });

        // The 100-coin exchange costs 10 diamonds here: 20 - 10 leaves 10, and coins go from 0 to
        // 100.
        assertTrue(Mine.tapIn(coinPage, "100"));
        assertTrue(Mine.tap(wallet, wallet.getString(R.string.ok)));
        AppHost.waitFor(() -> Mine.find(wallet, wallet.getString(R.string.exchange_success)) != null);
        assertEquals(100, Mine.me().get("coin").getAsInt());
        assertEquals(10, Mine.me().get("diamond").getAsInt());
        TextView coins = wallet.findViewById(R.id.tv_m_bi_num);
        AppHost.waitFor(() -> "100".equals(coins.getText().toString()) && "10".equals(diamonds(wallet)));
        assertEquals("10", diamonds(wallet));
        Mine.tap(wallet, wallet.getString(R.string.ok));

        // At that rate 500 coins would need 50 diamonds but only 10 remain, so either the top-up
        // dialog or exchange_fail appears, and coins stay at 100.
        assertTrue(Mine.tapIn(coinPage, "500"));
        assertTrue(Mine.tap(wallet, wallet.getString(R.string.ok)));
        AppHost.waitFor(() -> topUp(wallet) != null || Mine.find(wallet, wallet.getString(R.string.exchange_fail)) != null);
        assertEquals(100, Mine.me().get("coin").getAsInt());
        // The dialog's top-up button leads back to page 0, the diamond page.
        AppHost.tap(topUp(wallet));
        AppHost.waitFor(() -> pager.getCurrentItem() == 0);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theBillOpensAndAlipayOrWeChatOrdersStayUnpaid() throws Exception {
        Activity wallet = wallet();
        // the title bar's "Bill": a tap on the word reaches the bar's own listener
        assertTrue(Mine.tap(wallet, wallet.getString(R.string.bill)));
        Activity bill = AppHost.follow();
        // The bill screen is a WebViewActivity whose URL extra is the appBill page under
        // H5_HOME_URL.
        assertEquals(com.syritec.common.utils.ApiUrls.H5_HOME_URL + "/actives/appBill/#/", bill.getIntent().getStringExtra(WebViewActivity.WEB_URL));
        android.webkit.WebView web = findWeb(bill.getWindow().getDecorView());

        int orders = AppHost.game().store().table("orders").size();
        // The object the page registered as 'android' is fetched from the shadow WebView, and its
        // openCustomPay(1, 160) is called by reflection.
        Object page = shadowOf(web).getJavascriptInterface("android");
        java.lang.reflect.Method pay = page.getClass().getMethod("openCustomPay", int.class, int.class);
        pay.setAccessible(true); // the page's script calls it
        pay.invoke(page, 1, 160);
        AppHost.waitFor(() -> Mine.find(bill, bill.getString(R.string.ali_pay)) != null);
        assertTrue(Mine.tap(bill, bill.getString(R.string.ali_pay)));
        // The ali_pay choice ends in pay_fail, yet it still creates one order row.
        AppHost.waitFor(() -> Mine.find(bill, bill.getString(R.string.pay_fail)) != null);
        assertEquals(orders + 1, AppHost.game().store().table("orders").size());
        Mine.tap(bill, bill.getString(R.string.ok));

        pay.invoke(page, 1, 160);
        AppHost.waitFor(() -> Mine.find(bill, bill.getString(R.string.wechat_pay)) != null);
        assertTrue(Mine.tap(bill, bill.getString(R.string.wechat_pay)));
        // The wechat_pay choice adds a second order. Both new rows, at indexes orders and orders +
        // 1, must have paid false.
        AppHost.waitFor(() -> AppHost.game().store().table("orders").size() == orders + 2);
        for (int i = orders; i < orders + 2; i++)
            assertFalse(AppHost.game().store().table("orders").get(i).getAsJsonObject().get("paid").getAsBoolean());
        // The 0 set by wallet() is unchanged; compared as text because the profile holds a JSON
        // element.
        assertEquals("0", String.valueOf(Mine.me().get("diamond")));
    }

    /** The top-up button of the "not enough diamonds" dialog, when it shows. */
    private static android.view.View topUp(Activity wallet) {
        // Looks only at DiamondChargeDialog fragments whose view exists, so null means the dialog
        // is not showing.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) wallet).getSupportFragmentManager().getFragments())
            if (f instanceof com.milelia.murdermystery.dialog.DiamondChargeDialog && f.getView() != null)
                return f.getView().findViewById(R.id.tvGoCharge);
        return null;
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree has
     * none.
     */
    private static android.webkit.WebView findWeb(android.view.View v) {
        if (v instanceof android.webkit.WebView)
            return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWeb(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null)
                    return w;
            }
        return null;
    }

    /**
     * The Play Store as the test plays it: the in-app billing service bound by the billing library,
     * and the purchase screen it opens. A sale is also written to Google's record on the game
     * server ("googlePurchases"), which is what the server checks.
     */
    static final class PlayStore extends Binder implements zzd {
        /**
         * The action the billing library binds with; install maps it to this object in the
         * com.android.vending package.
         */
        private static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
        /**
         * Numbers each sale so order ids and tokens differ between purchases: the first
         * 'diamond_60' sale gets 'token-diamond_60-1' and 'GPA.1'.
         */
        private int sales;
        /** How often a billing client asked whether billing is supported: as each connection is set up. */
        private volatile int checks;

        static PlayStore install() {
            PlayStore store = new PlayStore();
            // attachInterface makes queryLocalInterface return this object, so an in-process
            // client uses it directly.
            store.attachInterface(store, "com.android.vending.billing.IInAppBillingService");
            Intent bind = new Intent(BIND).setPackage("com.android.vending");
            ResolveInfo info = new ResolveInfo();
            info.serviceInfo = new ServiceInfo();
            info.serviceInfo.packageName = "com.android.vending";
            info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
            // Both registrations are needed: the resolve info lets the service be found for the
            // action, and the bind mapping hands this binder to bindService for that component.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
            ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(bind).setComponent(name), name, store);
            return store;
        }

        /** Waits for the purchase screen the app opened for this product, and completes the purchase. */
        void sell(String sku) throws Exception {
            // the billing library answers on its own threads: on a busy machine this takes longer than one wait
            for (int i = 0; i < 3; i++)
                AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Activity proxy = AppHost.follow();
            // The billing library opens ProxyBillingActivity first.
            assertTrue(String.valueOf(proxy), proxy instanceof ProxyBillingActivity);
            // the store's own purchase screen, which the proxy opened for its result (played below)
            Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The action set in buyIntent identifies the store's purchase screen.
            assertEquals("com.android.vending.billing.PURCHASE", screen == null ? null : screen.getAction());
            sales++;
            String token = "token-" + sku + "-" + sales;
            // Purchase JSON with purchaseState 0 and acknowledged false. It carries the same token
            // that is written to googlePurchases, so the two records match.
            String json = "{\"orderId\":\"GPA." + sales + "\",\"packageName\":\"" + proxy.getPackageName() + "\",\"productId\":\""
                    + sku + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"" + token
                    + "\",\"acknowledged\":false}";
            JsonObject paid = new JsonObject();
            paid.addProperty("purchaseToken", token);
            paid.addProperty("productId", sku);
            AppHost.game().store().insert("googlePurchases", null, paid);
            Intent result = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
                    .putExtra("INAPP_DATA_SIGNATURE", "signature");
            // Delivers the purchase screen's result to the proxy as RESULT_OK with RESPONSE_CODE 0
            // and the purchase data and signature.
            shadowOf(proxy).callOnActivityResult(100, Activity.RESULT_OK, result);
            AppHost.idle();
        }

        /**
         * Every reply starts from RESPONSE_CODE 0, and the other builders add their fields to it.
         */
        private static Bundle ok() {
            Bundle b = new Bundle();
            b.putInt("RESPONSE_CODE", 0);
            return b;
        }

        /**
         * One details entry per id in ITEM_ID_LIST, each titled with its own id and priced ¥160 in
         * JPY: 160 × 1,000,000 = 160000000 micros.
         */
        private Bundle details(Bundle skus) {
            Bundle b = ok();
            ArrayList<String> list = new ArrayList<>();
            for (String sku : skus.getStringArrayList("ITEM_ID_LIST"))
                list.add("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"¥160\",\"price_amount_micros\":160000000,"
                        + "\"price_currency_code\":\"JPY\",\"title\":\"" + sku + "\",\"description\":\"\",\"skuDetailsToken\":\"d-" + sku + "\"}");
            b.putStringArrayList("DETAILS_LIST", list);
            return b;
        }

        /**
         * The pending intent's action is what sell() checks on the started screen.
         */
        private Bundle buyIntent() {
            Bundle b = ok();
            b.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
            return b;
        }

        /**
         * Empty owned-purchase lists, so no earlier purchase is reported.
         */
        private static Bundle owned() {
            Bundle b = ok();
            b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
            b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
            b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
            return b;
        }

        @Override public IBinder asBinder() { return this; }
        @Override public int zza(int v, String pkg, String token) { return 0; }
        /**
         * zzb and zzc count a check and return 0. The others reply with ok(), a buy intent, empty
         * owned lists or product details, depending on their parameters.
         */
        @Override public int zzb(int v, String pkg, String type) { checks++; return 0; }
        @Override public int zzc(int v, String pkg, String type, Bundle extra) { checks++; return 0; }
        @Override public Bundle zzd(int v, String pkg, String token, Bundle extra) { return ok(); }
        @Override public Bundle zze(int v, String pkg, String token, Bundle extra) { return ok(); }
        @Override public Bundle zzf(int v, String pkg, String sku, String type, String payload) { return buyIntent(); }
        @Override public Bundle zzg(int v, String pkg, String sku, String type, String payload, Bundle extra) { return buyIntent(); }
        @Override public Bundle zzh(int v, String pkg, String type, String token, Bundle extra) { return owned(); }
        @Override public Bundle zzi(int v, String pkg, String type, String token) { return owned(); }
        @Override public Bundle zzj(int v, String pkg, String type, String token, Bundle extra) { return owned(); }
        @Override public Bundle zzk(int v, String pkg, String type, Bundle skus) { return details(skus); }
        @Override public Bundle zzl(int v, String pkg, String type, Bundle skus, Bundle extra) { return details(skus); }
        @Override public Bundle zzm(int v, String pkg, String sku, String type, Bundle extra) { return ok(); }
    }
}
