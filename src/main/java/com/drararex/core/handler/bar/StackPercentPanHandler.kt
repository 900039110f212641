/*
 * Turns a scroll gesture on a stacked bar chart into either an ordinary pan or a drag along the
 * value axis that reshapes bars, and commits or undoes that drag when the finger lifts. BEGIN
 * caches the bar data sets, the selected data set and the start point, and clears every target
 * map. The first UPDATE picks the action from the first movement; for a drag on a bar it snapshots
 * every bar's position and length, and builds the needed target map once. Each later UPDATE blends
 * bars between snapshot and targets by the drag fraction, filtering the selected data set in or
 * out, or drilling into or out of the touched x label when none is selected. END commits (removing
 * data sets or entries, or rebuilding the chart with other handlers) or animates back, then resets
 * so the next gesture must start at BEGIN.
 */
package com.drararex.core.handler.bar

import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.BarShapeAnimator
import com.drararex.core.animation.shape.setY
import com.drararex.core.data.BaseDataSet
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.handler.PlotScrollHandler
import com.drararex.core.handler.PlotZoomHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.utils.helpers.BarHelper
import com.drararex.core.utils.helpers.CommonHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.getPx

/**
 * Plain pans and gestures that start off any bar fall through to the PlotScrollHandler base.
 * chartType picks the data sets, plot options and series used for snapshots, targets and
 * filtering; several animation helpers read the BAR series directly.
 */
class StackPercentPanHandler(var chartType: ChartType = ChartType.BAR) : PlotScrollHandler() {

    // region Fields

    private lateinit var barChart: ZChart
    /**
     * Read from chart.lastSelectedDataSet at each BEGIN and fixed for the gesture. Non-null
     * selects filter mode in UPDATE and END; null selects drill mode. It is cleared after a commit
     * or a finished back animation.
     */
    private var selectedDataSet: DataSet? = null
    /**
     * The bar under the finger when a drag is chosen; reset at each BEGIN, and the drag branch
     * does nothing while it is null.
     */
    private var selectedShape: BarShape? = null
    /**
     * Signed running drag along the value axis, clamped to plus or minus the current limit;
     * negative means filter in or drill in, positive means filter out or drill out. Zeroed at END.
     */
    private var totYDist: Float = 0.toFloat()
    /**
     * On the first UPDATE, the horizontal offset from the BEGIN point, used only to choose the
     * action.
     */
    private var xDist: Float = 0.toFloat()
    /**
     * First the vertical offset used to choose the action, then reused as each update's signed
     * delta along the value axis.
     */
    private var yDist: Float = 0.toFloat()
    /**
     * NONE until the first UPDATE of a gesture decides DRILL or PAN; reset to NONE at END.
     */
    private var panOrientation = Action.NONE
    /**
     * Drag length that maps to fraction 1 in filter mode. It is overwritten only when a drill-mode
     * drag starts, so a filter gesture uses the last value set, initially 200 px via getPx.
     */
    private var distToFilter: Float = getPx(200f)
    /**
     * Drag length that maps to fraction 1 in drill mode; set to 60% of the content height along
     * the value axis when a drill starts.
     */
    private var distToDrill:Float = getPx(300f)
    /**
     * Becomes false once the drag reaches its limit, so the full-fraction frame is applied once
     * and later updates beyond the limit skip the reshaping; it turns true again when the drag
     * falls back under the limit.
     */
    private var allowBarPan = true
    /**
     * Set at BEGIN to -1 on rotated plots so the horizontal scroll distance gets the sign the
     * value-axis logic expects.
     */
    private var invertYDist = 1
    /**
     * Bars sharing the touched bar's x label, found when a drill starts; null when no bar matches,
     * which makes the drill branch do nothing.
     */
    private var sameXBarShapes: MutableList<BarShape>? = mutableListOf()
    /**
     * Half the touched bar's width along the category axis; drill-in shrinks every other bar's
     * half width from this value towards zero.
     */
    private var origHalfWid = 0f
    /**
     * Snapshot of every bar's start along the value axis, keyed by Entry and filled by
     * prepareInitialValues when a drag starts. All interpolations blend from here, and their !!
     * lookups need each animated entry to be present.
     */
    private val initialYPx = mutableMapOf<Entry, Float>()
    /**
     * Snapshot of every bar's signed length along the value axis, paired with initialYPx and
     * filled at the same time.
     */
    private val initialHeight = mutableMapOf<Entry, Float>()
    /**
     * Bar data sets of chartType cached at BEGIN; drill-in, filter commits and the visible-count
     * checks at END work over this list.
     */
    private var dataSetForBar: List<DataSet> = mutableListOf()
    /**
     * Each target pair below is filled once per gesture, on the first call that finds both maps
     * empty. All are cleared at BEGIN, and the animate-back helpers clear the pair they were given
     * on their last frame.
     */
    private val drillInYPxValues = mutableMapOf<Entry, Float>()
    private val drillInHeightValues = mutableMapOf<Entry, Float>()
    private val drillOutYPxValues = mutableMapOf<Entry, Float>()
    private val drillOutHeightValues = mutableMapOf<Entry, Float>()
    private val filterInYPxValues = mutableMapOf<Entry, Float>()
    private val filterInHeightValues = mutableMapOf<Entry, Float>()
    private val filterOutYPxValues = mutableMapOf<Entry, Float>()
    private val filterOutHeightValues = mutableMapOf<Entry, Float>()
    /**
     * Copy of the first data set's values, taken only at the first BEGIN that sees it null.
     */
    private var entryArray: List<Entry>? = null

    /**
     * Touch position at BEGIN, compared with the first UPDATE position to choose the action.
     */
    private var previousX: Float = 0.toFloat()
    private var previousY: Float = 0.toFloat()

    /**
     * True from a BEGIN handled here until the END that resets it; UPDATE and END do nothing here
     * without it.
     */
    private var isBeginHandled: Boolean = false

    // endregion

    // region Drawing Methods

    private fun animateAllNewBars() {
        // Grows every bar of the BAR series in from zero length over duration 0.7, with touch
        // disabled until the last frame; it runs after drillInEntries has rebuilt the chart.
        barChart.isTouchEnabled = false
        val barSeries = BarHelper.getPlotSeries(barChart.plotObjects[ChartType.BAR], ChartType.BAR)
        val animatorSet = ZAnimatorSet()
        val barAnimators = mutableListOf<ZAnimator>()

        barSeries.shapeList
                .map { it as BarShape }
                .forEach {
                    val isRotated = barChart.plotConfig.isRotated
                    val height = BarHelper.getHeight(isRotated, it)
                    val y = BarHelper.getY(isRotated, it)
                    val animator = BarShapeAnimator(it)
                    // Starting at the far edge y + height with zero length makes each bar grow out
                    // from that edge back to its laid-out start and length.
                    animator.yTo(y + height, y, isRotated)
                    animator.heightTo(0f, height, isRotated)
                    barAnimators.add(animator)
                }

        animatorSet.animators = barAnimators
        animatorSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                barChart.invalidate()
                // The final frame is detected by animatedFraction reaching exactly 1.0; only then
                // are touch and sub shapes restored.
                if (animator.animatedFraction == 1.0) {
                    barChart.isTouchEnabled = true
                    barSeries.drawSubShapes(true)
                }
            }
        }

        animatorSet.duration = 0.7
        animatorSet.start()
    }

    /**
     * Plays a filter blend backwards from fraction from to fraction to (0 at every call site),
     * starting from the initialYPx and initialHeight snapshot and going towards the given target
     * maps, with touch disabled meanwhile.
     */
    private fun animateDataSetBack(dataSet: DataSet, toYPx: MutableMap<Entry, Float>, toHeight: MutableMap<Entry, Float>, from: Float, to: Float) {
        val barSeries = BarHelper.getPlotSeries(barChart.plotObjects[ChartType.BAR], ChartType.BAR)
        // Selection and highlight are cleared before the bars move back.
        barChart.selectDataSetAndHighlight(null)
        barChart.isTouchEnabled = false

        val shapes = mutableListOf<BarShape>()
        // The listener works over this copy of the series shapes for every frame.
        barSeries.shapeList.forEach { shapes.add(it as BarShape) }

        val fA = FloatAnimator(from, to)
        fA.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                // Each frame reapplies the same linear blend used during the drag, so running the
                // fraction from the release value down to 0 retraces the drag back to the
                // snapshot.
                interpolateYHeightValues(barChart, shapes, initialYPx, initialHeight, toYPx, toHeight, animator.getAnimatedValue() as Float)

                // On the last frame the filter mode ends and the target maps are emptied, so the
                // next drag computes fresh targets.
                if (animator.animatedFraction == 1.0) {
                    selectedDataSet = null
                    toYPx.clear()
                    toHeight.clear()
                    barChart.isTouchEnabled = true
                    barSeries.drawSubShapes(true)
                }
                barChart.invalidate()
            }
        }
        fA.duration = 0.4
        fA.start()
    }

    /**
     * Plays a drill blend backwards for the bars at one x label from fraction from to to,
     * optionally widening the other bars back to their original half width.
     */
    private fun animateEntriesBack(shapes: List<BarShape>, toYPx: MutableMap<Entry, Float>,
                                   toHeight: MutableMap<Entry, Float>, from: Float, to: Float, changeWid: Boolean) {
        barChart.isTouchEnabled = false
        val barSeries = BarHelper.getPlotSeries(barChart.plotObjects[ChartType.BAR], ChartType.BAR)
        val floatAnimator = FloatAnimator(from, to)
        floatAnimator.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                val value = animator.getAnimatedValue() as Float

                // The blend reads the same snapshot maps as the drag, so at fraction 0 each bar is
                // back at its snapshot start and length.
                interpolateYHeightValues(barChart, shapes, initialYPx, initialHeight, toYPx, toHeight, animator.getAnimatedValue() as Float)
                if (changeWid) {
                    // The half width follows 1 - value, so it tracks the bar lengths; with
                    // origHalfWid 20, a value of 0.5 gives 10 and 0 restores 20.
                    changeBarWidth(shapes, (1 - value) * origHalfWid)
                }

                // Target maps are emptied and touch and sub shapes restored only on the final
                // frame.
                if (animator.animatedFraction == 1.0) {
                    toYPx.clear()
                    toHeight.clear()

                    barChart.isTouchEnabled = true
                    barSeries.drawSubShapes(true)
                }
                barChart.invalidate()
            }
        }

        floatAnimator.duration = 0.4
        floatAnimator.start()
    }

    /**
     * Resizes every bar of the series that is not in barShapes about its own centre along the
     * category axis, to a full width of halfWidth * 2. For example, centre 100 and halfWidth 10
     * give start 90 and width 20.
     */
    private fun changeBarWidth(barShapes: List<BarShape>, halfWidth: Float) {
        val barSeries = BarHelper.getPlotSeries(barChart.plotObjects[ChartType.BAR], ChartType.BAR)

        barSeries.shapeList
                .map { it as BarShape }
                .filterNot { barShapes.contains(it) }
                .forEach {
                    if (barChart.plotConfig.isRotated) {
                        val y = it.centerY()
                        it.y = y - halfWidth
                        it.height = halfWidth * 2
                        // A negative halfWidth puts the start past the centre; such bars collapse
                        // to zero width at the centre, so centre 100 and halfWidth -5 give start
                        // 100 and width 0. When origHalfWid itself is negative, bars whose start
                        // falls before the centre are collapsed instead.
                        when {
                            origHalfWid < 0 -> if (it.y < y) {
                                it.y = y
                                it.height = 0f
                            }
                            it.y > y -> {
                                it.y = y
                                it.height = 0f
                            }
                        }
                    } else {
                        val x = it.centerX()
                        it.x = x - halfWidth
                        it.width = halfWidth * 2
                        when {
                            origHalfWid < 0 -> if (it.x < x) {
                                it.x = x
                                it.width = 0f
                            }
                            it.x > x -> {
                                it.x = x
                                it.width = 0f
                            }
                        }
                    }
                }
    }

    /**
     * Commits a drill-in. Each bar data set is cut down to the one entry it holds among the
     * touched bars, and data sets holding none are hidden. The chart then gets non-stacked options
     * and other gesture handlers, is rebuilt and grows its bars in.
     */
    private fun drillInEntries(shapes: List<BarShape>) {
        dataSetLoop@ for (dataSet in dataSetForBar) {
            for (shape in shapes) {
                val entry = shape.data as Entry
                if (dataSet.contains(entry)) {
                    // Only the first touched entry found in a data set is kept, and the labeled
                    // continue skips hiding that data set.
                    dataSet.values = mutableListOf(entry)
                    continue@dataSetLoop
                }
            }
            dataSet.isVisible = false
        }

        // After this swap, scroll gestures on this chart go to the new handler, so this handler
        // gets no more calls from it.
        barChart.plotConfig.scrollEventListener.handler = SingleMultiBarPanHandler()
        barChart.plotConfig.tapEventListener.handler = MultiStackBarTapHandler()
        barChart.plotConfig.pinchEventListener.handler = PlotZoomHandler()
        barChart.plotConfig.longPressEventListener.handler = SingleMultiBarLongPressHandler()

        val barOptions = barChart.plotConfig.plotOptions[chartType] as BarPlotOptions

        // Fixed pixel widths and spacing for the unstacked bars that replace the stack.
        barOptions.barMaxWidPx = 170f
        barOptions.barMinWidPx = 100f
        barOptions.barSpacePx = 10f
        barOptions.isStack = false

        barChart.selectDataSet(null)
        // The chart is rebuilt before animateAllNewBars reads each bar's laid-out start and
        // length.
        barChart.notifyDataSetChanged(true)

        animateAllNewBars()
    }

    /**
     * Moves the touched x label's bars towards the drill-in targets by fraction dY. The targets
     * are built on the first call of a gesture, while both drill-in maps are empty.
     */
    private fun drillInXBars(xBars: List<BarShape>, dY: Float) {
        if (drillInYPxValues.isEmpty() && drillInHeightValues.isEmpty()) {
            var lowerMostDataAbstractShape: DataAbstractShape? = null
            // Seeded with the extreme opposite the comparison below, so the first bar always
            // replaces it.
            var lowerMostHeight = if (barChart.plotConfig.isRotated) Float.MAX_VALUE else -Float.MAX_VALUE

            for (shape in xBars) {
                if (lowerMostDataAbstractShape == null) {
                    lowerMostDataAbstractShape = shape
                }

                // Non-rotated bars are compared by their end y + height, and the one with the
                // largest end is chosen; rotated bars are compared by x, and the one with the
                // smallest x is chosen.
                val tmpHeight = if (barChart.plotConfig.isRotated) shape.x else (shape.y + shape.height)

                if ((!(barChart.plotConfig.isRotated) && tmpHeight > lowerMostHeight)
                        || (barChart.plotConfig.isRotated) && tmpHeight < lowerMostHeight) {
                    lowerMostHeight = tmpHeight
                    lowerMostDataAbstractShape = shape
                }
            }

            // The chosen bar keeps its far edge fixed and gains distToDrill in length; every other
            // bar slides by distToDrill with its length unchanged, so the stack at this x
            // stretches along the value axis.
            if (barChart.plotConfig.isRotated) {
                for (shape in xBars) {
                    if (shape.data === lowerMostDataAbstractShape!!.data) {
                        val entry = shape.data as Entry
                        // The sign of the width decides which edge of the chosen rotated bar stays
                        // fixed and which moves by distToDrill.
                        if (shape.width > 0) {
                            drillInYPxValues[entry] = initialYPx[entry]!!
                            drillInHeightValues[entry] = initialHeight[entry]!! + distToDrill
                        } else {
                            drillInYPxValues[entry] = initialYPx[entry]!! + distToDrill
                            drillInHeightValues[entry] = initialHeight[entry]!! - distToDrill
                        }
                    } else {
                        val entry = shape.data as Entry
                        drillInYPxValues[entry] = initialYPx[entry]!! + distToDrill
                        drillInHeightValues[entry] = initialHeight[entry]!!
                    }
                }
            } else {
                for (shape in xBars) {
                    // Bars are matched by identity of their data object.
                    if (shape.data === lowerMostDataAbstractShape!!.data) {
                        val entry = shape.data as Entry
                        if (shape.height < 0) {
                            drillInYPxValues[entry] = initialYPx[entry]!!
                            drillInHeightValues[entry] = initialHeight[entry]!! - distToDrill
                        } else {
                            // Non-rotated example: start 300, length 100, distToDrill 200 gives
                            // start 100 and length 300, so the end stays at 400.
                            drillInYPxValues[entry] = initialYPx[entry]!! - distToDrill
                            drillInHeightValues[entry] = initialHeight[entry]!! + distToDrill
                        }
                    } else {
                        val entry = shape.data as Entry
                        drillInYPxValues[entry] = initialYPx[entry]!! - distToDrill
                        drillInHeightValues[entry] = initialHeight[entry]!!
                    }
                }
            }
        }

        // sameXBarShapes is the same list as xBars at both call sites.
        interpolateYHeightValues(barChart, sameXBarShapes!!, initialYPx, initialHeight, drillInYPxValues, drillInHeightValues, dY)
    }

    /**
     * Commits a drill-out by removing the touched entries, and for each hidden data set its
     * entries at the same x label, with a 0.7 removal animation.
     */
    private fun drillOutEntries(shapes: List<BarShape>) {
        val entries = mutableListOf<Entry>()
        for (shape in shapes) {
            entries.add(shape.data as Entry)
        }
        if (entries.size > 0) {
            // The x label is read from the first touched entry and cast to String for the lookup.
            val xAxis = barChart.dataInfo.getX(entries[0]) as String
            val xValues = barChart.data!!.getDataSetByType(chartType)

            xValues
                    .filterNot { it.isVisible }
                    .forEach { entries.addAll(barChart.dataInfo.getEntriesForX(it, xAxis)) }
        }

        CommonHelper.removeEntries(barChart, entries, 0.7)
    }

    /**
     * Moves the touched x label's bars towards zero length by fraction dY. On the first call of a
     * gesture each bar gets the same target: the largest snapshot end when not rotated, or the
     * smallest snapshot start when rotated.
     */
    private fun drillOutXBars(xBars: List<BarShape>, dY: Float) {
        var highestHeight = if (barChart.plotConfig.isRotated) Float.MAX_VALUE else -Float.MAX_VALUE

        if (drillOutYPxValues.isEmpty() && drillOutHeightValues.isEmpty()) {
            for (shape in xBars) {

                // Reads the snapshot, not the current shape, so the target does not move as bars
                // shrink during the drag.
                val tmpHeight = if (barChart.plotConfig.isRotated) initialYPx[shape.data]!! else (initialYPx[shape.data]!! + initialHeight[shape.data]!!)

                if (!barChart.plotConfig.isRotated && tmpHeight > highestHeight
                        || barChart.plotConfig.isRotated && tmpHeight < highestHeight) {
                    highestHeight = tmpHeight
                }
            }
            for (shape in xBars) {
                drillOutYPxValues[shape.data as Entry] = highestHeight
                drillOutHeightValues[shape.data as Entry] = 0f
            }
        }

        interpolateYHeightValues(barChart, xBars, initialYPx, initialHeight, drillOutYPxValues, drillOutHeightValues, dY)
    }

    /**
     * Commits a filter-in so that only the selected data set stays visible. Bars at x labels where
     * the selected data set has no entry fade to alpha 0 over 0.4 first; then every other visible
     * bar data set is removed with a 0.7 animation.
     */
    private fun filterInDataSet(dataSet: DataSet) {
        val entries = mutableListOf<BarShape>()
        for (xAxisLabel in barChart.dataInfo.getCurrentXStrings()) {
            val xBarShapes = BarHelper.findXBarShapes(barChart, xAxisLabel, chartType)
            var includeForFilter = true

            // An x label counts for fading only when none of its bars belong to the selected data
            // set.
            for (shape in xBarShapes) {
                val entry = shape.data as Entry
                if (dataSet.contains(entry)) {
                    includeForFilter = false
                    break
                }
            }

            if (includeForFilter) {
                entries.addAll(xBarShapes)
            }
        }
        // With nothing to fade, the removal runs at once; otherwise it waits for the fade's end
        // callback.
        if (!entries.isEmpty()) {
            val animatorSet = ZAnimatorSet()
            animatorSet.animators = CommonHelper.getInterpolateAlphaAnimation(entries, endAlpha = 0.0)
            animatorSet.duration = 0.4
            animatorSet.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    val toRemoveDataSets = mutableListOf<DataSet>()
                    for (ds in dataSetForBar) {
                        if (ds != dataSet && ds.isVisible) {
                            toRemoveDataSets.add(ds)
                        }
                    }
                    CommonHelper.removeDataSets(barChart, toRemoveDataSets, 0.7)
                }
            }
            animatorSet.start()
        } else {
            val toRemoveDataSets = mutableListOf<DataSet>()
            for (ds in dataSetForBar) {
                if (ds != dataSet && ds.isVisible) {
                    toRemoveDataSets.add(ds)
                }
            }
            CommonHelper.removeDataSets(barChart, toRemoveDataSets, 0.7)
        }
    }

    /**
     * Blends all series bars towards the filter-in targets by fraction dY. The targets are built
     * once per gesture from the snapshot: at each x label the selected data set's bar stretches
     * over the whole stack, and the other bars collapse onto the stack edge on their side.
     */
    private fun filterInDataSetBars(dataSet: DataSet, dY: Float) {
        if (filterInYPxValues.isEmpty() && filterInHeightValues.isEmpty()) {
            val xAxisLabels = barChart.dataInfo.getCurrentXStrings()

            for (xLabel in xAxisLabels) {
                val entryShapes = BarHelper.findXBarShapes(barChart, xLabel, chartType)

                // A label without bars is skipped.
                if (entryShapes == null)
                    continue

                // Find max and min heights
                val max = getMinYPxOrMaxYPxForBarShapes(entryShapes, true)
                // Passing true asks for the smallest edge, so max holds the stack's smallest pixel
                // edge and min its largest; bars spanning 100–250 and 250–400 give max 100 and min
                // 400.
                val min = getMinYPxOrMaxYPxForBarShapes(entryShapes, false)

                // Select the current (non-null) data set shape
                var selected: BarShape? = null
                for (shape in entryShapes) {
                    if (dataSet.contains(shape.data as Entry)) {
                        selected = shape
                        break
                    }
                }

                // Labels where the selected data set has no bar get no targets, so the blend
                // leaves their bars untouched.
                if (selected != null) {
                    for (shape in entryShapes) {
                        val entry = shape.data as Entry
                        if (entry === selected.data) {
                            // Either branch spans the whole stack. With max 100 and min 400, a
                            // negative snapshot length gives start 400 and length -300; otherwise
                            // the result is start 100 and length 300.
                            if (initialHeight[entry]!! < 0) {
                                filterInYPxValues[entry] = min
                                filterInHeightValues[entry] = max - min
                            } else {
                                filterInYPxValues[entry] = max
                                filterInHeightValues[entry] = min - max
                            }
                            continue
                        }

                        val y = BarHelper.getY(barChart.plotConfig.isRotated, shape)
                        val selectedY = BarHelper.getY(barChart.plotConfig.isRotated, selected)
                        // Bars whose current start is before the selected bar's collapse at max,
                        // and the rest at min, both with zero length.
                        if (y < selectedY) {
                            filterInYPxValues[entry] = max
                            filterInHeightValues[entry] = 0f
                        } else {
                            filterInYPxValues[entry] = min
                            filterInHeightValues[entry] = 0f
                        }
                    }
                }
            }
        }
        val barSeries = BarHelper.getPlotSeries(barChart.plotObjects[chartType], chartType)
        val shapes = mutableListOf<BarShape>()
        barSeries.shapeList.forEach { shapes.add(it as BarShape) }

        // Entries with no target are left as they are by the blend.
        interpolateYHeightValues(barChart, shapes, initialYPx, initialHeight, filterInYPxValues, filterInHeightValues, dY)
    }

    /**
     * Blends all series bars towards the filter-out targets by fraction dY. Built once per
     * gesture, the targets collapse the selected data set's bars to zero length. The other bars
     * keep their length and slide to restack by their percentage share, skipping the removed
     * share.
     */
    private fun filterOutDataSetBars(dataSet: DataSet, dY: Float) {
        if (filterOutYPxValues.isEmpty() && filterOutHeightValues.isEmpty()) {
            var isStacked = false

            // isStacked is true when exactly one of these holds: the data set's y axis is
            // reversed, or the plot is rotated.
            if (barChart.getYAxis(getAxisIndex(dataSet))!!.configs.reverse && !barChart.plotConfig.isRotated) {
                isStacked = true
            } else if (!barChart.getYAxis(getAxisIndex(dataSet))!!.configs.reverse && barChart.plotConfig.isRotated) {
                isStacked = true
            }


            val xAxisLabels = barChart.dataInfo.getCurrentXStrings()
            val yValuesToKeep = mutableListOf<Entry>()

            for (xLabel in xAxisLabels) {
                // Labels with no bars are skipped.
                val entryShapes = BarHelper.findXBarShapes(barChart, xLabel, chartType) ?: continue

                // The label's total counts only non-negative, non-NaN values, the selected data
                // set's included, so each share is a percentage of the full stack.
                var totalYValue = 0.0
                for (shape in entryShapes) {
                    val entry = shape.data as Entry
                    var yValue = barChart.dataInfo.getY(entry) as Double

                    // Treat NaN and negative values as zero
                    if (yValue.isNaN() || yValue < 0f) {
                        yValue = 0.0
                    }

                    totalYValue += yValue
                }

                // Reset values
                yValuesToKeep.clear()
                // Running percentage of the bars restacked so far at this label; the selected data
                // set's bars add nothing to it.
                var currentYValue = 0.0
                var toYPx: Double

                for (shape in entryShapes) {
                    val entry = shape.data as Entry
                    var yValue: Double = (barChart.dataInfo.getY(entry) as Double)
                    if (yValue.isNaN() || yValue < 0) {
                        yValue = 0.0
                    }
                    // A zero total yields share 0 rather than dividing by zero; bars with share 0
                    // get no target and keep their place.
                    val y = if (yValue == 0.0 || totalYValue == 0.0) 0.0 else (yValue / totalYValue) * 100
                    if (dataSet.contains(entry)) {
                        yValuesToKeep.add(entry)
                    } else {
                        if (y > 0) {
                            // When isStacked, the target is the start of the running sum rather
                            // than its end.
                            toYPx = if (isStacked) {
                                barChart.getYAxis(getAxisIndex(dataSet))!!.zScale!!.getRange(currentYValue)
                            } else {
                                barChart.getYAxis(getAxisIndex(dataSet))!!.zScale!!.getRange(currentYValue + y)
                            }
                            // Values 20, 30 and 50 with 30 selected: 20 targets scale(20), and 50
                            // targets scale(70) (scale(0) and scale(20) when isStacked), so the
                            // gap left by 30 closes.
                            filterOutYPxValues[entry] = toYPx.toFloat()
                            // Restacked bars keep their snapshot length; only their start moves.
                            filterOutHeightValues[entry] = initialHeight[entry]!!
                            currentYValue += y
                        }
                    }
                }

                // Gathered per label: animateY is the largest snapshot end of selected bars on the
                // value side, and lowestValueY the smallest snapshot start of the others.
                var animateY = -Float.MAX_VALUE
                var lowestValueY = Float.MAX_VALUE  // keep lower or negative values
                var tmpToY: Float
                // Iterate y values to keep, find the highest bar end on the value side and the lowest start for the rest
                for (entry in yValuesToKeep) {
                    val value = barChart.dataInfo.getY(entry) as Double
                    // When isStacked, negative values count as the value side. NaN falls to the
                    // other branch.
                    if (if (isStacked) value < 0 else value > 0) {
                        tmpToY = initialYPx[entry]!!
                        tmpToY += initialHeight[entry]!!
                        if (tmpToY > animateY) {
                            animateY = tmpToY
                        }
                    } else {
                        tmpToY = initialYPx[entry]!!
                        if (tmpToY < lowestValueY) {
                            lowestValueY = tmpToY
                        }
                    }
                }
                // Set animated positive and negative values after we acquired the maximum height for positive values.
                for (entry in yValuesToKeep) {
                    val value = barChart.dataInfo.getY(entry) as Double
                    // Every selected bar at a label collapses to zero length at one shared edge,
                    // chosen by the same value-side test as above.
                    filterOutYPxValues[entry] = if (if (isStacked) value < 0 else value > 0) {
                        animateY
                    } else {
                        lowestValueY
                    }
                    filterOutHeightValues[entry] = 0f
                }
            }
        }

        val barSeries = BarHelper.getPlotSeries(barChart.plotObjects[chartType], chartType)
        val shapes = mutableListOf<BarShape>()
        barSeries.shapeList.forEach { shapes.add(it as BarShape) }

        // Entries with no target are left as they are by the blend.
        interpolateYHeightValues(barChart, shapes, initialYPx, initialHeight, filterOutYPxValues, filterOutHeightValues, dY)
    }

    // endregion

    // region Bar Utilities

    private fun findXBarShapes(xAxisLabel: String): MutableList<BarShape>? {
        // Returns the series bars whose x value equals the label, or null rather than an empty
        // list when none match.
        var xShapes: MutableList<BarShape>? = null
        val barSeries = BarHelper.getPlotSeries(barChart.plotObjects[chartType], chartType)

        for (baseShape in barSeries.shapeList) {
            val shape = baseShape as BarShape

            if (barChart.dataInfo.getX(shape.data as Entry) == xAxisLabel) {
                if (xShapes == null) {
                    xShapes = mutableListOf()
                }

                xShapes.add(shape)
            }
        }

        return xShapes
    }

    /**
     * Scans the snapshot, not current shapes, and returns the smallest edge (min true) or the
     * largest edge (min false) of the given bars. A negative length makes y + height the lower
     * edge; otherwise y + height is the upper edge. An empty list returns the seed of plus or
     * minus Float.MAX_VALUE.
     */
    private fun getMinYPxOrMaxYPxForBarShapes(barShapes: List<BarShape>, min: Boolean): Float {
        var minOrMax = if (min) Float.MAX_VALUE else -Float.MAX_VALUE
        for (shape in barShapes) {
            val data = shape.data
            var y = initialYPx[data]!!
            val height = initialHeight[data]!!

            if (min) {
                if (height < 0) {
                    y += height
                }

                if (y < minOrMax) {
                    minOrMax = y
                }
            } else {
                if (!(height < 0)) {
                    y += height
                }

                if (y > minOrMax) {
                    minOrMax = y
                }
            }
        }

        return minOrMax
    }

    /**
     * Half the bar's extent along the category axis, as measured by BarHelper for the current
     * rotation.
     */
    private fun getOrigBarWidthHalf(shape: BarShape): Float {
        return BarHelper.getWidth(barChart.plotConfig.isRotated, shape) / 2
    }

    // endregion

    // region BarGraphHelpers

    private fun getRequiredActionType(xDistance: Float, yDistance: Float): Action {
        // Non-rotated, mostly horizontal motion pans and vertical or equal motion drags the bars;
        // rotated, this is mirrored. For example, x 12 and y 5 gives PAN unrotated and DRILL
        // rotated, and a tie gives DRILL unrotated and PAN rotated.
        if (barChart.plotConfig.isRotated) {
            return    if (xDistance > yDistance) Action.DRILL
                    else Action.PAN
        } else {
            return    if (xDistance > yDistance) Action.PAN
                    else Action.DRILL
        }
    }

    private fun prepareInitialValues() {
        initialYPx.clear()
        initialHeight.clear()

        for (shape in BarHelper.getPlotSeries(barChart.plotObjects[chartType], chartType).shapeList) {
            val barShape = shape as BarShape
            initialYPx[barShape.data as Entry] = BarHelper.getY(barChart.plotConfig.isRotated, barShape)
            initialHeight[barShape.data as Entry] = BarHelper.getHeight(barChart.plotConfig.isRotated, barShape)
        }
    }

    // endregion

    // region Enums

    enum class Action {DRILL, PAN, NONE }

    // endregion

    // region GestureHandler Overrides

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // The chart passed in replaces the cached one whenever it differs, so helpers always use
        // the chart of the current call.
        if (!::barChart.isInitialized || barChart !== chart) {
            barChart = chart
        }

        // Until a BEGIN with a shape has been handled, calls without a shape go to the base scroll
        // handling.
        if (shape == null && !isBeginHandled) {
            super.execute(shape, chart, recognizer)
            return
        }

        // Past this point the recognizer must be a ScrollEventRecognizer.
        val scrollRecognizer = recognizer as ScrollEventRecognizer
        val barSeries = BarHelper.getPlotSeries(chart.plotObjects[ChartType.BAR], ChartType.BAR)

        when (scrollRecognizer.state) {
            GestureState.BEGIN -> {
                selectedShape = null
                panOrientation = Action.NONE

                // Caching these values for future
                dataSetForBar = chart.data!!.getDataSetByType(chartType)
                // entryArray is copied only once across gestures.
                if (entryArray == null) {
                    entryArray = dataSetForBar[0].values!!.toMutableList()
                }

                // The selection at BEGIN fixes filter mode or drill mode for the whole gesture.
                selectedDataSet = chart.lastSelectedDataSet

                previousX = scrollRecognizer.x.toFloat()
                previousY = scrollRecognizer.y.toFloat()

                // Targets from an earlier gesture are dropped, so the first update of a drag
                // builds them again from the new snapshot.
                filterInYPxValues.clear()
                filterInHeightValues.clear()

                filterOutYPxValues.clear()
                filterOutHeightValues.clear()

                drillInYPxValues.clear()
                drillInHeightValues.clear()

                drillOutYPxValues.clear()
                drillOutHeightValues.clear()

                invertYDist = if (chart.plotConfig.isRotated) -1 else 1

                isBeginHandled = true
            }

            GestureState.UPDATE -> {

                if (isBeginHandled) {
                    // Set pan/scroll direction
                    if (panOrientation == Action.NONE) {
                        xDist = Math.abs(previousX - scrollRecognizer.x).toFloat()
                        yDist = Math.abs(previousY - scrollRecognizer.y).toFloat()

                        panOrientation = getRequiredActionType(xDist, yDist)

                        // If no bar is under the finger, the gesture stays DRILL with
                        // selectedShape null, so its later updates neither reshape nor pan.
                        if (panOrientation == Action.DRILL && shape != null) {
                            // Sub shapes are hidden while bars are reshaped; the animate-back
                            // helpers turn them on again.
                            barSeries.drawSubShapes(false)

                            // The snapshot must exist before any target map is built, since
                            // targets and blends read it with !!.
                            prepareInitialValues()

                            selectedShape = shape as BarShape

                            // Distances, same-x bars and half width are set only for drill mode;
                            // filter mode keeps the last distToFilter.
                            if (selectedDataSet == null) {
                                val dataSet = selectedShape!!.data as Entry
                                val xAxisLabel = chart.dataInfo.getX(dataSet) as String

                                sameXBarShapes = findXBarShapes(xAxisLabel)
                                // 60% of the content extent along the value axis; a 500 px content
                                // height gives 300 px for both limits.
                                distToDrill = BarHelper.getHeight(chart.plotConfig.isRotated, barChart.viewPortHandler.getContentRect()) * 0.6f
                                distToFilter = BarHelper.getHeight(chart.plotConfig.isRotated, barChart.viewPortHandler.getContentRect()) * 0.6f

                                origHalfWid = getOrigBarWidthHalf(selectedShape!!)
                            }
                        }
                    }

                    if (panOrientation == Action.DRILL && selectedShape != null) {
                        // Each event's own scroll delta along the value axis, sign-adjusted for
                        // rotation, is added to the running total.
                        yDist = if (chart.plotConfig.isRotated) scrollRecognizer.distanceX else scrollRecognizer.distanceY
                        yDist *= invertYDist
                        totYDist += yDist

                        if (selectedDataSet != null) {
                            if (totYDist < 0f) {
                                if (Math.abs(totYDist) < distToFilter) {
                                    // The fraction is the drag over its limit; distToFilter 300
                                    // and totYDist -150 give 0.5.
                                    filterInDataSetBars(selectedDataSet!!, Math.abs(totYDist / distToFilter))
                                    allowBarPan = true
                                } else if (Math.abs(totYDist) >= distToFilter) {
                                    // Past the limit the total is clamped, the full-fraction frame
                                    // is applied once, and further motion is ignored until the
                                    // drag comes back under the limit.
                                    totYDist = -distToFilter
                                    if (allowBarPan) {
                                        filterInDataSetBars(selectedDataSet!!, Math.abs(totYDist / distToFilter))
                                    }
                                    allowBarPan = false
                                }
                            } else if (totYDist > 0f) {
                                if (totYDist < distToFilter) {
                                    filterOutDataSetBars(selectedDataSet!!, Math.abs(totYDist / distToFilter))
                                    allowBarPan = true
                                } else if (totYDist >= distToFilter) {
                                    totYDist = distToFilter
                                    if (allowBarPan) {
                                        filterOutDataSetBars(selectedDataSet!!, Math.abs(totYDist / distToFilter))
                                    }
                                    allowBarPan = false
                                }
                            }
                        } else if (sameXBarShapes != null) {
                            if (totYDist < 0f) {
                                if (Math.abs(totYDist) < distToDrill) {
                                    drillInXBars(sameXBarShapes!!, Math.abs(totYDist / distToDrill))
                                    allowBarPan = true
                                } else if (Math.abs(totYDist) >= distToDrill) {
                                    yDist = distToDrill - Math.abs(totYDist)
                                    totYDist = -distToDrill
                                    if (allowBarPan) {
                                        drillInXBars(sameXBarShapes!!, Math.abs(totYDist / distToDrill))
                                    }
                                    allowBarPan = false
                                }

                                // Other bars narrow with the drag; origHalfWid 20 at fraction 0.5
                                // gives half width 10, and at the limit they reach zero.
                                changeBarWidth(sameXBarShapes!!, origHalfWid * (1 - Math.abs(totYDist / distToDrill)))
                            } else if (totYDist > 0f) {
                                // Drill-out changes bar lengths only; widths stay as they are.
                                if (totYDist < distToDrill) {
                                    drillOutXBars(sameXBarShapes!!, Math.abs(totYDist / distToDrill))
                                    allowBarPan = true
                                } else if (totYDist >= distToDrill) {
                                    totYDist = distToDrill
                                    if (allowBarPan) {
                                        drillOutXBars(sameXBarShapes!!, Math.abs(totYDist / distToDrill))
                                    }
                                    allowBarPan = false
                                }
                            }
                        }
                        chart.invalidate()
                    } else if (panOrientation == Action.PAN) {
                        // Pan updates go straight to the base scroll handler.
                        super.execute(shape, chart, recognizer)
                    }
                }
            }

            GestureState.END -> {
                if (isBeginHandled) {
                    // A release at exactly zero drag leaves the bars as they are.
                    if (panOrientation == Action.DRILL) {
                        // animate back or perform action at end.
                        if (selectedDataSet != null) {
                            if (totYDist < 0f) {
                                // Filter-in commits once the drag is within 100 px of its limit;
                                // with distToFilter 300 that means a drag longer than 200 px.
                                if (Math.abs(totYDist) - distToFilter > -100f) {
                                    // A commit also needs more than one visible bar data set;
                                    // otherwise the bars animate back.
                                    if (chart.data!!.getVisibleDataSetCount(dataSetForBar) > 1) {
                                        chart.selectDataSet(null)
                                        filterInDataSet(selectedDataSet!!)

                                        selectedDataSet = null
                                    } else {
                                        animateDataSetBack(selectedDataSet!!, filterInYPxValues, filterInHeightValues, Math.abs(totYDist / distToFilter), 0f)
                                    }
                                } else {
                                    animateDataSetBack(selectedDataSet!!, filterInYPxValues, filterInHeightValues, Math.abs(totYDist / distToFilter), 0f)
                                }
                            } else if (totYDist > 0f) {
                                // Filter-out commits at three quarters of the limit, e.g. 150 px
                                // when distToFilter is 200.
                                if (totYDist >= distToFilter * 0.75) {
                                    if (chart.data!!.getVisibleDataSetCount(dataSetForBar) > 1) {
                                        chart.selectDataSet(null)
                                        CommonHelper.removeDataSet(chart, selectedDataSet!!, 0.7)

                                        selectedDataSet = null
                                    } else {
                                        animateDataSetBack(selectedDataSet!!, filterOutYPxValues, filterOutHeightValues, Math.abs(totYDist / distToFilter), 0f)
                                    }
                                } else {
                                    animateDataSetBack(selectedDataSet!!, filterOutYPxValues, filterOutHeightValues, Math.abs(totYDist / distToFilter), 0f)
                                }
                            }
                        } else if (sameXBarShapes != null) {
                            if (totYDist < 0f) {
                                // Drill-in and drill-out also commit at three quarters of
                                // distToDrill; shorter drags animate back from the release
                                // fraction.
                                if (Math.abs(totYDist) >= distToDrill * 0.75) {
                                    drillInEntries(sameXBarShapes!!)
                                } else {
                                    // Drill-in also widens the other bars back as it returns,
                                    // which drill-out does not need.
                                    animateEntriesBack(sameXBarShapes!!, drillInYPxValues, drillInHeightValues, Math.abs(totYDist / distToDrill), 0f, true)
                                }
                            } else if (totYDist > 0f) {
                                if (totYDist >= distToDrill * 0.75) {
                                    chart.selectDataSet(null)
                                    drillOutEntries(sameXBarShapes!!)
                                } else {
                                    animateEntriesBack(sameXBarShapes!!, drillOutYPxValues, drillOutHeightValues, Math.abs(totYDist / distToDrill), 0f, false)
                                }
                            }
                        }
                    } else {
                        // Pan gestures, and gestures that never chose an action, end in the base
                        // handler.
                        super.execute(shape, chart, recognizer)
                    }

                    // Resetting here makes every gesture start from zero drag and wait for a new
                    // BEGIN.
                    totYDist = 0f
                    panOrientation = Action.NONE

                    isBeginHandled = false  // Reset for new gesture
                }
            }
            else -> {}
        }
    }

    /**
     * Sets each listed bar whose entry has a target to a linear blend of snapshot and target:
     * fromY 100, toY 300 and dY 0.25 give 150, and length blends the same way. Entries without a
     * target are skipped, but one with a target must also be in finalHeight and in both initial
     * maps.
     */
    fun interpolateYHeightValues(chart: ZChart, barShapes: List<BarShape>, initialYPx: Map<Entry, Float>,
                                 initialHeight: Map<Entry, Float>, finalYPx: Map<Entry, Float>,
                                 finalHeight: Map<Entry, Float>, dY: Float) {
        for (shape in barShapes) {
            val entry = shape.data as Entry
            if (finalYPx.containsKey(entry)) {
                val fromY = initialYPx[entry]!!
                val fromHeight = initialHeight[entry]!!
                val toY = finalYPx[entry]!!
                val toHeight = finalHeight[entry]!!

                // setY and setHeight write along the value axis, so the same blend serves rotated
                // and unrotated plots.
                setY(chart.plotConfig.isRotated, shape, fromY * (1 - dY) + toY * dY)
                BarHelper.setHeight(chart.plotConfig.isRotated, shape, fromHeight * (1 - dY) + toHeight * dY)
            }
        }
    }
    // endregion


}
