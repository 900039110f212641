/*
 * Function object that shifts the given view horizontally by setting translationX to each integer
 * value received.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

import android.view.View

internal class AKSRightRemovedViewXUpdater(private val affectedView: View) : (Int) -> Unit{
    override fun invoke(value: Int) {
        affectedView.translationX = value.toFloat()
    }
}
