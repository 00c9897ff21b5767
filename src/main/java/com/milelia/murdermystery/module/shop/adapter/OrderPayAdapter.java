/*
 * Lists payment choices for an order. Each LocalPayData gives a name, an icon drawable resource
 * and whether it is the chosen one. The constructor and updateData copy the rows into the
 * adapter's own list. Taps are only reported as positions and nothing here changes the choose
 * flags. A caller must therefore update those flags and call updateData for the check icon to
 * move.
 */
package com.milelia.murdermystery.module.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.shop.model.LocalPayData;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class OrderPayAdapter extends RecyclerView.Adapter<OrderPayAdapter.ViewHolder> {
    private ArrayList<LocalPayData> mListData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener clickCallBack;


    public OrderPayAdapter(List<LocalPayData> list){
        // Accepts any List and copies its elements into the adapter's ArrayList.
        mListData.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }

    public void setClickCallBack(OnItemClickListener callBack) {
        clickCallBack = callBack;
    }

    public void updateData(List<LocalPayData> list) {
        this.mListData.clear();
        this.mListData.addAll(list);
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LocalPayData data = mListData.get(position);
        holder.tv_name.setText(data.nameRes);

        // setImageResource takes a drawable resource id, so drawableRes is looked up as a
        // resource, not shown as a number.
        holder.iv_icon.setImageResource(data.drawableRes);
        // The check icon is swapped between two drawables on every bind, so a recycled row never
        // shows a stale choice.
        if (data.choose) {
            holder.iv_choose.setImageResource(R.drawable.ic_choose);
        } else {
            holder.iv_choose.setImageResource(R.drawable.ic_choose_def);
        }

        // Replaced on every bind and reports the position the row was bound at. A listener must be
        // set through setClickCallBack before any row is tapped, because the callback is called
        // without a null check.
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallBack.onItemClick(position);
            }
        });


    }


    @Override
    public OrderPayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.order_pay_item, parent, false);
        ViewHolder holder = new OrderPayAdapter.ViewHolder(v);
        return holder;
    }

    /**
     * Caches the four views of order_pay_item so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public ImageView iv_choose;
        public ImageView iv_icon;
        public RelativeLayout rl_container;

        public ViewHolder(View view) {
            super(view);


            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            rl_container = (RelativeLayout) view.findViewById(R.id.rl_container);
        }

    }
}
