/*
 * Drives SharkProcessingHelper under Robolectric against the BdTuring stub, whose dialog has Pass
 * and Cancel buttons. Each show registers a main service with the chosen server region. This lets
 * the test check how the helper maps that region, the shark code, and the app and device values
 * into the config it hands to BdTuring. It also checks how dialog results reach the SharkCallback.
 */
package g.channel.support

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.MainInternalService
import com.bytedance.ttgame.main.internal.SdkConfig
import com.ss.android.common.applog.TeaAgent
import g.channel.support.BdTuringConfig.RegionType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SharkProcessingHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val results = mutableListOf<String>()
    private val callback = object : SharkProcessingHelper.SharkCallback {
        override fun onSuccess() {
            results += "success"
        }

        // Records whether the callback handed back to onFail is this same callback object.
        override fun onFail(code: Int, json: JSONObject?, callback: SharkProcessingHelper.SharkCallback?) {
            results += "fail $code $json ${callback === this}"
        }
    }

    private fun show(
        serverRegion: Int = 0,
        sharkCode: Int = -30001,
        activity: Activity? = this.activity,
        callback: SharkProcessingHelper.SharkCallback? = this.callback,
    ): AlertDialog? {
        val config = SdkConfig("1128", "gsdk_channel", serverRegion)
        ModuleManager.registerService(IMainInternalService::class.java, MainInternalService(app, config))
        SharkProcessingHelper.showSharkProcessingDialog(activity, sharkCode, callback)
        // Gives the newest dialog shown in this test, or null if none has been shown yet.
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        // Button clicks reach their listener through a message on the main looper, so idling runs
        // the callback before any assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val config get() = BdTuring.getInstance().config

    @Test
    fun passReportsSuccess() {
        show()!!.press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf("success"), results)
    }

    @Test
    fun cancelReportsFailWithTheCallbackItself() {
        show()!!.press(AlertDialog.BUTTON_NEGATIVE)
        // Cancel forwards the stub's cancel code and null JSON, and passes this callback along.
        assertEquals(listOf("fail ${BdTuring.CODE_CANCEL} null true"), results)
    }

    @Test
    fun configCarriesTheHostsAppsAndDevicesValues() {
        app.applicationInfo.nonLocalizedLabel = "Game"
        // The version code 42 comes back in the config as the string "42".
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 42

        show()

        assertEquals(
            listOf("1128", "gsdk_channel", "Game", "42", Locale.getDefault().language, TeaAgent.getServerDeviceId(), TeaAgent.getInstallId()),
            with(config) { listOf(appId, channel, appName, appVersion, language, deviceId, installId) },
        )
    }

    @Test
    fun regionsAndChallengeCodesAreConverted() {
        // Server regions 10 and 30 both map to Singapore.
        val regions = listOf(0 to RegionType.REGION_CHINA, 10 to RegionType.REGION_SINGAPOER, 20 to RegionType.REGION_USA_EAST, 30 to RegionType.REGION_SINGAPOER)
        for ((serverRegion, regionType) in regions) {
            show(serverRegion = serverRegion)
            assertEquals(regionType, config.regionType)
        }
        // -30001 gives challenge 1105 and -30002 gives 1104, while an unlisted code such as 0
        // gives -1.
        for ((sharkCode, challengeCode) in listOf(-30001 to 1105, -30002 to 1104, 0 to -1)) {
            show(sharkCode = sharkCode)
            assertEquals(challengeCode, config.getChallengeCode())
        }
    }

    @Test
    fun missingActivityFailsAndMissingCallbackDoesNothing() {
        assertNull(show(activity = null))
        // A null activity shows no dialog and fails at once with -1.
        assertEquals(listOf("fail -1 null true"), results)
        assertNull(show(callback = null))
        // A null callback shows no dialog and records nothing, so only the first result remains.
        assertEquals(1, results.size)
    }
}
