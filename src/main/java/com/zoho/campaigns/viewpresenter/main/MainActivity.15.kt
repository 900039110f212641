package com.zoho.campaigns.viewpresenter.main

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.bottomappbar.BottomAppBar
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.ktextensions.getCurrentFragmentFromBackStack
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.replaceFragment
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
import com.zoho.campaigns.viewpresenter.common.ListViewMenuHelper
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

/**
 * Hosts the app's fragments and implements each of their listener interfaces, so fragments call
 * back through this activity. changeActionViews then swaps the shared bottom bar and FABs per
 * page.
 */
class MainActivity : BaseAppCompatActivity(), BaseAppIcon,
    FragmentInteractionListener, CampaignListFragment.Listener,
    CampaignDetailContainerFragment.Listener,
    CampaignRecipientsFragment.Listener, FilterFragment.FilterInteractionListener,
    FolderListFragment.FolderFragmentInteractionListener,
    MailingListsFragment.MailingListsInteractionListener, MailingListDetailFragment.Listener,
    MainContract.View, OnBoardDialogFragment.OnBoardDialogListener,
    DashboardFragment.Listener, RecentCampaignFragment.Listener,
    SubscriberListFragment.SubscriberListInteractionListener,
    SubscriberDetailFragment.OnSubscriberDetailFragmentListener,
    UserListFragment.OnUserListFragmentInteractionListener, CloneCampaignFragment.Listener,
    GlobalSearchResultsFragment.GlobalSearchResultsListener,
    RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,
    CampaignQuickDetail.CampaignQuickDetailInteractionListener,
    SegmentListFragment.SegmentListFragmentInteractionListener,
    SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
    CampaignSummaryContactListContainerFragment.Listener,
    MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    AddContactFragment.AddContactFragmentInteractionListener,
    AddMailingListFragment.AddMailingListFragmentInteractionListener,
    ScheduleCampaignFragment.ScheduleCampaignListener, CampaignPopupMenuFragment.Listener,
    UserAgentStatisticsFragment.Listener, CampaignReachFragment.CampaignReachInteractionListener,
    OpensByLocationFragment.OpenByLocationListInteractionListener, SettingsFragmentV2.Listener, SettingsMainFragment.Listener,
    SelectThemeFragment.Listener, PortalListFragment.PortalListInteractionListener,
    AssociatedPortalFragment.AssociatedPortalListInteractionListener,
    DashboardDataFragment.Listener,
    InvitedPortalFragment.InvitedPortalListInteractionListener, PortalMainFragment.Listener,
    AccountInfoHelper.AccountInfoInteractionListener,
    InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
    ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener,
    UpdateCampaignStatusListener, AlertScheduleListener, InAppNotificationListener,
    DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener,
    CardSizeFragment.CardSizeInterActionListener,
    NotificationSettingsFragment.NotificationSettingsInterActionListener,
    MergeTagGroupsFragment.Listener, MergeTagListFragment.Listener,
    AppShortcutFragment.AppShortcutInterActionListener, RecentCampaignListFragment.Listener, SingleSelectionFragment.SubscriptionTypeSelectionListener,
    TopicsListSelectionFragment.TopicListSelectionInteractionListener, MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener,
    AddTopicFragment.Listener, MailingListSelectionFragment.MailingListSelectionInteractionListener, FileUploadFragment.FileUploadFragmentInteractionListener, SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener, MappingFragment.MappingFragmentInteractionListener, UnMappingFragment.UnMappingFragmentInteractionListener, AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener, PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener, ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,DateFormatFragment.DateFormatFragmentInteractionListener, ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener, ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener, ContactListFragment.ImportContactListInteractionListener, ImportHistoryFragment.ImportHistoryInteractionListener, ImportHistorySearchFragment.HistorySearchInteractionListener  {

    companion object {
        /**
         * Page id for the campaign list. The mailing list (1002) and dashboard (1003) ids are
         * written as literals in changeActionViews.
         */
        const val CAMPAIGN_LIST = 1001
    }

    internal val routerDelegate: RouterDelegate

    private lateinit var presenter: MainContract.Presenter

    // Set before changeActionViews or bottomBarMenuChange is called, since both use it directly.
    internal lateinit var binding: ActivityMainBinding

    private val floatingActionButtonClickListener: View.OnClickListener
    private val dashboardMenuItemClickListener: Toolbar.OnMenuItemClickListener
    private val campaignListMenuItemClickListener: Toolbar.OnMenuItemClickListener
    private val mailingListMenuItemClickListener: Toolbar.OnMenuItemClickListener
    // Rebuilds the bottom bar, mini FABs and FAB click for a page id: 1001 (CAMPAIGN_LIST), 1002
    // for mailing lists or 1003 for the dashboard. Any other id leaves the action views as they
    // are. binding must already be set.
    private fun changeActionViews(pageId: Int) {
        when (pageId) {
            CAMPAIGN_LIST -> {
                bottomBarMenuChange(
                    null,
                    R.menu.menu_campaign_list,
                    BottomAppBar.FAB_ALIGNMENT_MODE_END,
                    campaignListMenuItemClickListener
                )
                // Cleared on every switch so a later page never keeps the previous page's mini
                // FABs. The campaign list adds none back.
                binding.miniFabContainer.removeAllViews()
                binding.floatingActionButton.setOnClickListener(floatingActionButtonClickListener)
            }
            // mailing lists
            1002 -> {
                bottomBarMenuChange(
                    null,
                    R.menu.menu_subscribers,
                    BottomAppBar.FAB_ALIGNMENT_MODE_END,
                    mailingListMenuItemClickListener
                )
                // Emptied before initMailingListMiniFABs adds its own, so switching to this page
                // again does not stack a second set.
                binding.miniFabContainer.removeAllViews()
                initMailingListMiniFABs()
                binding.floatingActionButton.setOnClickListener(floatingActionButtonClickListener)
            }
            // dashboard
            1003 -> {
                // Only the dashboard gets a navigation icon and a centered FAB. The other pages
                // pass null, which removes the icon, and align the FAB to the end.
                bottomBarMenuChange(
                    ContextCompat.getDrawable(
                        this@MainActivity,
                        R.drawable.ic_menu_hamburger
                    ), R.menu.menu_dashboard, BottomAppBar.FAB_ALIGNMENT_MODE_CENTER, dashboardMenuItemClickListener
                )
                // Emptied before initDashboardMiniFABs for the same reason as the other pages.
                binding.miniFabContainer.removeAllViews()
                initDashboardMiniFABs()
                binding.floatingActionButton.setOnClickListener(floatingActionButtonClickListener)
            }
        }
    }
    // On a tablet this returns without touching the bottom bar, so the menu, icon, FAB alignment
    // and click listener are only applied on phones.
    private fun bottomBarMenuChange(
        navigationIcon: Drawable?,
        menuId: Int,
        gravity: Int,
        toolbarMenuItemClickListener: Toolbar.OnMenuItemClickListener
    ) {
        if (!isTablet) {
            binding.bottomAppBar.apply {
                // Runs before the sort and cell-type handlers are attached, because those handlers
                // work on the menu instance that replaceMenu leaves in place.
                replaceMenu(menuId)
                // Assigned only when it differs from the current mode, so a page with the same
                // alignment leaves the FAB mode untouched.
                if (fabAlignmentMode != gravity) {
                    fabAlignmentMode = gravity
                }
                this.navigationIcon = navigationIcon
                setOnMenuItemClickListener(toolbarMenuItemClickListener)
                when (menuId) {
                    R.menu.menu_campaign_list -> {
                        // Expects the fragment on top of the back stack to be a
                        // CampaignListFragment, or nothing. With nothing on top, the sort choice
                        // is dropped but the action views are still refreshed.
                        ListViewMenuHelper.handleSortActionMenuItem(
                            this@MainActivity,
                            menuId,
                            menu
                        ) { sortByItem ->
                            val currentFragment =
                                supportFragmentManager.getCurrentFragmentFromBackStack() as CampaignListFragment?
                            currentFragment?.onFilterReceived(sortByItem, false)
                            // Re-runs the menu setup for the campaign list after each sort change.
                            refreshActionViews(Module.CAMPAIGN_LIST)
                        }
                        // Only the campaign list menu gets a cell-type handler. The subscribers
                        // menu has sorting alone.
                        ListViewMenuHelper.handleCellTypeActionMenuItem(
                            this@MainActivity,
                            menu
                        ) { cellType ->
                            (supportFragmentManager.getCurrentFragmentFromBackStack() as CampaignListFragment?)?.onFilterReceived(
                                cellType,
                                false
                            )
                            refreshActionViews(Module.CAMPAIGN_LIST)
                        }
                    }
                    // Expects a MailingListsFragment, or nothing, on top of the back stack.
                    R.menu.menu_subscribers -> {
                        // The analytics event is logged before the filter is applied. Any sort
                        // type other than ALPHABETICAL_ORDER is reported as RecentlyCreated.
                        ListViewMenuHelper.handleSortActionMenuItem(
                            this@MainActivity,
                            menuId,
                            menu
                        ) { sortByItem ->
                            val currentFragment =
                                supportFragmentManager.getCurrentFragmentFromBackStack() as MailingListsFragment?
                            if (sortByItem.selectedSortByType == SortByType.ALPHABETICAL_ORDER) AppticsEvents.addEvent(
                                ZAEvents.MailingLists.LV_Filters_SortChange_Alphabetical
                            ) else AppticsEvents.addEvent(
                                ZAEvents.MailingLists.LV_Filters_SortChange_RecentlyCreated
                            )
                            // When no fragment is on top, the analytics event is still sent and
                            // the views still refresh, even though no list receives the sort
                            // choice.
                            currentFragment?.onFilterReceived(sortByItem)
                            refreshActionViews(Module.MAILING_LIST)
                        }
                    }
                }
            }
        }
    }

    // Routing goes through routerDelegate rather than this activity's fragment manager.
    private fun openFilterFragment(module: Module) {
        routerDelegate.openFilterFragment(module)
    }

    // Always opens global search with false as the second argument.
    private fun openGlobalSearchFragment(module: Module) {
        routerDelegate.openGlobalSearchFragment(module, false)
    }

    // presenter is lateinit, so this must only run after it has been assigned. Otherwise Kotlin
    // throws UninitializedPropertyAccessException.
    private fun updateDataOnAppLaunch() {
       presenter.getOrgInfo()
    }

    // Restores the dashboard's scroll offset and recent campaign position from the launching
    // intent. getInt already yields 0 for a missing key, and the ?: 0 covers a null intent or null
    // extras. For example, extras holding only scrollY = 240 give newInstance(240, 0).
    private fun openDashboardFragment() {
       // Replaces whatever is in R.id.container. The class name is used as the tag, so the
       // dashboard can be found again by that tag.
       replaceFragment(
           containerId = R.id.container,
           fragment = DashboardFragment.newInstance(
               intent?.extras?.getInt("scrollY") ?: 0,
               intent?.extras?.getInt("recentCampaignItemPosition") ?: 0),
           tag = DashboardFragment::class.java.name
       )
    }

}
