/*
 * Drives the funnel chart's shape animations and selection by rewriting the x and y of the Move
 * and Line path objects inside each slice's DataPathShape. addEntries and removeEntries lay the
 * chart out with and without the changed entries, pair the remaining slices by index and hand them
 * to doFilterAnimation. doFilterAnimation morphs the remaining slices and grows or flattens the
 * changed ones toward the seam between their visible neighbours. performAnimation opens every
 * slice from the first ordered slice's edge, and highlightShape widens the chosen slice by
 * HIGHLIGHT_SHIFT while the prior one narrows back. Slice geometry comes from the FunnelPlotOption
 * funnelDataMap for the chart's first funnel data set, so notifyDataSetChanged must have filled it
 * before these run.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.components.LegendEntry
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.FunnelSlicePoint
import com.drararex.core.data.plotoption.FunnelPlotOption
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.FunnelPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.MPPointF
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.asDoubleOrNan
import com.drararex.core.viz.px

object FunnelHelper {
    /**
     * Horizontal distance by which a selected slice's left corners move left and its right corners
     * move right; getShiftedPoints and updateDataPathShape both use it.
     */
    private val HIGHLIGHT_SHIFT = 20.0.px

    /**
     * Pads one of the two paths with two midpoints so that both expose the same point count for
     * index-by-index morphing; equal counts or any other mix leave both paths unchanged.
     */
    private fun addTempPoints(shape1: DataPathShape, shape2: DataPathShape) {
        val list = shape1.listOfPath
        val list2 = shape2.listOfPath
        val points1 = getPointsFromPathObject(shape1)
        val points2 = getPointsFromPathObject(shape2)

        // Only a four-against-six mismatch is padded, and the padding always goes on the four
        // point side.
        if (list2.actualSize == 6 && list.actualSize == 4) {
            addTempPoints(shape1, points1)
        } else if (list2.actualSize == 4 && list.actualSize == 6) {
            addTempPoints(shape2, points2)
        }
    }

    // Inserts two mid points so that a four point path can be animated against a six point path
    private fun addTempPoints(shape: DataPathShape, points1: List<MPPointF>) {
        // Example: corners (10,100),(90,100),(80,150),(20,150) gain (85,125) at index 2 and
        // (15,125) at index 5, giving p0,p1,m12,p2,p3,m03; right corners are then 1 to 3 and left
        // corners 0, 4 and 5, the six point layout getShiftedPoints expects.
        var x = points1[1].x + points1[2].x
        x /= 2f

        var y = points1[1].y + points1[2].y
        y /= 2f
        val linePathObject1 = DataPathShape.LinePathObject(x, y)
        // Index 2 falls between p1 and p2. After this insert p3 sits at index 4, so index 5 places
        // the second midpoint after p3 and before the closing object. The points were read before
        // either insert, so indices 0 to 3 still name the original corners.
        shape.listOfPath.add(2, linePathObject1)

        x = points1[0].x + points1[3].x
        x /= 2f

        y = points1[0].y + points1[3].y
        y /= 2f

        val linePathObject2 = DataPathShape.LinePathObject(x, y)
        shape.listOfPath.add(5, linePathObject2)
    }

    /**
     * Runs one animator set that grows or flattens the changed slices through getAnimatorForShape.
     * In the same set, each remaining slice moves between its layout with and without the changed
     * entries. oldShapeList and toSeries are paired by index, so they must list the same remaining
     * slices in the same order, and toSeries must not be longer than oldShapeList.
     */
    private fun doFilterAnimation(
        listOfNewShape: List<DataPathShape>, entries: List<Entry>, funnelChart: ZChart,
        time: Double, oldShapeList: List<IShape>, toSeries: List<IShape>, entryAdded: Boolean
    ) {

        val listAnimators: MutableList<ZAnimator> = ArrayList()

        // Built before the entries are shown again, so getNewYValue and getNewXEnds skip the
        // changed entries and find the neighbours that remain.
        listAnimators.addAll(getAnimatorForShape(listOfNewShape, funnelChart, entryAdded))

        // On add, entries that addEntries hid for its second layout are shown again, so the
        // relayout at the end of the animation includes them.
        if (entryAdded) {
            for (entry in entries) {
                entry.isVisible = true
            }
        }

        for (i in toSeries.indices) {

            val oldShape = oldShapeList[i] as DataPathShape
            val toShape = toSeries[i] as DataPathShape

            // Padding first gives both paths the same point count, so one index can drive both
            // point lists below.
            addTempPoints(oldShape, toShape)

            // When adding, toShape holds the layout without the new entries and oldShape the
            // layout with them, so the slice moves from toShape's own points to oldShape's;
            // removal runs the other way. Both lists are read after padding and before any frame,
            // so toShape's moving path objects do not feed back into its start points.
            val fromPathPoints =
                if (entryAdded) getPointsFromPathObject(toShape) else getPointsFromPathObject(oldShape)
            val toPathPoints =
                if (entryAdded) getPointsFromPathObject(oldShape) else getPointsFromPathObject(toShape)

            val valueAnimator = FloatAnimator(0f, 1f)
            valueAnimator.setListener(object : ZAnimatorListener {
                override fun onAnimationStart(animator: ZAnimator) {}

                override fun onAnimationUpdate(animator: ZAnimator) {
                    val t = valueAnimator.animatedValue as Float
                    val list = toShape.listOfPath
                    // The last path object is skipped. Index i is used for both the path list and
                    // the point lists, so this assumes Move and Line objects come first. Example:
                    // at t = 0.5, from x 20 and to x 60 give x 40.
                    for (i in 0 until list.size - 1) {
                        val pathObj = list[i]
                        if (pathObj is DataPathShape.MovePathObject || pathObj is DataPathShape.LinePathObject) {
                            // A Line object without a matching point in both lists keeps its
                            // position.
                            if (pathObj is DataPathShape.LinePathObject && !(fromPathPoints.size > i && toPathPoints.size > i)) {
                                continue
                            }
                            pathObj.x = (1 - t) * fromPathPoints[i].x + t * toPathPoints[i].x
                            pathObj.y = (1 - t) * fromPathPoints[i].y + t * toPathPoints[i].y
                        }
                    }
                }

                override fun onAnimationEnd(animator: ZAnimator) {}
                override fun onAnimationCancel(animator: ZAnimator) {}
            })
            listAnimators.add(valueAnimator)
        }

        // The changed slices are inserted at the front of the series shape list so that they are
        // part of the series while they grow or flatten.
        for (newShape in listOfNewShape) {
            getFunnelSeries(funnelChart).shapeList.add(0, newShape)
        }


        val animatorSet = ZAnimatorSet()
        animatorSet.animators.addAll(listAnimators)
        animatorSet.setDuration(time)
        animatorSet.setListener(object : ZAnimatorListenerAdapter() {

            // Labels and other sub shapes of the moving slices are disabled and touch is blocked
            // while the shapes are mid-way.
            override fun onAnimationStart(animator: ZAnimator) {
                super.onAnimationStart(animator)
                for (shape in toSeries) {
                    if ((shape as AbstractShape).subShapes != null) {
                        for (s in shape.subShapes!!) {
                            (s as AbstractShape).isEnabled = false
                        }
                    }
                }
                funnelChart.isTouchEnabled = false
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                super.onAnimationEnd(animator)

                for (shape in toSeries) {
                    if ((shape as AbstractShape).subShapes != null) {
                        for (s in shape.subShapes!!) {
                            (s as AbstractShape).isEnabled = true
                        }
                    }
                }
                funnelChart.isTouchEnabled = true


                // The final relayout uses the current visibility and clears the last selected
                // entry. The add or delete is then reported to the chart action listener with the
                // same entries that were passed in.
                funnelChart.notifyDataSetChanged(false)
                funnelChart.invalidate()
                funnelChart.updateLastSelectedEntry(null)

                if (entryAdded) {
                    funnelChart.plotConfig.chartActionListener?.onEntryAdded(
                        funnelChart, entries, null, false
                    )
                } else {
                    funnelChart.plotConfig.chartActionListener?.onEntryDeleted(
                        funnelChart, entries, null, false
                    )
                }
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                funnelChart.invalidate()
            }

        })
        animatorSet.start()
    }

    /**
     * Number of path objects without the last one, so 4 and 6 mean a four or six corner slice.
     */
    private val ArrayList<DataPathShape.PathObject>.actualSize get() = this.size - 1

    /**
     * Builds one grow-or-flatten animator for a single slice. The slice's current points are
     * paired with a flattened target and, depending on isAdd, moved from target to current (grow)
     * or from current to target (flatten), while the slice's label fades.
     */
    private fun getAnimatorForShape(
        dataPathShape: DataPathShape, entry: Entry, chart: ZChart, isAdd: Boolean
    ): FloatAnimator {
        val valueAnimator = FloatAnimator(0f, 1f)
        val oldPoints = getPointsFromPathObject(dataPathShape)
        val dataSet = chart.data!!.getDataSetByType(ChartType.FUNNEL)[0] as DataSet
        val currentIndex = dataSet.getEntryIndex(entry)

        val newPoints: MutableList<MPPointF> = ArrayList()

        // xVal1OfLine and xVal1 are the x and y midpoints of points 1 and 2, and xVal2OfLine and
        // xVal2 are those of points 0 and 3. Example: corners (10,100),(90,100),(80,150),(20,150)
        // give the target (15,125),(85,125),(85,125),(15,125), a flat line through the slice's
        // middle.
        var xVal1OfLine = (oldPoints[1].x + oldPoints[2].x) / 2f
        var xVal1 = (oldPoints[1].y + oldPoints[2].y) / 2f

        var xVal2OfLine = (oldPoints[0].x + oldPoints[3].x) / 2f
        var xVal2 = (oldPoints[0].y + oldPoints[3].y) / 2f

        // A nonzero result moves the line to the y between the neighbouring visible slices; 0
        // means no neighbour was found, and the slice's own middle is kept.
        val newYValue = chart.getNewYValue(currentIndex)
        if (newYValue != 0.0f) {
            xVal1 = newYValue
            xVal2 = newYValue
        }

        newPoints.add(MPPointF.getInstance(xVal2OfLine, xVal2))
        newPoints.add(MPPointF.getInstance(xVal1OfLine, xVal1))
        newPoints.add(MPPointF.getInstance(xVal1OfLine, xVal1))
        newPoints.add(MPPointF.getInstance(xVal2OfLine, xVal2))

        val plotOption =
            (chart.plotConfig.plotOptions[ChartType.FUNNEL]) as FunnelPlotOption

        // For Height and None funnels the line also takes its x ends from the neighbours, with as
        // many points as the slice has: left, right, right, right, left, left for six corners, or
        // left, right, right, left for four. A zero in either end keeps the midpoint line.
        if (plotOption.funnelType == FunnelPlotOption.FunnelType.Height || plotOption.funnelType == FunnelPlotOption.FunnelType.None) {
            val valueMap = chart.getNewXEnds(currentIndex)
            if (valueMap[0] != 0f && valueMap[1] != 0f) {
                newPoints.clear()

                if (oldPoints.size == 6) {
                    newPoints.add(
                        MPPointF.getInstance(valueMap[0], xVal2)
                    )
                    newPoints.add(
                        MPPointF.getInstance(valueMap[1], xVal1)
                    )
                    newPoints.add(
                        MPPointF.getInstance(valueMap[1], xVal1)
                    )
                    newPoints.add(
                        MPPointF.getInstance(valueMap[1], xVal1)
                    )
                    newPoints.add(
                        MPPointF.getInstance(valueMap[0], xVal2)
                    )
                    newPoints.add(
                        MPPointF.getInstance(valueMap[0], xVal2)
                    )
                } else if (oldPoints.size == 4) {
                    newPoints.add(
                        MPPointF.getInstance(valueMap[0], xVal2)
                    )
                    newPoints.add(
                        MPPointF.getInstance(valueMap[1], xVal1)
                    )
                    newPoints.add(
                        MPPointF.getInstance(valueMap[1], xVal1)
                    )
                    newPoints.add(
                        MPPointF.getInstance(valueMap[0], xVal2)
                    )
                }
            }
        }

        val textShape: TextShape? =
            if (dataPathShape.subShapes != null) {
                dataPathShape.subShapes!![0] as TextShape
            } else {
                null
            }

        // On removal the label fades from its current alpha to 0; on add it goes from 0 to 1.
        val oldAlpha = if (textShape != null && !isAdd) textShape.alpha else 0.0

        val newAlpha = if (isAdd) 1.0 else 0.0

        val alphaInterpolator = InterpolatorInstanciator.getInterpolator(oldAlpha, newAlpha)

        valueAnimator.setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {}

            override fun onAnimationUpdate(animator: ZAnimator) {

                val t = valueAnimator.animatedValue as Float

                // Math.rint rounds to the nearest whole number, so with values between 0 and 1 the
                // label is either hidden or fully shown. It switches where the interpolated value
                // passes 0.5, and an exact 0.5 rounds to 0.
                textShape?.alpha = Math.rint(alphaInterpolator.interpolate(t.toDouble()))

                val list = dataPathShape.listOfPath

                // Adding runs from the flattened target to the slice's laid-out points; removing
                // runs the other way.
                val oldPts = if (isAdd) newPoints else oldPoints

                val newPts = if (isAdd) oldPoints else newPoints

                for (i in 0 until list.size - 1) {
                    val pathObj = list[i]
                    if (pathObj is DataPathShape.MovePathObject || pathObj is DataPathShape.LinePathObject) {
                        pathObj.x = (1 - t) * oldPts[i].x + t * newPts[i].x
                        pathObj.y = (1 - t) * oldPts[i].y + t * newPts[i].y
                    }
                }
            }

            override fun onAnimationEnd(animator: ZAnimator) {}
            override fun onAnimationCancel(animator: ZAnimator) {}
        })

        return valueAnimator
    }

    /**
     * Looks up the slice geometry for the shape's entry. A null shape or null data gives null, and
     * a map without the first funnel data set throws at the !!.
     */
    private fun getFunnelSlicePoint(dataPathShape: DataPathShape?, chart: ZChart): FunnelSlicePoint? {
        if (dataPathShape == null || dataPathShape.data == null) {
            return null
        }

        val dataValue = dataPathShape.data as Entry
        val dataSet = chart.data!!.getDataSetByType(ChartType.FUNNEL)[0] as DataSet
        val plotOption = chart.plotConfig.plotOptions[ChartType.FUNNEL] as FunnelPlotOption
        val mapOfDataSet = plotOption.funnelDataMap[dataSet]!!
        return mapOfDataSet[dataValue]
    }

    /**
     * Funnel series of the chart's funnel plot object; the cast throws if that plot object is
     * missing or of another type.
     */
    fun getFunnelSeries(funnelChart: ZChart): PlotSeries {
        return (funnelChart.plotObjects[ChartType.FUNNEL] as FunnelPlotObject).funnelSeries
    }

    /**
     * Adds one legend entry per visible entry whose X value is a String, coloured by the entry's
     * data set index. Other entries are skipped, so legend positions need not match data set
     * indices.
     */
    fun getLegendEntries(chart: ZChart): ArrayList<LegendEntry> {
        val arrayList = ArrayList<LegendEntry>()
        val dataSet = chart.data!!.getDataSetByType(ChartType.FUNNEL)[0] as DataSet
        for (j in 0 until dataSet.entryCount) {
            val entry = dataSet.getEntryForIndex(j)!!
            val xValue = (chart.dataInfo.getX(entry))
            val str = if (xValue is String) xValue else null
            if (!entry.isVisible || str == null) {
                continue
            }
            val legendEntry = LegendEntry(str, dataSet.getColor(j))
            legendEntry.data = entry
            arrayList.add(legendEntry)
        }
        return arrayList
    }

    /**
     * Collects the x and y of each Move and Line object in path order and ignores other path
     * objects, so a closed slice yields its four or six corners. The points hold the coordinates
     * as they were read, which is why callers take them before animating the same path objects.
     */
    fun getPointsFromPathObject(dataPathShape: DataPathShape): List<MPPointF> {
        val list: MutableList<MPPointF> = ArrayList()
        for (pathObj in dataPathShape.listOfPath) {
            when (pathObj) {
                is DataPathShape.MovePathObject -> {
                    list.add(
                        MPPointF.getInstance(pathObj.x, pathObj.y)
                    )
                }
                is DataPathShape.LinePathObject -> {
                    list.add(
                        MPPointF.getInstance(pathObj.x, pathObj.y)
                    )
                }
            }
        }
        return list
    }

    /**
     * Slice geometry for the first funnel data set; the !! throws if the plot option holds none
     * for it.
     */
    private fun ZChart.getFunnelSlicePointMap(): Map<Entry, FunnelSlicePoint> {
        val dataSet = data!!.getDataSetByType(ChartType.FUNNEL)[0] as DataSet
        val plotOption =
            this.plotConfig.plotOptions[ChartType.FUNNEL] as FunnelPlotOption
        return plotOption.funnelDataMap[dataSet]!!
    }

    /**
     * Returns the shapes for drawable entries in reverse data set order, last entry first. An
     * entry counts when it is visible, has a non-null X and has a y that is neither 0 nor NaN.
     * Such an entry with no shape in oldShapeList throws at the !!, and two shapes for one entry
     * leave only the later one in the map.
     */
    private fun ZChart.getOrderedShapeList(oldShapeList: List<IShape>): List<IShape> {
        val listOfShape: MutableList<IShape> = ArrayList()

        val map = LinkedHashMap<Entry, DataPathShape>()

        for (s in oldShapeList) {
            val dataPathShape = s as DataPathShape
            val entry = dataPathShape.data as Entry
            map[entry] = dataPathShape
        }

        val dataSet = data!!.getDataSetByType(ChartType.FUNNEL)[0] as DataSet

        for (i in dataSet.entryCount - 1 downTo 0) {
            val entry = dataSet.getEntryForIndex(i)!!

            val yVal = (dataInfo.getY(entry)).asDoubleOrNan

            if (entry.isVisible && this.dataInfo.getX(entry) != null && yVal != 0.0 && !(yVal.isNaN())) {
                val dataPathShape = map[entry]!!
                listOfShape.add(dataPathShape)
            }
        }

        return listOfShape
    }

    /**
     * Finds the y at which a changed slice flattens: midway between points[0] of the previous
     * visible entry and points[3] of the next one, or either one alone at the ends of the funnel.
     * Example: 200 and 120 give 160; with no neighbour the result is 0f, which callers read as
     * none.
     */
    private fun ZChart.getNewYValue(index: Int): Float {
        val dataSet = this.data!!.getDataSetByType(ChartType.FUNNEL)[0] as DataSet
        val mapOfDataSet = this.getFunnelSlicePointMap()

        var point1 = MPPointF.getInstance(0f, 0f)
        var point2 = MPPointF.getInstance(0f, 0f)

        var newIndex: Int = this.getPrevValidIndex(index)
        if (newIndex != -1) {
            val prevEntry = dataSet.getEntryForIndex(newIndex)!!
            val slicePoint = mapOfDataSet[prevEntry]!!
            point1 = slicePoint.points[0]
        }

        newIndex = this.getNextValidIndex(index)

        if (newIndex != -1) {
            val nextEntry = dataSet.getEntryForIndex(newIndex)!!
            val slicePoint = mapOfDataSet[nextEntry]!!
            point2 = slicePoint.points[3]
        }

        // A point left at (0,0) means that side had no neighbour; a real slice corner at (0,0) is
        // treated the same way.
        if (!(point1.isZeroValue()) && !(point2.isZeroValue())) {
            return ((point1.y + point2.y) / 2f)
        } else if (!(point1.isZeroValue()) && (point2.isZeroValue())) {
            return point1.y
        } else if ((point1.isZeroValue()) && !(point2.isZeroValue())) {
            return point2.y
        }

        return 0f
    }

    /**
     * Returns the x ends [left, right] for a flattened slice. The previous entry supplies points 0
     * and 1; the next supplies 3 and 2, or 4 and 3 when it has six points. Example: previous left
     * 10 and right 90 with next left 30 and right 70 give [20, 80]. A one-sided case copies that
     * side, and a mixed or empty case returns [0, 0].
     */
    private fun ZChart.getNewXEnds(index: Int): FloatArray {
        val result = floatArrayOf(0f, 0f)
        val dataSet = this.data!!.getDataSetByType(ChartType.FUNNEL)[0] as DataSet
        val mapOfDataSet = this.getFunnelSlicePointMap()

        var prevLeftPoint = MPPointF.getInstance(0f, 0f)
        var prevRightPoint = MPPointF.getInstance(0f, 0f)
        var nextLeftPoint = MPPointF.getInstance(0f, 0f)
        var nextRightPoint = MPPointF.getInstance(0f, 0f)

        var newIndex: Int = this.getPrevValidIndex(index)
        if (newIndex != -1) {
            val prevEntry = dataSet.getEntryForIndex(newIndex)!!
            val slicePoint = mapOfDataSet[prevEntry]!!

            prevLeftPoint = slicePoint.points[0]
            prevRightPoint = slicePoint.points[1]
        }

        newIndex = this.getNextValidIndex(index)

        if (newIndex != -1) {
            val nextEntry = dataSet.getEntryForIndex(newIndex)!!
            val slicePoint = mapOfDataSet[nextEntry]!!
            nextLeftPoint = slicePoint.points[3]
            nextRightPoint = slicePoint.points[2]

            if (slicePoint.points.size == 6) {
                nextLeftPoint = slicePoint.points[4]
                nextRightPoint = slicePoint.points[3]
            }
        }

        if (!(prevLeftPoint.isZeroValue()) && !((prevRightPoint.isZeroValue())) && !(nextLeftPoint.isZeroValue()) && !(nextRightPoint.isZeroValue())) {

            result[0] = (prevLeftPoint.x + nextLeftPoint.x) / 2f
            result[1] = (prevRightPoint.x + nextRightPoint.x) / 2f

        } else if ((prevLeftPoint.isZeroValue()) && (prevRightPoint.isZeroValue()) && !(nextLeftPoint.isZeroValue()) && !(nextRightPoint.isZeroValue())) {

            result[0] = nextLeftPoint.x
            result[1] = nextRightPoint.x

        } else if (!(prevLeftPoint.isZeroValue()) && !(prevRightPoint.isZeroValue()) && (nextLeftPoint.isZeroValue()) && (nextRightPoint.isZeroValue())) {

            result[0] = prevLeftPoint.x
            result[1] = prevRightPoint.x
        }

        return result
    }

    /**
     * Steps back from index to the first entry that has a non-null X and is visible. When
     * getEntryForIndex returns null the search ends with -1.
     */
    private fun ZChart.getPrevValidIndex(index: Int): Int {
        var i = index
        val dataSet = this.data!!.getDataSetByType(ChartType.FUNNEL)[0] as DataSet
        var prevEntry: Entry?
        do {
            prevEntry = dataSet.getEntryForIndex(--i)
        } while (prevEntry != null && !(this.dataInfo.getX(prevEntry) != null && prevEntry.isVisible))

        return if (prevEntry == null) -1 else i
    }

    /**
     * Forward counterpart of getPrevValidIndex, with the same test for X and visibility and the
     * same -1 result.
     */
    private fun ZChart.getNextValidIndex(index: Int): Int {
        var i = index
        val dataSet = this.data!!.getDataSetByType(ChartType.FUNNEL)[0] as DataSet
        var nextEntry: Entry?
        do {
            nextEntry = dataSet.getEntryForIndex(++i)
        } while (nextEntry != null && !((this.dataInfo.getX(nextEntry) != null) && nextEntry.isVisible))

        return if (nextEntry == null) -1 else i
    }

    /**
     * Marks a neighbour point that was never set in getNewYValue and getNewXEnds.
     */
    private fun MPPointF.isZeroValue(): Boolean {
        return (this.x == 0f) && (this.y == 0f)
    }

    /**
     * Returns a widened copy of a slice. Left corners (0, 4 and 5 of six, or 0 and 3 of four) move
     * left by HIGHLIGHT_SHIFT, right corners (1 to 3, or 1 and 2) move right, and y stays. Example
     * with shift s: (10,100) becomes (10 - s, 100). Any count other than six is treated as four.
     */
    private fun getShiftedPoints(point: FunnelSlicePoint): List<MPPointF> {

        val shiftedPoints = mutableListOf<MPPointF>()

        val pointList = point.points

        val xShift = HIGHLIGHT_SHIFT

        if (pointList.size == 6) {
            shiftedPoints.add(MPPointF.getInstance(pointList[0].x - xShift, pointList[0].y))
            shiftedPoints.add(MPPointF.getInstance(pointList[1].x + xShift, pointList[1].y))
            shiftedPoints.add(MPPointF.getInstance(pointList[2].x + xShift, pointList[2].y))
            shiftedPoints.add(MPPointF.getInstance(pointList[3].x + xShift, pointList[3].y))
            shiftedPoints.add(MPPointF.getInstance(pointList[4].x - xShift, pointList[4].y))
            shiftedPoints.add(MPPointF.getInstance(pointList[5].x - xShift, pointList[5].y))
        } else {
            shiftedPoints.add(MPPointF.getInstance(pointList[0].x - xShift, pointList[0].y))
            shiftedPoints.add(MPPointF.getInstance(pointList[1].x + xShift, pointList[1].y))
            shiftedPoints.add(MPPointF.getInstance(pointList[2].x + xShift, pointList[2].y))
            shiftedPoints.add(MPPointF.getInstance(pointList[3].x - xShift, pointList[3].y))
        }

        return shiftedPoints
    }

    /**
     * Between the highlighter's atStart and atEnd, each series shape goes to highlightEntry when
     * the list is null or contains its data, and to deHighlightEntry otherwise. Without a
     * highlighter for plotType nothing happens.
     */
    private fun highlightShapes(highLightedEntry: List<Entry>?, chart: ZChart, plotType: ChartType) {
        val iShapeHighlighter = chart.getPlotHighlighter(plotType) ?: return
        iShapeHighlighter.atStart()

        val funnelPlotObject = chart.plotObjects[ChartType.FUNNEL] as FunnelPlotObject

        val listOfShape = funnelPlotObject.funnelSeries.shapeList

        listOfShape?.forEach {

            val dataPathShape = it as DataAbstractShape

            var highlight = true

            if (!(highLightedEntry == null || highLightedEntry.contains(dataPathShape.data))) {
                highlight = false
            }

            if (highlight) {
                iShapeHighlighter.highlightEntry(dataPathShape)
            } else {
                iShapeHighlighter.deHighlightEntry(dataPathShape)
            }

        }

        iShapeHighlighter.atEnd()
    }

    /**
     * @param chart
     * @param listOfEntry
     * @param type
     * Highlight the list of entry and remove the highlight from others
     */
    fun highlightEntries(chart: ZChart, listOfEntry: List<Entry>?, type: ChartType) {
        // An empty list is sent as null, so every shape goes to highlightEntry and none is
        // dehighlighted.
        if (listOfEntry != null && listOfEntry.isNotEmpty()) {
            highlightShapes(listOfEntry, chart, type)
            chart.invalidate()
        } else {
            highlightShapes(null, chart, type)
            chart.invalidate()
        }
    }

    /**
     * Finds the shape whose data is the very same object (===) as the first last-selected entry;
     * equal but distinct entries do not match.
     */
    private fun getLastSelectedShape(chart: ZChart): DataPathShape? {
        val lastSelectedEntries = chart.lastSelectedEntries
        if (lastSelectedEntries != null && lastSelectedEntries.isNotEmpty()) {
            val entry = lastSelectedEntries[0]
            val shapeList = getFunnelSeries(chart).shapeList
            if (shapeList != null && shapeList.isNotEmpty()) {
                for (shape in shapeList) {
                    val dataPathShape = shape as DataPathShape
                    if (dataPathShape.data === entry) {
                        return dataPathShape
                    }
                }
            }
        }
        return null
    }

    /**
     * Animates selection over 0.3: the last selected slice narrows back from its shifted points
     * while the new one widens by HIGHLIGHT_SHIFT, and then the chart's selection is set. Passing
     * the selected shape again deselects it, and null with no current selection returns at once.
     */
    fun highlightShape(dataPathShape: IShape?, chart: ZChart) {
        val lastSelectedShape = getLastSelectedShape(chart)

        if (lastSelectedShape == null && dataPathShape == null) {
            return
        }

        // Selecting the already selected shape clears the selection
        val shape: IShape? =
            if (lastSelectedShape != null && dataPathShape != null && lastSelectedShape === dataPathShape) null else dataPathShape

        val zAnimator = FloatAnimator(0f, 1f)

        zAnimator.setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {
                chart.isTouchEnabled = false
            }

            override fun onAnimationUpdate(animator: ZAnimator) {

                val t = animator.getAnimatedValue() as Float

                // Both slices move with the same t, so the swap plays as one motion.
                if (lastSelectedShape != null) {
                    val slicePoint = getFunnelSlicePoint(lastSelectedShape, chart)
                    updateDataPathShape(lastSelectedShape, slicePoint, true, t)
                }

                if (shape != null) {
                    val currentShape = shape as DataPathShape
                    updateDataPathShape(currentShape, getFunnelSlicePoint(currentShape, chart), false, t)
                }

                chart.invalidate()
            }

            // Selection becomes a one entry list for the new shape, or null to clear it. It is set
            // only at the end, so getLastSelectedShape still finds the old shape during the
            // animation.
            override fun onAnimationEnd(animator: ZAnimator) {

                val selectedEntries: ArrayList<Entry>? = if (shape != null) {
                    val entries = ArrayList<Entry>()
                    entries.add((shape as DataPathShape).data as Entry)
                    entries
                } else {
                    null
                }

                chart.selectEntry(selectedEntries)

                chart.isTouchEnabled = true

                chart.invalidate()

            }

            override fun onAnimationCancel(animator: ZAnimator) {}
        })

        zAnimator.duration = 0.3

        zAnimator.start()
    }

    /**
     * Sets x to the point's x plus delta * height; other path kinds are left alone, and y is never
     * changed.
     */
    private fun DataPathShape.PathObject.updateX(
        newPoints: MPPointF, height: Float, delta: Float
    ) {
        when (this) {
            is DataPathShape.MovePathObject -> this.x = newPoints.x + delta * height
            is DataPathShape.LinePathObject -> this.x = newPoints.x + delta * height
        }
    }

    /**
     * Moves a slice between its laid-out and widened x. Selecting (isShifted false) starts at the
     * original points and adds t * HIGHLIGHT_SHIFT outward; deselecting starts at the shifted
     * points and takes it back. Example with shift s and a left corner at x 10: select at t = 0.5
     * gives 10 - 0.5s, and deselect at t = 0.5 gives 10 - s + 0.5s. A null slice point leaves the
     * shape as it is.
     */
    private fun updateDataPathShape(
        dataPathShape: DataPathShape, slicePoint: FunnelSlicePoint?, isShifted: Boolean,
        multiplier: Float
    ) {
        slicePoint ?: return

        val listOfPathForDataSet = dataPathShape.listOfPath

        val vertices = if (isShifted) {
            getShiftedPoints(slicePoint)
        } else slicePoint.points

        val shiftFactor = if (isShifted) -HIGHLIGHT_SHIFT else HIGHLIGHT_SHIFT

        // Left corners get -shiftFactor and right corners get shiftFactor, matching
        // getShiftedPoints' six and four point layouts.
        if (listOfPathForDataSet.actualSize == 6) {
            listOfPathForDataSet[0].updateX(
                vertices[0], -shiftFactor, multiplier
            )
            listOfPathForDataSet[4].updateX(
                vertices[4], -shiftFactor, multiplier
            )
            listOfPathForDataSet[5].updateX(
                vertices[5], -shiftFactor, multiplier
            )
            listOfPathForDataSet[1].updateX(
                vertices[1], shiftFactor, multiplier
            )
            listOfPathForDataSet[2].updateX(
                vertices[2], shiftFactor, multiplier
            )
            listOfPathForDataSet[3].updateX(
                vertices[3], shiftFactor, multiplier
            )
        } else {

            listOfPathForDataSet[0].updateX(
                vertices[0], -shiftFactor, multiplier
            )
            listOfPathForDataSet[3].updateX(
                vertices[3], -shiftFactor, multiplier
            )
            listOfPathForDataSet[1].updateX(
                vertices[1], shiftFactor, multiplier
            )
            listOfPathForDataSet[2].updateX(
                vertices[2], shiftFactor, multiplier
            )
        }
    }

    /**
     * Places a slice at a fraction of its reveal. Each target point starts on the first ordered
     * slice's edge: x comes from initialPoints[0] for left corners and initialPoints[1] for right
     * ones, and y comes from initialPoints[0]. Example: with a linear interpolator, a start x of
     * 10 and a target x of 40 reach 25 at fraction 0.5.
     */
    private fun IShape.updateShapeObject(
        fraction: Float, points: List<MPPointF>,
        initialPoints: List<MPPointF>
    ) {

        // An empty start list leaves the path untouched.
        if (initialPoints.isEmpty()) return

        val newPtsProp: MutableList<MPPointF> = mutableListOf()

        for (i in points.indices) {

            // Right corners are 1 to 3 of six points, or 1 and 2 of four; they start from the
            // right end of the initial edge.
            val condition = if (points.size == 6) {
                (1..3).contains(i)
            } else {
                (1..2).contains(i)
            }

            var prevPoints = 0

            if (condition) prevPoints = 1

            if (initialPoints.size >= prevPoints) {

                val xVal =
                    InterpolatorInstanciator.getInterpolator(initialPoints[prevPoints].x, points[i].x)
                        .interpolate(fraction.toDouble()).toFloat()

                val yVal =
                    InterpolatorInstanciator.getInterpolator(initialPoints[0].y, points[i].y)
                        .interpolate(fraction.toDouble()).toFloat()

                newPtsProp.add(
                    MPPointF.getInstance(
                        xVal, yVal
                    )
                )
            }
        }

        val listOfPathForDataSet =
            (this as DataPathShape).listOfPath

        // Writes the points back in order and skips the last path object, so the path must have no
        // more Move and Line objects than points.
        for (i in 0 until listOfPathForDataSet.size - 1) {
            val pathObj = listOfPathForDataSet[i]
            if (pathObj is DataPathShape.MovePathObject || pathObj is DataPathShape.LinePathObject) {
                pathObj.x = newPtsProp[i].x
                pathObj.y = newPtsProp[i].y
            }
        }

    }

    /**
     * Reveals the funnel: each drawable slice starts on the first ordered slice's edge and opens
     * to its laid-out points, with sub shapes hidden and touch blocked. Returns true when the
     * chart has no size (nothing is animated) or when the set has started, and false after a plain
     * invalidate when there is no slice to animate.
     */
    fun performAnimation(
        chart: ZChart,
        listener: ZAnimatorListener? = null,
        animationTime: Double
    ): Boolean {

        // A chart with zero height or width returns true without animating.
        if (chart.height == 0.0 || chart.width == 0.0) return true

        val funnelSeries = getFunnelSeries(chart)

        if (funnelSeries == null || funnelSeries.shapeList == null || funnelSeries.shapeList.isEmpty()) {
            chart.invalidate()
            return false
        }

        val mapOfFunnelPoints: Map<Entry, FunnelSlicePoint> = chart.getFunnelSlicePointMap()

        val orderedShapeList: List<IShape> =
            chart.getOrderedShapeList(getFunnelSeries(chart).shapeList)

        if (orderedShapeList == null || orderedShapeList.isEmpty()) {
            chart.invalidate()
            return false
        }

        // Durations are staggered. With animationTime 1.0 and four slices the step is 0.25, so the
        // durations are 0.8 (the first slice uses 0.2 as its start), 0.75, 0.5 and 0.25. startTime
        // only shortens the duration; no delay is set.
        val shapeAnimatingTime = animationTime / orderedShapeList.size

        val listOfAnimators: MutableList<ZAnimator> = mutableListOf()

        var initialPoints: List<MPPointF> = ArrayList()

        for (i in orderedShapeList.indices) {

            val shapeObject = orderedShapeList[i]

            val datum = (shapeObject as DataPathShape).data as Entry

            val funnelSlicePoint = mapOfFunnelPoints[datum]!!
            val allPoints = funnelSlicePoint.points

            // The first ordered slice, which is the data set's last drawable entry, is the shared
            // starting edge for all slices.
            if (i == 0) {
                initialPoints = allPoints
            }

            // Snaps each slice to its start before the set runs, so the first frame shows the
            // collapsed funnel.
            shapeObject.updateShapeObject(
                0f, allPoints, initialPoints
            )

            var startTime = i * shapeAnimatingTime

            if (i == 0) startTime = (animationTime * 0.2)

            val duration = animationTime - startTime

            val animator = FloatAnimator(0f, 1f)
            animator.setListener(object : ZAnimatorListener {
                override fun onAnimationStart(animator: ZAnimator) {}

                override fun onAnimationUpdate(animator: ZAnimator) {

                    val t = animator.getAnimatedValue() as Float
                    shapeObject.updateShapeObject(
                        t, allPoints, initialPoints
                    )
                }

                override fun onAnimationEnd(animator: ZAnimator) {

                }

                override fun onAnimationCancel(animator: ZAnimator) {}
            })
            animator.duration = duration

            listOfAnimators.add(animator)
        }

        val animatorSet = ZAnimatorSet()
        animatorSet.animators = listOfAnimators
        animatorSet.duration = animationTime
        animatorSet.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {
                super.onAnimationStart(animator)

                chart.isTouchEnabled = false
                // Labels and other sub shapes stay hidden until the set ends.
                getFunnelSeries(chart).drawSubShapes(false)
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                super.onAnimationEnd(animator)
                chart.isTouchEnabled = true
                getFunnelSeries(chart).drawSubShapes(true)
                chart.invalidate()
            }

            override fun onAnimationCancel(animator: ZAnimator) {}
            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        })

        // A caller's listener is set after the internal one.
        listener?.let { animatorSet.setListener(it) }

        animatorSet.start()

        return true
    }

    /**
     * Adds entries with an animation. The chart is laid out with the entries shown, to get their
     * shapes and the final positions of the others. The entries are then hidden and laid out
     * again, so the series holds the starting positions, and doFilterAnimation morphs between the
     * two.
     */
    fun addEntries(
        entries: List<Entry>, funnelChart: ZChart, time: Double
    ) {
        val listOfNewShape: MutableList<DataPathShape> = ArrayList()

        for (entry in entries) {
            entry.isVisible = true
        }
        funnelChart.notifyDataSetChanged(false)

        // Read after the first layout, so it holds the slices with the new entries in place.
        val oldShapeList = getFunnelSeries(funnelChart).shapeList

        // Shapes for the new entries come from the with-entries layout, and each entry is hidden
        // again for the second layout.
        for (entry in entries) {
            val shape = funnelChart.getShapeForObject(entry) as DataPathShape
            entry.isVisible = false
            listOfNewShape.add(shape)
        }

        funnelChart.notifyDataSetChanged(false)

        // Only remaining slices stay in oldShapeList, so it can be paired by index with the series
        // after the second layout.
        listOfNewShape.forEach {
            oldShapeList.remove(it)
        }

        doFilterAnimation(
            listOfNewShape, entries, funnelChart, time, oldShapeList,
            getFunnelSeries(funnelChart).shapeList, true
        )

    }

    /**
     * Removes entries with an animation. Their shapes are taken out of the current list, the
     * entries are hidden and the chart is laid out again. doFilterAnimation then moves the rest
     * from their current to their new positions while the removed slices flatten.
     */
    fun removeEntries(
        entries: List<Entry>, funnelChart: ZChart, time: Double
    ) {

        val listOfNewShape: MutableList<DataPathShape> = ArrayList()

        // Read before the relayout, so it holds the current positions that serve as starting
        // points.
        val oldShapeList = getFunnelSeries(funnelChart).shapeList

        for (entry in entries) {
            // An entry with no shape, such as one already hidden, is skipped.
            val shape = (funnelChart.getShapeForObject(entry) ?: continue) as DataPathShape

            listOfNewShape.add(shape)
            oldShapeList.remove(shape)
            entry.isVisible = false
        }

        funnelChart.notifyDataSetChanged(false)

        doFilterAnimation(
            listOfNewShape, entries, funnelChart, time,
            oldShapeList, getFunnelSeries(funnelChart).shapeList, false
        )

    }

    /**
     * Per-shape form of the grow-or-flatten animator that doFilterAnimation uses; the flattened
     * target is built as in the single-shape form.
     */
    private fun getAnimatorForShape(
        listOfShape: List<DataPathShape>, chart: ZChart, isAdd: Boolean
    ): List<FloatAnimator> {

        val listOfAnimator: MutableList<FloatAnimator> = mutableListOf()

        for (dataPathShape in listOfShape) {

            val oldPoints = getPointsFromPathObject(dataPathShape)
            val entry = dataPathShape.data as Entry
            // currentIndex is looked up in data set 0 and passed to getNewYValue and getNewXEnds,
            // which read the first funnel data set; the two must be the same data set for the
            // neighbours to be right.
            val dataSet = chart.data!!.getDataSetByIndex(0)!!
            val currentIndex = dataSet.getEntryIndex(entry)

            val newPoints = mutableListOf<MPPointF>()

            var xVal1OfLine = (oldPoints[1].x + oldPoints[2].x) / 2f
            var xVal1 = (oldPoints[1].y + oldPoints[2].y) / 2f

            var xVal2OfLine = (oldPoints[0].x + oldPoints[3].x) / 2f
            var xVal2 = (oldPoints[0].y + oldPoints[3].y) / 2f

            val newYValue = chart.getNewYValue(currentIndex)
            if (newYValue != 0.0f) {
                xVal1 = newYValue
                xVal2 = newYValue
            }

            newPoints.add(
                MPPointF.getInstance(xVal2OfLine, xVal2)
            )
            newPoints.add(
                MPPointF.getInstance(xVal1OfLine, xVal1)
            )
            newPoints.add(
                MPPointF.getInstance(xVal1OfLine, xVal1)
            )
            newPoints.add(
                MPPointF.getInstance(xVal2OfLine, xVal2)
            )

            val plotOption =
                (chart.plotConfig.plotOptions[ChartType.FUNNEL]) as FunnelPlotOption

            if (plotOption.funnelType == FunnelPlotOption.FunnelType.Height || plotOption.funnelType == FunnelPlotOption.FunnelType.None) {
                val valueMap = chart.getNewXEnds(currentIndex)
                if (valueMap[0] != 0f && valueMap[1] != 0f) {
                    newPoints.clear()

                    if (oldPoints.size == 6) {
                        newPoints.add(
                            MPPointF.getInstance(valueMap[0], xVal2)
                        )
                        newPoints.add(
                            MPPointF.getInstance(valueMap[1], xVal1)
                        )
                        newPoints.add(
                            MPPointF.getInstance(valueMap[1], xVal1)
                        )
                        newPoints.add(
                            MPPointF.getInstance(valueMap[1], xVal1)
                        )
                        newPoints.add(
                            MPPointF.getInstance(valueMap[0], xVal2)
                        )
                        newPoints.add(
                            MPPointF.getInstance(valueMap[0], xVal2)
                        )
                    } else if (oldPoints.size == 4) {
                        newPoints.add(
                            MPPointF.getInstance(valueMap[0], xVal2)
                        )
                        newPoints.add(
                            MPPointF.getInstance(valueMap[1], xVal1)
                        )
                        newPoints.add(
                            MPPointF.getInstance(valueMap[1], xVal1)
                        )
                        newPoints.add(
                            MPPointF.getInstance(valueMap[0], xVal2)
                        )
                    }
                }
            }


            val textShape: TextShape? =
                if (dataPathShape.subShapes != null) {
                    dataPathShape.subShapes!![0] as TextShape
                } else {
                    null
                }

            val oldAlpha = if (textShape != null && !isAdd) textShape.alpha else 0.0

            val newAlpha = if (isAdd) 1.0 else 0.0

            val alphaInterpolator = InterpolatorInstanciator.getInterpolator(oldAlpha, newAlpha)

            val valueAnimator = FloatAnimator(0f, 1f)

            valueAnimator.setListener(object : ZAnimatorListener {
                override fun onAnimationStart(animator: ZAnimator) {}
                override fun onAnimationUpdate(animator: ZAnimator) {

                    val t = valueAnimator.animatedValue as Float

                    textShape?.alpha = Math.rint(alphaInterpolator.interpolate(t.toDouble()))

                    val list = dataPathShape.listOfPath

                    val oldPts = if (isAdd) newPoints else oldPoints

                    val newPts = if (isAdd) oldPoints else newPoints


                    // Points move only when the target and source have the same count. A six point
                    // slice paired with the four point midpoint target, or with zero x ends, keeps
                    // its shape while only its label fades.
                    if (oldPts.size == newPts.size) {
                        for (i in 0 until list.size - 1) {
                            val pathObj = list[i]
                            if (pathObj is DataPathShape.MovePathObject || (pathObj is DataPathShape.LinePathObject && oldPts.size > i && newPts.size > i)) {
                                pathObj.x = (1 - t) * oldPts[i].x + t * newPts[i].x
                                pathObj.y = (1 - t) * oldPts[i].y + t * newPts[i].y
                            }
                        }
                    }
                }

                override fun onAnimationEnd(animator: ZAnimator) {}
                override fun onAnimationCancel(animator: ZAnimator) {
                }

            })

            listOfAnimator.add(valueAnimator)
        }

        return listOfAnimator
    }
}
