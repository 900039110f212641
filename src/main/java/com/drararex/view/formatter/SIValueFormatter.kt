/*
 * Formats data values for display: strings pass through unchanged, SIUnitFormat values get
 * suffixes, and other values go through DecimalFormat.
 */
package com.drararex.view.formatter

import com.drararex.core.data.Entry
import java.text.DecimalFormat

class SIValueFormatter {
    var mFormat: DecimalFormat
    var digits: Int = 0

    /**
     * Builds the same pattern as DefaultTickFormatter; for example, digits = 1 gives
     * "###,###,###,##0.0".
     */
    constructor(digits: Int) {
        this.digits = digits
        val b = StringBuffer()
        for (i in 0..digits - 1) {
            if (i == 0) {
                b.append(".")
            }
            b.append("0")
        }
        mFormat = DecimalFormat("###,###,###,##0" + b)
    }

    constructor(format: DecimalFormat) {
        this.mFormat = format
    }

    /**
     * The entry is not used. A value that is not a String must have a numeric toString on the SI
     * path, and must be a Number on the DecimalFormat path.
     */
    fun getFormattedValue(entry: Entry?, value: Any): String {
        return if (value is String) {
            value.toString()
        } else if (mFormat is SIUnitFormat) {
            (mFormat as SIUnitFormat).siFormat(value.toString().toDouble())
        } else {
            mFormat.format(value)
        }
    }
}
