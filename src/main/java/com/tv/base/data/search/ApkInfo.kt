/*
 * Describes an installable app package: download URL, checksum, size, icon, name and version.
 */
package com.tv.base.data.search

data class ApkInfo(
    val apkUrl: String?,
    val fileMd5: String?,
    val fileSize: Long,
    val icon: String?,
    val name: String?,
    val packageName: String?,
    val versionCode: Int = -1,
    val versionName: String? = ""
)
