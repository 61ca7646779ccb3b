// Stand-in for the host SDK's monitor: records each event and its data.
package com.bytedance.ttgame.sdk.module.core.internal.monitor

import org.json.JSONObject

object SdkMonitorManager {
    val events = mutableListOf<Pair<String, JSONObject>>()

    @JvmStatic
    fun monitorCommonLog(event: String, data: JSONObject) {
        events += event to data
    }
}
