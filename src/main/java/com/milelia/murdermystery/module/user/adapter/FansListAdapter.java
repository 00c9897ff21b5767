/*
 * Lists fans as rows with a rounded avatar and a nickname, and reports clicks through its own
 * OnItemClickListener interface. Each holder sets its click handler once, when it is created, and
 * reports getAdapterPosition. The reported index is therefore the row's current place rather than
 * its place at bind time. The constructor and updateData copy entries into the adapter's own list.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.user.model.FansListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 */
public class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.ScriptHolder> {
    /**
     * Own copy of the entries, replaced as a whole by updateData.
     */
    private List<FansListModel.DataBeanX.DataBean> dataList = new ArrayList<>();
    private Context context;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }

    public FansListAdapter(List<FansListModel.DataBeanX.DataBean> datas) {
        this.dataList.addAll(datas);

    }

    @Override
    public void onBindViewHolder(ScriptHolder holder, final int position) {
        FansListModel.DataBeanX.DataBean result = dataList.get(position);
        // Avatar corners are rounded by 5 dp converted to pixels.
        ImageLoader.loadRoundedImage(context, result.avatar, holder.icon,CommonUtil.dpToPx(5.0F));
        holder.nameText.setText(result.nickname);

    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        } else {
            return dataList.size();
        }
    }


    @Override
    public ScriptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which runs only after a holder has been created.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.fans_list_adapter_item, parent, false);
        return new ScriptHolder(v);
    }

    public class ScriptHolder extends BaseViewHolder {
        private ImageView icon;
        private TextView nameText;


        public ScriptHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.iv_icon);
            nameText = (TextView) v.findViewById(R.id.tv_name);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has
                    // no settled place, such as just after notifyDataSetChanged.
                    itemClickListener.setOnItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Clears the owned list, copies the new entries and rebinds every row.
     */
    public void updateData(List<FansListModel.DataBeanX.DataBean> mDatas) {
        dataList.clear();
        dataList.addAll(mDatas);
        notifyDataSetChanged();
    }


}
