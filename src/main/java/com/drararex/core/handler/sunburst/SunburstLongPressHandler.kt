/*
 * Dims and slides sunburst arcs while a long press moves over them, and animates them back when
 * the press ends. At gesture BEGIN the handler snapshots every arc's radii. Each change of pressed
 * entry then calls sliceInOutDataSet, which compares the new entry's data set with the previously
 * sliced one to choose an animation for each arc. The snapshot maps, the pressed shape and the
 * last sliced entry are all kept on the handler, so UPDATE and END rely on a BEGIN having filled
 * them.
 */
package com.drararex.core.handler.sunburst

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.ArcShapeAnimator
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.js.plot.sunburst.SunBurstDataWrapper
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.SunBurstPlotObject
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

open class SunburstLongPressHandler : ChartEventHandler {
    /**
     * Pressed arc, compared by data in UPDATE so that staying on the same entry starts no new
     * animation; cleared on END.
     */
    private var selectedShape: ArcShape? = null

    /**
     * Live arcs keyed by their entry, refilled at each BEGIN; these are the shapes that get
     * animated.
     */
    private val arcShapeMap = mutableMapOf<Entry, ArcShape>()

    /**
     * Resolves the entry's index path into the entries from its top-level ancestor down to the
     * entry. The first index selects from the data set holding the entry, and each later index
     * selects from the previous entry's childEntries. For example, path [2, 0, 1] gives dataSet
     * entry 2, then its child 0, then that child's child 1.
     */
    private fun getEntriesFromRoot(chart: ZChart, entry: Entry): MutableList<Entry> {
        val entries: MutableList<Entry> = mutableListOf<Entry>()
        val chartData: ChartData = chart.data!!

        val lastDataSet = chartData.getDataSetForChildEntry(entry)!!

        val sunBurstDataWrapper: SunBurstDataWrapper = chart.sunBurstDataWrapper!!

        var drillToEntryIndices = sunBurstDataWrapper.getIndexPathListForEntry(entry)
        if (drillToEntryIndices == null) {
            drillToEntryIndices = mutableListOf()
        }

        val firstEntry: Entry = lastDataSet.getEntryForIndex(drillToEntryIndices[0])!!
        entries.add(firstEntry)

        var currentEntry: Entry = firstEntry
        for (i in 1 until drillToEntryIndices.size) {
            val nextLevel = drillToEntryIndices[i]
            val newEntry = getEntryFromIndexArray(currentEntry, nextLevel)
            currentEntry = newEntry
            entries.add(newEntry)
        }
        return entries
    }

    /**
     * Radii of each arc at gesture BEGIN; the restore animations aim at these values.
     */
    private val origArcShapeMap = mutableMapOf<Entry, ArcShape>()
    private fun prepareArcShapeMap(chart: ZChart) {
        arcShapeMap.clear()
        origArcShapeMap.clear()

        val plotObject = (chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject?)!!

        val arcShapes = plotObject.sunburstSeries.shapeList

        for (shape in arcShapes) {
            val arcShape = shape as ArcShape
            val dataEntry = arcShape.data as Entry
            arcShapeMap[dataEntry] = arcShape

            // A detached ArcShape holds the radii as float copies, so animating the live shape
            // leaves the snapshot unchanged.
            val origShape = ArcShape().apply {
                data = dataEntry
                innerArcRadius = arcShape.innerArcRadius.toFloat()
                radius = arcShape.radius.toFloat()
            }
            origArcShapeMap[dataEntry] = origShape
        }
    }

    /**
     * Holds at most one entry, the one sliced by the previous call; sliceInOutDataSet reads it to
     * tell whether the selected data set changed.
     */
    private val lastSelectedEntries = mutableListOf<Entry>()
    private fun updateLastSelectedEntries(entry: Entry?) {
        lastSelectedEntries.clear()
        if (entry != null) {
            lastSelectedEntries.add(entry)
        }
    }

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        when (recognizer?.state) {
            GestureState.BEGIN -> {
                prepareArcShapeMap(chart)
                val entry = if (shape != null) (shape as ArcShape).data as Entry else null
                selectedShape = shape as ArcShape?
                sliceInOutDataSet(entry, chart, arcShapeMap)
                // Updated only after slicing, because sliceInOutDataSet needs the previous entry
                // to compare data sets.
                updateLastSelectedEntries(entry)
            }

            GestureState.UPDATE -> {
                if (shape != null) {
                    val selectedData = selectedShape?.data
                    val arcShape = shape as ArcShape
                    if (selectedData != arcShape.data) {
                        selectedShape = arcShape
                        val entry = arcShape.data as Entry
                        sliceInOutDataSet(entry, chart, arcShapeMap)
                        updateLastSelectedEntries(entry)
                    }
                }
            }

            GestureState.END -> {
                selectedShape = null
                // lastSelectedEntries still holds the pressed entry here, so passing null takes
                // the restore branch.
                sliceInOutDataSet(null, chart, arcShapeMap)
                updateLastSelectedEntries(null)
            }

            else -> {

            }
        }
    }

    fun getEntryFromIndexArray(currentEntry: Entry, i: Int): Entry {
        return currentEntry.childEntries[i]
    }

    /**
     * Fraction by which arcs outside the selected data set shrink: radius 200 animates to 0.9 ×
     * 200 = 180.
     */
    private val RADIUS_PERCENT = 0.1f
    /**
     * Slices in arc shapes whose entry is not part of dataSet
     */
    fun sliceInOutDataSet(entry: Entry?, chart: ZChart, arcShapeMap: Map<Entry, ArcShape>, sliceDuration: Double = 1.0) {
        // Collects one ArcShapeAnimator per affected arc and runs them together for sliceDuration.
        val animatorSet = ZAnimatorSet()
        val arr = mutableListOf<ZAnimator>()

        var dataSet: DataSet? = null
        var drillToEntryIndices: MutableList<Entry> = mutableListOf()
        if (entry != null) {
            val chartData: ChartData = chart.data!!

            dataSet = chartData.getDataSetForChildEntry(entry)!!

            drillToEntryIndices = getEntriesFromRoot(chart, entry)
        }

        var lastSlicedEntry: Entry? = null
        var lastDataSet: DataSet? = null
        if (lastSelectedEntries.isNotEmpty()) {
            lastSlicedEntry = lastSelectedEntries[0]
            val chartData = chart.data!!
            lastDataSet = chartData.getDataSetForChildEntry(lastSlicedEntry)!!
        }

        for (e in arcShapeMap.keys) {
            val shape = arcShapeMap[e]
            val origShape = origArcShapeMap[e]

            if (origShape == null || shape == null) {
                continue
            }
            // Alpha is reset on every pass, so arcs dimmed by an earlier call turn opaque unless
            // they are dimmed again below.
            shape.alpha = 1.0
            if (entry != null && dataSet != null) {
                // Entries of the selected entry's data set that are not on its path from the root are dimmed
                if (dataSet.containsChildEntry(e)) {
                    if (!drillToEntryIndices.contains(e)) {
                        shape.alpha = 0.5
                    } else {
                        shape.alpha = 1.0
                    }

                    // When the selection stays in the previous data set, its arcs are already
                    // moved out, so only their alpha changes.
                    if (lastDataSet != null && dataSet == lastDataSet) {
                        continue
                    }

                    // Every arc of the data set moves to one center, which PieHelper derives from
                    // the content rect, the mid angle of the arc of the set's first entry, and
                    // 40f; the radii go back to the snapshot.
                    val dataSetShapes = dataSet.values!!
                    val firstShape = arcShapeMap[dataSetShapes[0]]
                    val midAngle = PieHelper.getMidAngle(firstShape!!)
                    val cc = PieHelper.getCenterForHighlight(chart.viewPortHandler.getContentRect(), midAngle, 40f)

                    val arcShapeAnim = ArcShapeAnimator(shape)
                    arcShapeAnim.centerTo(cc.x.toFloat(), cc.y.toFloat())
                    arcShapeAnim.radiusTo(shape.radius, origShape.radius)
                    arcShapeAnim.innerRadiusTo(shape.innerArcRadius, origShape.innerArcRadius)
                    arr.add(arcShapeAnim)

                } else {
                    // Arcs of other data sets move to PieHelper's center for the content rect and
                    // shrink; the inner radius is scaled only when above zero.
                    val cc = PieHelper.getCenterForHighlight(chart.viewPortHandler.getContentRect())
                    val arcShapeAnim = ArcShapeAnimator(shape)
                    arcShapeAnim.centerTo(cc.x.toFloat(), cc.y.toFloat())
                    if (shape.innerArcRadius > 0) {
                        arcShapeAnim.innerRadiusTo(shape.innerArcRadius, (1 - RADIUS_PERCENT) * origShape.innerArcRadius)
                    }
                    arcShapeAnim.radiusTo(shape.radius, (1 - RADIUS_PERCENT) * origShape.radius)
                    arr.add(arcShapeAnim)

                }
            } else if (lastSlicedEntry != null) {
                // No entry now but one was sliced before: every arc returns to the default center
                // and its snapshot radii. With neither, only the alpha reset applies.
                val cc = PieHelper.getCenterForHighlight(chart.viewPortHandler.getContentRect())
                val arcShapeAnim = ArcShapeAnimator(shape)
                arcShapeAnim.centerTo(cc.x.toFloat(), cc.y.toFloat())
                arcShapeAnim.radiusTo(shape.radius, origShape.radius)
                arcShapeAnim.innerRadiusTo(shape.innerArcRadius, origShape.innerArcRadius)
                arr.add(arcShapeAnim)
            }

        }
        animatorSet.animators = arr
        animatorSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {}

            override fun onAnimationUpdate(animator: ZAnimator) {
                // Redraws on each frame so the animated shape values show.
                chart.invalidate()
            }
        }
        animatorSet.duration = sliceDuration
        animatorSet.start()
    }
}
