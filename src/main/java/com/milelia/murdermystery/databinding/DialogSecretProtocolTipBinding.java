/*
 * Binds the dialog_secret_protocol_tip layout: a RelativeLayout root with two Button widgets and
 * two text views. Both inflate overloads end in bind. bind looks up the four children in order and
 * throws on the first one missing, so any instance it returns holds non-null fields. The fields
 * are assigned once and never change.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogSecretProtocolTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from btn_agree; disagreeButton below comes from btn_disagree.
   */
  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private DialogSecretProtocolTipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button agreeButton, @NonNull Button disagreeButton, @NonNull TextView content,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretProtocolTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretProtocolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root; the parent, if any, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_secret_protocol_tip, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretProtocolTipBinding bind(@NonNull View rootView) {
    // Looks up each child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_agree;
      // These casts assume Button widgets; a plain TextView under this id throws
      // ClassCastException rather than reaching the break.
      Button agreeButton = (Button) rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button disagreeButton = (Button) rootView.findViewById(id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a RelativeLayout for the cast
      // to pass.
      return new DialogSecretProtocolTipBinding((RelativeLayout) rootView, agreeButton,
          disagreeButton, content, title);
    }
    // id holds the first id that failed. For example, if both btn_disagree and tv_title are
    // missing, only btn_disagree is named, since lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
