/*
 * Acts as a Kotlin zero-argument function that uses a stored index to choose one of thirty values.
 * These are serializers for WhatsApp, contact, folder, journey and list responses, lazy values
 * kept on activities, fragments and utility classes, and one shared object. One class can
 * therefore stand in for many separate suppliers. Each invoke repeats the chosen call, because
 * this class keeps no result.
 */
package com.zoho.ma.data.whatsapp;

import com.drararex.core.color.RgbColorKt;
import com.zoho.ma.data.contacts.reponsemodel.ContactsV3Response;
import com.zoho.ma.data.fieldtype.responsemodel.FieldTypeResponse;
import com.zoho.ma.data.folders.responsemodel.GetFolderResponse;
import com.zoho.ma.data.journey.response.JourneyListResponse;
import com.zoho.ma.data.journey.response.JourneyMetricStateData;
import com.zoho.ma.data.journey.response.JourneyMetricsResponse;
import com.zoho.ma.data.list.responsemodel.GetAssociatedCampaignsResponse;
import com.zoho.ma.data.list.responsemodel.GetAssociatedJourneysResponse;
import com.zoho.ma.data.list.responsemodel.GetEmailClientStatsResponse;
import com.zoho.ma.data.list.responsemodel.GetGroupReportsResponse;
import com.zoho.ma.data.list.responsemodel.GetLeadsByCountryResponse;
import com.zoho.ma.data.list.responsemodel.GetLeadsGrowthResponse;
import com.zoho.ma.kmp.contacts.SortingOrder;
import com.zoho.ma.ktextensions.ActivityExtensionsKt;
import com.zoho.ma.util.UserAgentUtil;
import com.zoho.ma.viewpresenter.BaseActivity;
import com.zoho.ma.viewpresenter.InitialDownloadFragment;
import com.zoho.ma.viewpresenter.MainActivity;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.dashboard.DashboardFragment;

import g8.BarLabelPositioner;

// Provides one of several lazily created values, chosen by index.
public final class WhatsappDataFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Set once in the constructor and never changed afterwards, so the branch each instance takes
     * is fixed.
     */
    public final int index;
    
    /**
     * Expected indexes are 0 to 29; the mapping is positional, so the numbers cannot be renumbered
     * without changing what callers get.
     */
    public WhatsappDataFactory(int index) {
        this.index = index;
    }
    
    /**
     * Picks a value through the switch and returns it as Object, so the caller has to know which
     * type its index produces.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return WhatsappCampaignsListResponse.childSerializer();
            case 1:
                return WhatsappContactsResponse.childSerializer();
            case 2:
                return WhatsappExactCountDetails.childSerializer();
            case 3:
                // This entry calls createSerializer on SortingOrder, not childSerializer like the
                // response classes around it.
                return SortingOrder.createSerializer();
            case 4:
                // Indexes 4 to 15 and 17 return lazy values held by activity, fragment and utility
                // classes rather than response serializers. Some classes, such as
                // InitialDownloadFragment at 8 to 10, supply more than one.
                return ActivityExtensionsKt.firstLazyValue();
            case 5:
                return ActivityExtensionsKt.secondLazyValue();
            case 6:
                return UserAgentUtil.lazyValue();
            case 7:
                return BaseActivity.lazyValue();
            case 8:
                return InitialDownloadFragment.firstLazyValue();
            case 9:
                return InitialDownloadFragment.secondLazyValue();
            case 10:
                return InitialDownloadFragment.thirdLazyValue();
            case 11:
                return MainActivity.lazyValue();
            case 12:
                return CampaignDetailContainerFragment.firstLazyValue();
            case 13:
                return CampaignDetailContainerFragment.secondLazyValue();
            case 14:
                return CampaignDetailContainerFragment.thirdLazyValue();
            case 15:
                return DashboardFragment.lazyValue();
            case 16:
                return ContactsV3Response.childSerializer();
            case 17:
                return RgbColorKt.lazyValue();
            case 18:
                return FieldTypeResponse.childSerializer();
            case 19:
                return GetFolderResponse.childSerializer();
            case 20:
                // Returns an existing INSTANCE field instead of calling a method, so every invoke
                // with index 20 gives back the same object.
                return BarLabelPositioner.INSTANCE;
            case 21:
                return JourneyListResponse.childSerializer();
            case 22:
                return JourneyMetricStateData.childSerializer();
            case 23:
                return JourneyMetricsResponse.childSerializer();
            case 24:
                return GetAssociatedCampaignsResponse.childSerializer();
            case 25:
                return GetAssociatedJourneysResponse.childSerializer();
            case 26:
                return GetEmailClientStatsResponse.childSerializer();
            case 27:
                return GetGroupReportsResponse.childSerializer();
            case 28:
                return GetLeadsByCountryResponse.childSerializer();
            // Covers index 29 and every unlisted value, including negatives and numbers above 29.
            // A wrong index therefore returns this serializer instead of failing.
            default:
                return GetLeadsGrowthResponse.childSerializer();
        }
    }
}
