/*
 * Holds typed references to the id'd views of the activity_update_personal layout, so callers can
 * reach them without their own lookups. A binding comes only from bind, either directly or through
 * an inflate overload that builds the view tree and hands its root to bind. bind looks up each
 * required id in a fixed order and passes the results to the private constructor. If any id is
 * absent, bind throws instead of returning, so an existing binding has every field filled. The
 * root must be a LinearLayout, and it is exposed both through getRoot and as llRoot.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

/**
 * Final, with a private constructor, so the static methods below are the only way to get an
 * instance. All fields are final and assigned once, so each refers to the same view for the
 * binding's whole life.
 */
public final class ActivityUpdatePersonalBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as llRoot, because bind passes the root view for
     * both.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Found under the id _tv_name, the first id bind checks; tvSex below comes from _tv_sex.
     */
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSex;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivGeographicLocationNext;
    @NonNull
    public final ImageView ivLableNext;
    @NonNull
    public final ImageView ivLocationNext;
    @NonNull
    public final ImageView ivMyCreationNext;
    @NonNull
    public final ImageView ivNicknameNext;
    @NonNull
    public final ImageView ivPersonalProfile;
    @NonNull
    public final ImageView ivSetUpdateImgNext;
    @NonNull
    public final ImageView ivSexNext;
    @NonNull
    public final ImageView ivUpdateImg;
    @NonNull
    public final LinearLayout llAuthor;
    @NonNull
    public final LinearLayout llCover;
    @NonNull
    public final LinearLayout llLables;
    /**
     * Not found by id lookup: it is the root view itself cast to LinearLayout, so it can never
     * cause the missing-view error.
     */
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final RelativeLayout rlMyCreation;
    @NonNull
    public final RelativeLayout rlUpdateLayoutContent;
    @NonNull
    public final RelativeLayout rlUpdateLayoutGeographicLocation;
    @NonNull
    public final RelativeLayout rlUpdateLayoutImg;
    @NonNull
    public final RelativeLayout rlUpdateLayoutSex;
    @NonNull
    public final RelativeLayout rlUpdateLocation;
    @NonNull
    public final RelativeLayout rlUpdatePersonal;
    @NonNull
    public final RelativeLayout rlUpdatePersonalityLabel;
    @NonNull
    public final Switch switchCreationAutoPublishCircle;
    @NonNull
    public final Switch switchIsCanApplyFriendship;
    @NonNull
    public final Switch switchShowGameData;
    /**
     * Uses the app's own TitleBar class, so the view under title_bar must be a TitleBar or a
     * subclass of it.
     */
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvCreationNum;
    @NonNull
    public final TextView tvNameChangeTip;
    @NonNull
    public final TextView tvSexChangeTip;
    @NonNull
    public final TextView tvUpdateBirthday;
    @NonNull
    public final TextView tvUpdateEditContent;
    @NonNull
    public final TextView tvUpdateEditNickname;
    @NonNull
    public final TextView tvUpdateLocation;
    @NonNull
    public final TextView tvUpdateTextSex;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument has
     * already been checked for null. The arguments follow the field order, and rootView and llRoot
     * receive the same view.
     */
    private ActivityUpdatePersonalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvSex, @NonNull ImageView ivCover,
            @NonNull ImageView ivGeographicLocationNext, @NonNull ImageView ivLableNext,
            @NonNull ImageView ivLocationNext, @NonNull ImageView ivMyCreationNext,
            @NonNull ImageView ivNicknameNext, @NonNull ImageView ivPersonalProfile,
            @NonNull ImageView ivSetUpdateImgNext, @NonNull ImageView ivSexNext,
            @NonNull ImageView ivUpdateImg, @NonNull LinearLayout llAuthor, @NonNull LinearLayout llCover,
            @NonNull LinearLayout llLables, @NonNull LinearLayout llRoot,
            @NonNull RelativeLayout rlMyCreation, @NonNull RelativeLayout rlUpdateLayoutContent,
            @NonNull RelativeLayout rlUpdateLayoutGeographicLocation,
            @NonNull RelativeLayout rlUpdateLayoutImg, @NonNull RelativeLayout rlUpdateLayoutSex,
            @NonNull RelativeLayout rlUpdateLocation, @NonNull RelativeLayout rlUpdatePersonal,
            @NonNull RelativeLayout rlUpdatePersonalityLabel,
            @NonNull Switch switchCreationAutoPublishCircle, @NonNull Switch switchIsCanApplyFriendship,
            @NonNull Switch switchShowGameData, @NonNull TitleBar titleBar,
            @NonNull TextView tvCreationNum, @NonNull TextView tvNameChangeTip,
            @NonNull TextView tvSexChangeTip, @NonNull TextView tvUpdateBirthday,
            @NonNull TextView tvUpdateEditContent, @NonNull TextView tvUpdateEditNickname,
            @NonNull TextView tvUpdateLocation, @NonNull TextView tvUpdateTextSex) {
        // Assignments only: no view is altered, tagged or given a listener while the binding is
        // built.
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvSex = tvSex;
        this.ivCover = ivCover;
        this.ivGeographicLocationNext = ivGeographicLocationNext;
        this.ivLableNext = ivLableNext;
        this.ivLocationNext = ivLocationNext;
        this.ivMyCreationNext = ivMyCreationNext;
        this.ivNicknameNext = ivNicknameNext;
        this.ivPersonalProfile = ivPersonalProfile;
        this.ivSetUpdateImgNext = ivSetUpdateImgNext;
        this.ivSexNext = ivSexNext;
        this.ivUpdateImg = ivUpdateImg;
        this.llAuthor = llAuthor;
        this.llCover = llCover;
        this.llLables = llLables;
        this.llRoot = llRoot;
        this.rlMyCreation = rlMyCreation;
        this.rlUpdateLayoutContent = rlUpdateLayoutContent;
        this.rlUpdateLayoutGeographicLocation = rlUpdateLayoutGeographicLocation;
        this.rlUpdateLayoutImg = rlUpdateLayoutImg;
        this.rlUpdateLayoutSex = rlUpdateLayoutSex;
        this.rlUpdateLocation = rlUpdateLocation;
        this.rlUpdatePersonal = rlUpdatePersonal;
        this.rlUpdatePersonalityLabel = rlUpdatePersonalityLabel;
        this.switchCreationAutoPublishCircle = switchCreationAutoPublishCircle;
        this.switchIsCanApplyFriendship = switchIsCanApplyFriendship;
        this.switchShowGameData = switchShowGameData;
        this.titleBar = titleBar;
        this.tvCreationNum = tvCreationNum;
        this.tvNameChangeTip = tvNameChangeTip;
        this.tvSexChangeTip = tvSexChangeTip;
        this.tvUpdateBirthday = tvUpdateBirthday;
        this.tvUpdateEditContent = tvUpdateEditContent;
        this.tvUpdateEditNickname = tvUpdateEditNickname;
        this.tvUpdateLocation = tvUpdateLocation;
        this.tvUpdateTextSex = tvUpdateTextSex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Never null, because the constructor gets it from bind only after the LinearLayout cast
        // has succeeded.
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout's root gets no layout params from a container and is
     * left detached for the caller to place.
     */
    @NonNull
    public static ActivityUpdatePersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater build the root's layout params from the XML even when it
     * is not attached.
     */
    @NonNull
    public static ActivityUpdatePersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. With attachment it would return the parent
        // rather than the layout's root, and bind must receive the root.
        View root = inflater.inflate(R.layout.activity_update_personal, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, otherwise the addView
        // call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the inflated root whether or not it was attached, so the lookups search the
        // layout's own tree.
        return bind(root);
    }

    /**
     * Works on any tree whose root is this layout's root view, including one inflated elsewhere.
     * It throws NullPointerException naming the first required id not found under rootView. It
     * throws ClassCastException if the root or a found view has the wrong class for its field.
     */
    @NonNull
    public static ActivityUpdatePersonalBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error message.
        int id;
        // Each lookup assigns id before it searches, so after any break id holds exactly the view
        // that came back null. A full pass returns from inside the block and never reaches the
        // throw below it.
        missingId: {
            // Checks run in this fixed order, so when several ids are missing only the earliest is
            // reported. For example, with both iv_cover and title_bar absent, the message names
            // iv_cover and title_bar is never checked.
            id = R.id._tv_name;
            // findViewById is generic, so the cast to the field's type happens at this assignment.
            // A view of another class under this id throws ClassCastException here rather than the
            // missing-view error, and the same holds for every lookup below.
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id._tv_sex;
            TextView tvSex = rootView.findViewById(id);
            if (tvSex == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_geographic_location_next;
            ImageView ivGeographicLocationNext = rootView.findViewById(id);
            if (ivGeographicLocationNext == null) {
                break missingId;
            }

            id = R.id.iv_lable_next;
            ImageView ivLableNext = rootView.findViewById(id);
            if (ivLableNext == null) {
                break missingId;
            }

            id = R.id.iv_location_next;
            ImageView ivLocationNext = rootView.findViewById(id);
            if (ivLocationNext == null) {
                break missingId;
            }

            id = R.id.iv_my_creation_next;
            ImageView ivMyCreationNext = rootView.findViewById(id);
            if (ivMyCreationNext == null) {
                break missingId;
            }

            id = R.id.iv_nickname_next;
            ImageView ivNicknameNext = rootView.findViewById(id);
            if (ivNicknameNext == null) {
                break missingId;
            }

            id = R.id.iv_personal_profile;
            ImageView ivPersonalProfile = rootView.findViewById(id);
            if (ivPersonalProfile == null) {
                break missingId;
            }

            id = R.id.iv_set_update_img_next;
            ImageView ivSetUpdateImgNext = rootView.findViewById(id);
            if (ivSetUpdateImgNext == null) {
                break missingId;
            }

            id = R.id.iv_sex_next;
            ImageView ivSexNext = rootView.findViewById(id);
            if (ivSexNext == null) {
                break missingId;
            }

            id = R.id.iv_update_img;
            ImageView ivUpdateImg = rootView.findViewById(id);
            if (ivUpdateImg == null) {
                break missingId;
            }

            id = R.id.ll_author;
            LinearLayout llAuthor = rootView.findViewById(id);
            if (llAuthor == null) {
                break missingId;
            }

            id = R.id.ll_cover;
            LinearLayout llCover = rootView.findViewById(id);
            if (llCover == null) {
                break missingId;
            }

            id = R.id.ll_lables;
            LinearLayout llLables = rootView.findViewById(id);
            if (llLables == null) {
                break missingId;
            }

            // The root serves as llRoot with no lookup. The cast throws ClassCastException if the
            // root is not a LinearLayout, but only once every id before it has been found; a
            // missing earlier id is reported first.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.rl_my_creation;
            RelativeLayout rlMyCreation = rootView.findViewById(id);
            if (rlMyCreation == null) {
                break missingId;
            }

            id = R.id.rl_update_layout_content;
            RelativeLayout rlUpdateLayoutContent = rootView.findViewById(id);
            if (rlUpdateLayoutContent == null) {
                break missingId;
            }

            id = R.id.rl_update_layout_geographic_location;
            RelativeLayout rlUpdateLayoutGeographicLocation = rootView.findViewById(id);
            if (rlUpdateLayoutGeographicLocation == null) {
                break missingId;
            }

            id = R.id.rl_update_layout_img;
            RelativeLayout rlUpdateLayoutImg = rootView.findViewById(id);
            if (rlUpdateLayoutImg == null) {
                break missingId;
            }

            id = R.id.rl_update_layout_sex;
            RelativeLayout rlUpdateLayoutSex = rootView.findViewById(id);
            if (rlUpdateLayoutSex == null) {
                break missingId;
            }

            id = R.id.rl_update_location;
            RelativeLayout rlUpdateLocation = rootView.findViewById(id);
            if (rlUpdateLocation == null) {
                break missingId;
            }

            id = R.id.rl_update_personal;
            RelativeLayout rlUpdatePersonal = rootView.findViewById(id);
            if (rlUpdatePersonal == null) {
                break missingId;
            }

            id = R.id.rl_update_personality_label;
            RelativeLayout rlUpdatePersonalityLabel = rootView.findViewById(id);
            if (rlUpdatePersonalityLabel == null) {
                break missingId;
            }

            id = R.id.switch_creation_auto_publish_circle;
            Switch switchCreationAutoPublishCircle = rootView.findViewById(id);
            if (switchCreationAutoPublishCircle == null) {
                break missingId;
            }

            id = R.id.switch_is_can_apply_friendship;
            Switch switchIsCanApplyFriendship = rootView.findViewById(id);
            if (switchIsCanApplyFriendship == null) {
                break missingId;
            }

            id = R.id.switch_show_game_data;
            Switch switchShowGameData = rootView.findViewById(id);
            if (switchShowGameData == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // The same implicit cast as the other lookups, here to the app's TitleBar class.
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_creation_num;
            TextView tvCreationNum = rootView.findViewById(id);
            if (tvCreationNum == null) {
                break missingId;
            }

            id = R.id.tv_name_change_tip;
            TextView tvNameChangeTip = rootView.findViewById(id);
            if (tvNameChangeTip == null) {
                break missingId;
            }

            id = R.id.tv_sex_change_tip;
            TextView tvSexChangeTip = rootView.findViewById(id);
            if (tvSexChangeTip == null) {
                break missingId;
            }

            id = R.id.tv_update_birthday;
            TextView tvUpdateBirthday = rootView.findViewById(id);
            if (tvUpdateBirthday == null) {
                break missingId;
            }

            id = R.id.tv_update_edit_content;
            TextView tvUpdateEditContent = rootView.findViewById(id);
            if (tvUpdateEditContent == null) {
                break missingId;
            }

            id = R.id.tv_update_edit_nickname;
            TextView tvUpdateEditNickname = rootView.findViewById(id);
            if (tvUpdateEditNickname == null) {
                break missingId;
            }

            id = R.id.tv_update_location;
            TextView tvUpdateLocation = rootView.findViewById(id);
            if (tvUpdateLocation == null) {
                break missingId;
            }

            id = R.id.tv_update_text_sex;
            TextView tvUpdateTextSex = rootView.findViewById(id);
            if (tvUpdateTextSex == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. rootView is cast again and passed
            // twice, once as the root and once as llRoot, in the constructor's parameter order.
            return new ActivityUpdatePersonalBinding((LinearLayout) rootView, tvName, tvSex, ivCover,
                    ivGeographicLocationNext, ivLableNext, ivLocationNext, ivMyCreationNext,
                    ivNicknameNext, ivPersonalProfile, ivSetUpdateImgNext, ivSexNext, ivUpdateImg,
                    llAuthor, llCover, llLables, llRoot, rlMyCreation, rlUpdateLayoutContent,
                    rlUpdateLayoutGeographicLocation, rlUpdateLayoutImg, rlUpdateLayoutSex,
                    rlUpdateLocation, rlUpdatePersonal, rlUpdatePersonalityLabel,
                    switchCreationAutoPublishCircle, switchIsCanApplyFriendship, switchShowGameData,
                    titleBar, tvCreationNum, tvNameChangeTip, tvSexChangeTip, tvUpdateBirthday,
                    tvUpdateEditContent, tvUpdateEditNickname, tvUpdateLocation, tvUpdateTextSex);
        }
        // Turns the numeric id into its package-qualified resource name, so the message is
        // readable. For example, a missing iv_cover gives a name ending in id/iv_cover.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
