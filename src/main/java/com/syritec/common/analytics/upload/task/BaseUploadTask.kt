/*
 * Base for upload tasks: start stores the UploadTask and an optional Callback, and startUpload
 * marks the task UPLOADING.
 */
package com.syritec.common.analytics.upload.task

import com.syritec.common.utils.CommonUtils
import com.syritec.common.analytics.upload.TaskState
import com.syritec.common.analytics.upload.UploadTask

abstract class BaseUploadTask {

    protected lateinit var task: UploadTask    //上传任务
    protected var callback: Callback? = null    //上传回调

    /** 任务启动执行的方法，会将该任务传递过来 */
    open fun start(task: UploadTask, callback: Callback?) {
        this.task = task
        this.callback = callback

        CommonUtils.logVerbose("上传参数初始化...")
    }

    /** 子类重写复写开始启动 */
    open fun startUpload() {
        // task is lateinit, so start must run first, or this throws
        // UninitializedPropertyAccessException.
        task.state = TaskState.UPLOADING
    }

    /** 上传回调 */
    interface Callback {
        fun onSuccess(task: UploadTask)
        fun onFailure(task: UploadTask)
    }
}
