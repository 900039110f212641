/*
 * At the end of the animation that adds non-stacked data sets, this turns touch back on and
 * reports the sets to the chart's action listener, if one is set, with an empty list as the second
 * argument.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.DataSet
import com.drararex.core.viz.ZChart

class AddDataSetsForNonStackListener( private val chart: ZChart, private val sets: MutableList<DataSet>
) : ZAnimatorListenerAdapter() {




    override fun onAnimationEnd(animator: ZAnimator) {
        chart.isTouchEnabled = true
        chart.plotConfig.chartActionListener?.onEntryAdded(
            chart, ArrayList(),
            sets,
            true
        )
    }



}
