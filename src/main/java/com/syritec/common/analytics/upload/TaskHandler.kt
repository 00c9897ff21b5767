/*
 * Delivers upload task results on one Looper's thread. enqueue adds a task to a locked queue, then
 * either dispatches from the queue at once when already on that thread or posts a message whose
 * handler polls and dispatches. Each enqueue adds one task and triggers one poll, so tasks are
 * dispatched in the order added. dispatch calls onSuccess for DONE and onFailure for FAILURE;
 * other states and tasks without a callback get no call.
 */
package com.syritec.common.analytics.upload

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.util.LinkedList

/**
 * 任务处理器，用于统一不同线程的任务回调
 * 内部包含：1、任务队列；2、任务分发器
 */
class TaskHandler(private val looper: Looper) : Handler(looper) {

    // 任务队列
    private val queue = LinkedList<UploadTask>()

    companion object {
        // 分发任务的消息
        private const val MSG_DESTROY_QUEUE = 0x29a // decimal 666
    }

    // 分发任务结果
    private fun dispatch(task: UploadTask?) {
        if (task != null) {
            val callback = task.callback
            if (callback != null) {
                when (task.state) {
                    TaskState.FAILURE -> {
                        callback.onFailure(task)
                    }
                    TaskState.DONE -> {
                        callback.onSuccess(task)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    // 从队列中取一个任务
    private fun pollTask(): UploadTask? {
        // Locked because enqueue can run on any thread while handleMessage runs on the looper
        // thread.
        return synchronized(queue) { queue.pollFirst() }
    }

    // 添加一个任务到队列
    fun enqueue(task: UploadTask) {
        if (isOnLooperThread()) {
            synchronized(queue) { queue.add(task) }
            val t = pollTask()
            if (t !== null) {
                dispatch(t)
            }
        } else {
            synchronized(queue) { queue.add(task) }
            sendEmptyMessage(MSG_DESTROY_QUEUE)
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_DESTROY_QUEUE -> {
                val task = pollTask()
                if (task !== null) {
                    dispatch(task)
                }
            }
            else -> super.handleMessage(msg)
        }
    }

    // 是否处于looper所在的线程中
    fun isOnLooperThread(): Boolean {
        // Compares Looper identity; a thread without a Looper gets null and so counts as off the
        // looper thread.
        return looper === Looper.myLooper()
    }
}
