/*
 * Holds typed references to the views of the common_chat_view_input_layout_new layout, whose root
 * is a RelativeLayout. Either inflate overload inflates the layout and hands its root to bind, and
 * bind can also be called on a view inflated elsewhere. bind looks up each required view by id in
 * a fixed order and throws on the first one it cannot find. A returned instance therefore has
 * every public field non-null.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class CommonChatViewInputLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSelClue;

  @NonNull
  public final Button btnSendComment;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivChatTip;

  @NonNull
  public final LinearLayout llEditTextInclude;

  @NonNull
  public final LinearLayout llRoleSelContainer;

  /**
   * Not found by id: bind casts the root itself, so this is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvLeftSel;

  @NonNull
  public final TextView tvRightSel;

  @NonNull
  public final TextView tvRoleSel;

  /**
   * Only stores what bind passes in and checks nothing itself, so every argument must already be
   * confirmed non-null.
   */
  private CommonChatViewInputLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSelClue, @NonNull Button btnSendComment, @NonNull EditText etInput,
      @NonNull ImageView ivChatTip, @NonNull LinearLayout llEditTextInclude,
      @NonNull LinearLayout llRoleSelContainer, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvLeftSel, @NonNull TextView tvRightSel, @NonNull TextView tvRoleSel) {
    this.rootView = rootView;
    this.btnSelClue = btnSelClue;
    this.btnSendComment = btnSendComment;
    this.etInput = etInput;
    this.ivChatTip = ivChatTip;
    this.llEditTextInclude = llEditTextInclude;
    this.llRoleSelContainer = llRoleSelContainer;
    this.rootLayout = rootLayout;
    this.tvLeftSel = tvLeftSel;
    this.tvRightSel = tvRightSel;
    this.tvRoleSel = tvRoleSel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatViewInputLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatViewInputLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // left to the addView below, so the value returned here stays the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.common_chat_view_input_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatViewInputLayoutNewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id behind. For
    // example, if btn_sel_clue and btn_send_comment are found but et_input is not, the message
    // names et_input and later views are never searched.
    missingId: {
      id = R.id.btn_sel_clue;
      Button btnSelClue = rootView.findViewById(id);
      if (btnSelClue == null) {
        break missingId;
      }

      id = R.id.btn_send_comment;
      Button btnSendComment = rootView.findViewById(id);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_chat_tip;
      ImageView ivChatTip = rootView.findViewById(id);
      if (ivChatTip == null) {
        break missingId;
      }

      id = R.id.ll_edit_text_include;
      LinearLayout llEditTextInclude = rootView.findViewById(id);
      if (llEditTextInclude == null) {
        break missingId;
      }

      id = R.id.ll_role_sel_container;
      LinearLayout llRoleSelContainer = rootView.findViewById(id);
      if (llRoleSelContainer == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException before
      // the remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_left_sel;
      TextView tvLeftSel = rootView.findViewById(id);
      if (tvLeftSel == null) {
        break missingId;
      }

      id = R.id.tv_right_sel;
      TextView tvRightSel = rootView.findViewById(id);
      if (tvRightSel == null) {
        break missingId;
      }

      id = R.id.tv_role_sel;
      TextView tvRoleSel = rootView.findViewById(id);
      if (tvRoleSel == null) {
        break missingId;
      }

      return new CommonChatViewInputLayoutNewBinding((RelativeLayout) rootView, btnSelClue,
          btnSendComment, etInput, ivChatTip, llEditTextInclude, llRoleSelContainer, rootLayout,
          tvLeftSel, tvRightSel, tvRoleSel);
    }
    // Reached only through a break, and turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
