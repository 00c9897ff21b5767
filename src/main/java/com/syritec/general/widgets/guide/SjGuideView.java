/*
 * A full-size overlay that dims everything beneath it with a translucent black background and cuts
 * a clear highlight over a target view or rectangle. Callers add images or views at margins, call
 * showForView or showForRect to choose the cut-out shape, and set a tap callback. On each draw,
 * getRectF() refreshes the shared highlightRect from the target, and drawHighlight erases that
 * area with a CLEAR paint. The tap callback is only hooked up if the view already has children
 * when it is attached to a window.
 */
package com.syritec.general.widgets.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syritec.general.utils.DimensionUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 新手引导-蒙层
 * 1.支持指定圆形、椭圆、矩形、圆角矩形布局
 * 2.针对View位置进行后续的上下左右布局设置和配图
 * 3.支持显示图片 自定义View
 * 4.点击监听
 */

public class SjGuideView extends FrameLayout {

    /**
     * This paint draws no color: with CLEAR it erases pixels to transparent, punching the
     * highlight through the dim background.
     */
    private Paint maskPaint;

    //指定目标View
    private View targetView;

    //不规则RectF的页面需要传入rect对象
    private RectF targetRect;

    //正圆radius
    private int radius;

    //矩形的圆角radius
    private int cornerRadius;

    //高亮形状的形状类型
    private int shapeType;
    /**
     * Shape codes switched on in drawHighlight; any other value draws no highlight.
     */
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_OVAL = 1;
    public static final int SHAPE_RECT = 2;
    public static final int SHAPE_ROUND_RECT = 3;

    //点击蒙层回调
    private OnGuideClickListener clickListener;

    /**
     * Images placed over a target grow by this much in width and height and shift up and left by
     * it.
     */
    private int strokePadding = DimensionUtils.dpToPxInt(2);//描边padding
    /**
     * Set by showForView or showForRect; until then onDraw leaves the whole overlay dimmed.
     */
    private boolean guideActive = false;//是否绘制高亮区域
    /**
     * Reused on every draw so onDraw allocates no rect. getRectF() overwrites it, and the
     * round-rect case then widens it in place.
     */
    private RectF highlightRect = new RectF();
    private int[] locationOnScreen = new int[2];

    public SjGuideView(@NonNull Context context) {
        this(context, null);
    }

    public SjGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SjGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        maskPaint.setXfermode(xfermode);
        // A software layer gives the overlay its own bitmap, so CLEAR turns highlight pixels
        // transparent and the window below shows through.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // CLEAR erases this dim background. Having a background also makes this ViewGroup call
        // onDraw.
        setBackgroundColor(0xB3000000);
        //点击屏幕区域
        setClickable(true);
    }

    public void addViewAt(View child, int leftMargin, int topMargin, int gravity) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = gravity;
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        addView(child, layoutParams);
    }

    /**
     * w and h are pixel sizes, and FIT_XY stretches the image to exactly that box, ignoring its
     * aspect ratio.
     */
    public ImageView addImageView(int resId, int w, int h, int leftMargin, int topMargin, int gravity) {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(resId);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.gravity = gravity;
        addView(iv, layoutParams);
        return iv;
    }

    /**
     * 固定于View位置
     *
     * @param resId   资源文件
     * @param viewRect View位置
     */
    public ImageView addImageForRect(int resId, RectF viewRect) {
        if (viewRect == null) {
            return null;
        }
        // Covers the rect grown by strokePadding p: a rect 100 px wide at left 50 gives an image
        // 100 + p wide starting at 50 - p. Unlike addImageBesideRect, targetRect is left
        // unchanged.
        return addImageView(resId, (int) (viewRect.width() + strokePadding), (int) (viewRect.height() + strokePadding), (int) (viewRect.left - strokePadding), (int) (viewRect.top - strokePadding), Gravity.LEFT);
    }

    /**
     * 固定于View位置
     *
     * @param resId    资源文件
     * @param viewRect View位置
     * @param marginLeft 边距
     * @param marginTop  边距
     * @param gravity    对齐方式
     */
    public ImageView addImageBesideRect(int resId, RectF viewRect, int marginLeft, int marginTop, int gravity) {
        if (viewRect == null) {
            return null;
        }
        // Storing the rect makes it the highlight area, and it wins over any targetView in
        // getRectF().
        targetRect = viewRect;
        Drawable drawable = getResources().getDrawable(resId);
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Only an exact Gravity.LEFT, RIGHT, TOP or BOTTOM matches; combined flags fall through to
        // the final call at the rect's top-left. Each image takes the drawable's intrinsic size.
        if (gravity == Gravity.LEFT) {
            // The image ends at the rect's left edge plus marginLeft and starts below the rect:
            // rect left 200, top 100, height 50 and an 80 px drawable give left 120, top 150.
            return addImageView(resId, drawableWidth, drawableHeight, (int) (viewRect.left + marginLeft - drawableWidth), (int) (viewRect.top + marginTop + viewRect.height()), Gravity.LEFT);
        } else if (gravity == Gravity.RIGHT) {
            return addImageView(resId, drawableWidth, drawableHeight, (int) (viewRect.left + viewRect.width() + marginLeft), (int) (viewRect.top + marginTop), Gravity.LEFT);
        } else if (gravity == Gravity.TOP) {
            // The image moves up by the rect's height, not the drawable's, before marginTop is
            // added.
            return addImageView(resId, drawableWidth, drawableHeight, (int) (viewRect.left + marginLeft), (int) (viewRect.top - viewRect.height() + marginTop), Gravity.LEFT);
        } else if (gravity == Gravity.BOTTOM) {
            // Left comes from marginLeft alone, measured from the overlay's left edge, not the
            // rect's.
            return addImageView(resId, drawableWidth, drawableHeight, marginLeft, (int) (viewRect.top + viewRect.height() + marginTop), Gravity.LEFT);
        }
        return addImageView(resId, drawableWidth, drawableHeight, (int) viewRect.left, (int) viewRect.top, Gravity.LEFT);

    }

    /**
     * 固定于View位置
     *
     * @param resId         资源文件
     * @param targetView 指定View
     */
    public ImageView addImageForView(int resId, View targetView) {
        if (targetView == null) {
            return null;
        }
        int[] loc = new int[2];
        // Screen coordinates are used as margins inside the overlay, so they line up only while
        // the overlay starts at the screen origin.
        targetView.getLocationOnScreen(loc);
        // Setting targetView also moves the highlight to this view, unless a targetRect is set.
        this.targetView = targetView;
        // Measured sizes are used, so the target must already be measured, or the image is only
        // strokePadding square.
        return addImageView(resId, targetView.getMeasuredWidth() + strokePadding, targetView.getMeasuredHeight() + strokePadding, loc[0] - strokePadding, loc[1] - strokePadding, Gravity.LEFT);
    }

    /**
     * 固定于View位置
     *
     * @param resId         资源文件
     * @param targetView 指定View
     * @param marginLeft 边距
     * @param marginTop 边距
     * @param gravity 对齐方向
     */
    public ImageView addImageBesideView(int resId, View targetView, int marginLeft, int marginTop, int gravity) {
        if (targetView == null) {
            return null;
        }
        int[] loc = new int[2];
        targetView.getLocationOnScreen(loc);
        this.targetView = targetView;
        Drawable drawable = getResources().getDrawable(resId);
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Same placement rules as addImageBesideRect, using the view's screen location and
        // measured size in place of the rect.
        if (gravity == Gravity.LEFT) {
            return addImageView(resId, drawableWidth, drawableHeight, loc[0] + marginLeft - drawableWidth, loc[1] + marginTop + targetView.getMeasuredHeight(), Gravity.LEFT);
        } else if (gravity == Gravity.RIGHT) {
            return addImageView(resId, drawableWidth, drawableHeight, loc[0] + targetView.getMeasuredWidth() + marginLeft, loc[1] + marginTop, Gravity.LEFT);
        } else if (gravity == Gravity.TOP) {
            return addImageView(resId, drawableWidth, drawableHeight, loc[0] + marginLeft, loc[1] - targetView.getMeasuredHeight() + marginTop, Gravity.LEFT);
        } else if (gravity == Gravity.BOTTOM) {
            return addImageView(resId, drawableWidth, drawableHeight, marginLeft, loc[1] + targetView.getMeasuredHeight() + marginTop, Gravity.LEFT);
        }
        return addImageView(resId, drawableWidth, drawableHeight, loc[0], loc[1], Gravity.LEFT);

    }

    /**
     * radiusDp is converted to pixels, while cornerRadius is stored as given and used in pixels. A
     * targetRect set earlier still takes precedence over target in getRectF().
     */
    public void showForView(View target, @ShapeType int shapeType, int radiusDp, int cornerRadius) {
        guideActive = true;
        this.targetView = target;
        this.shapeType = shapeType;
        this.radius = DimensionUtils.dpToPxInt(radiusDp);
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    /**
     * Same as showForView but for a fixed rect drawn in this view's coordinates. A radius of 0
     * lets the circle case derive one from the rect.
     */
    public void showForRect(RectF targetRect, @ShapeType int shapeType, int radiusDp, int cornerRadius) {
        guideActive = true;
        this.targetRect = targetRect;
        this.shapeType = shapeType;
        this.radius = DimensionUtils.dpToPxInt(radiusDp);
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //有子布局时才设置点击回调
        if (getChildCount() > 0) {
            // The child check runs once per attach, so if children are added after attaching, taps
            // are consumed by setClickable(true) but reach no callback. In a showSequence such a
            // guide never advances.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {

                        clickListener.onGuideClick();
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is painted before onDraw and children after it, so the highlight erases
        // only the dim layer and added images stay visible on top.
        super.onDraw(canvas);
        drawHighlight(canvas);
    }

    /**
     * 绘制高亮
     */
    private void drawHighlight(Canvas canvas) {
        if (!guideActive) {
            return;
        }
        switch (shapeType) {
            case SHAPE_CIRCLE:
                if (radius <= 0) {
                    // A radius of 0 or less becomes half the target view's larger side, e.g.
                    // 120×80 px gives 60, and is kept for later draws. Without a targetView the
                    // highlight rect's larger side is used.
                    radius = targetView != null
                            ? Math.max(targetView.getWidth(), targetView.getHeight()) / 2
                            : (int) Math.max(getRectF().width(), getRectF().height()) / 2;
                }
                canvas.drawCircle(getRectF().centerX(), getRectF().centerY(), radius, maskPaint);
                break;
            case SHAPE_OVAL:
                canvas.drawOval(getRectF(), maskPaint);
                break;
            case SHAPE_RECT:
                canvas.drawRect(getRectF(), maskPaint);
                // getRectF() has just refreshed highlightRect, so the dashed outline traces the
                // cleared rectangle.
                drawDashedBorder(canvas, highlightRect);
                break;
            case SHAPE_ROUND_RECT:
                // Called only to refresh highlightRect, which is then widened by 4dp on every
                // side: a 100 × 40 target becomes 100 + 8dp by 40 + 8dp before the corners are
                // rounded.
                getRectF();
                highlightRect.left = highlightRect.left - DimensionUtils.dpToPxInt(4);
                highlightRect.top = highlightRect.top - DimensionUtils.dpToPxInt(4);
                highlightRect.bottom = highlightRect.bottom + DimensionUtils.dpToPxInt(4);
                highlightRect.right = highlightRect.right + DimensionUtils.dpToPxInt(4);
                canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, maskPaint);
                break;
            default:
                break;
        }
    }

    /**
     * 获取高亮区域
     */
    private RectF getRectF() {
        // targetView is read on each draw, so the highlight follows it if it moves. When both
        // fields are set, targetRect wins because it is copied second; with neither set, the
        // previous values stay.
        if (targetView != null) {
            targetView.getLocationOnScreen(locationOnScreen);
            highlightRect.left = locationOnScreen[0];
            highlightRect.right = locationOnScreen[0] + targetView.getWidth();
            highlightRect.top = locationOnScreen[1];
            highlightRect.bottom = locationOnScreen[1] + targetView.getHeight();
        }
        if (targetRect != null) {
            highlightRect.left = targetRect.left;
            highlightRect.right = targetRect.right;
            highlightRect.top = targetRect.top;
            highlightRect.bottom = targetRect.bottom;
        }
        return highlightRect;
    }

    private void drawDashedBorder(Canvas canvas, RectF rect) {
        // Draws a white 2 px stroke with 16 px dashes, 8 px gaps and 10 px rounded corners.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.parseColor("#ffffff"));
        // 设置虚线效果
        paint.setPathEffect(new DashPathEffect(new float[]{16f, 8f}, 0f));
        int padding = 0;
        rect.left -= padding;
        rect.right += padding;
        rect.top -= padding;
        rect.bottom += padding;
        // 绘制虚线边框
        canvas.drawRoundRect(rect, 10f, 10f, paint);
    }

    /**
     * Lint uses this to restrict the shape arguments of showForView and showForRect to the four
     * shape codes; the annotation is not kept at runtime.
     */
    @IntDef({SHAPE_CIRCLE, SHAPE_OVAL, SHAPE_RECT, SHAPE_ROUND_RECT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShapeType {
    }

    /**
     * GuideOverlayManager.showSequence replaces this for each view in its list. The listener is
     * only invoked if children existed at attach time.
     */
    public void setGuideCallback(OnGuideClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
