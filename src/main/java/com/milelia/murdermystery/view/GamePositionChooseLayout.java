/*
 * A horizontal row of toggle buttons whose labels come from one of three fixed label sets, chosen
 * by a mode read from XML together with the button count. The constructor reads both attributes
 * before calling init, because createButtons needs them to size and label the row, and
 * bindClickListeners then wires each button. Every button toggles on its own, and its state sits
 * in selectedStates at the same index as the button in buttons. Each toggle is passed to the
 * listener given to setOnItemSelectedListener.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.milelia.murdermystery.R;

import java.util.ArrayList;
import java.util.List;
import com.blankj.utilcode.util.StringUtils;

/**
 * 自定义的位置选择类组件，比如选择角色难度：简单 中等 复杂；时间选择 ；数量选择的自定义控件
 */
public class GamePositionChooseLayout extends LinearLayout {

    private static final int MODE_DIFFICULTY = 1;
    private static final int MODE_DURATION = 2;
    private static final int MODE_NUMBER = 3;
    private static final int MAX_BUTTON_WIDTH = 53;
    private static final int BUTTON_HEIGHT = 26;
    private static final int BUTTON_PADDING = 10;
    private static final int TEXT_SIZE = 12;
    /**
     * This is built once when the class loads, resolving the strings through StringUtils, and its
     * four entries label mode 1 buttons 0 to 3.
     */
    public static final String[] DIFFICULTY_NAMES = {StringUtils.getString(R.string.simple), StringUtils.getString(R.string.middle), StringUtils.getString(R.string.high), StringUtils.getString(R.string.ecup)};
    public static final String[] DURATION_LABELS = {"60min", "90min", "120min", "200min"};
    public static final String[] NUMBER_LABELS = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};


    // region --- UI相关 ---
    /**
     * 按钮列表
     */
    private List<TextView> buttons;

    private LinearLayout headerLayout;

    private View divider;

    private LinearLayout footerLayout;
    // endregion

    private Context context;

    /**
     * 按钮选中状态列表
     */
    private List<Boolean> selectedStates;

    private int selectedIndex;

    /**
     * 点击监听器
     */
    private OnItemSelectedListener listener;

    /**
     * The values 1, 2 and 3 pick the difficulty, duration or number labels, matching the MODE_
     * constants; any other value, including the default 0, leaves each button with the text it was
     * inflated with.
     */
    private int mode;
    /**
     * For modes 1 to 3 this must not exceed the length of that mode's label array (4 for modes 1
     * and 2, 9 for mode 3), or the label lookup in createButtons throws
     * ArrayIndexOutOfBoundsException.
     */
    private int buttonCount;

    public GamePositionChooseLayout(Context context) {
        this(context, null);
    }

    public GamePositionChooseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamePositionChooseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GamePositionChooseLayout);
        // Positions 1 and 0 are indexes into the GamePositionChooseLayout styleable array, and
        // both default to 0, which creates no buttons at all.
        buttonCount = typedArray.getInteger(1, 0);
        mode = typedArray.getInteger(0, 0);
        typedArray.recycle();
        init(context);
    }

    /**
     * 按钮的选中
     */
    public interface OnItemSelectedListener {
        /**
         * 按钮选中事件
         * @param index 按钮的位置下标
         * @param buttonName 按钮的名称
         * @param isSelect 是否被选中
         */
        void onItemSelected(int index, String buttonName, boolean isSelect);
    }

    private void createButtons(int buttonCount) {
        buttons = new ArrayList<>();
        selectedStates = new ArrayList<>();

        for (int i = 0; i < buttonCount; i++) {
            // The button is inflated with attachToRoot false so it gets layout params from this
            // parent, and it is added explicitly below so buttons, selectedStates and the child
            // order stay aligned.
            TextView button = (TextView) LayoutInflater.from(context).inflate(R.layout.widgth_choose_scrpit_normal_button, this, false);
            if (mode == 1) {
                button.setText(DIFFICULTY_NAMES[i]);
            } else if (mode == 2) {
                button.setText(DURATION_LABELS[i].toLowerCase());
            } else if (mode == 3) {
                button.setText(NUMBER_LABELS[i]);
            }
            addView(button);
            buttons.add(button);
            // Every button starts unselected.
            selectedStates.add(false);
        }
    }

    private void bindClickListeners() {
        for (int i = 0; i < buttons.size(); i++) {
            // This is copied into a final local so that each anonymous listener captures its own
            // position rather than the loop variable.
            final int index = i;
            buttons.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected button goes back to the normal background and text color, and an
                    // unselected one takes the hover background and the other color, so two taps
                    // return it to where it started.
                    if (selectedStates.get(index)) {
                        selectedStates.set(index, false);
                        buttons.get(index).setBackgroundResource(R.drawable.ic_choose_script_button_bg);
                        buttons.get(index).setTextColor(getResources().getColor(R.color.choose_script_button_text_color));
                    } else {
                        selectedStates.set(index, true);
                        buttons.get(index).setBackgroundResource(R.drawable.ic_choose_script_button_hover_bg);
                        buttons.get(index).setTextColor(getResources().getColor(R.color.choose_script_text_normal_color));
                    }
                    // The reported index is 1-based, so the third button reports 3, together with
                    // its label and its new selection state.
                    listener.onItemSelected(index + 1, buttons.get(index).getText().toString(), selectedStates.get(index));
                }
            });
        }
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        createButtons(buttonCount);
        bindClickListeners();
    }

    /**
     * 设置按钮选中点击事件
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void reset() {
        for (int i =0; i<buttonCount; i++) {

        }
    }
}
