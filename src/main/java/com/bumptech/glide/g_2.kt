package com.bumptech.glide

import java.security.MessageDigest

/** Text helpers of the app. */
object g_2 {
    /** The MD5 of a string as 32 lower-case hex digits. */
    @JvmStatic
    fun P(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
