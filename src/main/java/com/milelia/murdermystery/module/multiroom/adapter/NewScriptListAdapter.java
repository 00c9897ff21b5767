/*
 * Lists scripts from NewScriptModel entries. Each row shows the cover, name, player count,
 * difficulty, score text and rating stars. It also shows the subject, a tag picked from
 * getCondition and scriptHave, an optional validity label and a player-creator badge. updateData
 * replaces the rows and addData appends to them, while getData hands out the live backing list.
 * Taps are debounced through CommonUtil.isFastClick and passed by position to the ScriptItemClick
 * listener.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewScriptModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SpannableTextUtils;

import java.util.ArrayList;
import java.util.List;

public class NewScriptListAdapter extends RecyclerView.Adapter<NewScriptListAdapter.ScriptHolder> {
    private Context mContext;
    private List<NewScriptModel> mList = new ArrayList<>();
    private ScriptItemClick mItemListener;

    /**
     * A null list leaves the adapter empty instead of throwing.
     */
    public NewScriptListAdapter(List<NewScriptModel> list) {
        if (list == null) return;
        mList.addAll(list);
    }

    /**
     * Appends after the existing rows; list must be non-null.
     */
    public void addData(List<NewScriptModel> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so edits made through it change the shown rows without any
     * notify call.
     */
    public List<NewScriptModel> getData() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setItemListener(ScriptItemClick listener) {
        this.mItemListener = listener;
    }

    public void updateData(List<NewScriptModel> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ScriptHolder holder, int position) {
        // The click reads mList at the position captured here. The callback is skipped when that
        // entry is null or the click falls inside the fast-click window.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    if (mItemListener != null) {
                        NewScriptModel item = mList.get(position);
                        if (item != null) {
                            mItemListener.setOnItemClick(position);
                        }
                    }
                }
            }
        });

        NewScriptModel data = mList.get(position);
        holder.tv_script_name.setText(data.scriptName);
        // The cover URL gets a query string asking for a width-300 resize. Corners are rounded by
        // 5dp converted with this context, and ic_img_default is the placeholder.
        ImageLoader.loadRoundedImageWithPlaceholder(mContext, data.cover + "?x-oss-process=image/resize,w_300", holder.iv_script_icon, CommonUtil.dpToPxWithContext(mContext, 5.0F), R.drawable.ic_img_default);
        // Ownership only matters for codes 2 and 4: an owned script shows ic_already_buy, while an
        // unowned code 2 shows ic_m_tag and an unowned code 4 shows ic_zuan_tag. Codes 0, 1 and 3
        // always show ic_free_tag. Any other code leaves iv_tag untouched, so a recycled view
        // keeps its old image.
        if (data.scriptHave && (data.getCondition == 2 || data.getCondition == 4)) {
            holder.iv_tag.setImageResource(R.drawable.ic_already_buy);
        } else if (data.getCondition == 0 || data.getCondition == 1 || data.getCondition == 3) {
            holder.iv_tag.setImageResource(R.drawable.ic_free_tag);
        } else if (data.getCondition == 2) {
            holder.iv_tag.setImageResource(R.drawable.ic_m_tag);
        } else if (data.getCondition == 4) {
            holder.iv_tag.setImageResource(R.drawable.ic_zuan_tag);
        }
        // The count is joined with the localised person string, e.g. roleNum 6 gives "6" followed
        // by that string.
        holder.tv_script_role_num.setText(mList.get(position).roleNum + mContext.getString(R.string.person));
        holder.tv_script_diffculty.setText(CommonUtil.getLevelName(mContext, mList.get(position).difficulty));

        SpannableStringBuilder num = SpannableTextUtils.buildScoreText(data.rate);
        holder.tv_score.setText(num);

        holder.tv_huo.setText(StringUtils.getString(R.string.format_user_score, data.scoreNum));
        holder.my_rating_bar.setRating(data.getRateStart());
        // The subject is written when non-empty, otherwise the text view is cleared.
        if (!TextUtils.isEmpty(data.subjectName)) {
            holder.tv_script_subject.setText(data.subjectName);
        } else {
            holder.tv_script_subject.setText("");
        }
        // validDay is handled as hours: 24 or more shows whole days, 1 to 23 shows hours, and zero
        // or less hides the label. For example, 50 gives 50/24 = 2 days, and 5 gives 0 days, so
        // the hours string with 5 % 24 = 5 is used.
        if(data.validDay <= -1){
            holder.tv_out.setVisibility(View.GONE);
        }else if(data.validDay > 0){
            holder.tv_out.setVisibility(View.VISIBLE);
            int validDayDivide = data.validDay/24;
            String validDayStr = StringUtils.getString(R.string.property_time, validDayDivide);
            if (validDayDivide <= 0) {
                validDayStr = StringUtils.getString(R.string.property_hours_time, data.validDay%24);
            }
            holder.tv_out.setText(validDayStr);
        }else{
            holder.tv_out.setVisibility(View.GONE);
        }

        // The badge is set both ways so a recycled row does not keep the previous script's badge.
        if (data.playerCreator) {
            holder.ivPlayerCreator.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlayerCreator.setVisibility(View.GONE);
        }
    }

    @Override
    public ScriptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_script_respository_list_item, parent, false);
        return new ScriptHolder(view);
    }

    public class ScriptHolder extends BaseViewHolder {

        public ImageView iv_script_icon;
        public ImageView iv_tag;
        public TextView tv_script_name;
        public TextView tv_script_role_num, tv_script_subject;
        public TextView tv_script_diffculty, tv_huo, tv_score, tv_out;
        public RatingBar my_rating_bar;
        public ImageView ivPlayerCreator;

        public ScriptHolder(View itemView) {
            super(itemView);
            iv_script_icon = itemView.findViewById(R.id.iv_script_icon);
            iv_tag = itemView.findViewById(R.id.iv_tag);
            tv_script_name = itemView.findViewById(R.id.tv_script_name);
            iv_tag = itemView.findViewById(R.id.iv_tag);
            tv_script_name = itemView.findViewById(R.id.tv_script_name);
            tv_script_role_num = itemView.findViewById(R.id.tv_script_role_num);
            tv_script_subject = itemView.findViewById(R.id.tv_script_subject);

            tv_script_role_num = itemView.findViewById(R.id.tv_script_role_num);
            tv_script_diffculty = itemView.findViewById(R.id.tv_script_diffculty);
            tv_huo = itemView.findViewById(R.id.tv_huo);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_out = itemView.findViewById(R.id.tv_out);
            my_rating_bar = itemView.findViewById(R.id.my_rating_bar);
            ivPlayerCreator = itemView.findViewById(R.id.ivPlayerCreator);
        }
    }

    public interface ScriptItemClick {
        void setOnItemClick(int pos);
    }
}
