/*
 * Shows a form for a new topic's name and description, checks both fields for restricted
 * characters, and asks TopicsViewModel to create the topic for the product id passed in the
 * arguments. The toolbar's done item starts disabled, and the description watcher turns it on or
 * off. Pressing done runs validateData, which shows a loading overlay and calls addTopic. The
 * result arrives through addTopicLiveData at addTopicObserver, which on success tells the host
 * Listener and closes the form. Back navigation goes through isBackNavigationHandled, which shows
 * a discard prompt while either field holds text.
 */
package com.zoho.campaigns.viewpresenter.topic

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.components.CampaignTextWatcher
import com.zoho.campaigns.databinding.FragmentAddTopicBinding
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.hideKeyboard
import com.zoho.campaigns.ktextensions.showKeyboard
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.util.containsRestrictedSpecialCharacters
import com.zoho.campaigns.viewpresenter.DataState

class AddTopicFragment : TabletDialogFragment() {

    private var _binding: FragmentAddTopicBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding; every use here runs after the view
     * exists.
     */
    private val binding get() = _binding!!

    private lateinit var doneMenuItem: MenuItem
    private lateinit var topicsViewModel: TopicsViewModel

    /**
     * Holds the host context, set in onAttach; attaching to a host that does not implement
     * Listener throws there.
     */
    private var listener: Listener? = null
    /**
     * Read from the arguments in onViewCreated and passed unchanged, possibly null, to addTopic.
     */
    private var productId: String? = null

    companion object {
        const val PRODUCT_ID = "product_id"
        // Every single character of this string is restricted on its own
        val CHARACTERS_TO_RESTRICT = "#-+:->@|^`\\\"".toCharArray().map { it.toString() }.toTypedArray()
        /**
         * onViewCreated reads the id through requireArguments, so a fragment built without this
         * factory and with no arguments throws there.
         */
        fun newInstance(productId: String?): AddTopicFragment {
            val fragment = AddTopicFragment()
            fragment.arguments = Bundle().apply {
                putString(PRODUCT_ID, productId)
            }
            return fragment
        }
    }


    interface Listener : FragmentInteractionListener {
        fun onTopicAdded(topic: Topic)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddTopicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // Moves the app bar down by the top system inset so the toolbar clears the status bar, and
        // keeps the app bar's other padding.
        binding.root.doOnApplyWindowInsets { systemBarInsets ->
            binding.appBarLayout.setPadding(
                binding.appBarLayout.paddingLeft, systemBarInsets.systemWindowInsetTop,
                binding.appBarLayout.paddingRight, binding.appBarLayout.paddingBottom
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is Listener) {
            listener = context
        } else throw RuntimeException("$context must implement Listener")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productId = requireArguments().getString(PRODUCT_ID)
        // initToolbar has to run before setWatchers, because the description watcher reads the
        // lateinit doneMenuItem, which initToolbar assigns.
        initToolbar()
        setWatchers()
        binding.topicNameTextInputEditText.showKeyboard()
        topicsViewModel = ViewModelProvider(this).get(TopicsViewModel::class.java)
        // Because the observer is tied to viewLifecycleOwner, it stops getting results once this
        // view is destroyed.
        topicsViewModel.addTopicLiveData.observe(viewLifecycleOwner, addTopicObserver)
    }

    private fun setWatchers() {
        binding.topicNameTextInputEditText.addTextChangedListener(object : CampaignTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (validateField(s)) {
                    // The error is set to an empty string rather than removed when the name is
                    // valid.
                    binding.topicNameTextInputLayout.error = ""
                } else {
                    binding.topicNameTextInputLayout.error = getString(
                            R.string.mailinglist_validation_info_removeSpecialCharacters
                    )
                }
            }
        })
        binding.topicDescTextInputEditText.addTextChangedListener(object : CampaignTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Only the description decides whether done is enabled. For example, a name of
                // "News" with an empty description leaves done disabled.
                if (s?.isNotEmpty() == true) {
                    doneMenuItem.enable(true)
                } else {
                    doneMenuItem.enable(false)
                }
            }
        })
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            doneMenuItem = menu.findItem(R.id.done)
            doneMenuItem.enable(false)
            setOnMenuItemClickListener {
                if(it.itemId == R.id.done) {
                    validateData()
                }
                true
            }
            setNavigationOnClickListener {
                if(!isBackNavigationHandled()) {
                    listener?.onNavigationIconClicked()
                }
            }
        }
    }

    private fun validateData() {
        val topicName = binding.topicNameTextInputEditText.text
        val topicDesc = binding.topicDescTextInputEditText.text
        // When both fields are empty, there is nothing to save, so the form closes without calling
        // the view model.
        if(topicName != null && topicDesc != null && topicName.isEmpty() && topicDesc.isEmpty()) {
            listener?.onNavigationIconClicked()
            return
        }
        // If either text is null or holds a restricted character, nothing happens here. The name
        // field's watcher has already shown its error.
        if(validateField(topicName) && validateField(topicDesc)) {
            // validateData shows the overlay, and only the observer's error branch hides it again.
            binding.semiTransparentLoadingLayout.loadingFrameLayout.visibility = View.VISIBLE
            topicsViewModel.addTopic(
                topicName.toString(),
                topicDesc.toString(),
                productId
            )
            binding.topicNameTextInputEditText.hideKeyboard()
        }
    }

    private fun validateField(field: Editable?): Boolean {
        // Null input counts as invalid. Empty text goes through the same restricted-character
        // check as any other text.
        field?.let {
            return !it.toString().containsRestrictedSpecialCharacters(CHARACTERS_TO_RESTRICT)
        }
        return false
    }

    /**
     * Returns true when the dialog is shown, so the navigation click handler does not also close
     * the form.
     */
    override fun isBackNavigationHandled(): Boolean {
        val topicName = binding.topicNameTextInputEditText.text
        val topicDesc = binding.topicDescTextInputEditText.text
        // The discard prompt appears when either field holds text. With both empty, this
        // returns false and the caller closes without asking.
        if(!topicName.isNullOrEmpty() || !topicDesc.isNullOrEmpty())  {
            showMaterialDialog {
                setTitle(R.string.common_alert_discardChangesMessage)
                setMessage(R.string.common_alert_discardChanges)
                setPositiveButton(R.string.filter_discard) { _, _ ->
                    clearDataAndGoBack()
                }
                setNegativeButton(R.string.ui_button_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
            }
            return true
        } else return false
    }

    private fun clearDataAndGoBack() {
        // Clearing the fields runs their watchers, so the description watcher disables done before
        // the host is told to navigate.
        binding.topicNameTextInputEditText.setText("")
        binding.topicDescTextInputEditText.setText("")
        listener?.onNavigationIconClicked()
    }

    /**
     * The dialog does not close when the user touches outside it.
     */
    override fun isCancelableOnTouchOutside(): Boolean = false

    private val addTopicObserver: Observer<DataState<Topic>> = Observer {
        // Loading does nothing because validateData already showed the overlay. An Error without a
        // message, or a Success without data, leaves the screen as it is.
        when(it) {
            is DataState.Error -> {
                it.message?.let { errMsg ->
                    binding.semiTransparentLoadingLayout.loadingFrameLayout.visibility = View.GONE
                    Toast.makeText(requireContext(), getString(errMsg), Toast.LENGTH_LONG).show()
                }
            }
            is DataState.Loading -> {

            }
            is DataState.Success -> {
                it.data?.let { topic ->
                    Toast.makeText(requireContext(), "Topic Added successfully", Toast.LENGTH_LONG).show()
                    // The host receives the new topic before the fields are cleared and the form
                    // closes.
                    listener?.onTopicAdded(topic)
                    clearDataAndGoBack()
                }
            }
        }
    }

}
