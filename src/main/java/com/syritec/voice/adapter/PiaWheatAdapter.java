/*
 * Adds a seat label to each seat of a read-through room. Empty seats and seats held by other users
 * show their seat number. The seat held by the current user shows the owner text with its own text
 * color and background.
 */
package com.syritec.voice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.WheatItemModel;
import com.syritec.voice.R;
import com.syritec.voice.support.VoiceRoomManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PiaWheatAdapter extends BaseVoiceWheatAdapter {
    public PiaWheatAdapter(Context context, List<WheatItemModel> wheatItems) {
        super(context, wheatItems);
    }



    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        WheatItemModel wheatItem = wheatItems.get(position);
        if (wheatItem == null) return;
        //用户信息
        VoiceWheatViewHolder voiceWheatViewHolder = (VoiceWheatViewHolder) holder;
        long userId = wheatItem.userId;
        // Each branch sets text, color and background together, so a recycled holder never keeps
        // the other style; for example, position 2 shows "3".
        if (userId <= 0) {
           voiceWheatViewHolder.indexText.setText(String.format("%d", position+1));
            voiceWheatViewHolder.indexText.setTextColor(0xFFFFFFFF);
            voiceWheatViewHolder.indexText.setBackgroundResource(R.drawable.shape_pia_wheat_index_bg);
        } else {
            // The owner is found by matching VoiceRoomManager.currentUserId, so that id must be
            // set before binding for the label to appear.
            if (VoiceRoomManager.currentUserId == userId && userId > 0) {
                voiceWheatViewHolder.indexText.setText(context.getString(R.string.str_owner));
                voiceWheatViewHolder.indexText.setTextColor(0xFF232B2C);
                voiceWheatViewHolder.indexText.setBackgroundResource(R.drawable.shape_pia_wheat_owner_index_bg);
            } else {
                voiceWheatViewHolder.indexText.setText("" + (position + 1));
                voiceWheatViewHolder.indexText.setTextColor(0xFFFFFFFF);
                voiceWheatViewHolder.indexText.setBackgroundResource(R.drawable.shape_pia_wheat_index_bg);
            }
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Uses the base VoiceWheatViewHolder, whose indexText the bind code above writes to.
        return new VoiceWheatViewHolder(LayoutInflater
                .from(this.context)
                .inflate(R.layout.item_pia_wheat, parent, false));
    }
}
