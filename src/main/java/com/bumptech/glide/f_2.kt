package com.bumptech.glide

import java.io.File

/** File helpers of the app. */
object f_2 {
    /** The size in bytes of a file or of everything under a directory. */
    @JvmStatic
    fun B(file: File?): Long = file?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    /** The text of a file (UTF-8). */
    @JvmStatic
    fun l0(file: File): String = file.readText()

    /** Writes a file's text (UTF-8), replacing what it held. */
    @JvmStatic
    fun B0(file: File, text: String) = file.writeText(text)
}
