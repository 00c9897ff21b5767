package com.syritec.common.widgets.verification;

/** What a verification-code input tells its listener. */
public interface VerificationCodeStyle {
    void setFigures(int figures);

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    /** Text changes, and the moment every figure is filled. */
    interface OnVerificationCodeChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
