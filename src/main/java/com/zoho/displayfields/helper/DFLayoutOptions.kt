package com.zoho.displayfields.helper

/**
 * The kinds of rows a customizable display-field layout (the customizer table) is built from.
 */
enum class DFLayoutOptions {
    HEADING,
    SUB_HEADER,
    SUB_ITEMS
}
