/*
 * Shows a list of accompaniment tracks in a RecyclerView, each with cover, name, sharer and a
 * collect heart, and marks the track that is playing. Callers fill the list through setItems,
 * addItems or the remove methods. None of these notifies the view, so the caller must call a
 * notify method afterwards; setPlayingMusic notifies on its own. Taps on a row or on its heart go
 * to the two ItemListener callbacks with the model and the position captured when the row was
 * bound.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.callback.ItemListener;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.voice.R;
import com.syritec.voice.model.AccompanyModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AccompanyLibraryAdapter extends RecyclerView.Adapter<AccompanyLibraryAdapter.ViewHolder> {

    /**
     * Mode 1 hides the sharer line and the heart; any other value shows both.
     */
    private final int displayMode;
    private final List<AccompanyModel> items = new ArrayList<>();
    private ItemListener<AccompanyModel> collectClickListener;
    private ItemListener<AccompanyModel> itemClickListener;
    /**
     * Holds the musicId of the track to mark as playing, or -1 when none is. onBindViewHolder
     * compares it with each item's musicId.
     */
    private int playingMusicId;
    private Context context;

    public AccompanyLibraryAdapter(FragmentActivity context, int displayMode) {
        this.playingMusicId = -1;
        this.context = context;
        this.displayMode = displayMode;
    }

    public void addItems(List<AccompanyModel> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    public void removeItemAt(int location) {
        items.remove(location);
    }

    public void removeItem(AccompanyModel item) {
        items.remove(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccompanyModel item = items.get(position);
        if (item == null) {
            return;
        }
        // Each visibility and selected state below is set in both branches, because holders are
        // recycled between rows and would otherwise keep the state of an earlier row.
        ImageLoader.load(context, item.cover, holder.coverImage, R.mipmap.ic_accompany_default_cover);
        holder.nameText.setText(item.musicName);
        holder.fromText.setText(String.format(context.getString(R.string.accompany_share_from), item.userName));
        if (displayMode == 1) {
            holder.fromText.setVisibility(View.GONE);
            holder.heartIcon.setVisibility(View.GONE);
        } else {
            holder.fromText.setVisibility(View.VISIBLE);
            holder.heartIcon.setVisibility(View.VISIBLE);
        }
        holder.heartIcon.setSelected(item.collect());
        // After the callback the whole list is rebound, so every row shows whatever state the
        // listener changed. Without a listener a tap does nothing.
        ClickThrottler.setClickListener(holder.itemView, (v) -> {
            if (itemClickListener != null) {
                itemClickListener.onBind(item, position);
                notifyDataSetChanged();
            }
        });
        ClickThrottler.setClickListener(holder.heartIcon, (v) -> {
            if (collectClickListener != null) {
                collectClickListener.onBind(item, position);
            }
        });
        // The playing row gets a selected name and the animated play resource. Other rows hide the
        // icon and switch it to R.mipmap.tran, so a recycled holder does not keep the animation.
        holder.nameText.setSelected(playingMusicId == item.musicId);
        if (playingMusicId == item.musicId) {
            holder.playIcon.setVisibility(View.VISIBLE);
            GlideImageLoader.loadGifResource(context, holder.playIcon, R.mipmap.ic_voice_play, 0, 0);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.playIcon.setImageResource(R.mipmap.tran);
        }
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) return 0;
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_accompany, parent, false);
        return new ViewHolder(view);
    }

    public void setCollectClickListener(ItemListener<AccompanyModel> collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    public void setItemClickListener(ItemListener<AccompanyModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the content. Like clearItems and addItems, it does not notify the RecyclerView.
     */
    public void setItems(List<AccompanyModel> items) {
        clearItems();
        addItems(items);
    }

    /**
     * Null clears the mark by storing -1. The full refresh redraws both the old and the new
     * playing row.
     */
    public void setPlayingMusic(AccompanyModel playingMusic) {
        if (playingMusic == null) {
            this.playingMusicId = -1;
        } else {
            this.playingMusicId = playingMusic.musicId;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView coverImage;
        final ImageView heartIcon;
        final TextView fromText;
        final TextView nameText;
        final ImageView playIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.coverImage = (ImageView) itemView.findViewById(R.id.iv_accompany_header);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_accompany_name);
            this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            this.fromText = (TextView) itemView.findViewById(R.id.tv_accompany_from);
            this.heartIcon = (ImageView) itemView.findViewById(R.id.iv_accompany_heart);
        }
    }
}
