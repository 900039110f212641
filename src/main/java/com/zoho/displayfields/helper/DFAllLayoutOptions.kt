package com.zoho.displayfields.helper

/**
 * Every kind of row a display-field template can hold: the customizable ones of DFLayoutOptions
 * and the status row.
 */
enum class DFAllLayoutOptions {
    HEADING,
    SUB_HEADER,
    STATUS,
    SUB_ITEMS
}
