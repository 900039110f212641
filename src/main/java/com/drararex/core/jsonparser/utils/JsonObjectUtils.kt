/*
 * Provides number helpers and a second JSON-to-Kotlin converter. roundToNextSignificant rounds a
 * value to one significant digit, and getDecimals derives a digit count from that rounded value.
 * toMap and toList recurse through objects and arrays and pass primitives to getTypedValue. That
 * method has no JsonNull branch, so a JSON null stays in the output as the JsonNull element
 * itself.
 */
package com.drararex.core.jsonparser.utils

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.pow

abstract class JsonObjectUtils {

    companion object {

        fun convertPixelsToDp(px: Float): Float {
            return px
        }

        fun convertDpToPixel(px: Float): Float {
            return px
        }

        /**
         * Example: 0.0456 rounds to 0.05, and -log10(0.05), about 1.30, ceils to 2. Adding 2 gives
         * 4. Zero is returned early because log10(0) is negative infinity.
         */
        fun getDecimals(value: Double): Int {
            val rounded = roundToNextSignificant(value)
            if (rounded.isInfinite() || rounded == 0.0) return 0
            val decimals = Math.ceil(-log10(rounded)).toInt()
            return decimals + 2
        }

        /**
         * Scales the number so its leading digit sits just before the point, rounds it with
         * Math.rint (half to even) and scales it back, keeping the sign. Example: 1234 gives d =
         * 4, power = -3, shifted 1.234, rounded 1 and result 1000. For 0.0456, power is 2, shifted
         * is 4.56 and the result is 0.05. Infinite, NaN and zero input return 0.0.
         */
        fun roundToNextSignificant(number: Double): Double {
            if (number.isInfinite() || number.isNaN() || number == 0.0) return 0.0
            val d = ceil(log10(if (number < 0) -number else number))
            val power = 1 - d.toInt()
            val magnitude = 10.0.pow(power)
            val shifted = (number * magnitude)
            val rounded = Math.rint(shifted)
            return 10.0.pow(-power) * rounded
        }

        /**
         * Non-string primitives are tried as long, then double, then boolean. A JSON null matches
         * none of them and is returned as the original primitive.
         */
        fun getTypedValue(value: Any): Any {
            // based on values defined inside JSON, mapping the datatypes
            val currentValue = value as JsonPrimitive
            var result: Any = value
            if (currentValue.isString) {
                result = currentValue.content
            } else {
                if (currentValue.longOrNull != null) {
                    result = currentValue.long
                } else if (currentValue.doubleOrNull != null) {
                    result = currentValue.double
                } else if (currentValue.booleanOrNull != null) {
                    result = currentValue.boolean
                }
            }
            return result
        }

        fun toMap(jsonString: JsonObject): Map<String, Any> {
            val map: MutableMap<String, Any> = HashMap()
            for (key in jsonString.keys) {
                var value: Any? = jsonString[key]
                // Containers recurse and primitives are converted. The HashMap does not keep the
                // JSON key order.
                if (value is JsonArray) value = toList(value)
                else if (value is JsonObject) value = toMap(value)
                else if (value != null) value = getTypedValue(value)
                map[key] = value as Any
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
