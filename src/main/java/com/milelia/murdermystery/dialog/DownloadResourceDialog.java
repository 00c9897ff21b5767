/*
 * Shows a full-screen, non-cancellable progress dialog for a resource download. The caller pushes
 * percentages in through updateProgress and receives cancel taps through OnCancelClickListener.
 * onCreate inflates the layout, wires the cancel button and stretches the window to the activity's
 * display size. Back-key presses and outside touches are blocked, so only the cancel button's
 * listener or a caller's dismiss can close it.
 */
package com.milelia.murdermystery.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.user.model.GuideResourceModel;

public class DownloadResourceDialog extends AlertDialog {
    /**
     * Null is allowed; a cancel tap then does nothing, because the dialog never dismisses itself
     * on cancel.
     */
    private OnCancelClickListener listener;
    private TextView cancelView;
    private TextView progressText;
    private TextView apkSizeText;
    private ProgressBar progressBar;
    private final Activity activity;

    private final GuideResourceModel resourceModel;

    public interface OnCancelClickListener {
        void onCancelClick(AlertDialog dialog);
    }

    public DownloadResourceDialog(@NonNull Activity context, GuideResourceModel resourceModel, OnCancelClickListener listener) {
        super(context, R.style.updateDialog);
        this.listener = listener;
        this.resourceModel = resourceModel;
        this.activity = context;
        // These two flags, together with onKeyDown, keep the dialog up until code dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void bindEvents() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick(DownloadResourceDialog.this);
                }
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.dialog_download_resource);

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        apkSizeText = (TextView) findViewById(R.id.tv_apk_size);
    }

    /**
     * Must run after onCreate, which finds the views. The label slides along the bar in integer
     * arithmetic: a 600 px bar at 45 gives 600*45/100 = 270 px, and any fraction is dropped.
     */
    public void updateProgress(int percent) {
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText(String.format("%d%%", percent));
        progressBar.setProgress(percent);
        progressText.setTranslationX(progressBar.getWidth() * percent / 100);
    }

    @Override
    public void dismiss() {
        // Dismisses only when the context resolves to an activity that is not finishing; otherwise
        // the call is skipped. An exception from the window removal is printed rather than thrown.
        Activity currentActivity = ActivityUtils.getActivityByContext(getContext());
        if (currentActivity != null && !currentActivity.isFinishing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindEvents();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawableResource(R.color.color_80000000);
            window.setGravity(Gravity.CENTER_HORIZONTAL);

            // Sizing the window from the activity's display metrics makes the translucent
            // background cover the whole screen.
            params.height = activity.getResources().getDisplayMetrics().heightPixels;
            params.width = activity.getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(params);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consumes the back key; every other key returns false without going through the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
