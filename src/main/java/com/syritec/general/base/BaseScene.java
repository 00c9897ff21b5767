/*
 * Transition scene that looks up the activity owning its root when built. If that activity has an
 * AndroidX lifecycle, the scene forwards the activity's start, resume, pause, stop and destroy
 * events to protected hooks that subclasses override. The observer removes itself on destroy, and
 * the destroy hook also unregisters the scene from RxBus.
 */
package com.syritec.general.base;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.transition.Scene;

import com.blankj.utilcode.util.ActivityUtils;
import com.syritec.general.click.RxBus;

public class BaseScene extends Scene {
    public View rootView;

    protected ViewCallback viewCallback;

    public BaseScene(@NonNull ViewGroup sceneRoot, @NonNull View layout) {
        super(sceneRoot, layout);
        rootView = layout;
        // The root's context may wrap the activity; when no activity is found from it, the current
        // top activity is used instead.
        Activity activity = sceneRoot.getContext() != null ?
                ActivityUtils.getActivityByContext(sceneRoot.getContext()) : null;
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        // Activities that aren't ComponentActivity get no observer, so none of the hooks run for
        // them.
        ComponentActivity currentActivity = activity instanceof ComponentActivity ? (ComponentActivity) activity : null;
        if (currentActivity != null) {
            /**
             * BaseScene 对宿主 Activity 生命周期的代理
             */
            currentActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source,
                                           @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_START) {
                        onStart(source);
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        onResume(source);
                    } else if (event == Lifecycle.Event.ON_PAUSE) {
                        onPause(source);
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        onStop(source);
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        onDestroy(source);
                        // Removing the observer on destroy drops the activity lifecycle's
                        // reference to this scene.
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }

    }

    public View getRootView() {
        return rootView;
    }

    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public interface ViewCallback {
        void onViewReady(View view);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    protected void onLifecycleChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

    /**
     * 对应 onCreate
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onCreate(@NonNull LifecycleOwner source) {
        Log.e("BaseScene", "create");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart(@NonNull LifecycleOwner source) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume(@NonNull LifecycleOwner source) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause(@NonNull LifecycleOwner source) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop(@NonNull LifecycleOwner source) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy(@NonNull LifecycleOwner source) {
        RxBus.getInstance().unregister(this);
    }
}
