/*
 * Wraps activity_add_lable: inflate builds the layout, and bind finds an EditText, a TitleBar and
 * a count TextView by ID, storing them with the root. lableLayout is the root itself cast to
 * LinearLayout, not a separate child, so lableLayout and getRoot return the same view. Lookups run
 * et_content, title_bar, tx_count, and the first missing one ends bind with a NullPointerException
 * naming it.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityAddLableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout lableLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txCount;

  private ActivityAddLableBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull LinearLayout lableLayout, @NonNull TitleBar titleBar, @NonNull TextView txCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.lableLayout = lableLayout;
    this.titleBar = titleBar;
    this.txCount = txCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_lable, parent, false);
    if (attachToParent) {
      // parent is dereferenced here with no check, so attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // This cast sits between two lookups, so a root of the wrong type throws ClassCastException
      // after et_content is found but before title_bar is checked.
      LinearLayout lableLayout = (LinearLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tx_count;
      TextView txCount = rootView.findViewById(id);
      if (txCount == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts refer to one object.
      return new ActivityAddLableBinding((LinearLayout) rootView, etContent, lableLayout, titleBar,
          txCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
