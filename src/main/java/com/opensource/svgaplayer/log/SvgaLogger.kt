/*
 * Logging entry point: each method returns at once while LogManager is disabled, otherwise
 * forwards to the current logger, doing nothing if getLogger returns null.
 */
package com.opensource.svgaplayer.log

object SvgaLogger {
    private const val TAG = "SVGALog"
    /**
     * Because tag comes first and has a default, a caller that omits it must name the message, as
     * in info(msg = "...").
     */
    fun info(tag: String = "${TAG}", msg: String) {
        if (!LogManager.isEnabled()) return
        LogManager.getLogger()?.info(tag, msg)
    }

    fun debug(tag: String = "${TAG}", msg: String) {
        if (!LogManager.isEnabled()) return
        LogManager.getLogger()?.debug(tag, msg)
    }

    /**
     * This forwards to logError because the Logger methods named error both take a Throwable.
     */
    fun error(tag: String = "${TAG}", msg: String) {
        if (!LogManager.isEnabled()) return
        LogManager.getLogger()?.logError(tag, msg)
    }

    fun warn(tag: String = "${TAG}", msg: String) {
        if (!LogManager.isEnabled()) return
        LogManager.getLogger()?.warn(tag, msg)
    }

    fun verbose(tag: String = "${TAG}", msg: String) {
        if (!LogManager.isEnabled()) return
        LogManager.getLogger()?.verbose(tag, msg)
    }

    fun error(tag: String, error: Throwable) {
        if (!LogManager.isEnabled()) return
        LogManager.getLogger()?.error(tag, error)
    }

    fun error(tag: String = "${TAG}", msg: String, error: Throwable) {
        if (!LogManager.isEnabled()) return
        LogManager.getLogger()?.error(tag, msg, error)
    }
}
