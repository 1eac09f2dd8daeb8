/*
 * Serializable holder for one app update: package identity, download path, checksum, size,
 * version, and the title and text shown to the user. size and versionCode default to 0 and type
 * defaults to 1.
 */
package com.tormevex.base.ota

import java.io.Serializable

/**
 * 升级配置参数
 */
data class OTAUpdateConfig(
    /**
     * apk名称
     */
    val name: String?,

    /**
     * 下载地址
     */
    val appPath: String?,

    /**
     * apk图标
     */
    val icon: String?,

    /**
     * apk包名
     */
    val packageName: String?,

    /**
     * apk md5
     */
    val md5: String?,

    /**
     * apk大小
     */
    val size: Long = 0,

    /**
     * 版本名称
     */
    val version: String?,

    /**
     * 版本号
     */
    val versionCode: Long = 0,

    /**
     * 更新模式
     */
    val type: Int = 1,

    /**
     * 更新标题
     */
    val title: String?,

    /**
     * 更新内容
     */
    val description: String?
) : Serializable {
    companion object {
        /**
         * A fixed value keeps serialized instances readable while the class stays compatible.
         */
        private const val serialVersionUID: Long = 1L
    }
}
