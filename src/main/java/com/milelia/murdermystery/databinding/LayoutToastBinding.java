/*
 * Wraps the views of a custom toast layout, layout_toast. inflate creates the tree and bind finds
 * three TextViews by ID, checking them in a fixed order. It keeps them with the RelativeLayout
 * root so that callers can set the message text and show getRoot. If any of the three is missing,
 * bind throws a NullPointerException that names it.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView blurViewLeft;

  @NonNull
  public final TextView blurViewRight;

  @NonNull
  public final TextView messageTextView;

  /**
   * Private: only bind creates instances, and it does so only after all three lookups succeed.
   */
  private LayoutToastBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView blurViewLeft,
      @NonNull TextView blurViewRight, @NonNull TextView messageTextView) {
    this.rootLayout = rootLayout;
    this.blurViewLeft = blurViewLeft;
    this.blurViewRight = blurViewRight;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. The parent only supplies layout params, and attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    // Requires a non-null parent when attaching, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    // Assigned only inside the failure branches, so it holds exactly the ID whose lookup returned
    // null.
    int id;
    missingId: {
      // Checked first. If blurViewLeft and messageTextView are both absent, only blurViewLeft
      // appears in the exception.
      TextView blurViewLeft = rootView.findViewById(R.id.blurViewLeft);
      if (blurViewLeft == null) {
        id = R.id.blurViewLeft;
        break missingId;
      }

      TextView blurViewRight = rootView.findViewById(R.id.blurViewRight);
      if (blurViewRight == null) {
        id = R.id.blurViewRight;
        break missingId;
      }

      TextView messageTextView = rootView.findViewById(R.id.messageTextView);
      if (messageTextView == null) {
        id = R.id.messageTextView;
        break missingId;
      }

      // The cast assumes the toast layout's root is a RelativeLayout. Otherwise ClassCastException
      // is thrown.
      return new LayoutToastBinding((RelativeLayout) rootView, blurViewLeft, blurViewRight,
          messageTextView);
    }
    // Resolves the numeric ID to its resource name, for example ending in ":id/messageTextView",
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
