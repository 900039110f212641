/*
 * Holds a coroutine scope, haptic feedback and a tooltip state. When called with a Composer and a
 * boxed Integer, it forwards all five values to one of two tooltipAnchorContent functions.
 */
package com.zoho.ma.component;

import kotlinx.coroutines.CoroutineScope;

import com.zoho.ma.viewpresenter.CentrePieChartRVAdapter;

import androidx.compose.material3.TooltipState;
import androidx.compose.material3.TooltipStateImpl;

import androidx.compose.runtime.Composer;

public final class TooltipFunction2 implements kotlin.jvm.functions.Function2 {
    /**
     * classId 0 selects CampaignsToolTipKt and any other value selects CentrePieChartRVAdapter.
     * This is the same pairing CampaignChartSupplier uses for onAnchorClick with the same three
     * captured values.
     */
    public final int classId;
    public final CoroutineScope scope;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback feedback;
    public final TooltipState tooltipState;

    /**
     * The state is taken as TooltipStateImpl but stored as TooltipState. classId is the last argument.
     */
    public TooltipFunction2(CoroutineScope coroutineScope, androidx.compose.ui.hapticfeedback.HapticFeedback hapticFeedback, TooltipStateImpl state, int i) {
        this.classId = i;
        this.scope = coroutineScope;
        this.feedback = hapticFeedback;
        this.tooltipState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        // Unboxing happens before the switch, so a null second argument fails before a target is
        // chosen.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return CampaignsToolTipKt.tooltipAnchorContent(this.scope, this.feedback, this.tooltipState, composer, intValue);
            default:
                return CentrePieChartRVAdapter.tooltipAnchorContent(this.scope, this.feedback, this.tooltipState, composer, intValue);
        }
    }
}
