/*
 * Shows a dialog with a message and a confirm button, kept as one shared instance. getInstance
 * returns that instance, or a new one when there is none, or when the caller's context differs and
 * the current one is not showing. createDialog must run before showing, because it inflates the
 * layout, sets the message and wires the button. Closing or dismissing clears the instance, so the
 * next getInstance builds a new dialog.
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

public class NotAllowPlayGameDialog extends CancelableDialog {

    /**
     * The shared dialog; set by getInstance and cleared by close and onDismissCallback.
     */
    private static NotAllowPlayGameDialog instance;
    private Context context;
    private TextView tvContent;
    private TextView tvTitle;
    private Button btnConfirm;
    private ImageButton imgbtnClose;

    private OnDialogClickListener clickListener;

    private NotAllowPlayGameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Keeps the context of the first caller. A caller with another context gets a new dialog
     * unless the current one is showing.
     */
    public static NotAllowPlayGameDialog getInstance(Context context) {
        // Contexts are compared by identity; the check is repeated inside the lock so two threads
        // cannot both create a dialog.
        if (instance == null || (instance.context != context && !instance.isShowing())) {
            synchronized (NotAllowPlayGameDialog.class) {
                if (instance == null || (instance.context != context && !instance.isShowing())) {
                    instance = new NotAllowPlayGameDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    private void initButton() {
        btnConfirm = view.findViewById(R.id.btn_cr_confirm);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setClickListener works whether it is
                // called before or after createDialog.
                if(clickListener != null) {
                    clickListener.onClickConfirm();
                }
            }
        });
    }

    private void initContent(String content) {
        tvContent = view.findViewById(R.id.tv_cr_content);
        tvTitle = view.findViewById(R.id.tv_title);

        tvContent.setText(content);
    }


    @Override
    public void close() {
        super.close();
        instance = null;
    }

    public void createDialog(String content) {
        // Each call inflates a fresh layout, so calling it again replaces the view, text and
        // button wiring.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_not_allow_play_game, null);
        initContent(content);
        initButton();
        setContentView(view);

        setCancelable(true, true);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window height is fixed at 211 dp, converted to pixels for the current screen.
        attributes.height = CommonUtil.dpToPx(211.0F);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onCancelCallback() {
    }

    @Override
    public void onDismissCallback() {
        // Dismissing also clears the shared instance, so a dismissed dialog is never handed out
        // again.
        instance = null;
    }


    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnDialogClickListener {
        void onClickConfirm();
    }
}
