package com.bumptech.glide

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.logging.AppLogger

/** UI and reporting helpers of the app. */
object e {
    /** Shows text in a toast for duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    @JvmStatic
    fun k0(context: Context, text: CharSequence?, duration: Int) {
        Toast.makeText(context, text, duration).show()
    }

    /** Opens the app [packageName] at its TV launcher entry, else its phone one; nothing if it has none. */
    @JvmStatic
    fun g0(context: Context, packageName: String) {
        val pm = context.packageManager
        val intent = pm.getLeanbackLaunchIntentForPackage(packageName) ?: pm.getLaunchIntentForPackage(packageName) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Logs the domain chosen by the domain manager; an empty domain means none validated. */
    @JvmStatic
    fun m0(context: Context, domain: String, valid: Boolean) {
        AppLogger.logInfo("DomainManCommon", "domain=$domain valid=$valid")
    }
}
