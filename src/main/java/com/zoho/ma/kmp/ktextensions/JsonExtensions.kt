package com.zoho.ma.kmp.ktextensions

import com.zoho.ma.kmp.common.jsonParser
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * To parse the `JsonObject` into provided `DeserilizationStrategy`. If it is parsed properly, then `T`
 * else `null`
 */
fun <T> JsonObject.getJsonObjectOrNull(deserializationStrategy: DeserializationStrategy<T>) = try {
    // Any decoding exception yields null, so a malformed object and a mismatched shape look the
    // same to callers.
    jsonParser.decodeFromJsonElement(deserializationStrategy,this)
} catch (e: Exception) {
    null
}

/**
 * To parse the value, based on the given key. If it is parsed successfully, then `String representation of the value`.
 * else `null`
 */
fun JsonObject.getValueOrNull(key:String):String? = try {
    (this[key] as JsonPrimitive).content
} catch (e: Exception) {
    // A missing key or a non-primitive value fails the cast and also reads as null.
    null
}

/**
 * To parse the `JsonElement` into provided `DeserilizationStrategy`. If it is parsed properly, then `T`
 * else `null`
 */
fun <T> JsonElement.getJsonObjectOrNull(deserializationStrategy: DeserializationStrategy<T>) = try {
    // Arrays and primitives return null without decoding.
    if(this is JsonObject) jsonParser.decodeFromJsonElement(deserializationStrategy,this) else null
} catch (e: Exception) {
    null
}
