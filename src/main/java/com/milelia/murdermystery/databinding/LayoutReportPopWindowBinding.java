/*
 * Binds the report pop-up window layout, whose root is a LinearLayout holding a Button and a
 * RadioGroup. inflate delegates to inflateAndAttach, which inflates without attaching, optionally
 * adds the view to the parent, and then passes it to bind. bind looks up both child views in a
 * fixed order and builds the binding only when both exist.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutReportPopWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button btnReport;

    @NonNull
    public final RadioGroup rgGroup;

    private LayoutReportPopWindowBinding(@NonNull LinearLayout linearLayout, @NonNull Button button,
                                         @NonNull RadioGroup radioGroup) {
        rootLayout = linearLayout;
        btnReport = button;
        rgGroup = radioGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutReportPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LayoutReportPopWindowBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true, because the addView call below
        // does the attaching; with attachToParent true the parent must be non-null for that call.
        View view = inflater.inflate(R.layout.layout_report_pop_window, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static LayoutReportPopWindowBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // The button is looked up first and the radio group second. If the button is missing,
            // id still holds R.id.btn_report, the radio group is never searched, and the error
            // names btn_report.
            id = R.id.btn_report;
            Button btnReport = rootView.findViewById(R.id.btn_report);
            if (btnReport != null) {
                id = R.id.rg_group;
                RadioGroup rgGroup = rootView.findViewById(R.id.rg_group);
                if (rgGroup != null) {

                    return new LayoutReportPopWindowBinding((LinearLayout) rootView, btnReport, rgGroup);
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric ID left in
        // id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
