/*
 * Task states; TaskHandler calls back only for FAILURE and DONE.
 */
package com.syritec.common.analytics.upload

/**
 * 任务状态
 */
enum class TaskState {  // 状态
    BEFORE, UPLOADING, FAILURE, DONE
}
