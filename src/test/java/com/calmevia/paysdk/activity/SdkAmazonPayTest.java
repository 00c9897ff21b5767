package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.amazon.device.iap.PurchasingService;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pay.core.ProductInfo;
import app.pay.core.YkhwApiFactory;
import sdkserver.SdkServer;
import com.milelia.murdermystery.host.AppHost;

/**
 * J09, the Amazon build of the game: the cashier's Amazon way creates the order on the SDK server,
 * buys the product in the Amazon appstore, then has the server confirm the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkAmazonPayTest extends SdkTestBase {
    private final AtomicReference<String> payResult = new AtomicReference<>();

    @Before
    public void amazonDevice() {
        // The Amazon build marks itself so; the device has the appstore, which sells the product.
        RuntimeEnvironment.getApplication().getSharedPreferences("airisdk_shared", 0).edit().putBoolean("isAmazon", true).commit();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.amazon.venezia";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        PurchasingService.addProduct("gems_60");
    }

    @After
    public void clearStore() {
        PurchasingService.reset();
    }

    private SdkServer.Order buy(String buyer) throws Exception {
        server.payWays = "card";
        registerAndLogIn(buyer, "abc123");
        ProductInfo product = new ProductInfo();
        product.setTitle("60 gems");
        product.setPrice("0.99");
        product.setBody("a pouch of gems");
        product.setExtend("0.99");
        product.setQuantity("1");
        product.setCurrency("USD");
        product.setSku("gems_60");
        product.setProductId("gems_60");
        YkhwApiFactory.getInstance().sendRequest(activity, product, payResult::set);
        YKHWChoosePayActivity cashier = launchNext(YKHWChoosePayActivity.class);
        await(() -> view(cashier, "btn_mc_pay").isShown());
        AppHost.tap(view(cashier, "btn_mc_pay"));
        await(() -> payResult.get() != null);
        assertEquals(1, server.orders().size());
        SdkServer.Order order = server.orders().get(0);
        assertEquals("amazon", order.way);
        assertEquals("gems_60", order.productId);
        assertEquals(server.account(buyer).userId, order.userId);
        return order;
    }

    @Test
    public void nothingBoughtLeavesTheOrderUnpaid() throws Exception {
        SdkServer.Order order = buy("amazon01");
        assertEquals("-1", payResult.get());
        assertFalse(order.paid);
    }

    @Test
    public void boughtProductIsConfirmedAndPaid() throws Exception {
        PurchasingService.setNextPurchase("gems_60");
        SdkServer.Order order = buy("amazon02");
        assertEquals("0", payResult.get());
        assertTrue(order.paid);
    }
}
