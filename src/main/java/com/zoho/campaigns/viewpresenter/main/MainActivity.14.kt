package com.zoho.campaigns.viewpresenter.main

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FABEmitHelper
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBarOnAnchorView
import com.zoho.campaigns.ktextensions.visible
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
import kotlin.Pair

import viewpresenter.main.OnBoardDialogFragment

/**
 * Acts as the host for many fragments, so each of their listener interfaces is implemented here
 * and their callbacks arrive in this activity.
 */
@SuppressLint("RestrictedApi")
class MainActivity : BaseAppCompatActivity(), FragmentInteractionListener, CampaignListFragment.Listener,
                     CampaignDetailContainerFragment.Listener, CampaignRecipientsFragment.Listener,
                     FilterFragment.FilterInteractionListener, FolderListFragment.FolderFragmentInteractionListener,
                     MailingListsFragment.MailingListsInteractionListener, MailingListDetailFragment.Listener,
                     MainContract.View, OnBoardDialogFragment.OnBoardDialogListener,
                     DashboardFragment.Listener, RecentCampaignFragment.Listener, SubscriberListFragment.SubscriberListInteractionListener,
                     SubscriberDetailFragment.OnSubscriberDetailFragmentListener, UserListFragment.OnUserListFragmentInteractionListener,
                     CloneCampaignFragment.Listener, GlobalSearchResultsFragment.GlobalSearchResultsListener,
                     RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,
                     CampaignQuickDetail.CampaignQuickDetailInteractionListener,
                     SegmentListFragment.SegmentListFragmentInteractionListener,
                     SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
                     CampaignSummaryContactListContainerFragment.Listener,
                     MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
                     AddContactFragment.AddContactFragmentInteractionListener, AddMailingListFragment.AddMailingListFragmentInteractionListener,
                     ScheduleCampaignFragment.ScheduleCampaignListener, CampaignPopupMenuFragment.Listener,
                     UserAgentStatisticsFragment.Listener, CampaignReachFragment.CampaignReachInteractionListener,
                     OpensByLocationFragment.OpenByLocationListInteractionListener, SettingsFragmentV2.Listener,
                     SettingsMainFragment.Listener, SelectThemeFragment.Listener, PortalListFragment.PortalListInteractionListener,
                     AssociatedPortalFragment.AssociatedPortalListInteractionListener, DashboardDataFragment.Listener,
                     InvitedPortalFragment.InvitedPortalListInteractionListener, PortalMainFragment.Listener, AccountInfoHelper.AccountInfoInteractionListener,
                     InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
                     InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
                     ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener, UpdateCampaignStatusListener, AlertScheduleListener, InAppNotificationListener,
                     DefaultBrowserFragment.DefaultBrowserListInteractionListener,
                     SmartActionsFragment.SmartActionInterActionListener, CardSizeFragment.CardSizeInterActionListener, NotificationSettingsFragment.NotificationSettingsInterActionListener,
                     MergeTagGroupsFragment.Listener, MergeTagListFragment.Listener, AppShortcutFragment.AppShortcutInterActionListener, RecentCampaignListFragment.Listener,
                     SingleSelectionFragment.SubscriptionTypeSelectionListener,
                     TopicsListSelectionFragment.TopicListSelectionInteractionListener,
                     MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener,
                     AddTopicFragment.Listener, MailingListSelectionFragment.MailingListSelectionInteractionListener,
                     FileUploadFragment.FileUploadFragmentInteractionListener, SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener,
                     MappingFragment.MappingFragmentInteractionListener, UnMappingFragment.UnMappingFragmentInteractionListener, AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener
                     , PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener, ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
                     DateFormatFragment.DateFormatFragmentInteractionListener,
                     ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener, ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener, ContactListFragment.ImportContactListInteractionListener, ImportHistoryFragment.ImportHistoryInteractionListener, ImportHistorySearchFragment.HistorySearchInteractionListener, BaseAppIcon {

    private fun stopMailingListsRecyclerViewScroll() {
        // Looks up the fragment by tag. Nothing happens when no mailing lists fragment is
        // attached.
        val fragment = supportFragmentManager.findFragmentByTag("MAILING_LISTS_FRAGMENT") as MailingListsFragment?
        fragment?.stopRecyclerViewScroll()
    }

    private fun stopCampaignListRecyclerViewScroll() {
        // Looks up the fragment by tag. Nothing happens when no campaign list fragment is
        // attached.
        val fragment = supportFragmentManager.findFragmentByTag("CAMPAIGN_LIST_FRAGMENT") as CampaignListFragment?
        fragment?.stopRecyclerViewScroll()
    }
    // Reached only after storage permission request 1 is granted, and goes through routerDelegate
    // as a mailing list listener.
    private fun openImportFragment()
    {
        (routerDelegate as MailingListsFragment.MailingListsInteractionListener).openBulkImportActivity(1)
    }
    // Handles the activity's own permission codes: 1 for storage and 1000 for calls. Any other
    // code is left to the base class.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The base handling runs first, before the codes below are matched.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode)
        {
            // Storage access, needed for the bulk import
            1->
            {
                // The grant array is empty when the permission request is interrupted, so its size
                // is checked before reading index 0. Only the first result is checked.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) openImportFragment()
                else Toast.makeText(this,resources.getString(R.string.device_storage_access_denied),Toast.LENGTH_SHORT).show()
            }
            // Call access, needed to call a subscriber
            1000 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // Expects a SubscriberDetailFragment to be attached under its class name as
                    // tag. The cast is non-nullable, so a missing fragment throws instead of being
                    // skipped.
                    val subscriberDetailFragment = supportFragmentManager.findFragmentByTag(SubscriberDetailFragment::class.java.name) as SubscriberDetailFragment
                    subscriberDetailFragment.performActionCall()
                }
                else Toast.makeText(this,resources.getString(R.string.device_call_access_denied),Toast.LENGTH_SHORT).show()
            }
        }
    }
    internal fun onScrolledActionOnBottomAppBar(shouldHide:Boolean)
    {
        // bottomAppBar is nullable in the binding, so the layout in use must contain it. The
        // not-null assertion throws otherwise.
        val bottomAppBar = this.binding.bottomAppBar!!
        if (shouldHide)  bottomAppBar.performHide()
        else bottomAppBar.performShow()
    }
    fun showSnackBar(errorMessageId:Int) {
        // Anchoring to the FAB places the snackbar above it instead of over it. errorMessageId
        // must be a string resource.
        this.binding.mainActivityRootView.showSnackBarOnAnchorView(
            errorMessage = this.resources.getString(errorMessageId),
            anchorView = this.binding.floatingActionButton
        )
    }
    // Every method here reads binding, so it must be assigned before any of them runs.
    lateinit var binding:ActivityMainBinding
    // True means the sheet is being closed from the overlay, in which case onStateChanged skips
    // the fade-out.
    private var isClickFromOverlay:Boolean = false

    private fun initMailingListMiniFABs()
    {
        // Holds one label and icon pair per mini-FAB, in the order they are added.
        val fabList = arrayListOf<Pair<String,Int>>()
        fabList.add(Pair(this.getString(R.string.title_label_text_addSubscribers),R.drawable.ic_add_contacts))
        fabList.add(Pair(this.getString(R.string.title_text_scan_business_card),R.drawable.ic_scan_business_card_24dp))
        fabList.add(Pair(this.getString(R.string.title_label_text_importDeviceContacts),R.drawable.import_device_contact))
        fabList.add(Pair(this.getString(R.string.contacts_bulkImport_bulkImport),R.drawable.ic_import_contacts_24dp))

        val isTabletLayout = this.isTablet()
        if(!isTabletLayout) {
            FABEmitHelper.constraintMiniFab(
                miniFabContainer = this.binding.miniFabContainer,
                mList = fabList,
                fragmentInteractionListener = this,
                requestCodeStart = 1005
            )
        }
        else {
            // Same mini-FABs, request start and listener as the phone branch. Tablets differ only
            // in passing isNewTheme = false.
            FABEmitHelper.constraintMiniFab(
                miniFabContainer = this.binding.miniFabContainer,
                mList = fabList,
                fragmentInteractionListener = this,
                requestCodeStart = 1005,
                isNewTheme = false
            )
        }

        // Click listeners are attached only after the mini-FABs have been added to the container.
        this.initMiniFABsClickListener()
    }

    private fun openBottomSheet() {
        this.binding.shadow?.visible()
        // The account sheet is nullable in the binding and is required here. The shadow is shown
        // before the fade-in and expand, so it is already in place as the sheet rises.
        val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> = BottomSheetBehavior.from(this.binding.accountInformationBottomSheet?.bottomSheet!!)
        this.startFadeIn()

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    private fun initBottomSheet() {
        // Uses the same nullable sheet as openBottomSheet and has the same requirement.
        val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> = BottomSheetBehavior.from(this.binding.accountInformationBottomSheet?.bottomSheet!!)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN){
                    // The fade-out runs only when the hide did not start from an overlay click.
                    // The shadow is hidden in every case.
                    if (!this@MainActivity.isClickFromOverlay) this@MainActivity.startFadeOut()
                    this@MainActivity.binding.shadow?.gone()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        // The callback is registered before the sheet is set to hidden, so the sheet starts closed
        // with its hide handling already in place. Dragging stays enabled for the user to dismiss
        // it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.isDraggable = true
    }

    // These three listeners are lateinit and must be assigned before initBottomAppBar or
    // refreshActionViews uses them.
    private lateinit var dashboardMenuItemClickListener: Toolbar.OnMenuItemClickListener
    private lateinit var campaignListMenuItemClickListener: Toolbar.OnMenuItemClickListener
    private lateinit var mailingListMenuItemClickListener: Toolbar.OnMenuItemClickListener

    // Tracks whether the mini-FAB menu is open, so the navigation click can collapse it first.
    private var isFABExpanded:Boolean = false
    private fun initBottomAppBar() {
        val bottomAppBar = binding.bottomAppBar!!
        // The bar starts with the dashboard menu. dashboardMenuItemClickListener is lateinit and
        // must be assigned before this runs, or the access throws.
        bottomAppBar.inflateMenu(R.menu.menu_dashboard)
        bottomAppBar.setOnMenuItemClickListener(dashboardMenuItemClickListener)
        bottomAppBar.setNavigationOnClickListener {
            // Cleared so that the later hide of the sheet, whatever triggers it, fades out through
            // the callback.
            this.isClickFromOverlay = false
            // An expanded mini-FAB menu is closed by clicking the main FAB before the sheet opens.
            // The click is made only when expanded, so a collapsed menu is never opened here.
            if(this.isFABExpanded) this.binding.floatingActionButton.performClick()
            this.openBottomSheet()
        }

        bottomAppBar.setOnMenuItemClickListener(dashboardMenuItemClickListener)
    }

    // Must be assigned before openImportFragment runs. It is cast to the mailing lists listener
    // there.
    lateinit var routerDelegate: RouterDelegate

    fun refreshActionViews(module: Module)
    {
        when(module)
        {
            // Only the campaign list and mailing list modules swap the bottom bar menu and move
            // the FAB to the end. All other modules leave the bar as it is.
            Module.CAMPAIGN_LIST -> bottomBarMenuChange(null,R.menu.menu_campaign_list, BottomAppBar.FAB_ALIGNMENT_MODE_END,campaignListMenuItemClickListener)
            Module.MAILING_LIST -> bottomBarMenuChange(navigationIcon = null,menuId = R.menu.menu_subscribers,alignment = BottomAppBar.FAB_ALIGNMENT_MODE_END,menuClickListener = mailingListMenuItemClickListener)
            else -> {

            }
        }
    }
    companion object {
        const val CAMPAIGN_LIST: Int = 1001
    }
}
