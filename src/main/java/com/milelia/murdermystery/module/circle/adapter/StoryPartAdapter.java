/*
 * Lists the parts of a story theme as RecyclerView rows. Each row shows a numbered label and the
 * story text, plus the author's avatar and nickname when the part has a positive userId. Holders
 * capture the parent Context at creation for avatar loading, and taps go to an optional listener
 * by adapter position. updateData only swaps the list reference.
 */
package com.milelia.murdermystery.module.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.circle.model.StoryThemeDetailModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.List;

public class StoryPartAdapter extends RecyclerView.Adapter<StoryPartAdapter.ViewHolder> {

    private List<StoryThemeDetailModel.DataBean.PartsBean> items;
    private OnItemClickListener clickListener;
    private Context context;

    public StoryPartAdapter(List<StoryThemeDetailModel.DataBean.PartsBean> items) {
        this.items = items;
    }

    public class ViewHolder extends BaseViewHolder {

        TextView tvSort;
        TextView author, content;
        ImageView avatar;

        public ViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            tvSort = itemView.findViewById(R.id.tv_part_sort);
            avatar = itemView.findViewById(R.id.iv_avatar);
            author = itemView.findViewById(R.id.tv_author);
            content = itemView.findViewById(R.id.tv_story);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored when no listener is set or when the holder has no valid
                    // position.
                    if (clickListener != null) {
                        if (getAdapterPosition() >= 0) {
                            clickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup root, int viewType) {
        context = root.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_story_part_item, root, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, int position) {
        StoryThemeDetailModel.DataBean.PartsBean bean = items.get(position);
        // Labels start two above the zero-based position: position 0 shows "Part 2" and position 3
        // shows "Part 5".
        String sort = "Part " + String.valueOf(position + 2);
        holder.tvSort.setText(sort);
        // A userId of zero or below hides the avatar and author with GONE, which frees their
        // space; both branches set visibility because a recycled row may carry the other state.
        if (bean.userId > 0) {
            holder.author.setText(bean.nick);
            ImageLoader.loadAvatar(context, bean.avatar, holder.avatar);
            holder.avatar.setVisibility(View.VISIBLE);
            holder.author.setVisibility(View.VISIBLE);
        } else {
            holder.avatar.setVisibility(View.GONE);
            holder.author.setVisibility(View.GONE);
        }

        // Content is set whatever the userId, so every row shows its text.
        holder.content.setText(bean.content);


    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return items != null ? items.size() : 0;
    }

    public void setClickCallBack(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * No notify call follows, so visible rows keep their old data until the caller notifies the
     * adapter or RecyclerView rebinds them.
     */
    public void updateData(List<StoryThemeDetailModel.DataBean.PartsBean> items) {
        this.items = items;
    }
}
