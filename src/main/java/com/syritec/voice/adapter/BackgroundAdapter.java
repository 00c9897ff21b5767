/*
 * Binds room background dresses into a list, with a selected marker on the worn one and a price
 * tag on those not yet owned. Free items (getType 0) report taps through onItemClick. Types 1 and
 * 3 report taps through onBuyClick, with the currency and amount taken from the first sku entry.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritec.common.model.DressInfoModel;
import com.syritec.common.model.DressPriceModel;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.voice.R;

import java.util.List;

/**
 * 语音房背景适配器
 */
public class BackgroundAdapter extends BaseAdapter<DressInfoModel> {

    private OnBackgroundActionListener listener;

    public BackgroundAdapter(Context context, List<DressInfoModel> data) {
        super(context, R.layout.item_voice_room_background, data);
    }

    @Override
    public void convert(BaseVh vh, int position, DressInfoModel dress) {
        super.convert(vh, position, dress);

        vh.getViews(R.id.view_selected).setVisibility(dress.wear ? View.VISIBLE : View.GONE);

        // getType values other than 0, 1 and 3 get no click listener here, and tv_pay is left as
        // it is.
        if (dress.getType == 0) {
            vh.getViews(R.id.tv_pay).setVisibility(View.GONE);
            ClickThrottler.setClickListener(vh.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, dress);
                    }
                }
            });
        } else if (dress.getType == 1 || dress.getType == 3) {
            // Without a sku list the price tag is hidden and no click listener is set.
            if (dress.sku != null && !dress.sku.isEmpty()) {
                // The tag shows only while the user does not yet have the dress.
                vh.getViews(R.id.tv_pay).setVisibility(dress.having ? View.GONE : View.VISIBLE);
                DressPriceModel priceModel = dress.sku.get(0);
                if (priceModel != null) {
                    // A positive price is used ahead of diamondPrice. Example: price 0 with
                    // diamondPrice 50 shows 50 followed by the diamond string and sends
                    // onBuyClick(position, false, 50, dress).
                    boolean usePrice = priceModel.price > 0;
                    TextView viewById = (TextView) vh.getViews(R.id.tv_pay);
                    viewById.setText(usePrice ? priceModel.price + context.getString(R.string.M_bi) : priceModel.diamondPrice + context.getString(R.string.diamond));
                    ClickThrottler.setClickListener(vh.itemView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onBuyClick(position, usePrice, usePrice ? priceModel.price : priceModel.diamondPrice, dress);
                            }
                        }
                    });
                }
            } else {
                vh.getViews(R.id.tv_pay).setVisibility(View.GONE);
            }
        }

        // The background image loads for every type, using the same default cover as both
        // placeholder and error image.
        GlideImageLoader.loadImageWithPlaceholder(context, (ImageView) vh.getViews(R.id.iv_background), dress.url, R.mipmap.ic_voice_cover_default, R.mipmap.ic_voice_cover_default);
    }

    public void setListener(OnBackgroundActionListener listener) {
        this.listener = listener;
    }

    public interface OnBackgroundActionListener {
        void onItemClick(int position, DressInfoModel dress);

        /**
         * useM is true when price was used and false when diamondPrice was used.
         */
        void onBuyClick(int position, boolean useM, int price, DressInfoModel dress);
    }

}
