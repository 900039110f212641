/*
 * Routes a widget switch toggle to a static AppticsWidget handler, picked by the action code fixed
 * at construction, and passes the button and its new state through. The codes match
 * AnalyticsSettingsSwitchListener: 0 user id, 1 crash tracking, 2 usage tracking.
 */
package com.zoho.apptics.ui;

import android.widget.CompoundButton;

public final class WidgetSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final AppticsWidget widget;

    public WidgetSwitchListener(AppticsWidget widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                AppticsWidget.onUserIdSwitchChanged(this.widget, compoundButton, z);
                return;
            case 1:
                AppticsWidget.onCrashTrackingSwitchChanged(this.widget, compoundButton, z);
                return;
            case 2:
                AppticsWidget.onUsageTrackingSwitchChanged(this.widget, compoundButton, z);
                return;
            // Every code not handled above reaches the logs handler.
            default:
                AppticsWidget.onLogsSwitchChanged(this.widget, compoundButton, z);
                return;
        }
    }
}
