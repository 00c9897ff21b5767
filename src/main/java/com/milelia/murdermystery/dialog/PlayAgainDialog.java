/*
 * Shows a play-again prompt with a countdown built by createTimer(60) and agree and disagree
 * buttons. create inflates the layout, fills the fixed content string and the description, starts
 * the timer, wires the buttons and sizes the window, in that order. Button clicks cancel the timer
 * and report to the PlayAgainListener without closing the dialog; if no one answers, the timer's
 * onFinish closes it. The dialog is shared through getInstance, and both close and dismissal clear
 * the static instance.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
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
import com.milelia.murdermystery.utils.CountDownHelper;

/**
 * 再来一局倒计时框
 */
public class PlayAgainDialog extends CancelableDialog {
    private Context context;

    private TextView titleText;
    private TextView countdownText;
    private TextView contentText;
    private Button agreeButton;
    private Button disagreeButton;
    private CountDownHelper countDownTimer;

    private PlayAgainListener listener;

    /**
     * Shared object from getInstance; once it is reset to null, the next call builds a new dialog
     * with its context argument.
     */
    private static PlayAgainDialog instance = null;

    private PlayAgainDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static PlayAgainDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (PlayAgainDialog.class) {
                if (instance == null) {
                    instance = new PlayAgainDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    /**
     * The description is name followed by the dialog_restart_play_again string, and every "%s" in
     * that whole text, including any inside name, is replaced literally by password.
     */
    private void setDescription(String name, String password) {
        titleText = view.findViewById(R.id.tv_dr_start_dissolve_description);
        String text = name + context.getString(R.string.dialog_restart_play_again);
        text = text.replace("%s", password);
        titleText.setText(text);
    }

    /**
     * The click handlers call countDownTimer.cancel directly, so initCountDown must have run
     * first, as create arranges.
     */
    private void initButton() {
        agreeButton = view.findViewById(R.id.btn_dr_agree);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownTimer.cancel();
                if (listener != null) {
                    listener.onClickAgree();
                }
            }
        });

        disagreeButton = view.findViewById(R.id.btn_dr_disagree);
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownTimer.cancel();
                if (listener != null) {
                    listener.onClickDisagree();
                }
            }
        });
    }

    /**
     * onTick writes each formatted time string into countdownText; onFinish cancels the timer and
     * closes the dialog.
     */
    private void initCountDown() {
        countdownText = view.findViewById(R.id.tv_dr_countdown);
        countDownTimer = new CountDownHelper();
        countDownTimer.setListener(new CountDownHelper.CountDownCallback() {
            @Override
            public void onFinish() {
                countDownTimer.cancel();
                close();
            }

            @Override
            public void onTick(String timeString) {
                countdownText.setText(timeString);
            }
        });
        countDownTimer.createTimer(60);
        countDownTimer.start();
    }


    @Override
    public void close() {
        super.close();
        instance = null;
    }


    /**
     * content is passed to setDescription as the replacement for "%s" and is not shown as the
     * body; the body is always restart_dialog_content.
     */
    public void create(String name, String content) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_play_again_ntf, null);
        contentText=view.findViewById(R.id.tv_content);
        contentText.setText(context.getResources().getString(R.string.restart_dialog_content));
        setDescription(name, content);
        initCountDown();
        initButton();
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtil.dp2px(297.0F);
        params.height = CommonUtil.dp2px(280.0F);
        getWindow().setAttributes(params);
    }

    public void setListener(PlayAgainListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancelCallback() {

    }

    @Override
    public void onDismissCallback() {
        // Cancelling stops a pending onFinish from later calling close, which would reset the
        // static instance even if a newer dialog had been created. This call expects create to
        // have set the timer.
        countDownTimer.cancel();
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

    public interface PlayAgainListener {
        void onClickAgree();

        void onClickDisagree();
    }
}
