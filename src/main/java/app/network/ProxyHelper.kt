package app.network

import com.tv.base.ui.BaseApplication
import java.net.Proxy

/**
 * isBlockProxy is read on every call, not cached here.
 */
object ProxyHelper {
    /** With proxies blocked, connections go direct; otherwise null leaves the system's choice. */
    @JvmStatic
    fun getProxy(): Proxy? = if (BaseApplication.isBlockProxy) Proxy.NO_PROXY else null
}
