/*
 * Holds two blocked-character lists and an extension that reports whether a string contains any of
 * them; the default list also blocks "%", and the subject list does not.
 */
package com.zoho.campaigns.util

private val restrictedSpecialCharacters = arrayOf(
    "`", "~", "#", "^", "*", "[", "]", "{", "}", "\\", "\"", ";", "&", "<", ">", "%"
)

val restrictedSpecialCharactersForSubject = arrayOf(
    "`", "~", "#", "^", "*", "[", "]", "{", "}", "\\", "\"", ";", "&", "<", ">"
)

fun String.containsRestrictedSpecialCharacters(specialCharacterArray: Array<String> = restrictedSpecialCharacters): Boolean {
    specialCharacterArray.forEach {
        if (this.contains(it)) return true
    }
    return false
}
