package app.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bootstrap.ServiceFactory
import com.tv.base.data.IBaseResponse
import com.tv.base.extend.asResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screens' view model base: its UI events (loading, toast, failure) in [lazyState], which the
 * BaseDB screens observe, and the loaders that post them.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Created on first use, by the first event posted or the first observer.
     */
    val lazyState: StateHolder by lazy { ServiceFactory(1)() as StateHolder }

    /**
     * Loads through [loader] on the IO dispatcher and emits the transformed data to [flow]. Loading
     * shows only when [loadFirst]; it is dismissed when the answer is in, either way. A failed answer, a success
     * without data or a throw posts the failure events (code -100 as no data).
     */
    @Suppress("UNCHECKED_CAST")
    fun <D, T> launchWithLoadingVoid(
        loadFirst: Boolean,
        loader: suspend () -> IBaseResponse<D>?,
        flow: FlowCollector<T>?,
        transform: suspend (D) -> T = { it as T }
    ): Job = viewModelScope.launch {
        if (loadFirst) {
            lazyState.showLoadingEvent.postValue("")
        }
        val done = Ref.BooleanRef()
        val error = Ref.ObjectRef<Throwable?>()
        LaunchWithLoadingVoid(done, {
            // Loading goes before the data, or the failure, shows.
            val response = try {
                // The loader runs on IO. The emit below runs on the viewModelScope dispatcher.
                withContext(Dispatchers.IO) { loader() }
            } finally {
                // A dismiss is posted even when loadFirst was false and no loading was shown.
                lazyState.dismissLoadingEvent.postValue("")
            }
            // A null answer throws here, after loading has already been dismissed.
            val data = flowOf(response!!).asResponse().first()
            flow?.emit(transform(data))
            true
        }, error).launch(this)
        error.element?.let { LoadingErrorHandler(true, this@BaseViewModel) { null }.handle(it) }
    }

    /**
     * Requests through [block] and sends the transformed data to [target], with the loading and
     * failure events when [showLoading]; [emptyData] runs after any failure.
     */
    fun request(
        showLoading: Boolean,
        block: suspend () -> IBaseResponse<*>?,
        target: FlowCollector<Any?>,
        transform: suspend (Any?) -> Any?,
        emptyData: suspend (Any?) -> Any?
    ): Job = viewModelScope.launch {
        ResponseFlowLauncher(this@BaseViewModel, showLoading, block, ForwardingBlock(transform), emptyData, target).launch()
    }
}
