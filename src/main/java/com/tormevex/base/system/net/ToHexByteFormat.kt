/*
 * Formats one byte as two lowercase hex digits, e.g. 10 as 0a and -1 as ff.
 */
package com.tormevex.base.system.net

import android.annotation.SuppressLint

@SuppressLint("DefaultLocale")
val toHexByteFormat: (Byte) -> CharSequence = { "%02x".format(it) }
