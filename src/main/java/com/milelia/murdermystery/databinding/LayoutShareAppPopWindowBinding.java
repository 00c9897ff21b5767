/*
 * Exposes the cancel button and three LinearLayout rows of layout_share_app_pop_window, which has
 * a LinearLayout root. The inflate overloads inflate that layout and hand it to bind. bind finds
 * the four children by id in order and builds the instance, and it throws NullPointerException
 * naming the first one absent.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutShareAppPopWindowBinding implements ViewBinding {
  /**
   * Private. Callers get the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llTwitter;

  /**
   * Only bind calls this, after each child lookup has returned a non-null view.
   */
  private LayoutShareAppPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull LinearLayout llFacebook, @NonNull LinearLayout llLine,
      @NonNull LinearLayout llTwitter) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llFacebook = llFacebook;
    this.llLine = llLine;
    this.llTwitter = llTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareAppPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no layout params from a parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareAppPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached to get the layout root back. addView below then attaches it only on
    // request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_share_app_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareAppPopWindowBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so the error below names the view whose lookup failed.
    int id;
    missingId: {
      // btn_cancel is the same R.id constant the other share windows use. Because lookups are
      // scoped to rootView, that causes no clash between layouts.
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_facebook;
      LinearLayout llFacebook = (LinearLayout) rootView.findViewById(id);
      if (llFacebook == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = (LinearLayout) rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_twitter;
      LinearLayout llTwitter = (LinearLayout) rootView.findViewById(id);
      if (llTwitter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a root of
      // another type fails here with ClassCastException.
      return new LayoutShareAppPopWindowBinding((LinearLayout) rootView, btnCancel, llFacebook,
          llLine, llTwitter);
    }
    // Only reached by break. The numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
