/*
 * Wraps an Android CountDownTimer that ticks once a second and passes the seconds-within-a-minute
 * text to a listener. createTimer must run before startTimer, which does nothing while no timer
 * exists; cancelTimer stops and drops the timer, so a new createTimer is needed before the next
 * start. The listener is read at each tick, so it can be set before or after the timer is created.
 */
package com.milelia.murdermystery.utils;

import android.os.CountDownTimer;

/**
 * 倒计时辅助工具类（支持格式化输出与回调监听）
 */
public class CountDownHelper2 {

    /**
     * 内部倒计时对象
     */
    private CountDownTimer timer;

    /**
     * 倒计时回调监听器
     */
    private CountDownListener listener;

    /**
     * 停止并释放倒计时资源
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 创建倒计时
     *
     * @param totalSeconds 总倒计时时间（单位：秒）
     * @param formatZero   是否格式化为两位数（如 "05"）
     */
    public void createTimer(int totalSeconds, boolean formatZero) {
        timer = new CountDownTimer(totalSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only seconds within the current minute are shown: 75,000 ms left gives 75 % 60 =
                // 15, shown as "15"; with formatZero, 5 becomes "05".
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                String text;

                if (formatZero) {
                    text = seconds < 10 ? "0" + seconds : seconds + "";
                } else {
                    text = seconds + "";
                }

                if (listener != null) {
                    listener.onTick(text);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    /**
     * 设置倒计时监听器
     *
     * @param listener 倒计时回调接口实例
     */
    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * 启动倒计时
     */
    public void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * 倒计时回调接口
     */
    public interface CountDownListener {
        /**
         * 每秒回调一次
         *
         * @param s 倒计时数字字符串（可能格式化为两位数）
         */
        void onTick(String s);

        /**
         * 倒计时结束时回调
         */
        void onFinish();
    }
}
