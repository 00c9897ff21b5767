/*
 * A bottom dialog for entering one name. The hint, maximum length and empty-name toast come from
 * the arguments, and the trimmed input is handed to a NameValidator. A non-empty name closes the
 * dialog only when validate returns true, so the caller decides whether to accept it. The window
 * is made transparent and full-screen, and the keyboard is shown on creation and hidden again on
 * cancel and dismiss. The dialog also closes on the back key, on a tap on the container, or on a
 * layout in which the container's bottom edge moves down.
 */
package com.syritec.voice.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.KeyboardUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.databinding.DialogEditRoomNameBinding;

public class EditRoomNameDialog extends BaseBottomDialog<DialogEditRoomNameBinding> {
    private String hint;

    /**
     * Cap on typed characters, from the "max" argument. A missing key reads as 0, and a
     * LengthFilter of 0 blocks every character.
     */
    private int maxLength;

    private String toastText;

    public NameValidator validator;

    /**
     * hint, max and toast travel in the arguments Bundle and are read in onViewCreate; the
     * validator is kept only as a field, so a dialog the system recreates closes there.
     */
    public static EditRoomNameDialog newInstance(String hint, int max, String toast, NameValidator validator) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putInt("max", max);
        bundle.putString("toast", toast);
        EditRoomNameDialog dialog = new EditRoomNameDialog();
        dialog.setValidator(validator);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setValidator(NameValidator validator) {
        this.validator = validator;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_room_name;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Hides the keyboard on every way out, including cancellations that never reach the
        // confirm button.
        KeyboardUtils.hideSoftInput(mBinding.nameInput, getHostActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        KeyboardUtils.hideSoftInput(mBinding.nameInput, getHostActivity());
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            // Gives the window a transparent background and the dialog's dim amount. It is
            // anchored at the bottom and stretched to fill the whole window, so the container
            // covers the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(getDimAmount());
            DisplayMetrics dm = new DisplayMetrics();
            if (getHostActivity() != null) {
                WindowManager windowManager = getHostActivity().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity = Gravity.BOTTOM;
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setAttributes(attributes);
                }
            }
        }
    }


    @Override
    public void onViewCreate() {
        // Recreated by the system, the dialog has no validator to take the name: it closes.
        if (validator == null) {
            dismiss();
            return;
        }
        hint = getArguments().getString("hint");
        maxLength = getArguments().getInt("max");
        toastText = getArguments().getString("toast");

        mBinding.nameInput.setHint(hint);
        // Replaces any existing filters on the input with a single length cap.
        mBinding.nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mBinding.nameInput.requestFocus();
        mBinding.nameInput.setFocusableInTouchMode(true);

        // Focus is requested first, so the keyboard opens on the name field.
        KeyboardUtils.showSoftInput(mBinding.nameInput, getHostActivity());

        ClickThrottler.setClickListener(mBinding.confirmButton, v -> {
            String newName = mBinding.nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                if (!TextUtils.isEmpty(toastText)) ToastUtils.showToast(toastText);
                return;
            }
            // An empty name only shows the toast, if one was given, and the dialog stays open.
            // Otherwise the dialog hides the keyboard and closes only when validate accepts the
            // name.
            if (validator != null && validator.validate(newName)) {
                KeyboardUtils.hideSoftInput(mBinding.nameInput, getHostActivity());
                dismiss();
            }
        });

        mBinding.container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Closes when the container's bottom edge moves down, for example from 1200 to
                // 2000 px. The oldBottom > 0 test skips the first layout, whose old bounds are all
                // zero.
                if(oldBottom>0 && oldBottom < bottom){
                    dismiss();
                }
            }
        });

        mBinding.container.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(mBinding.nameInput,getHostActivity());
            dismiss();
        });

        // Outside touches don't cancel the dialog; the full-screen container's own click listener
        // closes it instead.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //监听返回键使软键盘收回
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                // Returning false leaves the key unconsumed, so default handling still runs after
                // the dismiss.
                return false;
            }
        });

    }

    public interface NameValidator {
        boolean validate(String name);
    }
}
