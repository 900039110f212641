/*
 * Forwards to the engagement card view's own showNoDataError through the fragment's binding.
 */
package com.zoho.ma.viewpresenter.planner

private inline fun PlannerDetailFragment.showNoDataError() = with(binding.engagementCardView) { showNoDataError() }
