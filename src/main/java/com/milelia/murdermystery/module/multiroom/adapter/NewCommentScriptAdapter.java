/*
 * Shows script comments as rows, each with nickname, avatar, relative time, a star rating derived
 * from the score, a featured badge, content, like and reply counts and the current user's like
 * state. Taps are not handled here: each one goes to an OnItemClickListener with the row's bean
 * and position. The adapter never edits its data on a tap, so callers push changes back through
 * updateData or updateSingleData. The constructor flags gate behaviour: isAllComment shows the
 * bottom section and enables taps on the content, and author also enables taps on the whole row.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewScriptCommentModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.view.MyRatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NewCommentScriptAdapter extends RecyclerView.Adapter<NewCommentScriptAdapter.ViewHolder> {

    /**
     * The adapter owns this list. The constructor and updateData copy items in, so later changes
     * to the caller's list only show after updateData is called again.
     */
    private List<NewScriptCommentModel.CommentBean> mList = new ArrayList<>();
    private boolean author = false;
    private boolean isAllComment = false;

    private Context mContext;
    private OnItemClickListener clickListener;

    /**
     * datas must be non-null, because ArrayList.addAll throws NullPointerException on a null
     * collection.
     */
    public NewCommentScriptAdapter(List<NewScriptCommentModel.CommentBean> datas, boolean allComment, boolean author) {
        mList.addAll(datas);
        isAllComment = allComment;
        this.author = author;
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured when a holder is inflated and is later used by onBindViewHolder
        // for image loading. RecyclerView always creates a holder before binding one.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_ne_comment_script_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the whole contents and rebinds every row. An empty list clears the display.
     */
    public void updateData(List<NewScriptCommentModel.CommentBean> datas) {
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1, or List.set throws IndexOutOfBoundsException. Only that one
     * row is rebound, for example after a like is toggled.
     */
    public void updateSingleData(NewScriptCommentModel.CommentBean commentBean, int position) {
        mList.set(position, commentBean);
        notifyItemChanged(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewScriptCommentModel.CommentBean commentBean = mList.get(position);
        //评论用户昵称
        holder.tv_username.setText(commentBean.nick);
        //评论用户头像
        ImageLoader.load(mContext, commentBean.avatar, holder.iv_header);
        //评论时间
        if (!TextUtils.isEmpty(commentBean.createdTime)) {
            holder.tv_time.setText(DateUtil.formatSmartTime(commentBean.createdTime));
        } else {
            holder.tv_time.setText("");
        }
        //bigdecimal保留一位小数
        holder.my_rating_bar.setIsIndicator(false);
        // The score is halved to fit the star scale, e.g. a score of 7 gives 3.5 stars. The score is a
        // float, so the half stays.
        BigDecimal valueB = new BigDecimal(commentBean.scriptScore / 2);
        // The value goes to text and back so it keeps one decimal place. With HALF_UP, a halfway
        // second digit rounds away from zero before the string is parsed into the float the star
        // bar takes.
        String value = valueB.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        holder.my_rating_bar.setStarRating(Float.parseFloat(value));
        //精选
        if (commentBean.selected) {
            holder.iv_jingxuan.setVisibility(View.VISIBLE);
        } else {
            holder.iv_jingxuan.setVisibility(View.GONE);
        }
        //评论内容
        updateContent(holder, commentBean);
        //点赞
        long likes = commentBean.likes;
        if (likes == 0) {
            // INVISIBLE, not GONE, keeps the count's space, so the row layout does not shift when
            // a count becomes zero.
            holder.tv_zan_num.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_zan_num.setText(likes + "");
            holder.tv_zan_num.setVisibility(View.VISIBLE);
        }
        //回复
        long comment_num = commentBean.replyNum;
        if (comment_num == 0) {
            holder.tv_comment_num.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_comment_num.setText(comment_num + "");
            holder.tv_comment_num.setVisibility(View.VISIBLE);
        }
        //点赞 当前用户点了赞，则显示已赞图标
        if (commentBean.liked) {
            holder.iv_zan.setImageResource(R.drawable.ic_new_liked);
        } else {
            holder.iv_zan.setImageResource(R.drawable.ic_new_like);
        }
        //下部 查看全部 使用
        holder.ll_comment.setVisibility(isAllComment ? View.VISIBLE : View.GONE);

        // Listeners are rebuilt on every bind and capture this bean and the position as it was at
        // bind time.
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClickMore(commentBean, position);
                }
            }
        });
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClickZan(commentBean, position);
                }
            }
        });
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the row open details only in the full-comment list or when the author
                // flag is set. Otherwise they are ignored.
                if (!isAllComment && !author) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onItemDetailClick(commentBean, position);
                }
            }
        });
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text has its own listener, so a tap on it does not reach the row. With only
                // the author flag set, tapping the text opens nothing.
                if (!isAllComment) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onItemDetailClick(commentBean, position);
                }
            }
        });

        // The avatar and the nickname both report the same user click.
        holder.iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemUserClick(commentBean, position);
                }
            }
        });

        holder.tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemUserClick(commentBean, position);
                }
            }
        });
    }

    /**
     * An empty or null evaluation clears the text, so a recycled row never shows the previous
     * comment.
     */
    private void updateContent(ViewHolder holder, NewScriptCommentModel.CommentBean commentBean) {

        if(!TextUtils.isEmpty(commentBean.evaluation)) {
            holder.tv_content.setText(commentBean.evaluation);
        } else {
            holder.tv_content.setText("");
        }

    }

    /**
     * Views are looked up once per inflation. Every id used must exist in the item layout.
     */
    public class ViewHolder extends BaseViewHolder {

        public ConstraintLayout ll_container;
        public ImageView iv_header;
        public TextView tv_username;
        public TextView tv_time;
        public MyRatingBar my_rating_bar;
        public TextView tv_comment_num;
        public ImageView iv_more;
        public TextView tv_content;
        public TextView tv_zan_num;
        public LinearLayout ll_comment;
        public LinearLayout ll_zan;
        public ImageView iv_zan;
        public ImageView iv_jingxuan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_container = (ConstraintLayout) itemView.findViewById(R.id.ll_container);
            iv_header = itemView.findViewById(R.id.iv_header);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_time = itemView.findViewById(R.id.tv_time);
            my_rating_bar = itemView.findViewById(R.id.my_rating_bar);

            // The reply count lives under the tv_comment id, and the like count below it lives
            // under tv_zan.
            tv_comment_num = itemView.findViewById(R.id.tv_comment);
            iv_more = itemView.findViewById(R.id.iv_more);
            tv_content = itemView.findViewById(R.id.tv_content);

            tv_zan_num = itemView.findViewById(R.id.tv_zan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            ll_zan = itemView.findViewById(R.id.ll_zan);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            iv_jingxuan = itemView.findViewById(R.id.iv_jingxuan);
        }
    }


    /**
     * Each callback receives the bean and the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemDetailClick(NewScriptCommentModel.CommentBean bean, int position);

        void onItemUserClick(NewScriptCommentModel.CommentBean bean, int position);

        void onClickMore(NewScriptCommentModel.CommentBean bean, int position);

        void onClickZan(NewScriptCommentModel.CommentBean bean, int position);
    }
}
