// Stand-in (NewbieGuide is not served): Controller under the obfuscated name: shows the pages one
// after another over the activity, dimmed around their highlights (p = remove).
package com.app.hubert.guide.c;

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

import com.app.hubert.guide.d.e_2;
import com.app.hubert.guide.e.a;

import java.util.ArrayList;
import java.util.List;

public class b {
    private final Activity activity;
    private final List<a> pages;
    private final e_2 pageListener;
    private final com.app.hubert.guide.d.b guideListener;
    private GuideLayout layout;
    private int current = -1;

    public b(Activity activity, List<a> pages, e_2 pageListener, com.app.hubert.guide.d.b guideListener) {
        this.activity = activity;
        this.pages = new ArrayList<>(pages);
        this.pageListener = pageListener;
        this.guideListener = guideListener;
    }

    public void show() {
        if (pages.isEmpty() || layout != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layout = new GuideLayout(activity);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (guideListener != null) {
            guideListener.onShowed(this);
        }
        showPage(0);
    }

    public boolean isShowing() {
        return layout != null;
    }

    public int getCurrentPage() {
        return current;
    }

    private void showPage(int index) {
        current = index;
        layout.setPage(pages.get(index));
        if (pageListener != null) {
            pageListener.onPageChanged(index);
        }
    }

    /** Ends the current page: the next one shows, or the guide closes after the last. */
    public void showNextPage() {
        if (layout == null) {
            return;
        }
        int removed = current;
        if (pageListener != null) {
            pageListener.onPageRemoved(removed);
        }
        if (layout == null) {
            return;
        }
        if (removed + 1 < pages.size()) {
            showPage(removed + 1);
        } else {
            p();
        }
    }

    /** remove */
    public void p() {
        if (layout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        layout = null;
        if (guideListener != null) {
            guideListener.onRemoved(this);
        }
    }

    private class GuideLayout extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<RectF> holes = new ArrayList<>();
        private a page;
        private float downX;
        private float downY;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void setPage(a page) {
            this.page = page;
            removeAllViews();
            if (page.layoutRes != 0) {
                addView(LayoutInflater.from(getContext()).inflate(page.layoutRes, this, false));
            }
            for (a.HighLight highLight : page.highLights) {
                if (highLight.relativeGuide != null) {
                    View guide = LayoutInflater.from(getContext()).inflate(highLight.relativeGuide.layoutRes, this, false);
                    guide.setTag(highLight);
                    addView(guide, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }
            requestLayout();
            invalidate();
        }

        private RectF rectOf(a.HighLight highLight) {
            if (highLight.view == null) {
                return new RectF(highLight.rect);
            }
            int[] own = new int[2];
            int[] target = new int[2];
            getLocationInWindow(own);
            highLight.view.getLocationInWindow(target);
            float left = target[0] - own[0];
            float top = target[1] - own[1];
            return new RectF(left, top, left + highLight.view.getWidth(), top + highLight.view.getHeight());
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            holes.clear();
            if (page == null) {
                return;
            }
            for (a.HighLight highLight : page.highLights) {
                holes.add(rectOf(highLight));
            }
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View guide = getChildAt(i);
                if (!(guide.getTag() instanceof a.HighLight)) {
                    continue;
                }
                a.HighLight highLight = (a.HighLight) guide.getTag();
                RectF rect = rectOf(highLight);
                int padding = (int) (highLight.relativeGuide.paddingHorizontalDp * density);
                int gap = (int) (highLight.relativeGuide.gapDp * density);
                int width = guide.getMeasuredWidth();
                int height = guide.getMeasuredHeight();
                int x = (int) rect.centerX() - width / 2 + highLight.relativeGuide.offsetX;
                x = Math.max(padding, Math.min(getWidth() - padding - width, x));
                int y = rect.centerY() < getHeight() / 2f ? (int) rect.bottom + gap : (int) rect.top - gap - height;
                y += highLight.relativeGuide.offsetY;
                guide.layout(x, y, x + width, y + height);
                highLight.relativeGuide.inflated(guide, b.this, rect);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (page != null) {
                canvas.drawColor(page.backgroundColor);
                for (int i = 0; i < holes.size(); i++) {
                    a.HighLight highLight = page.highLights.get(i);
                    RectF hole = holes.get(i);
                    if (highLight.shape == a.SHAPE_OVAL) {
                        canvas.drawOval(hole, clear);
                    } else if (highLight.shape == a.SHAPE_ROUND_RECT) {
                        canvas.drawRoundRect(hole, highLight.round, highLight.round, clear);
                    } else {
                        canvas.drawRect(hole, clear);
                    }
                }
            }
            super.dispatchDraw(canvas);
        }

        /** A tap on a highlight clicks its view and ends the page; elsewhere only when cancelable. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && page != null) {
                for (int i = 0; i < holes.size(); i++) {
                    if (holes.get(i).contains(downX, downY)) {
                        View target = page.highLights.get(i).view;
                        showNextPage();
                        if (target != null) {
                            target.performClick();
                        }
                        return true;
                    }
                }
                if (page.everywhereCancelable) {
                    showNextPage();
                }
            }
            return true;
        }
    }
}
