package com.zoho.campaigns.components.charts

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat
import kotlin.math.ln
import kotlin.math.pow

class SingleDecimalValueFormatter : IValueFormatter, IAxisValueFormatter {

    private var SUFFIX: Array<String> = arrayOf("", "k", "m", "b", "t")
    private val MAX_LENGTH: Int = 4
    private var mFormat: DecimalFormat = DecimalFormat("###E0")

    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
        return makePretty(value.toDouble())
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return makePretty(value.toDouble())
    }

    fun getFormattedValue(value: Double, axis: AxisBase?): String {
        return makePretty(value)
    }

    fun getDecimalDigits(): Int {
        return 0
    }

    fun setSuffix(suff: Array<String>) {
        SUFFIX = suff
    }

    /**
     * The E0 pattern gives an exponent that is a multiple of three. Everything after the E is
     * read as the exponent (0 when it is not a plain number, as in locales without an E), so the
     * suffix index is that exponent divided by three, and E3 maps to "k".
     */
    private fun makePretty(number: Double): String {
        var r = mFormat.format(number).uppercase()

        val numericValue1 = r.substringAfter('E', "").toIntOrNull() ?: 0 //the exponent after the E
        if (numericValue1 < 0) return DecimalFormat("0.#").format(number)
        if (numericValue1 / 3 >= SUFFIX.size) return r

        // replace the exponent with its suffix, ex. E3 => k
        r = Regex("E-?[0-9]+").replace(r, SUFFIX[numericValue1 / 3])

        // remove unwanted character, ex. 1.k => 1k
        while (r.length > MAX_LENGTH || r.matches(Regex("[0-9]+\\.[a-z]"))) {
            r = r.substring(0, r.length - 2) + r.substring(r.length - 1)
        }
        return r
    }

    /**
     * Values below 1000, including negatives, are returned unchanged. Otherwise exp is the power
     * of 1000, so 1500 gives exp 1 and "1.5k". Long never exceeds 1000^6, so the index stays
     * inside "kMBTPE".
     */
    fun coolNumberFormat(count: Long): String {
        if (count < 1000) return "" + count
        val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
        val format = DecimalFormat("0.#")
        val value = format.format(count / 1000.0.pow(exp.toDouble()))
        return java.lang.String.format("%s%c", value, "kMBTPE"[exp - 1])
    }
}
