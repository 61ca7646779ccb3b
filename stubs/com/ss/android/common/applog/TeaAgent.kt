// Stand-in for the host's analytics agent: ids assigned once per process.
package com.ss.android.common.applog

import java.util.UUID

object TeaAgent {
    private val serverDeviceId = UUID.randomUUID().toString()
    private val installId = UUID.randomUUID().toString()

    @JvmStatic
    fun getServerDeviceId(): String = serverDeviceId

    @JvmStatic
    fun getInstallId(): String = installId
}
