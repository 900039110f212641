/*
 * Routes callbacks from the app's screens to navigation on whichever host activity is attached at
 * the time. The class implements many fragment listener interfaces, and each callback does one of
 * three things: it adds a fragment or dialog fragment into R.id.container through the addFragment
 * and addDialogFragment extensions, it forwards data to a fragment found by its tag, or it starts
 * another activity with an Intent. The host reference is set in onStart and cleared in onStop, so
 * callbacks guarded by a null check only act between those two calls. The tags given when
 * fragments are added are the same strings later passed to findFragmentByTag, so the two must stay
 * in step.
 */
package com.zoho.campaigns.viewpresenter.main

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity

import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.campaign.detail.event.OnCampaignClonedEvent
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.custompopupmenu.Option
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.folder.model.Folder
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.domain.user.model.User
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.launchInAppReviewFlowOnFulfillingCriteria
import com.zoho.campaigns.ktextensions.removeOtherAppTasks
import com.zoho.campaigns.ktextensions.removeSharedPrefForDemoFilter
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.DynamicFeatureModuleManager
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.CreateCampaignActivity
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignReachFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.ScheduleCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule.AlertScheduleFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.clone.CloneCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.opensbylocation.OpensByLocationFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.recipients.CampaignRecipientsFragment
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListFragment
import com.zoho.campaigns.viewpresenter.campaign.recentcampaigns.RecentCampaignListFragment
import com.zoho.campaigns.viewpresenter.contacts.AddContactFragment
import com.zoho.campaigns.viewpresenter.contacts.AddContactsActivity
import com.zoho.campaigns.viewpresenter.contacts.SingleSelectionFragment
import com.zoho.campaigns.viewpresenter.dashboard.DashboardFragment
import com.zoho.campaigns.viewpresenter.dashboard.RecentCampaignFragment
import com.zoho.campaigns.viewpresenter.filter.FilterFragment
import com.zoho.campaigns.viewpresenter.filter.FilterPreferences
import com.zoho.campaigns.viewpresenter.filter.FolderListFragment
import com.zoho.campaigns.viewpresenter.filter.UserListFragment
import com.zoho.campaigns.viewpresenter.globalsearch.GlobalSearchResultsFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportActivity
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSelectionFragment
import com.zoho.campaigns.viewpresenter.inapppurchase.InAppPurchaseActivity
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
import com.zoho.campaigns.viewpresenter.settings.SettingsMainFragment
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListsSelectionFragment
import com.zoho.campaigns.viewpresenter.subscriber.detail.SubscriberDetailFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist.CampaignSummaryContactListContainerFragment
import com.zoho.campaigns.viewpresenter.topic.TopicsListSelectionFragment

import viewpresenter.main.OnBoardDialogFragment

/**
 * Keeps no screen state of its own beyond the host reference, and every listener method works
 * through mainActivity. Several callbacks share one helper, so different screens can lead to the
 * same destination.
 */
class RouterDelegate: CampaignListFragment.Listener, CampaignDetailContainerFragment.Listener,
    CampaignRecipientsFragment.Listener, FilterFragment.FilterInteractionListener,
    FolderListFragment.FolderFragmentInteractionListener, MailingListsFragment.MailingListsInteractionListener,
    MailingListDetailFragment.Listener, OnBoardDialogFragment.OnBoardDialogListener, DashboardFragment.Listener,
    RecentCampaignFragment.Listener, SubscriberListFragment.SubscriberListInteractionListener,
    SubscriberDetailFragment.OnSubscriberDetailFragmentListener,
    UserListFragment.OnUserListFragmentInteractionListener,
    CloneCampaignFragment.Listener, GlobalSearchResultsFragment.GlobalSearchResultsListener,
    RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,
    CampaignQuickDetail.CampaignQuickDetailInteractionListener,
    SegmentListFragment.SegmentListFragmentInteractionListener,
    SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
    CampaignSummaryContactListContainerFragment.Listener, ScheduleCampaignFragment.ScheduleCampaignListener,
    MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    AddContactFragment.AddContactFragmentInteractionListener, AddMailingListFragment.AddMailingListFragmentInteractionListener, CampaignPopupMenuFragment.Listener,
    CampaignReachFragment.CampaignReachInteractionListener, OpensByLocationFragment.OpenByLocationListInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener, ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener,
    MergeTagGroupsFragment.Listener, MergeTagListFragment.Listener, AppShortcutFragment.AppShortcutInterActionListener, RecentCampaignListFragment.Listener {
    // The host currently attached, which is null before onStart and after onStop. Many methods
    // cast it to MainActivity to reach members such as privacySnackBar,
    // createCampaignActivityResult, refreshActionViews and showSnackBar.
    var mainActivity: BaseAppCompatActivity? = null

    // The host must call this when it becomes visible, so that later callbacks have an activity to
    // add fragments to and start intents from.
    fun onStart(mainActivity: BaseAppCompatActivity) {
        this.mainActivity = mainActivity
    }

    // Drops the host reference so the delegate does not hold a stopped activity. Callbacks that
    // arrive afterwards skip their work wherever they check mainActivity for null.
    fun onStop() {
        this.mainActivity = null
    }

    // Pushes the recipients screen for the given campaign key on top of the container, tagged
    // CAMPAIGN_RECIPIENTS.
    override fun onViewMoreRecipientsClicked(campaignKey: String) {
        this.mainActivity?.let { mainActivity ->
            mainActivity.addFragment(
                R.id.container,
                CampaignRecipientsFragment.newInstance(campaignKey),
                "CAMPAIGN_RECIPIENTS"
            )
        }
    }

    // Both segment item callbacks lead to the same segment contact list dialog, which opens after
    // a 200 ms delay.
    override fun onSegmentListItemClicked(segment: Segment) {
        openSegmentContactListFragment(segment)
    }

    // Opens the segment list as a full fragment in the container straight away, unlike the segment
    // contact list, which waits 200 ms.
    override fun onSegmentViewMoreClicked(mailingListKey: String) {
        openSegmentListFragment(mailingListKey)
    }

    override fun onSegmentClicked(segment: Segment) {
        openSegmentContactListFragment(segment)
    }

    override fun onRecipientTypeClicked(campaignKey: String, subscriberType: SubscriberType) {
        TODO("Not yet implemented")
    }

    override fun onSurveyRecipientClicked(campaignKey: String) {
        TODO("Not yet implemented")
    }

    // Tapping a campaign item shows the quick detail dialog rather than the full detail container.
    override fun onCampaignItemClicked(campaign: Campaign) {
        openCampaignQuickDetailFragment(campaign)
    }

    override fun onRelatedCampaignsCardClicked(mailingListKey: String) {
        openMailingListRelatedCampaigns(mailingListKey)
    }

    // The mailing list search and the campaign list search both open the same global search
    // fragment, using its default empty search string and isFromPen false.
    override fun onMailingListSearchSelected(module: Module, isCampaign: Boolean) {
        openGlobalSearchFragment(module, isCampaign)
    }

    override fun onCampaignListSearchSelected(module: Module, isCampaign: Boolean) {
        openGlobalSearchFragment(module, isCampaign)
    }

    // A null category array becomes an empty array, so the merge tag group fragment always
    // receives a non-null array.
    override fun onMergeTagViewClicked(allowedCategories: Array<String>?) {
        mainActivity?.let {
            val dialogFragment = MergeTagGroupsFragment.newInstance(allowedCategories ?: emptyArray())
            it.addDialogFragment(dialogFragment, MergeTagGroupsFragment::class.java.name)
        }
    }

    // The order matters here. The back press first removes the clone screen, then the detail
    // screen for the new campaign is added, and then other subscribers are told through the event
    // bus. The detail screen comes from the key-based overload, which adds it at once instead of
    // after a delay.
    override fun onCloneCampaignComplete(clonedCampaignKey: String) {
        mainActivity?.onBackPressed()
        openCampaignDetailFragment(clonedCampaignKey, true)
        Injection.provideEventBus().post(OnCampaignClonedEvent(clonedCampaignKey))
        // Records the clone as an analytics event before the in-app review check runs on the host.
        AppticsEvents.addEvent(ZAEvents.InAppRating.CloneCampaign)
        mainActivity?.let {
            it.launchInAppReviewFlowOnFulfillingCriteria()
        }
    }

    override fun onCampaignCloned(clonedCampaignKey: String, campaignType: String) {
    }

    override fun onListFilterSeeAllUsersClicked(bundle: Bundle, userList: ArrayList<User>) {
        openUserListFragment(bundle, userList)
    }

    override fun onFilterClicked(module: Module) {
        openFilterFragment(module)
    }

    // Hands the chosen filter to the list screen that matches the module, found by the tag used
    // when that list was added in openCampaignListFragment or openMailingListsFragment. Other
    // modules receive no filter, but the host still refreshes its action views for the module.
    override fun onListFilterApplyClicked(filterPreferences: FilterPreferences, module: Module) {
        when (module) {
            com.zoho.campaigns.base.Module.MAILING_LIST -> {
                val mailingListsFragment = mainActivity?.supportFragmentManager?.findFragmentByTag("MAILING_LISTS_FRAGMENT")
                (mailingListsFragment as MailingListsFragment).onFilterReceived(filterPreferences)
            }

            com.zoho.campaigns.base.Module.CAMPAIGN_LIST -> {
                val campaignListFragment = mainActivity?.supportFragmentManager?.findFragmentByTag("CAMPAIGN_LIST_FRAGMENT")
                (campaignListFragment as CampaignListFragment).onFilterReceived(filterPreferences)
            }

            else -> {
            }
        }
        (mainActivity as MainActivity?)?.refreshActionViews(module)
    }

    // Passes the selected folder back to the filter dialog, found by the filter_fragment tag that
    // openFilterFragment uses.
    override fun onFolderClicked(folder: Folder) {
        val filterFragment = mainActivity?.supportFragmentManager?.findFragmentByTag("filter_fragment")
        (filterFragment as FilterFragment).onFolderReceived(folder)
    }

    override fun onSubscriberCardClicked(mailingListKey: String, subscriberType: SubscriberType) {
        this.openSubscriberListFragment(mailingListKey, subscriberType)
    }

    override fun onCampaignListFilterClicked(module: Module) {
        openFilterFragment(module)
    }

    // The folder picker is tagged folder_fragment, which keeps it apart from the filter dialog it
    // reports back to through onFolderClicked.
    override fun onListFilterFolderClicked(folderModule: FolderModule, selectedFolderId: String) {
        mainActivity?.let {
            val dialogFragment = FolderListFragment.newInstance(folderModule, selectedFolderId)
            it.addDialogFragment(dialogFragment, "folder_fragment")
        }
    }

    // Recreates the main activity to apply a theme change. The current scroll offset and the
    // recent campaign position travel as extras for the new instance. The current activity
    // finishes, and FLAG_ACTIVITY_NO_ANIMATION together with overridePendingTransition(0, 0)
    // suppress the transition animation.
    override fun onAppThemeChanged(scrollY: Int, recentCampaignItemPosition: Int) {
        // The target class comes from AppUtil.getCurrentMainActivityClass rather than a fixed
        // class literal.
        val intent: Intent = Intent(this.mainActivity, AppUtil.getCurrentMainActivityClass(mainActivity!!.applicationContext))
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("scrollY", scrollY)
        intent.putExtra("recentCampaignItemPosition", recentCampaignItemPosition)

        mainActivity?.let {
            it.finish()
            it.overridePendingTransition(0, 0)
            it.startActivity(intent)
        }
    }

    // Logs the dashboard recents event, then opens the detail screen for that campaign object
    // after the detail helper's 200 ms delay.
    override fun onRecentCampaignClicked(campaign: Campaign, itemView: View) {
        AppticsEvents.addEvent(ZAEvents.Dashboard.Recents_Open)
        openCampaignDetailFragment(campaign, itemView)
    }

    // Dismisses the privacy snackbar, if one is showing, before the campaign list opens 200 ms
    // later.
    override fun onSeeAllRecentCampaignsClicked() {
        val snackbar = (mainActivity as MainActivity).privacySnackBar
        snackbar?.let {
            it.dismiss()
        }
        // Handler() with no argument binds to the looper of the calling thread, so the callback's
        // thread must have a looper. The delayed block reads mainActivity again when it runs, so
        // if the host was cleared in the meantime the safe cast gives null and nothing opens.
        Handler().postDelayed({
            (mainActivity as MainActivity?)?.openCampaignListFragment(null)
        }, 200)
    }
    // Both stat card callbacks open their lists on MainActivity after 200 ms and pass the tapped
    // view along unchanged.
    override fun onCampaignStatCardClicked(view: View?) {
        Handler().postDelayed(Runnable {
            (mainActivity as MainActivity?)?.openCampaignListFragment(view)
        }, 200)
    }

    // The scroll direction reported by either list decides whether the host hides its bottom app
    // bar.
    override fun onMailingListsScrolled(shouldHide: Boolean) {
        (mainActivity as MainActivity?)?.onScrolledActionOnBottomAppBar(shouldHide)
    }

    override fun onCampaignListScrolled(shouldHide: Boolean) {
        (mainActivity as MainActivity?)?.onScrolledActionOnBottomAppBar(shouldHide)
    }

    // Both snackbar callbacks forward a string resource id to the host's showSnackBar.
    override fun showSnackBarForCampaignList(errorMessageId: Int) {
        (mainActivity as MainActivity).showSnackBar(errorMessageId)
    }

    override fun showSnackBarForMailingLists(errorMessageId: Int) {
        (mainActivity as MainActivity).showSnackBar(errorMessageId)
    }

    override fun onAddedToBackStack() {

    }

    override fun onUserListFragmentInteraction() {
    }

    override fun onContactStatCardClicked(view: View?) {
        Handler().postDelayed(Runnable {
            (mainActivity as MainActivity?)?.openMailingListsFragment(view)
        }, 200)
    }

    // Builds an ACTION_SENDTO intent with a mailto: uri so that only mail apps are offered. The
    // HTML body is converted by Html.fromHtml in legacy mode (flag 0) and passed as styled text.
    // The intent starts only when some activity resolves it, so if no mail app is installed
    // nothing happens and no message appears.
    override fun shareCampaignReport(campaignName: String, messageBody: String) {
        this.mainActivity?.let {
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:") // Ensures only email apps are used
                putExtra(Intent.EXTRA_SUBJECT, campaignName)
                putExtra(Intent.EXTRA_TEXT, Html.fromHtml(messageBody, 0))
            }
            if (emailIntent.resolveActivity(it.packageManager) != null) {
                it.startActivity(emailIntent)
            }
        }
    }

    // Launches the create-campaign activity through the host's activity result launcher, so the
    // result returns to the host. The edit flow passes the campaign detail and false, while
    // onCreateCampaignCardClicked passes null and true.
    override fun onCampaignEditClicked(campaignDetail: CampaignDetail) {
        (this.mainActivity as MainActivity?)?.createCampaignActivityResult?.launch(
            CreateCampaignActivity.newIntent(
                this.mainActivity as FragmentActivity,
                campaignDetail,
                false
            )
        )
    }

    // Treats a tap on the background as a back press, which pops the top screen or dialog.
    override fun onBackgroundClicked() {
        mainActivity?.onBackPressed()
    }

    // Starts another instance of the main activity in its own task. On tablets
    // FLAG_ACTIVITY_LAUNCH_ADJACENT is added, which asks the system to place the new window beside
    // the current one in split-screen mode. On phones only NEW_TASK and MULTIPLE_TASK are set,
    // which still gives a separate task.
    override fun openCampaignInSplitScreen(campaignKey: String) {
        mainActivity?.let { mainActivity ->
            val intent = Intent(
                mainActivity,
                AppUtil.getCurrentMainActivityClass(mainActivity as Context)
            )
            // The campaign key travels to the new instance as the campaign_key extra.
            intent.putExtra("campaign_key", campaignKey)
            when {
                !(mainActivity as FragmentActivity).isTablet() -> {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                }

                else -> {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT)
                }
            }
            mainActivity.startActivity(intent)
        }
    }

    override fun onUserImageClicked() {
        (mainActivity as MainActivity?)?.showAccountInfoAlertDialog()
    }

    // The clone screen is tagged CLONE_CAMPAIGN_FRAGMENT, the same tag onMergeTagSelected uses
    // later to deliver the chosen merge tags.
    override fun onCloneActionClicked(campaignKey: String) {
        val cloneCampaignFragment = CloneCampaignFragment.newInstance(campaignKey)
        mainActivity?.let {
            it.addFragment(
                R.id.container,
                cloneCampaignFragment,
                "CLONE_CAMPAIGN_FRAGMENT"
            )
        }
    }

    // Asks the open campaign detail container to reload with the given request type. When no
    // detail container is in the fragment manager, the call does nothing.
    override fun refreshCampaignDetail(requestType: RequestType) {
        val campaignDetailFragment =
            mainActivity?.supportFragmentManager?.findFragmentByTag(CampaignDetailContainerFragment::class.java.name)
        campaignDetailFragment?.let {
            (it as CampaignDetailContainerFragment).getCampaignDetail(
                requestType
            )
        }
    }

    // A search result opens the detail screen with isFromList set, after the 200 ms delay of the
    // object-based overload.
    override fun onCampaignSearchItemSelected(campaign: Campaign) {
        openCampaignDetailFragment(campaign, isFromList = true)
    }

    override fun onSubscriberSearchItemClicked(subscriber: Subscriber) {
        openSubscriberListDetailFragment(subscriber)
    }

    override fun onMailingListClicked(mailingList: MailingList) {
        openMailingListDetailFragment(mailingList)
    }

    override fun onSubscriberClicked(subscriber: Subscriber) {
        openSubscriberListDetailFragment(subscriber)
    }

    // Maps the numeric module type from search to a Module: 1 is campaign list, 2 mailing list, 3
    // subscriber list, 4 mailing list filter, and any other value ALL. Only type 5 sets
    // isCampaign, so 5 opens the ALL search with isCampaign true, while 7, for example, opens ALL
    // with isCampaign false.
    override fun onShowMoreClicked(moduleType: Int, searchString: String, isFromPen: Boolean) {
        val module = when(moduleType) {
            1 -> Module.CAMPAIGN_LIST
            2 -> Module.MAILING_LIST
            3 -> Module.SUBSCRIBER_LIST
            4 -> Module.MAILING_LIST_FILTER
            else -> Module.ALL
        }
        (mainActivity as MainActivity).privacySnackBar?.dismiss()
        this.openGlobalSearchFragment(module,  moduleType == 5, searchString, isFromPen)
    }

    // Pops two entries before delivering the selection through returnMailingList. This differs
    // from the other mailing list callbacks, which pop once or not at all.
    override fun onMailingListSearchItemSelected(mailingList: MailingList) {
        mainActivity?.onBackPressed()
        mainActivity?.onBackPressed()
        returnMailingList(mailingList)
    }

    override fun setListViewAlteringMenuItemsVisible(visibilityState: Boolean) {
    }

    override fun addBadgeToFilterMenuItem() {
    }

    override fun onCampaignListItemSelected(campaign: Campaign, itemView: View) {
    }

    override fun onDialogCancelled() {
    }

    override fun onNavigationIconClicked() {
    }

    override fun onSegmentSubscriberClicked(subscriber: Subscriber) {
    }

    override fun onUserAgentClicked(userAgentStats: UserAgentStats, index: Int) {
    }

    override fun openDashBoardFragment() {
    }

    override fun startRelatedActivity() {
    }

    // Builds the detail container for a Campaign object and adds it 200 ms after the call, without
    // animation. The host is read only once the delay ends. The tag is the container's class name,
    // which is where refreshCampaignDetail and onScheduleApproved look for it.
    fun openCampaignDetailFragment(campaign: Campaign, view: View? = null, isFromList: Boolean = false) {
        Handler().postDelayed(Runnable {
            var campaignDetailFragment: CampaignDetailContainerFragment? = null
            campaignDetailFragment = CampaignDetailContainerFragment.newInstance(campaign, isFromList) as CampaignDetailContainerFragment

            mainActivity?.let {
                it.addFragment(
                    R.id.container,
                    campaignDetailFragment,
                    CampaignDetailContainerFragment::class.java.name,
                    shouldAnimate = false
                )
            }
        }, 200)
    }

    // This key-based variant adds the detail container at once under the same class-name tag. By
    // default isFromList and isScheduled are false and the transition is animated.
    fun openCampaignDetailFragment(
        campaignKey: String,
        isFromList: Boolean = false,
        isScheduled: Boolean = false,
        shouldAnimate: Boolean = true
    ) {
        val campaignDetailFragment = CampaignDetailContainerFragment.newInstance(campaignKey, isFromList, isScheduled) as CampaignDetailContainerFragment
        mainActivity?.let {
            it.addFragment(
                R.id.container,
                campaignDetailFragment,
                CampaignDetailContainerFragment::class.java.name,
                shouldAnimate = shouldAnimate
            )
        }
    }

    // When a campaign detail container is open, the approved schedule goes to it, and the campaign
    // key and winner are not passed on in that case. Otherwise an AlertScheduleFragment dialog is
    // shown with all five values.
    override fun onScheduleApproved(
        campaignKey: String,
        timeInMillis: Long,
        recipientTimeZone: Boolean,
        recipientOptimalTime: Boolean,
        winner: String?
    ) {
        val campaignDetailFragment =
            mainActivity?.supportFragmentManager?.findFragmentByTag(CampaignDetailContainerFragment::class.java.name)

        if (campaignDetailFragment != null)
            (campaignDetailFragment as CampaignDetailContainerFragment).onScheduleApproved(timeInMillis, recipientTimeZone, recipientOptimalTime)
        else {
            mainActivity?.let {
                val scheduleFragment =
                    AlertScheduleFragment.newInstance(
                        campaignKey,
                        timeInMillis,
                        recipientTimeZone,
                        recipientOptimalTime,
                        winner
                    )
                scheduleFragment.show(
                    it.supportFragmentManager,
                    AlertScheduleFragment::class.java.name
                )
            }
        }
    }

    // The filter dialog is tagged filter_fragment so that onFolderClicked can find it. Like the
    // multi mailing list selection dialog, it is added with false as the extra argument to
    // addDialogFragment.
    internal fun openFilterFragment(module: Module) {
        mainActivity?.let {
            var filterDialogFragment: FilterFragment? = null
            filterDialogFragment = FilterFragment.newInstance(module)

            it.addDialogFragment(filterDialogFragment, "filter_fragment", false)
        }
    }

    // The fragment is created inside the delayed runnable, so the host is read only after the 200
    // ms have passed, and if the host is gone by then nothing is added.
    private fun openMailingListDetailFragment(mailingList: MailingList) {
        var mailingListDetailFragment: MailingListDetailFragment? = null

        Handler().postDelayed(Runnable {
            mailingListDetailFragment = MailingListDetailFragment.newInstance(mailingList) as MailingListDetailFragment
            mailingListDetailFragment?.let {
                mainActivity?.let { mainActivity ->
                    mainActivity.addFragment(
                        R.id.container,
                        it,
                        "MAILING_LIST_DETAIL_FRAGMENT"
                    )
                }
            }
        }, 200)
    }

    // Shows the full user list as a dialog tagged USER_LIST_FRAGMENT, passing on the bundle and
    // the users from the filter screen.
    fun openUserListFragment(bundle: Bundle, userList: ArrayList<User>) {

        var userListFragment: UserListFragment? = null

        userListFragment = UserListFragment.newInstance(bundle, userList) as UserListFragment

        mainActivity?.let {
            it.addDialogFragment(userListFragment, "USER_LIST_FRAGMENT")
        }
    }

    override fun openSegmentContactListFragment(segment: Segment) {
        var handler = Handler()
        handler.postDelayed(Runnable {
            mainActivity?.let { it.addDialogFragment(SegmentContactListFragment.newInstance(segment) as SegmentContactListFragment,
                "segment_contact_list_fragment") }
        }, 200)
    }

    // Subscriber lists open as dialogs tagged SUBSCRIBER_LIST, with the mailing list key,
    // subscriber type and optional list name passed to the fragment.
    override fun openSubscriberListFragment(
        mailingListKey: String,
        subscriberType: SubscriberType,
        mailingListName: String?
    ) {
        mainActivity?.let {
            it.addDialogFragment(
                SubscriberListFragment.newInstance(
                    mailingListKey,
                    subscriberType,
                    mailingListName
                ) as SubscriberListFragment,
                "SUBSCRIBER_LIST"
            )
        }
    }

    // Subscriber details open as a dialog tagged with the fragment's class name. Both a search
    // result and a list tap lead here.
    fun openSubscriberListDetailFragment(subscriber: Subscriber) {
        var subscriberDetailFragment: SubscriberDetailFragment? = null
        subscriberDetailFragment = SubscriberDetailFragment.newInstance(subscriber) as SubscriberDetailFragment
        mainActivity?.let {
            it.addDialogFragment(
                subscriberDetailFragment,
                SubscriberDetailFragment::class.java.name
            )
        }
    }

    // By default searchString is empty and isFromPen is false, which is what the list search
    // callbacks rely on. onShowMoreClicked passes both explicitly.
    fun openGlobalSearchFragment(module: Module, isCampaign: Boolean, searchString: String = "", isFromPen: Boolean = false) {
        var globalSearchFragment: GlobalSearchResultsFragment? = null
        globalSearchFragment = GlobalSearchResultsFragment.newInstance(module, isCampaign, searchString, isFromPen=isFromPen) as GlobalSearchResultsFragment
        mainActivity?.let {
            it.addFragment(
                R.id.container,
                globalSearchFragment,
                "globalSearchResultsFragment"
            )
        }
    }

    // The tag CAMPAIGN_LIST_FRAGMENT must match the lookup in onListFilterApplyClicked, which
    // expects to find this fragment when a campaign filter is applied.
    fun openCampaignListFragment(view: View?, shouldAnimate: Boolean = true) {
        mainActivity?.let {
            it.addFragment(R.id.container, CampaignListFragment.newInstance(), "CAMPAIGN_LIST_FRAGMENT", shouldAnimate = shouldAnimate)
        }
    }

    // The tag MAILING_LISTS_FRAGMENT must likewise match the mailing list branch of
    // onListFilterApplyClicked.
    fun openMailingListsFragment(view: View?, shouldAnimate: Boolean = true) {
        mainActivity?.let {
            it.addFragment(R.id.container, MailingListsFragment.newInstance(), "MAILING_LISTS_FRAGMENT", shouldAnimate = shouldAnimate)
        }
    }

    // Related campaigns open as a full fragment after the same 200 ms delay used for the other
    // card taps.
    fun openMailingListRelatedCampaigns(mailingListKey: String) {
        Handler().postDelayed({
            mainActivity?.let {
                it.addFragment(
                    R.id.container,
                    RelatedCampaignListFragment.newInstance(mailingListKey),
                    "mailing_list_related_campaigns"
                )
            }
        }, 200)
    }

    private fun openSegmentListFragment(mailingListKey: String) {
        mainActivity?.let {
            it.addFragment(
                R.id.container,
                SegmentListFragment.newInstance(mailingListKey),
                "segment_list_fragment"
            )
        }
    }

    private fun openCampaignQuickDetailFragment(campaign: Campaign) {
        mainActivity?.let {
            it.addDialogFragment(CampaignQuickDetail.newInstance(campaign), CampaignQuickDetail::class.java.name)
        }
    }

    // Delivers a chosen mailing list to whichever receiver is present, checked in order. The
    // add-contact fragment receives the list itself, while the multi-selection fragment is only
    // told to resync its lists. If neither tag is found, the selection is dropped.
    private fun returnMailingList(mailingList: MailingList) {
        mainActivity?.let {
            if (mainActivity!!.supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") != null) {
                val addContactFragment = mainActivity!!.supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT")
                (addContactFragment as AddContactFragment).onSelectMailingListReceived(mailingList)
            } else if (mainActivity!!.supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment") != null) {
                val mailingListSelectionFragment = mainActivity!!.supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment")
                (mailingListSelectionFragment as MailingListSelectionFragment).syncMailingLists()
            }
        }
    }

    // Unlike the list search callbacks, this opens global search as a dialog, with isCampaign
    // false and true as the fourth argument.
    override fun onMailingListSearchClicked(module: Module) {
        val globalSearchFragment = GlobalSearchResultsFragment.newInstance(module, false, "", true)
        mainActivity?.let {
            it.addDialogFragment(globalSearchFragment, "globalSearchResultsFragment")
        }
    }

    // Routes through onShowMoreClicked with type 5, which gives Module.ALL with isCampaign true.
    // It also dismisses the privacy snackbar on the way.
    override fun onGlobalSearchBarClicked(isFromPen: Boolean, word: String) {
        onShowMoreClicked(5, word, isFromPen)
    }

    override fun onCreateMailingList() {
        (mainActivity)?.addDialogFragment(AddMailingListFragment.getInstance(), "ADD_MAILING_LIST_FRAGMENT")
    }

    // A direct pick delivers without popping anything, while a filter pick and a newly created
    // list each pop once first.
    override fun onMailingListItemClicked(mailingList: MailingList) {
        returnMailingList(mailingList)
    }

    override fun onMailingListFilterItemClicked(mailingList: MailingList) {
        mainActivity?.onBackPressed()
        returnMailingList(mailingList)
    }

    override fun onMailingListSearchItemClicked(mailingList: MailingList) {
        openMailingListDetailFragment(mailingList)
    }

    override fun returnCreateMailingListData(mailingList: MailingList) {
        mainActivity?.onBackPressed()
        returnMailingList(mailingList)
    }

    override fun onMailingListTextClicked(selectedMailingListKey: String) {
        mainActivity?.addDialogFragment(
            MailingListsSelectionFragment.getInstance(
                selectedMailingListKey
            ),
            "mailing_lists_selection_fragment"
        )
    }

    override fun onSubscriptionOrCommunicationTypeClicked(
        subscriptionType: String,
        currentFrag: String
    ) {
        var singleSelctionFragment = SingleSelectionFragment.getInstance(subscriptionType, currentFrag)
        mainActivity?.let {
            it.addDialogFragment(singleSelctionFragment, "subscription_choose_fragment")
        }
    }

    override fun onTopicsClicked(selectedTopicList: ArrayList<Topic>) {
        var topicsListSelectionFragment = TopicsListSelectionFragment.getInstance(selectedTopicList)
        mainActivity?.let {
            it.addDialogFragment(topicsListSelectionFragment, "topic_list_selection_fragment")
        }
    }

    // Tagged mailing_list_selection_fragment, which is the second tag returnMailingList checks.
    // The selected lists are passed as a HashMap keyed by string.
    override fun onMultiMailingListTextClicked(selectedMailingListKey: Map<String, MailingList>) {
        mainActivity?.addDialogFragment(
            MailingListSelectionFragment.getInstance((selectedMailingListKey ?: HashMap<String, MailingList>()) as HashMap<String, MailingList>),
            "mailing_list_selection_fragment",
            false
        )
    }

    // The contact onboarding screen is added 200 ms after the card is tapped.
    override fun onAddContactsCardClicked() {
        android.os.Handler().postDelayed(
            {
                mainActivity?.addFragment(
                R.id.container,
                ContactOnBoardFragment.newInstance(),
                "ContactOnBoardFragment"
            )},200)
    }

    // Starts a new campaign: no existing detail is passed, and the flag is true where the edit
    // flow passes false.
    override fun onCreateCampaignCardClicked() {
        (this.mainActivity as MainActivity?)?.createCampaignActivityResult?.launch(
            CreateCampaignActivity.newIntent(
                this.mainActivity as FragmentActivity,
                null,
                true
            )
        )
    }

    // Manual entry uses mode 0 and marks the flow as coming from onboarding.
    override fun onManualEntryCardClicked() {
        onAddContactClicked(0, true)
    }

    // If an earlier bulk import left an unfinished mapping, shown by the
    // bulk_import_incomplete_mapping preference, the user must choose between starting over and
    // resuming. The dialog cannot be cancelled, so one of its two buttons has to be pressed.
    override fun onImportContactsCardClicked() {
        mainActivity?.let { mainActivity ->
            val sharedPref = SharedPreferenceManager.getSharedPreference(mainActivity)
            if (sharedPref.contains("bulk_import_incomplete_mapping")) {
                AlertDialog.Builder(mainActivity).showDialog(){
                    setMessage(R.string.contacts_bulkImport_already_pending)
                    setCancelable(false)
                    // Starting over goes through openImportContactsFragment, which may request
                    // storage permission before anything opens.
                    setNegativeButton(mainActivity.getString(R.string.contacts_bulkImport_dialog_createNew_button)){
                            dialog, _ -> dialog.dismiss()
                        openImportContactsFragment()
                    }
                    // Resuming opens the import activity in mode 2 directly, with no uri extra and
                    // no permission request.
                    setPositiveButton(mainActivity.getString(R.string.contacts_bulkImport_dialog_edit_button)){
                            _, _ ->
                        openBulkImportActivity(2)
                    }
                }
            } else {
                openImportContactsFragment()
            }

        }
    }

    // Shows only a short toast with fixed text.
    override fun onSyncFromZohoCRMCardClicked() {
        Toast.makeText(mainActivity, "Under development", Toast.LENGTH_SHORT).show()
    }

    // Toggles demo mode. Leaving it clears the demo filter preferences, removes the app's other
    // tasks, records is_demo_mode_exited, resets the flag and finishes this activity. Entering it
    // sets the flag and isTryDemo, removes the other tasks and starts the login activity with
    // extras for a demo download, a widget refresh and the demo source.
    fun onDemoModeClicked() {
        mainActivity?.let { mainActivity ->
            if (BaseApplication.isDemoApp) {
                (mainActivity as FragmentActivity).removeSharedPrefForDemoFilter(mainActivity as Context)
                (mainActivity as Activity).removeOtherAppTasks()
                SharedPreferenceManager.getSharedPreference(mainActivity as Context).edit {
                    putBoolean("is_demo_mode_exited", true)
                }
                // The flag is cleared before the activity finishes, so anything that reads
                // isDemoApp afterwards sees normal mode.
                BaseApplication.isDemoApp = false
                this.mainActivity?.finish()
            } else {
                BaseApplication.isDemoApp = true
                SharedPreferenceManager.getSharedPreference(mainActivity as Context).edit {
                    putBoolean("isTryDemo", true)
                }
                (mainActivity as Activity).removeOtherAppTasks()
                val intent =
                    Intent(
                        mainActivity as Context,
                        AppUtil.getCurrentLoginActivityClass(mainActivity as Context)
                    )
                intent.putExtra("is_demo_download", true)
                intent.putExtra("refresh_widget", true)
                intent.putExtra("fromDemoApp", true)
                mainActivity.startActivity(intent)
            }
        }
    }

    // Checks the Scanner feature module on every tap. If it is missing, the user is offered an
    // install; otherwise the scanner activity starts. A successful install triggers no navigation,
    // and only an error with a message id shows anything, as a long toast.
    override fun onScanBusinessCardClicked(fromOnBoarding: Boolean) {
        mainActivity?.let { mainActivity ->
            DebugUtil.logD("SPLIT_CHECK -> ${DynamicFeatureModuleManager(mainActivity).isModuleInstalled("Scanner")}")
            if (!DynamicFeatureModuleManager(mainActivity).isModuleInstalled("Scanner")) {
                mainActivity.showMaterialDialog {
                    setTitle("Feature Download")
                    setMessage("We have offloaded the scanner functions into a separate component to reduce app size. Would you like to download it?")
                    // The dialog closes right after the install request is made, without waiting
                    // for its result.
                    setPositiveButton("Download") { dialogInterface: DialogInterface, i: Int ->
                        DynamicFeatureModuleManager(mainActivity).
                        installModule("Scanner", object : DynamicFeatureModuleManager.OnFeatureModuleInstalledListener {
                            override fun onError(errorMessageId: Int?) {
                                errorMessageId?.let { Toast.makeText(mainActivity, it, Toast.LENGTH_LONG).show() }
                            }

                            override fun onComplete() {
                            }

                        })
                        dialogInterface.dismiss()
                    }
                    setNegativeButton("Not now") { dialogInterface: DialogInterface, _ -> dialogInterface.dismiss() }
                }
            } else {
                openScannerActivity(fromOnBoarding)
            }
        }
    }

    // The scanner lives in a dynamic feature module, so it is started by class name
    private fun openScannerActivity(fromOnBoarding: Boolean) {
        mainActivity?.let {
            val  intent = Intent()
                .setClassName("com.zoho.campaigns", "com.zoho.campaigns.scanner.ScannerParentActivity")
            intent.putExtra("fromOnBoarding", fromOnBoarding)
            it.startActivity(intent)
        }
    }

    // Large layouts show the add-contact form as a dialog tagged ADD_CONTACT_FRAGMENT, the first
    // tag returnMailingList checks, and in that branch mode and fromOnBoarding are not passed.
    // Other layouts start AddContactsActivity with both values as extras.
    private fun onAddContactClicked(mode: Int, fromOnBoarding: Boolean) {
        mainActivity?.let { mainActivity ->
            if (mainActivity.isLargeLayout()) {
                mainActivity.addDialogFragment(AddContactFragment.getInstance(null, false), "ADD_CONTACT_FRAGMENT")
            } else {
                val intent = Intent(mainActivity, AddContactsActivity::class.java)
                intent.putExtra("mode", mode)
                intent.putExtra("fromOnBoarding", fromOnBoarding)
                mainActivity.startActivity(intent)
            }
        }
    }

    // The interface callback never marks the flow as onboarding; only onManualEntryCardClicked
    // does that.
    override fun onAddContactClicked(mode: Int) {
        onAddContactClicked(mode, false)
    }

    // The schedule screen receives the caller's bundle unchanged and is tagged
    // SCHEDULE_CAMPAIGN_FRAGMENT.
    override fun onScheduleCampaignClicked(bundle: Bundle) {
        mainActivity?.let {
            it.addFragment(
                R.id.container,
                ScheduleCampaignFragment.newInstance(bundle),
                "SCHEDULE_CAMPAIGN_FRAGMENT"
            )
        }
    }

    // Dismisses the privacy snackbar first so it is not left showing over the settings screen.
    override fun openSettingsFragment(isFromHelpAndSupport: Boolean) {
        val snackbar = (mainActivity as MainActivity).privacySnackBar
        snackbar?.let {
            it.dismiss()
        }
        mainActivity?.let {
            it.addFragment(
                R.id.container,
                SettingsMainFragment.newInstance(isFromHelpAndSupport),
                SettingsMainFragment::class.java.name
            )
        }
    }

    fun openRecentActivityListFragment() {

    }

    override fun openCampaignsFragment() {
        this.openCampaignListFragment(null)
    }

    override fun openMailingListsFragment() {
        this.openMailingListsFragment(null)
    }

    // The popup menu is a fragment added to the container without animation. Its options and
    // selection listener are set as properties after newInstance rather than through the
    // fragment's arguments.
    override fun onMoreOptionClicked(
        optionList: ArrayList<Option>,
        measuredWidth: Int,
        statusBarHeight: Int,
        onOptionSelectedListener: CampaignPopupMenuFragment.OnOptionSelectedListener
    ) {
        val campaignPopupMenuFragment =
            CampaignPopupMenuFragment.newInstance(measuredWidth, statusBarHeight, 0, 0, false)
        campaignPopupMenuFragment.optionList = optionList
        campaignPopupMenuFragment.onOptionSelectedListener = onOptionSelectedListener
        mainActivity?.let {
            it.addFragment(
                R.id.container,
                campaignPopupMenuFragment,
                "campaign_popup_menu_fragment",
                shouldAnimate = false
            )
        }
    }

    // Unlike shareCampaignReport, this sets both the plain and the HTML text extras from the
    // converted plain string and starts the intent without checking first. When no mail app
    // handles it, the ActivityNotFoundException is caught and a toast says so.
    override fun onCampaignShareClicked(campaignName: String?, messageBody: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // Ensures only email apps are used
            putExtra(Intent.EXTRA_SUBJECT, campaignName)
            putExtra(Intent.EXTRA_TEXT, Html.fromHtml(messageBody, 0).toString())
            putExtra(Intent.EXTRA_HTML_TEXT, Html.fromHtml(messageBody, 0).toString())
        }

        try {
            mainActivity?.startActivity(emailIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(mainActivity, mainActivity!!.resources.getString(R.string.no_mail_app_found), Toast.LENGTH_SHORT).show()
        }

    }

    override fun onIntervalSwitchClicked(
        optionList: ArrayList<Option>,
        view: View,
        onOptionSelectedListener: CampaignPopupMenuFragment.OnOptionSelectedListener
    ) {

        // The popup is anchored to the given view with end gravity and inflated from the
        // menu_time_interval resource.
        val popupMenu = PopupMenu(mainActivity!!, view, Gravity.END)
        popupMenu.inflate(R.menu.menu_time_interval)

        popupMenu.show()

    }

    // Dismisses the privacy snackbar before starting the in-app purchase activity.
    override fun openInAppPurchaseActivity() {
        val snackbar = (mainActivity as MainActivity).privacySnackBar
        snackbar?.let {
            it.dismiss()
        }
        mainActivity?.let {
            val intent = Intent(it, InAppPurchaseActivity::class.java)
            it.startActivity(intent)
        }
    }

    // Inside apply the closest receiver is the MainActivity, so the unqualified getPlanDetails
    // call is looked up on it first.
    override fun getPlanDetails() {
        (mainActivity as MainActivity?)?.apply { getPlanDetails() }
    }

    // Waits 500 ms on the main looper, then adds the new campaign's detail screen with default
    // flags and animation.
    override fun onCampaignCreated(campaignKey: String) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                this.openCampaignDetailFragment(campaignKey)
            },
            500
        )
    }

    // Below Android 13 (TIRAMISU) and with no dropped file, storage permission is requested with
    // the host's EXTERNAL_STORAGE_PERMISSION_CODE, and this call does not open the import screen
    // in that case. With a uri, or on Android 13 and later, the import activity opens in mode 1
    // and carries the uri string when one is present.
    fun openImportContactsFragment(uri: Uri? = null) {
        mainActivity?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && uri == null) {
                it.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), MainActivity.EXTERNAL_STORAGE_PERMISSION_CODE)
            } else {
                if (uri == null) openBulkImportActivity(1)
                else openBulkImportActivity(1, uri.toString())
            }
        }
    }

    // A file dropped onto the screen always has a uri, so it skips the permission branch and opens
    // the import activity directly.
    override fun openImportContactsFragmentFromDrop(uri: Uri) {
        openImportContactsFragment(uri)
    }

    override fun onImportFileDragEntered() {
    }

    override fun onImportFileDragExited() {
    }

    override fun onImportFileDragDropped() {
    }

    override fun onImportFileDragStarted() {
    }

    override fun onImportFileDragEnded(showErrorMsg: Boolean) {
    }

    // When a uri string is given, it is stored under the isFromBulkImportDeviceContacts extra; a
    // null string adds no extra.
    override fun openBulkImportActivity(mode: Int, uriString: String?) {
        mainActivity?.let { mainActivity ->
            val intent = Intent(mainActivity, ImportActivity::class.java)
            intent.putExtra("mode", mode)
            uriString?.let { intent.putExtra("isFromBulkImportDeviceContacts", it) }
            mainActivity.startActivity(intent)
        }
    }

    // Works like openBulkImportActivity but never adds a uri extra.
    override fun openBulkImportActivityForBanner(mode: Int) {
        mainActivity?.let { mainActivity ->
            val intent = Intent(mainActivity, ImportActivity::class.java)
            intent.putExtra("mode", mode)
            mainActivity.startActivity(intent)
        }
    }

    // Opens the merge tag list for the chosen group and display name as a dialog tagged with the
    // fragment's class name.
    override fun onMergeTagGroupSelected(
        selectedGroup: String,
        displayName: String?,
        invokedFrom: String
    ) {
        mainActivity?.let {
            val mergeTagListFragment =
                MergeTagListFragment.newInstance(selectedGroup, displayName)
            it.addDialogFragment(mergeTagListFragment, MergeTagListFragment::class.java.name)
        }
    }

    // Selected merge tags go only to the clone screen, found by the CLONE_CAMPAIGN_FRAGMENT tag,
    // as a one-element mutable list.
    override fun onMergeTagSelected(mergeTag: MergeTag, invokedFrom: String) {
        val cloneCampaignFragment =
            mainActivity?.supportFragmentManager?.findFragmentByTag("CLONE_CAMPAIGN_FRAGMENT")
        (cloneCampaignFragment as CloneCampaignFragment).setMergeTags(mutableListOf(mergeTag))
    }
}
