/*
 * Callbacks for a short and a long press of the Home key.
 */
package app.receiver

interface HomeKeyListener {
    fun onHomePressed()

    fun onHomeLongPressed()
}
