/*
 * Shows a vote prompt with agree and disagree buttons and an optional countdown. showDissolve
 * picks its text from voteType and always starts a timer; showWithButtons takes text and button
 * labels from the caller and can hide the countdown. Each button cancels the running timer and
 * passes the current voteType to the DissolveVoteListener without closing the dialog, while the
 * timer closes the dialog when it finishes. The static instance is shared through getInstance and
 * cleared on close and on dismissal, and dismissal also cancels the timer.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.CountDownHelper;

/**
 * 解散房间
 */
public class DissolveRoomDialog extends CancelableDialog {
    private Context context;
    private TextView descriptionText;
    private TextView countdownText;
    private Button agreeButton;
    private Button disagreeButton;
    private CountDownHelper countDownTimer;
    private ViewGroup countdownContainer;

    private DissolveVoteListener voteListener;

    private static DissolveRoomDialog instance = null;
    /**
     * 0 selects the next-stage text and any other value selects the dissolve-room text; the value
     * is passed back unchanged in both listener callbacks.
     */
    private int voteType;

    /**
     * Public, so callers can also build a dialog outside the shared instance; such an object still
     * clears the static instance on close and on dismissal.
     */
    public DissolveRoomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static DissolveRoomDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (DissolveRoomDialog.class) {
                if (instance == null) {
                    instance = new DissolveRoomDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    /**
     * Reads from view, so it may run only after a layout has been inflated. Clicks do not close
     * the dialog; closing is left to the listener or the timer.
     */
    private void initButton() {
        agreeButton = view.findViewById(R.id.btn_dr_agree);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (voteListener != null) {
                    voteListener.onClickAgree(voteType);
                }
            }
        });

        disagreeButton = view.findViewById(R.id.btn_dr_disagree);
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (voteListener != null) {
                    voteListener.onClickDisagree(voteType);
                }
            }
        });
    }

    /**
     * Any previous timer is cancelled before it is replaced, so an earlier countdown cannot tick
     * into the new text or close this dialog. createTimer(30) followed by start begins the
     * countdown, and onFinish cancels the timer and closes the dialog.
     */
    private void initCountDown() {
        countdownText = view.findViewById(R.id.tv_dr_countdown);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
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
        countDownTimer.createTimer(30);
        countDownTimer.start();
    }

    private void initTitle(String name) {
        descriptionText = view.findViewById(R.id.tv_dr_start_dissolve_description);
        String text = voteType == 0 ? context.getString(R.string.dialog_start_vote_to_next_stage) : context.getString(R.string.dialog_start_vote_dissolve_room);
        // replace inserts name literally, so '$' or '\' in it has no special meaning.
        text = text.replace("%s", name);
        descriptionText.setText(text);
    }

    @Override
    public void close() {
        super.close();
        instance = null;
    }


    public void showDissolve(String name,int type) {
        // Set before initTitle, which reads it to choose the text.
        this.voteType = type;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_dissolve_room_new, null);

        initTitle(name);
        initCountDown();
        initButton();
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtil.dp2px(305.0F);
        params.height = CommonUtil.dp2px(280.0F);
        getWindow().setAttributes(params);
    }

    /**
     * voteType is not changed here, so the buttons report whatever the last showDissolve set, or 0
     * if showDissolve never ran.
     */
    public void showWithButtons(String title,String disagreeButtonName,String agreeButtonName,boolean showCountdown) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_dissolve_room_new, null);
        descriptionText = view.findViewById(R.id.tv_dr_start_dissolve_description);
        descriptionText.setText(title);
        // Without a countdown, no timer is started here and the countdown area is removed with
        // GONE, so the dialog stays up until the caller closes it.
        if(showCountdown){
            initCountDown();
        }else {
            countdownContainer=view.findViewById(R.id.countdown_container);
            countdownContainer.setVisibility(View.GONE);
        }

        initButton();
        disagreeButton.setText(disagreeButtonName);
        agreeButton.setText(agreeButtonName);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtil.dp2px(305.0F);
        params.height = CommonUtil.dp2px(280.0F);
        getWindow().setAttributes(params);
    }

    public void setVoteListener(DissolveVoteListener listener) {
        this.voteListener = listener;
    }

    @Override
    public void onCancelCallback() {

    }

    @Override
    public void onDismissCallback() {
        // Cancelling here stops a pending onFinish from calling close on a dialog that is already
        // dismissed, which would also reset the static instance.
        if(countDownTimer!=null) {
            countDownTimer.cancel();
        }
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

    public interface DissolveVoteListener {
        void onClickAgree(int voteType);

        void onClickDisagree(int voteType);
    }
}
