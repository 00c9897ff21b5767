/*
 * Measures elapsed wall-clock time and reports it to a TickListener, optionally finishing after a
 * set number of seconds. start2 records a start time and posts a TickRunnable aligned to the next
 * multiple of period in uptime. Each run computes elapsed time and calls onTick, then either
 * reposts itself or, at the end second, stops and calls onFinished. pause2 drops pending work but
 * keeps elapsedMs, so a later start2 resumes from it. stop2 resets both times to -1 and queues a
 * tick of 0. The Handler uses the Looper of the constructing thread.
 */
package com.syritec.voice.live2d;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * 主要功能:计时
 */
public class Live2dPlayClock {
    private static final String TAG = "Live2dPlayClockTimer";

    /**
     * Identifies the reset message stop2 queues; handleMessage forwards its Long payload to
     * onTick.
     */
    private static final int MSG_TICK = 0x1001;

    public static final int MILLIS_PER_SECOND = 1000;//一秒等于1000毫秒

    public static final int TICK_INTERVAL_MS = 100;

    //结束时间
    private final long endSeconds;

    //计时监听器
    private final TickListener listener;

    // 运行时间
    private long elapsedMs;

    //开始时间
    private long startTimeMs;

    // 计时间隔
    private long period;

    //handler对象
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            boolean result = false;
            switch (message.what) {
                case MSG_TICK:
                    long timeMs = (Long) message.obj;
                    listener.onTick(timeMs);
                    break;
                default:
                    break;
            }
            return result;
        }
    });
    //计时任务
    private TickRunnable tickRunnable;

    /**
     * 构造函数
     */
    public Live2dPlayClock(@NonNull TickListener listener) {
        // -1 disables the end check in TickRunnable, so this clock runs until paused or stopped.
        this(-1, listener);
    }

    /**
     * 定时器构造方法
     */
    public Live2dPlayClock(long endSeconds, @NonNull TickListener listener) {
        this.endSeconds = endSeconds;
        this.listener = listener;

        elapsedMs = -1;
        startTimeMs = -1;
    }

    /**
     * 实现回调函数
     */
    private void notifyTimeChanged() {
        Log.d(TAG, "onTimeChanged() " + System.currentTimeMillis());

        // Off the main thread this returns before updating elapsedMs, so the end check still sees
        // the previous value.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Log.e(TAG, "onTimeChanged() must work on main thread!");
            return;
        }

        elapsedMs = System.currentTimeMillis() - startTimeMs; //运行时间
        Log.d(TAG, String.valueOf(elapsedMs));
        listener.onTick(elapsedMs);
    }

    /**
     * 定义回调接口
     */
    public interface TickListener {

        /**
         * 时间跳动
         */
        void onTick(long timeMs);

        /**
         * 时间结束
         */
        void onFinished();
    }

    /**
     * 定义runnable类
     */
    private final class TickRunnable implements Runnable {

        @Override
        public void run() {
            Log.d(TAG, "run() " + System.currentTimeMillis());
            notifyTimeChanged();

            // Integer division compares whole seconds: with endSeconds 60, any elapsedMs from
            // 60000 to 60999 matches.
            if (endSeconds > 0 && (elapsedMs / MILLIS_PER_SECOND == endSeconds)) {
                //如果到期了，把它恢复到零。
                pause2();
                stop2();
                // onFinished runs now, before the onTick(0) that stop2 just queued on the handler.
                listener.onFinished();
            } else {
                long realtime = SystemClock.uptimeMillis();
                // Aligns to the next period boundary: uptime 12345 with period 100 gives 12345 +
                // 55 = 12400, while an exact multiple such as 12400 waits a full period to 12500;
                // a period of 0 throws ArithmeticException here.
                long tick = realtime + (period - realtime % period);

                handler.postAtTime(this, tick);
            }
        }
    }

    /**
     * 创建Message
     */
    private Message createTickMessage(long timeMs) {
        Message message = new Message();
        message.what = MSG_TICK;
        message.obj = timeMs;
        return message;
    }

    /**
     * 暂停
     */
    public void pause2() {
        Log.d(TAG, "pause() " + System.currentTimeMillis());
        // Also removes a reset tick queued by stop2 that has not been delivered yet.
        handler.removeMessages(MSG_TICK);

        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    /**
     * 重启
     */
    public void restart2() {
        Log.d(TAG, "restart() " + System.currentTimeMillis());
        pause2();
        stop2();
        // Reuses the period from the last start2 call.
        start2(period);
    }

    /**
     * 启动
     */
    public void start2(long period) {
        this.period = period;
        Log.d(TAG, "start() " + System.currentTimeMillis());
        // Subtracting the kept elapsedMs resumes the count: paused at 5000 ms and started at time
        // T, the start becomes T - 5000; after construction or stop2 elapsedMs is -1, so the start
        // lands 1 ms after now.
        startTimeMs = System.currentTimeMillis() - elapsedMs; //开始时间
        tickRunnable = new TickRunnable();
        long realtime = SystemClock.uptimeMillis();
        long tick = realtime + (period - realtime % period);

        handler.postAtTime(tickRunnable, tick);
    }

    /**
     * 停止运行
     */
    public void stop2() {
        Log.d(TAG, "stop() " + System.currentTimeMillis());
        elapsedMs = -1;
        startTimeMs = -1;

        // The 0 reaches the listener later through handleMessage, not during this call.
        handler.sendMessage(createTickMessage(0));
        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }
}
