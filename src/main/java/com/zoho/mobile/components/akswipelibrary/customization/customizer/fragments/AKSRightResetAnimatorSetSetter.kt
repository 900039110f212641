/*
 * Function object that stores each AnimatorSet it receives in the fragment's animatorSet property,
 * replacing any earlier one.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

import android.animation.AnimatorSet

internal class AKSRightResetAnimatorSetSetter(private val fragment: AKSRightCustomizerFragment) : (AnimatorSet) -> Unit{
    override fun invoke(animatorSet: AnimatorSet) {
        fragment.animatorSet = animatorSet
    }
}
