/*
 * Acts as the positive-button listener of a Material date picker. When the user confirms,
 * onPositiveButtonClick passes the chosen androidx Pair straight to a static handler picked by
 * caseIndex, with the stored target cast to the type that handler takes. One class serves several
 * screens, so each picker gets its own instance, with an index and target fixed at construction.
 */
package com.zoho.ma.viewpresenter.dashboard;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.zoho.ma.viewpresenter.filter.filterv2.FilterFunctionDispatcher;
import com.zoho.ma.viewpresenter.jouney.detail.JourneyDetailFragment;
import com.zoho.ma.viewpresenter.jouney.detail.JourneyDetailFragment$utilityBarInteraction$1;
import com.zoho.ma.viewpresenter.websiteanalytics.WebsiteAnalyticsFragment;
import com.zoho.ma.viewpresenter.websiteanalytics.WebsiteAnalyticsFunction;

import actions.EmailSubjectClickAction;

import androidx.core.util.Pair;

/**
 * Sends a picked Pair to one of five date-range handlers on the dashboard, journey and
 * website analytics screens. The target's runtime type must match caseIndex.
 */
public final class DashboardActionHandler implements MaterialPickerOnPositiveButtonClickListener {

    /**
     * Chooses the branch: 0 to 3 pick a named case, and every other value, negatives included,
     * falls to the default WebsiteAnalyticsFunction handler.
     */
    public final int caseIndex;
    public final Object target;

    public DashboardActionHandler(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onPositiveButtonClick(Pair dateRange) {
        // A wrong target type is only caught here, as a ClassCastException at click time, not when
        // the listener is built.
        switch (this.caseIndex) {
            case 0:
                DashboardFragment$MakeUtilityBar$1$1$1$1.onViewCreated$lambda$4$lambda$3(
                        (DashboardFragment) this.target, dateRange);
                break;
            case 1:
                JourneyDetailFragment.onDateFilterSelected(
                        (FilterFunctionDispatcher) this.target, dateRange);
                break;
            case 2:
                JourneyDetailFragment$utilityBarInteraction$1.utilityBarInteraction$lambda$27((JourneyDetailFragment) this.target, dateRange);
                break;
            case 3:
                WebsiteAnalyticsFragment.handleDateFilterSelection(
                        (EmailSubjectClickAction) this.target, dateRange);
                break;
            default:
                WebsiteAnalyticsFragment.invokeAnalyticsFunction$lambda$0(
                        (WebsiteAnalyticsFunction) this.target, dateRange);
                break;
        }
    }
}
