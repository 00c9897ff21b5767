/*
 * Dialog with two buttons: one starts TeenagerTipsActivity and then dismisses, the other only
 * dismisses. It is set up with setCancelable(true, false), and onCancelCallback dismisses it.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.user.activity.TeenagerTipsActivity;

public class TeenagerTipsDialog extends CancelableDialog {

    private Context context;
    private TextView openButton;
    private TextView closeButton;


    public TeenagerTipsDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
    }


    @Override
    public void onCancelCallback() {
        this.dismiss();
    }

    @Override
    public void onDismissCallback() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teenager_tips);
        openButton = findViewById(R.id.btn_open_teenager);
        closeButton = findViewById(R.id.btn);
        openButton.setOnClickListener(v -> {
            // The activity is started from the context given at construction before the dialog is
            // dismissed.
            context.startActivity(new Intent(context, TeenagerTipsActivity.class));
            this.dismiss();
        });
        closeButton.setOnClickListener(v -> this.dismiss());
        this.setCancelable(true,false);
    }
}
