package app.timesync

import android.os.SystemClock
import com.garlatia.appstore.receiver.TimeSyncReceiver
import kotlinx.coroutines.CoroutineScope

/** One time sync for TimeSyncReceiver: records the result, frees the gate and replays a waiting request. */
class TimeSyncJob(private val receiver: TimeSyncReceiver) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A thrown error counts as a failed sync, so the gate below is still freed.
        val ok = try {
            TimeSync.syncTime()
        } catch (e: Throwable) {
            false
        }
        synchronized(TimeSyncReceiver.syncLock) {
            if (ok) {
                TimeSyncReceiver.synced = true
                TimeSyncReceiver.lastSyncElapsed = SystemClock.elapsedRealtime()
            }
            // Cleared on failure too, or no later sync could start.
            TimeSyncReceiver.syncing = false
        }
        // Called outside the lock, so the retry can take it again.
        TimeSyncReceiver.tryRetry(receiver)
    }
}
