/*
 * Wraps the left handler's disableDefaultAnimationForLeftPreview call as a no-argument function,
 * the same as LeftResetAnimateAddDisable.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

internal class LeftResetDisableDefaultAnimation(private val handler: AKSwipePreviewFragment.LeftPreviewLayoutHandler) : Function0<Unit> {

    override fun invoke() {
        handler.disableDefaultAnimationForLeftPreview()
    }

}
