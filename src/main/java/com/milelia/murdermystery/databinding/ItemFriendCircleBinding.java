/*
 * Gives typed access to the 23 child views of the item_friend_circle layout, whose root is a
 * ConstraintLayout. Both inflate overloads load the layout and hand the root to bind. bind looks
 * up every child in a fixed order and builds the instance through the private constructor only if
 * all of them exist. The first absent id becomes the NullPointerException message. All fields are
 * final and set once, so a binding always refers to the views of the single root it was built
 * from.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.syritec.common.widgets.CollapsibleTextView;
import com.syritec.general.widgets.CircleImageView;
import com.syritec.general.widgets.CustomRoundImageView;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public final class ItemFriendCircleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout helper that takes its position from the furthest edge of the views it
     * references; it draws nothing itself.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Setting the visibility of a ConstraintLayout Group applies that visibility to every view the
     * group references, so callers toggle this instead of each member.
     */
    @NonNull
    public final Group groupAudio;

    @NonNull
    public final Group groupVideo;

    @NonNull
    public final ImageView ivAudioPlay;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivHeadFrame;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final CustomRoundImageView ivVideoCover;

    @NonNull
    public final ImageView ivVideoPlay;

    /**
     * Must be the SJCustomRecyclerView class; a different view class under this id fails the cast
     * in bind.
     */
    @NonNull
    public final SJCustomRecyclerView rvImages;

    @NonNull
    public final TextView tvAudioDuration;

    @NonNull
    public final TextView tvCommentNum;

    /**
     * Typed as CollapsibleTextView here, while the comment item binding types its tv_content as a
     * plain TextView.
     */
    @NonNull
    public final CollapsibleTextView tvContent;

    @NonNull
    public final TextView tvHandleStatus;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTopic;

    @NonNull
    public final TextView tvViewNum;

    /**
     * Held as a plain View, so any view class carrying this id satisfies bind.
     */
    @NonNull
    public final View viewAudio;

    @NonNull
    public final View viewVideoMask;

    /**
     * Private, so bind is the only way to build one; the arguments arrive in the same order that
     * bind looks them up.
     */
    private ItemFriendCircleBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Barrier barrier, @NonNull Group groupAudio, @NonNull Group groupVideo,
            @NonNull ImageView ivAudioPlay, @NonNull CircleImageView ivAvatar,
            @NonNull ImageView ivHeadFrame, @NonNull ImageView ivMore, @NonNull ImageView ivTag,
            @NonNull ImageView ivTop, @NonNull CustomRoundImageView ivVideoCover,
            @NonNull ImageView ivVideoPlay, @NonNull SJCustomRecyclerView rvImages,
            @NonNull TextView tvAudioDuration, @NonNull TextView tvCommentNum,
            @NonNull CollapsibleTextView tvContent, @NonNull TextView tvHandleStatus,
            @NonNull TextView tvLikeNum, @NonNull TextView tvNick, @NonNull TextView tvTime,
            @NonNull TextView tvTopic, @NonNull TextView tvViewNum, @NonNull View viewAudio,
            @NonNull View viewVideoMask) {
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.groupAudio = groupAudio;
        this.groupVideo = groupVideo;
        this.ivAudioPlay = ivAudioPlay;
        this.ivAvatar = ivAvatar;
        this.ivHeadFrame = ivHeadFrame;
        this.ivMore = ivMore;
        this.ivTag = ivTag;
        this.ivTop = ivTop;
        this.ivVideoCover = ivVideoCover;
        this.ivVideoPlay = ivVideoPlay;
        this.rvImages = rvImages;
        this.tvAudioDuration = tvAudioDuration;
        this.tvCommentNum = tvCommentNum;
        this.tvContent = tvContent;
        this.tvHandleStatus = tvHandleStatus;
        this.tvLikeNum = tvLikeNum;
        this.tvNick = tvNick;
        this.tvTime = tvTime;
        this.tvTopic = tvTopic;
        this.tvViewNum = tvViewNum;
        this.viewAudio = viewAudio;
        this.viewVideoMask = viewVideoMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind, cast to ConstraintLayout.
        return rootLayout;
    }

    @NonNull
    public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root is inflated without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false lets the parent supply layout params, while
        // addView below does the attaching. attachToParent true therefore needs a non-null parent,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_friend_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendCircleBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one leaves the block
        // and its resource name is reported.
        int id;
        // Lookups run in declaration order, and id tracks the current one, so only the earliest
        // absent view is reported. Example: if both iv_more and tv_time are absent, the loop
        // breaks at iv_more, and tv_time is never checked.
        missingId: {
            id = R.id.barrier;
            // findViewById searches the root and its descendants. A view with this id but of
            // another class makes the assignment throw ClassCastException instead of breaking out
            // of the block.
            Barrier barrier = rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.group_audio;
            Group groupAudio = rootView.findViewById(id);
            if (groupAudio == null) {
                break missingId;
            }

            id = R.id.group_video;
            Group groupVideo = rootView.findViewById(id);
            if (groupVideo == null) {
                break missingId;
            }

            id = R.id.iv_audio_play;
            ImageView ivAudioPlay = rootView.findViewById(id);
            if (ivAudioPlay == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // The view under iv_avatar must be a CircleImageView for this assignment to succeed.
            CircleImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_head_frame;
            ImageView ivHeadFrame = rootView.findViewById(id);
            if (ivHeadFrame == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = rootView.findViewById(id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.iv_video_cover;
            CustomRoundImageView ivVideoCover = rootView.findViewById(id);
            if (ivVideoCover == null) {
                break missingId;
            }

            id = R.id.iv_video_play;
            ImageView ivVideoPlay = rootView.findViewById(id);
            if (ivVideoPlay == null) {
                break missingId;
            }

            id = R.id.rv_images;
            SJCustomRecyclerView rvImages = rootView.findViewById(id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.tv_audio_duration;
            TextView tvAudioDuration = rootView.findViewById(id);
            if (tvAudioDuration == null) {
                break missingId;
            }

            id = R.id.tv_comment_num;
            TextView tvCommentNum = rootView.findViewById(id);
            if (tvCommentNum == null) {
                break missingId;
            }

            id = R.id.tv_content;
            CollapsibleTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_handle_status;
            TextView tvHandleStatus = rootView.findViewById(id);
            if (tvHandleStatus == null) {
                break missingId;
            }

            id = R.id.tv_like_num;
            TextView tvLikeNum = rootView.findViewById(id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = rootView.findViewById(id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_topic;
            TextView tvTopic = rootView.findViewById(id);
            if (tvTopic == null) {
                break missingId;
            }

            id = R.id.tv_view_num;
            TextView tvViewNum = rootView.findViewById(id);
            if (tvViewNum == null) {
                break missingId;
            }

            id = R.id.view_audio;
            View viewAudio = rootView.findViewById(id);
            if (viewAudio == null) {
                break missingId;
            }

            id = R.id.view_video_mask;
            View viewVideoMask = rootView.findViewById(id);
            if (viewVideoMask == null) {
                break missingId;
            }

            // Reached only when all 23 lookups returned non-null. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemFriendCircleBinding((ConstraintLayout) rootView, barrier, groupAudio,
                    groupVideo, ivAudioPlay, ivAvatar, ivHeadFrame, ivMore, ivTag, ivTop,
                    ivVideoCover, ivVideoPlay, rvImages, tvAudioDuration, tvCommentNum, tvContent,
                    tvHandleStatus, tvLikeNum, tvNick, tvTime, tvTopic, tvViewNum, viewAudio,
                    viewVideoMask);
        }
        // getResourceName yields the full "package:id/entry" form, for example ending in
        // id/view_video_mask when that was the last check to fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
