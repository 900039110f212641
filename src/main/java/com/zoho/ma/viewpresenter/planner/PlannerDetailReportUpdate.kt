/*
 * Builds the engagement card's legend from the report analytics. Each metric that is present
 * appends its label and color to the fragment's reportString and adds its count to a running
 * total. The report is also stored in the shared view model. The card then either shows a no-data
 * error or becomes clickable to open the report screen.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.R
import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics
import com.zoho.ma.viewpresenter.DataState

internal fun PlannerDetailFragment.updateReportDataOnMain(
	reportAnalyticsDeferredResponse: DataState.Success<PlannerReportAnalytics?>,
	status: String?,
) {
	val plannerReportResponse = reportAnalyticsDeferredResponse.data
	val plannerDetailResponse = plannerDetailViewModel.plannerDetailDataState.data
	val plannerStartDate = plannerDetailResponse?.dataCollectionStartDate
	plannerSharedViewModel.plannerReportAnalytics = plannerReportResponse
	// Only compared against zero later. A metric that is present but 0 still gets a legend entry
	// without raising the total.
	var totalValue = 0F
	plannerReportResponse?.anonymousVisitors?.let { anonymousVisitors ->
		totalValue = anonymousVisitors.toLong() + totalValue
		val anonColor = resources.getColor(R.color.ref_brown_500)
		// Entries are appended in a fixed order: anonymous visitors, new leads, leads engaged,
		// leads generated, then goals.
		reportString.add(

			Pair(
				ANON_VISITORS,
				anonColor,
			),
		)
	}
	plannerReportResponse?.leadReached?.let { leadReached ->
		totalValue += leadReached.toLong().toFloat()
		val leadReachedColor =
			resources.getColor(R.color.ref_teal_500)
		reportString.add(
			Pair(
				NEW_LEADS,
				leadReachedColor,
			),
		)
	}
	plannerReportResponse?.leadsEngaged?.let { leadsEngaged ->
		totalValue += leadsEngaged.toLong().toFloat()
		val leadEngagedColor = resources.getColor(R.color.ref_green_500)
		reportString.add(
			Pair(
				LEADS_ENGAGED,
				leadEngagedColor,
			),
		)
	}
	plannerReportResponse?.leadsGenerated?.let { leadsGenerated ->
		totalValue += leadsGenerated.toLong().toFloat()
		val leadGeneratedColor = resources.getColor(R.color.ref_indigo_500)
		reportString.add(
			Pair(
				LEADS_GENERATED,
				leadGeneratedColor,
			),
		)
	}
	// Goals get a transparent legend entry and add nothing to the total, so a goal report alone
	// never counts as data.
	if (plannerReportResponse?.goalReport != null) {
		reportString.add(
			Pair(GOALS, resources.getColor(R.color.color_transparent)),
		)
	}
	// Needs both a start date, which EngagementClickListener dereferences, and a nonzero total.
	// For example, a report with only goalReport set shows the no-data error and no click listener
	// is attached.
	if (plannerStartDate == null || totalValue == 0F) {
		binding.engagementCardView.showNoDataError()
		return
	}
	binding.engagementCardView.setOnClickListener(
		EngagementClickListener(this, status),
	)
}
