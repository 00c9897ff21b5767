/*
 * Keeps each entry as a JSON string in one private preferences file, with orders under "purchase_"
 * plus the sku and receipts under "record_" plus the receipt id. updateStatus reads a receipt and
 * rewrites it through insertRecord. The clear methods pick keys by prefix. Every write uses apply,
 * so it shows up in reads at once and is written to disk later.
 */
package com.telrilin.amazon.purchase;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Local store of Amazon receipts (PurchaseRecord, by receipt id) and of the orders they pay for
 * (AmazonPurchase, by sku). Kept in the app's preferences so a receipt survives a restart until it
 * is fulfilled.
 */
public class PurchaseStore {

    /**
     * Stored by name() and read back with valueOf. A record whose stored name is not one of these
     * is read as null.
     */
    public enum OrderStatus {
        PAID, FULFILLED, UNAVAILABLE
    }

    /**
     * Both prefixes share one file. deleteRecord and clearRecords tell receipts apart only by
     * RECORD.
     */
    private static final String RECORD = "record_";
    private static final String PURCHASE = "purchase_";

    private final SharedPreferences prefs;

    public PurchaseStore(Context context) {
        prefs = context.getSharedPreferences("amazon_purchase_store", Context.MODE_PRIVATE);
    }

    /** Keeps the order created on the server for this sku, and its price for the later check. */
    public void saveOrder(String sku, String price, String outTradeNo) {
        try {
            // The price is kept in the order as extraData.
            JSONObject purchase = new JSONObject().put("productId", sku).put("orderId", outTradeNo).put("extraData", price);
            prefs.edit().putString(PURCHASE + sku, purchase.toString()).apply();
            // A second copy of the price, as {"price": ...}, goes to SharedPrefs.getDefault()
            // under the bare sku.
            SharedPrefs.getDefault().putString3(sku, new JSONObject().put("price", price).toString());
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so callers see a runtime failure instead of a
            // silent skip.
            throw new IllegalStateException(e);
        }
    }

    public void insertRecord(String receiptId, String userId, OrderStatus status, String orderId) {
        try {
            JSONObject record = new JSONObject().put("receiptId", receiptId).put("userId", userId)
                    .put("status", status.name()).put("orderId", orderId);
            // Any earlier record with the same receipt id is overwritten.
            prefs.edit().putString(RECORD + receiptId, record.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The record of this receipt for this user, or null. */
    public PurchaseHandler.PurchaseRecord findRecord(String receiptId, String userId) {
        PurchaseHandler.PurchaseRecord record = readRecord(prefs.getString(RECORD + receiptId, null));
        // A null userId matches any owner. A stored record that cannot be read counts as missing.
        if (record == null || (userId != null && !userId.equals(record.getUserId()))) {
            return null;
        }
        return record;
    }

    public PurchaseHandler.AmazonPurchase findPurchase(String sku) {
        String text = prefs.getString(PURCHASE + sku, null);
        if (text == null) {
            return null;
        }
        try {
            // optString gives an empty string for a missing key, so a partial order still comes
            // back.
            JSONObject o = new JSONObject(text);
            PurchaseHandler.AmazonPurchase purchase = new PurchaseHandler.AmazonPurchase();
            purchase.setProductId(o.optString("productId"));
            purchase.setOrderId(o.optString("orderId"));
            purchase.setExtraData(o.optString("extraData"));
            return purchase;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Moves a receipt from one status to another; false when it is not in the first. */
    public boolean updateStatus(String receiptId, OrderStatus from, OrderStatus to) {
        PurchaseHandler.PurchaseRecord record = readRecord(prefs.getString(RECORD + receiptId, null));
        // Example: updateStatus(id, PAID, FULFILLED) on a PAID receipt rewrites it as FULFILLED
        // and returns true. A second identical call finds FULFILLED, not PAID, and returns false,
        // so a receipt makes a given move only once.
        if (record == null || record.getStatus() != from) {
            return false;
        }
        insertRecord(receiptId, record.getUserId(), to, record.getOrderId());
        return true;
    }

    /** Drops the order kept for this sku and every receipt that pays for it. */
    public void deleteRecord(String orderId) {
        // The purchase key is built from the argument. Receipts are dropped when their stored
        // orderId equals it.
        SharedPreferences.Editor editor = prefs.edit().remove(PURCHASE + orderId);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getKey().startsWith(RECORD)) {
                // Values come from getAll, and String.valueOf turns each into text. Records that
                // cannot be parsed are left in place.
                PurchaseHandler.PurchaseRecord record = readRecord(String.valueOf(e.getValue()));
                if (record != null && orderId != null && orderId.equals(record.getOrderId())) {
                    editor.remove(e.getKey());
                }
            }
        }
        editor.apply();
    }

    /**
     * Removes only receipts; saved orders stay.
     */
    public void clearRecords() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(RECORD)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public void clearAll() {
        // Erases the whole file, orders included. The price copy in SharedPrefs is not touched
        // here.
        prefs.edit().clear().apply();
    }

    private static PurchaseHandler.PurchaseRecord readRecord(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(text);
            PurchaseHandler.PurchaseRecord record = new PurchaseHandler.PurchaseRecord();
            record.setReceiptId(o.optString("receiptId"));
            record.setUserId(o.optString("userId"));
            record.setOrderId(o.optString("orderId"));
            // valueOf throws IllegalArgumentException for an empty or unknown name. That is caught
            // below, and the record is read as null.
            record.setStatus(OrderStatus.valueOf(o.optString("status")));
            return record;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
