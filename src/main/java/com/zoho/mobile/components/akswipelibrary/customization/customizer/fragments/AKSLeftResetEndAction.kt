/*
 * Callback that calls the fragment's enableActions first, then updatePlaceHolderMergeColor, each
 * time it is invoked.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

internal class AKSLeftResetEndAction(private val fragment: AKSLeftCustomizerFragment) : () -> Unit{
    override fun invoke() {
        fragment.enableActions()
        fragment.updatePlaceHolderMergeColor()
    }
}
