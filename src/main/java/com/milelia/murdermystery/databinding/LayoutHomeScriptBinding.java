/*
 * Binds the layout_home_script tree, a ConstraintLayout root holding a RecyclerView, three
 * TextViews and one plain View. inflate hands its root to bind, which needs all five IDs before it
 * builds an instance. R.id.tv_empty and R.id.line2 are also used by other bindings in this
 * package; each lookup searches only the given root, so the shared IDs resolve to this tree's own
 * views.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutHomeScriptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rvScripts;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMoreScript;

  @NonNull
  public final TextView tvTitle;

  private LayoutHomeScriptBinding(@NonNull ConstraintLayout rootView, @NonNull View line2,
      @NonNull RecyclerView rvScripts, @NonNull TextView tvEmpty, @NonNull TextView tvMoreScript,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line2 = line2;
    this.rvScripts = rvScripts;
    this.tvEmpty = tvEmpty;
    this.tvMoreScript = tvMoreScript;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the ConstraintLayout root that bind casts. Manual attachment
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeScriptBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so that a missing view can be reported by name.
    int id;
    // Each check overwrites id before looking up, so on a break id is the failing one. Example:
    // line2 and rv_scripts found, tv_empty absent, so the message names tv_empty and later IDs are
    // never checked.
    missingId: {
      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rv_scripts;
      // The assignment casts to RecyclerView; another view class under this ID throws
      // ClassCastException rather than breaking out.
      RecyclerView rvScripts = rootView.findViewById(id);
      if (rvScripts == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_more_script;
      TextView tvMoreScript = rootView.findViewById(id);
      if (tvMoreScript == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutHomeScriptBinding((ConstraintLayout) rootView, line2, rvScripts, tvEmpty,
          tvMoreScript, tvTitle);
    }
    // getResourceName yields a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
