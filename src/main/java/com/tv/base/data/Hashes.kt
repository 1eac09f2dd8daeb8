package com.tv.base.data

import java.security.MessageDigest

/**
 * toByteArray uses UTF-8, and %02x gives two digits even for negative bytes.
 */
object Hashes {
    /** The MD5 of a string as 32 lower-case hex digits. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
