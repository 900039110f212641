package com.zoho.campaigns.viewpresenter.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FABEmitHelper
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.custompopupmenu.Option
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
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
import com.zoho.campaigns.viewpresenter.settings.AppticsHelper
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
import java.util.ArrayList
import kotlin.Pair

import viewpresenter.main.OnBoardDialogFragment

/**
 * The activity hosts the fragments and implements their callback interfaces. Routing is handed to
 * routerDelegate, as onIntervalSwitchClicked shows.
 */
class MainActivity : BaseAppCompatActivity(), BaseAppIcon, FragmentInteractionListener, CampaignListFragment.Listener,
    CampaignDetailContainerFragment.Listener, CampaignRecipientsFragment.Listener, FilterFragment.FilterInteractionListener,
    FolderListFragment.FolderFragmentInteractionListener, MailingListsFragment.MailingListsInteractionListener,
    MailingListDetailFragment.Listener, MainContract.View, OnBoardDialogFragment.OnBoardDialogListener,
    DashboardFragment.Listener, RecentCampaignFragment.Listener, SubscriberListFragment.SubscriberListInteractionListener,
    SubscriberDetailFragment.OnSubscriberDetailFragmentListener, UserListFragment.OnUserListFragmentInteractionListener,
    CloneCampaignFragment.Listener, GlobalSearchResultsFragment.GlobalSearchResultsListener,
    RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,
    CampaignQuickDetail.CampaignQuickDetailInteractionListener, SegmentListFragment.SegmentListFragmentInteractionListener,
    SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
    CampaignSummaryContactListContainerFragment.Listener, MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    AddContactFragment.AddContactFragmentInteractionListener, AddMailingListFragment.AddMailingListFragmentInteractionListener,
    ScheduleCampaignFragment.ScheduleCampaignListener, CampaignPopupMenuFragment.Listener,
    UserAgentStatisticsFragment.Listener, CampaignReachFragment.CampaignReachInteractionListener,
    OpensByLocationFragment.OpenByLocationListInteractionListener, SettingsFragmentV2.Listener,
    SettingsMainFragment.Listener, SelectThemeFragment.Listener,
    PortalListFragment.PortalListInteractionListener, AssociatedPortalFragment.AssociatedPortalListInteractionListener,
    DashboardDataFragment.Listener, InvitedPortalFragment.InvitedPortalListInteractionListener, PortalMainFragment.Listener,
    AccountInfoHelper.AccountInfoInteractionListener, InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener, ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener,
    UpdateCampaignStatusListener, AlertScheduleListener, InAppNotificationListener, DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener, CardSizeFragment.CardSizeInterActionListener,
    NotificationSettingsFragment.NotificationSettingsInterActionListener,
    MergeTagGroupsFragment.Listener, MergeTagListFragment.Listener, AppShortcutFragment.AppShortcutInterActionListener,
    RecentCampaignListFragment.Listener, SingleSelectionFragment.SubscriptionTypeSelectionListener,
    TopicsListSelectionFragment.TopicListSelectionInteractionListener, MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener,
    AddTopicFragment.Listener, MailingListSelectionFragment.MailingListSelectionInteractionListener,
    FileUploadFragment.FileUploadFragmentInteractionListener, SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener,
    MappingFragment.MappingFragmentInteractionListener, UnMappingFragment.UnMappingFragmentInteractionListener,
    AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
    PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener, ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
    DateFormatFragment.DateFormatFragmentInteractionListener, ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
    ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener, ContactListFragment.ImportContactListInteractionListener,
    ImportHistoryFragment.ImportHistoryInteractionListener, ImportHistorySearchFragment.HistorySearchInteractionListener {

    // This is lateinit, so any access before it is assigned throws.
    lateinit var binding: ActivityMainBinding
    val routerDelegate: RouterDelegate = RouterDelegate(this, this)

    override fun openDashBoardFragment() {
        // The dialog is closed before the overlay click so it does not stay above the dashboard.
        // This is a no-op if it was never shown.
        accountInfoAlertDialog?.dismiss()
        // This goes through the overlay's click listener rather than repeating what that listener
        // does.
        binding.miniFabOverlay.performClick()
    }

    override fun onIntervalSwitchClicked(optionList: ArrayList<Option>, view: View,
                                         onOptionSelectedListener: CampaignPopupMenuFragment.OnOptionSelectedListener) {
        routerDelegate.onIntervalSwitchClicked(optionList, view, onOptionSelectedListener)
    }

    override fun signOut(isManuallySignedOut: Boolean) {
        // The analytics user is removed before the login page opens, so later events are not tied
        // to the signed-out account.
        AppticsHelper.removeUser(this)
        AuthUtil.openLoginPage(this, false)
    }

    // The snackbar is anchored to R.id.container.
    override fun showNoNetworkSnackBar() = showSnackBar(findViewById(R.id.container), getString(R.string.widget_label_offlineText))

    override fun showTimeoutSnackBar() {
        showSnackBar(findViewById(R.id.container), getString(R.string.error_info_connectionTimeOut))
    }

    override fun registerSuccessful() {
        // This writes 0 under "push_notification_registration_status". apply() saves it
        // asynchronously.
        SharedPreferenceManager.getSharedPreference(this).edit()
            .putInt("push_notification_registration_status", 0).apply()
    }

    private fun startInitialDownload() {
        val intent = Intent(this, AppUtil.getCurrentLoginActivityClass(this))
        // Any extras this activity was launched with are forwarded to the login activity. The null
        // check keeps putExtras from receiving a null bundle.
        if (this.intent != null && this.intent.extras != null) {
            val extras = this.intent.extras
            intent.putExtras(extras!!)
        }
        // These flags tell the login activity to reset the app and refresh the widget.
        intent.putExtra("is_reset_app", true)
        intent.putExtra("refresh_widget", true)
        startActivity(intent)
        // finish() keeps this activity off the back stack, so back from the login screen cannot
        // return to it.
        finish()
    }

    private fun onOrientationChanged(savedInstanceState: Bundle) {
        // getInt returns 0 when the key is missing, so a bundle without "miniFABModule" falls back
        // to module 0.
        val module = savedInstanceState.getInt("miniFABModule")
        // The module is kept in the FAB's tag so later code can read which module the action views
        // were built for.
        binding.floatingActionButton.tag = module
        changeActionViews(module)
        if (savedInstanceState.getBoolean("isFABExpanded")) {
            // The dimmed, clickable overlay is restored before the click so the screen matches how
            // it looked when the state was saved.
            binding.miniFabOverlay.alpha = 0.90f
            binding.miniFabOverlay.isClickable = true
            // The flag is cleared before the simulated click, so the replayed click starts from
            // the collapsed state, the same as a freshly built layout, instead of from the saved
            // one.
            isFABExpanded = false
            binding.floatingActionButton.performClick()
        }
        // The account bottom sheet exists only on phones, so tablets skip both the overlay restore
        // and the plan details.
        if (!isTablet()) {
            if (savedInstanceState.getBoolean("isBottomSheetExpanded")) {
                binding.miniFabOverlay.alpha = 0.90f
                binding.miniFabOverlay.isClickable = true
            }
            // The binding field is nullable because the view is absent from some layouts, so this
            // is a no-op when it is missing.
            binding.accountInformationBottomSheet?.let {
                AccountInfoHelper.setPlanDetails(this, it, BaseApplication.getPlanDetails())
            }
        }
    }

    // This returns false on tablets and when the sheet view is absent. Only STATE_EXPANDED counts,
    // so a dragging or collapsed sheet reads as not expanded.
    private fun isBottomSheetStateExpanded(): Boolean {
        return if (!isTablet()) {
            binding.accountInformationBottomSheet?.bottomSheet?.let {
                BottomSheetBehavior.from(it).state == BottomSheetBehavior.STATE_EXPANDED
            } ?: false
        } else false
    }

    // This is null whenever no account info dialog has been created.
    private var accountInfoAlertDialog: AlertDialog? = null
    // This is saved and restored through the "isFABExpanded" key across configuration changes.
    private var isFABExpanded = false

    // These are lateinit, so startFadeIn and startFadeOut must not run before both sets have been
    // built.
    private lateinit var fadeInAnimationSet: AnimatorSet
    private lateinit var fadeOutAnimationSet: AnimatorSet
    private lateinit var fadeIn: ObjectAnimator
    private lateinit var fadeOut: ObjectAnimator

    // fadeIn must already be assigned, or this throws UninitializedPropertyAccessException.
    private fun setFadeInAnimatorSet() {
        fadeInAnimationSet = AnimatorSet()
        fadeInAnimationSet.play(this.fadeIn)
    }

    // fadeOut must already be assigned, or this throws UninitializedPropertyAccessException.
    private fun setFadeOutAnimatorSet() {
        fadeOutAnimationSet = AnimatorSet()
        fadeOutAnimationSet.play(this.fadeOut)
    }

    private fun startFadeIn() {
        // The overlay turns clickable before the fade-in starts, so taps are caught from the first
        // frame.
        binding.miniFabOverlay.isClickable = true
        fadeInAnimationSet.start()
    }

    private fun startFadeOut() {
        // The overlay stops being clickable before the fade-out, so taps reach the views below
        // while it fades.
        binding.miniFabOverlay.isClickable = false
        fadeOutAnimationSet.start()
    }

    private fun initDashboardMiniFABs() {
        // The order of this list is the order in which the mini FABs are added to the container.
        val fabs = ArrayList<Pair<String, Int>>()
        fabs.add(Pair(getString(R.string.title_label_text_addSubscribers), R.drawable.ic_add_contacts))
        fabs.add(Pair(getString(R.string.title_text_scan_business_card), R.drawable.ic_scan_business_card_24dp))
        fabs.add(Pair(getString(R.string.title_label_text_importDeviceContacts), R.drawable.import_device_contact))
        fabs.add(Pair(getString(R.string.contacts_bulkImport_bulkImport), R.drawable.ic_import_contacts_24dp))
        fabs.add(Pair(getString(R.string.title_text_create_campaign), R.drawable.ic_create_campaign_24dp))

        // Phones and tablets pass different request values, and the tablet call passes an extra
        // false argument.
        if (!isTablet()) FABEmitHelper.constraintMiniFab(binding.miniFabContainer, fabs, this, 1004)
        else FABEmitHelper.constraintMiniFab(binding.miniFabContainer, fabs, this, 1005, false)

        // Click listeners are attached only after the mini FABs have been added to the container.
        initMiniFABsClickListener()
    }

}
