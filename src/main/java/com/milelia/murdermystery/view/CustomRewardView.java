/*
 * Shows one reward as an icon plus a text label, inflating item_first_recharge_reward into itself
 * when constructed. Callers fill it either from a drawable resource and a string through
 * setReward, or from a DiamondListModel.FirstBean through bindReward, which loads the icon from
 * the bean's URL with GlideImageLoader.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.shop.model.DiamondListModel;

public class CustomRewardView extends ConstraintLayout {

    ImageView rewardIcon;
    TextView rewardDescription;

    public CustomRewardView(Context context) {
        this(context, null);
    }

    public CustomRewardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRewardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the layout's children to this view, so the
        // lookups below search inside it, and both setters depend on the references cached here.
        View v = ViewGroup.inflate(getContext(), R.layout.item_first_recharge_reward, this);
        rewardIcon = v.findViewById(R.id.iv_reward);
        rewardDescription = v.findViewById(R.id.tv_description);
    }

    public void setReward(@DrawableRes int iconResId, String content) {
        rewardIcon.setImageResource(iconResId);
        rewardDescription.setText(content);
    }

    public void bindReward(DiamondListModel.FirstBean bean) {
        // A null bean leaves the current icon and text as they were.
        if (bean != null) {
            GlideImageLoader.loadUrl(getContext(), rewardIcon, bean.rewardIcon, 0, 0);
            rewardDescription.setText(bean.showLabel);
        }
    }

}
