/*
 * Fills the new-versus-returning visitors card from a DataState. A Success with at least one
 * non-zero count becomes two labelled rows. A Success with null data, or with both counts null or
 * zero, shows the no-report view. A FullScreenError shows an error state, and any other state
 * leaves the card as it is.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.R
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.planner.LabelWithPercentageViewItem

fun WebsiteAnalyticsFragment.updateNewVsReturningVisitorsChart(dataState:DataState<*>){
    if(dataState is DataState.Success) {
        (dataState.data as NewVsReturningModelItem?)?.let { result ->
            if((result.newVisitors?:0L)==0L && (result.returningVisitors?:0L)==0L){
                // Null counts are treated as 0, so if both are missing or zero there is nothing to
                // chart and the function returns early.
                binding.newVsReturningCardView.showNoReportView()
                return
            }
            // Each row's percentage is the count's string run through getFormattedString; no share
            // of the total is computed here.
            val items = listOf(
               LabelWithPercentageViewItem(
                   name = "New Visitors",
                   count = (result.newVisitors?:0L).toString(),
                   percentage = (result.newVisitors?:0L).toString()
                       .getFormattedString(requireContext())
               ),
               LabelWithPercentageViewItem(
                   name = "Returning Visitors",
                   count = (result.returningVisitors?:0L).toString(),
                   percentage = (result.returningVisitors?:0L).toString()
                       .getFormattedString(requireContext())
               )
            )
            // The color list follows the same order as items: teal for new visitors, then orange
            // for returning visitors.
            binding.newVsReturningCardView.showContentView(items, arrayListOf(R.color.ref_teal_500,R.color.orange_500),false,true)
        } ?: binding.newVsReturningCardView.showNoReportView()
    }
    else if(dataState is DataState.FullScreenError)
        binding.newVsReturningCardView.showError(dataState.toEmptyStateData())
}
