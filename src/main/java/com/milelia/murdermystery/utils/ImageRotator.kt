/*
 * Reads the EXIF rotation of the image at oldPath, rotates the image decoded from newFile about
 * its centre by that many degrees, and overwrites newFile as a PNG. Any exception is written to
 * the log file instead of being thrown.
 */
package com.milelia.murdermystery.utils

import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import cn.com.chinatelecom.gateway.lib.logging.LogFileUtils
import com.milelia.murdermystery.YokaApplication
import java.io.File

object ImageRotator {
    fun rotateImageFile(oldPath: String, newFile: File) {
        try {
            val exIf = ExifInterface(oldPath)
            // 获取图片的方向信息
            val orientation = exIf.rotationDegrees
            var bitmap = BitmapFactory.decodeFile(newFile.path)
            // Falls back to ImageUtils.loadBitmapFromPath when the platform decoder returns null.
            if (bitmap == null) {
                bitmap = ImageUtils.loadBitmapFromPath(newFile.path)
            }
            var rotatedBitmap = com.blankj.utilcode.util.ImageUtils.rotate(
                bitmap,
                orientation,
                bitmap.width / 2f,
                bitmap.height / 2f
            );//旋转
            ImageUtils.saveBitmapAsPng(rotatedBitmap, newFile)
        } catch (e: Exception) {
            LogFileUtils.saveLogToFile(YokaApplication.getInstance(), e.message)
        }
    }
}
