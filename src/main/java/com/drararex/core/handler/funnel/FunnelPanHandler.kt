/*
 * Lets the user drag one funnel segment sideways, then either deletes its entry or springs it back
 * into place. On BEGIN the touched shape and a copy of its point coordinates are captured. Each
 * UPDATE sets every point's x to its captured value plus the total drag, and fades the shape, its
 * stroke and its first text sub-shape as the drag nears 40% of the content width. On END, a drag
 * at or past that limit hands the entry to FunnelHelper for removal when more than one valid entry
 * exists. Any other END animates the shape back to its place and full opacity.
 */
package com.drararex.core.handler.funnel

import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.DataPathShape.LinePathObject
import com.drararex.core.shape.DataPathShape.MovePathObject
import com.drararex.core.shape.DataPathShape.PathObject
import com.drararex.core.shape.FunnelPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.shapeGenerator.FunnelShapeGenerator
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.helpers.FunnelHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

import kotlin.math.abs
import kotlin.math.min

class FunnelPanHandler : ChartEventHandler {

    private var funnelChart: ZChart? = null
    /**
     * Total horizontal drag since BEGIN, in the recognizer's x units; negative when dragged left.
     */
    private var xTrans = 0f
    /**
     * Drag distance at which the shape is fully faded and a release deletes its entry; set on
     * BEGIN.
     */
    private var maxTransLimit = 0f
    /**
     * Last x seen from the recognizer, updated on every UPDATE.
     */
    private var previousX = 0f
    /**
     * Segment being dragged; cleared on each BEGIN and stays null until a non-null shape arrives.
     */
    private var dataPathShape: DataPathShape? = null
    /**
     * Finger x at BEGIN; xTrans is always measured from here.
     */
    private var initX = 0f
    /**
     * Coordinates of the shape's Move and Line objects when captured; moves and the snap-back are
     * computed from these, so the position cannot drift over many updates.
     */
    private var originalPoints: MutableList<MPPointF>? = null
    private var xDist = 0f

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        val panEventRecognizer = recognizer as ScrollEventRecognizer
        when (panEventRecognizer.state) {
            GestureState.BEGIN -> {
                // Clearing first matters because setInitShape only fills an empty slot; without it
                // the previous gesture's shape would be kept.
                resetInitShape()
                setInitShape(shape)
                this.funnelChart = chart
                // Example: a content width of 500 gives a limit of 200.
                maxTransLimit = (chart.viewPortHandler.contentWidth() * 0.4f).toFloat()
                previousX = panEventRecognizer.getX(0).toFloat()
                initX = previousX
                xTrans = 0f
            }

            GestureState.UPDATE -> {
                xDist = (panEventRecognizer.getX(0) - previousX).toFloat()
                // Taken from initX rather than summed from deltas, so it is the whole drag so far.
                xTrans = (panEventRecognizer.getX(0) - initX).toFloat()

                previousX = panEventRecognizer.getX(0).toFloat()

                // Captures the shape here if BEGIN had none; once one is held, other shapes under
                // the finger are ignored.
                setInitShape(shape)

                // With no shape, an update only records x positions.
                if (dataPathShape == null)
                    return

                moveShapeObject()

                // Example: limit 200 and a drag of -50 give 1 - 50/200 = 0.75.
                val alphaValue = getNewAlphaValue()
                setAlphaValue(alphaValue)

                funnelChart!!.invalidate()
            }

            GestureState.END -> {
                // Reaching the limit exactly counts, e.g. a drag of -200 with a limit of 200.
                if (Math.abs(xTrans) >= maxTransLimit) {

                    // Deletion needs at least two valid entries, so the last valid entry is kept.
                    val canDeleteEntry = FunnelShapeGenerator.getValidEntries(
                        funnelChart!!.dataInfo,
                        funnelChart!!.data!!.getDataSetByType(ChartType.FUNNEL)[0].values!!
                    ).size > 1


                    if (canDeleteEntry && dataPathShape != null) {
                        // The shape's data must be an Entry; the return skips the snap-back
                        // animation.
                        val entryToDelete = dataPathShape!!.data as Entry
                        val arrrayList = arrayListOf(entryToDelete)
                        FunnelHelper.removeEntries(arrrayList, funnelChart!!, 0.5)

                        return
                    } else {
                        // Past the limit but with only one valid entry: animate back.
                        resetAnimation()
                    }
                } else {
                    // Released short of the limit: animate back.
                    resetAnimation()
                }
            }

            else -> {}
        }

    }

    /**
     * Hides the dragged entry, rebuilds the series without its shape, and morphs each remaining
     * shape from its old outline to its new one over 0.5. When the morph ends, it redraws and
     * reports the deletion to the chart action listener.
     */
    private fun removeEntry() {
        val entryToDelete = dataPathShape!!.data as Entry

        entryToDelete.isVisible = false

        // Read before notifyDataSetChanged, so the old geometry serves as the start of the morph.
        val currentChartShape = getFunnelSeries().shapeList
        currentChartShape.remove(dataPathShape!!)
        funnelChart!!.notifyDataSetChanged(false)
        val nextChartShapes = getFunnelSeries().shapeList
        // Sub-shapes are off during the morph and are turned back on in the set's end listener.
        getFunnelSeries().drawSubShapes(false)

        val animators = mutableListOf<ZAnimator>()
        // Shapes are paired by position: old index i with new index i.
        for (index in nextChartShapes.indices) {
            val currentShape = currentChartShape[index] as DataPathShape
            val nextShape = nextChartShapes[index] as DataPathShape

            // Pads one shape of the pair so both give equal point counts before the points are
            // read.
            addTempPoints(currentShape, nextShape)

            val currentPoints = getPointsFromPathObject(currentShape)
            val nextPoints = getPointsFromPathObject(nextShape)

            val animator = FloatAnimator(0f, 1f)

            animator.setListener(object : ZAnimatorListener {
                override fun onAnimationStart(animator: ZAnimator) {
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    val fraction = animator.getAnimatedValue() as Float

                    val nextPathObjects = nextShape.listOfPath
                    val currentPathObjects = currentShape.listOfPath

                    // The last path object is not interpolated.
                    val range = nextPathObjects.size - 1

                    for (index in 0 until range) {
                        val next = nextPathObjects[index]
                        val current = currentPathObjects[index]

                        if (next is MovePathObject) {
                            // Linear blend: with an old x of 100, a new x of 140 and fraction
                            // 0.25, x becomes 75 + 35 = 110.
                            next.x =
                                currentPoints[index].x * (1 - fraction) + nextPoints[index].x * fraction
                            next.y =
                                currentPoints[index].y * (1 - fraction) + nextPoints[index].y * fraction

                        } else if (next is LinePathObject) {
                            next.x =
                                currentPoints[index].x * (1 - fraction) + nextPoints[index].x * fraction
                            next.y =
                                currentPoints[index].y * (1 - fraction) + nextPoints[index].y * fraction
                        }
                    }


                }

                override fun onAnimationEnd(animator: ZAnimator) {
                }

                override fun onAnimationCancel(animator: ZAnimator) {
                }

            })
            animators.add(animator)
        }

        // Exists only to invalidate the chart on every frame of the set.
        val invalidateAnim = FloatAnimator(0f, 1f)
        invalidateAnim.setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                funnelChart!!.invalidate()
            }

            override fun onAnimationEnd(animator: ZAnimator) {
            }

            override fun onAnimationCancel(animator: ZAnimator) {
            }

        })
        animators.add(invalidateAnim)

        val ani = ZAnimatorSet()
        ani.animators.addAll(animators)
        ani.setDuration(0.5)
        ani.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
            }

            override fun onAnimationEnd(animator: ZAnimator) {


                super.onAnimationEnd(animator)

                funnelChart!!.isTouchEnabled = true

                getFunnelSeries().drawSubShapes(true)

                funnelChart!!.notifyDataSetChanged(false)
                funnelChart!!.invalidate()

                //alert delete entries
                val entryList = mutableListOf<Entry>()
                entryList.add(entryToDelete)
                val chartActionListener =
                    funnelChart!!.plotConfig.chartActionListener
                // With no listener set, no notification is sent.
                chartActionListener?.onEntryDeleted(funnelChart!!, entryList, null, false)

                funnelChart!!.selectEntry(null)
            }


        })

        ani.start()
    }

    /**
     * Only a pair where one shape counts 4 and the other 6, by getActualSize, is padded; the shape
     * with 4 gains two midpoints, and every other combination is left unchanged.
     */
    private fun addTempPoints(currentShape: DataPathShape, nextShape: DataPathShape) {
        val currentPathObjects = currentShape.listOfPath
        val nextPathObjects = nextShape.listOfPath

        val currentPoints = getPointsFromPathObject(currentShape)
        val nextPoints = getPointsFromPathObject(nextShape)

        // pad the shape with fewer points so both shapes have the same point count
        if (getActualSize(nextPathObjects) == 6 && getActualSize(currentPathObjects) == 4) {
            addTempPoints(currentShape, currentPoints)
        } else if (getActualSize(nextPathObjects) == 4 && getActualSize(currentPathObjects) == 6) {
            addTempPoints(nextShape, nextPoints)
        } else {
            return
        }
    }

    /**
     * Example with point objects p0..p3 followed by one trailing object: add at 2 gives
     * p0,p1,m12,p2,p3,tail, then add at 5 gives p0,p1,m12,p2,p3,m03,tail.
     */
    private fun addTempPoints(shape: DataPathShape, points: MutableList<MPPointF>) {
        // midpoint between points 1 and 2
        val x1 = points[1].x + points[2].x
        // Divisor for the midpoint; the y and second-midpoint divisors below match it.
        val x2 = 2f
        val yT1 = points[1].y + points[2].y
        val yT2 = 2f

        val xA1 = points[0].x + points[3].x
        val xA2 = 2f
        val yA1 = points[0].y + points[3].y
        val yA2 = 2f

        val newP1 = LinePathObject((x1 / x2), (yT1 / yT2))
        shape.listOfPath.add(2, newP1)

        // midpoint between points 0 and 3
        val newP2 = LinePathObject((xA1 / xA2), (yA1 / yA2))
        shape.listOfPath.add(5, newP2)

        return
    }

    /**
     * Collects Move and Line coordinates in order and skips other path object kinds. Indices match
     * listOfPath only while those kinds lead the list.
     */
    private fun getPointsFromPathObject(shape: DataPathShape?): MutableList<MPPointF> {
        val points = mutableListOf<MPPointF>()
        for (pathOb in shape!!.listOfPath) {
            if (pathOb is MovePathObject) {
                points.add(MPPointF.getInstance(pathOb.x, pathOb.y))
            } else if (pathOb is LinePathObject) {
                points.add(MPPointF.getInstance(pathOb.x, pathOb.y))
            }
        }

        return points
    }

    /**
     * Path object count minus one.
     */
    private fun getActualSize(nextPathObjects: MutableList<PathObject>) =
        nextPathObjects.size - 1

    /**
     * Requires a FUNNEL plot object on the chart; the cast fails otherwise.
     */
    private fun getFunnelSeries(): PlotSeries {
        return (funnelChart!!.plotObjects.get(ChartType.FUNNEL) as FunnelPlotObject).funnelSeries
    }

    /**
     * Clamped to 0..1: a drag of 300 with a limit of 200 still gives 0.
     */
    private fun getNewAlphaValue(): Double {
        return (1 - min(
            abs(xTrans),
            maxTransLimit
        ) / maxTransLimit).toDouble()
    }

    private fun moveShapeObject() {
        // Sets x as the original plus the whole drag, so repeated updates replace rather than
        // accumulate; y is never changed.
        for ((index, pathObject) in dataPathShape?.listOfPath?.withIndex()!!) {
            if (pathObject is MovePathObject) {
                pathObject.x = originalPoints!![index].x + xTrans
            } else if (pathObject is LinePathObject) {
                pathObject.x = originalPoints!![index].x + xTrans
            }
        }
    }

    /**
     * Takes a shape only when none is held, and snapshots its points at that moment.
     */
    private fun setInitShape(shape: IShape?) {
        if (shape != null && dataPathShape == null) {
            this.dataPathShape = shape as DataPathShape
            originalPoints = getPointsFromPathObject(dataPathShape)
        }
    }

    private fun resetInitShape() {
        this.dataPathShape = null
        this.originalPoints = null
    }

    /**
     * Animates the held shape back over 0.3; does nothing if no shape was captured.
     */
    private fun resetAnimation() {
        if (dataPathShape == null)
            return

        val animator = FloatAnimator(0f, 1f)
        // The shape, points and drag are captured here, so a new BEGIN during the animation
        // cannot clear or replace them.
        val animShape = dataPathShape!!
        val animPoints = originalPoints!!
        val animTrans = xTrans

        // Runs from the shape's current alpha to 1, e.g. from 0.5 after a drag to half the limit.
        val colorInterPolator =
            InterpolatorInstanciator.getInterpolator(dataPathShape?.alpha?.toFloat()!!, 1f)


        animator.setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                val animatedProgress = animator.getAnimatedValue() as Float

                //anim layers
                for ((index, pathObject) in animShape.listOfPath.withIndex()) {
                    if (pathObject is MovePathObject) {
                        val originalX = animPoints[index].x
                        // Example: a drag of 80 at progress 0.25 puts x at original + 60; at
                        // progress 1, x is back at the original.
                        pathObject.x = originalX + (1 - animatedProgress) * animTrans
                    } else if (pathObject is LinePathObject) {
                        val originalX = animPoints[index].x
                        pathObject.x = originalX + (1 - animatedProgress) * animTrans
                    }
                }

                //anim alpha
                val alphaValue = colorInterPolator.interpolate(animatedProgress.toDouble()).toDouble()
                setAlphaValue(alphaValue, animShape)


                funnelChart!!.invalidate()

            }

            override fun onAnimationEnd(animator: ZAnimator) {

            }

            override fun onAnimationCancel(animator: ZAnimator) {

            }
        })


        animator.setDuration(0.3)
        animator.start()
    }

    /**
     * The default is evaluated on each call, so callers passing no shape need dataPathShape to be
     * set.
     */
    private fun setAlphaValue(alphaValue: Double, shape: DataPathShape = dataPathShape!!) {
        //set alpha layer
        shape.alpha = alphaValue
        //set alpha stroke
        shape.strokeAlpha = alphaValue

        //set alpha text
        if (shape.subShapes != null && shape.subShapes!!.size > 0) {
            // Only the first sub-shape is faded, and it is cast to TextShape.
            val shapee = shape.subShapes!![0] as TextShape

            shapee.alpha = alphaValue
        }
    }


}
