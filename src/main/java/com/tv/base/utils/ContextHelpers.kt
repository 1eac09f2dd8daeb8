package com.tv.base.utils

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.logging.AppLogger

/** Toasts, app launches and reports that start from a context. */
object ContextHelpers {
    /** Shows text in a toast for duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    @JvmStatic
    fun showToast(context: Context, text: CharSequence?, duration: Int) {
        // Needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, duration).show()
    }

    /** Opens the app [packageName] at its TV launcher entry, else its phone one; nothing if it has none. */
    @JvmStatic
    fun launchApp(context: Context, packageName: String) {
        val pm = context.packageManager
        // The TV entry is tried first. A package with neither entry returns without starting
        // anything.
        val intent = pm.getLeanbackLaunchIntentForPackage(packageName) ?: pm.getLaunchIntentForPackage(packageName) ?: return
        // NEW_TASK is required when the context is not an activity, such as the application
        // context.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Logs the domain chosen by the domain manager; an empty domain means none validated. */
    @JvmStatic
    fun logDomain(context: Context, domain: String, valid: Boolean) {
        AppLogger.logInfo("DomainManCommon", "domain=$domain valid=$valid")
    }
}
