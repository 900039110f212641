package com.zoho.campaigns.viewpresenter.main

import android.app.ProgressDialog
import android.content.Intent
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.databinding.AccountInformationLayoutBinding
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showFeedback
import com.zoho.campaigns.ktextensions.showMaterialDialog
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
import com.zoho.campaigns.viewpresenter.inapppurchase.PlanDetailViewModel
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
import java.util.HashMap
import org.json.JSONObject

import viewpresenter.main.OnBoardDialogFragment

/**
 * Hosts the app's screens as fragments. Each fragment listener interface is implemented here so
 * fragments call back into this activity, which handles navigation or forwards it to
 * routerDelegate.
 */
class MainActivity : BaseAppCompatActivity(), BaseAppIcon,
        FragmentInteractionListener, CampaignListFragment.Listener,
        CampaignDetailContainerFragment.Listener,
        CampaignRecipientsFragment.Listener, FilterFragment.FilterInteractionListener,
        FolderListFragment.FolderFragmentInteractionListener, MailingListsFragment.MailingListsInteractionListener,
        MailingListDetailFragment.Listener, MainContract.View, OnBoardDialogFragment.OnBoardDialogListener,
        DashboardFragment.Listener, RecentCampaignFragment.Listener, SubscriberListFragment.SubscriberListInteractionListener,
        SubscriberDetailFragment.OnSubscriberDetailFragmentListener, UserListFragment.OnUserListFragmentInteractionListener,
        CloneCampaignFragment.Listener, GlobalSearchResultsFragment.GlobalSearchResultsListener,
        RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener, CampaignQuickDetail.CampaignQuickDetailInteractionListener,
        SegmentListFragment.SegmentListFragmentInteractionListener, SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
        CampaignSummaryContactListContainerFragment.Listener, MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
        AddContactFragment.AddContactFragmentInteractionListener, AddMailingListFragment.AddMailingListFragmentInteractionListener,
        ScheduleCampaignFragment.ScheduleCampaignListener, CampaignPopupMenuFragment.Listener,
        UserAgentStatisticsFragment.Listener, CampaignReachFragment.CampaignReachInteractionListener,
        OpensByLocationFragment.OpenByLocationListInteractionListener, SettingsFragmentV2.Listener,
        SettingsMainFragment.Listener, SelectThemeFragment.Listener,
        PortalListFragment.PortalListInteractionListener, AssociatedPortalFragment.AssociatedPortalListInteractionListener,
        DashboardDataFragment.Listener, InvitedPortalFragment.InvitedPortalListInteractionListener,
        PortalMainFragment.Listener, AccountInfoHelper.AccountInfoInteractionListener,
        InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
        InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener, ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener,
        UpdateCampaignStatusListener, AlertScheduleListener, InAppNotificationListener,
        DefaultBrowserFragment.DefaultBrowserListInteractionListener, SmartActionsFragment.SmartActionInterActionListener,
        CardSizeFragment.CardSizeInterActionListener, NotificationSettingsFragment.NotificationSettingsInterActionListener,
        MergeTagGroupsFragment.Listener, MergeTagListFragment.Listener,
        AppShortcutFragment.AppShortcutInterActionListener, RecentCampaignListFragment.Listener,
        SingleSelectionFragment.SubscriptionTypeSelectionListener, TopicsListSelectionFragment.TopicListSelectionInteractionListener,
        MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener, AddTopicFragment.Listener,
        MailingListSelectionFragment.MailingListSelectionInteractionListener, FileUploadFragment.FileUploadFragmentInteractionListener,
        SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener, MappingFragment.MappingFragmentInteractionListener,
        UnMappingFragment.UnMappingFragmentInteractionListener, AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
        PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener,
        ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener, DateFormatFragment.DateFormatFragmentInteractionListener,
        ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
        ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener,
        ContactListFragment.ImportContactListInteractionListener,
        ImportHistoryFragment.ImportHistoryInteractionListener,
        ImportHistorySearchFragment.HistorySearchInteractionListener {

    // Null until an account info dialog is shown. Callers dismiss it with ?. so a missing dialog
    // is a no-op.
    private var accountInfoAlertDialog: AlertDialog? = null
    internal lateinit var binding: ActivityMainBinding
    private lateinit var accountInformationLayoutBinding: AccountInformationLayoutBinding
    private lateinit var dialog : ProgressDialog
    private lateinit var planDetailViewModel: PlanDetailViewModel
    // Created with the activity, so it is available before onCreate runs. Navigation requests from
    // fragments are forwarded to it.
    internal val routerDelegate = RouterDelegate(this)

    // The toolbar navigation icon behaves exactly like the system back action.
    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    override fun onUserLanguageUpdated(newLanguage: String) {
        // Assumes the progress dialog was created before this callback. The lateinit property
        // otherwise throws UninitializedPropertyAccessException.
        dialog.dismiss()
        // Restarts the current main activity class without animation. The extras ask the new
        // instance to skip the user-details refresh and to show the language-changed dialog.
        // finish() removes this instance from the back stack.
        val intent = Intent(this, AppUtil.getCurrentMainActivityClass(this))
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("refresh_user_details", false)
        intent.putExtra("language_changed_dialog", true)
        startActivity(intent)
        finish()
    }

    override fun hideServerChangesDialog() {
        dialog.dismiss()
    }


    override fun onRolesUpdated() {
        // Work is posted to the UI thread because this callback may arrive on another thread. A
        // finishing activity is skipped so no dialog is attached to a closing window.
        runOnUiThread {
            if(!isFinishing) {
            showMaterialDialog(onRolesUpdatedDialog(this))
            }
        }
    }

    // Saves the plan name and records a per-user plan analytics event. Then it fills or errors the
    // account info view.
    override fun onGetPlanDetailsSuccessful(subscriptionPlanDetails: SubscriptionPlanDetails?) {

        if (subscriptionPlanDetails != null) {
            val sharedPreferences = SharedPreferenceManager.getSharedPreference(this)
            // "subscription_type" is overwritten on every successful fetch, before and regardless
            // of the change check below.
            val editor = sharedPreferences.edit()
            editor.putString("subscription_type", subscriptionPlanDetails.planName)
            editor.apply()

            // Plan names are kept per user; an analytics event is sent only when it changes
            val currentZuid = sharedPreferences.getString("zuid")
            val planTypesString = sharedPreferences.getString("plan_types")
            // Parsing an empty string with JSONObject throws a JSONException, so a missing or
            // empty "plan_types" value starts a fresh object instead.
            val planTypes: JSONObject = if (planTypesString.isEmpty()) {
                JSONObject()
            } else {
                JSONObject(planTypesString)
            }

            // If this zuid has no stored plan, the plan is recorded and an event is sent. If the
            // stored plan is the same, nothing is sent. For example, a stored {"123":"FREE"} with
            // a new plan "PROF" becomes {"123":"PROF"} and logs a Professional event.
            if (planTypes.has(currentZuid)) {
                val prevPlanName: String = planTypes.optString(currentZuid)
                if (subscriptionPlanDetails.planName != prevPlanName) {
                    planTypes.put(currentZuid, subscriptionPlanDetails.planName)
                    addPlanNameEvent(subscriptionPlanDetails.planName)
                }
            } else {
                planTypes.put(currentZuid, subscriptionPlanDetails.planName)
                addPlanNameEvent(subscriptionPlanDetails.planName)
            }
            // The map is written back every time, even when nothing changed. Other users' entries
            // are kept because the whole stored object is rewritten, not replaced.
            val editor1 = sharedPreferences.edit()
            editor1.putString("plan_types", planTypes.toString())
            editor1.apply()

            // Tablets show account info in accountInformationLayoutBinding. Phones use the
            // bottom-sheet binding, which is nullable, so layouts without it skip the update.
            if (isTablet()) {
                AccountInfoHelper.setPlanDetails(this, accountInformationLayoutBinding, subscriptionPlanDetails)
            } else {
                if (binding.accountInformationBottomSheet != null) {
                    AccountInfoHelper.setPlanDetails(this, binding.accountInformationBottomSheet!!, subscriptionPlanDetails)
                }
            }
        } else {
            // A null plan means the fetch failed. The same tablet or phone split picks which view
            // shows the error state.
            if (isTablet()) {
                AccountInfoHelper.setErrorView(accountInformationLayoutBinding)
            } else {
                if (binding.accountInformationBottomSheet != null) {
                    AccountInfoHelper.setErrorView(binding.accountInformationBottomSheet!!)
                }
            }
        }
    }

    private fun addPlanNameEvent(planName: String) {
        // Known plan codes map to their own subscription events. Any other code, including an
        // empty string, is logged as Other with the raw name under "plan_name".
        when (planName) {
            "EC" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.PayAsYouUse)
            "SUB" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.SubscriberBased)
            "FREE" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.Free)
            "PROF" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.Professional)
            "TRIAL" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.Trial)
            "STANDARD" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.Standard)
            else -> {
                val map = HashMap<String, String>()
                map["plan_name"] = planName
                AppticsEvents.addEvent(ZAEvents.SubscriptionType.Other, map)
            }
        }
    }

    override fun openSendFeedback() {
        accountInfoAlertDialog?.dismiss()
        // The overlay click runs first. The next action is delayed 120 ms so it starts after the
        // effects of that click. Handler() binds to the calling thread's looper, which is the main
        // thread here.
        binding.miniFabOverlay.performClick()
        Handler().postDelayed({
            showFeedback()
        }, 120)
    }

    override fun openHelpAndSupport() {
        accountInfoAlertDialog?.dismiss()
        binding.miniFabOverlay.performClick()
        // Runs after the overlay click, with the same 120 ms delay as openSendFeedback.
        Handler().postDelayed({
            routerDelegate.openSettingsFragment(true)
        }, 120)
    }

    override fun openInAppPurchaseActivity() {
        binding.miniFabOverlay.performClick()
        Handler().postDelayed({
            routerDelegate.openInAppPurchaseActivity()
        }, 120)
    }

    // Handled entirely by routerDelegate.
    override fun onDemoModeClicked() {
        routerDelegate.onDemoModeClicked()
    }

    // Delegates to the view model. Results come back through onGetPlanDetailsSuccessful.
    override fun getPlanDetails() {
        planDetailViewModel.getPlanDetails()
    }

    override fun openSettingsFragment() {
        accountInfoAlertDialog?.dismiss()
        routerDelegate.openSettingsFragment()
    }

    override fun openCampaignsFragment() {
        accountInfoAlertDialog?.dismiss()
        binding.miniFabOverlay.performClick()
        // Dismisses the account dialog and closes the overlay before the list opens. The null
        // argument is passed straight to openCampaignListFragment.
        openCampaignListFragment(null)
    }

    override fun openMailingListsFragment() {
        accountInfoAlertDialog?.dismiss()
        binding.miniFabOverlay.performClick()
        // Calls the one-argument overload with null, not this no-argument method, so it does not
        // recurse.
        openMailingListsFragment(null)
    }
}
