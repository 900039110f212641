package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.MarkerShapeAnimator
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.PackedBubblePlotObject
import com.drararex.core.utils.FSize
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

/**
 * This class has utility functions to perform animation, highlighting operations for PACKED BUBBLE at the chart level.
 */
object PackedBubbleHelper {

    /**
     * Runs initial animation on Packed Bubble chart.
     *
     * @param chart    [ZChart] object
     * @param t        animation duration.
     */
    private fun runInitialAnimation(chart: ZChart, t: Double) {
        // Cleared first, so this runs once per scheduling; later shape preparations do not replay
        // the intro.
        chart.packedBubbleDataWrapper?.onShapesPreparedOnJsResponse = null
        val plotObject = chart.plotObjects[ChartType.PACKED_BUBBLE]
        // Hard cast: a non-packed-bubble plot object here throws instead of being skipped.
        val packedBubbleSeries = (plotObject as PackedBubblePlotObject).packedBubbleSeries

        // With no series or shape list there is nothing to animate, so the chart is only redrawn.
        if (packedBubbleSeries == null || packedBubbleSeries.shapeList == null) {
            chart.invalidate()
            return
        }

        val markerShapeAnimatorList = mutableListOf<MarkerShapeAnimator>()
        // Zero size start, so every bubble grows from nothing at the chart center to its own bound
        // and position.
        val seriesBound = FSize.getInstance(0f, 0f)
        val center = chart.centerOffsets
        for (shape in packedBubbleSeries.shapeList) {
            // Every shape in the series must be a MarkerShape; any other type throws.
            val markerShape = shape as MarkerShape
            val animator = MarkerShapeAnimator(markerShape)

            animator.xTo(center.x.toFloat(), markerShape.x)
            animator.yTo(center.y.toFloat(), markerShape.y)
            animator.boundTo(seriesBound, markerShape.boundSize)

            markerShapeAnimatorList.add(animator)
        }

        // Sub shapes stay hidden for the whole animation and are turned back on in onAnimationEnd.
        packedBubbleSeries.drawSubShapes(false)
        //take the backUp Shapes and then clear shapes from series.
        val backUpShapes = packedBubbleSeries.shapeList.toMutableList()
        // An empty list keeps the final layout from flashing on screen before the first animated
        // frame.
        packedBubbleSeries.shapeList = arrayListOf()

        val animatorSet = ZAnimatorSet()
        animatorSet.animators.addAll(markerShapeAnimatorList)
        animatorSet.duration = t
        animatorSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animation: ZAnimator) {
                super.onAnimationStart(animation)
                chart.isTouchEnabled = false
            }

            override fun onAnimationUpdate(animation: ZAnimator) {
                // Restores the shapes on the first frame only; after that the list is no longer
                // empty.
                if (packedBubbleSeries.shapeList.isEmpty()) {
                    packedBubbleSeries.shapeList = backUpShapes
                }
                chart.invalidate()
            }

            override fun onAnimationEnd(animation: ZAnimator) {
                super.onAnimationEnd(animation)
                chart.isTouchEnabled = true
                packedBubbleSeries.drawSubShapes(true)
                chart.invalidate()
            }
        }
        animatorSet.start()
    }

    /**
     * Perform align animation on the shapes that remain after datasets were removed, then notify the chart action
     * listener about the deletion.
     *
     * @param chart             [ZChart] object
     * @param reverseShapeList  shapes present before the chart was re-rendered.
     * @param t                 animation duration
     * @param dataSets          datasets that were removed.
     */
    private fun runAlignAnimation(
        chart: ZChart,
        reverseShapeList: ArrayList<IShape>,
        t: Double,
        dataSets: MutableList<DataSet>
    ) {
        val animatorSet = ZAnimatorSet()
        // Alignment gets half the total duration; the removal phase before it uses the other half
        // (e.g. 1000 → 500 + 500).
        val duration = t / 2
        val animatorList = ArrayList(
            ScatterBubbleHelper.getScatterBubbleSeriesAlignAnimatorList(
                chart,
                reverseShapeList,
                duration,
                ChartType.PACKED_BUBBLE,
                chart.xAxis.minDomain
            )
        )
        animatorSet.animators.addAll(animatorList)
        animatorSet.duration = duration

        animatorSet.listener = object : ZAnimatorListenerAdapter() {

            override fun onAnimationStart(animation: ZAnimator) {
                super.onAnimationStart(animation)
                chart.isTouchEnabled = false
            }

            override fun onAnimationUpdate(animation: ZAnimator) {
                chart.invalidate()
            }

            override fun onAnimationEnd(animation: ZAnimator) {
                super.onAnimationEnd(animation)
                chart.isTouchEnabled = true
                // Deletion is reported only after the remaining shapes have settled, with a null
                // entry and the removed datasets.
                chart.plotConfig.chartActionListener?.onEntryDeleted(chart, null, dataSets, true)
            }
        }
        animatorSet.start()
    }

    /**
     * Perform add animation for packed bubble datasets. The animation runs once the shapes have been prepared.
     *
     * @param chart     [ZChart] object
     * @param sets      datasets for which packed bubble shapes needs to be added.
     * @param duration  animation duration
     */
    fun doPackedBubbleAddDatasetsAnimation(
        chart: ZChart,
        sets: MutableList<DataSet>,
        duration: Double
    ) {
        // Snapshot of the shapes before the re-render, copied into a new list so later replacement
        // of the series list leaves it intact.
        val shapeList = ArrayList<IShape>()
        val plotObject = chart.plotObjects[ChartType.PACKED_BUBBLE] as PackedBubblePlotObject
        shapeList.addAll(plotObject.packedBubbleSeries.shapeList)

        for (dataSet in sets) {
            // Made visible before notifyDataSetChanged so the re-render builds shapes for them.
            dataSet.isVisible = true
        }

        val task = { runAddDatasetsAnimation(chart, shapeList, duration, sets) }
        // Registered before notifyDataSetChanged, so the callback is already set when the
        // re-rendered shapes are prepared.
        chart.packedBubbleDataWrapper?.onShapesPreparedOnJsResponse = task
        chart.notifyDataSetChanged(false)
    }

    /**
     * Perform remove animation for packed bubble datasets.
     *
     * @param chart     [ZChart] object
     * @param sets      datasets to be removed from packed bubble shape list.
     * @param duration  animation duration
     */
    fun doPackedBubbleRemoveDatasetsAnimation(
        chart: ZChart,
        sets: MutableList<DataSet>,
        duration: Double
    ) {
        val animatorSet = ZAnimatorSet()
        val animatorList = ArrayList(
            ScatterBubbleHelper.getScatterBubbleRemovalAnimatorList(
                chart,
                sets,
                ChartType.PACKED_BUBBLE
            )
        )
        animatorSet.animators.addAll(animatorList)
        animatorSet.listener = object : ZAnimatorListenerAdapter() {

            override fun onAnimationStart(animation: ZAnimator) {
                super.onAnimationStart(animation)
                chart.isTouchEnabled = false
            }

            override fun onAnimationUpdate(animation: ZAnimator) {
                chart.invalidate()
            }

            override fun onAnimationEnd(animation: ZAnimator) {
                super.onAnimationEnd(animation)
                chart.isTouchEnabled = true

                // Runs only after the removal animation ends, so the shapes stay drawn while they
                // animate out.
                ScatterBubbleHelper.removeOrDisablePointShapesForDataSet(
                    chart,
                    sets,
                    ChartType.PACKED_BUBBLE,
                    true
                )
                for (dataSet in sets) {
                    dataSet.isVisible = false
                }

                // Taken before the re-render below, so alignment starts from the layout that still
                // lacks the removed datasets' shapes.
                val shapeList = ArrayList<IShape>()
                val plotObject = chart.plotObjects[ChartType.PACKED_BUBBLE]
                        as PackedBubblePlotObject
                shapeList.addAll(plotObject.packedBubbleSeries.shapeList)

                val task = { runAlignAnimation(chart, shapeList, duration, sets) }
                chart.packedBubbleDataWrapper?.onShapesPreparedOnJsResponse = task

                chart.notifyDataSetChanged(false)
            }
        }

        // Removal uses half the duration; runAlignAnimation uses the other half.
        animatorSet.duration = duration / 2
        animatorSet.start()
    }

    /**
     * Schedules the initial animation to run once the packed bubble shapes have been prepared.
     *
     * @param chart     [ZChart] object
     * @param duration  animation duration.
     */
    fun performInitialAnimation(chart: ZChart, duration: Double) {
        // Only schedules; if packedBubbleDataWrapper is null nothing is stored and no initial
        // animation runs.
        chart.packedBubbleDataWrapper
            ?.onShapesPreparedOnJsResponse = { runInitialAnimation(chart, duration) }
    }

    /**
     * Highlight Packed Bubble datasets as per the provided entries, only featuring these entries.<br></br>
     *
     * @param chart     [ZChart] object.
     * @param entries    Entries to highlight
     */
    fun highlightEntries(chart: ZChart, entries: MutableList<Entry>?) {

        val type = ChartType.PACKED_BUBBLE
        val packedBubbleHighlighter = chart.getPlotHighlighter(type)
        if (packedBubbleHighlighter != null) {
            // atStart and atEnd bracket every highlight and de-highlight call of one pass.
            packedBubbleHighlighter.atStart()

            val plotObject = chart.plotObjects[type]

            val packedBubblePlotObject = plotObject as?
                    PackedBubblePlotObject
            var shapes: MutableList<IShape>? = null
            if (packedBubblePlotObject != null) {
                packedBubblePlotObject.packedBubbleSeries?.let {
                    shapes = it.shapeList
                }
            }

            if (shapes != null) {
                for (baseShape in shapes as MutableList<IShape>) {
                    // Every shape must be a DataAbstractShape; any other type throws.
                    val shape = baseShape as DataAbstractShape
                    // A null entry list highlights every shape; otherwise only shapes whose data
                    // is in the list are highlighted and the rest are de-highlighted.
                    if (entries == null || entries.contains(shape.data)) {
                        packedBubbleHighlighter.highlightEntry(shape)
                    } else {
                        packedBubbleHighlighter.deHighlightEntry(shape)
                    }
                }
            }

            packedBubbleHighlighter.atEnd()
        }
        // Redraws even when no highlighter exists for this chart type.
        chart.invalidate()
    }

    /**
     * Perform add animation for packed bubble: first the present shapes are aligned, then the shapes of the added
     * datasets are animated in.
     *
     * @param chart                         [ZChart] object.
     * @param fallingShapeListReverseOrder  shapes present before the chart was re-rendered.
     * @param t                             animation duration
     * @param dataSets                      datasets for which packed bubble shapes needs to be added.
     */
    private fun runAddDatasetsAnimation(chart: ZChart,
                                fallingShapeListReverseOrder: ArrayList<IShape>,
                                t: Double,
                                dataSets: MutableList<DataSet>) {

        val firstAnimationSet = ZAnimatorSet()
        // Each of the two phases gets half, so align plus add-in together last t.
        val duration = t / 2

        val animatorList = ArrayList(
            ScatterBubbleHelper.getScatterBubbleSeriesAlignAnimatorList(
                chart,
                fallingShapeListReverseOrder,
                duration,
                ChartType.PACKED_BUBBLE,
                chart.xAxis.minDomain
            )
        )

        firstAnimationSet.animators.addAll(animatorList)
        firstAnimationSet.duration = duration

        //remove shapes before animation begins.
        ScatterBubbleHelper.removeOrDisablePointShapesForDataSet(
                chart,
                dataSets,
                ChartType.PACKED_BUBBLE,
                false
        )

        firstAnimationSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animation: ZAnimator) {
                super.onAnimationStart(animation)
                chart.isTouchEnabled = false
            }

            override fun onAnimationUpdate(animation: ZAnimator) {
                chart.invalidate()
            }

            // The second phase is built only here, so it starts after alignment ends and reads the
            // shapes as they are at that moment.
            override fun onAnimationEnd(animation: ZAnimator) {
                super.onAnimationEnd(animation)
                // Re-enabled briefly between phases; the second set disables touch again as it
                // starts.
                chart.isTouchEnabled = true

                val secondAnimationSet = ZAnimatorSet()
                val animatorList = ArrayList<ZAnimator>()
                animatorList.add(
                    ScatterBubbleHelper.getScatterBubbleAddAnimatorListForDataSet(
                        chart,
                        dataSets,
                        getShapeForAddedDatasets(
                            chart.plotObjects[ChartType.PACKED_BUBBLE] as PackedBubblePlotObject, dataSets
                        ),
                        ChartType.PACKED_BUBBLE
                    ))

                secondAnimationSet.animators.addAll(animatorList)
                secondAnimationSet.duration = duration
                secondAnimationSet.listener = object : ZAnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: ZAnimator) {
                        super.onAnimationStart(animation)
                        chart.isTouchEnabled = false
                    }

                    override fun onAnimationUpdate(animation: ZAnimator) {
                        chart.invalidate()
                    }

                    override fun onAnimationEnd(animation: ZAnimator) {
                        super.onAnimationEnd(animation)
                        chart.isTouchEnabled = true
                        // Addition is reported only after both phases end, with a null entry and
                        // the added datasets.
                        chart.plotConfig.chartActionListener?.onEntryAdded(chart, null, dataSets,
                            true)
                    }
                }
                secondAnimationSet.start()
            }
        }
        firstAnimationSet.start()
    }

    /**
     * Collect shapes present in packed bubble plot object that belong to the added datasets.
     *
     * @param packedBubblePlotObject    [PackedBubblePlotObject] object.
     * @param dataSets                  datasets for which packed bubble shapes needs to be added.
     * @return shapes for the added datasets.
     */
    private fun getShapeForAddedDatasets(
        packedBubblePlotObject: PackedBubblePlotObject?,
        dataSets: MutableList<DataSet>
    ): MutableList<IShape> {

        // Any missing link in the chain yields an empty list rather than an exception.
        if (packedBubblePlotObject != null && packedBubblePlotObject.packedBubbleSeries != null &&
            packedBubblePlotObject.packedBubbleSeries.shapeList != null
        ) {
            val packedBubbleShapeList = packedBubblePlotObject.packedBubbleSeries.shapeList
            val addedDatasetsShapeList = arrayListOf<IShape>()
            for (shape in packedBubbleShapeList) {
                // A shape with null data never matches any dataset.
                val entry = (shape as AbstractShape).data as Entry?
                var isDataSetPresent = false
                // A shape is kept if any one of the datasets contains its entry; a shape matching
                // several datasets is still added once.
                for (dataSet in dataSets) {
                    entry?.let {
                        if (dataSet.containsChildEntry(it)) {
                            isDataSetPresent = true
                        }
                    }
                }

                if (isDataSetPresent) {
                    addedDatasetsShapeList.add(shape)
                }
            }

            return addedDatasetsShapeList
        } else {
            return ArrayList()
        }
    }
}
