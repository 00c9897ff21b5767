/*
 * Gives typed access to the button, title image and description text of the
 * dialog_reasoning_agency_rule layout. Either inflate overload inflates the root detached,
 * attaches it only on request, and then calls bind. bind resolves the children in declaration
 * order and builds the binding only if all of them exist.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogReasoningAgencyRuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button singleButton;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView descriptionText;

  private DialogReasoningAgencyRuleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button singleButton, @NonNull ImageView titleImage,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.singleButton = singleButton;
    this.titleImage = titleImage;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReasoningAgencyRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReasoningAgencyRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reasoning_agency_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReasoningAgencyRuleBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_common_single_button;
      Button singleButton = (Button) rootView.findViewById(id);
      if (singleButton == null) {
        break missingId;
      }

      // The view with this ID is cast to ImageView, so the layout must declare an ImageView or a
      // subclass here. Any other type throws ClassCastException rather than the missing-view
      // error.
      id = R.id.tv_common_single_title;
      ImageView titleImage = (ImageView) rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.tv_rule_single_description;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast runs only after all three children are found,
      // so a wrong root type surfaces as ClassCastException at this point.
      return new DialogReasoningAgencyRuleBinding((RelativeLayout) rootView, singleButton,
          titleImage, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
