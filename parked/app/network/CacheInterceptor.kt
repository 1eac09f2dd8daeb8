package app.network

import B.f_2

import app.bootstrap.AppBootstrap
import app.timesync.TimeSync

import android.util.Log

import com.efs.sdk.base.core.util.NetworkUtil
import com.tv.base.ui.BaseApplication

import java.net.ConnectException
import java.net.SocketTimeoutException

import okhttp3.D_2
import okhttp3.E_2
import okhttp3.N_2
import okhttp3.S_2
import okhttp3.j_2

import s2.g_2

internal class CacheInterceptor : E_2 {
    override fun intercept(chain: D_2): S_2 {
        val realChain = chain as g_2
        val request = realChain.f
        // The cache mode comes from a String tag on the request; an untagged request gets null and
        // falls to the default branch.
        val cache = String::class.java.cast(request.e[String::class.java])
        val url = request.a
        return when (cache) {
            "ONLY_CACHE" -> getCacheResponse2(realChain, request)
            "ONLY_NETWORK" -> {
                val newReq0 = f_2(request)
                    .cacheControl(j_2.n)
                    .a()
                realChain.a(newReq0)
            }
            "CACHE_ENABLED" -> {
                if (!NetworkUtil.isConnected(BaseApplication.instance)) {
                    getCacheResponse2(realChain, request)
                } else {
                    // Without an app callback this is null, which counts as false, so the request
                    // is forced to the network.
                    val enableCache = AppBootstrap.appCallback?.run {
                        val currentTime = System.currentTimeMillis()
                        // Cached responses are allowed only once the device clock is past the
                        // synced minimum time, so a clock reset cannot make stale entries look
                        // fresh.
                        return@run currentTime > TimeSync.minStampMillis
                    }
                    try {
                        val response = if (enableCache == true) {
                            realChain.a(request)
                        } else {
                            val newReq = f_2(request)
                                .cacheControl(j_2.n)
                                .a()
                            realChain.a(newReq)
                        }
                        // A 5xx answer is swapped for the cached copy; 4xx and success are
                        // returned as is.
                        if (response.c >= 500) {
                            getCacheResponse2(realChain, request)
                        } else {
                            response
                        }
                    } catch (ce: ConnectException) {
                        Log.w(TAG, "CacheInterceptor: connectException: $url", null)
                        getCacheResponse2(realChain, request)
                    } catch (te: SocketTimeoutException) {
                        Log.w(TAG, "CacheInterceptor: timeoutException: $url", null)
                        getCacheResponse2(realChain, request)
                    }
                }
            }
            else -> realChain.a(request)
        }
    }

    companion object {
        private const val TAG = "Network-Service"

        private fun getCacheResponse2(realChain: g_2, request: N_2): S_2 {
            // Forces the cache-only Cache-Control policy; what is returned when nothing is cached
            // depends on the cache layer.
            val cacheRequest = f_2(request)
                .cacheControl(j_2.o)
                .a()
            return realChain.a(cacheRequest)
        }

        // 按 CacheControl 设置 Cache-Control 请求头，为空时移除该请求头
        private fun f_2.cacheControl(cacheControl: j_2): f_2 {
            val value = cacheControl.toString()
            // An empty Cache-Control string means no directives, so the header is removed rather
            // than sent empty.
            if (value.isEmpty()) {
                (d as F0.c_2).h("Cache-Control")
            } else {
                (d as F0.c_2).i("Cache-Control", value)
            }
            return this
        }
    }
}
