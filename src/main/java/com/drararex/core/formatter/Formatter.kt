package com.drararex.core.formatter

import com.drararex.core.scale.ZDataType

/*
 * ### Purpose:
 * Abstract base class for the formatters
 * Each formatter sets format
 *
 */

abstract class Formatter {
    /*
     * Common format for all types of values
     * If you need to set each values with different format,
     * then use axisFormat and datalabelsFormat
     */
    lateinit var format: ValueFormat

    /*
     * Value formatting for axis
     */
    private var _axisFormat: ValueFormat? = null

    /**
     * Returns the shared format until an axis format is set. The setter takes only a non-null
     * value, so once set there is no return to the fallback.
     */
    fun getAxisFormat(): ValueFormat {
        return _axisFormat ?: format
    }

    fun setAxisFormat(value: ValueFormat) {
        _axisFormat = value
    }

    /*
     * Value formatting for DataLabels
     */
    private var labelsFormat: ValueFormat? = null


    fun getDataLabelsFormat(): ValueFormat {
        return labelsFormat ?: format
    }

    fun setDataLabelsFormat(value: ValueFormat) {
        labelsFormat = value
    }

    /*
     * Value formatting for threshold
     */

    private var _thresholdformat: ValueFormat? = null


    fun getThresholdformat(): ValueFormat {
        return _thresholdformat ?: format
    }

    fun setThresholdformat(value: ValueFormat) {
        _thresholdformat = value
    }


    open fun formatValue(
        passedObject: Any?,
        value: Any?,
        dataType: String,
        valueType: ZDataType
    ): String {

        // Any dataType other than these three constants falls through to the common format.
        if (dataType == ValueFormat.AXIS_TYPE) {
            return getAxisFormat().formatValue(passedObject, value, dataType, valueType)
        } else if (dataType == ValueFormat.LIMITLINE_TYPE) {
            return getThresholdformat().formatValue(passedObject, value, dataType, valueType)
        } else if (dataType == ValueFormat.DATA_TYPE) {
            return getDataLabelsFormat().formatValue(passedObject, value, dataType, valueType)
        } else {
            return format.formatValue(passedObject, value, dataType, valueType)
        }
    }

   var nullformatting = "UNKNOWN"
}
