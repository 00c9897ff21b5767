/*
 * Wraps the views of the dialog_script_rule layout so callers reach one image view and three text
 * views through final fields instead of repeated lookups. Both inflate overloads end in bind, and
 * a caller holding an already inflated root can call bind directly. bind resolves every child
 * once, so any instance it returns holds non-null references. A layout lacking one of the four ids
 * fails when the binding is built, not later.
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

public final class DialogScriptRuleBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView notTipToday;

  @NonNull
  public final TextView sure;

  private DialogScriptRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull TextView content, @NonNull TextView notTipToday, @NonNull TextView sure) {
    this.rootView = rootView;
    this.check = check;
    this.content = content;
    this.notTipToday = notTipToday;
    this.sure = sure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScriptRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScriptRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root itself; the parent, if any, only
    // supplies layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_script_rule, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScriptRuleBinding bind(@NonNull View rootView) {
    // Looks up each child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView check = (ImageView) rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvNotTipToday;
      TextView notTipToday = (TextView) rootView.findViewById(id);
      if (notTipToday == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView sure = (TextView) rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; every break jumps past this return to the
      // throw below.
      return new DialogScriptRuleBinding((ConstraintLayout) rootView, check, content, notTipToday,
          sure);
    }
    // id still holds the last id tried, which is the missing one. For example, if tvNotTipToday is
    // absent, the message names it even when tvSure is also absent, because lookup stops at the
    // first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
