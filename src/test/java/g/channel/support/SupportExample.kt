/*
 * Runs each helper once and prints the results instead of asserting. It prints a debug log
 * reported to both monitors, channel codes mapped to G codes, a ChannelErrorInfo combined and
 * split back, and the outcome of a passed shark dialog.
 */
package g.channel.support

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.MainInternalService
import com.bytedance.ttgame.main.internal.SdkConfig
import com.bytedance.ttgame.sdk.module.core.internal.monitor.SdkMonitorManager
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/** The README's example: the host's part under Robolectric, then each job once. `mvn -q test -Dtest=SupportExample` */
@RunWith(RobolectricTestRunner::class)
class SupportExample {

    @Test
    fun run() {
        // Server region 10 becomes the Singapore region in the shark config.
        val mainService = MainInternalService(RuntimeEnvironment.getApplication(), SdkConfig("1128", "gsdk_channel", 10))
        ModuleManager.registerService(IMainInternalService::class.java, mainService)
        Timber.plant(Timber.DebugTree())
        // Sends Robolectric's log output, including what DebugTree writes, to standard output.
        ShadowLog.stream = System.out

        DebugLogger.i("Example", "logged in as %s", "player1")
        println("main service monitor: ${mainService.events}")
        println("sdk monitor: ${SdkMonitorManager.events}")

        // As ErrorCodeManagerTest shows, 13 gives auth -100182, and 1902 gives auth -100113 and
        // switch -100099.
        for (code in listOf(5, 13, 1902, 42)) {
            val auth = ErrorCodeManager.getAuthLoginErrorGCode(code)
            println("channel code $code -> auth login $auth, switch account ${ErrorCodeManager.getSwitchLoginErrorGCode(code)}")
        }

        val combined = ErrorCodeManager.combineOriginErrorCodes(ChannelErrorInfo().apply {
            error = 3
            errorMsg = "network"
            // The combined string should split back to these same four values.
            mDetailErrorCode = 1001
            mDetailErrorMsg = "timeout"
        })
        println("combined: $combined")
        println("split: ${ErrorCodeManager.splitOriginErrorCodes(combined)}")

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Shark code -30001 becomes challenge code 1105 in the config handed to BdTuring.
        SharkProcessingHelper.showSharkProcessingDialog(activity, -30001, object : SharkProcessingHelper.SharkCallback {
            override fun onSuccess() = println("shark: verified")

            override fun onFail(code: Int, json: JSONObject?, callback: SharkProcessingHelper.SharkCallback?) =
                println("shark: failed with $code")
        })
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper delivers the click, so "shark: verified" is printed.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
