/*
 * Decodes a JSON number or numeric string into a nullable Long, and encodes a Long back as a
 * string.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

object LongOrStringSerializer : KSerializer<Long?> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("LongOrString")

    override fun serialize(encoder: Encoder, value: Long?) {
        // Null is written as an empty string, which deserialize reads back as null.
        encoder.encodeString(value?.toString() ?: "")
    }

    override fun deserialize(decoder: Decoder): Long? {
        // Only the JSON format can decode this value; any other decoder throws.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw IllegalStateException("JsonDecoder required")

        val element = jsonDecoder.decodeJsonElement()

        // Objects and arrays yield null here; JSON null passes as a primitive and ends as null
        // through longOrNull.
        val prim = element as? JsonPrimitive ?: return null

        return when {
            // String primitive: parse its content, null if not a number
            prim.isString -> prim.content.toLongOrNull()

            // Numeric primitive: read as long, null if not a whole number
            else -> prim.longOrNull
        }
    }
}
