/*
 * Forwards a view click to one of three screen handlers, holding the screen as a plain Object.
 * Each branch casts target to the type it needs: kind 0 needs a ContactContactingFragment, kind 1
 * an InitialDownloadFragment, and any other kind a MainActivity. A target that does not match the
 * kind throws ClassCastException on click.
 */
package com.zoho.ma.viewpresenter;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects which click handler this instance calls.
    public final int kind;
    public final Object target;

    public FragmentClickListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactContactingFragment.onCreatedBackClick((ContactContactingFragment) this.target, view);
                return;
            case 1:
                InitialDownloadFragment.onRefreshClick((InitialDownloadFragment) this.target, view);
                return;
            default:
                MainActivity.onCreateCampaignFabClicked((MainActivity) this.target, view);
                return;
        }
    }
}
