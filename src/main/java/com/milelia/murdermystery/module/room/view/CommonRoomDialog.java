/*
 * Shows one shared instance of a room input dialog with a title, a code entry field, a confirm
 * button and a close button, and reports the user's choice through OnDialogClickListener.
 * getInstance builds the instance once, using the first context it receives. create(title) then
 * inflates the layout, binds the views in a fixed order and sizes the window; the caller shows the
 * dialog afterwards. The confirm button passes the trimmed field text to the listener, while the
 * close button and a cancel both call onClickClose. close and the dismiss callback clear the
 * static instance, so the next getInstance builds a fresh dialog.
 */
package com.milelia.murdermystery.module.room.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.syritec.common.widgets.verification.VerificationCodeEditText;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

public class CommonRoomDialog extends CancelableDialog {
    /**
     * Reused by every getInstance call until close or a dismiss sets it back to null. A later call
     * with another context still returns the dialog built with the first one.
     */
    private static CommonRoomDialog instance;

    private Context context;
    private OnDialogClickListener clickListener;

    private TextView tvTitle;
    private Button btnConfirm;
    private Button imgbtnClose;
    private VerificationCodeEditText vetPwd;

    private CommonRoomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Double-checked creation: the outer null test skips the lock once an instance exists, and the
     * inner test inside the lock stops two threads from each building one.
     */
    public static CommonRoomDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (CommonRoomDialog.class) {
                if (instance == null) {
                    instance = new CommonRoomDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    private void initEditText() {
        vetPwd = (VerificationCodeEditText) view.findViewById(R.id.vetPwd);
    }

    private void initTitle(String title) {
        tvTitle = (TextView) view.findViewById(R.id.tv_cr_title);
        tvTitle.setText(title);
    }

    /**
     * Uses vetPwd, so this must run after initEditText. When the title does not contain the
     * password string resource, the field is set to 6 figures. When the title does contain that
     * string, the figure count is not touched here.
     */
    private void initInputNumber(String title){
       if (!title.contains(StringUtils.getString(R.string.password))){
           vetPwd.setFigures(6);
       }
    }

    private void initButton() {
        btnConfirm = (Button) view.findViewById(R.id.btn_cr_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reads the field at click time, so the listener gets whatever is typed then,
                    // with surrounding whitespace removed. An empty field gives an empty string.
                    String pwd = vetPwd.getText().toString().trim();
                    clickListener.onClickConfirm(pwd);
                }
            }
        });
        imgbtnClose = (Button) view.findViewById(R.id.ibtn_cr_close);
        imgbtnClose.setOnClickListener(new View.OnClickListener() {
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
        // Cleared after the base close so that getInstance cannot hand back a closed dialog.
        instance = null;
    }

    /**
     * Each init step looks its views up on the newly inflated view, so all of them run before
     * setContentView. Calling create again inflates a new layout and rebinds every view field.
     */
    public void create(String title) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common_room, null);
        initEditText();
        initTitle(title);
        initInputNumber(title);
        initButton();
        setContentView(view);
        // Window setup is wrapped so that a failure here, such as a null window, is only printed
        // and the dialog keeps its existing size.
        try {
            Window window = CommonRoomDialog.this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Fixes the window height at 253 dp converted to pixels; the width is not changed
            // here.
            lp.height = CommonUtil.dpToPx(253.0F);
            window.setAttributes(lp);
            // Asks for the soft keyboard to be shown with the dialog, so the code can be typed at
            // once.
            CommonRoomDialog.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnDialogClickListener {
        void onClickConfirm(String pwd);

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
