package app.compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/** Registers for a system broadcast where Android 13 asks to say whether the receiver is exported. */
fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter) {
    registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
}
