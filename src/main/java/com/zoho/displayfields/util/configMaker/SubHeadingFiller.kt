package com.zoho.displayfields.util.configMaker

/**
 * Which sides of a sub-header (split text) get a field: both, only the left or only the right.
 */
enum class SubHeadingFiller {
    BOTH,
    LEFT,
    RIGHT,
}
