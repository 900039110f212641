/*
 * Holds the settings for a funnel chart: outer padding, spacing between slices, slice and stem
 * sizes, the funnel type and which value to show. The spacing generator falls back to an inner
 * default that derives the space from a value and a count.
 */
package com.drararex.core.data.plotoption

import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.FunnelSlicePoint
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.px

import java.util.HashMap

import kotlin.math.min

class FunnelPlotOption : IPlotOptions() {

    /**
     * Maps each data set to its entries' funnel slice points.
     */
    val funnelDataMap: MutableMap<DataSet, MutableMap<Entry, FunnelSlicePoint>> = HashMap()

    var outerPadding = 50f
    var interSliceSpacing = 20f
    var isAutoInterSliceSpacing = false
    var maxSliceHeight: Float = 70.0.px
    var stemHeight: Float = 180.0.px
    var stemWidth: Float = 70.0.px
    var funnelType = FunnelType.Height
    var dataToShow = FunnelDataToShow.X
    /**
     * Reading never gives null: a null value, even one set explicitly, is replaced with a new
     * default generator on the next read, and that generator is then kept.
     */
    var funnelInterSpaceGenerator: IFunnelInterSpaceGenerator? = null
        get() {
            // Lazily create and keep the default generator
            if (field == null) {
                field = DefaultFunnelInterSpace()
            }
            return field
        }

    inner class DefaultFunnelInterSpace : IFunnelInterSpaceGenerator {

        var spacePercent = 10.0f

        override fun getInterSpace(chart: ZChart, count: Int, value: Float): Float {
            // Takes spacePercent of the value per slice and caps it at 5; for example, value 200
            // with count 4 gives 10% of 50, which is 5.
            return min(5.0f, spacePercent / 100 * (value / count))
        }
    }

    enum class FunnelType {
        Height,
        Width,
        None,
    }

    enum class FunnelDataToShow {
        Y, X, PERCENT
    }

    interface IFunnelInterSpaceGenerator {
        fun getInterSpace(chart: ZChart, count: Int, value: Float): Float
    }
}
