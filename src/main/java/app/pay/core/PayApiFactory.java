package app.pay.core;

import android.app.Activity;

/**
 * The account-binding side of the SDK API, as the host app's settings screen calls it.
 */
public class PayApiFactory {
    private static PayApiFactory instance;

    public static PayApiFactory getInstance() {
        if (instance == null) {
            instance = new PayApiFactory();
        }
        return instance;
    }

    public void setLoginObserver(StringCallback observer) {
        YkhwApiFactory.getInstance().setLoginObserver(observer);
    }

    public void openPayment(Activity activity) {
        YkhwApiFactory.getInstance().openPayment(activity);
    }
}
