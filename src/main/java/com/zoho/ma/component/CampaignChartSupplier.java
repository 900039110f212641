/*
 * Captures a coroutine scope, haptic feedback and a tooltip state when it is built. When invoked
 * with no arguments, it passes all three to one of two anchor-click handlers chosen by classId and
 * returns that handler's result.
 */
package com.zoho.ma.component;

import kotlinx.coroutines.CoroutineScope;

import com.zoho.ma.viewpresenter.CentrePieChartRVAdapter;

import androidx.compose.material3.TooltipState;

public final class CampaignChartSupplier implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final CoroutineScope scope;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback feedback;
    public final TooltipState tooltipState;

    public CampaignChartSupplier(CoroutineScope coroutineScope, androidx.compose.ui.hapticfeedback.HapticFeedback hapticFeedback, TooltipState state, int i) {
        this.classId = i;
        this.scope = coroutineScope;
        this.feedback = hapticFeedback;
        this.tooltipState = state;
    }

    @Override
    public final Object invoke() {
        // classId 0 selects CampaignsToolTipKt. Every other value, including negatives, falls
        // through to CentrePieChartRVAdapter, so no classId is ever rejected.
        switch (this.classId) {
            case 0:
                return CampaignsToolTipKt.onAnchorClick(this.scope, this.feedback, this.tooltipState);
            default:
                return CentrePieChartRVAdapter.onAnchorClick(this.scope, this.feedback, this.tooltipState);
        }
    }
}
