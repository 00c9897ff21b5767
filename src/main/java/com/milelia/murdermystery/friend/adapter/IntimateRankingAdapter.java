/*
 * Adapter over a list the caller passes in, which updateData refills in place. Each bind draws the
 * row from a RankListEntity. Avatars go through ImageLoader and names through shortName. The rank
 * is zero-padded and the relation picks a heart. Avatar taps go through onUserClick, which ignores
 * a null user or a missing listener.
 */
package com.milelia.murdermystery.friend.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.LayoutCpRankingItemBinding;
import com.milelia.murdermystery.module.user.model.CPRankModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the intimacy ranking: rank, the two users, a heart for their kind of tie and their
 * intimacy. A tap on either avatar reports that user.
 */
public class IntimateRankingAdapter extends RecyclerView.Adapter<IntimateRankingAdapter.ViewHolder> {
    /**
     * Longest nickname shown before it is cut.
     */
    static final int MAX_NAME_LENGTH = 3;

    public interface OnUserClickListener {
        void onUserClick(CPRankModel.RankListEntity.CPRankUserInfoEntity user);
    }

    /**
     * The caller's own list object; updateData clears and refills it, so it must be mutable.
     */
    private final List<CPRankModel.RankListEntity> list;
    /**
     * Pads to at least two digits: 3 gives "03", 12 gives "12", 105 gives "105".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("00");
    /**
     * Null until set; taps then do nothing.
     */
    private OnUserClickListener onUserClickListener;

    public IntimateRankingAdapter(List<CPRankModel.RankListEntity> list) {
        this.list = list;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.onUserClickListener = listener;
    }

    /** Refills the adapter's list; the given list may be that same list. */
    public void updateData(List<CPRankModel.RankListEntity> data) {
        // The copy comes first because data may be list itself, and clear() would empty it before
        // addAll.
        List<CPRankModel.RankListEntity> items = new ArrayList<>(data);
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutCpRankingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CPRankModel.RankListEntity data = list.get(position);
        LayoutCpRankingItemBinding binding = holder.binding;
        // A missing user passes a null avatar address to ImageLoader.
        ImageLoader.loadImage(binding.getRoot().getContext(), data.left == null ? null : data.left.userAvatar, binding.ivIconFrom);
        ImageLoader.loadImage(binding.getRoot().getContext(), data.right == null ? null : data.right.userAvatar, binding.ivIconTo);
        binding.tvNameFrom.setText(shortName(data.left));
        binding.tvNameTo.setText(shortName(data.right));
        binding.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_intimate, 0, 0, 0);
        // A null num shows "0".
        binding.tvScore.setText(String.valueOf(data.num == null ? 0 : data.num));
        // A null rank leaves the index blank.
        binding.tvIndex.setText(data.rank == null ? "" : decimalFormat.format(data.rank.longValue()));
        // Relation 2 and 3 pick the two hearts; any other value clears the image, so a recycled
        // row drops its old heart.
        if (data.relation == 2) {
            binding.ivRelation.setImageResource(R.drawable.ic_gf_small_heart);
        } else if (data.relation == 3) {
            binding.ivRelation.setImageResource(R.drawable.ic_bf_small_heart);
        } else {
            binding.ivRelation.setImageBitmap(null);
        }
        // Listeners are set again on each bind, capturing this row's users, so a recycled row
        // never reports the user it showed before.
        binding.ivIconFrom.setOnClickListener(v -> onUserClick(data.left));
        binding.ivIconTo.setOnClickListener(v -> onUserClick(data.right));
    }

    private void onUserClick(CPRankModel.RankListEntity.CPRankUserInfoEntity user) {
        if (user != null && onUserClickListener != null) {
            onUserClickListener.onUserClick(user);
        }
    }

    /** Names longer than three characters are cut to three and an ellipsis. */
    static String shortName(CPRankModel.RankListEntity.CPRankUserInfoEntity user) {
        // A null user or nickname shows as "".
        String name = user == null || user.userNick == null ? "" : user.userNick;
        // Counts chars: "Alexander" becomes "Ale…", while "Bob" stays as it is.
        return name.length() > MAX_NAME_LENGTH ? name.substring(0, MAX_NAME_LENGTH) + "…" : name;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LayoutCpRankingItemBinding binding;

        ViewHolder(LayoutCpRankingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
