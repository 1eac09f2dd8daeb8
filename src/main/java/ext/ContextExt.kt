package ext

import android.content.Context
import android.content.Intent

/** Starts the activity that [block] names on a new Intent. */
inline fun Context.startActivityByIntent(block: Intent.() -> Unit) {
    // block must name a target; an empty intent throws ActivityNotFoundException.
    startActivity(Intent().apply(block))
}
