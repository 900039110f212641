/*
 * Connects observers to SearchFragment: each instance is registered with one source, and onChanged
 * forwards the new value, cast to the type its kind expects, to the matching static handler.
 */
package com.zoho.ma.viewpresenter.search;

import androidx.lifecycle.Observer;

import com.zoho.ma.base.BaseViewItem;
import com.zoho.ma.viewmodel.SearchViewModel;
import com.zoho.ma.viewpresenter.CommonError;
import com.zoho.ma.viewpresenter.DataState;

// One observer type for several live data sources of the fragment; kind picks the handler.
public final class SearchStateObserver implements Observer {
    public final SearchFragment fragment;
    public final int kind;

    public SearchStateObserver(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 expects a search payload, 1 a CommonError, 6 a BaseViewItem and the rest a
        // DataState; a value of another type throws ClassCastException, while null passes through
        // to the handler. Unknown kinds go to the WhatsApp handler.
        switch (this.kind) {
            case 0: SearchFragment.onSearchPayloadChanged(fragment, (SearchViewModel.BaseSearchViewItemPayload) value); return;
            case 1: SearchFragment.onContactsErrorChanged(fragment, (CommonError) value); return;
            case 2: SearchFragment.onSegmentsStateChanged(fragment, (DataState) value); return;
            case 3: SearchFragment.onListStateChanged(fragment, (DataState) value); return;
            case 4: SearchFragment.onCampaignStateChanged(fragment, (DataState) value); return;
            case 5: SearchFragment.onPlannerStateChanged(fragment, (DataState) value); return;
            case 6: SearchFragment.onSmsStateChanged(fragment, (BaseViewItem) value); return;
            case 7: SearchFragment.onJourneyStateChanged(fragment, (DataState) value); return;
            default: SearchFragment.onWhatsappStateChanged(fragment, (DataState) value); return;
        }
    }

}
