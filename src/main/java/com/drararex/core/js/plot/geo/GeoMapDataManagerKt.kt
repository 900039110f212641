/*
 * Copy-on-change helpers for kotlinx JSON: each builds a new JsonArray or JsonObject, leaving the
 * receiver unchanged.
 */
@file:JvmName("GeoMapDataManagerKt")

package com.drararex.core.js.plot.geo

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * removeAt throws for an index outside 0 until size.
 */
fun JsonArray.remove(index: Int): JsonArray {
    val itemsList = toMutableList().apply {
        removeAt(index)
    }
    return JsonArray(itemsList)
}

fun JsonObject.set(key: String, element: JsonElement): JsonObject {
    val entriesMap = toMutableMap().apply {
        this[key] = element
    }

    return JsonObject(entriesMap)
}
