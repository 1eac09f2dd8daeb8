package com.garlatia.appstore.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The detail of one app. */
class AppDetailInfo {
    var name: String? = null
    var iconUrl: String? = null
    var displayScore: Float = 0f
    var introduction: String? = null
    var versionName: String? = null
    var fileSize: Long = 0
    var updateTime: Long = 0

    fun apkSize(): String = String.format(Locale.US, "%.1fMB", fileSize / 1024f / 1024f)

    fun updateTime(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(updateTime))
}
