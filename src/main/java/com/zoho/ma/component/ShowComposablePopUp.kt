package com.zoho.ma.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.zoho.ma.R

/**
 * A floating tooltip for a clipped table cell: a dark card of [width] dp, at most [height] dp high
 * (the text scrolls past that), with [title] over [text]. It is placed at the anchor's root
 * position ([offsetX], [offsetY], in pixels): below the anchor, or above it when [showAbove] is
 * set, moved up by [statusBarTop] pixels since a popup is placed in the window below the status
 * bar. [contentHeight] receives the card's measured height in pixels. A tap outside closes it
 * ([showToolTip] false); while [isPopUpEnabled] is false nothing is drawn.
 */
@Composable
fun ShowComposablePopUp(
    showToolTip: MutableState<Boolean>,
    offsetX: MutableFloatState,
    contentHeight: MutableFloatState,
    isPopUpEnabled: MutableState<Boolean>,
    statusBarTop: Int,
    width: Int,
    height: Int,
    title: String,
    text: String?,
    cornerRadius: Int,
    offsetY: MutableFloatState,
    showAbove: Boolean,
) {
    if (!showToolTip.value || !isPopUpEnabled.value) return
    val density = LocalDensity.current
    val widthPx = with(density) { width.dp.roundToPx() }
    val spacingPx = with(density) { 16.dp.roundToPx() }
    val x = (offsetX.floatValue - widthPx / 2f).coerceAtLeast(0f).toInt()
    val y = if (showAbove && contentHeight.floatValue > 0f) {
        (offsetY.floatValue - contentHeight.floatValue - statusBarTop).toInt()
    } else {
        (offsetY.floatValue + spacingPx - statusBarTop).toInt()
    }
    Popup(
        offset = IntOffset(x, y.coerceAtLeast(0)),
        onDismissRequest = { showToolTip.value = false },
        properties = PopupProperties(focusable = true)
    ) {
        Column(
            modifier = Modifier
                .width(width.dp)
                .heightIn(max = height.dp)
                .clip(RoundedCornerShape(cornerRadius.dp))
                .background(colorResource(R.color.ref_tooltip_dark))
                .onGloballyPositioned { contentHeight.floatValue = it.size.height.toFloat() }
                .verticalScroll(rememberScrollState())
                .padding(12.dp)
        ) {
            Text(
                text = title,
                color = colorResource(R.color.fallback_white),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = text.orEmpty(),
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(R.color.fallback_white),
                fontSize = 12.sp
            )
        }
    }
}
