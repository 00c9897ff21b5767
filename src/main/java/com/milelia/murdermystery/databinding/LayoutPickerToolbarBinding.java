/*
 * Binds the layout_picker_toolbar layout, whose LinearLayout root holds three WheelViews, an
 * optionspicker LinearLayout, a RelativeLayout top bar and a finish TextView. Either inflate
 * overload builds the tree and passes it to bind. bind checks the six required children one by one
 * in a fixed order and throws at the first one missing, naming its ID. Once built, the binding
 * just exposes these references; it adds no behavior to the views.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.milelia.murdermystery.R;

public final class LayoutPickerToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelView options1;

    @NonNull
    public final WheelView options2;

    @NonNull
    public final WheelView options3;

    /**
     * Found by its own ID instead of being taken from the root.
     */
    @NonNull
    public final LinearLayout optionspicker;

    @NonNull
    public final RelativeLayout rvTopbar;

    @NonNull
    public final TextView tvFinish;

    private LayoutPickerToolbarBinding(@NonNull LinearLayout rootView,
            @NonNull WheelView options1, @NonNull WheelView options2, @NonNull WheelView options3,
            @NonNull LinearLayout optionspicker, @NonNull RelativeLayout rvTopbar,
            @NonNull TextView tvFinish) {
        this.rootView = rootView;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.optionspicker = optionspicker;
        this.rvTopbar = rvTopbar;
        this.tvFinish = tvFinish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPickerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPickerToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's root; when attachToParent is true, the
        // addView call below attaches it, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_picker_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPickerToolbarBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the return and lands on the throw, with id naming the
        // lookup that failed.
        missingId: {
            // Each id assignment comes before its lookup; for example, if options1 exists but
            // options2 does not, the error names options2 and the checks for options3 onward never
            // run.
            id = R.id.options1;
            WheelView options1 = (WheelView) rootView.findViewById(id);
            if (options1 == null) {
                break missingId;
            }

            id = R.id.options2;
            WheelView options2 = (WheelView) rootView.findViewById(id);
            if (options2 == null) {
                break missingId;
            }

            id = R.id.options3;
            WheelView options3 = (WheelView) rootView.findViewById(id);
            if (options3 == null) {
                break missingId;
            }

            id = R.id.optionspicker;
            LinearLayout optionspicker = (LinearLayout) rootView.findViewById(id);
            if (optionspicker == null) {
                break missingId;
            }

            id = R.id.rv_topbar;
            RelativeLayout rvTopbar = (RelativeLayout) rootView.findViewById(id);
            if (rvTopbar == null) {
                break missingId;
            }

            id = R.id.tv_finish;
            TextView tvFinish = (TextView) rootView.findViewById(id);
            if (tvFinish == null) {
                break missingId;
            }

            // Every lookup succeeded by this point; casting the root throws ClassCastException if
            // it is not a LinearLayout.
            return new LayoutPickerToolbarBinding((LinearLayout) rootView, options1, options2,
                    options3, optionspicker, rvTopbar, tvFinish);
        }
        // getResourceName converts the ID held at the break into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
