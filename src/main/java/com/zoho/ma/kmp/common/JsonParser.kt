/*
 * A shared Json config that skips unknown keys and accepts lenient input.
 */
package com.zoho.ma.kmp.common

import kotlinx.serialization.json.Json

val jsonParser: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
}
