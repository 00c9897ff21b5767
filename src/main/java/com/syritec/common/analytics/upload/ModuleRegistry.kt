package com.syritec.common.analytics.upload

import com.syritec.common.utils.ApiUrls

/**
 * Where the analytics files go: the executor registered at start-up runs the uploads, one
 * UploadTask per cached file, posted to uploadUrl.
 */
object ModuleRegistry {
    /** Batch endpoint of the analytics records; a setting, so a run can point it elsewhere. */
    @JvmStatic
    var uploadUrl: String = ApiUrls.API_URL + "api/es/batch"

    @Volatile
    var taskExecutor: TaskExecutor? = null
        private set

    private val uploader = Uploader()

    private val runnable = UploadRunnable(uploader)

    @JvmStatic
    fun register(executor: TaskExecutor) {
        taskExecutor = executor
    }

    /** Queues the task; nothing is sent before an executor is registered. */
    fun upload(uploadTask: UploadTask) {
        if (taskExecutor == null) {
            throw IllegalStateException("ModuleRegistry.register was not called")
        }
        runnable.submit(uploadTask)
    }
}
