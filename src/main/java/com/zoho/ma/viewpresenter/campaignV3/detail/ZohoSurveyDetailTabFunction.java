/*
 * Kotlin Function1 that captures a DataState and the survey fragment, then passes both with the
 * TabViewPagerFragment it is invoked with to a render method and returns that method's result.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import com.zoho.ma.viewpresenter.DataState;
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment;

import kotlin.jvm.functions.Function1;

public final class ZohoSurveyDetailTabFunction implements Function1 {
	public final DataState state;
	public final ZohoSurveyDetailFragment fragment;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public ZohoSurveyDetailTabFunction(DataState state, ZohoSurveyDetailFragment fragment, int selector) {
		this.selector = selector;
		this.state = state;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke(Object obj) {
		// Selector 0 calls renderSurveyStatsOverTime; any nonzero value calls
		// renderSurveySourceStat. The argument must be a TabViewPagerFragment, or the cast throws.
		if (selector != 0) {
			return ZohoSurveyDetailFragment.renderSurveySourceStat(state, fragment, (TabViewPagerFragment) obj);
		} else {
			return ZohoSurveyDetailFragment.renderSurveyStatsOverTime(state, fragment, (TabViewPagerFragment) obj);
		}
	}
}
