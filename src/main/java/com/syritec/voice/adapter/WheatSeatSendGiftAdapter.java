/*
 * Lists the mic seats a gift can be sent to. Each row shows a check mark when the seat's model is
 * selected, the occupant's avatar, and a position badge. The badge is the owner icon when the
 * seat's user id equals the stored owner id, otherwise a numbered icon for seat indexes 1 to 9.
 * setGiftState stores the mode and owner without refreshing, so it should be called before binding
 * or followed by a refresh.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.syritec.common.model.WheatItemModel;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.voice.R;

import java.util.List;

/**
 * Description 送礼物-选择麦位列表
 */
public class WheatSeatSendGiftAdapter extends BaseAdapter<WheatItemModel> {
    private boolean giftMode;
    /**
     * Stays 0 until setGiftState is called, so until then a seat whose userId is 0 matches it and
     * shows the owner badge.
     */
    private long ownerId;

    public WheatSeatSendGiftAdapter(Context context, List<WheatItemModel> mItems) {
        super(context, R.layout.item_send_gift_seat, mItems);
    }

    @Override
    public void convert(BaseVh holder, int position, WheatItemModel item) {
        super.convert(holder, position, item);

        holder.getViews(R.id.iv_check).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        GlideImageLoader.loadUrl(
                context,
                (ImageView) holder.getViews(R.id.iv_avatar),
                item.avatar,
                R.mipmap.ic_default_head,
                R.mipmap.ic_default_head);

        ImageView ivPosition = (ImageView) holder.getViews(R.id.iv_position);
        // The owner check comes first, so the owner's seat shows the owner badge whatever its
        // index.
        if (item.userId == ownerId) {
            ivPosition.setImageResource(R.mipmap.ic_send_gift_owner);
        } else {
            ivPosition.setImageResource(giftIconRes(item.index));
        }
    }

    /**
     * Only stores the values; rows already bound keep their old badges until the list is redrawn.
     */
    public void setGiftState(boolean giftMode, long ownerId) {
        this.giftMode = giftMode;
        this.ownerId = ownerId;
    }

    @DrawableRes
    private int giftIconRes(int position) {
        if (position == 1) {
            return R.mipmap.ic_send_gift_1;
        }
        if (position == 2) {
            return R.mipmap.ic_send_gift_2;
        }
        if (position == 3) {
            return R.mipmap.ic_send_gift_3;
        }
        if (position == 4) {
            return R.mipmap.ic_send_gift_4;
        }
        if (position == 5) {
            return R.mipmap.ic_send_gift_5;
        }
        if (position == 6) {
            return R.mipmap.ic_send_gift_6;
        }
        if (position == 7) {
            return R.mipmap.ic_send_gift_7;
        }
        if (position == 8) {
            return R.mipmap.ic_send_gift_8;
        }
        if (position == 9) {
            return R.mipmap.ic_send_gift_9;
        }
        return 0;
    }
}
