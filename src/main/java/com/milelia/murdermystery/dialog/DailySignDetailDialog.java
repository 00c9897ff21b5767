/*
 * A fixed 255×227dp dialog that shows the details of one sign-in reward and closes on an outside
 * tap or through tvSure. setSignInfo must be called before initView runs. If no info is set,
 * neither group is changed and only the confirm button is wired. A reward with a validTime above 0
 * shows the valid-period group, with its name, day count and icon. Any other reward shows the
 * group without a period, with only its name and icon.
 */
package com.milelia.murdermystery.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.syritec.general.base.NewBaseDialogFragment;
import com.syritec.general.utils.DimensionUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.user.model.QuerySignInfoModel;

import com.blankj.utilcode.util.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * 签到礼物详情弹窗
 */
public class DailySignDetailDialog extends NewBaseDialogFragment {
    /**
     * Read only in initView, so setting it after the view is built has no effect.
     */
    private QuerySignInfoModel.DataBean.SignInfoBean signInfo;
    private Group validPeriodGroup, noValidPeriodGroup;
    private TextView validPeriodLabel, noValidPeriodLabel, validPeriodTime;
    private ImageView validPeriodIcon, noValidPeriodIcon;

    public DailySignDetailDialog(){
        setSize(DimensionUtils.dpToPxInt(255), DimensionUtils.dpToPxInt(227));
        setStyle(R.style.translucentDialogTheme);
        setDimAmount(0.85f);
        setOutCancelable(true);
    }

    @Override
    protected Integer bindLayout() {
        return R.layout.dialog_daily_sign_detail;
    }

    public void setSignInfo(QuerySignInfoModel.DataBean.SignInfoBean signInfo) {
        this.signInfo = signInfo;
    }

    @Override
    protected void initView(@NotNull View rootView) {
        validPeriodGroup = rootView.findViewById(R.id.groupValidPeriod);
        noValidPeriodGroup = rootView.findViewById(R.id.groupNoValidPeriod);
        validPeriodLabel = rootView.findViewById(R.id.tvValidPeriodShowLabel);
        validPeriodTime = rootView.findViewById(R.id.tvValidPeriodTime);
        validPeriodIcon = rootView.findViewById(R.id.ivValidPeriod);
        noValidPeriodLabel = rootView.findViewById(R.id.tvNoValidPeriodShowLabel);
        noValidPeriodIcon = rootView.findViewById(R.id.ivNoValidPeriod);
        // Skips all reward binding when no info was given, leaving both groups as the layout
        // defines them.
        if(signInfo!=null){
            // A validTime of 0 or less counts as having no validity period.
            if(signInfo.rewards.validTime > 0){
                validPeriodGroup.setVisibility(View.VISIBLE);
                noValidPeriodGroup.setVisibility(View.GONE);

                validPeriodLabel.setText(signInfo.rewards.name);
                // The day count is put into the format_validity_day string.
                validPeriodTime.setText(StringUtils.getString(R.string.format_validity_day, signInfo.rewards.validTime));
                Glide.with(validPeriodIcon)
                        .load(signInfo.rewards.rewardIcon)
                        .fitCenter()
                        .into(validPeriodIcon);
            }else {
                validPeriodGroup.setVisibility(View.GONE);
                noValidPeriodGroup.setVisibility(View.VISIBLE);

                noValidPeriodLabel.setText(signInfo.rewards.name);
                Glide.with(noValidPeriodIcon)
                        .load(signInfo.rewards.rewardIcon)
                        .fitCenter()
                        .into(noValidPeriodIcon);
            }
        }

        View sureTextView = rootView.findViewById(R.id.tvSure);
        sureTextView.setOnClickListener(v -> {
            dismissDialog();
        });
    }

}
