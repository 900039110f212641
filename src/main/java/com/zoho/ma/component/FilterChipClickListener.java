/*
 * Forwards a chip click to one of two FilterChips handlers, along with the utility bar listener
 * and the filter string captured at construction, so each chip carries its own filter value.
 */
package com.zoho.ma.component;

import android.view.View;

// Click listener for filter chips; the id selects the handler.
public final class FilterChipClickListener implements View.OnClickListener {
    public final int id;
    public final UtilityBar.UtilityBarInteractionListener listener;
    public final String filter;

    public FilterChipClickListener(UtilityBar.UtilityBarInteractionListener listener, String filter, int id) {
        this.id = id;
        this.listener = listener;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        // id 0 uses createLayoutLambda3 and any other id uses createLayoutLambda4; the listener
        // and filter are passed exactly as stored.
        switch (this.id) {
            case 0:
                FilterChips.createLayoutLambda3(this.listener, this.filter, view);
                return;
            default:
                FilterChips.createLayoutLambda4(this.listener, this.filter, view);
                return;
        }
    }
}
