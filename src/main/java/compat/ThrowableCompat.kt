/*
 * Looks up Throwable's addSuppressed(Throwable) and getSuppressed methods by reflection once, when
 * the object is initialized. Each lookup is null if no such public method is found.
 */
package compat

import java.lang.reflect.Method

internal object ThrowableCompat {
    
    @JvmField
    val addSuppressedMethod = Throwable::class.java.methods.find {
        it.name == "addSuppressed"
                && it.parameterTypes.let {
            it.size == 1 && it[0] == Throwable::class.java
        }
    }
    
    private val suppressedMethod = Throwable::class.java.methods.find {
        it.name == "getSuppressed"
    }
}
