/*
 * Shows the user's scripts in a RecyclerView whose list mixes String entries and MyNewScriptModel
 * entries. String entries become a centered "played scripts" divider row and models become script
 * cards. getItemViewType picks the row kind from each entry's runtime type, onCreateViewHolder
 * builds either a plain TextView or the inflated card, and onBindViewHolder fills cards only. The
 * list is held by reference, so callers change it and notify the adapter themselves.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.model.MyNewScriptModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SpannableTextUtils;

import java.util.List;

public class NewMyScriptListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Positions at or after this index show the un-evaluated label for scripts not yet evaluated;
     * -1 turns the label off. It starts at 0, so every row qualifies until it is set.
     */
    private int loadMoreIndex;
    private Context mContext;
    /**
     * Shared with the caller, not copied; entries are Strings or MyNewScriptModel instances.
     */
    private List<Object> mList;
    private ScriptItemClick mItemListener;

    /**
     * View type ids. Since RecyclerView's default view type is also 0, entries of any other type
     * fall into DIVIER.
     */
    public static final int DIVIER = 0;
    public static final int ITEM = 1;

    public NewMyScriptListAdapter(List<Object> list) {
        mList = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        // The divider row is built in code with fixed text from a string resource; the String
        // entry's own value is never displayed.
        if (viewType == DIVIER) {
            TextView textView = new TextView(mContext);
            ViewGroup.LayoutParams layoutParmas = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            textView.setTextColor(0xff727986);
            textView.setTextSize(14);
            textView.setPadding(
                    CommonUtil.dpToPx(0),
                    CommonUtil.dpToPx(14),
                    0,
                    CommonUtil.dpToPx(10));
            textView.setText(R.string.this_is_played_script);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParmas);
            // A divider needs no binding, so an empty anonymous holder is enough.
            return new RecyclerView.ViewHolder(textView) {
            };

        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_my_new_script_item, parent, false);
        return new ScriptHolder(view);
    }

    public void setLoadMoreIndex(int loadMoreIndex) {
        this.loadMoreIndex = loadMoreIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == DIVIER) {
            return;
        }
        ScriptHolder scriptHolder = (ScriptHolder) holder;
        final MyNewScriptModel scriptModel = (MyNewScriptModel) mList.get(position);
        if (scriptModel == null) {
            return;
        }

        // Rapid repeat clicks are dropped by isFastClick. The listener receives the position
        // captured at bind time plus the script's id, name and model.
        scriptHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isFastClick()) return;
                if (mItemListener != null) {
                    if (scriptModel != null) {
                        long scriptId = scriptModel.scriptId;
                        String scriptName = scriptModel.scriptName;
                        mItemListener.setOnItemClick(position, scriptId, scriptName, scriptModel);
                    }
                }
            }
        });

        scriptHolder.tv_script_name.setText(scriptModel.scriptName);
        // The query suffix asks the image service for a 300 px wide resize, with 5 dp rounded
        // corners and a default placeholder.
        ImageLoader.loadRoundedImage(mContext, scriptModel.cover + "?x-oss-process=image/resize,w_300", scriptHolder.iv_script_icon, CommonUtil.dpToPxWithContext(mContext, 5),
                R.drawable.ic_img_default);

        // An owned script with condition 2 or 4 gets the bought tag. Conditions 0, 1 and 3 get the
        // free tag, and an unowned 2 or 4 gets its own price tag. Any other value sets no image
        // here.
        if (scriptModel.scriptHave && (scriptModel.getCondition == 2 || scriptModel.getCondition == 4)) {
            scriptHolder.iv_tag.setImageResource(R.drawable.ic_already_buy);
        } else if (scriptModel.getCondition == 0 || scriptModel.getCondition == 1 || scriptModel.getCondition == 3) {
            scriptHolder.iv_tag.setImageResource(R.drawable.ic_free_tag);
        } else if (scriptModel.getCondition == 2) {
            scriptHolder.iv_tag.setImageResource(R.drawable.ic_m_tag);
        } else if (scriptModel.getCondition == 4) {
            scriptHolder.iv_tag.setImageResource(R.drawable.ic_zuan_tag);
        }

        scriptHolder.tv_script_role_num.setText(String.format("%d%s", scriptModel.roleNum, mContext.getString(R.string.person)));
        scriptHolder.tv_script_diffculty.setText(CommonUtil.getLevelName(mContext, scriptModel.difficulty));
        // rate is on a ten-point scale and the bar shows half of it, e.g. a rate of 7 gives 3.5
        // stars.
        float evaluateStar = scriptModel.rate / 2.0F;
        scriptHolder.my_rating_bar.setRating(evaluateStar);
        scriptHolder.tv_score.setText(SpannableTextUtils.buildWinRateText(String.valueOf(scriptModel.rate)));
        scriptHolder.stroke.setVisibility(scriptModel.shareType() ? View.VISIBLE : View.GONE);
        scriptHolder.tv_huo.setText(String.format("%d", scriptModel.hotScore));
        if (!TextUtils.isEmpty(scriptModel.subjectName)) {
            scriptHolder.tv_script_subject.setText(scriptModel.subjectName);
        } else {
            scriptHolder.tv_script_subject.setText("");
        }
        // validDay is handled as hours. For example, 50 gives 50 / 24 = 2 days. 20 gives day 0, so
        // the hours text shows 20 % 24 = 20. Zero or negative values hide the label.
        int outTime = scriptModel.validDay;

        if (outTime <= -1) {
            scriptHolder.tv_out.setVisibility(View.GONE);
        } else {
            if (outTime > 0) {
                scriptHolder.tv_out.setVisibility(View.VISIBLE);
                int day = outTime / 24;
                String outTimeText;
                outTimeText = StringUtils.getString(R.string.property_time, day);
                if (day <= 0) { //小于1天显示小时
                    int hour = outTime % 24;
                    outTimeText = StringUtils.getString(R.string.property_hours_time, hour);
                }
                scriptHolder.tv_out.setText(outTimeText);
            } else {
                scriptHolder.tv_out.setVisibility(View.GONE);
            }
        }

        // The label shows only for unevaluated scripts at or past loadMoreIndex, and never while
        // the index is -1.
        if (!scriptModel.evaluated && loadMoreIndex <= position && loadMoreIndex != -1) {
            scriptHolder.tv_un_evaluate.setVisibility(View.VISIBLE);
        } else {
            scriptHolder.tv_un_evaluate.setVisibility(View.GONE);
        }

        if (scriptModel.playerCreator) {
            scriptHolder.ivPlayerCreator.setVisibility(View.VISIBLE);
        } else {
            scriptHolder.ivPlayerCreator.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.get(position) instanceof String) {
            return DIVIER;
        } else if (mList.get(position) instanceof MyNewScriptModel) {
            return ITEM;
        }
        // A null entry or any other type reaches this fallback, which returns 0 and is treated as
        // a divider.
        return super.getItemViewType(position);
    }

    /**
     * Card holder whose views are looked up once. tv_script_name and tv_script_role_num are
     * assigned twice with the same ids.
     */
    public class ScriptHolder extends BaseViewHolder {

        public TextView tv_out;
        public ImageView iv_script_icon;
        public TextView tv_script_name;
        public ImageView iv_tag;
        public TextView tv_script_role_num;
        public TextView tv_script_diffculty;
        public TextView tv_score;
        public TextView tv_huo;
        public TextView tv_un_evaluate;
        public TextView tv_script_subject;
        private RatingBar my_rating_bar;
        private View stroke;
        private View ivPlayerCreator;

        public ScriptHolder(View itemView) {
            super(itemView);
            tv_out = itemView.findViewById(R.id.tv_out);
            iv_script_icon = itemView.findViewById(R.id.iv_script_icon);
            tv_script_name = itemView.findViewById(R.id.tv_script_name);
            iv_tag = itemView.findViewById(R.id.iv_tag);
            tv_script_name = itemView.findViewById(R.id.tv_script_name);
            tv_script_role_num = itemView.findViewById(R.id.tv_script_role_num);
            tv_script_subject = itemView.findViewById(R.id.tv_script_subject);
            tv_script_role_num = itemView.findViewById(R.id.tv_script_role_num);
            tv_script_diffculty = itemView.findViewById(R.id.tv_script_diffculty);
            tv_huo = itemView.findViewById(R.id.tv_huo);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_un_evaluate = itemView.findViewById(R.id.tv_un_evaluate);
            my_rating_bar = itemView.findViewById(R.id.my_rating_bar);
            stroke = itemView.findViewById(R.id.script_stroke);
            ivPlayerCreator = itemView.findViewById(R.id.ivPlayerCreator);
        }
    }

    public interface ScriptItemClick {
        void setOnItemClick(int position, long ScriptId, String scriptName, MyNewScriptModel model);
    }

    public void setItemListener(ScriptItemClick mItemListener) {
        this.mItemListener = mItemListener;
    }


}
