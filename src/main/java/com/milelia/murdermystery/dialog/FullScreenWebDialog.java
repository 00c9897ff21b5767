/*
 * Shows a web page in a transparent dialog sized to the full screen, and lets the page close that
 * dialog from JavaScript. onCreate inflates the layout, registers a bridge under the name
 * "android" and loads the URL. onStart makes the window transparent and sets its size. Both
 * close() and the page's closeDialog call end in dismissAndDestroy, which dismisses the dialog and
 * destroys the WebView once. A cancel dismisses the dialog and notifies the listener set by
 * setCancelListener.
 */
package com.milelia.murdermystery.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.base.view.BaseWebView;
import com.milelia.murdermystery.support.log.LogUtil;

import java.lang.ref.WeakReference;

public class FullScreenWebDialog extends CancelableDialog {
    private String url;
    /**
     * Must be an Activity, because onCreate casts it for the JavaScript bridge.
     */
    private Context context;

    private BaseWebView webView;

    private OnCancelListener cancelListener;

    public FullScreenWebDialog(@NonNull Context context, String url) {
        super(context, R.style.fullScreenDialog);
        this.context = context;
        this.url = url;
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Runs the base close, then dismisses the dialog and frees the WebView.
     */
    @Override
    public void close() {
        super.close();
        dismissAndDestroy();
    }

    /**
     * Dismisses without destroying the WebView, then reports the cancel if a listener is set.
     */
    @Override
    public void onCancelCallback() {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onClickCancel();
        }
    }

    @Override
    public void onDismissCallback() {
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_full_screen_web, null);
        setContentView(view);
        webView = view.findViewById(R.id.webview);
        // Registered before loadUrl, so the page's scripts can reach the bridge as window.android
        // from the first load.
        webView.addJavascriptInterface(new JsBridge((Activity) context), "android");
        webView.loadUrl(url);
        // Colour 0 is fully transparent, and the background alpha is zeroed as well, so only page
        // content is drawn over the window.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width and height come from the screen size stored on the application class rather than
        // from the layout.
        layoutParams.width = YokaApplication.screenWidth;
        layoutParams.height = YokaApplication.screenHeight;
        window.setAttributes(layoutParams);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * webView is nulled after destroy, so a second call only dismisses.
     */
    private void dismissAndDestroy() {
        dismiss();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Holds the activity weakly, so the bridge kept by the WebView does not keep the activity
     * alive.
     */
    private class JsBridge {
        private WeakReference<Activity> activityRef;

        public JsBridge(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public void closeDialog() {
            LogUtil.error("dev", "closeDialog");
            Activity activity = activityRef.get();
            if (activity != null) {
                // Bridge methods run on a WebView background thread, so the teardown is posted to
                // the UI thread; if the activity is gone, nothing happens.
                activity.runOnUiThread(FullScreenWebDialog.this::dismissAndDestroy);
            }
        }

    }

    public interface OnCancelListener {
        void onClickCancel();
    }
}
