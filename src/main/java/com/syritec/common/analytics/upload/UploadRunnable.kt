/*
 * Each submit pushes one task and passes this runnable to execute on the object from
 * uploader.getCallback(); each run then pops the oldest waiting task and hands it to
 * uploader.startUpload, logging the current thread name first.
 */
package com.syritec.common.analytics.upload

import com.syritec.common.utils.logVerbose

/**
 * 从任务队列取出任务交给上传器处理
 */
class UploadRunnable(private val uploader: Uploader) : Runnable {
    /**
     * 任务队列
     */
    private val taskQueue = TaskQueue()

    fun submit(task: UploadTask) {
        taskQueue.push(task)
        uploader.getCallback()!!.execute(this)
    }

    override fun run() {
        val threadName = Thread.currentThread().name
        threadName.logVerbose()
        val task = taskQueue.pop()
        if (task == null) {
            throw IllegalStateException("没有待处理的任务")
        } else {
            uploader.startUpload(task)
        }
    }
}
