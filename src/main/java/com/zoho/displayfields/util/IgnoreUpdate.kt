/*
 * Three mutable flags for name, image and config, all false by default.
 */
package com.zoho.displayfields.util

data class IgnoreUpdate(
    var displayName: Boolean = false,
    var displayImage: Boolean = false,
    var displayConfig: Boolean = false
)
