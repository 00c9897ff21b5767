/*
 * Blocking confirmation for leaving a room, with an exit button and a wait button that forward to
 * the ExitListener. Neither button dismisses the dialog, so the listener decides what happens
 * next. When the check box is ticked, either button first stores the current time under
 * "EXIT_TIPS_TOGGLE" in UserInfoPreferences.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;

public class ExitRoomDialog extends CancelableDialog {
    private ExitListener exitListener;

    public interface ExitListener {
        void exit();
        void waitSecond();
    }

    public ExitRoomDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
    }

    public void setExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void onCancelCallback() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_room);
        View exitButton = findViewById(R.id.btn_common_negative);
        View waitButton = findViewById(R.id.btn_common_positive);
        CheckBox checkBox = findViewById(R.id.check_box);
        setCancelable(false, false);
        exitButton.setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                // The timestamp is written before the listener runs, so it is saved even if the
                // listener closes the screen.
                UserInfoPreferences.getInstance().putLong("EXIT_TIPS_TOGGLE", System.currentTimeMillis());
            }
            if (exitListener != null) {
                exitListener.exit();
            }
        });
        waitButton.setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                UserInfoPreferences.getInstance().putLong("EXIT_TIPS_TOGGLE", System.currentTimeMillis());
            }
            if (exitListener != null) {
                exitListener.waitSecond();
            }
        });
    }

    @Override
    public void onDismissCallback() {}
}
