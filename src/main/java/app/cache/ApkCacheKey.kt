package app.cache

/**
 * Names an APK file in a cache: key is the file's MD5, or the file name from its URL when no MD5
 * is known; kind 1 is an app from the store (apkCache), 2 an update package (updateCache).
 */
class ApkCacheKey(val key: String, val kind: Int)
