/*
 * Asks the user to confirm an invite into a password room, reusing the exit-room layout and
 * swapping in its own texts. The checkbox stores its state in user preferences under a fixed key.
 * The cancel button dismisses the dialog. The confirm button only calls the callback and leaves
 * dismissing to it.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;

public class PasswordRoomInviteDialog extends CancelableDialog {

    private ExitConfirmListener callback;

    public PasswordRoomInviteDialog( @NonNull Context context) {
        super(context, R.style.baseDialog);
    }

    public void setCallback(ExitConfirmListener callback){
        this.callback = callback;
    }
    /**
     * A cancel closes the dialog, the same as the cancel button does.
     */
    @Override
    public void onCancelCallback() {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_room);

        TextView btnNegative = findViewById(R.id.btn_common_negative);
        TextView btnPositive = findViewById(R.id.btn_common_positive);
        CheckBox checkBox = findViewById(R.id.check_box);

        TextView tvContent = findViewById(R.id.tv_content);

        // These texts replace whatever the shared exit-room layout shows.
        tvContent.setText(getContext().getString(R.string.password_room_invite_tip));
        btnNegative.setText(getContext().getString(R.string.dl_cancel));
        btnPositive.setText(getContext().getString(R.string.continue_invite));

        setCancelable(true,true);

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Stores a time rather than a flag: checking writes the current time in milliseconds,
            // and unchecking writes 0 instead of removing the key.
            UserInfoPreferences.getInstance().putLong("INVITE_PASSWORD_ROOM_TOGGLE",isChecked ? System.currentTimeMillis() : 0L);
        });

        btnNegative.setOnClickListener(v -> dismiss());
        // This does not dismiss, so the dialog stays open unless the callback closes it. With no
        // callback set, the tap does nothing.
        btnPositive.setOnClickListener(v ->{
            if(callback != null){
                callback.onConfirm();
            }
        });

    }

    /**
     * Nothing needs releasing on dismiss.
     */
    @Override
    public void onDismissCallback() {

    }

    public interface ExitConfirmListener{
        void onConfirm();
    }


}
