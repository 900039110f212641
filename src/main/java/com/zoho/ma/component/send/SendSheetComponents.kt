/*
 * Compose pieces for the send sheet: a two-option switcher with a sliding highlight, a scrollable
 * sheet body that can be covered by an input-swallowing overlay, and a slide-to-confirm button.
 * SendTypeSwitcherUI measures its own width first and only then composes InnerCardView, which
 * moves the highlight by half that width. DragToActionButton keeps the thumb position in an
 * Animatable and reacts to a DragToActionState owned by the caller. Dragging past 70% of the track
 * sets LOADING, which snaps the thumb to the end and shows a spinner; the caller later moves the
 * state to SUCCESS or back to USER_INPUT.
 */
package com.zoho.ma.component.send

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import androidx.compose.ui.res.colorResource
import android.content.res.Resources
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import com.zoho.ma.util.ViewUtils
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A spinner while [image] holds no drawable yet, otherwise that drawable tinted with the primary color. */
@Composable
fun renderImage(image: State<Int?>) {
    with(image) {
        if (this.value == null){
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(10.dp)
                    .size(24.dp),
                color = colorResource(R.color.sys_primary_default),
                strokeWidth = 2.dp,
            )

        }else{
            Image(
                painter = painterResource(this.value!!),
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.sys_primary_default)),
            )
        }

    }
}

private const val DISABLED_ALPHA = 0.38f

// Consumes the leftover negative-y scroll and fling so they are not passed on to the parent.
private val keepUpwardScrollInContent = object : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Only upward leftovers are consumed: available.y = -12 returns (0, -12), so the parent
        // receives none of it, while available.y = 8 returns zero and the parent may use it.
        return Offset(0f, if (available.y > 0f) 0f else available.y)
    }
    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Same rule for flings: negative vertical velocity is kept, positive velocity is passed
        // on.
        return Velocity(0f, if (available.y > 0f) 0f else available.y)
    }
}

/**
 * Both the Card and the Row below are emitted into the caller's Box, so the Row of labels draws on
 * top of the highlight card; sizeState carries the outer card's measured width.
 */
@Composable
private fun InnerCardView(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    sizeState: MutableState<Dp>,
    onClick: (SendModeUIState) -> Unit) {

    val context = LocalContext.current
    val cardShape = RoundedCornerShape(24.dp)
    // The two text colours swap together: when enabled, "Now" gets the content colour and "Later"
    // the container colour, and the reverse when not enabled.
    val focusedBackgroundColor by animateColorAsState(if (enabled) colorResource(R.color.sys_content_primary) else colorResource(R.color.sys_container_primary), tween(200))
    val focusedTextColor by animateColorAsState(if (enabled) colorResource(R.color.sys_container_primary) else colorResource(R.color.sys_content_primary), tween(200))
    // When enabled the highlight slides to half the measured width, so it sits under the second
    // label; e.g. a 320dp width moves it 160dp, animated over 200ms.
    val spaceSize by animateDpAsState(if (enabled) sizeState.value/2 else 0.dp, tween(200))
    val buttonStyle = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.secondary_medium) }
    // Starts at 0, so the highlight has zero height until the Row below reports its measured
    // height.
    val innerSpace = remember {mutableStateOf(0) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(2.dp),
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.sys_tags_grey)),
    ) {
        // Sliding highlight behind the selected option
        Box(
            modifier = Modifier
                .offset {
                    // The animated dp value is rounded to whole dp before conversion to pixels for
                    // the offset.
                    IntOffset(ViewUtils.dpToPx(spaceSize.value.roundToInt()), 0)
                }
                .height(ViewUtils.pxToDp(innerSpace.value).dp)
                .width(sizeState.value / 2)
                .background(colorResource(R.color.sys_primary_default), cardShape),
            contentAlignment = Alignment.Center
        ) {}
    }
    // The Row's measured pixel height feeds innerSpace, which sizes the highlight box to match the
    // labels.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { innerSpace.value = it.height },
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = stringResource(R.string.action_now),
            color = focusedBackgroundColor,
            style = buttonStyle,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Only reports the tapped mode; the highlight moves only when the caller
                    // passes a new enabled value.
                    onClick(SendModeUIState.SEND_NOW)
                }
                .padding(12.dp, 8.dp, 12.dp, 6.dp)
                .align(Alignment.CenterVertically),)


        Text(
            text = stringResource(R.string.action_later),
            color = focusedTextColor,
            style = buttonStyle,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onClick(SendModeUIState.SEND_LATER)
                }
                .padding(12.dp, 8.dp, 12.dp, 6.dp)
                .align(Alignment.CenterVertically)
            )

    }
}

@Composable
fun SendTypeSwitcherUI(enabled: Boolean, onClick: (SendModeUIState) -> Unit) {
    // Despite the name, this holds the outer card's width in dp, written by onSizeChanged below.
    val innerCardHeight = remember { mutableStateOf(0.dp)}
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, end = 16.dp)
            .onSizeChanged { innerCardHeight.value = ViewUtils.pxToDp(it.width).dp },
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.sys_tags_grey_fill)),
    ) {
        Box(modifier = Modifier.fillMaxWidth()
            ) {
            // InnerCardView is composed only after a nonzero width is known, so its half-width
            // highlight is never computed from 0dp.
            if(innerCardHeight.value != 0.dp) {


                InnerCardView(enabled = enabled, sizeState = innerCardHeight, onClick = onClick)
            }
        }
    }
}

@Composable
fun SendSheetBody(
    enabled: Boolean,
    actionButton: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box {
        Column(
            modifier = Modifier
                .padding(16.dp, 8.dp)
        ) {
            // weight(1f, false) lets the scrolling content shrink to leave room for actionButton
            // without forcing it to fill the column.
            Column(
                modifier = Modifier
                    .weight(1f, false)
                    .nestedScroll(keepUpwardScrollInContent)
                    .verticalScroll(rememberScrollState())
            ) {
                content()
            }
            actionButton()
        }
        // When enabled is true, the overlay is drawn over the whole body, matching its size.
        if (enabled) {
            // Overlay that swallows every pointer event so the sheet can't be touched
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .pointerInput(Unit) {
                        // The loop consumes every pointer change, so nothing underneath sees taps,
                        // drags or scrolls; it ends only when the overlay leaves composition and
                        // pointerInput is cancelled.
                        awaitPointerEventScope {
                            while (true) {
                                awaitPointerEvent().changes.forEach { change -> change.consume() }
                            }
                        }
                    }
            )
        }
    }
}

@Composable
fun SendSheetFrame(
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        content()
    }
}

/**
 * Not enabled gives the plain send label; otherwise scheduling picks the reschedule label and
 * anything else the schedule label.
 */
fun slideToConfirmText(enabled: Boolean, scheduling: Boolean): Int = when {
    !enabled -> R.string.slide_to_send
    scheduling -> R.string.slide_to_reschedule
    else -> R.string.slide_to_schedule
}

@Composable
fun DragToActionButton(
    text: String,
    dragState: MutableState<DragToActionState>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onActionTriggered: suspend () -> Unit
) {
    val context = LocalContext.current
    val view = LocalView.current
    val coroutineScope = rememberCoroutineScope()
    val dragOffset = remember { Animatable(0f) }
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Track width in pixels, e.g. a 360dp screen at density 3 gives (360 - 28) * 3 = 996px, making
    // offsetTx 697.2px.
    val boxWidthDp = screenWidthDp - 28
    val buttonWidth = boxWidthDp.times(Resources.getSystem().displayMetrics.density)
    val offsetTx = buttonWidth.times(0.7f)
    // Holds the thumb icon resource; null means a spinner is shown instead.
    val currentImage = remember {mutableStateOf<Int?>(R.drawable.send_24)}
    val hideTextView = remember { mutableStateOf(true)}

    // Re-runs on each state change: USER_INPUT resets the thumb to the start with the send icon,
    // and SUCCESS swaps only the icon, leaving the thumb where it is.
    LaunchedEffect(dragState.value) {
        when (dragState.value){
            DragToActionState.USER_INPUT -> {
                dragOffset.snapTo(targetValue = 0f)
                currentImage.value = R.drawable.send_24
                }
            DragToActionState.LOADING -> {

                // Launched in the remembered scope rather than run inline, so a quick later state
                // change does not cancel this snap.
                coroutineScope.launch {
                    // Parks the thumb 56dp short of the track end; with the 996px example and
                    // density 3 that is 996 - 168 = 828px.
                    dragOffset.snapTo(targetValue = buttonWidth.minus(ViewUtils.dpToPx(56)))
                    // No image while loading
                    currentImage.value = null
                }
            }
            DragToActionState.SUCCESS -> {
                // Change the image to SUCCESS
                currentImage.value = R.drawable.ic_done_24dp
            }
        }
    }
    Box(
        modifier = modifier
            .padding(0.dp, 16.dp, 0.dp, 0.dp)
            .fillMaxWidth(1f)
            .alpha(if(enabled) 1f else DISABLED_ALPHA)
            .background(colorResource(R.color.sys_primary_default), RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .padding(2.dp),
        contentAlignment = Alignment.CenterStart
    ) {

            Text(
                text = text,
                color = colorResource(R.color.fallback_white),
                style = ZohoMarketingGardetia.Fonts.getStyleForCompose(
                    context,
                    ZohoMarketingGardetiaTextStyle.primary_medium
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
            )


        Box(
            modifier = Modifier
                .offset {
                    dragButtonOffset(dragOffset, this)
                }
                .draggable(
                    state = rememberDraggableState { delta ->
                        dragToActionButtonOffset(dragState, dragOffset, view, coroutineScope, offsetTx, delta)
                    },
                    orientation = Orientation.Horizontal,
                    enabled = enabled,
                    onDragStarted = {},
                    onDragStopped = {
                        coroutineScope.launch {
                            // The drag handler never moves the thumb past offsetTx itself, so this
                            // branch runs only when the LOADING snap has already put the thumb at
                            // the end.
                            if (dragOffset.value > offsetTx) {
                                onActionTriggered()
                            } else {
                                // A release short of the threshold slides the thumb back to the
                                // start over 300ms.
                                dragOffset.animateTo(targetValue = 0f, animationSpec = tween(300))
                            }
                        }
                    },
                )
                .padding(2.dp)
                .background(colorResource(R.color.sys_container_primary), RoundedCornerShape(7.dp))
                .clip(RoundedCornerShape(7.dp)),
            contentAlignment = Alignment.Center
        ) {
            Crossfade(targetState = currentImage) { image ->
                val imageRes = image.value
                // A null image, set during LOADING, shows an indeterminate spinner in the thumb.
                if (imageRes != null) {
                    Image(painter = painterResource(imageRes), contentDescription = null)
                } else {
                    CircularProgressIndicator()
                }
            }
        }

    }
}

/**
 * Applies one drag delta to the thumb, ignoring all input while LOADING and clamping the offset to
 * the range 0 to maxOffsetPx.
 */
private fun dragToActionButtonOffset(
    dragState: MutableState<DragToActionState>,
    offset: Animatable<Float, *>,
    view: View,
    coroutineScope: CoroutineScope,
    maxOffsetPx: Float,
    deltaPx: Float,
) {
    if(dragState.value == DragToActionState.LOADING) return
    val newOffset = offset.value + deltaPx

    // Crossing the threshold does not move the thumb; it fires haptics and sets LOADING, and the
    // effect in DragToActionButton does the snap. E.g. offset 650 plus delta 60 gives 710, which
    // is past 697.2.
    if(newOffset > maxOffsetPx) {
        // CONFIRM needs API 30 (Build.VERSION_CODES.R); older devices get LONG_PRESS.
        view.performHapticFeedback(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.LONG_PRESS)
        dragState.value = DragToActionState.LOADING
    } else if(newOffset >= 0f) {
        coroutineScope.launch { offset.snapTo(targetValue = newOffset) }
    } else {
        // A drag past the start, e.g. 10 + (-25) = -15, is clamped to 0.
        coroutineScope.launch { offset.snapTo(targetValue = 0f) }
    }
}

/**
 * Turns the thumb's float pixel offset into an IntOffset, rounding to the nearest pixel and
 * keeping y at 0.
 */
private fun dragButtonOffset(
    offset: Animatable<Float, *>, density: Density,
): IntOffset {
    val newOffsetX = offset.value.roundToInt()
    return IntOffset(newOffsetX, 0)
}
