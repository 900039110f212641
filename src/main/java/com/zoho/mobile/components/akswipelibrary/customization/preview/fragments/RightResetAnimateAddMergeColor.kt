/*
 * Wraps the right handler's placeholder merge-color update as a no-argument function passed to
 * animateAdd.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

internal class RightResetAnimateAddMergeColor(private val handler: AKSwipePreviewFragment.RightPreviewLayoutHandler) : Function0<Unit> {
    override fun invoke() {
        handler.updateRightPlaceHolderMergeColor()
    }
}
