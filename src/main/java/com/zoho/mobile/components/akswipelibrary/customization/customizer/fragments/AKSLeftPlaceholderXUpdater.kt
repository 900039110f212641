/*
 * Function object that sets the placeholder layout's translationX to each integer value passed in,
 * converted to a float.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

import androidx.constraintlayout.widget.ConstraintLayout

internal class AKSLeftPlaceholderXUpdater(private val placeholder: ConstraintLayout) : (Int) -> Unit{
    override fun invoke(value: Int) {
        placeholder.translationX = value.toFloat()
    }
}
