/*
 * Builds a two-thumb range slider in Compose from a legend's entries. It draws a colored tracker
 * with a highlighted span between the thumbs and optional labels, and places two draggable thumb
 * markers. The RangeSlider composable fills a RangeSlider state object from the legend and hands a
 * tracker plus two thumbs to HSlider or VSlider, which size the thumbs as squares of the tracker's
 * thickness and move them by pixel positions held in MutableIntState. Pointer deltas, truncated to
 * whole pixels, go through thumbDrag1, thumbDrag2 or trackerDrag, which turn pixels into values,
 * keep them only when the object's two bound checks pass, and then convert values back to pixels
 * through updateThumbValues and call the range listener. Each draw block sets the shared holders
 * ComposeUtils.drawScope and CanvasPresenter.plotCanvas before drawing markers or text.
 */
package com.drararex.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import com.drararex.core.configs.LegendConfig
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.data.property.Range
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.TextShape
import com.drararex.core.shapeGenerator.MarkerShapeCreator
import com.drararex.core.viz.px
import com.drararex.core.utils.AnchorPoint
import kotlin.math.abs
import kotlin.math.round

/**
 * Composes the slider and returns its RangeSlider state object so the caller can read or drive it;
 * with no legend entries it returns that object before composing anything. The object and both
 * thumb positions are keyed on legendData, so a new legend instance starts from fresh state with
 * both thumbs at pixel 0 until updateThumbValues runs.
 */
@Composable
fun RangeSlider(
    modifier: Modifier,
    legendData: ComposeLegend,
    isVertical : Boolean
): RangeSlider {

    val sizeChanged = remember { mutableStateOf(true) }
    // Thumb positions in whole pixels along the tracker axis. The offset lambdas read them at
    // placement and the Tracker's range reads them in composition; in this file they change only
    // through updateThumbPositions.
    val thumbPos1 = remember(legendData) { mutableIntStateOf(0) }
    val thumbPos2 = remember(legendData) { mutableIntStateOf(0) }
    val state = remember(legendData) { mutableStateOf(RangeSlider(legendData.config.rangeSliderConfig)) }

    if (legendData.entries.size == 0)
        return state.value


    var values = mutableListOf<Any>()
    val colors = mutableListOf<ComposeColor>()

    // A LINEAR legend takes all values and colors from its first entry, forming one gradient
    // scale; any other type takes one value and its first color from each entry, one band per
    // entry. Tracker looks colors up by each value's index, so colors must have at least as many
    // items as values.
    if(legendData.config.legendType == LegendConfig.Type.LINEAR){
        values = legendData.entries.first().data as MutableList<Any>
        colors.addAll(legendData.entries.first().colors.map {
            it.getComposeColor()
        })
    }else {
        legendData.entries.forEach { item ->
            values.add(item.data!!)
            colors.add(item.colors[0].getComposeColor())
        }
    }


    // These fields are reassigned on every recomposition, not only when legendData changes, so
    // they always follow the latest entries.
    state.value.colors = colors
    state.value.isLinear = legendData.config.legendType == LegendConfig.Type.LINEAR
    state.value.values = values

    // Remembered against the two position states and the holder, so the object keeps one stable
    // callback; calling it turns curThumb1Val and curThumb2Val back into pixel positions, which
    // moves the thumbs and redraws the highlighted span.
    state.value.updateThumbValues = remember(thumbPos1, state, thumbPos2) {
        { updateThumbPositions(state, thumbPos1, thumbPos2) }
    }
    state.value.resetCurrentMinMaxValues()


    // Passed as content to HSlider or VSlider: the Tracker first, then the two thumbs, told apart
    // only by whether their layoutId is TRACKER_ID.
    val content: @Composable () -> Unit = {
        val slider = state.value
        Tracker(
            modifier = Modifier
                .layoutId(TRACKER_ID)
                .fillMaxSize()
                .pointerInput(slider, isVertical) {
                    // pending carries the sub-pixel remainder between events: drags of 0.6 and 0.6
                    // give 0 and then 1 pixel, leaving 0.2 for the next event, so slow drags still
                    // add up instead of being truncated away.
                    var pending = Offset.Zero
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        pending += dragAmount
                        val amount = pending.getDragAmount(isVertical)
                        pending -= if (isVertical) Offset(0f, amount.toFloat()) else Offset(amount.toFloat(), 0f)
                        // trackerDrag moves both thumbs by the same whole-pixel amount and, when
                        // the move is kept, repositions and notifies by itself, so nothing follows
                        // this call.
                        trackerDrag(
                            slider,
                            thumbPos1.intValue,
                            thumbPos2.intValue,
                            slider.trackerLength.toInt(),
                            amount
                        )
                    }
                },
            range = Range(thumbPos1.intValue.toDouble(), thumbPos2.intValue.toDouble()),
            slider = slider,
            isRTL = isVertical
        )
        slider.sliderConfig.highlightMarkerProperty?.let { properties ->
            Thumb(
                modifier = Modifier
                    .layoutId(THUMB1_ID)
                    .offset {
                        // offset takes a lambda so the position is read during placement; a drag
                        // then moves the thumb by relayout alone, without recomposing it.
                        if (isVertical) IntOffset(0, thumbPos1.intValue) else IntOffset(thumbPos1.intValue, 0)
                    }
                    .pointerInput(slider, isVertical) {
                        var pending = Offset.Zero
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            pending += dragAmount
                            val amount = pending.getDragAmount(isVertical)
                            pending -= if (isVertical) Offset(0f, amount.toFloat()) else Offset(amount.toFloat(), 0f)
                            // thumbDrag1 gets thumb 1's current pixel position and the tracker
                            // length, and returns false when it rolled the new value back; only a
                            // kept value repositions the thumbs and reaches the range listener.
                            val moved = thumbDrag1(
                                slider,
                                thumbPos1.intValue,
                                slider.trackerLength.toInt(),
                                amount
                            )
                            if (moved) {
                                slider.updateThumbValues()
                                slider.callRangeListener()
                            }
                        }
                    },
                properties = slider.sliderConfig.thumbViewMarkerProperty ?: properties
            )
            // Mirrors the first thumb but drives curThumb2Val through thumbDrag2. Both thumbs
            // exist only when a highlight marker is configured, and they draw with that highlight
            // marker when no thumbView marker is set.
            Thumb(
                modifier = Modifier
                    .layoutId(THUMB2_ID)
                    .offset {
                        if (isVertical) IntOffset(0, thumbPos2.intValue) else IntOffset(thumbPos2.intValue, 0)
                    }
                    .pointerInput(slider, isVertical) {
                        var pending = Offset.Zero
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            pending += dragAmount
                            val amount = pending.getDragAmount(isVertical)
                            pending -= if (isVertical) Offset(0f, amount.toFloat()) else Offset(amount.toFloat(), 0f)
                            val moved = thumbDrag2(
                                slider,
                                thumbPos2.intValue,
                                slider.trackerLength.toInt(),
                                amount
                            )
                            if (moved) {
                                slider.updateThumbValues()
                                slider.callRangeListener()
                            }
                        }
                    },
                properties = slider.sliderConfig.thumbViewMarkerProperty ?: properties
            )
        }
    }


    Box {
        // reading the state ties this scope's recomposition to it
        sizeChanged.value
        // isVertical picks the measure policy: thumbs become squares of the tracker's height in
        // HSlider and of its width in VSlider.
        if (isVertical)
            VSlider(modifier, content, state.value)
        else
            HSlider(modifier, content, state.value)
    }

    // The same object the early return hands back, now holding values, colors and the
    // updateThumbValues callback.
    return state.value
}


/**
 * Draws one thumb marker at whatever size layout gives it. The marker is created at origin (0, 0)
 * on each composition and the measure policy writes the measured size into its boundSize, so the
 * draw fills the thumb's own bounds; its place along the tracker comes from the offset in the
 * caller's modifier.
 */
@Composable
internal fun Thumb(
    modifier: Modifier,
    properties: MarkerProperties) {

    val marker = MarkerShapeCreator.createMarker(properties, 0.0f, 0.0f, 0.0f)

    val measurePolicy = remember(properties, marker) {
        MeasurePolicy { _, constraints ->
            val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
            val height = if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
            marker.boundSize.width = width.toFloat()
            marker.boundSize.height = height.toFloat()
            // No children to place; the node only holds the size and the drawing.
            layout(width, height) {}
        }
    }

    val layoutModifier = modifier.graphicsLayer().drawBehind {
        // These shared holders are also overwritten by the tracker drawing, so they are set again
        // right before each marker draw to point at this thumb's canvas.
        ComposeUtils.drawScope = this
        CanvasPresenter.plotCanvas = drawContext.canvas.nativeCanvas
        marker.draw()
    }

    Layout(modifier = layoutModifier, measurePolicy = measurePolicy)
}


/**
 * Draws the tracker; isRTL here carries the caller's isVertical flag. It emits two layout children
 * with the same modifier, so both carry TRACKER_ID and the drag handler: first the color layer, a
 * gradient for linear legends or equal bands otherwise, then a canvas above it with the markers
 * and labels.
 */
@Composable
internal fun Tracker(
    modifier: Modifier, range: Range,
    slider: RangeSlider,
    isRTL: Boolean
) {

    if (slider.isLinear){

        // Each value becomes a gradient stop at the fraction returned by getValuePercent, the same
        // fraction updateThumbPositions multiplies by the tracker length, paired with the color at
        // the same index. Values are parsed through toString, so each must print as a number.
        val colorStops = slider.values.mapIndexed { index, value ->
            slider.getValuePercent(value.toString().toDouble()) to slider.colors[index]
        }.toTypedArray()
        // Vertical sliders run the gradient top to bottom, horizontal ones left to right.
        val brush = if (isRTL)
            Brush.verticalGradient(*colorStops)
        else
            Brush.horizontalGradient(*colorStops)

        Box(modifier.fillMaxSize().background(brush))
    }else {
        Canvas(modifier) {
            drawTrackerColors(isRTL, slider, this)
        }
    }


    Canvas(modifier) {
        drawTrackerCanvas(slider, isRTL, range, this)
    }
}

/**
 * Paints one solid band per color, in list order, along the tracker axis: top to bottom when
 * vertical, left to right otherwise.
 */
private fun drawTrackerColors(
    isRTL: Boolean,
    slider: RangeSlider,
    it: DrawScope
) {
    with(it) {
        // After this swap, width is always the thickness across the tracker and height the length
        // along it, so one band loop serves both orientations.
        val width: Float
        val height: Float
        if (isRTL) {
            width = size.width
            height = size.height
        } else {
            width = size.height
            height = size.width
        }

        // Band length is rounded to whole pixels: 300 px over 4 colors gives 75 each, but 100 px
        // over 3 gives 33 and leaves the last pixel unpainted, while 200 px over 3 gives 67 and
        // the third band ends 1 px past the edge.
        val rectHeight = round(height / slider.colors.size)
        var currentPoint = Offset(0f, 0f)
        slider.colors.forEach { color ->
            val rectSize: Size
            if (isRTL) {
                rectSize = Size(width, rectHeight)
                drawRect(color, currentPoint, rectSize)
                currentPoint += Offset(
                    0f, rectHeight
                )
            } else {
                rectSize = Size(rectHeight, width)
                drawRect(color, currentPoint, rectSize)
                currentPoint += Offset(
                    rectHeight, 0f
                )
            }
        }
    }
}

/**
 * Draws the overlay from the thumb pixel range. The highlight marker starts at range.from and runs
 * abs(to - from) pixels across the full thickness. The unhighlight marker is drawn twice, from 0
 * to range.from and from range.to to the far end. Each part is skipped when its marker property is
 * null, and labels come last so they sit above the markers.
 */
private fun drawTrackerCanvas(
    slider: RangeSlider,
    isRTL: Boolean,
    range: Range,
    it: DrawScope
) {
    it.apply {
        // Set before any marker or label draws, so the shared holders point at this canvas and not
        // at one left by a thumb.
        ComposeUtils.drawScope = this
        CanvasPresenter.plotCanvas = drawContext.canvas.nativeCanvas

        //Draw highlighted marker
        if (slider.sliderConfig.highlightMarkerProperty != null) {
            if (isRTL) {

                MarkerShapeCreator.createMarker(
                    slider.sliderConfig.highlightMarkerProperty!!,
                    0.0f, range.from.toFloat(), 0.0f
                ).apply {
                    // With from 40 and to 120 the span starts at y 40 and is 80 px tall.
                    boundSize.height = (abs(range.to - range.from)).toFloat()
                    boundSize.width = size.width
                }.draw()
            } else {
                MarkerShapeCreator.createMarker(
                    slider.sliderConfig.highlightMarkerProperty!!,
                    range.from.toFloat(), 0.0f, 0.0f
                ).apply {
                    boundSize.width = (abs(range.to - range.from)).toFloat()
                    boundSize.height = size.height
                }.draw()
            }
        }

        //Draw unhighlighted markers
        if (slider.sliderConfig.unHighlightMarkerProperty != null) {
            if (isRTL) {
                MarkerShapeCreator.createMarker(
                    slider.sliderConfig.unHighlightMarkerProperty!!,
                    0.0f, 0.0f, 0.0f
                ).apply {
                    boundSize.height = range.from.toFloat()
                    boundSize.width = size.width
                }.draw()

                // The trailing part starts at the second thumb and fills the rest: on a 300 px
                // tall tracker with to at 120 it is 180 px high.
                MarkerShapeCreator.createMarker(
                    slider.sliderConfig.unHighlightMarkerProperty!!,
                    0.0f,range.to.toFloat() ,0.0f)
                    .apply { boundSize.height = (size.height - range.to).toFloat()
                        boundSize.width = size.width
                    }.draw()
            } else {

                MarkerShapeCreator.createMarker(
                    slider.sliderConfig.unHighlightMarkerProperty!!,
                    0.0f, 0.0f, 0.0f
                ).apply {
                    boundSize.width = range.from.toFloat()
                    boundSize.height = size.height
                }.draw()

                MarkerShapeCreator.createMarker(
                    slider.sliderConfig.unHighlightMarkerProperty!!,
                    range.to.toFloat(),0.0f ,0.0f)
                    .apply { boundSize.width = (size.width - range.to).toFloat()
                        boundSize.height = size.height
                    }.draw()
            }
        }
        // Passes the full canvas size; drawLabels takes the thickness from it by orientation.
        drawLabels(slider, size.width.toInt(), size.height.toInt(), isRTL)
    }
}

/**
 * When isDrawLabels is set, draws one text per displayed item just past the tracker's far edge.
 * The text always comes from rangeSliderLabelFormatter, which gets the raw item, its index and the
 * config; without a formatter every label is an empty string.
 */
private fun drawLabels(
    sliderStyle: RangeSlider,
    width:Int,
    height: Int,
    isRTL: Boolean,
) {
    if (sliderStyle.isDrawLabels){

        // Source order: non-empty customLabels first, else the slider values. Range values become
        // from-to strings such as 10.0-20.0, and a linear slider with showMinMaxLabels set is cut
        // down to just minValue and maxValue.
        var displayedValues = mutableListOf<Any>()
        if (!sliderStyle.customLabels.isNullOrEmpty()){
            displayedValues = sliderStyle.customLabels!!.toMutableList() as MutableList<Any>
        }else{
            displayedValues = sliderStyle.values.toMutableList() as MutableList<Any>
            // Only the first item is tested, but every item is then cast, so the values must be
            // all Range items or none.
            if (sliderStyle.values.isNotEmpty() &&
                sliderStyle.values[0] is Range)
            {
                displayedValues.clear()
                displayedValues.addAll(
                    sliderStyle.values.map { item ->
                        item as Range
                        "${item.from}-${item.to}"
                    })
            }
            if (sliderStyle.showMinMaxLabels && sliderStyle.isLinear){
                displayedValues = mutableListOf<Any>()
                displayedValues.add(sliderStyle.minValue)
                displayedValues.add(sliderStyle.maxValue)
            }}


        for (index in 0 until displayedValues.size){

            // Linear labels sit at their own value, so every displayed item must be a Double
            // there; other labels pass index + 0.5, giving 0.5, 1.5 and 2.5 for three labels, to
            // getValuePercent.
            val value = if (sliderStyle.isLinear)
                displayedValues[index] as Double
            else (index + 0.5f).toDouble()
            val tracerSize = sliderStyle.trackerLength
            // The along-axis position is that fraction of the tracker length, the same mapping
            // updateThumbPositions uses for the thumbs.
            var xPosition =(tracerSize * sliderStyle.getValuePercent(value)) + 0

            val text = sliderStyle.sliderConfig.rangeSliderLabelFormatter?.format(
                displayedValues[index], index, sliderStyle.sliderConfig
            ) ?: ""
            // The tracker's thickness: width for a vertical config and height otherwise, chosen by
            // sliderConfig.isVertical rather than the isRTL argument.
            val canvasWidth = if (sliderStyle.sliderConfig.isVertical) width else height
            val padding = 0.0.px
            val sliderSize = sliderStyle.sliderConfig.labelSizeInDP.toFloat()
            // The cross-axis position is the thickness plus zero padding plus the label size: 40 +
            // 0 + 12 gives 52.
            var yPosition = canvasWidth+padding+sliderSize
            if (isRTL){
                yPosition = canvasWidth+padding+sliderSize
            }

            // Non-linear anchors keep the end labels inside the tracker ends. Horizontally the
            // first label anchors at its left, the last or one at maxValue at its right, and the
            // others are centred; vertically x anchors at 1 and y steps 0, 0.5, 1 the same way.
            var offset = AnchorPoint(0.0,0.0)
            if (isRTL) {
                if (index == 0) {
                    offset.x = 1.0
                    offset.y = 0.0
                } else if (index == displayedValues.size - 1 || value==sliderStyle.maxValue) {
                    offset.x = 1.0
                    offset.y = 1.0
                } else {
                    offset.x = 1.0
                    offset.y = 0.5
                }
            } else {
                if (index == 0) {
                    offset.x = 0.0
                    offset.y = 0.0
                } else if (index == displayedValues.size - 1 || value==sliderStyle.maxValue) {
                    offset.x = 1.0
                    offset.y = 0.0
                } else {
                    offset.x = 0.5
                    offset.y = 0.0
                }
            }

            // Linear labels overwrite those anchors and are centred on their value along the axis:
            // x 0.5 horizontally, y 0.5 vertically.
            if (sliderStyle.isLinear){
                if (isRTL)             {offset.x = 0.0
                    offset.y = 0.5
                } else {
                    offset.x = 0.5
                    offset.y = 0.0
                }
            }




            // Vertical labels swap coordinates, so the along-axis position becomes y, and they are
            // rotated 270 degrees to run along the tracker.
            val (x, y) = if (isRTL) {
                yPosition to xPosition
            } else {
                xPosition to yPosition
            }

            val rotation = if (isRTL) 270f else 0f

            // A new TextShape is built and drawn for each label; no shapes are kept between
            // frames.
            TextShape().apply {
                this.text = text
                this.x = x
                this.y = y
                anchorPoint = offset
                this.rotationAngle = rotation
                font = sliderStyle.sliderConfig.labelFont
                fontSizeInDp = sliderStyle.sliderConfig.labelSizeInDP
                color = sliderStyle.sliderConfig.labelColor
                draw()
            }
        }
    }
}

/**
 * Lays out the horizontal slider. Each TRACKER_ID child gets the incoming constraints, and the
 * slider takes the largest tracker size, or the minimum constraints if there is none. Every other
 * child is measured as a fixed square of that height, so a 300 by 40 tracker gives 40 by 40
 * thumbs.
 */
@Composable
private fun HSlider(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    sliderStyle: RangeSlider
) {
    // Remembered per state object, so the policy is rebuilt only when the legend, and with it the
    // object, changes.
    val measurePolicy = remember(sliderStyle) {
        MeasurePolicy { measurables, constraints ->
            val trackers = measurables.filter { it.layoutId == TRACKER_ID }.map { it.measure(constraints) }
            val width = trackers.maxOfOrNull { it.width } ?: constraints.minWidth
            val height = trackers.maxOfOrNull { it.height } ?: constraints.minHeight
            // thumbs are squares as thick as the tracker
            val thumbs = measurables.filter { it.layoutId != TRACKER_ID }
                .map { it.measure(Constraints.fixed(height, height)) }
            layout(width, height) {
                // All children start at the origin; each thumb's place along the tracker comes
                // from its offset modifier, not from here.
                trackers.forEach { it.placeRelative(0, 0) }
                thumbs.forEach { it.placeRelative(0, 0) }
            }
        }
    }
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}

/**
 * Vertical counterpart of HSlider: thumbs are squares of the tracker's width, so a 40 by 300
 * tracker gives 40 by 40 thumbs, moved down by their offset modifier.
 */
@Composable
private fun VSlider(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    sliderStyle: RangeSlider
) {
    val measurePolicy = remember(sliderStyle) {
        MeasurePolicy { measurables, constraints ->
            val trackers = measurables.filter { it.layoutId == TRACKER_ID }.map { it.measure(constraints) }
            val width = trackers.maxOfOrNull { it.width } ?: constraints.minWidth
            val height = trackers.maxOfOrNull { it.height } ?: constraints.minHeight
            // thumbs are squares as thick as the tracker
            val thumbs = measurables.filter { it.layoutId != TRACKER_ID }
                .map { it.measure(Constraints.fixed(width, width)) }
            layout(width, height) {
                trackers.forEach { it.placeRelative(0, 0) }
                thumbs.forEach { it.placeRelative(0, 0) }
            }
        }
    }
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}

/**
 * Layout ids that separate tracker from thumbs; only TRACKER_ID is tested, and anything else is
 * measured as a thumb.
 */
private val THUMB1_ID = "thumb_1"
private val THUMB2_ID = "thumb_2"
private val TRACKER_ID = "tracker"
/**
 * Drag handlers kept as single top-level function objects. The thumb handlers take a pixel
 * position, the tracker length and a pixel delta; the tracker handler takes both positions before
 * the length.
 */
internal val thumbDrag1: ( RangeSlider, Int, Int, Int) -> Boolean =  ThumbDrag1Lambda()
internal val thumbDrag2: ( RangeSlider, Int, Int, Int) -> Boolean =  ThumbDrag2Lambda()
internal val trackerDrag: ( RangeSlider, Int, Int, Int, Int) -> Unit =  TrackerDragLambda()

/**
 * Forwards to thumbDrag1Impl; despite the names from and to, its second and third arguments are
 * the thumb's pixel position and the tracker length.
 */
private class ThumbDrag1Lambda : Function4<RangeSlider, Int, Int, Int, Boolean> {
    override fun invoke(slider: RangeSlider, from: Int, to: Int, delta: Int): Boolean {
        return thumbDrag1Impl(slider, from, to, delta)
    }
}


/**
 * Same forwarding for thumb 2, with the same argument order.
 */
private class ThumbDrag2Lambda : Function4<RangeSlider, Int, Int, Int, Boolean> {
    override fun invoke(slider: RangeSlider, from: Int, to: Int, delta: Int): Boolean {
        return thumbDrag2Impl(slider, from, to, delta)
    }
}



/**
 * Moves thumb 1 tentatively and keeps the move only if both of the slider's bound checks pass. The
 * pixel position is clamped to the tracker and scaled into the value range: with minValue 0,
 * maxValue 100, a 200 px tracker, x 50 and delta 10, curX is 60 and the value 30.0. A rejected
 * value is restored and false returned; true comes back even when clamping leaves the value
 * unchanged, so callers still reposition and notify.
 */
private fun thumbDrag1Impl(
    sliderData: RangeSlider,
    x: Int,
    trackerLength: Int,
    delta: Int
): Boolean {
    val curX = (x + (delta)).coerceIn(0, trackerLength)
    val curValue = sliderData.minValue +
        ((sliderData.maxValue - sliderData.minValue) * curX) / trackerLength
    val oldValue: Double = sliderData.curThumb1Val
    sliderData.curThumb1Val = curValue
    if (sliderData.isSelectedRangeIsInMaxRangeBound() && sliderData.isSelectedRangeIsInMinRangeBound()) {
        return true
    } else {
        sliderData.curThumb1Val = oldValue
        return false
    }
}

/**
 * Same steps as thumbDrag1Impl for curThumb2Val; nothing here keeps thumb 2 on either side of
 * thumb 1, and only the bound checks can refuse a value.
 */
private fun thumbDrag2Impl(
    sliderData: RangeSlider,
    x: Int,
    trackerLength: Int,
    delta: Int
): Boolean {
    val curX = (x + (delta)).coerceIn(0, trackerLength)
    val curValue2 = sliderData.minValue +
        ((sliderData.maxValue - sliderData.minValue) * curX) / trackerLength
    val oldValue2: Double = sliderData.curThumb2Val
    sliderData.curThumb2Val = curValue2
    if (sliderData.isSelectedRangeIsInMaxRangeBound() && sliderData.isSelectedRangeIsInMinRangeBound()) {
        return true
    } else {
        sliderData.curThumb2Val = oldValue2
        return false
    }
}

/**
 * Takes the component along the slider axis, y when the flag is set, and truncates toward zero:
 * 2.7 gives 2 and -2.7 gives -2, with the remainder left in the caller's pending offset.
 */
internal fun Offset.getDragAmount(isRTL: Boolean): Int {
    val dx = if (isRTL) this.y else this.x
    return dx.toInt()
}

/**
 * Shifts both thumbs by the same pixel delta, so the selected span keeps its width. Thumbs at 40
 * and 120 on a 200 px tracker with delta 100 stay put, since 220 is past the end. The values are
 * then recomputed from the pixels, 20 and 60 on a 0 to 100 scale in that example, and kept only if
 * both bound checks pass.
 */
private fun trackerDragImpl(
    sliderData: RangeSlider,
    thumb1X: Int,
    thumb2X: Int,
    trackerLength: Int,
    delta: Int
) {
    var curX1 = (thumb1X + delta)
    var curX2 = (thumb2X + delta)
    // the whole range only moves when both thumbs stay on the tracker
    if (!((curX1 >= 0 && curX1 <= trackerLength) && (curX2 >= 0 && curX2 <= trackerLength))) {
        curX1 = thumb1X
        curX2 = thumb2X
    }
    val curValue = ((sliderData.maxValue - sliderData.minValue) * curX1)
    val curValue2 = ((sliderData.maxValue - sliderData.minValue) * curX2)

    val curValueFitToTrackLength = sliderData.minValue + curValue / trackerLength.toDouble()
    val curValue2FitToTrackLength = sliderData.minValue + curValue2 / trackerLength.toDouble()

    // Both old values are saved so a rejected pair is restored together. Unlike the thumb
    // handlers, this one repositions the thumbs and notifies the listener itself, even when the
    // delta was refused and the values were only recomputed from the current pixels.
    val oldValue = sliderData.curThumb1Val
    val oldValue2 = sliderData.curThumb2Val
    sliderData.curThumb1Val = curValueFitToTrackLength
    sliderData.curThumb2Val = curValue2FitToTrackLength
    if (sliderData.isSelectedRangeIsInMaxRangeBound() && sliderData.isSelectedRangeIsInMinRangeBound()) {
        sliderData.updateThumbValues()
        sliderData.callRangeListener()
    } else {
        sliderData.curThumb1Val = oldValue
        sliderData.curThumb2Val = oldValue2
    }
}



/**
 * Forwards to trackerDragImpl with the arguments in the same order.
 */
private class TrackerDragLambda : Function5<RangeSlider, Int, Int, Int, Int, Unit>{
    override fun invoke(
        slider: RangeSlider,
        thumb1X: Int,
        thumb2X: Int,
        trackerLength: Int,
        delta: Int
    ) {
        trackerDragImpl(slider, thumb1X, thumb2X, trackerLength, delta)
    }
}

/**
 * Converts each thumb value back to a pixel position: the value's fraction times the tracker
 * length, truncated to an int, so a fraction of 0.3 on a 250 px tracker gives 75. Writing the int
 * states moves the thumbs through their offset lambdas and recomposes the Tracker, whose range
 * reads them.
 */
private fun updateThumbPositions(
    state: MutableState<RangeSlider>,
    thumbPos1: MutableIntState,
    thumbPos2: MutableIntState
) {
    val trackerLength1 = state.value.trackerLength
    val thumb1Position = state.value.getValuePercent(state.value.curThumb1Val) * trackerLength1
    thumbPos1.intValue = thumb1Position.toInt()
    val trackerLength2 = state.value.trackerLength
    val thumb2Position = state.value.getValuePercent(state.value.curThumb2Val) * trackerLength2
    thumbPos2.intValue = thumb2Position.toInt()
}
