/*
 * Lists the log levels that SvgaLogger forwards to; setLogger can install any implementation in
 * place of AndroidLogger.
 */
package com.opensource.svgaplayer.log

interface Logger {
    fun info(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun logError(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun verbose(tag: String, msg: String)
    fun error(tag: String, error: Throwable)
    fun error(tag: String, msg: String, error: Throwable)
}
