// Stand-in for the NewbieGuide library (not served): shows a guide's pages over the activity, one at a time.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide on screen: a layer over the activity's content that dims it, cuts out the current
 * page's highlights, shows their tips and the page's layout, and moves on when touched.
 */
public class Controller {

    private final Builder builder;
    private final boolean alwaysShow;
    private GuideLayout guideLayout;
    private int current = -1;
    private boolean showing;

    Controller(Builder builder, boolean alwaysShow) {
        this.builder = builder;
        this.alwaysShow = alwaysShow;
    }

    void show() {
        Activity activity = builder.activity;
        // An empty page list or a null label just means no guide here; in the library a missing
        // label makes the builder throw, and show throws when there is no page.
        if (builder.guidePages.isEmpty() || activity.isFinishing()) {
            return;
        }
        if (!alwaysShow && builder.label != null && NewbieGuide.hasShow(activity, builder.label)) {
            return;
        }
        // Here the layer goes into the activity's content view; the library adds it to the
        // window's decor view instead.
        ViewGroup content = activity.findViewById(android.R.id.content);
        guideLayout = new GuideLayout(activity);
        content.addView(guideLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        NewbieGuide.current = this;
        if (builder.label != null) {
            NewbieGuide.setShowed(activity, builder.label, true);
        }
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    public boolean isShowing() {
        return showing;
    }

    private void showPage(int index) {
        current = index;
        guideLayout.bind(builder.guidePages.get(index));
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    /**
     * Removes the current page and shows the next; after the last page the guide goes away.
     */
    public void nextPage() {
        if (!showing) {
            return;
        }
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageRemoved(current);
        }
        if (current + 1 < builder.guidePages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    /**
     * Takes the whole guide off the screen.
     */
    public void remove() {
        if (!showing) {
            return;
        }
        showing = false;
        ViewGroup parent = (ViewGroup) guideLayout.getParent();
        if (parent != null) {
            parent.removeView(guideLayout);
        }
        if (NewbieGuide.current == this) {
            NewbieGuide.current = null;
        }
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    @SuppressLint("ViewConstructor")
    private class GuideLayout extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<RectF> holes = new ArrayList<>();
        private GuidePage page;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void bind(GuidePage page) {
            this.page = page;
            removeAllViews();
            holes.clear();
            if (page.getLayoutRes() != 0) {
                LayoutInflater.from(getContext()).inflate(page.getLayoutRes(), this, true);
            }
            post(this::placeHighLights);
            invalidate();
        }

        private void placeHighLights() {
            int[] origin = new int[2];
            getLocationInWindow(origin);
            float density = getResources().getDisplayMetrics().density;
            for (GuidePage.HighLight highLight : page.getHighLights()) {
                RectF rect;
                if (highLight.view != null) {
                    int[] location = new int[2];
                    highLight.view.getLocationInWindow(location);
                    float left = location[0] - origin[0];
                    float top = location[1] - origin[1];
                    rect = new RectF(left, top, left + highLight.view.getWidth(), top + highLight.view.getHeight());
                } else {
                    rect = new RectF(highLight.rect);
                }
                holes.add(rect);
                RelativeGuide guide = highLight.relativeGuide;
                if (guide != null) {
                    View tip = LayoutInflater.from(getContext()).inflate(guide.getLayout(), this, false);
                    addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    tip.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
                    int[] position = guide.position(rect, tip.getMeasuredWidth(), tip.getMeasuredHeight(), density);
                    tip.setX(position[0]);
                    tip.setY(position[1]);
                    guide.dispatchLayoutInflated(tip, Controller.this, rect);
                }
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (page == null) {
                return;
            }
            canvas.drawColor(page.getBackgroundColor());
            List<GuidePage.HighLight> highLights = page.getHighLights();
            for (int i = 0; i < holes.size() && i < highLights.size(); i++) {
                RectF rect = holes.get(i);
                GuidePage.HighLight highLight = highLights.get(i);
                if (highLight.shape == GuidePage.SHAPE_OVAL) {
                    canvas.drawOval(rect, clearPaint);
                } else if (highLight.shape == GuidePage.SHAPE_ROUND_RECT) {
                    canvas.drawRoundRect(rect, highLight.round, highLight.round, clearPaint);
                } else {
                    canvas.drawRect(rect, clearPaint);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && page != null) {
                if (page.isEverywhereCancelable() || inHole(event.getX(), event.getY())) {
                    nextPage();
                }
            }
            return true;
        }

        private boolean inHole(float x, float y) {
            for (RectF rect : holes) {
                if (rect.contains(x, y)) {
                    return true;
                }
            }
            return false;
        }
    }
}
