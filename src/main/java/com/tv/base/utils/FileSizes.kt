package com.tv.base.utils

import java.io.File

/**
 * A null or missing file gives 0. Directories add no bytes of their own, only those of their
 * files.
 */
object FileSizes {
    /** The size in bytes of a file or of everything under a directory. */
    @JvmStatic
    fun totalSize(file: File?): Long = file?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
