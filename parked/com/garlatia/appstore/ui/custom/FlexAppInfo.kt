/*
 * Parcelable description of one app entry: name, id, package, and an image given as a nullable URL
 * or nullable resource id.
 */
package com.garlatia.appstore.ui.custom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlexAppInfo(
    val appName:String,
    val appImgUrl:String?,//图片显示的url
    val appImgRes:Int?,//应用图片资源
    val appId:String,
    val appPkg:String
) : Parcelable {

    override fun toString(): String {
        // Either image field may be null and then prints as null, so check both before loading an
        // image.
        return "FlexAppInfo(appName='$appName', appImgUrl='$appImgUrl', appImgRes=$appImgRes, appId='$appId', appPkg='$appPkg')"
    }

    override fun describeContents(): Int {
        return 0
    }

}
