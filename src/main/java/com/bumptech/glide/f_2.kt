package com.bumptech.glide

import java.io.File

/** File helpers of the app. */
object f_2 {
    /** The size in bytes of a file or of everything under a directory. */
    @JvmStatic
    fun B(file: File?): Long = file?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
