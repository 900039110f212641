/*
 * Applies one of three dialog setups to a MaterialAlertDialogBuilder, passing along a stored click
 * listener. The listener is typed as a plain DialogInterface.OnClickListener, but each branch
 * narrows it. Kinds 0 and 1 need an InitialDownloadDialogClickListener, and any other kind needs a
 * DialogClickRouter. A mismatched pair throws ClassCastException only when invoke runs, not at
 * construction.
 */
package com.zoho.ma.viewpresenter;

import android.content.DialogInterface;

public final class InitialDownloadCallback implements kotlin.jvm.functions.Function1 {
    // Selects which dialog configuration this instance applies.
    public final int kind;
    public final DialogInterface.OnClickListener listener;

    public InitialDownloadCallback(int kind, DialogInterface.OnClickListener onClickListener) {
        this.kind = kind;
        this.listener = onClickListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to com.google.android.material.dialog.MaterialAlertDialogBuilder in every case.
        switch (this.kind) {
            // Kinds 0 and 1 take the same listener type but select the all-portal and no-org
            // dialog setups respectively.
            case 0:
                return InitialDownloadFragment.configureAllPortalDialog((InitialDownloadDialogClickListener) this.listener, (com.google.android.material.dialog.MaterialAlertDialogBuilder) obj);
            case 1:
                return InitialDownloadFragment.configureNoOrgDialog((InitialDownloadDialogClickListener) this.listener, (com.google.android.material.dialog.MaterialAlertDialogBuilder) obj);
            default:
                return InitialDownloadFragment.configureDefaultPortalDialog((com.zoho.displayfields.DialogClickRouter) this.listener, (com.google.android.material.dialog.MaterialAlertDialogBuilder) obj);
        }
    }
}
