/*
 * Function object that sets the given view's translationY to each integer value it receives.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

import android.view.View

internal class AKSRightAddedViewYUpdater(private val addedView: View) : (Int) -> Unit{
    override fun invoke(value: Int) {
        addedView.translationY = value.toFloat()
    }
}
