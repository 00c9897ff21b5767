/*
 * Debounces clicks by keeping the interval and the last accepted click time in the view's own
 * tags, so each view is throttled separately. setDelayedClickListener stores the interval and
 * sends every click through that check.
 */
package com.milelia.murdermystery.utils

import android.view.View

import com.milelia.murdermystery.R

/**
 * 防抖点击
 * @param block 待执行方法
 * @param delay 设置检查防抖的时间间隔，默认500ms
 */
fun <T : View> T.setDelayedClickListener(delay: Long = 500L, block: T.() -> Unit) {
    setClickDelay(delay)
    setOnClickListener {
        performDelayedClick(block)
    }
}

/**
 * 检查防抖
 */
private fun <T : View> T.isClickTooFast(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Despite its name, this returns true when the click may run. With a 500 ms delay and a last
    // time of 1000, a click at 1300 is dropped, while one at 1600 runs and becomes the new last
    // time. A current time earlier than the stored one also runs.
    val isEnable = if (currentTime >= getLastClickTime() && currentTime - getLastClickTime() < getClickDelay()) {
        false
    } else {
        setLastClickTime(currentTime)
        true
    }
    return isEnable
}

/**
 * 设置当前防抖间隔
 */
private fun <T : View> T.setClickDelay(clickDelay: Long) {
    setTag(R.id.ViewClickDelayTimeKey, clickDelay)
}

/**
 * 设置最后一次触发的时间
 */
private fun <T : View> T.setLastClickTime(time: Long) {
    setTag(R.id.ViewLastClickTimeKey, time)
}

/**
 * 获取上次触发的时间
 */
private fun <T : View> T.getLastClickTime(): Long {
    // The default of 0 when the tag is unset lets the first click through.
    return if (getTag(R.id.ViewLastClickTimeKey) != null) getTag(R.id.ViewLastClickTimeKey) as Long else 0L
}

/**
 * 获取点击间隔
 */
private fun <T : View> T.getClickDelay(): Long {
    // Without a stored delay, the -1 default lets every click pass.
    return if (getTag(R.id.ViewClickDelayTimeKey) != null) getTag(R.id.ViewClickDelayTimeKey) as Long else -1
}

private fun <T : View> T.performDelayedClick(block: T.() -> Unit) {
    if (isClickTooFast()) {
        this.block()
    }
}
