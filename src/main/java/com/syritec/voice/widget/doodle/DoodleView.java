package com.syritec.voice.widget.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The draw-and-guess board. While drawing is enabled, the finger's strokes are drawn here and sent
 * to the other boards of the tag through the TransactionManager; while it is not, the board draws
 * the steps it receives.
 */
public class DoodleView extends View implements TransactionListener {

    public enum Mode {
        BOTH
    }

    /**
     * The colors of the board's six color boxes, by their index.
     */
    private static final int[] PALETTE = {
            0xFF000000, 0xFFE53935, 0xFFFFB300, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA
    };
    /**
     * Every this many points a stroke under way is sent, so the others see it grow.
     */
    private static final int POINTS_PER_SEND = 10;

    private final List<PathPaint> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TransactionBuffer buffer;
    private PathPaint drawing;
    private PathPaint receiving;
    private int pointsSinceSend;
    private int background = Color.WHITE;
    private int paintType = PaintType.Path.getValue();
    private int paintColor = PALETTE[0];
    private float paintSize;
    private float offsetX;
    private float offsetY;
    private boolean enableDraw;

    public DoodleView(Context context) {
        this(context, null);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paintSize = 6 * getResources().getDisplayMetrics().density;
    }

    /**
     * Binds the board to a tag (the chat room); bgColor fills it.
     */
    public void setup(String tag, Mode mode, int bgColor, Context context) {
        if (buffer != null) {
            buffer.unregister(this);
        }
        background = bgColor;
        buffer = new TransactionBuffer(tag, context);
        buffer.register(this);
        invalidate();
    }

    public void init(String tag, Mode mode, int bgColor, Context context) {
        setup(tag, mode, bgColor, context);
    }

    /**
     * The board's position on the screen; touches are read relative to it.
     */
    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    public void setPaintSize(int dp) {
        paintSize = dp * getResources().getDisplayMetrics().density;
    }

    public void setPaintType(int type) {
        paintType = type;
    }

    /**
     * A color box index; a value outside the boxes is taken as the color itself.
     */
    public void setPaintColor(int index) {
        paintColor = index >= 0 && index < PALETTE.length ? PALETTE[index] : index;
    }

    public void setEnableDraw(boolean enableDraw) {
        this.enableDraw = enableDraw;
        if (!enableDraw) {
            drawing = null;
        }
    }

    public void refresh() {
        invalidate();
    }

    /**
     * Empties the board, and the others too when this board is drawing.
     */
    public void clear() {
        strokes.clear();
        drawing = null;
        invalidate();
        if (enableDraw && buffer != null) {
            buffer.addClear();
        }
    }

    /**
     * Takes back the last stroke; the others get the board again without it.
     */
    public void undo() {
        if (strokes.isEmpty()) {
            return;
        }
        strokes.remove(strokes.size() - 1);
        drawing = null;
        invalidate();
        if (enableDraw && buffer != null) {
            buffer.addClear();
            for (PathPaint stroke : strokes) {
                buffer.addBegin();
                for (float[] p : stroke.getPoints()) {
                    buffer.addPointNoFlush(p[0], p[1], stroke.getColor());
                }
                buffer.addFinish();
            }
        }
    }

    /**
     * Empties this board only.
     */
    public void reset() {
        strokes.clear();
        drawing = null;
        receiving = null;
        invalidate();
    }

    public void release() {
        if (buffer != null) {
            buffer.unregister(this);
            buffer = null;
        }
        reset();
    }

    public Bitmap getCurBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        drawBoard(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBoard(canvas, getWidth(), getHeight());
    }

    private void drawBoard(Canvas canvas, int width, int height) {
        canvas.drawColor(background);
        for (PathPaint stroke : strokes) {
            stroke.draw(canvas, width, height, paint);
        }
    }

    private PathPaint newStroke(int color) {
        PathPaint stroke = DoodleRegistry.getInstance().create(paintType);
        if (stroke == null) {
            stroke = new PathPaint();
        }
        stroke.setColor(color);
        stroke.setSize(paintSize);
        strokes.add(stroke);
        return stroke;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableDraw || buffer == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = (event.getRawX() - offsetX) / getWidth();
        float y = (event.getRawY() - offsetY) / getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawing = newStroke(paintColor);
                drawing.addPoint(x, y);
                pointsSinceSend = 0;
                buffer.addBegin();
                buffer.addPoint(x, y, paintColor);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing == null) {
                    return false;
                }
                drawing.addPoint(x, y);
                if (++pointsSinceSend >= POINTS_PER_SEND) {
                    pointsSinceSend = 0;
                    buffer.addPointFlush(x, y, paintColor);
                } else {
                    buffer.addPoint(x, y, paintColor);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing == null) {
                    return false;
                }
                drawing.addPoint(x, y);
                buffer.addPointNoFlush(x, y, paintColor);
                buffer.addFinish();
                drawing = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * Steps from the room. A board that is drawing keeps its own strokes and skips them.
     */
    @Override
    public void onFlush(List<Transaction> transactions) {
        if (enableDraw) {
            return;
        }
        for (Transaction transaction : transactions) {
            switch (transaction.step) {
                case Transaction.STEP_BEGIN:
                    receiving = null;
                    break;
                case Transaction.STEP_POINT:
                    if (receiving == null) {
                        receiving = newStroke(transaction.color);
                    }
                    receiving.addPoint(transaction.x, transaction.y);
                    break;
                case Transaction.STEP_FINISH:
                    receiving = null;
                    break;
                case Transaction.STEP_CLEAR:
                    strokes.clear();
                    receiving = null;
                    break;
                default:
                    break;
            }
        }
        invalidate();
    }
}
