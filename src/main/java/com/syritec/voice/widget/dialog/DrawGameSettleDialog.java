/*
 * Shows the ranking at the end of a drawing game in a full-screen dialog that closes itself after
 * ten seconds. The constructor requests the rank list for the given game and keeps its
 * subscription; onSuccess fills the list set up in onViewCreate, while a failure or a null result
 * closes the dialog. dismiss cancels both the countdown and a pending request, and the confirm
 * button closes the dialog early.
 */
package com.syritec.voice.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.syritec.voice.R;
import com.syritec.voice.adapter.DrawGameSettleAdapter;
import com.syritec.voice.http.request.GetGameRank;
import com.syritec.voice.model.VoiceRoomUserInfoModel;

import org.reactivestreams.Subscription;

import java.util.List;

/**
 * 游戏结果
 */
public class DrawGameSettleDialog extends BaseDialog {

    private TextView titleText;
    private RecyclerView settleList;
    private TextView timeText;
    private TextView confirmView;
    public DrawGameSettleAdapter.OnSettleActionListener settleListener;
    private CountDownTimer countDownTimer;
    /**
     * Kept from doOnSubscribe so dismiss can cancel a request that has not answered yet.
     */
    private Subscription rankSubscription;

    public DrawGameSettleDialog(final Context context, long gameId, DrawGameSettleAdapter.OnSettleActionListener listener) {
        super(context);
        setCanceledOnTouchOutside(false);
        // The request starts in the constructor, and its callbacks use settleList, which
        // onViewCreate assigns.
        new GetGameRank(gameId).getNetFlowable().doOnSubscribe(s -> rankSubscription = s).subscribe(new ResultSubscriber<List<VoiceRoomUserInfoModel>>() {

            private DrawGameSettleAdapter adapter;

            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                ToastUtils.showToast(throwable.getMessage());
                dismiss();
            }

            @Override
            public void onSuccess(List<VoiceRoomUserInfoModel> model) {
                if (model == null) {
                    dismiss();
                    return;
                }
                // The caller's listener is attached to the adapter right after setAdapter, so rows
                // report settle actions to it.
                adapter = new DrawGameSettleAdapter(context, model);
                settleList.setAdapter(adapter);
                adapter.setListener(listener);
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (rankSubscription != null) {
            rankSubscription.cancel();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_draw_game_settle;
    }

    @Override
    public void onViewCreate() {
        timeText = mRootView.findViewById(R.id.tv_time);
        titleText = mRootView.findViewById(R.id.tv_title);
        settleList = mRootView.findViewById(R.id.rv);
        confirmView = mRootView.findViewById(R.id.tv_confirm);

        // An empty listener makes the panel take the taps on it itself.
        mRootView.findViewById(R.id.panel).setOnClickListener(view -> {

        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        settleList.setLayoutManager(new LinearLayoutManager(mContext));

        //10秒钟
        countDownTimer = new CountDownTimer((10000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                timeText.setText("" + seconds);
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void show() {
        // Shows the window only when it is not already showing, then stretches it to fill the
        // screen; the layout settings are applied on every call and assume mDialog is set.
        if (mDialog != null && !mDialog.isShowing())
            mDialog.show();

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Returns the view with id root from the inflated layout, or null if the layout has none.
     */
    public View getRootLayout() {
        return mRootView.findViewById(R.id.root);
    }
}
