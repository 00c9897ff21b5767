package com.syritec.general.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of a fixed number of characters (its length filter), drawn as one cell per character:
 * style 2 draws bordered boxes, any other style an underline. In password mode each typed character
 * shows as a dot.
 * The listeners hear the text and whether all cells are filled.
 */
public class PasswordEditText extends AppCompatEditText {
    public static final int STYLE_UNDERLINE = 1;
    public static final int STYLE_BOX = 2;

    /** Text changes, with completed once every cell is filled. */
    public interface TextChangeListener {
        void onTextChanged(String text, boolean completed);
    }

    /** The same, under the other name callers use. */
    public interface OnTextChangeListener {
        void onTextChange(String password, boolean isFinished);
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();
    public static final int MODE_PASSWORD = 4;
    private int count = 6;
    private int mode = MODE_PASSWORD;
    private int style = STYLE_BOX;
    private float itemMargin;
    private float borderRadius;
    private TextChangeListener textChangeListener;
    private OnTextChangeListener onTextChangeListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout's android:maxLength gives the number of cells (a 4-digit room password).
        if (attrs != null) {
            int max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
            if (max > 0) {
                count = max;
            }
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.GRAY);
        setCursorVisible(false);
        setBackground(null);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(count)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                boolean completed = text.length() >= count;
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(text, completed);
                }
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(text, completed);
                }
            }
        });
    }

    /** How a typed character shows: {@link #MODE_PASSWORD} (the callers' 4) as a dot, others as itself. */
    public void setInputMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** The number of cells follows the length the filters allow (a 6-digit room number, a 4-digit password). */
    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(filters);
        for (InputFilter filter : filters) {
            if (filter instanceof InputFilter.LengthFilter) {
                count = Math.max(1, ((InputFilter.LengthFilter) filter).getMax());
            }
        }
        invalidate();
    }

    public void setEditTextStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setItemMargin(int margin) {
        itemMargin = margin;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderRadius(int radius) {
        borderRadius = radius;
        invalidate();
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    public void clearText() {
        setText("");
    }

    public void clearInput() {
        clearText();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (getWidth() - itemMargin * (count - 1)) / count;
        float height = getHeight();
        dotPaint.setColor(getCurrentTextColor());
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < count; i++) {
            float left = i * (width + itemMargin);
            cell.set(left, 0, left + width, height);
            if (style == STYLE_BOX) {
                canvas.drawRoundRect(cell, borderRadius, borderRadius, borderPaint);
            } else {
                canvas.drawLine(cell.left, cell.bottom, cell.right, cell.bottom, borderPaint);
            }
            if (i < length && mode == MODE_PASSWORD) {
                canvas.drawCircle(cell.centerX(), cell.centerY(), Math.min(width, height) / 8, dotPaint);
            } else if (i < length) {
                dotPaint.setTextSize(height / 2);
                dotPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(getText().subSequence(i, i + 1).toString(), cell.centerX(), cell.centerY() + height / 6, dotPaint);
            }
        }
    }
}
