package com.garlatia.appstore.model

import java.util.Locale

/** An app as the store lists it. */
class AppInfo {
    var name: String? = null
    var icon: String? = null
    var bgUrl: String? = null
    var displayScore: Float = 0f
    var shortIntroduction: String? = null
    var fileSize: Long = 0

    /** Install state shown on the card: 1 and 2 pick the card's state label, 0 shows none. */
    var appState: Int = 0

    fun apkSize(): String = String.format(Locale.US, "%.1fMB", fileSize / 1024f / 1024f)
}
