/*
 * Confirmation dialog for dissolving a relationship, showing a styled description and two buttons
 * that only forward to an optional RemoveRelationCallback. onCreate inflates the layout and finds
 * the views, and it runs when the dialog is shown, so setDescription must be called after show().
 * A cancel dismisses the dialog, while the buttons leave closing to the callback.
 */
package com.milelia.murdermystery.mentorship.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SpannableTextUtils;

public class RemoveRelationDialog extends CancelableDialog {

    private Context context;

    private TextView descriptionText;
    private Button negativeButton, positiveButton;
    /**
     * May stay null; the button clicks are then ignored.
     */
    private RemoveRelationCallback callback;


    public RemoveRelationDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
    }


    /**
     * A position of 0 passes true to SpannableTextUtils.buildDisbandText and any other position
     * passes false; the nickname is passed through unchanged.
     */
    public void setDescription(String nickname,  int position) {
        SpannableString spannableString = SpannableTextUtils.buildDisbandText(nickname, position == 0);
        descriptionText.setText(spannableString);
    }

    public void setCallback(RemoveRelationCallback callback) {
        this.callback = callback;
    }

    public interface RemoveRelationCallback {
        void onClickNegative();

        void onClickPositive();
    }

    @Override
    public void onCancelCallback() {
        // Cancelling closes the dialog here, whereas a button press leaves it open until the
        // callback acts.
        dismiss();

    }

    @Override
    public void onDismissCallback() {

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_remove_relation_ship, null);
        setContentView(view);
        descriptionText = view.findViewById(R.id.tv_description);
        negativeButton = view.findViewById(R.id.btn_common_negative);
        positiveButton = view.findViewById(R.id.btn_common_positive);

        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickNegative();
                }
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickPositive();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtil.dpToPx(300f);
        params.height = CommonUtil.dpToPx(253f);
        // The window is fixed at 300 by 253 dp after super.onStart.
        getWindow().setAttributes(params);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
