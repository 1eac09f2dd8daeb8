/*
 * Builds or fetches an object chosen by an integer kind each time it is called as a zero-argument
 * function. Kinds 1 to 6 give new state holders and single-shot events. Kind 7 turns the
 * AppStoreApi interface into a Retrofit proxy on the shared rest adapter. Kinds 16 to 20 give a
 * directionality lookup map, an update view model, an IO coroutine scope, Unit or the common HTTP
 * headers. Any other kind builds a fresh OkHttp client and Retrofit instance. Callers must cast
 * the Any? result to the type their kind yields.
 */
package app.bootstrap

import app.network.api.AppStoreApi
import app.flow.StateHolder

import app.livedata.SingleLiveEvent
import app.network.ApiClient
import app.network.CacheInterceptor
import app.network.HeaderInterceptor
import app.update.UpdateViewModel

import com.google.gson.Gson
import com.tv.base.data.DomainMan
import com.tv.base.data.HttpHeader
import com.tv.base.ui.BaseApplication

import retrofit2.converter.gson.GsonConverterFactory

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import java.io.File
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.Deque
import java.util.concurrent.TimeUnit

import kotlin.text.CharDirectionality

import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class ServiceFactory : () -> Any? {

    /**
     * Fixed at construction; any value outside 1–7 and 16–20, such as 0 or 8, takes the else
     * branch.
     */
    val kind:Int;

    constructor(kind:Int){
        this.kind = kind
    }


    override fun invoke(): Any? {
        when(kind) {
            1 -> return StateHolder()
            // Kinds 2 to 6 each create a separate, new event instance, so no two calls share one.
            2 -> return SingleLiveEvent<Any>()
            3 -> return SingleLiveEvent<Any>()
            4 -> return SingleLiveEvent<Any>()
            5 -> return SingleLiveEvent<Any>()
            6 -> return SingleLiveEvent<Any>()
            7 -> {
                // The adapter's value is cast to Retrofit; a value of another type throws
                // ClassCastException here.
                val value = ApiClient.restAdapter.value as Retrofit
                var apis  = AppStoreApi::class.java
                if(!apis.isInterface) {
                    throw IllegalArgumentException("API declarations must be interfaces.");
                }

                // Breadth-first walk over AppStoreApi and every interface it extends, rejecting
                // any generic one. For example, a generic parent Base<T> would give "Type
                // parameters are unsupported on <Base's full name> which is an interface of
                // <AppStoreApi's full name>".
                val notInterface: Deque<Class<*>> =
                    ArrayDeque<Class<*>>(1)
                notInterface.add(apis)
                while (!notInterface.isEmpty()) {
                    val candidate: Class<*> = notInterface.removeFirst()
                    if (candidate.typeParameters.size != 0) {
                        val message = StringBuilder("Type parameters are unsupported on ").append(candidate.name)
                        if (candidate !== apis) {
                            message.append(" which is an interface of ").append(apis.name)
                        }
                        throw IllegalArgumentException(message.toString());
                    }
                    Collections.addAll(notInterface, *candidate.interfaces);
                }
                // Every call on the returned proxy is routed through Retrofit's handler, which
                // uses the shared rest adapter.
                return value.create(apis)
            }
            16 -> {
                // Keys each entry by its integer value; if two entries shared a value, associateBy
                // would keep the later one.
                return CharDirectionality.entries.associateBy { it.value }
            }
            17 -> {
                return UpdateViewModel()
            }
            18 -> {
                // Runs on the IO dispatcher and is named for coroutine debugging; nothing here
                // cancels it.
                val scope = CoroutineScope(
                    Dispatchers.IO + CoroutineName("InstallManager")
                )
                return scope
            }
            19 -> {
                return Unit
            }
            20 -> {
                val headerMap = HttpHeader.getCommonHeaders(
                    BaseApplication.instance
                )
                return headerMap
            }
            else -> {
                val converterFactories = ArrayList<Converter.Factory>()
                val callAdapterFactories = ArrayList<CallAdapter.Factory>()
                //网络相关设置
                val builder = OkHttpClient.Builder().apply {
                    val unit = TimeUnit.MILLISECONDS
                    // 5000 ms to connect and 10000 ms to read.
                    connectTimeout(5000L, unit)
                    readTimeout(10000L, unit)
                    // OkHttp runs application interceptors in the order added: domain rewriting
                    // first, then caching, then headers, then logging, which sees the final
                    // request.
                    addInterceptor(DomainMan.dynamicDomainInterceptor)
                    addInterceptor(CacheInterceptor())
                    addInterceptor(HeaderInterceptor())
                    val buffer = StringBuffer()
                    val httpLoggingInterceptor =
                        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { buffer.append(it) })
                    val level = HttpLoggingInterceptor.Level.NONE
                    if (level == null) {
                        throw NullPointerException("level == null. Use Level.NONE instead.")
                    }
                    // At NONE, this interceptor passes calls through without writing to the
                    // buffer.
                    httpLoggingInterceptor.level = level
                    addInterceptor(httpLoggingInterceptor)
                    // Shares ApiClient's connection pool rather than creating a pool per client.
                    connectionPool(ApiClient.connectionPool())

                    val cacheFile =
                        File(
                            BaseApplication.instance.cacheDir,
                            "HTTP_CACHE"
                        ) //缓存文件
                    //是否开启缓存
                    cache(Cache(cacheFile, 10L * 1024 * 1024))
                }

                val okHttpClient = builder.build()

                val baseUrl = HttpUrl.get("http://api.store.example")
                // The host-only URL parses with path "/", so the segments are [""] and the check
                // passes; a base of ".../v1" would give ["v1"] and throw.
                val pathSegments = baseUrl.pathSegments()
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: " + baseUrl)
                }

                val gjson = Gson()
                converterFactories.add(GsonConverterFactory.create(gjson))
                // Custom call adapters come before the platform defaults. Order matters for
                // converters: the built-in ones come first, then Gson, then the platform
                // defaults, and earlier factories take priority.
                val retrofitBuilder = Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
                converterFactories.forEach { retrofitBuilder.addConverterFactory(it) }
                callAdapterFactories.forEach { retrofitBuilder.addCallAdapterFactory(it) }
                // Each call to this branch yields a new client, cache handle and Retrofit
                // instance.
                return retrofitBuilder.build()
            }
        }
    }
}
