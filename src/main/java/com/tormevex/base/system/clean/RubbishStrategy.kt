package com.tormevex.base.system.clean

/**
 * 垃圾处理策略类别
 */
enum class RubbishStrategy {
    /**
     * 建议清理
     */
    CLEAN,

    /**
     * 不建议清理
     */
    DONTCLEAN,

    /**
     * 卸载
     */
    UNINSTALL
}
