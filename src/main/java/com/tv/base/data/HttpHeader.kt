/*
 * Builds the common request headers that describe the device, the OS and the app. getCommonHeaders
 * gathers each value and runs all of them except User-Agent and Connection through
 * getEncodedValue. It then returns them as a read-only map, and getMotherBoardNo supplies the
 * board serial through a chain of fallbacks. The object keeps no state between calls, so each call
 * reads the device again, and null or blank values are sent as empty strings.
 */
package com.tv.base.data

import N1.NetworkMessages
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import java.net.URLEncoder

object HttpHeader {
    private const val HEADER_HW_BOARD_NO = "hwBoardNo"
    private const val HEADER_HW_BRAND = "hwBrand"
    private const val HEADER_HW_MODEL = "hwModel"
    private const val HEADER_HW_ETH_MAC = "hwEthMac"
    private const val HEADER_HW_WLAN_MAC = "hwWlanMac"
    private const val HEADER_OS_VERSION_CODE = "osVersionCode"
    private const val HEADER_OS_VERSION_NAME = "osVersionName"
    private const val HEADER_APP_VERSION_CODE = "versionCode"
    private const val HEADER_APP_VERSION_NAME = "versionName"
    private const val VALUE_USER_AGENT = "Lumora/Projector1.0"
    private const val VALUE_CONNECTION_CLOSE = "close"
    private const val VALUE_CONNECTION_KEEP_ALIVE = "keep-alive"
    const val HEADER_APP_THEME_TYPE = "themeType"
    const val HEADER_APP_CHANNEL = "channel"
    const val HEADER_APP_HU = "hu"
    const val HEADER_UUID = "uuid"
    private const val HEADER_USER_AGENT = "User-Agent"
    private const val HEADER_CONNECTION = "Connection"
    private const val TAG = "HttpHeader"
    const val HEADER_DEVICE_ID = "deviceId"
    const val HEADER_APP_ID = "appId"
    /**
     * Tries three sources in turn: Build.SERIAL, then Build.getSerial found by reflection, then
     * the ro.serialno property read through the hidden SystemProperties.get. A later source is
     * tried only when the earlier one gave null, blank or "UNKNOWN" in any case, and any failure
     * is logged and counted as no value. The last source's result is returned as is, so it can
     * still be null, blank or "UNKNOWN".
     */
    private fun getMotherBoardNo(): String? {
        var boardNo: String? = null
        try {
            boardNo = Build.SERIAL
        } catch (e: Throwable) {
            Log.w(TAG, "getMotherBoardNo", e)
        }
        if (boardNo.isNullOrBlank() || "UNKNOWN".equals(boardNo, ignoreCase = true)) {
            try {
                // A missing method or a SecurityException raised by the call lands in the catch
                // and clears boardNo.
                val method = Build::class.java.getMethod("getSerial")
                val result = method.invoke(null)
                boardNo = if (result is String) result else null
            } catch (e: Throwable) {
                Log.w(TAG, "getMotherBoardNo", e)
                boardNo = null
            }
        }
        if (boardNo.isNullOrBlank() || "UNKNOWN".equals(boardNo, ignoreCase = true)) {
            try {
                val c = Class.forName("android.os.SystemProperties")
                // get(String key) 为隐藏方法，通过反射调用
                val get = c.getMethod("get", String::class.java)
                //参数为要获取的属性名，手机序列号属性名 ro.serialno
                val result = get.invoke(c, "ro.serialno")
                boardNo = if (result is String) result else null
            } catch (e: Throwable) {
                Log.w(TAG, "getMotherBoardNo", e)
                boardNo = null
            }
        }
        return boardNo
    }

    fun getCommonHeaders(ctx: Context): Map<String, String> {
        // 应用包名
        val packageName = ctx.packageName
        // 应用版本号
        val appVersionCode = runCatching {
            ctx.packageManager.getPackageInfo(packageName, 0).versionCode
        }.getOrElse { -1 }
        val appVersionName = runCatching {
            ctx.packageManager.getPackageInfo(packageName, 0).versionName
        }.getOrNull()
        // 硬件信息
        val hwBrand = Pair(HEADER_HW_BRAND, getEncodedValue(Build.BRAND))
        val hwModel = Pair(HEADER_HW_MODEL, getEncodedValue(Build.MODEL))
        // 以太网mac地址，读取失败时换用备选方式
        var ethMac: String? = MacAddresses.fromInterface("eth0")
        if (MacAddresses.isUnusable(ethMac)) {
            ethMac = MacAddresses.fromSysFs("eth0")
            if (MacAddresses.isUnusable(ethMac)) {
                ethMac = null
            }
        }
        val hwEthMac = Pair(
            HEADER_HW_ETH_MAC,
            getEncodedValue(MacAddresses.forHeader(ethMac))
        )
        // 无线网mac地址：优先取WifiManager，其次读取wlan0网卡
        val wifiMac: String? = try {
            // The service comes from applicationContext, and the as? cast gives null instead of
            // throwing. Any exception from the lookup is logged and treated as no address.
            val manager = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            val connectionInfo: WifiInfo? = manager?.connectionInfo
            connectionInfo?.macAddress
        } catch (e: Throwable) {
            Log.w("NetworkUtil", "${NetworkMessages.wifiMacError}", e)
            null
        }
        var wlanMac: String? = null
        // The WifiManager address is used when usable; otherwise wlan0 is tried by interface and
        // then through sysfs. wlanMac stays null if all three are rejected.
        if (MacAddresses.isUnusable(wifiMac)) {
            val wlanPrimary = MacAddresses.fromInterface("wlan0")
            if (!MacAddresses.isUnusable(wlanPrimary)) {
                wlanMac = wlanPrimary
            } else {
                val wlanFallback = MacAddresses.fromSysFs("wlan0")
                if (!MacAddresses.isUnusable(wlanFallback)) {
                    wlanMac = wlanFallback
                }
            }
        } else {
            wlanMac = wifiMac
        }
        val hwWlanMac = Pair(HEADER_HW_WLAN_MAC, getEncodedValue(MacAddresses.forHeader(wlanMac)))
        val osVersionCode = Pair(HEADER_OS_VERSION_CODE, getEncodedValue(Build.VERSION.SDK_INT.toString()))
        val osVersionName = Pair(HEADER_OS_VERSION_NAME, getEncodedValue(Build.VERSION.RELEASE))
        val versionCode = Pair(HEADER_APP_VERSION_CODE, getEncodedValue(appVersionCode.toString()))
        val versionName = Pair(HEADER_APP_VERSION_NAME, getEncodedValue(appVersionName))
        // User-Agent and Connection are fixed literals sent without encoding, and Connection is
        // always close.
        val userAgent = Pair(HEADER_USER_AGENT, VALUE_USER_AGENT)
        val connection = Pair(HEADER_CONNECTION, VALUE_CONNECTION_CLOSE)
        // 主板序列号
        val hwBoardNo = Pair(HEADER_HW_BOARD_NO, getEncodedValue(getMotherBoardNo()))
        // mapOf keeps insertion order, and with these eleven distinct keys it holds eleven
        // entries.
        val headers = mapOf(
            hwBrand, hwModel, hwEthMac, hwWlanMac,
            osVersionCode, osVersionName,
            versionCode, versionName,
            userAgent, connection,
            hwBoardNo
        )
        return headers
    }


    /**
     * @return 编码后的Http Header value
     */
    fun getEncodedValue(value: String?): String {
        // Null or blank input returns "" without encoding; otherwise the value is form-encoded as
        // UTF-8, so a model "TV Box 4" becomes "TV+Box+4" and non-ASCII characters become %XX
        // bytes. An encoding failure also yields "".
        return if (value.isNullOrBlank()) "" else try {
            URLEncoder.encode(value, "UTF-8")
        } catch (e: Throwable) {
            ""
        }
    }
}
