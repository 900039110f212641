/*
 * Describes one data column: its index, its name, its data type, and one formatter for each data
 * type. currentFormatter picks the formatter that matches the current dataType.
 */
package com.drararex.core.configs

import com.drararex.core.formatter.DateTimeFormatter
import com.drararex.core.formatter.Formatter
import com.drararex.core.formatter.NumericFormatter
import com.drararex.core.formatter.OrdinalFormatter
import com.drararex.core.scale.ZDataType

class ColumnInfo {
    var dataIndex = 0
    var columnName: String = ""
    var dataType: ZDataType = ZDataType.ORDINAL
    var ordinalFormatter: OrdinalFormatter = OrdinalFormatter()
    var numericFormatter: NumericFormatter = NumericFormatter()
    var dateTimeFormatter: DateTimeFormatter = DateTimeFormatter()

    /**
     * The when has no else branch, so these three cases must cover every ZDataType value for this
     * code to compile.
     */
    val currentFormatter : Formatter
        get() {
            return when(dataType){
                ZDataType.ORDINAL -> ordinalFormatter
                ZDataType.LINEAR -> numericFormatter
                ZDataType.DATETIME -> dateTimeFormatter
            }
        }
}
