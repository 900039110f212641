/*
 * Feeds one value into a MoreActivity handler as a one-argument Kotlin function. Kind 0 takes a
 * Bitmap for the user image, kind 1 a DataState for the workspaces, and any other kind a
 * ListState. The argument is cast before the call, so a mismatch throws ClassCastException.
 */
package com.zoho.ma.viewpresenter;

import android.graphics.Bitmap;

import com.zoho.ma.compose.ListState;

public final class MoreActivityValueHandler implements kotlin.jvm.functions.Function1 {
    // Selects which activity handler this instance calls.
    public final int kind;
    public final MoreActivity activity;

    public MoreActivityValueHandler(MoreActivity moreActivity, int kind) {
        this.kind = kind;
        this.activity = moreActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MoreActivity.setUserImage(this.activity, (Bitmap) obj);
            case 1:
                return MoreActivity.observeWorkspaces(this.activity, (DataState) obj);
            default:
                return MoreActivity.observeListState(this.activity, (ListState) obj);
        }
    }
}
