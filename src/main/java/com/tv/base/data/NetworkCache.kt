/*
 * Runs network requests and keeps the last successful BaseResponse of each request as Gson JSON in
 * a file named after the md5 of a caller tag, resolved through CacheManager.networkCache.
 * getCacheFlowOrThrowable and getCacheResponseOrThrowable choose a strategy from the type
 * constant: show the stored copy first and refresh it, store network results only, or fall back to
 * the stored copy when the request fails or throws. Callers learn the outcome through callbacks.
 * cache receives the stored copy and isCache says whether data came from the store. netUpdate
 * mostly gets the fresh response, a changed flag and whether a stored copy existed.
 * getCacheResponse and getCacheFlow only read the store, and the three wrappers at the top only
 * log exceptions or turn them into responses.
 */
package com.tv.base.data

import android.util.Log
import app.cache.CacheManager
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The object keeps no state between calls; every method that touches the store resolves the file
 * path again and creates a new Gson each time.
 */
object NetworkCache {

    /**
     * Tag for this object's own log lines; failed file reads are logged under "FileUtils" instead.
     */
    const val TAG = "NetworkCache"

    /**
     * Values for the type parameter; any value other than CACHE_TYPE_CACHE_FIRST or
     * CACHE_TYPE_ONLY_NETWORK falls into the network-first else branch, which is also the default.
     */
    const val CACHE_TYPE_CACHE_FIRST = 1
    const val CACHE_TYPE_ONLY_NETWORK = 2
    const val CACHE_TYPE_NETWORK_FIRST = 3

    /**
     * 可传数据响应处理工具(异步)
     */
    suspend fun <T> getResponseHandleException(block: suspend () -> BaseResponse<T>): BaseResponse<T> {
        // Turns any failure of the request into a BaseResponse that carries only the exception
        // message, so callers inspect a response instead of catching; CancellationException is
        // rethrown so coroutine cancellation still propagates.
        return try {
            block()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Log.w(TAG, e.message ?: "", e)
            BaseResponse(msg = e.message)
        }
    }

    /**
     * 可传数据响应处理工具(异步)
     */
    suspend fun <T> getResponseOrThrowable(block: suspend () -> T): T {
        // Only adds a warning log; every exception, CancellationException included, reaches the
        // caller unchanged.
        try {
            return block()
        } catch (e: Throwable) {
            Log.w(TAG, e.message ?: "", e)
            throw e
        }
    }

    /**
     * 可传数据响应处理工具(同步)
     */
    fun <T> getSynResponseOrThrowable(block: () -> T): T {
        // Blocking counterpart of getResponseOrThrowable for non-suspending requests, with the
        // same log-and-rethrow behaviour.
        try {
            return block()
        } catch (e: Throwable) {
            Log.w(TAG, e.message ?: "", e)
            throw e
        }
    }


    /**
     * Suspends until the flow from block has been collected to completion, so the request, the
     * cache write and every callback finish before this returns, and the returned Flow only
     * replays a result. reified T lets Gson parse stored JSON into the caller's type; isCache and
     * netUpdate are crossinline because they are called inside the collect lambda.
     */
    suspend inline fun <reified T : BaseResponse<*>> getCacheFlowOrThrowable(
        block: () -> Flow<T>,
        tag: String,
        type: Int = CACHE_TYPE_NETWORK_FIRST,
        cache: (T?) -> Unit = {},
        crossinline isCache: (Boolean) -> Unit = {},
        crossinline netUpdate: (T, Boolean, Boolean) -> Unit = { _, _, _ -> }
    ): Flow<T> {
        when (type) {
            CACHE_TYPE_CACHE_FIRST -> {
                // cacheMd5 is the fingerprint of the stored copy: its version field, or the md5 of
                // its raw text when version is blank.
                var cacheMd5 = ""
                var cacheResponse: T? = null
                // Any failure here is swallowed and the request still runs, for example corrupt
                // JSON, a null networkCache or an exception thrown by the cache callback;
                // cacheResponse stays null unless parsing had already succeeded.
                try {
                    //获取缓存，若不为空返回数据
                    val destFileName = tag.let {
                        // A blank tag maps to an empty path, which never exists, so reads return
                        // nothing; the tag is hashed by Hashes.md5 before resolving the file name.
                        if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                            Hashes.md5(it)
                        )
                    }
                    val destFile = File(destFileName)
                    // A missing file and a failed read both give an empty string, which counts as
                    // a miss.
                    val cacheResponseStr = try {
                        if (destFile.exists()) destFile.readText() else ""
                    } catch (readError: Throwable) {
                        Log.e("FileUtils", "readText", readError)
                        ""
                    }
                    if (cacheResponseStr.isNotBlank()) {
                        cacheResponse = Gson().fromJson(cacheResponseStr, T::class.java)
                        cacheMd5 = cacheResponse?.version.takeUnless { it.isNullOrBlank() } ?: Hashes.md5(cacheResponseStr)
                        cache(cacheResponse)
                    } else {
                        cache(null)
                    }
                } catch (e: Throwable) {
                }
                // No try here: an exception from block or from collecting its flow reaches the
                // caller, even when a stored copy was loaded.
                var response = block()
                // Built before collection so the stored copy can still be returned after the loop
                // below reassigns response.
                val cacheFlow = flow { emit(cacheResponse) }
                // After each value, response is replaced by a one-shot flow of that value, so
                // after collection it holds only the last emission; if nothing is emitted it is
                // still the original flow from block.
                response.collect { value ->
                    val success = value.isSuccess()
                    if (success && value.data != null) {
                        // isCache(false) is reported here only when nothing was loaded from the
                        // store; on a hit this branch never calls isCache.
                        if (cacheResponse == null) {
                            isCache(false)
                        }
                        //获取网络数据(缓存有数据与无数据)
                        val newJson = Gson().toJson(value)
                        var md5 = value.version
                        if (md5.isNullOrBlank()) {
                            md5 = Hashes.md5(newJson)
                        }
                        // The version field, or else a hash of the serialized response, is
                        // compared with the cached copy's version, or else the hash of its text.
                        if (md5 != cacheMd5) {
                            val destFileName = tag.let {
                                if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                                    Hashes.md5(it)
                                )
                            }
                            // Example: a stored copy with version "3" and a response with version
                            // "4" differ, so the file is rewritten and netUpdate gets
                            // changed=true; version "3" again keeps the file and gives
                            // changed=false.
                            File(destFileName).writeText(newJson)//更新缓存
                            netUpdate(value, true, cacheResponse != null)//更新UI
                        } else {
                            netUpdate(value, false, cacheResponse != null)//UI不用变
                        }
                    } else {
                        // A failed response, or one without data, still reaches netUpdate with
                        // changed=true but is never written, so the stored copy survives.
                        netUpdate(value, true, cacheResponse != null)
                    }
                    response = flow { emit(value) }
                }
                // On a hit the caller gets a flow of the stored copy and sees the fresh value only
                // through netUpdate; on a miss it gets the network result.
                return if (cacheResponse != null) cacheFlow as Flow<T> else response
            }

            CACHE_TYPE_ONLY_NETWORK -> {
                // No read and no fallback: exceptions propagate, only successful responses with
                // data are written, and cache and netUpdate are never called.
                var response = block()
                response.collect { value ->
                    val success = value.isSuccess()
                    if (success && value.data != null) {
                        val destFileName = tag.let {
                            if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                                Hashes.md5(it)
                            )
                        }
                        val destFile = File(destFileName)
                        val json = Gson().toJson(value)
                        destFile.writeText(json)//更新缓存
                        isCache(false)
                    }
                    response = flow { emit(value) }
                }
                return response
            }


            else -> {
                try {
                    // Here a response counts as good by isSuccess alone, so it is stored even when
                    // its data is null.
                    var response = block()
                    response.collect { value ->
                        if (value.isSuccess()) {
                            val destFileName = tag.let {
                                if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                                    Hashes.md5(it)
                                )
                            }
                            val destFile = File(destFileName)
                            destFile.writeText(Gson().toJson(value))//更新缓存
                            response = flow { emit(value) }
                            isCache(false)
                        } else {
                            // On failure the stored copy replaces response if one exists;
                            // otherwise response keeps whatever flow it last held.
                            getCacheFlow<T>(tag)?.let { cacheFlow ->
                                response = cacheFlow
                                isCache(true)
                            }
                        }
                    }
                    return response
                } catch (e: Throwable) {
                    // Cancellation is rethrown before the fallback so a cancelled coroutine gets
                    // no cached data.
                    if (e is CancellationException) throw e
                    Log.w(TAG, e.message ?: "", e)
                    // The stored copy is used when the request, the file write or a callback
                    // throws; with no stored copy the original exception is rethrown.
                    return getCacheFlow<T>(tag) ?: throw e
                }
            }
        }
    }

    /**
     * Blocking counterpart of getCacheFlowOrThrowable: block returns one response directly, and
     * the three branches follow the flow version except where noted below. reified T lets Gson
     * parse stored JSON into T.
     */
    inline fun <reified T : BaseResponse<*>> getCacheResponseOrThrowable(
        block: () -> T,
        tag: String,
        type: Int = CACHE_TYPE_NETWORK_FIRST,
        cache: (T?) -> Unit = {},
        isCache: (Boolean) -> Unit = {},
        netUpdate: (T, Boolean, Boolean) -> Unit = { _, _, _ -> }
    ): T {

        return when (type) {
            CACHE_TYPE_CACHE_FIRST -> {
                // This try covers the whole hit path, so an exception from parsing, a callback,
                // the file write or netUpdate is swallowed and control falls through to the
                // request below, which calls block again if it had already run.
                try {
                    //获取缓存，若不为空返回数据
                    val destFileName = tag.let {
                        if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                            Hashes.md5(it)
                        )
                    }
                    val destFile = File(destFileName)
                    val cacheResponseStr = try {
                        if (destFile.exists()) destFile.readText() else ""
                    } catch (readError: Throwable) {
                        Log.e("FileUtils", "readText", readError)
                        ""
                    }
                    if (cacheResponseStr.isNotBlank()) {
                        val cacheResponse: T =
                            Gson().fromJson(cacheResponseStr, T::class.java)
                        cache(cacheResponse)
                        // With a cache hit the block still runs synchronously, but the method
                        // returns the cached value (also when the request throws); the fresh
                        // response only reaches netUpdate.
                        val response = try {
                            block()
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                            Log.w(TAG, e.message ?: "", e)
                            return cacheResponse
                        }
                        val success = response.isSuccess()
                        if (success && response.data != null) {
                            val newCacheResponseStr = Gson().toJson(response)
                            var md5 = response.version
                            if (md5.isNullOrBlank()) {
                                md5 = Hashes.md5(newCacheResponseStr)
                            }
                            // An empty fingerprint skips both the comparison and the write, and
                            // netUpdate gets changed=false.
                            if (md5 != "") {
                                // The stored side is rebuilt from cacheResponse and its raw text
                                // by the same rule the flow version keeps in cacheMd5.
                                if (md5 != (cacheResponse.version.takeUnless { it.isNullOrBlank() } ?: Hashes.md5(cacheResponseStr))) {
                                    // On a hit, isCache(false) is called only when the fingerprint
                                    // changed.
                                    isCache(false)
                                    val destFileName = tag.let {
                                        if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                                            Hashes.md5(it)
                                        )
                                    }
                                    val destFile = File(destFileName)
                                    val json = Gson().toJson(response)
                                    destFile.writeText(json)//更新缓存
                                    netUpdate(response, true, true)//更新UI
                                } else {
                                    netUpdate(response, false, true)//更新UI
                                }
                            } else {
                                netUpdate(response, false, true)//更新UI
                            }
                        } else {
                            // A failed refresh reports refresh; the cached value was already
                            // delivered.
                            netUpdate(response, true, true)
                        }
                        return cacheResponse
                    }
                    // Reached only on a miss, because every hit path returns.
                    cache(null)
                } catch (e: Throwable) {
                }
                // This request runs after a miss and after a swallowed exception in reading the
                // cache.
                val response = block()
                // Exceptions from this request propagate; no stored copy is left to fall back on.
                val success = response.isSuccess()
                if (success && response.data != null) {
                    isCache(false)
                    val newCacheResponseStr = Gson().toJson(response)
                    var md5 = response.version
                    if (md5.isNullOrBlank()) {
                        md5 = Hashes.md5(newCacheResponseStr)
                    }
                    if (md5 != "") {
                        val destFileName = tag.let {
                            if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                                Hashes.md5(it)
                            )
                        }
                        val destFile = File(destFileName)
                        destFile.writeText(newCacheResponseStr)
                        netUpdate(response, true, false)
                    } else {
                        netUpdate(response, false, false)
                    }
                } else {
                    // A failed response is returned unchanged and the store is not touched.
                    netUpdate(response, true, false)
                }
                response
            }

            CACHE_TYPE_ONLY_NETWORK -> {
                // Same rules as the flow version for a single response: it is stored only when
                // successful with data, and exceptions from block propagate.
                val response = block()
                val success = response.isSuccess()
                if (success && response.data != null) {
                    val destFileName = tag.let {
                        if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                            Hashes.md5(it)
                        )
                    }
                    val destFile = File(destFileName)
                    val json = Gson().toJson(response)
                    destFile.writeText(json)//更新缓存
                    isCache(false)
                }
                response
            }

            else -> {
                try {
                    val response = block()
                    Log.i(TAG, "status:" + response.isSuccess(), null)

                    // Stored whenever isSuccess is true, even with null data, unlike the other two
                    // strategies.
                    if (response.isSuccess()) {
                        val destFileName = tag.let {
                            if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                                Hashes.md5(it)
                            )
                        }
                        val destFile = File(destFileName)
                        val json = Gson().toJson(response)
                        destFile.writeText(json)//更新缓存
                        isCache(false)
                    } else {
                        val destFileName = tag.let {
                            if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                                Hashes.md5(it)
                            )
                        }
                        val destFile = File(destFileName)
                        val cacheResponseStr = try {
                            if (destFile.exists()) destFile.readText() else ""
                        } catch (readError: Throwable) {
                            Log.e("FileUtils", "readText", readError)
                            ""
                        }
                        // On a failed response the stored copy only goes to netUpdate with
                        // isCache(true); the method still returns the failed response. A blank
                        // file calls neither callback.
                        if (cacheResponseStr.isNotBlank()) {
                            val cacheResponse: T =
                                Gson().fromJson(cacheResponseStr, T::class.java)
                            isCache(true)
                            // Gson returns null for the JSON text null; netUpdate then gets the
                            // failed response with hadCache=false.
                            if (cacheResponse != null) {
                                netUpdate(cacheResponse, true, true)
                            } else {
                                netUpdate(response, true, false)
                            }
                        }
                    }
                    return response
                } catch (e: Throwable) {
                    // Anything thrown in the try leads here, including a failed write or a
                    // callback exception; with a stored copy, that copy is passed to cache and
                    // returned instead of the exception.
                    Log.w(TAG, e.message ?: "", e)
                    Log.i(TAG, "error ----", null)
                    val destFileName = tag.let {
                        if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                            Hashes.md5(it)
                        )
                    }
                    val destFile = File(destFileName)
                    val cacheResponseStr = try {
                        if (destFile.exists()) destFile.readText() else ""
                    } catch (readError: Throwable) {
                        Log.e("FileUtils", "readText", readError)
                        ""
                    }
                    // No stored copy, so the original exception reaches the caller.
                    if (cacheResponseStr.isBlank()) {
                        throw e
                    }
                    val cacheResponse: T =
                        Gson().fromJson(cacheResponseStr, T::class.java)
                    cache(cacheResponse)
                    return cacheResponse
                }
            }
        }
    }

    /**
     * Network first under [tag]: a good response is stored, and when the request fails the last
     * stored one is returned.
     */
    inline fun <reified T : BaseResponse<*>> getRemoteData(tag: String, block: () -> T): T =
        getCacheResponseOrThrowable(block, tag)

    /**
     * Reads the stored copy without any request: null when the tag is blank, the file is missing
     * or empty, or the read fails; malformed JSON makes Gson throw to the caller.
     */
    inline fun <reified T : BaseResponse<*>> getCacheResponse(tag: String): T? {
        val destFileName = tag.let {
            if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                Hashes.md5(it)
            )
        }
        val destFile = File(destFileName)
        val cacheResponseStr = try {
            if (destFile.exists()) destFile.readText() else ""
        } catch (readError: Throwable) {
            Log.e("FileUtils", "readText", readError)
            ""
        }
        if (cacheResponseStr.isNotBlank()) {
            return Gson().fromJson(cacheResponseStr, T::class.java)
        } else {
            return null
        }
    }

    /**
     * Same lookup as getCacheResponse, but the text is read now and parsed only when the returned
     * cold flow is collected, so a parse error appears at collection and each collection parses
     * again.
     */
    inline fun <reified T : BaseResponse<*>> getCacheFlow(
        tag: String
    ): Flow<T>? {
        val destFileName = tag.let {
            if (it.isBlank()) "" else CacheManager.networkCache!!.resolveFilePath(
                Hashes.md5(it)
            )
        }
        val destFile = File(destFileName)
        val cacheResponseStr = try {
            if (destFile.exists()) destFile.readText() else ""
        } catch (readError: Throwable) {
            Log.e("FileUtils", "readText", readError)
            ""
        }
        if (cacheResponseStr.isNotBlank()) {
            return flow { emit(Gson().fromJson(cacheResponseStr, T::class.java)) }
        } else {
            return null
        }
    }

}
