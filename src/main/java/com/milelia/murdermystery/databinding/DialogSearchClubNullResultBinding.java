/*
 * Binds the dialog_search_club_null_result layout, a LinearLayout root with two text views. Both
 * inflate overloads end in bind, which finds both children or throws, so any returned instance
 * holds non-null fields.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogSearchClubNullResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from dialog_search_club_left; right below comes from dialog_search_club_right.
   */
  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  private DialogSearchClubNullResultBinding(@NonNull LinearLayout rootView, @NonNull TextView left,
      @NonNull TextView right) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchClubNullResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchClubNullResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root; attaching is done below only when
    // asked.
    View root = inflater.inflate(R.layout.dialog_search_club_null_result, parent, false);
    // The parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchClubNullResultBinding bind(@NonNull View rootView) {
    // Looks up each child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.dialog_search_club_left;
      TextView left = (TextView) rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.dialog_search_club_right;
      TextView right = (TextView) rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogSearchClubNullResultBinding((LinearLayout) rootView, left, right);
    }
    // id is the lookup that failed: dialog_search_club_left if that one is missing, otherwise
    // dialog_search_club_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
