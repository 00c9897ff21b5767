/*
 * Shows one shared instance of a script message dialog with body text, a confirm button and a
 * close button, in either a single-button or a two-button layout. getInstance builds the instance
 * once. The caller then picks createSingleDialog or createTwoDialog, which inflate the matching
 * layout, fill it, make it cancelable and set its height before the caller shows it. Confirm calls
 * onClickConfirm, while the close button, the cancel button and a cancel all call onClickClose.
 * close and the dismiss callback clear the static instance, so the next getInstance builds a new
 * dialog.
 */
package com.milelia.murdermystery.module.room.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

public class CommonScriptDialog extends CancelableDialog {
    /**
     * Reused by every getInstance call until close or a dismiss sets it back to null. The context
     * from the first call is the one kept.
     */
    private static CommonScriptDialog instance;

    private Context context;
    private OnDialogClickListener clickListener;

    private TextView tvContent;
    private Button btnConfirm;
    private ImageButton imgbtnClose;

    private CommonScriptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static CommonScriptDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (CommonScriptDialog.class) {
                if (instance == null) {
                    instance = new CommonScriptDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    /**
     * Despite its name, title is the body text and is placed in tv_cr_content.
     */
    private void initContent(String title) {
        tvContent = (TextView) view.findViewById(R.id.tv_cr_content);
        tvContent.setText(title);

    }
    /**
     * The label is a string resource id resolved by Button.setText(int), not literal text. Both
     * layouts must contain btn_cr_confirm and ibtn_cr_close.
     */
    private void initButton(int title) {
         btnConfirm = (Button) view.findViewById(R.id.btn_cr_confirm);
        btnConfirm.setText(title);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickConfirm();
                }
            }
        });
        imgbtnClose = (ImageButton) view.findViewById(R.id.ibtn_cr_close);
        imgbtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickClose();
                }
            }
        });
    }

    /**
     * Used only by createTwoDialog, since only that layout is expected to contain btn_cr_cancel.
     * The cancel button reports onClickClose, the same event as the close button.
     */
    private void initCancelBtn(int title) {
        Button btnCancel = (Button) view.findViewById(R.id.btn_cr_cancel);
        btnCancel.setText(title);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickClose();
                }
            }
        });
    }

    @Override
    public void close() {
        super.close();
        instance = null;
    }

    /**
     * Single-button variant: it fills the content and the confirm and close buttons, then sets a
     * cancelable window. It must be called after getInstance and before show.
     */
    public void createSingleDialog(String title, int btnText) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common_script, null);
        initContent(title);
        initButton(btnText);
        setContentView(view);
        setCancelable(true,true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Converts 211 dp to pixels for the height. Both variants use this same height, so longer
        // text has to fit in that space.
        lp.height = CommonUtil.dpToPx(211.0F);
        getWindow().setAttributes(lp);

    }


    /**
     * Two-button variant: it follows the same steps as createSingleDialog, adding the cancel
     * button on a layout that has one. Both labels are string resource ids.
     */
    public void createTwoDialog(String title, int btnOkText, int btnCancelText) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common_script_two, null);
        initContent(title);
        initButton(btnOkText);
        initCancelBtn(btnCancelText);
        setContentView(view);
        setCancelable(true,true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = CommonUtil.dpToPx(211.0F);
        getWindow().setAttributes(lp);

    }

    public interface OnDialogClickListener {
        void onClickConfirm();

        void onClickClose();
    }

    @Override
    public void onCancelCallback() {
        if (clickListener != null) {
            clickListener.onClickClose();
        }
    }

    @Override
    public void onDismissCallback() {
        // Clearing the instance here as well as in close means a dismissed dialog is not handed
        // out again by getInstance.
        instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }


}
