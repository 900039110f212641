package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.delay

// After a pause, snaps the ink drop back to its starting values.
suspend fun fullScreenInkDropSequence(
    rippleRadius: Animatable<Float, AnimationVector1D>,
    rippleOpacity: Animatable<Float, AnimationVector1D>,
    glowRadius: Animatable<Float, AnimationVector1D>,
) {
    // Keeps the finished drop on screen for 2000 ms before resetting.
    delay(2000)
    // Snaps without animating, and opacity returns to 0.5f rather than 0.
    rippleRadius.snapTo(0f)
    rippleOpacity.snapTo(0.5f)
    glowRadius.snapTo(0f)
}
