package com.bumptech.glide

import java.io.File
import java.net.NetworkInterface

/** Device helpers of the app: MAC addresses of the network interfaces. */
object d_2 {
    /** The MAC of [iface] as the system reports it ("aa:bb:cc:dd:ee:ff"), or null. */
    @JvmStatic
    fun O(iface: String): String? = try {
        NetworkInterface.getByName(iface)?.hardwareAddress?.joinToString(":") { "%02x".format(it) }
    } catch (e: Throwable) {
        null
    }

    /** The MAC of [iface] read from /sys/class/net, or null. */
    @JvmStatic
    fun P(iface: String): String? = try {
        File("/sys/class/net/$iface/address").readText().trim()
    } catch (e: Throwable) {
        null
    }

    /** True when [mac] is no usable MAC: empty, all zeros or Android's stand-in 02:00:00:00:00:00. */
    @JvmStatic
    fun f0(mac: String?): Boolean =
        mac.isNullOrBlank() || mac == "00:00:00:00:00:00" || mac == "02:00:00:00:00:00"

    /** The MAC for a header: upper case, "" for none. */
    @JvmStatic
    fun p0(mac: String?): String = mac?.uppercase() ?: ""
}
