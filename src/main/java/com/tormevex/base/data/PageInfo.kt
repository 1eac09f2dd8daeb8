/*
 * Paging details that can travel in an Android Parcel: writeToParcel writes the three ints, and
 * PageInfoCreator reads them back in the same order into the constructor.
 */
package com.tormevex.base.data

import android.os.Parcel
import android.os.Parcelable

data class PageInfo(val currentPage: Int, val pageSize: Int, val totalCount: Int) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(currentPage)
            writeInt(pageSize)
            writeInt(totalCount)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageInfo> = PageInfoCreator()
    }

    class PageInfoCreator : Parcelable.Creator<PageInfo> {
        override fun newArray(size: Int): Array<PageInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads must follow writeToParcel's order of currentPage, pageSize, totalCount; since all
         * three are ints, a swapped order would silently mix up the fields.
         */
        override fun createFromParcel(parcel: Parcel): PageInfo {
            with(parcel) {
                return PageInfo(
                    readInt(),
                    readInt(),
                    readInt()
                )
            }
        }

    }
}
