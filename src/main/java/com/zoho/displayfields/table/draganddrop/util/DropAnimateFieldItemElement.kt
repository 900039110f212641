package com.zoho.displayfields.table.draganddrop.util

/**
 * How the dragged field's shadow leaves when it is dropped: it moves to its place, moves while
 * shrinking and fading, or fades out where it is.
 */
enum class DropAnimateFieldItemElement {
    MOVE,
    MOVE_SHRINK_FADE,
    FADE,
}
