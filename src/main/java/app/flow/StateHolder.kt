package app.flow

import app.bootstrap.ServiceFactory
import app.livedata.SingleLiveEvent

/** A view model's one-shot UI events (loading, toast, failure texts), each made on first use. */
@Suppress("UNCHECKED_CAST")
class StateHolder {
    /**
     * Each event is made on first read. The cast checks only SingleLiveEvent, not its String type
     * argument.
     */
    val showLoadingEvent by lazy { ServiceFactory(2)() as SingleLiveEvent<String> }
    val dismissLoadingEvent by lazy { ServiceFactory(3)() as SingleLiveEvent<String> }
    val toastEvent by lazy { ServiceFactory(4)() as SingleLiveEvent<String> }
    val failInfoEvent by lazy { ServiceFactory(5)() as SingleLiveEvent<String> }
    val failDataEvent by lazy { ServiceFactory(6)() as SingleLiveEvent<String> }
}
