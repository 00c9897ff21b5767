/*
 * Shows reasoning-master entries as RecyclerView rows, each with a rounded picture, a title and a
 * publish day, and reports taps by adapter position. onCreateViewHolder inflates each row and
 * stores the parent's Context. onBindViewHolder then uses that Context for image loading and dp
 * conversion, so binding relies on RecyclerView creating a holder before binding it. updateData
 * swaps the whole list, and the tap listener is read only when a tap happens.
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
import com.milelia.murdermystery.module.circle.model.ReasoningMasterListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.Date;
import java.util.List;

public class ReasoningMasterAdapter extends RecyclerView.Adapter<ReasoningMasterAdapter.ViewHolder> {

    /**
     * Kept by reference as passed in; a null list makes getItemCount return 0, so no row is ever
     * bound.
     */
    private List<ReasoningMasterListModel.DataBean.ListBean> items;
    private OnItemClickListener clickListener;
    private Context context;

    public ReasoningMasterAdapter(List<ReasoningMasterListModel.DataBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder viewHolder, int i) {
        ReasoningMasterListModel.DataBean.ListBean item = items.get(i);
        // The corner radius is 2 dp, turned into pixels with the captured Context, and the default
        // story drawable is passed as the image fallback.
        ImageLoader.loadRoundedImage(context, item.picture, viewHolder.picture, CommonUtil.dpToPxWithContext(context, 2.0F), R.drawable.ic_default_story_collection);
        viewHolder.title.setText(item.title);
        // Both branches write the date view because a recycled holder would otherwise keep the
        // previous row's date.
        if (!TextUtils.isEmpty(item.publishAt)) {
            Date date = DateUtil.parseDateTime(item.publishAt);
            viewHolder.date.setText(DateUtil.formatDate(date, "yyyy-MM-dd"));
        } else {
            viewHolder.date.setText("");
        }
    }


    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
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
                        // A negative position means the holder no longer maps to an item, such as
                        // after a removal before layout catches up, so that tap is dropped.
                        if (getAdapterPosition() >= 0) {
                            clickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }


    /**
     * Rebinds every visible row with no diffing, so changes appear without item animations.
     */
    public void updateData(List<ReasoningMasterListModel.DataBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
