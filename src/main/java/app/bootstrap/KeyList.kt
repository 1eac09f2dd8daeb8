/*
 * Holds a key list with its size captured once, plus mutable position and timestamp.
 */
package app.bootstrap

class KeyList {
    val size: Int
    var position: Int = 0
    var timestamp: Long = 0
    val keys: List<*>
    constructor(keys: List<*>){
        this.keys = keys
        this.size = keys.size
    }
}
