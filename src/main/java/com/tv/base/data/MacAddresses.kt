package com.tv.base.data

import java.io.File
import java.net.NetworkInterface

/** Reads and checks the device's MAC addresses for the request headers. */
object MacAddresses {
    /** The MAC of [iface] as the system reports it ("aa:bb:cc:dd:ee:ff"), or null. */
    @JvmStatic
    fun fromInterface(iface: String): String? = try {
        // Gives null when the interface is missing or has no hardware address. Each byte becomes
        // two lower-case hex digits.
        NetworkInterface.getByName(iface)?.hardwareAddress?.joinToString(":") { "%02x".format(it) }
    } catch (e: Throwable) {
        null
    }

    /** The MAC of [iface] read from /sys/class/net, or null. */
    @JvmStatic
    fun fromSysFs(iface: String): String? = try {
        // trim drops any trailing newline in the file. A missing file or a denied read gives null.
        File("/sys/class/net/$iface/address").readText().trim()
    } catch (e: Throwable) {
        null
    }

    /** True when [mac] is no usable MAC: empty, all zeros or Android's placeholder 02:00:00:00:00:00. */
    @JvmStatic
    fun isUnusable(mac: String?): Boolean =
        mac.isNullOrBlank() || mac == "00:00:00:00:00:00" || mac == "02:00:00:00:00:00"

    /** The MAC for a header: upper case, "" for none. */
    @JvmStatic
    fun forHeader(mac: String?): String = mac?.uppercase() ?: ""
}
