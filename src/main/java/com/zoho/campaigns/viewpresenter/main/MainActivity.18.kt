package com.zoho.campaigns.viewpresenter.main

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.customsnackbar.SmartActionSnackBar
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.ktextensions.getString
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
import com.zoho.campaigns.viewpresenter.main.events.OnAccountInfoUpdatedEvent
import com.zoho.campaigns.viewpresenter.main.events.OnOrgDeletedEvent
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
import com.zoho.campaigns.viewpresenter.settings.SignOutActivity
import com.zoho.campaigns.viewpresenter.settings.SmartActionsFragment
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListsSelectionFragment
import com.zoho.campaigns.viewpresenter.subscriber.detail.SubscriberDetailFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist.CampaignSummaryContactListContainerFragment
import com.zoho.campaigns.viewpresenter.topic.AddTopicFragment
import com.zoho.campaigns.viewpresenter.topic.TopicsListSelectionFragment
import java.util.Locale
import org.greenrobot.eventbus.Subscribe

import viewpresenter.main.OnBoardDialogFragment

class MainActivity: BaseAppCompatActivity(),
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
        ImportHistorySearchFragment.HistorySearchInteractionListener{

    companion object {
        private const val CAMPAIGN_LIST_MODULE_ID = 1001
        private const val MAILING_LIST_MODULE_ID = 1002
    }

    lateinit var binding:ActivityMainBinding
    private lateinit var dialog: ProgressDialog
    private lateinit var presenter: MainContract.Presenter
    private var privacySnackBar: SmartActionSnackBar? = null
    internal val routerDelegate: RouterDelegate = BaseAppDelegate()
    private val settingsRouterDelegate: SettingsRouterDelegate = SettingsAppDelegate()

    // Sets the FAB tag to the module the add action belongs to: 1001 (CAMPAIGN_LIST_MODULE_ID)
    // when the back stack is empty or a campaign list is on top, 1002 (MAILING_LIST_MODULE_ID)
    // when a mailing list is on top, and 1001 for any other top fragment. The literals must stay
    // equal to the companion constants.
    private val addVisibilityChanged = object : FloatingActionButton.OnVisibilityChangedListener() {
        override fun onShown(fab: FloatingActionButton?) {
            if (supportFragmentManager.backStackEntryCount == 0) {
                fab?.setImageResource(getAddIcon())
                fab?.visibility = View.VISIBLE
                fab?.tag = 1001
            } else {
                fab?.setImageResource(getAddIcon())
                fab?.visibility = View.VISIBLE
                if (findTopFragment() is CampaignListFragment){
                    fab?.tag = 1001
                } else if (findTopFragment() is MailingListsFragment){
                    fab?.tag = 1002
                } else {
                    fab?.tag = 1001
                }
            }
        }
        override fun onHidden(fab: FloatingActionButton?) {}
    }

    private fun refreshUserDetails() {
        val sp = SharedPreferenceManager.getSharedPreference(this)
        val locale = sp.getString("userLocale", null)
        val timezone = sp.getString("user_timezone", null)
        // Both locale and timezone must be stored for the cached user details to count as
        // complete. A missing value on either side takes the else branch.
        if (locale != null && timezone != null) {
            // A null intent or a missing extra both read as false, so the language dialog only
            // shows when the launcher set the flag.
            val languageChanged = intent?.extras?.getBoolean("language_changed_dialog", false) ?: false
            if (languageChanged) {
                /**
                 * Show language change info dialog
                 **/
                AlertDialog.Builder(this)
                        .setTitle(R.string.ui_dialog_title_hello)
                        .setMessage(getString(R.string.ui_dialog_info_languageChangeInfo, Locale(sp.getString("userLocale")).getDisplayName(Locale.ENGLISH)))
                        .setPositiveButton(R.string.ui_button_title_ok, null)
                        .show().findViewById<TextView?>(android.R.id.message)?.setTextSize(16f)
            }
        } else {
            // Demo builds seed fixed defaults only when both values are missing. If just one is
            // missing, or this is not a demo build, the server refresh below runs instead.
            if (locale == null && timezone == null && BaseApplication.isDemoApp()) {
                sp.edit().putString("userLocale", "en").apply()
                sp.edit().putString("user_timezone", "USA").apply()
            } else {
                // This is the only place `dialog` is assigned. Any other use of the lateinit field
                // before this branch has run throws.
                dialog = ProgressDialog(this@MainActivity).apply {
                    isIndeterminate = true
                    setMessage(getString(R.string.migration_message_updatingChanges))
                    setCanceledOnTouchOutside(false)
                    // The dialog cannot be dismissed by touch or back, so it stays up until the
                    // refreshUserDetails result is handled.
                    setCancelable(false)
                    show()
                }
                presenter.refreshUserDetails()
            }
        }
    }

    private fun initializeRouterMainActivity() {
        // Wires both router delegates once, on the first call. A later call is a no-op while
        // routerDelegate still holds a main activity.
        if (routerDelegate.getMainActivity() == null) {
            routerDelegate.onStart(this)
            settingsRouterDelegate.onStart(this)
        }
    }

    fun openCampaignListFragment(view: View? = null) {
        privacySnackBar?.dismiss()
        // The router call below runs at once, but this check runs 300 ms later. So it sees the
        // back stack after the campaign list transaction, and only then tags and hides the FAB
        // when something is stacked. The no-arg Handler posts to the calling thread's looper.
        Handler().postDelayed({
            if (supportFragmentManager.backStackEntryCount != 0){
                binding.floatingActionButton.tag=CAMPAIGN_LIST_MODULE_ID
                binding.floatingActionButton.hide(addVisibilityChanged)
            }
        }, 300)
        // The view argument is ignored here, and null is always passed to the router.
        routerDelegate.openCampaignListFragment(null)
    }

    internal fun openMailingListsFragment(view: View? = null) {
        privacySnackBar?.dismiss()
        // Same deferred FAB update as the campaign list, with a 200 ms delay and the mailing list
        // tag. Unlike the campaign list path, the view is forwarded to the router.
        Handler().postDelayed({
            if (supportFragmentManager.backStackEntryCount != 0){
                binding.floatingActionButton.tag=MAILING_LIST_MODULE_ID
                binding.floatingActionButton.hide(addVisibilityChanged)
            }
        }, 200)
        routerDelegate.openMailingListsFragment(view)
    }

    private fun popCustomPopupMenuIfOnTop() {
        // Pops at most one entry, and only when the fragment shown in R.id.container is the popup
        // menu. Other top fragments are left alone.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is CampaignPopupMenuFragment) {
                supportFragmentManager.popBackStack()
            }
        }
    }

    // EventBus delivers on the posting thread by default. That is why onOrgDeletionActions
    // switches to the UI thread itself.
    @Subscribe
    fun onOrgDeletion(event: OnOrgDeletedEvent) {
        onOrgDeletionActions()
    }

    @Subscribe
    fun onAccountInfoUpdated(onAccountInfoUpdatedEvent: OnAccountInfoUpdatedEvent){
        // Reuses the plan-details success path so an account-info event updates the UI the same
        // way a direct plan fetch does.
        onGetPlanDetailsSuccessful(onAccountInfoUpdatedEvent.subscriptionPlanDetails)
    }

    private fun onOrgDeletionActions() {
        runOnUiThread {
            val dialog = AlertDialog.Builder(this@MainActivity).run {
                setMessage(getString(R.string.campaign_organisation_error))
                // Not cancelable, so the user must pick either the organisation setup or sign-out.
                // Back cannot leave the activity in a state with no organisation.
                setCancelable(false)
                setPositiveButton(getString(R.string.campaign_setup_org)) { _, _ ->
                    val editor = SharedPreferenceManager.getSharedPreference(this@MainActivity).edit()
                    // Wipes every stored preference, not only organisation data, before the app
                    // state is reset and login restarts.
                    editor.clear()
                    editor.apply()
                    presenter.resetApp()
                    // This reassigns this activity's own intent before launching the login
                    // activity with the setup flag.
                    intent = Intent(applicationContext, AppUtil.getCurrentLoginActivityClass(this@MainActivity))
                    intent.putExtra("isSetUpOrganization", true)
                    startActivity(intent)
                    finish()
                }
                setNegativeButton(this@MainActivity.getString(R.string.settings_label_signout)) { dialog, _ ->
                    dialog.dismiss()
                    // The sign-out activity is started from the application context, which
                    // requires FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK drops the existing task so the
                    // user cannot navigate back into it.
                    val signoutIntent = SignOutActivity.newIntent(BaseApplication.getInstance())
                    signoutIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // false marks this sign-out as forced by organisation deletion rather than
                    // user-initiated.
                    signoutIntent.putExtra("is_normal_logout_flow", false)
                    BaseApplication.getInstance().startActivity(signoutIntent)
                    finish()
                }
                create()
            }
            // The dialog buttons only exist once the dialog is shown. Recolouring them before that
            // would get null from getButton.
            dialog.setOnShowListener { _ ->
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.actionIconColor))
                }
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.actionIconColor))
                }
            }
            // Showing a dialog on a finishing activity fails with a bad window token. In that case
            // it is skipped.
            if(!isFinishing) {
                dialog.show()
            }
        }
    }

}
