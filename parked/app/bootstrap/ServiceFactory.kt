package app.bootstrap

import app.api.ApiService
import app.flow.BaseViewModel
import app.flow.StateHolder

import app.livedata.SingleLiveEvent
import app.market.MarketState
import app.network.ApiClient
import app.network.CacheInterceptor
import app.network.HeaderInterceptor

import com.google.gson.Gson
import com.tv.base.data.DomainMan
import com.tv.base.data.HttpHeader
import com.tv.base.ui.BaseApplication
import com.tv.base.ui.BaseDialogFragment

import converter.GsonConverter

import coroutines.AppDispatchers
import coroutines.CoroutineState
import coroutines.NamedThreadFactory

import functions._Function0

import httplog.LoggingInterceptor
import interceptors.NetworkRuleInterceptor
import logsink.BufferLogger
import results.EmptyResult
import timeutil.Durations

import java.io.File
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.Deque
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

import kotlin.text.CharDirectionality

import okhttp3.B_2
import okhttp3.I_2
import okhttp3.J_2
import okhttp3.h_2
import okhttp3.logging.HttpLoggingInterceptor

import rest.CallAdapterFactory
import rest.DefaultConverterFactory
import rest.PlatformDefaults
import rest.RestAdapter
import rest.ServiceProxyHandler

class ServiceFactory : _Function0<Any?> {

    val kind:Int;

    constructor(kind:Int){
        this.kind = kind
    }

    /**
     * This constructor ignores its argument and behaves like kind 1, returning a new StateHolder.
     */
    constructor(q: BaseViewModel?) : this(1) {
    }


    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                val registered = Registrations.items
                if (registered.isEmpty()) {
                    return EmptyResult.instance
                }
                // Any element at all leads to ClassCastException; an empty list has already
                // returned EmptyResult, so the final throw is never reached.
                if (!registered.isEmpty()) {
                    registered[0]!!.javaClass
                    // no element can have the expected type
                    throw ClassCastException()
                }
                throw NoSuchElementException("List is empty.")
            }
            1 -> return StateHolder()
            2 -> return SingleLiveEvent<Any>()
            3 -> return SingleLiveEvent<Any>()
            4 -> return SingleLiveEvent<Any>()
            5 -> return SingleLiveEvent<Any>()
            6 -> return SingleLiveEvent<Any>()
            7 -> {
                val value = ApiClient.restAdapter.value as RestAdapter
                var apis  = ApiService::class.java
                if(!apis.isInterface) {
                    throw IllegalArgumentException("API declarations must be interfaces.");
                }

                // This is a breadth-first walk over the interface and all its super-interfaces,
                // rejecting generic type parameters at any level.
                val notInterface: Deque<Class<*>> =
                    ArrayDeque<Class<*>>(1)
                notInterface.add(apis)
                while (!notInterface.isEmpty()) {
                    val candidate: Class<*> = notInterface.removeFirst()
                    if (candidate.typeParameters.size != 0) {
                        val message = StringBuilder("Type parameters are unsupported on ").append(candidate.name)
                        // The message names the root interface only when the generic type is an
                        // inherited super-interface rather than the root itself.
                        if (candidate !== apis) {
                            message.append(" which is an interface of ").append(apis.name)
                        }
                        throw IllegalArgumentException(message.toString());
                    }
                    Collections.addAll(notInterface, *candidate.interfaces);
                }
                // Every call on the returned proxy is routed through ServiceProxyHandler, which
                // uses the shared rest adapter.
                return Proxy.newProxyInstance(
                    apis.classLoader, arrayOf<Class<*>>(apis),
                    ServiceProxyHandler(value)
                ) as ApiService
            }
            8 -> {
                return DomainMan.configDomain();
            }
            9 -> {
                return DomainMan.apiDomain();
            }
            10 -> {
                return DomainMan.testDomain();
            }
            11 -> {
                return DomainMan.defaultDomain()
            }
            12 -> {
                return DomainMan.fallbackDomain()
            }
            13 -> {
                return DomainMan.spareDomain()
            }
            14 -> {
                return BaseDialogFragment.getDefaultDismissCallBack()
            }
            15 -> {
                return MarketState()
            }
            16 -> {
                return CharDirectionality.a()
            }
            17 -> {
                return MarketState()
            }
            18 -> {
                val scope = CoroutineState.create(
                    kotlin.jvm.internal.i_2.l(AppDispatchers.background, NamedThreadFactory("InstallManager"))
                )
                return scope
            }
            19 -> {
                return EmptyResult.instance
            }
            20 -> {
                val headerMap = HttpHeader.getCommonHeaders(
                    BaseApplication.getInstance()
                )
                return headerMap
            }
            else -> {
                val converterFactories = ArrayList<Any?>()
                val callAdapterFactories = ArrayList<Any?>()
                callAdapterFactories.add(CallAdapterFactory(1))
                //网络相关设置
                val builder = I_2().apply {
                    val unit = TimeUnit.MILLISECONDS
                    // The 5000 ms and 10000 ms values are converted with Durations and stored in s
                    // and t.
                    s = Durations.toMillis(5000L, unit)
                    t = Durations.toMillis(10000L, unit)
                    a(DomainMan.getDynamicDomainInterceptor())
                    a(CacheInterceptor())
                    a(HeaderInterceptor())
                    val httpLoggingInterceptor =
                        LoggingInterceptor(BufferLogger(StringBuffer()))
                    // The level is always NONE, so the logging interceptor records nothing; the
                    // null check only guards against a future null assignment.
                    val level = HttpLoggingInterceptor.Level.NONE
                    if (level == null) {
                        throw NullPointerException("level == null. Use Level.NONE instead.")
                    }
                    httpLoggingInterceptor.level = level
                    a(httpLoggingInterceptor)
                    // This interceptor goes through b(), a separate list from the a() interceptors
                    // above.
                    b(NetworkRuleInterceptor(1))
                    b = ApiClient.connectionPool()

                    val cacheFile =
                        File(
                            BaseApplication.getInstance().cacheDir,
                            "HTTP_CACHE"
                        ) //缓存文件
                    //是否开启缓存
                    h = h_2(cacheFile)
                }

                val okHttpClient = J_2(builder)

                val urlBuilder = B_2()
                urlBuilder.d(null, "http://api.store.example")
                val baseUrl = urlBuilder.a()
                val pathSegments = baseUrl.f
                // The base URL must end with a slash, which gives an empty last path segment, so
                // that relative endpoint paths resolve beneath it.
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: " + baseUrl)
                }

                val gjson = Gson()
                converterFactories.add(GsonConverter(gjson))
                val callbackExecutor = PlatformDefaults.executor
                val platform = PlatformDefaults.defaults
                // Custom call adapters come before the platform defaults, so CallAdapterFactory(1)
                // is tried first.
                val allCallAdapters = ArrayList<Any?>(callAdapterFactories)
                val defaultCallAdapters = platform.callAdapterFactories(callbackExecutor)
                allCallAdapters.addAll(defaultCallAdapters)
                val defaultConverters = platform.converterFactories()
                val size = defaultConverters.size
                // The capacity counts the built-in converter, the custom converters and the
                // platform defaults. Order matters: DefaultConverterFactory comes first, then
                // Gson, then the platform defaults, and earlier factories take priority.
                val allConverters = ArrayList<Any?>(converterFactories.size + 1 + size)
                allConverters.add(DefaultConverterFactory(0))
                allConverters.addAll(converterFactories)
                allConverters.addAll(defaultConverters)
                val converters = Collections.unmodifiableList(allConverters)
                val callAdapters = Collections.unmodifiableList(allCallAdapters)
                defaultCallAdapters.size
                return RestAdapter(okHttpClient, baseUrl, converters, callAdapters)
            }
        }
    }
}
