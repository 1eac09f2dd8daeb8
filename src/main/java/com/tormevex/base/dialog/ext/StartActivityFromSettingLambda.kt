/*
 * Wraps block as a one-argument Kotlin Lambda of type (Intent) -> Unit; invoke hands the intent to
 * block before the final call.
 */
package com.tormevex.base.dialog.ext

import android.content.Context
import android.content.Intent
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

class StartActivityFromSettingLambda(
    private val block:(Intent) -> Unit,
    private val context: Context,
    private val backShowDialog: Boolean
) : Lambda<Unit>(1), (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        block(intent)
        // 需要具体化的类型参数，只能在内联处使用，直接调用时抛出异常
        Intrinsics.needClassReification()
    }
}
