/*
 * Lets the user choose a sender address and a reply-to address from a loaded list, edit the sender
 * name, and submit all three to update a campaign. The newInstance arguments seed
 * SenderAddressListViewModel in onActivityCreated, and its list LiveData feeds dataStateObserver,
 * which fills in default choices, builds the adapter and shows the domain status card. Tapping
 * either address card records which field is being chosen in senderAddressListInvokedBy and slides
 * the list in; a pick writes back to that field and slides the list out. The Done item is enabled
 * only after a successful load; it validates the name and calls
 * ComposeCampaignViewModel.updateSender, and updateCampaignObserver, watching the shared
 * updateCampaignLiveData, pops the back stack on Success. binding throws until onCreateView has
 * inflated the layout.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager

import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentSenderAddressV2Binding
import com.zoho.campaigns.domain.campaign.model.SenderAddress
import com.zoho.campaigns.ktextensions.*
import com.zoho.campaigns.scribble.extension.*
import com.zoho.campaigns.scribble.interactions.CreateCampaignScribbleInteractionListener
import com.zoho.campaigns.scribble.ui.ScribbleFragment
import com.zoho.campaigns.util.PrefManager
import com.zoho.campaigns.util.containsRestrictedSpecialCharacters
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.ComposeCampaignViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.SenderAddressListViewModel

class SenderAddressFragmentV2 : BaseFragment(), CreateCampaignScribbleInteractionListener {

    /**
     * Invoked Sender Address list options
     */
    companion object {
        /**
         * Values for senderAddressListInvokedBy; onSenderAddressSelected treats any value other
         * than SENDER_ADDRESS as the reply-to field.
         */
        const val SENDER_ADDRESS = 0
        const val REPLY_TO_ADDRESS = 1

        const val TAG = "SENDER_ADDRESS_FRAGMENT"

        /**
         * Stores the four inputs under string keys. onCreate reads "campaign_key" and
         * onActivityCreated reads the other three, so these keys must match those reads. A null
         * value is stored as null and read back as null.
         */
        fun newInstance(
            campaignKey: String?,
            senderName: String?,
            selectedSenderAddress: String?,
            selectedReplyToAddress: String?
        ): SenderAddressFragmentV2 {
            val senderAddressFragment = SenderAddressFragmentV2()
            val bundle = Bundle()
            bundle.putString("campaign_key", campaignKey)
            bundle.putString("sender_name", senderName)
            bundle.putString(
                "sender_email_address",
                selectedSenderAddress
            )
            bundle.putString(
                "reply_to_email_address",
                selectedReplyToAddress
            )
            senderAddressFragment.arguments = bundle
            return senderAddressFragment
        }
    }

    //region ViewModel and  RecyclerViewAdapter
    private var senderAddressListRecyclerViewAdapter: SenderAddressListRecyclerViewAdapter? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this) and assigned only in
     * onActivityCreated, so the observers and click handlers that use it depend on that method
     * having run first.
     */
    private lateinit var senderAddressListViewModel: SenderAddressListViewModel
    /**
     * Shared with the host activity, so its LiveData outlives this fragment. That is why the Error
     * branch resets updateCampaignLiveData to null, so a later observer does not receive the old
     * error again.
     */
    private val composeCampaignViewModel: ComposeCampaignViewModel by activityViewModels()
    //endregion

    //region Class Properties
    /**
     * Used to identify the sender Address List is invoked by 0- Sender Address 1 - Reply To Address
     */
    var senderAddressListInvokedBy = SENDER_ADDRESS

    /**
     * Key of the campaign being composed
     */
    var campaignKey: String? = null

    /**
     * Listener used by SenderAddressFragment
     */
    private lateinit var listener: Listener

    /**
     * Done item of the toolbar menu
     */
    private lateinit var doneMenuItem: MenuItem
    //endregion

    //region View Binding
    private var _binding: FragmentSenderAddressV2Binding? = null
    /**
     * Throws IllegalStateException if used before onCreateView assigns _binding.
     */
    private val binding get() = checkNotNull(_binding)
    //endregion

    interface Listener : FragmentInteractionListener{
        fun onSenderEmailAddressClicked(
            senderAddressList: List<SenderAddress>,
            selectedSenderAddress: SenderAddress
        )
    }

    //region Custom Functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When the argument is missing, return@let skips the assignment and campaignKey keeps
            // its current value, which is null on a new instance.
            campaignKey = it.getString("campaign_key") ?: return@let
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSenderAddressV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // Pads the app bar by the top system-bar inset and the scribble panel by the bottom inset,
        // so neither draws under the status or navigation bar. API 30 and newer use
        // getInsets(systemBars()); older releases read the systemWindowInset fields.
        binding.appBarLayout.doOnApplyWindowInsets { windowInsets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insets = windowInsets.getInsets(WindowInsets.Type.systemBars())
                binding.appBarLayout.updatePadding(top = insets.top)

                binding.scribbleLayout.root.updatePadding(
                    bottom = insets.bottom,
                )
            } else {
                binding.appBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
                binding.scribbleLayout.root.updatePadding(
                    bottom = windowInsets.systemWindowInsetBottom,
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener; otherwise attaching fails at once with a
        // RuntimeException that names the context.
        this.listener =
            (context as? Listener) ?: throw RuntimeException("$context must implement Listener")
    }

    /**
     * Only Success with non-null data changes the screen. Loading does nothing here, and Error
     * with a null message is ignored.
     */
    private val dataStateObserver = Observer<DataState<List<SenderAddress>>?> { senderAddressListState ->
        when (senderAddressListState) {
            is DataState.Success -> {
                senderAddressListState.data?.let { senderAddressList ->
                    doneMenuItem.enable(true)

                    // Get the user set default address
                    val userDefaultSenderAddress = PrefManager.getString(
                        "emailid"
                    )

                    // The last address matching the saved "emailid" preference wins if several
                    // match; with no match the first entry is used, and an empty list leaves the
                    // selection blank.
                    val userDefaultAddress =
                        senderAddressList.findLast { it.emailAddress == userDefaultSenderAddress }
                            ?: senderAddressList.firstOrNull()

                    // Choices that already arrived through the arguments are kept; only empty ones
                    // get the default. Example: the list is [a@x, b@x], the "emailid" preference
                    // is b@x, the sender argument is a@x and there is no reply-to. The sender
                    // stays a@x, the reply-to becomes b@x, and the domain card shows the status of
                    // a@x.
                    if(senderAddressListViewModel.selectedSenderEmailAddress.isNullOrEmpty())
                        senderAddressListViewModel.selectedSenderEmailAddress =
                            userDefaultAddress?.emailAddress

                    if(senderAddressListViewModel.selectedReplyToEmailAddress.isNullOrEmpty())
                        senderAddressListViewModel.selectedReplyToEmailAddress =
                            userDefaultAddress?.emailAddress

                    // A new adapter is built on every Success emission and seeded with the sender
                    // choice. The reply-to choice reaches it later through setSelectedItem when
                    // the reply-to card is tapped.
                    senderAddressListRecyclerViewAdapter = SenderAddressListRecyclerViewAdapter(
                        requireContext(),
                        senderAddressList,
                        senderAddressListViewModel.selectedSenderEmailAddress,
                        onSenderAddressSelectedListener
                    )
                    binding.senderAddressListRecyclerView.adapter = senderAddressListRecyclerViewAdapter
                    binding.senderEmailAddressTextView.text = senderAddressListViewModel.selectedSenderEmailAddress
                    binding.replyToAddressTextView.text =
                        senderAddressListViewModel.selectedReplyToEmailAddress

                    // Domain info follows the chosen sender address. If that address is not in the
                    // list, the default address is used instead. With an empty list both are null,
                    // and setDomainStatusInfo hides the card.
                    setDomainStatusInfo(
                        senderAddressList.findLast { it.emailAddress == senderAddressListViewModel.selectedSenderEmailAddress }
                            ?: userDefaultAddress
                    )

                    // hide the empty state view and show the sender address layout
                    TransitionManager.beginDelayedTransition(
                        binding.topLayout,
                        MaterialFadeThrough()
                    )
                    // Swaps the empty state for the form only after the adapter and texts are
                    // filled, so the form never shows blank fields.
                    binding.emptyStateView.isVisible = false
                    binding.topLayout.isVisible = true
                }
            }
            is DataState.Loading -> {}

            is DataState.Error -> {
                senderAddressListState.message?.let { message ->
                    binding.emptyStateView.showEmptyView(getString(message))
                }
            }
            else -> {}
        }
    }

    private val onSenderAddressSelectedListener =
        object : SenderAddressListRecyclerViewAdapter.OnSenderAddressSelectedListener {
            override fun onSenderAddressSelected(senderAddress: SenderAddress) {
                // senderAddressListInvokedBy, set by whichever card opened the list, decides which
                // field the pick updates. Only a sender pick refreshes the domain status card.
                if (senderAddressListInvokedBy == SENDER_ADDRESS) {
                    binding.senderEmailAddressTextView.text = senderAddress.emailAddress
                    senderAddressListViewModel.selectedSenderEmailAddress = senderAddress.emailAddress
                    setDomainStatusInfo(senderAddress)
                } else {
                    binding.replyToAddressTextView.text = senderAddress.emailAddress
                    senderAddressListViewModel.selectedReplyToEmailAddress = senderAddress.emailAddress
                }
                // Every pick closes the list. The user goes back to the form without pressing
                // Back.
                hideSenderAddressListRecyclerView()
            }
        }

    /**
     * Drives the loading overlay from the update request started by the Done item.
     */
    private val updateCampaignObserver = Observer<DataState<String>?> { updateCampaignState ->
        when (updateCampaignState) {
            is DataState.Success -> {
                hideLoading()
                // On success this fragment is removed, which returns the user to the previous
                // screen.
                parentFragmentManager.popBackStack()
            }
            is DataState.Loading -> {
                showLoading()
            }
            is DataState.Error -> {
                hideLoading()
                updateCampaignState.message?.let { message ->
                    showSnackbar(binding.root, getString(message)) {
                        it.withDismissedAction {
                            // Resetting to null on dismissal stops the same error from showing
                            // again when the observer is attached again.
                            composeCampaignViewModel.updateCampaignLiveData.value = null
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The order here matters. The toolbar sets up doneMenuItem, the ViewModel is created and
     * seeded from the arguments, the list observer is registered, and only then does
     * loadSenderAddressList start the load. Running the load earlier would let dataStateObserver
     * touch doneMenuItem before it is set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (isTablet()) {
            binding.materialCardView.setTabletCardview()
        }

        composeCampaignViewModel.updateCampaignLiveData.observe(
            viewLifecycleOwner,
            updateCampaignObserver
        )

        binding.apply {
            toolbar.apply {
                // lateinit field. It must be assigned here before dataStateObserver or the list
                // show and hide methods use it. It starts disabled until a list loads.
                doneMenuItem = menu.findItem(R.id.done)
                doneMenuItem.enable(false)
                setNavigationOnClickListener {
                    listener.onNavigationIconClicked()
                }

                setOnMenuItemClickListener { menuItem ->
                    // When Click Done Menu
                    if (menuItem.itemId == R.id.done) {
                        // hide the keyboard from edit text
                        val senderName = senderNameInputEditText.text.toString()
                        // If the name is invalid, validateSenderName has already shown the error
                        // and nothing is sent. The click still returns true because the Done item
                        // has been handled.
                        if(validateSenderName(senderName)){
                            senderNameInputEditText.hideKeyboard()
                            showLoading()
                            composeCampaignViewModel.updateSender(
                                campaignKey,
                                senderAddressListViewModel.selectedSenderEmailAddress,
                                senderAddressListViewModel.selectedReplyToEmailAddress,
                                senderName
                            )
                        }
                        return@setOnMenuItemClickListener true
                    }
                    return@setOnMenuItemClickListener false
                }
            }
            domainStatusButton.setOnClickListener(onDomainStatusButtonClickedListener)
            senderAddressListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        }

        senderAddressListViewModel = ViewModelProvider(this)
            .get(SenderAddressListViewModel::class.java)

        // Seeds the ViewModel from the arguments. A non-empty sender or reply-to value set here
        // keeps dataStateObserver from replacing it with the default.
        senderAddressListViewModel.senderName = arguments?.getString("sender_name") ?: ""
        senderAddressListViewModel.selectedSenderEmailAddress = arguments?.getString("sender_email_address")
        senderAddressListViewModel.selectedReplyToEmailAddress =
            arguments?.getString("reply_to_email_address")
        senderAddressListViewModel.dataStateLiveData.observe(
            viewLifecycleOwner, dataStateObserver
        )

        binding.apply {

            senderEmailAddressCardView.setOnClickListener {
                AppticsEvents.addEvent(ZAEvents.CreateCampaign.Compose_From_SenderAddress_Open)

                senderNameInputEditText.hideKeyboard()
                senderAddressListInvokedBy = SENDER_ADDRESS
                // Highlights the current sender choice before the list slides in. One list serves
                // both fields, so the highlight must be reset for each card.
                senderAddressListRecyclerViewAdapter?.setSelectedItem(senderAddressListViewModel.selectedSenderEmailAddress)
                showSenderAddressListRecyclerView()
            }

            replyToAddressCardView.setOnClickListener {
                AppticsEvents.addEvent(ZAEvents.CreateCampaign.Compose_From_ReplyToAddress_Open)
                senderNameInputEditText.hideKeyboard()
                senderAddressListInvokedBy = REPLY_TO_ADDRESS
                // Same as the sender card, but it marks the reply-to field and highlights the
                // current reply-to choice.
                senderAddressListRecyclerViewAdapter?.setSelectedItem(senderAddressListViewModel.selectedReplyToEmailAddress)
                showSenderAddressListRecyclerView()
            }
        }

        // Only a non-empty stored name is put into the field, so an empty argument leaves the
        // field's own initial content as it is.
        if (!senderAddressListViewModel.senderName.isNullOrEmpty()) {
            binding.senderNameInputEditText.setText(senderAddressListViewModel.senderName)
        }

        binding.senderNameInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Validates on each change so the error appears and clears as the user types. The
                // result is ignored here because Done validates again.
                validateSenderName(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Started only after dataStateObserver is registered, so viewLifecycleOwner receives every
        // emission of the load.
        senderAddressListViewModel.loadSenderAddressList()

        // Handle restoring scribble fragment
        savedInstanceState?.let { bundle ->
            if (bundle.getBoolean("is_scribble_frag_attached")) {
                // Restores the scribble panel without animation when the saved state flags it as
                // attached.
                openScribbleFragment(false)
            }
        }
    }

    /**
     * The first back press closes an open address list and returns true to mark it handled.
     * Otherwise it returns false and the caller handles navigation.
     */
    override fun isBackNavigationHandled(): Boolean {

        // To hide the Sender address list
        if (binding.senderAddressListRecyclerView.isVisible()) {
            hideSenderAddressListRecyclerView()
            return true
        }
        return false
    }

    private val onDomainStatusButtonClickedListener =
        View.OnClickListener {
            // Opens a help article chosen by the domain status of the current sender. A null or
            // unrecognised status does nothing. Three of the statuses open the same article.
            senderAddressListViewModel.selectedDomainStatus?.let { domainStatus ->
                when (domainStatus) {
                    "RECOMMEND_EMAIL_AUTHENTICATE" -> {
                        ASAPInstanceProvider.getInstance().startKBArticle(
                            this.requireActivity(),
                            "authenticate-my-domain"
                        )
                    }
                    "DMARC_ENABLED_DOMAIN" -> {
                        ASAPInstanceProvider.getInstance().startKBArticle(
                            this.requireActivity(),
                            "authenticate-my-domain"
                        )
                    }
                    "PUBLIC_SENDER_DOMAIN" -> {
                        ASAPInstanceProvider.getInstance().startKBArticle(
                            this.requireActivity(),
                            "authenticate-my-domain"
                        )
                    }
                    "RECOMMEND_PUBLIC_SENDER_DOMAIN" -> {
                        ASAPInstanceProvider.getInstance().startKBArticle(
                            this.requireActivity(),
                            "how-a-public-domain-sender-address-affects-email-deliverability-5-7-2021"
                        )
                    }
                }
            }
        }

    /**
     * Validate sender name
     */
    fun validateSenderName(senderName: String?): Boolean {
        // A null name returns false and leaves the error as it is. A name containing restricted
        // characters sets the error message and returns false. Any other name clears the error to
        // "" and returns true.
        var valid = false
        senderName?.let {
            if (!senderName.containsRestrictedSpecialCharacters()) {
                binding.senderNameInputLayout.error = ""
                valid = true
            } else {
                binding.senderNameInputLayout.error = getString(R.string.mailinglist_validation_info_removeSpecialCharacters)
            }
        }
        return valid
    }

    /**
     * A null address hides the card. Otherwise the card is visible only when domainStatus is
     * non-empty, and that status is saved for onDomainStatusButtonClickedListener. A non-empty
     * status that matches no branch keeps the earlier text. isError chooses the error colours or
     * the info colours.
     */
    private fun setDomainStatusInfo(senderAddress: SenderAddress?) {

        if (senderAddress != null) {
            binding.domainStatusCardView.isVisible =
                senderAddress.domainStatus.isNotNullOrEmpty()
            senderAddressListViewModel.selectedDomainStatus =
                senderAddress.domainStatus
            senderAddress.domainStatus?.let { domainStatus ->
                when (domainStatus) {
                    "RECOMMEND_EMAIL_AUTHENTICATE" -> {
                        binding.domainStatusTextView.text = getString(
                            R.string.campaign_create_recommendEmailAuthentication
                        )
                    }
                    "DMARC_ENABLED_DOMAIN" -> {
                        binding.domainStatusTextView.text = getString(
                            R.string.campaign_create_dmarcEnabledDomain
                        )
                    }
                    "PUBLIC_SENDER_DOMAIN" -> {
                        binding.domainStatusTextView.text = getString(
                            R.string.campaign_create_recommendPublicSenderDomain
                        )
                    }
                    "RECOMMEND_PUBLIC_SENDER_DOMAIN" -> {
                        binding.domainStatusTextView.text =
                            getString(R.string.campaign_create_recommendPublicSenderDomain)
                    }
                }
            }

            if (senderAddress.isError) {
                setColorToDomainStatusComponents(
                    R.color.domain_status_error_background_color,
                    requireContext().getThemeBasedAttributeValue(R.attr.colorError)
                )
            } else {
                setColorToDomainStatusComponents(
                    R.color.domain_status_info_background_color,
                    requireContext().getThemeBasedAttributeValue(R.attr.colorPrimary)
                )
            }
        } else binding.domainStatusCardView.isVisible = false
    }

    /**
     * colorStateList is a color resource ID and tintColor is an already resolved color int. The
     * card background, icon tint, button background, button text and ripple are all updated
     * together so the card looks consistent in either state.
     */
    private fun setColorToDomainStatusComponents(colorStateList: Int, tintColor: Int) {
        binding.domainStatusCardView.setCardBackgroundColor(
            ContextCompat.getColorStateList(
                requireContext(),
                colorStateList
            )
        )
        binding.domainStatusImageView.setColorFilter(tintColor)
        binding.domainStatusButton.apply {
            backgroundTintList = ContextCompat.getColorStateList(
                requireContext(),
                colorStateList
            )
            setTextColor(tintColor)
            setRippleColorResource(colorStateList)
        }
    }

    /**
     * Hides Done so nothing can be submitted while a choice is in progress. The list starts one
     * form-width to the right, then both views slide left over 150 ms. Example: with a width of
     * 1080 the list moves from x=1080 to 0 while the form moves from 0 to -1080.
     */
    private fun showSenderAddressListRecyclerView() {
        // Hide sender address
        // Show Recycler View
        // Left Slide Animation
        doneMenuItem.isVisible = false
        val width = binding.topLayout.measuredWidth

        binding.senderAddressListRecyclerView.translationX = width.toFloat()
        binding.senderAddressListRecyclerView.isVisible = true

        binding.topLayout.animate()
            .translationX(-1 * width.toFloat())
            .setDuration(150)

        binding.senderAddressListRecyclerView.animate()
            .translationX(0F)
            .setDuration(150)
    }

    /**
     * Reverses showSenderAddressListRecyclerView. The list is made invisible only in
     * withEndAction, so it stays on screen during its 150 ms slide back to x=width. Callers are
     * the selection listener and the back handler.
     */
    fun hideSenderAddressListRecyclerView() {
        // Show sender address
        // Hide Recycler View
        doneMenuItem.isVisible = true

        val width = binding.topLayout.measuredWidth

        binding.topLayout.animate()
            .translationX(0F)
            .setDuration(150L)

        binding.senderAddressListRecyclerView.animate()
            .translationX(width.toFloat())
            .withEndAction {
                binding.senderAddressListRecyclerView.isVisible = false
            }
            .setDuration(150)
    }

    /**
     * Fades in the semi-transparent overlay over the form while an update is running.
     */
    private fun showLoading() {
        TransitionManager.beginDelayedTransition(
            binding.topLayout,
            MaterialFadeThrough()
        )
        binding.semiTransparentLoadingLayout.loadingFrameLayout.isVisible =
            true
    }

    /**
     * Fades the overlay out. Called on both Success and Error of the update.
     */
    private fun hideLoading() {
        TransitionManager.beginDelayedTransition(
            binding.topLayout,
            MaterialFadeThrough()
        )
        binding.semiTransparentLoadingLayout.loadingFrameLayout.isVisible =
            false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Gives the scribble feature the sender name field as the EditText it writes into.
     */
    override fun getEditTextFromFragment(): EditText = binding.senderNameInputEditText

    /**
     * Hides the keyboard and turns off showSoftInputOnFocus so the keyboard does not cover the
     * panel. It then puts a ScribbleFragment into scribble_container and moves the guideline to
     * 0.5 so the panel takes half the layout. toAnimate is false when the panel is being restored.
     */
    private fun openScribbleFragment(toAnimate: Boolean = true) {

        hideKeyboard(binding.senderNameInputEditText)
        binding.senderNameInputEditText.showSoftInputOnFocus = false
        parentFragmentManager.beginTransaction()
            .replace(
                R.id.scribble_container,
                ScribbleFragment.newInstance(SenderAddressFragmentV2::class.java.name, isEnterKeyAllowed()),
                ScribbleFragment::class.java.name
            ).commit()
        binding.scribbleLayout.addEditNoteScribbleGuideline.moveGuidePercentage(0.5f, toAnimate)
    }

    /**
     * Moves the guideline back to 1 so the panel collapses, turns soft input back on, and focuses
     * the name field again.
     */
    override fun closeScribbleView() {
        binding.scribbleLayout.addEditNoteScribbleGuideline.moveGuidePercentage(1f, true)
        binding.senderNameInputEditText.showSoftInputOnFocus = true
        binding.senderNameInputEditText.requestFocus()
    }

    //endregion

    private fun isEnterKeyAllowed(): Boolean {
        // Returns false in every case; its only caller passes this value to
        // ScribbleFragment.newInstance.
        return false
    }
}
