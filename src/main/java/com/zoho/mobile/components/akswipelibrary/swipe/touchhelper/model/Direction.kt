package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model

/**
 * The way a row moves (or which swipe layout is open): towards the left, towards the right, or
 * neither.
 */
enum class Direction {
    LEFT,
    RIGHT,
    NONE,
}
