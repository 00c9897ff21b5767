/*
 * Turns one press into either a photo or a recording. ACTION_DOWN posts startRecording after the
 * long-press timeout. A release before it runs takes a photo, and a release after it ends the
 * recording. Two posted runnables carry the timing, and both are removed when they no longer
 * apply, so a stale one cannot fire. onDraw grows the ring and shrinks the inner dot while
 * recording, and redraws a progress arc every frame until recording stops.
 */
package com.milelia.murdermystery.module.circle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The shutter button: a tap takes a photo; when video is allowed, holding it records until it is
 * let go or the longest recording is reached, with a ring that fills as the time runs.
 */
public class RecordStartView extends View {
    /** The longest recording, in milliseconds. */
    public static final long MAX_DURATION_MS = 10_000;

    /**
     * Called on the UI thread, from touch events or posted runnables. onRecordEnd comes only after
     * onRecordStart, once per recording.
     */
    public interface OnRecordListener {
        void onTakePhoto();

        void onRecordStart();

        void onRecordEnd(long durationMs);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private OnRecordListener listener;
    private boolean videoEnabled;
    private boolean pressed;
    private boolean recording;
    /** Whether the press under way has recorded, so letting it go takes no photo. */
    private boolean pressRecorded;
    private long recordStart;

    /**
     * Fires MAX_DURATION_MS after the start if the button is still held. invalidate redraws the
     * idle button.
     */
    private final Runnable stopAtLimit = () -> {
        if (recording) {
            finishRecording();
            invalidate();
        }
    };

    private final Runnable startRecording = () -> {
        // With video off, holding does nothing here, and pressRecorded stays false, so letting go
        // still takes a photo.
        if (pressed && videoEnabled) {
            recording = true;
            pressRecorded = true;
            recordStart = SystemClock.elapsedRealtime();
            postDelayed(stopAtLimit, MAX_DURATION_MS);
            if (listener != null) {
                listener.onRecordStart();
            }
            invalidate();
        }
    };

    public RecordStartView(Context context) {
        this(context, null);
    }

    public RecordStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setColor(Color.parseColor("#CCFFFFFF"));
        innerPaint.setColor(Color.WHITE);
        progressPaint.setColor(Color.parseColor("#FF3D7BFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(5 * density);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // Reset on each press, so only this press decides whether letting go takes a
                // photo.
                pressRecorded = false;
                postDelayed(startRecording, ViewConfiguration.getLongPressTimeout());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                pressed = false;
                removeCallbacks(startRecording);
                // If the limit already ended the recording, letting go takes no photo, because
                // pressRecorded stays true for this press.
                if (recording) {
                    finishRecording();
                } else if (!pressRecorded && listener != null) {
                    listener.onTakePhoto();
                }
                invalidate();
                return true;
            // A cancelled gesture, for example one taken over by a parent view, ends a recording
            // but never takes a photo.
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                removeCallbacks(startRecording);
                if (recording) {
                    finishRecording();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void finishRecording() {
        recording = false;
        removeCallbacks(stopAtLimit);
        // Clamped so that a limit callback firing a few milliseconds late still reports 10000.
        long duration = Math.min(SystemClock.elapsedRealtime() - recordStart, MAX_DURATION_MS);
        if (listener != null) {
            listener.onRecordEnd(duration);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float scale = recording ? 1f : 0.8f;
        canvas.drawCircle(cx, cy, radius * scale, ringPaint);
        canvas.drawCircle(cx, cy, radius * (recording ? 0.45f : pressed ? 0.55f : 0.6f), innerPaint);
        if (recording) {
            // For example, 2500 ms elapsed gives 360 * 2500 / 10000 = 90 degrees: a quarter ring
            // starting at the top, since -90 is twelve o'clock.
            long elapsed = Math.min(SystemClock.elapsedRealtime() - recordStart, MAX_DURATION_MS);
            float inset = progressPaint.getStrokeWidth() / 2;
            // Inset by half the stroke, so the arc fits inside the view.
            arcBounds.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
            canvas.drawArc(arcBounds, -90, 360f * elapsed / MAX_DURATION_MS, false, progressPaint);
            // Keeps asking for the next frame so the arc advances. The loop stops by itself once
            // recording is false.
            postInvalidateOnAnimation();
        }
    }
}
