/*
 * Wraps an item and a handler into a no-argument click callback.
 */
package com.zoho.ma.compose

class SelectionRowClickAction(
    private val onClick: (ListUiState) -> Unit,
    private val item: ListUiState
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke(item)
    }
}
