/*
 * Animates the ink drop's glow radius outward, suspending the caller until the animation ends.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun fullScreenInkDropGlowRadius(glowRadius: Animatable<Float, AnimationVector1D>, height: Int) {
    // A height of 1000 gives a target of 1800, reached over 3000 ms.
    glowRadius.animateTo(height * 1.8f, tween(3000))
}
