/*
 * Binds the dialog_send_virtual_people layout, a ConstraintLayout root with two image views. Both
 * inflate overloads end in bind, which finds both children or throws, so any returned instance
 * holds non-null fields.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogSendVirtualPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from ivSure; virtualPeople below comes from ivVirtualPeople.
   */
  @NonNull
  public final ImageView sure;

  @NonNull
  public final ImageView virtualPeople;

  private DialogSendVirtualPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sure, @NonNull ImageView virtualPeople) {
    this.rootView = rootView;
    this.sure = sure;
    this.virtualPeople = virtualPeople;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_send_virtual_people, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendVirtualPeopleBinding bind(@NonNull View rootView) {
    // Looks up each child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivSure;
      ImageView sure = (ImageView) rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.ivVirtualPeople;
      ImageView virtualPeople = (ImageView) rootView.findViewById(id);
      if (virtualPeople == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new DialogSendVirtualPeopleBinding((ConstraintLayout) rootView, sure, virtualPeople);
    }
    // id is ivSure if that lookup failed, otherwise ivVirtualPeople.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
