/*
 * Turns the chosen recipient ids into the JSON body that updateRecipient sends, with one array for
 * each kind of recipient group.
 */
package com.zoho.ma.kmp.whatsapp

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

class EditRecipientData(
    val list : List<String> = emptyList(),
    val segment : List<String> = emptyList(),
    val tag : List<String> = emptyList(),
    val customTag : List<String> = emptyList()
) {
    // Recipient ids grouped under "recipients", exclusion turned off
    internal val body : String
        get() {
            // Each input list becomes its own array in the same order. An empty list still gives
            // an empty array, so all four keys are always sent.
            val lists = getJsonArray(list)
            val segments = getJsonArray(segment)
            val tags = getJsonArray(tag)
            val customSegments = getJsonArray(customTag)
            val recipients = buildJsonObject {
                put("lists", lists)
                put("segments", segments)
                put("tags", tags)
                put("custom_segments", customSegments)
            }
            // Example: list = ["L1"] with the others empty gives
            // {"recipients":{"lists":["L1"],"segments":[],"tags":[],"custom_segments":[]},"exclude_enabled":false}.
            return buildJsonObject {
                put("recipients", recipients)
                put("exclude_enabled", JsonPrimitive(false))
            }.toString()
        }

    /**
     * Keeps order and duplicates, and wraps each id as a JSON string primitive.
     */
    fun getJsonArray(list : List<String>) : JsonArray = buildJsonArray {
        for (item in list) {
            add(JsonPrimitive(item))
        }
    }

}
