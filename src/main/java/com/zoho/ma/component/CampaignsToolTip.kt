package com.zoho.ma.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import com.zoho.ma.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The "more" icon of a clipped value (the SMS DLT template id): a tap shows the whole value,
 * [dltDescription], in a tooltip. [showToolTip] follows whether the tooltip is shown, so the
 * caller can close it on back press. The tooltip opens above the icon, or below it when it would
 * reach into the top [windowInsetsTop] pixels (the status bar).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CampaignsToolTip(
    windowInsetsTop: Int,
    dltDescription: MutableState<Any?>,
    showToolTip: MutableState<Boolean>,
) {
    val tooltipState = rememberTooltipState(isPersistent = true)
    val scope = rememberCoroutineScope()
    val hapticFeedback = LocalHapticFeedback.current
    val positionProvider = remember(windowInsetsTop) { TipPositionProvider(windowInsetsTop, 8) }

    // The caller closes the tooltip by setting showToolTip to false (back press).
    LaunchedEffect(showToolTip.value) {
        if (!showToolTip.value && tooltipState.isVisible) tooltipState.dismiss()
    }
    // A dismissal by the tooltip itself (a tap outside) is written back to showToolTip.
    LaunchedEffect(tooltipState.isVisible) {
        if (!tooltipState.isVisible) showToolTip.value = false
    }

    TooltipBox(
        positionProvider = positionProvider,
        tooltip = {
            PlainTooltip(
                modifier = Modifier.widthIn(max = 250.dp),
                shape = RoundedCornerShape(8.dp),
                containerColor = colorResource(R.color.ref_tooltip_dark)
            ) {
                Text(
                    text = dltDescription.value?.toString().orEmpty(),
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
                    color = colorResource(R.color.fallback_white)
                )
            }
        },
        state = tooltipState,
        focusable = false,
        enableUserInput = false,
    ) {
        TipAnchorIcon(scope, hapticFeedback, tooltipState, showToolTip)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TipAnchorIcon(
    scope: CoroutineScope,
    hapticFeedback: HapticFeedback,
    tooltipState: TooltipState,
    showToolTip: MutableState<Boolean>,
) {
    val onClick: () -> Unit = remember(scope, hapticFeedback, tooltipState) {
        {
            scope.launch {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                showToolTip.value = true
                tooltipState.show()
            }
        }
    }
    Icon(
        painter = painterResource(R.drawable.info_24),
        contentDescription = null,
        modifier = Modifier
            .size(16.dp)
            .clickable(onClick = onClick),
        tint = colorResource(R.color.sys_content_secondary)
    )
}

/**
 * Centres the tooltip on the anchor, above it with [spacing] pixels between them, or below it when
 * the space above is under the [topInset] pixels of the status bar.
 */
private class TipPositionProvider(private val topInset: Int, private val spacing: Int) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val x = (anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2)
            .coerceIn(0, (windowSize.width - popupContentSize.width).coerceAtLeast(0))
        val above = anchorBounds.top - popupContentSize.height - spacing
        val y = if (above >= topInset) above else anchorBounds.bottom + spacing
        return IntOffset(x, y)
    }
}
