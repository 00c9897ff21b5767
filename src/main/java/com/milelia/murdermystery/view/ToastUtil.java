/*
 * Shows short messages as toasts built from the custom_toast layout, placed half a screen height
 * below the top and created with the application context. Every show method cancels the previous
 * toast held in the shared static field before creating a new one, so a new message replaces the
 * one on screen. showNetError also throttles the network-error message.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.syritec.general.utils.ToastHook;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;

public class ToastUtil {
    private static Toast toast;
    /**
     * Time in ms of the last network-error toast shown. It is zero until the first one, so the
     * first call always shows.
     */
    private static long lastNetErrorTime;

    //网络错误，做了防抖处理
    public static void showNetError() {
        long time = System.currentTimeMillis();
        // Calls within 10000 ms of the last shown toast are dropped. Shown at 0, ignored at 5000,
        // shown again at 12000.
        if (time - lastNetErrorTime < 10000) {
            return;
        }
        lastNetErrorTime = time;
        showToastWithDuration(R.string.net_error,Toast.LENGTH_SHORT);
    }

    /**
     * Shows a resource string for the short duration, with the same layout and placement as the
     * other show methods.
     */
    public static void showToast(int resId) {
        View view = LayoutInflater.from(YokaApplication.appContext).inflate(R.layout.custom_toast, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(resId);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(YokaApplication.appContext);
        WindowManager wm = (WindowManager) YokaApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        // The offset from the top is half the display height, for example 960 px on a screen 1920
        // px tall.
        int height = wm.getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.TOP, 0, height / 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        // ToastHook is applied only on API 24 and 25, the N and N_MR1 versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ToastHook.hook(toast);
        }
        toast.show();
    }

    /** The text form of showToast: the same as showMessageToast. */
    public static void showToast(String content) {
        showMessageToast(content);
    }

    /** The text form with a duration: the same as showMessageToastWithDuration. */
    public static void showToast(String content, int duration) {
        showMessageToastWithDuration(content, duration);
    }

    /**
     * Works like showToast(int) but with a duration passed by the caller, such as
     * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToastWithDuration(int resId, int duration) {
        View view = LayoutInflater.from(YokaApplication.appContext).inflate(R.layout.custom_toast, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(resId);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(YokaApplication.appContext);
        WindowManager wm = (WindowManager) YokaApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.TOP, 0, height / 2);
        toast.setDuration(duration);
        toast.setView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ToastHook.hook(toast);
        }
        toast.show();
    }

    public static void showMessageToast(String content) {
        // Null or empty text shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        View view = LayoutInflater.from(YokaApplication.appContext).inflate(R.layout.custom_toast, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(content);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(YokaApplication.appContext);
        WindowManager wm = (WindowManager) YokaApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.TOP, 0, height / 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ToastHook.hook(toast);
        }
        toast.show();
    }

    public static void showMessageToastWithDuration(String content, int duration) {

        // Unlike showMessageToast, empty content is not filtered here, so it still cancels the
        // current toast and shows an empty one.
        View view = LayoutInflater.from(YokaApplication.appContext).inflate(R.layout.custom_toast, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(content);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(YokaApplication.appContext);
        WindowManager wm = (WindowManager) YokaApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.TOP, 0, height / 2);
        toast.setDuration(duration);
        toast.setView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ToastHook.hook(toast);
        }
        toast.show();
    }
}
