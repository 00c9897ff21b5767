/*
 * Each instance starts with one cached thread pool shared by all instances; assigning executor
 * replaces it only for that instance.
 */
package com.syritec.common.analytics.upload

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TaskExecutor {
    companion object {
        private val DEFAULT_EXECUTOR_SERVICE = Executors.newCachedThreadPool()
    }

    // 执行器
    var executor: ExecutorService = DEFAULT_EXECUTOR_SERVICE
}
