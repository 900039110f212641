package com.zoho.displayfields

/**
 * A one-entry map, a to b (the top-level form that screens import).
 */
fun createSingleEntryMap(a: String, b: String): Map<String, Any> = DisplayFieldsUtil.createSingleEntryMap(a, b)
