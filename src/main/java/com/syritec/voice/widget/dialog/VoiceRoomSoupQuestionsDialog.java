/*
 * Bottom sheet with a text box for sending a message in the soup game, as a plain message, a
 * question or a reveal. newInstance packs the hint, length limit and empty-input toast into
 * arguments, which onViewCreate unpacks. Which extra button appears depends on the current soup
 * flow and the user's id. Each button trims the text and calls trySubmit with its type. The
 * listener's boolean return decides whether the sheet closes. Cancel, dismiss and root taps all
 * hide the keyboard.
 */
package com.syritec.voice.widget.dialog;

import android.content.DialogInterface;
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

import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.widgets.dialog.BaseBottomDialog;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.KeyboardUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.databinding.DialogEditSoupGameBindingImpl;
import com.syritec.voice.model.SoupFlowModel;
import com.syritec.voice.support.VoiceRoomManager;

/**
 * description: 听海龟汤提问（发消息）
 */
public class VoiceRoomSoupQuestionsDialog extends BaseBottomDialog<DialogEditSoupGameBindingImpl> {
    private String hint;
    private int maxLength;
    private String toastMessage;
    /**
     * Held in a field rather than in the arguments bundle, so it is set only through newInstance
     * or setListener.
     */
    public SoupQuestionSubmitListener listener;


    /**
     * Building through here is required, because onViewCreate reads getArguments() without a null
     * check.
     */
    public static VoiceRoomSoupQuestionsDialog newInstance(String hint, int maxLength, String toastMessage, SoupQuestionSubmitListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putInt("max", maxLength);
        bundle.putString("toast", toastMessage);
        VoiceRoomSoupQuestionsDialog dialog = new VoiceRoomSoupQuestionsDialog();
        dialog.setListener(listener);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 尝试提交
     */
    private void trySubmit(String value, int type) {
        // Empty or all-blank input never reaches the listener, and shows the toast only if one was
        // configured.
        if (TextUtils.isEmpty(value)) {
            if (!TextUtils.isEmpty(toastMessage)) {
                ToastUtils.showToast(toastMessage);
            }
            return;
        }
        // A false return keeps the sheet open with the text intact, e.g. when the listener rejects
        // the message.
        if (listener != null && listener.submit(value, type)) {
            KeyboardUtils.hideKeyboard(mBinding.etValue, getHostActivity());
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_soup_game;
    }

    public void setListener(SoupQuestionSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        KeyboardUtils.hideKeyboard(mBinding.etValue, getHostActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        KeyboardUtils.hideKeyboard(mBinding.etValue, getHostActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Transparent background, configurable dim, pinned to the bottom and sized to fill the
        // screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(getDimAmount());
            DisplayMetrics dm = new DisplayMetrics();
            if (getHostActivity() != null) {
                WindowManager wm = getHostActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.gravity = Gravity.BOTTOM;
                    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setAttributes(wl);
                }
            }
        }
    }

    @Override
    public void onViewCreate() {
        hint = getArguments().getString("hint");
        // A bundle without "max" yields 0, and a LengthFilter of 0 accepts no characters.
        maxLength = getArguments().getInt("max");
        toastMessage = getArguments().getString("toast");
        mBinding.etValue.setHint(hint);
        mBinding.etValue.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Focus is requested before the keyboard is shown, so the keyboard targets this field.
        mBinding.etValue.requestFocus();
        mBinding.etValue.setFocusableInTouchMode(true);
        KeyboardUtils.showKeyboard(mBinding.etValue, getHostActivity());
        SoupFlowModel flowModel = VoiceRoomManager.soupFlow;
        AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
        // No extra button for owners, or when there is no active flow or no app provider to supply
        // the user id.
        if(flowModel==null || appProviderIml == null || VoiceRoomManager.isOwnerMode()){
            mBinding.btnAsk.setVisibility(View.GONE);
            mBinding.btnReveal.setVisibility(View.GONE);
        } else if (String.valueOf(flowModel.speakUid).equals(appProviderIml.getUserId()) && flowModel.speakType == 2) {
            mBinding.btnAsk.setVisibility(View.GONE);
            mBinding.btnReveal.setVisibility(View.VISIBLE);
        } else {
            mBinding.btnAsk.setVisibility(View.VISIBLE);
            mBinding.btnReveal.setVisibility(View.GONE);
        }

        // Type -1 is the plain message.
        ClickThrottler.setClickListener(mBinding.btnNormal, view -> trySubmit(mBinding.etValue.getText().toString().trim(), -1));

        ClickThrottler.setClickListener(mBinding.btnAsk, view -> trySubmit(mBinding.etValue.getText().toString().trim(), 1));

        ClickThrottler.setClickListener(mBinding.btnReveal, view -> trySubmit(mBinding.etValue.getText().toString().trim(), 2));


        mBinding.rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Closes when the root's bottom edge moves down from an earlier laid-out position,
                // e.g. oldBottom 1200 to bottom 1800. The first layout has oldBottom 0 and is
                // ignored.
                if (oldBottom > 0 && oldBottom < bottom) {
                    dismiss();
                }
            }
        });

        // A tap on the root outside the input closes the sheet.
        mBinding.rootLayout.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(mBinding.etValue, getHostActivity());
            dismiss();
        });

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the sheet. Returning false still lets the event continue to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
    }

    public interface SoupQuestionSubmitListener {

        /**
         * Returns true to accept the message and close the sheet. The type is -1, 1 or 2 from the
         * three buttons.
         */
        boolean submit(String value, int type);
    }
}
