/*
 * One row of the about grid: a label on the left and the action text on the right.
 */
package app.main

data class AboutItem(val left: String, var right: String)
