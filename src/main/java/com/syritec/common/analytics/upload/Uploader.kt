package com.syritec.common.analytics.upload

import android.os.Looper
import com.syritec.common.analytics.upload.task.FileUploadTask
import com.syritec.common.utils.logWarn
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends one cached analytics file (the task's label is its path) to ModuleRegistry.uploadUrl.
 * A failed attempt is tried again up to MAX_ATTEMPTS times; a sent file is deleted, a file that
 * could not be sent stays for the next round. The result reaches the task's callback on the main
 * thread.
 */
class Uploader {
    companion object {
        const val MAX_ATTEMPTS = 3
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    private val handler by lazy { TaskHandler(Looper.getMainLooper()) }

    /** The executor the upload runs on. */
    fun getCallback(): ExecutorService? = ModuleRegistry.taskExecutor?.executor

    fun startUpload(task: UploadTask) {
        val fileTask = FileUploadTask()
        fileTask.start(task, task.callback)
        fileTask.startUpload()
        task.state = TaskState.UPLOADING
        val path = task.label
        val text = if (path == null) null else FileUtil.readText(path)
        if (text.isNullOrEmpty()) {
            task.result = ResData(-1, "no records at $path")
            task.state = TaskState.FAILURE
            handler.enqueue(task)
            return
        }
        var result = ResData(-1, "")
        for (attempt in 1..MAX_ATTEMPTS) {
            result = post(text)
            if (result.statusCode in 200..299) {
                break
            }
            "analytics upload attempt $attempt failed: ${result.statusCode}".logWarn()
        }
        task.result = result
        if (result.statusCode in 200..299) {
            FileUtil.deleteFile(path!!)
            task.state = TaskState.DONE
        } else {
            task.state = TaskState.FAILURE
        }
        handler.enqueue(task)
    }

    private fun post(body: String): ResData {
        val request = Request.Builder().url(ModuleRegistry.uploadUrl).post(body.toRequestBody(JSON)).build()
        return try {
            client.newCall(request).execute().use { response ->
                ResData(response.code, response.body?.string() ?: "")
            }
        } catch (e: IOException) {
            ResData(-1, e.toString())
        }
    }
}
