/*
 * Animates a word cloud chart as data sets are added, removed or first shown, and highlights its
 * words by data set or by entry. Adding and removing work in two phases around a re-layout. A
 * public entry point first snapshots the current shapes. It then stores a callback in the chart's
 * wordCloudDataWrapper.onShapesPreparedOnJsResponse and calls notifyDataSetChanged; the callback
 * animates once the new shapes exist. One phase moves surviving words from their snapshot
 * positions to their new ones, and the other fades the affected words in or out. The phases share
 * each TextShape's isEnabled flag and alpha values, the series' mutable shapeList, and that single
 * callback slot, which each entry point overwrites.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.TextShapeAnimator
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.TextShape
import com.drararex.core.shape.WordCloudPlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import java.util.ArrayList
import java.util.HashMap

/**
 * Holds no fields of its own; all state it reads or changes lives on the chart, its word cloud
 * plot object and the text shapes.
 */
object WordCloudHelper {

    /**
     * Runs as the layout callback set by addDataSets, with list holding the shapes from before
     * re-layout. The duration is split in two: the first half moves old words to their new places,
     * and the second half fades in the words of the added sets. For example, 1000 gives 500 of
     * movement followed by 500 of fading.
     */
    private fun addDataSetsAnimations(chart: ZChart, list: ArrayList<IShape>, duration: Double, sets: List<DataSet>) {
        val animatorSet = ZAnimatorSet()
        
        val halfDuration = duration / 2

        // Only current shapes that have an equivalent in the snapshot get a move animator, so
        // words that are new in this layout are not moved.
        animatorSet.animators = getWordCloudSeriesAlignAnimatorList(chart, list, halfDuration).toMutableList()
        animatorSet.setDuration(halfDuration)
        
        // Disables the newly laid out words of the added sets before anything starts, so they stay
        // out of view while old words move. They are enabled again when the fade-in animator
        // starts.
        removeOrDisableWordShapesForDataSet(chart, sets, false)
        
        animatorSet.setListener(object : ZAnimatorListener{


            override fun onAnimationCancel(animator: ZAnimator) {
            }

            // The fade-in is built and started here rather than up front, so it begins only after
            // the movement phase finishes. Its target shapes are looked up from the series as it
            // stands at this moment.
            override fun onAnimationEnd(animator: ZAnimator) {
                val wordCloudAddAnimatorListForSets = ZAnimatorSet()
                wordCloudAddAnimatorListForSets.animators = WordCloudHelper.getWordCloudAddAnimatorListForSets(chart, sets, duration/2).toMutableList()
                wordCloudAddAnimatorListForSets.setDuration(duration/2)
                wordCloudAddAnimatorListForSets.setListener(object : ZAnimatorListener{
                    override fun onAnimationCancel(animator: ZAnimator) {
                    }

                    override fun onAnimationEnd(animator: ZAnimator) {
                    }

                    override fun onAnimationStart(animator: ZAnimator) {
                    }

                    override fun onAnimationUpdate(animator: ZAnimator) {
                        // Redraws the chart on every frame of the fade-in, since the alpha changes
                        // are made by a listener and not by the chart itself.
                        chart.invalidate()
                    }

                })
                wordCloudAddAnimatorListForSets.start()
            }

            override fun onAnimationStart(animator: ZAnimator) {
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                // Redraws on every frame of the movement phase.
                chart.invalidate()
            }

        }

        )
        animatorSet.start()
    }

    /**
     * Need to add animation only for the initial time
     */
    
    private fun startWordCloudInitialAnimation(chart: ZChart, duration: Double, listener: ZAnimatorListener?) {
        val wordCloudPlotObject = chart.plotObjects[ChartType.WORD_CLOUD] as WordCloudPlotObject
        val wordCloudSeries = wordCloudPlotObject.wordCloudSeries

        if(wordCloudSeries != null && wordCloudSeries.shapeList != null && wordCloudSeries.shapeList.isNotEmpty()) {
            val animList = ArrayList<ZAnimator>()
            val animatorSet = ZAnimatorSet()
            // The list is known to be non-empty here, so Math.max only keeps the divisor at least
            // 1.
            val offset = duration/ Math.max(wordCloudSeries.shapeList.size, 1)
            var i = 0
            wordCloudSeries.shapeList.forEach { shape ->
                val shape = shape as TextShape
                // Each word stays disabled until its own animator ends or is cancelled, so words
                // whose turn has not come are not enabled early.
                shape.isEnabled = false
                val textAnimator = TextShapeAnimator(shape)


                textAnimator.setListener(object : ZAnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: ZAnimator) {
                        shape.isEnabled = true
                    }

                    override fun onAnimationCancel(animator: ZAnimator) {
                        shape.isEnabled = true
                    }
                })

                textAnimator.duration = offset
                textAnimator.setDelay(i * offset)
               
                animList.add(textAnimator)
                i += 1

            }

            animatorSet.animators = animList
            animatorSet.duration = duration
            // Blocks touch for the whole reveal and restores it on end or on cancel, so touch is
            // not left off if the set is cancelled.
            animatorSet.setListener(object : ZAnimatorListenerAdapter() {
                override fun onAnimationStart(animator: ZAnimator) {
                    chart.isTouchEnabled = false
                }

                override fun onAnimationEnd(animator: ZAnimator) {
                    chart.isTouchEnabled = true
                }

                override fun onAnimationCancel(animator: ZAnimator) {
                    chart.isTouchEnabled = true
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            })

            // The caller's listener is set after the built-in one, on the same animator set.
            if(listener != null) {
                animatorSet.setListener(listener)
            }

            animatorSet.start()
        }
        
    }

    
    /**
     * Marks the sets visible before notifyDataSetChanged so the new layout includes them. The
     * shapes are copied into list first, so list keeps the pre-layout shapes that
     * getAlignPreExistingShapeAnim later matches against. The callback is stored before the layout
     * is requested. If a plot object exists, its wordCloudSeries must not be null.
     */
    fun addDataSets(chart: ZChart, sets: List<DataSet>, duration: Double) {
        for(dataSet in sets) {
            dataSet.isVisible = true
        }
        val list = ArrayList<IShape>()
        val wordCloudPlotObject = chart.plotObjects[ChartType.WORD_CLOUD] as WordCloudPlotObject?
        if (wordCloudPlotObject != null) {
            val shapeSeries = wordCloudPlotObject.wordCloudSeries!!
            list.addAll(shapeSeries.shapeList)
        }
        chart.wordCloudDataWrapper!!.onShapesPreparedOnJsResponse =
            { addDataSetsAnimations(chart, list, duration, sets) }
        chart.notifyDataSetChanged(false)
    }

    /**
     * initially shape might not be available on screen so no prior coordinates are available
     */

    fun getAlignPreExistingShapeAnim(chart: ZChart, list: List<IShape>?, shapeList: List<IShape>?, duration: Double): List<ZAnimator> {
        if (list == null || shapeList == null) return ArrayList()
        val animators = ArrayList<ZAnimator>()
        var i = 0
        val size = shapeList.size
        while (i < size) {
            if (i < shapeList.size) {
                val abstractShape = shapeList[i] as TextShape
                val oldShape =
                    BarHelper.getEquivalentOldShape(list, abstractShape) as TextShape?
                if (oldShape != null) {
                    val textShapeAnimator = TextShapeAnimator(abstractShape)
                    textShapeAnimator.xTo(oldShape.x, abstractShape.x)
                    textShapeAnimator.yTo(oldShape.y, abstractShape.y)

                    textShapeAnimator.rotationAngleTo(oldShape.rotationAngle, abstractShape.rotationAngle)
                    textShapeAnimator.fontSizeTo(oldShape.fontSizeInDp, abstractShape.fontSizeInDp)
                    textShapeAnimator.setDuration(duration)
                    animators.add(textShapeAnimator)
                }
            }
            i++
        }
        return animators
    }

    /**
     * Fades the given shapes out. Each shape's starting fill and stroke alpha are captured now,
     * when the list is built, and 0.0 is stored as the end value. A single driver animator then
     * interpolates linearly on each update: alpha = start + (end - start) * phase. For example, a
     * start of 0.8 at phase 0.25 gives 0.6.
     */
    fun getInterpolateAlphaAnimation(shapes: List<TextShape>, chart: ZChart, duration: Double): List<ZAnimator> {
        val fillAlphaRange = HashMap<AbstractShape, Array<Double>>()
        val strokeAlphaRange = HashMap<AbstractShape, Array<Double>>()
        for (abstractShape in shapes) {
            val shape = abstractShape as TextShape
            val fillRange: Array<Double> = arrayOf(shape.alpha, 0.0)
            fillAlphaRange[shape] = fillRange
            val strokeRange: Array<Double> = arrayOf(shape.strokeAlpha, 0.0)
            strokeAlphaRange[shape] = strokeRange
        }
        val animators = ArrayList<ZAnimator>()
        // The throwaway shape only gives the animator a target whose x runs 0 to 1. The visible
        // change comes entirely from the update listener.
        val dummyShape = TextShape()
        val objectAnimator = TextShapeAnimator(dummyShape)
        objectAnimator.xTo(0f, 1.0f)
        objectAnimator.setDuration(duration)
        objectAnimator.setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {}
            override fun onAnimationEnd(animator: ZAnimator) {}
            override fun onAnimationCancel(animator: ZAnimator) {}
            override fun onAnimationUpdate(animator: ZAnimator) {
                val phase = animator.animationPhase.toDouble()
                for (shape in shapes) {
                    // The !! holds because every shape in shapes was put into both maps above.
                    val fillRange = fillAlphaRange[shape]!!
                    shape.alpha = fillRange[0] + (fillRange[1] - fillRange[0]) * phase
                    val strokeRange = strokeAlphaRange[shape]!!
                    shape.strokeAlpha = strokeRange[0] + (strokeRange[1] - strokeRange[0]) * phase
                }
            }
        })
        animators.add(objectAnimator)
        return animators
    }

    /**
     * Mirror of getInterpolateAlphaAnimation that fades in from 0.0 to each shape's alpha as
     * captured now. For example, a target of 0.8 is 0.4 at phase 0.5. Shapes are enabled when the
     * animator starts, so disabled words reappear only as the fade begins.
     */
    fun getInterpolateAlphaAnimationForAddition(shapes: List<TextShape>, chart: ZChart, duration: Double): List<ZAnimator> {
        val fillAlphaRange = HashMap<AbstractShape, Array<Double>>()
        val strokeAlphaRange = HashMap<AbstractShape, Array<Double>>()
        for (abstractShape in shapes) {
            val shape = abstractShape as TextShape
            val fillRange: Array<Double> = arrayOf(0.0, shape.alpha)
            fillAlphaRange[shape] = fillRange
            val strokeRange: Array<Double> = arrayOf(0.0, shape.strokeAlpha)
            strokeAlphaRange[shape] = strokeRange
        }
        val animators = ArrayList<ZAnimator>()
        val objectAnimator = TextShapeAnimator(TextShape())
        objectAnimator.xTo(0f, 1.0f)
        objectAnimator.setDuration(duration)
        objectAnimator.setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {
                for (textShape in shapes) {
                    textShape.isEnabled = true
                }
            }

            override fun onAnimationEnd(animator: ZAnimator) {}
            override fun onAnimationCancel(animator: ZAnimator) {}
            override fun onAnimationUpdate(animator: ZAnimator) {
                val phase = animator.animationPhase.toDouble()
                for (shape in shapes) {
                    val fillRange = fillAlphaRange[shape]!!
                    shape.alpha = fillRange[0] + (fillRange[1] - fillRange[0]) * phase
                    val strokeRange = strokeAlphaRange[shape]!!
                    shape.strokeAlpha = strokeRange[0] + (strokeRange[1] - strokeRange[0]) * phase
                }
            }
        })
        animators.add(objectAnimator)
        return animators
    }

    /**
     * Selects the shapes whose data entry is in list, matched with contains and so by equals. It
     * disables each match and returns one fade-in animator for them. It returns an empty list when
     * there is no plot object, list is empty, or the series has no shapes. Every shape's data must
     * be an Entry.
     */
    fun getWordCloudAddAnimatorListForEntries(chart: ZChart, list: List<Entry>?, duration: Double): List<ZAnimator> {
        val animators = ArrayList<ZAnimator>()
        val wordCloudPlotObject = (chart.plotObjects[ChartType.WORD_CLOUD] as WordCloudPlotObject?) ?: return animators
        val shapeSeries = wordCloudPlotObject.wordCloudSeries
        if (list != null && list.isNotEmpty() && shapeSeries != null && shapeSeries.shapeList != null && shapeSeries.shapeList.isNotEmpty()) {
            val shapeList = shapeSeries.shapeList
            val textShapes = ArrayList<TextShape>()
            for (abstractShape in shapeList) {
                val textShape = abstractShape as TextShape
                val data = textShape.data as Entry
                if (list.contains(data)) {
                    // Disabled right away so the word is not enabled before its fade-in starts;
                    // the animator's onAnimationStart enables it again.
                    textShape.isEnabled = false
                    textShapes.add(textShape)
                }
            }
            animators.addAll(getInterpolateAlphaAnimationForAddition(textShapes, chart, duration))
        }
        return animators
    }

    /**
     * Flattens every set's values into one entry list; each set's values must not be null.
     */
    fun getWordCloudAddAnimatorListForSets(chart: ZChart, list: List<DataSet>?, duration: Double): List<ZAnimator> {
        if (list == null || list.isEmpty()) return ArrayList()
        val entries = ArrayList<Entry>()
        for (dataSet in list) {
            val values = dataSet.values
            entries.addAll(values!!)
        }
        return getWordCloudAddAnimatorListForEntries(chart, entries, duration)
    }

    /**
     * Selects shapes the same way as getWordCloudAddAnimatorListForEntries but returns a fade-out.
     * The matched shapes are left enabled.
     */
    fun getWordCloudRemovalAnimatorListForEntries(chart: ZChart, entries: List<Entry>, duration: Double): List<ZAnimator> {
        val animators: MutableList<ZAnimator> = ArrayList()
        val wordCloudPlotObject =
            chart.plotObjects[ChartType.WORD_CLOUD] as WordCloudPlotObject? ?: return animators
        val shapeSeries = wordCloudPlotObject.wordCloudSeries
        if (!entries.isEmpty() && shapeSeries != null && shapeSeries.shapeList != null && shapeSeries.shapeList.isNotEmpty()) {
            val shapeList = shapeSeries.shapeList
            val textShapes = ArrayList<TextShape>()
            for (shape in shapeList) {
                val textShape = shape as TextShape
                val data = textShape.data as Entry
                if (entries.contains(data)) {
                    textShapes.add(textShape)
                }
            }
            animators.addAll(getInterpolateAlphaAnimation(textShapes, chart, duration))
        }
        return animators
    }

    /**
     * An empty sets list returns an empty list before any values are read.
     */
    fun getWordCloudRemovalAnimatorListForSets(chart: ZChart, sets: List<DataSet>, duration: Double): List<ZAnimator> {
        val entries = ArrayList<Entry>()
        if (sets.isEmpty()) return ArrayList()
        for (dataSet in sets) {
            val values = dataSet.values
            // Values of each set must not be null, or this throws.
            entries.addAll(values!!)
        }
        return getWordCloudRemovalAnimatorListForEntries(chart, entries, duration)
    }

    /**
     * Wraps getAlignPreExistingShapeAnim for the current series. When at least one word moves, a
     * listener on the first animator turns off the series' sub-shapes for the start of the
     * movement and turns them back on at its end. If no old shapes match, the result is empty and
     * sub-shapes are left as they are.
     */
    fun getWordCloudSeriesAlignAnimatorList(chart: ZChart, list: List<IShape>?, duration: Double): List<ZAnimator> {
        val animators = ArrayList<ZAnimator>()
        val wordCloudPlotObject = (chart.plotObjects[ChartType.WORD_CLOUD] as WordCloudPlotObject?) ?: return animators
        val plotSeries = wordCloudPlotObject.wordCloudSeries
        if (plotSeries == null || plotSeries.shapeList == null || plotSeries.shapeList.isEmpty()) return animators

        val alignPreExistingShapeAnim = getAlignPreExistingShapeAnim(chart, list, plotSeries.shapeList, duration)
        animators.addAll(alignPreExistingShapeAnim)

        if (alignPreExistingShapeAnim.isNotEmpty()) {
            alignPreExistingShapeAnim[0].setListener(object : ZAnimatorListener {
                override fun onAnimationStart(animator: ZAnimator) {
                    plotSeries.drawSubShapes(false)
                }

                override fun onAnimationEnd(animator: ZAnimator) {
                    plotSeries.drawSubShapes(true)
                }

                override fun onAnimationCancel(animator: ZAnimator) {}
                override fun onAnimationUpdate(animator: ZAnimator) {}
            })
        }
        return animators
    }

    /**
     * Highlights words whose entry belongs to dataSet and de-highlights the rest, between atStart
     * and atEnd calls on the chart's highlighter. A null dataSet leaves values null, so every word
     * takes the highlight branch. The chart is redrawn even when there is no highlighter.
     */
    fun highlightDataSet(chart: ZChart, dataSet: DataSet?) {
        var values: List<Entry>? = null
        if (dataSet != null) {
            values = dataSet.values
        }
        val wordCloudType = ChartType.WORD_CLOUD
        val plotHighlighter = chart.getPlotHighlighter(wordCloudType)
        if (plotHighlighter != null) {
            plotHighlighter!!.atStart()
            
            var list: List<IShape>? = null
            val plotObject = chart.plotObjects[wordCloudType]
            var wordCloudPlotObject: WordCloudPlotObject? = null
            if (plotObject != null) {
                // A plot object of another type is treated the same as none, which leaves list
                // null and the loop skipped.
                wordCloudPlotObject = if (plotObject is WordCloudPlotObject) plotObject else null
            }
            if (wordCloudPlotObject != null) {
                val seriesInfo = wordCloudPlotObject.wordCloudSeries
                if (seriesInfo != null) {
                    list = seriesInfo.shapeList
                }
            }
            if (list != null) {
                for (shape in list) {
                    val dataShape = shape as DataAbstractShape
                    if (values != null && !values.contains(dataShape.data)) {
                        plotHighlighter!!.deHighlightDataset(dataShape)
                    } else {
                        plotHighlighter!!.highlightDataset(dataShape)
                    }
                }
            }
            plotHighlighter!!.atEnd()
        }
        chart.invalidate()
    }

    /**
     * Same pattern as highlightDataSet, but per entry, using highlightEntry and deHighlightEntry.
     * A null list highlights every word. An empty, non-null list de-highlights every word, because
     * contains is false for all of them.
     */
    fun highlightEntries(chart: ZChart, list: List<Entry>?) {
        val wordCloudType = ChartType.WORD_CLOUD
        val plotHighlighter = chart.getPlotHighlighter(wordCloudType)
        if (plotHighlighter != null) {
            plotHighlighter!!.atStart()
            
            var shapeList: List<IShape>? = null
            val plotObject = chart.plotObjects[wordCloudType]
            var wordCloudPlotObject: WordCloudPlotObject? = null
            if (plotObject != null) {
                wordCloudPlotObject = if (plotObject is WordCloudPlotObject) plotObject else null
            }
            if (wordCloudPlotObject != null) {
                val seriesInfo = wordCloudPlotObject.wordCloudSeries
                if (seriesInfo != null) {
                    shapeList = seriesInfo.shapeList
                }
            }
            if (shapeList != null) {
                for (shape in shapeList) {
                    val dataShape = shape as DataAbstractShape
                    if (list != null && !list.contains(dataShape.data)) {
                        plotHighlighter!!.deHighlightEntry(dataShape)
                    } else {
                        plotHighlighter!!.highlightEntry(dataShape)
                    }
                }
            }
            plotHighlighter!!.atEnd()
        }
        chart.invalidate()
    }

    /**
     * Fades out the words of the removed sets in the first half of duration. When that fade ends,
     * it removes those shapes, hides the sets and requests a new layout. The layout callback then
     * aligns the surviving words, and it is passed the full duration, which
     * animateAlignAfterRemoval halves again. For example, 1000 gives 500 of fading and then 500 of
     * movement.
     */
    fun removeDataSets(chart: ZChart, sets: List<DataSet>, duration: Double) {
        val halfDuration = duration / 2
        val wordCloudRemovalAnimatorListForSets =
            getWordCloudRemovalAnimatorListForSets(chart, sets, halfDuration)
        val animatorSet = ZAnimatorSet()
        animatorSet.animators = wordCloudRemovalAnimatorListForSets.toMutableList()
        animatorSet.setDuration(halfDuration)
        
        animatorSet.setListener(object : ZAnimatorListener {


            override fun onAnimationCancel(animator: ZAnimator) {
            }

            override fun onAnimationEnd(animator: ZAnimator) {

                // Removing the shapes before taking the snapshot below leaves only surviving words
                // in it, so only they are matched and moved after the layout.
                removeOrDisableWordShapesForDataSet(chart, sets, true)
                for (dataSet  in sets) {
                    dataSet.isVisible = false
                }
                val arrayList = ArrayList<IShape>()
                val wordCloudPlotObject = chart.plotObjects[ChartType.WORD_CLOUD] as WordCloudPlotObject?
                if (wordCloudPlotObject != null) {
                    val shapeSeries = wordCloudPlotObject.wordCloudSeries!!
                    arrayList.addAll(shapeSeries.shapeList)
                }
                
                // The callback is stored before notifyDataSetChanged so it is in place when the
                // new shapes are ready.
                chart.wordCloudDataWrapper!!.onShapesPreparedOnJsResponse =
                    { animateAlignAfterRemoval(chart, arrayList, duration) }
                
                chart.notifyDataSetChanged(false)
            }

            override fun onAnimationStart(animator: ZAnimator) {
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }

        }

        )
        animatorSet.start()
    }

    /**
     * Second phase of removeDataSets. It moves surviving words from their snapshot positions to
     * the new layout over half of duration, redrawing on every frame.
     */
    private fun animateAlignAfterRemoval(chart: ZChart, list: ArrayList<IShape>, duration: Double) {
        val animatorSet = ZAnimatorSet()
        val halfDuration = duration / 2
        animatorSet.animators = getWordCloudSeriesAlignAnimatorList(chart, list, halfDuration).toMutableList()
        animatorSet.setDuration(halfDuration)
        animatorSet.setListener(object : ZAnimatorListener{
            override fun onAnimationCancel(animator: ZAnimator) {
            }

            override fun onAnimationEnd(animator: ZAnimator) {
            }

            override fun onAnimationStart(animator: ZAnimator) {
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }

        }
        )
        animatorSet.start()
    }

    /**
     * For each word, checks every set for the word's entry. With remove false, a matching word is
     * disabled. With remove true, it is collected and then removed from shapeList after the loop,
     * so the list is never changed while it is being iterated. A word found in two sets is
     * collected twice, which removeAll handles. The cast on the next line runs before the null
     * check, so a word cloud plot object must exist even when list is null.
     */
    fun removeOrDisableWordShapesForDataSet(chart: ZChart, list: List<DataSet>?, remove: Boolean) {
        val wordCloudPlotObject = chart.plotObjects[ChartType.WORD_CLOUD] as WordCloudPlotObject
        if (list == null) return

        val wordCloudSeries = wordCloudPlotObject.wordCloudSeries
        if (wordCloudSeries != null && wordCloudSeries.shapeList != null) {
            val arrayList = ArrayList<TextShape>()
            for (abstractShape in wordCloudSeries.shapeList) {
                val textShape = abstractShape as TextShape
                for (dataSet  in list) {
                    val data = textShape.data as Entry
                    if (dataSet.contains(data)) {
                        if (!remove) {
                            textShape.isEnabled = false
                        } else {
                            arrayList.add(textShape)
                        }
                    }
                }
            }
            wordCloudSeries.shapeList.removeAll(arrayList)
        }
    }

    /**
     * Only registers the reveal as the layout callback; the animation starts when the shapes are
     * prepared. It does nothing if the chart has no data wrapper, and it replaces any callback
     * already stored there.
     */
    fun wordCloudInitialAnimation(chart: ZChart, animationListener: ZAnimatorListener?, duration: Double) {
        val wordCloudDataWrapper = chart.wordCloudDataWrapper ?: return
        wordCloudDataWrapper.onShapesPreparedOnJsResponse =
            { startWordCloudInitialAnimation(chart, duration, animationListener) }
    }

}
