/*
 * Binds the five children of the dialog_teenager_tips layout, four TextViews and one ImageView,
 * under a ConstraintLayout root. Its ids btn and btn_open_teenager are the same resource ids that
 * the dialog_teenager_open binding looks up, so code handling either dialog reaches them through
 * fields of the same names. Both inflate overloads end in bind. bind checks each id in order and
 * throws, naming the first missing one, or builds the object through the private constructor.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogTeenagerTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView btnOpenTeenager;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogTeenagerTipsBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView btn,
      @NonNull TextView btnOpenTeenager, @NonNull ImageView ivIcon, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btn = btn;
    this.btnOpenTeenager = btnOpenTeenager;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogTeenagerTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The addView below is the only attachment, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_teenager_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagerTipsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Order matters only for the message. With btn and iv_icon both absent, id holds R.id.btn when
    // the break happens, so only btn is reported.
    missingId: {
      id = R.id.btn;
      TextView btn = (TextView) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_open_teenager;
      TextView btnOpenTeenager = (TextView) rootView.findViewById(id);
      if (btnOpenTeenager == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTeenagerTipsBinding((ConstraintLayout) rootView, btn, btnOpenTeenager,
          ivIcon, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
