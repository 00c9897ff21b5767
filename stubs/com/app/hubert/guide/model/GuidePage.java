// Stand-in for the NewbieGuide library (not served): one page of a guide, its highlights and layout.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A page dims the screen, cuts out its highlights (with their tips) and shows its layout over it.
 */
public class GuidePage {

    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_ROUND_RECT = 1;
    public static final int SHAPE_OVAL = 2;

    /**
     * One highlight: a view (or a fixed rectangle), its shape and corner radius, and its tip.
     */
    public static class HighLight {
        public final View view;
        public final RectF rect;
        public final int shape;
        public final int round;
        public final RelativeGuide relativeGuide;

        HighLight(View view, RectF rect, int shape, int round, RelativeGuide relativeGuide) {
            this.view = view;
            this.rect = rect;
            this.shape = shape;
            this.round = round;
            this.relativeGuide = relativeGuide;
        }
    }

    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private int backgroundColor = 0xB2000000;
    private int layoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, null, SHAPE_RECT, 0, relativeGuide));
        return this;
    }

    public GuidePage addRoundRectHighLight(View view, int round, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, null, SHAPE_ROUND_RECT, round, relativeGuide));
        return this;
    }

    public GuidePage addOvalHighLight(View view, int round, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, null, SHAPE_OVAL, round, relativeGuide));
        return this;
    }

    public GuidePage addHighLight(RectF rect) {
        highLights.add(new HighLight(null, rect, SHAPE_RECT, 0, null));
        return this;
    }

    /**
     * When set, a touch anywhere ends the page; otherwise only a touch on a highlight does.
     */
    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
