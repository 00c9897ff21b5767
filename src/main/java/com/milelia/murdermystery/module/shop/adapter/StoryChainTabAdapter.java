/*
 * Shows numbered tabs for the parts of a story chain: the first tab carries a "current" label and
 * the rest count down. Unlike the other lists, it keeps the caller's list itself rather than a
 * copy. Binding writes each tab's part number back into the caller's beans. Taps report
 * getAdapterPosition at tap time, as in the diamond list.
 */
package com.milelia.murdermystery.module.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.circle.model.StoryThemeDetailModel;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;

public class StoryChainTabAdapter extends RecyclerView.Adapter<StoryChainTabAdapter.ViewHolder> {
    /**
     * Holds the same list reference the caller passed in. It may be null, in which case
     * getItemCount reports zero.
     */
    private ArrayList<StoryThemeDetailModel.DataBean.PartsBean> mListData;
    private Context mContext;
    private OnItemClickListener clickCallBack;

    public class ViewHolder extends BaseViewHolder implements View.OnClickListener{
        public TextView tv_tab_name;
        public View view_choose_line;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener (this);

            tv_tab_name = (TextView) view.findViewById(R.id.tv_tab_name);
            view_choose_line = view.findViewById(R.id.view_choose_line);
        }
        @Override
        public void onClick(View v) {
            if (clickCallBack != null) {
                clickCallBack.onItemClick(getAdapterPosition());
            }
        }

    }

    public StoryChainTabAdapter(ArrayList<StoryThemeDetailModel.DataBean.PartsBean> datas) {
        this.mListData = datas;
    }

    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }

    public void setClickCallBack(OnItemClickListener callBack) {
        clickCallBack = callBack;
    }

    public void updateData(ArrayList<StoryThemeDetailModel.DataBean.PartsBean> list) {
        // Swaps in the new reference and redraws every tab; the old list is no longer read.
        this.mListData = list;
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // isClickTab drives the underline. Both branches set visibility because holders are
        // recycled.
        if(mListData.get(position).isClickTab){
            holder.view_choose_line.setVisibility(View.VISIBLE);
        }else{
            holder.view_choose_line.setVisibility(View.GONE);
        }
        // Labels count down from size+1. With 3 parts, position 0 shows the current label with 4,
        // position 1 shows "P3" and position 2 shows "P2". The smallest label is therefore P2.
        if(position==0){
            holder.tv_tab_name.setText(StringUtils.getString(R.string.fromat_current,mListData.size()+1));

        }else{
            holder.tv_tab_name.setText("P"+String.valueOf(mListData.size()+1 - position));

        }
        // Stores the same number in the bean, so currentPart is set only on tabs that have been
        // bound at least once.
        mListData.get(position).currentPart = mListData.size()+1 - position;





    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is used here only to inflate the tab layout.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.story_chain_tab_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


}
