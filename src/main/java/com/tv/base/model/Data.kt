/*
 * Immutable holder for a file's checksum, size, type, URL and version numbers.
 */
package com.tv.base.model

data class Data (

    val fileMd5: String?,

    val fileSize: Long,

    val fileType: String?,

    val fileUrl: String?,

    val name: String?,

    val miniVersion: Int,

    val versionCode: Int,

    val versionName: String
)
