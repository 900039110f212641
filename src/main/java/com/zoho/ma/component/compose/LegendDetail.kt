/*
 * Bundles the legend entries with a PlusMoreRequestData value.
 */
package com.zoho.ma.component.compose

data class LegendDetail(val data: List<LegendData>, val plusMoreRequestData: PlusMoreRequestData)
