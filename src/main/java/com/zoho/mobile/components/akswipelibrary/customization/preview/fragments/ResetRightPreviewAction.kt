package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

import com.zoho.mobile.components.akswipelibrary.tracking.AKSwipeEvent

/**
 * Performs the Reset action from Right preview layout
 * Lambda expression to perform the reset action from right preview layout, set up by
 * [AKSwipePreviewFragment.RightPreviewLayoutHandler]
 *
 */
internal class ResetRightPreviewAction(
    private val fragment: AKSwipePreviewFragment,
    private val handler: AKSwipePreviewFragment.RightPreviewLayoutHandler
) : () -> Unit {
    override fun invoke() {
        // Saves the current selection before it is overwritten; this must come before the next
        // assignment, or the saved value would already be the reset list.
        fragment.viewModel.selectedRightSwipeActionsBeforeReset =
            fragment.viewModel.selectedRightSwipeActions
        fragment.viewModel.selectedRightSwipeActions =
            fragment.viewModel.resetSelectedRightActions
        fragment.tracker?.onAKSwipeEventTracked(AKSwipeEvent.ResetRightSwipeDoneInPreviewScreen())
        // Runs after the selection change, so the animation works from the reset actions.
        handler.animateResetForRightPreview()
    }

}
