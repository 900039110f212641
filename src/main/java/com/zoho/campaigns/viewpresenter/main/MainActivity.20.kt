package com.zoho.campaigns.viewpresenter.main

import android.Manifest.permission
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.airbnb.lottie.LottieDrawable
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.customsnackbar.SmartActionSnackBar
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.pushnotification.NotificationInterceptor
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignReachFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.ScheduleCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule.AlertScheduleListener
import com.zoho.campaigns.viewpresenter.campaign.detail.clone.CloneCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.opensbylocation.OpensByLocationFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.recipients.CampaignRecipientsFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusDialogFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusFragment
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

/**
 * Single host activity for the listed fragments. Most listener callbacks are forwarded unchanged
 * to routerDelegate, and settings-related ones go to settingsRouterDelegate.
 */
class MainActivity : BaseAppCompatActivity(), BaseAppIcon, FragmentInteractionListener,
    CampaignListFragment.Listener, CampaignDetailContainerFragment.Listener, CampaignRecipientsFragment.Listener,
    FilterFragment.FilterInteractionListener, FolderListFragment.FolderFragmentInteractionListener,
    MailingListsFragment.MailingListsInteractionListener, MailingListDetailFragment.Listener, MainContract.View,
    OnBoardDialogFragment.OnBoardDialogListener, DashboardFragment.Listener, RecentCampaignFragment.Listener,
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
    OpensByLocationFragment.OpenByLocationListInteractionListener, SettingsFragmentV2.Listener,
    SettingsMainFragment.Listener, SelectThemeFragment.Listener, PortalListFragment.PortalListInteractionListener,
    AssociatedPortalFragment.AssociatedPortalListInteractionListener, DashboardDataFragment.Listener,
    InvitedPortalFragment.InvitedPortalListInteractionListener, PortalMainFragment.Listener,
    AccountInfoHelper.AccountInfoInteractionListener,
    InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
    ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener, UpdateCampaignStatusListener,
    AlertScheduleListener, InAppNotificationListener, DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener, CardSizeFragment.CardSizeInterActionListener,
    NotificationSettingsFragment.NotificationSettingsInterActionListener, MergeTagGroupsFragment.Listener,
    MergeTagListFragment.Listener, AppShortcutFragment.AppShortcutInterActionListener,
    RecentCampaignListFragment.Listener, SingleSelectionFragment.SubscriptionTypeSelectionListener,
    TopicsListSelectionFragment.TopicListSelectionInteractionListener,
    MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener, AddTopicFragment.Listener,
    MailingListSelectionFragment.MailingListSelectionInteractionListener,
    FileUploadFragment.FileUploadFragmentInteractionListener,
    SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener,
    MappingFragment.MappingFragmentInteractionListener, UnMappingFragment.UnMappingFragmentInteractionListener,
    AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
    PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener,
    ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
    DateFormatFragment.DateFormatFragmentInteractionListener,
    ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
    ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener,
    ContactListFragment.ImportContactListInteractionListener,
    ImportHistoryFragment.ImportHistoryInteractionListener,
    ImportHistorySearchFragment.HistorySearchInteractionListener {

    internal lateinit var binding: ActivityMainBinding

    // Created during field initialisation, so the delegate receives this activity before onCreate
    // has run and before binding has been assigned.
    internal val routerDelegate: RouterDelegate = RouterDelegate(this)
    private var privacySnackBar: SmartActionSnackBar? = null

    // Account info, app icon and app shortcut clicks go to the settings delegate rather than
    // routerDelegate.
    override fun onAccountInfoContainerClicked() {
        settingsRouterDelegate.onAccountInfoContainerClicked()
    }

    override fun onAddContactClicked(mode: Int) {
        routerDelegate.onAddContactClicked(mode)
    }

    override fun onAddContactsCardClicked() {
        routerDelegate.onAddContactsCardClicked()
    }

    // No action is taken when a fragment is added to the back stack.
    override fun onAddedToBackStack() {
    }

    override fun onAppIconClicked() {
        settingsRouterDelegate.onAppIconClicked()
    }

    override fun onAppShortcutClicked() {
        settingsRouterDelegate.onAppShortcutClicked()
    }

    // Scroll offset and recent-campaign position are passed through unchanged to the router.
    override fun onAppThemeChanged(scrollY: Int, recentCampaignItemPosition: Int) {
        routerDelegate.onAppThemeChanged(scrollY, recentCampaignItemPosition)
    }

    override fun onBackgroundClicked() {
        routerDelegate.onBackgroundClicked()
    }

    override fun onCampaignCloned(clonedCampaignKey: String, campaignType: String) {
        routerDelegate.onCampaignCloned(clonedCampaignKey, campaignType)
    }

    // Also built from this activity at construction time. Field initialisers run in declaration
    // order, but every method that reads this field runs only after construction, so its place
    // below the methods is harmless.
    private val settingsRouterDelegate: SettingsRouterDelegate = SettingsRouterDelegate(this)

    // Must be assigned before any send, schedule or status callback runs. Reading it earlier
    // throws UninitializedPropertyAccessException.
    private lateinit var notificationInterceptor : NotificationInterceptor

   // Tablets get UpdateCampaignStatusDialogFragment and other devices get
   // UpdateCampaignStatusFragment, each tagged with its class name. The winner is passed only on
   // this send-or-schedule path.
   override fun onSendButtonClicked(campaignKey: String, winner: String?) {
        // The card visibility is reset before any status UI opens, here and in the schedule and
        // status-update callbacks.
        notificationInterceptor.resetCardVisibility()
        if(isTablet()){
            UpdateCampaignStatusDialogFragment.newInstance(campaignKey, CampaignAction.SEND_OR_SCHEDULE, winner)
                .show(supportFragmentManager, UpdateCampaignStatusDialogFragment::class.java.name)
        } else {
            UpdateCampaignStatusFragment.newInstance(campaignKey, CampaignAction.SEND_OR_SCHEDULE, winner)
                .show(supportFragmentManager, UpdateCampaignStatusFragment::class.java.name)
        }
    }

    override fun onScheduleButtonClicked(bundle: Bundle) {
        notificationInterceptor.resetCardVisibility()
        routerDelegate.onScheduleCampaignClicked(bundle)
    }

    // Same tablet and non-tablet split as onSendButtonClicked, but with a caller-chosen action and
    // no winner argument.
    override fun updateCampaignStatus(campaignKey: String, campaignAction: CampaignAction) {
        notificationInterceptor.resetCardVisibility()

        if(isTablet()) {
            UpdateCampaignStatusDialogFragment.newInstance(campaignKey, campaignAction)
                .show(supportFragmentManager, UpdateCampaignStatusDialogFragment::class.java.name)
        } else {
            UpdateCampaignStatusFragment.newInstance(campaignKey, campaignAction)
                .show(supportFragmentManager, UpdateCampaignStatusFragment::class.java.name)
        }
    }

    // The flag is recorded even when window is null. While FLAG_NOT_TOUCHABLE is set, the window
    // receives no touch events at all.
    override fun setFlagNotTouchable() {
        shouldEnableFlagNotTouchable = true
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    // Pairs with setFlagNotTouchable. If a set call is never followed by this call, the activity
    // stays unresponsive to touch.
    override fun removeFlagNotTouchable() {
        shouldEnableFlagNotTouchable = false
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun addBadgeToFilterMenuItem() {
       // bottomAppBar is nullable in the binding, so this does nothing for a layout without it.
       // Each call creates a new badge and attaches it to the filter item.
       binding.bottomAppBar?.let { bottomAppBar->
           val badge = BadgeDrawable.create(this)
           BadgeUtils.attachBadgeDrawable(badge, bottomAppBar, R.id.filter)
       }
    }


    override fun onCampaignListItemSelected(campaign: Campaign, itemView: View) {
        // Any privacy snackbar still on screen is dismissed so it does not stay over the detail
        // view. A null snackbar is skipped.
        privacySnackBar?.dismiss()
        routerDelegate.openCampaignDetailFragment(campaign, itemView, true)
    }

    override fun setListViewAlteringMenuItemsVisible(visibilityState: Boolean) {
        // Sort and cell-type items are always shown or hidden together. A missing app bar, menu or
        // item makes the matching line a no-op.
        binding.bottomAppBar?.menu?.findItem(R.id.sort)?.isVisible = visibilityState
        binding.bottomAppBar?.menu?.findItem(R.id.cellType)?.isVisible = visibilityState
    }

    fun requestCallPermission() {
        // Request code 1000 is what the permission result callback receives for this request.
        requestPermissions(arrayOf(permission.CALL_PHONE), 1000)
    }

    // Shows the drop overlay and loops its animation with no end. Only onImportFileDragEnded hides
    // it and stops the looping.
    override fun onImportFileDragStarted() {
        binding.droppedLayoutListener.visible()
        binding.fileDropAnimationView.visible()
        with(binding.fileDropAnimationView){
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    // Resets the overlay background to the drag-started gradient, so the next drag begins from
    // that look even if the last one ended while entered.
    override fun onImportFileDragEnded(showErrorMsg: Boolean) {
        binding.droppedLayoutListener.setBackgroundResource(R.drawable.import_file_background_gradient_drag_started)
        binding.droppedLayoutListener.gone()
        binding.fileDropAnimationView.gone()
        // With a repeat count of 0 the animation no longer loops after being hidden.
        binding.fileDropAnimationView.repeatCount = 0
        // The snackbar is shown only when the caller asks for it, with the single-file drag error
        // message.
        if (showErrorMsg) showSnackBar(binding.root, resources.getString(R.string.error_message_dragOneFile))
    }

    // Entered and exited only swap the overlay gradient. Visibility stays with the started and
    // ended callbacks.
    override fun onImportFileDragEntered() {
        binding.droppedLayoutListener.setBackgroundResource(R.drawable.import_file_background_gradient_drag_entered)
    }

    override fun onImportFileDragExited() {
        binding.droppedLayoutListener.setBackgroundResource(R.drawable.import_file_background_gradient_drag_started)
    }
}
