package com.zoho.ma.network

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

private fun configureJson(builder: JsonBuilder) {

    with(builder) {

        // Prevents parsing failure for unknown keys in json
        ignoreUnknownKeys = true

        // Replaces a null sent for a non-null field with the field's default value
        coerceInputValues = true

        prettyPrint = false

        // Lenient mode accepts input strict JSON rejects, such as unquoted keys or string values.
        isLenient = true
    }
}

val jsonParser = Json(builderAction = ::configureJson)
