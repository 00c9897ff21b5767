/*
 * A composite control for requesting a verification code that switches among three states: a send
 * prompt, a progress spinner and a disabled countdown label. Callers drive it by calling
 * showSendButton, showProgress and showCountdown in turn, for example once per tick during the
 * countdown. The click listener is attached to the text view, so a disabled label ignores taps
 * until showSendButton enables it again.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelia.murdermystery.R;

public class SendVerificationCodeButton extends RelativeLayout {

    public TextView codeText;
    private RelativeLayout layout;
    public ProgressBar progressBar;
    private Context context;
    private int verifyCodeType;

    public SendVerificationCodeButton(Context context) {
        super(context);
        initView(context, null);
    }

    public SendVerificationCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Inflates into this view, and keeps the context for the resource lookups in the show methods.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View view = View.inflate(context, R.layout.btn_send_verification_code, this);
        codeText = (TextView) view.findViewById(R.id.tv_send_verifi_code);
        layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        progressBar = (ProgressBar) view.findViewById(R.id.pb);
    }

    /**
     * A countdown of 60 shows the "had sent" string followed by "（60）" in full-width parentheses;
     * the label stays disabled while it is shown.
     */
    public void showCountdown(int countdown) {
        codeText.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        codeText.setEnabled(false);
        codeText.setText(context.getResources().getString(R.string.button_text_had_send_verifi_code) + "（" + countdown + "）");
        codeText.setTextColor(context.getResources().getColor(R.color.choose_script_button_text_color));
    }

    public void showProgress() {
        // INVISIBLE rather than GONE, so the hidden text keeps its space in the layout.
        codeText.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Restores the enabled send label and its colour, which makes the text clickable again.
     */
    public void showSendButton() {
        codeText.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        codeText.setText(context.getString(R.string.button_text_send_verifi_code));
        codeText.setTextColor(context.getResources().getColor(R.color.vertify_code_text_color));
        codeText.setEnabled(true);
    }

    public void setCurrentVerifiCodeType(int type) {
        verifyCodeType = type;
    }

    public void setSendVerifiCodeOnClickListener(OnClickListener onClickListener) {
        // Guards against the text view being absent from the inflated layout.
        if (codeText != null) {
            codeText.setOnClickListener(onClickListener);
        }
    }

}
