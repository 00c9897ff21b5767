/*
 * Shows the user's own published posts in a RecyclerView, each row with content, a formatted time,
 * a source icon and label, and comment and like counts. The adapter keeps its own list, filled
 * from the constructor argument and replaced wholesale by updateData. Row taps are forwarded as an
 * adapter position to the ItemDetailClickListener.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.user.model.MyThemesModel;

import java.util.ArrayList;
import java.util.List;

public class MyPublishListAdapter extends RecyclerView.Adapter<MyPublishListAdapter.ViewHolder> {

    /**
     * Owned copy of the caller's items; later additions or removals in the caller's list don't
     * show until updateData is called.
     */
    private List<MyThemesModel.DataBeanX.DataBean> dataList = new ArrayList<>();
    private ItemDetailClickListener listener;
    /**
     * Taken from the parent in onCreateViewHolder and used by onBindViewHolder for string lookups,
     * so binding relies on a row having been created first.
     */
    private Context context;

    public MyPublishListAdapter(List<MyThemesModel.DataBeanX.DataBean> dataList) {
        // The argument must be non-null, since addAll reads it.
        this.dataList.addAll(dataList);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MyThemesModel.DataBeanX.DataBean dataBean = dataList.get(position);

        holder.contentView.setText(dataBean.content);
        // The raw created_at value is passed through DateUtil.formatSmartTime rather than shown
        // directly.
        holder.timeView.setText(DateUtil.formatSmartTime(dataBean.created_at));

        // theme_id 0 marks a circle post, which is split by is_author: 1 gives the author circle
        // and any other value the friend circle. Any nonzero theme_id is labelled as the reasoning
        // agency.
        if (dataBean.theme_id == 0) {
            if (dataBean.is_author == 1) {
                holder.iconView.setImageResource(R.drawable.ic_author_circle_icon);
                holder.nameView.setText(context.getText(R.string.author_circle));
            } else {
                holder.iconView.setImageResource(R.drawable.ic_friend_circle_icon);
                holder.nameView.setText(context.getText(R.string.friend_circle));
            }
        } else {
            holder.iconView.setImageResource(R.drawable.ic_reasoning_agency_icon);
            holder.nameView.setText(context.getText(R.string.reasoning_agency));
        }
        holder.commentView.setText(dataBean.comment_number);
        holder.likeView.setText(dataBean.like_number);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_publish_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setOnItemDetailClickListener(ItemDetailClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView timeView;
        public TextView likeView;
        public TextView contentView;
        public TextView commentView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            likeView = itemView.findViewById(R.id.tv_zan);
            contentView = itemView.findViewById(R.id.tv_content);
            commentView = itemView.findViewById(R.id.tv_comment_num);


            // One listener per holder is installed at creation; getAdapterPosition gives the row's
            // current position at tap time rather than the one from the last bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemDetailClick(getAdapterPosition());
                }
            });
        }
    }

    public interface ItemDetailClickListener {
        void onItemDetailClick(int position);
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Clears and refills the owned list, then notifies a full change so every visible row rebinds.
     */
    public void updateData(List<MyThemesModel.DataBeanX.DataBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }
}
