package com.zoho.displayfields.util.configMaker

/**
 * How many items a label (sub items) or status element takes; [value] is the count.
 */
enum class ItemsCount(val value: Int) {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
}
