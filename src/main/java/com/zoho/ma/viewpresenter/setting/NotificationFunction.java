/*
 * Forwards a one-argument callback to NotificationFragment: kind 0 passes a switch state, and any
 * other kind passes a toast message value.
 */
package com.zoho.ma.viewpresenter.setting;

// One single-argument callback type for the fragment; kind picks the handler.
public final class NotificationFunction implements kotlin.jvm.functions.Function1 {
    public final NotificationFragment fragment;
    public final int kind;

    public NotificationFunction(NotificationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 unboxes a Boolean and throws on null; other kinds pass the Integer as it is, so
        // null reaches onToastMessage.
        switch (this.kind) {
            case 0: return NotificationFragment.onNotificationSwitchToggled(fragment, ((Boolean) value).booleanValue());
            default: return NotificationFragment.onToastMessage(fragment, (Integer) value);
        }
    }

}
