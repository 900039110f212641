/*
 * Converts FoldersResponse to and from a single element, folders, at index 0. Both directions take
 * the list serializer from FoldersResponse.childSerializers, so that serializer is defined once,
 * in the companion. deserialize loops over indices from composite.w until -1 and keeps the latest
 * folders value and a one-bit seen flag. It goes through throwMissingFieldException when the flag
 * is clear, and any index other than 0 throws UnknownFieldException.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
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

object FoldersResponseSerializer : GeneratedSerializer {
    @JvmField
    val serialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("FoldersResponse", this, 1).apply {
        k("folders", false)
    }

    override fun childSerializers(): Array<KSerializer<Any?>> = arrayOf(FoldersResponse.childSerializers[0])

    override fun deserialize(decoder: Decoder): Any {
        val descriptor = serialDescriptor
        val composite = decoder.b(descriptor)
        val serializers = FoldersResponse.childSerializers
        var folders: List<*>? = null
        var seen = 0
        while (true) {
            when (val index = composite.w(descriptor)) {
                -1 -> break
                0 -> {
                    // seen is assigned 1 rather than or-ed, which comes to the same thing with one
                    // field; on a repeated index 0 the value already read is passed back as the
                    // last argument.
                    folders = composite.s(descriptor, 0, serializers[0] as DeserializationStrategy<Any?>, folders) as List<*>?
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.c(descriptor)
        // With folders absent, seen stays 0 and 0 and 1 = 0, so the missing-field path runs; the
        // throw after that call keeps the cast below from seeing an unset value.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
            throw NullPointerException()
        }
        // Erasure leaves the cast to List<Folder> unchecked, so element types are not verified
        // here.
        @Suppress("UNCHECKED_CAST")
        return FoldersResponse(
            folders = folders as List<Folder>,
        )
    }

    override fun getDescriptor(): SerialDescriptor = serialDescriptor

    /**
     * A value that is not a FoldersResponse fails the cast with ClassCastException; the list is
     * written through the same companion serializer that reads it.
     */
    override fun serialize(encoder: Encoder, value: Any) {
        val response = value as FoldersResponse
        val descriptor = serialDescriptor
        val composite = encoder.b(descriptor)
        val serializer = FoldersResponse.childSerializers[0]
        (composite as CompositeEncoder).encodeSerializableElement(descriptor, 0, serializer, response.folders)
        composite.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<Any?>> = EMPTY_SERIALIZER_ARRAY
}
