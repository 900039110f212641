/*
 * Stores the AnimatorSet handed in by the right reset add animation on the fragment, overwriting
 * any earlier value.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

import android.animation.AnimatorSet

internal class RightResetAnimateAddCallback(private val fragment: AKSwipePreviewFragment) : Function1<AnimatorSet, Unit> {

    override fun invoke(animatorSet: AnimatorSet) {
        fragment.animatorSet = animatorSet
    }

}
