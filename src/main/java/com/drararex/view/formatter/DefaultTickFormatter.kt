/*
 * Turns axis tick values into labels. Non-ordinal LINEAR axes go through a DecimalFormat, DATETIME
 * axes through TimeScaleTickHelper, and everything else through toString. The format comes either
 * from a fraction-digit count or from a DecimalFormat the caller supplies; an SIUnitFormat gets
 * its K/M/B suffix handling.
 */
package com.drararex.view.formatter

import com.drararex.core.axis.TimeScaleTickHelper
import com.drararex.core.components.ZAxis
import com.drararex.core.scale.ZDataType
import java.text.DecimalFormat

open class DefaultTickFormatter {
    var mFormat: DecimalFormat
    var digits: Int = 0

    constructor(digits: Int) {
        this.digits = digits
        val b = StringBuffer()
        // For digits = 2 the pattern becomes "###,###,###,##0.00", so 1234.5 prints as "1,234.50"
        // with English symbols. For digits of 0 or less, no fraction part is added.
        for (i in 0..digits - 1) {
            if (i == 0) {
                b.append(".")
            }
            b.append("0")
        }
        mFormat = DecimalFormat("###,###,###,##0" + b)
    }

    /**
     * This constructor leaves digits at 0.
     */
    constructor(format: DecimalFormat) {
        this.mFormat = format
    }

    fun formatLimitLabel(axis: ZAxis, value: Any): String {
        return formatTick(axis, value)
    }

    fun formatTick(axis: ZAxis, value: Any): String {
        // An axis with no scale, or with an ordinal scale, falls through to the plain toString at
        // the end.
        if (axis.zScale != null) {
            val xScale = axis.zScale
            if (!xScale!!.isOrdinal()) {
                return if (axis.configs._dataType === ZDataType.LINEAR) {
                    // For LINEAR and DATETIME axes the value must be a Double, otherwise the cast
                    // throws.
                    getLinearFormattedValue(value as Double)
                } else if (axis.configs._dataType === ZDataType.DATETIME) {
                    TimeScaleTickHelper.getDefaultFormat(value as Double)
                } else {
                    value.toString()
                }
            }
        }
        return value.toString()
    }

    open fun getLinearFormattedValue(xAxisValue: Double): String {

        return if (mFormat is SIUnitFormat) (mFormat as SIUnitFormat).siFormat(xAxisValue) else mFormat.format(xAxisValue)
    }


}
