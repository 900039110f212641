/*
 * Wraps no-argument NotificationFragment actions as a Kotlin function: kind 0 opens the app
 * notification settings, any other kind runs the checked-change action, and the handler's result
 * is returned.
 */
package com.zoho.ma.viewpresenter.setting;

// One no-argument callback type for the fragment; kind picks the handler.
public final class NotificationSupplier implements kotlin.jvm.functions.Function0 {
    public final NotificationFragment fragment;
    public final int kind;

    public NotificationSupplier(NotificationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return NotificationFragment.openAppNotificationSettings(fragment);
            default: return NotificationFragment.onCheckedChangeAction(fragment);
        }
    }

}
