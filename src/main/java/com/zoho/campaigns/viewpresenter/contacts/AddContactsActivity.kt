/*
 * Hosts the add-contact form (the AddContactFragment tagged "ADD_CONTACT_FRAGMENT") and acts as
 * the listener for every picker, search and creation screen that the form opens. A child screen
 * reports a click to this activity, which opens the next screen as a dialog fragment under a fixed
 * string tag. Results travel back by finding the receiving fragment by that tag and calling its
 * update method. Back navigation first pops stacked fragments and then lets the form handle back
 * or animate closed before the activity finishes. The form is added only on first creation, and
 * only when the intent has extras and the mode is MODE_EMAIL_CONTACT.
 */
package com.zoho.campaigns.viewpresenter.contacts

import android.content.ContentValues.TAG
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.forEach
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.databinding.ActivityAddSubscriberBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.ktextensions.setViewToFullscreen
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.globalsearch.GlobalSearchResultsFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSelectionFragment
import com.zoho.campaigns.viewpresenter.mailinglist.add.AddMailingListFragment
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListsSelectionFragment
import com.zoho.campaigns.viewpresenter.topic.AddTopicFragment
import com.zoho.campaigns.viewpresenter.topic.TopicsListSelectionFragment

/**
 * Each interface here belongs to a child fragment, so the fragment manager's string tags are the
 * only link between the callbacks and the screens they update.
 */
class AddContactsActivity : BaseAppCompatActivity(), AddContactFragment.AddContactFragmentInteractionListener,MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    GlobalSearchResultsFragment.GlobalSearchResultsListener, AddMailingListFragment.AddMailingListFragmentInteractionListener, SingleSelectionFragment.SubscriptionTypeSelectionListener,TopicsListSelectionFragment.TopicListSelectionInteractionListener,
    MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener, AddTopicFragment.Listener,MailingListSelectionFragment.MailingListSelectionInteractionListener,SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener
{

    override fun onAddedToBackStack() {
        TODO("not implemented")
    }

    // Each onBackPressed call pops one back-stack entry while any remain, so two calls unwind two
    // stacked screens before the list reaches the form. With fewer entries, a call falls through
    // to the form's own back handling.
    override fun onMailingListSearchItemClicked(mailingList: MailingList) {
        onBackPressed()
        onBackPressed()
        returnMailingList(mailingList)
    }

    // A click from the filter view unwinds one screen, not two, before returning the list.
    override fun onMailingListFilterItemClicked(mailingList: MailingList) {
        onBackPressed()
        returnMailingList(mailingList)
    }

    override fun onMailingListSearchItemSelected(mailingList: MailingList) {
        TODO("Not yet implemented")
    }

    override fun onCampaignSearchItemSelected(campaign: Campaign) {
        TODO("not implemented")
    }

    override fun onSubscriberSearchItemClicked(subscriber: Subscriber) {
        TODO("not implemented")
    }

    // Type is generic, so the comparison uses equals against string literals. Only "subscription"
    // and "communication" act, and any other value is ignored. Both branches target the
    // single-selection dialog opened in onSubscriptionOrCommunicationTypeClicked, and nothing
    // happens if that dialog is gone.
    override fun <T> onSingleItemSelectedFromSearch(selectedItem: String, type: T) {
        if(type == "subscription"){

            val fragment = supportFragmentManager.findFragmentByTag("subscription_choose_fragment") as SingleSelectionFragment?
            if (fragment != null) {
                fragment.updateSubscriptionType(selectedItem)
            }


        } else if(type == "communication") {
            val fragment = supportFragmentManager.findFragmentByTag("subscription_choose_fragment") as SingleSelectionFragment?
            if (fragment != null) {
                fragment.updateCommunicationType(selectedItem)
            }
        }
    }

    // For example, moduleType 2 gives MAILING_LIST with isCampaign false, while 5 gives Module.ALL
    // with isCampaign true. Any other unmapped value, such as 0, gives Module.ALL with isCampaign
    // false.
    override fun onShowMoreClicked(moduleType: Int, searchString: String, isFromPen: Boolean) {
        val module = when (moduleType) {
            1 -> { Module.CAMPAIGN_LIST }
            2 -> { Module.MAILING_LIST }
            3 -> { Module.SUBSCRIBER_LIST }
            4 -> { Module.MAILING_LIST_FILTER }
            else -> { Module.ALL }
        }
        val isCampaign = if(moduleType == 5) {
            true
        } else {
            false
        }
        openGlobalSearchFragment(module,isCampaign,searchString)
    }

    /***Bulk Import Start****/

    override fun <T> onSingleItemSelectedForBulkImport(selectedItem: String, type: T) {
        // Unlike onSingleItemSelectedFromSearch, the chosen value is written straight into the
        // contact form rather than into a selection dialog.
        if(type == "communication"){
            val fragment = supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") as AddContactFragment?
            if (fragment != null) {
                fragment.updateCommunicationType(selectedItem)
            }
        } else if (type == "subscription") {
            val fragment = supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") as AddContactFragment?
            if (fragment != null) {
                fragment.updateSubscriptionType(selectedItem)
            }
        }
    }

    override fun <T> onSingleItemSearchClickedForBulkImport(
        selectedItem: String?,
        selectedList: ArrayList<String>,
        type: T
    ) {
        // Type is cast to String, so a non-String value throws ClassCastException here.
        val fragment = SingleSearchSelectionFragment.getInstance(selectedList, selectedItem, type as String)
        addDialogFragment(fragment, "subscription_communication_search_selection_fragment");
    }

    override fun onTopicListItemSelectedForBulkImport(topicList: ArrayList<Topic>) {
        // The topic choice replaces the form's topic list. If the form is not attached, the choice
        // is dropped.
        val fragment = supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") as AddContactFragment?
        if (fragment != null) {
            fragment.updateTopicsList(topicList)
        }
    }

    override fun onTopicListSearchClickedForBulkImport(selectedTopicListData: ArrayList<Topic>) {
        val fragment = MultiListSearchSelectionFragment.getTopicInstance(selectedTopicListData)
        addDialogFragment(fragment, MultiListSearchSelectionFragment::class.java.name)
    }

    /***Bulk Import End****/
    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ")
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityAddSubscriberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.container.setViewToFullscreen()
        // Insets are dispatched to each child in turn. If any child consumes them, consumed system
        // insets are returned so the container does not apply them again. Otherwise the original
        // insets pass through unchanged.
        binding.container.setOnApplyWindowInsetsListener { view: View, windowInsets: WindowInsets ->
            var returnDefaultInsets = false
            (view as ViewGroup).forEach { child: View ->
                if (child.dispatchApplyWindowInsets(windowInsets).isConsumed) {
                    returnDefaultInsets = true
                }
            }
            if(returnDefaultInsets){
                windowInsets.consumeSystemWindowInsets()
            } else {
                windowInsets
            }
        }
        // Requiring savedInstanceState to be null keeps the form from being added a second time
        // after recreation, when the fragment manager restores it itself. The mode defaults to 0,
        // which equals MODE_EMAIL_CONTACT, so an intent with extras but no mode still opens the
        // form.
        if (intent.extras != null && savedInstanceState == null) {
            val selectedMailingList: MailingList?
            val mode = intent.getIntExtra(MODE,0)
            selectedMailingList = if (intent != null && intent.hasExtra(MAILING_LIST)) {
                intent.getParcelableExtra(MAILING_LIST)
            } else {
                null
            }
            val bundle = intent.extras
            var fromOnBoarding = false
            // A missing "fromOnBoarding" key reads as false.
            fromOnBoarding = bundle?.getBoolean("fromOnBoarding") ?: false
            // MODE_SCANNER and MODE_BULK_IMPORT fall into the empty branch, so for them no
            // fragment is placed in the container.
            when (mode) {
                MODE_EMAIL_CONTACT -> {
                    replaceFragment(R.id.container, AddContactFragment.getInstance(selectedMailingList,fromOnBoarding), "ADD_CONTACT_FRAGMENT")
                }
                else -> {}
            }

        } else {
            DebugUtil.logD("No Mode", "No Mode")
        }
    }
    private fun openGlobalSearchFragment(
        module: Module,
        isCampaign: Boolean,
        searchString: String = ""
    ) {
        val searchResultFragment =
            GlobalSearchResultsFragment
                .newInstance(module, isCampaign, searchString)
        addFragment(
            R.id.container,
            searchResultFragment,
            "globalSearchResultsFragment"
        )
    }

    // Does nothing when the form is absent, so a list chosen after the form is removed is silently
    // dropped.
    private fun returnMailingList(selectedMailingList: MailingList) {
        if (supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") != null) {
            val fragment = supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT")
            (fragment as AddContactFragment).onSelectMailingListReceived(selectedMailingList)
        }
    }

    override fun onMailingListItemClicked(mailingList: MailingList) {
        returnMailingList(mailingList)
    }

    override fun onMailingListSearchClicked(module: Module) {
        // Opens with isCampaign false and an empty query, so the search starts unfiltered within
        // the given module.
        val searchFragment = GlobalSearchResultsFragment.newInstance(module, false, "")
        addDialogFragment(searchFragment, "globalSearchResultsFragment")
    }

    override fun returnCreateMailingListData(mailingList: MailingList) {
        // The pop removes the creation screen from the stack before the new list is handed to the
        // form. FragmentManager.popBackStack is asynchronous, so the pop itself runs after this
        // method returns.
        supportFragmentManager.popBackStack()
        returnMailingList(mailingList)
    }

    // The keyboard is hidden first so it does not stay open over the screen underneath. Stacked
    // screens are popped one at a time. Only when none are left does the contact form get the
    // chance to handle back itself or play its close animation before the activity finishes.
    override fun onBackPressed() {
        ViewUtils.hideKeyboard(this)
        if (supportFragmentManager.backStackEntryCount > 0)
            supportFragmentManager.popBackStack()
        else {

            Log.d(TAG, "onBackPressed: callToastMessage")
            val fragment = supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT")
            if(fragment is AddContactFragment) {
                // When the form reports that it handled back itself, the activity does nothing
                // more. Otherwise finish waits for the close animation's completion callback.
                if (!fragment.isBackNavigationHandled()) {
                    fragment.performCloseAnimation(object : BaseFragment.OnCloseAnimationCompletedListener {
                        override fun onCloseAnimationCompleted() {
                            finish()
                        }
                    })
                }
            } else{
                // Without a contact form, the platform's default back behaviour applies.
                super.onBackPressed()
            }
        }
    }

    override fun setFlagNotTouchable() {
        // The super<> qualifier selects the default body declared in
        // AddContactFragmentInteractionListener.
        super<AddContactFragment.AddContactFragmentInteractionListener>.setFlagNotTouchable()
    }

    override fun removeFlagNotTouchable() {
        super<AddContactFragment.AddContactFragmentInteractionListener>.removeFlagNotTouchable()
    }

    // MODE and MAILING_LIST are the intent extra keys that onCreate reads. Of the three mode
    // values, only MODE_EMAIL_CONTACT leads to a screen in onCreate.
    companion object {
        const val MODE = "mode"
        const val MAILING_LIST = "mailing_list"
        const val MODE_EMAIL_CONTACT = 0
        const val MODE_SCANNER = 1
        const val MODE_BULK_IMPORT = 2
    }


    override fun onMailingListSearchClickedForBulkImport(selectedMailingListData: HashMap<String, MailingList>) {
        val fragment = MultiListSearchSelectionFragment.getMailingInstance(selectedMailingListData)
        addDialogFragment(fragment, "mailing_list_search_selection_fragment");
    }

    // Uses the same fragment and tag as onCreateMailingListForBulkImport, so both paths return
    // through returnCreateMailingListData.
    override fun onCreateMailingList() {
        val fragment = AddMailingListFragment.getInstance()
        addDialogFragment(fragment, "ADD_MAILING_LIST_FRAGMENT")
    }

    override fun onCreateMailingListForBulkImport() {
        val fragment = AddMailingListFragment.getInstance()
        addDialogFragment(fragment, "ADD_MAILING_LIST_FRAGMENT");
    }

    override fun onMailingListTextClicked(selectedMailingListKey: String) {
        val fragment = MailingListsSelectionFragment.getInstance(selectedMailingListKey)
        addDialogFragment(fragment, "mailing_lists_selection_fragment")
    }

    override fun onSubscriptionOrCommunicationTypeClicked(subscriptionType:String,currentFrag:String)
    {
        // The keyboard is hidden first so it does not cover the selection dialog.
        ViewUtils.hideKeyboard(this);
        val selectionFragment = SingleSelectionFragment.getInstance(subscriptionType,currentFrag)
        addDialogFragment(selectionFragment, "subscription_choose_fragment")
    }

    override fun onTopicsClicked(selectedTopicList: java.util.ArrayList<Topic>) {
        val fragment = TopicsListSelectionFragment.getInstance(selectedTopicList)
        addDialogFragment(fragment, "topic_list_selection_fragment")
    }

    override fun onMultiMailingListTextClicked(selectedMailingListKey: Map<String, MailingList>) {
        // The cast with "as" throws ClassCastException if the map passed in is not a HashMap.
        val fragment = MailingListSelectionFragment.getInstance(selectedMailingListKey as HashMap<String, MailingList>? ?: hashMapOf())
        addDialogFragment(fragment, "mailing_list_selection_fragment", false)
    }

    override fun onTopicListSearchItemSelectedForBulkImport(topicList: ArrayList<Topic>) {
        // Search results update the open topic selection dialog, not the form. The form only
        // receives topics later through onTopicListItemSelectedForBulkImport.
        val fragment = supportFragmentManager.findFragmentByTag("topic_list_selection_fragment") as TopicsListSelectionFragment?
        if (fragment != null) {
            fragment.updateTopicSelectionData(topicList)
        }
    }

    override fun onTopicAdded(topic: Topic) {
        // The result is cast without a null check, so this throws if the topic selection dialog is
        // not present.
        val fragment = supportFragmentManager.findFragmentByTag("topic_list_selection_fragment")
        (fragment as TopicsListSelectionFragment).onTopicAdded(topic)
    }

    override fun onMailingListItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>) {
        // The chosen map replaces the form's mailing lists, and the cast throws if the form is
        // absent.
        val fragment = supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT")
        (fragment as AddContactFragment).updateMailingList(mailingList)
    }

    override fun onMailingListSearchItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>)
    {
        // Search picks are fed back into the open multi-list selection dialog, which then reports
        // the final choice through onMailingListItemSelectedForBulkImport.
        val fragment = supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment")
        (fragment as MailingListSelectionFragment).onSearchFilterSelectionData(mailingList)
    }

    override fun onCreateTopic(productId: String?) {
        // A null productId is passed through unchanged to the topic creation screen.
        val fragment = AddTopicFragment.newInstance(productId)
        addDialogFragment(fragment, AddTopicFragment::class.java.name);
    }
    // Assigned in onCreate before setContentView, and reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var binding: ActivityAddSubscriberBinding
}
