package support

/**
 * What a StateView asks of its host: reload, and move focus out when a key leaves the view.
 */
interface ExceptionCallback {
    /**
     * manual tells a reload the user asked for apart from an automatic one.
     */
    fun onRefresh(manual: Boolean)

    /** Returns true when the host consumed the key; the position is one of StateView.OVERSTEP_*. */
    fun onNavigate(position: Int): Boolean
}
