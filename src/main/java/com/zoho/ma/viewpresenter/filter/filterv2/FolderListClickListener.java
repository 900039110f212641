/*
 * Routes a view click to one of two handlers chosen by caseIndex, passing the captured
 * FolderListFragment and the clicked view.
 */
package com.zoho.ma.viewpresenter.filter.filterv2;

import android.view.View;

public final class FolderListClickListener implements android.view.View.OnClickListener {

    public final int caseIndex;
    public final FolderListFragment fragment;

    public FolderListClickListener(FolderListFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 reaches onViewCreated$lambda$3. Every other index, negatives included, reaches
        // onViewCreated$lambda$5.
        switch (this.caseIndex) {
            case 0: {
                FolderListFragment.onViewCreated$lambda$3(this.fragment, view);
                break;
            }

            default: {
                FolderListFragment.onViewCreated$lambda$5(this.fragment, view);
                break;
            }
        }
    }
}
