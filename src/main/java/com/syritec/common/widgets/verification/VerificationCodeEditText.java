/*
 * An EditText that paints its own cells. A length filter caps the input at the figure count, and
 * onDraw splits the width into that many underlined cells, centring one typed character in each. A
 * TextWatcher forwards every edit to the listener and reports completion when the text becomes
 * full. setFigures changes the count and the filter together, then redraws.
 */
package com.syritec.common.widgets.verification;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** Code input of a fixed number of figures, one underlined cell each, the figures shown. */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationCodeStyle {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int figures = 4;
    private OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setCursorVisible(false);
        setBackground(null);
        // The filter keeps the text from growing past the cell count, so onDraw always has a cell
        // for every character.
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(figures)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Completion fires on any change that leaves the text exactly full. With 4
                // figures, this is the fourth digit typed.
                if (listener != null && s.length() == figures) {
                    listener.onInputCompleted(s);
                }
            }
        });
    }

    @Override
    public void setFigures(int figures) {
        // Counts below 1 become 1, which also keeps the cell-width division in onDraw away from
        // zero.
        this.figures = Math.max(1, figures);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(this.figures)});
        invalidate();
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * super.onDraw is not called, so these underlines and characters are the only things drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (float) getWidth() / figures;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        CharSequence text = getText() == null ? "" : getText();
        // Centres the glyphs vertically by moving the midpoint of the (negative) ascent and the
        // descent onto the view's middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < figures; i++) {
            float left = i * cellWidth;
            // The underline spans the middle 80% of the cell along the bottom edge. In a 100 px
            // cell it runs from 10 to 90 px.
            canvas.drawLine(left + cellWidth * 0.1f, getHeight() - 1, left + cellWidth * 0.9f, getHeight() - 1, linePaint);
            if (i < text.length()) {
                String figure = String.valueOf(text.charAt(i));
                canvas.drawText(figure, left + (cellWidth - textPaint.measureText(figure)) / 2, baseline, textPaint);
            }
        }
    }
}
