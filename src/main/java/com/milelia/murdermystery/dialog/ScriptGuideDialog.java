/*
 * Shows a full-screen guide overlay for one numbered script step. Creating it records in user
 * preferences that the step was shown. The step number picks the image and where it sits, and a
 * tap anywhere dismisses the overlay.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;

/**
 * 剧本相关引导
 */
public class ScriptGuideDialog extends CancelableDialog {

    private final Context context;
    /**
     * Handled steps are 1 to 8. Any other value leaves the image empty and its layout params null.
     */
    private final int guideStep;

    public ScriptGuideDialog(@NonNull Context context, int guideStep) {
        super(context, R.style.baseDialog);
        this.guideStep = guideStep;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_script_guide);

        FrameLayout root = findViewById(R.id.root);
        // The click listener is on the root FrameLayout, so a tap anywhere on the overlay closes
        // it.
        root.setOnClickListener(v -> {
            this.dismiss();
        });

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Uses the key "is_guide" plus the step, so step 3 writes "is_guide3" = true. This happens
        // before the step is checked, so any value is marked as shown.
        UserInfoPreferences.getInstance().putBoolean("is_guide" + guideStep, true);
        // Stays null unless one of the cases below sets it.
        FrameLayout.LayoutParams lp = null;
        switch (guideStep) {
            case 1:
                imageView.setImageResource(R.drawable.ic_map_guide1);
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_map_guide2);
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                break;

            case 3:
                imageView.setImageResource(R.drawable.ic_map_guide3);
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                break;

            case 4:
                imageView.setImageResource(R.drawable.ic_map_guide4);
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Step 4 pins the image to the bottom-start corner at its natural size.
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case 5:
                imageView.setImageResource(R.drawable.ic_map_guide5);
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.END | Gravity.TOP;
                // Step 5 sits top-end and is pushed 140 dp down from the top edge.
                lp.topMargin = CommonUtil.dpToPx(140);
                break;
            case 6:
                imageView.setImageResource(R.drawable.ic_map_guide6);
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                break;
            case 7:
                imageView.setImageResource(R.drawable.ic_map_guide7);
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                break;
            case 8:
                imageView.setImageResource(R.drawable.ic_map_guide8);
                // With width MATCH_PARENT and height WRAP_CONTENT, adjustViewBounds makes the
                // height follow the image's aspect ratio, so step 8 fills the width along the
                // bottom.
                imageView.setAdjustViewBounds(true);
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM;
                break;


        }

        root.addView(imageView, lp);

        // Makes the window fill the screen so the overlay and its tap-to-dismiss area cover
        // everything.
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp2.height = ViewGroup.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(lp2);
    }

    /**
     * Cancelling simply dismisses the overlay.
     */
    @Override
    public void onCancelCallback() {
        dismiss();
    }

    @Override
    public void onDismissCallback() {

    }
}
