/*
 * Shows diamond packs in a RecyclerView. Each row gives the diamond count, a formatted price, a
 * product icon loaded through ImageLoader, a marker shown when fullRewardCon is true, and a
 * selection mark. The adapter holds its own copy of the rows and refills it through updateData.
 * The click listener is set once per holder in its constructor and reads getAdapterPosition at tap
 * time. mContext is set in onCreateViewHolder and read by onBindViewHolder for image loading,
 * which works because RecyclerView creates a holder before binding it.
 */
package com.milelia.murdermystery.module.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.shop.model.DiamondListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;

public class DiamondListAdapter extends RecyclerView.Adapter<DiamondListAdapter.ViewHolder> {
    private ArrayList<DiamondListModel.DataBean> mListData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener clickCallBack;

    /**
     * Each holder is its own click listener, registered once when it is created rather than on
     * every bind.
     */
    public class ViewHolder extends BaseViewHolder implements View.OnClickListener{
        public TextView tv_diamond_num;
        public TextView tv_price;
        public View view_choose_mark;
        public View  iv_first;
        public ImageView iv_diamond;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener (this);

            tv_diamond_num = (TextView) view.findViewById(R.id.tv_diamond_num);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            view_choose_mark = view.findViewById(R.id.view_choose_mark);
            iv_first = view.findViewById(R.id.iv_first);
            iv_diamond = (ImageView) view.findViewById(R.id.iv_diamond);
        }
        @Override
        public void onClick(View v) {
            if (clickCallBack != null) {
                // Read at tap time, so the position follows later inserts and removes. It can be
                // RecyclerView.NO_POSITION (-1) while the holder is being removed, and that value
                // is passed on unchanged.
                clickCallBack.onItemClick(getAdapterPosition());
            }
        }

    }

    public DiamondListAdapter(ArrayList<DiamondListModel.DataBean> list) {
        // Copies the rows into the adapter's own list, so later edits to the caller's list need
        // updateData to show.
        mListData.addAll(list);

    }

    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }

    public void setClickCallBack(OnItemClickListener callBack) {
        clickCallBack = callBack;
    }

    public void updateData(ArrayList<DiamondListModel.DataBean> list) {
        this.mListData.clear();
        this.mListData.addAll(list);
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DiamondListModel.DataBean diamondListModel = mListData.get(position);
        if(diamondListModel == null){
            return;
        }

        // Only a selGear of exactly 1 shows the mark; any other value hides it. Both branches run
        // because holders are recycled.
        if(diamondListModel.selGear==1){
            holder.view_choose_mark.setVisibility(View.VISIBLE);
        }else{
            holder.view_choose_mark.setVisibility(View.GONE);
        }

        holder.tv_diamond_num.setText(diamondListModel.diamond);
        // price goes through Long.valueOf and becomes the single format argument of the
        // format_money string resource.
        holder.tv_price.setText(StringUtils.getString(R.string.format_money, Long.valueOf(diamondListModel.price)));

        // Reset on every bind, like the selection mark, so a recycled row does not keep the
        // marker.
        holder.iv_first.setVisibility(diamondListModel.fullRewardCon? View.VISIBLE: View.GONE);
        // Uses the context captured in onCreateViewHolder; the trailing false is handed to
        // ImageLoader as is.
        ImageLoader.displayImage(mContext, diamondListModel.productIcon, holder.iv_diamond, false);





    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.diamond_list_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


}
