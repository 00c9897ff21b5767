/*
 * Shows ordinary voice-room seats: after the base wheat binding, each seat gets a nickname line
 * and a sex icon, or a numbered label when empty. It declares its own VoiceWheatViewHolder, which
 * shadows the base class's name here, so the cast in onBindViewHolder and the holder built in
 * onCreateViewHolder both use this subclass.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.WheatItemModel;
import com.syritec.voice.R;

import java.util.List;

public class VoiceNormalWheatAdapter extends BaseVoiceWheatAdapter {

    public VoiceNormalWheatAdapter(Context context, List<WheatItemModel> wheatItems) {
        super(context, wheatItems);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        WheatItemModel wheatItemModel = wheatItems.get(position);
        VoiceWheatViewHolder viewHolder = (VoiceWheatViewHolder) holder;
        if (wheatItemModel == null) {
            return;
        }

        // A user id of zero or less counts as an empty seat; its label is one-based, so position 0
        // shows as 1 followed by the resource suffix.
        if (wheatItemModel.userId <= 0) {
            viewHolder.sexIcon.setVisibility(View.GONE);
            viewHolder.nickText.setText((position + 1) + StringUtils.getString(R.string.psition_mic));
        } else {
            // The icon is put in its selected state only when sex equals 2.
            viewHolder.sexIcon.setSelected(wheatItemModel.sex == 2);
            viewHolder.sexIcon.setVisibility(View.VISIBLE);
            viewHolder.nickText.setText(TextUtils.isEmpty(wheatItemModel.nick) ? "" : wheatItemModel.nick);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoiceWheatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_normal_wheat, parent, false));
    }

    public static class VoiceWheatViewHolder extends BaseVoiceWheatAdapter.VoiceWheatViewHolder {

        /**
         * Both views are looked up from item_voice_normal_wheat.
         */
        public TextView nickText;

        public ImageView sexIcon;

        public VoiceWheatViewHolder(@NonNull View wheatView) {
            super(wheatView);

            nickText = wheatView.findViewById(R.id.tv_nick);
            sexIcon = wheatView.findViewById(R.id.iv_sex);
        }
    }
}
