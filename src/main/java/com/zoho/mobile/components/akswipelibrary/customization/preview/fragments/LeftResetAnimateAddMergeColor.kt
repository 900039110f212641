/*
 * Wraps the left handler's placeholder merge-color update as a no-argument function passed to
 * animateAdd.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

internal class LeftResetAnimateAddMergeColor(private val handler: AKSwipePreviewFragment.LeftPreviewLayoutHandler) : Function0<Unit> {
    override fun invoke() {
        handler.updateLeftPlaceHolderMergeColor()
    }
}
