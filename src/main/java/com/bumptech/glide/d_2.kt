package com.bumptech.glide

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File
import java.net.NetworkInterface

/**
 * The app's image binding adapters and device helpers (R8 moved them into this package).
 */
object d_2 {
    /** Loads [url] cropped, with the corner radius given by the dimen [radiusRes]. */
    @JvmStatic
    fun B0(view: ImageView, url: String?, radiusRes: Int) {
        Glide.with(view).load(url)
            .transform(CenterCrop(), RoundedCorners(view.resources.getDimensionPixelSize(radiusRes)))
            .into(view)
    }

    /** Loads [url] through [transformation]; the two resources are shown while loading and on failure (0 = none). */
    @JvmStatic
    fun A0(view: ImageView, transformation: Transformation<Bitmap>, url: String?, placeholder: Int, error: Int) {
        Glide.with(view).load(url).transform(transformation).placeholder(placeholder).error(error).into(view)
    }

    /** Shows the drawable [drawableRes]. */
    @JvmStatic
    fun y0(view: ImageView, drawableRes: Int) {
        view.setImageResource(drawableRes)
    }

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
