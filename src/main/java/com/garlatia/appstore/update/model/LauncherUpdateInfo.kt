/*
 * Holds one offered app update (download checksum, size, URL, version and a type code), and
 * decides whether it is newer than the installed version of the running app's own package.
 */
package com.garlatia.appstore.update.model

import android.content.Context
import app.bootstrap.AppBootstrap

data class LauncherUpdateInfo(
    val fileMd5: String,
    val fileSize: Long,
    val fileUrl: String,
    val packageName: String,
    val type: Int,
    val versionCode: Int,
    val versionMessage: String,
    val versionName: String
) {
    fun downApkMd5(): String {
        return fileMd5
    }

    fun downApkSize(): Long {
        return fileSize
    }

    fun downApkUrl(): String {
        return fileUrl
    }

    /**
     * Compares with the running app's package, not the packageName field, and needs a strictly
     * greater code; offered 12 against installed 12 gives false.
     */
    fun haveUpdate(): Boolean {
        val context: Context = AppBootstrap.getContext()
        val ownPackageName: String = AppBootstrap.getContext().packageName
        // Stays -1 when the installed version cannot be read, so any offered version counts as newer
        var localLauncherVersionCode = -1
        try {
            localLauncherVersionCode = context.packageManager.getPackageInfo(ownPackageName, 0).versionCode
        } catch (e: Throwable) {
        }
        return versionCode > localLauncherVersionCode
    }

    /**
     * Codes to match against type; this class never reads them itself.
     */
    companion object {
        const val UPDATE_TYPE_FORCE: Int = 2
        const val UPDATE_TYPE_MANUAL: Int = 3
        const val UPDATE_TYPE_SILENT: Int = 4
        const val UPDATE_TYPE_RECOMMEND: Int = 1
    }
}
