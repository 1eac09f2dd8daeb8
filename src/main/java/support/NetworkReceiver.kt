package support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.tv.base.widget.StateView
import java.lang.ref.WeakReference

/**
 * Refreshes a StateView that shows the network error once the network is connected again.
 */
class NetworkReceiver(view: StateView) : BroadcastReceiver() {
    /** Weak, so the registered receiver does not keep the view alive. */
    private val viewRef = WeakReference(view)

    override fun onReceive(context: Context, intent: Intent) {
        // Once the view has been collected, the broadcast is ignored.
        val view = viewRef.get() ?: return
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // activeNetworkInfo may be null when offline. Only a connected network triggers a refresh,
        // so disconnect broadcasts do nothing.
        if (connectivityManager?.activeNetworkInfo?.isConnected == true) {
            view.refresh(false)
        }
    }
}
