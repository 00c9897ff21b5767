/*
 * Shows the replies to a comment in a RecyclerView. The adapter keeps its own copy of CommentBean
 * entries, and onBindViewHolder builds the styled nickname, the reply line and the relative time
 * for each row. Author nicknames get a rounded-background tag span after them. A reply aimed at
 * another user starts with a "reply to" tag and that user's nick. Taps on the more icon and on the
 * row body go to the OnItemClickListener with the bean and its position. mContext is only assigned
 * in onCreateViewHolder, so binding relies on a holder having been created first.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewScriptCommentModel;
import com.milelia.murdermystery.module.multiroom.widgets.RadiusBackgroundSpan;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class NewReplyCommentAdapter extends RecyclerView.Adapter<NewReplyCommentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Adapter-owned copy that the constructor and updateData fill by copying, so later edits to
     * the caller's list are not seen until updateData is called again.
     */
    private List<NewScriptCommentModel.CommentBean> mList = new ArrayList<>();
    private OnItemClickListener clickListener;

    /**
     * mData must be non-null, since addAll on a null list throws.
     */
    public NewReplyCommentAdapter(List<NewScriptCommentModel.CommentBean> mData) {
        mList.addAll(mData);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void updateData(List<NewScriptCommentModel.CommentBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces one entry in place but refreshes every row; pos must be within 0 to size-1 or set
     * throws.
     */
    public void updateSingleData(NewScriptCommentModel.CommentBean data, int pos) {
        mList.set(pos, data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewScriptCommentModel.CommentBean data = mList.get(position);
        // A null or empty nick is set to "" on the bean itself, so the length-based span offsets
        // below never read a null.
        if (TextUtils.isEmpty(data.nick)) {
            data.nick = "";
        }
        String authorTag = StringUtils.getString(R.string.author);
        if (data.author) {
            SpannableStringBuilder sp = TextFormatUtils.buildStyledText(
                    new String[] {data.nick, authorTag},
                    new int[] {Color.WHITE, Color.WHITE},
                    new int[] {14, 10});
            // The tag span starts right after the nick and covers authorTag, as if the segments
            // were joined back to back. For example, nick "Amy" (3 chars) and a 2-char tag give
            // the range 3 to 5.
            sp.setSpan(new RadiusBackgroundSpan(0xFFFF574B, CommonUtil.dpToPx(2.0F)), data.nick.length(), data.nick.length() + authorTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_username.setText(sp);
        } else {
            holder.tv_username.setText(data.nick);
        }


        SpannableStringBuilder replySb;
        if (!TextUtils.isEmpty(data.replyUserNick)) {
            String replyToTag = StringUtils.getString(R.string.reply_at);
            // Five segments: the reply tag, the target nick, the author tag (an empty string when
            // the target is not an author, so it adds no length), a colon and the reply text.
            replySb = TextFormatUtils.buildStyledText(
                    new String[] {
                            replyToTag,
                            data.replyUserNick,
                            data.replyAuthor ? authorTag : "",
                            ":",
                            data.evaluation},
                    new int[] {
                            0xFF999999,
                            0xFF999999,
                            Color.WHITE,
                            0xFF999999,
                            0xFF999999},
                    new int[] {
                            14,
                            14,
                            10,
                            14,
                            14});
            // Offset trace: a 2-char replyToTag and a 4-char replyUserNick place the author tag
            // span from 6 to 6 plus authorTag length.
            if (data.replyAuthor) {
                replySb.setSpan(new RadiusBackgroundSpan(0xFFFF574B, CommonUtil.dpToPx(2.0F)), replyToTag.length() + data.replyUserNick.length(), replyToTag.length() + data.replyUserNick.length() + authorTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // With no reply target only the evaluation text is shown, without per-segment styling.
            replySb = new SpannableStringBuilder(data.evaluation);
        }
        holder.tv_content.setText(replySb);

        ImageLoader.loadAvatar(mContext, data.avatar, holder.iv_header);
        // A missing timestamp clears the field, so a recycled view does not keep the previous
        // row's time.
        if (!TextUtils.isEmpty(data.createdTime)) {
            holder.tv_time.setText(DateUtil.formatSmartTime(data.createdTime));
        } else {
            holder.tv_time.setText("");
        }
        // Listeners are set again on every bind and capture the bean and position of this bind.
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickMore(data, position);
                }
            }
        });
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemDetailClick(data, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_reply_comment_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        public ConstraintLayout ll_container;
        public ImageView iv_header, iv_more;
        public TextView tv_username, tv_time, tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_container = itemView.findViewById(R.id.ll_container);
            iv_header = itemView.findViewById(R.id.iv_header);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_more = itemView.findViewById(R.id.iv_more);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }


    /**
     * Row taps arrive as onItemDetailClick and more-icon taps as onClickMore, both with the bean
     * and the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemDetailClick(NewScriptCommentModel.CommentBean data, int pos);
        void onClickMore(NewScriptCommentModel.CommentBean data, int pos);
    }
}
