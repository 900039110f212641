/*
 * Stores tooltip text and style. invoke receives a TooltipScope, a Composer and a boxed Integer,
 * and forwards them after the text and style to one of two tooltipTextContent functions.
 */
package com.zoho.ma.component;

import com.zoho.ma.viewpresenter.CentrePieChartRVAdapter;

import androidx.compose.material3.TooltipScope;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class TooltipFunction3 implements Function3 {
    public final int classId;
    public final String text;
    public final TextStyle style;

    /**
     * classId is the first argument: 0 routes to CampaignsToolTipKt and every other value to
     * CentrePieChartRVAdapter.
     */
    public TooltipFunction3(int i, String str, TextStyle textStyle) {
        this.classId = i;
        this.text = str;
        this.style = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.classId;
        // All three casts run before the switch, so a wrong argument type fails for either branch.
        TooltipScope scope = (TooltipScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                return CampaignsToolTipKt.tooltipTextContent(this.text, this.style, scope, composer, intValue);
            default:
                return CentrePieChartRVAdapter.tooltipTextContent(this.text, this.style, scope, composer, intValue);
        }
    }
}
