/*
 * Describes an installable app for an item; versionCode defaults to -1 and versionName to empty
 * when omitted.
 */
package com.tormevex.base.data.search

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
