/*
 * Gives typed access to a pop-window layout whose LinearLayout root holds a report button, a radio
 * button and a radio group. Both inflate overloads end in bind, and bind can also be called on a
 * view tree that already exists. bind looks up the three children by id and builds the holder only
 * when every one is found; otherwise it throws. The fields are final and set once, so an instance
 * stays tied to the one view tree it was built from.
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

public final class NewLayoutCircleReportPopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final RadioButton rbText;

  @NonNull
  public final RadioGroup rgGroup;

  private NewLayoutCircleReportPopWindowBinding(@NonNull LinearLayout rootView,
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
  public static NewLayoutCircleReportPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are ignored and the returned view is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLayoutCircleReportPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout's own root rather
    // than parent, while parent still supplies layout params. Attaching is then done by hand, and
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.new_layout_circle_report_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLayoutCircleReportPopWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_report;
      Button btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.rb_text;
      RadioButton rbText = rootView.findViewById(id);
      if (rbText == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new NewLayoutCircleReportPopWindowBinding((LinearLayout) rootView, btnReport, rbText,
          rgGroup);
    }
    // If rb_text were absent, id would still hold R.id.rb_text, so the message would end with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
