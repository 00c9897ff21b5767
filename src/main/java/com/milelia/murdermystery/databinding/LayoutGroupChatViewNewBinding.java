/*
 * Binds the layout_group_chat_view_new view tree to typed fields. The RelativeLayout root holds
 * two recycler views, a close image, several linear and relative layouts, a NoContentView and
 * three texts. Inflate builds the tree and passes it to bind, which looks up twelve views by id in
 * a fixed order. bind returns the holder only when all twelve are found, and otherwise throws a
 * NullPointerException naming the first missing id. One field, contentLayout, is not looked up: it
 * is the root itself.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.NoContentView;

public final class LayoutGroupChatViewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView clueRecycler;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout roleTalkLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout clueBgLayout;

  @NonNull
  public final RelativeLayout clueBottomLayout;

  /**
   * This field refers to the same object as the root, because bind fills it from rootView. Changes
   * made through it are changes to the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout receiveTipLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView receiveTipText;

  @NonNull
  public final TextView sendClueText;

  private LayoutGroupChatViewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView clueRecycler, @NonNull ImageView closeImage,
      @NonNull LinearLayout roleTalkLayout, @NonNull RelativeLayout titleLayout,
      @NonNull NoContentView noContentView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout clueBgLayout, @NonNull RelativeLayout clueBottomLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout receiveTipLayout,
      @NonNull TextView cancelText, @NonNull TextView receiveTipText,
      @NonNull TextView sendClueText) {
    this.rootView = rootView;
    this.clueRecycler = clueRecycler;
    this.closeImage = closeImage;
    this.roleTalkLayout = roleTalkLayout;
    this.titleLayout = titleLayout;
    this.noContentView = noContentView;
    this.recyclerView = recyclerView;
    this.clueBgLayout = clueBgLayout;
    this.clueBottomLayout = clueBottomLayout;
    this.contentLayout = contentLayout;
    this.receiveTipLayout = receiveTipLayout;
    this.cancelText = cancelText;
    this.receiveTipText = receiveTipText;
    this.sendClueText = sendClueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupChatViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupChatViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root, which bind casts to RelativeLayout. When
    // attachToParent is true, the root is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_group_chat_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupChatViewNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names when several views are
      // missing. For example, with both iv_close and tv_cancel absent, iv_close is reported.
      id = R.id.clue_recycler;
      RecyclerView clueRecycler = rootView.findViewById(id);
      if (clueRecycler == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_role_talk;
      LinearLayout roleTalkLayout = rootView.findViewById(id);
      if (roleTalkLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.ncv;
      // The generic findViewById casts to NoContentView at this assignment. A different view type
      // under ncv therefore throws ClassCastException rather than breaking to the error below.
      NoContentView noContentView = rootView.findViewById(id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_clue_bg;
      RelativeLayout clueBgLayout = rootView.findViewById(id);
      if (clueBgLayout == null) {
        break missingId;
      }

      id = R.id.rl_clue_bottom;
      RelativeLayout clueBottomLayout = rootView.findViewById(id);
      if (clueBottomLayout == null) {
        break missingId;
      }

      // The content layout is the root, taken by cast with no lookup and no null check, so it can
      // never cause the missing-view error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rl_receive_message_tip;
      RelativeLayout receiveTipLayout = rootView.findViewById(id);
      if (receiveTipLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_receive_message_tip;
      TextView receiveTipText = rootView.findViewById(id);
      if (receiveTipText == null) {
        break missingId;
      }

      id = R.id.tv_send_clue;
      TextView sendClueText = rootView.findViewById(id);
      if (sendClueText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout, so both fields hold
      // the same instance.
      return new LayoutGroupChatViewNewBinding((RelativeLayout) rootView, clueRecycler, closeImage,
          roleTalkLayout, titleLayout, noContentView, recyclerView, clueBgLayout, clueBottomLayout,
          contentLayout, receiveTipLayout, cancelText, receiveTipText, sendClueText);
    }
    // id was last set before the failing lookup, and contentLayout sets no id. The name therefore
    // always belongs to one of the twelve looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
