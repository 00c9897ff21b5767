package app.pay.model.widget;

import android.app.Activity;

import com.calmevia.paysdk.utils.LoadingManager;

/**
 * Lets the host app show or hide the SDK's busy indicator over one of its screens.
 */
public class ProgressHelper {
    private final Activity activity;

    private ProgressHelper(Activity activity) {
        this.activity = activity;
    }

    public static ProgressHelper get(Activity activity) {
        return new ProgressHelper(activity);
    }

    public void show() {
        LoadingManager.getInstance().show(activity, "");
    }

    public void hide() {
        LoadingManager.getInstance().dismiss();
    }
}
