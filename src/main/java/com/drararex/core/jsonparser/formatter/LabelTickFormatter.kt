package com.drararex.core.jsonparser.formatter

import com.drararex.core.formatter.DateTimeFormatter
import com.drararex.core.formatter.Formatter
import com.drararex.core.formatter.NumericFormatter
import com.drararex.core.formatter.OrdinalFormatter
import com.drararex.core.jsonparser.helper.DataType

/**
 * A LabelTickFormatter object is attached to a particular field
 * in the data table. All formatting attributes about this particular
 * field either on label, tick or data value  is specified in this object.
 *
 * LabelTickFormatter can either contain, ordinalFormatter or numericFormatter or DateTimeFormatter
 */

class LabelTickFormatter{

    var dataType= DataType.Ordinal
    var subType = DataType.None
    var dateTimeFormatter: DateTimeFormatter? = null
    var numericFormatter: NumericFormatter? = null
    var ordinalFormatter: OrdinalFormatter? = null
    var customFormat: String = ""
    var columnname: String?= null
    var isDiscrete: Boolean? = null
    var yIndex: Int? =null
    var dataIndex: Int? = null

    // Returns a new instance with the same field values.
    fun copy(): LabelTickFormatter{
        // Formatter objects held by the fields are shared with the original.
        val result = LabelTickFormatter()
        result.dataType = dataType
        result.subType = subType
        result.dateTimeFormatter = dateTimeFormatter
        result.numericFormatter = numericFormatter
        result.ordinalFormatter = ordinalFormatter
        result.customFormat = customFormat
        result.columnname = columnname
        result.isDiscrete = isDiscrete
        result.yIndex = yIndex
        result.dataIndex = dataIndex
        return result
    }

    /**
     * A formatter that is set wins in this order: ordinal, then numeric, then date-time.
     */
    fun getFormatter() : Formatter {
        if(ordinalFormatter != null){
            return ordinalFormatter!!
        } else if(numericFormatter != null) {
            return numericFormatter!!
        } else if(dateTimeFormatter != null) {
            return dateTimeFormatter!!
        }

        // The fallback is built fresh on each call and never stored, so changes made to it are
        // lost. Geo and None use ordinal formatting.
        return when(dataType){
            DataType.Ordinal -> OrdinalFormatter()
            DataType.Numeric -> NumericFormatter()
            DataType.Time -> DateTimeFormatter()
            DataType.Geo -> OrdinalFormatter()
            DataType.None -> OrdinalFormatter()
        }
    }
}
