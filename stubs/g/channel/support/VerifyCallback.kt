// Stand-in for the risk-control verification SDK's result callback.
package g.channel.support

import org.json.JSONObject

interface VerifyCallback {
    fun onSuccess(code: Int, json: JSONObject?)
    fun onFail(code: Int, json: JSONObject?)
}
