/*
 * Parses a JSON string into a map and hands it to DashboardChartData, keeping chartType in step
 * with the parsed result.
 */
package com.drararex.core.jsonparser.helper

import com.drararex.core.jsonparser.utils.JsonObjectUtils

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class ReportDataModal(viewData:String? = null)
{
    var chartType: DashboardsChartType = DashboardsChartType.None
    var dashboardChartData: DashboardChartData = DashboardChartData()
    var viewData: MutableMap<String,Any> = mutableMapOf()
        set(value) {
            dashboardChartData.setViewData(value)
            this@ReportDataModal.chartType = dashboardChartData.chartType
            field = value
        }

    init {
        val jsonParser: Json = Json
        // A null input parses as an empty object; malformed JSON throws here.
        val response: JsonObject = jsonParser.decodeFromString<JsonObject>(viewData ?: "{}")
        this.viewData = JsonObjectUtils.toMap(response).toMutableMap()
    }
}
