/*
 * Shows a dialog with no title bar that announces one achievement. showAchievement builds the
 * whole view on each call and fills the icon and name from the pushed achievement data. Its
 * confirm button only dismisses the dialog.
 */
package com.milelia.murdermystery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.eventbus.user.PushAchievementModel;
import com.milelia.murdermystery.support.image.ImageLoader;

public class AchievementDialog extends Dialog {
    private static final String TAG = AchievementDialog.class.getName();
    private Context context;
    public View contentView;


    /**
     * Uses the baseDialog style and keeps the context for the image loader.
     */
    public AchievementDialog(@NonNull Context context) {
        super(context,R.style.baseDialog);
        this.context = context;
    }


    /**
     * isCancel decides whether the back key may close the dialog. The window feature request comes
     * first because Android throws if a feature is requested after content has been set, so it
     * must stay ahead of setContentView.
     */
    public void showAchievement(boolean isCancel,PushAchievementModel.DataBean achievementModel){


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(isCancel);

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.achieve_dialog_view,null);
        ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
        TextView tvName = contentView.findViewById(R.id.tv_name);
        Button btnCrConfirm = contentView.findViewById(R.id.btn_cr_confirm);

        // A null model, or an empty url or name, leaves that view as the layout defines it.
        if(achievementModel !=null){
            if(!TextUtils.isEmpty(achievementModel.url)){
                ImageLoader.loadImage(context,achievementModel.url,ivIcon);
            }
            if(!TextUtils.isEmpty(achievementModel.name)){
                tvName.setText(achievementModel.name);
            }
        }

        btnCrConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        setContentView(contentView);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
