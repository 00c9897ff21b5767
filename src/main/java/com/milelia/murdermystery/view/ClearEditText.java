/*
 * EditText that puts a clear icon in its right compound drawable slot while it has focus and holds
 * text, and empties the text when that spot is tapped. The three-argument constructor, which the
 * others chain to, calls initIcons. initIcons sets up the icons and registers the view as its own
 * focus and text listener, so focus changes and edits toggle the icon through setClearIconVisible.
 * With search-icon mode on, the search icon fills the slot whenever the clear icon is hidden. An
 * optional listener hears each clear before the text is emptied.
 */
package com.milelia.murdermystery.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;

import com.milelia.murdermystery.R;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText
  implements View.OnFocusChangeListener, TextWatcher {
    public interface OnClearListener {
        /**
         * on clear.
         */
        void onClear();
    }


    /**
     * Taken from the XML right drawable when one is set, otherwise the default; setClearDrawable
     * can replace it.
     */
    private Drawable clearIcon;

    private Drawable searchIcon;

    private OnClearListener clearListener;

    private boolean showSearchIcon;


    /**
     * constructor
     *
     * @param context context
     */
    public ClearEditText(Context context) {
        this(context, null);
    }

    /**
     * 初始化Icon
     */
    private void initIcons() {
        // Index 2 of the compound drawables is the right one.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_del);
        }

        // setCompoundDrawables uses the drawable's own bounds, so without this the icon would draw
        // with zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        searchIcon = getResources().getDrawable(R.drawable.ic_white_search);

        searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        setClearIconVisible(false);

        // setOnFocusChangeListener holds one listener, so a later call from outside replaces this
        // one and focus no longer toggles the icon.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * After this, text changes no longer update the icon.
     */
    public void release() {
        clearFocus();
        removeTextChangedListener(this);
        clearIcon = null;
    }

    @Override
    public void onFocusChange(View view, boolean isHasFocus) {
        if (isHasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart == selEnd && selStart == getText().length()) {
            setSelection(getText().length());
        }
    }

    /**
     * when text changed
     *
     * @param text          text
     * @param start         start
     * @param lengthBefore  lengthBefore
     * @param lengthAfter   lengthAfter
     */
    @Override
    public void onTextChanged(CharSequence text, int start,
                              int lengthBefore, int lengthAfter) {
        setClearIconVisible(text.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Hit test on the icon strip at the right edge: width 500, padding 20 and icon
                // width 40 give x between 440 and 480. The slot may hold the search icon, but the
                // clear icon's width is used.
                boolean touchable = event.getX() > getWidth()
                  - getPaddingRight() - clearIcon.getIntrinsicWidth()
                  && event.getX() < getWidth() - getPaddingRight();

                if (touchable) {
                    if (clearListener != null) {
                        clearListener.onClear();
                    }
                    // Emptying the text calls onTextChanged, which hides the clear icon.
                    this.setText("");
                }
            }
        }
        // The event still reaches EditText, so caret and focus handling continue.
        return super.onTouchEvent(event);
    }

    /**
     * drawableId is used only when the right slot is empty; when an icon is showing there, that
     * icon becomes the clear icon.
     */
    public void setClearDrawable(@DrawableRes int drawableId) {
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(drawableId);
        }

        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

    }
    /**
     * set Clear Icon Visible
     *
     * @param visible Visible
     */
    protected void setClearIconVisible(boolean visible) {
        // Shows the clear icon when visible; otherwise the search icon if enabled, else nothing.
        Drawable right = visible ? clearIcon : null;
        if (showSearchIcon && !visible) {
            right = searchIcon;
        }
        // Left, top and bottom drawables are kept as they are.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    /**
     * 是否显示搜索图标
     * @param showSearchIcon isNeedShowSearchIcon 默认不显示
     */
    public void setIsNeedShowSearchIcon(boolean showSearchIcon) {
        this.showSearchIcon = showSearchIcon;
        setClearIconVisible(false);
    }

    /**
     * set on clear listener
     *
     * @param listener listener
     */
    public void setOnClearListener(OnClearListener listener) {
        this.clearListener = listener;
    }

    /**
     * constructor
     *
     * @param context  context
     * @param attrs    attribute set
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        // editTextStyle gives it the platform EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * constructor
     *
     * @param context  context
     * @param attrs    attribute set
     * @param defStyle defStyle
     */
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initIcons runs after super so drawables from XML attributes are already set.
        initIcons();
    }
}
