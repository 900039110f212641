/*
 * Listener for the animation that adds stacked data sets: it turns touch off at the start, redraws
 * the chart on each frame, and at the end refreshes the chart, turns touch back on and reports the
 * added sets.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.DataSet
import com.drararex.core.viz.ZChart

 class AddDataSetForStackListener(private val chart: ZChart,
                                 private val addedDataSets: MutableList<DataSet>):ZAnimatorListenerAdapter() {


    override fun onAnimationEnd(animator: ZAnimator) {
        // This runs before touch returns and the callback fires.
        chart.notifyDataSetChanged(false)
            chart.isTouchEnabled = true
        chart.plotConfig.chartActionListener?.onEntryAdded(
            chart,
            null,
            addedDataSets,
            true)
     }

    override fun onAnimationStart(animation: ZAnimator) {
        chart.isTouchEnabled = false
     }


    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
         }

     }
