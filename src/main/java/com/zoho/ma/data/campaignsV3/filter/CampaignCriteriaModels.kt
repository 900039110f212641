/*
 * Wraps a plain string or integer in a JsonPrimitive and pairs it with a field name as a
 * CriteriaValue.
 */
package com.zoho.ma.data.campaignsV3.filter

import kotlinx.serialization.json.JsonPrimitive

// Helper functions to create common criteria values
fun criteriaValue(name: String, value: String): CriteriaValue {
    val properValue = JsonPrimitive(value)
    return CriteriaValue(name, properValue)
}

fun criteriaValue(name: String, value: Int): CriteriaValue {
    // The Int overload yields a JSON number primitive, so 5 stays distinct from the quoted string
    // "5".
    val properValue = JsonPrimitive(value)
    return CriteriaValue(name, properValue)
}
