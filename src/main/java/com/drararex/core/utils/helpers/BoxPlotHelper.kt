/*
 * Builds the animations of box-plot and bar-range charts, where each entry is drawn as a bar, two
 * whiskers and, for box plots, a median line, all tied together by holding the same data object.
 * Most animators are FloatAnimators running from 0 to 1. Their update listener feeds the fraction
 * to precomputed interpolators and writes the results straight into the chart's shapes, which are
 * the state every method mutates. The align methods read the old whisker and median lists, call
 * notifyDataSetChanged to rebuild the shapes, then pair old and new shapes by data identity and
 * whisker label. Set listeners redraw the chart each frame or rebuild it when a removal ends.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.BarShapeAnimator
import com.drararex.core.animation.shape.getLeft
import com.drararex.core.animation.shape.getRight
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.shape.BarRangePlotObject
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.BoxPlotObject
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.IPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.WhiskerShape
import com.drararex.core.utils.Interpolator
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.utils.PixelRect
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

object BoxPlotHelper {

    /**
     * Label that marks the max whisker of an entry. The matching code here compares a whisker's
     * label only against this value, so any other whisker holding the same data object is taken as
     * the entry's second (min) whisker.
     */
    const val MAX_WHISKER_LINE = "max_whisker_horizontal_line"
    const val MIN_WHISKER_LINE = "min_whisker_line"

    /**
     * Shrinks every bar whose entry belongs to one of the given data sets to zero length and
     * collapses its whiskers and median into the edge it shrinks toward. It then appends a refresh
     * animator. The animators come back as a flat list with no duration, so the caller decides how
     * they run together.
     */
    private fun getBarHeightAnimatorList(
            chart: ZChart,
            entries: List<DataSet>, chartType: ChartType): List<ZAnimator> {
        val animators = mutableListOf<ZAnimator>()
        // When ChartData.getDataSetByType yields null for these sets and this chart type, the
        // method returns before even the refresh animator is added, so the chart is not rebuilt.
        val dataSet = ChartData.getDataSetByType(
                entries,
                chartType)

        // The cast runs before the null check below, so plotObjects[chartType] has to be a
        // BarRangePlotObject even when nothing gets animated; otherwise the cast throws.
        val boxPlotObject = chart.plotObjects[chartType] as BarRangePlotObject
        if (dataSet == null) {
            return animators
        }

        // Bars come from the stored series of chartType. getPlotSeries returns a new empty series
        // when there is none, and then only the refresh animator is returned.
        val plotSeries: PlotSeries = getPlotSeries(chart.plotObjects, chartType)
        val isHorizontal = chart.plotConfig.isRotated

        // Working copy of the whiskers, so that whiskers already paired with a bar can be dropped
        // from later searches without touching the plot object's own list.
        var whiskerLineList: MutableList<WhiskerShape> = mutableListOf()
        whiskerLineList.addAll(boxPlotObject.whiskersShapes)

        // Hold the whiskers found for the current bar. They live outside the bar loop and are
        // reset to null once both whiskers of a bar have been seen.
        var maxHorizontalLineOfWhisker: WhiskerShape? = null
        var minHorizontalLineOfWhisker: WhiskerShape? = null

        for (shapeA in plotSeries.shapeList) {
            val barShape = shapeA as BarShape
            val entry = barShape.data as Entry
            // Bars whose entries are outside the given data sets are left as they are and get no
            // animator.
            if (Utils.isEntryAvailableInDataSets(entry, entries)) {
                val width = BarHelper.getHeight(isHorizontal, barShape)
                val y: Float = BarHelper.getY(isHorizontal, barShape)
                // Chooses the edge the bar collapses toward. Unrotated, with y=100 and height=50,
                // the interpolators below run the height 50→0 and y 100→150. At fraction 0.5 the
                // bar is at y=125 with height 25, and its far edge stays at 150. With a negative
                // height, y keeps its value and only the length goes to 0. When rotated the test
                // is inverted, so a negative width selects the shifted edge.
                val isGreaterThan0 = if (isHorizontal) (width < 0) else (width > 0)
                val heightAprilInterporlatorFrom0EuDeY =
                        InterpolatorInstanciator.getInterpolator(width, 0F)
                val yChangeInterpolator =
                        InterpolatorInstanciator.getInterpolator(
                                y,
                                if (isGreaterThan0) y + width else y)

                // The length interpolator writes width and the position interpolator writes x when
                // rotated; otherwise they write height and y.
                val barAnimator: ZAnimator = FloatAnimator(0f, 1f)
                barAnimator.listener = object : ZAnimatorListenerAdapter() {
                    override fun onAnimationUpdate(animator: ZAnimator) {
                        // animatedFraction runs from 0 to 1. The cast requires the animator handed
                        // to the listener to be a FloatAnimator.
                        val percent = (animator as FloatAnimator).animatedFraction
                        if (isHorizontal) {
                            barShape.width = heightAprilInterporlatorFrom0EuDeY.interpolate(percent)
                            barShape.x = yChangeInterpolator.interpolate(percent)
                        } else {
                            barShape.height = heightAprilInterporlatorFrom0EuDeY.interpolate(percent)
                            barShape.y = yChangeInterpolator.interpolate(percent)
                        }
                    }
                }
                animators.add(barAnimator)

                // whiskers and median collapse into the edge the box shrinks towards
                val y2 = if (isGreaterThan0) y + width else y
                // A whisker is paired with the bar only when it holds the very same data object
                // (=== identity, not equals). Any paired whisker whose label is not
                // MAX_WHISKER_LINE is stored as the min whisker.
                for (shape in whiskerLineList) {
                    if (shape.data === barShape.data) {
                        if (shape.label.equals(MAX_WHISKER_LINE)) {
                            maxHorizontalLineOfWhisker = shape
                        } else {
                            minHorizontalLineOfWhisker = shape
                        }
                        // The start, end and connect points all move along the axis bars grow on
                        // (X when rotated, Y otherwise) to the collapse point, so the whisker
                        // shrinks to a point on the bar's edge. Its other coordinates stay
                        // unchanged.
                        val startXCahnegInterpolo =
                                InterpolatorInstanciator.getInterpolator(
                                        if (isHorizontal) shape.startX else shape.startY,
                                        y2)
                        val endXCahnegInterpolo =
                                InterpolatorInstanciator.getInterpolator(
                                        if (isHorizontal) shape.endX else shape.endY,
                                        y2)
                        val connectCahnegInterpolo =
                                InterpolatorInstanciator.getInterpolator(
                                        if (isHorizontal) shape.connectToX else shape.connectToY,
                                        y2)
                        val whiskerH = shape
                        val whiskerAnimator: ZAnimator = FloatAnimator(0f, 1f)
                        whiskerAnimator.listener = object : ZAnimatorListenerAdapter() {
                            override fun onAnimationUpdate(animator: ZAnimator) {
                                val percent = (animator as FloatAnimator).animatedFraction
                                setStart(isHorizontal,
                                        whiskerH,
                                        startXCahnegInterpolo.interpolate(percent))
                                setEnd(isHorizontal,whiskerH,
                                        endXCahnegInterpolo.interpolate(percent))
                                setConnect(isHorizontal,whiskerH,
                                        connectCahnegInterpolo.interpolate(percent))
                            }
                        }
                        animators.add(whiskerAnimator)

                        // Once a max whisker and another whisker of this bar have both been seen,
                        // the holders are reset and the scan stops early for this bar.
                        if (maxHorizontalLineOfWhisker != null &&
                                minHorizontalLineOfWhisker != null) {
                            maxHorizontalLineOfWhisker = null
                            minHorizontalLineOfWhisker = null
                            break
                        }
                    }
                }
                // Medians are read only when the plot object is a BoxPlotObject. The first median
                // holding the same data object collapses to the same point, and the break leaves
                // any later median of that entry untouched.
                if (boxPlotObject is BoxPlotObject) {
                    val boxPlotObject2 =
                            chart.plotObjects[chartType] as BoxPlotObject
                    if (boxPlotObject2.medianShapes != null) {
                        for (medianLine in boxPlotObject2.medianShapes) {
                            if (medianLine.data === barShape.data) {
                                val medianStartXCahnegInterpolo =
                                        InterpolatorInstanciator.getInterpolator(
                                                if (isHorizontal) medianLine.startX else medianLine.startY,
                                                y2)
                                val medianEndXCahnegInterpolo =
                                        InterpolatorInstanciator.getInterpolator(
                                                if (isHorizontal) medianLine.endX else medianLine.endY,
                                                y2)
                                val medianLineH = medianLine
                                val medianAnimator: ZAnimator = FloatAnimator(0f, 1f)
                                medianAnimator.listener = object : ZAnimatorListenerAdapter() {
                                    override fun onAnimationUpdate(animator: ZAnimator) {
                                        val percent = (animator as FloatAnimator).animatedFraction
                                        setStart(isHorizontal,medianLineH,medianStartXCahnegInterpolo.interpolate(percent))
                                        setEnd(isHorizontal,medianLineH,medianEndXCahnegInterpolo.interpolate(
                                                percent))
                                    }
                                }
                                animators.add(medianAnimator)
                                break
                            }
                        }
                    }
                }
                val maxH = maxHorizontalLineOfWhisker
                whiskerLineList.remove(maxH)
                val minH = minHorizontalLineOfWhisker
                whiskerLineList.remove(minH)
            }
        }
        // Invalidates the chart on every frame so the shrinking shapes are redrawn. At its end it
        // calls notifyDataSetChanged(false), so the chart rebuilds its shapes from the data.
        val removeAnimator: ZAnimator = FloatAnimator(0f, 1f)
        removeAnimator.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                chart.notifyDataSetChanged(false)
            }
        }
        animators.add(removeAnimator)

        return animators
    }

    /**
     * Grows each given bar from zero length at its base up to its current geometry. The final
     * position and length are read from the shape when the animators are built, so it must run
     * while the shapes still hold their laid-out values. chart.data, each entry's data set and its
     * y axis must exist, because the !! operators throw otherwise.
     */
    private fun getInitialSingleGroupAnim(
            chart: ZChart,
            allShapes: List<IShape>, chartType: ChartType): ArrayList<ZAnimator> {
        // Capacity hint only; exactly one animator per shape is added.
        val heightInterpolators = ArrayList<ZAnimator>(allShapes.size)
        val data: ChartData = chart.data!!
        // Copy of the chart type's data sets, used only to find which set owns each entry.
        val dataSets = ArrayList(data.getDataSetByType(chartType))
        val isHorizontal = chart.plotConfig.isRotated
        for (i in allShapes.indices) {
            val shape = allShapes[i] as BarShape
            val entry = shape.data as Entry
            // Owner data set of the entry among those sets. If none is found, the set!! in the
            // axis lookup below throws.
            val set = data.getDataSetForEntry(dataSets, entry)
            val y: Float = BarHelper.getY(isHorizontal, shape)
            val height = BarHelper.getHeight(isHorizontal, shape)
            val heightAprilInterporlatorFrom0EuDeY =
                    InterpolatorInstanciator.getInterpolator(0F, height)
            // Start position is the base that BarHelper.getBase computes from the axis's reverse
            // flag, the rotation and whether the entry's y value lies above the axis base. For a
            // final y of 100, a height of 50 and a base of 150, fraction 0.5 gives y=125 and
            // height 25.
            val yStart = BarHelper.getBase(
                    shape,
                    Float.NaN,
                    chart.getYAxis(set!!.getAxisIndex())!!.configs.reverse,
                    isHorizontal,
                    chart.getYAxis(set.getAxisIndex())!!.isGreaterThanBase(
                            chart.dataInfo.getY(entry)))

            val yChangeInterpolator = InterpolatorInstanciator.getInterpolator(yStart, y)

            val heightAnimator: ZAnimator = FloatAnimator(0f, 1f)
            heightAnimator.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationUpdate(animator: ZAnimator) {
                    val percent = (animator as FloatAnimator).animatedFraction
                    if (isHorizontal) {
                        shape.width = heightAprilInterporlatorFrom0EuDeY.interpolate(percent)
                        shape.x = yChangeInterpolator.interpolate(percent)
                    } else {
                        shape.height = heightAprilInterporlatorFrom0EuDeY.interpolate(percent)
                        shape.y = yChangeInterpolator.interpolate(percent)
                    }
                }
            }
            heightInterpolators.add(heightAnimator)
        }
        return heightInterpolators
    }

    /**
     * Moves the median lines of the second list from the position of the median line
     * with the same data in the first list.
     */
    fun getAlignPreExistingMedianAnimByX(
            oldShapes: List<LineShape>?,
            newShapes: List<LineShape>?): List<ZAnimator> {
        // Null lists give no animators. Despite the local names, remainingNewShapes is a copy of
        // the old list and remainingOldShapes is the new list. Each new median is paired with the
        // first old median holding the same data object. Its four coordinates then animate from
        // that old median's values to its own current ones. A matched old median is removed from
        // the copy, so it pairs with one new median only. New medians without a partner get no
        // animator.
        val animators: MutableList<ZAnimator> = ArrayList()
        if (oldShapes == null || newShapes == null) {
            return animators
        }
        val remainingNewShapes = ArrayList(oldShapes)
        val remainingOldShapes = newShapes
        var i = 0
        val len = remainingOldShapes.size
        while (i < len) {
            val oldShape = remainingOldShapes[i]
            var j = 0
            val len1 = remainingNewShapes.size
            while (j < len1) {
                val newShape = remainingNewShapes[j]
                if (oldShape.data === newShape.data) {
                    val startXAnim =
                            InterpolatorInstanciator.getInterpolator(newShape.startX, oldShape.startX)
                    val startYAnim =
                            InterpolatorInstanciator.getInterpolator(newShape.startY, oldShape.startY)
                    val endXAnim =
                            InterpolatorInstanciator.getInterpolator(newShape.endX, oldShape.endX)
                    val endYAnim =
                            InterpolatorInstanciator.getInterpolator(newShape.endY, oldShape.endY)

                    // The listener writes into the median of the new list, moving it from the old
                    // position to where it is laid out now.
                    val anim: ZAnimator = FloatAnimator(0f, 1f)
                    anim.listener = object : ZAnimatorListenerAdapter() {
                        override fun onAnimationUpdate(animator: ZAnimator) {
                            val t = (animator as FloatAnimator).animatedFraction
                            oldShape.startX = startXAnim.interpolate(t)
                            oldShape.startY = startYAnim.interpolate(t)
                            oldShape.endX = endXAnim.interpolate(t)
                            oldShape.endY = endYAnim.interpolate(t)
                        }
                    }
                    animators.add(anim)

                    // Removing shrinks the copy while len1 still holds its earlier size. The break
                    // right after keeps that stale bound from being used.
                    remainingNewShapes.remove(newShape)
                    break
                }
                j++
            }
            i++
        }
        return animators
    }

    /**
     * Moves the whiskers of the new series from the position of the whisker with the
     * same data and label in the old series.
     */
    fun getAlignPreExistingWhiskerAnimByX(
            oldSeries: List<WhiskerShape>,
            newSeries: List<WhiskerShape>): List<ZAnimator> {
        // Same pairing as the median variant, with two differences. Whiskers must also have equal
        // labels, so the max and min whisker of one entry each pair with their own counterpart.
        // The connect point moves together with the start and end points. These lists are not
        // nullable, so there is no early return.
        val animators: MutableList<ZAnimator> = ArrayList()
        val remainingNewShapes = ArrayList(oldSeries)
        val remainingOldShapes = newSeries
        for (oldShape in remainingOldShapes) {
            var j = 0
            val len1 = remainingNewShapes.size
            while (j < len1) {
                val newShape = remainingNewShapes[j]
                if (oldShape.data ===
                        newShape.data && oldShape.label == newShape.label) {
                    val startXAnim =
                            InterpolatorInstanciator.getInterpolator(newShape.startX, oldShape.startX)
                    val startYAnim =
                            InterpolatorInstanciator.getInterpolator(newShape.startY, oldShape.startY)
                    val endXAnim =
                            InterpolatorInstanciator.getInterpolator(newShape.endX, oldShape.endX)
                    val endYAnim =
                            InterpolatorInstanciator.getInterpolator(newShape.endY, oldShape.endY)
                    val connectXAnime =
                        InterpolatorInstanciator.getInterpolator(newShape.connectToX, oldShape.connectToX)
                    val connectYAnime =
                        InterpolatorInstanciator.getInterpolator(newShape.connectToY, oldShape.connectToY)

                    val anim: ZAnimator = FloatAnimator(0f, 1f)
                    anim.listener = object : ZAnimatorListenerAdapter() {
                        override fun onAnimationUpdate(animator: ZAnimator) {
                            val t = (animator as FloatAnimator).animatedFraction
                            oldShape.startX = startXAnim.interpolate(t)
                            oldShape.startY = startYAnim.interpolate(t)
                            oldShape.endX = endXAnim.interpolate(t)
                            oldShape.endY = endYAnim.interpolate(t)
                            oldShape.connectToX = connectXAnime.interpolate(t)
                            oldShape.connectToY = connectYAnime.interpolate(t)
                        }
                    }
                    animators.add(anim)

                    remainingNewShapes.remove(newShape)
                    break
                }
                j++
            }
        }
        return animators
    }

    /**
     * Fades out the bar, whisker and median shapes of the given entries
     * @param entries whose shapes needs to be removed
     */
    fun getBarEntriesRemoveAnimatorList(
            chart: ZChart,
            entries: List<Entry>?, chartType: ChartType
    ): List<ZAnimator> {
        // Casts the BOXPLOT plot object whatever chartType is, so the chart must hold a
        // BoxPlotObject under that key. Shapes are selected with List.contains, which compares
        // entries by equals, unlike the identity checks used elsewhere here. Null or empty entries
        // give an empty list with no rebuild.
        val animators: MutableList<ZAnimator> = ArrayList()
        val boxPlotObject =
                chart.plotObjects[ChartType.BOXPLOT] as BoxPlotObject
        if (entries != null && !entries.isEmpty()) {
            // Bars come from the series of chartType, while whiskers and medians come from the
            // BOXPLOT object.
            val barShapes =
                    getPlotSeries(chart.plotObjects, chartType).shapeList
            //Get the shapes that needs to be removed
            val shapesToRemove: MutableList<DataAbstractShape> =
                    ArrayList()
            for (abstractShape in barShapes) {
                val shape = abstractShape as BarShape
                val entry = shape.data as Entry
                if (entries.contains(entry)) {
                    shapesToRemove.add(shape)
                }
            }

            //Get the all the whisker lines
            if (boxPlotObject.whiskersShapes != null) {
                for (dataPointWhisker in boxPlotObject.whiskersShapes) {
                    val entry = dataPointWhisker.data as Entry
                    if (entries.contains(entry)) {
                        shapesToRemove.add(dataPointWhisker)
                    }
                }
            }
            // Medians fade out together with the bars and whiskers in the same alpha animation,
            // from 1.0 to 0.0.
            if (boxPlotObject.medianShapes != null) {
                val dataPointWhiskerList =
                        boxPlotObject.medianShapes
                for (dataPointWhisker in dataPointWhiskerList) {
                    val entry = dataPointWhisker.data as Entry
                    if (entries.contains(entry)) {
                        shapesToRemove.add(dataPointWhisker)
                    }
                }
            }

            //Reduce the opacity to 0
            animators.addAll(
                    CommonHelper.getInterpolateAlphaAnimation(
                            shapesToRemove, 1.0, 0.0))

            // Does no per-frame work. At its end it calls notifyDataSetChanged(false), so the
            // chart rebuilds its shapes from the current data.
            val anim: ZAnimator = FloatAnimator(0f, 1f)
            anim.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    chart.notifyDataSetChanged(false)
                }
            }
            animators.add(anim)
        }
        return animators
    }

    /**
     * Add new data set's bar shapes using this animation
     *
     *
     * First position of new adding shape will be on the base after that it will
     * move to its original position
     *
     * @param addedShapes list of shapes which needs to be added
     * @param oldShapes shapes which are already present
     */
    fun getBarSeriesAddAnimatorListDataSet(
            chart: ZChart,
            sets: MutableList<DataSet>,
            addedShapes: List<IShape>,
            oldShapes: List<IShape>,
            chartType: ChartType,
            duration: Double): List<ZAnimator> {

        val animators: MutableList<ZAnimator> = ArrayList()

        // Every added shape must be a BarShape; the cast throws on anything else.
        val newShapes = addedShapes.mapTo(ArrayList<BarShape>()) { it as BarShape }

        // as? gives null when the BOXPLOT entry is not a BoxPlotObject, and then only the bars are
        // re-enabled at the end.
        val boxPlotObject: BoxPlotObject? =
                chart.plotObjects[ChartType.BOXPLOT] as? BoxPlotObject
        val includeByHeightAnim: ZAnimator =
                getNewIncludeShapeByHeightAnimation(
                        chart, newShapes,  oldShapes, chartType, 0.0)

        // This listener is added beside the start listener set inside
        // getNewIncludeShapeByHeightAnimation, which enables the added bars when the set starts.
        // All bar shapes and whiskers of the series are enabled when it ends.
        includeByHeightAnim.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                // The series is fetched again when the animation ends rather than reused from now.
                // Every bar in it is enabled, not only the added ones, and so is every whisker of
                // the box-plot object.
                for (shape in getPlotSeries(chart.plotObjects, chartType).shapeList) {
                    (shape as BarShape).isEnabled = true
                }
                boxPlotObject?.whiskersShapes?.forEach { it.isEnabled = true }
                chart.invalidate()
            }
        }

        animators.add(includeByHeightAnim)
        return animators
    }


    /**
     * Add new entry's bar shape using this animation
     *
     *
     * First position of new adding shape will be on the base after that it will
     * move to its original position
     *
     * @param addedShapes list of shapes which needs to be added
     * @param oldShapes shapes which are already present
     */
    fun getBarSeriesAddAnimatorListEntry(
        chart: ZChart,
        entries: List<Entry>,
        addedShapes: List<IShape>,
        oldShapes: List<IShape>,
        chartType: ChartType,
        duration: Double): List<ZAnimator> {

        val animators: MutableList<ZAnimator> = ArrayList()

        val newShapes = addedShapes.mapTo(ArrayList<BarShape>()) { it as BarShape }

        // Built with duration 0.0, as in the data-set variant.
        val includeByHeightAnim: ZAnimator =
                getNewIncludeShapeByHeightAnimation(
                        chart, newShapes, oldShapes, chartType, 0.0)
        animators.add(includeByHeightAnim)

        // Looked up by chartType here, whereas the data-set variant always reads the BOXPLOT
        // entry. It is null when the plot object under chartType is not a BoxPlotObject, and then
        // only the bars are re-enabled.
        val boxPlotObject: BoxPlotObject? = chart.plotObjects[chartType] as? BoxPlotObject
        // Added beside the start listener of the returned set, as in the data set variant. Bars
        // and whiskers become enabled at the end.
        includeByHeightAnim.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                for (shape in getPlotSeries(chart.plotObjects, chartType).shapeList) {
                    (shape as BarShape).isEnabled = true
                }
                boxPlotObject?.whiskersShapes?.forEach { it.isEnabled = true }
                chart.invalidate()
            }
        }
        return animators
    }

    /**
     * aligns new bar chart to their new appearance location
     * @param entries the major important part of this entries is that we are
     * absolutely sure that datainfo are processsed on them
     */
    fun getBarSeriesAlignAnimatorListForEntry(
        chart: ZChart,
        entries: List<Entry>,
        oldSeries: List<IShape>,
        chartType: ChartType,
        duration: Double,
        isAnimationEnabled: Boolean): List<ZAnimator> {

        // The old whisker and median lists are taken from the plot object before
        // notifyDataSetChanged(false) rebuilds the shapes. The old bar series comes in as
        // oldSeries from the caller.
        val animators: MutableList<ZAnimator> = ArrayList()

        // The chart must hold a BoxPlotObject under BOXPLOT whatever chartType is; the cast throws
        // otherwise.
        val boxPlotObject =
                chart.plotObjects[ChartType.BOXPLOT] as BoxPlotObject
        var whiskers: List<WhiskerShape> =
                boxPlotObject.whiskersShapes
                        ?: ArrayList()
        var medians: List<LineShape> =
                boxPlotObject.medianShapes ?:
                ArrayList()


        // The rebuild must come after the old lists are read and before the new bar series and the
        // new whiskers and medians are fetched, or old and new would be the same shapes.
        chart.notifyDataSetChanged(false)
        val barShapes =
                getPlotSeries(chart.plotObjects, chartType).shapeList

        // Copies taken after the rebuild. The enter/exit helpers append exiting old shapes to
        // these copies and remove them again at the end. Because these are new lists, the plot
        // object's own lists are not changed by that.
        val newWhiskers =
                boxPlotObject.whiskersShapes.toMutableList()
        val newMedians =
                boxPlotObject.medianShapes.toMutableList()

        /**
         * shape alignment
         */
        val preExistingAlignShapeAnim: List<ZAnimator> =
                BarHelper.getAlignPreExistingShapeAnimByX(
                        chart, oldSeries, barShapes, duration)

        //align existing shapes based on their entries
        val preExistingEnterExitShapeAnim: List<ZAnimator> =
                BarHelper.getEnterExitAnimForExistingData(
                        chart, entries, oldSeries, barShapes, duration
                )

        /**
         * whisker alignment
         */
        val whisketAlignShapeAnim: List<ZAnimator> =
                getAlignPreExistingWhiskerAnimByX(whiskers, newWhiskers)
        //align existing shapes based on their entries
        val whiskerEnterExitShapeAnim: List<ZAnimator> =
                getWhiskerEnterExitAnimForExistingData(
                        chart, entries, whiskers, newWhiskers
                )


        /**
         * Median line alignment
         */
        val medianAlignShapeAnim: List<ZAnimator> =
                getAlignPreExistingMedianAnimByX(medians, newMedians)
        //align existing shapes based on their entries
        val medianShapeAnim: List<ZAnimator> =
                getMedianEnterExitAnimForExistingData(
                        chart, entries, medians, newMedians
                )


        // All six animator groups go into one set that shares the given duration. Its update
        // listener redraws the chart on every frame, so the individual animators only write
        // coordinates.
        val animatorSet = ZAnimatorSet()
        animatorSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }

        animatorSet.animators.addAll(preExistingAlignShapeAnim)
        animatorSet.animators.addAll(preExistingEnterExitShapeAnim)

        animatorSet.animators.addAll(whisketAlignShapeAnim)
        animatorSet.animators.addAll(whiskerEnterExitShapeAnim)

        animatorSet.animators.addAll(medianAlignShapeAnim)
        animatorSet.animators.addAll(medianShapeAnim)

        animatorSet.duration = duration
        animators.add(animatorSet)
        return animators
    }

    /**
     * aligns new bar chart to their new appearance location
     * @param sets the major important part of this entries is that we are
     * absolutely sure that datainfo are processsed on them
     */
    fun getBarSeriesAlignAnimatorListForSet(
            chart: ZChart,
            sets: MutableList<DataSet>,
            oldSeries: List<IShape>,
            chartType: ChartType,
            duration: Double,
            isAnimationEnabled: Boolean): List<ZAnimator> {

        // Unlike the entry variant, the plot object comes from chartType, so bar-range charts are
        // served too, and they collect no medians. Null entries are passed to the enter/exit
        // helpers, so no new shape is exempted from the enter check.
        val animators: MutableList<ZAnimator> = ArrayList()

        // Stays empty unless the plot object is a BoxPlotObject. Both median alignments then get
        // empty lists and produce nothing.
        var medianLine: List<LineShape> = ArrayList()
        val boxPlotObject =
                chart.plotObjects[chartType] as BarRangePlotObject

        //Get all the whiskers
        val whiskers: List<WhiskerShape> = boxPlotObject.whiskersShapes ?: ArrayList()
        val isBoxPlot = boxPlotObject is BoxPlotObject

        if (isBoxPlot) {
            // The old medians are copied before the rebuild, while the old whiskers above keep the
            // list reference read from the plot object.
            medianLine =
                    (chart.plotObjects[ChartType.BOXPLOT] as BoxPlotObject).medianShapes.toMutableList()
        }


        // Same order as in the entry variant: old lists before the rebuild, new lists and the new
        // bar series after it.
        chart.notifyDataSetChanged(false)
        val barShapes =
                getPlotSeries(chart.plotObjects, chartType).shapeList

        val newWhiskers: MutableList<WhiskerShape> =
                boxPlotObject.whiskersShapes.toMutableList()
        val newMedians: MutableList<LineShape>

        if (isBoxPlot) {
            newMedians = (chart.plotObjects[ChartType.BOXPLOT] as BoxPlotObject).medianShapes.toMutableList()
        } else {
            newMedians = ArrayList()
        }


        /**
         * shape alignment
         */
        val preExistingAlignShapeAnim: List<ZAnimator> =
                BarHelper.getAlignPreExistingShapeAnimByX(
                        chart, oldSeries, barShapes, duration)

        //align existing shapes based on their entries
        val preExistingEnterExitShapeAnim: List<ZAnimator> =
                BarHelper.getEnterExitAnimForExistingData(
                        chart, null, oldSeries, barShapes, duration)

        val whiskerPreExistingAlignShapeAnim: List<ZAnimator> =
                getAlignPreExistingWhiskerAnimByX(
                        whiskers, newWhiskers)
        //align existing shapes based on their entries
        val whiskerPreExistingEnterExitShapeAnim: List<ZAnimator> =
                getWhiskerEnterExitAnimForExistingData(
                        chart, null, whiskers, newWhiskers)

        /**
         * Median line alignment
         */
        val medianAlignShapeAnim: List<ZAnimator> =
                getAlignPreExistingMedianAnimByX(medianLine, newMedians)
        //align existing shapes based on their entries
        val medianShapeAnim: List<ZAnimator> =
                getMedianEnterExitAnimForExistingData(
                        chart, null, medianLine, newMedians
                )


        val animatorSet = ZAnimatorSet()
        animatorSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }

        animatorSet.animators.addAll(preExistingAlignShapeAnim)
        animatorSet.animators.addAll(preExistingEnterExitShapeAnim)

        animatorSet.animators.addAll(whiskerPreExistingAlignShapeAnim)
        animatorSet.animators.addAll(whiskerPreExistingEnterExitShapeAnim)

        animatorSet.animators.addAll(medianAlignShapeAnim)
        animatorSet.animators.addAll(medianShapeAnim)

        animatorSet.duration = duration
        animators.add(animatorSet)
        return animators
    }


    /**
     * animate the bar height to the 0 for all shape and remove it later
     */
    fun getBarSeriesRemovalAnimatorList(
            chart: ZChart,
            sets: MutableList<DataSet>, chartType: ChartType): List<ZAnimator> {
        // Removing whole series uses the shrink-to-zero collapse of getBarHeightAnimatorList,
        // including its final rebuild of the chart.
        return getBarHeightAnimatorList(
                chart,
                sets, chartType)
    }

    /**
     * Builds the first-display animation and starts it at once. Whiskers fade in from alpha 0 to
     * 1. Only when the plot object is a BoxPlotObject do the bars also grow from their base and
     * the medians fade in, so a bar-range plot object gets the whisker fade alone. Nothing runs
     * when the series or its shape list is missing.
     */
    fun getInitialAnimation(
            chart: ZChart,
            plotObject: BarRangePlotObject,
            duration: Double, chartType: ChartType) {
        val animatorSet = ZAnimatorSet()
        var plotSeries: PlotSeries?
        if (chartType == ChartType.BOXPLOT) {
            plotSeries = (plotObject as BoxPlotObject).getBoxPlotSeries()
        } else {
            plotSeries = plotObject.barRangePlotSeries
        }
        if (plotSeries == null || plotSeries.shapeList == null) {
            return
        }
        // Copy of the shape list, so the bars animated are those present at this moment.
        val barShapes: MutableList<IShape> =
                ArrayList(plotSeries.shapeList)
        val animators =
                ArrayList<ZAnimator>(
                        barShapes.size)


        // Whiskers appear by fading in through CommonHelper rather than by growing like the bars.
        if (plotObject.whiskersShapes != null) {
            animators.addAll(CommonHelper.getInterpolateAlphaAnimation(
                    plotObject.whiskersShapes, 0.0, 1.0))
        }


        if (plotObject is BoxPlotObject) {
            val boxPlotObject =  plotObject as BoxPlotObject

            animators.addAll(getInitialSingleGroupAnim(chart,
                    barShapes, chartType))

            if (boxPlotObject.medianShapes != null) {
                animators.addAll(CommonHelper.getInterpolateAlphaAnimation(
                        boxPlotObject.medianShapes, 0.0, 1.0))
            }
        }
        animatorSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }
        // Replaces the set's animator list with the one built here, then starts it with the given
        // duration.
        animatorSet.animators = animators
        animatorSet.duration = duration
        animatorSet.start()
    }

    /**
     * this function will create enter or exit animation based on the position of datasets
     */
    fun getMedianEnterExitAnimForExistingData(
            chart: ZChart,
            newEntries: List<Entry>?,
            oldSeries: List<LineShape>,
            newSeries: MutableList<LineShape>): List<ZAnimator> {
        var newEntries = newEntries
        // Runs two passes: one over new medians that enter, one over old medians that exit. Both
        // slide the line along the axis it is spread on (X when unrotated, Y when rotated)
        // relative to the edges that getLeft and getRight return for the content bound.
        val animators: MutableList<ZAnimator> = ArrayList()

        // With no old medians nothing is animated, not even entering ones, and newSeries is left
        // unchanged.
        if (oldSeries.isEmpty()) {
            return animators
        }
        // A null entry list becomes empty, so every new median is checked for an old partner.
        if (newEntries == null) {
            newEntries = ArrayList()
        }
        // Old medians appended to newSeries in the exit pass. They are removed again when the
        // final cleanup animator ends.
        val enterExitAmimatingShapes =
            ArrayList<LineShape>()

        val isHorizontal: Boolean = chart.plotConfig.isRotated

        val contentRect =
                chart.viewPortHandler.getContentRect()
        // The content rect must be a PixelRect for this cast. Its left, top, width and height
        // become the bound that the enter and exit positions are measured against.
        val maxBounds = RectBound((contentRect as PixelRect).left.toFloat(), contentRect.top.toFloat(),
                contentRect.width.toFloat(), contentRect.height.toFloat())
        var i = 0
        val len = newSeries.size
        // Entering pass. A new median whose data is not in newEntries and that has no old median
        // with the same data object and label is animated in. One that has such a partner is left
        // to the align animation.
        while (i < len) {
            val newShape = newSeries[i]

            if (!newEntries.contains(newShape.data)) {
                var oldShape: LineShape? = null
                var j = 0
                val len2 = oldSeries.size
                while (j < len2) {
                    val candidate = oldSeries[j]
                    if (newShape.data === candidate.data && newShape.label == candidate.label) {
                        oldShape = candidate
                        break
                    }
                    j++
                }
                //if oldshape is null then it means we are adding new shape
                if (oldShape == null) {
                    // The line enters from the nearer edge, and a tie goes to the left edge. Take
                    // L and R as the values of getLeft and getRight, with L=0, R=1000, start=100
                    // and end=140. Then distBtwTop=100 <= distBtwBottom=860, so
                    // appearFrom=0-(1000-100)=-900 and endTo=0-(1000-140)=-860. The line keeps its
                    // length and starts shifted by R-L before the left edge. On the other side it
                    // starts shifted by R-L past the right edge.
                    val start = if (isHorizontal) newShape.startY else newShape.startX
                    val end = if (isHorizontal) newShape.endY else newShape.endX
                    var appearFrom: Float

                    var endTo: Float
                    val distBtwTop: Float =
                        start - getLeft(isHorizontal, maxBounds)
                    val distBtwBottom: Float =
                        getRight(isHorizontal, maxBounds)  - end
                    if (distBtwTop <= distBtwBottom) {
                        appearFrom = (getRight(isHorizontal, maxBounds)  - start)
                        endTo = (getRight(isHorizontal, maxBounds)  - end)
                        appearFrom = getLeft(isHorizontal, maxBounds) - appearFrom
                        endTo = getLeft(isHorizontal, maxBounds) - endTo
                    } else {
                        appearFrom = (start - getLeft(isHorizontal, maxBounds))
                        endTo = (end - getLeft(isHorizontal, maxBounds))
                        appearFrom += getRight(isHorizontal, maxBounds)
                        endTo += getRight(isHorizontal, maxBounds)
                    }
                    val startXAnim: Interpolator<Float> = InterpolatorInstanciator.getInterpolator(
                            appearFrom,
                            if (isHorizontal) newShape.startY else newShape.startX)
                    val endXAnim: Interpolator<Float> = InterpolatorInstanciator.getInterpolator(
                            endTo,
                            if (isHorizontal) newShape.endY else newShape.endX)

                    // Only the coordinates along the spread axis move. The other coordinates
                    // already hold their final values.
                    val anim: ZAnimator = FloatAnimator(0f, 1f)
                    anim.listener = object : ZAnimatorListenerAdapter() {
                        override fun onAnimationUpdate(animator: ZAnimator) {
                            val t = (animator as FloatAnimator).animatedFraction
                            if (!isHorizontal) {
                                newShape.startX = startXAnim.interpolate(t)
                                newShape.endX = endXAnim.interpolate(t)
                            } else {
                                newShape.startY = startXAnim.interpolate(t)
                                newShape.endY = endXAnim.interpolate(t)
                            }
                        }
                    }
                    animators.add(anim)
                }
            }
            i++
        }
        // Exit pass. An old median with no new median of the same data object and label is
        // appended to newSeries, recorded for later removal, and slid out toward the nearer edge.
        var i1 = 0
        val len1 = oldSeries.size
        while (i1 < len1) {
            val oldShape = oldSeries[i1]
            var getsNewShape: LineShape? = null
            var j = 0
            // len3 is read again for each old median, so medians appended earlier in this pass are
            // searched too. A later old median with the same data and label as one already
            // appended then counts as matched and gets no exit animation.
            val len3 = newSeries.size
            while (j < len3) {
                val newShape = newSeries[j]
                if (oldShape.data === newShape.data && oldShape.label.equals(
                                newShape.label
                        )) {
                    getsNewShape = newShape
                    break
                }
                j++
            }
            if (getsNewShape == null) {
                //take a copy of old shape in new shape and add new shape to animate
                newSeries.add(oldShape)
                enterExitAmimatingShapes.add(oldShape)
                val start = if (isHorizontal) oldShape.startY else oldShape.startX
                val end = if (isHorizontal) oldShape.endY else oldShape.endX
                val endFrom: Float
                val exitTo: Float
                val distBtwTop: Float =
                    start - getLeft(isHorizontal, maxBounds)
                val distBtwBottom: Float =
                    getRight(isHorizontal, maxBounds) - end

                // Strict comparison, so a tie exits to the right, unlike the entering case. With
                // L=0, R=1000, start=100 and end=140, the targets are endFrom=0-100=-100 and
                // exitTo=0-140=-140. On the right side they would be R+start and R+end.
                if (distBtwTop < distBtwBottom) {
                    endFrom = getLeft(isHorizontal, maxBounds) - start
                    exitTo = getLeft(isHorizontal, maxBounds) - end
                } else {
                    endFrom = getRight(isHorizontal, maxBounds) + start
                    exitTo = getRight(isHorizontal, maxBounds) + end
                }
                val startXAnime: Interpolator<Float> = InterpolatorInstanciator.getInterpolator(
                        if (isHorizontal) oldShape.startY else oldShape.startX, endFrom)
                val endXAnime: Interpolator<Float> = InterpolatorInstanciator.getInterpolator(
                            if (isHorizontal) oldShape.endY else oldShape.endX, exitTo)

                val anim: ZAnimator = FloatAnimator(0f, 1f)
                anim.listener = object : ZAnimatorListenerAdapter() {
                    override fun onAnimationUpdate(animator: ZAnimator) {
                        val t = (animator as FloatAnimator).animatedFraction
                        if (!isHorizontal) {
                            oldShape.startX = startXAnime.interpolate(t)
                            oldShape.endX = endXAnime.interpolate(t)
                        } else {
                            oldShape.startY = startXAnime.interpolate(t)
                            oldShape.endY = endXAnime.interpolate(t)
                        }
                    }
                }
                animators.add(anim)
            }
            i1++
        }
        // The cleanup animator is added only when something animates. At its end it takes the
        // appended exiting medians out of newSeries again.
        if (!animators.isEmpty()) {
            val anim: ZAnimator = FloatAnimator(0f, 1f)
            anim.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    newSeries.removeAll(enterExitAmimatingShapes)
                }
            }
            animators.add(anim)
        }
        return animators
    }

    /**
     * this function will add new shape by animating their height and keep on the above of previous
     * bar
     * of same xvalue but different data set
     *
     * @param chart            chart instance
     * @param addedShapes      new shapes which needs to be added
     * @param oldShapes        existing shapes used to find the neighbouring bars
     */
    fun getNewIncludeShapeByHeightAnimation(
            chart: ZChart,
            addedShapes: ArrayList<BarShape>,
            oldShapes: List<IShape>,
            chartType: ChartType, duration :Double): ZAnimatorSet {
        val horizontal: Boolean = chart.plotConfig.isRotated
        val animatorSet = ZAnimatorSet()
        // The bar plot object comes from chartType, but the BOXPLOT entry is also cast below
        // without a check. The chart must therefore hold a BoxPlotObject under that key whatever
        // chartType is.
        val barRangePlotObject: BarRangePlotObject = chart.plotObjects[chartType] as BarRangePlotObject


        val newBoxPlotObject: BoxPlotObject =
                chart.plotObjects[ChartType.BOXPLOT] as BoxPlotObject

        // Working copy of all whiskers. Each added bar's two whiskers are removed from it once
        // found, so later bars search fewer.
        val newWhiskerLineList: MutableList<WhiskerShape> =
                ArrayList(barRangePlotObject.whiskersShapes)
        val newWhiskerShapes: MutableList<WhiskerShape> =
                ArrayList()

        val newMedianLineList: MutableList<LineShape> =
                ArrayList()
        val animators: MutableList<ZAnimator> =
                ArrayList()
        //disable all added shapes
        for (shape in addedShapes) {
            // The added bars stay hidden until the returned set's start listener enables them
            // again, so they are not drawn at final size before the animation begins.
            shape.isEnabled = false
        }

        // existing bar shapes grouped by data set index and x value
        val barShapesOverXValuesMap:
                MutableMap<Int, MutableMap<Any, MutableList<BarShape>>> = LinkedHashMap()

        // chart.data and each entry's data set must exist, because of the !! operators. Old bars
        // are keyed by the index of their data set and then by the entry's x value. The resulting
        // map is what the BarHelper neighbour lookups below search.
        for (shape in oldShapes) {
            val barShape = shape as BarShape
            val entry = barShape.data as Entry
            val dataSet = chart.data!!.getDataSetForEntry(entry)!!
            val dataSetIndex = chart.data!!.getIndexOfDataSet(dataSet)
            var barShapesOverXValues = barShapesOverXValuesMap[dataSetIndex]
            if (barShapesOverXValues == null) {
                barShapesOverXValues = HashMap()
                barShapesOverXValuesMap[dataSetIndex] =  barShapesOverXValues
            }
            var listOfShapeOnX = barShapesOverXValues[chart.dataInfo.getX(entry)]
            if (listOfShapeOnX == null) {
                listOfShapeOnX = ArrayList()
                barShapesOverXValues[chart.dataInfo.getX(entry)!!] =  listOfShapeOnX
            }
            listOfShapeOnX.add(barShape)
        }

        // With no added shapes, the set is returned empty, with no duration and no start listener
        // set.
        if (addedShapes.size != 0) {
            // Per added entry: map holds the bar's start coordinate from BarHelper.getY, map2 its
            // length, and map3 the coordinate it grows from by default.
            val map = HashMap<Entry, Float>()
            val map2 = HashMap<Entry, Float>()
            val map3 = HashMap<Entry, Float>()
            val xValues = chart.dataInfo.getCurrentXStrings()
            val entryReferences: MutableList<Entry> =
                ArrayList()

            val entriesForEveryDataSet =
                    mutableMapOf<DataSet, MutableList<Entry>>()

            // For each x value, the farthest edge reached by the added bars there. Above-base bars
            // store their highest top (y+height); below-base bars store their lowest y. It starts
            // as NaN. Example: an above-base bar with y=80 and height 40 stores 120, and a second
            // above-base bar with y=100 and height 50 then replaces it with 150.
            val highestPositiveShapeOverX: MutableMap<Any?, Float> =
                    HashMap()

            // Only x values for which BarHelper.findXBarShapes returns shapes are processed, and
            // those shapes are narrowed to the added ones. An added bar whose x is not covered has
            // no map3 value, and map3[entry]!! further down then throws.
            for (xValue in xValues) {
                val shapes = BarHelper.findXBarShapes(chart, xValue, chartType)
                if (shapes == null) {
                    continue
                }
                highestPositiveShapeOverX[xValue] = Float.NaN

                shapes.retainAll(addedShapes)
                entryReferences.clear()
                entriesForEveryDataSet.clear()

                for (shape in shapes) {
                    val entry = shape.data as Entry
                    val destinationSet = chart.data!!.getDataSetForEntry(entry)!!
                    if (entriesForEveryDataSet[destinationSet] ==
                        null
                    ) {
                        entriesForEveryDataSet[destinationSet] =
                                ArrayList()
                    }

                    entriesForEveryDataSet[destinationSet]!!
                            .add(entry)
                    entryReferences.add(entry)

                    val y = BarHelper.getY(chart.plotConfig.isRotated, shape)
                    val height = BarHelper.getHeight(chart.plotConfig.isRotated, shape)
                    //map data to maps
                    map[entry] = y
                    map2[entry] = height

                    val highest = highestPositiveShapeOverX[xValue]!!
                    // A missing y axis counts as below the base.
                    val isPositive = chart.getYAxis(destinationSet.getAxisIndex())
                            ?.isGreaterThanBase(chart.dataInfo.getY(entry)) ?: false
                    if (isPositive
                            && (highest.isNaN()
                                    || (y + height) > highest)) {
                        highestPositiveShapeOverX[xValue] = y + height
                    } else if (!isPositive
                            && (highest.isNaN()
                                    || y <  highest)) {
                        highestPositiveShapeOverX[xValue] = y
                    }
                }
                // For each data set at this x, all its above-base entries get the largest start
                // coordinate among them and all its below-base entries the smallest, swapped when
                // the axis is reversed. The condition reduces to the axis's reverse flag whatever
                // the rotation. Example, not reversed: above-base y=80 and y=120 both get 120, and
                // below-base y=200 and y=220 both get 200.
                for (signPositive in entriesForEveryDataSet.keys) {
                    val isInverseDirection = ((chart.getYAxis(signPositive.getAxisIndex())!!.configs.reverse
                            && !chart.plotConfig.isRotated)
                            || (chart.getYAxis(signPositive.getAxisIndex())!!.configs.reverse && chart.plotConfig.isRotated))
                    val entryReferences2 = entriesForEveryDataSet[signPositive]
                    // Sentinels. Each is copied only into entries of the sign that updates it, so
                    // an untouched sentinel never reaches map3.
                    var maxPositive = -Float.MAX_VALUE
                    var maxNegative = Float.MAX_VALUE
                    for (e in entryReferences2!!
                            ) {
                        val isAboveBase = chart.getYAxis(signPositive.getAxisIndex())
                                ?.isGreaterThanBase(chart.dataInfo.getY(e)) ?: false
                        if (isInverseDirection) {
                            if (!isAboveBase) {
                                if (map[e]!! > maxPositive) {
                                    maxPositive = map[e]!!
                                }
                            } else {
                                if (map[e]!! < maxNegative) {
                                    maxNegative = map[e]!!
                                }
                            }
                        } else if (isAboveBase) {
                            if (map[e]!! > maxPositive) {
                                maxPositive = map[e]!!
                            }
                        } else {
                            if (map[e]!! < maxNegative) {
                                maxNegative = map[e]!!
                            }
                        }
                    }
                    for (e in entriesForEveryDataSet[signPositive]!!
                            ) {
                        val isAboveBase = chart.getYAxis(signPositive.getAxisIndex())
                                ?.isGreaterThanBase(chart.dataInfo.getY(e)) ?: false

                        if (isInverseDirection) {

                            if (!isAboveBase) {
                                map3[e] = maxPositive
                            } else {
                                map3[e] = maxNegative
                            }
                        } else if (isAboveBase) {
                            map3[e] = maxPositive
                        } else {
                            map3[e] = maxNegative
                        }
                    }
                }
            }

            // Second stage: for each added bar, one bar animator plus animators for its whiskers
            // and median, all collected into the returned set.
            for (newShape in addedShapes) {
                val height =
                        BarHelper.getHeight(horizontal, newShape)
                // The length always grows from 0 to the shape's current length. Only the start
                // position depends on the neighbour logic below.
                val start = 0f
                val entry = newShape.data as Entry
                val set = chart.data!!.getDataSetForEntry(entry)
                val isHeightPositive =
                    chart.getYAxis(
                            set!!.getAxisIndex())?.isGreaterThanBase(
                            chart.dataInfo.getY(entry)) ?: false

                //We are having height based on rotation and direction
                val heightAprilInterporlatorFrom0EuDeY =
                        InterpolatorInstanciator.getInterpolator(
                                start,  height)

                var newWhiskers1: WhiskerShape? = null
                var newWhiskers2: WhiskerShape? = null
                var newMedianLine: LineShape? = null
                // Scans the working copy for whiskers holding this very entry object and stops
                // once a max whisker and a second one have both been found.
                for (wh in newWhiskerLineList) {
                    if (wh.data !== entry) {
                        continue
                    }
                    if (wh.label.equals(MAX_WHISKER_LINE)) {
                        newWhiskers1 = wh
                    } else {
                        newWhiskers2 = wh
                    }
                    if (newWhiskers1 != null && newWhiskers2 != null) {
                        break
                    }
                }
                if (barRangePlotObject is BoxPlotObject) {
                    //Collect the median line shape of the entry
                    val median: List<LineShape> =
                            ArrayList(newBoxPlotObject.medianShapes)
                    // Unlike the whisker scan there is no break, so the last median holding this
                    // entry wins.
                    for (lineShape in median) {
                        if (lineShape.data === entry) {
                            newMedianLine = lineShape
                        }
                    }
                }

                // Taking the found whiskers out of the working copy keeps a later added bar from
                // picking them up again.
                newWhiskerLineList.remove(newWhiskers1)
                newWhiskerLineList.remove(newWhiskers2)

                // Each added shape needs a max whisker and a second whisker with the same data
                // object. The !! here throws when one of them was not found. A median line is
                // added only when one was found.
                newWhiskerShapes.add(newWhiskers1!!)
                newWhiskerShapes.add(newWhiskers2!!)
                newMedianLine?.let { newMedianLineList.add(it) }

                // Final start coordinate the bar animates to. map3 gives the default position it
                // starts from.
                val toBaseY: Float = BarHelper.getY(horizontal, newShape)
                var baseY = map3[entry]!!

                var yPointAprilDialInterpolatorEuBaseAIcDialPoint: Interpolator<Float> =
                        InterpolatorInstanciator.getInterpolator(baseY, toBaseY)
                // Neighbour bar found through BarHelper from the grouped old bars and this bar's
                // sign. It may be null, and the fallbacks below cover that.
                var previousOtherBarShape = BarHelper.getPreviousBarShapeDouble(chart, newShape, barShapesOverXValuesMap, isHeightPositive)

                // reads the start interpolator when running, so later reassignments below apply
                val barAnimator: ZAnimator = FloatAnimator(0f, 1f)
                barAnimator.listener = object : ZAnimatorListenerAdapter() {
                    override fun onAnimationUpdate(animator: ZAnimator) {
                        val percent = (animator as FloatAnimator).animatedFraction
                        if (horizontal) {
                            newShape.width = heightAprilInterporlatorFrom0EuDeY.interpolate(percent)
                            newShape.x = yPointAprilDialInterpolatorEuBaseAIcDialPoint.interpolate(percent)
                        } else {
                            newShape.height = heightAprilInterporlatorFrom0EuDeY.interpolate(percent)
                            newShape.y = yPointAprilDialInterpolatorEuBaseAIcDialPoint.interpolate(percent)
                        }
                    }
                }

                // Picks the real start position. In the first case (below base unrotated, or above
                // base rotated) the bar starts at the far edge of the neighbour, y+length. In the
                // second case it starts at the neighbour's start coordinate. Fallbacks in order:
                // previous bar of the same sign, previous bar looked up with the opposite sign
                // flag, next bar, then the farthest edge recorded for this x. Example, first case:
                // a neighbour with y=50 and length 30 gives baseY=80.
                if (!isHeightPositive && !horizontal ||
                        isHeightPositive && horizontal) {
                    if (previousOtherBarShape == null) {
                        //Find out bar shape near it
                        previousOtherBarShape = BarHelper.getPreviousOtherBarShapeDouble(chart, newShape, barShapesOverXValuesMap, !isHeightPositive)
                    }
                    if (previousOtherBarShape != null) {
                        val previousHeight1:Float = BarHelper.getHeight(horizontal, previousOtherBarShape)
                        baseY = BarHelper.getY(horizontal, previousOtherBarShape) + previousHeight1
                        yPointAprilDialInterpolatorEuBaseAIcDialPoint = InterpolatorInstanciator.getInterpolator(baseY, toBaseY)
                    } else {
                        val nextOtherBarShape = BarHelper.getNextBarShapeDouble(chart, newShape, barShapesOverXValuesMap, isHeightPositive)
                        if (nextOtherBarShape != null) {
                            baseY = BarHelper.getY(horizontal, nextOtherBarShape)
                            yPointAprilDialInterpolatorEuBaseAIcDialPoint = InterpolatorInstanciator.getInterpolator(baseY, toBaseY)
                        } else {
                            // highestPositiveShapeOverX was keyed by the getCurrentXStrings
                            // values, so getX(entry) must give an equal key or the !! throws.
                            baseY = highestPositiveShapeOverX[chart.dataInfo.getX(entry)]!!
                            yPointAprilDialInterpolatorEuBaseAIcDialPoint = InterpolatorInstanciator.getInterpolator(baseY, toBaseY)
                        }
                    }
                } else if (isHeightPositive && !horizontal|| !isHeightPositive && horizontal) {
                    yPointAprilDialInterpolatorEuBaseAIcDialPoint = InterpolatorInstanciator.getInterpolator(baseY + height, toBaseY)
                    if (previousOtherBarShape == null) {
                        //Find out bar shape near it
                        previousOtherBarShape = BarHelper.getPreviousOtherBarShapeDouble(chart, newShape, barShapesOverXValuesMap, !isHeightPositive)
                    }
                    if (previousOtherBarShape != null) {
                        baseY = BarHelper.getY(horizontal, previousOtherBarShape)
                        yPointAprilDialInterpolatorEuBaseAIcDialPoint = InterpolatorInstanciator.getInterpolator(baseY, toBaseY)
                    } else {
                        val nextOtherBarShape = BarHelper.getNextBarShapeDouble(chart, newShape, barShapesOverXValuesMap, isHeightPositive)
                        if (nextOtherBarShape != null) {
                            val nextY1: Float = BarHelper.getY(horizontal, nextOtherBarShape)
                            baseY = BarHelper.getHeight(horizontal, nextOtherBarShape) + nextY1
                            yPointAprilDialInterpolatorEuBaseAIcDialPoint = InterpolatorInstanciator.getInterpolator(baseY, toBaseY)
                        } else {
                            baseY = highestPositiveShapeOverX[chart.dataInfo.getX(entry)]!!
                            yPointAprilDialInterpolatorEuBaseAIcDialPoint = InterpolatorInstanciator.getInterpolator(baseY, toBaseY)
                        }
                    }
                }

                // The whiskers and the median grow from the chosen baseY to their own current
                // coordinates. Only the coordinate along the bar's growth axis moves, the same
                // axis the bar grows on.
                if (newWhiskers2 != null) {
                    val finalWhiskers  = newWhiskers2
                    val finalConnectLine2 = baseY
                    val startYHorizontal2 =
                            InterpolatorInstanciator.getInterpolator(
                                    finalConnectLine2,
                                    if (horizontal) finalWhiskers.startX else finalWhiskers.startY)
                    val endYHorizontal2 =
                            InterpolatorInstanciator.getInterpolator(
                                    finalConnectLine2,
                                    if (horizontal) finalWhiskers.endX else finalWhiskers.endY)
                    val connectToHorizontal2 =
                            InterpolatorInstanciator.getInterpolator(
                                    finalConnectLine2,
                                    if (horizontal) finalWhiskers.connectToX else finalWhiskers.connectToY)

                    val minWhiskerAnimator: ZAnimator = FloatAnimator(0f, 1f)
                    minWhiskerAnimator.listener = object : ZAnimatorListenerAdapter() {
                        override fun onAnimationUpdate(animator: ZAnimator) {
                            val percent = (animator as FloatAnimator).animatedFraction
                            setStart(horizontal,finalWhiskers,startYHorizontal2.interpolate(percent))
                            setEnd(horizontal,finalWhiskers,endYHorizontal2.interpolate(percent))
                            setConnect(horizontal,finalWhiskers,connectToHorizontal2.interpolate(percent))
                        }
                    }
                    animators.add(minWhiskerAnimator)
                }

                if (newWhiskers1 != null) {
                    val finalWhiskers1 = newWhiskers1

                    val finalConnectLine1 = baseY
                    val startYHorizontal =
                            InterpolatorInstanciator.getInterpolator(
                                    finalConnectLine1,
                                    if (horizontal) finalWhiskers1.startX else finalWhiskers1.startY)
                    val endYHorizontal =
                            InterpolatorInstanciator.getInterpolator(
                                    finalConnectLine1,
                                    if (horizontal) finalWhiskers1.endX else finalWhiskers1.endY)
                    val connectToHorizontal =
                            InterpolatorInstanciator.getInterpolator(
                                    finalConnectLine1,
                                    if (horizontal) finalWhiskers1.connectToX else finalWhiskers1.connectToY)

                    val maxWhiskerAnimator: ZAnimator = FloatAnimator(0f, 1f)
                    maxWhiskerAnimator.listener = object : ZAnimatorListenerAdapter() {
                        override fun onAnimationUpdate(animator: ZAnimator) {
                            val percent = (animator as FloatAnimator).animatedFraction
                            setStart(horizontal,finalWhiskers1,startYHorizontal.interpolate(percent))
                            setEnd(horizontal,finalWhiskers1,endYHorizontal.interpolate(percent))
                            setConnect(horizontal,finalWhiskers1,connectToHorizontal.interpolate(percent))
                        }
                    }
                    animators.add(maxWhiskerAnimator)
                }

                if (newMedianLine != null) {
                    val finalMedianLine = newMedianLine
                    val finalConnectLine = baseY
                    val startMedianHorizontal = InterpolatorInstanciator.getInterpolator(finalConnectLine, if (horizontal) finalMedianLine.startX else finalMedianLine.startY)
                    val endMedianHorizontal =
                            InterpolatorInstanciator.getInterpolator(
                                    finalConnectLine,
                                    if (horizontal) finalMedianLine.endX else finalMedianLine.endY)

                    val medianAnimator: ZAnimator = FloatAnimator(0f, 1f)
                    medianAnimator.listener = object : ZAnimatorListenerAdapter() {
                        override fun onAnimationUpdate(animator: ZAnimator) {
                            val percent = (animator as FloatAnimator).animatedFraction
                            setStart(horizontal,finalMedianLine,startMedianHorizontal.interpolate(percent))
                            setEnd(horizontal,finalMedianLine,endMedianHorizontal.interpolate(percent))
                        }
                    }
                    animators.add(medianAnimator)
                }
                // The bar animator is added after its whiskers and median, all into the same list.
                animators.add(barAnimator)
            }
            animatorSet.animators.addAll(animators)
            // Both callers in this object pass 0.0 here.
            animatorSet.duration = duration

            animatorSet.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationStart(animator: ZAnimator) {
                    for (shape in addedShapes) {
                        shape.isEnabled = true
                    }
                    chart.invalidate()
                }
            }
            return animatorSet
        }
        return animatorSet
    }


    /**
     * Returns the stored series for BOXPLOT or BAR_RANGE. It returns a new empty PlotSeries when
     * the series or its shape list is null, or when the chart type is another one, and removing
     * shapes from such a series changes nothing stored. The casts require the plot object under
     * each key to have the matching type.
     */
    internal fun getPlotSeries(
            plotObjects: Map<ChartType, IPlotObject>, chartType: ChartType): PlotSeries {
        when (chartType) {
            ChartType.BOXPLOT -> {
                val boxPlotObject = plotObjects[chartType] as BoxPlotObject
                return if (boxPlotObject.getBoxPlotSeries() == null || boxPlotObject.getBoxPlotSeries()!!.shapeList == null) {
                    PlotSeries()
                } else boxPlotObject.getBoxPlotSeries()!!
            }
            ChartType.BAR_RANGE -> {
                val barRangePlotSeries = plotObjects[chartType] as BarRangePlotObject
                return if (barRangePlotSeries.barRangePlotSeries == null || barRangePlotSeries.barRangePlotSeries!!.shapeList == null) {
                    PlotSeries()
                } else barRangePlotSeries.barRangePlotSeries!!
            }
            else -> return PlotSeries()
        }
    }

    /**
     * Shrinks the box of an entry and collapses its whiskers and median line into it
     */
    fun getRemoveAnimatorForBoxEntryShapes(
            boxShape: BarShape,
            whiskerShape: WhiskerShape?,
            otherWhiskerShape: WhiskerShape?,
            medianShape: LineShape?,
            rotated: Boolean): List<ZAnimator> {
        // The same collapse as getBarHeightAnimatorList, for a single entry, with the bar driven
        // by a BarShapeAnimator. Null whiskers or a null median are skipped. Unrotated, a height
        // of 50 at y=100 shrinks to 0 while y goes to 150, and the growth-axis coordinates of the
        // whiskers and median also go to 150. A negative height keeps y and collapses toward it.
        val animators: MutableList<ZAnimator> = ArrayList()
        val height = BarHelper.getHeight(rotated, boxShape)
        val y = BarHelper.getY(rotated, boxShape)
        val isGreaterThan0 = if (rotated) height < 0f else height > 0f
        val barShapeAnimator = BarShapeAnimator(boxShape)
        barShapeAnimator.heightTo(height, 0f, rotated)
        barShapeAnimator.yTo(y, if (isGreaterThan0) y + height else y, rotated)
        animators.add(barShapeAnimator)
        val collapseTo = if (isGreaterThan0) y + height else y
        if (whiskerShape != null) {
            val startInterpolator = InterpolatorInstanciator.getInterpolator(
                    if (rotated) whiskerShape.startX else whiskerShape.startY, collapseTo)
            val endInterpolator = InterpolatorInstanciator.getInterpolator(
                    if (rotated) whiskerShape.endX else whiskerShape.endY, collapseTo)
            val connectInterpolator = InterpolatorInstanciator.getInterpolator(
                    if (rotated) whiskerShape.connectToX else whiskerShape.connectToY, collapseTo)
            val whiskerAnimator: ZAnimator = FloatAnimator(0f, 1f)
            whiskerAnimator.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationUpdate(animator: ZAnimator) {
                    val percent = (animator as FloatAnimator).animatedFraction
                    setStart(rotated, whiskerShape, startInterpolator.interpolate(percent))
                    setEnd(rotated, whiskerShape, endInterpolator.interpolate(percent))
                    setConnect(rotated, whiskerShape, connectInterpolator.interpolate(percent))
                }
            }
            animators.add(whiskerAnimator)
        }
        if (otherWhiskerShape != null) {
            val startInterpolator = InterpolatorInstanciator.getInterpolator(
                    if (rotated) otherWhiskerShape.startX else otherWhiskerShape.startY, collapseTo)
            val endInterpolator = InterpolatorInstanciator.getInterpolator(
                    if (rotated) otherWhiskerShape.endX else otherWhiskerShape.endY, collapseTo)
            val connectInterpolator = InterpolatorInstanciator.getInterpolator(
                    if (rotated) otherWhiskerShape.connectToX else otherWhiskerShape.connectToY, collapseTo)
            val whiskerAnimator: ZAnimator = FloatAnimator(0f, 1f)
            whiskerAnimator.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationUpdate(animator: ZAnimator) {
                    val percent = (animator as FloatAnimator).animatedFraction
                    setStart(rotated, otherWhiskerShape, startInterpolator.interpolate(percent))
                    setEnd(rotated, otherWhiskerShape, endInterpolator.interpolate(percent))
                    setConnect(rotated, otherWhiskerShape, connectInterpolator.interpolate(percent))
                }
            }
            animators.add(whiskerAnimator)
        }
        if (medianShape != null) {
            val startInterpolator = InterpolatorInstanciator.getInterpolator(
                    if (rotated) medianShape.startX else medianShape.startY, collapseTo)
            val endInterpolator = InterpolatorInstanciator.getInterpolator(
                    if (rotated) medianShape.endX else medianShape.endY, collapseTo)
            val medianAnimator: ZAnimator = FloatAnimator(0f, 1f)
            medianAnimator.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationUpdate(animator: ZAnimator) {
                    val percent = (animator as FloatAnimator).animatedFraction
                    setStart(rotated, medianShape, startInterpolator.interpolate(percent))
                    setEnd(rotated, medianShape, endInterpolator.interpolate(percent))
                }
            }
            animators.add(medianAnimator)
        }
        return animators
    }

    /**
     * this function will create enter or exit animation of the whiskers based on the position of datasets
     */
    fun getWhiskerEnterExitAnimForExistingData(
            chart: ZChart,
            newEntries: List<Entry>?,
            oldSeries: List<WhiskerShape>,
            newSeries: MutableList<WhiskerShape>): List<ZAnimator> {
        var newEntries = newEntries
        val animators: MutableList<ZAnimator> = ArrayList()

        // Same two-pass enter/exit scheme as the median version, but the connect point moves too,
        // by the same offset as start and end. With no old whiskers nothing is animated.
        if (oldSeries.isEmpty()) {
            return animators
        }
        if (newEntries == null) {
            newEntries = ArrayList()
        }
        val enterExitAmimatingShapes =
            ArrayList<WhiskerShape>()

        val isHorizontal: Boolean = chart.plotConfig.isRotated

        val contentRect =
                chart.viewPortHandler.getContentRect()
        val maxBounds = RectBound((contentRect as PixelRect).left.toFloat(), contentRect.top.toFloat(),
                contentRect.width.toFloat(), contentRect.height.toFloat())
        var i = 0
        val len = newSeries.size
        while (i < len) {
            val newShape = newSeries[i]

            if (!newEntries.contains(newShape.data)) {
                var oldShape: WhiskerShape? = null
                var j = 0
                val len2 = oldSeries.size
                while (j < len2) {
                    val candidate = oldSeries[j]
                    if (newShape.data === candidate.data && newShape.label == candidate.label) {
                        oldShape = candidate
                        break
                    }
                    j++
                }
                //if oldshape is null then it means we are adding new shape
                if (oldShape == null) {
                    val start = if (isHorizontal) newShape.startY else newShape.startX
                    val end = if (isHorizontal) newShape.endY else newShape.endX
                    val connect = if (isHorizontal) newShape.connectToY else newShape.connectToX
                    val appearFrom: Float
                    val endTo: Float
                    val connectFrom: Float
                    // Entering from the nearer edge, with ties going to the left. With L=0,
                    // R=1000, start=100, end=140 and connect=120: appearFrom=-900, endTo=-860 and
                    // connectFrom=-880, all three shifted by R-L, so the whisker keeps its shape.
                    if (start - getLeft(isHorizontal, maxBounds)
                            <= getRight(isHorizontal, maxBounds) - end) {
                        appearFrom = getLeft(isHorizontal, maxBounds) - (getRight(isHorizontal, maxBounds) - start)
                        endTo = getLeft(isHorizontal, maxBounds) - (getRight(isHorizontal, maxBounds) - end)
                        connectFrom = getLeft(isHorizontal, maxBounds) - (getRight(isHorizontal, maxBounds) - connect)
                    } else {
                        appearFrom = (start - getLeft(isHorizontal, maxBounds)) + getRight(isHorizontal, maxBounds)
                        endTo = getRight(isHorizontal, maxBounds) + (end - getLeft(isHorizontal, maxBounds))
                        connectFrom = getRight(isHorizontal, maxBounds) + (connect - getLeft(isHorizontal, maxBounds))
                    }
                    val startXAnim: Interpolator<Float> = InterpolatorInstanciator.getInterpolator(
                            appearFrom,
                            if (isHorizontal) newShape.startY else newShape.startX)
                    val endXAnim: Interpolator<Float> = InterpolatorInstanciator.getInterpolator(
                            endTo,
                            if (isHorizontal) newShape.endY else newShape.endX)
                    val connectAnim: Interpolator<Float> = InterpolatorInstanciator.getInterpolator(
                            connectFrom,
                            if (isHorizontal) newShape.connectToY else newShape.connectToX)

                    val anim: ZAnimator = FloatAnimator(0f, 1f)
                    anim.listener = object : ZAnimatorListenerAdapter() {
                        override fun onAnimationUpdate(animator: ZAnimator) {
                            val t = (animator as FloatAnimator).animatedFraction
                            if (!isHorizontal) {
                                newShape.startX = startXAnim.interpolate(t)
                                newShape.endX = endXAnim.interpolate(t)
                                newShape.connectToX = connectAnim.interpolate(t)
                            } else {
                                newShape.startY = startXAnim.interpolate(t)
                                newShape.endY = endXAnim.interpolate(t)
                                newShape.connectToY = connectAnim.interpolate(t)
                            }
                        }
                    }
                    animators.add(anim)
                }
            }
            i++
        }
        // Exit pass, as in the median version. Unmatched old whiskers are appended to newSeries
        // and slide out. len3 is re-read for each old whisker, so whiskers appended earlier join
        // the later searches.
        var i1 = 0
        val len1 = oldSeries.size
        while (i1 < len1) {
            val oldShape = oldSeries[i1]
            var getsNewShape: WhiskerShape? = null
            var j = 0
            val len3 = newSeries.size
            while (j < len3) {
                val newShape = newSeries[j]
                if (oldShape.data === newShape.data && oldShape.label.equals(
                                newShape.label
                        )) {
                    getsNewShape = newShape
                    break
                }
                j++
            }
            if (getsNewShape == null) {
                //take a copy of old shape in new shape and add new shape to animate
                newSeries.add(oldShape)
                enterExitAmimatingShapes.add(oldShape)
                val start = if (isHorizontal) oldShape.startY else oldShape.startX
                val end = if (isHorizontal) oldShape.endY else oldShape.endX
                val connect = if (isHorizontal) oldShape.connectToY else oldShape.connectToX
                val endFrom: Float
                val exitTo: Float
                val connectTo: Float
                // Ties exit to the right. With L=0, R=1000, start=100, end=140 and connect=120,
                // the targets are endFrom=-100, exitTo=-140 and connectTo=-120. To the right they
                // are R+start, R+end and R+connect.
                if (start - getLeft(isHorizontal, maxBounds)
                        < getRight(isHorizontal, maxBounds) - end) {
                    endFrom = getLeft(isHorizontal, maxBounds) - start
                    exitTo = getLeft(isHorizontal, maxBounds) - end
                    connectTo = getLeft(isHorizontal, maxBounds) - connect
                } else {
                    endFrom = getRight(isHorizontal, maxBounds) + start
                    exitTo = getRight(isHorizontal, maxBounds) + end
                    connectTo = getRight(isHorizontal, maxBounds) + connect
                }
                // For exiting whiskers, the interpolators run from the whisker's current
                // coordinates to these outside values.
                val startXAnime: Interpolator<Float> = InterpolatorInstanciator.getInterpolator(
                        if (isHorizontal) oldShape.startY else oldShape.startX, endFrom)
                val endXAnime: Interpolator<Float> = InterpolatorInstanciator.getInterpolator(
                        if (isHorizontal) oldShape.endY else oldShape.endX, exitTo)
                val connectAnime: Interpolator<Float> = InterpolatorInstanciator.getInterpolator(
                        if (isHorizontal) oldShape.connectToY else oldShape.connectToX, connectTo)

                val anim: ZAnimator = FloatAnimator(0f, 1f)
                anim.listener = object : ZAnimatorListenerAdapter() {
                    override fun onAnimationUpdate(animator: ZAnimator) {
                        val t = (animator as FloatAnimator).animatedFraction
                        if (!isHorizontal) {
                            oldShape.startX = startXAnime.interpolate(t)
                            oldShape.endX = endXAnime.interpolate(t)
                            oldShape.connectToX = connectAnime.interpolate(t)
                        } else {
                            oldShape.startY = startXAnime.interpolate(t)
                            oldShape.endY = endXAnime.interpolate(t)
                            oldShape.connectToY = connectAnime.interpolate(t)
                        }
                    }
                }
                animators.add(anim)
            }
            i1++
        }
        // The cleanup animator is added only when something animates. At its end it takes the
        // appended exiting whiskers out of newSeries again.
        if (!animators.isEmpty()) {
            val anim: ZAnimator = FloatAnimator(0f, 1f)
            anim.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    newSeries.removeAll(enterExitAmimatingShapes)
                }
            }
            animators.add(anim)
        }
        return animators
    }


    /**
     * Remove or disable the bar shapes of the provided datasets
     * @param chart
     * @param sets
     * @param shouldRemove removes the shapes when true, otherwise disables them
     */
    fun removeOrDisableBarShapesForDataSet(chart: ZChart, sets: List<DataSet>,
                                           shouldRemove: Boolean, chartType: ChartType) {

        // Bars are matched to data sets through DataSet.contains, stopping at the first set that
        // holds the entry. When getPlotSeries returns a new empty series, nothing is removed or
        // disabled.
        val plotSeries =
                getPlotSeries(chart.plotObjects, chartType)
        val shapesToRemove: MutableList<BarShape> = ArrayList()
        for (shapeA in plotSeries.shapeList) {
            val boxShape = shapeA as BarShape
            for (set in sets) {
                val entry = boxShape.data as Entry
                if (set.contains(entry)) {
                    if (shouldRemove) {
                        shapesToRemove.add(boxShape)
                    } else {
                        boxShape.isEnabled = false
                    }
                    break
                }
            }
        }
        // Removal happens after the loop, so shapeList is not changed while it is being iterated.
        // With shouldRemove false the collected list is empty.
        plotSeries.shapeList.removeAll(shapesToRemove)
    }

    /**
     * Remove or disable the bar shapes of the provided entries
     * @param chart
     * @param entries
     * @param shouldRemove removes the shapes when true, otherwise disables them
     */
    fun removeOrDisableBarShapesForEntry(
            chart: ZChart,
            entries: List<Entry>, chartType: ChartType, shouldRemove: Boolean) {
        // Matches with List.contains, which compares entries by equals. Disabled shapes stay in
        // the list.
        val plotSeries =
                getPlotSeries(chart.plotObjects, chartType)
        val shapesToRemove: MutableList<BarShape> = ArrayList()
        for (shapeA in plotSeries.shapeList) {
            val shape = shapeA as BarShape
            val entry = shape.data as Entry
            if (entries.contains(entry)) {
                if (shouldRemove) {
                    shapesToRemove.add(shape)
                } else {
                    shape.isEnabled = false
                }
            }
        }
        plotSeries.shapeList.removeAll(shapesToRemove)
    }

    /**
     * Remove or disable the whiskers and median lines of the provided datasets
     * @param chart
     * @param sets
     * @param shouldRemove removes the shapes when true, otherwise disables them
     */
    fun removeOrDisableWhiskersAndMedianForDataSet(chart: ZChart, sets: List<DataSet>,
                                                   shouldRemove: Boolean) {
        // The chart must hold a BoxPlotObject under BOXPLOT; the cast throws otherwise.
        val plotObject =
                chart.plotObjects[ChartType.BOXPLOT] as BoxPlotObject

        val shapesToRemove: MutableList<WhiskerShape> = ArrayList()
        val medianDataPointWhiskerList: MutableList<LineShape> = ArrayList()

        //Get all the whiskers
        if (plotObject.whiskersShapes != null) {
            for (shapeA in plotObject.whiskersShapes) {
                val shape = shapeA
                for (set in sets) {
                    val entry = shape.data as Entry
                    if (set.contains(entry)) {
                        if (shouldRemove) {
                            shapesToRemove.add(shape)
                        } else {
                            shape.isEnabled = false
                        }
                        break
                    }
                }
            }
            // Removal after iteration, as for bars. Disabled whiskers stay in the list.
            plotObject.whiskersShapes.removeAll(shapesToRemove)
        }
        if (plotObject.medianShapes != null) {
            for (shapeA in plotObject.medianShapes) {
                val shape = shapeA
                for (set in sets) {
                    val entry = shape.data as Entry
                    if (set.contains(entry)) {
                        if (shouldRemove) {
                            medianDataPointWhiskerList.add(shape)
                        } else {
                            shape.isEnabled = false
                        }
                        break
                    }
                }
            }
            plotObject.medianShapes.removeAll(medianDataPointWhiskerList)
        }
    }

    /**
     * Remove or disable the whiskers and median lines of the provided entries
     * @param chart
     * @param entries
     * @param shouldRemove removes the shapes when true, otherwise disables them
     */
    fun removeOrDisableWhiskersAndMedianForEntry(
            chart: ZChart,
            entries: List<Entry>, shouldRemove: Boolean) {
        // The chart must hold a BoxPlotObject under BOXPLOT. Whiskers and medians are matched with
        // List.contains, which compares entries by equals.
        val plotObject =
                chart.plotObjects[ChartType.BOXPLOT] as BoxPlotObject

        val shapesToRemove: MutableList<WhiskerShape> = ArrayList()
        val medianDataPointWhiskerList: MutableList<LineShape> = ArrayList()

        //Get all the whiskers
        if (plotObject.whiskersShapes != null) {
            for (shapeA in plotObject.whiskersShapes) {
                val shape = shapeA
                val entry = shape.data as Entry
                if (entries.contains(entry)) {
                    if (shouldRemove) {
                        shapesToRemove.add(shape)
                    } else {
                        shape.isEnabled = false
                    }
                }
            }
            plotObject.whiskersShapes.removeAll(shapesToRemove)
        }

        //Get all the median lines
        if (plotObject.medianShapes != null) {
            for (shapeA in plotObject.medianShapes) {
                val shape = shapeA
                val entry = shape.data as Entry
                if (entries.contains(entry)) {
                    if (shouldRemove) {
                        medianDataPointWhiskerList.add(shape)
                    } else {
                        shape.isEnabled = false
                    }
                }
            }
            plotObject.medianShapes.removeAll(medianDataPointWhiskerList)
        }
    }

    /**
     * Writes the coordinate that bars grow along: X when rotated, Y otherwise. The collapse and
     * grow animations here go through these setters, so only that coordinate of a line moves.
     */
    fun setEnd(rotated: Boolean, shape: LineShape, end: Float) {
        if (rotated) {
            shape.endX = (end)
        } else {
            shape.endY = (end)
        }
    }

    /**
     * Same axis choice as setEnd, applied to the line's start point.
     */
    fun setStart(rotated: Boolean, shape: LineShape, start: Float) {
        if (rotated) {
            shape.startX = (start)
        } else {
            shape.startY = (start)
        }
    }

    /**
     * Same axis choice, for the whisker's connect point.
     */
    fun setConnect(rotated: Boolean, shape: WhiskerShape, connect: Float) {
        if (rotated) {
            shape.connectToX = (connect)
        } else {
            shape.connectToY = (connect)
        }
    }
}
