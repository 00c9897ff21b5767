/*
 * Binds a LinearLayout with three required text views. Both inflate overloads end in bind, which
 * checks the views in declaration order, tv_score first. It throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class IncludeUserGameInfoNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvUgiCompletedScriptTimes;

  @NonNull
  public final TextView tvUgiEscapeTimes;

  private IncludeUserGameInfoNewBinding(@NonNull LinearLayout root, @NonNull TextView tvScore,
      @NonNull TextView tvUgiCompletedScriptTimes, @NonNull TextView tvUgiEscapeTimes) {
    this.root = root;
    this.tvScore = tvScore;
    this.tvUgiCompletedScriptTimes = tvUgiCompletedScriptTimes;
    this.tvUgiEscapeTimes = tvUgiEscapeTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own layout
   * attributes are not applied until something adds it to a parent.
   */
  @NonNull
  public static IncludeUserGameInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserGameInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below does the attaching, and that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_user_game_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserGameInfoNewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_ugi_completed_script_times;
      TextView tvUgiCompletedScriptTimes = rootView.findViewById(id);
      if (tvUgiCompletedScriptTimes == null) {
        break missingId;
      }

      id = R.id.tv_ugi_escape_times;
      TextView tvUgiEscapeTimes = rootView.findViewById(id);
      if (tvUgiEscapeTimes == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new IncludeUserGameInfoNewBinding((LinearLayout) rootView, tvScore,
          tvUgiCompletedScriptTimes, tvUgiEscapeTimes);
    }
    // getResourceName gives the package-qualified entry name, such as
    // "com.milelia.murdermystery:id/tv_ugi_escape_times" when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
