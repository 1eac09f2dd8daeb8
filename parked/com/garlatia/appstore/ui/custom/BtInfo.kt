/*
 * Parcelable value holding one required and one optional button name; a null second name prints as
 * 'null'.
 */
package com.garlatia.appstore.ui.custom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BtInfo(val firstBtName:String, val secondBtName:String?):Parcelable {

    override fun toString(): String {
        return "BtInfo(firstBtName='$firstBtName', secondBtName='$secondBtName')"
    }

    override fun describeContents(): Int {
        return 0
    }

}
