/*
 * Holds the zoom factors and padding that subclasses compute in
 * prepareViewportAdjustmentProperties, with setters that clamp bad input. resetValues restores the
 * neutral state before a new computation.
 */
package com.drararex.core.preprocessors

import com.drararex.core.viz.ZChart

abstract class IPlotScaleAdjuster {
    /**
     * NaN or any value below 1 becomes 1, so scaling only ever enlarges.
     */
    var scaleX: Float = 1f
        set(value) {
            field =
                if (value.isNaN() || value < 1f)
                    1f
                else
                    value
        }

    @get:JvmName("getxPadVal")
    @set:JvmName("setxPadVal")
    var xPadVal: Double = 0.0
        set(value) {
            field =
                if (value.isNaN())
                    0.0
                else
                    value
        }


    /**
     * Padding per axis index; an absent index reads as 0.0, and NaN is stored as 0.0.
     */
    private val yPadVal: HashMap<Int, Double> = hashMapOf()

    open var scaleY: Float = 1f
        set(value) {
            field =
                if (value.isNaN() || value < 1f)
                    1f
                else
                    value
        }

    open fun getYPadVal(axisIndex: Int): Double {
        if (!yPadVal.containsKey(axisIndex))
            return 0.0
        return yPadVal[axisIndex]!!
    }

    fun resetValues() {
        scaleX = 1f
        scaleY = 1f
        xPadVal = 0.0
        yPadVal.clear()
    }

    fun setYPadVal(axisIndex: Int, value: Double) {
        if (value.isNaN()) {
            yPadVal[axisIndex] = 0.0
            return
        }
        yPadVal[axisIndex] = value
    }

    abstract fun prepareViewportAdjustmentProperties(chart: ZChart, bottomPadding: Float);
}
