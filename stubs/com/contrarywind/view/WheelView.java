// Stand-in for Android-PickerView's wheel (not served): a vertical list of texts, dragged and
// flung to snap on one item, the centre one drawn in the centre colour between two dividers.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 5;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private final List<String> items = new ArrayList<>();
    private float itemHeight;
    private float offset;
    private int currentItem;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float textSize = 17 * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        outPaint.setTextSize(textSize);
        outPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setColor(0xFFA8A8A8);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(density);
        itemHeight = textSize * 2.2f;
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                offset = clamp(offset + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, 0, (int) maxOffset());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /** The wheel's texts: IPickerViewData items by their own text, others by toString(). */
    public void setItems(List<?> data) {
        items.clear();
        if (data != null) {
            for (Object item : data) {
                items.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        setCurrentItem(0);
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        currentItem = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        scroller.forceFinished(true);
        offset = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    private float maxOffset() {
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(maxOffset(), value));
    }

    private void settle() {
        int index = items.isEmpty() ? 0 : Math.round(offset / itemHeight);
        boolean changed = index != currentItem;
        currentItem = index;
        offset = index * itemHeight;
        invalidate();
        if (changed && listener != null) {
            listener.onItemSelected(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Rows are drawn flat, each with the same text size, and only the two divider lines mark the
     * centre; the library's wheel instead bends its rows onto a turning cylinder and shrinks and
     * squashes them away from the centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(items.get(i), x, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }
}
