/*
 * Shows a verification dialog for a risk-control challenge and reports the result through
 * SharkCallback. showSharkProcessingDialog builds a BdTuringConfig from several inputs: the main
 * internal service's SDK config and app context, the device and install ids, and the default
 * locale language. It initialises the BdTuring singleton with that config, sets the challenge code
 * translated from the server code, and then shows the dialog. The dialog's success and failure
 * results are forwarded to the caller's callback, and each failure also passes that same callback
 * instance along.
 */
package g.channel.support

import android.app.Activity
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.ss.android.common.applog.TeaAgent
import g.base.AppInfoUtils
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

/**
 * 风控验证弹窗的处理
 */
object SharkProcessingHelper {

    private const val TAG = "SharkProcessingHelper"

    interface SharkCallback {
        fun onSuccess()
        /**
         * Receives the verifier's code and JSON, or -1 with null JSON when there is no activity,
         * plus the callback itself.
         */
        fun onFail(code: Int, json: JSONObject?, callback: SharkCallback?)
    }

    /** 显示风控验证弹窗 */
    @JvmStatic
    fun showSharkProcessingDialog(activity: Activity?, sharkCode: Int, callback: SharkCallback?) {
        Timber.tag(TAG).d("showSharkProcessingDialog -> activity: $activity, serverSharkCode: $sharkCode, callback: $callback")
        // 如果外面没监听，不做处理
        if (callback == null) return
        // 验证弹框需要 activity 来显示，没 activity 返回错误
        if (activity == null) {
            callback.onFail(-1, null, callback)
            return
        }

        // 初始化 bdTuring
        val mainService = ModuleManager.getService(IMainInternalService::class.java)!!
        // The config is rebuilt and BdTuring re-initialised on every call, before the challenge
        // code is set. The !! throws if the main internal service is not registered.
        BdTuringConfig.Builder()
            .appId(mainService.sdkConfig.appId)
            .appName(AppInfoUtils.getAppName(mainService.appContext))
            .appVersion(AppInfoUtils.getVersionCode(mainService.appContext).toString())
            .language(Locale.getDefault().language)
            .channel(mainService.sdkConfig.channel)
            .deviceId(TeaAgent.getServerDeviceId())
            .installId(TeaAgent.getInstallId())
            .regionType(toRegionType(mainService.sdkConfig.serverRegion).also {
                Timber.tag(TAG).d("showSharkProcessingDialog -> regionType: $it")
            })
            .build(mainService.appContext)
            .run {
                BdTuring.getInstance()
                    .init(this)
                    .run {
                        // The code is set on the initialised instance's config before the dialog
                        // opens. Server codes other than -30001 and -30002 become -1.
                        config.setChallengeCode(sharkCode.toChallengeCode().also {
                            Timber.tag(TAG).d("showSharkProcessingDialog -> challengeCode: $it")
                        })
                        // 显示弹窗
                        showVerifyDialog(activity, 2, object : VerifyCallback {
                            override fun onSuccess(code: Int, json: JSONObject?) {
                                Timber.tag(TAG).d("showSharkProcessingDialog -> showVerifyDialog -> onSuccess -> code: $code, json: ${json?.toString()}")
                                callback.onSuccess()
                            }

                            override fun onFail(code: Int, json: JSONObject?) {
                                Timber.tag(TAG).d("showSharkProcessingDialog -> showVerifyDialog -> onFail -> code: $code, json: ${json?.toString()}")
                                callback.onFail(code, json, callback)
                            }
                        })
                    }
            }
    }

    /** 风控 api 返回的 challengeCode 转换成 bdTuring 所需 */
    private fun Int.toChallengeCode(): Int {
        return when (this) {
            -30001 -> 1105
            -30002 -> 1104
            else -> -1
        }
    }

    /** 服务器区域转换成 bdTuring 所需的 regionType */
    private fun toRegionType(serverRegion: Int) = when (serverRegion) {
        // Only 0 and 20 pick their own region. 10 and every other value, for example 30, give
        // REGION_SINGAPOER.
        0 -> BdTuringConfig.RegionType.REGION_CHINA // 中国大陆
        10 -> BdTuringConfig.RegionType.REGION_SINGAPOER
        20 -> BdTuringConfig.RegionType.REGION_USA_EAST // 美国
        else -> BdTuringConfig.RegionType.REGION_SINGAPOER
    }
}
