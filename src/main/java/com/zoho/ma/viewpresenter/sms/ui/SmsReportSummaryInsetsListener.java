/*
 * Inset-padding callback bound to a NestedScrollView, used by two report summary screens; the
 * constructor index picks which screen's handler receives the view, insets and initial padding.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.widget.NestedScrollView;

import com.zoho.ma.ktextensions.InitialPadding;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappReportSummaryFragment;

import kotlin.jvm.functions.Function3;

public final class SmsReportSummaryInsetsListener implements Function3 {

    public final int index;
    public final NestedScrollView view;

    public SmsReportSummaryInsetsListener(NestedScrollView nestedScrollView, int index) {
        this.index = index;
        this.view = nestedScrollView;
    }

    @Override
    public final Object invoke(Object child, Object insets, Object padding) {
        switch (index) {
            case 0: {
                // Index 0 applies the bottom insets for the report summary fragment in this
                // package.
                return SmsReportSummaryFragment.applyBottomInsets(this.view, (View)child, (WindowInsets)insets, (InitialPadding)padding);
            }
        }
        // Any other index hands the same arguments to WhatsappReportSummaryFragment's padding
        // handler.
        return WhatsappReportSummaryFragment.applyInsetPadding(this.view, (View)child, (WindowInsets)insets, (InitialPadding)padding);
    }
}
