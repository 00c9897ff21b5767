/*
 * Binds the dialog_common_send_application layout to typed fields: a title, an EditText, a second
 * TextView and two buttons under a RelativeLayout root. The three-argument inflate expands the
 * layout, optionally attaches it to a parent and then delegates to bind. The one-argument inflate
 * reaches bind too, without attaching. Bind finds the five children in a fixed order and throws as
 * soon as one is missing, so an instance always holds every view.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogCommonSendApplicationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field order sets the order of lookups in bind, so btn_common_negative is checked first and is
   * the one reported when several IDs are absent.
   */
  @NonNull
  public final Button btnCommonNegative;

  @NonNull
  public final Button btnCommonPositive;

  /**
   * Typed EditText; the view found under et_description must be an EditText or a subclass, or the
   * implicit cast in bind throws a ClassCastException.
   */
  @NonNull
  public final EditText etDescription;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvLimit;

  private DialogCommonSendApplicationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCommonNegative, @NonNull Button btnCommonPositive,
      @NonNull EditText etDescription, @NonNull TextView tvCommonTitle, @NonNull TextView tvLimit) {
    this.rootView = rootView;
    this.btnCommonNegative = btnCommonNegative;
    this.btnCommonPositive = btnCommonPositive;
    this.etDescription = etDescription;
    this.tvCommonTitle = tvCommonTitle;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSendApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSendApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Passing false keeps the return value
    // as the inflated root instead of the parent, which bind relies on.
    View root = inflater.inflate(R.layout.dialog_common_send_application, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The no-parent overload always
      // passes false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSendApplicationBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the ID about to be looked up. When a search returns null
    // the break skips the remaining lookups, and id is left naming the missing view.
    missingId: {
      id = R.id.btn_common_negative;
      Button btnCommonNegative = rootView.findViewById(id);
      if (btnCommonNegative == null) {
        break missingId;
      }

      id = R.id.btn_common_positive;
      Button btnCommonPositive = rootView.findViewById(id);
      if (btnCommonPositive == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = rootView.findViewById(id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout. A layout with another top-level type
      // throws a ClassCastException even when all children are found.
      return new DialogCommonSendApplicationBinding((RelativeLayout) rootView, btnCommonNegative,
          btnCommonPositive, etDescription, tvCommonTitle, tvLimit);
    }
    // Example: if only tv_limit is missing, the first four lookups succeed and id ends on
    // tv_limit's ID. The message then ends in a name of the form package:id/tv_limit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
