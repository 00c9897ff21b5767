/*
 * Shows a bottom dialog with a code-style password field and a confirm button, and hands the
 * entered text to a PwdValidator supplied by the caller. newInstance2 packs hint, max and toast
 * into the arguments, onStart stretches the window over the screen with bottom gravity, and
 * onViewCreate reads the arguments and wires all input. The confirm button is enabled only while
 * exactly four characters are entered. A press trims the text and shows the toast if the result is
 * empty; otherwise the dialog closes only when the validator returns true. Tapping the backdrop,
 * pressing back or the container growing taller also closes it, and every close path hides the
 * keyboard.
 */
package com.syritec.voice.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.BaseBottomDialog;
import com.syritec.common.widgets.verification.VerificationCodeStyle;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.KeyboardUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.databinding.DialogEditPwdBinding;

/*
 * @Description -----password dialog (bottom Dialog).
 * -----use params: listener, hint, max, toast
 */
public class NewEditPwdDialog extends BaseBottomDialog<DialogEditPwdBinding> {

    /**
     * Copied from the arguments in onViewCreate; toastMessage is shown only when confirm is
     * pressed with blank text.
     */
    private String hint;

    private String toastMessage;

    private int maxLength;

    /**
     * Builds the dialog. Hint, max and toast go into the arguments bundle, but the validator is
     * held only in the listener field, so a dialog the system recreates closes (see onViewCreate).
     */
    public static NewEditPwdDialog newInstance2(String hint, int maxLength, String toast, PwdValidator listener) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putInt("max", maxLength);
        bundle.putString("toast", toast);
        NewEditPwdDialog instance = new NewEditPwdDialog();
        instance.setListener(listener);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_pwd;
    }

    /**
     * Must be set before onViewCreate runs, or the dialog closes itself as soon as its view is
     * built.
     */
    public PwdValidator listener;

    public void setListener(PwdValidator listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Both cancel and dismiss hide the keyboard, so the soft keyboard opened for etPwd does
        // not stay up whichever way the dialog closes.
        super.onCancel(dialog);
        KeyboardUtils.hideKeyboard(mBinding.etPwd, getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        KeyboardUtils.hideKeyboard(mBinding.etPwd, getActivity());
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
                    // Full width, full height and bottom gravity make the window cover the whole
                    // screen, so taps around the panel land on layoutContainer, whose click
                    // listener closes the dialog.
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
        // Recreated by the system, the dialog has no validator to take the password: it closes.
        if (listener == null) {
            dismiss();
            return;
        }
        hint = getArguments().getString("hint");
        mBinding.etPwd.setHint(hint);
        maxLength = getArguments().getInt("max");
        toastMessage = getArguments().getString("toast");
        // The keyboard is shown for etPwd, which then takes focus with the cursor at the start of
        // the field.
        KeyboardUtils.showKeyboard(mBinding.etPwd, getActivity());
        mBinding.etPwd.requestFocus();
        mBinding.etPwd.setSelection(0);
        // Confirm goes through ClickThrottler. Text of only spaces trims to empty and shows the
        // toast, and a validator returning false leaves the dialog and keyboard as they are.
        ClickThrottler.setClickListener(mBinding.tvConfirm, view -> {
            String name = mBinding.etPwd.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                if (listener != null) {
                    if (listener.validate(name)) {
                        KeyboardUtils.hideKeyboard(mBinding.etPwd, getActivity());
                        dismiss();
                    }
                }
            } else {
                // With a null or empty toast message, a blank press does nothing at all.
                if (!TextUtils.isEmpty(toastMessage)) {
                    ToastUtils.show(toastMessage);
                }
            }
        });
        mBinding.etPwd.setOnVerificationCodeChangedListener(new VerificationCodeStyle.OnVerificationCodeChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // Enabled only at exactly four characters: at three or five the button is greyed
                // out and disabled. This runs only on text changes, so before the first edit the
                // button keeps whatever state the layout gives it.
                if (length != 4) {
                    mBinding.tvConfirm.setBackgroundResource(R.drawable.shape_edit_room_name_btn_not_enable_bg);
                    mBinding.tvConfirm.setTextColor(Color.parseColor("#FFd0d0d0"));
                    mBinding.tvConfirm.setEnabled(false);
                } else {
                    mBinding.tvConfirm.setBackgroundResource(R.drawable.shape_edit_room_name_btn_bg);
                    mBinding.tvConfirm.setTextColor(Color.parseColor("#FF4F3A2D"));
                    mBinding.tvConfirm.setEnabled(true);
                }
            }

            @Override
            public void onInputCompleted(CharSequence charSequence) {

            }
        });
        mBinding.layoutContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // oldBottom > 0 skips the first layout, where the old bounds are all zero. After
                // that, a bottom edge that moves down, for example from 1200 to 2000, closes the
                // dialog, while a move from 2000 to 1200 leaves it open.
                if (oldBottom > 0) {
                    if (oldBottom < bottom)
                        NewEditPwdDialog.this.dismiss();
                }
            }
        });

        mBinding.layoutContainer.setOnClickListener(view -> {
            KeyboardUtils.hideKeyboard(mBinding.etPwd, getActivity());
            dismiss();
        });
        // Closing by touch is handled by the layoutContainer click listener instead.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    NewEditPwdDialog.this.dismiss();
                }
                // Returning false passes the back key on to the dialog's default handling as well,
                // after dismiss has been requested.
                return false;
            }
        });
    }

    /**
     * Return true to accept the password and close the dialog; return false to keep it open.
     */
    public interface PwdValidator {
        boolean validate(String pwd);
    }
}
