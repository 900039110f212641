package com.zoho.mobile.multicoloredprogressbar

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object ProgressBarUtil {

    /**
     * Height/Thickness of the progress view.
     */
    fun progressViewHeight(): Dp = 4.dp

    /**
     * Returns the animation duration for each of the multi-colors.
     */
    fun getAnimationDurationInMillis(): Int = 300

    /**
     * Returns the total animation duration for all four multi-colors.
     */
    fun getTotalAnimationDurationInMillis(): Int {
        // 300 ms per colour times 4 colours gives 1200 ms.
        return (getAnimationDurationInMillis() * numberOfProgressColors())
    }

    /**
     * Returns the number of colors used in the multi-colored progress bar.
     */
    fun numberOfProgressColors(): Int {
        // Matches the four bands in getDefaultProgressColor(): yellow, blue, green and red.
        return 4
    }

    /**
     * Returns the progress color used for displaying errors.
     */
    fun getProgressErrorColor() = Color(0xFFE8E8E8)

    /**
     * Returns the progress color used for displaying the completion status of the progress bar.
     */
    fun getProgressCompletedColor() = Color(0xFF1ED400)

    /**
     * Returns the default color stops of the multi-colored progress bar.
     */
    fun getDefaultProgressColor() = arrayOf(
        0.22f to Color(0xFFFF0000),
        0.27f to Color(0xFFFFE500),
        0.47f to Color(0xFFFFE500),
        0.52f to Color(0xFF2C98FC),
        0.70f to Color(0xFF2C98FC),
        0.75f to Color(0xFF25E706),
        0.95f to Color(0xFF25E706),
        1f to Color(0xFFFF0000)
    )

    /**
     * Returns the multi-colored gradient brush used for drawing the progress bar.
     */
    fun getMultiColorProgressBarBrush(
        colorStops: Array<Pair<Float, Color>>,
        progress: Float,
        width: Float
    ): Brush {
        // One tile spans four widths, e.g. 1080px wide gives 4320px, so a quarter of the stops is
        // visible. Red at both 0.22 and 1 makes repeated tiles join without a seam, and shifting
        // progress scrolls the colours.
        return Brush.linearGradient(
                colorStops = *colorStops,
                start = Offset(progress, 0f),
                end = Offset(width * numberOfProgressColors() + progress, 0f),
                tileMode = TileMode.Repeated
        )
    }
}
