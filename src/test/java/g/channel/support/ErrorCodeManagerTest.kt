/*
 * Checks how ErrorCodeManager maps channel codes to G codes and how a ChannelErrorInfo round-trips
 * through its combined string, including the fallbacks for null, empty, truncated and partly
 * invalid input.
 */
package g.channel.support

import g.channel.support.ErrorCodeManager.CODE_SPLIT_FAIL
import g.channel.support.ErrorCodeManager.OriginErrorCodes
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorCodeManagerTest {

    @Test
    fun authLoginCodes() {
        assertEquals(-100127, ErrorCodeManager.getAuthLoginErrorGCode(-1011))
        assertEquals(-100182, ErrorCodeManager.getAuthLoginErrorGCode(13))
        // The same channel code maps differently per flow: 1902 gives -100113 here but -100099 for
        // switch login.
        assertEquals(-100113, ErrorCodeManager.getAuthLoginErrorGCode(1902))
        assertEquals(-100199, ErrorCodeManager.getAuthLoginErrorGCode(12))
    }

    @Test
    fun switchLoginCodes() {
        assertEquals(-100075, ErrorCodeManager.getSwitchLoginErrorGCode(5))
        assertEquals(-100099, ErrorCodeManager.getSwitchLoginErrorGCode(1902))
    }

    @Test
    fun combinedErrorSplitsBackIntoEachField() {
        val info = ChannelErrorInfo().apply {
            error = 3
            errorMsg = "network"
            // A detail code of 0 must survive the round trip rather than be read as missing.
            mDetailErrorCode = 0
            mDetailErrorMsg = "timeout"
        }

        val combined = ErrorCodeManager.combineOriginErrorCodes(info)

        assertEquals(OriginErrorCodes(3, "network", 0, "timeout"), ErrorCodeManager.splitOriginErrorCodes(combined))
    }

    @Test
    fun missingOrBadInputGivesTheDefaults() {
        val defaults = OriginErrorCodes(CODE_SPLIT_FAIL, "", CODE_SPLIT_FAIL, "")
        assertEquals("", ErrorCodeManager.combineOriginErrorCodes(null))
        assertEquals(defaults, ErrorCodeManager.splitOriginErrorCodes(""))
        assertEquals(defaults, ErrorCodeManager.splitOriginErrorCodes("{\"error\":"))
        // Fields fall back one by one: the readable errorMsg is kept, while the non-numeric
        // detailErrorCode and the absent keys take the defaults.
        assertEquals(
            OriginErrorCodes(CODE_SPLIT_FAIL, "denied", CODE_SPLIT_FAIL, ""),
            ErrorCodeManager.splitOriginErrorCodes("""{"errorMsg":"denied","detailErrorCode":"x"}"""),
        )
    }
}
