/*
 * Turns the fixed pixel padding set on the x axis and on each enabled y axis into data-unit
 * padding. For each axis the padding is first taken as a fraction of the plot's length along that
 * axis, with width and height swapped on a rotated plot. The domain is widened by that fraction
 * once, scaled by the fraction again and divided by the current zoom.
 */
package com.drararex.core.preprocessors

import com.drararex.core.viz.ZChart

class PxPaddingScaleAdjuster() : IPlotScaleAdjuster() {
    override fun prepareViewportAdjustmentProperties(chart: ZChart, scaleX: Float) {
        val allDataSets  = chart.data!!.dataSets
        if ( allDataSets!!.isNotEmpty()){
            val plotAreaWidth =
                if(chart.plotConfig.isRotated) chart.contentRect.height else chart.contentRect.width


            val xAxis = chart.xAxis!!
            val requiredMaxVal =chart.xAxis.domainRange
            val padding = xAxis.configs.paddingInPixel
            // A zero x padding leaves xPadVal as it was; domainRange 100, width 400 and padding 20
            // give a temp of 5 and (100+5)*20/400 = 5.25 at scale 1.
            if(padding!=0.0){
                val tempRequiredMaxVal = requiredMaxVal/(plotAreaWidth/padding)
                xPadVal = (requiredMaxVal+tempRequiredMaxVal)/(plotAreaWidth/padding)/scaleX
            }



            val yAxisPlotAreaWidth =
                if(chart.plotConfig.isRotated) chart.contentRect.width else chart.contentRect.height

            for (yAxis in chart.yAxisList) {

                if (! yAxis.configs.enabled)
                {
                    continue
                }
                val axisIndex = chart.indexOf(yAxis)
                val requiredMaxVal =yAxis.domainRange
                val  padding = yAxis.configs.paddingInPixel
                // A y axis with zero padding gets an explicit 0.0, which overwrites any value
                // stored for that index.
                if(padding==0.0) {
                    setYPadVal(axisIndex,0.0)
                    continue
                }
                val tempRequiredMaxVal = requiredMaxVal/(yAxisPlotAreaWidth/padding)
                setYPadVal(axisIndex,(requiredMaxVal+tempRequiredMaxVal)/(yAxisPlotAreaWidth/padding)/chart.viewPortHandler.scaleY)
            }
        }


    }
}
