package com.zoho.ma.viewpresenter.setting;

// One result callback type for the fragment; kind picks the handler.
public final class NotificationCallback implements androidx.activity.result.ActivityResultCallback {
    public final NotificationFragment fragment;
    public final int kind;

    public NotificationCallback(NotificationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object value) {
        a(value);
    }

    public final void a(Object value) {
        // Kind 0 receives an ActivityResult. Other kinds receive a Boolean, and a null one throws on
        // unboxing.
        switch (this.kind) {
            case 0: NotificationFragment.onNotificationResult(fragment, (androidx.activity.result.ActivityResult) value); return;
            default: NotificationFragment.onNotificationPermissionResult(fragment, ((Boolean) value).booleanValue()); return;
        }
    }

}
