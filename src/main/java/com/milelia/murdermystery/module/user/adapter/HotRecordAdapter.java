/*
 * Shows a list of hot-value records, each row with a nickname, rounded avatar, optional avatar
 * frame, optional gift image, a formatted hot-value count and a creation day. The adapter keeps
 * its own list of the records: the constructor fills it, updateData replaces its whole contents,
 * and onBindViewHolder reads from it by position. The Context used for image loading is taken from
 * the parent in onCreateViewHolder, so binding relies on RecyclerView creating a holder before it
 * binds one. Row taps go to an optional OnItemClickListener along with the row's position.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.shop.model.GiftListModel;
import com.milelia.murdermystery.module.user.model.AuthorHotRecordModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotRecordAdapter extends RecyclerView.Adapter<HotRecordAdapter.RankViewHolder> {
    /**
     * The entries are added into this adapter-owned list rather than the caller's list being kept,
     * so later edits to the caller's list show only after updateData passes them in.
     */
    private List<AuthorHotRecordModel.DataBeanX.DataBean> dataList = new ArrayList<>();

    private Context context;
    private OnItemClickListener itemClickListener;

    private GiftListModel giftListModel;


    /**
     * Adds the given records to the adapter's own list, which starts empty.
     */
    public HotRecordAdapter(List<AuthorHotRecordModel.DataBeanX.DataBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    @NonNull
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.hot_record_item, parent, false);
        RankViewHolder holder = new RankViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, final int position) {
        // The record is fetched by the position RecyclerView asks for, which is always below
        // getItemCount.
        AuthorHotRecordModel.DataBeanX.DataBean dataBean = dataList.get(position);
        holder.nickname.setText(dataBean.nickname);
        ImageLoader.loadRoundImage(context, dataBean.avatar, holder.avatar, CommonUtil.dip2px(5));
        // Frame and gift images are cleared when their URL is empty, because a recycled holder
        // would otherwise keep the image of the row it showed before.
        if (!TextUtils.isEmpty(dataBean.avatarFrame)) {
            ImageLoader.loadImage(context, dataBean.avatarFrame, holder.avatarFrame);
        } else {
            holder.avatarFrame.setImageDrawable(null);
        }

        String giftUrl = dataBean.giftUrl;

        if (!TextUtils.isEmpty(giftUrl)) {
            ImageLoader.loadImageWithDefault(context, giftUrl, holder.giftImage, R.drawable.ic_rect_img_small_default);
        } else {
            holder.giftImage.setImageDrawable(null);
        }

        // The hot count is passed as the format argument of the popular_value string resource.
        holder.hotCount.setText(StringUtils.getString(R.string.popular_value, dataBean.addHotNum));

        // createdAt is parsed as a date-time and shown with the yyyy-MM-dd pattern, so the year,
        // month and day remain and the time of day is dropped.
        if (!TextUtils.isEmpty(dataList.get(position).createdAt)) {
            Date date = DateUtil.parseDateTime(dataList.get(position).createdAt);
            holder.time.setText(DateUtil.formatDate(date, "yyyy-MM-dd"));
        }


        // The listener field is read on each tap, so a listener set after binding still gets
        // clicks; it receives the position captured when this row was bound.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // dataList is created with the adapter and never reassigned, so this returns its size,
        // which is 0 for an empty list.
        if (dataList == null || dataList.size() == 0) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Clears the records, adds all the given ones and redraws every row.
     */
    public void updateData(List<AuthorHotRecordModel.DataBeanX.DataBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }


    /**
     * Looks the row's views up once when the holder is created, so binding only sets values on
     * them.
     */
    public class RankViewHolder extends RecyclerView.ViewHolder {

        public TextView nickname;
        public TextView hotCount;
        public RelativeLayout container;

        public ImageView avatar;
        public ImageView avatarFrame;
        public TextView time;

        public ImageView giftImage;


        public RankViewHolder(View itemView) {
            super(itemView);
            this.nickname = (TextView) itemView.findViewById(R.id.tv_name);
            this.hotCount = (TextView) itemView.findViewById(R.id.tv_hot_count);
            this.container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            this.avatar = itemView.findViewById(R.id.iv_header);
            this.avatarFrame = itemView.findViewById(R.id.iv_head_frame);
            this.time = itemView.findViewById(R.id.tv_time);
            this.giftImage = itemView.findViewById(R.id.iv_gift);

        }
    }
}
