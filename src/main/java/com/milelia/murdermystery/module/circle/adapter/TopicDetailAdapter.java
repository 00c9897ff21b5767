/*
 * Shows one post, a comment-count header and its comments in one mixed RecyclerView list, choosing
 * each row's layout by the runtime class of the list element. Binding wires the post's avatar,
 * badges, clickable topic tags, image grid, video launch, audio playback and like toggle, and
 * gives each comment either a delete or a report popup. Server calls run on the io scheduler and
 * update models and views on the main thread. The adapter shares its items list with the caller
 * and mutates it when a comment is deleted. The playingAnimation field ties the one playing audio
 * icon to the shared AudioPlayer so stopPlayback can end both together.
 */
package com.milelia.murdermystery.module.circle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.manager.audio.AudioPlayer;
import com.syritec.common.download.DownloadManager;
import com.syritec.common.utils.DateUtil;
import com.syritec.common.widgets.GridSpacingItemDecoration;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.CircleImageView;
import com.syritec.general.widgets.ThrottledClickSpan;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.activity.TopicCircleActivity;
import com.milelia.murdermystery.adapter.FriendCircleAdapter;
import com.milelia.murdermystery.adapter.FriendCircleImageAdapter;
import com.milelia.murdermystery.data.TextRange;
import com.milelia.murdermystery.model.LocalFriendCircleCommentNumModel;
import com.milelia.murdermystery.module.circle.client.CircleApiClient;
import com.milelia.murdermystery.module.circle.model.DynamicListModel;
import com.milelia.murdermystery.module.circle.model.TopicDetailCommentModel;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.TimeLineLikeModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.DropPopHelper;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.vodplay.SingleFullPlayerActivity;
import com.milelia.murdermystery.vodplay.VideoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds the caller's own list reference, with elements of three model classes; deleting a
     * comment removes from this same list.
     */
    private List<Object> items;
    /**
     * May stay null; every use checks it before calling.
     */
    private OnTopicItemListener listener;
    /**
     * Non-null only while an audio clip is playing with an animating icon; stopPlayback uses it as
     * its sign that there is playback to end.
     */
    private AnimationDrawable playingAnimation;

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder and onBindViewHolder; the
     * three must stay in step.
     */
    public static final int TYPE_DYNAMIC = 1;
    public static final int TYPE_COMMENT_NUM = 2;
    public static final int TYPE_COMMENT = 3;

    public TopicDetailAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @SuppressLint("CheckResult")
    private void toggleLike(DynamicListModel.DataBean.ListBean item, FriendCircleAdapter.CircleViewHolder holder) {

        if (item == null) return;
        JsonObject params = new JsonObject();
        params.addProperty("dynamicId", item.dynamicId);
        MultiRoomClient.getInstance().getMultiRoomApi().timeLineLike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Code 1000 with a data body counts as success; any other reply shows the
                    // server message.
                    if (model.code == 1000 && model.data != null) {

                        TimeLineLikeModel.DataBean data = model.data;
                        // Stores liked as 1 or 0 because onBindViewHolder tests liked == 1.
                        item.liked = data.like ? 1 : 0;
                        item.likeNum = data.likeNum;

                        // Broadcasts dynamicId, liked and likeNum in a TextRange so listeners
                        // elsewhere can sync the same post.
                        RxBus.getInstance().post(new TextRange(item.dynamicId, item.liked, item.likeNum));

                        // Counts above 999 are capped: 1000 shows "999+", 999 shows "999".
                        holder.likeNum.setText(item.likeNum > 999 ? "999+" : "" + item.likeNum);
                        if (item.liked == 1) {
                            holder.likeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_friend_circle_like_selected, 0, 0, 0);
                            holder.likeNum.setTextColor(0xFFFBE2B4);
                        } else {
                            holder.likeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_friend_circle_like_normal, 0, 0, 0);
                            holder.likeNum.setTextColor(0xFFBCC0C5);
                        }
                    } else {
                        ToastUtil.showMessageToast(model.msg);
                    }
                }, throwable -> {
                    ToastUtil.showMessageToast(throwable.getMessage());
                });

    }

    @SuppressLint("CheckResult")
    private void showDeleteMenu(int position, TopicDetailCommentModel.DataBean item, CommentViewHolder holder) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_item_more, null);
        DropPopHelper.getInstance().showAsDropDownAt(context, contentView, holder.moreButton, 33, 5);
        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.rl_function);
        TextView functionTextView = (TextView) contentView.findViewById(R.id.tv_function);
        functionTextView.setText(context.getString(R.string.delete));
        layout.setOnClickListener(v -> {
            DropPopHelper.getInstance().dismissPopup();
            CircleApiClient.getInstance().getCircleApi().deleteDynamicComment(item.commentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                        if (model.code == 1000) {
                            // The position was captured when the more button was tapped, so it is
                            // checked again here; RecyclerView.NO_POSITION (-1) or a shrunken list
                            // makes the success path skip removal.
                            if (items != null && !items.isEmpty() && position >= 0 && position < items.size()) {
                                items.remove(position);
                                notifyItemRemoved(position);

                                // Walks from the top, decrementing the post's count and then the
                                // header's, and stops at the first header. Example: [post(5),
                                // header(5), c1, c2] after deleting c2 becomes [post(4),
                                // header(4), c1].
                                int sum = items.size();
                                for (int i = 0; i < sum; i++) {
                                    if (getItemViewType(i) == TYPE_DYNAMIC) {
                                        DynamicListModel.DataBean.ListBean topicCommentData = (DynamicListModel.DataBean.ListBean) items.get(i);
                                        if (topicCommentData != null) {
                                            // The post's commentNum feeds its comment label, so
                                            // notifyItemChanged rebinds it with the lower value.
                                            topicCommentData.commentNum--;
                                        }
                                        notifyItemChanged(i);
                                    } else if (getItemViewType(i) == TYPE_COMMENT_NUM) {
                                        LocalFriendCircleCommentNumModel commentNumModel = (LocalFriendCircleCommentNumModel) items.get(i);
                                        if (commentNumModel != null) {
                                            commentNumModel.commentNum--;
                                        }
                                        notifyItemChanged(i);
                                        break;
                                    }
                                }
                                ToastUtils.show(StringUtils.getString(R.string.delete_success));
                            }
                        } else {
                            ToastUtils.show(model.msg);
                        }
                    }, throwable -> {
                        ToastUtil.showMessageToast(throwable.getMessage());
                    });
        });
    }

    /**
     * Same popup as the delete menu but labelled report; tapping opens ReportActivity with type 3,
     * the commenter's nick and the comment id as text.
     */
    private void showReportMenu(TopicDetailCommentModel.DataBean dataBean, CommentViewHolder holder) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_item_more, null);
        DropPopHelper.getInstance().showAsDropDownAt(context, contentView, holder.moreButton, 33, 5);
        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.rl_function);
        TextView functionTextView = (TextView) contentView.findViewById(R.id.tv_function);
        functionTextView.setText(context.getString(R.string.report));
        // Throttled so a double tap does not open two report screens.
        ClickThrottler.setClickListener(layout, v -> {
            ReportActivity.launch(context, 3, dataBean.nick, dataBean.commentId + "", 0L);
            DropPopHelper.getInstance().dismissPopup();
        });
    }

    /**
     * Points the shared AudioPlayer at a local file, starts it, and starts the frame animation on
     * the holder's audio icon.
     */
    private void playVoice(String filePath, FriendCircleAdapter.CircleViewHolder holder) {
        // Completion callback: resets and stops the icon and releases the player, then clears the
        // field so a later stopPlayback does nothing.
        AudioPlayer.getInstance().setSource(filePath, (MediaPlayer it) -> {
            stopPlayback();
            playingAnimation = null;
        });
        AudioPlayer.getInstance().start();
        // Needs the audio icon's drawable to be an AnimationDrawable; a null drawable leaves the
        // field null.
        playingAnimation = (AnimationDrawable) holder.audioPlay.getDrawable();
        if (playingAnimation != null) {
            playingAnimation.start();
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions give -1, and elements of an unknown class give the superclass
        // default; onCreateViewHolder matches neither.
        if (position >= 0 && position < items.size()) {
            Object item = items.get(position);
            if (item instanceof DynamicListModel.DataBean.ListBean) {
                return TYPE_DYNAMIC;
            } else if (item instanceof LocalFriendCircleCommentNumModel) {
                return TYPE_COMMENT_NUM;
            } else if (item instanceof TopicDetailCommentModel.DataBean) {
                return TYPE_COMMENT;
            }
            return super.getItemViewType(position);
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_DYNAMIC) {
            FriendCircleAdapter.CircleViewHolder viewHolder = (FriendCircleAdapter.CircleViewHolder) holder;
            DynamicListModel.DataBean.ListBean circleTopicModel = (DynamicListModel.DataBean.ListBean) this.items.get(position);
            if (circleTopicModel != null) {

                // The default head image serves as both placeholder and error image.
                GlideImageLoader.loadUrl(context, viewHolder.avatar, circleTopicModel.avatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                if (!TextUtils.isEmpty(circleTopicModel.avatarFrame)) {
                    ImageLoader.loadImage(context, circleTopicModel.avatarFrame, viewHolder.avatarFrame);
                } else {
                    // A transparent image clears any frame left on a recycled row.
                    viewHolder.avatarFrame.setImageResource(R.drawable.tran);
                }
                ClickThrottler.setClickListener(viewHolder.avatar, v -> {
                    if (this.listener != null) {
                        this.listener.onUserClick(circleTopicModel.userId);
                    }
                });
                viewHolder.nick.setText(circleTopicModel.nick);
                viewHolder.time.setText(DateUtil.formatSmartTime(circleTopicModel.issTime));

                // The pin marker is always hidden in this list.
                viewHolder.top.setVisibility(View.GONE);

                // Official status wins over author status when both are set.
                if (circleTopicModel.official == 1) {
                    viewHolder.badge.setVisibility(View.VISIBLE);
                    viewHolder.badge.setImageResource(R.drawable.ic_friend_circle_v);
                } else if (circleTopicModel.author == 1) {
                    viewHolder.badge.setVisibility(View.VISIBLE);
                    viewHolder.badge.setImageResource(R.drawable.ic_message_find_more_author);
                } else {
                    viewHolder.badge.setVisibility(View.GONE);
                }

                // 处理状态
                viewHolder.handleStatus.setVisibility(View.GONE);
                // 更多按钮
                viewHolder.more.setVisibility(View.GONE);

                // Joins the topics into one line, prefixing each after the first with two spaces;
                // topics A and B give "#A  #B". Each chunk is its own link that opens that topic's
                // screen.
                if (circleTopicModel.topics != null && !circleTopicModel.topics.isEmpty()) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    int sum = circleTopicModel.topics.size();
                    for (int i = 0; i < sum; i++) {
                        String topicTitle = circleTopicModel.topics.get(i).topicTitle;
                        // The id is turned into text because TopicCircleActivity.start takes it as
                        // a string.
                        String topicId = circleTopicModel.topics.get(i).topicId + "";
                        SpannableString spannableString;
                        if (i > 0) {
                            spannableString = new SpannableString("  #" + topicTitle);
                        } else {
                            spannableString = new SpannableString("#" + topicTitle);
                        }
                        ThrottledClickSpan clickableSpan = new ThrottledClickSpan(0xFF7A9DF7, widget -> {
                            TopicCircleActivity.start(context, topicId, topicTitle);
                        });
                        // The span covers the whole chunk, so the leading spaces are tappable too.
                        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                    }
                    viewHolder.topic.setText(builder);
                    // ClickableSpan taps only reach their handlers when the TextView has a
                    // LinkMovementMethod.
                    viewHolder.topic.setMovementMethod(LinkMovementMethod.getInstance());
                    viewHolder.topic.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.topic.setVisibility(View.GONE);
                }
                viewHolder.content.setText(circleTopicModel.content);

                // 音频/视频/图片
                if (circleTopicModel.fileType == 0) {
                    viewHolder.images.setVisibility(View.GONE);
                    viewHolder.videoGroup.setVisibility(View.GONE);
                    viewHolder.audioGroup.setVisibility(View.GONE);
                } else if (circleTopicModel.fileType == 1) {
                    viewHolder.videoGroup.setVisibility(View.GONE);
                    viewHolder.audioGroup.setVisibility(View.GONE);

                    if (circleTopicModel.files == null || circleTopicModel.files.isEmpty()) {
                        viewHolder.images.setVisibility(View.GONE);
                    } else {
                        viewHolder.images.setVisibility(View.VISIBLE);
                        List<DynamicListModel.DataBean.ListBean.FilesBean> imageList = new ArrayList<>();
                        imageList.addAll(circleTopicModel.files);
                        // One, two or four images use two columns and other counts use three, so
                        // four images form a 2x2 grid and three form a single row.
                        int columnNum = imageList.size() == 1 || imageList.size() == 2 || imageList.size() == 4 ? 2 : 3; // 一/二/四张图时 确定有2列
                        viewHolder.images.setLayoutManager(new GridLayoutManager(context, columnNum));
                        // The decoration is kept in a view tag so the next bind can remove it;
                        // without this, spacing would pile up each time a recycled row is rebound.
                        GridSpacingItemDecoration previousDecoration = (GridSpacingItemDecoration) viewHolder.images.getTag(R.id.friend_circle_decoration);
                        if (previousDecoration != null) {
                            viewHolder.images.removeItemDecoration(previousDecoration);
                        }
                        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(columnNum, DimensionUtils.dpToPxInt(8), false);
                        viewHolder.images.addItemDecoration(gridSpacingItemDecoration);
                        // A fresh adapter over a copied list is made on every bind.
                        FriendCircleImageAdapter imageAdapter = new FriendCircleImageAdapter(context, imageList);
                        viewHolder.images.setAdapter(imageAdapter);
                        viewHolder.images.setTag(R.id.friend_circle_decoration, gridSpacingItemDecoration);
                    }

                } else if (circleTopicModel.fileType == 2) {
                    viewHolder.images.setVisibility(View.GONE);
                    viewHolder.audioGroup.setVisibility(View.GONE);

                    if (circleTopicModel.files == null || circleTopicModel.files.isEmpty()) {
                        viewHolder.videoGroup.setVisibility(View.GONE);
                    } else {
                        viewHolder.videoGroup.setVisibility(View.VISIBLE);
                        // Only the first file is used: minPath is the cover and oriPath the video,
                        // with the screen size passed as the video size.
                        ClickThrottler.setClickListener(viewHolder.videoCover, v -> {
                            Intent intent = new Intent(context, SingleFullPlayerActivity.class);
                            VideoBean videoBean = new VideoBean();
                            videoBean.coverUrl = circleTopicModel.files.get(0).minPath;
                            videoBean.videoUrl = circleTopicModel.files.get(0).oriPath;

                            videoBean.width = YokaApplication.screenWidth;
                            videoBean.height = YokaApplication.screenHeight;
                            intent.putExtra("video_bean", videoBean);
                            context.startActivity(intent);
                        });
                        // 封面图
                        GlideImageLoader.loadUrl(context, viewHolder.videoCover, circleTopicModel.files.get(0).minPath, R.mipmap.ic_img_default, R.mipmap.ic_img_default);
                    }
                } else if (circleTopicModel.fileType == 3) {
                    viewHolder.images.setVisibility(View.GONE);
                    viewHolder.videoGroup.setVisibility(View.GONE);

                    if (circleTopicModel.files == null || circleTopicModel.files.isEmpty()) {
                        viewHolder.audioGroup.setVisibility(View.GONE);
                    } else {
                        viewHolder.audioGroup.setVisibility(View.VISIBLE);
                        // The audio length in seconds is read from the first file's width field.
                        viewHolder.audioDuration.setText(circleTopicModel.files.get(0).width + "s");
                        ClickThrottler.setClickListener(viewHolder.audioView, v -> {
                            // Uses the first file's oriPath; downloadAndPlay reuses a cached copy
                            // when one exists.
                            downloadAndPlay(circleTopicModel.files.get(0).oriPath, viewHolder);
                        });
                    }
                }

                viewHolder.viewNum.setText(circleTopicModel.viewNum > 999 ? "999+" : "" + circleTopicModel.viewNum);
                viewHolder.commentNum.setText(circleTopicModel.commentNum > 999 ? "999+" : "" + circleTopicModel.commentNum);
                viewHolder.likeNum.setText(circleTopicModel.likeNum > 999 ? "999+" : "" + circleTopicModel.likeNum);
                if (circleTopicModel.liked == 1) {
                    viewHolder.likeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_friend_circle_like_selected, 0, 0, 0);
                    viewHolder.likeNum.setTextColor(0xFFFBE2B4);
                } else {
                    viewHolder.likeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_friend_circle_like_normal, 0, 0, 0);
                    viewHolder.likeNum.setTextColor(0xFFBCC0C5);
                }
                // toggleLike repaints this same holder when the server replies.
                viewHolder.likeNum.setOnClickListener(v -> {
                    toggleLike(circleTopicModel, viewHolder);
                });
                viewHolder.commentNum.setOnClickListener(v -> {
                    if (listener != null) {
                        // Tapping the post's comment count passes empty id and nick, while tapping
                        // a comment row passes its author's.
                        listener.onCommentClick("", "");
                    }
                });
            }
        } else if (type == TYPE_COMMENT_NUM) {
            BaseVh baseVh = (BaseVh) holder;
            LocalFriendCircleCommentNumModel commentNumModel = (LocalFriendCircleCommentNumModel) this.items.get(position);
            if (commentNumModel != null) {
                // Builds the header text as the "all" and "comment" strings followed by the count
                // in full-width parentheses, e.g. "（12）".
                baseVh.getTextView(R.id.tv_comment_num).setText(context.getString(R.string.all) + context.getString(R.string.comment) + "（" + commentNumModel.commentNum + "）");
            }
        } else if (type == TYPE_COMMENT) {
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            TopicDetailCommentModel.DataBean dataBean = (TopicDetailCommentModel.DataBean) this.items.get(position);
            if (dataBean != null) {

                GlideImageLoader.loadUrl(context, viewHolder.avatar, dataBean.avatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                if (!TextUtils.isEmpty(dataBean.avatarFrame)) {
                    ImageLoader.loadImage(context, dataBean.avatarFrame, viewHolder.avatarFrame);
                } else {
                    viewHolder.avatarFrame.setImageResource(R.drawable.tran);
                }
                ClickThrottler.setClickListener(viewHolder.avatar, v -> {
                    if (this.listener != null) {
                        this.listener.onUserClick(dataBean.userId);
                    }
                });
                viewHolder.nick.setText(dataBean.nick);
                viewHolder.time.setText(DateUtil.formatSmartTime(dataBean.commentTime));

                if (dataBean.official == 1) {
                    viewHolder.tag.setVisibility(View.VISIBLE);
                    viewHolder.tag.setImageResource(R.drawable.ic_friend_circle_v);
                } else if (dataBean.author == 1) {
                    viewHolder.tag.setVisibility(View.VISIBLE);
                    viewHolder.tag.setImageResource(R.drawable.ic_message_find_more_author);
                } else {
                    viewHolder.tag.setVisibility(View.GONE);
                }

                String content;
                // A positive fatherUserId marks a reply; the text becomes the reply string, "@",
                // the parent's nick, a full-width colon and the content.
                if (dataBean.fatherUserId > 0) {
                    content = context.getString(R.string.reply_script) + "@" + dataBean.fatherNick + "：" + dataBean.content;
                } else {
                    content = dataBean.content;
                }
                viewHolder.content.setText(content);
                // Tapping anywhere on the row hands the commenter's id and nick to the listener.
                viewHolder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCommentClick(dataBean.userId, dataBean.nick);
                    }
                });
                // The user's own comments get the delete menu and other people's get the report
                // menu; the position is read at tap time so it reflects earlier removals.
                ClickThrottler.setClickListener(viewHolder.moreButton, v -> {
                    if (TextUtils.equals(dataBean.userId, CommonUtil.getUserId())) {
                        showDeleteMenu(viewHolder.getAdapterPosition(), dataBean, viewHolder);
                    } else {
                        showReportMenu(dataBean, viewHolder);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DYNAMIC) {
            return new FriendCircleAdapter.CircleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_circle, parent, false));
        } else if (viewType == TYPE_COMMENT_NUM) {
            return new BaseVh(LayoutInflater.from(context).inflate(R.layout.item_friend_circle_comment_num, parent, false));
        } else if (viewType == TYPE_COMMENT) {
            return new TopicDetailAdapter.CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_circle_comment, parent, false));
        }
        return null;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Passing null turns off user and comment callbacks.
     */
    public void setOnItemClickListener(OnTopicItemListener listener) {
        this.listener = listener;
    }

    /**
     * Looks each view up once at construction so binding reads fields instead of calling
     * findViewById.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;          // 头像
        public ImageView avatarFrame;           // 头像框
        public TextView nick;
        public TextView time;
        public ImageView tag;
        public ImageView moreButton;
        public TextView content;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            avatarFrame = itemView.findViewById(R.id.iv_head_frame);
            nick = itemView.findViewById(R.id.tv_nick);
            time = itemView.findViewById(R.id.tv_time);
            tag = itemView.findViewById(R.id.iv_tag);
            moreButton = itemView.findViewById(R.id.iv_more);
            content = itemView.findViewById(R.id.tv_content);
        }
    }


    public interface OnTopicItemListener {
        void onUserClick(String uid);

        /**
         * Gets the commenter's id and nick for a comment row, or two empty strings from the post's
         * comment count.
         */
        void onCommentClick(String id, String nick);//回复
    }

    /**
     * Stops any current clip, then plays from the AudioPlayer cache directory, downloading the
     * file first when it is missing. Empty URLs are ignored. The cache name is the text after the
     * URL's last separator, so ".../voice/abc.aac" becomes "<cacheDir>/abc.aac".
     */
    public void downloadAndPlay(String url, FriendCircleAdapter.CircleViewHolder holder) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        stopPlayback();
        String fileName = url.substring(url.lastIndexOf(File.separatorChar) + 1);
        // The path is fixed before downloading so both the cached branch and onSuccess play the
        // same file.
        String filePath = AudioPlayer.getInstance().getCacheDir() + "/" + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            playVoice(filePath, holder);
        } else {
            DownloadManager.create()
                    .url(url)
                    .filePath(filePath)
                    .enqueue(new SimpleCallback() {
                        @Override
                        public void onStart() {
                        }


                        @Override
                        public void onProgress(long progress, long max, boolean done) {
                        }

                        @Override
                        public void onSuccess(String originFilePath) {
                            // Plays the path chosen above, not the path the callback reports.
                            playVoice(filePath, holder);
                        }

                        @Override
                        public void onFailed(String error) {
                            // A failed download is only logged; no message is shown and nothing
                            // plays.
                            LogUtil.log("DownLoadResourceUtils", error);
                        }

                        @Override
                        public void onCancle() {
                        }
                    });
        }

    }

    /**
     * Does nothing unless an animation is recorded; otherwise returns the icon to its first frame,
     * stops it, and stops and releases the shared AudioPlayer.
     */
    public void stopPlayback() {
        if (playingAnimation != null) {
            playingAnimation.selectDrawable(0);
            playingAnimation.stop();
            AudioPlayer.getInstance().stop();
            AudioPlayer.getInstance().release();
        }
    }
}
