/*
 * Runs block and stores its value in result, or any thrown failure in failure, so callers check
 * the refs instead of catching.
 */
package app.flow

import kotlin.jvm.internal.Ref

internal suspend fun captureResult(
    result: Ref.ObjectRef<Any?>,
    block: suspend () -> Any?,
    failure: Ref.ObjectRef<Throwable?>
) {
    runCatching {
        result.element = block()
    }.onFailure {
        failure.element = it
    }
}
