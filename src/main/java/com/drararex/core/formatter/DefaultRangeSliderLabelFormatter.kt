/*
 * Labels each range slider value with its toString text, ignoring the index and the slider
 * configuration.
 */
package com.drararex.core.formatter

import com.drararex.core.configs.RangeSliderConfig

class DefaultRangeSliderLabelFormatter : RangeSliderLabelFormatter {
    override fun format(`object`: Any, index: Int, rangeSliderConfig: RangeSliderConfig): String {
        return `object`.toString()
    }
}
