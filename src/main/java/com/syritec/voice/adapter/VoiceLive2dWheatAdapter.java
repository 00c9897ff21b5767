/*
 * Shows live2d-room seats by reusing the base wheat adapter's binding and then rewriting each
 * seat's index label. The label shows the seat position, or an owner label when the seat holds
 * VoiceRoomManager.currentUserId. The seat whose user matches selectedUserId gets a bottom
 * highlight drawable.
 */
package com.syritec.voice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.WheatItemModel;
import com.syritec.voice.R;
import com.syritec.voice.support.VoiceRoomManager;

import java.util.List;

public class VoiceLive2dWheatAdapter extends BaseVoiceWheatAdapter {

    /**
     * 被选中的麦位ID
     */
    private long selectedUserId = -1;

    public VoiceLive2dWheatAdapter(Context context, List<WheatItemModel> wheatItems) {
        super(context, wheatItems);
    }

    /**
     * 修改下选中的麦位
     */
    public void setSelectedUserId(long selectedUserId) {
        // Only stores the id; the highlight changes on the next bind, so the caller has to refresh
        // the list.
        this.selectedUserId = selectedUserId;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first, so anything set below takes precedence over it.
        super.onBindViewHolder(holder, position);

        WheatItemModel wheatItemModel = wheatItems.get(position);
        VoiceWheatViewHolder viewHolder = (VoiceWheatViewHolder) holder;
        if (wheatItemModel == null) {
            return;
        }

        // The current user's own seat gets the owner variant of the highlight; the userId > 0
        // check keeps an empty seat from counting as the current user.
        if (this.selectedUserId == wheatItemModel.userId) {
            if (VoiceRoomManager.currentUserId == wheatItemModel.userId && wheatItemModel.userId > 0) {
                viewHolder.indexText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.ic_user_live2d_owner_selectd);
            } else {
                viewHolder.indexText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.ic_user_live2d_selected);
            }

        } else {
            // Clearing the drawable matters for recycled views, which would otherwise keep an old
            // highlight.
            viewHolder.indexText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // 都为空麦显示下麦位
        if (wheatItemModel.userId <= 0) {
            // Labels are zero-based here: the first seat shows 0.
            viewHolder.indexText.setText(String.format("%d", position));
            viewHolder.indexText.setTextColor(Color.WHITE);
            viewHolder.indexText.setBackgroundResource(R.drawable.shape_pia_wheat_index_bg);
        } else {
            if (VoiceRoomManager.currentUserId == wheatItemModel.userId && wheatItemModel.userId > 0) {
                viewHolder.indexText.setText(context.getString(R.string.str_owner));
                viewHolder.indexText.setTextColor(0xFF23272C);
                viewHolder.indexText.setBackgroundResource(R.drawable.shape_pia_wheat_owner_index_bg);
            } else {
                viewHolder.indexText.setText(position + "");
                viewHolder.indexText.setTextColor(Color.WHITE);
                viewHolder.indexText.setBackgroundResource(R.drawable.shape_pia_wheat_index_bg);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseVoiceWheatAdapter.VoiceWheatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_live_wheat, parent, false));
    }
}
