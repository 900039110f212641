package com.zoho.charts.model.data

/**
 * One point of a chart's data set: a y value (kept by [BaseEntry]) at a numeric x, or at a
 * category name ([xString]) for category axes and pie slices. Screens build them as
 * Entry(time, count) or Entry("0", value).
 */
class Entry : BaseEntry {

    var x: Double = 0.0

    @get:JvmName("getxString") @set:JvmName("setxString")
    var xString: String? = null

    /** The row of the report this entry came from (colour, size and category columns). */
    @JvmField
    var objectData: ArrayList<Any?> = ArrayList()

    /** False while the entry is hidden (its legend item switched off). */
    @JvmField
    var isVisible: Boolean = true

    /** Entries nested under this one (sunburst rings, cascading categories). */
    @JvmField
    var childEntries: MutableList<Entry> = ArrayList()

    constructor(x: Number, y: Number) : super(y.toDouble()) {
        this.x = x.toDouble()
    }

    constructor(xString: String?, y: Number) : super(y.toDouble()) {
        this.xString = xString
    }

    /** A cell at category [xString] and category [yString] (heat maps). */
    constructor(xString: String?, yString: String?) : super(yString) {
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
