/*
 * Shows NewScriptModel scripts in a RecyclerView, each row with cover, name, role count,
 * difficulty, check status, subject and creation time. The adapter keeps its own list, filled by
 * the constructor, appended by addData and replaced by updateData, the latter two redrawing every
 * row. Row taps are throttled by CommonUtil.isFastClick and forwarded as the tapped model to the
 * ScriptItemClick set through setItemListener.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewScriptModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class TestScriptListAdapter extends RecyclerView.Adapter<TestScriptListAdapter.ScriptHolder> {

    private List<NewScriptModel> mList;
    private Context mContext;
    private ScriptItemClick mItemListener; //item点击

    /**
     * Copies entries into a new list, so adding or removing items in the caller's list later does
     * not change this adapter; a null argument leaves it empty.
     */
    public TestScriptListAdapter(List<NewScriptModel> list) {
        mList = new ArrayList<>();
        if (null == list) {
            return;
        }
        mList.addAll(list);
    }

    /**
     * Appends without removing duplicates; a null list makes addAll throw.
     */
    public void addData(List<NewScriptModel> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ScriptHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Context comes from the parent when a holder is created; onBindViewHolder uses it for
        // strings, colors and image loading, which works because RecyclerView creates a holder
        // before binding it.
        mContext = viewGroup.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_script_test_list_item,
                viewGroup, false);
        ScriptHolder holder = new ScriptHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setItemListener(ScriptItemClick listener) {
        this.mItemListener = listener;
    }

    /**
     * Clears and refills the same list object instead of swapping in the argument, so the caller's
     * list stays independent.
     */
    public void updateData(List<NewScriptModel> scriptList) {
        mList.clear();
        mList.addAll(scriptList);
        notifyDataSetChanged();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(ScriptHolder holder, final int position) {
        NewScriptModel entity = mList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before the listener is checked.
                if (CommonUtil.isFastClick()) return;
                if (mItemListener != null) {

                    // The entry is read again at tap time using the position captured at bind; a
                    // null entry is not forwarded.
                    NewScriptModel entity = mList.get(position);
                    if (entity == null) return;
                    mItemListener.setOnItemClick(entity);
                }
            }
        });
        holder.tv_script_name.setText(entity.scriptName);

        // The appended query asks the image service for a copy resized to 300px wide, and a 5dp
        // value converted to pixels is passed to the rounded loader.
        String url = entity.cover + "?x-oss-process=image/resize,w_300";
        ImageLoader.loadRounded(mContext, url, holder.iv_script_icon, CommonUtil.dpToPxWithContext(mContext,5), R.drawable.ic_img_default);
        //角色个数
        holder.tv_script_role_num.setText(String.format("%d%s", entity.roleNum,
                mContext.getString(R.string.person)));
        //难度
        holder.tv_script_diffculty.setText(CommonUtil.getLevelName(mContext, entity.difficulty));
        //状态
        holder.tv_status.setText(entity.getCheckStatusString());
        // getCheckStatusColor yields a color resource id, resolved to an actual color here.
        holder.tv_status.setTextColor(mContext.getResources().getColor(entity.getCheckStatusColor()));

        // When the subject name is empty, the text view is cleared.
        if(!TextUtils.isEmpty(entity.subjectName)){//题材
            holder.tv_script_subject.setText(entity.subjectName);
        }else{
            holder.tv_script_subject.setText("");
        }

        // The status label is hidden whenever createdAt is null or empty, whatever its status
        // text; the time line below is still set, and a null createdAt is formatted as the text
        // "null".
        if(TextUtils.isEmpty(entity.createdAt)){
            holder.tv_status.setVisibility(View.GONE);
        }else{
            holder.tv_status.setVisibility(View.VISIBLE);
        }
        //创建时间
        holder.tv_create_time.setText(String.format(mContext.getString(R.string.create_time_format),entity.createdAt));
    }

    /**
     * Looks up every row view once when the holder is made, so binding needs no view searches.
     */
    public class ScriptHolder extends BaseViewHolder {

        public TextView tv_script_name;
        public ImageView iv_script_icon;
        public TextView tv_script_role_num;
        public TextView tv_script_subject;
        public TextView tv_script_diffculty;
        public TextView tv_status;
        public TextView tv_create_time;

        public ScriptHolder(View itemView) {
            super(itemView);
            iv_script_icon = (ImageView) itemView.findViewById(R.id.iv_script_icon);
            tv_script_name = (TextView) itemView.findViewById(R.id.tv_script_name);
            tv_script_name = (TextView) itemView.findViewById(R.id.tv_script_name);
            tv_script_role_num = (TextView) itemView.findViewById(R.id.tv_script_role_num);
            tv_script_subject = (TextView) itemView.findViewById(R.id.tv_script_subject);
            tv_script_role_num = (TextView) itemView.findViewById(R.id.tv_script_role_num);
            tv_script_diffculty = (TextView) itemView.findViewById(R.id.tv_script_diffculty);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
        }
    }

    /**
     * Receives the model of the tapped row.
     */
    public interface ScriptItemClick {
        void setOnItemClick(NewScriptModel scriptModel);
    }
}
