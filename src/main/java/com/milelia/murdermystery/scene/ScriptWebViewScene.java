/*
 * Hosts an H5 game in a transparent WebView and notifies registered callbacks when the game view
 * closes. loadGame loads the game page for an id and resumes WebView timers. The page can close
 * itself through the script object named android, the jump button asks the page to close through
 * closeGameView, and release clears history and cache and pauses timers. Every close path ends in
 * closeAllViews, which calls each pending callback once on the UI thread and removes it.
 */
package com.milelia.murdermystery.scene;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.syritec.common.utils.ApiUrls;
import com.syritec.general.base.BaseScene;
import com.milelia.murdermystery.R;

import java.util.concurrent.CopyOnWriteArrayList;

public class ScriptWebViewScene extends BaseScene {
    private WebView webView;
    private Activity activity;

    /**
     * Callbacks wait here until the next close; each one is removed as it runs, so a single
     * registration fires at most once.
     */
    final CopyOnWriteArrayList<WebViewCloseCallback> closeCallbacks = new CopyOnWriteArrayList<>();

    private ScriptWebViewScene(ViewGroup rootContent, int layoutId, Activity activity) {
        super(rootContent, LayoutInflater.from(activity).inflate(layoutId, rootContent, false));
        this.activity = activity;
        initWebView();
    }


    @NonNull
    public static ScriptWebViewScene getOrCreate(@NonNull ViewGroup sceneRoot, @LayoutRes int layoutId, @NonNull Activity activity) {
        SparseArray<ScriptWebViewScene> scenes = (SparseArray<ScriptWebViewScene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        ScriptWebViewScene scene = scenes.get(layoutId);
        if (scene != null) {
            return scene;
        }
        scene = new ScriptWebViewScene(sceneRoot, layoutId, activity);
        scenes.put(layoutId, scene);
        return scene;
    }

    private void initWebView() {
        View jumpView = rootView.findViewById(R.id.iv_jump);
        webView = rootView.findViewById(R.id.webview);
        // Closing is handed to the page's own closeGameView script rather than done natively.
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null)
                    webView.loadUrl("javascript:closeGameView()");
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setBackgroundColor(Color.TRANSPARENT);  //背景

        webView.getBackground().setAlpha(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging follows the app's debuggable flag.
            WebView.setWebContentsDebuggingEnabled(
                    (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Page script can call these methods as android.closeAppView() and android.closeWebView().
        // They run off the UI thread, so closeAllViews switches to it with runOnUiThread.
        webView.addJavascriptInterface(new Object() {
            //H5点击叉,通知APP关闭界面
            @JavascriptInterface
            public void closeAppView() {
                closeAllViews();
            }

            @JavascriptInterface
            public void closeWebView() {
                closeAllViews();
            }
        }, "android");
    }


    private void closeAllViews() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drains from the front, so callbacks added during draining are also called.
                while (closeCallbacks.size() > 0) {
                    closeCallbacks.remove(0).webViewClose();
                }
            }
        });
    }

    public void release() {
        webView.clearHistory();
        webView.clearCache(true);
        // pauseTimers affects every WebView in the process; loadGame resumes the timers.
        webView.pauseTimers();
        closeAllViews();
    }

    public void addCloseCallback(WebViewCloseCallback callback) {
        closeCallbacks.add(callback);
    }

    public void loadGame(int gameId) {
        // The game id goes in as the id value after the page's hash route; the reload follows the
        // load, and resumeTimers undoes the pause from release.
        webView.loadUrl(ApiUrls.H5_HOME_URL + "/xiaojuchang/#/?id=" + gameId);
        webView.reload();
        webView.resumeTimers();
    }


    /**
     * The callback is registered after loading starts and fires on the next close.
     */
    public void loadGameWithCallback(int gameId, WebViewCloseCallback callback) {
        loadGame(gameId);
        closeCallbacks.add(callback);
    }


    public interface WebViewCloseCallback {
        void webViewClose();
    }
}
