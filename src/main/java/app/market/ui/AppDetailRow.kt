package app.market.ui

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import com.garlatia.appstore.model.AppDetailInfo

/**
 * 应用详情行，携带 AppDetailInfo
 */
class AppDetailRow(
    val detailInfo: AppDetailInfo,
    presenterSelector: ObjectAdapter
) : ListRow(presenterSelector)
