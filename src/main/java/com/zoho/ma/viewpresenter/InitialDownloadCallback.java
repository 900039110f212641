package com.zoho.ma.viewpresenter;

import android.content.DialogInterface;

/**
 * The listener field is typed broadly, but each kind casts it. Kinds 0 and 1 need an
 * InitialDownloadDialogClickListener; the default needs a DialogClickRouter.
 */
public final class InitialDownloadCallback implements qk.c_2 {
    // Selects which dialog configuration this instance applies.
    public final int kind;
    public final DialogInterface.OnClickListener listener;

    public InitialDownloadCallback(int kind, DialogInterface.OnClickListener onClickListener) {
        this.kind = kind;
        this.listener = onClickListener;
    }

    @Override // qk.c_2
    public final Object invoke(Object obj) {
        // The argument is cast to ld.b_2 in every case.
        switch (this.kind) {
            case 0:
                return InitialDownloadFragment.configureAllPortalDialog((InitialDownloadDialogClickListener) this.listener, (ld.b_2) obj);
            case 1:
                return InitialDownloadFragment.configureNoOrgDialog((InitialDownloadDialogClickListener) this.listener, (ld.b_2) obj);
            default:
                return InitialDownloadFragment.configureDefaultPortalDialog((com.zoho.displayfields.DialogClickRouter) this.listener, (ld.b_2) obj);
        }
    }
}
