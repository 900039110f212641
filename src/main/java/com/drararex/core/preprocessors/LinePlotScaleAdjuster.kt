/*
 * Computes how much extra data range the x axis and each enabled y axis need so that line-series
 * shapes drawn at the ends of the data are not clipped at the plot edges.
 * prepareViewportAdjustmentProperties picks one of two formulas based on isBarPresent. It measures
 * the largest shape among the visible datasets of chartType and turns that pixel size into data
 * units using the content rect and each axis's domainRange. The result goes into xPadVal and, per
 * y-axis index, through setYPadVal. On a rotated plot, width and height swap, so the x padding is
 * measured along the side the x values run on.
 */
package com.drararex.core.preprocessors

import com.drararex.core.components.ZAxis
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.datasetoption.AxisChartDataSetOption
import com.drararex.core.data.datasetoption.LineDataSetOption
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan
import kotlin.math.log10
import kotlin.math.min

class LinePlotScaleAdjuster(var chartType:ChartType,private  var isBarPresent:Boolean) : IPlotScaleAdjuster() {
    override fun prepareViewportAdjustmentProperties(chart: ZChart, scaleX: Float) {
       // With bars present the older formula is used, which counts the shapes of every visible
       // dataset; otherwise only datasets that have shape drawing enabled count.
       if (isBarPresent)
           {
               prepareViewportAdjustmentPropertiesForBarOld(chart, scaleX)
           }   else {
               prepareViewportAdjustmentPropertiesNew(chart, scaleX)
       }
    }

    fun prepareViewportAdjustmentPropertiesForBarOld(chart: ZChart, scaleX: Float) {
        val lineDatSets  = ChartData.getVisibleDataSetByType(chart.data!!.dataSets!!,chartType) as ArrayList<DataSet>
        if(lineDatSets.isNotEmpty()){
            /*Get max shape size*/
            var maxShapeSize = -Float.MAX_VALUE
            // Because maxShapeSize starts at -Float.MAX_VALUE, it keeps that value if no dataset
            // passes the visibility check.
            for (lineDataSet in lineDatSets){
                if(lineDataSet.isVisible)
                {
                    val properties = (lineDataSet.dataSetOption as LineDataSetOption).shapeProperties
                    val size = min(properties.size.width,properties.size.height)
                    val shapeStrokeWidth = properties.strokeWidth
                    val padding =10
                    // A shape's footprint is 10 px of fixed padding plus its smaller side plus its
                    // stroke width, and the largest footprint wins; for example, an 8x6 shape with
                    // stroke 2 gives 10+6+2 = 18.
                    if (padding + (size + shapeStrokeWidth) > maxShapeSize) {
                        maxShapeSize = padding + (size +shapeStrokeWidth)
                    }
                }
            }

            val widthInPixel:Float
            widthInPixel =  if(chart.plotConfig.isRotated) chart.contentRect.height.toFloat() else chart.contentRect.width.toFloat()
            val requiredMaxVal =chart.xAxis.domainRange

            val xAxisMinVal = Math.ceil(log10(getAxisMinValue(chart.xAxis ))).toInt()
            val xAxisMaxVal = Math.ceil(log10(getAxisMaxValue(chart.xAxis ))).toInt()
            // Data units covered by one shape: with domainRange 100, width 400 and maxShapeSize
            // 20, widthInPixel/maxShapeSize is 20, so tempRequiredMaxVal is 5.
            val tempRequiredMaxVal = requiredMaxVal/(widthInPixel/maxShapeSize)

            val minimumPowerStep = Math.ceil(log10(tempRequiredMaxVal)).toInt()
            // Widens the range by one shape, converts it back to one shape's worth of data,
            // divides by the zoom and halves it for each side: (100+5)/20/1/2 = 2.625 at scale 1.
            xPadVal = (requiredMaxVal+tempRequiredMaxVal)/(widthInPixel/maxShapeSize)/scaleX/2

            val heightInPixel = if(chart.plotConfig.isRotated) chart.contentRect.width.toFloat() else chart.contentRect.height.toFloat()
            for (verticalAxisObj in chart.yAxisList) {

                // Disabled y axes get no padding value written.
                if (!verticalAxisObj.configs.enabled)
                {
                    continue
                }

                val indexOfAxis = chart.indexOf(verticalAxisObj)
                val requiredMaxVal = verticalAxisObj.domainRange

                val xAxisMinVal = Math.ceil(log10(getAxisMinValue(verticalAxisObj ))).toInt()
                val xAxisMaxVal = Math.ceil(log10(getAxisMaxValue(verticalAxisObj ))).toInt()
                val tempRequiredMaxVal = requiredMaxVal/(heightInPixel/maxShapeSize)

                val minimumPowerStep = Math.ceil(log10(tempRequiredMaxVal)).toInt()
                // Same conversion along the vertical pixels, but divided by the viewport's current
                // scaleY instead of a passed-in scale.
                val yPad = (requiredMaxVal+tempRequiredMaxVal)/(heightInPixel/maxShapeSize)/chart.viewPortHandler.scaleY/2
                setYPadVal(indexOfAxis,yPad)
            }
        }

    }
    fun prepareViewportAdjustmentPropertiesNew(chart: ZChart, scaleX: Float) {
        val lineDatSets  = ChartData.getVisibleDataSetByType(chart.data!!.dataSets!!,chartType) as ArrayList<DataSet>
        if(lineDatSets.isNotEmpty()){
            /*Get max shape size*/
            var maxShapeSize = 0f
            for (lineDataSet in lineDatSets){
                val option: AxisChartDataSetOption = lineDataSet.dataSetOption as LineDataSetOption
                // Only visible datasets that draw shapes count; since maxShapeSize starts at 0, a
                // chart with no such dataset gets zero padding on every axis.
                if(lineDataSet.isVisible  && option.isDrawShapeEnabled)
                {
                    val properties = (lineDataSet.dataSetOption as LineDataSetOption).shapeProperties
                    val size = min(properties.size.width,properties.size.height)
                    val shapeStrokeWidth = properties.strokeWidth
                    val padding =10
                    if (padding + (size + shapeStrokeWidth) > maxShapeSize) {
                        maxShapeSize = padding + (size +shapeStrokeWidth)
                    }
                }
            }

            val widthInPixel:Float
            widthInPixel =  if(chart.plotConfig.isRotated) chart.contentRect.height.toFloat() else chart.contentRect.width.toFloat()
            val requiredMaxVal =chart.xAxis.domainRange


            // Picks the per-side pad p so that, once the range is widened by 2p, the shape's pixel
            // size maps to 2p: with domainRange 100, maxShapeSize 20 and width 420, 100*20/400 =
            // 5, halved to 2.5, then divided by scaleX so that zooming in shrinks the pad in data
            // units.
            xPadVal = ((requiredMaxVal*maxShapeSize)/(widthInPixel-maxShapeSize))/2/scaleX

            val heightInPixel = if(chart.plotConfig.isRotated) chart.contentRect.width.toFloat() else chart.contentRect.height.toFloat()
            for (verticalAxisObj in chart.yAxisList) {

                if (!verticalAxisObj.configs.enabled)
                {
                    continue
                }
                val indexOfAxis = chart.indexOf(verticalAxisObj)
                val requiredMaxVal = verticalAxisObj.domainRange

                // Unlike the x pad, this y pad is not divided by any scale.
                val yPad =((requiredMaxVal*maxShapeSize)/(heightInPixel-maxShapeSize))/2
                setYPadVal(indexOfAxis,yPad)
            }
        }

    }
    /**
     * On a category axis the minimum is the position of dataMin within currentCategories;
     * otherwise dataMin is converted through getAsDoubleOrNan.
     */
    private fun getAxisMinValue(axis: ZAxis):Double{
        if(axis.isCategoryScale()){
            return axis.currentCategories.indexOf(axis.dataMin).toDouble()
        }else {
            return axis.dataMin.getAsDoubleOrNan()
        }
    }
    /**
     * Same as getAxisMinValue, but for dataMax.
     */
    private fun getAxisMaxValue(axis: ZAxis):Double{
        if(axis.isCategoryScale()){
            return axis.currentCategories.indexOf(axis.dataMax).toDouble()
        }else {
            return axis.dataMax.getAsDoubleOrNan()
        }
    }
}
