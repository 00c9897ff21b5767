/*
 * A wrap-content dialog on the translucent theme that shows a styled description and one confirm
 * button. Because outside taps do not cancel it, tapping tvSure is the only way to close it that
 * is set up here.
 */
package com.milelia.murdermystery.dialog;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritec.general.base.NewBaseDialogFragment;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.SpannableTextUtils;
import org.jetbrains.annotations.NotNull;

/**
 * 购买月卡成功弹窗
 */
public class BuyMonthVipSucDialog extends NewBaseDialogFragment {

    private TextView descText, sureText;

    public BuyMonthVipSucDialog(){
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setStyle(R.style.translucentDialogTheme);
        setDimAmount(0.85f);
        // With outside cancel turned off, the dialog stays up until tvSure is tapped.
        setOutCancelable(false);
    }

    @Override
    protected Integer bindLayout() {
        return R.layout.dialog_buy_month_vip_suc;
    }

    @Override
    protected void initView(@NotNull View rootView) {
        descText = rootView.findViewById(R.id.tvBuyMonthVipDesc);
        sureText = rootView.findViewById(R.id.tvSure);
        // The description is a prebuilt spannable, so its styling comes from SpannableTextUtils
        // rather than from the layout.
        SpannableStringBuilder spannableStringBuilder = SpannableTextUtils.buildLoginRewardText();
        descText.setText(spannableStringBuilder);
        sureText.setOnClickListener(v -> {
            dismissDialog();
        });
    }
}
