package com.zoho.displayfields.table.draganddrop

/**
 * What a field drag in the customizer table is doing at the moment: dragging, about to reorder,
 * swap, add or delete a field, or done.
 */
enum class DragInfo {
    DRAGGING,
    REORDER,
    SWAP,
    ADD,
    DELETE,
    COMPLETED,
}
