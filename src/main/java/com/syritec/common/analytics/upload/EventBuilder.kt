/*
 * Collects event fields in a map and hands that map to EsRecordManager. create() returns a fresh
 * builder, withLabel sets the label, and send() stamps remarkTime in epoch milliseconds before
 * adding the map.
 */
package com.syritec.common.analytics.upload

import com.syritec.common.utils.CommonUtils

/**
 * 埋点上传记录器
 */
class EventBuilder private constructor() {

    val params = mutableMapOf<String, Any>()

    /**
     * @param label 操作事件的参数
     */
    fun withLabel(label: String): EventBuilder {
        params["label"] = label
        return this
    }

    /**
     * 发送事件
     */
    fun send() {
        params["remarkTime"] = System.currentTimeMillis().toString()
        try {
            // The map itself is stored, so later edits through params show up in the buffered
            // record. Any exception here is only logged.
            EsRecordManager.addRecord(params)
        } catch (e: Exception) {
            CommonUtils.logError("-------------调用Es批量埋点崩溃----------")
            CommonUtils.logError("-------------${e.message}")
            CommonUtils.logError("--------------------------------------")
        }
    }

    companion object {

        @JvmStatic
        fun create(): EventBuilder {
            return EventBuilder()
        }

        /**
         * Swaps 0 and 1, keeps 2, and maps anything else to -1; for example, 5 gives -1.
         */
        fun mapValue(status: Int): Int = when (status) {
            0 -> 1
            1 -> 0
            2 -> 2
            else -> -1
        }
    }
}
