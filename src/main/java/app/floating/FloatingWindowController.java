/*
 * A single controller is kept in a static field per context, and asking with a different context
 * hides the old ball before replacing the controller. show registers a lifecycle callback on the
 * Application and adds an ImageView to the current activity's content frame. Each time another
 * activity resumes, the callback moves the ball into it. hide unregisters that callback and
 * removes the ball. Clicking starts the user centre from whichever activity the ball is in.
 */
package app.floating;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calmevia.paysdk.activity.YKHWPersonalInfoActivity;
import com.calmevia.paysdk.utils.ResourceUtils;

/**
 * The floating ball: a small button over the game's screen that opens the SDK user centre.
 * It is laid over the content of the screen the user is on, and follows him to each screen he
 * comes to while it is shown, as a floating window does; so it needs no overlay permission.
 */
public class FloatingWindowController {
    /**
     * Kept for as long as requests keep passing the same context; it is compared by reference.
     */
    private static FloatingWindowController instance;
    private final Context context;
    private ImageView ball;
    private final Application.ActivityLifecycleCallbacks follower = new Application.ActivityLifecycleCallbacks() {
        // ball.getContext() is the activity the ball was built in, so a resume of that same
        // activity keeps the ball where it is, and any other activity gets it moved there.
        public void onActivityResumed(Activity a) { if (ball == null || ball.getContext() != a) attach(a); }
        public void onActivityCreated(Activity a, Bundle b) { }
        public void onActivityStarted(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        public void onActivityDestroyed(Activity a) { }
    };

    private FloatingWindowController(Context context) {
        this.context = context;
    }

    public static synchronized FloatingWindowController getInstance(Context context) {
        // The old controller is hidden first, so its callback stops following activities and its
        // ball leaves the screen.
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.hide();
            }
            instance = new FloatingWindowController(context);
        }
        return instance;
    }

    public boolean isShowing() {
        return ball != null && ball.getParent() != null;
    }

    public void show() {
        // Only an Activity can host the ball. Returning while the ball is already showing also
        // keeps the callback from being registered twice.
        if (!(context instanceof Activity) || isShowing()) {
            return;
        }
        ((Activity) context).getApplication().registerActivityLifecycleCallbacks(follower);
        attach((Activity) context);
    }

    private void attach(final Activity activity) {
        // The content frame is the FrameLayout holding the activity's layout. If it is absent,
        // nothing changes and any existing ball stays where it is.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // The previous ball is removed from whichever activity held it, so at most one ball exists
        // at a time.
        hideBall();
        ball = new ImageView(activity);
        ball.setTag("floating_ball");
        int icon = ResourceUtils.getDrawableId(activity, "sdk_floating_ball");
        // An id of 0 means the drawable was not found, so the ball is added without an image but
        // still responds to clicks.
        if (icon != 0) {
            ball.setImageResource(icon);
        }
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, YKHWPersonalInfoActivity.class));
            }
        });
        // 120 by 120 pixels, not dp, placed at the start edge and centred vertically; FrameLayout
        // params match the content frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(120, 120, Gravity.START | Gravity.CENTER_VERTICAL);
        content.addView(ball, params);
    }

    public void hide() {
        // Mirrors show, which only registers the callback for an Activity context.
        if (context instanceof Activity) {
            ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(follower);
        }
        hideBall();
    }

    private void hideBall() {
        if (isShowing()) {
            ((ViewGroup) ball.getParent()).removeView(ball);
        }
        // Cleared even when the ball was not attached, so isShowing is false afterwards.
        ball = null;
    }
}
