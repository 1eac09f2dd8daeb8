package com.bumptech.glide

import android.content.Context
import app.logging.AppLogger

/** UI and reporting helpers of the app. */
object e {
    /** Logs the domain chosen by the domain manager; an empty domain means none validated. */
    @JvmStatic
    fun m0(context: Context, domain: String, valid: Boolean) {
        AppLogger.logInfo("DomainManCommon", "domain=$domain valid=$valid")
    }
}
