package com.drararex.core.components

import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.color.Gradient
import com.drararex.core.color.LinearGradient
import com.drararex.core.configs.RangeSliderConfig
import com.drararex.core.data.property.Range
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.MPPointF
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.utils.AnchorPoint
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class RangeSliderObject {

    interface RangeSliderViewListener {
        fun callRedraw()
    }

    /**
    The maximum value that we are selecting from. Most selectable values will exist between minimum - maximum value (inclusive of those points).
     */
    var maxValue = 0.0

    /**
    The minimum value that we are selecting from. Most selectable values will exist between minimum - maximum value (inclusive of those points).
     */
    var minValue = 0.0

    // value1, value2 in non linear denote bucket number of labels
    var value1 = (-Double.MAX_VALUE)
    /**
     * The initial extremes are clamped to minValue and maxValue on the first values assignment, so
     * the whole range is selected by default. In non-linear mode bucket i covers [i, i + 1), and a
     * value of i + 0.5 sits on the centre of label i.
     */
    var value2 = Double.MAX_VALUE

    /**
     * The default extremes mean the span between the two values is not limited in either
     * direction.
     */
    var minimumSelectableRange = -Double.MAX_VALUE
    var maximumSelectableRange = Double.MAX_VALUE

    /**
     * A lower selectable ranged value. The ranged selection can be no lower than this value.
     */
    var minimumSelectableValue = -Double.MAX_VALUE

    /**
     * A upper selectable ranged value. The ranged selection can be no higher than this value.
     */
    var maximumSelectableValue = Double.MAX_VALUE

    /**
    Track if thumb view position should be updated on tap or on thumb area only
     */
    var isUpdateRangeOnTap = true

    /**
    Defines if given values have fixed intervals, if data is of type char or integer , you can set `isLinear = false` to ensure lables to numbers will have same space.\
    If `isLinear = true`, then you can provide upto maximum Double.min and Double.max range, provide `minimumSelectableValue` and `maximumSelectableValue` if you want to set selectable limits.
    Similarly for `minimumSelectableRange` and `maximumSelectableRange`.
     */
    var isLinear: Boolean = true
    set(value) {
        field = value
        // Changing the mode changes how minValue and maxValue are derived, so both are recomputed
        // at once.
        updateMinMax()
    }

    /**
     * The data to be displayed
     */
    var values: List<Any>
    get() = _values!!
    set(value) {
        _values = value
        // The mode must be decided before updateMinMax, because min and max are derived
        // differently per mode.
        updateLinearBasedOnData()
        updateMinMax()
        // This runs after updateMinMax has clamped both values, so the selectable limits apply to
        // the clamped values.
        updateValuesToSelectableValues()
        trackGradient = getGradientForTrackerView(if (rangeSliderConfig.isVertical) trackerViewHeight.toFloat() else trackerViewWidth.toFloat())
    }

    /**
     * The colors(start and end colors) to be used for drawing gradient colors on the tracker
     */
    var colors: Array<Color?> = Array(2) { null }
    set(value) {
        field = value
        trackGradient = getGradientForTrackerView(if (rangeSliderConfig.isVertical) trackerViewHeight.toFloat() else trackerViewWidth.toFloat())
    }

    /**
    Config to manage other properties and states
     */
    var rangeSliderConfig: RangeSliderConfig
        get() {
            // This recreates a default config if the backing field ever becomes null.
            if (_rangeSliderConfig == null)
                _rangeSliderConfig = RangeSliderConfig()
            return _rangeSliderConfig!!
        }
        set(value) {
            _rangeSliderConfig = value
        }

    /**
     * Tells whether value at index `value1` is lower of `value2`
     */
    var isValue1Lower = true

    /**
     * The display width  of the range bar.
     */
    var thumbViewWidth = 0

    /**
     * The display height  of the range bar.
     */
    var thumbViewHeight = 0

    /**
     * The display width  of the passive bar view behind active bars. In linear mode there will not be any passive tracker, active track will be full length of `trackViewWidth`
     */
    var trackerViewWidth = 0

    /**
     * The display height of the passive bar view behind active bars. In linear mode there will not be any passive tracker, active track will be full length of `trackViewHeight`
     */
    var trackerViewHeight = 0

    /**
    Width of range slider view
     */
    var rangeSliderViewWidth = 0

    /**
    Height of range slider view
     */
    var rangeSliderViewheight = 0

    /**
     * The set indexes of the lower bounds active bar  while dragging.
     */
    val lowerValue: Double
    get() = if (isValue1Lower) value1 else value2

    /**
     * The set indexes of the upper bounds active bar  while dragging.
     */
    val upperValue: Double
    get() = if (isValue1Lower) value2 else value1

    /**
     * The actual object within `values` array from the range  positions  of the lower,upper bound
     */
    val selectedRange: MutableList<Any>
    get() {
        // This refills the one shared selectedObjects list on each read, so a list returned
        // earlier changes with it.
        getSelectedRange(selectedObjects)
        return selectedObjects
    }

    /**
     Pass it if you want to put custom label over range slider view, pass array of numerics.
     */
    var customLabels:List<Any>? = null

    /**
     * The RangeSliderViewListener object to be called on redrawing.
     */
    var rangeSliderViewDelegate: RangeSliderViewListener? = null

    private var _rangeSliderConfig: RangeSliderConfig? = RangeSliderConfig()
    private var _values: List<Any>? = null

    var selectedObjects = mutableListOf<Any>()
    var labelShapes = mutableListOf<TextShape>()
    var trackerShape = MarkerShape()

    var trackerLeftShape = MarkerShape()
    var trackerRightShape = MarkerShape()
    var trackerHighlightShape: MarkerShape? = null
    /// Selected range progress view gradient
    var trackGradient: Gradient? = null
    /// Horizontal offset for range slider bounds from around the frame
    var offsetX = 0
    /// Vertical offset for range slider bounds from around the frame
    var offsetY = 0

    var thumb1Shape = MarkerShape()
    var thumb2Shape = MarkerShape()

    private fun boundValue(value: Double, bound1: Double, bound2: Double): Double {
        // The bounds are swapped when the data is descending (first value larger than last). For
        // example, with minValue 10 and maxValue 0, the value is clamped into [0, 10].
        return if (minValue <= maxValue) min(max(value, bound1), bound2) else min(max(value, bound2), bound1)
    }

    private fun getColorLocations(): List<Float> {
        val values = values
        val size = values.size
        val colorLocation = ArrayList<Float>(size)
        for (i in 0 until size) {
            colorLocation.add(0F)
        }
        // When minValue equals maxValue the range is zero, and every linear stop becomes NaN or
        // infinite.
        val range = maxValue - minValue
        for (i in 0 until size) {
            if (isLinear) {
                // For example, values 0, 50 and 100 give stops 0, 0.5 and 1.
                colorLocation[i] = ((getAsDoubleOrNan(values[i]) - minValue) / range).toFloat()
            } else {
                // discrete -> equal lengths
                colorLocation[i] = i.toFloat() / max(size - 1, 1)
            }
        }
        return colorLocation
    }

    private fun replaceLowerValue(value: Double) {
        // When value1 equals value2, value1 is the one replaced.
        if (lowerValue == value1) replaceValue1(value) else replaceValue2(value)
    }

    private fun replaceUpperValue(value: Double) {
        if (upperValue == value1) replaceValue1(value) else replaceValue2(value)
    }

    private fun replaceValue1(value: Double) {
        value1 = boundValue(value, minValue, maxValue)
    }

    private fun replaceValue2(value: Double) {
        value2 = boundValue(value, minValue, maxValue)
    }

    private fun updateIsValue1Lower() {
        isValue1Lower = value1 <= value2
    }

    private fun updateLeftRightTrackShape() {
        // Flooring the lower value and ceiling the upper value makes the track cover whole
        // buckets. For example, 1.5 and 3.5 become 1 and 4.
        val lower = if (isLinear) lowerValue else floor(lowerValue)
        val upper = if (isLinear) upperValue else ceil(upperValue)
        var posX1 = getThumbPosition(lower)
        var posX2 = getThumbPosition(upper)
        // With descending data the lower value maps to the larger position, so the positions are
        // ordered before the shapes are sized.
        if(posX1 > posX2) {
            val temp = posX1
            posX1 = posX2
            posX2 = temp
        }
        if (rangeSliderConfig.isVertical) {
            val thumbDiff1 = posX1.toFloat()
            val thumbDiff2 = abs(trackerViewHeight - posX2).toFloat()
            //MARK: - Connect
            trackerLeftShape.boundSize.height = thumbDiff1
            trackerRightShape.y = posX2.toFloat() + offsetY
            trackerRightShape.boundSize.height = thumbDiff2
            if (isLinear) {
                trackerShape.y = trackerLeftShape.y
                trackerShape.boundSize.height = trackerViewHeight.toFloat()
            }
            trackerHighlightShape?.let {
                it.y = trackerLeftShape.y + trackerLeftShape.boundSize.height
                it.boundSize.height = trackerViewHeight - thumbDiff1 - thumbDiff2
            }
        } else {
            val thumbDiff1 = posX1.toFloat()
            val thumbDiff2 = abs(trackerViewWidth - posX2).toFloat()
            //MARK: - Connect
            trackerLeftShape.boundSize.width = thumbDiff1
            trackerRightShape.x = posX2.toFloat() + offsetX
            trackerRightShape.boundSize.width = thumbDiff2
           if (isLinear) {
                trackerShape.x = trackerLeftShape.x
                trackerShape.boundSize.width = trackerViewWidth.toFloat()
            }

            trackerHighlightShape?.let {
                it.x = trackerLeftShape.x + trackerLeftShape.boundSize.width
                it.boundSize.width = trackerViewWidth - thumbDiff1 - thumbDiff2
            }
        }
    }

    private fun updateLinearBasedOnData() {
        if(_values != null && _values!!.isNotEmpty()) {
            val value = _values!![0]
            // Only the first item is inspected. Double or Float items mean linear; Int, String,
            // Range and other types mean equal-width buckets.
            if ((value is Double) || (value is Float)) {
                isLinear = true
            } else {
                isLinear = false
            }
        }
    }

    private fun updateLowerValueWithDiff(value: Double) {
        if (lowerValue == value1) updateValue1WithDiff(value) else updateValue2WithDiff(value)
    }

    private fun updateMinMax() {
        if(_values != null && _values!!.isNotEmpty()) {
            if (isLinear) {
                // Linear mode takes the first and last items as the ends, so it relies on the data
                // being ordered.
                minValue = getAsDoubleOrNan(_values!![0])
                maxValue = getAsDoubleOrNan(_values!![_values!!.size - 1])
            } else {
                minValue = 0.0
                // Non-linear mode gives one unit per item. For example, 5 labels give a range of
                // 0..5.
                maxValue = _values!!.size.toDouble()
            }
            replaceValue1(value1)
            replaceValue2(value2)
            // A span wider than maximumSelectableRange is shortened by moving value2. A span
            // narrower than minimumSelectableRange is widened upward, or downward from value2 when
            // widening upward would pass maxValue.
            if (!isSelectedRangeIsInMaxRangeBound()) {
                replaceValue2(value1 + maximumSelectableRange)
            } else if (!isSelectedRangeIsInMinRangeBound()) {
                if ((value1 + minimumSelectableRange) > maxValue) {
                    replaceValue1(value2 - minimumSelectableRange)
                } else {
                    replaceValue2(value1 + minimumSelectableRange)
                }
            }
        }
    }

    private fun updateThumbViewPosition(shape: MarkerShape?, value: Int) {
        val start = getTrackerStartPoint()
        shape?.let {
            if (rangeSliderConfig.isVertical) {
                // The thumb is centred on its value. For example, start 20, position 100 and thumb
                // width 30 put it at 105.
                it.y = (start + value - getThumbWidthInPixels() / 2).toFloat()
            } else {
                it.x = (start + value - getThumbWidthInPixels() / 2).toFloat()
            }
        }
    }

    private fun updateUpperValueWithDiff(value: Double) {
        if (upperValue == value1) updateValue1WithDiff(value) else updateValue2WithDiff(value)
    }

    private fun updateValue1WithDiff(value: Double) {
        value1 += value
        replaceValue1(value1)
    }

    private fun updateValue2WithDiff(value: Double) {
        value2 += value
        replaceValue2(value2)
    }

    private fun updateValuesToSelectableValues() {
        if (isLinear) {
            // The selectable limits apply to whichever value is currently lower or upper, so
            // thumbs that have crossed are handled too.
            if (value1 <= value2) {
                if (value1 < minimumSelectableValue) value1 = minimumSelectableValue
                if (value2 > maximumSelectableValue) value2 = maximumSelectableValue
            } else {
                if (value2 < minimumSelectableValue) value2 = minimumSelectableValue
                if (value1 > maximumSelectableValue) value1 = maximumSelectableValue
            }
        }
    }

    /// If selected range is in between two values then update the range view to match the values
    fun animateBothThumbOnEnd() {
        // Both thumbs are snapped to bucket centres. For example, with 5 buckets, lower 1.3 and
        // upper 5.0 become 0.5 and 4.5.
        if (isLinear) return
        val origLValue = lowerValue
        val origUValue = upperValue

        // These record which field holds the upper value before the values move, so each animator
        // writes to the right field. If both fields are equal, only the upper animator writes.
        val value1Upper = (origUValue == value1)
        val value2Upper = (origUValue == value2)

        var LValue = origLValue
        var UValue = origUValue

        val newValue: Double
        var newLValue: Double
        var newUValue: Double

            // corrections for LValue and UValue if one of them is at end
            if (UValue >= maxValue) {
                UValue = maxValue - 1.0
                LValue = max(LValue - 1.0, minValue)
            }

            if (LValue <= minValue) {
                LValue = minValue
                UValue = min(ceil(UValue), maxValue - 1.0)
            }

            newValue = 0.5
            newLValue = (if (LValue > minValue) floor(LValue) else LValue) + newValue
            newUValue = (if (UValue < maxValue) floor(UValue) else UValue) + newValue
        replaceLowerValue(newLValue)
        // The clamped value is read back so the animation ends where the stored value would.
        newLValue = lowerValue
        replaceUpperValue(newUValue)
        newUValue = upperValue
        //Animations
        val lowerValueAnimator = FloatAnimator(origLValue.toFloat(), newLValue.toFloat())
        lowerValueAnimator.setListener(object: ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                val animatedValue = animator.getAnimatedValue() as Float
                if(!value1Upper) value1 = animatedValue.toDouble()
                if(!value2Upper) value2 = animatedValue.toDouble()
            }
        })
        lowerValueAnimator.setDuration(.5)

        val upperValueAnimator = FloatAnimator(origUValue.toFloat(), newUValue.toFloat())
        upperValueAnimator.setListener(object: ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                val animatedValue = animator.getAnimatedValue() as Float
                if(value1Upper) value1 = animatedValue.toDouble()
                if(value2Upper) value2 = animatedValue.toDouble()
            }
        })
        upperValueAnimator.setDuration(.5)
        // The value animators only change numbers, so this animator repositions the thumbs on
        // every frame.
        val areaAnimator = FloatAnimator(0f, 1f)
        areaAnimator.setListener(object: ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                updateThumbViewsToSelectedArea()
            }
        })
        areaAnimator.setDuration(0.5)
        val animatorSet = ZAnimatorSet()
        animatorSet.animators.add(lowerValueAnimator)
        animatorSet.animators.add(upperValueAnimator)
        animatorSet.animators.add(areaAnimator)
        animatorSet.setDuration(.5)
        animatorSet.setListener(object: ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                super.onAnimationEnd(animator)
                // Listeners are notified once, after all three animations finish.
                callListener()
            }

            override fun onAnimationUpdate(animator: ZAnimator) {}
        })
        animatorSet.start()
    }

    // If selected range is near one of the ends then update the range view to match the edge value
    fun animateThumbOnEnd(thumbShape: MarkerShape) {
        var newValue: Double
        val startValue: Double
        val isMinMax: Boolean
        val endValue = upperValue

            // This is true when the given thumb holds the lower value.
            isMinMax = if (thumbShape === thumb1Shape) value1 == lowerValue else value2 == lowerValue
        if (isMinMax) {
            startValue = lowerValue
            if(isLinear) {
                // In linear mode nothing moves unless the thumb went beyond the selectable limit.
                // If it did, it springs back to that limit.
                if(!(startValue < minimumSelectableValue)) return
                newValue = minimumSelectableValue
            }
            else{
                // A lower thumb at 2.8 snaps to 2.5, the centre of its bucket.
                newValue = floor(startValue) + 0.5
            }
            replaceLowerValue(newValue)
            newValue = lowerValue
        } else {
            startValue = endValue
            if(isLinear) {
                if(!(startValue > maximumSelectableValue)) return
                newValue = maximumSelectableValue
            }
            else{
                // An upper thumb at 2.2 (or exactly 3.0) snaps to 2.5.
                newValue = ceil(startValue) - 0.5
            }
            replaceUpperValue(newValue)
            newValue = upperValue
        }
        val thumbValueAnimator = FloatAnimator(startValue.toFloat(), newValue.toFloat())
        thumbValueAnimator.setListener(object: ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                val animatedValue = animator.getAnimatedValue() as Float
                // This writes to the thumb's own field rather than lower or upper, because those
                // can swap during the animation.
                if(thumbShape === thumb1Shape) value1 = animatedValue.toDouble()
                else value2 = animatedValue.toDouble()
                updateThumbViewsToSelectedArea()
            }
        })
        thumbValueAnimator.setDuration(.5)
        thumbValueAnimator.start()
    }

    /// Called at end of thumb movement to notify any listeners
    fun callListener() {
        if (this.rangeSliderConfig.rangeSliderActionListener == null) return
        this.rangeSliderConfig.rangeSliderActionListener?.rangeSelected(this.selectedRange)
    }

    fun generateCustomLabelsForLinear() {
        if (rangeSliderConfig.isDrawLabels) {
            // This throws when labels are drawn and customLabels is null. The formatter below must
            // also be set.
            customLabels!!.let {
                val size = it.size
                for (i in 0 until size) {
                    // value for custom label
                    val d = getAsDoubleOrNan(it[i])
                    val labelPos = getThumbPosition(d) + getTrackerStartPoint() // pos in px
                    val text = this.rangeSliderConfig.rangeSliderLabelFormatter!!.format(it[i], i, rangeSliderConfig)
                    var oppositeHeightOffset = (rangeSliderViewheight * this.rangeSliderConfig.trackerHeightPercent).toInt()
                    var oppositeHeightAxis = rangeSliderViewheight - oppositeHeightOffset
                    if (rangeSliderConfig.isVertical) {
                        oppositeHeightOffset = (rangeSliderViewWidth * this.rangeSliderConfig.trackerHeightPercent).toInt()
                        oppositeHeightAxis = rangeSliderViewWidth - oppositeHeightOffset
                    }
                    val oppositeAxisMEdian = oppositeHeightAxis / 2
                    // The label's cross-axis position is the tracker offset plus half the
                    // remaining space, plus 10 on the horizontal axis or minus 10 on the vertical
                    // axis. For example, height 100 with trackerHeightPercent 0.4 gives offset 40,
                    // half of 60 is 30, so the label sits at 80.
                    var oppositeEndPoint = oppositeHeightOffset + oppositeAxisMEdian + 10
                    if (rangeSliderConfig.isVertical) {
                        oppositeEndPoint = oppositeAxisMEdian - 10
                    }
                    val alignment = MPPointF(0f, 0f)
                    if (rangeSliderConfig.isVertical) {
                        // vertial
                        if (d == minValue) { //  first
                            alignment.x = 1f
                            alignment.y = 0f
                        } else if (d == maxValue) { // last
                            alignment.x = 1f
                            alignment.y = 1f
                        } else { // middle
                            alignment.x = 1f
                            alignment.y = 0.5f
                        }
                    } else {// horizontal
                        // The first label is anchored at its start and the last at its end, so the
                        // end labels stay inside the view. Ends are matched by exact equality with
                        // minValue and maxValue.
                        if (d == minValue) { // first
                            alignment.x = 0f
                            alignment.y = 0f
                        } else if (d == maxValue) { // last
                            alignment.x = 1f
                            alignment.y = 0f
                        } else { // middle
                            alignment.x = 0.5f
                            alignment.y = 0f
                        }
                    }
                    val x = if (rangeSliderConfig.isVertical) {
                        oppositeEndPoint.toFloat()
                    } else {
                        labelPos.toFloat()
                    }
                    val y = if (rangeSliderConfig.isVertical) {
                        labelPos.toFloat()
                    } else {
                        oppositeEndPoint.toFloat()
                    }
                    val rotation = if (rangeSliderConfig.isVertical) {
                        90f
                    } else {
                        0f
                    }
                    val textShape = TextShape()
                    textShape.text = text
                    textShape.x = x
                    textShape.y = y
                    val anchor = AnchorPoint()
                    anchor.x = alignment.x.toDouble()
                    anchor.y = alignment.y.toDouble()
                    textShape.anchorPoint = anchor
                    textShape.align = TextShape.Align.CENTER
                    textShape.fontSizeInDp = rangeSliderConfig.labelSizeInDP
                    textShape.color = Colors.black
                    textShape.rotationAngle = rotation
                    // Shapes are appended, and labelShapes is never cleared here.
                    labelShapes.add(textShape)
                }
            }
        }
    }

    /**
     Label generation
     */
    fun generateLabels() {
        if (rangeSliderConfig.isDrawLabels) {
            var values = ArrayList<Any>(this.values)
            // Range items are turned into "from-to" text, so the formatter receives strings for
            // them.
            if (this.values.isNotEmpty() && this.values[0] is Range) {
                values.clear()
                for (r in this.values) {
                    val range = r as Range
                    values.add((range.from).toString() + "-" + range.to)
                }
            }
            // In linear mode with min/max labels, only the two end values are labelled.
            if (rangeSliderConfig.isShowMinMaxLabels && isLinear) {
                values = ArrayList()
                values.add(minValue)
                values.add(maxValue)
            }
            val size = values.size
            for (i in 0 until size) {
                // value for label
                val j = if (isLinear) {
                    getAsDoubleOrNan(values[i])
                } else {
                    // Non-linear labels sit at bucket centres, for example label 2 at 2.5.
                    i + 0.5f
                }
                val yAxisPos = getThumbPosition(j.toDouble()) + getTrackerStartPoint() // pos in px
                val `val` = this.rangeSliderConfig.rangeSliderLabelFormatter!!.format(values[i], i, rangeSliderConfig)
                var oppositeHeightOffset = (rangeSliderViewheight * this.rangeSliderConfig.trackerHeightPercent).toInt()
                var oppositeHeightAxis = rangeSliderViewheight - oppositeHeightOffset
                if (rangeSliderConfig.isVertical) {
                    oppositeHeightOffset = (rangeSliderViewWidth * this.rangeSliderConfig.trackerHeightPercent).toInt()
                    oppositeHeightAxis = rangeSliderViewWidth - oppositeHeightOffset
                }
                val oppositeAxisMEdian = oppositeHeightAxis / 2
                var oppositeEndPoint = oppositeHeightOffset + oppositeAxisMEdian + 10
                if (rangeSliderConfig.isVertical) {
                    oppositeEndPoint = oppositeAxisMEdian - 10
                }
                val alignment = MPPointF(0f, 0f)
                if (rangeSliderConfig.isVertical) {
                    // vertial
                    if (i == 0) { //  first
                        alignment.x = 1f
                        alignment.y = 0f
                    } else if (i == values.size - 1 || j.toDouble() == maxValue) { // last
                        alignment.x = 1f
                        alignment.y = 1f
                    } else { // middle
                        alignment.x = 1f
                        alignment.y = 0.5f
                    }
                } else { // horizontal
                    if (i == 0) { // first
                        alignment.x = 0f
                        alignment.y = 0f
                    } else if (i == values.size - 1 || j.toDouble() == maxValue) { // last
                        alignment.x = 1f
                        alignment.y = 0f
                    } else { // middle
                        alignment.x = 0.5f
                        alignment.y = 0f
                    }
                }
                // Every bucket-centre label is centred, overriding the first and last anchors set
                // above.
                if (!isLinear) { // if nonlinear center alignment
                    if (rangeSliderConfig.isVertical) {
                        alignment.x = 1f
                        alignment.y = 0.5f
                    } else {
                        alignment.x = 0.5f
                        alignment.y = 0f
                    }
                }
                val x = if (rangeSliderConfig.isVertical) oppositeEndPoint.toFloat() else yAxisPos.toFloat()
                val y = if (rangeSliderConfig.isVertical) yAxisPos.toFloat() else oppositeEndPoint.toFloat()
                val rotation = if (rangeSliderConfig.isVertical) 90f else 0f

                val labelShape = TextShape()
                labelShape.text = `val`
                labelShape.x = x
                labelShape.y = y
                val anchorPoint = AnchorPoint()
                anchorPoint.x = alignment.x.toDouble()
                anchorPoint.y = alignment.y.toDouble()
                labelShape.anchorPoint = anchorPoint
                labelShape.align = TextShape.Align.CENTER
                labelShape.fontSizeInDp = rangeSliderConfig.labelSizeInDP
                labelShape.color = Colors.black
                labelShape.rotationAngle = rotation
                labelShapes.add(labelShape)
            }
        }
    }

    /**
     Returns the linear color gradient as per orientation specified using colors array provided
     */
    fun getGradientForTrackerView(length: Float): LinearGradient? {
        // This returns null when there are no colors or no data. Every color in the array must be
        // non-null.
        if (colors.isNullOrEmpty() || _values.isNullOrEmpty()) return null
        val arrColors = ArrayList<Color>()
        for (i in colors.indices) arrColors.add(colors[i]!!.toRgb())
        val gradient: LinearGradient
        if (rangeSliderConfig.isVertical) {
            // The gradient runs in unit coordinates: top to bottom when vertical, left to right
            // otherwise.
            gradient = LinearGradient(0f, 0f, 0f, 1f)
            gradient.colors = arrColors
            gradient.stops = getColorLocations().toMutableList()
        } else {
            gradient = LinearGradient(0f, 0f, 1f, 0f)
            gradient.colors = arrColors
            gradient.stops = getColorLocations().toMutableList()
        }
        return gradient
    }

    /**
     Get the selected range from values array as per the values provided
     */
    fun getSelectedRange(objectList: MutableList<Any>) {
        objectList.clear()
        if (isLinear) {
            // Linear mode reports the two bound numbers, not items from values.
            objectList.add(lowerValue)
            objectList.add(upperValue)
        } else {
            // Non-linear mode reports the items of every bucket touched, with indexes clamped to
            // 0..size-1. For example, lower 0.5 and upper 2.5 give items 0, 1 and 2.
            val v1 = floor(lowerValue).toInt()
            val v2 = floor(upperValue).toInt()
            val startIndex = if (v1 < minValue.toInt()) minValue.toInt() else v1
            val endIndex = if (v2 >= maxValue.toInt()) maxValue.toInt() - 1 else v2
            if (startIndex > endIndex) return
            for (i in startIndex..endIndex) objectList.add(values[i])
        }
    }

    /**
     Return the position on the tracker view given a specific value (within min and max boundaries)
     */
    fun getThumbPosition(value: Double): Int {
        // The position is relative to the track start and truncated to Int. For example, range
        // 0..200 on a 400 px track puts value 50 at 100.
        return ((value - minValue) * getTrackerLength() / (maxValue - minValue)).toInt()
    }

    /**
     Get the width in pixels of the thumb view.
     */
    fun getThumbWidthInPixels(): Int {
        if (rangeSliderConfig.isVertical) {
            // The thumb width is a share of the view length along the slider axis, capped at
            // thumbWidthMax.
            return min(
                (rangeSliderViewheight * rangeSliderConfig.thumbWidthPercentage).toInt(),
                rangeSliderConfig.thumbWidthMax.toInt()
            )
        }
        return min(
            (rangeSliderViewWidth * rangeSliderConfig.thumbWidthPercentage).toInt(),
            rangeSliderConfig.thumbWidthMax.toInt()
        )
    }

    /**
     Return the vertical/horizontal length of the trackview(active or passive ) depending on the orientation of the range bar.
     */
    fun getTrackerLength(): Int {
        return if (rangeSliderConfig.isVertical) trackerViewHeight else trackerViewWidth
    }

    /**
     Return the starting position of the trackview(active or passive ) depending on the orientation of the range bar.
     */
    fun getTrackerStartPoint(): Int {
        val trackerLength = getTrackerLength()
        // This centres the track in the view. For example, a 500 px view with a 400 px track
        // starts at 50.
        return ((if (rangeSliderConfig.isVertical) rangeSliderViewheight else rangeSliderViewWidth) - trackerLength) / 2
    }

    /* a checker
     Returns the state of maxiumn and minimum range for the current ranged selected values
     */
    fun isSelectedRangeIsInMaxRangeBound(): Boolean {
        // abs makes the check independent of which thumb is lower.
        return abs(value1 - value2) <= maximumSelectableRange
    }

    fun isSelectedRangeIsInMinRangeBound(): Boolean {
        return abs(value1 - value2) >= minimumSelectableRange
    }

    /// Function to move the thumb position by the difference amount in distance
    fun moveThumbView(thumbShape: MarkerShape, diff: Int, notifyListener: Boolean) : Boolean {
        // A pixel distance becomes a value distance. For example, range 100 on a 400 px track
        // turns 40 px into 10.
        val valueDiff = (maxValue - minValue) * diff / getTrackerLength()
        if (thumbShape === thumb1Shape) {
            updateValue1WithDiff(valueDiff)
            // A move that would break either span limit is undone and reported as false.
            if (!isSelectedRangeIsInMaxRangeBound() || !isSelectedRangeIsInMinRangeBound()) {
                updateValue1WithDiff(-valueDiff)
                return false
            }
        } else {
            updateValue2WithDiff(valueDiff)
            if (!isSelectedRangeIsInMaxRangeBound() || !isSelectedRangeIsInMinRangeBound()) {
                updateValue2WithDiff(-valueDiff)
                return false
            }
        }
        // Without notifyListener the values change, but the shapes and listener are left
        // untouched.
        if (notifyListener) {
            updateThumbViewsToSelectedArea()
            callListener()
        }
        return true
    }

    /**
     Resets the new values so thumb views are at defined `minRange` and `maxRange` selection
     */
    fun resetCurrentMinMaxValues() {
        if(_values != null && _values!!.isNotEmpty()) {
            if (isLinear) {
                value1 = minValue
                value2 = maxValue
                updateValuesToSelectableValues()
            } else {
                value1 = minValue + 0.5f
                // Non-linear mode resets to the centres of the first and last bucket. For example,
                // 5 items give 0.5 and 4.5.
                value2 = maxValue - 0.5f
            }
            if (!isSelectedRangeIsInMaxRangeBound()) {
                replaceValue2(value1 + maximumSelectableRange)
            } else if (!isSelectedRangeIsInMinRangeBound()) {
                if ((value1+ minimumSelectableRange) > maxValue) {
                    replaceValue1(value2 - minimumSelectableRange)
                } else {
                    replaceValue2(value1 + minimumSelectableRange)
                }
            }
        }
    }

    /**
     Select the provided range as the default range  selection.
     */
    fun selectRange(value1: Double, value2: Double, notifyListener: Boolean) {
        val valueDiff = value1 - value2
        // A pair outside the span limits is ignored silently. An accepted pair is stored as given,
        // without clamping to minValue..maxValue.
        if (abs(valueDiff) <= maximumSelectableRange && abs(valueDiff) >= minimumSelectableRange) {
            this.value1 = value1
            this.value2 = value2
            updateThumbViewsToSelectedArea()
            if (notifyListener) callListener()
        }
    }

    /**
    Move the entire range view in accordance to tap in trackview
     */
    fun updateFromTrackerView(diff: Int){
        val trackerLength = getTrackerLength()
        val valuePerDistance = (maxValue - minValue) * diff / trackerLength
        var finalDiff = 0.0
        val lValue = lowerValue
        val uValue = upperValue
        // A negative shift moves the selection toward minValue. When the lower value would pass
        // minValue, the upper value moves only as far as the lower one can, keeping the width. For
        // example, lower 5, upper 20 and shift -10 with min 0 give 0 and 15.
        if (valuePerDistance < 0) {
            val newLValue = lValue + valuePerDistance
            val boundedLValue = boundValue(newLValue, minValue, maxValue)
            // In linear mode, a shift pushing the selection past a selectable limit is dropped
            // entirely.
            if (isLinear && boundedLValue < minimumSelectableValue) return
            if (newLValue < minValue) {
                finalDiff = lValue - boundedLValue
                updateUpperValueWithDiff(-finalDiff)
            } else {
                updateUpperValueWithDiff(valuePerDistance)
            }
            updateLowerValueWithDiff(valuePerDistance)
        } else {
            val newUValue = uValue + valuePerDistance
            val boundedUValue = boundValue(newUValue, minValue, maxValue)
            if (isLinear && boundedUValue > maximumSelectableValue) return
            if (newUValue > maxValue) {
                finalDiff = boundedUValue - uValue
                updateLowerValueWithDiff(finalDiff)
            } else {
                updateLowerValueWithDiff(valuePerDistance)
            }
            updateUpperValueWithDiff(valuePerDistance)
        }
        updateThumbViewsToSelectedArea()
        callListener()
    }

    fun updateThumbViewsToSelectedArea() {
        val position1 = getThumbPosition(value1)
        val position2 = getThumbPosition(value2)
        updateThumbViewPosition(thumb1Shape, position1)
        updateThumbViewPosition(thumb2Shape, position2)
        // Positions are computed from value1 and value2 directly. isValue1Lower is refreshed
        // before the track shapes, which read lowerValue and upperValue.
        updateIsValue1Lower()
        updateLeftRightTrackShape()
        // The delegate must be set before any thumb update.
        rangeSliderViewDelegate!!.callRedraw()
    }
}
