/*
 * Lets the user pick a CSV, XLS or XLSX document, or take a file built from device contacts, then
 * set subscription type, topics, communication basis, consent, overwrite and mailing lists, and
 * send it all as one bulk import. Every choice lives in AddContactViewModel LiveData; the
 * observers copy each value into the views, and the host activity, reached through the listener,
 * opens the pickers and hands results back through the public update methods. The upload path runs
 * from the toolbar action through validateData and uploadFile to
 * FileUploadViewModel.uploadBulkImport. The result returns to
 * viewStateObserverBulkImportUploadFile, which hands it to the host. The communication row's
 * height is measured once before drawing so it can later slide open and shut as topics are picked
 * or cleared.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.fileupload

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.remote.FileUtil
import com.zoho.campaigns.databinding.FragmentImportFileUploadBinding
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getDynamicHeight
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.isGone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.setTabletCardview
import com.zoho.campaigns.ktextensions.setTopicWithAnimation
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.slideView
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.contacts.AddContactFragment
import com.zoho.campaigns.viewpresenter.contacts.AddContactViewModel
import com.zoho.campaigns.viewpresenter.org.OrgViewModel
import com.zoho.import_device_contacts.usecase.ContactDataHolder
import java.io.File
import org.json.JSONObject

/**
 * The host context must implement FileUploadFragmentInteractionListener, otherwise onAttach
 * throws. Screen state is split between fields here and the two view models, and the fields are
 * rebuilt from the saved bundle in onActivityCreated.
 */
class FileUploadFragment : BaseFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so every call goes through ?. and is skipped while
     * detached.
     */
    private var listener: FileUploadFragmentInteractionListener? = null
    private var _binding: FragmentImportFileUploadBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    internal val binding get() = _binding!!

    lateinit var inflateLayout : LayoutInflater
    private lateinit var addContactViewModel: AddContactViewModel

    private lateinit var rootView: View
    private lateinit var fileUploadViewModel: FileUploadViewModel
    /**
     * The picked or dropped document; it stays null in the device-contacts flow, where the upload
     * file is fileUploadViewModel.file instead.
     */
    private var uri: Uri? = null
    private var isGDPREnabled: Boolean = false
    /**
     * Measured pixel height of communicationLayout; 0 means not measured yet, and updateTopicsList
     * then shows or hides the row without sliding.
     */
    private var height = 0
    /**
     * Last topic list seen by topicObserver; updateTopicsList compares it with the incoming list
     * to detect empty to non-empty changes and back.
     */
    private var selectedTopicList : ArrayList<Topic> = arrayListOf()
    private var isFromImportDeviceContacts: Boolean = false

    /**
     * Both scroll runnables are kept as fields so the same instances that are posted can be
     * removed in onDetach.
     */
    private val smoothScrollToCommunicationErrorMsg: Runnable = Runnable {
        binding.fileUploadNestedScrollView.smoothScrollTo(0, binding.topicsPickedView.y.toInt())
    }

    private val smoothScrollToConsentErrorMsg: Runnable = Runnable {
       binding.fileUploadNestedScrollView.smoothScrollTo(0, binding.contactsConsentCard.y.toInt())
    }

    private var importId = ""
    /**
     * Formatted size text such as "1.54KB". An empty value means no file has been accepted yet,
     * which back navigation and picker cancellation use to decide between leaving and asking for
     * confirmation.
     */
    internal var uploadedFileSize = ""
    private var uploadedFileName = ""
    /**
     * Keyed by mailing list id; uploadFile joins these keys into the comma-separated id list.
     */
    private var selectedMailingList = hashMapOf<String, MailingList>()
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentImportFileUploadBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the GDPR flag is read before the first topic replay, view models exist before
     * the restore branch uses them, and observers are attached last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view as View
        isFromImportDeviceContacts = arguments?.getBoolean(FROM_IMPORT_DEVICE_CONTACTS) ?: false

        @Suppress("DEPRECATION")
        sharedPreferences = Injection.providePreferenceManager(requireActivity().applicationContext)
        isGDPREnabled = sharedPreferences.getBoolean("is_gdpr_enabled")

        // Starts an org info fetch whose result re-reads the GDPR flag through orgObserver.
        updateGDPREnabled()
        // Show the layout once so its height can be measured, then hide it again before drawing
        binding.communicationLayout.visible()
        // Runs once before the first draw. It records the row height, hides the row, removes
        // itself, then replays topicObserver so the row reappears when topics are already selected
        // and GDPR is on.
        binding.communicationLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                height = binding.communicationLayout.height
                binding.communicationLayout.gone()
                binding.communicationLayout.viewTreeObserver.removeOnPreDrawListener(this)
                topicObserver.onChanged(selectedTopicList)
                return true
            }
        })

        inflateLayout = requireContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        fileUploadViewModel = ViewModelProvider(this)[FileUploadViewModel::class.java]

        addContactViewModel = Injection.provideAddContactViewModel(this)

        // No saved state means a fresh start; otherwise the screen is rebuilt from the bundle
        // without reading the document again.
        if (savedInstanceState == null) {
            // A leftover incomplete-mapping entry from an earlier import is cancelled through the
            // view model, and its key is removed so a later fresh start does not find it again.
            if (SharedPreferenceManager.getSharedPreference(requireContext())
                    .contains("bulk_import_incomplete_mapping")
            ) {
                val tempFileMetaData =
                    JSONObject(SharedPreferenceManager.getSharedPreference(requireContext()).getString("bulk_import_incomplete_mapping"))
                val importId = tempFileMetaData.getString("importId")
                fileUploadViewModel.cancelBulkImport(importId)
                SharedPreferenceManager.remove(requireContext(), "bulk_import_incomplete_mapping")
            }
            // DROPPED_URI is only present when getInstance was given a uri.
            uri = arguments?.getString(DROPPED_URI)?.let { Uri.parse(it) }
            // With no file yet, the form stays hidden while the system picker opens, or the host
            // opens the device-contacts import instead.
            if (uri == null) {
                if (!isFromImportDeviceContacts) {
                    binding.fileUploadNestedScrollView.gone()
                    getFileFromDeviceOrApp()
                }else{
                    listener?.openImportDeviceContactsActivity()
                }

            } else {
                // Checks extension and size before the form is shown; a rejected file leaves the
                // screen.
                setFileNameAndSize(uri!!)
            }
        } else {
            // onSaveInstanceState always writes FILE_NAME and FILE_SIZE, so these !! hold for
            // bundles saved by this fragment.
            uploadedFileName = savedInstanceState.getString(FILE_NAME)!!
            uploadedFileSize = savedInstanceState.getString(FILE_SIZE)!!
            if (!isFromImportDeviceContacts) {
                binding.fileUploadNestedScrollView.visible()
                // URI is only saved when it was non-null, so it is read back only if present.
                if (savedInstanceState.getParcelable<Parcelable>(URI) != null)
                    uri = savedInstanceState.getParcelable(URI)!!
                // Redraws name, size and icon from the saved strings only.
                getFileData()
            }

            else{
              // In the device-contacts flow the file survives in the view model, so name and size
              // are recomputed from it; the icon is always CSV here.
              fileUploadViewModel.file?.let { file ->
                  binding.uploadFileName.text = file.name
                  binding.uploadFileSize.text = getFileSizeUnit(file.length().toDouble())
                  binding.uploadImage.setImageResource(R.drawable.ic_csv_24dp)
              }

            }

        }
        // Changing the file uses the same source as the initial start: the device-contacts
        // activity or the system picker.
        binding.changeFile.setOnClickListener {
            if (this.isFromImportDeviceContacts){
                listener?.openImportDeviceContactsActivity()
            }
            else{
                getFileFromDeviceOrApp()
            }

        }

        initToolbar()
        setListeners()
        setViewModelObservers()
        if (isTablet()){
            binding.materialCardView.setTabletCardview()
        }
    }

    /**
     * All observers are tied to viewLifecycleOwner, and LiveData delivers its current value when
     * the view starts, so restored selections are redrawn.
     */
    private fun setViewModelObservers() {
        addContactViewModel.selectedTopicList.observe(viewLifecycleOwner, topicObserver)
        addContactViewModel.selectedMailingList.observe(viewLifecycleOwner, mailingListObserver)
        addContactViewModel.subscriptionType.observe(viewLifecycleOwner, subscriptionObserver)
        addContactViewModel.communicationType.observe(viewLifecycleOwner, communicationObserver)
        addContactViewModel.isOverWriteCardIsChecked.observe(
            viewLifecycleOwner,
            overwriteObserver
        )
        addContactViewModel.isConsentCardIsChecked.observe(viewLifecycleOwner, consentObserver)
    }

    private fun setListeners() {
        binding.mailinglistCard.setOnClickListener {
            listener?.onMultiMailingListTextClicked(selectedMailingList)
        }
        // Toggles the stored flag and overwriteObserver then updates the switch. The !! assumes
        // the LiveData already holds a value; a null value throws here.
        binding.overwriteConstraintLayout.setOnClickListener {
            addContactViewModel.isOverWriteCardIsChecked.value =
                addContactViewModel.isOverWriteCardIsChecked.value!!.not()
        }

        // Same toggle pattern for consent; consentObserver mirrors the result onto the switch.
        binding.contactsConsentCard.setOnClickListener {
            addContactViewModel.isConsentCardIsChecked.value =
                addContactViewModel.isConsentCardIsChecked.value!!.not()
        }

        // The code "10" is sent from the subscription-type row and "20" from the communication
        // row, together with the current label, so the host can tell which row was tapped.
        binding.marketing.setOnClickListener {
            ViewUtils.hideKeyboard(activity)
            listener?.onSubscriptionOrCommunicationTypeClicked(
                binding.marketingText.text.toString(),
                "10"
            )
        }
        binding.topics.setOnClickListener {
            ViewUtils.hideKeyboard(activity)
            listener?.onTopicsClicked(selectedTopicList)
        }
        binding.communicationLayout.setOnClickListener {
            ViewUtils.hideKeyboard(activity)
            listener?.onSubscriptionOrCommunicationTypeClicked(
                binding.selectedCommunication.text.toString(),
                "20"
            )
        }
    }

    /**
     * Marketing and non-marketing reset overwrite to false; any other value, such as unsubscribed,
     * sets it to true, and subscriptionObserver then disables the switch, so an unsubscribed
     * choice made here uploads with overwrite true.
     */
    fun updateSubscriptionType(subscriptionType: String) {
        addContactViewModel.subscriptionType.value = subscriptionType
        if (subscriptionType == (requireContext().getString(R.string.addContacts_susbcriptionType_marketing))
            || subscriptionType == (requireContext().getString(R.string.addContacts_subscriptionType_nonMarketing))
        ) {
            addContactViewModel.isOverWriteCardIsChecked.value = false
        } else {
            addContactViewModel.isOverWriteCardIsChecked.value = true
        }
    }

    fun updateCommunicationType(communicationType: String) {
        addContactViewModel.communicationType.value = communicationType
    }

    /**
     * Called by the host with the device-contacts file. With both arguments present the file is
     * shown and stored; with either missing and no file shown yet, the activity finishes; with a
     * file already shown, nothing changes.
     */
    fun updateUi(file: File?, path: String?) {
        if (file != null && path != null) {
            binding.uploadFileName.text = file.name
            binding.uploadFileSize.text = getFileSizeUnit(file.length().toDouble())
            binding.uploadImage.setImageResource(R.drawable.ic_csv_24dp)
            uploadedFileName = binding.uploadFileName.text.toString()
            uploadedFileSize = binding.uploadFileSize.text.toString()
            fileUploadViewModel.file = file
        } else if (uploadedFileName.isEmpty()) {
            requireActivity().finish()
        }
    }

    /**
     * Shows the communication row when topics exist and GDPR is on, but never hides it; hiding is
     * done by the animation in updateTopicsList.
     */
    private val topicObserver: Observer<ArrayList<Topic>> = Observer {
        if (it.isEmpty()) {
            binding.selectedTopic.text = getString(R.string.addContacts_select_none)
        } else {
            binding.selectedTopic.text =
                getString(R.string.addContacts_select_topic, it.count().toString())
            if (isGDPREnabled) {
                if (binding.communicationLayout.isGone()) {
                    binding.communicationLayout.visible()
                }
                binding.topicDivider.visible()
            }
        }
        // Stored after drawing so updateTopicsList can compare the next list with this one.
        selectedTopicList = it
    }

    private val consentObserver: Observer<Boolean?> = Observer {
        // `it != false` is true for null as well as true, so a missing value shows the switch as
        // checked.
        binding.contactsConsentSwitch.isChecked = it != false
    }

    private val overwriteObserver: Observer<Boolean> = Observer {
        binding.subcriptionOverwriteSwitchMaterial.isChecked = it != false
    }

    /**
     * The cast needs the posted map to be a HashMap; getOnSelectMailingListReceived posts one.
     */
    private val mailingListObserver: Observer<Map<String, MailingList>> = Observer {
        selectedMailingList = it as HashMap<String, MailingList>
        binding.noOfMailingListSelected.text =
            if (selectedMailingList.isEmpty()) {
                getString(R.string.addContacts_select_none)
            } else {
                getString(R.string.addContacts_select_topic, it.count().toString())
            }
    }

    /**
     * Matches the localized labels. A value matching none of them leaves visibility as it was but
     * still becomes the displayed label.
     */
    private val subscriptionObserver: Observer<String> = Observer {
        when (it) {
            getString(R.string.addContacts_susbcriptionType_marketing) -> {
                binding.topicsTitle?.visible()
                binding.topicsConsView?.visible()
                binding.contactsConsentCard?.visible()
                enableOverwriteSwitch()
                binding.overwriteConstraintLayout.isClickable = true
                binding.mailinglistCard.visible()
            }
            getString(R.string.addContacts_subscriptionType_nonMarketing) -> {
                binding.topicsTitle.gone()
                binding.topicsConsView.gone()
                binding.contactsConsentCard.gone()
                enableOverwriteSwitch()
                binding.overwriteConstraintLayout.isClickable = true
                binding.mailinglistCard.visible()
                binding.mailinglistCard.visible()
            }
            // Unsubscribed hides topics, consent and mailing lists and locks the overwrite switch
            // at half opacity so it cannot be toggled.
            getString(R.string.addContacts_subscriptionType_unsubscribed) -> {
                binding.topicsTitle.gone()
                binding.topicsConsView.gone()
                binding.contactsConsentCard.gone()
                binding.subcriptionOverwriteSwitchMaterial.apply {
                    isEnabled = false
                    alpha = 0.5f
                }
                binding.overwriteConstraintLayout.isClickable = false
                binding.mailinglistCard.gone()
            }
        }
        // marketingText is the source later read by validateData and uploadFile to choose the
        // subscription branch.
        binding.marketingText.text = it
        clearEmailErrorMsg()
    }

    private fun enableOverwriteSwitch() {
        binding.subcriptionOverwriteSwitchMaterial.apply {
            isEnabled = true
            alpha = 1.0f
        }
    }

    private val communicationObserver: Observer<String> = Observer {
        binding.selectedCommunication.text = it
        clearEmailErrorMsg()
    }

    /**
     * Success and error both re-read the preference, so isGDPREnabled picks up whatever is stored
     * once loading ends; Loading changes nothing.
     */
    private val orgObserver: Observer<DataState<String>> = Observer {
        when (it) {
            is DataState.Success -> {
                isGDPREnabled = sharedPreferences.getBoolean("is_gdpr_enabled")
            }
            is DataState.Error -> {
                isGDPREnabled = sharedPreferences.getBoolean("is_gdpr_enabled")
            }
            is DataState.Loading -> {
            }
        }
    }

    /**
     * Measures the row again, then slides it from 1 px to the measured height while fading it from
     * 0 to 1 over 200 ms.
     */
    fun setCommunicationLayoutHeight() {
        getDynamicHeight(binding.communicationLayout) {
            height = binding.communicationLayout.height
            slideView(
                view = binding.communicationLayout,
                startHeight = 1,
                endHeight = height
            ) {
                binding.communicationLayout.visible()
            }
            setTopicWithAnimation(
                binding.communicationLayout,
                0F,
                1F,
                200L,
                AccelerateDecelerateInterpolator()
            )
        }
    }

    /**
     * Animates only on a change in emptiness. Going from no topics to some opens the row, and
     * going from some to none fades and slides it shut, then hides it. Changes that keep the same
     * emptiness only clear errors and store the list.
     */
    fun updateTopicsList(topicList: ArrayList<Topic>) {
        if (isGDPREnabled) {
            if (topicList.isNotEmpty() && selectedTopicList.isEmpty()) {
                binding.communicationLayout.visible()
                binding.topicDivider.visible()
                binding.communicationLayout.isClickable = false
                // Without a measured height there is nothing to slide to, so the row is simply
                // made visible.
                if (height != 0) {
                    slideView(
                        view = binding.communicationLayout,
                        startHeight = 1,
                        endHeight = height
                    ) {
                        binding.communicationLayout.visible()
                    }
                    setTopicWithAnimation(
                        binding.communicationLayout,
                        0F,
                        1F,
                        200L,
                        AccelerateDecelerateInterpolator()
                    )
                }
            } else if (topicList.isEmpty() && selectedTopicList.isNotEmpty()) {
                binding.topicDivider.inVisible()
                binding.communicationLayout.isClickable = false
                if (height != 0) {
                    // The fade and the shrink run together, both over 200 ms, and the row is
                    // removed from layout when the slide ends.
                    setTopicWithAnimation(
                        binding.communicationLayout,
                        1F,
                        0F,
                        200L,
                        DecelerateInterpolator()
                    )
                    slideView(
                        view = binding.communicationLayout,
                        startHeight = height,
                        endHeight = 1,
                        duration = 200
                    ) {
                        binding.communicationLayout.gone()
                    }
                } else {
                    binding.communicationLayout.gone()
                }
            }
        }
        clearEmailErrorMsg()
        // Set last on purpose: the comparisons above read the old selectedTopicList, which
        // topicObserver replaces when this value is dispatched.
        addContactViewModel.selectedTopicList.value = topicList
    }

    private fun clearEmailErrorMsg() {
        clearOtherErrorMsg()
    }

    private fun clearOtherErrorMsg() {
        binding.apply {
            communicationErrorMsg.gone()
            consentCardErrorMsg.gone()
        }
    }

    /**
     * Decides by the displayed subscription label: marketing needs consent and maybe a
     * communication type, while every other type uploads at once.
     */
    fun validateData() {
        if (binding.marketingText.text == getString(R.string.addContacts_susbcriptionType_marketing)) {
            checkForMarketing()
        } else {
            checkForNonMarketingAndUnsubscribed()
        }
    }

    /**
     * Observed with the fragment itself as owner, not the view lifecycle, so results keep arriving
     * while the view is being rebuilt.
     */
    private fun updateGDPREnabled() {
        ViewModelProvider(this)[OrgViewModel::class.java].apply {
            orgLiveData.observe(this@FileUploadFragment, orgObserver)
            getOrgInfo()
        }
    }

    /**
     * Both errors can show on one tap. Upload goes ahead only when consent is on and the
     * communication rule holds. Example: GDPR on, two topics, no communication type and consent on
     * shows only the communication error and does not upload.
     */
    fun checkForMarketing() {
        val isConsentSelected = binding.contactsConsentSwitch.isChecked
        if (!isConsentSelected) {
            ViewUtils.hideKeyboard(activity)
            clearOtherErrorMsg()
            binding.consentCardErrorMsg.visible()
            binding.fileUploadNestedScrollView.post(smoothScrollToConsentErrorMsg)
        }
        if (addContactViewModel.communicationType.value == null && (addContactViewModel.selectedTopicList.value != null && addContactViewModel.selectedTopicList.value!!.isNotEmpty() && isGDPREnabled)) {
            ViewUtils.hideKeyboard(activity)
            binding.communicationErrorMsg.visible()
            binding.fileUploadNestedScrollView.post(smoothScrollToCommunicationErrorMsg)
        }

        // This condition is consent checked and not the communication-error case above, so it
        // uploads exactly when neither error applies.
        if (binding.contactsConsentSwitch.isChecked && !((addContactViewModel.selectedTopicList.value != null && addContactViewModel.selectedTopicList.value!!.isNotEmpty()) && addContactViewModel.communicationType.value == null && isGDPREnabled)) {
            clearOtherErrorMsg()
            uploadFile()
        }
    }

    private fun checkForNonMarketingAndUnsubscribed() {
        clearOtherErrorMsg()
        uploadFile()
    }

    /**
     * Icon is picked by extension, ignoring case; any other name, including an empty one, gets the
     * CSV icon.
     */
    private fun getFileData() {
        binding.uploadFileName.text = uploadedFileName
        binding.uploadFileSize.text = uploadedFileSize
        if (uploadedFileName.endsWith(".xls", true)) {
            binding.uploadImage.setImageResource(R.drawable.ic_xls_24dp)
        } else if (uploadedFileName.endsWith(".xlsx", true)) {
            binding.uploadImage.setImageResource(R.drawable.ic_xlsx_24dp)
        } else {
            binding.uploadImage.setImageResource(R.drawable.ic_csv_24dp)
        }
    }

    /**
     * URI is written only when non-null, matching the presence check during restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(SELECTED_MAILING_LIST, selectedMailingList)
        if (uri != null)
            outState.putParcelable(URI, uri)
        outState.putString(FILE_NAME, uploadedFileName)
        outState.putString(FILE_SIZE, uploadedFileSize)
    }

    /**
     * Pads the app bar by the top inset and the scroll view by the bottom inset so content clears
     * the system bars.
     */
    override fun setInsets() {
        super.setInsets()
        binding.fileUploadCoordinatorLayout.doOnApplyWindowInsets { _, insets, _ ->
            binding.fileUploadAppBarLayout.setPadding(
                binding.fileUploadAppBarLayout.paddingLeft,
                insets.systemWindowInsetTop,
                binding.fileUploadAppBarLayout.paddingRight,
                binding.fileUploadAppBarLayout.paddingBottom
            )
            binding.fileUploadNestedScrollView.setPadding(
                binding.fileUploadNestedScrollView.paddingLeft,
                binding.fileUploadNestedScrollView.paddingTop,
                binding.fileUploadNestedScrollView.paddingRight,
                insets.systemWindowInsetBottom
            )
        }
    }

    /**
     * Colours the upload action title with the primary colour across its whole length.
     */
    private fun initToolbar() {
        binding.fileUploadNestedScrollView.attachAppBarLayout(binding.fileUploadAppBarLayout)
        binding.fileUploadToolbar.inflateMenu(R.menu.menu_action)
        val publishMenuItem: MenuItem =
            binding.fileUploadToolbar.menu.findItem(R.id.action)
        val string = SpannableString(requireContext().getString(R.string.common_upload))
        string.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            ),
            0,
            string.length,
            0
        )
        string.setSpan(StyleSpan(Typeface.NORMAL), 0, string.length, 0)
        publishMenuItem.title = string

        binding.fileUploadToolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }
        binding.fileUploadToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action -> {
                    // While the loading overlay is visible, taps are ignored so a second upload
                    // cannot start. Registering the same observer again with the same owner is
                    // ignored by LiveData.
                    if (!binding.loadingLayout.root.isVisible) {
                        fileUploadViewModel.viewStateLiveData.observe(
                            viewLifecycleOwner,
                            viewStateObserverBulkImportUploadFile
                        )
                        validateData()
                    }
                }
            }
            return@setOnMenuItemClickListener true
        }
    }

    private fun checkMailingListForEvents() {
        if (selectedMailingList.isEmpty()) {
            AppticsEvents.addEvent(ZAEvents.BulkImport.Mailing_List_Not_Selected)
        } else {
            AppticsEvents.addEvent(ZAEvents.BulkImport.Mailing_List_Selected)
        }
    }

    /**
     * Builds every request field from the current screen. Any exception on the way, for example a
     * null uri or an unreadable file, lands in the catch, which re-enables the action.
     */
    private fun uploadFile() {
        try {
            setUploadActionEnabled(false)
            binding.loadingLayout.root.visibility = View.VISIBLE
            binding.loadingLayout.loadingText.text = getString(R.string.uploading)
            val selectedMailingListId = selectedMailingList.keys
            var mailingListIds = ""
            // Example: keys "a" and "b" give "a,b," and then "a,b" once the suffix is removed.
            // Order follows HashMap iteration.
            for (mailingListId in selectedMailingListId) {
                mailingListIds += "$mailingListId,"
            }
            mailingListIds = mailingListIds.removeSuffix(",")
            // Device-contacts uploads are always sent as CSV; otherwise the content resolver's
            // type is used, and a null type becomes the text "null".
            val mFileType =
                if (isFromImportDeviceContacts){
                    "text/comma-separated-values"
                }
                else{
                    requireContext().contentResolver.getType(uri!!).toString()
                }
            val file = if (isFromImportDeviceContacts){
                fileUploadViewModel.file!!

            }else{
                FileUtil.from(requireContext(), uri!!)
            }

            val selectedTopicList =
                (addContactViewModel.selectedTopicList.value as ArrayList<Topic>?)
            // Example: topics with ids 3 and 7 give "3,7"; a null list leaves the builder empty.
            val selectedTopicIds = StringBuilder()
            selectedTopicList?.forEachIndexed { index, topic ->
                selectedTopicIds.append(topic.id)
                if (index != selectedTopicList.size - 1) {
                    selectedTopicIds.append(",")
                }
            }
            // Both stay null unless a branch sets them; only marketing sends isSubscriberExists.
            var isSubscriberExists: Boolean? = null
            var overwriteForSubscriptionType: Boolean? = null
            // Each branch returns the server's subscriber type and logs analytics events for it.
            val subscriberType =
                if (binding.marketingText.text.toString() == getString(R.string.addContacts_susbcriptionType_marketing)) {
                    isSubscriberExists = binding.contactsConsentSwitch.isChecked
                    overwriteForSubscriptionType =
                        binding.subcriptionOverwriteSwitchMaterial.isChecked

                    if (selectedTopicIds.toString().trim().isEmpty()) {
                        AppticsEvents.addEvent(ZAEvents.BulkImport.Topics_Not_Selected)
                    } else {
                        AppticsEvents.addEvent(ZAEvents.BulkImport.Topics_Selected)
                    }
                    AppticsEvents.addEvent(ZAEvents.BulkImport.Subscription_Type_Marketing)
                    checkMailingListForEvents()
                    "subscribed"
                } else if (binding.marketingText.text.toString() == getString(R.string.addContacts_subscriptionType_nonMarketing)) {
                    // Clearing the communication label makes the mapping below fall to null for
                    // non-marketing.
                    binding.selectedCommunication.text = ""
                    overwriteForSubscriptionType =
                        binding.subcriptionOverwriteSwitchMaterial.isChecked
                    AppticsEvents.addEvent(ZAEvents.BulkImport.Subscription_Type_Non_Marketing)
                    checkMailingListForEvents()
                    selectedTopicIds.clear()
                    "nonsubscriber"
                } else {
                    binding.selectedCommunication.text = ""
                    overwriteForSubscriptionType =
                        binding.subcriptionOverwriteSwitchMaterial.isChecked
                    AppticsEvents.addEvent(ZAEvents.BulkImport.Subscription_Type_Unsubscribed)
                    // Unsubscribed imports send no mailing lists and no topics.
                    mailingListIds = ""
                    selectedTopicIds.clear()
                    "unsubscribed"
                }
            // Maps the displayed localized label to the fixed English value sent to the server; a
            // cleared or unknown label gives null.
            val selectedCommunicationType =
                when (Pair(binding.selectedCommunication.text, true)) {
                    Pair(this.getString(R.string.addContacts_communicationType_consent), true)
                    -> "Consent"
                    Pair(this.getString(R.string.addContacts_communicationType_notApplicable), true)
                    -> "Not Applicable"
                    Pair(this.getString(R.string.addContacts_communicationType_publicTask), true)
                    -> "Public Task"
                    Pair(this.getString(R.string.addContacts_communicationyType_vitalInterest), true)
                    -> "Vital Interest"
                    Pair(
                        this.getString(R.string.addContacts_communicationType_legalObligation),
                        true
                    ) -> "Legal Obligation"
                    Pair(this.getString(R.string.addContacts_communicationType_contract), true)
                    -> "Contract"
                    Pair(
                        this.getString(R.string.addContacts_communicationType_legitimateInterest),
                        true
                    ) -> "Legitimate Interest"

                    else -> null
                }

            AppticsEvents.addEvent(ZAEvents.BulkImport.Upload)
            // The communication type is only sent when topics were chosen and GDPR is on;
            // otherwise null is passed.
            fileUploadViewModel.uploadBulkImport(
                mailingListIds,
                mFileType,
                file,
                selectedTopicIds.toString(),
                if ((selectedTopicList.isNullOrEmpty() || !isGDPREnabled)) null else selectedCommunicationType,
                subscriberType,
                isSubscriberExists,
                isToOverwriteSubscriptionType = overwriteForSubscriptionType
            )
        } catch (e: Exception) {
            setUploadActionEnabled(true)
            binding.loadingLayout.root.gone()
            Toast.makeText(context, R.string.could_not_select_file, Toast.LENGTH_SHORT).show()
        }

    }

    @Suppress("DEPRECATION")
    private fun getFileFromDeviceOrApp() {
        val chooseFile = Intent(Intent.ACTION_OPEN_DOCUMENT)
        chooseFile.flags = chooseFile.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        chooseFile.type = "*/*"
        chooseFile.putExtra(
            Intent.EXTRA_MIME_TYPES, arrayOf(
                "text/csv",
                "application/csv",
                "application/vnd.ms-excel",
                "text/comma-separated-values",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )
        )
        @Suppress("DEPRECATION")
        startActivityForResult(chooseFile, 2001)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2001) {
            // At a fresh start without a file the form was hidden, so the row may never have been
            // measured; it is measured here once before the next draw.
            if (height == 0) {
                binding.communicationLayout.visible()
                binding.communicationLayout.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            height = binding.communicationLayout.height
                            binding.communicationLayout.gone()
                            binding.communicationLayout.viewTreeObserver.removeOnPreDrawListener(
                                this
                            )
                            topicObserver.onChanged(selectedTopicList)
                            return true
                        }
                    })
            }
                // Handles both a picked document and a cancelled picker.
                getUploadedFileData(data)
            }
        }

    /**
     * The extension is taken from the last dot. "list.v2.CSV" gives ".CSV", which is accepted
     * ignoring case, while a name without a dot gives "" and is rejected.
     */
    private fun setFileNameAndSize(uri: Uri) {
        uploadedFileName = FileUtil.getFileName(requireContext(), uri)
        val lastIndex = uploadedFileName.lastIndexOf(".")
        val fileFormat = if (lastIndex >= 0) uploadedFileName.substring(lastIndex) else ""
        if (!fileFormat.endsWith(".csv", true) && !fileFormat.endsWith(".xls", true) && !fileFormat.endsWith(".xlsx",true)) {
            Toast.makeText(context, R.string.contacts_import_unsupport_file_format, Toast.LENGTH_SHORT).show()
            listener?.onNavigationIconClicked()
        } else {
            var size = FileUtil.from(requireContext(), uri).length()
            // The limit is 25,000,000 bytes; for example, a 30,000,000-byte file shows the limit
            // toast and leaves the screen.
            if (size <= 25000000) {
                binding.fileUploadNestedScrollView.visible()
                binding.uploadFileName.text = uploadedFileName
                uploadedFileSize = getFileSizeUnit(size.toDouble())
                binding.uploadFileSize.text = uploadedFileSize
                if (fileFormat.endsWith(".xls", true)) {
                    binding.uploadImage.setImageResource(R.drawable.ic_xls_24dp)
                } else if (fileFormat.endsWith(".xlsx", true)) {
                    binding.uploadImage.setImageResource(R.drawable.ic_xlsx_24dp)
                } else {
                    binding.uploadImage.setImageResource(R.drawable.ic_csv_24dp)
                }
            } else {
                Toast.makeText(
                    context,
                    R.string.contacts_import_file_max_count_msg,
                    Toast.LENGTH_SHORT
                ).show()
                listener?.onNavigationIconClicked()
            }
        }
    }

    /**
     * A picked document replaces the current one. With no data and no file chosen yet, the screen
     * pops its back stack entry or finishes the activity; with a file already chosen, the current
     * one stays.
     */
    private fun getUploadedFileData(data: Intent?) {
        if (data != null) {
            // Throws if the result intent carries no uri.
            uri = data.data!!
            setFileNameAndSize(uri!!)
        }else{
            if (uploadedFileSize == "") {
                if (parentFragmentManager.backStackEntryCount > 0) {
                    parentFragmentManager.popBackStack();

                } else {
                    requireActivity().finish()
                }
            }
        }

    }

    /**
     * Uses decimal units of 1000. For example, 512 gives "512.00B", 1536 gives "1.54KB" and
     * 2500000 gives "2.50MB"; String.format uses the default locale, so the decimal mark may
     * differ.
     */
    private fun getFileSizeUnit(size: Double): String {
        return if (size < 1000) {
            val sizeStr = String.format("%.2f", size)
            sizeStr + "B"
        } else if (size < 1000 * 1000) {
            val sizeStr = String.format("%.2f", size / 1000)
            sizeStr + "KB"
        } else {
            val sizeStr = String.format("%.2f", size / 1000 / 1000)
            sizeStr + "MB"
        }
    }

    /**
     * More than one list logs the multiselect event; zero or one logs the single-select event.
     */
    fun getOnSelectMailingListReceived(mailingListParam: HashMap<String, MailingList>) {
        addContactViewModel.selectedMailingList.value = mailingListParam

        if (mailingListParam.size > 1) {
            AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_MLSelection_Multiselect)
        } else {
            AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_MLSelection_UniSelect)
        }
    }

    private fun setUploadActionEnabled(isEnabled: Boolean) {
        binding.fileUploadToolbar.menu.findItem(R.id.action).isEnabled = isEnabled
    }

    /**
     * Fails fast when the host does not implement the listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FileUploadFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement FileUploadFragmentInteractionListener")
        }
    }

    /**
     * Pending scroll runnables are removed before the listener is dropped so none run after
     * detach.
     */
    override fun onDetach() {
        super.onDetach()
        binding.fileUploadNestedScrollView.removeCallbacks(smoothScrollToConsentErrorMsg)
        binding.fileUploadNestedScrollView.removeCallbacks(smoothScrollToCommunicationErrorMsg)
        listener = null
    }

    /**
     * On success the checks run in order: partial import allowed, then settings required, then
     * plain success. In every success case the temporary upload file is deleted and
     * ContactDataHolder is cleared afterwards.
     */
    private val viewStateObserverBulkImportUploadFile: Observer<ViewState?> = Observer {
        if (it != null) {
            if (it is FileUploadViewModel.BulkImportViewStateData) {
                binding.loadingLayout.root.gone()
                val uploadBulkImport = it.response
                importId = uploadBulkImport.importId
                // Replaces the response's file size with the formatted text shown on this screen.
                uploadBulkImport.fileSize = uploadedFileSize
                if (uploadBulkImport.isPartialImportAllowed) {
                    // the plan limit has reached

                    listener?.onPlanLimitReached(uploadBulkImport)
                } else if (uploadBulkImport.isImportSettingsRequired) {
                    // import settings selections required

                    listener?.onBulkImportConfiguration(uploadBulkImport)
                } else {
                    // successfully upload import file

                    listener?.onUploadClick(uploadBulkImport)
                    ViewUtils.hideKeyboard(activity)
                }
                val file = fileUploadViewModel.file
                file?.let { mFile ->
                    mFile.delete()
                }
                ContactDataHolder.clear()
            } else if (it is ViewState.Error) {
                // something went wrong

                binding.loadingLayout.root.gone()
                setUploadActionEnabled(true)
                val error =
                    getString(it.errorMessageId)


                showSnackBar(
                    rootView,
                    error
                )
                // If the model is not an AppError the code is null and matches none, so the screen
                // stays. Codes 5033, 5034 and 5036 leave it.
                if ((it.model as? AppError)?.errorCode.let { code -> code == INVALID_DETAILS || code == MANDATORY_PARAM_MISSING || code == NO_PRIVILEGES }) {
                    listener?.onNavigationIconClicked()
                }
            }
        }
    }

    /**
     * Yes drops the incomplete-mapping key, clears ContactDataHolder, finishes the activity and
     * deletes the temporary file; No only closes the dialog.
     */
    fun getConfirmationDialog(){
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.showDialog {
            setMessage(R.string.contacts_bulkImport_terminate_msg)
            setPositiveButton(R.string.ui_button_title_yes) { dialog, _ ->
                context?.let {
                    SharedPreferenceManager.remove(
                        it, "bulk_import_incomplete_mapping")
                }
                ContactDataHolder.clear()
                requireActivity().finish()
                val file = fileUploadViewModel.file
                file?.let { mFile ->
                    mFile.delete()
                }

            }
            setNegativeButton(R.string.ui_button_title_no) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }

    /**
     * Once a file is shown, back always asks for confirmation. Otherwise it pops this fragment's
     * back stack entry, or returns false when the stack is empty so the host handles back.
     */
    override fun isBackNavigationHandled(): Boolean {
        if (uploadedFileSize != "") {
            getConfirmationDialog()
            return true
        }

        return when (parentFragmentManager.backStackEntryCount) {
            0 -> {
                false
            }
            else -> {
                parentFragmentManager.popBackStack()
                true
            }
        }
    }

    fun isLoadingLayoutVisible() : Boolean{
        return binding.loadingLayout.root.isVisible
    }


    /**
     * Methods called on listener but not declared below, such as onTopicsClicked and
     * onNavigationIconClicked, come from the extended interface.
     */
    interface FileUploadFragmentInteractionListener : AddContactFragment.AddContactFragmentInteractionListener {
        fun onPlanLimitReached(uploadBulkImport: UploadedFileInfo)
        fun onBulkImportConfiguration(uploadBulkImport: UploadedFileInfo)
        fun onUploadClick(uploadBulkImport: UploadedFileInfo)
        fun onMailingListTextClickedFromBulkImport(selectedMailingList: HashMap<String, MailingList>)
        fun openImportDeviceContactsActivity()

    }

    companion object {
        const val TAG: String = "IMPORT_FILE_UPLOAD_FRAGMENT"
        const val URI: String = "URI"
        const val DROPPED_URI: String = "DROPPED_URI"
        const val FILE_SIZE: String = "FILE_SIZE"
        const val FILE_NAME: String = "FILE_NAME"
        const val SELECTED_MAILING_LIST = "SELECTED_MAILING_LIST"
        const val FROM_IMPORT_DEVICE_CONTACTS = "from_import_device_contacts"

        /**
         * Server error codes compared in the upload error handler; any of them closes the screen.
         */
        const val INVALID_DETAILS = 5033
        const val MANDATORY_PARAM_MISSING = 5034
        const val NO_PRIVILEGES = 5036

        /**
         * DROPPED_URI is only added for a non-null uri, while the device-contacts flag is always
         * written.
         */
        fun getInstance(uri: String? = null, isFromImportDeviceContacts : Boolean = false) = FileUploadFragment().apply {
            arguments = Bundle().apply {
                uri?.let {
                    putString(DROPPED_URI, uri)
                }
                putBoolean(FROM_IMPORT_DEVICE_CONTACTS, isFromImportDeviceContacts)

            }
        }


    }


}
