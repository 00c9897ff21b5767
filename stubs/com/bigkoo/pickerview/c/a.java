// Stand-in: Android-PickerView's OptionsPickerBuilder under the obfuscated name callers use
// (o = setLayoutRes, D = setBgColor, y = setTextColorCenter, g = setDividerColor,
// v = setSelectOptions, a = build).
package com.bigkoo.pickerview.c;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.g.b;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class a {
    public final Context context;
    public final OnOptionsSelectListener selectListener;
    public int layoutRes;
    public CustomListener customListener;
    public int bgColor = Color.WHITE;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int option1;
    public int option2;
    private b built;

    public a(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public a o(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    public a D(int color) {
        bgColor = color;
        return this;
    }

    public a y(int color) {
        textColorCenter = color;
        return this;
    }

    public a g(int color) {
        dividerColor = color;
        return this;
    }

    /** The wheels' first positions; also moves an already built picker. */
    public a v(int first, int second) {
        option1 = first;
        option2 = second;
        if (built != null) {
            built.setSelectOptions(first, second);
        }
        return this;
    }

    public b a() {
        built = new b(this);
        return built;
    }
}
