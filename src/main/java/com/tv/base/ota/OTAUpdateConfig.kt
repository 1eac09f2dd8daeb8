/*
 * Serializable immutable record of an app package; size and versionCode default to 0, type to 1.
 */
package com.tv.base.ota

import java.io.Serializable

data class OTAUpdateConfig(
    val name: String?,
    val appPath: String?,
    val icon: String?,
    val packageName: String?,
    val md5: String?,
    val size: Long = 0L,
    val version: String?,
    val versionCode: Long = 0L,
    val type: Int = 1,
    val title: String?,
    val description: String?
) : Serializable {
    companion object {
        /**
         * Pinned so serialized forms stay compatible.
         */
        private const val serialVersionUID = 1L
    }
}
