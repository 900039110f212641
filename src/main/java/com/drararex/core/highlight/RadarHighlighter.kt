/*
 * Maps a touch on a radar chart to one highlighted point. getHighlight rejects touches outside the
 * ring between the inner and outer radius and turns the touch into an angle. getHighlightsAtXValue
 * then has buildHighlights collect, from each visible data set that allows highlighting, the
 * entries nearest that angle, each with its pixel position. getClosestHighlightByPixel keeps the
 * candidates on the overall nearest angle and picks the one whose distance from the centre best
 * matches the touch. neededAngle and overAllLowestAngleDifference carry the nearest angle across
 * data sets, so getHighlight resets them before any set is scanned.
 */
package com.drararex.core.highlight

import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.RadarPlotOptions
import com.drararex.core.scale.ZScale
import com.drararex.core.utils.EntryRenderInfo
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.Utils
import com.drararex.core.utils.helpers.CommonHelper
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.utils.helpers.RadarHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.isNullOrNan
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.min
import kotlin.math.sqrt

class RadarHighlighter(chart: ZChart) :
    IHighlighter {
    /**
     * instance of the data-provider
     */
    var mChart: ZChart

    /**
     * buffer for storing previously highlighted values
     */
    var mHighlightBuffer: MutableList<Highlight> = ArrayList()
    /**
     * Angle of the entry nearest the touch across every set scanned since the last reset; only
     * candidates lying exactly on it survive getClosestHighlightByPixel.
     */
    var neededAngle: Double = 0.0


    /**
     * Per data-set index, the entries tied for that set's smallest angle gap; cleared at each
     * getHighlight.
     */
    var closestEntryForSetMap: MutableMap<Int?, List<Entry>> = LinkedHashMap()

    /**
     * Smallest gap across all sets for the current touch; reset to MAX_VALUE so the first set
     * scanned always sets neededAngle.
     */
    var overAllLowestAngleDifference: Double = java.lang.Double.MAX_VALUE

    init {
        mChart = chart
    }


    /**
     * acos of ty/length gives 0..180, the side test mirrors points right of the centre into
     * 180..360, and +90 rotates the origin. For tx = 0 and ty > 0 the result is 90; a point
     * straight right of the centre gives 360 - 90 + 90 = 360, which stays 360 because the check
     * only wraps values above 360.
     */
    private fun getAngleForPoint(chart: ZChart, x: Float, y: Float): Float {
        val c = CommonHelper.getCenterOffsets(chart)
        val tx = (x - c.x).toDouble()
        val ty = (y - c.y).toDouble()
        val length = sqrt((tx * tx + ty * ty))
        var angle = Math.toDegrees(acos(ty / length)).toFloat()
        if (x > c.x) angle = 360f - angle

        angle = angle + 90f

        // neutralize overflow
        if (angle > 360f) angle = angle - 360f

        return angle
    }

    /**
     * Results above 360 wrap, so 370 becomes 10; 360 itself passes unchanged.
     */
    private fun getNormalizedAngleForValue(value: Any, scale: ZScale): Float {
        var value = scale.getRange(value).toFloat()
        if (value > 360f) value = value % 360

        return value
    }

    /**
     * Returns highlights for every visible entry with a usable x whose angle ties for the smallest
     * circular gap to xValue. It also lowers overAllLowestAngleDifference and moves neededAngle
     * when this set holds a closer angle than any set before it.
     */
    fun buildHighlights(
        set: DataSet, dataSetIndex: Int,
        xValue: Double
    ): MutableList<Highlight> {
        val highlights: MutableList<Highlight> = ArrayList()

        var highlightAtIndex: Map<Int?, LinkedHashMap<Int?, EntryRenderInfo>?> = LinkedHashMap<Int?, LinkedHashMap<Int?, EntryRenderInfo>?>()

        val chart = mChart
        // Rendered values keyed by data-set index and then by entry index; when non-empty they
        // supply the x and 'to' value used for positioning.
        highlightAtIndex = chart.finalYDataValues[getAxisIndex(set)]!! as Map<Int?, LinkedHashMap<Int?, EntryRenderInfo>?>

        //to find closest entryList to the neededangle
        val scale: ZScale = chart.xAxis!!.zScale!!

        val closestEntryList: MutableList<Entry> = ArrayList()


        var minAngleDifference = java.lang.Double.MAX_VALUE

        // First pass: find this set's smallest gap. The strict comparisons mean the first entry to
        // reach the overall minimum fixes neededAngle.
        set.values!!.iterator().forEach { entry ->

            val xVal = chart.dataInfo.getX(entry)
            if (entry.isVisible && !isNullOrNan(xVal)) {
                val angle = getNormalizedAngleForValue(xVal!!, scale).toDouble()
                val angleDifferenceCW = abs(angle - xValue)
                // Gap going across 0/360. For xValue 350 and angle 5, CW is 345 and this is 360 - 345
                // = 15, so 15 is used.
                val angleDifferenceCCW = 360 - angleDifferenceCW
                val minDifference = min(angleDifferenceCW, angleDifferenceCCW)

                if (minDifference < minAngleDifference) {
                    if (minDifference < overAllLowestAngleDifference) {
                        overAllLowestAngleDifference = minDifference
                        neededAngle = angle
                    }
                    minAngleDifference = minDifference
                }
            }
        }


        // Second pass: every entry matching that gap is kept, so entries sharing an angle all
        // become candidates.
        set.values!!.iterator().forEach { entry ->

            val xVal = chart.dataInfo.getX(entry)
            if (entry.isVisible && !isNullOrNan(xVal)) {
                val angle = getNormalizedAngleForValue(xVal!!, scale).toDouble()
                val angleDifferenceCW = abs(angle - xValue)
                val angleDifferenceCCW = 360 - angleDifferenceCW
                val minDifference = min(angleDifferenceCW, angleDifferenceCCW)

                if (minDifference == minAngleDifference) {
                    closestEntryList.add(entry)
                }
            }
        }


        closestEntryForSetMap[dataSetIndex] = closestEntryList

        if (closestEntryList.size == 0){
            //no entry to highlight

        }else{
            val xAxis = mChart.xAxis
            val xScale = xAxis!!.zScale!!
            val myAxis = mChart.getYAxis(getAxisIndex(set))
            val yScale = myAxis!!.zScale!!

            for (closest in closestEntryList.indices) {

                var xVal: Any
                var yVal: Any
                // Rendered values keep the pixel in line with what was drawn; raw x and y are used
                // only when no rendered values exist.
                if (highlightAtIndex.size > 0) {
                    xVal = highlightAtIndex[dataSetIndex]!![set.getEntryIndex(closestEntryList[closest])]!!.x!!
                    yVal = highlightAtIndex[dataSetIndex]!![set.getEntryIndex(closestEntryList[closest])]!!.to
                } else {
                    xVal = mChart.dataInfo.getX(closestEntryList[closest])!!
                    yVal = mChart.dataInfo.getY(closestEntryList[closest])!!
                }
                val axis = mChart.getYAxis(getAxisIndex(set))
                yVal = axis!!.coerceAtLeast(yVal)!!
                val angle = getNormalizedAngleForValue(xVal, xScale)

                // Polar input: x holds degrees and y the radial distance from the y scale. It is
                // converted around the content centre into pXY.
                val pVector: MPPointF = MPPointF.getInstance(0f, 0f)
                pVector.x = angle
                pVector.y = yScale.getRange(yVal).toFloat()

                val pXY: MPPointF = MPPointF.getInstance()
                val angleVector: MPPointF = MPPointF.getInstance(0f, 0f)
                angleVector.x = mChart.viewPortHandler.getContentCenter().x.toFloat()
                angleVector.y = mChart.viewPortHandler.getContentCenter().y.toFloat()


                Utils.getXYPixelForChart(true, angleVector, false, pXY, pVector.x, pVector.y)


                // Data x and y stay raw, while the pixel is the computed one; closest is the
                // position in this set's tie list, not the entry's index in the set.
                highlights.add(
                    Highlight(
                        mChart.dataInfo.getX(closestEntryList[closest]),
                        mChart.dataInfo.getY(closestEntryList[closest]),
                        null,
                        pXY.x,
                        pXY.y,
                        0f,
                        dataSetIndex,
                        0,
                        closest,
                        mChart.getYAxis(getAxisIndex(set))!!.configs.orient
                    )
                )
            }
        }


        return highlights
    }


    /**
     * The result becomes lastSelected even when it is null.
     */
    override fun getHighlight(x: Float, y: Float): Highlight? {
        overAllLowestAngleDifference = java.lang.Double.MAX_VALUE
        closestEntryForSetMap.clear()

        val distance = CommonHelper.distanceToCenter(mChart, x.toDouble(), y.toDouble())
        val radius = PieHelper.getRadius(mChart)
        val innerRadius = RadarHelper.getInnerRadius(mChart)
        val plotOption = mChart.plotConfig.plotOptions[ChartType.RADAR] as RadarPlotOptions

        var highlights: Highlight? = null
        if (distance > radius || distance < innerRadius) {
            highlights = null
        } else {
            val angle = this.getAngleForPoint(mChart, x, y)

            highlights = this.getHighlightForAngle(angle.toDouble(), distance)
        }

        lastSelected = highlights

        return highlights
    }


    /**
     * Returns null when no set yields a candidate or none lies on neededAngle.
     */
    fun getHighlightForAngle(x: Double, distance: Double): Highlight? {
        val valsAtIndex: MutableList<Highlight> = getHighlightsAtXValue(x, distance)

        if (valsAtIndex.isEmpty()) {
            return null
        }

        val entryDist = getClosestHighlightByPixel(valsAtIndex, distance)

        return entryDist
    }


    /**
     * Example: a touch 80 px from the centre with candidates at 60 and 95 gives gaps of 20 and 15,
     * so the one at 95 wins. On equal gaps the earlier candidate stays.
     */
    fun getClosestHighlightByPixel(closestValues: MutableList<Highlight>, distance: Double): Highlight? {
        var closest: Highlight? = null
        var yDistance = Float.MAX_VALUE

        for (i in closestValues.indices) {
            val value = closestValues[i]

            val angle = getAngleForPoint(mChart, value.xPx, value.yPx)
            val tempDistance = CommonHelper.distanceToCenter(mChart, value.xPx.toDouble(), value.yPx.toDouble())


            if (angle == neededAngle.toFloat()) {
                val cDistance = abs(distance - tempDistance).toFloat()

                if (cDistance < yDistance) {
                    yDistance = cDistance
                    closest = value
                }
            }
        }

        return closest
    }

    /**
     * The returned list is the shared buffer itself, so the next call overwrites it. With no chart
     * data it comes back empty.
     */
    fun getHighlightsAtXValue(x: Double, distance: Double): MutableList<Highlight> {
        mHighlightBuffer.clear()

        val data = mChart.data ?: return mHighlightBuffer

        for (i in 0 ..<data.dataSetCount) {
            val dataSet = data.getDataSetByIndex(i)

            // don't include datasets that cannot be highlighted
            if (!dataSet!!.isHighlightEnabled || !dataSet.isVisible) continue

            mHighlightBuffer.addAll(buildHighlights(dataSet, i, x))
        }

        return mHighlightBuffer
    }

    /**
     * Indexes the visible entries at highlight.x by dataIndex; a missing set, a null list or an
     * index past the end gives null.
     */
    override fun getEntryForHighlight(highlight: Highlight): Entry? {
        val entry: Entry? = null

        val data = mChart.data
        if (data == null) return entry

        val set = data.getDataSetByIndex(highlight.dataSetIndex)

        if (set == null) return entry

        val entries = mChart.dataInfo.getVisibleEntriesForX(set, highlight.x)
        if (entries != null && highlight.dataIndex < entries.size) return entries[highlight.dataIndex]

        return entry
    }


    override fun getLastHighlighted(): Highlight? {
        return lastSelected
    }


    var lastSelected: Highlight? = null
}
