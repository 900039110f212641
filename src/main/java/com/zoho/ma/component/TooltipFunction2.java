package com.zoho.ma.component;

import kotlinx.coroutines.CoroutineScope;

import com.zoho.ma.viewpresenter.CentrePieChartRVAdapter;

import app.compose.ui.k8_2;
import app.compose.ui.m8_2;

import androidx.compose.runtime.Composer;

public final class TooltipFunction2 implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final CoroutineScope scope;
    public final v1.a_2 feedback;
    public final k8_2 tooltipState;

    /**
     * The state is taken as m8_2 but stored as k8_2. classId is the last argument.
     */
    public TooltipFunction2(CoroutineScope coroutineScope, v1.a_2 hapticFeedback, m8_2 state, int i) {
        this.classId = i;
        this.scope = coroutineScope;
        this.feedback = hapticFeedback;
        this.tooltipState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        // The second argument must be a non-null Integer, or unboxing throws NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        // Only 0 uses CampaignsToolTipKt; all other ids use CentrePieChartRVAdapter.
        switch (i) {
            case 0:
                return CampaignsToolTipKt.tooltipAnchorContent(this.scope, this.feedback, this.tooltipState, composer, intValue);
            default:
                return CentrePieChartRVAdapter.tooltipAnchorContent(this.scope, this.feedback, this.tooltipState, composer, intValue);
        }
    }
}
