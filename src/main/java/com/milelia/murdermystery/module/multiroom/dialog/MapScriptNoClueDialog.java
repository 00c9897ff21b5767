/*
 * Builds a centered dialog shown when a searched map area holds no clue. It displays the area
 * image, the area name, a given clue name, and a remaining/total clue count. The constructor calls
 * create() at once, so the layout and window settings exist before updateClueInfo fills them. The
 * close icon is the only control that dismisses it, and both cancel callbacks are empty.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.convenientbanner.utils.ScreenUtil;

/**
 * 搜证空白弹窗
 *
 */
public class MapScriptNoClueDialog extends CancelableDialog {

    private ImageView ivClueBg;
    private TextView tvClueName;
    private TextView tvClueDesc;
    private ImageView ivClose;

    private Context context;

    private TextView tv_num;

    /**
     * create() runs here, so callers can call updateClueInfo right after construction.
     */
    public MapScriptNoClueDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
        create();
    }


    private void initViews() {
        ivClueBg = findViewById(R.id.iv_clue_bg);
        tvClueName = findViewById(R.id.tv_clue_name);
        tvClueDesc = findViewById(R.id.tv_clue_desc);
        tv_num = findViewById(R.id.tv_num);
        ivClose = findViewById(R.id.iv_clue_close);
        ivClose.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismissCallback() {

    }

    @Override
    public void onCancelCallback() {

    }

    @Override
    public void create() {
        // view is inherited from CancelableDialog.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_no_clue, null);
        initViews();
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: a 1080px screen with dpToPx(100) = 300px at density 3 gives a width of 780px.
        params.width = ScreenUtil.getScreenWidth(context) - CommonUtil.dpToPx(100);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.7f);
        // Both flags are false, which leaves closing to the close icon's listener.
        setCancelable(false, false);
    }

    /**
     * A null model returns without changing the views. Empty names are shown as blank text.
     */
    public void updateClueInfo(SearchClueModel.SearchBean.AreaModel clueModel, String clueName) {
        if (clueModel == null) {
            return;
        }

        ImageLoader.loadImage(context, clueModel.areaImg, ivClueBg);
        if (tvClueName != null) {
            tvClueName.setText(TextUtils.isEmpty(clueModel.areaName) ? "" : clueModel.areaName);
        }
        if (tvClueDesc != null) {
            tvClueDesc.setText(TextUtils.isEmpty(clueName) ? "" : clueName);
        }
        if (tv_num != null) {
            // For example, remainClueNum 2 and totalNum 5 show "2/5".
            tv_num.setText(clueModel.remainClueNum + "/" + clueModel.totalNum);
        }
    }


}
