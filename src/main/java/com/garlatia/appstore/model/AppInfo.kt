package com.garlatia.appstore.model

import android.text.format.Formatter
import androidx.databinding.BaseObservable
import app.bootstrap.AppBootstrap

/**
 * An app card of a tab page or of the search grid. [appState] is the install state on this
 * device, read when first shown and again by [recheckAppState].
 */
data class AppInfo(
    val id: Long = 0L,
    val name: String? = null,
    val icon: String? = null,
    val bgUrl: String? = null,
    val displayScore: Float = 0f,
    val shortIntroduction: String? = null,
    val packageName: String? = null,
    val versionCode: Int = 0,
    val versionName: String? = null,
    val size: Long = 0L
) : BaseObservable() {

    /**
     * Transient, so the cached install state is not serialized with the card. Null means it has
     * not been read yet.
     */
    @Transient
    private var state: Int? = null

    /** STATE_NONE, STATE_INSTALLED or STATE_UPDATE (an older version is installed). */
    val appState: Int
        get() = state ?: recheckAppState()

    /** How an app-state change names this app: its package. */
    val identify: String?
        get() = packageName

    /** What the last app-state change that reached this item was about; set by its sender. */
    @Transient
    var appSubscribeState: Int = 0

    /**
     * A null packageName never matches, not even a null argument.
     */
    fun matchIdentify(other: String?): Boolean = other != null && other == identify

    /** Reads the install state again and redraws the bound views when it changed. */
    fun recheckAppState(): Int {
        val newState = try {
            // Any failure, including a package that is not installed or a null packageName, counts
            // as STATE_NONE.
            val installed = AppBootstrap.getContext().packageManager.getPackageInfo(packageName ?: "", 0)
            // For example, installed 5 and offered 7 gives STATE_UPDATE; installed 7 or higher
            // gives STATE_INSTALLED.
            if (installed.versionCode < versionCode) STATE_UPDATE else STATE_INSTALLED
        } catch (e: Throwable) {
            STATE_NONE
        }
        // The first check only records the state. Only later changes redraw the bound views.
        val changed = state != null && state != newState
        state = newState
        if (changed) {
            notifyChange()
        }
        return newState
    }

    fun apkSize(): String = Formatter.formatFileSize(AppBootstrap.getContext(), size)

    companion object {
        const val STATE_NONE = 0
        const val STATE_INSTALLED = 1
        const val STATE_UPDATE = 2
    }
}
