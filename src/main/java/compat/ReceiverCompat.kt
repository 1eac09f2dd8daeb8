package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.RequiresApi

object ReceiverCompat {
    /** From API 33 a receiver registered at run time must say whether other apps may send to it. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver. Below API 33,
        // callers must use the older overload.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }
}
