/*
 * Formats values for one y column by passing every call, with its arguments unchanged, to that
 * column's current axis formatter, which is read again on each call.
 */
package com.drararex.core.viz

import com.drararex.core.configs.ColumnInfo
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType

class YColumnValueFormat(private val yColumn: ColumnInfo): ValueFormat {
    override fun formatValue(xMin: Any?, yMin: Any?, dataType: String, valueType: ZDataType): String{
        return yColumn.currentFormatter.getAxisFormat().formatValue(xMin, yMin, dataType, valueType)
    }
}
