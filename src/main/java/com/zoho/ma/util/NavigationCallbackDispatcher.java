/*
 * Lets call sites that need a Kotlin Function1 share one class: navigation option builders, list
 * mappers, adapter position callbacks and fragment observers. Each call forwards the single
 * argument to a static handler elsewhere and returns that handler's result unchanged. The argument
 * is cast to the type each handler expects, so the index and the argument type must match.
 * Instances keep no state besides the final index, so one can be invoked any number of times.
 */
package com.zoho.ma.util;

import android.content.Context;

import com.zoho.akNavigationbar.AKNavigationBarItem;
import com.zoho.ma.base.BaseViewItem;
import com.zoho.ma.data.segment.responsemodel.Segment;
import com.zoho.ma.domain.list.datamodel.MailingList;
import com.zoho.ma.viewpresenter.MainActivity;
import com.zoho.ma.viewpresenter.MoreActivity;
import com.zoho.ma.viewpresenter.campaignV3.CampaignListAdapter;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.contactcontainer.ContactContainerRecyclerViewAdapter;
import com.zoho.ma.viewpresenter.contactcontainer.list.ListListViewModel;
import com.zoho.ma.viewpresenter.contactcontainer.list.ListListViewModel$getLists$2$1;
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentListViewModel;
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentListViewModel$getSegments$2$1;
import com.zoho.ma.viewpresenter.filter.filterv2.FolderListFragment;
import com.zoho.ma.viewpresenter.search.adapter.SearchAdapter;
import com.zoho.ma.viewpresenter.sms.adapter.SmsCampaignsListAdapter;
import com.zoho.ma.viewpresenter.sms.ui.SenderAddressAdapter;
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsReportSummaryFragment;
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateSelectionFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateSelectionFragmentKt;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.adapter.WhatsappListAdapter;

import java.util.HashMap;

import androidx.compose.material3.SheetValue;

import kotlin.jvm.functions.Function1;

import androidx.compose.animation.AnimatedContentTransitionScope;

import androidx.navigation.AnimBuilder;
import androidx.navigation.PopUpToBuilder;

/**
 * One Function1 implementation shared by many unrelated call sites; the index given to the constructor
 * decides which static handler invoke runs.
 */
public final class NavigationCallbackDispatcher implements Function1 {
    /**
     * Values 0 to 28 have their own case, and every other value, negative ones included, falls to
     * the default.
     */
    public final int caseIndex;

    public NavigationCallbackDispatcher(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument passes each cast, but a value of another type throws ClassCastException
        // before the handler runs.
        switch (this.caseIndex) {
            case 0:
                return FeatureFlagManager.fetchFeatureFlags$lambda$2$lambda$0((HashMap) obj);
            case 1:
                // Cases 1 to 4 come in pairs for the same navigation helper. The odd index
                // configures a PopUpToBuilder and the next one an AnimBuilder, first for exclusive
                // and then for inclusive pop-up.
                return NavigationExtensionsKt.popUpToExclusive$lambda$2((PopUpToBuilder) obj);
            case 2:
                return NavigationExtensionsKt.popUpToExclusive$lambda$3((AnimBuilder) obj);
            case 3:
                return NavigationExtensionsKt.popUpToInclusive$lambda$5((PopUpToBuilder) obj);
            case 4:
                return NavigationExtensionsKt.popUpToInclusive$lambda$6((AnimBuilder) obj);
            case 5:
                return MainActivity.onCreate$lambda$7((Boolean) obj);
            case 6:
                return MoreActivity.onCreate$lambda$4((AKNavigationBarItem) obj);
            case 7:
                // Cases 7, 11, 18, 19, 20 and the default all forward an Integer position to a
                // handlePosition method, each on a different adapter class.
                return CampaignListAdapter.handlePosition((Integer) obj);
            case 8:
                // Cases 8 to 10 serve the campaign detail container: a content transition scope, a
                // SheetValue and a Long.
                return CampaignDetailContainerFragment.onCreateView$lambda$14((AnimatedContentTransitionScope) obj);
            case 9:
                return CampaignDetailContainerFragment.onViewCreated$lambda$11((SheetValue) obj);
            case 10:
                return CampaignDetailContainerFragment.onViewCreated$lambda$8((Long) obj);
            case 11:
                return ContactContainerRecyclerViewAdapter.handlePosition((Integer) obj);
            case 12:
                // Cases 12 to 15 convert mailing lists and segments. 12 and 14 call mapping
                // methods on the view models, while 13 and 15 call handlers nested in their
                // getLists and getSegments lambdas.
                return ListListViewModel.mapMailingList((MailingList) obj);
            case 13:
                return ListListViewModel$getLists$2$1.invoke$lambda$1((MailingList) obj);
            case 14:
                return SegmentListViewModel.mapSegment((Segment) obj);
            case 15:
                return SegmentListViewModel$getSegments$2$1.invoke$lambda$1((Segment) obj);
            case 16:
                // Cases 16 and 17 repeat the PopUpToBuilder then AnimBuilder pairing for the
                // folder list's navigateToHome.
                return FolderListFragment.navigateToHome$lambda$5((PopUpToBuilder) obj);
            case 17:
                return FolderListFragment.navigateToHome$lambda$6((AnimBuilder) obj);
            case 18:
                return SearchAdapter.handlePosition((Integer) obj);
            case 19:
                return SmsCampaignsListAdapter.handlePosition((Integer) obj);
            case 20:
                return SenderAddressAdapter.handlePosition((Integer) obj);
            case 21:
                // Cases 21 and 22, like 27 and 28 below, pair a Long handler with a SheetValue
                // handler in a detail container fragment.
                return SmsCampaignDetailContainerFragment.onViewCreated$lambda$17((Long) obj);
            case 22:
                return SmsCampaignDetailContainerFragment.onViewCreated$lambda$20((SheetValue) obj);
            case 23:
                return SmsReportSummaryFragment.onViewCreated$lambda$8((TabViewPagerFragment) obj);
            case 24:
                return SmsReportSummaryFragment.onViewCreated$lambda$9((TabViewPagerFragment) obj);
            case 25:
                // Cases 25 and 26 belong to template selection: one takes a view item, the other a
                // Context for createMediaPreviewWebView.
                return TemplateSelectionFragment.onBindViewHolder$lambda$1$lambda$0((BaseViewItem) obj);
            case 26:
                return TemplateSelectionFragmentKt.createMediaPreviewWebView$lambda$2((Context) obj);
            case 27:
                return WhatsappCampaignDetailContainerFragment.onViewCreated$lambda$8((Long) obj);
            case 28:
                return WhatsappCampaignDetailContainerFragment.onViewCreated$lambda$11((SheetValue) obj);
            default:
                return WhatsappListAdapter.handlePosition((Integer) obj);
        }
    }
}
