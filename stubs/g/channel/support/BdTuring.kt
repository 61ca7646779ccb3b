// Stand-in for the risk-control verification SDK: its dialog is a plain AlertDialog with a pass and
// a cancel button.
package g.channel.support

import android.app.Activity
import android.app.AlertDialog

class BdTuring private constructor() {
    lateinit var config: BdTuringConfig
        private set

    fun init(config: BdTuringConfig): BdTuring = apply { this.config = config }

    fun showVerifyDialog(activity: Activity, type: Int, callback: VerifyCallback) {
        AlertDialog.Builder(activity)
            .setTitle("Verify ($type)")
            .setPositiveButton("Pass") { _, _ -> callback.onSuccess(0, null) }
            .setNegativeButton("Cancel") { _, _ -> callback.onFail(CODE_CANCEL, null) }
            .show()
    }

    companion object {
        const val CODE_CANCEL = 1
        private val instance = BdTuring()

        @JvmStatic
        fun getInstance(): BdTuring = instance
    }
}
