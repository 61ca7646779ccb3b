// Stand-in for the host SDK's service registry: the host registers its services at start-up.
package com.bytedance.ttgame.framework.module.spi

object ModuleManager {
    private val services = HashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    /** The service registered for [type], or null. */
    @JvmStatic
    fun <T> getService(type: Class<T>): T? = type.cast(services[type])
}
