// Stand-in for Android-PickerView (not served): OptionsPickerView, a bottom dialog of linked wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final View content;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<? extends List<?>> secondItems;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        // The picker always lives in a bottom Dialog here; the library, unless set to dialog mode,
        // adds its view to the activity's decor view.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
            wheel1 = find("options1");
            wheel2 = find("options2");
            wheel3 = find("options3");
        } else {
            // With no custom layout this stub shows bare wheels; the library inflates its own
            // layout with cancel and submit buttons.
            LinearLayout row = new LinearLayout(options.context);
            wheel1 = new WheelView(options.context);
            wheel2 = new WheelView(options.context);
            wheel3 = new WheelView(options.context);
            for (WheelView wheel : new WheelView[]{wheel1, wheel2, wheel3}) {
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            content = row;
        }
        content.setBackgroundColor(options.bgColor);
        for (WheelView wheel : new WheelView[]{wheel1, wheel2, wheel3}) {
            if (wheel != null) {
                wheel.setTextColorCenter(options.textColorCenter);
                wheel.setDividerColor(options.dividerColor);
            }
        }
        if (wheel3 != null) {
            wheel3.setVisibility(View.GONE);
        }
        if (wheel1 != null) {
            // Each scroll calls the select listener here; in the library scrolling does not, and
            // onOptionsSelect comes from returnData on submit.
            wheel1.setOnItemSelectedListener(index -> {
                fillSecond(index, 0);
                returnData(null);
            });
        }
        if (wheel2 != null) {
            wheel2.setOnItemSelectedListener(index -> returnData(null));
        }
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
    }

    private WheelView find(String name) {
        int id = options.context.getResources().getIdentifier(name, "id", options.context.getPackageName());
        return id == 0 ? null : content.findViewById(id);
    }

    private void fillSecond(int first, int select) {
        if (wheel2 == null) {
            return;
        }
        if (secondItems == null || first < 0 || first >= secondItems.size()) {
            wheel2.setItems(null);
            wheel2.setVisibility(View.GONE);
            return;
        }
        wheel2.setVisibility(View.VISIBLE);
        wheel2.setItems(secondItems.get(first));
        wheel2.setCurrentItem(select);
    }

    public void setPicker(List<?> first, List<? extends List<?>> second) {
        secondItems = second;
        wheel1.setItems(first);
        setSelectOptions(options.option1, options.option2);
    }

    public void setSelectOptions(int first, int second) {
        wheel1.setCurrentItem(first);
        fillSecond(wheel1.getCurrentItem(), second);
    }

    public void show() {
        dialog.show();
    }

    /** Hands the wheels' positions to the select listener. */
    public void returnData(View clickView) {
        if (options.selectListener != null) {
            int second = wheel2 != null && wheel2.getVisibility() == View.VISIBLE ? wheel2.getCurrentItem() : -1;
            options.selectListener.onOptionsSelect(wheel1.getCurrentItem(), second, -1, clickView);
        }
    }

    public void returnData() {
        returnData(null);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
