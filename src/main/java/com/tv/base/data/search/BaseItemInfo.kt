/*
 * Base model for a displayable content item; subclasses can override hasHot and isPageType, and
 * the helpers turn type codes and optional images into View visibility and chosen image URLs.
 */
package com.tv.base.data.search

import android.view.View
import com.google.gson.JsonElement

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
    var ext: JsonElement? = null,
    var isFree: Int? = null,
    var apkInfo: ApkInfo?
) {

    open fun hasHot() = false

    /**
     * 是否是页面类型数据
     */
    open fun isPageType() = false

    /**
     * Compares type against the companion codes, so type 5 makes isApp true; a null type gives
     * false.
     */
    fun isApp() = type != null && type == TYPE_APP

    fun isSport() = type != null && type == TYPE_SPORT

    fun isSportMore() = showType != null && showType == SHOW_TYPE_SPORT_MORE

    /**
     * Page-type items always hide the score; otherwise it is VISIBLE only when score is non-empty.
     */
    fun scoreVisibility() =
        if (isPageType()) View.GONE else if (!score.isNullOrEmpty()) View.VISIBLE else View.GONE

    fun cornerImgVisibility() = if (cornerImg.isNullOrEmpty()) View.GONE else View.VISIBLE

    /**
     * A non-empty operationImg overrides both the horizontal and vertical images.
     */
    val showHorizontalImg
        get() = if (operationImg.isNullOrEmpty()) horizontalImg else operationImg

    val showVerticalImg: String?
        get() = if (operationImg.isNullOrEmpty()) verticalImg else operationImg

    /**
     * TYPE_ codes match type and SHOW_TYPE_ codes match showType; numbers overlap across groups,
     * for example 2 is both TYPE_VIDEO and GO_TYPE_VIDEO.
     */
    companion object {

        // 视频
        const val TYPE_VIDEO = 2

        // APP
        const val TYPE_APP = 5

        // 体育
        const val TYPE_SPORT = 6

        // 专题
        const val TYPE_SPECIAL_SUBJECT = 7

        //最近
        const val TYPE_HISTORY = 15

        //最近-app
        const val TYPE_RECENT_APP = 16

        // 直播
        const val GO_TYPE_LIVE = 1

        // 影视
        const val GO_TYPE_VIDEO = 2

        // 体育更多
        const val SHOW_TYPE_SPORT_MORE = 3
    }
}
