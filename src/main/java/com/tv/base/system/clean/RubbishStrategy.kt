/*
 * Three ways to handle rubbish: clean it, leave it, or uninstall.
 */
package com.tv.base.system.clean

//面对垃圾，应对的做法有哪些

enum class RubbishStrategy {
    CLEAN, DONTCLEAN, UNINSTALL
}
