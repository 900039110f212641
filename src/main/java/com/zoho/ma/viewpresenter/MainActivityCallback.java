package com.zoho.ma.viewpresenter;

/**
 * Result callback for MainActivity. Kind 0 expects a Boolean permission result; any other kind
 * expects an ActivityResult.
 */
public final class MainActivityCallback implements androidx.activity.result.ActivityResultCallback {
    // Selects which result handler this instance calls.
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing means a null result here throws NullPointerException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MainActivity.onNotificationPermissionResult(this.activity, booleanValue);
                return;
            default:
                MainActivity.handleActivityResult(this.activity, (androidx.activity.result.ActivityResult) obj);
                return;
        }
    }
}
