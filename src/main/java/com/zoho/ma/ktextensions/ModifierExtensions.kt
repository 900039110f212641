/*
 * Draws an animated shimmer background behind any composable: a five-stop linear gradient of the
 * sys_shimmer colour, with alpha falling and rising again, slides diagonally across the element
 * and repeats forever. The element's measured size drives the effect, because onGloballyPositioned
 * writes it into remembered state, and that state sets both the gradient's span and its travel
 * range. Before the first layout the size is zero, so the gradient has no extent until the element
 * has been measured.
 */
package com.zoho.ma.ktextensions

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntSize
import com.zoho.ma.R

fun Modifier.shimmerEffect(durationMillis: Int = 1000, delayMillis: Int = 0): Modifier{
	// composed gives each modified element its own remembered size state and transition, since
	// remember and colorResource can only run inside a composition.
	return this.composed {
		// State to store the size of the composable
		val containerSize =  remember { mutableStateOf(IntSize.Zero) }

		// Extract width and height from the measured size
		val width = containerSize.value.width.toFloat()
		val height = containerSize.value.height.toFloat()

		// Infinite transition to animate shimmer
		val infiniteTransition = rememberInfiniteTransition()
		// Example: with width 300 the offset runs from -600 to 600 and the gradient covers offset
		// to offset+300, so the band starts well left of the element and ends past its right edge.
		val shimmerOffset = infiniteTransition.animateFloat(
			initialValue = -2 * width,
			targetValue = 2 * width,
			animationSpec = infiniteRepeatable(
				animation = tween(durationMillis = durationMillis, delayMillis = delayMillis, easing = FastOutSlowInEasing),
				repeatMode = RepeatMode.Restart
			)
		)

		// Define a gradient shimmer effect
		val gradientBrush = Brush.linearGradient(
			colors = listOf(
				colorResource(R.color.sys_shimmer).copy(alpha = 1f),
				colorResource(R.color.sys_shimmer).copy(alpha = 0.6f),
				colorResource(R.color.sys_shimmer).copy(alpha = 0.4f),
				colorResource(R.color.sys_shimmer).copy(alpha = 0.6f),
				colorResource(R.color.sys_shimmer).copy(alpha = 1f)
			),
			start = Offset(shimmerOffset.value, 0f),
			end = Offset(shimmerOffset.value + width, height),
			tileMode = TileMode.Clamp
		)
		// The callback runs on each layout, but it only triggers recomposition when the size
		// actually changes, because writing an equal value to a mutableStateOf does not invalidate
		// readers.
		background(gradientBrush).onGloballyPositioned {
			containerSize.value = it.size // Update shimmer effect size
		}
	}
}
