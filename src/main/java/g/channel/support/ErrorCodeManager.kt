/*
 * Turns channel error codes into negative G-series codes, and packs channel error details into a
 * JSON string and back. Each translator is a fixed lookup with its own catch-all default, and each
 * logs its conversion through Timber. combineOriginErrorCodes and splitOriginErrorCodes are a
 * round trip over four keys. The split side fills an OriginErrorCodes whose defaults,
 * CODE_SPLIT_FAIL and empty strings, stand for any field that is absent or cannot be read.
 */
package g.channel.support

import org.json.JSONObject
import timber.log.Timber

/**
 * @description 渠道错误码的转换管理
 */
object ErrorCodeManager {
    //渠道原错误码解析失败时的默认错误码
    const val CODE_SPLIT_FAIL = Int.MIN_VALUE

    private const val TAG = "ErrorCodeManager"


    /**
     * 将渠道认证登录的错误码转换成 G_ 系列码
     *
     * @param thirdErrorCode 根据具体渠道登录错误码转换成 G_ 系列码
     * */
    @JvmStatic
    fun getAuthLoginErrorGCode(thirdErrorCode: Int): Int {
        // Several channel codes collapse to one G code: -1001 and -1004 both give -100103, and
        // -1005 plus -12 to -15 give -100198. Codes 1 to 11 map in order from -100171, and 13
        // gives -100182. Code 12 has no entry, so it falls to -100199, as does any other code not
        // listed, such as 0.
        val code = when (thirdErrorCode) {
            -1011 -> -100127
            -1005 -> -100198
            -1004 -> -100103
            -1001 -> -100103
            -15 -> -100198
            -14 -> -100198
            -13 -> -100198
            -12 -> -100198
            1 -> -100171
            2 -> -100172
            3 -> -100173
            4 -> -100174
            5 -> -100175
            6 -> -100176
            7 -> -100177
            8 -> -100178
            9 -> -100179
            10 -> -100180
            11 -> -100181
            13 -> -100182
            14 -> -100183
            15 -> -100184
            16 -> -100185
            17 -> -100186
            999 -> -100187
            1902 -> -100113

            else -> -100199
        }
        Timber.tag(TAG).d("getAuthLoginErrorGCode -> convert $thirdErrorCode to $code")
        return code
    }

    /**
     * 将渠道切换账号的错误码转换成 G_ 系列码
     *
     * @param thirdErrorCode 根据具体渠道登录错误码转换成 G_ 系列码
     * */
    @JvmStatic
    fun getSwitchLoginErrorGCode(thirdErrorCode: Int): Int {
        // Follows the login table one hundred higher: 1 gives -100071 and 999 gives -100087.
        // Unlike login, -1011, -1004, -1001 and 1902 have no entry here and give the default
        // -100099.
        val code = when (thirdErrorCode) {
            -1005 -> -100098
            -15 -> -100098
            -14 -> -100098
            -13 -> -100098
            -12 -> -100098
            1 -> -100071
            2 -> -100072
            3 -> -100073
            4 -> -100074
            5 -> -100075
            6 -> -100076
            7 -> -100077
            8 -> -100078
            9 -> -100079
            10 -> -100080
            11 -> -100081
            13 -> -100082
            14 -> -100083
            15 -> -100084
            16 -> -100085
            17 -> -100086
            999 -> -100087

            else -> -100099
        }
        Timber.tag(TAG).d("getSwitchLoginErrorGCode -> convert $thirdErrorCode to $code")
        return code
    }



    /*-----------------------------------------------------------------------------------------*/
    /*--------------------------------- 原错误码的拼接与拆分 ---------------------------------*/
    /*-----------------------------------------------------------------------------------------*/

    /**
     * 将原错误码拼接成 JSON 字符串
     *
     * @param errorCodes 含原错误码的对象
     *
     * @return 拼接后的字符串，失败或为空时返回空字符串
     * */
    @JvmStatic
    fun combineOriginErrorCodes(errorCodes: ChannelErrorInfo?): String {
        // A null input gives the same empty string as a failed JSON build, so callers cannot tell
        // the two cases apart.
        if (errorCodes == null) return ""
        return try {
            JSONObject().apply {
                // If a message field is null, org.json's put drops that key, and
                // splitOriginErrorCodes then reads it back as an empty string.
                put("error", errorCodes.error)
                put("errorMsg", errorCodes.errorMsg)
                put("detailErrorCode", errorCodes.mDetailErrorCode)
                put("detailErrorMsg", errorCodes.mDetailErrorMsg)
            }.toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 将拼接后的原错误码字符串拆分回原错误码
     *
     * @param errorCodeStr 由 [combineOriginErrorCodes] 拼接出的字符串
     *
     * @return 渠道原错误码的封装 [OriginErrorCodes]
     * */
    @JvmStatic
    fun splitOriginErrorCodes(errorCodeStr: String?): OriginErrorCodes {
        val originErrorCodes = OriginErrorCodes()
        // 返回空是，error 和 errorMsg 返回默认值
        if (errorCodeStr.isNullOrEmpty()) return originErrorCodes

        return try {
            val jsonObject = JSONObject(errorCodeStr)
            // optInt also accepts a numeric string, so "-5" gives -5. A missing or non-numeric
            // value gives CODE_SPLIT_FAIL.
            originErrorCodes.error = jsonObject.optInt("error", CODE_SPLIT_FAIL)
            originErrorCodes.errorMsg = jsonObject.optString("errorMsg", "")
            originErrorCodes.detailErrorCode = jsonObject.optInt("detailErrorCode", CODE_SPLIT_FAIL)
            originErrorCodes.detailErrorMsg = jsonObject.optString("detailErrorMsg", "")
            originErrorCodes
        } catch (e: Exception) {
            // Malformed text such as "abc" makes the JSONObject constructor throw before any field
            // is set, so only defaults come back.
            originErrorCodes
        }
    }

    /** 原错误码的封装结构 */
    data class OriginErrorCodes(
        var error: Int = CODE_SPLIT_FAIL,
        var errorMsg: String = "",
        var detailErrorCode: Int = CODE_SPLIT_FAIL,
        var detailErrorMsg: String = "",
    )

}
