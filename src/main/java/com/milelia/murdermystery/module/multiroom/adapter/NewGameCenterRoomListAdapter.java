/*
 * Shows a list of joinable game rooms in a RecyclerView, one card per room bean, and reports taps
 * back through GameCenterRoomItemListener with the tapped position. The adapter keeps its own
 * list, filled by the constructor and replaced by updateData. The list itself is copied, while the
 * room beans inside it are shared with the caller. onCreateViewHolder inflates the card and caches
 * the Context that onBindViewHolder later uses for strings, image loading and dp conversion, so
 * binding relies on a holder having been created first. Most bind steps set both the shown and the
 * hidden state of a view, so a recycled card does not keep the previous room's badges or text.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.syritec.common.utils.CommonUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.model.AgeLimitModel;
import com.milelia.murdermystery.module.multiroom.model.NewGameCenterRoomModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.AgeLimitManager;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SpannableTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose item views are ScriptHolder cards; the click listener is optional and
 * can be set at any time before a tap.
 */
public class NewGameCenterRoomListAdapter extends RecyclerView.Adapter<NewGameCenterRoomListAdapter.ScriptHolder> {
    private Context mContext;
    /**
     * Owned backing list that is only cleared and refilled, never reassigned, so the null check in
     * getItemCount does not trigger.
     */
    private List<NewGameCenterRoomModel.DataBean.ListBean> mList = new ArrayList<>();
    private GameCenterRoomItemListener mItemListener;

    /**
     * Copies the given elements, so later changes to the caller's list are not seen until
     * updateData is called.
     */
    public NewGameCenterRoomListAdapter(List<NewGameCenterRoomModel.DataBean.ListBean> list) {
        this.mList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setListener(GameCenterRoomItemListener listener) {
        this.mItemListener = listener;
    }

    /**
     * Replaces every row and redraws the whole list; no per-item diff is made.
     */
    public void updateData(List<NewGameCenterRoomModel.DataBean.ListBean> list) {
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ScriptHolder holder, final int position) {
        // The handler captures the bound position and calls itemClick only when a listener is set
        // and the row at that position is non-null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    NewGameCenterRoomModel.DataBean.ListBean list
                            = mList.get(position);
                    if (list != null) {
                        mItemListener.itemClick(position);
                    }
                }
            }
        });

        final NewGameCenterRoomModel.DataBean.ListBean bean = mList.get(position);
        holder.tv_script_name.setText(bean.scriptName);
        holder.pwdTag.setVisibility(bean.hasPassword ? View.VISIBLE : View.GONE);
        // Appends an image-processing query asking for a 300-pixel-wide resize to the cover URL,
        // rounds the corners with a 5dp radius converted for the screen density, and falls back to
        // the default drawable.
        ImageLoader.loadRoundImage(mContext, bean.scriptCover
                + "?x-oss-process=image/resize,w_300", holder.iv_script_icon, CommonUtil.dp2px(mContext, 5f), R.drawable.ic_img_default);

        // Tag icon choice: an owned script shows the bought icon only when getCondition is 2 or 4.
        // Otherwise 0, 1 and 3 share the free icon, while 2 and 4 each get their own icon. Any
        // other value leaves iv_tag as it was.
        if (bean.scriptHave && (bean.getCondition == 2 || bean.getCondition == 4)) {
            holder.iv_tag.setImageResource(R.drawable.ic_already_buy);
        } else {
            if (bean.getCondition == 0 || bean.getCondition == 1 || bean.getCondition == 3) {
                holder.iv_tag.setImageResource(R.drawable.ic_free_tag);
            } else if (bean.getCondition == 2) {
                holder.iv_tag.setImageResource(R.drawable.ic_m_tag);
            } else if (bean.getCondition == 4) {
                holder.iv_tag.setImageResource(R.drawable.ic_zuan_tag);
            }
        }


        holder.tv_script_role_num.setText(bean.roleNum + mContext.getString(R.string.person));
        holder.tv_script_diffculty.setText(CommonUtil.getDifficultyText(mContext, bean.difficulty));
        // rate is a numeric string that is halved for the bar, e.g. "8.6" gives 4.3 stars; the
        // same string also feeds the score text below.
        holder.myRatingBar.setRating(Float.parseFloat(bean.rate) / 2);

        final SpannableStringBuilder spannableString = SpannableTextUtils.buildWinRateText(bean.rate);
        holder.tv_score.setText(spannableString);
        holder.tv_huo.setText(bean.hotScore);


        // An empty or null subject clears the text, so a recycled card does not show the previous
        // room's subject.
        if (!TextUtils.isEmpty(bean.subjectName)) {
            holder.tv_script_subject.setText(bean.subjectName);
        } else {
            holder.tv_script_subject.setText("");
        }

        if (!bean.noTimeLimit) {
            holder.tv_limit_time.setText(mContext.getString(R.string.time_limit));
        } else {
            holder.tv_limit_time.setText(mContext.getString(R.string.no_time_limit));
        }

        holder.tv_room_number.setText(String.valueOf(bean.roomNo));
        // Occupancy is memberNum over roleNum, e.g. 3 members in a 6-role script reads "3/6".
        holder.tv_room_member.setText(bean.memberNum + "/" + bean.roleNum);
        holder.tv_room_name.setText(bean.roomName);

        if (bean.randomRole) {
            holder.tv_bool_random_role.setText(mContext.getString(R.string.role_random));
        } else {
            holder.tv_bool_random_role.setText(mContext.getString(R.string.choose_role_yourself));
        }
        // shareType() drives both the card border and the share badge, so the two always agree.
        holder.stroke_view.setBackgroundResource(bean.shareType() ? R.drawable.ic_game_share_script_stroke : R.drawable.ic_script_common_stroke);
        holder.iv_share_room_tag.setVisibility(bean.shareType() ? View.VISIBLE : View.GONE);

        // Builds the optional extra line from up to two coloured parts: the played notice when
        // played is 1, and the credit-score requirement when creditScore is non-zero.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (bean.played == 1) {
            spannableStringBuilder.append(CommonUtils.makeSpannable(StringUtils.getString(R.string.played_cannot_play),
                    new ForegroundColorSpan(Color.parseColor("#ffbe46")))
            );
        }
        if (bean.creditScore != 0) {
            // The space separator is added only when the played notice is already present, so a
            // lone credit part has no leading space.
            if (spannableStringBuilder.length() != 0) {
                spannableStringBuilder.append(" ");
            }
            spannableStringBuilder.append(CommonUtils.makeSpannable(StringUtils.getString(R.string.format_credit_score, bean.creditScore),
                    new ForegroundColorSpan(Color.parseColor("#90e31b")))
            );
        }
        // With neither part present the view is hidden and cleared; otherwise the spans are shown
        // as built.
        if (TextUtils.isEmpty(spannableStringBuilder.toString())) {
            holder.tvAdvanceDesc.setVisibility(View.GONE);
            holder.tvAdvanceDesc.setText("");
        } else {
            holder.tvAdvanceDesc.setVisibility(View.VISIBLE);
            holder.tvAdvanceDesc.setText(spannableStringBuilder);
        }
        // The age badge is loaded and shown only when the manager returns a model for minAgeLimit;
        // a null model hides the view without starting a load.
        AgeLimitModel ageLimitModel = AgeLimitManager.INSTANCE.getAgeLimitModel(bean.minAgeLimit);
        if (ageLimitModel != null) {
            Glide.with(holder.rivAgeLimit).load(ageLimitModel.getMinIcon()).into(holder.rivAgeLimit);
        }
        holder.rivAgeLimit.setVisibility(ageLimitModel != null ? View.VISIBLE : View.GONE);

        if (bean.playerCreator) {
            holder.ivPlayerCreator.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlayerCreator.setVisibility(View.GONE);
        }
    }

    @Override
    public ScriptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Caches the parent's Context, which every later bind reads through mContext.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_game_center_room_item_new, parent, false);
        return new ScriptHolder(view);
    }

    /**
     * Holder that looks up each card view once at creation, so binding can set the views without
     * repeated searches.
     */
    public class ScriptHolder extends BaseViewHolder {
        public ImageView iv_script_icon;
        public ImageView iv_tag;
        public TextView tv_script_name;
        public TextView tv_script_role_num;
        public TextView tv_script_diffculty;
        public TextView tv_score;
        public TextView tv_huo;
        public TextView tv_script_subject;
        private TextView tv_room_number;
        private TextView tv_room_member;
        private TextView tv_limit_time;
        private TextView tv_score_def;
        private TextView tv_room_name;
        private TextView tv_bool_random_role;
        private View pwdTag;
        private RatingBar myRatingBar;
        private View stroke_view;
        private View iv_share_room_tag;
        private TextView tvAdvanceDesc;
        private ImageView rivAgeLimit;
        private ImageView ivPlayerCreator;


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

            tv_room_number = itemView.findViewById(R.id.tv_room_number);
            tv_room_member = itemView.findViewById(R.id.tv_room_member);
            tv_limit_time = itemView.findViewById(R.id.tv_limit_time);
            tv_score_def = itemView.findViewById(R.id.tv_score_def);
            tv_room_name = itemView.findViewById(R.id.tv_room_name);
            tv_bool_random_role = itemView.findViewById(R.id.tv_bool_random_role);
            pwdTag = itemView.findViewById(R.id.iv_pwd_tag);
            myRatingBar = itemView.findViewById(R.id.my_rating_bar);

            stroke_view = itemView.findViewById(R.id.script_stroke);
            iv_share_room_tag = itemView.findViewById(R.id.iv_share_room_tag);
            tvAdvanceDesc = itemView.findViewById(R.id.tvAdvanceDesc);
            rivAgeLimit = itemView.findViewById(R.id.rivAgeLimit);
            ivPlayerCreator = itemView.findViewById(R.id.ivPlayerCreator);
        }
    }

    /**
     * Callback that receives the adapter position of a tapped room card.
     */
    public interface GameCenterRoomItemListener {
        public void itemClick(int postion);
    }
}
