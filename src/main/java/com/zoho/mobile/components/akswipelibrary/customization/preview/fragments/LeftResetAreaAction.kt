/*
 * Resets the left swipe selection to its reset value, reports the reset, then starts the left
 * preview animation.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

import com.zoho.mobile.components.akswipelibrary.tracking.AKSwipeEvent

internal class LeftResetAreaAction(
    private val fragment: AKSwipePreviewFragment,
    private val handler: AKSwipePreviewFragment.LeftPreviewLayoutHandler
) : Function0<Unit> {

    override fun invoke() {
        // Must run before the next assignment, or the pre-reset selection is lost.
        fragment.viewModel.selectedLeftSwipeActionsBeforeReset = fragment.viewModel.selectedLeftSwipeActions
        fragment.viewModel.selectedLeftSwipeActions = fragment.viewModel.resetSelectedLeftActions
        // Safe call: no event is sent when tracker is null, but the reset still happens.
        fragment.tracker?.onAKSwipeEventTracked(AKSwipeEvent.ResetLeftSwipeDoneInPreviewScreen())
        handler.animateResetLeftPreview()
    }

}
