/*
 * Shows messages through one CustomToast shared by all calls. The first call creates it from the
 * application context; later calls change its text when the message differs, or show it again when
 * the message repeats. showMessageOnUi posts to the Activity's UI thread, showMessageRes shows on
 * the caller's thread, and showToast uses a plain short Toast instead.
 */
package app.pay.core;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.calmevia.paysdk.view.util.CustomToast;

public class ToastHelper {
    /**
     * Not set when the toast is first created, so showing "A" twice goes through setMessage on the
     * second call.
     */
    private static String lastMessage;
    private static long lastShownTime;
    private static long currentTime;
    protected static CustomToast toastView;

    /**
     * The context must be an Activity; any other Context fails the cast.
     */
    public static void showMessageOnUi(Context context, final String message) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessageText(context, message);
            }
        });
    }

    public static void showMessageRes(Context context, int resId) {
        showMessageText(context, context.getString(resId));
    }

    private static void showMessageText(Context context, String message) {
        if (toastView == null) {
            toastView = CustomToast.make(context.getApplicationContext(), message, 1);
            toastView.show();
            currentTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            if (message.equals(lastMessage)) {
                // True whenever at least one millisecond has passed since the last show, so only a
                // repeat within the same millisecond is skipped.
                if (currentTime - lastShownTime > 0) {
                    toastView.show();
                }
            } else {
                lastMessage = message;
                toastView.setMessage(message);
                toastView.show();
            }
        }
        lastShownTime = currentTime;
    }

    public static void showToast(Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
