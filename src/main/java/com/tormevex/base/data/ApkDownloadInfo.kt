/*
 * Describes one APK download: where it jumps, the APK's details and whether to open it. Its
 * accessors read through the nullable ApkInfo, and its identity is based on the package name
 * alone.
 */
package com.tormevex.base.data

import com.tormevex.base.data.search.ApkInfo
import java.io.Serializable

data class ApkDownloadInfo(
    val jumpData: String,
    val apkInfo: ApkInfo?,
    val open: Boolean = true,
) : Serializable {

    companion object {
        /**
         * A fixed version keeps already serialized instances readable after the class changes.
         */
        private const val serialVersionUID = 1L
    }

    fun pkgName(): String {
        // Returns an empty string when apkInfo is null, so all such infos are equal to one
        // another.
        return apkInfo?.packageName ?: ""
    }

    fun appMd5(): String? {
        return apkInfo?.fileMd5
    }

    fun appName(): String? {
        return apkInfo?.name
    }

    fun appIcon(): String? {
        return apkInfo?.icon
    }

    fun appPath(): String? {
        return apkInfo?.apkUrl
    }

    // Two download infos are the same when they point at the same package
    override fun equals(other: Any?): Boolean {
        if (other !is ApkDownloadInfo) {
            return false
        }
        // Replaces the data-class equality, so jumpData, open and the other ApkInfo fields are
        // ignored.
        return other.pkgName() == pkgName()
    }

    /**
     * Hashes the same key as equals, so hash-based sets treat entries with the same package as
     * duplicates.
     */
    override fun hashCode(): Int {
        return pkgName().hashCode()
    }
}
