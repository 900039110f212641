package com.drararex.core.formatter

import com.drararex.core.scale.ZDataType

/**
 * Formats one value. The String argument selects a kind, and the Companion holds those kind
 * strings.
 */
interface ValueFormat {

    fun formatValue(entry: Any?, value: Any?, axisType: String, type: ZDataType): String

    companion object {
        const val AXIS_TYPE = "AXIS"
        const val TOOLTIP_TYPE = "TOOLTIP"
        const val DATA_TYPE = "DATA"
        const val MEDIAN_TYPE = "MEDIAN"
        const val WHISKER_TYPE = "WHISKER"
        const val LIMITLINE_TYPE = "LIMITLINE"
        const val STACK_LABEL_TYPE = "STACK_LABEL"

        /**
         * The stored text is MIN_MAX_LABEL, with an extra underscore that the constant name lacks.
         */
        const val MINMAX_LABEL_TYPE = "MIN_MAX_LABEL"

        /**
         * The stored text keeps the _TYPE suffix, unlike the other kinds.
         */
        const val TARGET_LABEL_TYPE = "TARGET_LABEL_TYPE"
        const val STRING_TYPE = "STRING"
        const val NONE_TYPE = "NONE"
    }
}
