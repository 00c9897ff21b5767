/*
 * Shows one role's avatar, name and introduction from the NewRoleInfoModel passed to the
 * constructor. The views are bound in onCreate, which runs when the dialog is first shown, and the
 * close icon dismisses the dialog.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.model.NewRoleInfoModel;
import com.milelia.murdermystery.support.image.ImageLoader;

public class RoleDesDialog extends Dialog {

    private NewRoleInfoModel roleInfo;
    private TextView tvDes;
    private ImageView ivAvatar;
    private TextView tvRoleName;

    public RoleDesDialog(@NonNull Context context, NewRoleInfoModel roleInfo) {
        super(context, R.style.baseDialog);

        this.roleInfo = roleInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_role_des);
        tvDes = findViewById(R.id.tv_des);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        ivAvatar = findViewById(R.id.iv_avatar);
        tvRoleName = findViewById(R.id.tv_role_name);
        // With a null role, the layout keeps its default contents and only the close icon does
        // anything.
        if (roleInfo != null) {
            // Loaded as a rounded image, with 4 passed as the corner argument.
            ImageLoader.loadRoundedImage(getContext(), roleInfo.role_avatar, ivAvatar, 4, false);
            tvRoleName.setText(roleInfo.role_name);
            tvDes.setText(roleInfo.intro);
            // A scrolling movement method lets a long intro scroll inside the text view rather
            // than being cut off at the view's height.
            tvDes.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

}
