/*
 * Holds an event property type plus optional per-key types, null by default.
 */
package com.zoho.apptics.core.engage

data class TypeOfData(
    val eventPropertyTypes: EventPropertyTypes,
    val keys: Map<String,EventPropertyTypes>? = null,
)
