/*
 * Passes one value to a MainActivity handler as a one-argument Kotlin function. Kind 0 expects a
 * Boolean for updateNavVisibilityFromTag, and any other kind expects a NavVisibilityItem. A value
 * of the wrong type throws ClassCastException.
 */
package com.zoho.ma.viewpresenter;

public final class MainActivityValueHandler implements kotlin.jvm.functions.Function1 {
    // Selects which activity handler this instance calls.
    public final int kind;
    public final MainActivity activity;

    public MainActivityValueHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MainActivity.updateNavVisibilityFromTag(this.activity, (Boolean) obj);
            default:
                return MainActivity.onNavVisibilityChanged(this.activity, (NavVisibilityItem) obj);
        }
    }
}
