/*
 * Wraps an optional ApkInfo with jump data and an open flag, and reads its fields through the
 * IApkDownloadInfo accessors. Each accessor returns null when apkInfo is null, except pkgName,
 * which returns "".
 */
package com.tv.base.data

import com.tv.base.data.search.ApkInfo
import java.io.Serializable

data class ApkDownloadInfo(
    val jumpData: String,
    val apkInfo: ApkInfo?,
    val open: Boolean = true
) : IApkDownloadInfo,
    Serializable {

    companion object {
        /**
         * Fixed so that serialized instances still deserialize; changing it makes them unreadable.
         */
        private const val serialVersionUID = 0x01L
    }

    override fun appMd5(): String? {
        return apkInfo?.fileMd5
    }

    override fun pkgName(): String {
        return apkInfo?.packageName ?: ""
    }

    override fun appPath(): String? {
        return apkInfo?.apkUrl
    }

    override fun appName(): String? {
        return apkInfo?.name
    }

    override fun appIcon(): String? {
        return apkInfo?.icon
    }

    /**
     * Identity is the package name only, so two instances with null apkInfo both yield "" and
     * compare equal, whatever jumpData or open hold.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ApkDownloadInfo) {
            return other.pkgName() == this.pkgName()
        }
        return false
    }

    /**
     * Every instance shares one hash code, which stays consistent with the package-name equals;
     * hash collections then fall back on equals.
     */
    override fun hashCode(): Int {
        return ApkDownloadInfo::class.java.hashCode()
    }
}
