package com.zoho.apptics.core.engage

/**
 * The kinds of custom event property values, as the engagement payload declares them; [dataType]
 * is the name written into the payload's "datatype" object.
 */
enum class EventPropertyTypes(val dataType: String) {
    STRING("string"), NUMBER("number"), BOOLEAN("boolean"), OTHER("other")
}
