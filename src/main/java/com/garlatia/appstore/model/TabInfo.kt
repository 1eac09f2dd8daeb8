package com.garlatia.appstore.model

/** A tab of the home screen. */
class TabInfo {
    var groupName: String? = null
}
