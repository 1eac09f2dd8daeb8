/*
 * Holds a Uuid's two 64-bit halves for Java serialization. writeExternal and readExternal move
 * exactly the two longs, most significant first. readResolve then swaps this holder for the real
 * Uuid, so readers of the stream receive a Uuid.
 */
package app.serial

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Serialization storage form for UUID.
 */
@OptIn(ExperimentalUuidApi::class)
class SerializedUuid(
    var mostSigBits: Long = 0L,
    var leastSigBits: Long = 0L
) : Externalizable {
    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSigBits)
        output.writeLong(leastSigBits)
    }

    override fun readExternal(input: ObjectInput) {
        mostSigBits = input.readLong()
        leastSigBits = input.readLong()
    }

    /**
     * Java serialization calls this after readExternal and returns its result in place of this
     * object.
     */
    private fun readResolve(): Any = Uuid.fromLongs(mostSigBits, leastSigBits)

    companion object {
        private const val serialVersionUID = 0L
    }
}
