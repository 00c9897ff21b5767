/*
 * Binds a list of coin packages to recharge rows and reports taps to a listener. Each row shows
 * the coin count and the price. When the package has a positive bonus, the row also shows a bonus
 * badge with the bonus amount. A null entry leaves its row as it was last bound. A tap goes
 * through ClickThrottler to the listener set with setOnItemClickCallback, which receives the entry
 * and the row's position.
 */
package com.milelia.murdermystery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.callback.ItemListener;
import com.syritec.general.click.ClickThrottler;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.shop.model.GiftCoinConfigModel;
import com.milelia.murdermystery.view.CustomRewardView;

import java.util.List;

public class CoinRechargeAdapter extends RecyclerView.Adapter<CoinRechargeAdapter.CoinViewHolder> {

    private Context context;
    private List<GiftCoinConfigModel.DataBean> rewards;
    /**
     * Optional; taps are dropped while it is null.
     */
    private ItemListener<GiftCoinConfigModel.DataBean> itemClickCallback;

    public CoinRechargeAdapter(Context context, List<GiftCoinConfigModel.DataBean> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {
        GiftCoinConfigModel.DataBean data = rewards.get(position);
        if (data != null) {
            if (data.bonus_coin_num != 0) {
                holder.coinNumText.setText(data.coin_num + "");
            } else {
                holder.coinNumText.setText(String.valueOf(data.coin_num));
            }

            holder.priceText.setText(data.diamond_num);

            // Both branches set visibility, so a recycled row never keeps another package's bonus
            // badge; a bonus of 0 or below hides the badge.
            if (data.bonus_coin_num > 0) {
                holder.sendIcon.setVisibility(View.VISIBLE);
                holder.rewardView.setVisibility(View.VISIBLE);
                holder.rewardView.setReward(R.drawable.ic_m_bi, data.bonus_coin_num + "");
            } else {
                holder.sendIcon.setVisibility(View.GONE);
                holder.rewardView.setVisibility(View.GONE);
            }

            // The listener is attached again on every bind, so it captures this entry and the
            // position from this bind.
            ClickThrottler.setClickListener(holder.itemView, v -> {
                if (itemClickCallback != null) {
                    itemClickCallback.onBind(data, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoinViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coin_recharge, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return rewards == null ? 0 : rewards.size();
    }

    public void setOnItemClickCallback(ItemListener<GiftCoinConfigModel.DataBean> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    static class CoinViewHolder extends RecyclerView.ViewHolder {

        TextView coinNumText;
        TextView priceText;
        CustomRewardView rewardView;
        ImageView sendIcon;

        /**
         * The view ids are looked up once per holder in item_coin_recharge, which
         * onCreateViewHolder inflates.
         */
        public CoinViewHolder(@NonNull View itemView) {
            super(itemView);
            coinNumText = itemView.findViewById(R.id.tv_coin_num);
            priceText = itemView.findViewById(R.id.tv_price);
            sendIcon = itemView.findViewById(R.id.iv_send);
            rewardView = itemView.findViewById(R.id.view_reward);
        }
    }
}
