/*
 * Routes a click on a widget control to one of six static handlers on AppticsWidget, chosen by the
 * action code fixed at construction. Codes 0 to 4 map to close, settings, feedback, report bug and
 * privacy policy, in that order.
 */
package com.zoho.apptics.ui;

import android.view.View;

public final class WidgetClickListener implements View.OnClickListener {
    public final int action;
    public final AppticsWidget widget;

    public WidgetClickListener(AppticsWidget widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AppticsWidget.onCloseClick(this.widget, view);
                return;
            case 1:
                AppticsWidget.onSettingsClick(this.widget, view);
                return;
            case 2:
                AppticsWidget.onFeedbackClick(this.widget, view);
                return;
            case 3:
                AppticsWidget.onReportBugClick(this.widget, view);
                return;
            case 4:
                AppticsWidget.onPrivacyPolicyClick(this.widget, view);
                return;
            // Code 5 and any other unmatched value, negatives included, go to expand.
            default:
                AppticsWidget.onExpandClick(this.widget, view);
                return;
        }
    }
}
