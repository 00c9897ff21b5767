/*
 * Buffers event maps in memory and writes them as JSON to a per-day file under the add directory.
 * uploadCachedFiles later passes each file in that directory to ModuleRegistry. addRecord appends
 * a record while holding the write lock, starts a repeating Timer the first time it is called, and
 * flushes once ten records are buffered. FlushTask runs forceUpdate every minute to flush whatever
 * is left. Each flush copies the list into a snapshot and replaces it with an empty one.
 */
package com.syritec.common.analytics.upload

import com.google.gson.Gson
import com.syritec.common.utils.CommonUtils
import com.syritec.general.utils.getAppContext
import java.io.File
import java.util.Calendar
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

object EsRecordManager {

	private const val MAX_RECORD_COUNT = 10_000
	private const val FLUSH_THRESHOLD = 10

	private val baseDir = getAppContext().filesDir.absolutePath

	private val eventDir = baseDir + File.separator + "Event_manager"

	private val uploadDir = baseDir + File.separator + "ES_manager" + File.separator + "upload"

	/**
	 * 操作日志增加时存放的目录
	 */
	private val addDir = baseDir + File.separator + "ES_manager" + File.separator + "add"

	/**
	 * Computed once when the object initializes, so all writes in a process use the same name.
	 * Calendar.MONTH is zero-based, so the 15th of March yields <year>_2_15_EsFile.txt.
	 */
	private val fileName = buildFileName()

	/**
	 * 1分钟一次缓存
	 */
	private val interval = 60 * 1000L

	private var timerStarted = false

	private lateinit var esRecordList: LinkedList<Map<String, Any>>

	private val lock = ReentrantReadWriteLock()

	init {
		initRecordList()
		ensureDirs()
	}

	/**
	 * 达到批量阈值时，立即落盘。
	 */
	private fun flushIfBatchFull() {
		if (isBatchFull()) {
			uploadRecords()
		}
	}

	/**
	 * 判断缓存中的事件数量是否达到批量刷新阈值。
	 */
	private fun isBatchFull(): Boolean {
		return esRecordList.size >= FLUSH_THRESHOLD
	}

	/**
	 * 定时将内存中的事件写入本地文件。
	 */
	private class FlushTask : TimerTask() {
		override fun run() {
			forceUpdate()
		}
	}

	/**
	 * 新增一条事件记录，并按批量策略触发落盘。
	 */
	fun addRecord(params: Map<String, Any>) {
		lock.writeLock().withLock {
			esRecordList.add(params)
			// Both calls run while the write lock is held, so only one thread at a time touches
			// timerStarted, and the file write also happens under the lock.
			startTimer()
			flushIfBatchFull()
		}
	}

	/**
	 * 取出当前缓存中的全部事件，并重置内存列表。
	 */
	private fun drainRecords(): List<Map<String, Any>> {
		// Callers of this method hold the write lock, so no record can be added between the copy
		// and the swap.
		val snapshot = LinkedList(esRecordList)
		esRecordList = LinkedList()
		return snapshot
	}

	/**
	 * 判断缓存中的事件数量是否达到上限。
	 */
	private fun isFull(): Boolean {
		return esRecordList.size >= MAX_RECORD_COUNT
	}

	/**
	 * 启动固定间隔的定时落盘任务。
	 */
	private fun startTimer() {
		if (timerStarted) {
			return
		}
		timerStarted = true
		// The first run comes one second after the first record, then one every interval of 60 000
		// ms.
		Timer().scheduleAtFixedRate(FlushTask(), 1000L, interval)
	}

	private fun ensureDirs() {
		FileUtil.ensureDir(eventDir)
		FileUtil.ensureDir(addDir)
		FileUtil.ensureDir(uploadDir)
	}

	/**
	 * 强制更新
	 */
	@JvmStatic
	private fun forceUpdate() {
		try {
			lock.writeLock().withLock {
				// The return exits forceUpdate from inside withLock, which still releases the
				// lock. Exceptions are logged and not rethrown, so the timer thread keeps running.
				if (esRecordList.size < 1) {
					return
				}
				uploadRecords()
			}
		} catch (e: Exception) {
			CommonUtils.logError("--------force update es exception-------------")
		}
	}

	/**
	 * 初始化日紀錄集合
	 */
	private fun initRecordList() {
		esRecordList = LinkedList<Map<String, Any>>()
	}

	/**
	 * 将缓存记录写入本地文件
	 */
	private fun uploadRecords() {
		val snapshot = drainRecords()
		if (snapshot.isEmpty()) {
			return
		}
		val json = Gson().toJson(snapshot)
		FileUtil.writeText(json, addDir + File.separator + fileName)
	}

	fun buildFileName(): String {
		return "${Calendar.getInstance()[Calendar.YEAR]}" + "_" +
			"${Calendar.getInstance()[Calendar.MONTH]}" + "_" +
			"${Calendar.getInstance()[Calendar.DAY_OF_MONTH]}" + "_EsFile.txt"
	}

	// 执行上传缓存文件
	fun uploadCachedFiles() {
		val dir = File(addDir)
		if (!dir.exists()) return

		// Each file becomes one UploadTask labelled with its absolute path.
		dir.listFiles().forEach { file ->
			ModuleRegistry.upload(
				uploadTask = UploadTask().apply {
					label = file.absolutePath
				}
			)
		}
	}
}
