/*
 * Shows a bottom dialog for typing a room name of at most maxLength characters, and hands the
 * trimmed text to a RoomNameValidator supplied by the caller. newInstance3 packs hint, max and
 * toast into the arguments, and onStart stretches the window over the screen with bottom gravity.
 * onViewCreate then applies the hint and length filter, ties the confirm button's state to whether
 * the field is empty, and wires the close paths. A confirm press closes the dialog only when the
 * validator accepts the name; blank text shows the toast instead. Closing by backdrop tap, back
 * key, dismiss or cancel also hides the keyboard.
 */
package com.syritec.voice.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.BaseBottomDialog;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.KeyboardUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.databinding.DialogEditRoomNameNewBinding;

/**
 * @Description -----edit room name dialog(bottom Dialog): include hint, maxLength, toastMessage(if content be empty) and a callback which for judging content.
 * -----use params: listener, hint, maxLength, toast.
 */
public class NewEditRoomNameDialog extends BaseBottomDialog<DialogEditRoomNameNewBinding> {


    /**
     * Copied from the arguments in onViewCreate; maxLength becomes the field's length filter.
     */
    private String hint;

    private String toastMessage;

    private int maxLength;

    /**
     * Builds the dialog. Hint, max and toast go into the arguments bundle, but the validator is
     * held only in the listener field, so a dialog the system recreates closes (see onViewCreate).
     */
    public static NewEditRoomNameDialog newInstance3(String hint, int maxLength, String toast, RoomNameValidator listener) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putInt("max", maxLength);
        bundle.putString("toast", toast);
        NewEditRoomNameDialog instance = new NewEditRoomNameDialog();
        instance.setListener(listener);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_room_name_new;
    }

    /**
     * Must be set before onViewCreate runs, or the dialog closes itself as soon as its view is
     * built.
     */
    public RoomNameValidator listener;

    public void setListener(RoomNameValidator listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Both cancel and dismiss hide the keyboard, so it does not stay up whichever way the
        // dialog closes.
        super.onCancel(dialog);
        KeyboardUtils.hideKeyboard(mBinding.etRoomName, getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        KeyboardUtils.hideKeyboard(mBinding.etRoomName, getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        if (win != null) {
            // A fully transparent window background leaves the layout to draw its own panel, and
            // the dim behind it comes from getDimAmount.
            win.setBackgroundDrawable(new ColorDrawable(0x00000000));
            win.setDimAmount(getDimAmount());
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams p = win.getAttributes(); // 获取对话框当前的参数值
                    // Full width, full height and bottom gravity make the window cover the screen,
                    // so taps around the panel land on layoutContainer and close the dialog
                    // through its click listener.
                    p.gravity = Gravity.BOTTOM;
                    p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    p.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    win.setAttributes(p);
                }
            }
        }
    }

    @Override
    public void onViewCreate() {
        // Recreated by the system, the dialog has no validator to take the name: it closes.
        if (listener == null) {
            dismiss();
            return;
        }
        hint = getArguments().getString("hint");
        maxLength = getArguments().getInt("max");
        toastMessage = getArguments().getString("toast");
        mBinding.etRoomName.setHint(hint);
        // The filter caps typed or pasted text at maxLength characters. A missing "max" argument
        // reads as 0 from getInt, and LengthFilter(0) rejects all input.
        mBinding.etRoomName.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)});
        mBinding.etRoomName.requestFocus();
        // Focus is requested before the keyboard is shown further down, so the keyboard attaches
        // to this field.
        mBinding.etRoomName.setFocusableInTouchMode(true);
        mBinding.etRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This checks the raw text, not the trimmed text. A single space therefore enables
                // the button, but pressing it trims the text to empty and shows the toast instead
                // of calling the validator.
                boolean empty = mBinding.etRoomName.getText().toString().isEmpty();
                if (empty) {
                    mBinding.tvConfirm.setBackgroundResource(R.drawable.shape_edit_room_name_btn_not_enable_bg);
                    mBinding.tvConfirm.setTextColor(Color.parseColor("#FFd0d0d0"));
                    mBinding.tvConfirm.setEnabled(false);
                } else {
                    mBinding.tvConfirm.setBackgroundResource(R.drawable.shape_edit_room_name_btn_bg);
                    mBinding.tvConfirm.setTextColor(Color.parseColor("#FF4F3A2D"));
                    mBinding.tvConfirm.setEnabled(true);
                }
            }
        });
        KeyboardUtils.showKeyboard(mBinding.etRoomName, getActivity());
        // Confirm goes through ClickThrottler. A validator that returns false leaves the dialog
        // open with the keyboard still up.
        ClickThrottler.setClickListener(mBinding.tvConfirm, view -> {
            String name = mBinding.etRoomName.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                if (listener != null) {
                    if (listener.validate(name)) {
                        KeyboardUtils.hideKeyboard(mBinding.etRoomName, getActivity());
                        dismiss();
                    }
                }
            } else {
                // With a null or empty toast message, a blank press does nothing.
                if (!TextUtils.isEmpty(toastMessage)) {
                    ToastUtils.show(toastMessage);
                }
            }
        });
        mBinding.layoutContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // oldBottom > 0 skips the first layout pass. After that, the dialog closes when
                // the container's bottom edge moves down, for example from 1200 to 2000, but not
                // when it moves up.
                if (oldBottom > 0) {
                    if (oldBottom < bottom)
                        NewEditRoomNameDialog.this.dismiss();
                }
            }
        });
        mBinding.layoutContainer.setOnClickListener(view -> {
            KeyboardUtils.hideKeyboard(mBinding.etRoomName, getActivity());
            dismiss();
        });
        // Closing by touch is handled by the layoutContainer click listener instead.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    NewEditRoomNameDialog.this.dismiss();
                }
                // Returning false passes the back key on to the dialog's default handling as well.
                return false;
            }
        });
    }


    /**
     * Return true to accept the name and close the dialog; return false to keep it open.
     */
    public interface RoomNameValidator {
        boolean validate(String name);
    }
}
