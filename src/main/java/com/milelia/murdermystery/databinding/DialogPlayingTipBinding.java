/*
 * Gives typed access to seven child views of the dialog_playing_tip layout: four buttons, a
 * CheckBox, a RelativeLayout and a description TextView. Inflation and binding follow one path:
 * either inflate overload creates the root and calls bind, which resolves each child by ID and
 * passes them all to the private constructor. A binding exists only if every child was found, so
 * callers may use any field without null checks.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogPlayingTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueWaitButton;

  @NonNull
  public final Button datiButton;

  @NonNull
  public final Button singleButton;

  @NonNull
  public final Button tuiliButton;

  @NonNull
  public final CheckBox notTipTodayCheckBox;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView tipDescText;

  private DialogPlayingTipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueWaitButton, @NonNull Button datiButton, @NonNull Button singleButton,
      @NonNull Button tuiliButton, @NonNull CheckBox notTipTodayCheckBox,
      @NonNull RelativeLayout closeLayout, @NonNull TextView tipDescText) {
    this.rootView = rootView;
    this.continueWaitButton = continueWaitButton;
    this.datiButton = datiButton;
    this.singleButton = singleButton;
    this.tuiliButton = tuiliButton;
    this.notTipTodayCheckBox = notTipTodayCheckBox;
    this.closeLayout = closeLayout;
    this.tipDescText = tipDescText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards, so the returned value is always the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_playing_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayingTipBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    // Lookups run in the order the fields are declared, and the first null stops the search. If
    // several views are missing, only the earliest one is reported, such as btn_contine_wait
    // before rl_close.
    missingId: {
      id = R.id.btn_contine_wait;
      Button continueWaitButton = (Button) rootView.findViewById(id);
      if (continueWaitButton == null) {
        break missingId;
      }

      id = R.id.btn_to_dati;
      Button datiButton = (Button) rootView.findViewById(id);
      if (datiButton == null) {
        break missingId;
      }

      id = R.id.btn_to_single;
      Button singleButton = (Button) rootView.findViewById(id);
      if (singleButton == null) {
        break missingId;
      }

      id = R.id.btn_to_tuili;
      Button tuiliButton = (Button) rootView.findViewById(id);
      if (tuiliButton == null) {
        break missingId;
      }

      id = R.id.rbtn_not_tip_today;
      CheckBox notTipTodayCheckBox = (CheckBox) rootView.findViewById(id);
      if (notTipTodayCheckBox == null) {
        break missingId;
      }

      // This view is looked up as a RelativeLayout rather than a button. A view with this ID of
      // another type makes the cast throw ClassCastException instead of reaching the missing-view
      // path.
      id = R.id.rl_close;
      RelativeLayout closeLayout = (RelativeLayout) rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc;
      TextView tipDescText = (TextView) rootView.findViewById(id);
      if (tipDescText == null) {
        break missingId;
      }

      return new DialogPlayingTipBinding((RelativeLayout) rootView, continueWaitButton, datiButton,
          singleButton, tuiliButton, notTipTodayCheckBox, closeLayout, tipDescText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
