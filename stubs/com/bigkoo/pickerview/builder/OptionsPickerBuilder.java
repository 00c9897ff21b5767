// Stand-in for Android-PickerView (not served): OptionsPickerBuilder, the options picker's settings.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener selectListener;
    public int layoutRes;
    public CustomListener customListener;
    public int bgColor = Color.WHITE;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int option1;
    public int option2;
    private OptionsPickerView built;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    /** The wheels' first positions; also moves an already built picker. */
    public OptionsPickerBuilder setSelectOptions(int first, int second) {
        option1 = first;
        option2 = second;
        // Moving an already built picker is this stub's own; the library's setSelectOptions only
        // stores the two positions and moves no wheel.
        if (built != null) {
            built.setSelectOptions(first, second);
        }
        return this;
    }

    public OptionsPickerView build() {
        built = new OptionsPickerView(this);
        return built;
    }
}
