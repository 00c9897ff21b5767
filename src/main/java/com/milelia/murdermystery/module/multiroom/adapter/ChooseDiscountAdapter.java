/*
 * Shows props grouped under header rows for the user to pick from. Every position holds a
 * PropTypeWrapper, and its type field decides both getItemViewType and the layout
 * onCreateViewHolder inflates. Header rows show a type name and count, while prop rows show an
 * image, name, date description and selected state. A tap on a prop row passes its entity and
 * position to the listener given at construction. The adapter never changes the selection itself,
 * so the listener must update the entity and notify.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.click.ClickThrottler;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.script.model.ReportPropModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.List;

public class ChooseDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied; whoever changes this list must notify the adapter.
     */
    private final List<PropTypeWrapper> mPropList;
    private final Context mContext;
    private final OnItemClick mOnItemClick;

    /**
     * These two values come straight from each wrapper's type field through getItemViewType.
     */
    public static final int TYPE_ITEM_HEADER = 0;
    public static final int TYPE_ITEM_PROP = 1;

    @Override
    public int getItemCount() {
        return mPropList.size();
    }

    @Override
    public int getItemViewType(int position) {
        PropTypeWrapper propWrapper = mPropList.get(position);
        return propWrapper.type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PropTypeWrapper mPropComposite = mPropList.get(position);
        if (holder instanceof PropHeadHolder) {
            PropHeadHolder propHeadHolder = (PropHeadHolder) holder;
            // The header count fills the placeholder of the prop_count string resource.
            propHeadHolder.tvPropCount.setText(mContext.getString(R.string.prop_count, mPropComposite.count));
            propHeadHolder.tvPropType.setText(mPropComposite.name);
        } else if (holder instanceof ChoosePropHolder) {
            ChoosePropHolder choosePropHolder = (ChoosePropHolder) holder;
            // A prop row whose wrapper or entity is null returns early and keeps whatever the
            // recycled view showed last.
            if (mPropComposite == null || mPropComposite.mPropsEntity == null) {
                return;
            }
            final ReportPropModel.PropsEntity mPropsEntity = mPropComposite.mPropsEntity;
            final String imgPath = mPropsEntity.propImg;
            if (!TextUtils.isEmpty(imgPath)) {
                ImageLoader.loadImageWithPlaceholder(mContext, imgPath, choosePropHolder.ivHead, R.drawable.ic_rect_img_small_default);
            } else {
                choosePropHolder.ivHead.setImageResource(R.drawable.ic_rect_img_small_default);
            }
            choosePropHolder.tvName.setText(mPropsEntity.propName);
            // Fixed opaque ARGB colour, applied on every bind.
            choosePropHolder.tvName.setTextColor(0xFF7A9DF7);
            choosePropHolder.tvDesc.setText(mPropsEntity.dateDesc);
            // The selected look follows the entity's flag at bind time, so a change shows only
            // after the row is rebound.
            holder.itemView.setSelected(mPropsEntity.selected);
            // The in-use marker from the shared layout is always hidden here; ivCostIcon is looked
            // up but never touched.
            choosePropHolder.ivUsing.setVisibility(View.GONE);
            // position is captured at bind time, so it counts header rows and can be stale if
            // items move without a rebind.
            ClickThrottler.setClickListener(holder.itemView, v -> {
                if (mOnItemClick != null) {
                    mOnItemClick.click(mPropsEntity, position);
                }
            });
        }
    }


    public ChooseDiscountAdapter(Context context, List<PropTypeWrapper> mPropList, OnItemClick mOnItemClick) {
        this.mPropList = mPropList;
        this.mContext = context;
        this.mOnItemClick = mOnItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Any view type other than the header value gets the prop layout.
        if (viewType == TYPE_ITEM_HEADER) {
            v = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_item_prop_head, parent, false);
            return new PropHeadHolder(v);
        } else {
            v = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_item_my_package, parent, false);
            return new ChoosePropHolder(v);
        }
    }


    public static class PropHeadHolder extends RecyclerView.ViewHolder {

        public TextView tvPropType;  //道具类型标题
        public TextView tvPropCount; //道具数量

        public PropHeadHolder(@NonNull View itemView) {
            super(itemView);
            tvPropType = itemView.findViewById(R.id.tv_prop_type);
            tvPropCount = itemView.findViewById(R.id.tv_prop_count);
        }
    }

    //道具列表监听
    public interface OnItemClick {
        /**
         * position is the adapter position, which includes header rows.
         */
        void click(ReportPropModel.PropsEntity propsEntity, int position);
    }


    //道具item
    public static class ChoosePropHolder extends RecyclerView.ViewHolder {
        public ImageView ivHead;
        public TextView tvName;
        public TextView tvDesc;
        public ImageView ivUsing;
        public ImageView ivCostIcon;

        public ChoosePropHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvDesc = view.findViewById(R.id.tv_desc);
            ivUsing = view.findViewById(R.id.iv_using);
            ivCostIcon = view.findViewById(R.id.iv_cost_icon);
        }
    }

    //道具组合类  header + item
    public static class PropTypeWrapper {
        public String name;
        public int count;  //道具数量
        public ReportPropModel.PropsEntity mPropsEntity;
        public int type;


        /**
         * Header entry: carries name and count, with no entity.
         */
        public PropTypeWrapper(String name, int count) {
            this.name = name;
            this.count = count;
            this.type = TYPE_ITEM_HEADER;
        }

        /**
         * Prop entry: name and count keep their defaults and only the entity is shown.
         */
        public PropTypeWrapper(ReportPropModel.PropsEntity mPropsEntity) {
            this.mPropsEntity = mPropsEntity;
            this.type = TYPE_ITEM_PROP;
        }

    }
}
