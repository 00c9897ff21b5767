/*
 * Path-based helpers to delete, read, append to and create files. The read and delete helpers
 * catch every exception and only print its stack trace. ensureDir and the createNewFile call in
 * writeText catch nothing, so their exceptions reach the caller.
 */
package com.syritec.common.analytics.upload

import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.Charset

object FileUtil {
    private const val TAG = "EsFileUtil"

    /**
     * 删除文件
     */
    fun deleteFile(filePath: String) {
        // A missing file is skipped, so a second delete of the same path has no effect.
        try {
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 读取文件的文本
     */
    fun readText(filePath: String): String? {
        // content is set only after a full read and decode, so any exception or a missing file
        // leaves the result null.
        var content: String? = null
        try {
            val file = File(filePath)
            if (!file.exists()) {
                return null
            }
            // The buffer is sized from the file length, so a 10-byte file gets a 10-byte array; an
            // empty file gives a zero-length array and so an empty string.
            val buf = ByteArray(file.length().toInt())
            val fis = FileInputStream(file)
            try {
                fis.read(buf)
            } finally {
                fis.close()
            }
            content = String(buf, Charset.forName("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return content
    }

    /**
     * 读取文件的字节
     */
    fun readBytes(filePath: String): ByteArray? {
        // Returns null when the file is missing; for an existing file, buf is an array sized to
        // its length, e.g. 2048 bytes for a 2 KB file.
        var buf: ByteArray? = null
        try {
            val file = File(filePath)
            if (!file.exists()) {
                return null
            }
            buf = ByteArray(file.length().toInt())
            val fis = FileInputStream(file)
            try {
                fis.read(buf)
            } finally {
                fis.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return buf
    }

    /**
     * 保证目录
     */
    fun ensureDir(path: String) {
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    /**
     * 把文本追加到文件中
     *
     * @param filePath 如果文件不存在则自动创建
     */
    fun writeText(text: String?, filePath: String) {
        // Null or empty text returns before the file is touched, so no empty file is created.
        if (text.isNullOrEmpty()) {
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            file.createNewFile()
        }
        var writer: FileWriter? = null
        try {
            // The true flag opens in append mode, so each call adds text after the existing
            // content; FileWriter uses the default charset, while readText decodes explicitly as
            // UTF-8.
            writer = FileWriter(filePath, true)
            writer.write(text)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                writer?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
