// Stand-in (NewbieGuide is not served): GuidePage under the obfuscated name (x = newInstance,
// e/m/l/a = addHighLight as rectangle/round rectangle/oval/fixed rect, A = setEverywhereCancelable,
// C = setLayoutRes, y = setBackgroundColor).
package com.app.hubert.guide.e;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a {
    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_ROUND_RECT = 1;
    public static final int SHAPE_OVAL = 2;

    /** One highlighted area: a view (or a fixed rect), its shape and its guide. */
    public static class HighLight {
        public final View view;
        public final RectF rect;
        public final int shape;
        public final int round;
        public final f_2 relativeGuide;

        HighLight(View view, RectF rect, int shape, int round, f_2 relativeGuide) {
            this.view = view;
            this.rect = rect;
            this.shape = shape;
            this.round = round;
            this.relativeGuide = relativeGuide;
        }
    }

    public final List<HighLight> highLights = new ArrayList<>();
    public boolean everywhereCancelable = true;
    public int layoutRes;
    public int backgroundColor = 0xB2000000;

    public static a x() {
        return new a();
    }

    public a e(View view, f_2 relativeGuide) {
        highLights.add(new HighLight(view, null, SHAPE_RECT, 0, relativeGuide));
        return this;
    }

    public a m(View view, int round, f_2 relativeGuide) {
        highLights.add(new HighLight(view, null, SHAPE_ROUND_RECT, round, relativeGuide));
        return this;
    }

    public a l(View view, int round, f_2 relativeGuide) {
        highLights.add(new HighLight(view, null, SHAPE_OVAL, round, relativeGuide));
        return this;
    }

    public a a(RectF rect) {
        highLights.add(new HighLight(null, rect, SHAPE_RECT, 0, null));
        return this;
    }

    public a A(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public a C(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public a y(int color) {
        backgroundColor = color;
        return this;
    }
}
