/*
 * Adapts a one-argument Kotlin function to static handlers on SearchFragment, so one class serves
 * as every search-result callback. The kind given at construction decides which handler runs and
 * how the untyped argument is cast. The handler's return value is passed back as the function
 * result.
 */
package com.zoho.ma.viewpresenter.search;

import com.zoho.ma.base.BaseViewItem;
import com.zoho.ma.kmp.journey.datamodel.Journey;

// One callback type for several fragment callbacks; kind picks the handler.
public final class SearchFragmentInvoker implements kotlin.jvm.functions.Function1 {
    public final SearchFragment fragment;
    public final int kind;

    public SearchFragmentInvoker(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 4, 6 and 8 cast to Journey or BaseViewItem; every other kind unboxes an Integer,
        // so a null argument throws NullPointerException and a wrongly typed one throws
        // ClassCastException. Kinds above 9 or below 0 reach the WhatsApp handler.
        switch (this.kind) {
            case 0: return SearchFragment.onContactHistoryItemSearch(fragment, ((Integer) value).intValue());
            case 1: return SearchFragment.onSmsHistoryItemSearch(fragment, ((Integer) value).intValue());
            case 2: return SearchFragment.onEmailHistoryItemSearch(fragment, ((Integer) value).intValue());
            case 3: return SearchFragment.onJourneyHistoryItemSearch(fragment, ((Integer) value).intValue());
            case 4: return SearchFragment.onJourneyClicked(fragment, (Journey) value);
            case 5: return SearchFragment.onListHistoryItemSearch(fragment, ((Integer) value).intValue());
            case 6: return SearchFragment.onSegmentItemClicked(fragment, (BaseViewItem) value);
            case 7: return SearchFragment.onSegmentHistoryItemSearch(fragment, ((Integer) value).intValue());
            case 8: return SearchFragment.onMailingListItemClicked(fragment, (BaseViewItem) value);
            case 9: return SearchFragment.onPlannerHistoryItemSearch(fragment, ((Integer) value).intValue());
            default: return SearchFragment.onWhatsappHistoryItemSearch(fragment, ((Integer) value).intValue());
        }
    }

}
