/*
 * Collects a name and description for a new mailing list, asks the view model to create it, and
 * hands the result back to the host activity. Text watchers on both fields turn the toolbar's Done
 * item on or off on each keystroke. Tapping Done checks the network and validates both fields
 * again before calling the view model. The view model's LiveData states then show progress, show
 * an error, or on success show a toast and pass a new MailingList to the listener. In
 * onActivityCreated the toolbar must be set up before the field listeners, because the validators
 * write to doneMenuItem.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.add

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.databinding.FragmentMailingListAddBinding
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import java.util.regex.Pattern

class AddMailingListFragment: TabletDialogFragment() {

    private var _binding: FragmentMailingListAddBinding? = null
    /**
     * Throws IllegalStateException if the binding is read before onCreateView has assigned
     * _binding.
     */
    private val binding get() = checkNotNull(_binding)
    private lateinit var addMailingListViewModel: AddMailingListViewModel
    private lateinit var rootView: View
    private lateinit var doneMenuItem: MenuItem
    /**
     * Assigned in onAttach and cleared in onDetach; every call goes through a safe call, so
     * callbacks after detach are silently dropped.
     */
    private var listener: AddMailingListFragmentInteractionListener? = null
    /**
     * When true, the description views are hidden and validateName and the Done handler stop
     * requiring a description; validateDesc still requires one.
     */
    private var isNewTopicFlowEnabled: Boolean = false

    companion object {
        const val TAG = "ADD_MAILING_LIST_FRAGMENT"
        const val MAILING_LIST_NAME = "mailing_list_key"

        fun getInstance(): AddMailingListFragment {
            return AddMailingListFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMailingListAddBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * Sets up in a fixed order: the view model observer first, then the toolbar (which assigns
     * doneMenuItem), then the keyboard focus and the preference flag, and last the text watchers
     * that depend on both.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = requireNotNull(view)

        binding.addContactStateView.setProgressVisibility(false)
        initViewModelAndObserver()

        initToolbar()
        val preferenceManager = Injection.providePreferenceManager(requireActivity().application)
        binding.mailingListName.requestFocus();
        // Opens the soft keyboard on the name field so the user can type right away.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.mailingListName, InputMethodManager.SHOW_IMPLICIT)
        isNewTopicFlowEnabled = preferenceManager.getBoolean("is_topic_new_flow_enabled");

        if(isNewTopicFlowEnabled){
            binding.mailingListDescCardView.gone()
            binding.mailingListDescMsg.gone()
        }
        // Added last because a watcher firing earlier would reach an uninitialized doneMenuItem.
        initFieldListener()
    }

    fun initFieldListener(){
        binding.mailingListName.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateName();
            }
        })

        binding.mailingListDesc.addTextChangedListener(object  : TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateDesc();
            }
        })
    }

    /**
     * Done is enabled only if the raw name is at most 100 characters and not blank after trimming,
     * and either the description passes the same checks or the new topic flow is on. The limit
     * counts untrimmed characters, so a 101-character name gets the limit message even if it ends
     * in spaces. A blank name just disables Done and shows no message.
     */
    fun validateName(){
        binding.nameErrorMsg.gone();
        when{
            binding.mailingListName.text.toString().length<=100 && binding.mailingListName.text.toString().trim().isNotNullOrEmpty()
             && ( (binding.mailingListDesc.text.toString().trim().isNotNullOrEmpty() && binding.mailingListDesc.text.toString().length <= 100) || isNewTopicFlowEnabled)
            ->doneMenuItem.enable(true);
            binding.mailingListName.text.toString().length>=101-> {
                doneMenuItem.enable(false);
                binding.nameErrorMsg.setText(getString(R.string.ui_message_charlimitexceeded, "100"));
                binding.nameErrorMsg.visible();
            }
            else-> doneMenuItem.enable(false);
        }
    }

    /**
     * Mirrors validateName from the description side, but it always requires a non-blank
     * description of at most 100 characters, whatever the new topic flow flag says.
     */
    fun validateDesc(){
        binding.descErrorMsg.gone();
        when{
            binding.mailingListDesc.text.toString().length<=100 && binding.mailingListDesc.text.toString().trim().isNotNullOrEmpty()
                    && binding.mailingListName.text.toString().trim().isNotNullOrEmpty() && binding.mailingListName.text.toString().length <= 100
            ->doneMenuItem.enable(true);
            binding.mailingListDesc.text.toString().length>=101-> {
                doneMenuItem.enable(false);
                binding.descErrorMsg.setText(getString(R.string.ui_message_charlimitexceeded, "100"));
                binding.descErrorMsg.visible();
            }
            else-> doneMenuItem.enable(false);
        }
    }

    private  fun initViewModelAndObserver(){
        // The guard keeps the view model to a single instance if this method runs again; the
        // observer is registered for each new view.
        if (!::addMailingListViewModel.isInitialized) {
            addMailingListViewModel = Injection.provideAddMailingListViewModel(this)
        }
        addMailingListViewModel.initAddMailingListViewModel().observe(viewLifecycleOwner,viewStateObserver);
    }

    /**
     * Runs for every emitted state. Done is enabled for anything other than Loading, null
     * included, before the state is dispatched.
     */
    private val viewStateObserver = Observer<ViewState> {
        doneMenuItem.enable(it !is ViewState.Loading)
        it?.let { viewState ->
            when(viewState){
                is ViewState.Loading-> {
                    binding.addContactStateView.setProgressVisibility(true);
                }
                is AddMailingListViewModel.AddMailingListViewStateData -> {
                    ViewUtils.hideKeyboard(activity);
                    binding.addContactStateView.setProgressVisibility(false)
                    callToastMessage(viewState.responseData);
                }
                is ViewState.Error-> {
                    binding.addContactStateView.setProgressVisibility(false);
                    // The error's flag decides where the message goes: the state view's full empty
                    // screen, or a short toast that leaves the form editable.
                    if (viewState.shouldShowInErrorScreen){
                        binding.addContactStateView.visible()
                        binding.addContactStateView.showEmptyView(getString(viewState.errorMessageId));
                    } else {
                        Toast.makeText(context,getString(viewState.errorMessageId), Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The string received from the success state becomes the first MailingList argument and the
     * typed name the second; the counts are set to zero and the nullable fields to null.
     */
    private fun callToastMessage(string: String){
        Toast.makeText(context,getString(R.string.mailing_list_added), Toast.LENGTH_SHORT).show();
        val newlyCreatedMailingList = MailingList(string,binding.mailingListName.text.toString(),0,0,0,0,null,0,null)
        val inflatedFragmentEntryCount = 2
        // Looks at the entry just below the top of the parent back stack; for example, a count of
        // 5 gives index 3, while the top entry sits at index 4.
        val adjustedFragmentEntryCount = parentFragmentManager.backStackEntryCount - inflatedFragmentEntryCount
        val topOriginFragment = parentFragmentManager.getBackStackEntryAt(adjustedFragmentEntryCount)
        // If that entry is the selection fragment and the host class is MainActivity, only the
        // data is returned; otherwise the navigation callback runs first and the data is returned
        // afterwards.
        if(topOriginFragment.name == "mailing_list_selection_fragment" && requireActivity()::class.java.simpleName == "MainActivity"){
            listener?.returnCreateMailingListData(newlyCreatedMailingList)
        } else {
            listener?.onNavigationIconClicked();
            listener?.returnCreateMailingListData(newlyCreatedMailingList)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; attaching to any other context fails at
        // once with a RuntimeException.
        if (context is AddMailingListFragmentInteractionListener){
            listener = context
        } else {
            throw RuntimeException("$context must implement AddMailingListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface AddMailingListFragmentInteractionListener : FragmentInteractionListener {
        fun returnCreateMailingListData(mailingList: MailingList)
    }


    fun finishFragment(){
        navigateBack()
    }

    /**
     * Builds the toolbar with a back arrow that hides the keyboard and defers navigation to the
     * listener, and a Done item whose click handler runs the final validation and the request.
     */
    private fun initToolbar(){
        binding.addMailingListScrollView.attachAppBarLayout(binding.addMailingListsAppBarLayout);

        val toolbar = binding.toolbar;
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener {
            ViewUtils.hideKeyboard(activity)
            listener?.onNavigationIconClicked();
        }
        toolbar.inflateMenu(R.menu.menu_done)
        doneMenuItem = toolbar.menu.findItem(R.id.done);
        doneMenuItem.setVisible(true)
        // Starts disabled; only the text watchers or a non-loading view state turn it on.
        doneMenuItem.enable(false)
        toolbar.setOnMenuItemClickListener {
            if(it?.itemId == R.id.done){
                // When offline, a snackbar is shown and the click is consumed before any
                // validation or error clearing happens.
                if(!hasActiveNetwork()){
                    toolbar.rootView.showSnackBar(getString(R.string.widget_label_offlineText));
                    return@setOnMenuItemClickListener true
                }
                // Clears earlier messages so that only the results of this pass are visible.
                binding.nameErrorMsg.setText("");
                binding.nameErrorMsg.gone();
                binding.descErrorMsg.setText("");
                binding.descErrorMsg.gone();
                // Only the name check can set this to true, and the description check can only set
                // it back to false. So a request goes out only when every check that applies has
                // passed.
                var isperformApiCall = false;
                if(binding.mailingListName.text.toString().trim().isNotNullOrEmpty()){
                    // The whole name must match the character class: ASCII letters, digits, spaces
                    // and the punctuation listed there. For example, "Spring List" passes, while
                    // "List#1" shows the remove-special-characters message.
                    if(Pattern.matches("^[a-zA-Z0-9-._ ]*$",binding.mailingListName.text.toString())){
                        isperformApiCall = true;
                    }  else {
                        binding.nameErrorMsg.setText(getString(R.string.mailinglist_validation_info_removeSpecialCharacters))
                        binding.nameErrorMsg.visible();
                    }
                } else {
                    binding.nameErrorMsg.setText(getString(R.string.mailing_list_name_empty))
                    binding.nameErrorMsg.visible();
                }
                if(!isNewTopicFlowEnabled){
                    when{
                        !binding.mailingListDesc.text.toString().trim().isNotNullOrEmpty() -> {
                            isperformApiCall = false
                            binding.descErrorMsg.setText(getString(R.string.mailing_list_desc_empty));
                            binding.descErrorMsg.visible();
                        }
                        // Unlike the watchers, this measures the trimmed length, so 100 characters
                        // of text with trailing spaces pass here.
                        binding.mailingListDesc.text.toString().trim().length >= 101 -> {
                            isperformApiCall = false
                            binding.descErrorMsg.setText(getString(R.string.ui_message_charlimitexceeded, "100"));
                            binding.descErrorMsg.visible();
                        }
                    }

                }
                if(isperformApiCall){
                    // Done stays disabled while the request runs; the observer enables it again
                    // when any state other than loading arrives.
                    doneMenuItem.enable(false);
                    // Sends the untrimmed name and description exactly as typed.
                    addMailingListViewModel.addMailingList(binding.mailingListName.text.toString(),binding.mailingListDesc.text.toString(),true);
                }
            }
            // Returns true for every menu item, so the toolbar always treats the click as handled.
            true;
        }
    }

    /**
     * Pads the app bar by the top system inset and the form container by the bottom inset, so the
     * content clears the status bar and the navigation bar.
     */
    override fun setInsets() {
        super.setInsets()
        binding.addMailingListCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.addMailingListsAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop);
            binding.addMailingListContainer.updatePadding(bottom = windowInsets.systemWindowInsetBottom);
        }
    }

}
