/*
 * Wraps PlayStoreBilling behind the usual in-app-billing helper shape. startSetup must succeed
 * before the other calls, which check this through checkUsable, and dispose blocks them for good.
 * Each call works out its result at once and posts it to the main looper. A purchase is stored as
 * a pending listener and request code, and launchPurchaseFlow packs the store's answer into an
 * Intent. That Intent goes through handleActivityResult, which hands it to the pending listener
 * only once. Codes from 0 up are store responses, and codes from -1000 down are helper errors, as
 * getResponseDesc maps them.
 */
package com.calmevia.paysdk.googlepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.PlayStoreBilling;
import com.calmevia.paysdk.utils.Logger;

import org.json.JSONException;

/**
 * Talks to Google Play's in-app billing: setup, inventory query, purchase flow and consumption.
 * Every result is delivered on the main thread through the listener given to each call.
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";
    public static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * Store response codes; getResponseDesc indexes its table directly by these values.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /**
     * Helper error codes lie at or below this base, and their table index is the distance below
     * it.
     */
    public static final int IABHELPER_ERROR_BASE = -1000;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;

    /** Thrown when the helper is used before setup or after dispose. */
    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    public interface SetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(IabResult result, PayPurchase purchase);
    }

    public interface ConsumeListener {
        void onConsumeFinished(PayPurchase purchase, IabResult result);
    }

    /**
     * Public and writable, yet checkUsable and startSetup read it, so setting it from outside
     * bypasses the setup check.
     */
    public boolean setupDone = false;
    private boolean disposed = false;
    private boolean debugLog = false;
    private final Context context;
    private final String signatureBase64;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The pending purchase: set by launchPurchaseFlow, and cleared by handleActivityResult or
     * dispose.
     */
    private PurchaseListener purchaseListener;
    private int requestCode;

    public BillingHelper(Context context, String base64PublicKey) {
        // The application context is kept so that the helper does not hold on to a caller's
        // activity.
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    public void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    private void log(String msg) {
        if (debugLog) {
            Logger.debug(TAG, msg);
        }
    }

    /**
     * Disposal is checked first, because dispose also clears setupDone and would otherwise be
     * reported as not set up.
     */
    private void checkUsable(String operation) throws BillingException {
        if (disposed) {
            throw new BillingException("BillingHelper was disposed of, so it cannot perform " + operation);
        }
        if (!setupDone) {
            throw new BillingException("BillingHelper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * A second call after a successful setup throws. After a failed setup setupDone stays false,
     * so it may be tried again.
     */
    public void startSetup(final SetupFinishedListener listener) {
        if (setupDone) {
            throw new IllegalStateException("BillingHelper is already set up.");
        }
        log("Starting in-app billing setup.");
        final int response = PlayStoreBilling.isBillingSupported()
                ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
        // setupDone is already set before the listener runs, so the listener may start queries at
        // once.
        setupDone = response == BILLING_RESPONSE_RESULT_OK;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSetupFinished(new IabResult(response,
                            response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing unavailable."));
                }
            }
        });
    }

    /**
     * Despite its name, the store is read on the calling thread, and only the listener call is
     * posted.
     */
    public void queryInventoryAsync(final InventoryListener listener) throws BillingException {
        checkUsable("queryInventory");
        final Inventory inventory = new Inventory();
        int response = BILLING_RESPONSE_RESULT_OK;
        for (PlayStoreBilling.Owned owned : PlayStoreBilling.getPurchases()) {
            try {
                inventory.addPurchase(new PayPurchase(ITEM_TYPE_INAPP, owned.json, owned.signature));
            } catch (JSONException e) {
                // A purchase whose JSON fails to parse is skipped and the result becomes -1002,
                // while the remaining purchases are still added.
                response = IABHELPER_BAD_RESPONSE;
            }
        }
        final IabResult result = new IabResult(response, "Inventory refresh done.");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    /**
     * Starts a purchase; the result reaches the listener through {@link #handleActivityResult}.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseListener listener, String extraData) throws BillingException {
        checkUsable("launchPurchaseFlow");
        this.purchaseListener = listener;
        this.requestCode = requestCode;
        // A one-slot array that PlayStoreBilling.buy fills with its response code.
        int[] code = new int[1];
        PlayStoreBilling.Owned owned = PlayStoreBilling.buy(context.getPackageName(), sku, extraData, code);
        Intent data = new Intent();
        data.putExtra("RESPONSE_CODE", code[0]);
        if (owned != null) {
            data.putExtra("INAPP_PURCHASE_DATA", owned.json);
            data.putExtra("INAPP_DATA_SIGNATURE", owned.signature);
        }
        final Intent result = data;
        // No owned purchase means RESULT_CANCELED, which handleActivityResult reports as a user
        // cancel whatever the code in the Intent.
        final int resultCode = owned != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The stored request code is passed, so the check in handleActivityResult always
                // matches for this flow unless a newer launch replaced the listener.
                handleActivityResult(BillingHelper.this.requestCode, resultCode, result);
            }
        });
    }

    /**
     * Returns false when the result belongs to another request or no purchase is pending, so a
     * caller can pass on results it does not own.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        PurchaseListener listener = purchaseListener;
        // Cleared before any callback, so each launch reaches its listener at most once, even if a
        // result arrives twice.
        purchaseListener = null;
        if (data == null) {
            listener.onPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing RESPONSE_CODE counts as OK, so only RESULT_OK and the purchase data decide
        // success.
        int responseCode = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || signature == null) {
                listener.onPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            try {
                PayPurchase purchase = new PayPurchase(ITEM_TYPE_INAPP, purchaseData, signature);
                listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            } catch (JSONException e) {
                listener.onPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onPurchaseFinished(new IabResult(responseCode, "Problem purchashing item."), null);
        } else {
            listener.onPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        }
        return true;
    }

    /**
     * Like the inventory query, the consume call runs on the calling thread, and only the listener
     * call is posted.
     */
    public void consumeAsync(final PayPurchase purchase, final ConsumeListener listener) throws BillingException {
        checkUsable("consume");
        // An empty or missing token gives -1002 without asking the store.
        final int response = purchase.getToken() == null || purchase.getToken().isEmpty()
                ? IABHELPER_BAD_RESPONSE : PlayStoreBilling.consume(purchase.getToken());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConsumeFinished(purchase, new IabResult(response,
                            response == BILLING_RESPONSE_RESULT_OK ? "Successful consume of sku " + purchase.getSku()
                                    : "Error consuming sku " + purchase.getSku()));
                }
            }
        });
    }

    /**
     * Nothing is released beyond the flags and the pending listener, and a purchase result that
     * arrives later returns false.
     */
    public void dispose() throws BillingException {
        log("Disposing.");
        setupDone = false;
        disposed = true;
        purchaseListener = null;
    }

    public static String getResponseDesc(int code) {
        String[] descs = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] helperDescs = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error").split("/");
        // Helper codes: -1002 gives the index -1000 - (-1002) = 2, so the result is "-1002:Bad
        // response received". -1000 gives the index 0, "0:OK", and -1010 is past the table, so the
        // result is "-1010:Unknown IAB Helper Error".
        if (code <= IABHELPER_ERROR_BASE) {
            int index = IABHELPER_ERROR_BASE - code;
            if (index >= 0 && index < helperDescs.length) {
                return helperDescs[index];
            }
            return code + ":Unknown IAB Helper Error";
        }
        // Store codes index their table directly: 3 gives "3:Billing Unavailable", and 9 or a code
        // from -999 to -1 gives "<code>:Unknown".
        if (code < 0 || code >= descs.length) {
            return code + ":Unknown";
        }
        return descs[code];
    }
}
