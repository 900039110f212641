/*
 * Callback that calls the fragment's enableActions first, then updatePlaceHolderMergeColor, each
 * time it is invoked.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

internal class AKSRightResetEndAction(private val fragment: AKSRightCustomizerFragment) : () -> Unit{
    override fun invoke() {
        fragment.enableActions()
        fragment.updatePlaceHolderMergeColor()
    }
}
