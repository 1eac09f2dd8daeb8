package app.startup

import channel.ChannelProvider
import com.garlatia.appstore.MainApplication
import com.umeng.commonsdk.UMConfigure
import h2.w_2

class UmengInitAction(private val application: MainApplication) : suspend (w_2) -> Unit {
    override suspend fun invoke(scope: w_2) {
        // Channel is read at init time so analytics are attributed to the build's distribution
        // channel; device type 2 is passed.
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", ChannelProvider.channel(), 2, null)
    }
}
