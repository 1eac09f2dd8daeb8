package Q1

abstract class a_2(override val key: i_2<*>) : h_2 {
    /**
     * A single element folds once: operation is applied to initial and this element only.
     */
    override fun <R> fold(initial: R, operation: (R, h_2) -> R): R = operation(initial, this)
}
