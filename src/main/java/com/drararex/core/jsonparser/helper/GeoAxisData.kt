/*
 * Pairs a column order with an optional join key and an optional label tick formatter.
 */
package com.drararex.core.jsonparser.helper

import com.drararex.core.jsonparser.formatter.LabelTickFormatter

data class GeoAxisData(
    var columnOrder: Int,
    var joinBy: String? = null,
    var formatter: LabelTickFormatter? = null
)
