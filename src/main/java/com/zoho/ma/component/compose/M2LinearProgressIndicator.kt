package com.zoho.ma.component.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import kotlin.math.abs

/**
 * Material progress bar that shows steps in the process.
 * The width is set as the default to 240.dp.
 *
 * Progress indicators express an unspecified wait time or display the length of a process.
 *
 * @param progress the progress of this progress indicator, where 0.0 represents no progress and 1.0
 * represents full progress
 * @param modifier the [Modifier] to be applied to this progress indicator
 * @param color color of the progress indicator's line
 * @param trackColor color of the track behind indicator
 * @param strokeCap stroke cap for the progress line.
 *
 */
@Composable
fun M2LinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    trackColor: Color = color.copy(alpha = 0.24f),
    strokeCap: StrokeCap = StrokeCap.Butt
) {
    // Out-of-range input is clamped, e.g. 1.3 becomes 1 and -0.2 becomes 0, so both drawing and
    // semantics stay within 0..1.
    val coercedProgress = progress.coerceIn(0f, 1f)
    val indicatorModifier = modifier
        .increaseSemanticsBounds()
        .semantics(mergeDescendants = true) {
            progressBarRangeInfo = ProgressBarRangeInfo(coercedProgress, 0f..1f)
        }
        .size(width = 240.dp, height = 4.dp)
    Canvas(indicatorModifier) {
        // The track is drawn first so the progress line paints over it.
        drawLinearIndicatorBackground(trackColor, size.height, strokeCap)
        drawLinearIndicator(0f, coercedProgress, color, size.height, strokeCap)
    }
}

// Dynamically sets the heights of the indicator to something quite large to increase
// semantic bounds, while ensuring semantics are merged so the layout is based on the indicator
// measurements only
private fun Modifier.increaseSemanticsBounds() = this
    .layout { measurable, constraints ->
        val strokeWidthExpansion = 10.dp.roundToPx()
        // Measure the child 20dp taller (10dp each side), matching the inner vertical padding, so
        // the semantics area grows.
        val expandedConstraints = constraints.offset(vertical = strokeWidthExpansion * 2)
        val placeable = measurable.measure(expandedConstraints)
        // Report 20dp less and place 10dp up, so the visible layout keeps the indicator's own
        // height and the extra area overflows evenly.
        layout(placeable.width, placeable.height - strokeWidthExpansion * 2) {
            placeable.placeRelative(0, -strokeWidthExpansion)
        }
    }
    .semantics(mergeDescendants = true) {}
        .padding(vertical = 10.dp)

private fun DrawScope.drawLinearIndicatorBackground(
    color: Color,
    strokeWidth: Float,
    strokeCap: StrokeCap
) = drawLinearIndicator(0f, 1f, color, strokeWidth, strokeCap)

private fun DrawScope.drawLinearIndicator(
    startFraction: Float,
    endFraction: Float,
    color: Color,
    strokeWidth: Float,
    strokeCap: StrokeCap
) {
    val width = size.width
    val strokeCenter = size.height / 2
    val isLtr = layoutDirection == LayoutDirection.Ltr
    // In RTL the fractions are mirrored: 0 to 0.25 on width 240 spans 180 to 240.
    val barStart = (if (isLtr) startFraction else 1f - endFraction) * width
    val barEnd = (if (isLtr) endFraction else 1f - startFraction) * width

    val waveStart = barStart
    val waveEnd = barEnd

    // if there isn't enough space to draw the stroke caps, fall back to StrokeCap = Butt
    if (strokeCap == StrokeCap.Butt || size.height > width) {
        drawLine(color, Offset(waveStart, strokeCenter), Offset(waveEnd, strokeCenter), strokeWidth)
    } else {
        // Adjust the lines so the whole stroke is drawn within the canvas
        val startWithOffset =
            (waveStart).coerceIn(strokeWidth / 2..width - strokeWidth / 2)
        // Keeps non-Butt caps inside the canvas: with stroke 4 and width 240, ends are clamped to
        // 2..238.
        val endWithOffset = (waveEnd).coerceIn(strokeWidth / 2..width - strokeWidth / 2)
        // Skips zero-length spans, since a cap on a zero-length line could still draw a dot at 0
        // progress.
        if (abs(endFraction - startFraction) > 0) {
            drawLine(
                color,
                Offset(startWithOffset, strokeCenter),
                Offset(endWithOffset, strokeCenter),
                strokeWidth,
                strokeCap
            )
        }
    }
}
