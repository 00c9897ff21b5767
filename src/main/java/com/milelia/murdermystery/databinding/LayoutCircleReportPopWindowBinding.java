/*
 * Binds the circle report pop-up: a LinearLayout root with a report button, one RadioButton and a
 * RadioGroup. Callers get an instance from inflate or bind; bind throws NullPointerException
 * naming the first of the three ids that is not found, so no partly filled instance escapes.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutCircleReportPopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReport;

  /**
   * Only the rb_text button gets a field; other children of rgGroup, if any, have none.
   */
  @NonNull
  public final RadioButton rbText;

  @NonNull
  public final RadioGroup rgGroup;

  private LayoutCircleReportPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReport, @NonNull RadioButton rbText, @NonNull RadioGroup rgGroup) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.rbText = rbText;
    this.rgGroup = rgGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircleReportPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleReportPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done explicitly below so bind always
    // receives the inflated root rather than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.layout_circle_report_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleReportPopWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_report;
      Button btnReport = (Button) rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.rb_text;
      RadioButton rbText = (RadioButton) rootView.findViewById(id);
      if (rbText == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = (RadioGroup) rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      // Casting here means a root other than a LinearLayout fails with ClassCastException after
      // all lookups pass.
      return new LayoutCircleReportPopWindowBinding((LinearLayout) rootView, btnReport, rbText,
          rgGroup);
    }
    // getResourceName gives the full package:type/entry name of the last id tried, which the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
