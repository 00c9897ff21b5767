/*
 * Binds the seats of the soup game. The base adapter binds the shared seat parts first, and this
 * class then adds three things: a lock or default avatar for empty seats, an owner or seat-number
 * label, and a "played" badge. lockSeats and unlockSeats only flip a flag read during binding and
 * do not notify, so the caller must refresh the list for the change to show.
 */
package com.syritec.voice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.WheatItemModel;
import com.syritec.voice.R;
import com.syritec.voice.support.VoiceRoomManager;

import java.util.List;

public class VoiceSoupWheatAdapter extends BaseVoiceWheatAdapter {

    private boolean locked;

    public VoiceSoupWheatAdapter(Context context, List<WheatItemModel> wheatItems) {
        super(context, wheatItems);
    }

    public void lockSeats() {
        locked = true;
    }

    public void unlockSeats() {
        locked = false;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

        WheatItemModel itemData = wheatItems.get(position);
        // The cast holds because onCreateViewHolder here only ever creates SoupGamePlayerWheatVh.
        SoupGamePlayerWheatVh holder = (SoupGamePlayerWheatVh) viewHolder;

        if (itemData == null) {
            return;
        }

        // A seat counts as empty only when both the seated user id and the pending link-mic user
        // id are zero or negative.
        if (itemData.userId <= 0 && itemData.replyLianMaiUserId <= 0) {
            // 未上麦
            holder.avatar.setImageResource(locked ? R.mipmap.ic_game_lock_seat : R.mipmap.ic_wheat_default);
        }

        // The userId > 0 guard keeps an empty seat from showing the owner label if currentUserId
        // is also 0.
        if (VoiceRoomManager.currentUserId == itemData.userId && itemData.userId > 0) {
            holder.indexText.setText(context.getString(R.string.str_owner));
            holder.indexText.setTextColor(0xFF23272C);
            holder.indexText.setBackgroundResource(R.drawable.shape_pia_wheat_owner_index_bg);
        } else {
            // Positions are 0-based but labels are 1-based, so the seat at position 2 shows "3".
            holder.indexText.setText(String.format("%d", position + 1));
            holder.indexText.setTextColor(Color.WHITE);
            holder.indexText.setBackgroundResource(R.drawable.shape_pia_wheat_index_bg);
        }

        holder.playedLabel.setVisibility(itemData.played ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SoupGamePlayerWheatVh(LayoutInflater.from(context).inflate(R.layout.item_voice_soup_wheat, viewGroup, false));
    }

    public static class SoupGamePlayerWheatVh extends VoiceWheatViewHolder {

        public TextView playedLabel;

        public SoupGamePlayerWheatVh(@NonNull View itemView) {
            super(itemView);

            playedLabel = itemView.findViewById(R.id.tv_played);
        }
    }
}
