package app.floating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calmevia.paysdk.activity.YKHWPersonalInfoActivity;
import com.calmevia.paysdk.utils.ResourceUtils;

/**
 * The floating ball: a small button over the game's screen that opens the SDK user centre.
 * It is laid over the activity's content, so it needs no overlay permission.
 */
public class FloatingWindowController {
    private static FloatingWindowController instance;
    private final Context context;
    private ImageView ball;

    private FloatingWindowController(Context context) {
        this.context = context;
    }

    public static synchronized FloatingWindowController getInstance(Context context) {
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
        if (!(context instanceof Activity) || isShowing()) {
            return;
        }
        final Activity activity = (Activity) context;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ball = new ImageView(activity);
        ball.setTag("floating_ball");
        int icon = ResourceUtils.getDrawableId(activity, "sdk_floating_ball");
        if (icon != 0) {
            ball.setImageResource(icon);
        }
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, YKHWPersonalInfoActivity.class));
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(120, 120, Gravity.START | Gravity.CENTER_VERTICAL);
        content.addView(ball, params);
    }

    public void hide() {
        if (isShowing()) {
            ((ViewGroup) ball.getParent()).removeView(ball);
        }
        ball = null;
    }
}
