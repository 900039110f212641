/*
 * Fills a ReportDataModal's chart data after parsing. Widgets get bullet data built from the view
 * map; an all-zero bullet turns the type into NoData, and bullet or dial types then get
 * zChartData. Other types take their chart type from the parsed data and build geo or regular
 * zChartData.
 */
package com.drararex.core.jsonparser.helper

import com.drararex.core.jsonparser.model.BulletData

fun prepareData(reportData: ReportDataModal) {
    reportData.dashboardChartData.prepareChartData(reportData.viewData)
    if (reportData.chartType.isWidget()){
        reportData.dashboardChartData.bulletData = ReportHelperFunctions.generateWidgetData(reportData.viewData, reportData.chartType)
        reportData.dashboardChartData.let {
            if (reportData.chartType.isBullet()) {
                var bulletData = it.bulletData ?: arrayListOf(BulletData())

                // Sums zero ranges over every bullet and compares with the last bullet's range
                // count; one bullet with ranges [0.0, 0.0] gives 2 == 2.
                val bulletRangeChecker = bulletData.sumBy { it.bulletRanges?.count { it == 0.0 } ?: 0 }
                val rangeCount = bulletData.lastOrNull()?.bulletRanges?.size ?: 0
                if (bulletRangeChecker == rangeCount) {
                    val bulletValueChecker = bulletData.count { (it.bulletValue ?: 0.0) == 0.0 }
                    val bulletTargetRegularChecker = bulletData.count { it.bulletTarget == 0.0 }
                    val bulletTargetNullChecker = bulletData.count { it.bulletTarget == null }
                    
                    // Needs every value null or zero and targets all zero or all null; a mix of
                    // zero and null targets keeps the type.
                    if (bulletValueChecker == bulletData.size && (bulletTargetRegularChecker == bulletData.size || bulletTargetNullChecker == bulletData.size)) {
                        reportData.chartType = DashboardsChartType.NoData
                    }
                }
            }

            if (reportData.chartType.isBullet() || reportData.chartType.isDial()) {
                reportData.dashboardChartData?.zChartData = ReportHelperFunctions.prepareBulletChartData(reportData, true)?.copy()
            }
        }
    } else {
        reportData.chartType = reportData.dashboardChartData.chartType
        // An existing zChartData is kept unchanged.
        if (reportData.dashboardChartData?.zChartData == null) {
            if (reportData.chartType.isGeoMap())
                reportData.dashboardChartData?.zChartData = ReportHelperFunctions.prepareGeoChartData(reportData, reportData.chartType)?.copy()
            else
                reportData.dashboardChartData?.zChartData = ReportHelperFunctions.prepareChartData(reportData, reportData.chartType)?.copy()
        }
    }
}
