/*
 * Coupon-choosing screen that only sets up its chrome: the layout, the title, toolbar styling and
 * a "buy" action. The screen's work happens in ChooseDiscountActivityVM, which createViewModel
 * builds from this activity and the binding. The buy action calls the view model's gotoBuyProps.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.ActivityDiscountChooseBindingImpl;
import com.milelia.murdermystery.module.multiroom.vm.ChooseDiscountActivityVM;

public class ChooseDiscountActivity extends BaseAppCompatActivity<ActivityDiscountChooseBindingImpl, ChooseDiscountActivityVM> {

    @Override
    protected int getLayoutResId() {
        // The toolbar flag is set as a side effect of supplying the layout id, not in onCreate.
        isShowToolBar = true;
        return R.layout.activity_discount_choose;
    }

    public  static final  String KEY_SELECTED_PROP="KEY_SELECTED_PROP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // The buy action is a plain TextView built in code and added to the toolbar as an action
        // view.
        TextView mTvBuy = new TextView(mActivity);
        mTvBuy.setText(mActivity.getText(R.string.buy));
        mTvBuy.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FBE2B4));
        mTvBuy.setTextSize(14);
        // Taps go through ClickThrottler. The null check skips the action while no view model
        // exists.
        ClickThrottler.setClickListener(mTvBuy, v -> {
            if (viewModel != null) {
                viewModel.gotoBuyProps();
            }
        });
        getToolBar().addActionView(mTvBuy);

        getToolBar().setBackIcon(R.mipmap.ic_back);

        StatusBarUtil.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.color_171824));
        // Both colours are ARGB literals with full alpha: the title is white and the bar is
        // 0x171824.
        getToolBar().setTitleTextColor(0xffffffff);
        getToolBar().setBackgroundColor(0xFF171824);
        getToolBar().setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        getToolBar().setTitleSize(18);
        getToolBar().setTitleCentered(true);

    }

    @Override
    public String setTitleName() {
        return mActivity.getString(R.string.discount_coupon);
    }

    @Override
    protected ChooseDiscountActivityVM createViewModel() {
        return new ChooseDiscountActivityVM(this, cvb);
    }
}
