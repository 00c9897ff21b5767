/*
 * A quantity stepper like the one above, but its listener receives no value, so callers read the
 * count through getNum. A minus click clamps the value at one, a plus click adds one, and both
 * write the result back into the field. Each edit of the field, including the writes made by the
 * buttons, triggers a notification. Both buttons stay enabled, and text that does not parse counts
 * as one.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.milelia.murdermystery.R;

/**
 * 数量加减
 */
public class NumChangeView extends LinearLayout {

    private ImageView minusView;
    private ImageView plusView;
    private EditText numEdit;
    /**
     * Written only by the click handlers, which first reparse the field, so edits made by typing
     * are picked up on the next click.
     */
    private int num = 1; // 当前数量
    private NumChangeListener changeListener;

    public NumChangeView(Context context) {
        super(context);
        initView();
    }

    public NumChangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NumChangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.num_change_view, this, true);
        minusView = view.findViewById(R.id.iv_jian);
        plusView = view.findViewById(R.id.iv_jia);
        numEdit = view.findViewById(R.id.et_num);
        // Decrements the value, but never below one.
        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    num = Integer.parseInt(numEdit.getText().toString());
                } catch (NumberFormatException e) {
                    num = 1;
                }
                // Clamps at one: 3 becomes 2, while 1 or 0 becomes 1.
                num = num > 1 ? --num : 1;
                // This write triggers onTextChanged, so the listener is called here by the watcher
                // and again on the next line.
                numEdit.setText(String.valueOf(num));
                changeListener.numChangeNotify();
            }
        });
        plusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    num = Integer.parseInt(numEdit.getText().toString());
                } catch (NumberFormatException e) {
                    num = 1;
                }
                // Adds one with no upper bound: "3" becomes 4, and an unreadable field becomes 2.
                num = ++num;
                numEdit.setText(String.valueOf(num));
                changeListener.numChangeNotify();
            }
        });
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including one that leaves the field empty; getNum maps that
                // state to 1.
                changeListener.numChangeNotify();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Parses the field itself; empty text, non-numeric text or a number beyond int range all
     * return 1.
     */
    public int getNum() {
        if (!TextUtils.isEmpty(numEdit.getText().toString())) {
            try {
                return Integer.parseInt(numEdit.getText().toString());
            } catch (Exception e) {
                return 1;
            }
        } else {
            return 1;
        }
    }

    public void setNumChangeInterface(NumChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Signals only that the count may have changed; the value comes from getNum.
     */
    public interface NumChangeListener {
        void numChangeNotify();
    }
}
