/*
 * Shows a consent dialog: text with embedded links plus agree and disagree buttons, each reported
 * through a ProtocolListener. create() inflates the layout, binds the buttons, sizes the window to
 * 297x295 dp and builds the text from four ClickableSpans with
 * SpannableTextUtils.buildPrivacyAgreementText. Each construction makes a new dialog, and the
 * cancel and dismiss callbacks do nothing. The listener may be null, and every callback checks for
 * that before calling it.
 */
package com.milelia.murdermystery.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SpannableTextUtils;

public class SecretProtocolDialog extends CancelableDialog {

    public interface ProtocolListener {
        /**
         * 同意
         */
        void onClickAgree();

        /**
         * 暂不启用
         */
        void onClickDisagree();

        /**
         * 用户协议
         */
        void onClickUserAgreement();

        /**
         * 隐私政策
         */
        void onClickPrivacyPolicy();
    }

    private Context context;
    private TextView contentText;
    private ProtocolListener listener;
    private Button agreeButton;
    private Button disagreeButton;

    public SecretProtocolDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
    }


    @Override
    public void close() {
        super.close();
    }

    /**
     * The views exist only after this runs. initButton reads the view field assigned on the line
     * below, so the inflate has to come first.
     */
    @Override
    public void create() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_secret_protocol_tip, null);

        contentText = view.findViewById(R.id.tv_content);
        initButton();
        setContentView(view);

        // The guard skips sizing when no window is attached, and the dialog then keeps the size
        // its theme gives it.
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = CommonUtil.dpToPx(297);
            layoutParams.height = CommonUtil.dpToPx(295);
            getWindow().setAttributes(layoutParams);
        }

        // Despite their names, both of these spans report onClickPrivacyPolicy. They are passed as
        // the first and third arguments, while the inline spans passed second and fourth report
        // onClickUserAgreement.
        ClickableSpan userAgreementClickSpanStart = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null)
                    listener.onClickPrivacyPolicy();
            }
        };

        ClickableSpan userAgreementClickSpanEnd = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null)
                    listener.onClickPrivacyPolicy();
            }
        };

        // Which piece of the text each span covers is decided inside buildPrivacyAgreementText,
        // using the argument order.
        SpannableStringBuilder builder = SpannableTextUtils.buildPrivacyAgreementText(userAgreementClickSpanStart, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null)
                    listener.onClickUserAgreement();
            }
        }, userAgreementClickSpanEnd, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null)
                    listener.onClickUserAgreement();
            }
        });
        // ClickableSpans receive taps only when LinkMovementMethod is set. The transparent
        // highlight color hides the colored background a pressed link would otherwise show.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHighlightColor(Color.TRANSPARENT);
        contentText.setText(builder);
    }

    /**
     * When CancelableDialog calls this, the listener is not told, so a cancel reports neither
     * agree nor disagree.
     */
    @Override
    public void onCancelCallback() {

    }

    @Override
    public void onDismissCallback() {

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Reads from view, so it has to run after create() has inflated the layout.
     */
    private void initButton() {
        agreeButton = view.findViewById(R.id.btn_agree);
        disagreeButton = view.findViewById(R.id.btn_disagree);

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickAgree();
            }
        });

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickDisagree();
            }
        });
    }

    public void setListener(ProtocolListener listener) {
        this.listener = listener;
    }
}
