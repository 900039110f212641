/*
 * Lets the user set the sender name and pick the sender and reply-to email addresses while
 * composing a campaign. Starting values come from the fragment arguments and are kept in a
 * fragment-scoped SenderAddressListViewModel. When that view model reports a loaded address list,
 * any missing address is filled from the first entry. Picks from the address list arrive through
 * an activity-scoped selection view model, and senderAddressListInvokedBy decides which field a
 * pick updates. The Done action checks the name and writes the result into the activity-scoped
 * compose view model before popping the back stack.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.google.android.material.transition.MaterialSharedAxis
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentSenderAddressBinding
import com.zoho.campaigns.domain.campaign.model.SenderAddress
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hideKeyboard
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.containsRestrictedSpecialCharacters
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.ComposeCampaignSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.SenderAddressListViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.SenderAddressSelectionSharedViewModel

class SenderAddressFragment : BaseFragment() {

    private var _binding: FragmentSenderAddressBinding? = null
    /**
     * Throws if read before onCreateView has set _binding, so every use of binding must run after
     * the view exists.
     */
    private val binding get() = _binding!!

    /*
     Used to determine whether Sender or Reply to AddressList is accessed
    */
    var senderAddressListInvokedBy: Int = SENDER_ADDRESS

    private lateinit var senderAddressListViewModel: SenderAddressListViewModel

    /**
     * Both view models are scoped to the activity, so they are shared with the other fragments of
     * that activity and keep their values after this fragment is popped.
     */
    private val senderAddressSelectionSharedViewModel: SenderAddressSelectionSharedViewModel by activityViewModels()
    private val composeCampaignSharedViewModel: ComposeCampaignSharedViewModel by activityViewModels()

    /**
     * Set in onAttach to the host activity, which must implement Listener.
     */
    var listener: Listener? = null

    interface Listener : FragmentInteractionListener {
        fun onSenderEmailAddressClicked(
            senderAddressList: List<SenderAddress>,
            selectedSenderAddress: SenderAddress
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)
        _binding = FragmentSenderAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here and again in onResume, so the title is set again each time the fragment
        // resumes.
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            title = getString(R.string.campaign_create_from)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items other menu owners have added, so only the Done item from
        // menu_done is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_done, menu)
        menu.findItem(R.id.done).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The Up button goes through the same callback as the system back button, so both just pop
        // the back stack without saving.
        android.R.id.home -> {
            onBackPressedCallback.handleOnBackPressed()
            true
        }
        R.id.done -> {
            val senderName = binding.senderNameInputEditText.text.toString()
            val senderEmailAddress = senderAddressListViewModel.selectedSenderEmailAddress
            DebugUtil.logD(senderName)
            // On a failed check, or while no sender address is known yet, the fragment remains
            // open. The menu item is still consumed.
            if (validateSenderName(senderName) && senderEmailAddress != null) {
                // Saves the name and sender address as one pair. The sender address is non-null
                // only once it comes from the arguments, from the first loaded address or from a
                // pick in the address list.
                composeCampaignSharedViewModel.senderLiveData.value =
                    senderName to senderEmailAddress
                // The reply-to address is saved as is and may be null if no list loaded and none
                // was passed in.
                composeCampaignSharedViewModel.replyToAddressLiveData.value =
                    senderAddressListViewModel.selectedReplyToEmailAddress
                navigateBack()
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException if the host activity does not implement Listener.
        listener = when (context) {
            is Listener -> context
            else -> throw RuntimeException("$context must implement Listener")
        }
        // Passing the fragment as lifecycle owner ties the callback to this fragment's lifecycle,
        // so it handles back only while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, not to the activity.
        // Each run copies the three argument values into it.
        senderAddressListViewModel =
            ViewModelProvider(this).get(SenderAddressListViewModel::class.java).apply {
                // The !! throws if "sender_name" is missing. newInstance always stores it because
                // its senderName parameter is non-null.
                senderName = arguments?.getString("sender_name")!!
                selectedSenderEmailAddress =
                    arguments?.getString("sender_email_address")
                selectedReplyToEmailAddress = arguments?.getString("reply_to_email_address")
            }

        // Sender AddressList
        senderAddressListViewModel.dataStateLiveData
            .observe(viewLifecycleOwner, dataStateObserver)

        binding.senderEmailAddressCardView.setOnClickListener {
            binding.senderNameInputEditText.hideKeyboard()
            // The click only hides the keyboard and records which field the next pick from the
            // shared selection view model is for.
            senderAddressListInvokedBy = SENDER_ADDRESS
        }
        binding.replyToAddressCardView.setOnClickListener {
            binding.senderNameInputEditText.hideKeyboard()
            senderAddressListInvokedBy = REPLY_TO_ADDRESS
        }
        senderAddressSelectionSharedViewModel.selectedSenderAddressLiveData.observe(
            viewLifecycleOwner, Observer { senderAddress ->
                senderAddress?.apply {
                    // SENDER_ADDRESS updates the sender and the domain status card. Any other
                    // value updates only the reply-to address.
                    when (senderAddressListInvokedBy) {
                        SENDER_ADDRESS -> {
                            binding.senderEmailAddressTextView.text = senderAddress.emailAddress
                            senderAddressListViewModel.selectedSenderEmailAddress = senderAddress.emailAddress
                            setDomainStatusInfo(senderAddress.domainStatus)
                        }
                        else -> {
                            binding.replyToAddressTextView.text = senderAddress.emailAddress
                            senderAddressListViewModel.selectedReplyToEmailAddress = senderAddress.emailAddress
                        }
                    }
                }
            }
        )

        // The text is set before the watcher is added, so the first value does not trigger
        // validation or show an error.
        binding.senderNameInputEditText.setText(senderAddressListViewModel.senderName)

        binding.senderNameInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Validates on every edit, so the error text appears or clears while the user
                // types.
                validateSenderName(s.toString())
            }

        })
    }

    /**
     * Only a Success with non-null data changes the screen. Loading and Error do nothing, so the
     * progress overlay stays visible. Example: arguments with sender "a@x", no reply-to and a list
     * [b@y, c@z] leave the sender as a@x and set the reply-to to b@y.
     */
    private val dataStateObserver = Observer<DataState<List<SenderAddress>>> { dataState ->
        dataState?.apply {
            when (dataState) {
                is DataState.Success -> {
                    dataState.data?.apply {

                        // Show only First address to the user; an empty list has none
                        val senderAddress = firstOrNull()
                        // Defaults only fill selections that were not passed in the arguments.
                        // Both sender and reply-to fall back to the first address's email, so
                        // addresses passed in are kept. An empty list leaves them unset.
                        if (senderAddressListViewModel.selectedSenderEmailAddress == null) {
                            senderAddressListViewModel.selectedSenderEmailAddress =
                                senderAddress?.emailAddress
                        }
                        if (senderAddressListViewModel.selectedReplyToEmailAddress == null) {
                            senderAddressListViewModel.selectedReplyToEmailAddress =
                                senderAddress?.emailAddress
                        }
                        binding.senderEmailAddressTextView.text =
                            senderAddressListViewModel.selectedSenderEmailAddress
                        binding.replyToAddressTextView.text =
                            senderAddressListViewModel.selectedReplyToEmailAddress

                        // The domain status always comes from the first address in the list, even
                        // when the sender shown was passed in through the arguments.
                        setDomainStatusInfo(senderAddress?.domainStatus)

                        // showing UI
                        val fadeThrough = MaterialSharedAxis(MaterialSharedAxis.Y, /* forward= */ true)
                        // Animates the layout changes made in this frame with a vertical
                        // shared-axis transition.
                        TransitionManager.beginDelayedTransition(
                            binding.senderAddressParentConstraintLayout,
                            fadeThrough
                        )
                        // The scroll view is shown only after the progress overlay has faded to
                        // zero alpha and been set gone.
                        binding.contentLoadingProgressBarFrameLayout.animate().alpha(0f)
                            .withEndAction {
                                binding.contentLoadingProgressBarFrameLayout.gone()
                                binding.senderAddressScrollView.visible()
                            }
                    }
                }

                is DataState.Loading -> Unit

                is DataState.Error -> Unit
            }
        }
    }

    /**
     * Returns false for null without touching the error. Restricted special characters set the
     * error message and return false. Any other name clears the error and returns true.
     */
    fun validateSenderName(senderName: String?): Boolean {
        if (senderName != null) {
            if (senderName.containsRestrictedSpecialCharacters()) {
                binding.senderNameInputLayout.error =
                    getString(R.string.mailinglist_validation_info_removeSpecialCharacters)
                return false
            } else {
                binding.senderNameInputLayout.error = ""
            }
            return true
        }
        return false
    }

    private fun setDomainStatusInfo(domainStatus: String?) {
        // A null status leaves the domain status card as it was.
        domainStatus?.apply {
            // Only this value changes the card colors. Any other non-null status shows the DMARC
            // text with whatever colors the card already has.
            if (this == "RECOMMEND_PUBLIC_SENDER_DOMAIN") {
                setColorToDomainStatusComponents(
                    R.color.domain_status_info_background_color,
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
                binding.domainStatusTextView.text =
                    getString(R.string.campaign_create_recommendPublicSenderDomain)
                binding.domainStatusCardView.visible()
            } else {
                binding.domainStatusTextView.text =
                    getString(R.string.campaign_create_dmarcEnabledDomain)
                binding.domainStatusCardView.visible()
            }
        }
    }

    /**
     * colorStateList is a color resource ID, used for the card background, button tint and ripple.
     * tintColor is an already resolved color, used for the icon filter and button text.
     */
    private fun setColorToDomainStatusComponents(
        @ColorRes colorStateList: Int,
        @ColorInt tintColor: Int
    ) {
        binding.domainStatusCardView.setCardBackgroundColor(
            ContextCompat.getColorStateList(
                requireContext(),
                colorStateList
            )
        )
        binding.domainStatusImageView.setColorFilter(tintColor)
        binding.domainStatusButton.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), colorStateList)
        binding.domainStatusButton.setTextColor(tintColor)
        binding.domainStatusButton.setRippleColorResource(colorStateList)
    }

    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    /**
     * Pops the activity's fragment back stack. The Done branch sets the shared LiveData values
     * before calling this.
     */
    private fun navigateBack() = requireActivity().supportFragmentManager.popBackStack()

    companion object {
        const val TAG = "SENDER_ADDRESS_FRAGMENT"

        // Values for senderAddressListInvokedBy.
        const val SENDER_ADDRESS = 0
        const val REPLY_TO_ADDRESS = 1

        // The bundle keys must match the ones read in onActivityCreated. The two addresses may be
        // null, and the loaded list then fills them in.
        fun newInstance(
            senderName: String,
            selectedSenderEmailAddress: String?,
            selectedReplyToEmailAddress: String?
        ) = SenderAddressFragment().apply {
            arguments = Bundle().apply {
                putString("sender_name", senderName)
                putString("sender_email_address", selectedSenderEmailAddress)
                putString("reply_to_email_address", selectedReplyToEmailAddress)
            }
        }
    }
}
