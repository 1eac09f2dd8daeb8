/*
 * Runs one of two delayed background jobs, chosen by kind. Kind 2 polls every 5 seconds until 5
 * minutes have passed since MainApplication.startTime. On each pass it calls TimeSync.syncTime
 * when the device is connected and either the saved stamp is not in the past or the wall clock has
 * drifted from the monotonic clock. Any other kind waits 10 minutes, then clears Glide's disk
 * cache and trims each CacheManager cache in turn.
 */
package app.startup2

import android.os.SystemClock
import app.cache.CacheManager
import com.bumptech.glide.Glide
import com.efs.sdk.base.core.util.NetworkUtil
import com.garlatia.appstore.MainApplication
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.timesync.TimeSync

class StartupInitializer(
    private val kind: Int
) {
    suspend fun run() {
        when(kind){
            2->{
                while (true) {
                	// The limit is checked before the delay and again after each pass, so the loop
                	// ends at 300000 ms of elapsedRealtime past startTime, whether the limit is
                	// reached on entry or after a sync.
                	if(SystemClock.elapsedRealtime()-MainApplication.startTime>=5*60*1000){
                		break
                	}
                    delay(5*1000)
                    val savedStampMs = ChannelProvider.prefs.preferences.getLong("set_diff_stamp_mils", 0L)
                    val currentMs = System.currentTimeMillis()
                    val currentElapsedMs =  SystemClock.elapsedRealtime()
                    // wallSinceStampMs is wall-clock ms since the saved stamp, and elapsedSinceSyncMs
                    // is monotonic ms since the last sync. If the two differ by more than 8000 ms (e.g. 60000
                    // vs 50000), the wall clock has moved.
                    val wallSinceStampMs = currentMs - savedStampMs
                    val elapsedSinceSyncMs =  currentElapsedMs - TimeSync.lastSyncMillis

                    when {
                        // A saved stamp at or after the current wall time forces a sync when
                        // online. With the default stamp of 0 the difference is positive, so this
                        // branch is skipped.
                        wallSinceStampMs <= 0 && NetworkUtil.isConnected(MainApplication.getInstance()) -> {
                            withContext(Dispatchers.IO) {
                                try {
                                    TimeSync.syncTime()
                                } catch (e: Throwable) {
                                    false
                                }
                            }
                        }

                        else -> {
                            val diffChange = abs(wallSinceStampMs - elapsedSinceSyncMs)
                            if (diffChange > 8 * 1000 && NetworkUtil.isConnected(MainApplication.getInstance())) {
                                withContext(Dispatchers.IO) {
                                    try {
                                        TimeSync.syncTime()
                                    } catch (e: Throwable) {
                                        false
                                    }
                                }
                            }
                        }
                    }
                    if(SystemClock.elapsedRealtime()-MainApplication.startTime>=5*60*1000){
                    	break
                    }
                }
            }
            else->{
                delay(10*60*1000)
                // Glide requires clearDiskCache to run off the main thread, so for this branch run
                // must be called from a background dispatcher.
                Glide.get(MainApplication.getInstance()).clearDiskCache()
                CacheManager.trimCache(CacheManager.romCache)
                CacheManager.trimCache(CacheManager.apkCache)
                CacheManager.trimCache(CacheManager.updateCache)
                CacheManager.trimCache(CacheManager.videoCache)
                CacheManager.trimCache(CacheManager.audioCache)
                CacheManager.trimCache(CacheManager.networkCache)
                CacheManager.trimCache(CacheManager.skinCache)
            }
        }
    }
}
