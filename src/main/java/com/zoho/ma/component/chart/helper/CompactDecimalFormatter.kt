/*
 * Supplies the chart library with a value formatter that renders numbers in the locale stored in
 * shared preferences.
 */
package com.zoho.ma.component.chart.helper

import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.zoho.ma.util.SharedPreferenceHelper
import com.zoho.ma.viewpresenter.NumberFormatterHelper

class CompactDecimalFormatter : ValueFormat {
    /**
     * A value that is not a Double, including null or an Int, formats as 0.0, and a null formatter
     * result becomes an empty string.
     */
    override fun formatValue(data: Any?, value: Any?, dataType: String, valueType: ZDataType): String =
        NumberFormatterHelper.formatStringBasedOnLocale(
            SharedPreferenceHelper.getLocale(),
            number = value as? Double ?: 0.0
        ).orEmpty()
}
