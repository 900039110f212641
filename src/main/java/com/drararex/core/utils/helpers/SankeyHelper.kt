/*
 * Animates a Sankey chart held by a ZChart and hit-tests its links. Adding or removing entries
 * changes their visibility and works out which node labels appear or vanish. It then copies the
 * current link and node shapes and stores a callback in
 * `sankeyDataWrapper.onShapesPreparedOnJsResponse` before calling `notifyDataSetChanged`. That
 * callback builds an align animation from the copied old shapes to the freshly prepared ones,
 * followed by a fade. The same callback slot is used for the initial column-by-column reveal, so
 * whichever method runs last decides what the next prepared-shapes event does. Touch is turned off
 * while an add or remove runs, and turned back on only when its last animation ends.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.BarShapeAnimator
import com.drararex.core.animation.shape.CircularSankeyInitialEvaluator
import com.drararex.core.animation.shape.DataPathShapeAnimator
import com.drararex.core.animation.shape.SimpleSankeyInitialEvaluator
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.SankeyPlotObject
import com.drararex.core.utils.Interpolator
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.PolyUtils.Point
import com.drararex.core.utils.PolyUtils.Polygon
import com.drararex.core.utils.PolyUtils.QuadPoint
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow

object SankeyHelper {

    /**
     * Finds the parameter t of a one-dimensional cubic Bézier whose x lies within 5 units of
     * xToFind, by halving the interval [t, searchRadius], which starts at [0, 1]. Each step
     * evaluates the curve at the interval's midpoint and again 0.01 further on, then keeps the
     * half in the direction of whichever point is closer. That choice of direction is only
     * meaningful while x changes monotonically with t.
     */
    private fun getClosestTForX(
        startX: Float,
        endX: Float,
        controlX1: Float,
        controlX2: Float,
        xToFind: Float
    ): Float {
        //binary search on t until the x of the curve at t is close enough to xToFind
        var t = 0f
        // Upper bound of the interval being narrowed; t is the lower bound. The loop stops once
        // the bounds are within 0.01 of each other, which takes about seven halvings.
        var searchRadius = 1f
        while (t <= searchRadius && (searchRadius - t) > 0.01f) { //threshold value is 0.01

            //calculate the x at the mid value of t
            val currentT = (t + searchRadius) / 2f
            var oneSubCurrentTVar = 1f - currentT

            // Bernstein form (1−t)³·P0 + 3(1−t)²t·P1 + 3(1−t)t²·P2 + t³·P3. For example, with
            // start 0, controls 50 and 50, end 100 and t = 0.5, this gives 0 + 18.75 + 18.75 +
            // 12.5 = 50.
            var x = oneSubCurrentTVar.pow(3) * startX +
                oneSubCurrentTVar.pow(2) * 3f * currentT * controlX1 +
                (1 - currentT) * 3f * currentT.pow(2) * controlX2 +
                currentT.pow(3) * endX


            /* if the x is within threshold of xToFind then return the currentT
             */
            if ((xToFind - x).absoluteValue <= 5.0) {
                return currentT
            }

            //compare with a slightly larger t to decide which half to continue in
            val nextT = currentT + 0.01f
            oneSubCurrentTVar = (1f - nextT)
            val x1 = oneSubCurrentTVar.pow(3) * startX +
                oneSubCurrentTVar.pow(2) * 3f * nextT * controlX1 +
                (1 - nextT) * 3f * nextT.pow(2) * controlX2 +
                nextT.pow(3) * endX
            if ((xToFind - x1).absoluteValue <= 5.0) {
                return nextT
            }

            // Worked step: searching for x = 80 on the curve 0, 50, 50, 100 gives x = 50 at t =
            // 0.5 and about 50.75 at t = 0.51. The second point is closer, so t becomes 0.5 and
            // the search continues in [0.5, 1].
            if ((xToFind - x).absoluteValue <= (xToFind - x1).absoluteValue) {
                searchRadius = currentT
            } else {
                t = currentT
            }
        }
        // Reached only when no tested point came within 5 units of xToFind; the lower bound of the
        // final interval is returned.
        return t
    }

    /**
     * Matches a new node to an old one by label alone, using a linear scan. With duplicate labels
     * the first old node wins, and null means the node had no earlier counterpart.
     */
    private fun getEquivalentOldNodeShape(
        oldNodeShapes: List<BarShape>,
        newBarShape: BarShape
    ): BarShape? {

        for (oldShape in oldNodeShapes) {

            if (oldShape.label == newBarShape.label) {
                return oldShape
            }
        }
        return null
    }

    /**
     * Returns how many node columns a link spans; the initial animation multiplies this count to
     * get the link's duration. i is the first column strictly right of startX, and the result is
     * |index(endX) − i| + 1. For columns [0, 100, 200, 300], a link from 0 to 300 gives 3 − 1 + 1
     * = 3, and a link from 0 to 100 gives 1.
     */
    private fun nodeDiff(
        xCol: ArrayList<Float>,
        startX: Float,
        endX: Float
    ): Int {

        //startX is always a source
        for (i in 0 until xCol.size) {

            // The comparison is strict, so a link starting exactly on a column's x counts from the
            // next column. endX, however, is found with exact Float equality through indexOf,
            // which returns −1 when there is no exact match.
            if (xCol[i] > startX) {

                //diff between source and end
                return (abs((xCol.indexOf(endX) - i).toDouble()) + 1).toInt()
            }
        }
        // Used when no column lies right of startX, as with a link leaving the last column. For
        // the columns above, startX = 300 and endX = 0 give 4 − 0 − 1 = 3.
        return xCol.size - xCol.indexOf(endX) - 1
    }

    /**
     * Acts on link shapes whose Entry is in entries and on node shapes whose label is in set. With
     * remove set to true they are taken out of their lists; with false they are only disabled and
     * both lists stay unchanged. Every link shape must be an AbstractShape whose data is an Entry,
     * otherwise the casts throw.
     */
    internal fun removeOrDisableShapesSankeyShapesForEntries(
        mChart: ZChart,
        entries: List<Entry>,
        set: Set<String>,
        remove: Boolean
    ) {

        // An unchecked cast, so a missing or differently typed SANKEY plot object throws here
        // rather than returning.
        val sankeyPlotSeries = mChart.plotObjects[ChartType.SANKEY] as SankeyPlotObject
        val series = sankeyPlotSeries.sankeyPlotSeries ?: return

        val shapesToRemoveOrDisable = ArrayList<IShape>()
        for (abstractShape in series.shapeList!!) {
            val entry = (abstractShape as AbstractShape).data as Entry
            if (entries.contains(entry)) {
                if (remove) shapesToRemoveOrDisable.add(abstractShape) else abstractShape.isEnabled =
                    false
            }
        }
        // When remove is false the list is empty and nothing is removed.
        series.shapeList!!.removeAll(shapesToRemoveOrDisable)
        // Cleared so the links gathered above are not passed to the removeAll on the node list.
        shapesToRemoveOrDisable.clear()

        //remove or disable the node shapes now
        for (node in sankeyPlotSeries.nodeShapes) {
            if (set.contains(node.label)) {
                if (remove) shapesToRemoveOrDisable.add(node) else node.isEnabled = false
            }
        }

        (sankeyPlotSeries.nodeShapes as MutableCollection<IShape>).removeAll(shapesToRemoveOrDisable)
    }

    /**
     * Shows entries with a two-step animation: old shapes align to the new layout in the first
     * half of duration, then the added links and nodes fade in during the second half.
     * addedEntries is mutated, because hidden entries that reconnect to visible nodes are appended
     * to it.
     */
    fun addEntries(chart: ZChart, addedEntries: MutableList<Entry>, duration: Double) {

        // Re-enabled only in the fade set's end callback below.
        chart.isTouchEnabled = false
        val sankeyDataWrapper = chart.sankeyDataWrapper!!
        // Source labels come from getX and destination labels from getY. The set drops duplicates
        // and keeps insertion order.
        val changedNodes = LinkedHashSet<String>()
        for (e in addedEntries) {
            e.isVisible = true
            changedNodes.add(chart.dataInfo.getX(e) as String)
            changedNodes.add(chart.dataInfo.getY(e) as String)
        }

        val data = chart.data!!

        val sankeyDataSets = data.getDataSetByType(ChartType.SANKEY)

        val sankeyDataSet = sankeyDataSets[0] as DataSet

        // Pulls in every hidden entry that links a changed node to a node the wrapper already
        // reports as visible. For example, adding A→B also brings back a hidden B→C when C is
        // visible, so a node reappears with its links.
        val it = sankeyDataSet.values!!.iterator()
        //aggregate all the entries that matches the changed node view
        while (it.hasNext()) {
            val e = it.next() as Entry
            if (!e.isVisible) {
                val source = chart.dataInfo.getX(e) as String
                val destination = chart.dataInfo.getY(e) as String
                if (changedNodes.contains(source) && sankeyDataWrapper.isNodeVisible(destination)) {
                    addedEntries.add(e)
                    e.isVisible = true
                } else if (changedNodes.contains(destination) && sankeyDataWrapper.isNodeVisible(
                        source
                    )
                ) {
                    addedEntries.add(e)
                    e.isVisible = true
                }
            }
        }

        //of the nodes which were marked changed, we need to remove,
        // the node which are present in the sankeyDataWrapper(visible nodes)
        val toBeRemoved = HashSet<String>()
        // After this loop, changedNodes holds only labels that were not visible yet. These are the
        // node shapes the fade-in must reveal.
        for (node in changedNodes) {
            if (sankeyDataWrapper.isNodeVisible(node)) {
                toBeRemoved.add(node)
            }
        }
        changedNodes.removeAll(toBeRemoved)

        //find the old shapes
        val oldSankeyShapes = ArrayList<IShape>()
        val oldNodeShapes = ArrayList<BarShape>()

        val plotObject = chart.plotObjects[ChartType.SANKEY] as SankeyPlotObject

        // Copied before notifyDataSetChanged so the align step can morph from the old geometry to
        // the new one.
        oldSankeyShapes.addAll(plotObject.sankeyPlotSeries!!.shapeList!!)

        oldNodeShapes.addAll(plotObject.nodeShapes)

        //once the new shapes are prepared, align the old shapes and then fade in the added ones
        val runnable: () -> Unit = {
            val alignAnimationSet = getAlignAnimation(chart, oldSankeyShapes, oldNodeShapes)
            alignAnimationSet.duration = duration / 2
            removeOrDisableShapesSankeyShapesForEntries(chart, addedEntries, changedNodes, false)
            alignAnimationSet.setListener(object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    // Built only after the align ends, so it picks up the shapes as they stand at
                    // that moment.
                    val entriesAddAnimation = getEntriesAddAnimation(chart, addedEntries, changedNodes)
                    val animatorSet = ZAnimatorSet()
                    animatorSet.animators.addAll(entriesAddAnimation)
                    animatorSet.duration = duration / 2
                    animatorSet.setListener(object : ZAnimatorListenerAdapter() {
                        override fun onAnimationEnd(animator: ZAnimator) {
                            chart.isTouchEnabled = true
                            val listener = chart.plotConfig.chartActionListener
                            listener?.onEntryAdded(
                                chart,
                                addedEntries,
                                null,
                                false
                            )

                            chart.invalidate()
                        }


                        override fun onAnimationUpdate(animator: ZAnimator) {
                            chart.invalidate()
                        }
                    })
                    animatorSet.start()
                }


                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            })
            alignAnimationSet.start()
        }

        // Stored before notifyDataSetChanged, so the callback is already in place when the chart
        // refreshes.
        chart.sankeyDataWrapper!!.onShapesPreparedOnJsResponse = runnable

        chart.notifyDataSetChanged(false)
    }

    /**
     * Pairs new link shapes with old ones through CommonHelper.getEquivalentOldShape and new nodes
     * with old ones by label. Only new shapes that have a counterpart get an animator. When there
     * is no series or no links, an empty set with no listener is returned.
     */
    fun getAlignAnimation(
        chart: ZChart, oldSankeyShapes: List<IShape>, oldNodeShapes: List<BarShape>
    ): ZAnimatorSet {

        val sankeyPlotObject =
            chart.plotObjects[ChartType.SANKEY] as SankeyPlotObject
        val sankeyPlotSeries = sankeyPlotObject.sankeyPlotSeries

        if (sankeyPlotSeries == null || sankeyPlotSeries.shapeList!!.isEmpty()) {

            return ZAnimatorSet()
        }

        val newSankeyShapes = sankeyPlotSeries.shapeList!!
        val newNodeShapes = sankeyPlotObject.nodeShapes

        val alignSet = ZAnimatorSet()

        alignSet.animators.addAll(
            getSankeySeriesAlignAnimation(
                chart,
                oldSankeyShapes,
                newSankeyShapes
            )
        )
        alignSet.animators.addAll(getNodeAlignAnimation(oldNodeShapes, newNodeShapes))


        // Sub-shapes are hidden while the shapes morph and drawn again when the set ends.
        alignSet.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: ZAnimator) {
                super.onAnimationEnd(animation)
                sankeyPlotSeries.drawSubShapes(true)
            }

            override fun onAnimationStart(animation: ZAnimator) {
                super.onAnimationStart(animation)
                sankeyPlotSeries.drawSubShapes(false)
            }
        })
        return alignSet
    }

    /**
     * For each new node with an old match, makes an animator from 0 to 1 that writes interpolated
     * x, y, width and height straight into the new node. The node therefore starts at its old
     * geometry. Nodes without a match keep their new geometry and get no animator.
     */
    fun getNodeAlignAnimation(oldNodes: List<BarShape>, newNodes: List<BarShape>): List<ZAnimator> {

        val align = arrayListOf<ZAnimator>()

        for (newNode in newNodes) {

            val oldNode = getEquivalentOldNodeShape(oldNodes, newNode)

            if (oldNode != null) {

                // The interpolators are built now, while newNode still holds its target values.
                // The update callback overwrites those fields, so reading them later would lose
                // the targets.
                val xInterpolator: Interpolator<Float> =
                    InterpolatorInstanciator.getInterpolator(oldNode.x, newNode.x)

                val yInterpolator: Interpolator<Float> =
                    InterpolatorInstanciator.getInterpolator(oldNode.y, newNode.y)

                val widthInterpolator: Interpolator<Float> =
                    InterpolatorInstanciator.getInterpolator(oldNode.width, newNode.width)

                val heightInterpolator: Interpolator<Float> =
                    InterpolatorInstanciator.getInterpolator(oldNode.height, newNode.height)


                val morphAnimator: ZAnimator =
                    FloatAnimator(0f, 1f).apply {

                        listener = object : ZAnimatorListener {
                            override fun onAnimationCancel(animator: ZAnimator) {
                            }

                            override fun onAnimationEnd(animator: ZAnimator) {
                            }

                            override fun onAnimationStart(animator: ZAnimator) {
                            }

                            override fun onAnimationUpdate(animator: ZAnimator) {
                                val animatedValue = animator.getAnimatedValue() as Float


                                newNode.x = xInterpolator.interpolate(animatedValue.toDouble())
                                newNode.y = yInterpolator.interpolate(animatedValue.toDouble())
                                newNode.width =
                                    widthInterpolator.interpolate(animatedValue.toDouble())
                                newNode.height =
                                    heightInterpolator.interpolate(animatedValue.toDouble())
                            }
                        }
                    }

                align.add(morphAnimator)
            }
        }
        return align
    }

    /**
     * Every shape in newSeries must be a DataPathShape, otherwise the cast throws. A
     * DataPathShapeAnimator is created on each new link and given its old counterpart's path list;
     * links without a path-shaped match get no animator.
     */
    fun getSankeySeriesAlignAnimation(
        chart: ZChart,
        oldSeries: List<IShape>,
        newSeries: List<IShape>
    ): List<ZAnimator> {

        val align = arrayListOf<ZAnimator>()

        // compare the new series with old , and find the equivalent old series

        for (newShape in newSeries) {

            newShape as DataPathShape

            val oldShape = CommonHelper.getEquivalentOldShape(oldSeries, newShape)

            if (oldShape is DataPathShape) {

                //morphing animation between the paths of the old and the new shape

                val pathMorph = DataPathShapeAnimator(newShape)
                pathMorph.pathTo(oldShape.listOfPath)

                align.add(pathMorph)
            }
        }


        return align
    }

    /**
     * Returns the first link whose area contains (x, y), or null. Circular links are tested as
     * polygons. Other links are treated as two cubic edges, and the point must fall between them
     * in y.
     */
    fun getTouchedLink(sankeyShapes: List<IShape>?, x: Float, y: Float): DataPathShape? {


        sankeyShapes?.let {

            for (sankeyShape in sankeyShapes) {

                sankeyShape as DataPathShape

                // Builds the polygon from move and line vertices and quadratic curves, and stops
                // at the first cubic command, which is left out of the polygon.
                if (sankeyShape.label == "CIRCULAR_LINK") {

                    val polyBuilder = Polygon.Builder()
                    val pathGenerator = sankeyShape.listOfPath.iterator()
                    path_iterator@ while (pathGenerator.hasNext()) {

                        when (val it = pathGenerator.next()) {

                            is DataPathShape.MovePathObject, is DataPathShape.LinePathObject -> {
                                polyBuilder.addVertex(Point(it.x, it.y))
                            }

                            is DataPathShape.CubicPathObject -> {
                                break@path_iterator
                            }

                            is DataPathShape.QuadPathObject -> {
                                polyBuilder.addCurve(
                                    QuadPoint(
                                        it.x,
                                        it.y,
                                        it.controlX1,
                                        it.controlY1
                                    )
                                )
                            }

                            is DataPathShape.ClosePathObject -> {
                                polyBuilder.close()
                            }
                        }
                    }

                    val polygon = polyBuilder.build()

                    if (polygon.contains(Point(x, y))) {

                        return sankeyShape
                    }
                } else {

                    var pathGenerator = sankeyShape.listOfPath
                        .iterator()
                    var iteration = 0
                    var startX = 0f
                    var startY = 0f

                    path_iterator@ while (pathGenerator.hasNext()) {

                        when (val it = pathGenerator.next()) {

                            is DataPathShape.MovePathObject, is DataPathShape.LinePathObject -> {
                                // Only move and line commands set the start point, so each cubic
                                // uses the most recent move or line point as its start.
                                startX = it.x
                                startY = it.y
                            }

                            is DataPathShape.CubicPathObject -> {

                                // The x-range test runs only while no edge has been passed yet. A
                                // point outside the first edge's [startX, end x] stops the scan
                                // with iteration at 0.
                                if ((iteration == 0 && (x < startX || x > it.x)).not()) {

                                    //the point lies within the x range of the link, find t for it
                                    val closestT =
                                        getClosestTForX(startX, it.x, it.controlX1, it.controlX2, x)

                                    //using closestT evaluate the point yt
                                    val yt =
                                        (1 - closestT).pow(3) * startY +
                                            3f * (1 - closestT).pow(2) * closestT * it.controlY1 +
                                            3f * (1 - closestT) * closestT.pow(2) * it.controlY2 +
                                            closestT.pow(3) * it.y

                                    when (iteration == 0) {

                                        true -> {
                                            // On the first edge the point counts only when its y
                                            // is greater than the curve's y at that x.
                                            if (y > yt) iteration++

                                        }

                                        else -> {
                                            //the point has to be on the inner side of the second edge
                                            if (y < yt) {
                                                // On the second edge the point counts only when its
                                                // y is less than the curve's y. Both tests must pass
                                                // for iteration to reach 2.
                                                iteration++
                                            }
                                        }
                                    }
                                } else {
                                    //the point is outside the x range of the link
                                    break@path_iterator
                                }
                            }

                            is DataPathShape.QuadPathObject -> {} //for now not needed
                            is DataPathShape.ClosePathObject -> {}
                        }
                    }

                    if (iteration == 2) {

                        return sankeyShape
                    }
                }
            }
        }
        return null
    }

    /**
     * Highlights the link shapes whose data is in entries and de-highlights the rest. When entries
     * is null, every link is highlighted. The pass is wrapped in atStart and atEnd, and the chart
     * is redrawn even when there is no highlighter.
     */
    fun highlightEntries(chart: ZChart, entries: MutableList<Entry>?) {

        val type = ChartType.SANKEY
        val plotHighlighter = chart.getPlotHighlighter(type)

        if (plotHighlighter != null) {

            plotHighlighter.atStart()
            val plotObject = chart.plotObjects[type]

            val series =
                (plotObject as? SankeyPlotObject)?.sankeyPlotSeries?.shapeList

            series?.let {

                series.forEach {

                    val shape = it as DataAbstractShape
                    if (entries != null && !entries.contains(shape.data)) {

                        plotHighlighter.deHighlightEntry(shape)
                    } else {

                        plotHighlighter.highlightEntry(shape)
                    }
                }
            }

            plotHighlighter.atEnd()
        }
        chart.invalidate()
    }


    /**
     * Only stores a callback in the wrapper; nothing animates until the wrapper runs it. The
     * callback groups nodes by x and links by startX into one map of columns and reveals them left
     * to right. Node columns share 20% of the total time and link-only columns share 80%.
     */
    fun performInitialAnimation(
        chart: ZChart,
        seriesInitialAnimationListener: ZAnimatorListener?, animationDuration: Double
    ) {

        val runnable: () -> Unit = runnable@{

            val sankeyPlotObject =
                chart.plotObjects[ChartType.SANKEY] as SankeyPlotObject
            val plotSeries = sankeyPlotObject.sankeyPlotSeries

            if (plotSeries == null || plotSeries.shapeList == null)
                return@runnable


            val columnMap = hashMapOf<Float, ArrayList<IShape>>()

            for (shape in sankeyPlotObject.nodeShapes) {

                if (columnMap.containsKey(shape.x)) {

                    columnMap[shape.x]!!.add(shape)
                } else {

                    val list = arrayListOf<IShape>()
                    list.add(shape)
                    columnMap[shape.x] = list
                }
            }
            // Taken before the links are added to the map, so it lists only the x values of node
            // columns.
            val nodeXCol = ArrayList(columnMap.keys)
            nodeXCol.sort()
            val nodeColumnCount = columnMap.keys.size

            for (shape in sankeyPlotObject.sankeyPlotSeries!!.shapeList) {

                shape as DataPathShape

                var binarySearchIndex = shape.startX

                if (columnMap.containsKey(binarySearchIndex)) {

                    columnMap[binarySearchIndex]!!.add(shape)
                } else {

                    val list = arrayListOf<IShape>()
                    list.add(shape)
                    columnMap[binarySearchIndex] = list
                }
            }
            val shapeColumns = ArrayList(columnMap.keys)
            shapeColumns.sort()
            val waterTimer = 0.0

            var maxTimer = -Double.MAX_VALUE
            // animationDuration is multiplied by 1000 here, and the derived rates are divided by
            // 1000 again wherever a duration or delay is set. Example: 2 gives 2000; with 4 node
            // columns and 7 columns in all, nodeAnimationRate = 0.2·2000/4 = 100.
            val totalDuration = animationDuration * 1000
            val nodeAnimationRate = 0.2 * totalDuration / nodeColumnCount
            // Counts map keys that are not node x values, that is, columns holding only links. In
            // the example this is 7 − 4 = 3, so seriesAnimationRate = 100·0 + 1600/3 ≈ 533.3,
            // because waterTimer is 0.
            val totalLinkPaths = shapeColumns.size - nodeColumnCount
            var currentDelay = 0.0
            val seriesAnimationRate = nodeAnimationRate * waterTimer + totalDuration * 0.8 / totalLinkPaths
            val animations = ArrayList<ZAnimator>()


            //animate column by column
            for (shapeColumn in shapeColumns) {

                val shapeList = columnMap[shapeColumn]!!
                // Set to false as soon as the column contains any link, which makes the delay step
                // after this column use the link rate.
                var isNodeCol = true
                //go through shapes of column and perform initial animation
                for (shape in shapeList) {

                    //disable the shape(for touch) until its animation starts
                    shape.isEnabled = false

                    //first we need to determine the type of animation we required
                    if (shape is BarShape) {

                        val barShapeAnimator = BarShapeAnimator(shape)

                        // The node grows from zero width to its laid-out width.
                        barShapeAnimator.widthTo(0f, shape.width, false) //shape.width = actual width

                        val nodeDuration = nodeAnimationRate / 1000
                        barShapeAnimator.duration = nodeDuration

                        // maxTimer tracks the latest end time across all animators and becomes the
                        // duration of the whole set.
                        maxTimer = max(
                            nodeDuration + currentDelay / 1000, maxTimer
                        ) //the final time of animation

                        barShapeAnimator.setDelay((currentDelay / 1000))

                        animations.add(barShapeAnimator)

                        barShapeAnimator.listener = object : ZAnimatorListener {
                            override fun onAnimationCancel(animator: ZAnimator) {
                            }

                            override fun onAnimationEnd(animator: ZAnimator) {
                            }

                            override fun onAnimationStart(animator: ZAnimator) {
                                shape.isEnabled = true
                            }

                            override fun onAnimationUpdate(animator: ZAnimator) {
                            }
                        }
                    } else {

                        //SeriesShape
                        shape as DataPathShape

                        val sankeyAnimator: DataPathShapeAnimator
                        var linkNodeDiff = 0
                        // The end x is read from path index 9 for circular links and index 1 for
                        // straight links, so those paths must have at least that many commands.
                        if (shape.label == "CIRCULAR_LINK") {

                            sankeyAnimator = DataPathShapeAnimator(shape)

                            sankeyAnimator.pathTo(
                                arrayListOf(), shape.listOfPath, CircularSankeyInitialEvaluator()
                            )

                            //successor
                            linkNodeDiff = nodeDiff(nodeXCol, shape.startX, shape.listOfPath[9].x)
                        } else {//straight link

                            sankeyAnimator = DataPathShapeAnimator(shape)

                            sankeyAnimator.pathTo(
                                arrayListOf(), shape.listOfPath, SimpleSankeyInitialEvaluator()
                            )
                            //successor
                            linkNodeDiff = nodeDiff(nodeXCol, shape.startX, shape.listOfPath[1].x)
                        }
                        // Longer links take proportionally longer. In the example, a link spanning
                        // 2 columns lasts 2 · 533.3 / 1000 ≈ 1.07.
                        val extDuration = linkNodeDiff * (seriesAnimationRate / 1000)
                        sankeyAnimator.duration = extDuration

                        sankeyAnimator.setDelay((currentDelay / 1000))

                        maxTimer = max(currentDelay / 1000 + extDuration, maxTimer)

                        animations.add(sankeyAnimator)

                        sankeyAnimator.listener = object : ZAnimatorListener {
                            override fun onAnimationCancel(animator: ZAnimator) {

                            }

                            override fun onAnimationEnd(animator: ZAnimator) {

                            }

                            override fun onAnimationStart(animator: ZAnimator) {

                                shape.isEnabled = true
                            }

                            override fun onAnimationUpdate(animator: ZAnimator) {

                            }

                        }
                        isNodeCol = false
                    }
                }
                //after completion of animation for a column we need to increase the delay for the next column
                currentDelay = floor(
                    currentDelay + if (isNodeCol) nodeAnimationRate * 0.9 else seriesAnimationRate * 0.8
                )
            }

            val animatorSet = ZAnimatorSet()
            animatorSet.animators.addAll(animations)
            // maxTimer still holds its sentinel only when there were no shapes at all, and in that
            // case the set keeps its default duration.
            if (maxTimer != -Double.MAX_VALUE) {
                animatorSet.duration = maxTimer
            }
            animatorSet.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                }

                override fun onAnimationStart(animator: ZAnimator) {
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            }
            animatorSet.start()
        }
        val sankeyDataWrapper = chart.sankeyDataWrapper!!
        sankeyDataWrapper.onShapesPreparedOnJsResponse = runnable
    }

    /**
     * Hides entries and fades out their links, together with any node no visible entry still uses,
     * over half of duration. When the fade ends, those shapes are removed and the remaining ones
     * are copied. A prepared-shapes callback is then stored that aligns them to the refreshed
     * layout over the other half.
     */
    fun removeEntries(chart: ZChart, entries: MutableList<Entry>, duration: Double) {

        chart.isTouchEnabled = false
        val currentNodes = HashSet<String?>()
        val data = chart.data!!
        val sankeyDataSet = data.getDataSetByType(ChartType.SANKEY)[0] as DataSet
        //hide the entries and collect their nodes
        for (e in entries) {
            e.isVisible = false
            // A null label passes the safe cast here but fails at the non-null assertion in the
            // loop below.
            currentNodes.add(chart.dataInfo.getX(e) as? String)
            currentNodes.add(chart.dataInfo.getY(e) as? String)
        }

        val set = HashSet<String>()
        for (s in currentNodes) set.add(s!!)

        // Removes every label still used by a visible entry. What remains are the nodes left with
        // no visible link, and only those are faded and removed.
        val it = sankeyDataSet.values!!.iterator()
        while (it.hasNext()) {
            val e = it.next() as Entry
            if (e.isVisible) {
                set.remove(chart.dataInfo.getX(e) as String)
                set.remove(chart.dataInfo.getY(e) as String)
            }
        }
        val entriesRemoveAnimation = getEntriesRemoveAnimation(chart, entries, set)
        val animatorSet = ZAnimatorSet()
        animatorSet.animators.addAll(entriesRemoveAnimation)
        animatorSet.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                // Removing the shapes before the copy means the align step morphs only the shapes
                // that survive.
                removeOrDisableShapesSankeyShapesForEntries(chart, entries, set, true)
                val oldSankeyShapes = ArrayList<IShape>()
                val oldNodeShapes = ArrayList<BarShape>()
                val o = chart.plotObjects[ChartType.SANKEY] as SankeyPlotObject
                oldSankeyShapes.addAll(o.sankeyPlotSeries!!.shapeList!!)
                oldNodeShapes.addAll(o.nodeShapes)
                val sankeyDataWrapper = chart.sankeyDataWrapper!!
                // Stored before the notifyDataSetChanged call below, so the align step runs on the
                // newly prepared shapes.
                sankeyDataWrapper.onShapesPreparedOnJsResponse = {
                    val alignAnimationSet =
                        getAlignAnimation(chart, oldSankeyShapes, oldNodeShapes)
                    alignAnimationSet.duration = duration / 2
                    alignAnimationSet.setListener(object : ZAnimatorListenerAdapter() {
                        override fun onAnimationEnd(animator: ZAnimator) {
                            chart.isTouchEnabled = true
                            val listener = chart.plotConfig.chartActionListener
                            listener
                                ?.onEntryDeleted(
                                    chart,
                                    entries,
                                    null,
                                    false
                                )
                            chart.invalidate()
                        }

                        override fun onAnimationUpdate(animator: ZAnimator) {
                            chart.invalidate()
                        }
                    })
                    alignAnimationSet.start()
                }
                chart.notifyDataSetChanged(false)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        })
        // Duration is set before start, so the fade runs for half of duration.
        animatorSet.duration = duration / 2
        animatorSet.start()
    }


    /**
     * Fades from 0 to 1 the links whose Entry is in entries and the nodes whose label is in
     * labelSet. It returns an empty list when entries, the series or its shape list is missing or
     * empty. Only the first returned animator gets the listener that enables the shapes and
     * toggles sub-shape drawing.
     */
    internal fun getEntriesAddAnimation(
        mChart: ZChart,
        entries: List<Entry>?,
        labelSet: Set<String>
    ): List<ZAnimator> {
        val seriesList: MutableList<ZAnimator> = ArrayList()
        val plotObject = mChart.plotObjects[ChartType.SANKEY] as SankeyPlotObject
        val series = plotObject.sankeyPlotSeries
        if (entries != null && !entries.isEmpty() && series != null && series.shapeList != null && !series.shapeList!!
                .isEmpty()
        ) {
            val abstractShapes = series.shapeList !!
            val shapesToAdd = ArrayList<AbstractShape>()
            for (shape in abstractShapes) {
                val abstractShape = shape as AbstractShape
                val entry = abstractShape.data as Entry
                if (entries.contains(entry)) shapesToAdd.add(abstractShape)
            }

            //find the node shapes to add
            for (nodeShape in plotObject.nodeShapes) {
                // labelSet here holds the nodes that were not visible before, so nodes that were
                // already shown are not faded.
                if (labelSet.contains(nodeShape.label)) shapesToAdd.add(nodeShape)
            }

            val alphaAnimation = CommonHelper.getInterpolateAlphaAnimation(shapesToAdd, 0.0, 1.0)
            alphaAnimation[0].setListener(object : ZAnimatorListener {
                override fun onAnimationStart(animator: ZAnimator) {

                    //stop drawing the sub shapes and enable the added shapes
                    series.drawSubShapes(false)
                    for (shape in shapesToAdd) {
                        shape.isEnabled = true
                    }
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                }

                override fun onAnimationEnd(animator: ZAnimator) {
                    series.drawSubShapes(true)
                }

                override fun onAnimationCancel(animator: ZAnimator) {
                }
            })
            return alphaAnimation
        }
        return seriesList
    }


    /**
     * Mirrors getEntriesAddAnimation with a fade from 1 to 0. It returns an empty list when the
     * plot object is not a SankeyPlotObject or when there is nothing to fade.
     */
    private fun getEntriesRemoveAnimation(
        mChart: ZChart, entries: List<Entry>?, labelSet: Set<String>
    ): List<ZAnimator> {

        val seriesList: MutableList<ZAnimator> = ArrayList()

        val plotObject = mChart.plotObjects[ChartType.SANKEY] as? SankeyPlotObject ?: return seriesList

        val series = plotObject.sankeyPlotSeries

        if (entries == null || entries.isEmpty() || series == null || series.shapeList == null || series.shapeList!!
                .isEmpty()
        ) return seriesList
        val abstractShapes = series.shapeList
        val currentShapes = ArrayList<AbstractShape>()
        for (shape in abstractShapes!!) {
            val abstractShape = shape as AbstractShape
            val entry = abstractShape.data as Entry
            if (entries.contains(entry)) currentShapes.add(abstractShape)
        }

        //find the node shapes to remove
        for (nodeShape in plotObject.nodeShapes) {
            if (labelSet.contains(nodeShape.label)) currentShapes.add(nodeShape)
        }


        val alphaAnimation = CommonHelper.getInterpolateAlphaAnimation(currentShapes, 1.0, 0.0)
        alphaAnimation[0].setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {

                // Sub-shape drawing is switched off when the fade starts, and no callback in this
                // method switches it back on.
                series.drawSubShapes(false)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
            }

            override fun onAnimationEnd(animator: ZAnimator) {
            }

            override fun onAnimationCancel(animator: ZAnimator) {
            }
        })
        return alphaAnimation
    }
}
