/*
 * Keeps mutable legend settings: type, stops or ranges, discrete labels, colors, custom bounds and
 * layout. setProps overwrites the data fields in one call, while copy builds a separate instance
 * for independent edits.
 */
package com.drararex.core.jsonparser.helper

import com.drararex.core.jsonparser.model.ZCLegendView

class LegendProps {
    var type:LegendType =  LegendType.DISCRETE
    var stops:ArrayList<Double>? =null
    var range:ArrayList<HeatMapRange>? = null
    var discreateRange:ArrayList<String>? =null
    var colors:ArrayList<String>? = null
    var customFormat:Boolean =false
    var showMinMaxLabel:Boolean =  false
    /**
     * Defaults to NaN, which equals nothing, so any unset check has to use isNaN rather than ==.
     */
    var customMin: Double = Double.NaN
    var customMax: Double = Double.NaN
    var shape: String = "circle"
    var orientation: ZCLegendView.Orientation = ZCLegendView.Orientation.HORIZONTAL
    var position: ZCLegendView.Position = ZCLegendView.Position.TOP
    var isEnabled: Boolean = true

    /**
     * Each list goes into a new ArrayList, so adding or removing items in the copy leaves this one
     * intact; HeatMapRange elements stay shared.
     */
    fun copy(): LegendProps {
        return LegendProps().also {
            it.type = this.type
            it.stops = this.stops?.let { ArrayList(it) }
            it.range = this.range?.let { ArrayList(it) }
            it.colors = this.colors?.let { ArrayList(it) }
            it.discreateRange = this.discreateRange?.let { ArrayList(it) }
            it.customMin = this.customMin
            it.customMax = this.customMax
            it.isEnabled = this.isEnabled
            it.orientation = this.orientation
            it.position = this.position
        }
    }

    /**
     * Stores the given lists by reference, so later caller changes to them show up here.
     */
    fun setProps(
        type: LegendType,
        stops: ArrayList<Double>?,
        range: ArrayList<HeatMapRange>?,
        discreateRange: ArrayList<String>?,
        colors: ArrayList<String>?,
        customMin: Double,
        customMax: Double
    ) {
        this.type = type
        this.stops = stops
        this.range = range
        this.discreateRange = discreateRange
        this.colors = colors
        this.customMin = customMin
        this.customMax = customMax
    }
}
