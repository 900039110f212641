/*
 * Binds one list item to a click handler as a no-argument function.
 */
package com.zoho.ma.compose

class ListItemClickAction(
    private val onClick: (ListUiState) -> Unit,
    private val item: ListUiState
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke(item)
    }
}
