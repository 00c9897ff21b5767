/*
 * Lets the user page through first-recharge offers. Each page shows a price title, a total-diamond
 * subtitle and a three-column grid of reward icons. Pages follow the index order of the
 * SparseArray, which is ascending key order. The arrow buttons and the confirm label follow the
 * current page. Confirming passes that page's key to ConfirmListener and then dismisses the
 * dialog.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.shop.model.DiamondListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.SpannableTextUtils;

import java.util.List;

public class FirstRechargeDialog extends CancelableDialog {

    /**
     * Keys are the product ids given to ConfirmListener and values are the offers shown. onCreate
     * reads valueAt(0), so the array must hold at least one entry.
     */
    private SparseArray<DiamondListModel.DataBean> rechargeOptions;
    private Context context;
    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void confirm(int productId);
    }

    public FirstRechargeDialog(@NonNull Context context, SparseArray<DiamondListModel.DataBean> rechargeOptions, ConfirmListener confirmListener) {
        super(context, R.style.baseDialog);
        this.context = context;
        this.rechargeOptions = rechargeOptions;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCancelCallback() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_recharge);
        ViewPager pager = findViewById(R.id.pager);
        ImageView leftArrow = findViewById(R.id.iv_left);
        ImageView rightArrow = findViewById(R.id.iv_right);
        TextView confirmButton = findViewById(R.id.btn_confirm);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pairs with the addView in instantiateItem, so pages the pager drops leave the
                // container.
                container.removeView((View) (object));
            }

            @Override
            public int getCount() {
                return rechargeOptions.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_recharge_item, container, false);
                // The pager position is used as a SparseArray index, not a key, so page n shows
                // the n-th smallest key.
                DiamondListModel.DataBean bean = rechargeOptions.valueAt(position);
                TextView title = view.findViewById(R.id.tv_title);
                TextView subTitle = view.findViewById(R.id.tv_sub_title);
                RecyclerView recyclerView = view.findViewById(R.id.rv_list);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(new GiftAdapter(context, bean.firstRechargeRewards));
                title.setText(SpannableTextUtils.buildPriceText(bean));
                subTitle.setText(StringUtils.getString(R.string.format_frist_recharge_tip, bean.totalDiamond));
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key object, so identity
                // comparison is enough.
                return view == object;
            }
        });
        // The pager starts on page 0, so the left arrow starts hidden. The right arrow is hidden
        // too when there is only one offer.
        leftArrow.setVisibility(View.GONE);
        if (rechargeOptions.size() <= 1) {
            rightArrow.setVisibility(View.GONE);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example with three offers: page 0 hides left and shows right, page 2 hides right
                // and shows left, and page 1 shows both.
                if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else if (position == rechargeOptions.size() - 1) {
                    rightArrow.setVisibility(View.GONE);
                    leftArrow.setVisibility(View.VISIBLE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
                // Keeps the confirm label on the price of the offer now on screen.
                confirmButton.setText(StringUtils.getString(R.string.format_sure_pay_cost, rechargeOptions.valueAt(position).price));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rightArrow.setOnClickListener(v -> {
            // Clamped to the last page, e.g. with three offers a tap on page 2 gives 3, which
            // becomes 2.
            int index = pager.getCurrentItem() + 1;
            index = index > rechargeOptions.size() - 1 ? rechargeOptions.size() - 1 : index;
            pager.setCurrentItem(index);
        });
        leftArrow.setOnClickListener(v -> {
            int index = pager.getCurrentItem() - 1;
            index = index < 0 ? 0 : index;
            pager.setCurrentItem(index);
        });
        // The label is set here for the first offer, because onPageSelected is not called for the
        // initial page.
        confirmButton.setText(StringUtils.getString(R.string.format_sure_pay_cost, rechargeOptions.valueAt(0).price));
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                // The key at the current index is the product id of the offer on screen.
                confirmListener.confirm(rechargeOptions.keyAt(pager.getCurrentItem()));
            }
            dismiss();
        });
    }

    @Override
    public void onDismissCallback() {

    }

    /**
     * Fills each reward cell with the reward's icon image and its showLabel text.
     */
    private static class GiftAdapter extends BaseAdapter<DiamondListModel.FirstBean> {

        public GiftAdapter(Context context, List<DiamondListModel.FirstBean> dataList) {
            super(context, R.layout.layout_first_recharge_gift, dataList);
        }

        @Override
        public void convert(BaseVh holder, int position, DiamondListModel.FirstBean bean) {
            ImageLoader.load(context, bean.rewardIcon, holder.getImageView(R.id.iv_icon));
            holder.setText(R.id.tv_name, bean.showLabel);
        }
    }
}
