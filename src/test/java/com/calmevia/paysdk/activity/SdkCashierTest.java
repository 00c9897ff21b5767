package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;

import com.amazon.device.iap.PurchasingService;
import com.android.vending.billing.PlayStoreBilling;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.milelia.murdermystery.host.AppHost;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.SessionManager;
import app.pay.core.NoticeCallback;
import app.pay.core.ProductInfo;
import app.pay.core.YkhwApiFactory;
import sdkserver.SdkServer;

/** J08, J09: a game's purchase through the SDK's cashier, called over the main screen, by each pay way. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // Alipay first: the cashier still takes the payments after its answer
public class SdkCashierTest {
    private final AtomicReference<String> result = new AtomicReference<>();

    @After
    public void storesAndWaysAsBefore() {
        AppHost.sdk().payWays = "zfb,zfb_wap,bank";
        AppHost.sdk().googlePublicKey = "";
        PlayStoreBilling.reset();
        PurchasingService.reset();
    }

    private static Activity next() throws Exception {
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return AppHost.follow();
    }

    /** The game hands the cashier its order for the product; the user pays by the way the server offers. */
    private SdkServer.Order pay(String payWays, String product) throws Exception {
        AppHost.sdk().payWays = payWays;
        AppHost.tap(payButton(AppHost.signIn(), product, result::set));
        assertTrue(AppHost.waitFor(() -> !mine().isEmpty()));
        return mine().get(0);
    }

    /** The game hands the cashier its order for the product and hears the answer: the cashier's pay button, shown. */
    private static View payButton(Activity main, String product, NoticeCallback answer) throws Exception {
        ProductInfo order = new ProductInfo();
        order.setTitle("60 gems");
        order.setPrice("6");
        order.setBody("a pouch of gems");
        order.setExtend("6");
        order.setQuantity("1");
        order.setCurrency("USD");
        order.setSku(product);
        order.setProductId(product);
        YkhwApiFactory.getInstance().sendRequest(main, order, answer);
        Activity cashier = next();
        View pay = cashier.findViewById(ResourceUtils.getId(cashier, "btn_mc_pay"));
        assertTrue(AppHost.waitFor(pay::isShown));
        return pay;
    }

    private static List<SdkServer.Order> mine() {
        List<SdkServer.Order> orders = AppHost.sdk().orders();
        orders.removeIf(o -> !o.userId.equals(SessionManager.getInstance().getUserId()));
        return orders;
    }

    @Test
    public void googlePlayPaysForWhatTheStoreSold() throws Exception {
        AppHost.sdk().googlePublicKey = "play-licence-key";
        PlayStoreBilling.setNextPurchase("gems_60");
        SdkServer.Order order = pay("bank", "gems_60");
        next(); // the Play Store's purchase screen
        assertTrue(AppHost.waitFor(() -> result.get() != null));
        assertEquals("0", result.get());
        assertEquals("google", order.way);
        assertTrue(order.paid);
    }

    @Test
    public void alipayAppMakesTheOrderAndAlipayLeavesItUnpaid() throws Exception {
        SdkServer.Order order = pay("zfb", "gems_60");
        assertTrue(AppHost.waitFor(() -> result.get() != null));
        assertEquals("alipay", order.way);
        assertEquals("60 gems", order.title);
        assertEquals("6", order.price);
        assertFalse(order.paid);
    }

    @Test
    public void amazonWithoutTheAppstoreFailsOnceAndTheNextPurchaseIsPaidByAlipay() throws Exception {
        // the game's Amazon build, on a device without the Amazon appstore
        RuntimeEnvironment.getApplication().getSharedPreferences("airisdk_shared", 0).edit().putBoolean("isAmazon", true).commit();
        AppHost.sdk().payWays = "card";
        Activity main = AppHost.signIn();
        List<String> answers = new CopyOnWriteArrayList<>();
        AppHost.tap(payButton(main, "gems_60", answers::add));
        assertTrue(AppHost.waitFor(() -> !answers.isEmpty()));
        // the game's next purchase: the game has heard of the failure once, and the user pays by Alipay
        AppHost.sdk().payWays = "zfb";
        View pay = payButton(main, "gems_60", answers::add);
        assertEquals(Arrays.asList("-1"), answers);
        AppHost.tap(pay);
        assertTrue(AppHost.waitFor(() -> !mine().isEmpty()));
        assertEquals("alipay", mine().get(0).way);
        assertTrue(AppHost.waitFor(() -> answers.size() == 2));
    }

    @Test
    public void amazonPaysForWhatTheAppstoreSold() throws Exception {
        // the game's Amazon build, on a device with the Amazon appstore, which sells the product
        RuntimeEnvironment.getApplication().getSharedPreferences("airisdk_shared", 0).edit().putBoolean("isAmazon", true).commit();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.amazon.venezia";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        PurchasingService.addProduct("gems_60");
        PurchasingService.setNextPurchase("gems_60");
        SdkServer.Order order = pay("card", "gems_60");
        assertTrue(AppHost.waitFor(() -> result.get() != null));
        assertEquals("0", result.get());
        assertEquals("amazon", order.way);
        assertTrue(AppHost.waitFor(() -> order.paid));
    }
}
