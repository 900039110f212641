/*
 * Turns scroll gestures on a stacked bar or waterfall plot into either an ordinary scroll or a
 * "drill" drag along the value axis that reshapes the bars as the finger moves. At BEGIN the
 * handler resets its per-gesture state. On the first UPDATE it classifies the drag by its dominant
 * axis. For a DRILL it snapshots every bar's y and height into intialYPx/intialHeight, then
 * computes one of four target maps (filter in/out when a data set is selected, drill in/out on the
 * touched x column otherwise) and blends each bar between snapshot and target by drag progress. At
 * END the change is either committed through CommonHelper or animated back to the snapshot, and
 * every PAN or untouched gesture is passed to PlotScrollHandler.
 */
package com.drararex.core.handler.bar

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.BarShapeAnimator
import com.drararex.core.animation.shape.findXBarShapes
import com.drararex.core.animation.shape.getHeight
import com.drararex.core.animation.shape.getWidth
import com.drararex.core.animation.shape.getY
import com.drararex.core.animation.shape.setY
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.handler.PlotScrollHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.shape.BarPlotObject
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.IPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.WaterfallPlotObject
import com.drararex.core.utils.Logger
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.helpers.BarHelper
import com.drararex.core.utils.helpers.CommonHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getPx
import com.drararex.core.utils.PixelRect
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.math.abs

class StackPanHandler @JvmOverloads constructor(var chartType: ChartType = ChartType.BAR) :
    PlotScrollHandler() {
    /**
     * Bars sharing the touched bar's x value; filled only when a drill starts with no selected
     * data set, and then used by the drill in/out steps and the width change.
     */
    private var sameXBarShapes: List<BarShape> = ArrayList()
    private var selectedShape: BarShape? = null
    /**
     * Filled once with the values of data set index 0 on the first BEGIN that finds it empty; it
     * is never cleared, so later gestures keep that first copy.
     */
    private var entryArray: MutableList<Entry> = ArrayList()
    /**
     * Snapshot of each bar's rotation-aware y, keyed by its Entry, taken when a drag is first
     * classified as DRILL; every interpolation starts from here, so targets must be computed after
     * prepareInitialValues runs.
     */
    private val intialYPx: MutableMap<Entry, Float> = LinkedHashMap()
    /**
     * Companion snapshot of each bar's rotation-aware height, taken together with intialYPx.
     */
    private val intialHeight: MutableMap<Entry, Float> = LinkedHashMap()
    /**
     * Copied from chart.lastSelectedDataSet at BEGIN; non-null switches the drill drag to filter
     * mode, and it is cleared after a commit or when animateDataSetBack ends.
     */
    private var selectedDataSet: DataSet? = null
    /**
     * Data sets of chartType, captured at BEGIN; used to count visible sets and to pick the sets
     * removed by filterInDataSet.
     */
    private var dataSetForBar: List<DataSet> = ArrayList()
    /**
     * Signed drag accumulated along the value axis during a DRILL. Negative means drill/filter in,
     * positive means drill/filter out. It is clamped to ±distToFilter or ±distToDrill and reset to
     * 0 at END.
     */
    private var totYDist = 0f
    /**
     * Half the touched bar's width across the category axis at drill start; its sign is kept, and
     * changeBarWidth uses that sign to decide which side of a bar's center counts as collapsed.
     */
    private var origHalfWid = 0f

    /**
     * Four pairs of target maps (drill in, drill out, filter in, filter out), each holding a
     * target y and height per Entry. A pair is computed lazily while empty, so within one gesture
     * each target is derived once from the snapshot; all are cleared at BEGIN, and the pair being
     * animated back is also cleared when that animation ends.
     */
    private val drillInYPxValues: MutableMap<Entry, Float> = LinkedHashMap()
    private val drillInHeightValues: MutableMap<Entry, Float> = LinkedHashMap()
    private val drillOutYPxValues: MutableMap<Entry, Float> = LinkedHashMap()
    private val drillOutHeightValues: MutableMap<Entry, Float> = LinkedHashMap()
    private val filterInYPxValues: MutableMap<Entry, Float> = LinkedHashMap()
    private val filterInHeightValues: MutableMap<Entry, Float> = LinkedHashMap()
    private val filterOutYPxValues: MutableMap<Entry, Float> = LinkedHashMap()
    private val filterOutHeightValues: MutableMap<Entry, Float> = LinkedHashMap()
    /**
     * NONE until the first UPDATE of a gesture classifies it; reset to NONE at END.
     */
    private var panOrientation = Action.NONE
    private var xDist = 0f
    private var yDist = 0f
    private var previousX = 0f
    private var previousY = 0f
    /**
     * Drag length that counts as full progress 1.0 in filter mode. It starts at getPx(200f) and is
     * only reassigned when a drill starts without a selected data set, so filter mode uses
     * whichever value was set last.
     */
    private var distToFilter = getPx(200f)
    /**
     * Drag length for full drill progress. When a drill starts without a selected set it becomes
     * 0.6 × the plot height from BarHelper.getHeight, e.g. a 500-unit plot gives 300.
     */
    private var distToDrill = getPx(300f)
    /**
     * True while the drag is under its limit. On the first update past the limit, one last
     * interpolation at progress 1.0 is applied and the flag turns false, so further dragging past
     * the limit does no work until the drag comes back under it.
     */
    private var allowBarPan = true
    /**
     * Set by BEGIN and cleared at END. It lets UPDATE and END keep working after the finger leaves
     * the bar (shape null), and makes the handler ignore UPDATE/END that had no BEGIN.
     */
    private var isBeginHandled = false
    /**
     * -1 on rotated charts so that the per-event distance has the same in/out sign in both
     * orientations.
     */
    private var invertYDist = 1
    /**
     * Assigned at the start of every execute call; the private helpers read it, so they can only
     * run after execute has been called once.
     */
    private lateinit var barChart: ZChart

    /**
     * The handler takes over only when a shape was hit or a gesture is already under way;
     * otherwise the event goes straight to the superclass scroll. The `as` cast throws if the
     * recognizer is not a ScrollEventRecognizer.
     */
    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        barChart = chart
        val scrollEventRecognizer = recognizer as ScrollEventRecognizer
        if (shape != null || isBeginHandled) {
            // The content rect only feeds BarHelper.getHeight below, which sets the drill and
            // filter distances.
            val viewPort = chart.viewPortHandler.getContentRect() as PixelRect
            val bound = RectBound(
                viewPort.left.toFloat(), viewPort.top.toFloat(),
                viewPort.width.toFloat(), viewPort.height.toFloat()
            )
            // The series is looked up on every event, so each call sees the chart's current
            // shapes.
            val plotSeries = getPlotSeries(chart.plotObjects[chartType], chartType)
            when (scrollEventRecognizer.state) {
                GestureState.BEGIN -> {
                    // A new gesture forgets the previous touched bar and classification before
                    // anything else runs.
                    selectedShape = null
                    panOrientation = Action.NONE
                    //prepare list dataSet for bar chart
                    dataSetForBar = chart.data!!.getDataSetByType(chartType)
                    if (entryArray.isEmpty()) {
                        entryArray.addAll(chart.data!!.getDataSetByIndex(0)!!.values!!)
                    }
                    // The data set follows the chart's current selection.
                    selectedDataSet = chart.lastSelectedDataSet
                    previousX = scrollEventRecognizer.x.toFloat()
                    previousY = scrollEventRecognizer.y.toFloat()

                    // Clearing all targets makes this gesture compute fresh targets from its own
                    // snapshot instead of reusing the last gesture's.
                    drillInYPxValues.clear()
                    drillInHeightValues.clear()
                    drillOutYPxValues.clear()
                    drillOutHeightValues.clear()
                    filterInYPxValues.clear()
                    filterInHeightValues.clear()
                    filterOutYPxValues.clear()
                    filterOutHeightValues.clear()
                    // Read once per gesture, so the rotation state is fixed for the whole drag.
                    invertYDist = if (chart.plotConfig.isRotated) -1 else 1
                    isBeginHandled = true
                }
                // UPDATE events before a BEGIN are ignored.
                GestureState.UPDATE -> if (isBeginHandled) {
                    if (panOrientation == Action.NONE) {
                        // The direction is decided from the total displacement since BEGIN at the
                        // first UPDATE, e.g. 3 across and 12 along y on an unrotated chart gives
                        // DRILL.
                        xDist = abs(previousX - scrollEventRecognizer.x).toFloat()
                        yDist = abs(previousY - scrollEventRecognizer.y).toFloat()
                        panOrientation = getRequiredActionType(xDist, yDist)
                        // A DRILL that starts off any bar leaves selectedShape null, so later
                        // updates neither drill nor pan, and END finds totYDist still 0 and does
                        // nothing.
                        if (panOrientation == Action.DRILL && shape != null) {
                            // Sub-shape drawing is switched off for the drag; the animate-back end
                            // listeners switch it on again.
                            plotSeries.drawSubShapes(false)
                            // The snapshot must come before any target map is built, because every
                            // target is an offset from these values.
                            prepareInitialValues()
                            selectedShape = shape as BarShape
                            if (selectedDataSet == null) {
                                val x = chart.dataInfo.getX(selectedShape!!.data as Entry)
                                // The x value must be a String here; any other type makes the cast
                                // throw.
                                sameXBarShapes = findXBarShapes(x as String)
                                distToDrill = BarHelper.getHeight(chart.plotConfig.isRotated, bound) * .6f
                                distToFilter = BarHelper.getHeight(chart.plotConfig.isRotated, bound) * .6f
                                origHalfWid = getOrigBarWidthHalf(selectedShape!!)
                            }
                        }
                    }
                    if (panOrientation == Action.DRILL && selectedShape != null) {
                        // Distance for this event only, taken on the value axis: distanceX when
                        // rotated, distanceY otherwise.
                        yDist = if (chart.plotConfig.isRotated) scrollEventRecognizer.distanceX else scrollEventRecognizer.distanceY
                        //invert direction if rotated
                        yDist *= invertYDist.toFloat()
                        // Progress is always |totYDist| divided by the relevant limit, so it stays
                        // within 0..1 once the clamps below apply.
                        totYDist += yDist
                        val currSelectDataSet = selectedDataSet
                        if (currSelectDataSet != null) {
                            // Filter mode: for example, with distToFilter 200 and totYDist -50,
                            // filterInDataSetBars runs at progress 0.25.
                            if (totYDist < 0f) {
                                if (abs(totYDist) < distToFilter) {
                                    filterInDataSetBars(currSelectDataSet, abs(totYDist / distToFilter))
                                    allowBarPan = true
                                } else if (abs(totYDist) >= distToFilter) {
                                    // Clamping keeps the later progress at exactly 1.0 and lets a
                                    // reverse drag take effect at once instead of first undoing
                                    // the overshoot.
                                    totYDist = -distToFilter
                                    if (allowBarPan) {
                                        filterInDataSetBars(currSelectDataSet, abs(totYDist / distToFilter))
                                    }
                                    allowBarPan = false
                                }
                            } else if (totYDist > 0f) {
                                if (totYDist < distToFilter) {
                                    filterOutDataSetBars(currSelectDataSet, abs(totYDist / distToFilter))
                                    allowBarPan = true
                                } else if (totYDist >= distToFilter) {
                                    totYDist = distToFilter
                                    if (allowBarPan) {
                                        filterOutDataSetBars(currSelectDataSet, abs(totYDist / distToFilter))
                                    }
                                    allowBarPan = false
                                }
                            }
                        } else if (totYDist < 0f) {
                            if (abs(totYDist) < distToDrill) {
                                drillInXBars(sameXBarShapes, abs(totYDist / distToDrill))
                                allowBarPan = true
                            } else if (abs(totYDist) >= distToDrill) {
                                yDist = distToDrill - abs(totYDist)
                                totYDist = -distToDrill
                                if (allowBarPan) {
                                    drillInXBars(sameXBarShapes, abs(totYDist / distToDrill))
                                }
                                allowBarPan = false
                            }

                            //the bar width also decreases
                            val factor = 1 - abs(totYDist / distToDrill)
                            changeBarWidth(sameXBarShapes, factor * origHalfWid)
                        } else if (totYDist > 0f) {
                            if (totYDist < distToDrill) {
                                drillOutXBars(sameXBarShapes, abs(totYDist / distToDrill))
                                allowBarPan = true
                            } else if (totYDist >= distToDrill) {
                                totYDist = distToDrill
                                if (allowBarPan) {
                                    drillOutXBars(sameXBarShapes, abs(totYDist / distToDrill))
                                }
                                allowBarPan = false
                            }
                        }
                        // A single invalidate covers all the branches above, including
                        // filterOutDataSetBars, which does not redraw by itself.
                        chart.invalidate()
                    } else if (panOrientation == Action.PAN) {
                        // A PAN gesture hands each update to the normal scroll handling.
                        super.execute(shape, chart, recognizer)
                    }
                }
                // END commits or reverts a DRILL according to how far it got, then always resets
                // the gesture state.
                GestureState.END -> if (isBeginHandled) {
                    if (panOrientation == Action.DRILL) {
                        if (selectedDataSet != null) {
                            if (totYDist < 0f) {        //filtering in dataSet
                                // Filter in commits when the drag came within 100 of distToFilter.
                                // With distToFilter 200, totYDist -120 gives -80 and commits,
                                // while -90 gives -110 and animates back.
                                if (abs(totYDist) - distToFilter > -100) {
                                    // Committing needs more than one visible data set of this
                                    // type; otherwise the bars animate from the current progress
                                    // back to 0.
                                    if (chart.data!!.getVisibleDataSetCount(dataSetForBar) > 1) { //other dataSets are visible, so remove them
                                        // The chart's selection is cleared before filterInDataSet
                                        // removes the other sets.
                                        chart.selectDataSet(null)
                                        filterInDataSet(selectedDataSet!!)
                                        selectedDataSet = null
                                    } else {
                                        animateDataSetBack(
                                            selectedDataSet!!, filterInYPxValues, filterInHeightValues,
                                            abs(totYDist / distToFilter), 0f
                                        )
                                    }
                                } else {
                                    animateDataSetBack(
                                        selectedDataSet!!, filterInYPxValues, filterInHeightValues,
                                        abs(totYDist / distToFilter), 0f
                                    )
                                }
                            } else if (totYDist > 0) {
                                // Filter out commits from 75% of the limit, e.g. totYDist ≥ 150
                                // with distToFilter 200.
                                if (totYDist >= distToFilter * .75) {   //more than 75% filtered
                                    if (chart.data!!.getVisibleDataSetCount(dataSetForBar) > 1) { //other dataSets remain, so remove the selected one
                                        chart.selectDataSet(null)
                                        // Only the selected set is removed; the value 0.6 is
                                        // passed through to CommonHelper.removeDataSets unchanged.
                                        CommonHelper.removeDataSets(
                                            chart, mutableListOf(selectedDataSet!!),
                                            .6
                                        )
                                        selectedDataSet = null
                                    } else {
                                        animateDataSetBack(
                                            selectedDataSet!!, filterOutYPxValues, filterOutHeightValues,
                                            abs(totYDist / distToFilter), 0f
                                        )
                                    }
                                } else {
                                    animateDataSetBack(
                                        selectedDataSet!!, filterOutYPxValues, filterOutHeightValues,
                                        abs(totYDist / distToFilter), 0f
                                    )
                                }
                            }
                        } else {
                            // Drilling in at 75% or more calls drillInEntries; anything less
                            // animates the column back and restores the other bars' widths.
                            if (totYDist < 0f) {
                                if (abs(totYDist) >= distToDrill * .75) {
                                    drillInEntries(sameXBarShapes)
                                } else {
                                    animateEntriesBack(
                                        sameXBarShapes, drillInYPxValues, drillInHeightValues,
                                        abs(totYDist / distToDrill), 0f, true
                                    )
                                }
                            } else if (totYDist > 0) {
                                if (totYDist >= distToDrill * .75) {
                                    // Drill out at 75% or more clears the selection and removes
                                    // the column's entries.
                                    chart.selectDataSet(null)
                                    drillOutEntries(sameXBarShapes)
                                } else {
                                    animateEntriesBack(
                                        sameXBarShapes, drillOutYPxValues, drillOutHeightValues,
                                        abs(totYDist / distToDrill), 0f, false
                                    )
                                }
                            }
                        }
                    } else {
                        // Non-DRILL gestures end through the scroll handler so that it can finish
                        // its own state.
                        super.execute(shape, chart, recognizer)
                    }
                    // selectedDataSet is not reset here; the next BEGIN overwrites it.
                    totYDist = 0f
                    panOrientation = Action.NONE
                    isBeginHandled = false
                }
                else -> {}
            }
        } else {
            super.execute(shape, chart, recognizer)
        }
    }

    /**
     * Animates every bar of the series from progress fromVal to toVal between the snapshot and the
     * given targets, with touch off for the whole run. At the end the selection and the given
     * target maps are cleared, and touch and sub-shape drawing are switched back on.
     */
    private fun animateDataSetBack(
        set: DataSet, toYPx: MutableMap<Entry, Float>, toHeight: MutableMap<Entry, Float>,
        fromVal: Float, toVal: Float
    ) {
        val barSeries = getPlotSeries(barChart.plotObjects[chartType], chartType)
        barChart.selectDataSetAndHighlight(null)
        barChart.isTouchEnabled = false
        // Shapes are copied into a typed list up front; any shape that is not a BarShape makes the
        // cast throw.
        val barShapes: MutableList<BarShape> = ArrayList(barSeries.shapeList.size)
        for (shape in barSeries.shapeList) {
            barShapes.add(shape as BarShape)
        }
        // This throwaway BarShape is never drawn: its width, animated from fromVal to toVal, only
        // carries the progress value that each update reads.
        val barShape = BarShape()
        barShape.width = fromVal
        val barAnim = BarShapeAnimator(barShape)
        barAnim.widthTo(fromVal, toVal)
        barAnim.setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {}
            override fun onAnimationUpdate(animator: ZAnimator) {
                // At progress 0 each bar is back at its intialYPx/intialHeight values; entries
                // missing from the target maps are left untouched.
                val xVal = (animator.target as BarShape).width
                interpolateYHeightValues(
                    barChart, barShapes, intialYPx,
                    intialHeight, toYPx, toHeight, xVal
                )
                barChart.invalidate()
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                selectedDataSet = null
                toYPx.clear()
                toHeight.clear()
                barChart.isTouchEnabled = true
                barSeries.drawSubShapes(true)
            }

            override fun onAnimationCancel(animator: ZAnimator) {}
        })
        // The revert lasts 0.4, and touch stays disabled until onAnimationEnd.
        barAnim.setDuration(.4)
        barAnim.start()
    }

    /**
     * Like animateDataSetBack, but limited to the given bars, and it leaves selectedDataSet alone.
     * When changeWid is true, the other bars' widths are restored in step with the progress.
     */
    private fun animateEntriesBack(
        barShapes: List<BarShape>,
        toYPx: MutableMap<Entry, Float>, toHeight: MutableMap<Entry, Float>,
        fromVal: Float, toVal: Float, changeWid: Boolean
    ) {
        barChart.isTouchEnabled = false
        val barSeries = getPlotSeries(barChart.plotObjects[chartType], chartType)
        val barShape = BarShape()
        barShape.width = fromVal
        val barAnim = BarShapeAnimator(barShape)
        barAnim.widthTo(fromVal, toVal)
        barAnim.setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {}
            override fun onAnimationUpdate(animator: ZAnimator) {
                val xVal = (animator.target as BarShape).width
                interpolateYHeightValues(
                    barChart, barShapes, intialYPx,
                    intialHeight, toYPx, toHeight, xVal
                )
                //the bar width also increases
                if (changeWid) {
                    // (1 - progress) × origHalfWid grows back to the full original half width as
                    // progress reaches 0.
                    changeBarWidth(barShapes, (1 - xVal) * origHalfWid)
                }
                barChart.invalidate()
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                toYPx.clear()
                toHeight.clear()
                barChart.isTouchEnabled = true
                barSeries.drawSubShapes(true)
            }

            override fun onAnimationCancel(animator: ZAnimator) {}
        })
        barAnim.setDuration(.4)
        barAnim.start()
    }

    /**
     * How a gesture is handled: DRILL reshapes bars along the value axis, PAN scrolls, and NONE
     * means not yet classified.
     */
    enum class Action {
        DRILL, PAN, NONE
    }

    /**
     * Resizes every series bar not in barToExclude about its own center on the category axis,
     * using y/height when rotated and x/width otherwise. For example, center 100 and half-width 10
     * give x 90 and width 20. If the new start lands past the center on the side opposite to
     * origHalfWid's sign, the bar collapses to zero size at its center.
     */
    private fun changeBarWidth(barToExclude: List<BarShape>, halfWidToUse: Float) {
        val barSeries = getPlotSeries(barChart.plotObjects[chartType], chartType)
        for (shape in barSeries.shapeList) {
            val barShape = shape as BarShape
            if (!barToExclude.contains(barShape)) {
                if (barChart.plotConfig.isRotated) {
                    val centerY = barShape.centerY()
                    barShape.y = centerY - halfWidToUse
                    barShape.height = 2 * halfWidToUse
                    if (origHalfWid < 0) {
                        if (barShape.y < centerY) {
                            barShape.y = centerY
                            barShape.height = 0f
                        }
                    } else {
                        if (barShape.y > centerY) {
                            barShape.y = centerY
                            barShape.height = 0f
                        }
                    }
                } else {
                    val centerX = barShape.centerX()
                    barShape.x = centerX - halfWidToUse
                    barShape.width = 2 * halfWidToUse
                    //collapse bars that have shrunk past their center
                    if (origHalfWid < 0) {
                        if (barShape.x < centerX) {
                            barShape.x = centerX
                            barShape.width = 0f
                        }
                    } else {
                        if (barShape.x > centerX) {
                            barShape.x = centerX
                            barShape.width = 0f
                        }
                    }
                }
            }
        }
    }

    /**
     * move on same X entries to same height , keeping width
     */
    private fun drillInXBars(barShapes: List<BarShape>, percentage: Float) {
        // Targets are built once per gesture. The leader is the bar with the largest y + height
        // when unrotated, or the smallest x when rotated.
        if (drillInYPxValues.isEmpty() && drillInHeightValues.isEmpty()) {
            var maxx = if (barChart.plotConfig.isRotated) Float.MAX_VALUE else -Float.MAX_VALUE
            var leaderBar: DataAbstractShape? = null
            for (iShape in barShapes) {
                if (leaderBar == null) {
                    leaderBar = iShape
                }
                // The leader search reads the live shape geometry, while the targets below are
                // offsets from the snapshot.
                val current = if (barChart.plotConfig.isRotated) iShape.x else iShape.y + iShape.height
                if (!barChart.plotConfig.isRotated && current > maxx) {
                    leaderBar = iShape
                    maxx = current
                } else if (barChart.plotConfig.isRotated && current < maxx) {
                    leaderBar = iShape
                    maxx = current
                }
            }
            // Rotated: the leader is stretched by distToDrill (a negative width moves its y as
            // well), and the other bars move by +distToDrill at unchanged height.
            if (barChart.plotConfig.isRotated) {
                for (iShape in barShapes) {
                    if (iShape.data == leaderBar!!.data) {
                        val entry = iShape.data as Entry
                        if (iShape.width > 0) {
                            drillInYPxValues[entry] = intialYPx[entry]!!
                            drillInHeightValues[entry] = intialHeight[entry]!! + distToDrill
                        } else {
                            drillInYPxValues[entry] = intialYPx[entry]!! + distToDrill
                            drillInHeightValues[entry] = intialHeight[entry]!! - distToDrill
                        }
                    } else {
                        val entry = iShape.data as Entry
                        drillInYPxValues[entry] = intialYPx[entry]!! + distToDrill
                        drillInHeightValues[entry] = intialHeight[entry]!!
                    }
                }
            } else {
                // Unrotated: the whole column's y drops by distToDrill, and the leader, plus any
                // bar ending at the same maximum, also grows by distToDrill. For example, a
                // non-leader at y 400, height 50 with distToDrill 300 targets y 100, height 50.
                for (iShape in barShapes) {
                    if (iShape.data == leaderBar!!.data || iShape.y + iShape.height == maxx) {
                        val entry = iShape.data as Entry
                        if (iShape.height < 0) {
                            drillInYPxValues[entry] = intialYPx[entry]!!
                            drillInHeightValues[entry] = intialHeight[entry]!! - distToDrill
                        } else {
                            drillInYPxValues[entry] = intialYPx[entry]!! - distToDrill
                            drillInHeightValues[entry] = intialHeight[entry]!! + distToDrill
                        }
                    } else {
                        val entry = iShape.data as Entry
                        drillInYPxValues[entry] = intialYPx[entry]!! - distToDrill
                        drillInHeightValues[entry] = intialHeight[entry]!!
                    }
                }
            }
        }
        // The interpolation runs over the sameXBarShapes field, so only the touched column moves.
        interpolateYHeightValues(
            barChart,
            sameXBarShapes,
            intialYPx,
            intialHeight,
            drillInYPxValues,
            drillInHeightValues,
            percentage
        )
        barChart.invalidate()
    }

    /**
     * As shown, no drill is performed: it logs and animates the column back from the current
     * progress, restoring the other bars' widths.
     */
    fun drillInEntries(shapes: List<BarShape>) {
        Logger.info("drill cancelled", "extend drillInEntries method in stackPanHandler to write your own drill logic")
        animateEntriesBack(
            sameXBarShapes, drillInYPxValues, drillInHeightValues,
            abs(totYDist / distToDrill), 0f, true
        )
    }

    /**
     * Collects the entries of the given bars, plus the entries at the same x (taken from the first
     * bar) from every hidden data set of chartType. All of them go to CommonHelper.removeEntries
     * with the value 0.8. An empty input skips the lookup and still calls removeEntries with an
     * empty list.
     */
    private fun drillOutEntries(barShapes: List<BarShape>) {
        val entryList: MutableList<Entry> = ArrayList()
        for (barShape in barShapes) {
            entryList.add(barShape.data as Entry)
        }
        if (entryList.size > 0) {
            val xValue = barChart.dataInfo.getX(entryList[0]) as String
            val data = barChart.data
            for (dataSet in data!!.getDataSetByType(chartType)) {
                if (!dataSet.isVisible) {
                    entryList.addAll(barChart.dataInfo.getEntriesForX(dataSet, xValue) as Collection<Entry>)
                }
            }
        }
        CommonHelper.removeEntries(barChart, entryList, .8)
    }

    /**
     * Every bar of the column collapses to zero height at one edge: the largest snapshot y +
     * height when unrotated, or the smallest snapshot y when rotated. For example, bars at y 100 h
     * 50 and y 150 h 80 both target y 230 h 0, and at progress 0.5 the first sits at y 165 h 25.
     */
    private fun drillOutXBars(barShapes: List<BarShape>, percentage: Float) {
        // maxx is only recomputed while the drill-out maps are empty; later calls reuse the stored
        // targets.
        var maxx = if (barChart.plotConfig.isRotated) Float.MAX_VALUE else -Float.MAX_VALUE
        if (drillOutYPxValues.isEmpty() && drillOutHeightValues.isEmpty()) {
            for (iShape in barShapes) {
                val temp =
                    if (barChart.plotConfig.isRotated) intialYPx[iShape.data]!! else intialYPx[iShape.data]!! + intialHeight[iShape.data]!!
                if (!barChart.plotConfig.isRotated && temp > maxx) {
                    maxx = temp
                } else if (barChart.plotConfig.isRotated && temp < maxx) {
                    maxx = temp
                }
            }
            for (barShape in barShapes) {
                drillOutYPxValues[barShape.data as Entry] = maxx
                drillOutHeightValues[barShape.data as Entry] = 0f
            }
        }
        interpolateYHeightValues(
            barChart,
            barShapes,
            intialYPx,
            intialHeight,
            drillOutYPxValues,
            drillOutHeightValues,
            percentage
        )
        barChart.invalidate()
    }

    /**
     * Keeps only [set]: fades out the bars of x values that have no entry of it,
     * then removes the other visible data sets.
     */
    private fun filterInDataSet(set: DataSet) {
        val barsToRemove: MutableList<BarShape> = ArrayList()
        // For each current x, one bar belonging to set is enough to keep the whole column, and
        // continue@labelLoop jumps to the next x.
        labelLoop@ for (xValueStr in barChart.dataInfo.getCurrentXStrings()) {
            val barShapes = findXBarShapes(barChart, xValueStr, chartType)
            // The null check covers x values for which the lookup returns no list.
            if (barShapes != null) {
                for (shape in barShapes) {
                    if (set.contains(shape.data as Entry)) {
                        continue@labelLoop
                    }
                }
                barsToRemove.addAll(barShapes)
            }
        }
        if (barsToRemove.isNotEmpty()) {
            //fade out the bars of x values without the set before removing the other dataSets
            val animators = CommonHelper.getInterpolateAlphaAnimation(barsToRemove, endAlpha = 0.0)
            val animatorSet = ZAnimatorSet()
            animatorSet.animators = animators
            animatorSet.setDuration(.4)
            animatorSet.setListener(object : ZAnimatorListener {
                override fun onAnimationStart(animator: ZAnimator) {}
                override fun onAnimationUpdate(animator: ZAnimator) {
                    barChart.invalidate()
                }

                // The other visible sets are collected only after the fade, so the removal starts
                // from the faded state.
                override fun onAnimationEnd(animator: ZAnimator) {
                    val other: MutableList<DataSet> = ArrayList()
                    for (dataSet in dataSetForBar) {
                        if (dataSet != set && dataSet.isVisible) {
                            other.add(dataSet)
                        }
                    }
                    CommonHelper.removeDataSets(barChart, other, .6)
                }

                override fun onAnimationCancel(animator: ZAnimator) {}
            })
            animatorSet.start()
        } else {
            // With no columns to fade, the other visible sets are removed at once, with the value
            // 0.8.
            val other: MutableList<DataSet> = ArrayList()
            for (dataSet in dataSetForBar) {
                if (dataSet != set && dataSet.isVisible) {
                    other.add(dataSet)
                }
            }
            CommonHelper.removeDataSets(barChart, other, .8)
        }
    }

    private fun filterInDataSetBars(set: DataSet, percentage: Float) {
        if (filterInYPxValues.isEmpty() && filterInHeightValues.isEmpty()) {
            /* target of the bar of the set for each x value:
             * UP  - yPx = mostPositiveMinYPx ; height = mostNegativeMaxYPx - mostPositiveMinYPx;
             * Down - yPx = mostNegativeMaxYPx ; height = mostPositiveMinYPx - mostNegativeMaxYPx;
             */
            val labels = barChart.dataInfo.getCurrentXStrings()
            val data = barChart.data!!
            val orig = set.groupNo
            // Each x column is handled on its own, and the snapshot edges are measured over that
            // column only.
            for (labelStr in labels) {
                val barShapes: List<BarShape> = findXBarShapes(barChart, labelStr, chartType)
                val mostPositiveMinYPx = getMinYPxOrMaxYPxForBarShapes(barShapes, true)
                val mostNegativeMaxYPx = getMinYPxOrMaxYPxForBarShapes(barShapes, false)
                //find the bar from current dataSet barArray and move all other down or up based on their position
                var groupLeaderBarShape: BarShape? = null
                for (shape in barShapes) {
                    if (set.contains(shape.data as Entry)) {
                        groupLeaderBarShape = shape
                        break
                    }
                }
                if (groupLeaderBarShape != null) {
                    for (barShape in barShapes) {
                        val currentEntry = barShape.data as Entry
                        // While a bar group is active, only bars whose data set shares set's
                        // groupNo get targets; the rest stay put because interpolation skips
                        // entries without a target.
                        if (!data.currentBarGroup.isEmpty()) {
                            val currDataSet = data.getDataSetForEntry(currentEntry)!!
                            if (orig != currDataSet.groupNo) {
                                continue
                            }
                        }
                        if (currentEntry == groupLeaderBarShape.data) {
                            // The leader keeps the direction of its initial height's sign while
                            // spanning the column's full extent. For example, a column spanning
                            // 100..300 with a positive leader targets y 100, height 200.
                            if (intialHeight[currentEntry]!! < 0) {
                                filterInYPxValues[currentEntry] = mostNegativeMaxYPx
                                filterInHeightValues[currentEntry] = mostPositiveMinYPx - mostNegativeMaxYPx
                            } else {
                                filterInYPxValues[currentEntry] = mostPositiveMinYPx
                                filterInHeightValues[currentEntry] = mostNegativeMaxYPx - mostPositiveMinYPx
                            }
                        } else {
                            // Bars before the leader on the value axis shrink to the minimum edge,
                            // and the others shrink to the maximum edge.
                            if (getY(barChart.plotConfig.isRotated, barShape) < getY(barChart.plotConfig.isRotated, groupLeaderBarShape)) {                      //bar will be up so go to mostPositiveMinYPx   and no height
                                filterInYPxValues[currentEntry] = mostPositiveMinYPx
                                filterInHeightValues[currentEntry] = 0f
                            } else {
                                filterInYPxValues[currentEntry] = mostNegativeMaxYPx      //bar will be down so go mostNegativeMaxYPx   and no height
                                filterInHeightValues[currentEntry] = 0f
                            }
                        }
                    }
                }
            }
        }
        // The whole series is interpolated, so every column moves at once.
        val plotSeries = getPlotSeries(barChart.plotObjects[chartType], chartType)
        val shapes: MutableList<BarShape> = ArrayList(plotSeries.shapeList.size)
        for (shape in plotSeries.shapeList) {
            shapes.add(shape as BarShape)
        }
        interpolateYHeightValues(
            barChart,
            shapes,
            intialYPx,
            intialHeight,
            filterInYPxValues,
            filterInHeightValues,
            percentage
        )
        barChart.invalidate()
    }

    /**
     * Targets come from BarHelper.prepareStackSetRemoveInterpolateValues for the selected set
     * alone and are filled once per gesture. This method does not redraw; execute invalidates
     * after calling it.
     */
    private fun filterOutDataSetBars(set: DataSet, percentage: Float) {
        if (filterOutYPxValues.isEmpty() && filterOutHeightValues.isEmpty()) {
            val list: MutableList<DataSet> = ArrayList()
            list.add(set)
            BarHelper.prepareStackSetRemoveInterpolateValues(
                barChart, list, intialHeight, chartType,
                filterOutYPxValues, filterOutHeightValues
            )
        }
        val plotSeries = getPlotSeries(barChart.plotObjects[chartType], chartType)
        val shapes: MutableList<BarShape> = ArrayList()
        for (shape in plotSeries.shapeList) {
            shapes.add(shape as BarShape)
        }
        interpolateYHeightValues(
            barChart, shapes, intialYPx, intialHeight, filterOutYPxValues,
            filterOutHeightValues, percentage
        )
    }

    /**
     * Blends each bar linearly between start and final: value = old × (1 - p) + new × p. For
     * example, y 100 → 300 at p 0.25 gives 150. Only entries present in finalYPx are touched; such
     * an entry must also be in the other three maps, or the !! throws.
     */
    fun interpolateYHeightValues(
        chart: ZChart, barShapes: List<BarShape>, intialYPx: Map<Entry, Float>,
        initialHeight: Map<Entry, Float>, finalYPx: Map<Entry, Float>,
        finalHeight: Map<Entry, Float>, percentage: Float
    ) {
        for (barShape in barShapes) {
            val entry = barShape.data as Entry
            if (finalYPx.containsKey(entry)) {
                val oldY = intialYPx[entry]!!
                val oldHeight = initialHeight[entry]!!
                val newY = finalYPx[entry]!!
                val newHeight = finalHeight[entry]!!
                setY(
                    chart.plotConfig.isRotated,
                    barShape,
                    oldY * (1 - percentage) + newY * percentage
                )
                BarHelper.setHeight(
                    chart.plotConfig.isRotated,
                    barShape,
                    oldHeight * (1 - percentage) + newHeight * percentage
                )
            }
        }
    }

    /**
     * A null plot object or missing series yields a new PlotSeries. A plot object of the wrong
     * class makes the cast throw.
     */
    private fun getPlotSeries(obj: IPlotObject?, chartType: ChartType?): PlotSeries {
        return when (chartType) {
            ChartType.BAR -> (obj as BarPlotObject?)?.barSeries ?: PlotSeries()
            ChartType.WATERFALL -> (obj as WaterfallPlotObject?)?.waterfallSeries
                ?: PlotSeries()
            else -> PlotSeries()
        }
    }

    /**
     * The drag along the value axis is DRILL: vertical when unrotated, horizontal when rotated. On
     * a tie it is DRILL unrotated and PAN rotated, e.g. x 5, y 5 gives DRILL on an unrotated
     * chart.
     */
    private fun getRequiredActionType(x: Float, y: Float): Action {
        return if (barChart.plotConfig.isRotated) {
            if (x > y) Action.DRILL else Action.PAN
        } else {
            if (x > y) Action.PAN else Action.DRILL
        }
    }

    /**
     * Replaces the whole snapshot from the current series, so entries from earlier gestures do not
     * linger.
     */
    private fun prepareInitialValues() {
        intialYPx.clear()
        intialHeight.clear()
        val barShapes = getPlotSeries(
            barChart.plotObjects[chartType], chartType
        ).shapeList
        for (shape in barShapes) {
            val barShape = shape as BarShape
            intialYPx[barShape.data as Entry] = getY(barChart.plotConfig.isRotated, barShape)
            intialHeight[barShape.data as Entry] = getHeight(barChart.plotConfig.isRotated, barShape)
        }
    }

    /**
     * Returns the lowest lower edge (getMinYpx) or the highest upper edge of the given bars from
     * the snapshot. For a negative height the lower edge is y + height, e.g. y 200, h -50 spans
     * 150..200. An empty list returns ±Float.MAX_VALUE.
     */
    private fun getMinYPxOrMaxYPxForBarShapes(shapes: List<BarShape>, getMinYpx: Boolean): Float {
        var mostNegativeBarShapeYPx = if (getMinYpx) Float.MAX_VALUE else -Float.MAX_VALUE
        for (barShape in shapes) {
            val iterEntry = barShape.data
            val yPxVal = intialYPx[iterEntry]!!
            val hPxVal = intialHeight[iterEntry]!!
            if (getMinYpx) {
                val bottomYpx = if (hPxVal < 0) yPxVal + hPxVal else yPxVal    //for bottom bars
                if (bottomYpx < mostNegativeBarShapeYPx) {
                    mostNegativeBarShapeYPx = bottomYpx
                }
            } else {
                val topYPx = if (hPxVal < 0) yPxVal else yPxVal + hPxVal    //for top bars
                if (topYPx > mostNegativeBarShapeYPx) {
                    mostNegativeBarShapeYPx = topYPx
                }
            }
        }
        return mostNegativeBarShapeYPx
    }

    /**
     * get all barShapes of xValue
     */
    private fun findXBarShapes(xValue: String): List<BarShape> {
        // Matches by equality of dataInfo.getX with xValue, and keeps the series order.
        val barShapeList: MutableList<BarShape> = ArrayList()
        val barSeries = getPlotSeries(barChart.plotObjects[chartType], chartType)
        for (shape in barSeries.shapeList) {
            val barShape = shape as BarShape
            if (barChart.dataInfo.getX(barShape.data as Entry) == xValue) {
                barShapeList.add(barShape)
            }
        }
        return barShapeList
    }

    /**
     * Width on the category axis halved; a negative width gives a negative half, which
     * changeBarWidth relies on.
     */
    private fun getOrigBarWidthHalf(barShape: BarShape): Float {
        return getWidth(barChart.plotConfig.isRotated, barShape) / 2
    }
}
