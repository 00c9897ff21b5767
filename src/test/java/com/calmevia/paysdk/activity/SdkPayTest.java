package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.android.vending.billing.PlayStoreBilling;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.pay.core.ProductInfo;
import app.pay.core.YkhwApiFactory;
import sdkserver.SdkServer;
import com.milelia.murdermystery.host.AppHost;

/** Paying for a product through the SDK cashier with each pay way. */
@RunWith(RobolectricTestRunner.class)
public class SdkPayTest extends SdkTestBase {
    private final AtomicReference<String> payResult = new AtomicReference<>();

    @After
    public void clearStore() {
        PlayStoreBilling.reset();
    }

    private YKHWChoosePayActivity openCashier(String payWays) throws Exception {
        server.payWays = payWays;
        registerAndLogIn("payer" + payWays.length(), "abc123");
        ProductInfo product = new ProductInfo();
        product.setTitle("60 diamonds");
        product.setPrice("6");
        product.setBody("a bag of diamonds");
        product.setExtend("order-ext");
        product.setPlayerName("hero");
        product.setServerName("s1");
        product.setProductId("diamond_60");
        YkhwApiFactory.getInstance().sendRequest(activity, product, payResult::set);
        YKHWChoosePayActivity cashier = launchNext(YKHWChoosePayActivity.class);
        await(() -> view(cashier, "btn_mc_pay").isShown());
        return cashier;
    }

    private SdkServer.Order onlyOrder() {
        assertEquals(1, server.orders().size());
        return server.orders().get(0);
    }

    @Test
    public void googlePlayStaysUnpaidWithoutAPurchase() throws Exception {
        server.googlePublicKey = "play-licence-key";
        YKHWChoosePayActivity cashier = openCashier("bank");
        AppHost.tap(view(cashier, "btn_mc_pay"));
        awaitLaunch(YKHWGooglePayActivity.class);
        await(() -> payResult.get() != null);
        assertEquals("-1", payResult.get());
        assertFalse(onlyOrder().paid);
    }

    @Test
    public void googlePlayPaysWhenTheStoreSellsTheProduct() throws Exception {
        server.googlePublicKey = "play-licence-key";
        PlayStoreBilling.setNextPurchase("diamond_60");
        YKHWChoosePayActivity cashier = openCashier("bank");
        AppHost.tap(view(cashier, "btn_mc_pay"));
        awaitLaunch(YKHWGooglePayActivity.class);
        await(() -> payResult.get() != null);
        assertEquals("0", payResult.get());
        assertTrue(onlyOrder().paid);
        assertEquals("diamond_60", onlyOrder().productId);
        assertTrue(PlayStoreBilling.getPurchases().isEmpty());
    }

    @Test
    public void alipayWebOpensTheOrdersPayPage() throws Exception {
        YKHWChoosePayActivity cashier = openCashier("zfb,zfb_wap");
        AppHost.tap(view(cashier, "btn_mc_pay"));
        YKHWWapPayActivity page = awaitLaunch(YKHWWapPayActivity.class);
        SdkServer.Order order = onlyOrder();
        assertTrue(page.getPayUrl().endsWith("out_trade_no=" + order.orderNo));
        assertEquals("alipay", order.way);
        assertFalse(order.paid);
    }
}
