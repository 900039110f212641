/*
 * Routes a settings-screen switch toggle to a static handler on AppticsAnalyticsSettingsActivity,
 * chosen by the action code fixed at construction. The toggled button and its new checked state
 * are passed through unchanged. Code 0 maps to the user-id switch, 1 to crash tracking and 2 to
 * usage tracking.
 */
package com.zoho.apptics.ui;

import android.widget.CompoundButton;

public final class AnalyticsSettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final AppticsAnalyticsSettingsActivity activity;

    public AnalyticsSettingsSwitchListener(AppticsAnalyticsSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                AppticsAnalyticsSettingsActivity.onUserIdSwitchChanged(this.activity, compoundButton, z);
                return;
            case 1:
                AppticsAnalyticsSettingsActivity.onCrashTrackingSwitchChanged(this.activity, compoundButton, z);
                return;
            case 2:
                AppticsAnalyticsSettingsActivity.onUsageTrackingSwitchChanged(this.activity, compoundButton, z);
                return;
            // Code 3 and any unmatched code reach the logs handler, so a wrong code silently
            // toggles logging.
            default:
                AppticsAnalyticsSettingsActivity.onLogsSwitchChanged(this.activity, compoundButton, z);
                return;
        }
    }
}
