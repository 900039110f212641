package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

// Grows the ripple to the full height over three seconds.
suspend fun fullScreenInkDropRippleRadius(rippleRadius: Animatable<Float, AnimationVector1D>, height: Int) {
    // Example: a height of 800 ends at a radius of 800f after 3000 ms.
    rippleRadius.animateTo(height.toFloat(), tween(3000))
}
