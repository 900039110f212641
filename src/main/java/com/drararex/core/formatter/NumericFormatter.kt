/*
 * Formats chart values by dispatching on the label kind: stack and min/max labels go to their own
 * ValueFormat, and everything else takes the inherited Formatter path. Each instance starts with a
 * NumericFormats as its format, and the min/max and stack formats fall back to that object until
 * set, so by default they share one configuration. The set methods copy one option into the axis,
 * data-label, min/max and stack formats so they stay in step.
 */
package com.drararex.core.formatter

import com.drararex.core.scale.ZDataType

open class NumericFormatter : Formatter() {
    init {
        // Installed before any setter runs, so the fallback getters and the casts in the set
        // methods find a NumericFormats unless format is replaced later.
        format = NumericFormats()
    }

    override fun formatValue(
        axisLabel: Any?,
        value: Any?,
        dataType: String,
        valueType: ZDataType
    ): String {
        // dataType alone picks the target; axisLabel and valueType are passed through untouched.
        return when (dataType) {
            ValueFormat.STACK_LABEL_TYPE -> {
                stackLabelsFormat.formatValue(axisLabel, value, dataType, valueType)
            }

            ValueFormat.MINMAX_LABEL_TYPE -> {
                minMaxLabelsFormat.formatValue(axisLabel, value, dataType, valueType)
            }

            else -> super.formatValue(axisLabel, value, dataType, valueType)
        }
    }

    private var _minMaxLabelsFormat: ValueFormat? = null
    /**
     * Reading returns format while nothing has been assigned, so settings written through this
     * property change the shared format until a separate object is set.
     */
    var minMaxLabelsFormat: ValueFormat
        get() = _minMaxLabelsFormat ?: format
        set(value) {
            _minMaxLabelsFormat = value
        }

    private var _stackLabelsFormat: ValueFormat? = null
    /**
     * Same fallback as minMaxLabelsFormat: unset means the shared format object.
     */
    var stackLabelsFormat: ValueFormat
        get() = _stackLabelsFormat ?: format
        set(value) {
            _stackLabelsFormat = value
        }

    /**
     * Uses safe casts, so any of the four that is not a NumericFormats is skipped; while both
     * label formats are unset they resolve to format, which then receives the value more than
     * once.
     */
    fun setCurrency(currency: String) {
        (getAxisFormat() as? NumericFormats)?.currency = currency
        (getDataLabelsFormat() as? NumericFormats)?.currency = currency
        (minMaxLabelsFormat as? NumericFormats)?.currency = currency
        (stackLabelsFormat as? NumericFormats)?.currency = currency
    }

    /**
     * Unlike setCurrency, this and the following setters use hard casts and throw
     * ClassCastException if any of the four is not a NumericFormats, after the earlier ones have
     * already been changed.
     */
    fun setDecimalPlace(decimalPlaces: Int) {
        (getAxisFormat() as NumericFormats).decimalPlaces = decimalPlaces
        (getDataLabelsFormat() as NumericFormats).decimalPlaces = decimalPlaces
        (minMaxLabelsFormat as NumericFormats).decimalPlaces = decimalPlaces
        (stackLabelsFormat as NumericFormats).decimalPlaces = decimalPlaces
    }

    fun setDecimalSeparator(decimalSeparator: String) {
        (getAxisFormat() as NumericFormats).decimalSeparator = decimalSeparator
        (getDataLabelsFormat() as NumericFormats).decimalSeparator = decimalSeparator
        (minMaxLabelsFormat as NumericFormats).decimalSeparator = decimalSeparator
        (stackLabelsFormat as NumericFormats).decimalSeparator = decimalSeparator
    }

    fun setNegativeSignEnabled(enabled: Boolean) {
        (getAxisFormat() as NumericFormats).negativeSignEnabled = enabled
        (getDataLabelsFormat() as NumericFormats).negativeSignEnabled = enabled
        (minMaxLabelsFormat as NumericFormats).negativeSignEnabled = enabled
        (stackLabelsFormat as NumericFormats).negativeSignEnabled = enabled
    }

    /**
     * Goes through the property setter, so each target's decimalFormatter prefix changes
     * immediately.
     */
    fun setPositiveSignEnabled(enabled: Boolean) {
        (getAxisFormat() as NumericFormats).positiveSignEnabled = enabled
        (getDataLabelsFormat() as NumericFormats).positiveSignEnabled = enabled
        (minMaxLabelsFormat as NumericFormats).positiveSignEnabled = enabled
        (stackLabelsFormat as NumericFormats).positiveSignEnabled = enabled
    }

    fun setThousandSeparator(thousandSeparator: String) {
        (getAxisFormat() as NumericFormats).thousandSeparator = thousandSeparator
        (getDataLabelsFormat() as NumericFormats).thousandSeparator = thousandSeparator
        (minMaxLabelsFormat as NumericFormats).thousandSeparator = thousandSeparator
        (stackLabelsFormat as NumericFormats).thousandSeparator = thousandSeparator
    }

    fun setTrailingZeros(enabled: Boolean) {
        (getAxisFormat() as NumericFormats).trailingZeros = enabled
        (getDataLabelsFormat() as NumericFormats).trailingZeros = enabled
        (minMaxLabelsFormat as NumericFormats).trailingZeros = enabled
        (stackLabelsFormat as NumericFormats).trailingZeros = enabled
    }

    /**
     * Each target scales by this code only while useSIFormat is off, since formatNumber checks
     * that flag first.
     */
    fun setUnitsFormat(unitsFormat: String) {
        (getAxisFormat() as NumericFormats).unitsFormat = unitsFormat
        (getDataLabelsFormat() as NumericFormats).unitsFormat = unitsFormat
        (minMaxLabelsFormat as NumericFormats).unitsFormat = unitsFormat
        (stackLabelsFormat as NumericFormats).unitsFormat = unitsFormat
    }

    /**
     * Sets the flag that makes formatNumber skip unitsFormat in every target that receives it.
     */
    fun useSIFormat(bool: Boolean) {
        (getAxisFormat() as NumericFormats).useSIFormat = bool
        (getDataLabelsFormat() as NumericFormats).useSIFormat = bool
        (minMaxLabelsFormat as NumericFormats).useSIFormat = bool
        (stackLabelsFormat as NumericFormats).useSIFormat = bool
    }
}
