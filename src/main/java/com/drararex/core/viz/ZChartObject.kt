/*
 * Places a chart object's own ContainerView into a host ViewGroup and keeps the container's
 * overview in line with the plot area. Assigning holder, directly or through the ViewGroup
 * constructor, builds a ContainerView that fills the holder and adds it. getChartView and
 * notifyDataSetChanged both reach the container through !!, so holder must be set before either is
 * called.
 */
package com.drararex.core.viz

import android.view.ViewGroup
import com.drararex.view.ChartView
import com.drararex.view.ContainerView

class ZChartObject : ZChart {

    var containerView: ContainerView? = null
    private var chartView: ChartView? = null

    constructor() : super()

    /**
     * Delegates to the empty constructor first, then assigns holder so that its setter builds the
     * container.
     */
    constructor(view: ViewGroup) : this() {
        holder = view
    }

    /**
     * Throws a NullPointerException if holder was never set or if the container has no chart yet.
     */
    fun getChartView(): ChartView {
        return containerView!!.chart!!
    }

    /**
     * Each assignment adds a newly built ContainerView; assigning null throws at holder!! inside
     * addContainerInHolder.
     */
    var holder: ViewGroup? = null
        set(value) {
            field = value
            addContainerInHolder()
        }


    private fun addContainerInHolder() {
        val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The container is handed this chart object and the holder's context.
        containerView =
                ContainerView(holder!!.context, this)
        containerView!!.layoutParams = lp
        holder!!.addView(containerView!!)
    }


    /**
     * Throws a NullPointerException if no holder has been set.
     */
    override fun notifyDataSetChanged(isReset: Boolean) {
        super.notifyDataSetChanged(isReset)
        if (containerView!!.overview != null) {
            // Padding is derived only when the overview config leaves it null. For example, an
            // unrotated plot with offsetLeft 48.7 and offsetRight 20.2 gets horizontal padding of
            // 48 and 20, because toInt truncates.
            if (containerView!!.overview!!.overviewObject.overviewConfig.padding == null) {
                if (plotConfig.isRotated) {
                    containerView!!.overview!!
                        .setPadding(
                            0,
                            viewPortHandler.offsetTop().toInt(),
                            0,
                            viewPortHandler.offsetBottom().toInt()
                        )
                } else {
                    containerView!!.overview!!
                        .setPadding(
                            viewPortHandler.offsetLeft().toInt(),
                            0,
                            viewPortHandler.offsetRight().toInt(),
                            0
                        )
                }
            }
        }
    }

    fun setChartView(chartView: ChartView?) {
        this.chartView = chartView
    }

}
