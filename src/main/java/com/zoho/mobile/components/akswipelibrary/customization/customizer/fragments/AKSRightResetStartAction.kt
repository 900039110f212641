/*
 * Callback that calls the fragment's disableDefaultAnimationForPreview first, then disableActions,
 * each time it is invoked.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

internal class AKSRightResetStartAction(private val fragment: AKSRightCustomizerFragment) : () -> Unit{
    override fun invoke() {
        fragment.disableDefaultAnimationForPreview()
        fragment.disableActions()
    }
}
