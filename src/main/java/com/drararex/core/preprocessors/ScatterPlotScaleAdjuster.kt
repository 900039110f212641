/*
 * Computes the axis padding that keeps scatter shapes from being clipped at the plot edges. The
 * single override picks one of two public routines from the constructor flag. Both routines follow
 * the same steps. They first call the shape-size step to fit marker sizes to the spacing between
 * entries, then take the largest visible shape size. They turn that pixel size into domain units
 * for the x padding and for the padding of each enabled y axis, and store the results through
 * xPadVal and setYPadVal.
 */
package com.drararex.core.preprocessors

import com.drararex.core.components.ZAxis
import com.drararex.core.data.ChartData
import com.drararex.core.data.datasetoption.ScatterDataSetOption
import com.drararex.core.data.plotoption.ScatterPlotOption
import com.drararex.core.scale.ZScaleType
import com.drararex.core.utils.FSize
import com.drararex.core.utils.helpers.ScatterBubbleHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.utils.PixelRect
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.min

/**
 * isBarPresent is fixed at construction and alone decides which padding formula
 * prepareViewportAdjustmentProperties uses.
 */
class ScatterPlotScaleAdjuster(private var isBarPresent: Boolean): IPlotScaleAdjuster() {

    /**
     * On a category scale this returns the position of dataMax in currentCategories, which is -1.0
     * when the value is not listed; other scales convert dataMax with getAsDoubleOrNan.
     */
    private fun getAxisMaxValue(axis: ZAxis): Double {
        return if (axis.isCategoryScale()) {
            axis.currentCategories.indexOf(axis.dataMax).toDouble()
        } else {
            axis.dataMax.getAsDoubleOrNan()
        }
    }

    /**
     * Mirrors getAxisMaxValue for dataMin, with the same -1.0 result for a category that is not
     * found.
     */
    private fun getAxisMinValue(axis: ZAxis): Double {
        return if (axis.isCategoryScale()) {
            axis.currentCategories.indexOf(axis.dataMin).toDouble()
        } else {
            axis.dataMin.getAsDoubleOrNan()
        }
    }


    //Prepare Shape for proper rendering
    private fun prepareShapeSize(chart: ZChart) {

        val scatterOption =
            chart.plotConfig.plotOptions.get(ChartType.SCATTER) as ScatterPlotOption?
        val maxSpaceSize = scatterOption?.maximumShapeSizeInPixel ?: 0F
        // A missing option makes both bounds 0F, so any positive spacing takes the "limit reached"
        // branch and collapses the size to 0.
        val maxSpaceFactorForMin = scatterOption?.minimumShapeSizeInPixel ?: 0F

        // scaleX is read before the matrix is overwritten so it can be put back at the end.
        val scale = chart.viewPortHandler.scaleX
        val transX = chart.viewPortHandler.transX

        //create scale
        val zScale = chart.xAxis!!.zScale!!

        // The step and entry widths below are measured while the x touch matrix is at unit scale.
        chart.viewPortHandler.xTouchMatrix.a = 1.0
        chart.viewPortHandler.xTouchMatrix.d = 1.0

        var maxWidthBetweenEntries = zScale.getStep().toFloat()
        // Non-ordinal scales use the widest spacing between the visible entries
        if (chart.xAxis!!.zScale!!.zScaleType != ZScaleType.ORDINAL) {
            maxWidthBetweenEntries =
                ScatterBubbleHelper.getMaxWidthBetweenEntriesAcrossAllVisibleData(chart, ChartType.SCATTER)
        }

        // Clamps the spacing to [min, max]: with min 10 and max 40, a spacing of 25 stays 25, 60
        // becomes 40 and 5 becomes 10.
        val finalSize = if (maxWidthBetweenEntries in maxSpaceFactorForMin..maxSpaceSize) {
            //Prefer max available space
            maxWidthBetweenEntries
        } else if (maxWidthBetweenEntries > maxSpaceSize) {
            //Limit Reached
            maxSpaceSize
        } else {
            //Min Pixel Size Reached
            maxSpaceFactorForMin
        }

        // Every scatter data set gets the same square size, whether visible or not; sets without a
        // ScatterDataSetOption are left unchanged.
        chart.data!!.getDataSetByType(ChartType.SCATTER).forEach {
            (it.dataSetOption as? ScatterDataSetOption)?.shapeProperties?.size =
                FSize.getInstance(finalSize, finalSize)
        }

        //Reset
        chart.viewPortHandler.xTouchMatrix.a = scale.toDouble()
        // Only the x scale is restored from the captured value; d stays at 1.0.
        chart.viewPortHandler.xTouchMatrix.d = 1.0
    }

    override fun prepareViewportAdjustmentProperties(chart: ZChart, zoomYScale: Float) {

        if (isBarPresent) {
            prepareViewportAdjustmentPropertiesForBarOld(chart, zoomYScale)
        } else {
            prepareViewportAdjustmentPropertiesNew(chart, zoomYScale)
        }
    }

    /**
     * Older formula, used when bars share the chart: the shape size is expressed as a ratio of the
     * viewport size.
     */
    fun prepareViewportAdjustmentPropertiesForBarOld(chart: ZChart, zoomYScale: Float) {

        val dataset = chart.data!!.dataSets!!
        val scatterDataSet = ChartData.getVisibleDataSetByType(dataset,ChartType.SCATTER)
        if (scatterDataSet.isEmpty()) return

        val scatterOption =
            chart.plotConfig.plotOptions.get(ChartType.SCATTER) as ScatterPlotOption?
        val maxSize = scatterOption?.maximumShapeSizeInPixel
        val minSize = scatterOption?.minimumShapeSizeInPixel
        val widthZoomRestriction = scatterOption?.maxWidthZoomRestrictionPixel

        // Starts below any real size, so the first visible set with a ScatterDataSetOption sets
        // it; if there is none, it stays negative.
        var maxShapeSize = -Float.MAX_VALUE
        //Prepare Size
        if (scatterOption != null && minSize != 0F && maxSize != 0F && Float.MAX_VALUE != widthZoomRestriction) {
            // A missing option is excluded explicitly, since null equals neither 0F nor
            // Float.MAX_VALUE.
            prepareShapeSize(chart)
        }

        scatterDataSet.forEach { dataSet ->
            if (dataSet.isVisible) {
                val scatterDataSetOption =
                    dataSet.dataSetOption as? ScatterDataSetOption ?: return@forEach
                val currentShape = scatterDataSetOption.shapeProperties
                // Uses the smaller side plus the stroke plus a fixed 10 px margin, so a 20x30
                // shape with stroke 2 counts as 32.
                val finalSize =
                    (min(currentShape.size.width, currentShape.size.height)
                            + currentShape.strokeWidth + 10)

                // Keeps the largest padded size across the visible data sets.
                if (finalSize > maxShapeSize) {
                    maxShapeSize = finalSize
                }
            }
        }

        // 1 Viewport width in pixel
        val displayPixelWidth =
            (if (chart.plotConfig.isRotated) (chart.contentRect as PixelRect).height
            else (chart.contentRect as PixelRect).width).toFloat()

        //2 Viewport width in domain
        val xDomainWidth = chart.xAxis!!.domainRange

        //3 Viewport Width factor = [1] / max shape size
        val relativeWidth = displayPixelWidth / maxShapeSize

        //4 Domain Factor [2] / [3]
        val domainFactor = xDomainWidth / relativeWidth

        //5 Viewport padddings
        xPadVal = ((xDomainWidth + domainFactor) / relativeWidth / zoomYScale) / 2


        //Include : Multi-Axis
        val displayPixelHeight =
            (if (chart.plotConfig.isRotated) (chart.contentRect as PixelRect).width
            else (chart.contentRect as PixelRect).height).toFloat()

        // Each enabled y axis gets its own padding, stored at its index in the chart; disabled
        // axes are skipped and keep whatever value they had.
        chart.yAxisList.forEach { axis ->

            if (axis.configs.enabled) {

                val axisPosition = chart.indexOf(axis)

                val yDomainHeight = axis.domainRange

                val minValue = getAxisMinValue(axis)
                val maxValue = getAxisMaxValue(axis)

                val minLog = ceil(log10(minValue))
                val maxLog = ceil(log10(maxValue))

                //6 Height factor = pixel height / max shape size
                val effectiveDomain2 = displayPixelHeight / maxShapeSize

                // The same ratio as the x axis, applied to the axis height in its own domain
                // units.
                val domainFactor2 = yDomainHeight / effectiveDomain2
                val domainLog = ceil(log10(domainFactor2))

                //7 Viewport padddings
                val yPading =
                    (((yDomainHeight + domainFactor2) / effectiveDomain2) / chart.viewPortHandler.scaleY) / 2
                // Here the y padding is divided by the viewport's scaleY, not by zoomYScale.
                setYPadVal(axisPosition,yPading)
            }
        }
    }

    /**
     * Newer formula: half the shape size is converted to domain units over the pixels left once
     * one shape is taken away.
     */
    fun prepareViewportAdjustmentPropertiesNew(chart: ZChart, zoomYScale: Float) {

        val dataset = chart.data!!.dataSets!!
        val scatterDataSet = ChartData.getVisibleDataSetByType(dataset,ChartType.SCATTER)
        // With no visible scatter data sets, no padding is written.
        if (scatterDataSet.isEmpty()) return

        val scatterOption =
            chart.plotConfig.plotOptions.get(ChartType.SCATTER) as ScatterPlotOption?
        val maxSize = scatterOption?.maximumShapeSizeInPixel
        val minSize = scatterOption?.minimumShapeSizeInPixel
        val widthZoomRestriction = scatterOption?.maxWidthZoomRestrictionPixel

        var maxShapeSize = -Float.MAX_VALUE
        //Prepare Size
        if (scatterOption != null && minSize != 0F && maxSize != 0F && Float.MAX_VALUE != widthZoomRestriction) {
            prepareShapeSize(chart)
        }

        scatterDataSet.forEach { dataSet ->
            if (dataSet.isVisible) {
                val scatterDataSetOption =
                    dataSet.dataSetOption as? ScatterDataSetOption ?: return@forEach
                val currentShape = scatterDataSetOption.shapeProperties
                // Uses the same padded size as the bar routine, min(width, height) + stroke + 10.
                val finalSize =
                    (min(currentShape.size.width, currentShape.size.height)
                            + currentShape.strokeWidth + 10)

                if (finalSize > maxShapeSize) {
                    maxShapeSize = finalSize
                }
            }
        }

        //1 Viewport width in pixel
        val displayPixelWidth =
            (if (chart.plotConfig.isRotated) (chart.contentRect as PixelRect).height
            else (chart.contentRect as PixelRect).width).toFloat()

        //2 Viewport width in domain
        val xDomainWidth = chart.xAxis!!.domainRange

        //3 Viewport Width factor == [1] - [2]
        val relativeWidth = displayPixelWidth - maxShapeSize

        //5 Viewport padddings
        xPadVal = ((maxShapeSize * xDomainWidth) / relativeWidth / 2) / zoomYScale

        //Include : Multi-Axis
        val displayPixelHeight =
            (if (chart.plotConfig.isRotated) (chart.contentRect as PixelRect).width
            else (chart.contentRect as PixelRect).height).toFloat()

        chart.yAxisList.forEach { axis ->

            if (axis.configs.enabled) {

                val axisPosition = chart.indexOf(axis)

                val yDomainHeight = axis.domainRange
                // The pixels left on the y axis once one shape height is taken away.
                val maxHeight = displayPixelHeight - maxShapeSize

                // With height 500, shape 50 and a domain of 90, the padding is 50*90/450/2 = 5;
                // unlike the x padding, it is not divided by any zoom.
                val yPadding =
                    ((maxShapeSize * yDomainHeight) / maxHeight / 2)
                // Stored at the axis index returned by chart.indexOf.
                setYPadVal(axisPosition,yPadding)
            }
        }
    }

}
