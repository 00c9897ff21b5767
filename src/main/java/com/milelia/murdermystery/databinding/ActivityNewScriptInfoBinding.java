/*
 * Holds typed references to the views of the activity_new_script_info layout, whose root must be a
 * FrameLayout. The inflate overloads inflate that layout and hand its root to bind. bind looks up
 * 46 child views by ID in a fixed order, roughly alphabetical by ID name. If every view is found,
 * it passes them with the root to the private constructor. At the first missing view it throws a
 * NullPointerException carrying that view's resource name. The root is stored twice, as the
 * private rootLayout returned by getRoot and as the public rootFrame, and both refer to one
 * object.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.widgets.WrapHeightViewPager;

public final class ActivityNewScriptInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same FrameLayout here and into rootFrame, so the two
     * fields hold one view.
     */
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Found by R.id.ivAgeLimit. It is the first lookup made after the root is cast to FrameLayout.
     */
    @NonNull
    public final ImageView ageLimitImage;
    /**
     * Found by R.id.iv_arrow and cast to ImageView, so that layout entry must be an ImageView or a
     * subclass.
     */
    @NonNull
    public final ImageView arrowImage;
    /**
     * Found by R.id.iv_avatar. It is a different view from creatorAvatarImage, which comes from
     * R.id.ivCreatorAvatar.
     */
    @NonNull
    public final ImageView avatarImage;
    /**
     * Found by R.id.ll_back and cast to LinearLayout. A view of another type under that ID makes
     * bind throw ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final LinearLayout backLayout;
    /**
     * Found by R.id.ll_container but cast to NestedScrollView. The entry under that ID must
     * therefore be a NestedScrollView, whatever its prefix.
     */
    @NonNull
    public final NestedScrollView containerScrollView;
    /**
     * Found by R.id.ivCreatorAvatar, after iv_avatar in the lookup order.
     */
    @NonNull
    public final ImageView creatorAvatarImage;
    /**
     * dividerLine through dividerLine4 come from R.id.line through R.id.line4, looked up in that
     * order. They are kept as plain View with no cast, so any view type is accepted under those
     * IDs.
     */
    @NonNull
    public final View dividerLine;
    @NonNull
    public final View dividerLine2;
    @NonNull
    public final View dividerLine3;
    @NonNull
    public final View dividerLine4;
    /**
     * Found by R.id.fl as a FrameLayout. It is the fourth lookup, and the root cast to FrameLayout
     * happens only after it succeeds.
     */
    @NonNull
    public final FrameLayout flContainer;
    /**
     * Found by R.id.iv_feed and cast to ImageView.
     */
    @NonNull
    public final ImageView feedImage;
    /**
     * Found by R.id.ivGotoCertify and cast to ImageView.
     */
    @NonNull
    public final ImageView gotoCertifyImage;
    /**
     * Found by R.id.llPlayingNum. playingNumImage and playingNumText come from R.id.ivPlayingNum
     * and R.id.tvPlayingNum at other points in the lookup order.
     */
    @NonNull
    public final LinearLayout playingNumLayout;
    /**
     * Found by R.id.ll_share and cast to LinearLayout. shareTagImage comes from a separate ID,
     * R.id.iv_share_tag.
     */
    @NonNull
    public final LinearLayout shareLayout;
    /**
     * Found by R.id.tv18BanWarnTip. warnTipLayout uses R.id.ll18BanWarnTip and is looked up much
     * earlier.
     */
    @NonNull
    public final TextView warnTipText;
    /**
     * Found by R.id.ll18BanWarnTip and cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout warnTipLayout;
    /**
     * Found by R.id.author_group as a ConstraintLayout Group. It is the first lookup, so a layout
     * missing every view reports author_group.
     */
    @NonNull
    public final Group authorGroup;
    /**
     * Found by R.id.tv_author_name. authorRankText and authorRankDetailText come from
     * R.id.tvAuthorRank and R.id.tvAuthorRankDetail, looked up right after it.
     */
    @NonNull
    public final TextView authorNameText;
    @NonNull
    public final TextView authorRankText;
    @NonNull
    public final TextView authorRankDetailText;
    /**
     * Found by R.id.author_view and kept as a plain View, so any view type is accepted under that
     * ID.
     */
    @NonNull
    public final View authorView;
    /**
     * Found by R.id.tv_comment_num and cast to TextView.
     */
    @NonNull
    public final TextView commentNumText;
    /**
     * Found by R.id.comment_view as a plain View. It is the third lookup, before the root cast.
     */
    @NonNull
    public final View commentView;
    /**
     * Found by R.id.tv_count and cast to TextView.
     */
    @NonNull
    public final TextView countText;
    /**
     * Found by R.id.tvCreatorName. creatorAvatarImage uses R.id.ivCreatorAvatar.
     */
    @NonNull
    public final TextView creatorNameText;
    /**
     * Found by R.id.tv_hot and cast to TextView.
     */
    @NonNull
    public final TextView hotText;
    /**
     * Found by R.id.tv_notice but cast to ImageView. Despite the tv prefix, that layout entry must
     * be an ImageView or a subclass.
     */
    @NonNull
    public final ImageView noticeImage;
    /**
     * Found by R.id.tv_notice_small and, like noticeImage, cast to ImageView rather than TextView.
     */
    @NonNull
    public final ImageView noticeSmallImage;
    /**
     * Found by R.id.tv_now_score. It is a different view from scoreText, which comes from
     * R.id.tv_score.
     */
    @NonNull
    public final TextView nowScoreText;
    /**
     * Found by R.id.tv_per. perRecycler uses R.id.rv_per, a separate ID.
     */
    @NonNull
    public final TextView perText;
    /**
     * Found by R.id.rl_title and cast to ConstraintLayout. The entry under that ID must be that
     * class or a subclass.
     */
    @NonNull
    public final ConstraintLayout titleLayout;
    /**
     * Found by R.id.ivPlayingNum and cast to ImageView.
     */
    @NonNull
    public final ImageView playingNumImage;
    /**
     * Found by R.id.tvPlayingNum and cast to TextView.
     */
    @NonNull
    public final TextView playingNumText;
    /**
     * Found by R.id.tv_score, looked up after tvPlayingNum.
     */
    @NonNull
    public final TextView scoreText;
    /**
     * Found by R.id.iv_share_tag and cast to ImageView.
     */
    @NonNull
    public final ImageView shareTagImage;
    /**
     * Found by R.id.tv_script_des and cast to TextView.
     */
    @NonNull
    public final TextView scriptDescText;
    /**
     * Found by R.id.tv_script_name and cast to TextView.
     */
    @NonNull
    public final TextView scriptNameText;
    /**
     * Found by R.id.rv_per and cast to RecyclerView.
     */
    @NonNull
    public final RecyclerView perRecycler;
    /**
     * Found by R.id.rv_tag and cast to RecyclerView.
     */
    @NonNull
    public final RecyclerView tagRecycler;
    /**
     * Found by R.id.tablayout, all lowercase. A layout that used R.id.tabLayout instead would make
     * this lookup return null and bind throw.
     */
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Found by R.id.tv_story_title and cast to TextView.
     */
    @NonNull
    public final TextView storyTitleText;
    /**
     * Found by R.id.iv_theme and cast to ImageView.
     */
    @NonNull
    public final ImageView themeImage;
    /**
     * Found by R.id.viewAuthorInfo and kept as a plain View. It is a different view from
     * authorView, which uses R.id.author_view.
     */
    @NonNull
    public final View authorInfoView;
    /**
     * Not looked up by ID. It is the bind argument itself cast to FrameLayout, the same object as
     * rootLayout.
     */
    @NonNull
    public final FrameLayout rootFrame;
    /**
     * Found by R.id.iv_title_bg and cast to ImageView.
     */
    @NonNull
    public final ImageView titleBgImage;
    /**
     * Found by R.id.viewPager and cast to WrapHeightViewPager. It is the last lookup, so a missing
     * viewPager is reported only when every other view was found.
     */
    @NonNull
    public final WrapHeightViewPager contentPager;

    /**
     * Only bind calls this, with every reference already checked non-null. Many parameters share a
     * type (more than twenty TextViews and ImageViews), so a change to the argument order in bind
     * would still compile but bind views to the wrong fields. Keep the call and this list aligned.
     */
    private ActivityNewScriptInfoBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView ageLimitImage, @NonNull ImageView arrowImage,
            @NonNull ImageView avatarImage, @NonNull LinearLayout backLayout,
            @NonNull NestedScrollView containerScrollView, @NonNull ImageView creatorAvatarImage,
            @NonNull View dividerLine, @NonNull View dividerLine2, @NonNull View dividerLine3,
            @NonNull View dividerLine4, @NonNull FrameLayout flContainer,
            @NonNull ImageView feedImage, @NonNull ImageView gotoCertifyImage,
            @NonNull LinearLayout playingNumLayout, @NonNull LinearLayout shareLayout,
            @NonNull TextView warnTipText, @NonNull LinearLayout warnTipLayout,
            @NonNull Group authorGroup, @NonNull TextView authorNameText,
            @NonNull TextView authorRankText, @NonNull TextView authorRankDetailText,
            @NonNull View authorView, @NonNull TextView commentNumText, @NonNull View commentView,
            @NonNull TextView countText, @NonNull TextView creatorNameText, @NonNull TextView hotText,
            @NonNull ImageView noticeImage, @NonNull ImageView noticeSmallImage,
            @NonNull TextView nowScoreText, @NonNull TextView perText,
            @NonNull ConstraintLayout titleLayout, @NonNull ImageView playingNumImage,
            @NonNull TextView playingNumText, @NonNull TextView scoreText,
            @NonNull ImageView shareTagImage, @NonNull TextView scriptDescText,
            @NonNull TextView scriptNameText, @NonNull RecyclerView perRecycler,
            @NonNull RecyclerView tagRecycler, @NonNull TabLayout tabLayout,
            @NonNull TextView storyTitleText, @NonNull ImageView themeImage,
            @NonNull View authorInfoView, @NonNull FrameLayout rootFrame,
            @NonNull ImageView titleBgImage, @NonNull WrapHeightViewPager contentPager) {
        // The root arrives twice, here and as rootFrame. Both assignments store the same
        // FrameLayout.
        this.rootLayout = rootLayout;
        this.ageLimitImage = ageLimitImage;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.backLayout = backLayout;
        this.containerScrollView = containerScrollView;
        this.creatorAvatarImage = creatorAvatarImage;
        this.dividerLine = dividerLine;
        this.dividerLine2 = dividerLine2;
        this.dividerLine3 = dividerLine3;
        this.dividerLine4 = dividerLine4;
        this.flContainer = flContainer;
        this.feedImage = feedImage;
        this.gotoCertifyImage = gotoCertifyImage;
        this.playingNumLayout = playingNumLayout;
        this.shareLayout = shareLayout;
        this.warnTipText = warnTipText;
        this.warnTipLayout = warnTipLayout;
        this.authorGroup = authorGroup;
        this.authorNameText = authorNameText;
        this.authorRankText = authorRankText;
        this.authorRankDetailText = authorRankDetailText;
        this.authorView = authorView;
        this.commentNumText = commentNumText;
        this.commentView = commentView;
        this.countText = countText;
        this.creatorNameText = creatorNameText;
        this.hotText = hotText;
        this.noticeImage = noticeImage;
        this.noticeSmallImage = noticeSmallImage;
        this.nowScoreText = nowScoreText;
        this.perText = perText;
        this.titleLayout = titleLayout;
        this.playingNumImage = playingNumImage;
        this.playingNumText = playingNumText;
        this.scoreText = scoreText;
        this.shareTagImage = shareTagImage;
        this.scriptDescText = scriptDescText;
        this.scriptNameText = scriptNameText;
        this.perRecycler = perRecycler;
        this.tagRecycler = tagRecycler;
        this.tabLayout = tabLayout;
        this.storyTitleText = storyTitleText;
        this.themeImage = themeImage;
        this.authorInfoView = authorInfoView;
        this.rootFrame = rootFrame;
        this.titleBgImage = titleBgImage;
        this.contentPager = contentPager;
    }

    /**
     * Returns the FrameLayout bind received, typed so callers need no cast. It is the same object
     * as rootFrame.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityNewScriptInfoBinding bind(@NonNull View rootView) {
        // Each step records the ID before its lookup. When a lookup returns null, the nesting
        // unwinds to the throw at the end with that ID still in viewId, and later lookups are
        // never made. For example, if both R.id.tv_hot and R.id.tv_score are absent, the tv_hot
        // lookup fails first and the message names tv_hot only.
        int viewId = R.id.author_group;
        // findViewById checks rootView itself and then its descendants. The Group is found like
        // any other view under its ID.
        Group authorGroup = (Group) rootView.findViewById(R.id.author_group);
        if (authorGroup != null) {
            viewId = R.id.author_view;
            View authorView = rootView.findViewById(R.id.author_view);
            if (authorView != null) {
                viewId = R.id.comment_view;
                View commentView = rootView.findViewById(R.id.comment_view);
                if (commentView != null) {
                    viewId = R.id.fl;
                    FrameLayout flContainer = (FrameLayout) rootView.findViewById(R.id.fl);
                    if (flContainer != null) {
                        // This cast sits after the first four lookups. A root that is not a
                        // FrameLayout therefore throws ClassCastException only once author_group,
                        // author_view, comment_view and fl are all found. If any of those four is
                        // missing, the NullPointerException for it comes first.
                        FrameLayout rootFrame = (FrameLayout) rootView;
                        viewId = R.id.ivAgeLimit;
                        ImageView ageLimitImage = (ImageView) rootView.findViewById(R.id.ivAgeLimit);
                        if (ageLimitImage != null) {
                            viewId = R.id.iv_arrow;
                            ImageView arrowImage = (ImageView) rootView.findViewById(R.id.iv_arrow);
                            if (arrowImage != null) {
                                viewId = R.id.iv_avatar;
                                ImageView avatarImage = (ImageView) rootView.findViewById(R.id.iv_avatar);
                                if (avatarImage != null) {
                                    viewId = R.id.ivCreatorAvatar;
                                    ImageView creatorAvatarImage = (ImageView) rootView.findViewById(R.id.ivCreatorAvatar);
                                    if (creatorAvatarImage != null) {
                                        viewId = R.id.iv_feed;
                                        ImageView feedImage = (ImageView) rootView.findViewById(R.id.iv_feed);
                                        if (feedImage != null) {
                                            viewId = R.id.ivGotoCertify;
                                            ImageView gotoCertifyImage = (ImageView) rootView.findViewById(R.id.ivGotoCertify);
                                            if (gotoCertifyImage != null) {
                                                viewId = R.id.ivPlayingNum;
                                                ImageView playingNumImage = (ImageView) rootView.findViewById(R.id.ivPlayingNum);
                                                if (playingNumImage != null) {
                                                    viewId = R.id.iv_share_tag;
                                                    ImageView shareTagImage = (ImageView) rootView.findViewById(R.id.iv_share_tag);
                                                    if (shareTagImage != null) {
                                                        viewId = R.id.iv_theme;
                                                        ImageView themeImage = (ImageView) rootView.findViewById(R.id.iv_theme);
                                                        if (themeImage != null) {
                                                            viewId = R.id.iv_title_bg;
                                                            ImageView titleBgImage = (ImageView) rootView.findViewById(R.id.iv_title_bg);
                                                            if (titleBgImage != null) {
                                                                // The four line IDs are looked up in order, line to
                                                                // line4. With line2 missing, the message names line2
                                                                // even if line3 and line4 are missing too.
                                                                viewId = R.id.line;
                                                                View dividerLine = rootView.findViewById(R.id.line);
                                                                if (dividerLine != null) {
                                                                    viewId = R.id.line2;
                                                                    View dividerLine2 = rootView.findViewById(R.id.line2);
                                                                    if (dividerLine2 != null) {
                                                                        viewId = R.id.line3;
                                                                        View dividerLine3 = rootView.findViewById(R.id.line3);
                                                                        if (dividerLine3 != null) {
                                                                            viewId = R.id.line4;
                                                                            View dividerLine4 = rootView.findViewById(R.id.line4);
                                                                            if (dividerLine4 != null) {
                                                                                viewId = R.id.ll18BanWarnTip;
                                                                                LinearLayout warnTipLayout = (LinearLayout) rootView.findViewById(R.id.ll18BanWarnTip);
                                                                                if (warnTipLayout != null) {
                                                                                    viewId = R.id.ll_back;
                                                                                    LinearLayout backLayout = (LinearLayout) rootView.findViewById(R.id.ll_back);
                                                                                    if (backLayout != null) {
                                                                                        viewId = R.id.ll_container;
                                                                                        // The NestedScrollView cast applies to whatever view
                                                                                        // is under R.id.ll_container. A view of another type
                                                                                        // throws ClassCastException here rather than the
                                                                                        // missing-view exception.
                                                                                        NestedScrollView containerScrollView = (NestedScrollView) rootView.findViewById(R.id.ll_container);
                                                                                        if (containerScrollView != null) {
                                                                                            viewId = R.id.llPlayingNum;
                                                                                            LinearLayout playingNumLayout = (LinearLayout) rootView.findViewById(R.id.llPlayingNum);
                                                                                            if (playingNumLayout != null) {
                                                                                                viewId = R.id.ll_share;
                                                                                                LinearLayout shareLayout = (LinearLayout) rootView.findViewById(R.id.ll_share);
                                                                                                if (shareLayout != null) {
                                                                                                    viewId = R.id.rl_title;
                                                                                                    ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(R.id.rl_title);
                                                                                                    if (titleLayout != null) {
                                                                                                        viewId = R.id.rv_per;
                                                                                                        RecyclerView perRecycler = (RecyclerView) rootView.findViewById(R.id.rv_per);
                                                                                                        if (perRecycler != null) {
                                                                                                            viewId = R.id.rv_tag;
                                                                                                            RecyclerView tagRecycler = (RecyclerView) rootView.findViewById(R.id.rv_tag);
                                                                                                            if (tagRecycler != null) {
                                                                                                                viewId = R.id.tablayout;
                                                                                                                // The lowercase R.id.tablayout is looked up here.
                                                                                                                // The capitalised R.id.tabLayout is a separate ID
                                                                                                                // and is never consulted by this binding.
                                                                                                                TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);
                                                                                                                if (tabLayout != null) {
                                                                                                                    viewId = R.id.tv18BanWarnTip;
                                                                                                                    TextView warnTipText = (TextView) rootView.findViewById(R.id.tv18BanWarnTip);
                                                                                                                    if (warnTipText != null) {
                                                                                                                        viewId = R.id.tv_author_name;
                                                                                                                        TextView authorNameText = (TextView) rootView.findViewById(R.id.tv_author_name);
                                                                                                                        if (authorNameText != null) {
                                                                                                                            viewId = R.id.tvAuthorRank;
                                                                                                                            TextView authorRankText = (TextView) rootView.findViewById(R.id.tvAuthorRank);
                                                                                                                            if (authorRankText != null) {
                                                                                                                                viewId = R.id.tvAuthorRankDetail;
                                                                                                                                TextView authorRankDetailText = (TextView) rootView.findViewById(R.id.tvAuthorRankDetail);
                                                                                                                                if (authorRankDetailText != null) {
                                                                                                                                    viewId = R.id.tv_comment_num;
                                                                                                                                    TextView commentNumText = (TextView) rootView.findViewById(R.id.tv_comment_num);
                                                                                                                                    if (commentNumText != null) {
                                                                                                                                        viewId = R.id.tv_count;
                                                                                                                                        TextView countText = (TextView) rootView.findViewById(R.id.tv_count);
                                                                                                                                        if (countText != null) {
                                                                                                                                            viewId = R.id.tvCreatorName;
                                                                                                                                            TextView creatorNameText = (TextView) rootView.findViewById(R.id.tvCreatorName);
                                                                                                                                            if (creatorNameText != null) {
                                                                                                                                                viewId = R.id.tv_hot;
                                                                                                                                                TextView hotText = (TextView) rootView.findViewById(R.id.tv_hot);
                                                                                                                                                if (hotText != null) {
                                                                                                                                                    viewId = R.id.tv_notice;
                                                                                                                                                    // R.id.tv_notice and R.id.tv_notice_small are both
                                                                                                                                                    // cast to ImageView. A TextView under either ID
                                                                                                                                                    // would throw ClassCastException at this point.
                                                                                                                                                    ImageView noticeImage = (ImageView) rootView.findViewById(R.id.tv_notice);
                                                                                                                                                    if (noticeImage != null) {
                                                                                                                                                        viewId = R.id.tv_notice_small;
                                                                                                                                                        ImageView noticeSmallImage = (ImageView) rootView.findViewById(R.id.tv_notice_small);
                                                                                                                                                        if (noticeSmallImage != null) {
                                                                                                                                                            viewId = R.id.tv_now_score;
                                                                                                                                                            TextView nowScoreText = (TextView) rootView.findViewById(R.id.tv_now_score);
                                                                                                                                                            if (nowScoreText != null) {
                                                                                                                                                                viewId = R.id.tv_per;
                                                                                                                                                                TextView perText = (TextView) rootView.findViewById(R.id.tv_per);
                                                                                                                                                                if (perText != null) {
                                                                                                                                                                    viewId = R.id.tvPlayingNum;
                                                                                                                                                                    TextView playingNumText = (TextView) rootView.findViewById(R.id.tvPlayingNum);
                                                                                                                                                                    if (playingNumText != null) {
                                                                                                                                                                        viewId = R.id.tv_score;
                                                                                                                                                                        TextView scoreText = (TextView) rootView.findViewById(R.id.tv_score);
                                                                                                                                                                        if (scoreText != null) {
                                                                                                                                                                            viewId = R.id.tv_script_des;
                                                                                                                                                                            TextView scriptDescText = (TextView) rootView.findViewById(R.id.tv_script_des);
                                                                                                                                                                            if (scriptDescText != null) {
                                                                                                                                                                                viewId = R.id.tv_script_name;
                                                                                                                                                                                TextView scriptNameText = (TextView) rootView.findViewById(R.id.tv_script_name);
                                                                                                                                                                                if (scriptNameText != null) {
                                                                                                                                                                                    viewId = R.id.tv_story_title;
                                                                                                                                                                                    TextView storyTitleText = (TextView) rootView.findViewById(R.id.tv_story_title);
                                                                                                                                                                                    if (storyTitleText != null) {
                                                                                                                                                                                        viewId = R.id.viewAuthorInfo;
                                                                                                                                                                                        View authorInfoView = rootView.findViewById(R.id.viewAuthorInfo);
                                                                                                                                                                                        if (authorInfoView != null) {
                                                                                                                                                                                            viewId = R.id.viewPager;
                                                                                                                                                                                            // The same R.id.viewPager may be used by other
                                                                                                                                                                                            // layouts. Here the view found under it must be a
                                                                                                                                                                                            // WrapHeightViewPager, or the cast throws.
                                                                                                                                                                                            WrapHeightViewPager contentPager = (WrapHeightViewPager) rootView.findViewById(R.id.viewPager);
                                                                                                                                                                                            if (contentPager != null) {
                                                                                                                                                                                                // Reached only when all 46 lookups returned
                                                                                                                                                                                                // non-null. Arguments follow the constructor's
                                                                                                                                                                                                // parameter order, which differs from the lookup
                                                                                                                                                                                                // order above. rootFrame fills both the first
                                                                                                                                                                                                // parameter and the rootFrame parameter.
                                                                                                                                                                                                return new ActivityNewScriptInfoBinding(rootFrame, ageLimitImage, arrowImage, avatarImage, backLayout, containerScrollView, creatorAvatarImage, dividerLine, dividerLine2, dividerLine3, dividerLine4, flContainer, feedImage, gotoCertifyImage, playingNumLayout, shareLayout, warnTipText, warnTipLayout, authorGroup, authorNameText, authorRankText, authorRankDetailText, authorView, commentNumText, commentView, countText, creatorNameText, hotText, noticeImage, noticeSmallImage, nowScoreText, perText, titleLayout, playingNumImage, playingNumText, scoreText, shareTagImage, scriptDescText, scriptNameText, perRecycler, tagRecycler, tabLayout, storyTitleText, themeImage, authorInfoView, rootFrame, titleBgImage, contentPager);
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup, with viewId naming it. getResourceName gives
        // package:type/name. For example, a missing ll_back ends the message with ":id/ll_back".
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityNewScriptInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have nothing to build
        // LayoutParams from, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewScriptInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the FrameLayout root that bind must
        // cast, not the parent. The parent still supplies LayoutParams when non-null.
        View root = inflater.inflate(R.layout.activity_new_script_info, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly. The view is added before bind runs, so it is already attached if bind then
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
