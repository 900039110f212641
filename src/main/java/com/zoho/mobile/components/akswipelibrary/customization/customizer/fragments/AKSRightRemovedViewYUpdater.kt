/*
 * Function object that shifts the given view vertically by setting translationY to each integer
 * value received.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

import android.view.View

internal class AKSRightRemovedViewYUpdater(private val viewToBeRemoved: View) : (Int) -> Unit{
    override fun invoke(value: Int) {
        viewToBeRemoved.translationY = value.toFloat()
    }
}
