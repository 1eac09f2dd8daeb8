package com.garlatia.appstore.model

import android.text.format.Formatter
import app.bootstrap.AppBootstrap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The details page of an app: the APK at [url] has [size] bytes and the MD5 [md5]. */
data class AppDetailInfo(
    val id: Long = 0L,
    val name: String? = null,
    val iconUrl: String? = null,
    val displayScore: Float = 0f,
    val introduction: String? = null,
    val versionName: String? = null,
    val versionCode: Int = 0,
    val packageName: String? = null,
    val md5: String? = null,
    val url: String? = null,
    val size: Long = 0L,
    val updateTime: Long = 0L,
    val screenshots: List<String>? = null
) {
    /**
     * Formats in the context's locale. For example, 1,500,000 bytes shows as about 1.5 MB, using
     * 1000-based units on Android 8 and later.
     */
    fun apkSize(): String = Formatter.formatFileSize(AppBootstrap.getContext(), size)

    /**
     * updateTime is read as epoch milliseconds and shown in the default time zone. A new formatter
     * is made per call because SimpleDateFormat must not be shared across threads.
     */
    fun updateTime(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(updateTime))
}
