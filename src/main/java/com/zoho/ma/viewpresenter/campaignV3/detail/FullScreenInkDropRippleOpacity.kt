/*
 * Fades the ripple opacity up to fully opaque over 3000 ms, suspending until the fade ends.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun fullScreenInkDropRippleOpacity(rippleOpacity: Animatable<Float, AnimationVector1D>) {
    rippleOpacity.animateTo(1f, tween(3000))
}
