/*
 * Describes one cache directory: its size and count limits, the file suffix, and how a cache key
 * becomes a file path. resolveFilePath also refreshes the file's timestamp, so
 * CacheManager.trimCache, which deletes the oldest files first, keeps recently used entries
 * longer.
 */
package app.cache

import app.bootstrap.AppBootstrap
import app.builder.CacheConfigBuilder
import app.startup2.ChannelProvider
import java.io.File

/**
 * 缓存配置类
 * 使用Builder模式构建配置对象
 */
class CacheConfig(builder: CacheConfigBuilder) {

    /** 最大缓存大小（单位：字节） */
    val maxSize: Long

    /** 最大文件数量 */
    val maxCount: Int

    /** 缓存文件存储目录 */
    val directory: File?

    /** 缓存文件后缀，如： "rom", "apk", ".skin" */
    val suffix: String?

    init {
        this.maxSize = builder.maxSize
        this.maxCount = builder.maxCount
        this.directory = builder.directory as File?
        this.suffix = builder.suffix as String?
    }

    fun resolveFilePath(keyUrl: String?): String {
        if (keyUrl == null || keyUrl.isBlank() || directory == null) return ""
        // The suffix is added straight after the key with no separator, so key "abc" with suffix
        // "apk" gives <dir>/abcapk.
        val cacheFile = File(directory.absolutePath + File.separator + keyUrl + suffix)
        try {
            if (cacheFile.exists()) {
                // When an app callback is registered, the stored "diff_time" offset is added to
                // the current time.
                val timeStamp = if (AppBootstrap.appCallback != null) {
                    System.currentTimeMillis() +
                            ChannelProvider.prefs.preferences.getLong("diff_time", 0)
                } else {
                    System.currentTimeMillis()
                }
                cacheFile.setLastModified(timeStamp)
            }
        } catch (t: Throwable) {
            //do nothing
        }
        return cacheFile.absolutePath
    }
}
