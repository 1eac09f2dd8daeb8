/*
 * Runs a Boolean-returning block in the given scope and writes its result into done; on failure it
 * logs the exception and stores it in error instead of throwing.
 */
package app.flow

import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class LaunchWithLoadingVoid(
    private val done: Ref.BooleanRef,
    private val block: suspend CoroutineScope.() -> Boolean,
    private val error: Ref.ObjectRef<Throwable?>
) {
    suspend fun launch(scope: CoroutineScope) {
        runCatching {
            done.element = scope.block()
        }.onFailure {
            Log.w("BaseViewModel", "launchWithLoadingVoid: e=${it.message}", it)
            error.element = it
        }
    }
}
