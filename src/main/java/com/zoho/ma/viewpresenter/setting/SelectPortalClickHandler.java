package com.zoho.ma.viewpresenter.setting;

import android.view.View;

// One click listener type for several buttons of the fragment; kind picks the handler.
public final class SelectPortalClickHandler implements View.OnClickListener {
    public final SelectPortalFragment fragment;
    public final int kind;

    public SelectPortalClickHandler(SelectPortalFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls observePortals with the clicked view. Any other value runs navigation, so
        // adding a button needs its own case.
        switch (this.kind) {
            case 0: SelectPortalFragment.observePortals(fragment, view); return;
            default: SelectPortalFragment.onNavigationClick(fragment, view); return;
        }
    }

}
