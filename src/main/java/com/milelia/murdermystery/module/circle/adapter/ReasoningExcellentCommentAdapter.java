/*
 * Shows feed entries as read-only rows. Each row binds avatar, frame, nickname, time, expandable
 * content, like count and hot badge, but hides the more menu, reply preview, like area and comment
 * icon. No like requests and no delete or report actions start from this list. Taps on the avatar,
 * the row and the content's "see all" span go to the ExcellentCommentListener, if one is set. The
 * adapter keeps its own copy of the entries, replaced as a whole by updateData.
 */
package com.milelia.murdermystery.module.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.circle.model.DynamicListModel.DataBean;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.showalltextview.SeeAllSpan;
import com.milelia.murdermystery.view.showalltextview.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

public class ReasoningExcellentCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled by the constructor and updateData and never reassigned.
     */
    private List<DataBean.ListBean> items = new ArrayList<>();
    private ExcellentCommentListener listener;
    private Context context;

    /**
     * The given list must not be null; its entries are copied, not kept by reference.
     */
    public ReasoningExcellentCommentAdapter(Context context, List<DataBean.ListBean> comments) {
        this.context = context;
        this.items.addAll(comments);
    }

    public void setListener(ExcellentCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public RecycleBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView attaches the row with the
        // parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.reasoning_excellent_comment_adapter_item, parent, false);
        return new RecycleBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final DataBean.ListBean bean = items.get(position);
        if (viewHolder instanceof RecycleBaseViewHolder) {
            // Unlike the agency adapter, no reply preview is built for these rows.
            bindItem((RecycleBaseViewHolder) viewHolder, bean, position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private void bindItem(RecycleBaseViewHolder viewHolder, DataBean.ListBean bean, int position) {

        // These views are hidden on every bind, so recycled holders cannot show a menu, replies or
        // a like toggle.
        viewHolder.moreIcon.setVisibility(View.GONE);
        viewHolder.commentContainer.setVisibility(View.GONE);
        viewHolder.likeLayout.setVisibility(View.GONE);
        viewHolder.commentIcon.setVisibility(View.GONE);
        // An empty frame URL falls back to a local drawable, so a recycled row does not keep the
        // previous frame.
        if (!TextUtils.isEmpty(bean.avatarFrame)) {
            ImageLoader.loadImage(context, bean.avatarFrame, viewHolder.avatarFrameView);
        } else {
            viewHolder.avatarFrameView.setImageResource(R.drawable.tran);
        }
        ImageLoader.loadAvatar(context, bean.avatar, viewHolder.avatarView);

        viewHolder.nicknameView.setText(bean.nick);
        viewHolder.timeView.setText(DateUtil.formatSmartTime(bean.issTime));
        viewHolder.contentView.setMyText(bean.content);

        bindLikeCount(bean.likeNum, viewHolder);

        // Only excellent == 1 shows the badge; any other value hides it.
        if (bean.excellent == 1) {
            viewHolder.hotIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hotIcon.setVisibility(View.GONE);
        }

        // Each bind captures this row's bean. Taps are ignored while no listener is set or when
        // they come too fast.
        viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastClick()) {
                    if (listener != null) {
                        listener.onAvatarClick(bean.userId, bean.nick, bean.author);
                    }
                }
            }
        });

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastClick()) {
                    if (listener != null) {
                        listener.onDynamicClick(bean.dynamicId);
                    }
                }
            }
        });

        viewHolder.commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastClick()) {
                    if (listener != null) {
                        listener.onDynamicClick(bean.dynamicId);
                    }
                }
            }
        });

        // The content's "see all" span opens the entry, the same as a tap on the row.
        viewHolder.contentView.setOnAllSpanClickListener(new SeeAllSpan.ClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastClick()) {
                    if (listener != null) {
                        listener.onDynamicClick(bean.dynamicId);
                    }
                }
            }
        });
    }

    /**
     * Zero hides the count view; for example, 3 shows "3".
     */
    public void bindLikeCount(int likeCount, RecycleBaseViewHolder viewHolder) {
        if (likeCount == 0) {
            viewHolder.likeCountView.setVisibility(View.GONE);
        } else {
            viewHolder.likeCountView.setVisibility(View.VISIBLE);
            viewHolder.likeCountView.setText(String.valueOf(likeCount));
        }
    }

    /**
     * Caches the row's views once, when the holder is created.
     */
    public static class RecycleBaseViewHolder extends BaseViewHolder {
        public LinearLayout container;
        public LinearLayout commentContainer;
        public LinearLayout titleLayout;
        public ImageView avatarView;
        public RelativeLayout likeLayout;
        public ImageView likeIcon;
        public TextView nicknameView;
        public TextView timeView;
        public ShowAllTextView contentView;
        public TextView likeCountView;
        public ImageView commentIcon;
        public ImageView moreIcon;
        public LinearLayout imageContainer;
        public ImageView avatarFrameView;
        public ImageView hotIcon;

        RecycleBaseViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_container);
            commentContainer = view.findViewById(R.id.ll_container_comment);
            titleLayout = view.findViewById(R.id.ll_title);
            avatarView = view.findViewById(R.id.iv_header);
            likeLayout = view.findViewById(R.id.rl_zan);
            likeIcon = view.findViewById(R.id.iv_zan);
            nicknameView = view.findViewById(R.id.tv_nickname);
            timeView = view.findViewById(R.id.tv_time);
            contentView = view.findViewById(R.id.tv_content);
            likeCountView = view.findViewById(R.id.tv_zan);
            commentIcon = view.findViewById(R.id.iv_comment);
            moreIcon = view.findViewById(R.id.iv_function_more);
            imageContainer = view.findViewById(R.id.ll_img_container);
            avatarFrameView = view.findViewById(R.id.iv_head_frame);
            hotIcon = view.findViewById(R.id.iv_hot);
        }
    }

    /**
     * Clears the list, copies in the given entries, which must not be null, and rebinds every row.
     */
    public void updateData(List<DataBean.ListBean> comments) {
        items.clear();
        items.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Host callbacks: opening an entry by its dynamicId, and avatar taps carrying the user id,
     * nick and author value.
     */
    public interface ExcellentCommentListener {
        public void onDynamicClick(String dynamicId);
        void onAvatarClick(String userId, String nick, int author);
    }
}
