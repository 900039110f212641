/*
 * Converts kotlinx.serialization JSON trees into plain Kotlin values. toMap and toList walk
 * objects and arrays recursively and call each other for nested containers. Every primitive goes
 * to getTypedValue. The results are built from HashMap and ArrayList, so object key order is not
 * kept but array order is. A JSON null becomes a Kotlin null in both maps and lists.
 */
package com.drararex.core.jsonparser.newparser

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

abstract class JsonUtils {

    companion object {

        /**
         * A string yields its content. Other primitives are tried as long first, then double, then
         * boolean, so 3 gives Long 3, while 3.5 fails the long check and gives Double 3.5. The
         * argument must be a JsonPrimitive, or the cast throws ClassCastException.
         */
        fun getTypedValue(value: Any?): Any? {
            // based on values defined inside JSON, mapping the datatypes
            val currentValue = value as JsonPrimitive
            var result: Any? = value
            if (currentValue.isString) {
                result = currentValue.content
            } else {
                if (currentValue.longOrNull != null) {
                    result = currentValue.long
                } else if (currentValue.doubleOrNull != null) {
                    result = currentValue.double
                } else if (currentValue.booleanOrNull != null) {
                    result = currentValue.boolean
                } else if (currentValue is JsonNull) {
                    result = null
                }
            }
            return result
        }

        fun toMap(jsonString: JsonObject): Map<String, Any?> {
            val map: MutableMap<String, Any?> = HashMap()
            for (key in jsonString.keys) {
                var value: Any? = jsonString[key]
                // Nested arrays and objects recurse here, so only primitives reach getTypedValue,
                // whose cast would fail on a container.
                if (value is JsonArray) value = toList(value)
                else if (value is JsonObject) value = toMap(value)
                else if (value != null) value = getTypedValue(value)
                map[key] = value
            }
            return map
        }

        fun toList(array: JsonArray): List<Any?> {
            val list: MutableList<Any?> = ArrayList()
            for (i in 0 until array.size) {
                var value: Any? = array[i]
                if (value is JsonArray) value = toList(value)
                else if (value is JsonObject) value = toMap(value)
                else if (value != null) value = getTypedValue(value)
                list.add(value)
            }
            return list
        }
    }
}
