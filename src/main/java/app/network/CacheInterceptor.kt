/*
 * Chooses how each OkHttp request may use the HTTP cache from the String tag on the request:
 * forced cache, forced network, or a network-first mode that falls back to the cache when offline,
 * on a 5xx answer, or on a connect or timeout failure. Requests with no tag or another tag pass
 * through unchanged. Every fallback goes through getCacheResponse, which rewrites the
 * Cache-Control header and sends the request on down the chain.
 */
package app.network

import app.bootstrap.AppBootstrap
import app.timesync.TimeSync

import android.util.Log

import com.efs.sdk.base.core.util.NetworkUtil
import com.tv.base.ui.BaseApplication

import java.net.ConnectException
import java.net.SocketTimeoutException

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cache = request.tag(String::class.java)
        val url = request.url()
        // The tag is looked up by type, so only a tag stored under String::class selects a mode.
        return when (cache) {
            "ONLY_CACHE" -> getCacheResponse(chain, request)
            "ONLY_NETWORK" -> {
                val newReq0 = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build()
                chain.proceed(newReq0)
            }
            "CACHE_ENABLED" -> {
                if (!NetworkUtil.isConnected(BaseApplication.instance)) {
                    getCacheResponse(chain, request)
                } else {
                    // This is null when appCallback is null. The request keeps its own cache
                    // headers only when the current time is past TimeSync.minStampMillis;
                    // otherwise it is forced to the network.
                    val enableCache = AppBootstrap.appCallback?.run {
                        val currentTime = System.currentTimeMillis()
                        return@run currentTime > TimeSync.minStampMillis
                    }
                    try {
                        val response = if (enableCache == true) {
                            chain.proceed(request)
                        } else {
                            val newReq = request.newBuilder()
                                .cacheControl(CacheControl.FORCE_NETWORK)
                                .build()
                            chain.proceed(newReq)
                        }
                        // A 5xx answer is closed and swapped for the cached copy; 4xx and
                        // success are returned as is.
                        if (response.code() >= 500) {
                            response.close()
                            getCacheResponse(chain, request)
                        } else {
                            response
                        }
                    } catch (ce: ConnectException) {
                        Log.w(TAG, "CacheInterceptor: connectException: $url", null)
                        getCacheResponse(chain, request)
                    } catch (te: SocketTimeoutException) {
                        Log.w(TAG, "CacheInterceptor: timeoutException: $url", null)
                        getCacheResponse(chain, request)
                    }
                }
            }
            else -> chain.proceed(request)
        }
    }

    companion object {
        private const val TAG = "Network-Service"

        /**
         * With FORCE_CACHE, OkHttp answers from the cache alone and gives a 504 response when
         * nothing is stored.
         */
        private fun getCacheResponse(chain: Interceptor.Chain, request: Request): Response {
            val cacheRequest = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
            return chain.proceed(cacheRequest)
        }

        // 按 CacheControl 设置 Cache-Control 请求头，为空时移除该请求头
        private fun Request.Builder.cacheControl(cacheControl: CacheControl): Request.Builder {
            val value = cacheControl.toString()
            if (value.isEmpty()) {
                removeHeader("Cache-Control")
            } else {
                header("Cache-Control", value)
            }
            return this
        }
    }
}
