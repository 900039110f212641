/*
 * Acts as a one-argument Kotlin function that turns a single data record into a view item, with
 * the mapper chosen by the kind fixed at construction. Each call casts its argument to the record
 * type that mapper expects, so the caller must pair the kind with matching input. A mismatched
 * object throws ClassCastException before any mapping runs. One instance holds no per-call state
 * and can be applied to many records.
 */
package com.zoho.ma.viewmodel;

import com.zoho.ma.data.contactdetail.notes.LeadNote;
import com.zoho.ma.data.search.SearchCampaignItem;
import com.zoho.ma.data.search.SearchContactItem;
import com.zoho.ma.data.search.SearchJourneyItem;
import com.zoho.ma.data.search.SearchModuleDetails;
import com.zoho.ma.data.search.SearchSegmentItem;
import com.zoho.ma.data.search.SearchSmsCampaignItem;
import com.zoho.ma.data.search.SearchWhatsappCampaignItem;

import kotlin.jvm.functions.Function1;

public final class SearchItemMapper implements Function1 {
    // Selects which mapping this instance applies.
    public final int kind;

    public SearchItemMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 9 each name one mapper, and any other value sends a SearchModuleDetails
        // through mapEmailCampaigns. Kinds 3, 8, 9 and the default all take SearchModuleDetails
        // and differ only in which mapping they apply.
        switch (this.kind) {
            case 0:
                // Kind 0 is the only branch that maps a LeadNote rather than a search record.
                return ContactDetailViewModel$getNotes$1$1.toViewItem((LeadNote) obj);
            case 1:
                return SearchViewModel$getContacts$1.mapContact((SearchContactItem) obj);
            case 2:
                return SearchViewModel$searchSegments$1.mapSegment((SearchSegmentItem) obj);
            case 3:
                return SearchViewModel.mapSmsCampaigns((SearchModuleDetails) obj);
            case 4:
                return SearchViewModel.mapEmailCampaign((SearchCampaignItem) obj);
            case 5:
                return SearchViewModel.mapJourney((SearchJourneyItem) obj);
            case 6:
                return SearchViewModel.mapWhatsappCampaign((SearchWhatsappCampaignItem) obj);
            case 7:
                return SearchViewModel.mapSmsCampaign((SearchSmsCampaignItem) obj);
            case 8:
                return SearchViewModel.mapJourneys((SearchModuleDetails) obj);
            case 9:
                return SearchViewModel.mapWhatsappCampaigns((SearchModuleDetails) obj);
            default:
                return SearchViewModel.mapEmailCampaigns((SearchModuleDetails) obj);
        }
    }
}
