/*
 * Keeps planner report analytics, budget details and a planner type map in a ViewModel, so they
 * outlive configuration changes.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.lifecycle.ViewModel

import com.zoho.ma.kmp.planner.datamodel.Budget
import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics

class PlannerSharedViewModel : ViewModel() {
    var plannerReportAnalytics: PlannerReportAnalytics? = null
    var plannerTypesMap = HashMap<Int, String>()
    var budgetDetail: Budget? = null

    /**
     * Resets analytics and budget only; plannerTypesMap keeps its entries.
     */
    fun clear() {
        plannerReportAnalytics = null
        budgetDetail = null
    }
}
