/*
 * Initialises the Umeng common SDK for the given application, passing the market name from
 * ChannelProvider as the channel and no push secret; the scope is unused.
 */
package app.startup

import app.startup2.ChannelProvider
import com.garlatia.appstore.MainApplication
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope

class UmengInitAction(private val application: MainApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", ChannelProvider.getMarket(), 2, null)
    }
}
