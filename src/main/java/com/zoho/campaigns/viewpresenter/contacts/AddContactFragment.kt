/*
 * Runs an add-contacts form in which users type email addresses that become removable chips (at
 * most 20), then choose a subscription type, topics, a communication type, a consent switch and an
 * overwrite switch, plus a mailing list unless one was passed in. Most choices are held in
 * AddContactViewModel LiveData; the host activity opens the pickers through
 * AddContactFragmentInteractionListener and returns the results through the public update methods,
 * and observers here redraw the form. The Done action turns typed text into a chip, joins all
 * chips into a comma-separated string, validates by subscription type, and calls addContacts,
 * which maps the on-screen labels to request values. On success the chips are cleared, a
 * ContactsAddedEvent is posted and the screen closes. Whether the communication-type row appears
 * depends on a GDPR flag read from shared preferences.
 */
package com.zoho.campaigns.viewpresenter.contacts

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.chip.Chip
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.databinding.FragmentAddContactBinding
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getDynamicHeight
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.setTopicWithAnimation
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.slideView
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.contacts.events.ContactsAddedEvent
import com.zoho.campaigns.viewpresenter.org.OrgViewModel

import org.greenrobot.eventbus.EventBus

class AddContactFragment : TabletDialogFragment() {

    /**
     * Backing field for the view binding; it is set in onCreateView, and every other member reads
     * it through binding.
     */
    private var _binding: FragmentAddContactBinding? = null

    /**
     * Host activity callback, set in onAttach and cleared in onDetach, so every call goes through
     * a safe call.
     */
    private var listener: AddContactFragmentInteractionListener? = null
    private lateinit var rootView: View
    /**
     * Created only once per fragment instance by initViewModelAndObserver; later methods assume it
     * is non-null.
     */
    private var addContactViewModel: AddContactViewModel? = null

    /**
     * Latest multi-list selection, written only by mailingListObserver.
     */
    private var selectedMailingList = HashMap<String, MailingList>()
    /**
     * Local copy of the last topic list the ViewModel emitted. updateTopicsList compares it with
     * the incoming list to decide whether to animate the communication row in or out, so it must
     * still hold the old value at that point.
     */
    private var selectedTopicList = ArrayList<Topic>()
    /**
     * Mirrors the chip texts in the order they were added; onDestroy stores it in the ViewModel so
     * the chips can be rebuilt.
     */
    private var contactEmails = arrayListOf<String>()
    /**
     * Key of the single mailing list sent with the add request; an empty string means no list is
     * chosen, and the unsubscribed type forces it back to empty.
     */
    private var selectedMailingListKey = ""

    /**
     * Set once the add request succeeds, so back navigation then closes the screen without the
     * discard prompt.
     */
    private var isDoneClicked: Boolean = false
    private lateinit var doneMenuItem: MenuItem

    /**
     * Measured height of the communication layout, used as the end point of its slide animations;
     * while it is 0, updateTopicsList only toggles visibility.
     */
    private var height: Int = 0
    /**
     * Controls whether the communication-type row is shown and whether a communication type is
     * required and sent with the request.
     */
    private var isGDPREnabled: Boolean = false
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Non-null view of _binding; it is only valid after onCreateView has run.
     */
    internal val binding get() = _binding!!

    /**
     * Posted to the scroll view rather than run at once so the scroll uses the error view's
     * position after the layout pass. onDetach removes it if it is still pending.
     */
    private val smoothScrollToCommunicationErrorMsg = Runnable {
        binding.scrollView.smoothScrollTo(0, binding.topicsPickedView.y.toInt())
    }

    private val smoothScrollToConsentErrorMsg = Runnable {
        binding.scrollView.smoothScrollTo(0, binding.contactsConsentCard.y.toInt())
    }

    /**
     * Uses the cached preference value first (set in onActivityCreated), then asks for fresh org
     * info and lets orgObserver read the flag again.
     */
    private fun updateGDPREnabled() {
        val orgViewModel = ViewModelProvider(this).get(OrgViewModel::class.java)
        orgViewModel.orgLiveData.observe(this, orgObserver)
        orgViewModel.getOrgInfo()

    }

    /**
     * Loading is ignored. Success and Error both read the flag from preferences again, so a failed
     * request leaves the cached value in place.
     */
    private val orgObserver = Observer<DataState<String>> {
        when (it) {
            is DataState.Error -> {
                isGDPREnabled = sharedPreferences.getBoolean("is_gdpr_enabled")
            }
            is DataState.Loading -> return@Observer
            is DataState.Success -> {
                isGDPREnabled = sharedPreferences.getBoolean("is_gdpr_enabled")
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAddContactBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Setup order matters: preferences and the GDPR flag come first because topicObserver reads
     * the flag, the ViewModel observers come before initViews, and the toolbar must exist before
     * any observer touches doneMenuItem.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = requireView()
        sharedPreferences = Injection.providePreferenceManager(requireActivity().applicationContext)
        isGDPREnabled = sharedPreferences.getBoolean("is_gdpr_enabled")
        updateGDPREnabled()
        initViewModelAndObserver()
        initToolbar()
        initViews()
        binding.communicationLayout.visible()

        // The layout is made visible for one pre-draw pass only so its natural height can be
        // measured. The listener then hides the layout, removes itself so it runs once, and
        // replays topicObserver so the row comes back if topics are already selected and GDPR is
        // on.
        binding.communicationLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                height = binding.communicationLayout.height
                binding.communicationLayout.gone()
                binding.communicationLayout.viewTreeObserver.removeOnPreDrawListener(this)
                topicObserver.onChanged(selectedTopicList)
                return true
            }
        })

        // When a mailing list was passed in, the list picker is hidden, so the contacts go into
        // that fixed list.
        requireArguments().let {
            if (it.containsKey(MAILING_LIST_KEY)) {
                binding.mailingListTitle.gone()
                binding.mailingListView.gone()
            }

        }
        binding.addContactStateView.setProgressVisibility(false)
        setListeners()
        hideKeyboardAndClearEditTextFocus()
    }


    /**
     * The host must implement the listener, otherwise attaching fails immediately with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AddContactFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement AddContactFragmentInteractionListener")
        }
    }

    /**
     * Pending scroll runnables are removed so they cannot run against the view after the fragment
     * leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        binding.scrollView.removeCallbacks(smoothScrollToCommunicationErrorMsg)
        binding.scrollView.removeCallbacks(smoothScrollToConsentErrorMsg)
    }

    /**
     * Saves the chip emails in the ViewModel; emailContactsObserver rebuilds chips from this list
     * when it fires while the chip group is empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        addContactViewModel!!.emailContacts.value = contactEmails
    }

    override fun setInsets() {
        super.setInsets()
        binding.addContactParentView.doOnApplyWindowInsets { view, insets, initialPadding ->
        }
    }

    /**
     * Always reports the back press as handled. After a successful add the screen closes directly;
     * otherwise any typed text, chip, chosen list name or selected topic triggers the discard
     * prompt, and an empty form simply closes.
     */
    override fun isBackNavigationHandled(): Boolean {
        when {
            isDoneClicked -> finishFragment()
            binding.emailAddresses.text.trim().isNotEmpty() || binding.chipGroup.childCount > 0 -> {
                showConfirmationDialog()
            }
            binding.mailingListText.text.isNotEmpty() -> showConfirmationDialog()
            selectedTopicList.isNotEmpty() -> showConfirmationDialog()
            else -> finishFragment()
        }
        return true
    }

    /*Initialize ToolBar */
    private fun initToolbar() {
        // The navigation icon checks the same four conditions as isBackNavigationHandled, but an
        // empty form is closed through the listener after hiding the keyboard.
        val addContactToolbar = binding.toolbar
        addContactToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        addContactToolbar.setNavigationOnClickListener {
            when {
                binding.emailAddresses.text.trim().isNotEmpty() || binding.chipGroup.childCount > 0 -> {
                    showConfirmationDialog()
                }
                binding.mailingListText.text.isNotEmpty() -> showConfirmationDialog()
                selectedTopicList.isNotEmpty() -> showConfirmationDialog()
                else -> {
                    ViewUtils.hideKeyboard(activity)
                    listener?.onNavigationIconClicked()
                }
            }
        }
        addContactToolbar.inflateMenu(R.menu.menu_done)
        doneMenuItem = addContactToolbar.menu.findItem(R.id.done)
        doneMenuItem.isVisible = true
        doneMenuItem.enable(true)
        // Done handling. When offline, it only shows a snackbar. An empty field with no chips
        // shows an error and still runs validateData with no addresses, which shows form errors
        // without submitting. An empty field with chips goes straight to verifyEmailIdCount. A
        // valid typed address is turned into a chip first and then verified. An invalid one shows
        // an error naming the text.
        addContactToolbar.setOnMenuItemClickListener {
            if (it?.itemId == R.id.done) {
                if (!hasActiveNetwork()) {
                    binding.emailAddresses.requestFocus()
                    ViewUtils.hideKeyboard(activity, binding.emailAddresses)
                    addContactToolbar.rootView.showSnackBar(getString(R.string.widget_label_offlineText))
                } else {
                    clearEmailErrorMsg()
                    val emailEntered = binding.emailAddresses.text.trim().toString()
                    if (emailEntered.isEmpty()) {
                        if (binding.chipGroup.childCount == 0) {
                            binding.emailAddresses.clearFocus()
                            showEmailError(addContactToolbar.resources.getString(R.string.mailinglist_validation_info_enterEmail))
                            validateData()
                        } else
                            verifyEmailIdCount()
                    } else if (Patterns.EMAIL_ADDRESS.matcher(emailEntered).matches()) {
                        // The chip must be created before verifyEmailIdCount runs, because the
                        // request string is built only from chips and not from the text field.
                        chipCreateAndAction(emailEntered)
                        binding.emailAddresses.text!!.clear()
                        verifyEmailIdCount()
                    } else {
                        showEmailError(getString(R.string.mailinglist_add_validation_incorrectId, emailEntered))
                        validateData()
                    }
                }

            }
            true
        }
        binding.emailAddresses.requestFocus()
    }


    private fun initViews() {

        binding.scrollView.isSmoothScrollingEnabled = true
        binding.scrollView.attachAppBarLayout(binding.addContactAppBarLayout, true)

        // Tapping the email area focuses the field and opens the keyboard only while fewer than 20
        // chips exist; at 20 the field is hidden by chipCreateAndAction.
        binding.emailGroupId.setOnClickListener {
            if (binding.chipGroup.childCount < 20) {
                binding.emailAddresses.requestFocus()
                (rootView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.emailAddresses, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // Counter text shows chips used out of the 20-chip limit, e.g. "0/20" at start and "3/20"
        // after three chips.
        binding.emailCount.text = "" + binding.chipGroup.childCount + "/20"

        binding.emailAddresses.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        //back button and delete button
        binding.emailAddresses.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // A hardware back key release in the field follows the same discard rules as the
                // toolbar; with nothing entered it goes back on large layouts and finishes the
                // activity otherwise.
                when {
                    binding.emailAddresses.text.trim().isNotEmpty() || binding.chipGroup.childCount > 0 -> {
                        showConfirmationDialog()
                    }
                    binding.mailingListText.text.isNotEmpty() -> showConfirmationDialog()
                    selectedTopicList.isNotEmpty() -> showConfirmationDialog()
                    else -> {
                        if (requireActivity().isLargeLayout()) {
                            requireActivity().onBackPressed()
                        } else {
                            requireActivity().finish()
                        }
                    }
                }
                return@setOnKeyListener true
            }
            val emailEntered = binding.emailAddresses.text.toString()

            //for removing the last chip
            if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                if (emailEntered.isEmpty() && binding.chipGroup.childCount > 0) {
                    clearEmailErrorMsg()
                    val lastChip = binding.chipGroup.getChildAt(binding.chipGroup.childCount - 1)
                    if (isSecondTimeClickDeleted) {
                        binding.chipGroup.removeView((lastChip as Chip))
                        binding.emailCount.text = "" + binding.chipGroup.childCount + "/20"
                        checkChipCountSize()
                        isSecondTimeClickDeleted = false
                        if (binding.chipGroup.childCount <= 20) {
                            clearEmailErrorMsg()
                            binding.emailAddresses.visible()
                            return@setOnKeyListener true
                        }
                    } else {
                        isSecondTimeClickDeleted = true
                        (lastChip as Chip).chipBackgroundColor = ContextCompat.getColorStateList(requireContext(), R.color.filterSelectedItemColor)
                        lastChip.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.White))
                    }
                }
                return@setOnKeyListener false
            } else if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (Patterns.EMAIL_ADDRESS.matcher(emailEntered).matches()) {
                    chipCreateAndAction(emailEntered)
                    binding.emailAddresses.text!!.clear()
                } else if (emailEntered.trim().isEmpty() && binding.chipGroup.childCount == 0) {
                    showEmailError(getString(R.string.mailinglist_validation_info_enterEmail))
                } else if (emailEntered.trim().isNotEmpty()) {
                    showEmailError(getString(R.string.mailinglist_add_validation_incorrectId, emailEntered))
                }
            }
            // Every other key event, including Enter and back presses, is reported as consumed.
            return@setOnKeyListener true
        }


        // A non-empty argument bundle means getInstance received a mailing list, so its name and
        // key preset the list choice and hide its error.
        if (arguments?.size()!! > 0) {
            binding.mailingListText.text = requireArguments().getString(MAILING_LIST_NAME)
            selectedMailingListKey = requireArguments().getString(MAILING_LIST_KEY)!!
            binding.mailingListNameErrorMsg.gone()
        }

        // Opens the single-list picker with the current key so the host can mark it as selected.
        binding.mailingListView.setOnClickListener {
            ViewUtils.hideKeyboard(activity)
            binding.emailAddresses.clearFocus()
            listener?.onMailingListTextClicked(selectedMailingListKey)
        }
    }

    private fun initViewModelAndObserver() {
        // The null guard ensures the observers are registered only once per fragment instance.
        // They are tied to the view lifecycle, so they stop when the view is destroyed.
        if (addContactViewModel == null) {
            addContactViewModel = Injection.provideAddContactViewModel(this)
            addContactViewModel!!.initAddContactViewModel().observe(viewLifecycleOwner, viewStateObserver)
            addContactViewModel!!.selectedTopicList.observe(viewLifecycleOwner, topicObserver)
            addContactViewModel!!.selectedMailingList.observe(viewLifecycleOwner, mailingListObserver)
            addContactViewModel!!.selectedListKey.observe(viewLifecycleOwner, singleMailingListObserver)
            addContactViewModel!!.subscriptionType.observe(viewLifecycleOwner, subscriptionObserver)
            addContactViewModel!!.communicationType.observe(viewLifecycleOwner, communicationObserver)
            addContactViewModel!!.emailContacts.observe(viewLifecycleOwner, emailContactsObserver)
            addContactViewModel!!.isOverWriteCardIsChecked.observe(viewLifecycleOwner, overwriteObserver)
            addContactViewModel!!.isConsentCardIsChecked.observe(viewLifecycleOwner, consentObserver)
            // Set after the observers are attached so subscriptionObserver runs immediately and
            // sets up the form for the marketing type by default.
            addContactViewModel!!.subscriptionType.value = getString(R.string.addContacts_susbcriptionType_marketing)
        }
    }

    /**
     * Rebuilds chips from the saved emails only when no chips exist, which keeps a repeat emission
     * from creating duplicate chips.
     */
    private val emailContactsObserver = Observer<List<String>> {
        if (binding.chipGroup.childCount == 0) {
            if (it.isNotEmpty()) {
                for (contactMail in it) {
                    chipCreateAndAction(contactMail)
                }
            }
        }

    }

    /**
     * Loading shows progress. The success state resets the chip input, notifies listeners through
     * EventBus, marks Done as completed and closes the screen: it finishes the activity when
     * opened from onboarding and otherwise calls the listener. An error either shows the error
     * screen or a snackbar, and in all non-loading cases Done is enabled again after validation
     * disabled it.
     */
    private val viewStateObserver = Observer<ViewState?> {
        it?.let {
            if (it === ViewState.Loading) {
                binding.addContactStateView.setProgressVisibility(true)
            } else if (it is AddContactViewModel.AddContactViewStateData) {
                binding.addContactStateView.setProgressVisibility(false)
                binding.mailingListNameErrorMsg.gone()
                clearEmailErrorMsg()
                doneMenuItem.enable(true)
                ViewUtils.hideKeyboard(activity)

                //use callToastMessage for showing message
                callToastMessage(getString(R.string.subscriber_add_subscriberAddedSuccessfully))
                updateContactsCountInMailingListDetail()
                isDoneClicked = true

                if (requireArguments().getBoolean("fromOnBoarding")) {
                    requireActivity().finish()
                } else {
                    listener?.onNavigationIconClicked()
                }
            } else if (it is ViewState.Error) {
                binding.addContactStateView.setProgressVisibility(false)
                if ((it as ViewState.Error).shouldShowInErrorScreen) {
                    binding.addContactStateView.visible()
                    binding.addContactStateView.setProgressVisibility(false)
                } else {
                    rootView.showSnackBar(getString(it.errorMessageId))
                }
                doneMenuItem.enable(true)
            }
        }
    }

    /**
     * An empty list only changes the label to "none"; hiding the communication row is left to
     * updateTopicsList so it can animate. A non-empty list shows the row when GDPR is on and
     * labels the count, e.g. three topics formats the string with "3".
     */
    private val topicObserver = Observer<ArrayList<Topic>> {
        binding.selectedTopic.text =
                when {
                    it.isEmpty() -> getString(R.string.addContacts_select_none)
                    else -> {
                        if (isGDPREnabled) {
                            binding.communicationLayout.visible()
                            binding.topicDivider.visible()
                        }
                        getString(R.string.addContacts_select_topic, it.size.toString())
                    }
                }
        selectedTopicList = it
    }

    /**
     * Logs one analytics event per emission: a multiselect event for more than one list and a
     * uniselect event otherwise, including an empty map.
     */
    private val mailingListObserver = Observer<Map<String, MailingList>> {
        selectedMailingList = it as HashMap<String, MailingList>
        if (it.size > 1) {
            AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_MLSelection_Multiselect)
        } else {
            AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_MLSelection_UniSelect)
        }
    }

    /**
     * Matches the localized label. Marketing shows topics and consent and enables the overwrite
     * switch. Non-marketing hides topics and consent but keeps overwrite editable. Unsubscribed
     * also forces overwrite on, locks and dims the switch, and hides the mailing-list picker. Any
     * other string only updates the label and clears errors.
     */
    private val subscriptionObserver = Observer<String> {
        when (it) {
            getString(R.string.addContacts_susbcriptionType_marketing) -> {
                binding.topicsTitle.visible()
                binding.topicsConsView.visible()
                binding.contactsConsentCard.visible()
                enableOverwriteSwitch()
                binding.overwriteConstraintLayout.isClickable = true
                binding.mailingListPickedView.visible()

            }
            getString(R.string.addContacts_subscriptionType_nonMarketing) -> {
                makeTopicAndConsentCardGone()
                enableOverwriteSwitch()
                binding.overwriteConstraintLayout.isClickable = true
                binding.mailingListPickedView.visible()
            }
            getString(R.string.addContacts_subscriptionType_unsubscribed) -> {
                makeTopicAndConsentCardGone()
                binding.subcriptionOverwriteSwitchMaterial.apply {
                    isChecked = true
                    isEnabled = false
                    alpha = 0.5f
                }
                binding.overwriteConstraintLayout.isClickable = false
                binding.mailingListPickedView.gone()
            }
        }
        binding.marketingText.text = it
        clearEmailErrorMsg()
    }

    private val communicationObserver = Observer<String> {
        binding.selectedCommunication.text = it
        clearEmailErrorMsg()
    }

    private val overwriteObserver = Observer<Boolean> {
        // A null value would count as checked here, since only an explicit false unchecks the
        // switch.
        binding.subcriptionOverwriteSwitchMaterial.isChecked = it != false
    }

    private val consentObserver = Observer<Boolean> {
        binding.contactsConsentSwitch.isChecked = it != false
    }

    /**
     * Fired when onSelectMailingListReceived sets selectedListKey; it shows the list name and
     * stores its key for the request.
     */
    private val singleMailingListObserver = Observer<MailingList?> {
        binding.mailingListText.text = it?.name ?: ""
        selectedMailingListKey = it!!.key
    }

    private fun setListeners() {
        // The card toggles the value in the ViewModel instead of the switch directly, so
        // consentObserver updates the switch and the state persists with the ViewModel.
        binding.contactsConsentCard.setOnClickListener {
            addContactViewModel!!.isConsentCardIsChecked.value = !addContactViewModel!!.isConsentCardIsChecked.value!!
        }
        binding.overwriteConstraintLayout.setOnClickListener {
            addContactViewModel!!.isOverWriteCardIsChecked.value = !addContactViewModel!!.isOverWriteCardIsChecked.value!!
        }
        // Subscription and communication clicks use the same listener method, passing the current
        // label and a second argument that tells the two pickers apart.
        binding.marketing.setOnClickListener {
            hideKeyboardAndClearEditTextFocus()
            listener?.onSubscriptionOrCommunicationTypeClicked(binding.marketingText.text.toString(), "10")
        }
        // A null topic list in the ViewModel is passed to the picker as an empty list.
        binding.topics.setOnClickListener {
            hideKeyboardAndClearEditTextFocus()
            when {
                addContactViewModel!!.selectedTopicList.value == null -> listener?.onTopicsClicked(ArrayList())
                else -> listener?.onTopicsClicked(addContactViewModel!!.selectedTopicList.value!!)
            }
        }
        binding.communicationLayout.setOnClickListener {
            hideKeyboardAndClearEditTextFocus()
            listener?.onSubscriptionOrCommunicationTypeClicked(binding.selectedCommunication.text.toString(), "20")
        }
    }

    /**
     * Builds the request: the selected topic ids are joined with commas (ids 5 and 9 give "5,9").
     * The subscription label maps to "subscribed", "nonSub" or "unSubscribed". Consent is sent
     * only for marketing. Non-marketing and unsubscribed drop the topics and clear the
     * communication label; unsubscribed also drops the mailing-list key.
     */
    fun addContacts(allEmailAddresses: String) {
        var topic = ""
        val size = addContactViewModel!!.selectedTopicList.value?.size ?: 0
        addContactViewModel!!.selectedTopicList.value.let {
            for (i in 0 until size) {
                val id = addContactViewModel!!.selectedTopicList.value!![i].id
                topic += id
                if (i != size - 1) {
                    topic += ","
                }
            }
        }
        val subscriptionType = binding.marketingText.text.toString()
        var consentState: Boolean? = null
        var contactSub = ""
        if (subscriptionType == getString(R.string.addContacts_susbcriptionType_marketing)) {
            contactSub = "subscribed"
            consentState = binding.contactsConsentSwitch.isChecked
            if (topic.trim().isEmpty())
                AppticsEvents.addEvent(ZAEvents.AddSubscribers.Topics_Not_Selected)
            else
                AppticsEvents.addEvent(ZAEvents.AddSubscribers.Topics_Selected)
            AppticsEvents.addEvent(ZAEvents.AddSubscribers.Subscription_Type_Marketing)
            checkMailingListForEvents()
        } else if (subscriptionType == getString(R.string.addContacts_subscriptionType_nonMarketing)) {
            contactSub = "nonSub"
            topic = ""
            // Clearing the label makes the communication lookup below return null for this
            // request.
            binding.selectedCommunication.text = ""
            AppticsEvents.addEvent(ZAEvents.AddSubscribers.Subscription_Type_Non_Marketing)
            checkMailingListForEvents()
        } else {
            contactSub = "unSubscribed"
            topic = ""
            selectedMailingListKey = ""
            binding.selectedCommunication.text = ""
            AppticsEvents.addEvent(ZAEvents.AddSubscribers.Subscription_Type_Unsubscribed)
        }
        var communicationType: String? = null
        // Maps the localized communication label to a fixed English value; an unmatched or empty
        // label gives null.
        communicationType =
                when (binding.selectedCommunication.text) {
                    this@AddContactFragment.getString(R.string.addContacts_communicationType_consent) -> "Consent"
                    getString(R.string.addContacts_communicationType_notApplicable) -> "Not Applicable"
                    getString(R.string.addContacts_communicationType_publicTask) -> "Public Task"
                    getString(R.string.addContacts_communicationyType_vitalInterest) -> "Vital Interest"
                    getString(R.string.addContacts_communicationType_legalObligation) -> "Legal Obligation"
                    this@AddContactFragment.getString(R.string.addContacts_communicationType_contract) -> "Contract"
                    this@AddContactFragment.getString(R.string.addContacts_communicationType_legitimateInterest) -> "Legitimate Interest"
                    else -> null
                }
        AppticsEvents.addEvent(ZAEvents.AddSubscribers.Done)
        // The communication type is sent only when topics are selected and GDPR is on; with no
        // topics, e.g., null is sent even if a label was picked.
        addContactViewModel!!.addMultipleContacts(allEmailAddresses, contactSub, selectedMailingListKey, topic, when {
            addContactViewModel!!.selectedTopicList.value == null -> null
            addContactViewModel!!.selectedTopicList.value!!.isEmpty() -> null
            !isGDPREnabled -> null
            else -> communicationType
        }, consentState, binding.subcriptionOverwriteSwitchMaterial.isChecked)
    }

    private fun hideKeyboardAndClearEditTextFocus() {
        ViewUtils.hideKeyboard(activity)
        binding.emailAddresses.clearFocus()
    }

    /**
     * Compares the new list with the previous one before storing it. Going from no topics to some,
     * with GDPR on, reveals the communication row and slides it open to the measured height with a
     * fade-in. Going from some to none fades and slides it closed, or just hides it if the height
     * is still 0. Storing the value last triggers topicObserver, which updates selectedTopicList.
     */
    fun updateTopicsList(topicList: ArrayList<Topic>) {
        if (topicList.isNotEmpty() && selectedTopicList.isEmpty() && isGDPREnabled) {
            binding.topicDivider.visible()
            binding.communicationLayout.isClickable = false
            binding.communicationLayout.visible()
            if (height != 0) {
                slideView(binding.communicationLayout, 1, height, duration = 200) {
                    binding.communicationLayout.visible()
                }
                setTopicWithAnimation(binding.communicationLayout, 0f, 1f, 200, AccelerateDecelerateInterpolator())
            }
        } else if (topicList.isEmpty() && selectedTopicList.isNotEmpty() && isGDPREnabled) {
            binding.topicDivider.inVisible()
            if (height != 0) {
                setTopicWithAnimation(binding.communicationLayout, 1f, 0f, 200, DecelerateInterpolator())
                slideView(binding.communicationLayout, height, 1, duration = 200) {
                    binding.communicationLayout.gone()
                }
            } else {
                binding.communicationLayout.gone()
            }
        }
        clearEmailErrorMsg()
        addContactViewModel!!.selectedTopicList.value = topicList
    }

    /**
     * Marketing and non-marketing reset overwrite to off; any other type, i.e. unsubscribed, turns
     * it on, which matches the locked switch that subscriptionObserver shows.
     */
    fun updateSubscriptionType(subscriptionType: String) {
        addContactViewModel!!.subscriptionType.value = subscriptionType
        if (subscriptionType == requireContext().getString(R.string.addContacts_susbcriptionType_marketing) || subscriptionType == requireContext().getString(R.string.addContacts_subscriptionType_nonMarketing))
            addContactViewModel!!.isOverWriteCardIsChecked.value = false
        else
            addContactViewModel!!.isOverWriteCardIsChecked.value = true
    }

    fun updateCommunicationType(communicationType: String) {
        addContactViewModel!!.communicationType.value = communicationType
    }

    fun updateMailingList(mailingList: HashMap<String, MailingList>) {
        addContactViewModel!!.selectedMailingList.value = mailingList

    }

    /**
     * A blank name leaves the old label in place. Setting selectedListKey triggers
     * singleMailingListObserver, which stores the new key.
     */
    fun onSelectMailingListReceived(mailingList: MailingList?) {
        if (mailingList!!.name.isNotNullOrEmpty()) binding.mailingListText.text = mailingList.name
        addContactViewModel!!.selectedListKey.value = mailingList
        binding.mailingListNameErrorMsg.gone()
    }


    /**
     * Dispatches by the subscription label on screen. With the default empty address string
     * neither branch submits, but the marketing branch still shows consent and communication
     * errors.
     */
    fun validateData(allEmailAddresses: String = "") {
        if (binding.marketingText.text == getString(R.string.addContacts_susbcriptionType_marketing))
            checkForMarketingValidation(allEmailAddresses)
        else
            checkForNonMarketingAndUnsubscribedValidation(allEmailAddresses)
    }

    /**
     * Logs whether a mailing list is selected based only on the single-list key; surrounding
     * spaces count as empty.
     */
    private fun checkMailingListForEvents() {
        if (selectedMailingListKey.trim().isEmpty()) {
            AppticsEvents.addEvent(ZAEvents.AddSubscribers.Mailing_List_Not_Selected)
        } else {
            AppticsEvents.addEvent(ZAEvents.AddSubscribers.Mailing_List_Selected)
        }
    }

    /**
     * Posts on the default EventBus so screens showing mailing-list details can refresh their
     * contact counts.
     */
    private fun updateContactsCountInMailingListDetail() {
        EventBus.getDefault().post(ContactsAddedEvent())
    }

    private fun enableOverwriteSwitch() {
        binding.subcriptionOverwriteSwitchMaterial.apply {
            isEnabled = true
            alpha = 1.0f
        }
    }

    private fun makeTopicAndConsentCardGone() {
        binding.topicsTitle.gone()
        binding.topicsConsView.gone()
        binding.contactsConsentCard.gone()
    }

    /**
     * Once the layout's height can be read in the callback, it is stored for updateTopicsList and
     * the row slides open from 1 pixel with a fade-in.
     */
    fun setCommunicationLayoutHeight() {
        getDynamicHeight(binding.communicationLayout) {
            height = binding.communicationLayout.height
            slideView(binding.communicationLayout, 1, height) {
                binding.communicationLayout.visible()
            }
            setTopicWithAnimation(binding.communicationLayout, 0f, 1f, 200, AccelerateDecelerateInterpolator())
        }
    }

    /**
     * Called after a successful add. Besides the toast, it resets the chip input: the delete
     * highlight flag is cleared, all chips are removed, the counter returns to "0/20" and the
     * field is emptied.
     */
    private fun callToastMessage(msg: String) {
        isSecondTimeClickDeleted = false
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        binding.chipGroup.removeAllViews()
        checkChipCountSize()
        binding.emailCount.text = "" + binding.chipGroup.childCount + "/20"
        binding.emailAddresses.text.clear()
    }


    /**
     * Also hides the communication and consent errors, so any call that clears the email error
     * resets every form error.
     */
    internal fun clearEmailErrorMsg() {
        binding.emailAddressErrorMsg.text = ""
        binding.emailAddressErrorMsg.gone()
        clearOtherErrorMsg()
    }

    private fun showEmailError(message: String) {
        binding.emailAddressErrorMsg.text = message
        binding.emailAddressErrorMsg.visible()
        binding.scrollView.smoothScrollTo(0, binding.emailAddressErrorMsg.scrollY)
    }

    private fun clearOtherErrorMsg() {
        binding.communicationErrorMsg.gone()
        binding.consentCardErrorMsg.gone()
    }

    private fun verifyEmailIdCount() {
        if (binding.chipGroup.childCount > 20) {
            showEmailError(getString(R.string.addsubscriber_alert_message_youCanAddonly20EmailIds))
        } else {
            var allEmailAddresses = ""
            for (i in 0 until binding.chipGroup.childCount) {
                allEmailAddresses += (binding.chipGroup.getChildAt(i) as Chip).text.toString()
                //if not last chipview for adding comma in between two chips
                if (i != binding.chipGroup.childCount - 1) {
                    allEmailAddresses += ","
                }
            }
            validateData(allEmailAddresses)
        }
    }

    /**
     * State shared by the delete-key handler, the chip close icon and callToastMessage; true means
     * the last chip is highlighted and the next delete on an empty field removes it.
     */
    internal var isSecondTimeClickDeleted: Boolean = false
    /**
     * Picks the normal chip background for tablet or phone layouts; it is also used to undo the
     * delete highlight on the last chip.
     */
    fun setChipBackGroundColor(chip: Chip) {
        if (requireActivity().isLargeLayout())
            chip.chipBackgroundColor = ContextCompat.getColorStateList(requireContext(), R.color.tabletSubscriberListItemBackgroundColor)
        else
            chip.chipBackgroundColor = ContextCompat.getColorStateList(requireContext(), R.color.mobileSubscriberListItemBackgroundColor)
    }

    /***** Creates the chip and performs delete action ****/
    private fun chipCreateAndAction(chipText: String): String {

        // The chip is built before the duplicate check, so a rejected duplicate is simply never
        // added to the group.
        val chip = Chip(requireContext())

        //Setting text to chip
        val chipString: CharSequence = chipText.substring(0, chipText.length)
        chip.text = chipString
        chip.isSingleLine = true
        setChipBackGroundColor(chip)
        chip.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.filterChipTextColor))
        chip.isCloseIconVisible = true
        chip.isCheckedIconVisible = false   //Disable Check mark
        chip.isCheckable = true
        chip.isClickable = true
        //Removes the chip on click of cancel (Close PopUp)
        chip.setOnCloseIconClickListener {
            isSecondTimeClickDeleted = false
            setChipBackGroundColor((binding.chipGroup.getChildAt(binding.chipGroup.childCount - 1)) as Chip)
            binding.chipGroup.removeView(chip)
            binding.emailCount.text = "" + binding.chipGroup.childCount + "/20"
            checkChipCountSize()
            if (binding.chipGroup.childCount <= 20) {
                clearEmailErrorMsg()
                binding.emailAddresses.visible()
            }
            (contactEmails as MutableList<String?>).remove(chipText)
        }

        //To check for duplicate chip
        for (i in 0 until binding.chipGroup.childCount) {
            if ((binding.chipGroup.getChildAt(i) as Chip).text.toString().equals(chipText, ignoreCase = true)) {
                showEmailError(getString(R.string.contacts_email_address_already_exists))
                return ""
            }
        }

        // A chip is added only below the 20 limit, and contactEmails is kept in step with the chip
        // group.
        if (binding.chipGroup.childCount < 20) {
            binding.chipGroup.addView(chip)
            contactEmails.add(chipText)
            binding.emailCount.text = "" + binding.chipGroup.childCount + "/20"
            clearEmailErrorMsg()
        }

        // Reaching exactly 20 hides the keyboard and the input field and warns with a toast, so no
        // further addresses can be typed.
        if (binding.chipGroup.childCount == 20) {
            ViewUtils.hideKeyboard(activity)
            binding.emailAddresses.clearFocus()
            binding.emailAddresses.gone()
            clearEmailErrorMsg()
            Toast.makeText(context, getString(R.string.addsubscriber_alert_message_youCanAddonly20EmailIds), Toast.LENGTH_SHORT).show()
            ViewUtils.hideKeyboard(activity)
        }
        checkChipCountSize()
        return ""
    }

    /**
     * Marketing needs the consent switch on. With GDPR on and topics selected, it also needs a
     * communication type. Each missing item shows its error, and when chips exist the view scrolls
     * to it after layout. The request is sent only if both checks pass and addresses exist; Done
     * is disabled first to stop a second submit until viewStateObserver enables it again.
     */
    private fun checkForMarketingValidation(allEmailAddresses: String) {
        var success = true
        if (!(binding.contactsConsentSwitch.isChecked)) {
            clearOtherErrorMsg()
            binding.consentCardErrorMsg.visible()
            ViewUtils.hideKeyboard(activity, binding.emailAddresses)
            if (binding.chipGroup.childCount > 0)
                binding.scrollView.post(smoothScrollToConsentErrorMsg)
            success = false
        }
        if (addContactViewModel!!.communicationType.value == null && addContactViewModel!!.selectedTopicList.value != null && addContactViewModel!!.selectedTopicList.value!!.isNotEmpty() && isGDPREnabled) {
            binding.communicationErrorMsg.visible()
            ViewUtils.hideKeyboard(activity)
            if (binding.chipGroup.childCount > 0) {
                binding.scrollView.post(smoothScrollToCommunicationErrorMsg)
            }
            success = false
        }
        if (success && binding.contactsConsentSwitch.isChecked && allEmailAddresses.isNotEmpty() && ((addContactViewModel!!.selectedTopicList.value != null && addContactViewModel!!.selectedTopicList.value!!.isNotEmpty() && addContactViewModel!!.communicationType.value != null) || ((addContactViewModel!!.selectedTopicList.value == null || addContactViewModel!!.selectedTopicList.value!!.isEmpty()) || !isGDPREnabled))) {
            clearOtherErrorMsg()

            doneMenuItem.enable(false)
            addContacts(allEmailAddresses)
        }

    }

    /**
     * Non-marketing and unsubscribed contacts need no consent or communication type, so any
     * non-empty address string is submitted directly.
     */
    private fun checkForNonMarketingAndUnsubscribedValidation(allEmailAddresses: String) {
        clearOtherErrorMsg()
        if (allEmailAddresses.isNotEmpty()) {
            doneMenuItem.enable(false)
            addContacts(allEmailAddresses)
        }
    }

    /**
     * The chip group is hidden while empty, so an empty group takes no space above the field.
     */
    private fun checkChipCountSize() {
        if (binding.chipGroup.childCount > 0) {
            binding.chipGroup.visible()
        } else
            binding.chipGroup.gone()
    }


    /**
     * Discarding pops this fragment off the back stack on large layouts and finishes the host
     * activity on phones; Cancel only closes the dialog.
     */
    private fun showConfirmationDialog() {
        showMaterialDialog {
            setMessage(getString(R.string.message_discard))
            setPositiveButton(getString(R.string.filter_discard)) { dialog, which ->
                if (requireActivity().isLargeLayout()) {
                    dialog.dismiss()
                    parentFragmentManager.popBackStack()
                } else {
                    requireActivity().finish()
                }
            }
            setNegativeButton(R.string.ui_button_cancel) { dialog, which ->
                dialog.dismiss()
            }
        }
    }

    /**
     * Closes the same way as the discard action but without asking, as used after a successful add
     * or for an empty form.
     */
    fun finishFragment() {
        if (requireActivity().isLargeLayout()) {
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    companion object {
        const val TAG = "ADD_CONTACT_FRAGMENT"
        const val MAILING_LIST_KEY = "mailing_list_key"
        const val MAILING_LIST_NAME = "mailing_list_name"
        const val HEIGHT_OF_COMMUNICATION_LAYOUT = "height_of_communication_layout"

        /**
         * With a mailing list, the bundle carries its key, name and the onboarding flag. Without
         * one, the bundle stays empty, so initViews skips the preset and the onboarding check
         * reads false.
         */
        fun getInstance(mailingList: MailingList?, fromOnBoarding: Boolean = false): AddContactFragment {
            val addSubscribersFragment = AddContactFragment()
            val bundle = Bundle()
            mailingList?.let {
                bundle.putString(MAILING_LIST_KEY, it.key)
                bundle.putString(MAILING_LIST_NAME, it.name)
                bundle.putBoolean("fromOnBoarding", fromOnBoarding)
            }
            addSubscribersFragment.arguments = bundle
            return addSubscribersFragment
        }

    }


    /**
     * The host activity must implement this interface, because onAttach throws otherwise; it opens
     * the topic, list and type pickers and passes their results back through the fragment's public
     * update methods.
     */
    interface AddContactFragmentInteractionListener : FragmentInteractionListener {
        fun onTopicsClicked(selectedTopicList: ArrayList<Topic>)
        fun onMailingListTextClicked(selectedMailingListKey: String)
        fun onMultiMailingListTextClicked(selectedMailingListKey: Map<String, MailingList>)
        fun onSubscriptionOrCommunicationTypeClicked(subscriptionType: String, currentFrag: String)

    }

}
