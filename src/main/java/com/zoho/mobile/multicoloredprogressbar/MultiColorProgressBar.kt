package com.zoho.mobile.multicoloredprogressbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlin.math.roundToInt

/**
 * This class is used for dynamically showing sequenced multicolored progress in a horizontal linear
 * layout with a fixed height of 4dp in an android app. It also provides APIs for the owner of
 * the progress bar to indicate whether the progress is initialized, in progress, completed or faced
 * some error.
 */
public class MultiColorProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Represents the current state of the progress bar
     */
    private var progressBarState by mutableStateOf(ProgressBarState.INITIAL)

    /**
     * Immutable common base representation used to draw the progress bar throughout it's lifetime
     */
    private val baseModifier = Modifier
        .fillMaxWidth()
        .height(ProgressBarUtil.progressViewHeight())

    @Composable
    override fun Content() {
        LoadProgressAnimation()
    }

    @Composable
    private fun LoadProgressAnimation() {

        // Screen width is used rather than this view's measured width, so the overlay and slide
        // assume the bar spans the whole screen.
        val widthInDp = LocalConfiguration.current.screenWidthDp.dp
        val widthInPx = with(
            LocalDensity.current,
            { widthInDp.toPx() }
        )

        // Children have no constraints, so both boxes sit at the top-left and the overlay, added
        // later, draws over the progress box.
        ConstraintLayout {

            /**
             * Draw the progress value.
             */
            Box(modifier = baseModifier.progressModifier(widthInPx, progressBarState))

            /**
             * In the initial state, slide an overlay across the progress value and switch to the
             * loading state once the slide has finished.
             */
            if (progressBarState == ProgressBarState.INITIAL) {

                // Remembered only while this branch is composed; leaving INITIAL discards it, so a
                // later startProgressLoading() starts again at false and replays the slide.
                val showLoader = remember { mutableStateOf(false) }
                val offset = if (showLoader.value) {
                    // Target in pixels, e.g. 360dp at density 3 gives 1080px, moving the overlay
                    // fully off the bar.
                    IntOffset(widthInPx.roundToInt(), 0)
                } else {
                    IntOffset(0, 0)
                }
                // LOADING is set only by finishedListener, so the overlay stays until the 300 ms
                // slide ends.
                val boxOffset: IntOffset by animateIntOffsetAsState(
                    targetValue = offset,
                    animationSpec = tween(
                        durationMillis = ProgressBarUtil.getAnimationDurationInMillis(),
                        easing = LinearEasing
                    ),
                    finishedListener = {
                        progressBarState = ProgressBarState.LOADING
                    },
                )

                // The overlay covers the full screen width and uses the error colour, hiding the
                // progress until slid away.
                val errorModifier = Modifier
                    .width(widthInDp)
                    .height(ProgressBarUtil.progressViewHeight())
                    .offset { boxOffset }
                    .background(
                        ProgressBarUtil.getProgressErrorColor(),
                        shape = RectangleShape
                    )

                Box(modifier = errorModifier)
                // Written after the first frame composes with target 0, so the next recomposition
                // moves the target and the animation runs from 0 instead of jumping.
                showLoader.value = true
            }
        }
    }

    /**
     * Fully qualified class name; must change if the class is renamed or moved.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return "com.zoho.mobile.multicoloredprogressbar.MultiColorProgressBar"
    }

    /**
     * Sets the progress state to COMPLETED.
     */
    public fun setProgressCompleted() {
        progressBarState = ProgressBarState.COMPLETED
    }

    /**
     * Sets the progress state to ERROR.
     */
    public fun setProgressError() {
        progressBarState = ProgressBarState.ERROR
    }

    /**
     * Sets the progress state to LOADING.
     */
    public fun setProgressLoading() {
        progressBarState = ProgressBarState.LOADING
    }

    /**
     * Sets the progress state to INITIAL.
     */
    public fun startProgressLoading() {
        // Re-entering INITIAL recreates the overlay block and replays the slide.
        progressBarState = ProgressBarState.INITIAL
    }
}
