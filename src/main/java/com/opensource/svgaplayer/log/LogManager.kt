/*
 * Holds one shared logger and an on/off switch that SvgaLogger checks before every call; logging
 * stays off until setEnabled(true) is called.
 */
package com.opensource.svgaplayer.log

object LogManager {
    private var logger: Logger? = AndroidLogger()
    private var enabled = false
    fun getLogger(): Logger? {
        return logger
    }

    /**
     * Returns this so setLogger and setEnabled calls can be chained.
     */
    fun setLogger(logImp: Logger): LogManager {
        this.logger = logImp
        return this
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean): LogManager {
        this.enabled = enabled
        return this
    }
}
