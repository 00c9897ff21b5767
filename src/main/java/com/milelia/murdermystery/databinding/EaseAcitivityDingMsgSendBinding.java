/*
 * Binds the ease_acitivity_ding_msg_send layout: an EditText for the message and an EaseTitleBar,
 * both found by id under a LinearLayout root. The inflate overloads create the tree and delegate
 * to bind. bind looks up et_sendmessage before title_bar and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.easeui.widget.EaseTitleBar;

public final class EaseAcitivityDingMsgSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText messageInput;

  /**
   * The view with id title_bar must be an EaseTitleBar, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EaseTitleBar titleBar;

  private EaseAcitivityDingMsgSendBinding(@NonNull LinearLayout rootView,
      @NonNull EditText messageInput, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.messageInput = messageInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseAcitivityDingMsgSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseAcitivityDingMsgSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.ease_acitivity_ding_msg_send, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseAcitivityDingMsgSendBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A layout missing et_sendmessage breaks out on the first lookup, so title_bar is never
    // checked and the error names et_sendmessage.
    missingId: {
      id = R.id.et_sendmessage;
      EditText messageInput = (EditText) rootView.findViewById(id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast.
      return new EaseAcitivityDingMsgSendBinding((LinearLayout) rootView, messageInput, titleBar);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
