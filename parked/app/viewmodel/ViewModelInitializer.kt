/*
 * Pairs an optional class reference with an initializer; both properties are read-only.
 */
package app.viewmodel

import androidx.lifecycle.S_2

class ViewModelInitializer(
    val clazz: Class<*>?,
    val initializer: S_2,
)
