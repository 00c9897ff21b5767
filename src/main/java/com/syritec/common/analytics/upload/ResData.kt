/*
 * Result of an upload task: a status code and text content, carried in UploadTask.result.
 */
package com.syritec.common.analytics.upload

/**
 * 承载任务的结果
 */
data class ResData(val statusCode: Int,  // 状态码
                   val content: String) { // 字符串内容

    fun getText(): String {
        return content
    }

    fun getStatus(): Int {
        return statusCode
    }
}
