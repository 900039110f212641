/*
 * Turns loosely typed maps, such as those decoded from JSON, into configured numeric, ordinal and
 * date-time formatter objects. Each public builder creates a fresh formatter and copies its
 * top-level scalar settings onto it. For each recognised sub-map key, it creates a new formats
 * object, fills it through the matching private parse helper and hands it to the formatter.
 * getValueFormatter chooses one of these paths from the "datatype" string and attaches the result
 * to a LabelTickFormatter, while isNullFormattingEnabled inspects the same nested layout without
 * building anything. Values of the wrong type are skipped, so the affected fields keep whatever
 * their constructors set.
 */
package com.drararex.core.jsonparser.formatter

import com.drararex.core.axis.DateTimeTickType
import com.drararex.core.formatter.DateTimeFormatter
import com.drararex.core.formatter.NumericFormats
import com.drararex.core.formatter.NumericFormatter
import com.drararex.core.formatter.OrdinalFormats
import com.drararex.core.formatter.OrdinalFormatter
import com.drararex.core.formatter.TimeFormats
import com.drararex.core.jsonparser.helper.DataType

/**
 * Holds no state of its own. Every function lives in the companion object, so each call works only
 * on the objects it creates and on the map it is given.
 */
class FormatterUtils {
    companion object {
        /**
         * Copies specifier, suffix and prefix into the given TimeFormats in place. A key that is
         * missing or holds a non-String value leaves the existing field unchanged, so repeated
         * calls on the same object only overwrite what each map supplies.
         */
        private fun parseDateTimeFormat(map: Map<String, Any?>, formats: TimeFormats) {
            map["specifier"]?.let { if (it is String) formats.specifier = it }
            map["suffix"]?.let { if (it is String) formats.suffix = it }
            map["prefix"]?.let { if (it is String) formats.prefix = it }
            map["customFormat"] // todo: handle customFormat
        }

        /**
         * Fills the given NumericFormats in place from the map. Input keys must use the spellings
         * read here, such as decimalSeperator and thousandSeperator, even though the target fields
         * are spelled decimalSeparator and thousandSeparator. A map using the target spelling has
         * no effect on those fields.
         */
        private fun parseNumericFormat(map: Map<String, Any?>, formats: NumericFormats) {
            map["decimalSeperator"]?.let { if (it is String) formats.decimalSeparator = it }
            map["currency"]?.let { if (it is String) formats.currency = it }
            map["unitsFormat"]?.let { if (it is String) formats.unitsFormat = it }
            // Goes through toString, so both the Int 2 and the String "2" set 2 decimal places. A
            // missing key yields "null", which does not parse, so nothing is set. A Double 2.0
            // yields "2.0", which toIntOrNull also rejects, so that value is silently ignored.
            map["decimalPlaces"].toString().toIntOrNull()?.let {
                formats.decimalPlaces = it
            }
            map["thousandSeperator"]?.let { if (it is String) formats.thousandSeparator = it }
            // Only a real Boolean is accepted. The String "true" is skipped and leaves
            // trailingZeros as it was.
            map["trailingZeros"]?.let { if (it is Boolean) formats.trailingZeros = it }
            map["suffix"]?.let { if (it is String) formats.suffix = it }
            map["prefix"]?.let { if (it is String) formats.prefix = it }
            // Any String value writes useSIFormat. "SIprefix" (exact case) sets it to true, and
            // every other string, for example "currency", actively sets it to false. When the key
            // is absent, the flag is left untouched.
            map["type"]?.let {
                if (it is String) formats.useSIFormat = it == "SIprefix"
            }
            map["customFormat"] // todo: handle customFormat
        }

        /**
         * Updates the given OrdinalFormats in place from letterCase, suffix and prefix.
         */
        private fun parseOrdinalFormat(map: Map<String, Any?>, formats: OrdinalFormats) {
            // Matching is exact and case-sensitive. "uppercase" and "lowercase" map to UPPER and
            // LOWER, while a value such as "Uppercase" or "mixed" leaves the letter case
            // unchanged.
            map["letterCase"]?.let {
                if (it is String) {
                    if (it == "uppercase") {
                        formats.setLetterCase(OrdinalFormats.LetterCase.UPPER)
                    } else if (it == "lowercase") {
                        formats.setLetterCase(OrdinalFormats.LetterCase.LOWER)
                    }
                }
            }
            map["suffix"]?.let { if (it is String) formats.suffix = it }
            map["prefix"]?.let { if (it is String) formats.prefix = it }
            map["customFormat"] // todo: handle customFormat
        }

        /**
         * Builds a NumericFormatter from up to six independent format sections plus a
         * nullformatting string. Section keys are matched case-sensitively as written, including
         * the mixed-case "stackLabelsformat". A section whose value is not a Map is skipped.
         */
        fun getNumericFormatter(numericFormatData: Map<String, Any?>): NumericFormatter {
            val numericFormatter = NumericFormatter()
            numericFormatData["nullformatting"]?.let {
                if (it is String) numericFormatter.nullformatting = it
            }

            numericFormatData["axisformat"]?.let {
                if (it is Map<*, *>) {
                    // The is-check only proves the value is some Map. Because of type erasure,
                    // this cast does not verify that the keys are Strings, and entries with other
                    // key types are simply never found by the lookups in parseNumericFormat.
                    val map = it as Map<String, Any?>
                    // Each section gets its own fresh NumericFormats, so settings from one section
                    // never leak into another. Fields that the section map does not mention keep
                    // the NumericFormats defaults.
                    val formats = NumericFormats()
                    parseNumericFormat(map, formats)
                    numericFormatter.setAxisFormat(formats)
                }
            }
            numericFormatData["datalabelsformat"]?.let {
                if (it is Map<*, *>) {
                    val map = it as Map<String, Any?>
                    val formats = NumericFormats()
                    parseNumericFormat(map, formats)
                    numericFormatter.setDataLabelsFormat(formats)
                }
            }
            numericFormatData["thresholdformat"]?.let {
                if (it is Map<*, *>) {
                    val map = it as Map<String, Any?>
                    val formats = NumericFormats()
                    parseNumericFormat(map, formats)
                    numericFormatter.setThresholdformat(formats)
                }
            }
            numericFormatData["minmaxlabelsformat"]?.let {
                if (it is Map<*, *>) {
                    val map = it as Map<String, Any?>
                    val formats = NumericFormats()
                    parseNumericFormat(map, formats)
                    // Unlike the axis, data-label and threshold sections, which go through setter
                    // methods, this section and the following two are assigned directly as
                    // properties.
                    numericFormatter.minMaxLabelsFormat = formats
                }
            }
            numericFormatData["stackLabelsformat"]?.let {
                if (it is Map<*, *>) {
                    val map = it as Map<String, Any?>
                    val formats = NumericFormats()
                    parseNumericFormat(map, formats)
                    numericFormatter.stackLabelsFormat = formats
                }
            }
            numericFormatData["format"]?.let {
                if (it is Map<*, *>) {
                    val map = it as Map<String, Any?>
                    val formats = NumericFormats()
                    parseNumericFormat(map, formats)
                    numericFormatter.format = formats
                }
            }
            return numericFormatter
        }

        /**
         * Builds an OrdinalFormatter in the same way as getNumericFormatter. It reads
         * nullformatting and four sections: axis, data labels, threshold and the general format.
         * It has no min/max or stack-label sections.
         */
        fun getOrdinalFormatter(ordinalFormatData: Map<String, Any?>): OrdinalFormatter {
            val formatter = OrdinalFormatter()
            ordinalFormatData["nullformatting"]?.let {
                if (it is String) formatter.nullformatting = it
            }
            ordinalFormatData["axisformat"]?.let {
                if (it is Map<*, *>) {
                    val axisFormat = it as Map<String, Any?>
                    val format = OrdinalFormats()
                    parseOrdinalFormat(axisFormat, format)
                    formatter.setAxisFormat(format)
                }
            }
            ordinalFormatData["datalabelsformat"]?.let {
                if (it is Map<*, *>) {
                    val dataLabelsFormat = it as Map<String, Any?>
                    val format = OrdinalFormats()
                    parseOrdinalFormat(dataLabelsFormat, format)
                    formatter.setDataLabelsFormat(format)
                }
            }
            ordinalFormatData["thresholdformat"]?.let {
                if (it is Map<*, *>) {
                    val thresholdFormat = it as Map<String, Any?>
                    val format = OrdinalFormats()
                    parseOrdinalFormat(thresholdFormat, format)
                    formatter.setThresholdformat(format)
                }
            }
            ordinalFormatData["format"]?.let {
                if (it is Map<*, *>) {
                    val map = it as Map<String, Any?>
                    val format = OrdinalFormats()
                    parseOrdinalFormat(map, format)
                    formatter.format = format
                }
            }
            return formatter
        }

        /**
         * Builds a DateTimeFormatter from nullformatting, subfunction, inputformat and four
         * TimeFormats sections, then lets FormatterHelperFunction apply the rest of the map.
         */
        fun getTimeFormatter(timeFormatData: Map<String, Any?>): DateTimeFormatter {
            val timeFormatter = DateTimeFormatter()
            timeFormatData["nullformatting"]?.let {
                if (it is String) timeFormatter.nullformatting = it
            }
            // Maps the subfunction name to a tick granularity. Both "DATETIME" and "TIMESTAMP"
            // give DATETIME, and for example "ABSQUARTER" gives QUARTER. An unlisted string or a
            // different case, such as "absday", matches no branch and leaves the tick type
            // unchanged.
            timeFormatData["subfunction"]?.let {
                if (it is String) when (it) {
                    "ABSMONTH" -> timeFormatter.setTickType(DateTimeTickType.MONTH)
                    "DATETIME" -> timeFormatter.setTickType(DateTimeTickType.DATETIME)
                    "TIMESTAMP" -> timeFormatter.setTickType(DateTimeTickType.DATETIME)
                    "ABSHOUR" -> timeFormatter.setTickType(DateTimeTickType.HOUR)
                    "ABSWEEK" -> timeFormatter.setTickType(DateTimeTickType.WEEK)
                    "DATE" -> timeFormatter.setTickType(DateTimeTickType.DATE)
                    "YEAR" -> timeFormatter.setTickType(DateTimeTickType.YEAR)
                    "ABSMINUTE" -> timeFormatter.setTickType(DateTimeTickType.MINUTE)
                    "ABSSECOND" -> timeFormatter.setTickType(DateTimeTickType.SECOND)
                    "ABSQUARTER" -> timeFormatter.setTickType(DateTimeTickType.QUARTER)
                    "ABSDAY" -> timeFormatter.setTickType(DateTimeTickType.DAY)
                }
            }
            timeFormatData["inputformat"]?.let {
                if (it is String) timeFormatter.inputFormat = it
            }
            timeFormatData["axisformat"]?.let {
                if (it is Map<*, *>) {
                    val axisFormat = it as Map<String, Any?>
                    val format = TimeFormats()
                    parseDateTimeFormat(axisFormat, format)
                    timeFormatter.setAxisFormat(format)
                }
            }
            // This builder reads the camel-case key "dataLabelsFormat", whereas the numeric and
            // ordinal builders read "datalabelsformat". A time map that uses the lowercase
            // spelling has its data-label section ignored.
            timeFormatData["dataLabelsFormat"]?.let {
                if (it is Map<*, *>) {
                    val dataLabelsFormat = it as Map<String, Any?>
                    val format = TimeFormats()
                    parseDateTimeFormat(dataLabelsFormat, format)
                    timeFormatter.setDataLabelsFormat(format)
                }
            }
            timeFormatData["thresholdformat"]?.let {
                if (it is Map<*, *>) {
                    val thresholdFormat = it as Map<String, Any?>
                    val format = TimeFormats()
                    parseDateTimeFormat(thresholdFormat, format)
                    timeFormatter.setThresholdformat(format)
                }
            }

            timeFormatData["format"]?.let {
                if (it is Map<*, *>) {
                    val map = it as Map<String, Any?>
                    val format = TimeFormats()
                    parseDateTimeFormat(map, format)
                    timeFormatter.format = format
                }
            }

            // Called last with the whole input map and the already configured formatter, so
            // anything it writes to the formatter takes effect after the settings above.
            FormatterHelperFunction.constructTimeFormatObject(timeFormatData, timeFormatter)

            return timeFormatter
        }

        /**
         * Builds a LabelTickFormatter from top-level dataindex, columnname and datatype. The
         * type-specific settings come from a nested map whose key equals the datatype name
         * ("numeric", "ordinal" or "time"). When "datatype" is absent, no data type or
         * sub-formatter is set, and those fields keep the LabelTickFormatter defaults.
         */
        fun getValueFormatter(formatData: Map<String, Any?>): LabelTickFormatter {
            val labelTickFormatter = LabelTickFormatter()
            if (formatData.containsKey("dataindex")) {
                // The value is parsed through its string form as a Double and then truncated
                // toward zero. So 3, "3", 3.0 and "3.7" all give 3. A present key holding null or
                // "abc" assigns null rather than leaving the old value.
                labelTickFormatter.dataIndex = (
                    formatData["dataindex"].toString().toDoubleOrNull()?.toInt()
                )
            }
            if (formatData.containsKey("columnname")) {
                // toString turns any value into text. A number 42 becomes "42", and a present key
                // with a null value becomes the literal string "null".
                labelTickFormatter.columnname = formatData["columnname"].toString()
            }
            if (formatData.containsKey("datatype")) {
                // The datatype comparison below is case-sensitive on this string form, so
                // "Numeric" does not select the numeric branch.
                val dataType = formatData["datatype"].toString()

                // isDiscrete is only ever written with true, and only when dataType is "time" and
                // the value is a real Boolean. A false value, or the String "true", leaves the
                // default in place.
                if (formatData.containsKey("useDiscrete")) {
                    val useDiscrete = formatData["useDiscrete"] as? Boolean
                    if (useDiscrete != null && useDiscrete && dataType == "time") {
                        labelTickFormatter.isDiscrete = useDiscrete
                    }
                }

                // The numeric, ordinal and time branches create and attach a formatter even when
                // the nested map is missing, so callers get a default formatter of the right kind.
                // "geo" sets only the type, and any other string gives DataType.None.
                when (dataType) {
                    "numeric" -> {
                        labelTickFormatter.dataType = DataType.Numeric
                        val numericFormatter = NumericFormatter()
                        // The formatter is attached before it is configured. Because the same
                        // object is mutated afterwards, the attached formatter ends up with every
                        // setting parsed below.
                        labelTickFormatter.numericFormatter = numericFormatter
                        (formatData["numeric"] as? Map<*, *>)?.let {
                            val numericMap = it as Map<String, Any?>
                            numericMap["nullformatting"]?.let { nullformatting ->
                                if (nullformatting is String) numericFormatter.nullformatting =
                                    nullformatting
                            }
                            numericMap["axisformat"]?.let { axisFormat ->
                                if (axisFormat is Map<*, *>) {
                                    val map = axisFormat as Map<String, Any?>
                                    val format = NumericFormats()
                                    parseNumericFormat(map, format)
                                    numericFormatter.setAxisFormat(format)
                                }
                            }
                            numericMap["datalabelsformat"]?.let { dataLabelsFormat ->
                                if (dataLabelsFormat is Map<*, *>) {
                                    val map = dataLabelsFormat as Map<String, Any?>
                                    val format = NumericFormats()
                                    parseNumericFormat(map, format)
                                    numericFormatter.setDataLabelsFormat(format)
                                }
                            }
                            numericMap["thresholdformat"]?.let { thresholdFormat ->
                                if (thresholdFormat is Map<*, *>) {
                                    val map = thresholdFormat as Map<String, Any?>
                                    val format = NumericFormats()
                                    parseNumericFormat(map, format)
                                    numericFormatter.setThresholdformat(format)
                                }
                            }
                            numericMap["minmaxlabelsformat"]?.let { minmaxlabelsformat ->
                                if (minmaxlabelsformat is Map<*, *>) {
                                    val map = minmaxlabelsformat as Map<String, Any?>
                                    val format = NumericFormats()
                                    parseNumericFormat(map, format)
                                    numericFormatter.minMaxLabelsFormat = format
                                }
                            }
                            numericMap["stackLabelsformat"]?.let { stackLabelsformat ->
                                if (stackLabelsformat is Map<*, *>) {
                                    val map = stackLabelsformat as Map<String, Any?>
                                    val format = NumericFormats()
                                    parseNumericFormat(map, format)
                                    numericFormatter.stackLabelsFormat = format
                                }
                            }
                            numericMap["format"]?.let { format ->
                                if (format is Map<*, *>) {
                                    val map = format as Map<String, Any?>
                                    val formatter = NumericFormats()
                                    parseNumericFormat(map, formatter)
                                    numericFormatter.format = formatter
                                }
                            }
                        }
                    }

                    "ordinal" -> {
                        // Same shape as the numeric branch, reading the nested "ordinal" map and
                        // the four ordinal sections.
                        val ordinalFormatter = OrdinalFormatter()
                        labelTickFormatter.ordinalFormatter = ordinalFormatter
                        labelTickFormatter.dataType = DataType.Ordinal
                        (formatData["ordinal"] as? Map<*, *>)?.let {
                            val ordinalMap = it as Map<String, Any?>
                            ordinalMap["nullformatting"]?.let { nullformatting ->
                                if (nullformatting is String) ordinalFormatter.nullformatting =
                                    nullformatting
                            }
                            ordinalMap["axisformat"]?.let { axisFormat ->
                                if (axisFormat is Map<*, *>) {
                                    val map = axisFormat as Map<String, Any?>
                                    val format = OrdinalFormats()
                                    parseOrdinalFormat(map, format)
                                    ordinalFormatter.setAxisFormat(format)
                                }
                            }
                            ordinalMap["datalabelsformat"]?.let { dataLabelsFormat ->
                                if (dataLabelsFormat is Map<*, *>) {
                                    val map = dataLabelsFormat as Map<String, Any?>
                                    val format = OrdinalFormats()
                                    parseOrdinalFormat(map, format)
                                    ordinalFormatter.setDataLabelsFormat(format)
                                }
                            }
                            ordinalMap["thresholdformat"]?.let { thresholdFormat ->
                                if (thresholdFormat is Map<*, *>) {
                                    val map = thresholdFormat as Map<String, Any?>
                                    val format = OrdinalFormats()
                                    parseOrdinalFormat(map, format)
                                    ordinalFormatter.setThresholdformat(format)
                                }
                            }
                            ordinalMap["format"]?.let { format ->
                                if (format is Map<*, *>) {
                                    val map = format as Map<String, Any?>
                                    val formatter = OrdinalFormats()
                                    parseOrdinalFormat(map, formatter)
                                    ordinalFormatter.format = formatter
                                }
                            }
                        }
                    }

                    "geo" -> {
                        // No formatter is created and no nested "geo" map is read, so a geo label
                        // carries only its data type.
                        labelTickFormatter.dataType = DataType.Geo
                    }

                    "time" -> {
                        // Mirrors getTimeFormatter, but reads its settings from the nested "time"
                        // map rather than from formatData itself.
                        labelTickFormatter.dataType = DataType.Time
                        val dateTimeFormatter = DateTimeFormatter()
                        labelTickFormatter.dateTimeFormatter = dateTimeFormatter
                        (formatData["time"] as? Map<*, *>)?.let {
                            val timeMap = it as Map<String, Any?>
                            timeMap["nullformatting"]?.let { nullformatting ->
                                if (nullformatting is String) dateTimeFormatter.nullformatting =
                                    nullformatting
                            }
                            timeMap["subfunction"]?.let { subfunction ->
                                if (subfunction is String) when (subfunction) {
                                    "ABSMONTH" -> dateTimeFormatter.setTickType(DateTimeTickType.MONTH)
                                    "DATETIME" -> dateTimeFormatter.setTickType(DateTimeTickType.DATETIME)
                                    "TIMESTAMP" -> dateTimeFormatter.setTickType(DateTimeTickType.DATETIME)
                                    "ABSHOUR" -> dateTimeFormatter.setTickType(DateTimeTickType.HOUR)
                                    "ABSWEEK" -> dateTimeFormatter.setTickType(DateTimeTickType.WEEK)
                                    "DATE" -> dateTimeFormatter.setTickType(DateTimeTickType.DATE)
                                    "YEAR" -> dateTimeFormatter.setTickType(DateTimeTickType.YEAR)
                                    "ABSMINUTE" -> dateTimeFormatter.setTickType(DateTimeTickType.MINUTE)
                                    "ABSSECOND" -> dateTimeFormatter.setTickType(DateTimeTickType.SECOND)
                                    "ABSQUARTER" -> dateTimeFormatter.setTickType(DateTimeTickType.QUARTER)
                                    "ABSDAY" -> dateTimeFormatter.setTickType(DateTimeTickType.DAY)
                                }
                            }
                            timeMap["axisformat"]?.let { axisFormat ->
                                if (axisFormat is Map<*, *>) {
                                    val axisFormatMap = axisFormat as Map<String, Any?>
                                    val format = TimeFormats()
                                    parseDateTimeFormat(axisFormatMap, format)
                                    dateTimeFormatter.setAxisFormat(format)
                                }
                            }
                            // Uses the same camel-case "dataLabelsFormat" key as getTimeFormatter,
                            // so both time paths accept the same nested layout.
                            timeMap["dataLabelsFormat"]?.let { dataLabelsFormat ->
                                if (dataLabelsFormat is Map<*, *>) {
                                    val map = dataLabelsFormat as Map<String, Any?>
                                    val format = TimeFormats()
                                    parseDateTimeFormat(map, format)
                                    dateTimeFormatter.setDataLabelsFormat(format)
                                }
                            }
                            timeMap["thresholdformat"]?.let { thresholdFormat ->
                                if (thresholdFormat is Map<*, *>) {
                                    val map = thresholdFormat as Map<String, Any?>
                                    val format = TimeFormats()
                                    parseDateTimeFormat(map, format)
                                    dateTimeFormatter.setThresholdformat(format)
                                }
                            }
                            timeMap["format"]?.let { format ->
                                if (format is Map<*, *>) {
                                    val map = format as Map<String, Any?>
                                    val formatter = TimeFormats()
                                    parseDateTimeFormat(map, formatter)
                                    dateTimeFormatter.format = formatter
                                }
                            }
                            // Applies the same subfunction mapping again after the format
                            // sections. When the value is unchanged, the tick type ends up the
                            // same as after the first mapping.
                            timeMap["subfunction"]?.let { subfunction ->
                                if (subfunction is String) when (subfunction) {
                                    "ABSMONTH" -> dateTimeFormatter.setTickType(DateTimeTickType.MONTH)
                                    "DATETIME" -> dateTimeFormatter.setTickType(DateTimeTickType.DATETIME)
                                    "TIMESTAMP" -> dateTimeFormatter.setTickType(DateTimeTickType.DATETIME)
                                    "ABSHOUR" -> dateTimeFormatter.setTickType(DateTimeTickType.HOUR)
                                    "ABSWEEK" -> dateTimeFormatter.setTickType(DateTimeTickType.WEEK)
                                    "DATE" -> dateTimeFormatter.setTickType(DateTimeTickType.DATE)
                                    "YEAR" -> dateTimeFormatter.setTickType(DateTimeTickType.YEAR)
                                    "ABSMINUTE" -> dateTimeFormatter.setTickType(DateTimeTickType.MINUTE)
                                    "ABSSECOND" -> dateTimeFormatter.setTickType(DateTimeTickType.SECOND)
                                    "ABSQUARTER" -> dateTimeFormatter.setTickType(DateTimeTickType.QUARTER)
                                    "ABSDAY" -> dateTimeFormatter.setTickType(DateTimeTickType.DAY)
                                }
                            }
                            // Receives the nested time map, not the outer formatData, and runs
                            // only when that nested map exists. With no "time" map, this helper is
                            // never called.
                            FormatterHelperFunction.constructTimeFormatObject(
                                timeMap,
                                dateTimeFormatter
                            )
                        }
                    }

                    else -> {
                        // Reached for any datatype other than the four exact names above, and no
                        // sub-formatter is attached.
                        labelTickFormatter.dataType = DataType.None
                    }
                }
            }
            return labelTickFormatter
        }

        /**
         * Returns true only when the nested map named by "datatype" holds a String under
         * "nullformatting". The return statements inside the let lambdas are non-local and exit
         * this function directly, because let is inline.
         */
        fun isNullFormattingEnabled(formatData: Map<String, Any?>): Boolean {
            if (formatData.containsKey("datatype")) {
                val dataType = formatData["datatype"].toString()
                when (dataType) {
                    "numeric" -> {
                        // The safe cast yields null for a missing or non-Map value. In that case
                        // the let is skipped and the branch falls through to false.
                        val numeric = formatData["numeric"] as? Map<*, *>
                        numeric?.let {
                            it["nullformatting"]?.let { nullFormatting ->
                                if (nullFormatting is String) return true
                            }
                        }
                    }

                    "ordinal" -> {
                        if (formatData.containsKey("ordinal")) {
                            // Because of type erasure, the as? only checks that the value is a
                            // Map. Key and value types are not verified, and the lookups below
                            // work on it anyway.
                            val ordinalnpj = formatData["ordinal"] as? Map<String, Any?>
                            if (ordinalnpj != null) {
                                // A key that is present but holds null is not a String, so it
                                // gives false just as a missing key does. This matches the numeric
                                // and time branches.
                                if (ordinalnpj.keys.contains("nullformatting")) {
                                    val nullformatting = ordinalnpj["nullformatting"]
                                    if (nullformatting is String) return true
                                }
                            }
                        }
                    }

                    "time" -> {
                        val time = formatData["time"] as? Map<*, *>
                        time?.let {
                            it["nullformatting"]?.let { nullFormatting ->
                                if (nullFormatting is String) return true
                            }
                        }
                    }
                }
            }
            // Reached when datatype is missing, is "geo" or unrecognised, or when the nested map
            // or its nullformatting String is absent.
            return false
        }
    }
}
