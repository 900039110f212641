/*
 * Hosts the add-subscriber screen in R.id.container and routes callbacks between its fragments.
 * onCreate places AddSubscriberFragment under its TAG, and the mailing-list picker and local
 * search results are added over it. When a list is picked or created, the activity looks up
 * AddSubscriberFragment by TAG, hands it the choice and then goes back, which pops the picker to
 * show the form again. Back presses let a BaseFragment on top consume them before any fragment is
 * popped.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.globalsearch.LocalSearchInteractionListener
import com.zoho.campaigns.globalsearch.list.viewpresenter.LocalSearchResultsFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.getCurrentFragmentFromBackStack
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.MailingListSelectionFragment

class AddSubscriberActivity : BaseAppCompatActivity(), AddSubscriberFragment.AddSubscriberFragmentInteractionListener,
    MailingListSelectionFragment.MailingListSelectionInteractionListener, LocalSearchInteractionListener {

    /**
     * Keys for intent extras; FROM_MAILING_LIST_DETAIL and MAILING_LIST_KEY are also read from the
     * bundle by AddSubscriberPresenter.
     */
    companion object {
        val FROM_MAILING_LIST_DETAIL: String = "from_mailing_list_detail"
        val MAILING_LIST_KEY: String = "mailing_list_key"
        val EXTRAS_ADAPTER_TYPE: String = "adapterType"
        val EMPTY_STATE_TEXT: String = "empty_state_text"
    }

    override fun onSearchClicked(bundle: Bundle) {
        addFragment(R.id.container,LocalSearchResultsFragment.getInstance(bundle),"MAILING_LISTS_FRAGMENT",true)
    }

    override fun onAddSubscribersCompleted() {
        onBackPressed()
    }

    /**
     * Acts only if AddSubscriberFragment is found by its TAG; otherwise the tap is ignored and the
     * picker stays open.
     */
    override fun onMailingListClicked(mailingList: MailingList) {
        val addSubscriberFragment = supportFragmentManager.findFragmentByTag(AddSubscriberFragment.TAG)
            as AddSubscriberFragment?
        addSubscriberFragment?.apply {
            setSelectedMailingList(mailingList.key, mailingList.name)
            // The label targets the activity, because inside apply the receiver is the fragment.
            this@AddSubscriberActivity.onBackPressed()
        }
    }

    /**
     * Same lookup as a list tap: the form gets the new name and checkbox state only if it exists,
     * then the picker is popped.
     */
    override fun onNewMailingListCreated(newMailingListName: String, isSignUpCheckBoxChecked: Boolean) {
        val addSubscriberFragment = supportFragmentManager.findFragmentByTag(AddSubscriberFragment.TAG)
                as AddSubscriberFragment?
        addSubscriberFragment?.apply {
            setMailingListName(newMailingListName, isSignUpCheckBoxChecked)
            this@AddSubscriberActivity.onBackPressed()
        }
    }

    override fun onMailingListTextViewClicked() {
        addFragment(R.id.container, MailingListSelectionFragment.getInstance(),
                MailingListSelectionFragment.TAG, true)

    }

    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    override fun onAddedToBackStack() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_subscriber)
        // The key is read only when opened from a mailing list's detail. For example, extras
        // {from_mailing_list_detail=true, mailing_list_key="k1"} give "k1". A missing flag gives
        // false and a null key, so no list is preselected.
        val fromMailingListDetail = intent.getBooleanExtra(FROM_MAILING_LIST_DETAIL, false)
        val selectedMailingListKey = if(fromMailingListDetail) {
            intent.getStringExtra(MAILING_LIST_KEY)
        } else null
        replaceFragment(R.id.container, AddSubscriberFragment.getInstance(fromMailingListDetail,
                selectedMailingListKey), AddSubscriberFragment.TAG)
    }

    /**
     * With back stack entries, the top fragment goes first. A BaseFragment whose
     * isBackNavigationHandled returns true keeps the stack unchanged, and any other fragment is
     * popped. With no entries, the default handling runs and leaves the form.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0){
            val currentFragment: Fragment? = supportFragmentManager.getCurrentFragmentFromBackStack()
            if (currentFragment is BaseFragment) {
                if (!(currentFragment as BaseFragment).isBackNavigationHandled()) {
                    supportFragmentManager.popBackStack()
                }
            } else {
                supportFragmentManager.popBackStack()
            }
        }
        else
            super.onBackPressed()
    }
}
