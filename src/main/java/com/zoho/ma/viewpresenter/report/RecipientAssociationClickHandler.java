/*
 * Routes clicks from the recipient association screen to static handlers on
 * RecipientAssociationFragment, passing the fragment and the clicked view; the kind fixed at
 * construction picks report type, back or error retry.
 */
package com.zoho.ma.viewpresenter.report;

import android.view.View;

// One click listener type for several buttons of the fragment; kind picks the handler.
public final class RecipientAssociationClickHandler implements View.OnClickListener {
    public final RecipientAssociationFragment fragment;
    public final int kind;

    public RecipientAssociationClickHandler(RecipientAssociationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1, negatives included, falls through to the error retry
        // handler.
        switch (this.kind) {
            case 0: RecipientAssociationFragment.onReportTypeClicked(fragment, view); return;
            case 1: RecipientAssociationFragment.onBackClicked(fragment, view); return;
            default: RecipientAssociationFragment.onErrorRetryClicked(fragment, view); return;
        }
    }

}
