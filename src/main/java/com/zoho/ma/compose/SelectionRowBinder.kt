/*
 * Fills a tags row view with one item's name and color and routes its clicks to the handler with
 * that item.
 */
package com.zoho.ma.compose

import com.zoho.ma.components.MATagsRowView

class SelectionRowBinder(
    private val item: ListUiState,
    private val onClick: (ListUiState) -> Unit
) : (MATagsRowView) -> Unit {
    override fun invoke(view: MATagsRowView) {
        view.setRecipientDetail(item.name, item.color)
        view.setOnClickListener(true, SelectionRowClickAction(onClick, item))
    }
}
