/*
 * Holds whether a layout shows loading, failure or content, with tips.
 */
package com.tv.base.data

data class StateLayoutUiState(
    @JvmField val showLoading: Boolean = true,
    @JvmField val loadingTip: String? = null,
    @JvmField val showFail: Boolean = false,
    @JvmField val failTip: String? = null,
    @JvmField val noNetwork: Boolean = false,
) {
    /**
     * Defaults mean loading, so content needs showLoading set false.
     */
    val isContent: Boolean get() = !showLoading && !showFail
}
