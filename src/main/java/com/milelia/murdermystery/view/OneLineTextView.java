/*
 * Draws one line of text onto its canvas through a DynamicLayout of unbounded width. The view
 * sizes itself to the measured text width plus padding, at a fixed height of 18dp. setText is the
 * entry point: it calls updateText, which applies paint settings, measures the text, picks startX
 * from the scroll mode and builds the layout, then requests layout and a redraw. Style values come
 * from the MarqueeView styleable when the view is built. Nothing is drawn until a non-empty text
 * has been set.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.syritec.general.utils.DimensionUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

public class OneLineTextView extends View {
    /**
     * Placeholder only; initAttrs replaces it with the styled value or 12dp.
     */
    private float textSize = 100;
    private int textColor = 0xFFA3A6BB;
    private boolean loop;
    private int scrollMode;
    private int speed;
    private int gap;
    /**
     * Starts empty so onMeasure can measure before any setText, giving a width of padding only.
     */
    private CharSequence text = ((CharSequence) (""));
    private TextPaint textPaint;
    public int textWidth = 0;
    public int textHeight = 0;
    public int startX = 0;
    Paint paint = new Paint();
    private DynamicLayout layout;
    public Context context;
    RollOverListener rollOverListener;

    public OneLineTextView(Context context) {
        this(context, null);
    }

    public OneLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs, defStyleAttr);
    }



    /**
     * Reads attributes by index within the MarqueeView styleable, with defaults of 12dp text size,
     * no loop, scroll mode 1, speed 0 and gap 20. The TypedArray is recycled only after all reads.
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
    // get styled attributes
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeView, defStyleAttr, 0);

    // get Attribute by type
    textColor = typedArray.getColor(5, textColor);
    textSize = typedArray.getDimension(4, DimensionUtils.dpToPxInt(12));
    loop = typedArray.getBoolean(1, false);
    scrollMode = typedArray.getInt(3, 1);
    speed = typedArray.getInt(0, 0);
    gap = typedArray.getInt(2, 20);
    typedArray.recycle();
    textPaint = new TextPaint();
    textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    textPaint.setTextAlign(Paint.Align.LEFT);
    this.setBackgroundColor(Color.TRANSPARENT);
    // Renders into a hardware layer, which onDraw clears to transparent before each pass.
    this.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    /**
     * Paint settings are reapplied on every call, so a new textSize or textColor takes effect on
     * the next text update.
     */
    protected void updateText(CharSequence text) {
        this.text = text;
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setStrokeWidth(0.5F);
        this.textPaint.setFakeBoldText(true);
        // Width includes horizontal padding: text measuring 100px with 8px padding on each side
        // gives 116.
        this.textWidth = (int)this.textPaint.measureText(this.text, 0, this.text.length()) + this.getPaddingLeft() + this.getPaddingRight();
        // This is the font's bottom metric, the extent below the baseline, not the full line
        // height.
        this.textHeight = (int)this.textPaint.getFontMetrics().bottom;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int windowWidth = defaultDisplay.getWidth();

        // Mode 0 starts at the left edge; any other mode starts one full window width to the
        // right.
        if (this.scrollMode == 0) {
            this.startX = 0;
        } else {
            this.startX = windowWidth;
        }
        // A width of Integer.MAX_VALUE stops the layout from wrapping, so the text stays on one
        // line.
        this.layout = new DynamicLayout(this.text, this.textPaint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    public interface RollOverListener {
        void onRollOver();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is null until setText has received non-empty text.
        if (layout != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.paint.setStyle(Paint.Style.FILL);
            // Centres vertically using textSize and the bottom metric: for a height of 54,
            // textSize 36 and bottom 9, the offset is (54 - 9 - 36) / 2 = 4.5px.
            canvas.translate((float)this.getPaddingLeft(), ((float)this.getHeight() - (float)this.textHeight -textSize) / 2F);
            this.layout.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs: the width is always the text width plus padding, and the
        // height is always 18dp.
        this.textWidth = (int)this.textPaint.measureText(text, 0 , text.length()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(this.textWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(CommonUtil.dpToPx(18f), MeasureSpec.EXACTLY));
    }

    public void setOnMargueeListener(RollOverListener listener) {
        this.rollOverListener = listener;
    }

    /**
     * Null or empty text is ignored, so the previous text stays on screen.
     */
    public void setText( CharSequence text) {
        if(!TextUtils.isEmpty(text)){
            updateText(text);
            requestLayout();
            invalidate();
        }
    }
 }
