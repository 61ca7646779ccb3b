package g.base

import android.content.Context

/**
 * 读取当前应用的信息
 */
object AppInfoUtils {

    /** 应用名称 */
    @JvmStatic
    fun getAppName(context: Context): String =
        context.packageManager.getApplicationLabel(context.applicationInfo).toString()

    /** 已安装包的版本号 */
    @JvmStatic
    fun getVersionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
}
