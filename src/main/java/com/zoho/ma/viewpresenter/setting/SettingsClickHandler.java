/*
 * Turns each tappable settings row into a call on SettingsFragment, handing over the fragment and
 * the clicked view; one class covers eleven handlers, told apart by kind.
 */
package com.zoho.ma.viewpresenter.setting;

import android.view.View;

// One click listener type for the settings rows; kind picks the handler.
public final class SettingsClickHandler implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsClickHandler(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is acknowledgements, 3 notifications, 6 portal, 7 workspace and 8 appearance. Any
        // value outside 0 to 9 runs the privacy handler, so a mistyped kind runs that handler and
        // does not fail.
        switch (this.kind) {
            case 0: SettingsFragment.onAcknowledgementClick(fragment, view); return;
            case 1: SettingsFragment.onPrivacyPolicyClick(fragment, view); return;
            case 2: SettingsFragment.onTermsOfServiceClick(fragment, view); return;
            case 3: SettingsFragment.onNotificationRowClick(fragment, view); return;
            case 4: SettingsFragment.onFeedbackClick(fragment, view); return;
            case 5: SettingsFragment.onNavigationClick(fragment, view); return;
            case 6: SettingsFragment.onPortalClick(fragment, view); return;
            case 7: SettingsFragment.onWorkspaceClick(fragment, view); return;
            case 8: SettingsFragment.onAppearanceClick(fragment, view); return;
            case 9: SettingsFragment.onAboutClick(fragment, view); return;
            default: SettingsFragment.onPrivacyClick(fragment, view); return;
        }
    }

}
