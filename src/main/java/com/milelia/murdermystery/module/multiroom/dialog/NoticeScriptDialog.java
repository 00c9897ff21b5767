/*
 * Static notice dialog: onCreate sets a fixed layout whose positive button dismisses it and makes
 * the dialog cancelable, and a cancel also ends in dismiss.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;

//公告剧本的dialog
public class NoticeScriptDialog extends CancelableDialog {

    public NoticeScriptDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_script_notice);

        findViewById(R.id.btn_common_positive).setOnClickListener(v -> dismiss());
        // A back press may cancel the dialog; onCancelCallback then dismisses it, just as the
        // button does.
        setCancelable(true);

    }

    @Override
    public void onDismissCallback() {
    }

    @Override
    public void onCancelCallback() {
        dismiss();
    }
}
