/*
 * Parcelable page position and size with a total count, so it can travel in a Bundle or Intent.
 */
package com.tv.base.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageInfo(val currentPage: Int, val pageSize: Int, val totalCount: Int) : Parcelable
