package app.tabs

import android.os.SystemClock
import app.network.cache.HomeContentRepository
import com.garlatia.appstore.model.AppTabResponse
import kotlinx.coroutines.delay

internal class MinDelayTabLoader {
    suspend fun load(): AppTabResponse {
        val tabStartAt = SystemClock.uptimeMillis()
        val response = HomeContentRepository.fetchHomeTab()
        val duration = SystemClock.uptimeMillis() - tabStartAt
        // A fast response is held back so the loading screen stays up for a while.
        if (duration < 1000L) {
            // The wait depends on the fetch time. 200 ms waits 1300 ms (1500 total) and 999 ms
            // waits 501 ms. At 1000 ms or more there is no wait.
            delay(1500 - duration)
        }
        return response
    }
}
