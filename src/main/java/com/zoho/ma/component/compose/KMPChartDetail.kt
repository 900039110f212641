/*
 * Pairs a list of chart entries with one colour int.
 */
package com.zoho.ma.component.compose

import com.drararex.core.data.Entry

class KMPChartDetail(
    val entries: List<Entry>,
    val color: Int
)
