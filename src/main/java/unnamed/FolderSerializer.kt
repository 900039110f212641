/*
 * Converts Folder to and from three string elements, folder_name, folder_id and created_by, at
 * indices 0, 1 and 2 of serialDescriptor. deserialize takes a composite from decoder.b and loops
 * over indices from composite.w in any order. It records each field it reads in a bitmask and
 * builds Folder only once all three bits are set. serialize casts the value to Folder and writes
 * the three strings in index order between encoder.b and composite.c.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FolderSerializer : GeneratedSerializer {
    @JvmField
    val serialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("Folder", this, 3).apply {
        k("folder_name", false)
        k("folder_id", false)
        k("created_by", false)
    }

    /**
     * There is one entry per element, in descriptor order, and the same StringSerializer.a value
     * fills all three.
     */
    override fun childSerializers(): Array<KSerializer<Any?>> {
        val string = StringSerializer.a
        return arrayOf(string, string, string)
    }

    override fun deserialize(decoder: Decoder): Any {
        val descriptor = serialDescriptor
        val composite = decoder.b(descriptor)
        var folder_name: String? = null
        var folder_id: String? = null
        var created_by: String? = null
        // seen gets bit 1, 2 or 4 for field index 0, 1 or 2; for example, with folder_id missing
        // seen is 1 or 4 = 5, and 5 and 7 = 5 differs from 7, so throwMissingFieldException
        // reports the gap.
        var seen = 0
        while (true) {
            // Fields may arrive in any order; -1 ends the loop and any unknown index throws UnknownFieldException.
            when (val index = composite.w(descriptor)) {
                -1 -> break
                // A repeated index overwrites the earlier value, and since its bit is already set
                // the mask is unchanged.
                0 -> {
                    folder_name = composite.D(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    folder_id = composite.D(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    created_by = composite.D(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.c(descriptor)
        // A missing field leaves its bit clear; the throw after throwMissingFieldException keeps the !! below from
        // ever being reached.
        if (7 != (seen and 7)) {
            throwMissingFieldException(seen, 7, descriptor)
            throw NullPointerException()
        }
        // This is reached only with all three bits set, so each local was assigned in the loop.
        return Folder(
            folderName = folder_name!!,
            folderId = folder_id!!,
            createdBy = created_by!!,
        )
    }

    override fun getDescriptor(): SerialDescriptor = serialDescriptor

    /**
     * A value that is not a Folder fails the cast with ClassCastException before anything is
     * written; elements go out in index order 0, 1, 2.
     */
    override fun serialize(encoder: Encoder, value: Any) {
        val folder = value as Folder
        val descriptor = serialDescriptor
        val composite = encoder.b(descriptor)
        val output = composite as CompositeEncoder
        output.encodeStringElement(descriptor, 0, folder.folderName)
        output.encodeStringElement(descriptor, 1, folder.folderId)
        output.encodeStringElement(descriptor, 2, folder.createdBy)
        composite.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<Any?>> = EMPTY_SERIALIZER_ARRAY
}
