/*
 * Checks that DebugLogger formats its message before doing anything else, then writes it to Timber
 * and reports one event to both the registered main service and SdkMonitorManager. Each test
 * registers a recording main service and plants a Timber tree that records the priority, tag and
 * message of every log call.
 */
package g.channel.support

import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.MainInternalService
import com.bytedance.ttgame.main.internal.SdkConfig
import com.bytedance.ttgame.sdk.module.core.internal.monitor.SdkMonitorManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber
import java.util.MissingFormatArgumentException

@RunWith(RobolectricTestRunner::class)
class DebugLoggerTest {
    private val logged = mutableListOf<String>()
    private val mainService = MainInternalService(RuntimeEnvironment.getApplication(), SdkConfig("1128", "gsdk", 0))

    @Before
    fun setUp() {
        ModuleManager.registerService(IMainInternalService::class.java, mainService)
        // SdkMonitorManager's event list lives for the whole process, so it is cleared here; the
        // main service is built fresh with each test instance and starts empty.
        SdkMonitorManager.events.clear()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += "$priority $tag $message"
            }
        })
    }

    /**
     * Uprooting keeps trees from earlier tests from recording each message a second time.
     */
    @After
    fun tearDown() = Timber.uprootAll()

    @Test
    fun formatCallLogsAndReportsTheSameDataToBothMonitors() {
        DebugLogger.w("Login", "code %d", 7)

        // 5 is Android's Log.WARN priority, which DebugLogger.w uses.
        assertEquals(listOf("5 Login code 7"), logged)
        val (event, data) = mainService.events.single()
        assertEquals("game_debug_monitor", event)
        assertEquals("""{"logType":"WARN","module":"gsdk_login","tag":"Login","message":"code 7"}""", data.toString())
        assertEquals(event, SdkMonitorManager.events.single().first)
        // Both monitors must get the very same JSONObject, not two equal copies.
        assertSame(data, SdkMonitorManager.events.single().second)
    }

    @Test
    fun patternNotMatchingItsArgsThrowsBeforeAnyReport() {
        assertThrows(MissingFormatArgumentException::class.java) { DebugLogger.e("Login", "code %d %s", 7) }
        // A missing format argument fails before any logging, so nothing is recorded anywhere.
        assertTrue(logged.isEmpty() && mainService.events.isEmpty() && SdkMonitorManager.events.isEmpty())
    }
}
