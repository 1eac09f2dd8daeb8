/*
 * Keeps the app's outgoing HTTP requests pointed at a working pair of API and CDN hosts. A
 * preference store, opened by initDomainList, holds several values: the last pair that passed
 * checks, the fetched candidate list, the config hosts, the block list and the HTTP cache
 * validators. On init, and on later broadcasts that report a connection, updateDomainList asks
 * config hosts for a fresh list. In parallel, updateCurDomain probes candidates by DNS, ping and
 * HTTP and publishes the first passing pair on curDomainFlow. DynamicDomainInterceptor and
 * recheckUrl rewrite each request's host from that flow, and add a minute-stamped hash path to
 * .mp4 and .apk links.
 */
package com.tv.base.data

import app.bootstrap.AppBootstrap

import app.startup2.ChannelProvider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.Base64
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent

import app.logging.AppLogger

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import preferences.PreferenceStore

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

import app.network.ProxyHelper

import com.tv.base.utils.ContextHelpers

object DomainMan {
    /**
     * Preference file and keys for every persisted value; all reads and writes go through kvUtil
     * opened on this file.
     */
    private const val SP_NAME = "forever_config"
    private const val KEY_LAST_MODIFY = "last_modify"
    private const val KEY_DOMAIN_LIST_VERSION = "net_domain_version"
    private const val KEY_DOMAIN_CONFIG_LIST = "net_config_domain"
    private const val KEY_VALID_DOMAIN = "valid_domain"
    private const val KEY_API_DOMAIN_LIST = "net_api_domain"
    private const val KEY_BLOCK_DOMAIN_LIST = "net_block_domain"
    private const val KEY_E_TAG = "e_tag"
    private const val TAG = "DomainManCommon"
    /**
     * Markers written by getPingInfo and connectTest; callers only test the result with contains,
     * so any text after the marker is informational.
     */
    private const val PING_FAIL = "ping:" + "Fail"
    private const val PING_SUCCESS = "ping:" + "Success"

    /**
     * Secret mixed into the hash path that recheckUrl builds for media links; decoded once, on
     * first use.
     */
    private val KEY: String by lazy {
        getDefaultKey()
    }

    /**
     * Decodes the embedded Base64 literal with NO_WRAP and reads the bytes as UTF-8 text.
     */
    private fun getDefaultKey(): String {
        val encoded = "MXlGN1JGVCF5JXFWRQ=="
        if (encoded.isBlank()) {
            return ""
        }
        return String(Base64.decode(encoded, Base64.NO_WRAP), Charsets.UTF_8)
    }


    private const val isDebug = false
    internal val gson = Gson()

    /**
     * Shared IO-dispatcher scope for all probing and list fetching; it has no parent job and
     * nothing here cancels it.
     */
    val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(
            Dispatchers.IO + CoroutineName(
                TAG
            )
        )
    }

    private const val UPDATE_DURATION: Int = 30 * 60 * 1000 // 更新间隔

    /**
     * Built-in fallback candidates, used when no stored list parses; index 0 seeds curDomainFlow
     * and updateCurDomain falls back to the last entry.
     */
    private val DOMAIN_ARRAY: List<ApiInfo> by lazy {
        listOf(
            ApiInfo(DomainInfo("api.primary.example"), DomainInfo("cdn.primary.example")),
            ApiInfo(DomainInfo("api.secondary.example"), DomainInfo("cdn.secondary.example")),
            ApiInfo(DomainInfo("203.0.113.10"), DomainInfo("cdn.secondary.example"))
        )
    }
    /**
     * Built-in config hosts that updateDomainList queries when no stored config list exists or it
     * fails to parse.
     */
    private val IP_DOMAIN_ARRAY: List<String> by lazy {
        listOf("config.primary.example", "config.secondary.example", "203.0.113.10")
    }

    /**
     * Parses the saved pair from the store; when the result is empty or the JSON is bad, the flow
     * falls back to DOMAIN_ARRAY[0].
     */
    private val _curDomainFlow: MutableStateFlow<SimpleApiInfo?> by lazy {
        var flow: MutableStateFlow<SimpleApiInfo?>? = null
        // 第一次初始化
        val tmpInfo = getCurDomain()
        if (tmpInfo.isNotEmpty()) {
            try {
                flow =
                    MutableStateFlow<SimpleApiInfo?>(gson.fromJson(tmpInfo, SimpleApiInfo::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        flow ?: MutableStateFlow<SimpleApiInfo?>(DOMAIN_ARRAY[0].generationSimpleApi())
    }

    /**
     * This initializer runs when DomainMan is first loaded and forces the lazy flow right away.
     * kvUtil has not been set by initDomainList at that point, so the flow starts at
     * DOMAIN_ARRAY[0]. The saved pair arrives later through initDomainList's tryEmit.
     */
    val curDomainFlow: StateFlow<SimpleApiInfo?> = _curDomainFlow

    /**
     * Null until initDomainList runs. While it is null, every getter here returns an empty string
     * and every save method returns false.
     */
    internal var kvUtil: PreferenceStore? = null

    /**
     * OkHttp interceptor that sends each request to the URL recheckUrl builds from it, so host
     * swaps and media signing apply to every call made through the client.
     */
    class DynamicDomainInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val oldRequest = chain.request()
            val oldHttpUrl = oldRequest.url()
            // Parsed as java.net.URL only as a check; a malformed URL is rethrown unchecked and
            // fails the call.
            val url = try {
                URL(oldHttpUrl.toString())
            } catch (ex: MalformedURLException) {
                throw RuntimeException(ex)
            }
            // recheckUrl returns the input unchanged whenever it cannot rewrite it, so the request
            // still goes to its original host.
            val domainReplaced = recheckUrl(url.toString())
            val newUrl = HttpUrl.parse(domainReplaced)
            val newRequest = oldRequest.newBuilder()
                .url(newUrl)
                .build()
            return chain.proceed(newRequest)
        }

    }

    val dynamicDomainInterceptor by lazy { DynamicDomainInterceptor() }

    /**
     * 校验域名是否可用
     *
     * @param domainInfo 待校验的域名
     */
    internal fun isValidHost(
        context: Context,
        domainInfo: DomainInfo,
        isCdn: Boolean
    ): Boolean {
        // Resolves the host and returns true as soon as any resolved address passes isValidIp,
        // taken in DNS order. A null domain, an empty result, a lookup failure or any thrown error
        // all give false.
        try {
            val hostName = domainInfo.domain ?: throw UnknownHostException("hostname == null")
            // A NullPointerException from the lookup is rewrapped as UnknownHostException, so the
            // outer catch logs it like any other lookup failure.
            val dnsList: List<InetAddress> = try {
                InetAddress.getAllByName(hostName).asList()
            } catch (uhe: NullPointerException) {
                val unknownHostException =
                    UnknownHostException("Broken system behaviour for dns lookup of $hostName")
                unknownHostException.initCause(uhe)
                throw unknownHostException
            }
            Log.i(TAG, "domain=$domainInfo,dns=$dnsList")
            if (dnsList.isEmpty())
                return false
            // firstOrNull stops at the first passing address, so later addresses are never probed.
            val isValidIp = dnsList.firstOrNull { inetAddress ->
                isValidIp(context, inetAddress, domainInfo, isCdn)
            } != null
            return isValidIp
        } catch (thr: Throwable) {
            AppLogger.logError(TAG, "isValidHost error=${thr.message}")
        }
        return false
    }

    private fun isValidIp(
        context: Context,
        inetAddress: InetAddress,
        domainInfo: DomainInfo,
        isCdn: Boolean
    ): Boolean {
        if (inetAddress.hostAddress.startsWith("127.") ||
            inetAddress.hostAddress == "0.0.0.0" ||
            inetAddress.isSiteLocalAddress
        ) {
            trackDnsError(context, inetAddress.toString())
            return false
        }
        // Type 2 tries ping first and falls back to the HTTP probe only if ping does not succeed.
        // Type 1 uses the HTTP probe alone, and any other type is accepted unprobed. Probed types
        // that never succeed, or that throw, fall through to trackPingError and return false.
        when (domainInfo.type) {
            2 -> {
                try {
                    val result = getPingInfo(2, inetAddress.hostAddress)
                    AppLogger.logInfo(TAG, "ip=${inetAddress.hostAddress},pingResult=$result")
                    if (result.contains(PING_SUCCESS)) {
                        return true
                    }
                    val timeResult =
                        connectTest(
                            inetAddress.hostAddress, isCdn, domainInfo.domain
                        )
                    AppLogger.logInfo(TAG, "ip=${inetAddress.hostAddress},timeResult=$timeResult}")
                    if (timeResult.contains(PING_SUCCESS)) {
                        return true
                    }
                } catch (e: Throwable) {
                    Log.e(TAG, "ping isValidIp", e)
                }
            }

            1 -> {
                try {
                    val timeResult =
                        connectTest(
                            inetAddress.hostAddress,
                            isCdn, domainInfo.domain
                        )
                    AppLogger.logInfo(TAG, "ip=${inetAddress.hostAddress},timeResult=$timeResult")
                    if (timeResult.contains(PING_SUCCESS)) return true
                } catch (e: Throwable) {
                    Log.e(TAG, "ping isValidIp", e)
                }
            }

            else -> return true
        }
        trackPingError(context, inetAddress.toString())
        return false
    }

    /**
     * Sends analytics event domain_ip_fail with the rejected address; errors from the analytics
     * call are logged and swallowed.
     */
    private fun trackDnsError(context: Context, dns: String) {
        Log.i("TrackUtil", "domain_ip_fail" + " with multiple params")
        try {
            MobclickAgent.onEvent(
                context, "domain_ip_fail",
                mapOf(
                    "dnsInfo" to dns,
                )
            )
        } catch (e: Throwable) {
            Log.w("TrackUtil", "onEvent: " + "domain_ip_fail", e)
        }
    }

    /**
     * Same pattern as trackDnsError, for event domain_ping_fail after both probes fail.
     */
    private fun trackPingError(context: Context, dns: String) {
        Log.i("TrackUtil", "domain_ping_fail" + " with multiple params")
        try {
            MobclickAgent.onEvent(
                context, "domain_ping_fail",
                mapOf(
                    "pingInfo" to dns,
                )
            )
        } catch (e: Throwable) {
            Log.w("TrackUtil", "onEvent: " + "domain_ping_fail", e)
        }
    }

    /**
     * Runs the system ping binary with count echo requests and blocks until it exits; exit status
     * 0 counts as success. The result is the marker, a comma, then stdout and stderr lines each
     * ending in CRLF, for example "ping:Success,PING ...". Any exception appends PING_FAIL to
     * whatever was already built.
     */
    private fun getPingInfo(count: Int, ip: String): String {
        val sb = StringBuffer()
        try {
            val p = Runtime.getRuntime().exec("/system/bin/ping -c $count $ip")
            val status = p.waitFor()
            if (status == 0) {
                sb.append(PING_SUCCESS).append(",")
            } else {
                sb.append(PING_FAIL).append(",")
            }
            val inRead = BufferedReader(InputStreamReader(p.inputStream))
            var tempStr: String? = ""
            while (inRead.readLine().also { tempStr = it } != null) {
                tempStr += "\r\n"
                sb.append(tempStr)
            }
            val errRead = BufferedReader(InputStreamReader(p.errorStream))
            var errStr: String? = ""
            while (errRead.readLine().also { errStr = it } != null) {
                errStr += "\r\n"
                sb.append(errStr)
            }
            p.destroy()
            return sb.toString()
        } catch (e: Throwable) {
            sb.append(PING_FAIL)
            Log.e(TAG, "isValidIp", e)
            return sb.toString()
        }
    }

    /**
     * For a CDN it fetches a fixed file by domain name, so the system resolver chooses the address
     * and ip is unused; for an API it requests /time on the raw IP. A 200 passes, and a 304 passes
     * only for a CDN. Other codes give, for example, "ping:Fail,code=404", and exceptions give
     * "ping:Fail,ex=" plus the message.
     */
    private fun connectTest(ip: String, isCdn: Boolean, domain: String?): String {
        val sb = StringBuffer()
        try {
            val urlPath = if (isCdn) "http://${domain}/time/1.txt" else "http://${ip}/time"
            val url = URL(urlPath)
            val conn = url.openConnection() as HttpURLConnection
            conn.setRequestProperty("Connection", "close")
            conn.connectTimeout = 3000
            // Reading responseCode sends the request and waits for the status line; connect
            // failures surface here as exceptions.
            val responseCode = conn.responseCode
            Log.i(TAG, "Response Headers: ${conn.headerFields}")
            conn.disconnect()
            if (responseCode == 200) {
                sb.append(PING_SUCCESS)
            } else if (responseCode == 304 && isCdn) {
                sb.append(PING_SUCCESS)
            } else {
                sb.append(PING_FAIL)
                sb.append(",code=$responseCode")
            }
        } catch (e: Throwable) {
            sb.append(PING_FAIL)
            sb.append(",ex=${e.message}")
        }
        return sb.toString()
    }


    /**
     * 替换域名，替换blockDomain的例外
     */
    private fun replaceDomain(host: String): String {
        // The block list is loaded from the store only when the in-memory list is null or empty. A
        // parse failure leaves it unchanged, so the next call tries again.
        if (blockDomains == null || blockDomains!!.isEmpty()) {
            val tmpInfo = getBlockDomain()
            if (tmpInfo.isNotEmpty()) {
                val listType = object : TypeToken<List<String>>() {}.type
                try {
                    blockDomains = gson.fromJson(tmpInfo, listType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Any host that contains a block entry as a substring is returned untouched, e.g. entry
        // "static." keeps "static.cdn.x" as it is.
        blockDomains?.forEach { blockDomain ->
            if (host.contains(blockDomain)) {
                return host
            }
        }
        var targetDomain = host
        // Hosts are classified by prefix only. A host starting with cdn or test.cdn gets the
        // current CDN host, and one starting with api or test.api gets the current API host. For
        // example, "api.old.example" becomes curDomainFlow.value.api, while "img.x" passes through
        // unchanged.
        if (host.startsWith("cdn") || host.startsWith("test.cdn")) {
            targetDomain = curDomainFlow.value?.cdn ?: host
        } else if (host.startsWith("api") || host.startsWith("test.api")) {
            targetDomain = curDomainFlow.value?.api ?: host
        }
        return targetDomain
    }

    /**
     * In-memory block list, filled by a successful config fetch or loaded from the store by
     * replaceDomain.
     */
    private var blockDomains: List<String>? = null

    /**
     * Stores the pair as JSON; returns true only when the store exists and set did not throw.
     */
    internal fun saveCurDomain(domainInfo: SimpleApiInfo): Boolean {
        try {
            val json = gson.toJson(domainInfo)
            kvUtil?.let {
                it.set(KEY_VALID_DOMAIN, json)
                return true
            }
        } catch (e: Throwable) {
            Log.e(TAG, Unit.toString(), e)
        }
        return false
    }

    /**
     * 获取最后一次成功的域名
     */
    private fun getCurDomain(): String {
        // Returns the saved JSON, or an empty string when nothing is saved or the store is not
        // open yet.
        return kvUtil?.getString(KEY_VALID_DOMAIN, "") ?: ""
    }

    /**
     * Same contract as saveCurDomain, for the candidate list that updateCurDomain reads back.
     */
    internal fun saveDomainList(domainInfo: List<ApiInfo>): Boolean {
        try {
            val json = gson.toJson(domainInfo)
            kvUtil?.let {
                it.set(KEY_API_DOMAIN_LIST, json)
                return true
            }
        } catch (e: Throwable) {
            Log.e(TAG, Unit.toString(), e)
        }
        return false
    }

    /**
     * Same contract, for the block list that replaceDomain loads.
     */
    internal fun saveBlockDomain(domainInfo: List<String>): Boolean {
        try {
            val json = gson.toJson(domainInfo)
            kvUtil?.let {
                it.set(KEY_BLOCK_DOMAIN_LIST, json)
                return true
            }
        } catch (e: Throwable) {
            Log.e(TAG, Unit.toString(), e)
        }
        return false
    }

    /**
     * 获取域名列表
     */
    internal fun getDomainList(): String {
        return kvUtil?.getString(KEY_API_DOMAIN_LIST, "") ?: ""
    }

    private fun getBlockDomain(): String {
        return kvUtil?.getString(KEY_BLOCK_DOMAIN_LIST, "") ?: ""
    }

    /**
     * Same contract, for the config hosts that updateDomainList queries on its next run.
     */
    internal fun saveConfigDomain(domainInfo: List<String>): Boolean {
        try {
            val json = gson.toJson(domainInfo)
            kvUtil?.let {
                it.set(KEY_DOMAIN_CONFIG_LIST, json)
                return true
            }
        } catch (e: Throwable) {
            Log.e(TAG, Unit.toString(), e)
        }
        return false
    }

    /**
     * 获取域名列表
     */
    internal fun getConfigDomain(): String {
        return kvUtil?.getString(KEY_DOMAIN_CONFIG_LIST, "") ?: ""
    }

    /**
     * 初始化
     */
    fun initDomainList(ctx: Context) {
        // The store is reopened on every call, including each reconnect broadcast, and the saved
        // pair is re-emitted so curDomainFlow reflects the store rather than the built-in default.
        kvUtil = PreferenceStore(ctx, SP_NAME)
        val curDomain = getCurDomain()
        if (curDomain.isNotEmpty()) {
            _curDomainFlow.tryEmit(gson.fromJson(curDomain, SimpleApiInfo::class.java))
        }
        // Only the first call registers the receiver; on API 33 and above it is registered as not
        // exported.
        if (networkChangeReceiver == null) {
            networkChangeReceiver = NetworkChangeReceiver().apply {
                val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ctx.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    ctx.registerReceiver(this, intentFilter)
                }
            }
        }

        val service = ctx.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        if (service is ConnectivityManager) {
            val activeNetwork: NetworkInfo? =
                service.activeNetworkInfo
            // Both jobs launch concurrently on coroutineScope, so updateCurDomain probes the
            // stored list while the fetch may still be running. A fetched list with a new version
            // starts a second probe run.
            if (activeNetwork?.isConnected == true) {
                updateDomainList(ctx)
                updateCurDomain(ctx)
            }
        }
    }


    internal fun updateCurDomain(
        context: Context,
        domainList: List<ApiInfo>? = null
    ) {
        // Probing makes blocking DNS, ping and HTTP calls, so it runs on the IO scope and the
        // caller returns at once.
        coroutineScope.launch {
            // 获取域名列表
            var domains = domainList
            // Candidate source in order: the explicit argument, then the stored list, then
            // DOMAIN_ARRAY. An empty or unparsable list counts as absent.
            if (domains.isNullOrEmpty()) {
                val domainListJson = getDomainList()
                if (domainListJson.isNotEmpty()) {
                    val listType = object : TypeToken<List<ApiInfo>>() {}.type
                    try {
                        domains =
                            gson.fromJson(domainListJson, listType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // 提供默认域名
            if (domains.isNullOrEmpty()) {
                domains = DOMAIN_ARRAY
            }

            // The API host is checked first, and the CDN is probed only if the API host passes.
            // The first pair where both pass is emitted, saved and logged, and the run ends.
            for (domain in domains) {
                // 最新valid域名
                if (isValidHost(context, domain.api, false) &&
                    isValidHost(context, domain.cdn, true)
                ) {
                    val targetDomain = domain.generationSimpleApi()
                    _curDomainFlow.tryEmit(targetDomain)
                    AppLogger.logInfo(TAG, "cru=${gson.toJson(targetDomain)}")
                    saveCurDomain(targetDomain)
                    val api = curDomainFlow.value?.api ?: "null"
                    ContextHelpers.logDomain(context, api, true)
                    return@launch
                }
            }
            // 如果未找到合适的就去最后一个
            val targetDomain = domains[domains.size - 1].generationSimpleApi()
            _curDomainFlow.tryEmit(targetDomain)
            ContextHelpers.logDomain(context, "", false)
        }
    }

    private fun trackDomain(domain: String): Boolean {
        return domain.contains("api.")
    }


    private fun updateDomainList(context: Context) {
        // Tries each config host in order until one gives a usable answer. Each request sends the
        // stored ETag and Last-Modified values, so the server can reply 304.
        coroutineScope.launch {
            // 获取配置域名列表
            val configDomainsJson = getConfigDomain()
            var configDomainList: List<String>? = null
            if (configDomainsJson.isNotEmpty()) {
                val listType = object : TypeToken<List<String>>() {}.type
                try {
                    configDomainList =
                        gson.fromJson(configDomainsJson, listType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 提供默认域名
            if (configDomainList.isNullOrEmpty()) {
                configDomainList = IP_DOMAIN_ARRAY
            }

            for (host in configDomainList) {
                try {
                    val url = URL("http://${host}/api/config/v1/list")
                    val proxy = ProxyHelper.getProxy()
                    // Uses ProxyHelper's proxy when one is returned, otherwise a direct
                    // connection; connect and read timeouts are 3 seconds each.
                    val conn = (if (proxy == null) url.openConnection() else url.openConnection(proxy)) as HttpURLConnection
                    conn.requestMethod = "GET"
                    conn.connectTimeout = 3000
                    conn.readTimeout = 3000
                    conn.useCaches = true
                    conn.setRequestProperty(
                        "If-None-Match",
                        kvUtil?.getString(KEY_E_TAG, "")
                    )
                    conn.setRequestProperty(
                        "If-Modified-Since",
                        kvUtil?.getString(KEY_LAST_MODIFY, "")
                    )
                    val responseCode = conn.responseCode
                    // Any status other than 200 or 304, and any exception, moves on to the next
                    // config host.
                    when (responseCode) {
                        200 -> {
                            val text =
                                BufferedReader(InputStreamReader(conn.inputStream)).use { it.readText() }
                            val result: BaseResponse<DomainData>? =
                                Gson().fromJson(text, DomainResponse::class.java)
                            // A body that parses to null, or has null data, is skipped and the
                            // next host is asked, before any validators are stored.
                            if (result == null || result.data == null) {
                                continue
                            }
                            // 更新本地最近修改时间的日期标识
                            kvUtil?.set(KEY_E_TAG, conn.getHeaderField("ETag") ?: "")
                            kvUtil?.set(
                                KEY_LAST_MODIFY,
                                conn.getHeaderField("Last-Modified") ?: "",
                            )
                            // The version key advances only if the list was saved. A re-probe
                            // starts whenever the version differs from the old one; for example,
                            // old "3" and new "4" runs updateCurDomain with the new list at once.
                            if (result.data.domainInfos.isNotEmpty()) {
                                val oldVersion =
                                    kvUtil?.getString(
                                        KEY_DOMAIN_LIST_VERSION,
                                        ""
                                    )
                                if (saveDomainList(result.data.domainInfos)) {
                                    kvUtil?.set(
                                        KEY_DOMAIN_LIST_VERSION,
                                        result.version ?: ""
                                    )
                                }
                                if (oldVersion != result.version) {
                                    updateCurDomain(context, result.data.domainInfos)
                                }
                            }
                            if (result.data.configDomains.isNotEmpty()) {
                                saveConfigDomain(result.data.configDomains)
                            }
                            // The block list updates both memory and store, so replaceDomain uses
                            // it on the very next request.
                            if (result.data.blockDomains.isNotEmpty()) {
                                blockDomains = result.data.blockDomains
                                saveBlockDomain(result.data.blockDomains)
                            }
                            break
                        }

                        // A 304 with no stored list means the validators describe data that was
                        // never saved. They are cleared and the next host is asked without them;
                        // otherwise the stored list is current and the loop stops.
                        304 -> {
                            if (getDomainList()
                                    .isEmpty()
                            ) {
                                kvUtil?.set(KEY_E_TAG, "")
                                kvUtil?.set(KEY_LAST_MODIFY, "")
                                continue
                            }
                            break
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun recheckUrl(originUrl: String): String {
        var targetUrl = originUrl
        try {
            val url = URI(originUrl)
            val host = url.host
            var domainReplaced = replaceDomain(host)
            var path = url.path
            // 视频和安装包地址加上时间戳签名路径
            if (originUrl.endsWith(".mp4", true) ||
                originUrl.endsWith(".apk", true)
            ) {
                Log.e(TAG, "auth:$originUrl")

                // Uses device time plus the stored diff_time offset when AppBootstrap.appCallback
                // is set, otherwise plain device time.
                val ts = run {
                    if (AppBootstrap.appCallback != null) {
                        val value = System.currentTimeMillis() +
                                ChannelProvider.prefs.preferences.getLong("diff_time", 0L)
                        value
                    } else {
                        System.currentTimeMillis()
                    }
                }
                // Minute precision in UTC+8: a moment at 14:05 UTC+8 gives a string ending in
                // 1405, so a signature stays the same for the whole minute.
                val sdf: DateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA)
                sdf.timeZone = TimeZone.getTimeZone("GMT+08:00")

                val timeStr = sdf.format(Date(ts))
                // The new path is a slash, timeStr, a slash, md5 of KEY + timeStr + original path,
                // then the original path. For example, /v/a.mp4 becomes /timeStr/hash/v/a.mp4,
                // binding the signature to both the minute and the exact path.
                path = "/" + timeStr + "/" +
                        Hashes.md5(KEY + timeStr + url.path) + url.path
                Log.e(TAG, "auth:$path")
            }
            targetUrl = "http://${domainReplaced}" + path
            if (!url.rawQuery.isNullOrEmpty()) {
                targetUrl = "${targetUrl}?${url.rawQuery}"
            }
        } catch (e: Throwable) {
            // ignore
        }
        return targetUrl
    }

    /**
     * Held so that initDomainList registers at most one receiver per process.
     */
    private var networkChangeReceiver: NetworkChangeReceiver? = null

    /**
     * Remembers the last seen connectivity state. The first broadcast after registration only
     * records it, and any later broadcast that reports a connection reruns initDomainList,
     * including connected to connected.
     */
    class NetworkChangeReceiver : BroadcastReceiver() {
        private var preStata = STATE_NONE

        override fun onReceive(context: Context, intent: Intent) {

            val manager =
                context.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE)

            val curStata =
                if ((manager as? ConnectivityManager)?.activeNetworkInfo?.isConnected != true) {
                    STATE_DISCONNECT
                } else {
                    STATE_CONNECT
                }

            if (preStata != STATE_NONE) {
                Log.i(TAG, "NetworkChangeReceiver:$preStata:$curStata:${curStata == STATE_CONNECT}")
                if (curStata == STATE_CONNECT) {
                    initDomainList(context)
                }
            }

            preStata = curStata
        }

        companion object {
            private const val STATE_NONE = -1
            private const val STATE_DISCONNECT = 0
            private const val STATE_CONNECT = 1
        }
    }
}
