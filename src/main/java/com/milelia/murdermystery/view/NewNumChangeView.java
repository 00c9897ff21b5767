/*
 * A quantity stepper built from a minus image, a plus image and an editable number field inflated
 * from a layout. A button click re-reads the field, steps the value by one, writes it back and
 * passes the new number to the listener. Typing in the field also passes the parsed value to the
 * listener. The minus image is enabled only while the value is above one, and text that does not
 * parse counts as one. The listener must be set through setNumChangeInterface before any click or
 * edit, because every handler calls it directly.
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
public class NewNumChangeView extends LinearLayout {

    private ImageView minusView;
    private ImageView plusView;
    private EditText numEdit;
    /**
     * Last value computed by a button click; each click reparses the field first, so typed text
     * always serves as the base.
     */
    private int num = 1; // 当前数量
    private NewNumChangeListener changeListener;

    public NewNumChangeView(Context context) {
        super(context);
        initView();
    }

    public NewNumChangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewNumChangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with attachToRoot true, so the returned view is this layout and the lookups
        // below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.new_num_change_view, this, true);
        minusView = view.findViewById(R.id.iv_jian);
        plusView = view.findViewById(R.id.iv_jia);
        numEdit = view.findViewById(R.id.et_num);
        // Starts disabled to match the lower bound of one; onTextChanged re-evaluates it after the
        // first edit.
        minusView.setEnabled(false);
        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty or non-numeric field falls back to one, and so does a number
                    // outside int range.
                    num = Integer.parseInt(numEdit.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    num = 1;
                }
                // Clamps at one: 5 becomes 4, while 1, 0 or any negative value becomes 1.
                num = num > 1 ? --num : 1;
                minusView.setEnabled(num > 1);
                // setText fires the TextWatcher below, which also notifies the listener, so one
                // click reaches the listener from both paths with the same value.
                numEdit.setText(String.valueOf(num));
                changeListener.numChangeNotify(num);
            }
        });
        plusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    num = Integer.parseInt(numEdit.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    num = 1;
                }
                // There is no upper bound here: "7" becomes 8, and an unreadable field becomes 2.
                num++;
                // Set eagerly; the text watcher recomputes it from the written value straight
                // after.
                minusView.setEnabled(true);
                numEdit.setText(String.valueOf(num));
                changeListener.numChangeNotify(num);
            }
        });
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reports the parsed value without clamping: a typed "0" reports 0, and an empty
                // field reports 1.
                int value = 1;
                try {
                    value = Integer.parseInt(numEdit.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    value = 1;
                }
                minusView.setEnabled(value > 1);
                changeListener.numChangeNotify(value);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reads the field rather than num, so it reflects typed text; empty or unparsable text yields
     * 1.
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

    public void setNumChangeInterface(NewNumChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Receives the count after each click or edit.
     */
    public interface NewNumChangeListener {
        void numChangeNotify(int num);
    }
}
