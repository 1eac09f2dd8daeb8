package ext

import android.content.Context
import android.content.Intent
import android.util.Log

/** Starts the activity that [block] sets on a new Intent; a failure is only logged. */
fun Context.startActivityByIntent(block: Intent.() -> Unit) {
    try {
        startActivity(Intent().apply(block))
    } catch (e: Throwable) {
        Log.w("ContextExt", "startActivityByIntent", e)
    }
}
