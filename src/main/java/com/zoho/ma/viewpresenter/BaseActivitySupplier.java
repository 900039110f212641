/*
 * Defers one of three activity actions as a no-argument Kotlin function, and invoke returns that
 * action's result.
 */
package com.zoho.ma.viewpresenter;

public final class BaseActivitySupplier implements kotlin.jvm.functions.Function0 {
    // Selects which activity action this instance runs.
    public final int kind;
    public final BaseActivity activity;

    public BaseActivitySupplier(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 cast the stored activity to MainActivity, so they need a MainActivity
        // instance or they throw ClassCastException. The default branch works on any BaseActivity.
        switch (this.kind) {
            case 0:
                return MainActivity.showUpdateDownloadedSnackBar((MainActivity) this.activity);
            case 1:
                return MainActivity.resetPreferences((MainActivity) this.activity);
            default:
                return BaseActivity.resetPreferences(this.activity);
        }
    }
}
