/*
 * Gives typed access to the five child views of the dialog_play_again_ntf layout: the agree and
 * disagree buttons plus the content, countdown and dissolve description texts. The inflate
 * overloads create the root and route it through bind. bind resolves every child in a fixed order
 * and builds the binding only when all of them exist. Each call to inflate or bind yields a new,
 * independent binding held in final fields.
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

public final class DialogPlayAgainNtfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView dissolveDescriptionText;

  private DialogPlayAgainNtfBinding(@NonNull RelativeLayout rootView, @NonNull Button agreeButton,
      @NonNull Button disagreeButton, @NonNull TextView contentText,
      @NonNull TextView countdownText, @NonNull TextView dissolveDescriptionText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
    this.contentText = contentText;
    this.countdownText = countdownText;
    this.dissolveDescriptionText = dissolveDescriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayAgainNtfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayAgainNtfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_play_again_ntf, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayAgainNtfBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming exactly the view that was
    // not found. For example, if both buttons are present but tv_content is absent, the block
    // exits at the third check with id equal to R.id.tv_content, and the message below reports
    // that name.
    missingId: {
      id = R.id.btn_dr_agree;
      Button agreeButton = (Button) rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.btn_dr_disagree;
      Button disagreeButton = (Button) rootView.findViewById(id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_dr_countdown;
      TextView countdownText = (TextView) rootView.findViewById(id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.tv_dr_start_dissolve_description;
      TextView dissolveDescriptionText = (TextView) rootView.findViewById(id);
      if (dissolveDescriptionText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view whose root is another type throws
      // ClassCastException here, even when every child was found.
      return new DialogPlayAgainNtfBinding((RelativeLayout) rootView, agreeButton, disagreeButton,
          contentText, countdownText, dissolveDescriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
