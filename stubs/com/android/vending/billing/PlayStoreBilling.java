// Stand-in for the Google Play Store's in-app billing service (not rebuilt): every purchase answers unpaid (user cancelled) unless a test sets the next one.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the purchases "owned" on this device. {@link #setNextPurchase} is the only way to make
 * {@link #buy} succeed; consumed purchases are removed.
 */
public class PlayStoreBilling {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** A purchase as the store reports it: its JSON data and signature. */
    public static class Owned {
        public final String sku;
        public final String json;
        public final String signature;
        public final String token;

        Owned(String sku, String json, String signature, String token) {
            this.sku = sku;
            this.json = json;
            this.signature = signature;
            this.token = token;
        }
    }

    private static final Map<String, Owned> owned = new LinkedHashMap<>();
    private static String nextPurchaseSku;
    private static int orders;

    /** Test hook: the next buy of this sku is paid. */
    public static synchronized void setNextPurchase(String sku) {
        nextPurchaseSku = sku;
    }

    public static synchronized void reset() {
        owned.clear();
        nextPurchaseSku = null;
    }

    public static synchronized boolean isBillingSupported() {
        return true;
    }

    public static synchronized List<Owned> getPurchases() {
        return new ArrayList<>(owned.values());
    }

    /** Returns the purchase, or null with the reason in {@code code[0]}. */
    public static synchronized Owned buy(String packageName, String sku, String payload, int[] code) {
        if (owned.containsKey(sku)) {
            code[0] = RESULT_ITEM_ALREADY_OWNED;
            return null;
        }
        if (sku == null || !sku.equals(nextPurchaseSku)) {
            code[0] = RESULT_USER_CANCELED;
            return null;
        }
        nextPurchaseSku = null;
        orders++;
        String token = "token." + sku + "." + orders;
        String json = "{\"orderId\":\"GPA." + orders + "\",\"packageName\":\"" + packageName
                + "\",\"productId\":\"" + sku + "\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"developerPayload\":\"" + (payload == null ? "" : payload)
                + "\",\"purchaseToken\":\"" + token + "\"}";
        Owned p = new Owned(sku, json, Integer.toHexString(json.hashCode()), token);
        owned.put(sku, p);
        code[0] = RESULT_OK;
        return p;
    }

    public static synchronized int consume(String token) {
        for (Owned p : owned.values()) {
            if (p.token.equals(token)) {
                owned.remove(p.sku);
                return RESULT_OK;
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }
}
