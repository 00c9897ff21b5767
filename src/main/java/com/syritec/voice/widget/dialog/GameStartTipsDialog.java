/*
 * Shows a non-cancelable tip naming the next player and, if one is given, the viewer's role, then
 * closes itself after five seconds. The constructor builds the text and starts the timer. dismiss
 * stops the timer so it cannot fire on a closed dialog.
 */
package com.syritec.voice.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syritec.general.utils.TextSpanUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.syritec.voice.R;

public class GameStartTipsDialog extends BaseDialog {
    private TextView tipsText;
    private TextView roleText;
    private TextView countdownText;
    private CountDownTimer countDownTimer;
    private final String role;
    private final String nextPlayer;

    public GameStartTipsDialog(Context context, String nextPlayer, String role) {
        super(context);
        this.role=role;
        this.nextPlayer=nextPlayer;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Reads tipsText and roleText, so the views from onViewCreate must already be bound when
        // this line runs.
        startCountdown();
    }

    private void startCountdown() {
        // Three segments map one to one onto the three ARGB colors and three sizes. Adding a
        // segment needs a matching entry in both arrays.
        tipsText.setText(TextSpanUtils.buildSpannable(new String[]{
                mContext.getString(R.string.str_next_is),
                nextPlayer,
                mContext.getString(R.string.str_read_ready),

        }, new int[]{0xFF4B525F, 0xFF92743D, 0xFF4B525F}, new int[]{14, 14, 14}));
        if (!TextUtils.isEmpty(role)) {
            roleText.setVisibility(View.VISIBLE);
            roleText.setText(TextSpanUtils.buildSpannable(new String[]{
                    mContext.getString(R.string.str_your_role),
                    role
            }, new int[]{0xFF23272C, 0xFF92743D}, new int[]{14, 14}));
        } else {
            // INVISIBLE rather than GONE keeps the role line's space, so the layout does not shift
            // when no role is given.
            roleText.setVisibility(View.INVISIBLE);
        }
        // Five ticks of one second. The label shows the remaining whole seconds, e.g. 3999 ms
        // gives "3s".
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long t = millisUntilFinished / 1000;//转换成秒
                countdownText.setText(t + "s");
            }

            @Override
            public void onFinish() {
                // Skips the dismiss if the dialog was already closed another way.
                if (isShowing()) {
                    dismiss();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cleared so a repeated dismiss does not cancel a spent timer.
        countDownTimer = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_begin_pia_game_tips;
    }

    @Override
    public void onViewCreate() {
        tipsText = mRootView.findViewById(R.id.tv_tips);
        roleText = mRootView.findViewById(R.id.tv_your_role);
        countdownText = mRootView.findViewById(R.id.tv_index);
    }
}
