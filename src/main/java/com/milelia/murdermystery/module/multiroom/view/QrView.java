/*
 * Draws a QR scan viewfinder: corner brackets, a dimmed mask outside the framing rectangle, a
 * gradient laser line moving down the frame, and dots for candidate result points. It relies on
 * the inherited framingRect, previewFramingRect, paint, colours and point lists. While no result
 * bitmap is set, each draw moves the laser 8 px and asks for a redraw of only the frame area 16 ms
 * later, which keeps the animation running.
 */
package com.milelia.murdermystery.module.multiroom.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

public class QrView extends ViewfinderView {

    private int laserLinePosition = 0;
    /**
     * Stops for the gradient colours below: transparent at both ends and opaque in the middle, so
     * the laser line fades toward its ends.
     */
    public float[] position = new float[]{0f, 0.5f, 1f};
    private LinearGradient linearGradient;
    public int[] colors =  new int[]{0x00FFE7B6,0xFFFFE7B6,0x00FFE7B6};
    /**
     * Length of each corner bracket arm, 15 dp in pixels; at density 3 this is 45 px.
     */
    private int screenRate;

    public QrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        // 将dp转换成像素
        float density = resources.getDisplayMetrics().density;
        screenRate = (int) (15 * density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // refreshSizes recomputes both rectangles; nothing is drawn until both are known.
        refreshSizes();
        Rect frame = framingRect;
        Rect previewFrame = previewFramingRect;
        if (frame == null || previewFrame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Each corner is two 5 px thick bars, screenRate long, one horizontal and one vertical.
        paint.setColor(0xFFFFE7B6);
        // 左上角
        canvas.drawRect(frame.left, frame.top, frame.left + screenRate, frame.top + 5, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + 5, frame.top + screenRate, paint);
        // 右上角
        canvas.drawRect(frame.right - screenRate, frame.top, frame.right, frame.top + 5, paint);
        canvas.drawRect(frame.right - 5, frame.top, frame.right, frame.top + screenRate, paint);
        // 左下角
        canvas.drawRect(frame.left, frame.bottom - 5, frame.left + screenRate, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - screenRate, frame.left + 5, frame.bottom, paint);
        // 右下角
        canvas.drawRect(frame.right - screenRate, frame.bottom - 5, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - 5, frame.bottom - screenRate, frame.right, frame.bottom, paint);

        // Four rectangles cover everything outside the frame; resultColor replaces maskColor once
        // a result bitmap is shown.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);


        if (resultBitmap != null) {
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            // The laser goes back to the top once it reaches the frame height; with a 600 px
            // frame, one sweep takes 75 draws, about 1.2 s at 16 ms per draw.
            laserLinePosition += 8;
            if (laserLinePosition >= frame.height()){
                laserLinePosition = 0;
            }
            // The gradient is rebuilt on every draw because its endpoints follow
            // laserLinePosition; the bar is 10 px tall.
            Shader shader = linearGradient = new LinearGradient(frame.left + 1, frame.top + laserLinePosition,frame.right - 1, frame.top + 10 +laserLinePosition, colors,position, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            canvas.drawRect(frame.left + 1, frame.top + laserLinePosition,frame.right - 1, frame.top + 10 +laserLinePosition,paint);
            paint.setShader(null);
            // Result points are in preview coordinates and are scaled into the frame. With a 600
            // px frame and a 300 px preview, scaleX is 2.0, so a point at x=100 is drawn at
            // frame.left + 200.
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();

            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastPossibleResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            // Points gathered since the last draw are drawn as 6 px dots at alpha 160 and become
            // the last points. On the next draw they appear as 3 px dots at alpha 80 and are then
            // dropped; a fresh list takes new points.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new ArrayList<>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(160);
                paint.setColor(resultColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            6.0F, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(80);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            3.0F, paint);
                }
            }
            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(16L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
