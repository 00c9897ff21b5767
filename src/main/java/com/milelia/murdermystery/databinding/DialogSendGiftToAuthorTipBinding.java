/*
 * Binds the dialog_send_gift_to_author_tip layout: a RelativeLayout root with two Button widgets,
 * three image views, a CheckBox, a nested RelativeLayout and a text view. Both inflate overloads
 * end in bind. bind looks up all eight children in a fixed order and builds the instance only when
 * each is found. Callers then read the public final fields and never call findViewById again; the
 * instance holds no state beyond these references.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogSendGiftToAuthorTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from btn_common_negative and is cast to Button, while DialogScriptStatusNewBinding casts
   * the same id to TextView; each cast holds only for its own layout.
   */
  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Comes from iv_author_tag; gender and header below come from iv_gender and iv_header.
   */
  @NonNull
  public final ImageView authorTag;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final ImageView header;

  /**
   * A CheckBox taken from the id rbtn_not_tip_today.
   */
  @NonNull
  public final CheckBox notTipCheckBox;

  /**
   * A RelativeLayout taken from rl_header, distinct from the root, which bind receives as a
   * parameter.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView nickname;

  private DialogSendGiftToAuthorTipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull ImageView authorTag, @NonNull ImageView gender, @NonNull ImageView header,
      @NonNull CheckBox notTipCheckBox, @NonNull RelativeLayout headerLayout,
      @NonNull TextView nickname) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.authorTag = authorTag;
    this.gender = gender;
    this.header = header;
    this.notTipCheckBox = notTipCheckBox;
    this.headerLayout = headerLayout;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftToAuthorTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftToAuthorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.dialog_send_gift_to_author_tip, parent, false);
    // The parent must be non-null when this flag is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendGiftToAuthorTipBinding bind(@NonNull View rootView) {
    // Looks up each child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_common_negative;
      Button negativeButton = (Button) rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btn_common_positive;
      Button positiveButton = (Button) rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.iv_author_tag;
      ImageView authorTag = (ImageView) rootView.findViewById(id);
      if (authorTag == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView gender = (ImageView) rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView header = (ImageView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rbtn_not_tip_today;
      // The cast requires a CheckBox or a subclass under this id; any other widget type throws
      // ClassCastException.
      CheckBox notTipCheckBox = (CheckBox) rootView.findViewById(id);
      if (notTipCheckBox == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; every break skips this return.
      return new DialogSendGiftToAuthorTipBinding((RelativeLayout) rootView, negativeButton,
          positiveButton, authorTag, gender, header, notTipCheckBox, headerLayout, nickname);
    }
    // id holds the first id that failed. For example, if iv_gender is missing, tv_nickname is
    // never looked up and only iv_gender is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
