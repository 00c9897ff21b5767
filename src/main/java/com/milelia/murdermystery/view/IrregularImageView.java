/*
 * An image view that splits its area into four polygonal hit regions and reports a short tap
 * inside one of them to an OnIrregularClickListener. onSizeChanged rebuilds the four paths from
 * fractions of the measured width and height, so the region borders scale with the view.
 * onTouchEvent times each press from down to up and passes the up position of a quick tap to
 * dispatchRegionClick, which tests the regions in a fixed order and calls at most one callback.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.milelia.murdermystery.utils.CommonUtil;

public class IrregularImageView extends AppCompatImageView {

    public interface OnIrregularClickListener{
        void onTopLeftRegion();
        void onTopRightRegion();
        void onBottomLeftRegion();
        void onBottomRightRegion();
    }

    private OnIrregularClickListener clickListener;
    private long lastTouchTime;
    private Path topLeftPath;
    private Path bottomLeftPath;
    private Path topRightPath;
    private Path bottomRightPath;

    public IrregularImageView(@NonNull Context context) {
        super(context);
    }

    public IrregularImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IrregularImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The path becomes a Region clipped to its own bounding box, and the point is tested after
     * being truncated to whole pixels; a new Region is built on each call.
     */
    private boolean hitTest(float x, float y, Path path){
        Region region = new Region();
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        region.setPath(path, new Region((int) rectF.left,
            (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        return region.contains((int)x, (int)y);
    }

    private void dispatchRegionClick(float x, float y){

        if(clickListener == null){
            return;
        }

        // Regions are checked in the order bottom-left, top-left, top-right, bottom-right, and the
        // first match wins. The bottom-left rectangle lies inside the top-left polygon, so a tap
        // there reports bottom-left. isFastClick is evaluated only after a region matches, and if
        // it reports a fast click the chain goes on to test the next region.
        if(hitTest(x, y, bottomLeftPath) && !CommonUtil.isFastClick()){
            clickListener.onBottomLeftRegion();
        }else if(hitTest(x, y, topLeftPath) && !CommonUtil.isFastClick()){
            clickListener.onTopLeftRegion();
        }else if(hitTest(x, y, topRightPath) && !CommonUtil.isFastClick()){
            clickListener.onTopRightRegion();
        }else if(hitTest(x, y, bottomRightPath) && !CommonUtil.isFastClick()) {
            clickListener.onBottomRightRegion();
        }

    }

    public OnIrregularClickListener getIrregularClickListener() {
        return clickListener;
    }

    public void setIrregularClickListener(OnIrregularClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For a 1000 x 500 view this runs from (0,0) to (455.1,0), slants down to (577,500), and
        // returns along the bottom edge to (0,500), giving a quadrilateral whose right edge leans
        // to the right.
        topLeftPath = new Path();
        topLeftPath.moveTo(0, 0);
        topLeftPath.lineTo((float) (getMeasuredWidth() * 0.4551), 0);
        topLeftPath.lineTo((float) (getMeasuredWidth() * 0.577), getMeasuredHeight());
        topLeftPath.lineTo(0, getMeasuredHeight());
        topLeftPath.lineTo(0, 0);
        topLeftPath.close();

        // This is an axis-aligned rectangle; for a 1000 x 500 view it spans x 113 to 420.3 and y
        // 397.85 to 467.4.
        bottomLeftPath = new Path();
        bottomLeftPath.moveTo((float) (getMeasuredWidth() * 0.113), (float) (getMeasuredHeight() * 0.7957));
        bottomLeftPath.lineTo((float) (getMeasuredWidth() * 0.4203), (float) (getMeasuredHeight() * 0.7957));
        bottomLeftPath.lineTo((float) (getMeasuredWidth() * 0.4203), (float) (getMeasuredHeight() * 0.9348));
        bottomLeftPath.lineTo((float) (getMeasuredWidth() * 0.113), (float) (getMeasuredHeight() * 0.9348));
        bottomLeftPath.lineTo((float) (getMeasuredWidth() * 0.113), (float) (getMeasuredHeight() * 0.7957));
        bottomLeftPath.close();

        // It starts at 0.4609 of the width instead of 0.4551 and stops at 0.5869 of the height, so
        // a thin strip between the two top regions belongs to neither of them.
        topRightPath = new Path();
        topRightPath.moveTo((float) (getMeasuredWidth() * 0.4609), 0);
        topRightPath.lineTo(getMeasuredWidth(), 0);
        topRightPath.lineTo(getMeasuredWidth(), (float) (getMeasuredHeight() * 0.5869));
        topRightPath.lineTo((float) (getMeasuredWidth() * 0.5428), (float) (getMeasuredHeight() * 0.5869));
        topRightPath.lineTo((float) (getMeasuredWidth() * 0.4609), 0);
        topRightPath.close();

        // The two points on the 0.5869 line are collinear, so the filled area is the rectangle
        // from 0.5771 of the width to the right edge below that line; for 1000 x 500 that is x
        // 577.1 to 1000 and y 293.45 to 500.
        bottomRightPath = new Path();
        bottomRightPath.moveTo((float) (getMeasuredWidth() * 0.5571), (float) (getMeasuredHeight() * 0.5869));
        bottomRightPath.lineTo(getMeasuredWidth(), (float) (getMeasuredHeight() * 0.5869));
        bottomRightPath.lineTo(getMeasuredWidth(), getMeasuredHeight());
        bottomRightPath.lineTo((float) (getMeasuredWidth() * 0.5771), getMeasuredHeight());
        bottomRightPath.lineTo((float) (getMeasuredWidth() * 0.5771), (float) (getMeasuredHeight() * 0.5869));
        bottomRightPath.close();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press time is stored so the matching up event can be judged as a tap.
                lastTouchTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                long time = System.currentTimeMillis();
                // Only an up event more than 0 and under 200 ms after the down counts, so an up at
                // 150 ms dispatches and one at 250 ms does not. Movement is not checked, and the
                // region is taken from where the finger lifts.
                if (time - lastTouchTime < 200 && time - lastTouchTime > 0) {
                    dispatchRegionClick(event.getX(), event.getY());
                }
        }
        // Returning true whenever a listener is set keeps this view receiving the rest of the
        // gesture, including the ACTION_UP that dispatches, even if the image view itself would
        // not consume touches.
        return super.onTouchEvent(event) || clickListener != null;
    }
}
