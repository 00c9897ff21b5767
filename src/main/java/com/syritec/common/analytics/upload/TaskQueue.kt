/*
 * FIFO of upload tasks guarded by the instance lock: push appends, rejecting null with
 * NullPointerException, and pop takes the head or returns null when empty.
 */
package com.syritec.common.analytics.upload

import java.util.LinkedList

class TaskQueue {

    private val tasks = LinkedList<UploadTask>()

    @Synchronized
    fun push(task: UploadTask?) {
        if (task == null) {
            throw NullPointerException("空任务不能入列")
        }
        tasks.add(task)
    }

    /**
     * 取出队列首部的任务
     */
    @Synchronized
    fun pop(): UploadTask? {
        return if (tasks.size == 0) null else tasks.pollFirst()
    }

}
