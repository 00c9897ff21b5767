/*
 * Dialog with cancelling turned off through setCancelable(false, false) and two buttons. One
 * button dismisses it, reports process exit to MobclickAgent and finishes every activity in
 * ActivityStack. The other opens TeenagerPwdActivity.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.user.activity.TeenagerPwdActivity;
import com.milelia.murdermystery.utils.ActivityStack;

public class TeenagerOpenDialog extends CancelableDialog {

    private final Context context;
    private TextView openButton;
    private TextView closeButton;


    public TeenagerOpenDialog(@NonNull Context context) {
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
        setContentView(R.layout.dialog_teenager_open);
        openButton = findViewById(R.id.btn_open_teenager);
        closeButton = findViewById(R.id.btn);
        // 关闭所有页面，退出应用
        openButton.setOnClickListener(v -> {
            dismiss();
            MobclickAgent.onKillProcess(context);
            ActivityStack.getInstance().finishAll();
        });
        // 跳转青少年模式密码页
        closeButton.setOnClickListener(v -> {
            // The dialog stays open while the password screen is launched with argument 2 and no
            // extra.
            TeenagerPwdActivity.start(context, 2, null);
        });
        this.setCancelable(false,false);
    }
}
