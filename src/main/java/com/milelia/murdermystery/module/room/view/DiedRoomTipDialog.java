/*
 * Shows one shared instance of a tip dialog with a countdown that starts at 30 and an online
 * button. create inflates the layout and starts a CountDownHelper2 timer, which writes each tick
 * into tv_countdown and closes the dialog when it finishes. create also wires the button and sizes
 * the window to 297 by 252 dp. Pressing the button stops the timer and calls onClickOnline, but it
 * leaves closing the dialog to the listener. close and the dismiss callback clear the static
 * instance, and the dismiss callback also stops the timer.
 */
package com.milelia.murdermystery.module.room.view;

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
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.CountDownHelper2;

public class DiedRoomTipDialog extends CancelableDialog {

    private static DiedRoomTipDialog instance;

    private Context context;
    private OnDialogClickListener clickListener;

    private TextView tvCountDown;
    private Button btnOnline;

    private CountDownHelper2 countDownUtil;

    private DiedRoomTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static DiedRoomTipDialog getInstance(Context context) {
        // Logs the current instance before the null test, so the log shows whether an existing
        // dialog is being reused.
        LogUtil.log("roomtip", "DiedRoomTipDialog instance = " + instance);
        if (instance == null) {
            synchronized (DiedRoomTipDialog.class) {
                if (instance == null) {
                    instance = new DiedRoomTipDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    /**
     * Looks up tv_countdown on the new view, so this must run after inflation. A new helper is
     * built on every create call.
     */
    private void initCountDown() {
        tvCountDown = (TextView) view.findViewById(R.id.tv_countdown);

        countDownUtil = new CountDownHelper2();
        countDownUtil.setListener(new CountDownHelper2.CountDownListener() {
            @Override
            public void onTick(String lastTime) {
                // Shows each tick's text exactly as CountDownHelper2 formats it.
                tvCountDown.setText(lastTime);
            }

            @Override
            public void onFinish() {
                // Cancels the timer before close, which also clears the shared instance.
                countDownUtil.cancelTimer();
                close();
            }
        });
        // Passes 30 as the starting count. The timer starts here, during create, so it is already
        // running before the caller shows the dialog.
        countDownUtil.createTimer(30, true);
        countDownUtil.startTimer();
    }

    private void initButton() {
        btnOnline = (Button) view.findViewById(R.id.btn_online);
        btnOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown so it cannot close the dialog while the listener handles the
                // press. The dialog stays open unless the listener closes it.
                countDownUtil.cancelTimer();
                if (clickListener != null) {
                    clickListener.onClickOnline();
                }
            }
        });
    }

    @Override
    public void close() {
        super.close();
        LogUtil.log("roomtip", "DiedRoomTipDialog close");
        instance = null;

    }

    @Override
    public void create() {
        LogUtil.log("roomtip", "DiedRoomTipDialog create context = " + context);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_died_room_tip, null);
        initCountDown();
        initButton();
        setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets both width and height, whereas the other room dialogs set only the height.
        lp.width = CommonUtil.dpToPx(297.0F);
        lp.height = CommonUtil.dpToPx(252.0F);
        getWindow().setAttributes(lp);

    }

    public interface OnDialogClickListener {
        void onClickOnline();
    }

    @Override
    public void onCancelCallback() {
    }

    @Override
    public void onDismissCallback() {
        // Stops the countdown so that its onFinish does not run after the dialog has been
        // dismissed.
        countDownUtil.cancelTimer();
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
