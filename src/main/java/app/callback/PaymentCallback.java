/*
 * Callback with two methods: one takes five strings, the other a View, string and ModelCallback.
 */
package app.callback;

import android.view.View;

public interface PaymentCallback {
    void notifyPayment(String first, String second, String third, String fourth, String fifth);

    void showDialog(View v, String s, ModelCallback cb);
}
