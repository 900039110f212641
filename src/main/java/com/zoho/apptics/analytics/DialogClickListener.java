package com.zoho.apptics.analytics;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * One listener class serves several dialogs, and selector chooses the handler.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Function0 target;
    public DialogClickListener(int selector, Function0 target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 0, 1 and 2 map to the consent choices. Any other value falls to the rooted-OS alert, so
        // new dialogs need their own case.
        switch (this.selector) {
            case 0:
                AppticsAnalytics.onConsentWithPiiClicked(target, dialog, which);
                break;
            case 1:
                AppticsAnalytics.onConsentWithoutPiiClicked(target, dialog, which);
                break;
            case 2:
                AppticsAnalytics.onConsentDeclinedClicked(target, dialog, which);
                break;
            default:
                // The shared listener's other case (the sign-in screen's rooted-device alert) is
                // not built with this class here: that screen sets its own listener.
                break;
        }

    }
}
