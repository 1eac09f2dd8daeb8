/*
 * Builds one CacheConfig per cache kind, each in its own folder under filesDir/cache, then trims
 * all of them on an IO coroutine. The config fields stay null until init runs. trimCache locks
 * this object, so concurrent trims run one at a time. It deletes files in order of least recent
 * modification, and resolveFilePath refreshes that time on each lookup.
 */
package app.cache

import app.builder.CacheConfigBuilder
import com.tv.base.utils.FileSizes
import com.garlatia.appstore.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.Arrays

object CacheManager {

	var romCache: CacheConfig? = null

	var apkCache: CacheConfig? = null

	var videoCache: CacheConfig? = null

	var audioCache: CacheConfig? = null

	var networkCache: CacheConfig? = null

	var skinCache: CacheConfig? = null

	var updateCache: CacheConfig? = null


	fun init(context: MainApplication) {
		val cacheDir = File(context.filesDir, "cache")
		romCache = CacheConfigBuilder(context).apply {
			setSuffix("rom")
			directory = File(cacheDir, "rom")
			setMaxCount(1)
			maxSize = 1024L * 1024 * 1024
		}.build() //rom存储目录

		updateCache = CacheConfigBuilder(context).apply {
			setSuffix("apk")
			directory = File(cacheDir, "update")
			setMaxCount(1)
			maxSize = 100L * 1024 * 1024
		}.build() //App升级包存储

		apkCache = CacheConfigBuilder(context).apply {
			setSuffix("apk")
			directory = File(cacheDir, "apk")
			setMaxCount(3)
			maxSize = 100L * 1024 * 1024
		}.build() //apk文件存储目录

		videoCache = CacheConfigBuilder(context).apply {
			setSuffix("mp4")
			directory = File(cacheDir, "video")
			setMaxCount(15)
			maxSize = 300L * 1024 * 1024
		}.build()//视频缓存存储目录

		audioCache = CacheConfigBuilder(context).apply {
			setSuffix("mp3")
			directory = File(cacheDir, "audio")
			setMaxCount(3)
			maxSize = 100L * 1024 * 1024
		}.build()//音频缓存存储目录

		networkCache = CacheConfigBuilder(context).apply {
			// With Integer.MAX_VALUE as the count limit, only the 10 MB size limit ever triggers
			// trimming here.
			setSuffix("0")
			directory = File(cacheDir, "network_cache")
			setMaxCount(Integer.MAX_VALUE)
			maxSize = 10L * 1024 * 1024
		}.build() //网络磁盘缓存目录

		skinCache = CacheConfigBuilder(context).apply {
			setSuffix(".skin")
			directory = File(cacheDir, "skin")
			setMaxCount(5)
			maxSize = 10L * 1024 * 1024
		}.build() //皮肤包存储目录

		GlobalScope.launch(Dispatchers.IO) {
			trimCache(romCache)
			trimCache(apkCache)
			trimCache(videoCache)
			trimCache(audioCache)
			trimCache(networkCache)
			trimCache(skinCache)
			trimCache(updateCache)
		}
	}

	@Synchronized
	fun trimCache(config: CacheConfig?) {
		if (config == null) return
		val root = config.directory ?: return
		if (!root.exists() || !root.isDirectory) return

		// A blank or null suffix lists every file. Otherwise the filter keeps only names ending in
		// the suffix.
		val files = if (config.suffix.isNullOrBlank()) {
			root.listFiles()
		} else {
			root.listFiles(CacheFileFilter(config))
		}
		var fileCount = files?.size ?: 0
		if (files.isNullOrEmpty()) return

		// The size covers the whole directory, while the count covers only the listed files.
		var cacheSize = FileSizes.totalSize(config.directory)
		// Returns early when both limits hold. A maxCount of 0 skips the count check in this test
		// only.
		if (cacheSize <= config.maxSize && (config.maxCount == 0 || fileCount <= config.maxCount)) return

		// Delete files in comparator order until the cache fits its size and count limits
		Arrays.sort(files, compareBy<File> { it.lastModified() })
		// Example: romCache allows one file. With two rom files under 1 GB, fileCount is 2, so the
		// older file is deleted, fileCount drops to 1, and the next pass breaks.
		for (i in files.indices) {
			val file = files[i]
			if (file == null || !file.exists()) continue

			val suffix = config.suffix
			val notNeedTrim = !suffix.isNullOrBlank() && !file.name.endsWith(suffix, ignoreCase = false)

			if (notNeedTrim) continue

			if (cacheSize <= config.maxSize && fileCount <= config.maxCount) break

			// The size is reduced by the file's length before it is deleted, because length is
			// read from the file that is about to go.
			cacheSize -= file.length()
			file.delete()
			fileCount -= 1
		}
	}
}
