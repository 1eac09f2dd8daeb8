/*
 * Builds a plain-text crash report on the crash handler's executor thread and writes it to a new
 * file from the handler. The report is a header of device, build, stored identifier, channel and
 * app version fields, then one line with the time, thread, message and stack frames. Any exception
 * raised while building or writing is caught and logged, so the task never rethrows on the
 * executor.
 */
package app.crash

import android.os.Build
import android.util.Log
import app.logging.AppLogger
import app.startup2.ChannelProvider
import java.text.SimpleDateFormat
import java.util.Locale

class CrashReportTask(
    private val throwable: Throwable,
    private val threadName: String,
    private val handler: CrashHandler
) : Runnable {
    override fun run() {
        try {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(System.currentTimeMillis())

            val trace = throwable.stackTrace
            val stackBuilder = StringBuilder()
            stackBuilder.append("")
            // Every frame after the first is preceded by CRLF, so three frames give frame0, CRLF,
            // frame1, CRLF, frame2, with no trailing break.
            for (i in trace.indices) {
                if (i + 1 > 1) {
                    stackBuilder.append("\r\n")
                }
                stackBuilder.append(trace[i].toString())
            }
            stackBuilder.append("")
            val stack = stackBuilder.toString()

            val crashInfo = "$time-thread $threadName crash---->${throwable.message}: $stack"

            // 获取软件版本信息
            val pm = handler.context().packageManager
            // A missing package name becomes an empty string; a package that cannot be found makes
            // getPackageInfo throw, which the catch below handles.
            val pi = pm.getPackageInfo(handler.context().packageName ?: "", 0)
            val versionCode = pi.versionCode
            val versionName=handler.context().packageManager.getPackageInfo(handler.context().packageName ?: "", 0).versionName

            // 组装信息
            var buffer = StringBuffer()
            buffer.append(
                "***************************************************\r\n" +
                        "* 设备品牌：${Build.BRAND}\r\n" +
                        "* 设备型号：${Build.MODEL}\r\n" +
                        "* 设备主板编号：${Build.SERIAL ?: ""}\r\n" +
                        "* 设备厂商：${Build.MANUFACTURER}\r\n" +
                        "* Android版本：${Build.VERSION.SDK_INT}\r\n" +
                        "* Android系统：${Build.VERSION.RELEASE}\r\n" +
                        "* 设备ID：${AppLogger.prefs.getString("deviceInfo", "")}\r\n" +
                        "* 设备UUID： ${AppLogger.prefs.getString("uuid", "")}\r\n" +
                        "* 渠道： ${ChannelProvider.getMarket()}\r\n" +
                        "* App版本： ${versionCode}\r\n" +
                        "* App名称： ${versionName}\r\n" +
                        "* 日期： $time\r\n" +
                        "***************************************************\r\n" +
                        crashInfo
            )
            handler.writeToFile(handler.createLogFile(), buffer.toString())
        } catch (e: Exception) {
            Log.e("MarsXLog", "uncaughtException", e)
        }
    }
}
