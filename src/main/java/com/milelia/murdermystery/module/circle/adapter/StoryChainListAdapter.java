/*
 * Renders story-chain entries into RecyclerView rows using the same row layout and view ids as the
 * reasoning-master list: a rounded picture, a title and a publish day. Taps are reported by
 * adapter position. The parent's Context is captured when a holder is created and reused by every
 * later bind. The list may be null or swapped through updateData, which forces a full rebind.
 */
package com.milelia.murdermystery.module.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.circle.model.StoryChainListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.Date;
import java.util.List;

public class StoryChainListAdapter extends RecyclerView.Adapter<StoryChainListAdapter.ViewHolder> {

    private List<StoryChainListModel.DataBean.ListBean> items;
    /**
     * Consulted on each tap rather than copied into holders, so a listener set later applies to
     * existing rows; null disables tap reporting.
     */
    private OnItemClickListener clickListener;
    private Context context;

    public StoryChainListAdapter(List<StoryChainListModel.DataBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder viewHolder, int i) {
        StoryChainListModel.DataBean.ListBean item = items.get(i);
        // Corners are rounded by 2 dp, converted to pixels through the stored Context, and the
        // default story drawable is passed as the fallback.
        ImageLoader.loadRoundedImage(context, item.picture, viewHolder.picture, CommonUtil.dpToPxWithContext(context, 2.0F), R.drawable.ic_default_story_collection);
        viewHolder.title.setText(item.title);
        // A null or empty publishAt leaves the date blank; the explicit clear matters because
        // holders are reused across positions.
        if (!TextUtils.isEmpty(item.publishAt)) {
            Date date = DateUtil.parseDateTime(item.publishAt);
            // Drops any time part and keeps year-month-day with a four-digit year.
            viewHolder.date.setText(DateUtil.formatDate(date, "yyyy-MM-dd"));
        } else {
            viewHolder.date.setText("");
        }
    }


    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with attachToRoot false, because RecyclerView itself attaches rows to the
        // parent.
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_reasoning_master_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setClickCallBack(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView title;
        public TextView date;
        public ImageView picture;

        public ViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_story_img);
            title = itemView.findViewById(R.id.tv_story_name);
            date = itemView.findViewById(R.id.tv_story_date);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // getAdapterPosition is negative while the holder is detached from any
                        // item, so those taps never reach the listener.
                        if (getAdapterPosition() >= 0) {
                            clickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }


    public void updateData(List<StoryChainListModel.DataBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
