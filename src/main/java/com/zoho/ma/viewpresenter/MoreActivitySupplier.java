/*
 * Defers one of two MoreActivity actions as a no-argument Kotlin function. Kind 0 hides the
 * workspace bottom sheet, and any other kind clears the user image. invoke returns the action's
 * result.
 */
package com.zoho.ma.viewpresenter;

public final class MoreActivitySupplier implements kotlin.jvm.functions.Function0 {
    // Selects which activity action this instance runs.
    public final int kind;
    public final MoreActivity activity;

    public MoreActivitySupplier(MoreActivity moreActivity, int kind) {
        this.kind = kind;
        this.activity = moreActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MoreActivity.hideWorkspaceBottomSheet(this.activity);
            default:
                return MoreActivity.clearUserImage(this.activity);
        }
    }
}
