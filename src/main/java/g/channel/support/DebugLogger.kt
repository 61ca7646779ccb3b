/*
 * Each log call writes the message through Timber under the given tag, then reports the level
 * name, tag and message to two monitors as a common log event. The format overloads build the text
 * with String.format and hand it to the plain overload of the same level, so every level shares
 * one monitor path.
 */
package g.channel.support

import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.sdk.module.core.internal.monitor.SdkMonitorManager
import org.json.JSONObject
import timber.log.Timber

/**
 * 输出日志并同时上报到监控
 */
object DebugLogger {

    @JvmStatic
    fun v(tag: String, msg: String) {
        Timber.tag(tag).v(msg)
        logToMonitor("VERBOSE", tag, msg)
    }

    @JvmStatic
    fun v(tag: String, format: String, vararg args: Any?) {
        // The message is formatted before anything is logged, so a format string that does not
        // match its arguments throws here.
        v(tag, String.format(format, *args))
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Timber.tag(tag).d(msg)
        logToMonitor("DEBUG", tag, msg)
    }

    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any?) {
        d(tag, String.format(format, *args))
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Timber.tag(tag).i(msg)
        logToMonitor("INFO", tag, msg)
    }

    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any?) {
        i(tag, String.format(format, *args))
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Timber.tag(tag).w(msg)
        logToMonitor("WARN", tag, msg)
    }

    @JvmStatic
    fun w(tag: String, format: String, vararg args: Any?) {
        w(tag, String.format(format, *args))
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Timber.tag(tag).e(msg)
        logToMonitor("ERROR", tag, msg)
    }

    @JvmStatic
    fun e(tag: String, format: String, vararg args: Any?) {
        e(tag, String.format(format, *args))
    }

    /**----------------------------------------- 监控上报 -----------------------------------------**/

    private fun logToMonitor(logType: String, tag: String, message: String) {
        // Besides the caller's level, tag and message, every payload carries the fixed module
        // value gsdk_login.
        JSONObject().apply {
            putOpt("logType", logType)
            putOpt("module", "gsdk_login")
            putOpt("tag", tag)
            putOpt("message", message)
        }.also {
            // The same JSON object goes first to the main internal service and then to
            // SdkMonitorManager, both under game_debug_monitor. The !! throws NullPointerException
            // if that service is not registered, and the second report is then skipped.
            ModuleManager.getService(IMainInternalService::class.java)!!.monitorCommonLog("game_debug_monitor", it)
            SdkMonitorManager.monitorCommonLog("game_debug_monitor", it)
        }
    }
}
