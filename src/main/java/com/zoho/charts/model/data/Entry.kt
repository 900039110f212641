package com.zoho.charts.model.data

/**
 * One point of a chart's data set: a y value (kept by [BaseEntry]) at a numeric x, or at a
 * category name ([xString]) for category axes and pie slices. Screens build them as
 * Entry(time, count) or Entry("0", value).
 */
class Entry : BaseEntry {

    var x: Double = 0.0

    var xString: String? = null

    constructor(x: Number, y: Number) : super(y.toDouble()) {
        this.x = x.toDouble()
    }

    constructor(xString: String?, y: Number) : super(y.toDouble()) {
        this.xString = xString
    }

    constructor(x: Number, y: Number, data: Any?) : this(x, y) {
        this.data = data
    }

    constructor(xString: String?, y: Number, data: Any?) : this(xString, y) {
        this.data = data
    }

    override fun toString(): String = "Entry(x=${xString ?: x}, y=$y)"
}
