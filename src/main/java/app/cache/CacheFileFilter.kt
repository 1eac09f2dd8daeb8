/*
 * Accepts non-null files whose names end with the config's suffix, comparing case-sensitively.
 */
package app.cache

import java.io.File
import java.io.FileFilter

/**
 * 缓存文件过滤器（后缀匹配）
 */
class CacheFileFilter(val config: CacheConfig) : FileFilter {
    override fun accept(file: File?): Boolean {
        if (file == null) return false
        val name = file.name
        return name.endsWith(config.suffix!!, ignoreCase = false)
    }
}
