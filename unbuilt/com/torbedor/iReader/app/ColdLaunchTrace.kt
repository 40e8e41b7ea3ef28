/*
 * Times nested sections on one thread. begin opens a platform trace section and pushes a section
 * onto a linked stack. end pops the top section, logs its elapsed uptime and closes the trace
 * section, so calls must pair in last-in, first-out order.
 */
package com.torbedor.iReader.app

import android.os.SystemClock
import com.torbedor.iReader.tools.LOG

/**
 * 启动侧调试用的简单 Trace。
 *
 * - 每个线程拥有独立的 TRACE 实例（Stack 链表）。
 * - 调用 [begin] 标记一段区间，再 [end] 结束；[logSeparator] 打印分隔。
 * - LOG tag: dj_Trace + 线程名
 */
class ColdLaunchTrace {
	private val threadName: String = Thread.currentThread().name
	private var lastSection: TraceSection? = null

	fun begin(sectionName: String) {
		android.os.Trace.beginSection("${TRACE_TAG}${sectionName}")
		val section = TraceSection.obtain().apply {
			name = sectionName
			uptimeMillis = SystemClock.uptimeMillis()
			stack = lastSection
			// Nesting depth used for indentation: the outermost open section is 0, and one opened
			// inside it is 1.
			level = stack?.level?.plus(1) ?: 0
			lastSection = this
		}
		LOG.D("${TRACE_TAG} $threadName", "${TraceFormat.indent(section.level)}${sectionName} begin")
	}

	fun logSeparator() {
		LOG.D("${TRACE_TAG} $threadName", "-------------------------------------")
	}

	fun end() {
		// With no section open, end returns before android.os.Trace.endSection, so an extra end
		// changes nothing.
		val cur = lastSection ?: return
		android.os.Trace.endSection()
		val end = SystemClock.uptimeMillis()
		LOG.E("${TRACE_TAG} $threadName",
				"${TraceFormat.indent(cur.level)}${cur.name} end 耗时：" + (end - cur.uptimeMillis) + "ms")
		lastSection = cur.stack
		// Recycled only after its name, level and start time were read and lastSection moved to
		// its parent.
		cur.recycle()
	}

	companion object {
		const val TAG_PREFIX = "dj_"
		const val TRACE_TAG = "${TAG_PREFIX}Trace"

		@JvmStatic
		val local: ThreadLocal<ColdLaunchTrace> by lazy {
			object : ThreadLocal<ColdLaunchTrace>() {
				override fun initialValue(): ColdLaunchTrace? {
					return ColdLaunchTrace()
				}
			}
		}
	}
}
