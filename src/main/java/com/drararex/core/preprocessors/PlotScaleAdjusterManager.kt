/*
 * Holds the plot scale adjusters of one chart, runs them in a fixed order and merges their results
 * into the scale and padding the viewport uses. startPreProcessing prepares bar adjusters first at
 * scale 1, then every other adjuster at the scale the bars produce. If another series needs more x
 * padding than the bars, the bar adjuster is asked for a new scale and the others are rerun at it.
 * The getters then fold the stored values across all adjusters, mostly by taking the maximum, so
 * they reflect a preprocessing pass only after one has run.
 */
package com.drararex.core.preprocessors

import com.drararex.core.data.ChartData
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.utils.AnchorPoint
class PlotScaleAdjusterManager(var chart:ZChart) {

    /**
     * List order matters in getScaleX, where a bar adjuster's value replaces whatever came before
     * it.
     */
    val listOfViewPortProcessor:ArrayList<IPlotScaleAdjuster> = ArrayList<IPlotScaleAdjuster>()

    fun add(processor:IPlotScaleAdjuster){
        listOfViewPortProcessor.add(processor)
    }

    fun remove(processor:IPlotScaleAdjuster){
        listOfViewPortProcessor.remove(processor)
    }

    /**
     * Starts from the viewport's scaleX and keeps the larger value at each step, but a
     * BarPlotScaleAdjuster replaces the running value outright; viewport 1.5, a line adjuster at
     * 2, then a bar at 1.2 gives 1.2, while the bar first and the line second gives 2.
     */
    fun getScaleX():Float{
        var returnScaleX = chart.viewPortHandler.scaleX
        for (viewPortProcessor in listOfViewPortProcessor){
            returnScaleX = maxOf(returnScaleX,viewPortProcessor.scaleX)
            if(viewPortProcessor is BarPlotScaleAdjuster)
                returnScaleX =(viewPortProcessor as BarPlotScaleAdjuster).scaleX
        }
        return returnScaleX
    }

    /**
     * Never returns less than 1, even when every adjuster reports a smaller scaleY.
     */
    fun getScaleY():Float{
        var returnScaleY = 1f
        for (viewPortProcessor in listOfViewPortProcessor){
            returnScaleY = maxOf(returnScaleY,viewPortProcessor.scaleY)
        }
        return returnScaleY
    }

    /**
     * With no adjusters the result is the -Float.MAX_VALUE start value, not zero.
     */
    fun getXPadVal():Double{
        var returnXPadVal = -Float.MAX_VALUE.toDouble()
        for (viewPortProcessor in listOfViewPortProcessor){
            returnXPadVal = maxOf(returnXPadVal,viewPortProcessor.xPadVal)
        }
        return returnXPadVal
    }

    /**
     * Largest y pad for one axis index across all adjusters; pie adjusters always contribute 0.0.
     */
    fun getYPadVal(axisIndex: Int):Double{
        var returnYPadVal = -Float.MAX_VALUE.toDouble()
        for (viewPortProcessor in listOfViewPortProcessor){
            returnYPadVal = maxOf(returnYPadVal,viewPortProcessor.getYPadVal(axisIndex))
        }
        return returnYPadVal
    }
    /**
     * Records that the zoom was already reset for hidden bars, so the reset runs once per hide
     * instead of on every forced pass.
     */
    private var isBarScaleResetted = false
    fun startPreProcessing(forceReheat:Boolean){

        /*If bar series is present, then all plot scales will be adjusted based on it*/
            val  barDataSets  = ChartData.getDataSetByType(chart.data!!.dataSets!!,ChartType.BAR)
            var xScale = chart.viewPortHandler.scaleX

           /*If bar chart scale is applies, reset it to minimunScale*/
        if(!isBarScaleResetted&&forceReheat&&barDataSets.size>0 && ChartData.getVisibleDataSetByType(barDataSets,ChartType.BAR).size == 0)
            {
                // When bar datasets exist but none is visible, the bar-driven zoom no longer
                // applies, so both touch matrices go back to scale 1 and the minimum scales drop
                // to 1.
                val x = chart.viewPortHandler.xTouchMatrix
                x.scale(1.0,AnchorPoint.DEFAULT)
                chart.viewPortHandler.yTouchMatrix.scale(1.0,AnchorPoint.DEFAULT)
                chart.viewPortHandler.setMinimumScaleX(1f)
                chart.viewPortHandler.setMinimumScaleY(1f)
                isBarScaleResetted=true
            }else if(isBarScaleResetted&&forceReheat&&barDataSets.size>0 && ChartData.getVisibleDataSetByType(barDataSets,ChartType.BAR).size > 0){
                isBarScaleResetted=false
            }

            var barPlotScaleAdjuster:BarPlotScaleAdjuster? = null
            // Starts far below any real pad so that the first maxOf replaces it; it ends as the
            // largest pad among the bars and the other series.
            var reqMinXPadForOtherSeries = -999.0
            var requiredXPadForBarSeries = 0.0
            // Bars run first: each is reset and sized at scale 1, and its resulting scaleX becomes
            // the scale the other series use; with several bar adjusters the last one wins.
            for (viewPortProcessor in listOfViewPortProcessor) {
                if(viewPortProcessor is BarPlotScaleAdjuster)
                {
                    viewPortProcessor.resetValues()
                    viewPortProcessor.prepareViewportAdjustmentProperties(chart,1f)
                    barPlotScaleAdjuster = viewPortProcessor
                    xScale = viewPortProcessor.scaleX
                    /* Just consider the XPadVal of bar series with scale 1 for
                        comparing other series XPadVal. But baseline calculation
                        should be done at required scale for fixed width*/
                    reqMinXPadForOtherSeries = maxOf(reqMinXPadForOtherSeries, viewPortProcessor.xPadVal)
                    requiredXPadForBarSeries = viewPortProcessor.xPadVal

                }
            }

            // Other series divide their pad by the scale they are given, so they must run after
            // xScale is known.
            for (viewPortProcessor in listOfViewPortProcessor) {
                if(viewPortProcessor !is BarPlotScaleAdjuster)
                {
                    viewPortProcessor.resetValues()
                    viewPortProcessor.prepareViewportAdjustmentProperties(chart,xScale)
                    reqMinXPadForOtherSeries = maxOf(reqMinXPadForOtherSeries,viewPortProcessor.xPadVal)
                }
            }
        // The bar adjuster refits its scale only when some other series needs a wider pad than the
        // bars do.
        if(requiredXPadForBarSeries < reqMinXPadForOtherSeries && barPlotScaleAdjuster!=null)
        {
            barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, reqMinXPadForOtherSeries)

            val newScaleX = barPlotScaleAdjuster.scaleX
            // The new scale changes every other series' pad, so they are recomputed at it.
            reqMinXPadForOtherSeries = 0.0

            for (viewPortProcessor in listOfViewPortProcessor) {
                if(viewPortProcessor !is BarPlotScaleAdjuster)
                {
                    viewPortProcessor.resetValues()
                    viewPortProcessor.prepareViewportAdjustmentProperties(chart,newScaleX)
                    reqMinXPadForOtherSeries = maxOf(reqMinXPadForOtherSeries,viewPortProcessor.xPadVal)
                }
            }

            // The second fit uses pads measured at newScaleX, so the final bar scale agrees with
            // the other series' padding.
            barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, reqMinXPadForOtherSeries)

        }
    }
    /**
     * Runs without the reset flag and without re-preparing bars: the hidden-bar zoom reset runs on
     * every call, other series are sized first at scale 1 if a bar adjuster exists (otherwise at
     * the viewport scale), and the bar adjuster is then always fitted to their largest pad in two
     * rounds.
     */
    fun startPreProcessing1(){
        /*If bar series is present, then all plot scales will be adjusted based on it*/
        val  barDataSets  = ChartData.getDataSetByType(chart.data!!.dataSets!!,ChartType.BAR)
        var xScale = chart.viewPortHandler.scaleX

        var barExist = false

        if(barDataSets.size>0 && ChartData.getVisibleDataSetByType(chart.data!!.dataSets!!,ChartType.BAR).size == 0)
        {
            val x = chart.viewPortHandler.xTouchMatrix
            x.scale(1.0,AnchorPoint.DEFAULT)
            chart.viewPortHandler.yTouchMatrix.scale(1.0,AnchorPoint.DEFAULT)
            chart.viewPortHandler.setMinimumScaleX(1f)
            chart.viewPortHandler.setMinimumScaleY(1f)
        }

        var barPlotScaleAdjuster:BarPlotScaleAdjuster? = null
        // Stays at -Double.MAX_VALUE when only bar adjusters exist; the fit below passes 0.0 in
        // that case.
        var reqMinXPadForOtherSeries = -Double.MAX_VALUE
        for (viewPortProcessor in listOfViewPortProcessor) {
            if(viewPortProcessor is BarPlotScaleAdjuster)
            {
                barExist = true
                barPlotScaleAdjuster = viewPortProcessor
            }
        }

        for (viewPortProcessor in listOfViewPortProcessor) {
            if(viewPortProcessor !is BarPlotScaleAdjuster)
            {
                viewPortProcessor.resetValues()

                viewPortProcessor.prepareViewportAdjustmentProperties(chart,if(barExist)1f else xScale)

                reqMinXPadForOtherSeries = maxOf(reqMinXPadForOtherSeries,viewPortProcessor.xPadVal)
            }
        }

        if(barPlotScaleAdjuster!=null) {

            barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, if(reqMinXPadForOtherSeries==-Double.MAX_VALUE)0.0 else reqMinXPadForOtherSeries)
            val newScaleX = barPlotScaleAdjuster.scaleX
            barPlotScaleAdjuster.xPadVal
            reqMinXPadForOtherSeries = 0.0
            // Once the bar scale changes, the other series are resized at it and the bar scale is
            // fitted again to their new pads.
            for (viewPortProcessor in listOfViewPortProcessor) {
                if(viewPortProcessor !is BarPlotScaleAdjuster)
                {
                    viewPortProcessor.resetValues()
                    viewPortProcessor.prepareViewportAdjustmentProperties(chart,newScaleX)
                    reqMinXPadForOtherSeries = maxOf(reqMinXPadForOtherSeries,viewPortProcessor.xPadVal)
                }
            }
                barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, reqMinXPadForOtherSeries)


        }
    }
}
