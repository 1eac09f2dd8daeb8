package app.tabs

import app.flow.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** A tab page's model: each loaded list of the tab's apps goes out on [launchStateFlow]. */
class MainViewModel : BaseViewModel() {
    /**
     * No replay: a list emitted while no page collects is lost.
     */
    val launchStateFlow = MutableSharedFlow<List<*>?>()
}
