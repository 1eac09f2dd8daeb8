package app.tabs

import app.flow.BaseViewModel
import com.garlatia.appstore.model.AppDetailInfo
import kotlinx.coroutines.flow.MutableSharedFlow

/** The details screen's view model: each loaded AppDetailInfo goes to [detailState]. */
class DetailViewModel : BaseViewModel() {

    /** The details loaded last, kept for a fragment that starts collecting later. */
    val detailState = MutableSharedFlow<AppDetailInfo>(replay = 1)
}
