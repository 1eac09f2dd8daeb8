package app.market.ui

import androidx.leanback.widget.c_2
import androidx.leanback.widget.h0_2
import com.garlatia.appstore.model.AppDetailInfo

/**
 * 应用详情行，携带 AppDetailInfo
 */
class AppDetailRow(
    val detailInfo: AppDetailInfo,
    presenterSelector: c_2
) : h0_2(presenterSelector)
