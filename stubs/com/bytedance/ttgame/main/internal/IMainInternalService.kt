// Stand-in for the host SDK's main service, with one plain implementation that records what it is sent.
package com.bytedance.ttgame.main.internal

import android.content.Context
import org.json.JSONObject

interface IMainInternalService {
    val sdkConfig: SdkConfig
    val appContext: Context
    fun monitorCommonLog(event: String, data: JSONObject)
}

class SdkConfig(val appId: String, val channel: String, val serverRegion: Int)

class MainInternalService(override val appContext: Context, override val sdkConfig: SdkConfig) : IMainInternalService {
    val events = mutableListOf<Pair<String, JSONObject>>()

    override fun monitorCommonLog(event: String, data: JSONObject) {
        events += event to data
    }
}
