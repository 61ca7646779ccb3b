// Stand-in for the risk-control verification SDK's config: keeps what its builder was given.
package g.channel.support

import android.content.Context

class BdTuringConfig private constructor(
    val context: Context,
    val appId: String?,
    val appName: String?,
    val appVersion: String?,
    val language: String?,
    val channel: String?,
    val deviceId: String?,
    val installId: String?,
    val regionType: RegionType?,
) {
    private var challengeCode = 0

    fun getChallengeCode(): Int = challengeCode

    fun setChallengeCode(challengeCode: Int) {
        this.challengeCode = challengeCode
    }

    enum class RegionType { REGION_CHINA, REGION_SINGAPOER, REGION_USA_EAST }

    class Builder {
        private var appId: String? = null
        private var appName: String? = null
        private var appVersion: String? = null
        private var language: String? = null
        private var channel: String? = null
        private var deviceId: String? = null
        private var installId: String? = null
        private var regionType: RegionType? = null

        fun appId(appId: String?) = apply { this.appId = appId }
        fun appName(appName: String?) = apply { this.appName = appName }
        fun appVersion(appVersion: String?) = apply { this.appVersion = appVersion }
        fun language(language: String?) = apply { this.language = language }
        fun channel(channel: String?) = apply { this.channel = channel }
        fun deviceId(deviceId: String?) = apply { this.deviceId = deviceId }
        fun installId(installId: String?) = apply { this.installId = installId }
        fun regionType(regionType: RegionType?) = apply { this.regionType = regionType }

        fun build(context: Context) =
            BdTuringConfig(context, appId, appName, appVersion, language, channel, deviceId, installId, regionType)
    }
}
