/*
 * Copies lists of ListUiState into new lists of new ListUiState objects, keeping order.
 */
package com.zoho.ma.compose

/**
 * Returns a new SnapshotStateList, so edits to it neither change the source nor notify its
 * observers; empty input gives an empty list.
 */
fun androidx.compose.runtime.snapshots.SnapshotStateList<ListUiState>.deepCopy(): androidx.compose.runtime.snapshots.SnapshotStateList<ListUiState> {
    val copy = androidx.compose.runtime.snapshots.SnapshotStateList<ListUiState>()
    for (item in this) {
        copy.add(
            ListUiState(
                id = item.id,
                icon = item.icon,
                name = item.name,
                headerId = item.headerId,
                color = item.color
            )
        )
    }
    return copy
}

/**
 * Builds each item from its five fields id, icon, name, headerId and color.
 */
fun List<ListUiState>.deepCopy(): ArrayList<ListUiState> {
    val copy = ArrayList<ListUiState>()
    for (item in this) {
        copy.add(
            ListUiState(
                id = item.id,
                icon = item.icon,
                name = item.name,
                headerId = item.headerId,
                color = item.color
            )
        )
    }
    return copy
}
