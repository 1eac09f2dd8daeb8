/*
 * Holds one search result entry and derives what a view shows from it: the operation image over
 * the normal images, corner and score visibility, and kind checks against the companion's type
 * codes. Subclasses may override isPageType and hasHot, both false here; a true isPageType also
 * hides the score.
 */
package com.tormevex.base.data.search

import android.view.View
import ext.ItemExt

/**
 * Des 条目信息
 */

open class BaseItemInfo(
    val titleImg: String? = null,
    val contentId: String = "",
    val count: Int = -1,
    val countStr: String? = "",
    val desc: String? = null,
    var type: Int? = -1,
    var showType: Int? = -1,
    val horizontalImg: String? = null,
    val img: String? = null,
    val cornerImg: String? = null,
    val score: String? = null,
    val name: String = "",
    val coverName: String? = null,
    var nameUrl: String? = null,
    val operationImg: String? = null,
    val verticalImg: String? = null,
    val source: String? = null,
    var ext: ItemExt? = null,
    var isFree: Int? = null,
    var apkInfo: ApkInfo?
) {

    /**
     * A null or empty operationImg falls back to horizontalImg; any non-empty operationImg wins,
     * so an item with both set shows operationImg.
     */
    val showHorizontalImg: String?
        get() = if (operationImg.isNullOrEmpty()) horizontalImg else operationImg

    val showVerticalImg: String?
        get() = if (operationImg.isNullOrEmpty()) verticalImg else operationImg

    fun cornerImgVisibility(): Int {
        return if (cornerImg.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun scoreVisibility(): Int {
        // Returns View.GONE whenever isPageType is true, even with a score present, so a subclass
        // overriding isPageType hides the score.
        return if (isPageType() || score.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val TYPE_VIDEO = 2
        const val TYPE_APP = 5
        const val TYPE_SPORT = 6
        const val TYPE_SPECIAL_SUBJECT = 7
        const val TYPE_HISTORY = 15
        const val TYPE_RECENT_APP = 16

        //视频类型 1 表示直播 2 表示点播
        private val GO_TYPE_LIVE = 1
        private val GO_TYPE_VIDEO = 2
        /**
         * Compared against showType, not type, by isSportMore.
         */
        const val SHOW_TYPE_SPORT_MORE = 3
    }

    fun isApp(): Boolean {
        return type == TYPE_APP
    }

    fun isSport(): Boolean {
        return type == TYPE_SPORT
    }

    open fun isPageType(): Boolean = false

    fun isSportMore(): Boolean {
        return showType == SHOW_TYPE_SPORT_MORE
    }

    open fun hasHot(): Boolean = false
}
