/*
 * Groups progress rows measured against maxValue, 100 by default, with an optional legend.
 */
package com.zoho.ma.component.compose

class ProgressStat(
    val data:List<ProgressDetails>,
    val maxValue:Float = 100f,
    val legendDetails:LegendDetail? = null
)
