/*
 * Routes a click to SelectWorkspaceFragment's back or refresh handler, depending on the caseIndex
 * supplied at construction.
 */
package com.zoho.ma.viewpresenter.org.workspace;

import android.view.View;

public final class SelectWorkspaceClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final SelectWorkspaceFragment fragment;

    public SelectWorkspaceClickListener(SelectWorkspaceFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means back; every other value, negatives included, means refresh.
        switch (caseIndex) {
            case 0:
                SelectWorkspaceFragment.onBackClicked(fragment, view);
                break;
            default:
                SelectWorkspaceFragment.onRefreshClicked(fragment, view);
                break;
        }
    }

}
