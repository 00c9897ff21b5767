/*
 * Binds purchasable diamond packages to recharge rows. Each row shows the diamond amount, the
 * price formatted as money, a first-purchase line built from the total diamonds, and up to three
 * first-recharge reward views. The rewards and the first-purchase extras appear only when the
 * package's fullRewardCon flag is set; otherwise all of them are hidden. A tap on the row calls
 * the listener's onBind with the package and position, while a tap on the reward area calls
 * onSelect with just the package.
 */
package com.milelia.murdermystery.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.general.callback.ItemListener;
import com.syritec.general.click.ClickThrottler;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.shop.model.GooglePayDiamondListModel;
import com.milelia.murdermystery.utils.SpannableTextUtils;
import com.milelia.murdermystery.view.CustomRewardView;

import java.util.List;

public class DiamondRechargeAdapter extends RecyclerView.Adapter<DiamondRechargeAdapter.DiamondViewHolder> {

    private Context context;
    private List<GooglePayDiamondListModel.DataEntity.PayListEntity> payList;
    /**
     * Shared by both click targets; when it is null, taps on either target are ignored.
     */
    private ItemListener<GooglePayDiamondListModel.DataEntity.PayListEntity> itemClickCallback;

    public DiamondRechargeAdapter(Context context, List<GooglePayDiamondListModel.DataEntity.PayListEntity> payList) {
        this.context = context;
        this.payList = payList;
    }

    @Override
    public void onBindViewHolder(@NonNull DiamondViewHolder holder, int position) {
        GooglePayDiamondListModel.DataEntity.PayListEntity data = payList.get(position);
        if (data != null) {
            // The first-purchase line is built from totalDiamond, while the main diamond amount
            // below uses diamond.
            SpannableStringBuilder firstRechargeText = SpannableTextUtils.buildFirstPurchaseText(data.totalDiamond);
            holder.firstRechargeText.setText(firstRechargeText);

            SpannableStringBuilder diamondText = SpannableTextUtils.buildDiamondText(data.diamond);
            holder.diamondNumText.setText(diamondText);

            // StringUtils.getString fills the format_money string resource with the package price.
            holder.priceText.setText(StringUtils.getString(R.string.format_money, data.price));

            // The reward views fill from the last slot backward, so the first reward always goes
            // to reward3View.
            if (data.firstRechargeRewards == null || data.firstRechargeRewards.isEmpty()) {
                holder.reward1View.setVisibility(View.GONE);
                holder.reward2View.setVisibility(View.GONE);
                holder.reward3View.setVisibility(View.GONE);
            } else {
                // For example, two rewards A and B put A in reward3View and B in reward2View, and
                // hide reward1View.
                if (data.firstRechargeRewards.size() == 1) {
                    holder.reward3View.setVisibility(View.VISIBLE);
                    holder.reward3View.bindReward(data.firstRechargeRewards.get(0));
                    holder.reward2View.setVisibility(View.GONE);
                    holder.reward1View.setVisibility(View.GONE);
                } else if (data.firstRechargeRewards.size() == 2) {
                    holder.reward3View.setVisibility(View.VISIBLE);
                    holder.reward3View.bindReward(data.firstRechargeRewards.get(0));
                    holder.reward2View.setVisibility(View.VISIBLE);
                    holder.reward2View.bindReward(data.firstRechargeRewards.get(1));
                    holder.reward1View.setVisibility(View.GONE);
                } else {
                    holder.reward3View.setVisibility(View.VISIBLE);
                    holder.reward3View.bindReward(data.firstRechargeRewards.get(0));
                    holder.reward2View.setVisibility(View.VISIBLE);
                    holder.reward2View.bindReward(data.firstRechargeRewards.get(1));
                    holder.reward1View.setVisibility(View.VISIBLE);
                    holder.reward1View.bindReward(data.firstRechargeRewards.get(2));
                }
            }

            // This check runs after the reward slots are set, so a false flag overrides them and
            // hides every reward even when the list is not empty.
            if (data.fullRewardCon) {
                holder.firstRechargeText.setVisibility(View.VISIBLE);
                holder.sendIcon.setVisibility(View.VISIBLE);
            } else {
                holder.reward1View.setVisibility(View.GONE);
                holder.reward2View.setVisibility(View.GONE);
                holder.reward3View.setVisibility(View.GONE);
                // INVISIBLE, unlike GONE, keeps the line's space in the layout while hiding it.
                holder.firstRechargeText.setVisibility(View.INVISIBLE);
                holder.sendIcon.setVisibility(View.GONE);
            }


            ClickThrottler.setClickListener(holder.itemView, v -> {
                if (itemClickCallback != null) {
                    itemClickCallback.onBind(data, position);
                }
            });
            // A separate throttled listener on the reward area makes a tap there report onSelect
            // instead of the row's onBind.
            ClickThrottler.setClickListener(holder.rewardClickArea, v -> {
                if (itemClickCallback != null) {
                    itemClickCallback.onSelect(data);
                }
            });
        }
    }

    @NonNull
    @Override
    public DiamondViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiamondViewHolder(LayoutInflater.from(context).inflate(R.layout.item_diamond_recharge, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return payList == null ? 0 : payList.size();
    }

    public void setOnItemClickCallback(ItemListener<GooglePayDiamondListModel.DataEntity.PayListEntity> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    static class DiamondViewHolder extends RecyclerView.ViewHolder {

        TextView firstRechargeText;
        TextView diamondNumText;
        TextView priceText;
        CustomRewardView reward1View;
        CustomRewardView reward2View;
        CustomRewardView reward3View;
        ImageView sendIcon;
        View rewardClickArea;

        /**
         * The ids are resolved once per holder from item_diamond_recharge, so each bind only
         * updates the views.
         */
        public DiamondViewHolder(@NonNull View itemView) {
            super(itemView);
            firstRechargeText = itemView.findViewById(R.id.tv_first_recharge);
            diamondNumText = itemView.findViewById(R.id.tv_diamond_num);
            priceText = itemView.findViewById(R.id.tv_price);
            reward1View = itemView.findViewById(R.id.view_reward_1);
            reward2View = itemView.findViewById(R.id.view_reward_2);
            reward3View = itemView.findViewById(R.id.view_reward_3);
            sendIcon = itemView.findViewById(R.id.iv_send);
            rewardClickArea = itemView.findViewById(R.id.viewRewardClickArea);
        }
    }
}
