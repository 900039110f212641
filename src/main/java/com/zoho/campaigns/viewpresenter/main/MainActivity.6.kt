package com.zoho.campaigns.viewpresenter.main

import androidx.lifecycle.LifecycleOwner
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.ktextensions.performCoroutine
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignReachFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.ScheduleCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule.AlertScheduleListener
import com.zoho.campaigns.viewpresenter.campaign.detail.clone.CloneCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.opensbylocation.OpensByLocationFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.recipients.CampaignRecipientsFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusListener
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListFragment
import com.zoho.campaigns.viewpresenter.campaign.recentcampaigns.RecentCampaignListFragment
import com.zoho.campaigns.viewpresenter.common.useragent.UserAgentStatisticsFragment
import com.zoho.campaigns.viewpresenter.contacts.AddContactFragment
import com.zoho.campaigns.viewpresenter.contacts.MultiListSearchSelectionFragment
import com.zoho.campaigns.viewpresenter.contacts.SingleSearchSelectionFragment
import com.zoho.campaigns.viewpresenter.contacts.SingleSelectionFragment
import com.zoho.campaigns.viewpresenter.dashboard.DashboardFragment
import com.zoho.campaigns.viewpresenter.dashboard.RecentCampaignFragment
import com.zoho.campaigns.viewpresenter.dynamicicon.BaseAppIcon
import com.zoho.campaigns.viewpresenter.filter.FilterFragment
import com.zoho.campaigns.viewpresenter.filter.FolderListFragment
import com.zoho.campaigns.viewpresenter.filter.UserListFragment
import com.zoho.campaigns.viewpresenter.globalsearch.GlobalSearchResultsFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportConfigurationFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.PlanLimitReachedFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.anniversarydateformat.AnniversaryDateFormatFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.contactlist.ContactListFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.dateformat.DateFormatFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.fileupload.FileUploadFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistoryFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistorySearchFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSelectionFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mapping.MappingFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mapping.UnMappingFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary.ResultOverviewFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary.ResultOverviewIgnoredFragment
import com.zoho.campaigns.viewpresenter.inappnotificationhandlers.InAppNotificationListener
import com.zoho.campaigns.viewpresenter.inapppurchase.InAppPurchasedDetailFragment
import com.zoho.campaigns.viewpresenter.mailinglist.MailingListsFragment
import com.zoho.campaigns.viewpresenter.mailinglist.add.AddMailingListFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.CampaignQuickDetail
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.RelatedCampaignListFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentContactListFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentListFragment
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagGroupsFragment
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagListFragment
import com.zoho.campaigns.viewpresenter.onboard.ContactOnBoardFragment
import com.zoho.campaigns.viewpresenter.onboard.InitialOnBoardFragment
import com.zoho.campaigns.viewpresenter.settings.AppShortcutFragment
import com.zoho.campaigns.viewpresenter.settings.CardSizeFragment
import com.zoho.campaigns.viewpresenter.settings.DashboardDataFragment
import com.zoho.campaigns.viewpresenter.settings.DefaultBrowserFragment
import com.zoho.campaigns.viewpresenter.settings.NotificationSettingsFragment
import com.zoho.campaigns.viewpresenter.settings.SelectThemeFragment
import com.zoho.campaigns.viewpresenter.settings.SettingsFragmentV2
import com.zoho.campaigns.viewpresenter.settings.SettingsMainFragment
import com.zoho.campaigns.viewpresenter.settings.SmartActionsFragment
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListsSelectionFragment
import com.zoho.campaigns.viewpresenter.subscriber.detail.SubscriberDetailFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist.CampaignSummaryContactListContainerFragment
import com.zoho.campaigns.viewpresenter.topic.AddTopicFragment
import com.zoho.campaigns.viewpresenter.topic.TopicsListSelectionFragment
import viewpresenter.main.OnBoardDialogFragment

class MainActivity : BaseAppCompatActivity(),
    BaseAppIcon,
    FragmentInteractionListener,
    CampaignListFragment.Listener,
    CampaignDetailContainerFragment.Listener,
    CampaignRecipientsFragment.Listener,
    FilterFragment.FilterInteractionListener,
    FolderListFragment.FolderFragmentInteractionListener,
    MailingListsFragment.MailingListsInteractionListener,
    MailingListDetailFragment.Listener,
    MainContract.View,
    OnBoardDialogFragment.OnBoardDialogListener,
    DashboardFragment.Listener,
    RecentCampaignFragment.Listener,
    SubscriberListFragment.SubscriberListInteractionListener,
    SubscriberDetailFragment.OnSubscriberDetailFragmentListener,
    UserListFragment.OnUserListFragmentInteractionListener,
    CloneCampaignFragment.Listener,
    GlobalSearchResultsFragment.GlobalSearchResultsListener,
    RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,
    CampaignQuickDetail.CampaignQuickDetailInteractionListener,
    SegmentListFragment.SegmentListFragmentInteractionListener,
    SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
    CampaignSummaryContactListContainerFragment.Listener,
    MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    AddContactFragment.AddContactFragmentInteractionListener,
    AddMailingListFragment.AddMailingListFragmentInteractionListener,
    ScheduleCampaignFragment.ScheduleCampaignListener,
    CampaignPopupMenuFragment.Listener,
    UserAgentStatisticsFragment.Listener,
    CampaignReachFragment.CampaignReachInteractionListener,
    OpensByLocationFragment.OpenByLocationListInteractionListener,
    SettingsFragmentV2.Listener,
    SettingsMainFragment.Listener,
    SelectThemeFragment.Listener,
    PortalListFragment.PortalListInteractionListener,
    AssociatedPortalFragment.AssociatedPortalListInteractionListener,
    DashboardDataFragment.Listener,
    InvitedPortalFragment.InvitedPortalListInteractionListener,
    PortalMainFragment.Listener,
    AccountInfoHelper.AccountInfoInteractionListener,
    InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
    ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener,
    UpdateCampaignStatusListener,
    AlertScheduleListener,
    InAppNotificationListener,
    DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener,
    CardSizeFragment.CardSizeInterActionListener,
    NotificationSettingsFragment.NotificationSettingsInterActionListener,
    MergeTagGroupsFragment.Listener,
    MergeTagListFragment.Listener,
    AppShortcutFragment.AppShortcutInterActionListener,
    RecentCampaignListFragment.Listener,
    SingleSelectionFragment.SubscriptionTypeSelectionListener,
    TopicsListSelectionFragment.TopicListSelectionInteractionListener,
    MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener,
    AddTopicFragment.Listener,
    MailingListSelectionFragment.MailingListSelectionInteractionListener,
    FileUploadFragment.FileUploadFragmentInteractionListener,
    SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener,
    MappingFragment.MappingFragmentInteractionListener,
    UnMappingFragment.UnMappingFragmentInteractionListener,
    AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
    PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener,
    ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
    DateFormatFragment.DateFormatFragmentInteractionListener,
    ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
    ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener,
    ContactListFragment.ImportContactListInteractionListener,
    ImportHistoryFragment.ImportHistoryInteractionListener,
    ImportHistorySearchFragment.HistorySearchInteractionListener {

    // Forwards campaign detail events from the shared view model to the detail container fragment.
    private fun listenForEvents() {
        // collect suspends until its flow completes, so each flow gets its own performCoroutine
        // block. Chaining two collect calls in one block would leave the second flow uncollected
        // for as long as the first stays open.
        performCoroutine {
            // The container is looked up by tag on every emission instead of being held in a
            // field, so a fragment that was replaced or recreated is still the one reached. If no
            // fragment has the tag, or it has another type, the safe cast yields null and the
            // event is dropped without error.
            campaignDetailEventsHandlerViewModel.openClickUnOpenedCardClicked.collect { (event, clickEventData) ->
                val fragment =
                    supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CAMPAIGN_DETAIL_CONTAINER) as? CampaignDetailContainerFragment

                // The smart cast on clickEventData picks the matching onChildClickEvent overload,
                // and any other data type goes to the general overload with event unchanged. The
                // hard casts on event assume LinkClickEventData always comes with LinkEvents and
                // MultipleVersionClickEventData always comes with MultipleVersionEvents. Any other
                // pairing throws ClassCastException inside this collector.
                when (clickEventData) {
                    is LinkClickEventData -> fragment?.onChildClickEvent(
                        event as LinkEvents,
                        clickEventData
                    )

                    is MultipleVersionClickEventData -> fragment?.onChildClickEvent(
                        event as MultipleVersionEvents,
                        clickEventData
                    )

                    else -> fragment?.onChildClickEvent(event, clickEventData)
                }
            }
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.reachCardClickListener.collect { (titleStrings, moduleId) ->
                val fragment =
                    supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CAMPAIGN_DETAIL_CONTAINER) as? CampaignDetailContainerFragment

                // The current page index is passed on as the position, so the click applies to the
                // page showing when the event arrives, not the page that was showing when it was
                // emitted. The let also skips the event while viewPager is null.
                fragment?.viewPager?.currentItem?.let {
                    fragment.handleRegisterCardClick(it, titleStrings, moduleId)
                }
            }
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.opensByLocationClicked.collect { (data, moduleId) ->
                val fragment =
                    supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CAMPAIGN_DETAIL_CONTAINER) as? CampaignDetailContainerFragment

                // Same position rule as the reach card: the index read here is the page shown at
                // delivery time, and the event is skipped while viewPager is null.
                fragment?.viewPager?.currentItem?.let {
                    fragment.handleOpensByLocationListClick(it, data, moduleId)
                }
            }
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.deliveredBouncedUnsentClickEvent.collect { (moduleId, listMode) ->
                val fragment =
                    supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CAMPAIGN_DETAIL_CONTAINER) as? CampaignDetailContainerFragment

                // The page index is not passed on here. The let only makes the call wait on both
                // the fragment and its viewPager being non-null, so a container whose pager is not
                // available drops the event.
                fragment?.viewPager?.currentItem?.let {
                    fragment.onChildClickEvent(moduleId, listMode)
                }
            }
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.contactClicked.collect { contact ->
                val fragment =
                    supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CAMPAIGN_DETAIL_CONTAINER) as? CampaignDetailContainerFragment

                // The popup is tied to the page index read at delivery, so swiping between
                // emission and collection shows it against the newer page.
                fragment?.viewPager?.currentItem?.let {
                    fragment.showContactPopup(it, contact)
                }
            }
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.mailingListClicked.collect { (mailingList, isAnimateEnabled) ->
                val fragment =
                    supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CAMPAIGN_DETAIL_CONTAINER) as? CampaignDetailContainerFragment

                // As with the delivered and bounced handler, the index is unused. The let only
                // requires a non-null viewPager before the mailing list detail is opened. The
                // animation flag is passed through unchanged.
                fragment?.viewPager?.currentItem?.let {
                    fragment.openMailingListDetailFragment(mailingList, isAnimateEnabled)
                }
            }
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.segmentClicked.collect { (segment, isAnimationEnabled) ->
                val fragment =
                    supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CAMPAIGN_DETAIL_CONTAINER) as? CampaignDetailContainerFragment

                // The index is again unused, so opening the segment contact list only requires
                // that the container and its viewPager exist. The animation flag goes through
                // unchanged.
                fragment?.viewPager?.currentItem?.let {
                    fragment.openSegmentContactList(segment, isAnimationEnabled)
                }
            }
        }
    }
}
