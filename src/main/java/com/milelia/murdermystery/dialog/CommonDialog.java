/*
 * Builds a title-and-description dialog with one or two buttons: showOneButton and showTwoButtons
 * both go through bindContent, which inflates a new layout, sets the texts, hides the description
 * or the negative button as needed, adjusts the title's top margin and sizes the window. Unlike
 * the other dialogs here, it is created with new rather than through a shared instance. Clicks and
 * cancels are forwarded to the CommonDialogListener, which may be null.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

public class CommonDialog extends CancelableDialog {
    private Context context;

    private TextView titleText;
    private TextView descriptionText;
    private Button negativeButton;
    private Button positiveButton;

    private CommonDialogListener listener;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
    }

    /**
     * type 1 hides the negative button; any other value shows it. A null or empty description is
     * hidden with INVISIBLE, so it keeps its place in the layout, and the title then takes the
     * dialog_title_margin_top dimension instead of dialog_title_margin_top_normal.
     */
    private void bindContent(String title, String description, String negativeContent, String positiveContent, int type) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);

        titleText = view.findViewById(R.id.tv_common_title);
        descriptionText = view.findViewById(R.id.tv_common_description);
        negativeButton = view.findViewById(R.id.btn_common_negative);
        positiveButton = view.findViewById(R.id.btn_common_positive);

        if (description == null || "".equals(description)) {
            descriptionText.setVisibility(View.INVISIBLE);
        } else {
            descriptionText.setText(description);
        }

        if (type == 1) { // one button
            negativeButton.setVisibility(View.GONE);
        } else { //two buttons
            negativeButton.setVisibility(View.VISIBLE);
        }

        titleText.setText(title);
        float margine;
        if (description == null || "".equals(description)) {
            margine = context.getResources().getDimension(R.dimen.dialog_title_margin_top);
        } else {
            margine = context.getResources().getDimension(R.dimen.dialog_title_margin_top_normal);
        }
        // The cast holds only while the title's parent in dialog_common is a RelativeLayout; any
        // other parent would throw ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        params.setMargins(0, (int) margine, 0, 0);
        titleText.setLayoutParams(params);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickNegative();
                }
            }
        });
        negativeButton.setText(negativeContent);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickPositive();
                }
            }
        });
        positiveButton.setText(positiveContent);

        setContentView(view);
        WindowManager.LayoutParams params2 = getWindow().getAttributes();
        params2.width = CommonUtil.dp2px(297.0F);
        params2.height = CommonUtil.dp2px(189.0F);
        // A failure to apply the size is printed and swallowed, so the content stays set but the
        // new width and height are not applied.
        try {
            getWindow().setAttributes(params2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showTwoButtons(String title, String description, String negativeContent, String positiveContent) {
        bindContent(title, description, negativeContent, positiveContent, 2);

    }

    public void showOneButton(String title, String description, String positiveContent) {
        // The negative text is the empty string because that button is hidden in one-button mode.
        bindContent(title, description, "", positiveContent, 1);
    }

    public void setListener(CommonDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancelCallback() {
        // negativeButton is non-null after any bindContent call, even when it is hidden, so in
        // one-button mode a cancel still reports onClickNegative; only before any show call does
        // it fall back to onClickPositive.
        if (negativeButton != null && listener != null) {
            listener.onClickNegative();
        } else if (listener != null) {
            listener.onClickPositive();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDismissCallback() {
    }

    public interface CommonDialogListener {
        void onClickPositive();

        void onClickNegative();
    }

}
