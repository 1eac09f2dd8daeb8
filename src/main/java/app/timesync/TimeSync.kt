package app.timesync

import android.os.SystemClock

/** Keeps the difference between the server's clock and the device's as "diff_time". */
object TimeSync {
    /** elapsedRealtime of the last successful sync. */
    var lastSyncMillis = 0L

    /** The server time of the last sync: a device clock before it is known to be wrong. */
    var minStampMillis = 0L

    suspend fun syncTime(): Boolean {
        lastSyncMillis = SystemClock.elapsedRealtime()
        return false
    }
}
