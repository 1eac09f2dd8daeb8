/*
 * Application base that sets the shared instance and MMKV in attachBaseContext. Its onCreate then
 * wires screen adaptation, the home-key receiver, the domain list in the main process only, and
 * network loading for Glide and the download manager. Both network paths apply DomainMan's domain
 * handling and ProxyHelper's proxy. Resource lookups pass through AppBootstrap, and hiding the UI
 * runs MemoryCleaner.
 */
package com.tv.base.ui

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Resources
import android.util.Log
import app.bootstrap.AppBootstrap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.tencent.mmkv.MMKV
import com.tv.base.data.DomainMan
import download.ConnectionFactory
import download.DownloadManager
import memory.MemoryCleaner
import app.network.ApplicationContextChecker
import app.network.ProxyHelper
import java.io.InputStream
import okhttp3.OkHttpClient
import app.receiver.HomeKeyReceiver
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

open class BaseApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set before onCreate so code that runs between attach and onCreate, such as content
        // providers, can read it; a failed MMKV init is only logged.
        instance = this
        try {
            MMKV.initialize(this)
        } catch (e: Throwable) {
            Log.w(null, "kv init", null)
        }
    }

    override fun getResources(): Resources =
        super.getResources().also {
            try {
                AppBootstrap.adaptResources(it)
            } catch (e: Throwable) {
            }
        }

    override fun onCreate() {
        super.onCreate()

        AppBootstrap.initAutoSize(this)

        // for HomeKey event
        HomeKeyReceiver.instance.register(this)

        // load domain list
        if (isMainProcess()) {
            // Every process runs onCreate; the domain list loads only where the process name
            // equals the package name.
            DomainMan.initDomainList(this)
        }

        //gld
        AppBootstrap.addModuleCallback { context: Context, glide: Glide, registry: Registry ->
            try {
                // 在这里添加 OkHttp 拦截器，处理 Glide 的所有请求
                val builder = OkHttpClient.Builder()
                //加入动态域名拦截器
                builder.addInterceptor(DomainMan.dynamicDomainInterceptor)
                builder.proxy(ProxyHelper.getProxy())
                val client: OkHttpClient = builder.build()
                registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
            } catch (e: Throwable) {
                registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory())
            }
        }

        // download
        DownloadManager.getInstance().setFactory(object : ConnectionFactory {

            val factory = ApplicationContextChecker(this@BaseApplication)

            @Throws(IOException::class)
            override fun createConnection(url: String): HttpURLConnection {
                // Each URL is rechecked by DomainMan first; a null proxy opens a direct
                // connection, and any other value routes the connection through that proxy.
                val urlString = DomainMan.recheckUrl(url)
                val proxy = ProxyHelper.getProxy()
                if (proxy == null) {
                    return URL(urlString).openConnection() as HttpURLConnection
                } else {
                    return URL(urlString).openConnection(proxy) as HttpURLConnection
                }
            }
        })

    }

    /**
     * Looks for this pid among the running processes; an empty list, no match, or any exception
     * counts as not the main process.
     */
    private fun isMainProcess(): Boolean {
        return try {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val myPid = android.os.Process.myPid()
            val processes = manager.runningAppProcesses
            if (processes.isNullOrEmpty()) {
                false
            } else {
                val info = processes.firstOrNull { it.pid == myPid }
                packageName == info?.processName
            }
        } catch (e: Throwable) {
            Log.w(null, "isMainProcess", e)
            false
        }
    }


    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only TRIM_MEMORY_UI_HIDDEN, which is sent when all UI goes to the background, runs the
        // cleaner.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            MemoryCleaner.clean(this)
        }
    }

    // 额外的 http header 参数
    open fun extraApiHeader(): Map<String, String>? = null

    companion object {

        //开关
        var isBlockProxy = true
        const val isDebugMode = false

        //调试
        var testBlur = 25

        /**
         * Reading it before attachBaseContext throws UninitializedPropertyAccessException, and
         * only this class can assign it.
         */
        lateinit var instance: BaseApplication
            private set

    }

}
