package app.viewmodel

/**
 * Creation extras that start out as a copy of every entry in `initialExtras`.
 */
class CopyableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    init {
        // Copies every entry up front, so later puts here leave initialExtras unchanged.
        this.extras.putAll(initialExtras.extras)
    }

}
