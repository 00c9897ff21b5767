/*
 * Binds the dialog_died_room_tip layout, which has a RelativeLayout root, to one button and two
 * text views. inflate builds the view tree and hands it to bind. bind finds each child by id and
 * builds the instance from the root and the three results.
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

public final class DialogDiedRoomTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOnline;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDescription;

  private DialogDiedRoomTipBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOnline,
      @NonNull TextView tvCountdown, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnOnline = btnOnline;
    this.tvCountdown = tvCountdown;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiedRoomTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for a detached root: with no parent, no layout parameters are derived and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiedRoomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, but attaching always waits for the
    // explicit addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_died_room_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiedRoomTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, and the first null skips the rest. Only one missing id is
      // ever reported, even when several are absent.
      id = R.id.btn_online;
      Button btnOnline = rootView.findViewById(id);
      if (btnOnline == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // Casting here fails with a ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogDiedRoomTipBinding((RelativeLayout) rootView, btnOnline, tvCountdown,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
