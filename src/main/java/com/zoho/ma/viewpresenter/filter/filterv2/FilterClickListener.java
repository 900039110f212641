/*
 * Routes a view click to one of four FilterFragment handlers, passing the fragment and the clicked
 * view. caseIndex, fixed per instance, decides which handler runs.
 */
package com.zoho.ma.viewpresenter.filter.filterv2;

import android.view.View;

public final class FilterClickListener implements android.view.View.OnClickListener {

    public final int caseIndex;
    public final FilterFragment fragment;

    public FilterClickListener(FilterFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 2 each pick a named handler. 3 and any other value, negatives included,
        // reach onCreateView$lambda$8.
        switch (this.caseIndex) {
            case 0: {
                FilterFragment.onCreateView$lambda$10(this.fragment, view);
                break;
            }

            case 1: {
                FilterFragment.setupButtons$lambda$13(this.fragment, view);
                break;
            }

            case 2: {
                FilterFragment.onCreateView$lambda$4$lambda$3(this.fragment, view);
                break;
            }

            default: {
                FilterFragment.onCreateView$lambda$8(this.fragment, view);
                break;
            }
        }
    }
}
