/*
 * Shows a non-cancelable start tip for the soup game whose acknowledge button counts down from ten
 * seconds. The dialog closes either when that button is tapped or when the countdown ends, and
 * both paths go through dismiss, which stops the timer first.
 */
package com.syritec.voice.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.syritec.voice.R;

public class SoupStartTipsDialog extends BaseDialog {
    private TextView knowText;
    private CountDownTimer countDownTimer;

    public SoupStartTipsDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Uses knowText on every tick, so the views from onViewCreate must be bound before the
        // first tick arrives.
        startCountdown();
    }

    private void startCountdown() {
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long t = millisUntilFinished / 1000;//转换成秒
                // The remaining whole seconds fill the format argument of the string resource,
                // e.g. 7999 ms passes 7.
                knowText.setText(StringUtils.getString(R.string.soup_start_i_konw,t));
            }

            @Override
            public void onFinish() {
                if (isShowing()) {
                    dismiss();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void dismiss() {
        // The timer is stopped before the window closes, so no tick updates a dismissed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_begin_soup_game_tips;
    }

    @Override
    public void onViewCreate() {
        knowText = mRootView.findViewById(R.id.tv_i_know);
        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
