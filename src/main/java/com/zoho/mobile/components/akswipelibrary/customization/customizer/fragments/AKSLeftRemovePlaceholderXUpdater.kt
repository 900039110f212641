/*
 * Function object that sets the placeholder layout's horizontal translation to each integer value,
 * converted from Int to Float.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

import androidx.constraintlayout.widget.ConstraintLayout

internal class AKSLeftRemovePlaceholderXUpdater(private val placeHolder: ConstraintLayout) : (Int) -> Unit{
    override fun invoke(value: Int) {
        placeHolder.translationX = value.toFloat()
    }
}
