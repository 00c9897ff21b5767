/*
 * Binds a list of feed entries into comment-style rows. Each row gets avatar and frame, nickname,
 * time, expandable content, a like state and count, a hot badge, and a preview of up to a few
 * replies with a "see all" hint. Taps on the row are forwarded to the AgencyCommentListener or
 * AgencyDeleteListener, or launch a report screen from the more popup. Like taps go through
 * LikeClickListener to the engine, and LikeResponseCallback writes the result back into the same
 * bean and holder. The adapter keeps its own list of entries, changed only by updateData and
 * removeItem.
 */
package com.milelia.murdermystery.module.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.client.engine.CommonEngine;
import com.milelia.murdermystery.client.engine.factory.EngineFactory;
import com.milelia.murdermystery.model.eventbus.user.LoginTokenExpiredNotify;
import com.milelia.murdermystery.module.circle.model.DynamicListModel;
import com.milelia.murdermystery.module.circle.model.DynamicListModel.DataBean;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.DropPopHelper;
import com.milelia.murdermystery.view.SpannableTextView;
import com.milelia.murdermystery.view.defaults.GoodView;
import com.milelia.murdermystery.view.showalltextview.SeeAllSpan;
import com.milelia.murdermystery.view.showalltextview.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReasoningAgencyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so that the like listener and its callbacks can reach resources and build
     * dialogs.
     */
    Context context;
    /**
     * Created once in the constructor; LikeClickListener skips the request when it is null.
     */
    CommonEngine engine;

    /**
     * The entries are copied into this list by the constructor and updateData, so later changes to
     * the caller's list are not shown until updateData runs again.
     */
    private List<DynamicListModel.DataBean.ListBean> comments = new ArrayList<>();
    private AgencyCommentListener commentListener;
    private AgencyDeleteListener deleteListener;

    /**
     * One animation helper is shared by all rows; the like callback sets its text to +1 or -1
     * before showing it on the tapped icon.
     */
    GoodView likeAnimHelper;

    public ReasoningAgencyCommentAdapter(Context context, List<DynamicListModel.DataBean.ListBean> comments) {
        this.context = context;
        this.comments.addAll(comments);
        likeAnimHelper = new GoodView(this.context);
        engine = EngineFactory.getInstance().create(CommonEngine.class);
    }

    /**
     * Out-of-range positions are ignored without error. For example, -1 or size() removes nothing,
     * while a valid index removes the entry and plays the removal animation.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < comments.size()) {
            comments.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setCommentListener(AgencyCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setDeleteListener(AgencyDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public RecycleBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent but not attached, so RecyclerView can attach it
        // itself and the row still gets the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.reasoning_agency_comment_adapter_item, parent, false);
        return new RecycleBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder built by onCreateViewHolder is a RecycleBaseViewHolder, so both binding
        // steps run for every row.
        DataBean.ListBean bean = comments.get(position);
        if (viewHolder instanceof RecycleBaseViewHolder) {
            bindItem((RecycleBaseViewHolder) viewHolder, bean, position);
            bindComments((RecycleBaseViewHolder) viewHolder, bean);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Posts a LoginTokenExpiredNotify on the default EventBus. It is used when a logged-out user
     * taps like and after the token dialog is dismissed.
     */
    public void notifyLoginExpired() {
        LoginTokenExpiredNotify loginTokenExpiredNotify = new LoginTokenExpiredNotify();
        EventBus.getDefault().post(loginTokenExpiredNotify);
    }

    private void bindComments(RecycleBaseViewHolder viewHolder, DataBean.ListBean bean) {
        // A recycled holder still contains the previous entry's reply views, so they are cleared
        // before the preview is rebuilt.
        viewHolder.commentContainer.removeAllViews();
        // commentNum is the entry's total reply count, which can be larger than the preview list
        // held in bean.comments.
        int commentSize = bean.commentNum;
        List<DataBean.ListBean.CommentsBean> commentsBeans = bean.comments;
        if (commentsBeans == null || commentsBeans.size() == 0) {
            viewHolder.commentContainer.setVisibility(View.GONE);
        } else {
            viewHolder.commentContainer.setVisibility(View.VISIBLE);
            for(int i=0; i<commentsBeans.size(); i++) {
                // Inflated with a null parent, so the item layout's root layout params are not
                // applied before addView.
                View view = LayoutInflater.from(context).inflate(R.layout.circle_adapter_item_comment, null);
                final SpannableTextView commentTextView = (SpannableTextView) view.findViewById(R.id.tv_name_and_comment);
                // With no parent nickname, the line is the nick, a separator and the content, and
                // only the nick is highlighted.
                if (TextUtils.isEmpty(commentsBeans.get(i).fatherNick)) {
                    commentTextView.highlight(context, commentsBeans.get(i).nick + "\uff1a" + commentsBeans.get(i).content, commentsBeans.get(i).nick);
                } else {
                    // For a reply, the formatted string holds both names. A name containing '*' is
                    // left out of the highlight list and shows as plain text.
                    List<String> full_names = new ArrayList<>();
                    if (!commentsBeans.get(i).nick.contains("*")) {
                        full_names.add(commentsBeans.get(i).nick);
                    }
                    if (!commentsBeans.get(i).fatherNick.contains("*")) {
                        full_names.add(commentsBeans.get(i).fatherNick);
                    }
                    commentTextView.highlightList(context, StringUtils.getString(R.string.format_reply_comment_content, commentsBeans.get(i).nick, commentsBeans.get(i).fatherNick, commentsBeans.get(i).content), full_names);
                }
                viewHolder.commentContainer.addView(view);
                // after the second shown comment, append a "see all" hint when more comments exist
                if (commentsBeans.size() == 2 && i == 1 && commentSize > 2) {
                    TextView tvShowAll = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    tvShowAll.setLayoutParams(layoutParams);
                    tvShowAll.setText(StringUtils.getString(R.string.format_click_see_all_count, commentSize));
                    tvShowAll.setTextColor(context.getResources().getColor(R.color.clue_grey_bg));
                    tvShowAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    viewHolder.commentContainer.addView(tvShowAll);
                    break;
                }
            }
        }
    }

    private void bindItem(RecycleBaseViewHolder viewHolder, DataBean.ListBean bean, int position) {
        // An empty frame URL falls back to a local drawable, so a recycled row never keeps the
        // previous entry's frame image.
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

        // Only excellent == 1 shows the hot badge; any other value hides it, which also resets a
        // recycled row.
        if (bean.excellent == 1) {
            viewHolder.hotIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hotIcon.setVisibility(View.GONE);
        }

        // Listeners are created again on each bind so that they capture this row's bean.
        // Navigation is left to commentListener, and taps do nothing while it is null.
        viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastClick()) {
                    if (commentListener != null) {
                        commentListener.onAvatarClick(bean.userId, bean.nick, bean.author);
                    }
                }
            }
        });

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastClick()) {
                    if (commentListener != null) {
                        commentListener.onDynamicClick(bean.dynamicId);
                    }
                }
            }
        });

        // The comment icon triggers the same onDynamicClick as a tap on the row container.
        viewHolder.commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastClick()) {
                    if (commentListener != null) {
                        commentListener.onDynamicClick(bean.dynamicId);
                    }
                }
            }
        });

        // Each tap inflates a new popup view and shows it through the shared DropPopHelper,
        // anchored to the tapped icon.
        viewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastClick()) {
                    View popView = LayoutInflater.from(context).inflate(R.layout.pop_item_more,null);
                    DropPopHelper.getInstance().showAsDropDownAt(context, popView, view, 33,  5);
                    String userId = CommonUtil.getUserId();
                    // own comments can be deleted, others can be reported
                    if (bean.userId.equals(userId)) {
                        RelativeLayout rl_function = (RelativeLayout)popView.findViewById(R.id.rl_function);
                        TextView tv_function = (TextView)popView.findViewById(R.id.tv_function);
                        tv_function.setText(context.getString(R.string.delete));
                        rl_function.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The popup closes before the delete callback runs. The adapter
                                // does not remove the entry itself; removeItem is a separate step.
                                DropPopHelper.getInstance().dismissPopup();
                                if (deleteListener != null) {
                                    deleteListener.onDelete(bean.dynamicId);
                                }
                            }
                        });
                    } else {
                        RelativeLayout rl_function = (RelativeLayout)popView.findViewById(R.id.rl_function);
                        TextView tv_function = (TextView)popView.findViewById(R.id.tv_function);
                        tv_function.setText(context.getString(R.string.report));
                        rl_function.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DropPopHelper.getInstance().dismissPopup();
                                ReportActivity.launch(context, 4,  bean.nick, bean.dynamicId+"", 0L);
                            }
                        });
                    }
                }
            }
        });

        // liked == 0 shows the disabled icon and muted count colour; any other value shows the
        // enabled style. This matches what LikeResponseCallback applies after a toggle.
        if (bean.liked == 0) {
            viewHolder.likeIcon.setImageResource(R.drawable.ic_circle_zan_disable);
            viewHolder.likeCountView.setTextColor(context.getResources().getColor(R.color.circle_bottom_text_color));
        } else {
            viewHolder.likeIcon.setImageResource(R.drawable.ic_circle_zan_enable);
            viewHolder.likeCountView.setTextColor(context.getResources().getColor(R.color.main_text_color));
        }

        // A new LikeClickListener on each bind ties the tap to this bean and holder, so the
        // response updates the entry currently shown.
        viewHolder.likeLayout.setOnClickListener(new LikeClickListener(this, bean, viewHolder));

        // Tapping the content's "see all" span opens the same entry as tapping the row.
        viewHolder.contentView.setOnAllSpanClickListener(new SeeAllSpan.ClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastClick()) {
                    if (commentListener != null) {
                        commentListener.onDynamicClick(bean.dynamicId);
                    }
                }
            }
        });
    }

    /**
     * A count of zero hides the view; any other value shows it, for example 12 shows "12".
     * LikeResponseCallback also calls this with the server's count.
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
     * Looks up each row view once when the holder is created, so that binding does not search the
     * view tree again.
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
        public TextView extraTextView;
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
     * Replaces every entry with the contents of the given list, which must not be null, and
     * rebinds all rows.
     */
    public void updateData(List<DynamicListModel.DataBean.ListBean> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Row navigation is handed to the host: entries are opened by dynamicId, and avatar taps pass
     * the user id, nick and author value.
     */
    public interface AgencyCommentListener {
        void onDynamicClick(String dynamicId);
        void onAvatarClick(String userId, String nickName, int author);
    }

    /**
     * Receives the entry's dynamicId after the owner chooses delete in the more popup.
     */
    public interface AgencyDeleteListener {
        void onDelete(String dynamic_id);
    }
}
