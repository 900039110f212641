/*
 * Decides how densely a category axis is labelled. It takes the largest label size, fits that size
 * to the configured tick width and height (narrowing the label at its rotation angle when needed),
 * and picks the step between labelled categories. computeSize sends polar axes to
 * computeSizeForPolarOrdinal and all others to computeSizeForOrdinal. Both size methods store the
 * rounded label sizes on the axis and, in the cases they handle, set axis.interval and
 * axis.currentRotationAngle. computeAxisValues then keeps every interval-th category, using
 * whatever interval the last size pass left on the axis.
 */
package com.drararex.core.axis

import com.drararex.core.components.ZAxis
import com.drararex.core.configs.AxisConfig
import com.drararex.core.scale.ZScaleType
import com.drararex.core.utils.FSize
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ZChart
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class CategoryScaleTickHelper: IAxisTickHelper {

    /**
     * Works out the label box and the step for a non-polar category axis. A label size clamped by
     * maxTickWidth or maxTickHeight sends the step to getInterval, while a label that already fits
     * (isEnoughSpace) is handled by the count-based rules further down.
     */
    private fun computeSizeForOrdinal(
        axis: ZAxis,
        chart: ZChart,
        maxWidth: Float,
        maxHeight: Float
    ) {

        val isXAxis = axis == chart.xAxis
        // set by the label count type below; decides how the interval is computed
        var isEnoughSpace = false
        // indexOf gives -1 for a domain value not found in currentCategories, and that -1 then
        // flows into the span arithmetic below.
        val minIndex = axis.currentCategories.indexOf(axis.minDomain)
        val maxIndex = axis.currentCategories.indexOf(axis.maxDomain)
        val currentMinDomain = AxisHelper.getCurrentAxisMinDomain(chart, axis)
        val currentMaxDomain = AxisHelper.getCurrentAxisMaxDomain(chart, axis)
        val currentMinIndex: Int =
            axis.currentCategories.indexOf(currentMinDomain)
        val currentMaxIndex: Int =
            axis.currentCategories.indexOf(currentMaxDomain)
        // This is the index distance, not an inclusive count: indices 2 and 9 give 7. It is
        // floored at 1 so a single visible category still counts.
        var visibleEntryCount = max(1, abs(currentMaxIndex - currentMinIndex))

        val isRotated = chart.plotConfig.isRotated
        val isHorizontal = axis.configs.orient.isHorizontal()
        val contentSize: Float =
            if (isHorizontal)
                chart.viewPortHandler.contentWidth().toFloat()
            else
                chart.viewPortHandler.contentHeight().toFloat()

        // With custom ticks, a visible range reaching past the domain is measured from the domain
        // edge instead. For example, current 0..10 with domain minimum at 3 gives 7.
        if (axis.configs.customTick) {
            if (currentMinIndex < minIndex) {
                visibleEntryCount = abs(currentMaxIndex - minIndex)
            } else if (currentMaxIndex > maxIndex) {
                visibleEntryCount = abs(maxIndex - currentMinIndex)
            }
        }


        var labelsFullView = FSize.getInstance(maxWidth, maxHeight)
        var labelRotated = FSize.getInstance(labelsFullView.width, labelsFullView.height)
        // Width limit for one label. A non-rotated x axis holding a single category may use the
        // whole content size. Custom ticks give NaN, which every later `>` test treats as false.
        val maxWidthWidth = if (!axis.configs.customTick) {
            if (isXAxis && !isRotated && minIndex == maxIndex) {
                contentSize
            } else {
                axis.configs.maxTickWidth
            }
        } else {
            Float.NaN
        }
        // Height limit, falling back to maxTickWidth when no height limit is set.
        val maxWidthHeight = if (!axis.configs.customTick) {
            if (axis.configs.maxTickHeight.isNaN()) {
                axis.configs.maxTickWidth
            } else {
                axis.configs.maxTickHeight
            }
        } else {
            Float.NaN
        }
        val tickCount = axis.configs.tickCount
        val angle = if (!axis.configs.customTick) axis.configs.labelRotationAngle else 0f


        when (axis.configs.labelCountType) {
            AxisConfig.LabelCountType.AUTO -> {
                labelRotated = FSize.getInstance(labelsFullView.width, labelsFullView.height)
                // A label wider than the limit is rotated and narrowed; otherwise, or when there
                // is no limit, the label is treated as fitting.
                if (!maxWidthWidth.isNaN() && maxWidth > maxWidthWidth) {
                    axis.currentRotationAngle = angle
                    labelRotated = Utils.getSizeOfRotatedRectangleByDegrees(
                        labelsFullView,
                        angle
                    )
                    // At a flat angle the width is simply capped. At any other angle only the
                    // rotated height is checked against maxWidthHeight.
                    if (angle == 0f || angle == 180f || angle == 360f) {
                        labelsFullView.width = maxWidthWidth
                        Utils.getSizeOfRotatedRectangleByDegrees(
                            labelsFullView.width,
                            labelsFullView.height,
                            angle,
                            labelRotated
                        )
                    } else {
                        if (labelRotated.height > maxWidthHeight) {
                            labelsFullView.width = getWidthForRestrictedHeight(
                                maxWidthHeight, angle, labelsFullView.height
                            )
                            Utils.getSizeOfRotatedRectangleByDegrees(
                                labelsFullView.width,
                                labelsFullView.height,
                                angle,
                                labelRotated
                            )
                        }
                    }
                } else {
                    isEnoughSpace = true
                }
            }
            AxisConfig.LabelCountType.FORCED -> {
                // FORCED always measures the rotated label first, and the rotated size is then
                // narrowed in place wherever a limit is exceeded.
                labelRotated = Utils.getSizeOfRotatedRectangleByDegrees(
                    labelsFullView,
                    angle
                )
                if (angle == 0f || angle == 180f || angle == 360f) {
                    if (!maxWidthWidth.isNaN() && maxWidth > maxWidthWidth) {
                        labelsFullView.width = maxWidthWidth
                        Utils.getSizeOfRotatedRectangleByDegrees(
                            labelsFullView.width,
                            labelsFullView.height,
                            angle,
                            labelRotated
                        )

                    }
                } else {
                    // `&&` binds before `||`, so this reads (vertical and not the x axis) or a
                    // width limit exists.
                    if (!isHorizontal && !axis.equals(chart.xAxis) || !maxWidthWidth.isNaN()) {
                        if (isHorizontal && labelRotated.height > maxWidthHeight) {
                            labelsFullView.width = getWidthForRestrictedHeight(
                                maxWidthHeight, angle, labelsFullView.height
                            )
                            Utils.getSizeOfRotatedRectangleByDegrees(
                                labelsFullView.width,
                                labelsFullView.height,
                                angle,
                                labelRotated
                            )
                        } else if (!isHorizontal && (labelRotated.height > maxWidthHeight || !maxWidthWidth.isNaN() && labelRotated.height > maxWidthWidth)) {
                            // A vertical axis takes the smaller of the two limits as the allowed
                            // rotated height, then solves for the matching width.
                            var height = min(labelRotated.height, maxWidthHeight)
                            if(!maxWidthWidth.isNaN()) {
                                height = min(height, maxWidthWidth)
                            }
                            labelsFullView.width = getWidthForRestrictedHeight(
                                height, angle, labelsFullView.height
                            )
                            Utils.getSizeOfRotatedRectangleByDegrees(
                                labelsFullView.width,
                                labelsFullView.height,
                                angle,
                                labelRotated
                            )
                        }
                    } else {
                        // A NaN maxWidthHeight makes this test false, so the label keeps its full
                        // width but is still marked as fitting.
                        if (labelRotated.height > maxWidthHeight) {
                            labelsFullView.width = getWidthForRestrictedHeight(
                                maxWidthHeight, angle, labelsFullView.height
                            )
                            Utils.getSizeOfRotatedRectangleByDegrees(
                                labelsFullView.width,
                                labelsFullView.height,
                                angle,
                                labelRotated
                            )
                        }
                        isEnoughSpace = true
                    }

                }
            }
        }
        if (isEnoughSpace && axis.configs.labelCountType == AxisConfig.LabelCountType.FORCED) {
            // The second test already implies the first. For example, 25 entries with tickCount 5
            // exceed 7 and give interval ceil(25/5) = 5, while 6 entries keep every label.
            if (visibleEntryCount > tickCount && visibleEntryCount > tickCount + 2) {
                axis.interval = ceil(visibleEntryCount / tickCount.toDouble())
            } else {
                axis.interval = 1.0
            }
            axis.currentRotationAngle = angle
        } else if (isEnoughSpace && axis.configs.labelCountType == AxisConfig.LabelCountType.AUTO) {
            // Room per category along the axis: the band width for a band scale, the step for a
            // point scale, otherwise 0, in which case the first case below can never hold.
            val maxLabelHeightAllowed =
                if (axis.zScale?.zScaleType == ZScaleType.BAND) axis.zScale!!.getBandwidth()
                    .toFloat()
                else if (axis.zScale?.zScaleType == ZScaleType.POINT) axis.zScale!!.getStep()
                    .toFloat() else 0f

            // Labels that fit inside one band and are few enough (at most tickCount + 2) are all
            // shown flat.
            if ((if (isHorizontal) labelsFullView.width else labelsFullView.height) < maxLabelHeightAllowed && visibleEntryCount <= tickCount + 2) {
                axis.interval = 1.0
                axis.currentRotationAngle = 0f
            } else if (visibleEntryCount <= tickCount + 2) {
                axis.interval = 1.0
                axis.currentRotationAngle = angle
                // Few enough labels but too long for a band: all are shown rotated, narrowed again
                // if the rotated height exceeds the limit.
                labelRotated = Utils.getSizeOfRotatedRectangleByDegrees(
                    labelsFullView,
                    angle
                )
                if (angle != 0f && angle != 180f && angle != 360f) {
                    if (labelRotated.height > maxWidthHeight) {
                        labelsFullView.width = getWidthForRestrictedHeight(
                            maxWidthHeight, angle, labelsFullView.height
                        )
                        Utils.getSizeOfRotatedRectangleByDegrees(
                            labelsFullView.width,
                            labelsFullView.height,
                            angle,
                            labelRotated
                        )
                    }
                }
            } else {
                // Too many labels: they stay flat and are thinned by getInterval, with 20 px of
                // padding per horizontal label and 10 px per vertical one.
                axis.currentRotationAngle = 0f
                axis.interval = getInterval(
                    (if (isHorizontal) labelRotated.width else labelRotated.height) + if (isHorizontal) 20f else 10f,
                    contentSize, visibleEntryCount.toDouble(), tickCount
                )
            }
        } else {
            // Every path that did not mark the label as fitting spaces the labels by the size
            // along the axis of the rotated label plus the same padding.
            axis.interval = getInterval(
                (if (isHorizontal) labelRotated.width else labelRotated.height) + if (isHorizontal) 20f else 10f,
                contentSize, visibleEntryCount.toDouble(), tickCount
            )
        }

        // Math.rint rounds half to even, so 12.5 is stored as 12 and 13.5 as 14.
        axis.labelWidth = Math.rint(labelsFullView.width.toDouble()).toFloat()
        axis.labelHeight = Math.rint(labelsFullView.height.toDouble()).toFloat()
        axis.labelRotatedWidth = Math.rint(labelRotated.width.toDouble()).toFloat()
        axis.labelRotatedHeight = Math.rint(labelRotated.height.toDouble()).toFloat()

        // Both boxes came from the FSize pool and go back once their values are copied to the
        // axis.
        FSize.recycleInstance(labelRotated)
        FSize.recycleInstance(labelsFullView)
    }

    private fun getInterval(
        maxLabelSize: Float,
        contentSize: Float,
        count: Double,
        tickCount: Int
    ): Double {
        // Number of labels that fit side by side. For example, a 300 px axis and 60 px labels give
        // 5 per page, and 30 categories then give interval ceil(30/5) = 6. A label wider than the
        // content makes perPage 0, and the interval becomes infinite.
        val perPage: Double = floor((contentSize / maxLabelSize).toDouble())
        val interval: Double = max(ceil(count / perPage), 1.0)
        // If the chosen step would still show more than tickCount + 2 labels, it falls back to
        // spreading the categories over tickCount labels.
        return if (ceil(count / interval) > tickCount + 2) {
            ceil(count / tickCount)
        } else interval
    }

    private fun getWidthForRestrictedHeight(
        maxWidthHeight: Float,
        angle: Float,
        fullHeight: Float
    ): Float {
        // Inverts rotated height = width·sin + height·|cos| with degrees turned into radians. For
        // example, a limit of 50 at 30° with a 20 px tall label gives (50 − 17.32) / 0.5 ≈ 65.4 px
        // of width.
        return (maxWidthHeight - kotlin.math.abs(fullHeight * cos(angle * 0.017453292f))) / sin(angle * 0.017453292f)
    }

    /**
     * The chart is not used; only the category list and the axis step matter.
     */
    override fun computeAxisValues(chart: ZChart, axis: ZAxis, values: MutableList<Any>) {
        computeAxisValues(values, axis)
    }

    override fun computeSize(
        chart: ZChart,
        axis: ZAxis,
        maxWidth: Float,
        maxHeight: Float
    ) {
        if (axis.isPolarAxis()) {
            computeSizeForPolarOrdinal(chart, axis, maxWidth, maxHeight)
        } else {
            computeSizeForOrdinal(axis, chart, maxWidth, maxHeight)
        }
    }

    /**
     * Polar variant. Here the configured rotation angle is used only with custom ticks, the
     * reverse of the Cartesian rule.
     */
    fun computeSizeForPolarOrdinal(
        chart: ZChart,
        axis: ZAxis,
        maxWidth: Float,
        maxHeight: Float
    ) {

        val labelSize = FSize.getInstance(maxWidth, maxHeight)
        val angle = if (axis.configs.customTick) axis.configs.labelRotationAngle else 0f
        var rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(labelSize.width, labelSize.height, angle)
        val minIndex: Int = axis.currentCategories.indexOf(axis.minDomain)
        val maxIndex: Int = axis.currentCategories.indexOf(axis.maxDomain)
        val currentMinIndex: Int = axis.currentCategories.indexOf(axis.minDomain)
        val currentMaxIndex: Int = axis.currentCategories.indexOf(axis.maxDomain)
        val indexSpan = currentMaxIndex - currentMinIndex
        var visibleEntryCount = max(1, abs(indexSpan))
        // Length of the axis in pixels, along its orientation, used as the room for labels.
        var contentSize: Double =
            if (axis.configs.orient.isHorizontal())
                chart.viewPortHandler.contentWidth().toDouble()
            else
                chart.viewPortHandler.contentHeight().toDouble()
        if (currentMinIndex < minIndex && currentMaxIndex > maxIndex) {
            visibleEntryCount = abs(maxIndex - minIndex) + 1
            contentSize *= (visibleEntryCount / abs(indexSpan)).toDouble()
        }

        val initialLabels: Int = axis.configs.tickCount
        // With custom ticks a missing height limit becomes Float.MAX_VALUE so it never triggers.
        // Without custom ticks both limits are NaN, so the FORCED height check never fires.
        val labelHeight = if (axis.configs.customTick) {
            if (axis.configs.maxTickHeight.isNaN()) Float.MAX_VALUE else axis.configs.maxTickHeight
        } else {
            Float.NaN
        }
        val labelWidth = if (axis.configs.customTick) axis.configs.maxTickWidth else Float.NaN
        // With no content area, neither the step nor the rotation is touched; only the label sizes
        // are written.
        if (contentSize > 0) {
            when (axis.configs.labelCountType) {
                AxisConfig.LabelCountType.AUTO -> {
                    if (contentSize > 0) {
                        if (!labelWidth.isNaN()) {
                            labelSize.width = labelWidth
                        }
                        // AUTO never rotates on a polar axis, so the rotated box is reset to the
                        // plain label box.
                        rotatedSize = FSize.getInstance(labelSize.width, labelSize.height)
                        if (visibleEntryCount > initialLabels + 2) {
                            // The starting step spreads the entries over tickCount labels. For
                            // example, 10 entries with tickCount 3 start at 4, the last tick lands
                            // at 8 with only 1 of 9 left, which is below 2, so the step grows to
                            // 5. The last tick then lands at 5 with a gap of 4, and the step is
                            // kept.
                            var interval = ceil(visibleEntryCount / initialLabels.toDouble())
                            // widen the interval until the last tick is at least half an interval before the end
                            while (true) {
                                var lastTick = if (interval == 0.0) 0.0 else floor((currentMaxIndex - 1) / interval) * interval
                                if (maxIndex != -2147483647) {
                                    while (lastTick > maxIndex) {
                                        lastTick -= interval
                                    }
                                }
                                // A step of 1 is always accepted. Otherwise the step is accepted
                                // once the distance from the last tick to the final index is at
                                // least half a step.
                                if (interval == 1.0 || currentMaxIndex - 1 - lastTick >= interval / 2) {
                                    axis.interval = interval
                                    axis.currentRotationAngle = 0f
                                    break
                                }
                                interval += 1.0
                            }
                        } else {
                            axis.interval = 1.0
                            axis.currentRotationAngle = 0f
                        }
                    }
                }
                AxisConfig.LabelCountType.FORCED -> {

                    // Only the height limit is enforced here, by narrowing the label so its
                    // rotated height fits.
                    if (rotatedSize.height > labelHeight) {
                        labelSize.width = getWidthForRestrictedHeight(labelHeight, angle, labelSize.height)
                        Utils.getSizeOfRotatedRectangleByDegrees(
                            labelSize.width,
                            labelSize.height,
                            angle,
                            rotatedSize
                        )
                    }
                    // FORCED spreads the entries over tickCount labels with no spacing check, for
                    // example 20 entries and 5 ticks give a step of 4.
                    axis.interval = ceil(visibleEntryCount / initialLabels.toDouble())
                    axis.currentRotationAngle = angle
                }
            }
        }

        axis.labelWidth = Math.rint(labelSize.width.toDouble()).toFloat()
        axis.labelHeight = Math.rint(labelSize.height.toDouble()).toFloat()
        axis.labelRotatedWidth = Math.rint(rotatedSize.width.toDouble()).toFloat()
        axis.labelRotatedHeight = Math.rint(rotatedSize.height.toDouble()).toFloat()

        FSize.recycleInstance(rotatedSize)
        FSize.recycleInstance(labelSize)
    }

    /**
     * Fills axis.axisEntries with the categories at indices 0, interval, 2·interval and so on, and
     * records how many there are in axis.entryCount.
     */
    fun computeAxisValues(categories: MutableList<Any>, axis: ZAxis) {


        axis.axisEntries.clear()
        val size = categories.size
        // No categories means no entries, and the step is not read.
        if (size == 0) {
            axis.axisEntries = ArrayList()
            axis.entryCount = 0
            return
        }
        // Rounds a fractional step up, so 2.3 becomes 3. An infinite step gives Int.MAX_VALUE
        // through toInt below, which leaves only the first category.
        val interval: Double = Math.ceil(axis.interval)
        val count = max(1, categories.size).toDouble()
        if (interval == 0.0 || count <= 0.0 || count.isInfinite()) {
            axis.axisEntries = ArrayList()
            axis.entryCount = 0
            return
        }
        val firstCategory = categories[0]
        val lastCategory = categories[categories.size - 1]
        // count the labels that fit the interval
        var labelCount = 0
        // This counts ceil(size / interval) indices. For example, 10 categories with step 3 visit
        // 0, 3, 6 and 9, which gives 4 labels.
        if (interval != 0.0) {
            run {
                var i = 0
                while (i < categories.size) {
                    labelCount += 1
                    i += interval.toInt()
                }
            }
        }

        axis.entryCount = labelCount
        // now assign values to the entries
        if (axis.axisEntries.size != labelCount) {
            axis.axisEntries = ArrayList()
        }
        var valueCount = 0
        var i = 0
        // Each pass advances by the whole step, so the last index used stays below
        // categories.size.
        while (i < labelCount) {
            axis.axisEntries.add(categories[valueCount])
            valueCount += interval.toInt()
            i++
        }
    }
}
