/*
 * Gives typed access to the views of the dynamic wait room screen. inflate builds
 * R.layout.activity_base_dynamic_wait_room, and bind finds 29 required children by ID and adds the
 * root itself as one more field. Lookups stop at the first absent view, which is named in a
 * NullPointerException, so an instance exists only when the layout provides every listed view with
 * the expected type. All references are final and set once, so a caller can hold the binding for
 * the life of the view tree and read any field without null checks.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelia.murdermystery.R;

public final class ActivityBaseDynamicWaitRoomBinding implements ViewBinding {
    /**
     * Private root, returned through getRoot; the public rootAliasView points to the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final RelativeLayout bottomContainerLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView chooseRoleText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView detailsImage;

    /**
     * Bound to R.id.tv_expandale; the field name and the ID are spelled differently, so search the
     * layout by the ID as written.
     */
    @NonNull
    public final TextView expandableText;

    @NonNull
    public final ImageView escapeUserNewImage;

    /**
     * Bound to R.id.flEscapeUser, while its paired image uses R.id.ivEscapeUserNew. These IDs are
     * camel case, unlike most in this layout, which matters when searching the XML.
     */
    @NonNull
    public final FrameLayout escapeUserFrame;

    @NonNull
    public final LinearLayout gameTimeLayout;

    @NonNull
    public final TextView gameNumText;

    @NonNull
    public final TextView gameTimeText;

    /**
     * One of two RecyclerView fields: this one comes from R.id.horizon_list, and recyclerView
     * comes from R.id.recyclerview. Code that sets adapters or layout managers must pick the right
     * field.
     */
    @NonNull
    public final RecyclerView horizonList;

    @NonNull
    public final RelativeLayout horizontalLayout;

    @NonNull
    public final ImageView inviteGuideImage;

    @NonNull
    public final FrameLayout inviteGuideFrame;

    @NonNull
    public final ImageView invitePlayerImage;

    @NonNull
    public final TextView nameText;

    /**
     * Bound to R.id.tv_title_room_number, not to an ID matching the field name.
     */
    @NonNull
    public final TextView roomNumberText;

    @NonNull
    public final ImageView msgHotspotImage;

    @NonNull
    public final ImageView msgImage;

    @NonNull
    public final ImageView playerCreatorImage;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not a child view: bind assigns the root itself, so this is the same object that getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout rootAliasView;

    /**
     * Found under R.id.refreshLayout and cast to the smartrefresh library's SmartRefreshLayout.
     * The layout must declare that class or a subclass under this ID, or the cast in bind throws.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * A NestedScrollView found under R.id.scroll_layout; any other scroll container under that ID
     * fails the cast in bind.
     */
    @NonNull
    public final NestedScrollView scrollLayout;

    @NonNull
    public final ImageView settingImage;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout waitRoomTitleLayout;

    /**
     * Parameters arrive in the order bind gathers them, which differs from the field declaration
     * order. Each is assigned by name, so any change must keep bind's argument list and this
     * signature in step, because several parameters share a type and a swap would still compile.
     */
    private ActivityBaseDynamicWaitRoomBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton backButton, @NonNull FrameLayout escapeUserFrame,
            @NonNull FrameLayout inviteGuideFrame, @NonNull RecyclerView horizonList,
            @NonNull ImageView coverImage, @NonNull ImageView detailsImage,
            @NonNull ImageView escapeUserNewImage, @NonNull ImageView inviteGuideImage,
            @NonNull ImageView invitePlayerImage, @NonNull ImageView msgImage,
            @NonNull ImageView msgHotspotImage, @NonNull ImageView playerCreatorImage,
            @NonNull ImageView settingImage, @NonNull LinearLayout gameTimeLayout,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RelativeLayout backLayout, @NonNull RelativeLayout bottomLayout,
            @NonNull RelativeLayout bottomContainerLayout, @NonNull RelativeLayout rootAliasView,
            @NonNull RelativeLayout horizontalLayout, @NonNull RelativeLayout topLayout,
            @NonNull RelativeLayout waitRoomTitleLayout, @NonNull NestedScrollView scrollLayout,
            @NonNull TextView chooseRoleText, @NonNull TextView expandableText,
            @NonNull TextView gameNumText, @NonNull TextView gameTimeText,
            @NonNull TextView nameText, @NonNull TextView roomNumberText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.escapeUserFrame = escapeUserFrame;
        this.inviteGuideFrame = inviteGuideFrame;
        this.horizonList = horizonList;
        this.coverImage = coverImage;
        this.detailsImage = detailsImage;
        this.escapeUserNewImage = escapeUserNewImage;
        this.inviteGuideImage = inviteGuideImage;
        this.invitePlayerImage = invitePlayerImage;
        this.msgImage = msgImage;
        this.msgHotspotImage = msgHotspotImage;
        this.playerCreatorImage = playerCreatorImage;
        this.settingImage = settingImage;
        this.gameTimeLayout = gameTimeLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.backLayout = backLayout;
        this.bottomLayout = bottomLayout;
        this.bottomContainerLayout = bottomContainerLayout;
        this.rootAliasView = rootAliasView;
        this.horizontalLayout = horizontalLayout;
        this.topLayout = topLayout;
        this.waitRoomTitleLayout = waitRoomTitleLayout;
        this.scrollLayout = scrollLayout;
        this.chooseRoleText = chooseRoleText;
        this.expandableText = expandableText;
        this.gameNumText = gameNumText;
        this.gameTimeText = gameTimeText;
        this.nameText = nameText;
        this.roomNumberText = roomNumberText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBaseDynamicWaitRoomBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up; when a break leaves the block, it names the missing view
        // for the exception.
        int id;
        // Lookups run in a fixed order and stop at the first null. For example, if btn_back and
        // flEscapeUser exist but fl_invite_guide does not, id is R.id.fl_invite_guide on exit and
        // no later view is searched. Each cast expects the type declared here, so a view of
        // another type under the same ID throws ClassCastException instead of breaking.
        missingId: {
            id = R.id.btn_back;
            ImageButton backButton = (ImageButton) rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.flEscapeUser;
            FrameLayout escapeUserFrame = (FrameLayout) rootView.findViewById(id);
            if (escapeUserFrame == null) {
                break missingId;
            }

            id = R.id.fl_invite_guide;
            FrameLayout inviteGuideFrame = (FrameLayout) rootView.findViewById(id);
            if (inviteGuideFrame == null) {
                break missingId;
            }

            id = R.id.horizon_list;
            RecyclerView horizonList = (RecyclerView) rootView.findViewById(id);
            if (horizonList == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView coverImage = (ImageView) rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.iv_details;
            ImageView detailsImage = (ImageView) rootView.findViewById(id);
            if (detailsImage == null) {
                break missingId;
            }

            id = R.id.ivEscapeUserNew;
            ImageView escapeUserNewImage = (ImageView) rootView.findViewById(id);
            if (escapeUserNewImage == null) {
                break missingId;
            }

            id = R.id.iv_invite_guide;
            ImageView inviteGuideImage = (ImageView) rootView.findViewById(id);
            if (inviteGuideImage == null) {
                break missingId;
            }

            id = R.id.iv_invite_player;
            ImageView invitePlayerImage = (ImageView) rootView.findViewById(id);
            if (invitePlayerImage == null) {
                break missingId;
            }

            id = R.id.iv_msg;
            ImageView msgImage = (ImageView) rootView.findViewById(id);
            if (msgImage == null) {
                break missingId;
            }

            id = R.id.iv_msg_hotspot;
            ImageView msgHotspotImage = (ImageView) rootView.findViewById(id);
            if (msgHotspotImage == null) {
                break missingId;
            }

            id = R.id.ivPlayerCreator;
            ImageView playerCreatorImage = (ImageView) rootView.findViewById(id);
            if (playerCreatorImage == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            ImageView settingImage = (ImageView) rootView.findViewById(id);
            if (settingImage == null) {
                break missingId;
            }

            id = R.id.ll_game_time;
            LinearLayout gameTimeLayout = (LinearLayout) rootView.findViewById(id);
            if (gameTimeLayout == null) {
                break missingId;
            }

            // findViewById searches only within rootView, so R.id.recyclerview can also be used in
            // other layouts, such as the black list screen, without clashing.
            id = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The ID name matches the field name here, unlike most lookups in this method.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_back;
            RelativeLayout backLayout = (RelativeLayout) rootView.findViewById(id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.rl_bottom_container;
            RelativeLayout bottomContainerLayout = (RelativeLayout) rootView.findViewById(id);
            if (bottomContainerLayout == null) {
                break missingId;
            }

            // The root is reused rather than searched for, so id keeps the previous ID. Any
            // failure after this point still reports the child being looked up at that time.
            RelativeLayout rootAliasView = (RelativeLayout) rootView;

            id = R.id.rl_horizontal;
            RelativeLayout horizontalLayout = (RelativeLayout) rootView.findViewById(id);
            if (horizontalLayout == null) {
                break missingId;
            }

            id = R.id.rl_top_layout;
            RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.rl_wait_room_title_layout;
            RelativeLayout waitRoomTitleLayout = (RelativeLayout) rootView.findViewById(id);
            if (waitRoomTitleLayout == null) {
                break missingId;
            }

            id = R.id.scroll_layout;
            NestedScrollView scrollLayout = (NestedScrollView) rootView.findViewById(id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.tv_choose_role;
            TextView chooseRoleText = (TextView) rootView.findViewById(id);
            if (chooseRoleText == null) {
                break missingId;
            }

            id = R.id.tv_expandale;
            TextView expandableText = (TextView) rootView.findViewById(id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.tv_game_num;
            TextView gameNumText = (TextView) rootView.findViewById(id);
            if (gameNumText == null) {
                break missingId;
            }

            id = R.id.tv_game_time;
            TextView gameTimeText = (TextView) rootView.findViewById(id);
            if (gameTimeText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = (TextView) rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_title_room_number;
            TextView roomNumberText = (TextView) rootView.findViewById(id);
            if (roomNumberText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The root is cast again for the
            // private field, so rootView and rootAliasView end up as the same object.
            return new ActivityBaseDynamicWaitRoomBinding((RelativeLayout) rootView, backButton,
                    escapeUserFrame, inviteGuideFrame, horizonList, coverImage, detailsImage,
                    escapeUserNewImage, inviteGuideImage, invitePlayerImage, msgImage,
                    msgHotspotImage, playerCreatorImage, settingImage, gameTimeLayout, recyclerView,
                    refreshLayout, backLayout, bottomLayout, bottomContainerLayout, rootAliasView,
                    horizontalLayout, topLayout, waitRoomTitleLayout, scrollLayout, chooseRoleText,
                    expandableText, gameNumText, gameTimeText, nameText, roomNumberText);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its package,
        // type and entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityBaseDynamicWaitRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseDynamicWaitRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Because attachToRoot is false, the inflater
        // returns the layout's own root, which bind needs in order to cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.activity_base_dynamic_wait_room, parent, false);
        // If attaching is requested, the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
