/*
 * Wraps the right handler's disableDefaultAnimationForRightPreview as a no-argument function that
 * RightResetAnimateAdd passes to animateAdd.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

internal class RightResetAnimateAddDisable(private val handler: AKSwipePreviewFragment.RightPreviewLayoutHandler) : Function0<Unit> {

    override fun invoke() {
        handler.disableDefaultAnimationForRightPreview()
    }

}
