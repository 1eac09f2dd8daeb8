package app.timesync

import android.os.SystemClock
import app.network.cache.RemoteDataFetchLambda
import app.startup2.ChannelProvider
import com.tv.base.data.BaseResponse

/** Keeps the difference between the server's clock and the device's as "diff_time". */
object TimeSync {
    /** elapsedRealtime of the last successful sync. */
    var lastSyncMillis = 0L

    /** The server time of the last sync: a device clock before it is known to be wrong. */
    var minStampMillis = 0L

    /**
     * Asks the server's time and stores server minus device as "diff_time", with the device time
     * of the sync as "set_diff_stamp_mils"; false when the server gives no time.
     */
    suspend fun syncTime(): Boolean {
        // Any error, a network failure among them, counts as no time.
        val response = try {
            RemoteDataFetchLambda<BaseResponse<Long>>(2)()
        } catch (e: Throwable) {
            null
        }
        // An unsuccessful response or null data leaves the stored diff as it was.
        val serverMillis = response?.takeIf { it.isSuccess() }?.data ?: return false
        // Server 1000500 and device 1000000 give a diff_time of 500, to be added to device time.
        val deviceMillis = System.currentTimeMillis()
        ChannelProvider.prefs.preferences.edit()
            .putLong("diff_time", serverMillis - deviceMillis)
            .putLong("set_diff_stamp_mils", deviceMillis)
            .apply()
        // elapsedRealtime does not jump when the wall clock is changed, so the age of the sync
        // stays measurable.
        lastSyncMillis = SystemClock.elapsedRealtime()
        minStampMillis = serverMillis
        return true
    }
}
