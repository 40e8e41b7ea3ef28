/*
 * Decides whether to offer the return-to-reading floating window and wires up its callbacks.
 * tryShowFloatWindow reports an attempt and asks the ad proxy for a daily maximum show count. Only
 * when that count is above zero does it hand the activity, the ids and six lambdas to
 * FloatWindowHelper. Two of the lambdas share three SharedPreferences keys to count permission
 * tips per day and in total. The other four send analytics events and ad reports when the window
 * or the tip is shown or clicked.
 */
package com.torbedor.iReader.read.ui.manager

import adreport.AdReportRequest
import android.app.Activity
import android.os.Bundle
import com.torbedor.iReader.adThird.AnalyticsTracker
import com.torbedor.iReader.app.ZyApplication
import com.torbedor.iReader.module.proxy.AdProxy
import com.torbedor.iReader.module.proxy.ProxyFactory
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.SpUtil
import com.torbedor.iReader.tools.TimeUtil
import condition.FalseBranch
import condition.TrueBranch
import floatwindow.FloatWindowHelper
import org.json.JSONObject

/**
 * Description:  跳出应用 - 返回阅读悬浮窗
 */
object JumpAppOutFloatWindowMgr {
    /**
     * Serves both as the log tag and as the key given to FloatWindowHelper by showFloatWindow and
     * clear.
     */
    const val TAG = "JumpAppOutFloatWindowMgr"

    private const val TRY_SHOW_ACTION = "try_show_float_window"
    private const val FLOAT_WINDOW_TYPE = 1

    private const val MAX_SHOW_COUNT = 3

    /**
     * 通过广告代理获取悬浮窗每日最大展示次数，大于 0 才可展示
     */
    private fun canShowFloatWindow(): Boolean {
        // With no proxy available, the count is 0, so the window is refused.
        val adProxy = ProxyFactory.createProxy(AdProxy::class.java) as AdProxy?
        val maxShowCountPerDay = if (adProxy != null) {
            val bundle = Bundle()
            bundle.putString("transact_command", "COMMAND_GET_FLOAT_WINDOW_MAX_SHOW_COUNT")
            bundle.putInt("param_float_window_type", FLOAT_WINDOW_TYPE)
            // The transact callback ignores its arguments, and only the returned bundle is read. A
            // null result gives 0.
            adProxy.transact(bundle) { _, _ -> }?.getInt("param_float_window_type") ?: 0
        } else {
            0
        }
        LOG.I(
            TAG,
            "JumpAppOutManager#canShowFloatWindow   【悬浮窗】每日最大展示次数:$maxShowCountPerDay"
        )

        // A count of zero or less sends an invalid_strategy report and leads to false. For
        // example, a count of 2 returns true without any report.
        val invalidStrategy = maxShowCountPerDay <= 0
        if (invalidStrategy) {
            AdReportRequest(
                "ad_jump_out_app",
                TRY_SHOW_ACTION,
                "invalid_strategy"
            ).commit(false)
            TrueBranch(invalidStrategy)
        } else {
            FalseBranch(invalidStrategy)
        }
        if (maxShowCountPerDay <= 0) {
            return false
        }
        return true
    }

    private const val FLOAT_WINDOW_TYPE_TIPS = 1

    /**
     * Clears under the same TAG that tryShowFloatWindow passes when showing.
     */
    fun clearRecord() {
        FloatWindowHelper.clear(TAG)
    }

    fun tryShowFloatWindow(activity: Activity?, srcId: Int?, id: Int?, srcChapter: String?) {
        // Each call reports the attempt before the daily-count check, so the reported attempts
        // include calls that show nothing.
        AdReportRequest("ad_jump_out_app", TRY_SHOW_ACTION, "try_show_float_window").commit(false)
        if (!canShowFloatWindow()) {
            return
        }
        // A null id or srcId becomes 0 and a null chapter becomes an empty string. The lambdas are
        // passed in the order the helper's parameters expect.
        FloatWindowHelper.showFloatWindow(
            activity,
            id ?: 0,
            srcId ?: 0,
            srcChapter ?: "",
            TAG,
            recordFloatWindowTips,
            canShowFloatWindowPermissionTips,
            floatWindowShow,
            clickFloatWindow,
            permissionTipsShow,
            permissionTipsClick
        )
    }

    /**
     * 记录悬浮窗权限弹窗的累计次数与当日次数（sp中记录）
     */
    private val recordFloatWindowTips = {
        var totalCount =
            SpUtil.getPreferenceInt(ZyApplication.getApp(), KEY_TIPS_TOTAL_COUNT, 0)
        var todayCount =
            SpUtil.getPreferenceInt(ZyApplication.getApp(), KEY_TIPS_TODAY_COUNT, 0)
        var savedDate =
            SpUtil.getPreferenceStringValue(ZyApplication.getApp(), KEY_TIPS_TIME)

        if (savedDate.isEmpty()) {
            // With no stored date, today is stored and used, which equals currDateStr and takes the
            // same-day branch.
            savedDate = TimeUtil.getCurrentDateStr(TimeUtil.DF_yyyy_MM_dd)
            SpUtil.setPreferenceString(ZyApplication.getApp(), KEY_TIPS_TIME, savedDate)
        }
        totalCount++
        val currDateStr = TimeUtil.getCurrentDateStr(TimeUtil.DF_yyyy_MM_dd)
        if (currDateStr == savedDate) {
            // On the same day, both counts go up by one. For example, stored counts of 0 today and
            // 1 in total become 1 and 2.
            todayCount++
            SpUtil.setPreferenceInt(ZyApplication.getApp(), KEY_TIPS_TODAY_COUNT, todayCount)
        } else {
            // On a new day the date is rewritten and the daily count restarts at 1 instead of
            // adding to the old day's value. The total still grows, from 1 to 2 for example.
            savedDate = TimeUtil.getCurrentDateStr(TimeUtil.DF_yyyy_MM_dd)
            todayCount = 1
            SpUtil.setPreferenceInt(ZyApplication.getApp(), KEY_TIPS_TODAY_COUNT, todayCount)
            SpUtil.setPreferenceString(ZyApplication.getApp(), KEY_TIPS_TIME, savedDate)
        }
        SpUtil.setPreferenceInt(ZyApplication.getApp(), KEY_TIPS_TOTAL_COUNT, totalCount)
        LOG.I(
            TAG,
            "JumpAppOutManager#showFloatWindowPermissionTips   onPositiveClick ：$currDateStr:$savedDate：$totalCount,$todayCount"
        )
    }


    /**
     * True only while fewer than 3 tips were recorded in total and today's count is 0. A daily
     * count stored on an earlier day counts as 0.
     */
    private val canShowFloatWindowPermissionTips = {
        var totalCount =
            SpUtil.getPreferenceInt(ZyApplication.getApp(), KEY_TIPS_TOTAL_COUNT, 0)
        var todayCount =
            SpUtil.getPreferenceInt(ZyApplication.getApp(), KEY_TIPS_TODAY_COUNT, 0)
        if (SpUtil.getPreferenceStringValue(ZyApplication.getApp(), KEY_TIPS_TIME) != TimeUtil.getCurrentDateStr(TimeUtil.DF_yyyy_MM_dd)) {
            // The stored date is compared with today's date string, so yesterday's count of 1 is
            // read as 0 today.
            todayCount = 0
        }
        LOG.I(
            TAG,
            "JumpAppOutManager#showFloatWindowPermissionTips   每日最大累计点击：$todayCount,1次 / 历史累计点击：$totalCount,3次"
        )
        if (totalCount < 3 && todayCount < 1) {
            // For example, a total of 2 and a daily count of 0 give true, while a total of 3 gives
            // false on any day.
            true
        } else {
            false
        }
    }

    /**
     * These three keys are written by recordFloatWindowTips and only read by
     * canShowFloatWindowPermissionTips. As compile-time constants they are inlined, so declaring
     * them after the lambdas that use them is fine.
     */
    private const val KEY_TIPS_TOTAL_COUNT = "SP_KEY_SHOW_FLOAT_WINDOW_TIPS_TOTAL_COUNT"
    private const val KEY_TIPS_TODAY_COUNT = "SP_KEY_SHOW_FLOAT_WINDOW_TIPS_TODAY_COUNT"
    private const val KEY_TIPS_TIME = "SP_KEY_SHOW_FLOAT_WINDOW_TIPS_TM"


    /**
     * Runs when the window is shown. It sends a pop_window event for the out-of-app page and an ad
     * report under the same action as the attempt.
     */
    private val floatWindowShow: () -> Unit = {
        val obj = JSONObject()
        obj.put("page", "端外页面")
        obj.put("position", "悬浮窗")
        obj.put("page_type", "outsidepage")
        obj.put("window_name", "返回阅读悬浮窗")
        obj.put("isNotReplacePage___", true)
        AnalyticsTracker.onEvent("pop_window", obj)
        LOG.I(
            TAG,
            "JumpAppOutFloatWindowMgr#floatWindowShow   悬浮窗曝光埋点:$obj"
        )
        AdReportRequest(
            "ad_jump_out_app",
            TRY_SHOW_ACTION,
            "float_window_show"
        ).commit(false)
    }


    /**
     * Runs on a window click. The content string is written both into the event JSON and into the
     * ad report.
     */
    private val clickFloatWindow: (String) -> Unit = { content: String ->
        val obj = JSONObject()
        obj.put("page", "端外页面")
        obj.put("position", "悬浮窗")
        obj.put("page_type", "outsidepage")
        obj.put("window_name", "返回阅读悬浮窗")
        obj.put("content", content)
        obj.put("isNotReplacePage___", true)
        AnalyticsTracker.onEvent("click_Window", obj)
        LOG.I(
            TAG,
            "JumpAppOutFloatWindowMgr#clickFloatWindow   悬浮窗点击埋点:$obj"
        )
        AdReportRequest(
            "ad_jump_out_app",
            TRY_SHOW_ACTION,
            "float_window_click",
            content
        ).commit(false)
    }


    /**
     * Runs when the permission tip is shown. Unlike the window events, it uses reader page values
     * and omits the isNotReplacePage___ flag.
     */
    private val permissionTipsShow: () -> Unit = {
        val obj = JSONObject()
        obj.put("page", "阅读器")
        obj.put("position", "悬浮窗权限弹窗")
        obj.put("page_type", "read")
        obj.put("window_name", "悬浮窗权限弹窗")
        AnalyticsTracker.onEvent("pop_window", obj)
        LOG.I(
            TAG,
            "JumpAppOutFloatWindowMgr#permissionTipsShow   权限弹窗曝光埋点:$obj"
        )
        AdReportRequest(
            "ad_jump_out_app",
            TRY_SHOW_ACTION,
            "permissions_tips_show"
        ).commit(false)
    }

    /**
     * Runs on a permission tip click, carrying the clicked content into both the analytics event
     * and the ad report.
     */
    private val permissionTipsClick: (String) -> Unit = { content: String ->
        val obj = JSONObject()
        obj.put("page", "阅读器")
        obj.put("position", "悬浮窗权限弹窗")
        obj.put("page_type", "read")
        obj.put("window_name", "悬浮窗权限弹窗")
        obj.put("content", content)
        AnalyticsTracker.onEvent("click_Window", obj)
        LOG.I(
            TAG,
            "JumpAppOutFloatWindowMgr#permissionTipsClick   权限弹窗点击埋点:$obj"
        )
        AdReportRequest(
            "ad_jump_out_app",
            TRY_SHOW_ACTION,
            "permissions_tips_click",
            content
        ).commit(false)
    }
}
