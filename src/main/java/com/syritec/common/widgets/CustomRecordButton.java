/*
 * Tap-driven record and play button that walks a small state machine. The flow is prepare, then
 * recording, then ready to play, then playing, and the host is told of each change through
 * RecordCallback. Recording starts an RxJava interval that counts elapsed time in 100ms steps and
 * posts progress to the UI thread. A recording ends automatically at maxRecordTime, and a manual
 * stop earlier than minRecordTime counts as a cancel. setRecordStatus is the single place that
 * swaps the icon, shows or hides the progress ring and starts or stops the timer, so both taps and
 * the timer go through it.
 */
package com.syritec.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;

import com.syritec.common.R;
import com.milelia.murdermystery.support.log.LogUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

public class CustomRecordButton extends FrameLayout {
    /**
     * 准备态
     */
    public static final int STATE_PREPARE = 0;
    /**
     * 录音态
     */
    public static final int STATE_RECORDING = 1;
    /**
     * 可以播放态
     */
    public static final int STATE_TO_PLAY = 3;
    /**
     * 停止态
     */
    public static final int STATE_STOP = 2;

    /**
     * 播放态
     */
    public static final int STATE_IN_PLAY = 4;

    /**
     * Restricts the int status parameters to the five constants at compile time only; at runtime
     * any int is accepted.
     */
    @IntDef(value = {STATE_PREPARE, STATE_RECORDING, STATE_STOP, STATE_TO_PLAY, STATE_IN_PLAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecordStatus {
    }

    /**
     * Public defaults, overwritten in initAttrs by the XML values or the same defaults.
     */
    public int minRecordTime = 3000;
    public int maxRecordTime = 15000;
    private ImageView recordIcon;
    private CustomCircleProgressView progressView;
    /**
     * Current state; the click handler branches on it.
     */
    private int status;
    private @DrawableRes
    int resPrepare, resRecording, resToPlay, resInPlay;
    /**
     * Elapsed recording time, written by the timer's background ticks and read on the UI thread
     * when the user taps to stop.
     */
    private int recordedMillis;
    private Disposable timerDisposable;
    private RecordCallback callback;
    private float touchStartX, touchStartY;
    private boolean touchActive;
    /**
     * When false, taps while playing are ignored, so playback cannot be stopped from the button.
     */
    private boolean stopPlayEnabled = false;

    public CustomRecordButton(Context context) {
        this(context, null);
    }

    public CustomRecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before the state is first set, because setRecordStatus at the end
        // needs the drawable ids.
        initAttrs(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_record, this);
        recordIcon = view.findViewById(R.id.iv_record);
        progressView = view.findViewById(R.id.view_progress);
        // inflate with a non-null root returns that root, so this listener is attached to the
        // button itself.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == STATE_PREPARE) {
                    setRecordStatus(STATE_RECORDING);
                    if (null != callback) {
                        callback.onStartRecord(status);
                    }
                } else if (status == STATE_RECORDING) {
                    // Stopping too early cancels; for example, a tap at 2500ms with the default
                    // minimum of 3000 returns to prepare and calls onRecordCancel.
                    if (recordedMillis < minRecordTime) {
                        setRecordStatus(STATE_PREPARE);
                        if (null != callback) {
                            callback.onRecordCancel();
                        }
                    } else {
                        setRecordStatus(STATE_TO_PLAY);
                        if (null != callback) {
                            callback.onRecordComplete(status, recordedMillis);
                        }
                    }
                } else if (status == STATE_TO_PLAY) {
                    setRecordStatus(STATE_IN_PLAY);
                    if (null != callback) {
                        callback.onStartPlay(status);
                    }
                } else {
                    // Taps in any other state, including STATE_STOP, do nothing.
                    if (status == STATE_IN_PLAY && stopPlayEnabled) {
                        setRecordStatus(STATE_TO_PLAY);
                        if (null != callback) {
                            callback.stopPlay();
                        }
                    }
                }
            }
        });
        setRecordStatus(STATE_PREPARE);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomRecordButton);
        resPrepare = ta.getResourceId(R.styleable.CustomRecordButton_res_prepare, R.mipmap.ic_btn_record_prepare);
        resRecording = ta.getResourceId(R.styleable.CustomRecordButton_res_recording, R.mipmap.ic_btn_recording);
        resToPlay = ta.getResourceId(R.styleable.CustomRecordButton_res_to_play, R.mipmap.ic_record_to_play);
        resInPlay = ta.getResourceId(R.styleable.CustomRecordButton_res_in_play, R.mipmap.ic_record_in_play);
        minRecordTime = ta.getInt(R.styleable.CustomRecordButton_min_record_time, 3000);
        maxRecordTime = ta.getInt(R.styleable.CustomRecordButton_max_record_time, 15000);
        ta.recycle();
    }

    private void startTimer() {
        // Ensures only one interval subscription is ever alive.
        stopTimer();
        // Ticks t = 0, 1, 2… arrive off the main thread every 100ms, so elapsed time is 100 * t
        // and UI work is posted back.
        timerDisposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS).subscribe(t -> {
            recordedMillis = (int) (100 * t);
            post(() -> {
                // Ticks still queued after the timer stops are skipped.
                if (null == timerDisposable || timerDisposable.isDisposed()) {
                    return;
                }
                // Percentage of the maximum; for example 4500 / 15000 gives 30.
                progressView.setProgress((int) ((float) recordedMillis / maxRecordTime * 100));
                // Reaching the maximum finishes the recording exactly as a manual stop would,
                // except that no minimum check applies.
                if (recordedMillis >= maxRecordTime) {
                    setRecordStatus(STATE_TO_PLAY);
                    if (null != callback) {
                        callback.onRecordComplete(STATE_TO_PLAY, recordedMillis);
                    }
                } else {
                    if (null != callback) {
                        callback.onRecordProgress(STATE_RECORDING, recordedMillis);
                    }
                }
            });
        }, e -> LogUtil.error(CustomRecordButton.class.getName(), "", e));
    }

    public int getCurrentStatus() {
        return status;
    }

    /**
     * Safe to call repeatedly, since it only disposes a live subscription.
     */
    public void stopTimer() {
        if (null != timerDisposable && !timerDisposable.isDisposed())
            timerDisposable.dispose();
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * STATE_STOP has no case here, so passing it only records the status and leaves the icon and
     * timer unchanged.
     */
    public void setRecordStatus(@RecordStatus int status) {
        this.status = status;
        switch (status) {
            case STATE_PREPARE: {
                stopTimer();
                recordIcon.setImageResource(resPrepare);
                progressView.setVisibility(GONE);
            }
            break;
            case STATE_RECORDING: {
                startTimer();
                recordIcon.setImageResource(resRecording);
                progressView.setVisibility(VISIBLE);
            }
            break;
            case STATE_TO_PLAY: {
                stopTimer();
                recordIcon.setImageResource(resToPlay);
                progressView.setVisibility(GONE);
            }
            break;
            // The timer is not touched here; it was already stopped on entering STATE_TO_PLAY.
            case STATE_IN_PLAY: {
                recordIcon.setImageResource(resInPlay);
                progressView.setVisibility(GONE);
            }
            break;
        }
    }

    public void setStopPlayEnable(boolean enable) {
        stopPlayEnabled = enable;
    }

    /**
     * Only the four abstract methods are required; progress ticks and stopPlay are optional
     * overrides.
     */
    public interface RecordCallback {
        default void onRecordProgress(@RecordStatus int status, int currentMillis) {
        }

        // 开始录制
        void onStartRecord(@RecordStatus int status);

        // 录制取消
        void onRecordCancel();

        // 结束
        void onRecordComplete(@RecordStatus int status, int durationMillis);

        // 播放
        void onStartPlay(@RecordStatus int status);

        /**
         * Called only when setStopPlayEnable(true) has been set and the user taps during playback.
         */
        default void stopPlay() {
        }
    }
}
