/*
 * A Modifier that paints a progress bar by state. ERROR and COMPLETED get a flat colour in a
 * rectangle. Every other state gets ProgressBarUtil's multi-colour gradient, which slides
 * endlessly only while LOADING. composed is used so that each element using the modifier gets its
 * own remembered infinite transition.
 */
package com.zoho.mobile.multicoloredprogressbar

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape

/**
 * widthInPx sets the gradient width and the shift step. With 3 colours and 200 px, LOADING
 * animates the offset from 0 to 600 px.
 */
fun Modifier.progressModifier(widthInPx: Float, progressBarState: ProgressBarState): Modifier {
    return composed {
        when (progressBarState) {
            ProgressBarState.ERROR -> {
                background(
                    ProgressBarUtil.getProgressErrorColor(),
                    RectangleShape,
                )
            }

            ProgressBarState.COMPLETED -> {
                background(
                    ProgressBarUtil.getProgressCompletedColor(),
                    RectangleShape,
                )
            }

            else -> {
                val uiColorList = ProgressBarUtil.getDefaultProgressColor()

                // States other than ERROR, COMPLETED and LOADING draw the same gradient frozen at
                // offset 0.
                if (progressBarState == ProgressBarState.LOADING) {
                    // Shifts the gradient across all colour bands, restarting endlessly
                    val infiniteTransition = rememberInfiniteTransition()
                    val xShift = infiniteTransition.animateFloat(
                        initialValue = 0f,
                        targetValue = ProgressBarUtil.numberOfProgressColors() * widthInPx,
                        animationSpec = infiniteRepeatable(
                            tween(
                                ProgressBarUtil.getTotalAnimationDurationInMillis(),
                                easing = FastOutLinearInEasing,
                            ),
                        ),
                    )

                    // Reading xShift.value here recomposes this modifier on every animation frame,
                    // and each time it rebuilds the brush at the new offset.
                    background(
                        brush = ProgressBarUtil.getMultiColorProgressBarBrush(
                            uiColorList,
                            progress = xShift.value,
                            width = widthInPx,
                        ),
                    )
                } else {
                    background(
                        brush = ProgressBarUtil.getMultiColorProgressBarBrush(
                            uiColorList,
                            progress = 0f,
                            width = widthInPx,
                        ),
                    )
                }
            }
        }
    }
}
