/*
 * Upload task whose startUpload only logs, without marking the task UPLOADING.
 */
package com.syritec.common.analytics.upload.task

import com.syritec.common.utils.CommonUtils

class FileUploadTask : BaseUploadTask() {

    override fun startUpload() {
        CommonUtils.logVerbose("开始文件上传...")
    }
}
