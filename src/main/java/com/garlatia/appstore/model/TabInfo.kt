package com.garlatia.appstore.model

/** A tab of the home screen: its group code loads the page, type 1 shows it in three columns. */
data class TabInfo(
    val groupCode: Long = 0L,
    val groupName: String? = null,
    val type: Int = 0
)
