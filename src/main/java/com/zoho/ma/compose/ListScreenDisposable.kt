/*
 * Runs when its effect leaves composition: clears both temporary selection lists, restores the
 * original list, then emits NavigateBack.
 */
package com.zoho.ma.compose

import androidx.compose.runtime.DisposableEffectResult

class ListScreenDisposable(
    private val viewModel: ListUIViewModel,
    private val identifier: ListModifiers
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.tempSelectedLists.clear()
        viewModel.tempSelectedSearchLists.clear()
        viewModel.setOriginalListToList()
        viewModel.setEvent(ListState.NavigateBack(identifier))
    }
}
