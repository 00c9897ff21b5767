/*
 * Shows coin packages in a RecyclerView, each row giving the coin amount with any bonus, its
 * diamond price and a selection mark. The adapter keeps its own copy of the rows. The constructor
 * and updateData copy the given list into mListData, so later changes to the caller's list are not
 * seen until updateData runs again. onCreateViewHolder inflates a row and records the parent's
 * context. onBindViewHolder fills the row from the DataBean at that position and passes row taps
 * to the registered OnItemClickListener as a position.
 */
package com.milelia.murdermystery.module.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.shop.model.GiftCoinConfigModel;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;

public class CoinConfigListAdapter extends RecyclerView.Adapter<CoinConfigListAdapter.ViewHolder> {
    /**
     * Only ever cleared and refilled, never reassigned, so getItemCount always sees a list here.
     */
    private ArrayList<GiftCoinConfigModel.DataBean> mListData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener clickCallBack;

    public class ViewHolder extends BaseViewHolder {
        public TextView tv_coin_num;
        public TextView tv_diamond_price;
        public View view_choose_mark;
        public RelativeLayout rl_layout;

        public ViewHolder(View view) {
            super(view);


            tv_coin_num = (TextView) view.findViewById(R.id.tv_coin_num);
            tv_diamond_price = (TextView) view.findViewById(R.id.tv_diamond_price);
            view_choose_mark = view.findViewById(R.id.view_choose_mark);
            rl_layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        }

    }

    public CoinConfigListAdapter(ArrayList<GiftCoinConfigModel.DataBean> list) {
        // Copies the rows instead of keeping the caller's list; ArrayList.addAll throws
        // NullPointerException if list is null.
        mListData.addAll(list);

    }

    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }

    public void setClickCallBack(OnItemClickListener callBack) {
        clickCallBack = callBack;
    }

    /**
     * Replaces every row with a copy of list and redraws them all. Selection marks are read from
     * the beans, so a changed isChooseItem only shows after this or another notify call.
     */
    public void updateData(ArrayList<GiftCoinConfigModel.DataBean> list) {
        this.mListData.clear();
        this.mListData.addAll(list);
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GiftCoinConfigModel.DataBean coinListModel = mListData.get(position);
        // A null entry returns early and leaves the recycled row showing whatever it was last
        // bound to.
        if(coinListModel == null){
            return;
        }

        // Both branches set visibility because holders are reused; without the GONE branch a
        // recycled row could keep another row's mark.
        if(coinListModel.isChooseItem){
            holder.view_choose_mark.setVisibility(View.VISIBLE);
        }else{
            holder.view_choose_mark.setVisibility(View.GONE);
        }

        // With a bonus, both amounts are joined: coin_num 100 and bonus_coin_num 20 show "100+20".
        // With no bonus, only "100" is shown.
        if(coinListModel.bonus_coin_num!=0){
            holder.tv_coin_num.setText(coinListModel.coin_num+"+"+coinListModel.bonus_coin_num);
        }else {
            holder.tv_coin_num.setText(String.valueOf(coinListModel.coin_num));
        }
        holder.tv_diamond_price.setText(coinListModel.diamond_num);

        // A new listener is attached on every bind and reports the position captured at bind time.
        // Taps are ignored while no callback is set.
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickCallBack != null){
                    clickCallBack.onItemClick(position);
                }
            }
        });



    }


    @Override
    public CoinConfigListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The only place the context is set, taken from the parent when a row is first created.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.coin_config_list_adapter_item, parent, false);
        ViewHolder holder = new CoinConfigListAdapter.ViewHolder(v);
        return holder;
    }


}
