/*
 * Holds a channel's raw error code, message, detail code and detail message.
 */
package g.channel.support

/**
 * 渠道返回的原错误信息
 */
class ChannelErrorInfo {
    var error: Int = 0
    var errorMsg: String? = null
    var mDetailErrorCode: Int = 0
    var mDetailErrorMsg: String? = null
}
