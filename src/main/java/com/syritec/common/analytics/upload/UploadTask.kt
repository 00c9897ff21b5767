/*
 * Mutable task record; state starts at BEFORE, and TaskHandler uses state to choose onSuccess or
 * onFailure on callback.
 */
package com.syritec.common.analytics.upload

import com.syritec.common.analytics.upload.task.BaseUploadTask

 class UploadTask {
    // 回调
    var callback: BaseUploadTask.Callback? = null

    // 任务状态
    var state: TaskState? = TaskState.BEFORE

    // 附带结果
    var result: ResData? = null
    var label:String? = null

}
