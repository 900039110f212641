/*
 * Shows the mailing lists a subscriber can be added to, and lets the user either pick one or type
 * a name for a new list. In onActivityCreated the fragment gets its presenter from Injection,
 * attaches to it, builds the toolbar and an empty adapter, and only then starts the presenter. The
 * presenter answers through onViewModelListPrepared, which fills the adapter and turns on search.
 * All choices go to the host activity through MailingListSelectionInteractionListener, which
 * onAttach requires.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.globalsearch.LocalSearchInteractionListener
import com.zoho.campaigns.ktextensions.showAlert
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.AddSubscriberActivity
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.MailingListSelectionViewModelBase
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.SelectMailingListViewModel
import com.zoho.campaigns.util.ViewUtils

import java.util.ArrayList
import java.util.regex.Pattern

class MailingListSelectionFragment: BaseFragment(), MailingListSelectionContract.View {

    companion object {
        var TAG = "mailing_list_selection_fragment"
            private set

        /**
         * Arguments are an empty Bundle, so the fragment is configured only through its presenter
         * and host.
         */
        fun getInstance() : MailingListSelectionFragment{
            val args = Bundle()
            val fragment = MailingListSelectionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var rootView: View //Instance of this fragment view
    private lateinit var presenter: MailingListSelectionContract.Presenter //Instance of this fragment presenter
    private lateinit var toolbar: Toolbar //toolbar
    private lateinit var mailingListSelectionRecyclerView: RecyclerView //This recycler view displays a list of all mailingLists
    private lateinit var recyclerViewAdapter: MailingListSelectionRecyclerViewAdapter //passed as a param in recyclerview

    private var mailingListSelectionInteractionListener: MailingListSelectionInteractionListener? = null //primary communication with parent activity

    private var resultsLoaded = false //Flag to enable/disable search menu

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mailing_list_selection, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreateView always returns the inflated layout, so view is non-null at this point.
        rootView = view!!
        presenter = Injection.provideMailingListSelectionPresenter(context!!)
        presenter.attach(this)
        initToolbar()
        initViews()
        // Must come after initViews, because the presenter's onViewModelListPrepared callback
        // writes into recyclerViewAdapter, which is lateinit.
        presenter.start(bundle = Bundle(), isNew = false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is MailingListSelectionInteractionListener){
            mailingListSelectionInteractionListener = context
        } else {
            // Failing fast here means every later listener call only has to handle null after
            // onDetach.
            throw RuntimeException("$context must implement MailingListSelectionInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detach()
        mailingListSelectionInteractionListener = null
    }

    private fun initToolbar(){
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.title_label_text_mailingLists)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener{
            mailingListSelectionInteractionListener?.onNavigationIconClicked()
        }
        toolbar.inflateMenu(R.menu.menu_done_search)
        // The listener returns true for every item, so all toolbar menu clicks count as handled
        // here.
        toolbar.setOnMenuItemClickListener {
            when(it.itemId){
                R.id.menu_done -> validateNewMailingListName()
                R.id.menu_search -> {
                    // Search taps before the presenter has delivered the list are silently
                    // ignored.
                    if(resultsLoaded){
                        val bundle = Bundle()
                        // The adapter type and empty-state text go to the host, which must also
                        // implement LocalSearchInteractionListener or the cast below throws
                        // ClassCastException.
                        bundle.putInt(AddSubscriberActivity.EXTRAS_ADAPTER_TYPE, 6)
                        bundle.putString(AddSubscriberActivity.EMPTY_STATE_TEXT, resources.getString(R.string.no_mailingList_found))
                        (activity as LocalSearchInteractionListener).onSearchClicked(bundle)
                    }
                }
            }
            true
        }
    }

    private fun validateNewMailingListName(){
        // When the adapter has no typed name, the elvis branch shows a long toast asking the user
        // to select or create a list.
        recyclerViewAdapter.newMailingListName?.let {
            // Only letters, digits, underscores, whitespace and hyphens are allowed
            val specialChars = "[^\\w\\s-]"
            val specialCharPattern = Pattern.compile(specialChars)
            val matcher = specialCharPattern.matcher(it)
            // find() rejects the name if any single character matches, so "Q3 list!" fails on "!"
            // while "Q3_list-new" passes.
            if(matcher.find()) {
                Toast.makeText(activity, resources.getString(R.string.mailinglist_validation_info_removeSpecialCharacters) ,Toast.LENGTH_SHORT).show()
            } else {
                var isExistingMailingListSelected = false
                for(viewModel in recyclerViewAdapter.viewModelList){
                    if (viewModel is SelectMailingListViewModel) {
                        // The comparison ignores case, so typing "news" matches an existing list
                        // named "News"; each SelectMailingListViewModel's list name must be
                        // non-null.
                        if (it.lowercase() == viewModel.mailingList.name!!.lowercase()) {
                            ViewUtils.hideKeyboard(activity)
                            // The dialog is asynchronous, and only the Yes button selects the
                            // existing list; Cancel just leaves the user on this screen.
                            AlertDialog.Builder(context!!).showAlert(){
                                setMessage(getString(R.string.mailinglist_add_validation_listAlreadyExisists, viewModel.mailingList.name))
                                setIcon(android.R.drawable.ic_dialog_alert)
                                setPositiveButton(R.string.ui_button_title_yes){ dialog, _ ->
                                    isExistingMailingListSelected = true
                                    mailingListSelectionInteractionListener?.onMailingListClicked(viewModel.mailingList)
                                    dialog.dismiss()
                                }
                                setNegativeButton(R.string.ui_button_title_Cancel, null)
                            }
                            // Returning on the first match means the creation callback below is
                            // never reached while the duplicate-name dialog is shown.
                            return
                        }
                    }
                }
                if(!isExistingMailingListSelected){
                    // Reached only when the name passed the character check and matched no
                    // existing list; the adapter's sign-up checkbox state goes along with the
                    // name.
                    mailingListSelectionInteractionListener?.onNewMailingListCreated(newMailingListName = it, isSignUpCheckBoxChecked = recyclerViewAdapter.isSignUpCheckBoxChecked)
                }
            }
        } ?: Toast.makeText(context, getString(R.string.mailinglist_add_label_selectOrCreate), Toast.LENGTH_LONG).show()
    }

    private fun initViews(){
        mailingListSelectionRecyclerView = rootView.findViewById(R.id.mailing_list_recycler_view)
        mailingListSelectionRecyclerView.layoutManager = LinearLayoutManager(context)
        val viewModelList = ArrayList<MailingListSelectionViewModelBase>()
        // The adapter starts empty, and a tapped list is forwarded straight to the host activity.
        recyclerViewAdapter = MailingListSelectionRecyclerViewAdapter(context = context!!, viewModelList = viewModelList, onMailingListClickedListener = object : MailingListSelectionRecyclerViewAdapter.OnMailingListClickedListener{
            override fun onMailingListClicked(mailingList: MailingList) {
                mailingListSelectionInteractionListener?.onMailingListClicked(mailingList = mailingList)
            }
        })
        mailingListSelectionRecyclerView.adapter = recyclerViewAdapter
    }

    override fun onViewModelListPrepared(viewModelList: List<MailingListSelectionViewModelBase>) {
        // Setting this flag is what makes later taps on the search menu open search.
        resultsLoaded = true
        // The cast requires the presenter to pass an ArrayList; any other List implementation
        // throws ClassCastException here.
        recyclerViewAdapter.addItemsToList(viewModelList = viewModelList as ArrayList<MailingListSelectionViewModelBase>)
    }

    /**
     * The host activity implements this to receive either an existing list the user picked or a
     * new list name together with the sign-up checkbox state.
     */
    interface MailingListSelectionInteractionListener: FragmentInteractionListener {
        fun onMailingListClicked(mailingList: MailingList)
        fun onNewMailingListCreated(newMailingListName: String, isSignUpCheckBoxChecked: Boolean)
    }
}
