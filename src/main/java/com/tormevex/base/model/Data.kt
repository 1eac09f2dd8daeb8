/*
 * Holds a file's checksum, size, type, URL and name together with version numbers; most text
 * fields may be null.
 */
package com.tormevex.base.model

data class Data(
    val fileMd5: String?,
    val fileSize: Long,
    val fileType: String?,
    val fileUrl: String?,
    val name: String?,
    val miniVersion: Int,
    val versionCode: Int,
    val versionName: String,
)
