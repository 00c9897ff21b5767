// Stand-in for the Amazon Appstore in-app purchasing service (the served SDK jar does not load on a JVM): nothing is bought unless a test sets the next purchase.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store on this device: a catalogue of skus, the receipts not yet fulfilled, and one user.
 * Answers reach the registered listener on the main thread, as the store's would.
 */
public class PurchasingService {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One fixed user and US marketplace answer every request, where the Appstore reports the
     * account signed in on the device.
     */
    private static final UserData USER = new UserData("amzn-user", "US");
    private static final Set<String> catalogue = new HashSet<>();
    private static final Map<String, Receipt> unfulfilled = new LinkedHashMap<>();
    private static PurchasingListener listener;
    private static String nextPurchaseSku;
    private static int receipts;

    /** Test hook: the store sells this sku. */
    public static synchronized void addProduct(String sku) {
        catalogue.add(sku);
    }

    /** Test hook: the next purchase of this sku is paid. */
    public static synchronized void setNextPurchase(String sku) {
        nextPurchaseSku = sku;
    }

    public static synchronized void reset() {
        catalogue.clear();
        unfulfilled.clear();
        nextPurchaseSku = null;
    }

    public static synchronized void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    private static void deliver(Runnable answer) {
        if (listener != null) {
            MAIN.post(answer);
        }
    }

    public static synchronized RequestId getUserData() {
        final RequestId id = new RequestId();
        final PurchasingListener to = listener;
        deliver(() -> to.onUserDataResponse(new UserDataResponse(id, UserDataResponse.RequestStatus.SUCCESSFUL, USER)));
        return id;
    }

    public static synchronized RequestId getProductData(Set<String> skus) {
        final RequestId id = new RequestId();
        final Map<String, Product> found = new HashMap<>();
        final Set<String> missing = new HashSet<>();
        for (String sku : skus) {
            if (catalogue.contains(sku)) {
                // Products here carry only their sku, while the Appstore's also give a title,
                // description and price.
                found.put(sku, new Product(sku));
            } else {
                missing.add(sku);
            }
        }
        final PurchasingListener to = listener;
        deliver(() -> to.onProductDataResponse(new ProductDataResponse(id, ProductDataResponse.RequestStatus.SUCCESSFUL, found, missing)));
        return id;
    }

    /**
     * The reset flag is ignored and every call lists all open receipts, whereas the Appstore with
     * reset false returns only what changed since the last call.
     */
    public static synchronized RequestId getPurchaseUpdates(boolean reset) {
        final RequestId id = new RequestId();
        final List<Receipt> open = new ArrayList<>(unfulfilled.values());
        final PurchasingListener to = listener;
        deliver(() -> to.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(id, PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, USER, open, false)));
        return id;
    }

    public static synchronized RequestId purchase(String sku) {
        final RequestId id = new RequestId();
        PurchaseResponse.RequestStatus status;
        Receipt receipt = null;
        if (!catalogue.contains(sku)) {
            status = PurchaseResponse.RequestStatus.INVALID_SKU;
        } else if (!sku.equals(nextPurchaseSku)) {
            status = PurchaseResponse.RequestStatus.FAILED;
        } else {
            nextPurchaseSku = null;
            receipt = new Receipt("amzn-receipt-" + (++receipts), sku);
            unfulfilled.put(receipt.getReceiptId(), receipt);
            status = PurchaseResponse.RequestStatus.SUCCESSFUL;
        }
        final PurchaseResponse response = new PurchaseResponse(id, status, USER, receipt);
        final PurchasingListener to = listener;
        deliver(() -> to.onPurchaseResponse(response));
        return id;
    }

    public static synchronized void notifyFulfillment(String receiptId, FulfillmentResult result) {
        if (result == FulfillmentResult.FULFILLED) {
            unfulfilled.remove(receiptId);
        }
    }
}
