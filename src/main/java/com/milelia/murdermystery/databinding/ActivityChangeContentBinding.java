/*
 * Holds typed references to the views of the activity_change_content layout. Both inflate
 * overloads create the layout and pass its root to bind, and bind can also wrap a root that was
 * inflated elsewhere. bind looks up each required child by ID in a fixed order, then either
 * returns an instance with every field set or throws.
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

public final class ActivityChangeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Refers to the same object as rootView, because bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txCount;

  private ActivityChangeContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull LinearLayout container, @NonNull TitleBar titleBar,
      @NonNull TextView txCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.container = container;
    this.titleBar = titleBar;
    this.txCount = txCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater give the root the parent's layout params, while attaching
    // stays manual. A caller that passes true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeContentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, and id still holds the
    // ID that failed. For example, an absent title_bar leaves R.id.title_bar in id.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException before the
      // later lookups run.
      LinearLayout container = (LinearLayout) rootView;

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

      return new ActivityChangeContentBinding((LinearLayout) rootView, etContent, container,
          titleBar, txCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
