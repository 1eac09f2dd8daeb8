package app.market.ui

import app.main.MainFragment
import kotlinx.coroutines.flow.FlowCollector

/** Hands each loaded list of a tab's apps to its page. */
class LoadStateTask(private val fragment: MainFragment) : FlowCollector<List<*>?> {
    override suspend fun emit(value: List<*>?) {
        // A null list is passed on unchanged.
        fragment.updateList(value)
    }
}
