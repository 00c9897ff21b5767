/*
 * Shows a non-cancelable grid of game words fetched from the server, counts down from a given
 * number of seconds, and hands the picked word to a listener. The constructor starts the countdown
 * and locks cancellation. onViewCreate binds the views, wires the buttons and triggers the first
 * load. Each load replaces the shared words list, which the adapter was built on. Confirm reads
 * the adapter's selected position against that list. Every exit path (timeout, load failure,
 * confirm) goes through dismiss, which stops the timer and drops the activity reference.
 */
package com.syritec.voice.widget.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.syritec.voice.R;
import com.syritec.voice.adapter.ChooseKeyWordAdapter;
import com.syritec.voice.http.request.GetGameWords;
import com.syritec.voice.model.DrawGameWordsModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseKeyWordDialog extends BaseDialog {
    /**
     * Shared with the adapter, so the confirm handler's index into this list matches what the grid
     * shows.
     */
    List<DrawGameWordsModel> words = new ArrayList<>();
    private final long timeoutSeconds;
    private TextView timeText, confirmButton, refreshButton;
    private RecyclerView wordList;
    private ChooseKeyWordAdapter adapter;
    private RxAppCompatActivity activity;
    private WordChosenListener listener;
    private CountDownTimer countDownTimer;

    public ChooseKeyWordDialog(RxAppCompatActivity activity, long timeout, WordChosenListener listener) {
        super(activity);
        this.activity = activity;
        this.timeoutSeconds = timeout;
        this.listener = listener;
        // Ticks once per second. A tick at 4999 ms left shows "4s", because integer division
        // rounds down. When the timeout elapses the dialog closes with no word chosen.
        countDownTimer = new CountDownTimer(timeout * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long t = millisUntilFinished / 1000;//转换成秒
                timeText.setText(t + "s");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDownTimer.start();
        // Returning false leaves key events unconsumed. With setCancelable(false) below, back
        // still does not close the dialog.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check and reset make a second dismiss a no-op for the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        activity=null;
    }

    private void loadWords() {

        // The request is bound to the activity, so it must run before dismiss clears that field.
        new GetGameWords().bind(activity).getNetFlowable()
                .subscribe(new ResultSubscriber<List<DrawGameWordsModel>>() {
                    @Override
                    public void onSuccess(List<DrawGameWordsModel> result) {
                        // A null or empty result keeps the previously shown words rather than
                        // blanking the grid.
                        if (result != null && result.size() > 0) {
                            words.clear();
                            words.addAll(result);
                            adapter.setItems(words);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, Throwable error) {
                        ToastUtils.showToast(error.getMessage());
                        // A failed load closes the dialog, so the user never confirms against a
                        // missing list.
                        dismiss();
                    }
                });

    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_key_words;
    }

    @Override
    public void onViewCreate() {
        timeText = mRootView.findViewById(R.id.tv_time);
        confirmButton = mRootView.findViewById(R.id.tv_confirm);
        refreshButton = mRootView.findViewById(R.id.tv_refresh);
        wordList = mRootView.findViewById(R.id.rv);
        // Two columns, scrolling vertically.
        wordList.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        adapter = new ChooseKeyWordAdapter(mContext, words);
        wordList.setAdapter(adapter);
        refreshButton.setOnClickListener(v -> {
            loadWords();
        });
        // Fetches immediately, and the refresh button repeats the same call to replace the list.
        loadWords();
        confirmButton.setOnClickListener(v -> {
            if (adapter != null) {
                // Rejects -1 (nothing picked) and any index past the current list, e.g. a
                // selection left over after a refresh returned fewer words.
                if(adapter.getSelectedPosition()==-1 || adapter.getSelectedPosition()>=words.size()){
                    ToastUtils.showToast(StringUtils.getString(R.string.please_choose_word));
                    return;
                }
                // With no listener the dialog stays open after a valid pick.
                if (listener != null) {
                    listener.onWordChosen(words.get(adapter.getSelectedPosition()));
                    dismiss();
                }
            }
        });
    }


    /**
     * Receives the selected word model. Implementations run before the dialog dismisses itself.
     */
    public interface WordChosenListener {
        void onWordChosen(DrawGameWordsModel word);
    }
}
