/*
 * Shows two lines built in code: the game name from the ChannelGameInfo singleton, and the
 * versionName that the package manager reports for this app's own package.
 */
package app.pay.sdk.dialog.about;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.ChannelGameInfo;

/**
 * About the game: its name and the app's version.
 */
public class AboutDialog extends DialogFragment {
    private static final String TAG = "AboutDialog";

    public AboutDialog() {
    }

    /**
     * context is unused; the fragment is added under the fixed TAG.
     */
    public void show(Context context, FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        TextView name = new TextView(context);
        name.setText(ChannelGameInfo.getInstance().getGameName());
        root.addView(name);
        TextView version = new TextView(context);
        try {
            // Flag 0 asks only for the basic PackageInfo. versionName can be null when the
            // manifest sets none, and null text shows as empty.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version.setText("");
        }
        root.addView(version);
        return root;
    }
}
