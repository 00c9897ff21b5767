/*
 * Shows the ranked players at the end of a draw game, with avatar, nickname and score. The current
 * user's row is highlighted and has no friend or gift actions. Other rows forward gift and
 * add-friend taps to OnSettleActionListener, and the first three positions get a rank badge.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.voice.R;
import com.syritec.voice.model.VoiceRoomUserInfoModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.List;

/**
 * 你画我猜结算的适配器
 */
public class DrawGameSettleAdapter extends BaseAdapter<VoiceRoomUserInfoModel> {

    public OnSettleActionListener listener;

    public DrawGameSettleAdapter(Context context, List<VoiceRoomUserInfoModel> data) {
        super(context, R.layout.layout_draw_game_settle_item, data);
    }

    @Override
    public void convert(BaseVh vh, int position, VoiceRoomUserInfoModel item) {
        // tv_index shows item.rank as given, but the badge below is chosen by adapter position, so
        // the two agree only when the list is sorted by rank.
        vh.setText(R.id.tv_index, item.rank);
        // 用户头像
        ImageLoader.loadImage(context, item.userAvatar, (ImageView) vh.getViews(R.id.iv_avatar));
        // 用户昵称
        vh.setText(R.id.tv_name, item.userNick);
        // 积分文字
        vh.setText(R.id.tv_score, StringUtils.getString(R.string.format_x_score, item.num));
        // 添加好友点击处理
        // 加自己改背景色
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        // The provider is looked up on every bind. The user's own row is found by comparing the
        // String id with item.userId turned into text, and it gets the highlight background with
        // both actions hidden.
        if (appProvider != null && appProvider.getUserId().equals(item.userId + "")) {
            vh.itemView.setBackgroundResource(R.drawable.shape_self_check);
            vh.getViews(R.id.tv_add).setVisibility(View.GONE);
            vh.getViews(R.id.iv_gift).setVisibility(View.GONE);
        } else {
            // 显示添加好友和礼物
            vh.setText(R.id.tv_add, StringUtils.getString(R.string._add_friend));
            ((TextView) vh.getViews(R.id.tv_add)).setTextColor(0xFF3761D1);
            // Text and colour of tv_add are reset on each bind because a tap changes them to the
            // applying state. Friends do not see the button.
            vh.getViews(R.id.tv_add).setVisibility(item.friend ? View.GONE : View.VISIBLE);
            // The transparent background undoes the self highlight in case this holder last showed
            // the current user.
            vh.itemView.setBackgroundColor(Color.TRANSPARENT);
            vh.getViews(R.id.iv_gift).setVisibility(View.VISIBLE);
            vh.getViews(R.id.iv_gift).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onGiftClick(item, vh.itemView);
                }
            });
            vh.getViews(R.id.tv_add).setOnClickListener(v -> {
                // The label changes to applying before the listener runs, whatever the outcome.
                // The next bind of this row restores the add label unless item.friend has become
                // true.
                vh.setText(R.id.tv_add, context.getString(R.string.applying));
                ((TextView) vh.getViews(R.id.tv_add)).setTextColor(0xFF969BA1);
                if (listener != null) {
                    listener.onAddFriendClick(item);
                }
            });
        }
        // Positions 0 to 2 get the three badge images; every later row hides the badge.
        if (position == 0) {
            vh.getViews(R.id.iv_rank).setVisibility(View.VISIBLE);
            ((ImageView) vh.getViews(R.id.iv_rank)).setImageResource(R.mipmap.ic_draw_rank1);
        } else if (position == 1) {
            vh.getViews(R.id.iv_rank).setVisibility(View.VISIBLE);
            ((ImageView) vh.getViews(R.id.iv_rank)).setImageResource(R.mipmap.ic_draw_rank2);
        } else if (position == 2) {
            vh.getViews(R.id.iv_rank).setVisibility(View.VISIBLE);
            ((ImageView) vh.getViews(R.id.iv_rank)).setImageResource(R.mipmap.ic_draw_rank3);
        } else {
            vh.getViews(R.id.iv_rank).setVisibility(View.GONE);
        }
    }

    public void setListener(OnSettleActionListener listener) {
        this.listener = listener;
    }

    public interface OnSettleActionListener {
        void onGiftClick(VoiceRoomUserInfoModel user, View target);
        void onAddFriendClick(VoiceRoomUserInfoModel user);
    }

}
