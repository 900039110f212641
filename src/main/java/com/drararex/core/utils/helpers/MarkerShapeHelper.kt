/*
 * Builds and runs marker animations for scatter, bubble and packed-bubble charts when the plotted
 * shapes change. An align step moves each new shape from the position of its matched old shape. An
 * enter/exit step slides unmatched shapes in from one side and slides leaving shapes toward their
 * positions on the new scale. Alpha steps fade data-set shapes in or out, using a dummy
 * MarkerShape whose x runs from 0 to 1 as the progress fraction. For packed bubbles, the add and
 * remove flows chain these phases around chart.notifyDataSetChanged and a callback on
 * packedBubbleDataWrapper that runs once the new shapes are prepared.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.MarkerShapeAnimator
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.scale.ZScale
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.BubblePlotObject
import com.drararex.core.shape.IPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.PackedBubblePlotObject
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.ScatterPlotObject
import com.drararex.core.utils.FSize
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

import java.util.ArrayList
import java.util.HashMap

object MarkerShapeHelper {
    /**
     * Pairs each new marker with its old equivalent and returns one animator per pair, moving x
     * and y from the old values to the new ones. New shapes with no old match get no animator
     * here; getEnterExitAnimForExistingData handles them.
     */
    fun getAlignPreExistingShapeAnim(
        chart: ZChart, existingMarkerShape: List<IShape>?, newMarkerShape: List<IShape>?,
        chartType: ChartType, duration: Double
    ): List<ZAnimator> {
        val alignAnimatorList = mutableListOf<ZAnimator>()

        // If either list is null there is nothing to pair, so an empty list is returned.
        if (existingMarkerShape == null || newMarkerShape == null) {
            return alignAnimatorList
        }

        val newShapeSize: Int = newMarkerShape.size
        for (index in 0 until newShapeSize) {
            if (index >= newMarkerShape.size) {
                continue
            }

            // Every entry of newMarkerShape must be a MarkerShape, or this cast throws.
            val mShape: MarkerShape = newMarkerShape[index] as MarkerShape
            // The match is found by BarHelper.getEquivalentOldShape searching the old list, and
            // the result must also be a MarkerShape.
            val oldEquivalentMarkerShape: MarkerShape? =
                BarHelper.getEquivalentOldShape(existingMarkerShape, mShape) as MarkerShape?
            if (oldEquivalentMarkerShape == null) {
                continue
            }

            val shapeAnimator = MarkerShapeAnimator(mShape)
            shapeAnimator.xTo(oldEquivalentMarkerShape.x, mShape.x)
            shapeAnimator.yTo(oldEquivalentMarkerShape.y, mShape.y)

            // Only packed bubbles animate their bound size, since their bubbles can change size
            // between layouts; the target FSize is built from the new shape's width and height.
            if (chartType == ChartType.PACKED_BUBBLE) {
                shapeAnimator.boundTo(
                    oldEquivalentMarkerShape.boundSize,
                    FSize.getInstance(mShape.boundSize.width, mShape.boundSize.height)
                )
            }

            shapeAnimator.duration = duration

            alignAnimatorList.add(shapeAnimator)
        }

        return alignAnimatorList
    }

    /**
     * Adds exit animators for old shapes that have no counterpart in newSeries, and enter
     * animators for new shapes that have no counterpart in oldSeries and whose data is not in
     * oldData. Exiting shapes are appended to newSeries so they keep being drawn. The first
     * animator's end listener removes them again.
     */
    fun getEnterExitAnimForExistingData(
        chart: ZChart, oldData: List<Entry>?, oldSeries: List<IShape>?,
        newSeries: MutableList<IShape>, oldXFrom: Any, oldXTo: Any,
        duration: Double, chartType: ChartType
    ): List<ZAnimator> {
        // Packed bubbles are positioned by the chart's plot scale, and the other types by the
        // x-axis scale; a null scale throws here.
        val zScale: ZScale = (if (chartType == ChartType.PACKED_BUBBLE) {
            chart.plotScaleX
        } else {
            chart.xAxis!!.zScale
        })!!

        // A null oldData is treated as empty, so then every unmatched new shape with data counts
        // as entering.
        val mOldData = if (oldData == null) ArrayList<Entry>() else oldData
        val animList = mutableListOf<ZAnimator>()
        val toBeDeletedShapes = mutableListOf<MarkerShape>()

        if (oldSeries != null) {
            val oldSeriesSize: Int = oldSeries.size
            for (index in 0 until oldSeriesSize) {
                val mShape = oldSeries[index] as MarkerShape

                // The search goes the other way here: an old shape with no equivalent in newSeries
                // is leaving the chart.
                val oldShape = BarHelper.getEquivalentOldShape(newSeries, mShape) as MarkerShape?
                if (oldShape == null) {
                    //This indicating Exit animation for the scatter markers

                    //add the shape for time period so that when the chart is drawn,
                    // this shape will be included to do the exit animation job
                    newSeries.add(mShape)
                    // Recorded so the end listener can take the shape back out of newSeries after
                    // it has been drawn leaving.
                    toBeDeletedShapes.add(mShape)

                    //Shapes without data are removed from both the series and the deletion list
                    val entry = mShape.data as Entry?
                    if (entry == null) {
                        newSeries.remove(mShape)
                        toBeDeletedShapes.remove(mShape)
                        continue
                    }

                    // The shape's current x and the x that the current scale gives its entry are
                    // the two ends of the exit move.
                    val to: Float = mShape.x

                    val from = zScale.getRange(chart.dataInfo.getX(entry)).toFloat()
                    val animator = MarkerShapeAnimator(mShape)
                    // The current x is passed first and the scale position second; this is the
                    // reverse of the (from, to) order used in the enter branch below.
                    animator.xTo(to, from)
                    animator.duration = duration

                    animList.add(animator)
                }
            }
        }

        // The size is read after the exit shapes were appended, so this loop also visits them;
        // they are skipped below when they have an equivalent in oldSeries.
        val newSeriesSize: Int = newSeries.size
        for (index in 0 until newSeriesSize) {
            if (index >= newSeries.size) {
                continue
            }

            val mShape = newSeries[index] as MarkerShape
            if (mShape.data == null) {
                continue
            }

            // Shapes matched in oldSeries are already animated by the align step, so they are
            // skipped.
            val oldEquivalentShape = if (oldSeries != null) BarHelper.getEquivalentOldShape(
                oldSeries,
                mShape
            ) as MarkerShape? else null
            if (oldEquivalentShape != null) {
                continue
            }

            // Only new data enters. When this method is called from
            // getScatterBubbleSeriesAlignAnimatorList, mOldData is empty, so every unmatched shape
            // with data enters.
            if (mShape.data !in mOldData) {
                //This indicates the enter animation for the markers...

                val from: Float
                val to: Float = mShape.x

                // The start is shifted by one content width. For example, with contentLeft 50,
                // contentRight 1050 and to 300: if to is at or left of the scaled oldXFrom and the
                // axis is not reversed, from = 300 - 1050 + 50 = -700, so the shape slides in from
                // the left. Otherwise from = 300 - 50 + 1050 = 1300, so it slides in from the
                // right.
                if (to <= zScale.getRange(oldXFrom).toFloat() &&
                    !chart.xAxis.configs.reverse
                ) {
                    from = (to - chart.viewPortHandler.contentRight() +
                            chart.viewPortHandler.contentLeft()).toFloat()
                } else {
                    //Reverse
                    from = (to - chart.viewPortHandler.contentLeft() +
                            chart.viewPortHandler.contentRight()).toFloat()
                }
                val animator = MarkerShapeAnimator(mShape)
                animator.xTo(from, to)
                animator.duration = duration

                animList.add(animator)
            }
        }

        // Only the first animator gets the listener, so the parked exit shapes are removed from
        // newSeries when that animator ends. All animators share the same duration.
        if (animList.isNotEmpty()) {
            animList[0].setListener(object : ZAnimatorListener {
                override fun onAnimationUpdate(animator: ZAnimator) {}
                override fun onAnimationStart(animator: ZAnimator) {}
                override fun onAnimationEnd(animator: ZAnimator) {
                    newSeries.removeAll(toBeDeletedShapes)
                }

                override fun onAnimationCancel(animator: ZAnimator) {}
            })
        }

        return animList
    }

    /**
     * Fades every given shape's fill and stroke alpha from its current value to zero with a single
     * driver animator. The start values are captured when this method runs, not when the animation
     * starts.
     */
    fun getInterpolateAlphaAnimation(
        shapes: List<MarkerShape>, chart: ZChart,
        duration: Double
    ): List<ZAnimator> {
        val alphaZero = 0.0

        // The start and end alphas are stored per shape, keyed by the shape itself, as a pair
        // [start, end].
        val fillAlphaRange = HashMap<AbstractShape, Array<Double?>>()
        val strokeAlphaRange = HashMap<AbstractShape, Array<Double?>>()

        for (markerShapeItem in shapes) {
            val fillRange = arrayOfNulls<Double>(2)
            fillRange[0] = markerShapeItem.alpha
            fillRange[1] = alphaZero
            fillAlphaRange[markerShapeItem] = fillRange

            val strokeRange = arrayOfNulls<Double>(2)
            strokeRange[0] = markerShapeItem.strokeAlpha
            strokeRange[1] = alphaZero
            strokeAlphaRange[markerShapeItem] = strokeRange
        }

        val animatorList = mutableListOf<ZAnimator>()
        // The dummy shape is never drawn; its x serves only as the progress fraction read in
        // onAnimationUpdate.
        val shape = MarkerShape()

        val shapeAnimator = MarkerShapeAnimator(shape)
        // x runs from 0 to 1, so the x read back on each update is the linear fraction used to
        // interpolate.
        shapeAnimator.xTo(0.toFloat(), 1f)
        shapeAnimator.duration = duration

        shapeAnimator.setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {}

            override fun onAnimationUpdate(animator: ZAnimator) {
                val mAnimator = animator.target as MarkerShape
                val fraction = mAnimator.x.toDouble()

                for (shapeItem in shapes) {
                    val fillAlphaArray = fillAlphaRange[shapeItem]!!
                    // Linear interpolation between start and end. For example, with alpha 0.8 and
                    // fraction 0.25 the result is (0 - 0.8) * 0.25 + 0.8 = 0.6.
                    shapeItem.alpha =
                        (fillAlphaArray[1]!! - fillAlphaArray[0]!!) * fraction + fillAlphaArray[0]!!

                    val strAlphaArray = strokeAlphaRange[shapeItem]!!
                    shapeItem.strokeAlpha = (
                        ((strAlphaArray[1]!! - strAlphaArray[0]!!) * fraction + strAlphaArray[0]!!)
                    )
                }
            }

            override fun onAnimationEnd(animator: ZAnimator) {}
            override fun onAnimationCancel(animator: ZAnimator) {}
        })

        animatorList.add(shapeAnimator)

        return animatorList
    }

    /**
     * The mirror of getInterpolateAlphaAnimation: each shape's fill and stroke alpha rise from
     * zero to the values read when this method runs. With alpha 0.6 at fraction 0.5, the shape is
     * drawn at 0.3.
     */
    private fun getInterpolateAlphaAnimationForAddDataSets(
        shapes: List<MarkerShape>, zChart: ZChart?,
        duration: Double
    ): List<ZAnimator> {
        val alphaZero = 0.0

        val fillAlphaRange = HashMap<AbstractShape, Array<Double?>>()
        val strokeAlphaRange = HashMap<AbstractShape, Array<Double?>>()

        for (markerShapeItem in shapes) {
            val fillRange = arrayOfNulls<Double>(2)
            fillRange[0] = alphaZero
            fillRange[1] = markerShapeItem.alpha
            fillAlphaRange[markerShapeItem] = fillRange

            val strokeRange = arrayOfNulls<Double>(2)
            strokeRange[0] = alphaZero
            strokeRange[1] = markerShapeItem.strokeAlpha
            strokeAlphaRange[markerShapeItem] = strokeRange
        }

        val animatorList = mutableListOf<ZAnimator>()
        val shape = MarkerShape()

        val shapeAnimator = MarkerShapeAnimator(shape)
        shapeAnimator.xTo(0.toFloat(), 1f)
        shapeAnimator.duration = duration

        shapeAnimator.setListener(object : ZAnimatorListener {
            // The shapes were disabled by the caller so they stay hidden until the fade begins;
            // they are re-enabled at the start, while their alpha is still near zero.
            override fun onAnimationStart(animator: ZAnimator) {
                for (mMarkerShape in shapes) {
                    mMarkerShape.isEnabled = true
                }
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                val mAnimator = animator.target as MarkerShape
                val fraction = mAnimator.x.toDouble()

                for (shapeItem in shapes) {
                    val fillAlphaArray = fillAlphaRange[shapeItem]!!
                    shapeItem.alpha =
                        (fillAlphaArray[1]!! - fillAlphaArray[0]!!) * fraction + fillAlphaArray[0]!!

                    val strAlphaArray = strokeAlphaRange[shapeItem]!!
                    shapeItem.strokeAlpha = (
                        ((strAlphaArray[1]!! - strAlphaArray[0]!!) * fraction + strAlphaArray[0]!!)
                    )
                }
            }

            override fun onAnimationEnd(animator: ZAnimator) {}
            override fun onAnimationCancel(animator: ZAnimator) {}
        })

        animatorList.add(shapeAnimator)

        return animatorList
    }

    //region Add animation

    fun getShapeForAddedDatasets(
        plotObj: PackedBubblePlotObject?,
        addDataSets: List<DataSet>?
    ): List<IShape> {
        // A missing plot object, series or shape list yields an empty list instead of failing.
        if (plotObj == null || plotObj.packedBubbleSeries == null ||
            plotObj.packedBubbleSeries.shapeList == null
        ) {
            return ArrayList()
        }

        val plotSeries: List<IShape> = plotObj.packedBubbleSeries.shapeList
        val shapeList = ArrayList<IShape>()
        if (addDataSets != null) {
            for (s in plotSeries) {
                // Shapes without an Entry are skipped. A shape is kept if any added data set
                // contains its entry as a child.
                val entry = (s as AbstractShape).data as Entry? ?: continue
                var found = false
                for (dataSet in addDataSets) {
                    if (dataSet.containsChildEntry(entry)) {
                        found = true
                    }
                }
                if (found) shapeList.add(s)
            }
        }
        return shapeList
    }

    /**
     * Runs the packed-bubble add sequence. First the new layout is requested. Once the shapes are
     * prepared, existing bubbles are moved to their new places over half the duration while the
     * added bubbles stay disabled. The added bubbles are then faded in over the other half; for
     * example, a duration of 1000 gives two phases of 500.
     */
    fun doPackedBubbleAddDatasetsAnimation(
        chart: ZChart,
        sets: List<DataSet>,
        duration: Double
    ) {
        // The current shapes are copied before notifyDataSetChanged replaces them, so the align
        // phase can match old positions against new ones.
        val oldShapeList = ArrayList<IShape>()
        val packedObj: PackedBubblePlotObject? =
            chart.plotObjects[ChartType.PACKED_BUBBLE] as PackedBubblePlotObject?
        if (packedObj != null) {
            oldShapeList.addAll(packedObj.packedBubbleSeries.shapeList)
        }
        // The sets are made visible before the relayout so that their bubbles are included in the
        // prepared shapes.
        for (dataSet in sets) {
            dataSet.isVisible = true
        }

        // Runs only after the wrapper reports that the shapes are prepared. Zero is passed as the
        // x range, which sets the threshold for the enter direction.
        val runnable: () -> Unit = {
            val set = ZAnimatorSet()
            val splicedDuration: Double = duration / 2

            val animatorList = getScatterBubbleSeriesAlignAnimatorList(
                chart, oldShapeList, splicedDuration,
                ChartType.PACKED_BUBBLE, 0.0, 0.0
            )
            set.animators = animatorList.toMutableList()
            set.duration = splicedDuration

            //keep the shapes of the added data sets disabled until they fade in
            removeOrDisablePointShapesForDataSet(chart, sets, ChartType.PACKED_BUBBLE, false)

            set.setListener(object : ZAnimatorListener {
                override fun onAnimationStart(animator: ZAnimator) {}

                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }

                override fun onAnimationEnd(animator: ZAnimator) {
                    //run simple interpolate alpha animation for add datasets
                    val interCompatSet = ZAnimatorSet()
                    // By this point a packed-bubble plot object must exist, or this non-null cast
                    // throws.
                    val plotObj = chart.plotObjects[ChartType.PACKED_BUBBLE] as PackedBubblePlotObject
                    val shapeList: List<IShape> = getShapeForAddedDatasets(plotObj, sets)
                    val interActionPhaseAnimList: List<ZAnimator> = getScatterBubbleAddAnimatorListForDataSet(
                        chart, sets, shapeList,
                        ChartType.PACKED_BUBBLE, duration / 2
                    )

                    interCompatSet.animators = interActionPhaseAnimList.toMutableList()
                    interCompatSet.duration = duration / 2

                    interCompatSet.setListener(object : ZAnimatorListener {
                        override fun onAnimationStart(animator: ZAnimator) {}

                        override fun onAnimationUpdate(animator: ZAnimator) {
                            chart.invalidate()
                        }

                        override fun onAnimationEnd(animator: ZAnimator) {}
                        override fun onAnimationCancel(animator: ZAnimator) {}
                    })

                    interCompatSet.start()
                }

                override fun onAnimationCancel(animator: ZAnimator) {}
            })
            set.start()
        }

        // The wrapper must exist. The callback is set before notifyDataSetChanged so it is already
        // in place when the prepared shapes arrive.
        val wrapper = chart.packedBubbleDataWrapper!!
        wrapper.onShapesPreparedOnJsResponse = runnable

        //The shapes are prepared asynchronously; the runnable animates them once they are ready
        chart.notifyDataSetChanged(false)
    }

    fun getScatterBubbleAddAnimatorListForDataSet(
        chart: ZChart,
        sets: List<DataSet>,
        shapes: List<IShape>?,
        type: ChartType,
        duration: Double
    ): List<ZAnimator> {
        // Returns an empty list when sets contains no data set of the given type or when no shapes
        // are given.
        val animatorList = mutableListOf<ZAnimator>()

        val targetDataSet = ChartData.getDataSetByType(sets, type)
        if (targetDataSet.isEmpty() || shapes == null || shapes.isEmpty()
        ) {
            return animatorList
        }

        val filteredShapes = mutableListOf<MarkerShape>()

        for (shape in shapes) {
            val markerShape: MarkerShape = shape as MarkerShape
            // Every given shape is disabled here, so it is not drawn at full alpha before the
            // fade-in enables it again.
            markerShape.isEnabled = false
            filteredShapes.add(markerShape)
        }

        return getInterpolateAlphaAnimationForAddDataSets(filteredShapes, chart, duration)
    }
    //endregion


    //region Remove Animation

    fun getScatterBubbleRemovalAnimatorList(
        chart: ZChart, sets: List<DataSet>,
        type: ChartType, duration: Double
    ): List<ZAnimator> {
        // Fades out the shapes of the series for this chart type whose entries belong to the given
        // data sets.
        val animatorList = mutableListOf<ZAnimator>()
        val targetDataSet = ChartData.getDataSetByType(sets, type)

        val plotObj = getPlotSeriesForType(chart.plotObjects, type)

        if (targetDataSet == null || targetDataSet.isEmpty() || plotObj == null || plotObj.shapeList == null ||
            plotObj.shapeList.isEmpty()
        ) {
            return animatorList
        }

        val filteredShapes = mutableListOf<MarkerShape>()
        // A shape is added once for each data set that matches it. Repeated entries are harmless
        // because the alpha map holds one range per shape.
        for (shape in plotObj.shapeList) {
            val markerShape = shape as MarkerShape

            for (dataSet in targetDataSet) {
                // Scatter and bubble shapes are matched by direct entry membership; packed bubbles
                // are matched through containsChildEntry.
                if (type != ChartType.PACKED_BUBBLE &&
                    markerShape.data != null && dataSet.contains(markerShape.data as Entry)
                ) {
                    filteredShapes.add(markerShape)
                } else if (type == ChartType.PACKED_BUBBLE &&
                    markerShape.data != null && dataSet
                        .containsChildEntry(markerShape.data as Entry)
                ) {
                    filteredShapes.add(markerShape)
                }
            }
        }

        return getInterpolateAlphaAnimation(
            filteredShapes,
            chart, duration
        )
    }

    fun doPackedBubbleRemoveDatasetsAnimation(
        chart: ZChart, sets: List<DataSet>,
        duration: Double
    ) {
        // Runs the packed-bubble removal sequence. The removed bubbles fade out over half the
        // duration. At the end they are dropped, a relayout is requested, and the remaining
        // bubbles are realigned over the other half.
        val queueDuration: Double = duration / 2.0

        //Run interpolate alpha animation for the removed data sets
        val animatorList: List<ZAnimator> = getScatterBubbleRemovalAnimatorList(
            chart, sets, ChartType.PACKED_BUBBLE,
            queueDuration
        )
        val mSet = ZAnimatorSet()
        mSet.animators = animatorList.toMutableList()
        mSet.duration = queueDuration
        mSet.setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {}

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                //remove all the shapes of the removed data sets
                removeOrDisablePointShapesForDataSet(chart, sets, ChartType.PACKED_BUBBLE, true)
                // The data sets are hidden only after their shapes are removed, so the following
                // relayout leaves them out.
                for (dataSet in sets) {
                    dataSet.isVisible = false
                }

                // The snapshot is taken after the removal, so the align phase starts only from the
                // bubbles that remain.
                val oldShapeList = ArrayList<IShape>()
                val packedObj: PackedBubblePlotObject? =
                    chart.plotObjects[ChartType.PACKED_BUBBLE] as PackedBubblePlotObject?
                if (packedObj != null) {
                    oldShapeList.addAll(packedObj.packedBubbleSeries.shapeList)
                }

                val runnable: () -> Unit = {
                    val set = ZAnimatorSet()
                    val splicedDuration: Double = duration / 2.0

                    val alignAnimatorList = getScatterBubbleSeriesAlignAnimatorList(
                        chart, oldShapeList, splicedDuration,
                        ChartType.PACKED_BUBBLE, 0.0, 0.0
                    )
                    set.animators = alignAnimatorList.toMutableList()
                    set.duration = splicedDuration

                    set.setListener(object : ZAnimatorListener {
                        override fun onAnimationStart(animator: ZAnimator) {}

                        override fun onAnimationUpdate(animator: ZAnimator) {
                            chart.invalidate()
                        }

                        override fun onAnimationEnd(animator: ZAnimator) {}

                        override fun onAnimationCancel(animator: ZAnimator) {
                        }
                    })
                    set.start()
                }

                val wrapper = chart.packedBubbleDataWrapper!!
                wrapper.onShapesPreparedOnJsResponse = runnable

                //The shapes are prepared asynchronously; the runnable animates them once they are ready
                chart.notifyDataSetChanged(false)
            }

            override fun onAnimationCancel(animator: ZAnimator) {
            }
        })

        mSet.start()
    }
    //endregion

    //region Align Animation

    fun getPlotSeriesForType(
        plotObjects: Map<ChartType, IPlotObject>,
        type: ChartType
    ): PlotSeries? {
        // Returns null when the map has no plot object for the type.
        if (!plotObjects.containsKey(type)) {
            return null
        }
        if (type === ChartType.SCATTER) {
            val scatterObj: ScatterPlotObject? = plotObjects[ChartType.SCATTER] as ScatterPlotObject?
            return scatterObj!!.scatterSeries
        } else if (type === ChartType.BUBBLE) {
            val scatterObj: BubblePlotObject? = plotObjects[ChartType.BUBBLE] as BubblePlotObject?
            return scatterObj!!.bubbleSeries
        }

        // Any type other than SCATTER or BUBBLE is read as packed bubble; if no packed-bubble
        // object is present, the non-null assertion throws.
        val scatterObj: PackedBubblePlotObject? =
            plotObjects[ChartType.PACKED_BUBBLE] as PackedBubblePlotObject?
        return scatterObj!!.packedBubbleSeries
    }

    fun getScatterBubbleSeriesAlignAnimatorList(
        chart: ZChart, oldSeries: List<IShape>,
        duration: Double, chartType: ChartType,
        newSeriesXRangeFrom: Double, newSeriesXRangeTo: Double
    ): List<ZAnimator> {
        // Combines the align animators for matched shapes with the enter and exit animators for
        // everything else. The result is empty when the series for the type has no shapes.
        val animList = mutableListOf<ZAnimator>()

        val plotSeries = getPlotSeriesForType(chart.plotObjects, chartType)
        if (plotSeries == null || plotSeries.shapeList == null ||
            plotSeries.shapeList.isEmpty()
        ) {
            return animList
        }

        val newShapeList: MutableList<IShape> = plotSeries.shapeList
        val alignPreExistingShapesAnim: List<ZAnimator> = getAlignPreExistingShapeAnim(
            chart, oldSeries,
            newShapeList, chartType, duration
        )
        // This runs after the align step, so the exit shapes it appends to the live shape list are
        // not seen by the align step. A null oldData makes every unmatched new shape enter.
        val enterExitAnimForExistingData: List<ZAnimator> = getEnterExitAnimForExistingData(
            chart, null, oldSeries,
            newShapeList, newSeriesXRangeFrom, newSeriesXRangeTo,
            duration, chartType
        )

        animList.addAll(alignPreExistingShapesAnim)
        animList.addAll(enterExitAnimForExistingData)

        return animList
    }
    //endregion

    fun removeOrDisablePointShapesForDataSet(
        chart: ZChart, removeDataSet: List<DataSet>?,
        chartType: ChartType, removeShape: Boolean
    ) {
        // Either collects for removal or disables the shapes of the series for this chart type
        // whose entries belong to the given data sets. Nothing happens when the data sets or the
        // shapes are null or empty.
        val plotSeriesForType = getPlotSeriesForType(chart.plotObjects, chartType)
        if (removeDataSet == null || removeDataSet.isEmpty() || plotSeriesForType == null ||
            plotSeriesForType.shapeList == null ||
            plotSeriesForType.shapeList.isEmpty()
        ) {
            return
        }

        val removeShapes = mutableListOf<IShape>()

        for (item in plotSeriesForType.shapeList) {
            val shape = item as AbstractShape
            for (dataSet in removeDataSet) {
                if (shape.data == null) continue

                // The empty branches serve as match tests: a shape that matches neither rule goes
                // to continue, and a match falls through to the removal or disable step.
                if (chartType != ChartType.PACKED_BUBBLE &&
                    dataSet.contains(shape.data as Entry)
                ) {
                } else if (chartType == ChartType.PACKED_BUBBLE &&
                    dataSet.containsChildEntry(shape.data as Entry)
                ) {
                } else {
                    continue
                }

                if (removeShape) {
                    removeShapes.add(shape)
                } else {
                    shape.isEnabled = false
                }
            }
        }

        // Removal waits until after the loop, because changing shapeList while iterating over it
        // would break the iteration. removeAll also copes with a shape collected more than once.
        plotSeriesForType.shapeList.removeAll(removeShapes)
    }
}
