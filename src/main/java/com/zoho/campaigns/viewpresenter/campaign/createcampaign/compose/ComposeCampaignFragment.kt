/*
 * Drives the screen where an email campaign is composed or edited: rows for name, topic, sender,
 * recipients and subject, plus the campaign content shown in a web view. Tapping a row asks the
 * hosting Listener to open an editor. Edited values come back through LiveData on the
 * activity-scoped ComposeCampaignViewModel, and their observers render the row and call validate
 * to switch the toolbar's done item. Content changes also arrive as EventBus events that are
 * pushed into the same contentLiveData. The order is fixed: onAttach requires the Listener,
 * onCreate registers on EventBus and reads the arguments, and onViewCreated wires the views and
 * observers before it fills the form from either the passed campaign or the view model.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentComposeCampaignBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.runOnUiThread
import com.zoho.campaigns.ktextensions.showOldAlertDialog
import com.zoho.campaigns.ktextensions.showSnackBarOnAnchorView
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.ktextensions.withDismissedAction
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.util.containsRestrictedSpecialCharacters
import com.zoho.campaigns.scribble.BaseScribbleCallback
import com.zoho.campaigns.scribble.ScribbleHelper
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.LogHelper
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnCampaignContentUpdatedEvent
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnTemplateUnLinkedEvent
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.EditTemplateViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.ComposeCampaignSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.ComposeCampaignViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment for the compose form; it also receives recognised handwriting words as a
 * BaseScribbleCallback and turns them into a campaign rename.
 */
class ComposeCampaignFragment : BaseFragment(), BaseScribbleCallback {

    /**
     * View binding, present only between onCreateView and onDestroyView; it is nulled there so the
     * fragment does not hold the destroyed view hierarchy.
     */
    private var _binding: FragmentComposeCampaignBinding? = null
    /**
     * Throws if read while the view does not exist, so callbacks that can fire after onDestroyView
     * must check first, as showWebView does with isVisible.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment through ViewModelProvider(this), unlike the two activity-scoped view
     * models below, so its template content is not shared with other screens of the activity.
     */
    private lateinit var editTemplateViewModel: EditTemplateViewModel

    /**
     * Activity-scoped, so the same instance is seen by the other screens of the flow; this
     * fragment writes its topic and recipients-added flag into it.
     */
    private val composeCampaignSharedViewModel by activityViewModels<ComposeCampaignSharedViewModel>()
    /**
     * Activity-scoped holder of every form value (key, name, sender, recipients, subject, topic,
     * content); the form is rebuilt from it after recreation and the listeners read it when
     * opening editors.
     */
    internal val composeCampaignViewModel : ComposeCampaignViewModel by activityViewModels<ComposeCampaignViewModel>()

    /**
     * Campaign passed through newInstance; when present the screen opens in edit mode, otherwise
     * it composes a new campaign.
     */
    private var campaignDetail: CampaignDetail? = null
    /**
     * Set only when a campaign was passed in and there is no saved state; it picks the analytics
     * event, the back-navigation path and whether content editing is limited to hybrid campaigns.
     */
    private var isCampaignEdit : Boolean = false
    /**
     * Read from shared preferences in onViewCreated; it shows or hides the topic row and lets a
     * chosen topic count in validate.
     */
    private var isTopicNewFlowEnabled: Boolean = false

    /**
     * Host activity, captured in onAttach; every navigation request from this screen goes through
     * it.
     */
    private var listener: ComposeCampaignFragment.Listener? = null
    /**
     * Marks changes not yet confirmed; the observers set it, and the done item, the discard dialog
     * and a successful status update clear it so back navigation does not prompt again.
     */
    private var isEdited : Boolean = false

    /**
     * Created in onViewCreated and bound to the drawing view; recognised words come back through
     * onRecognisedWords.
     */
    private var scribbleHelper: ScribbleHelper? = null

    companion object {

        /**
         * Only way the arguments are filled; onCreate reads "campaign" and campaignUpdatedObserver
         * reads "fromOnBoarding" through requireArguments, which throws if the fragment was built
         * without arguments.
         */
        fun newInstance(campaignDetail: CampaignDetail? = null, fromOnBoarding: Boolean) = ComposeCampaignFragment().apply {
            arguments = Bundle().apply {
                putParcelable("campaign", campaignDetail)
                putBoolean("fromOnBoarding", fromOnBoarding)
            }
        }

    }

    /**
     * Registers on EventBus before any view exists, so content events can reach it for the whole
     * fragment lifetime until onDestroy unregisters it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        arguments?.let {
            // A missing or null "campaign" argument leaves campaignDetail null, which later
            // selects the create-new path.
            it.getParcelable<CampaignDetail>("campaign")?.let { campaign ->
                campaignDetail = campaign
            }
        }

    }

    /**
     * Only inflates; all wiring happens in onViewCreated once the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentComposeCampaignBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Wires the helper, web view, toolbar, observers and listeners, then fills the form; observers
     * are attached before the fill so later LiveData changes are caught.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scribbleHelper = ScribbleHelper()
        // The trailing lambda reports network availability to the helper each time it is called.
        scribbleHelper?.setData(binding.ziScribbleDrawingView, this, requireContext()) {
            hasActiveNetwork()
        }

        // Reads the flag each time the view is created, so a changed preference takes effect the
        // next time the view is built.
        isTopicNewFlowEnabled = SharedPreferenceManager.getSharedPreference(requireContext()).getBoolean("is_topic_new_flow_enabled")

        if(isTopicNewFlowEnabled) {
            showTopicSection()
        } else {
            hideTopicSection()
        }

        // Content is rendered by a JavaScript-enabled web view that fits the page to its width and
        // allows pinch zoom without on-screen zoom buttons.
        binding.campaignContentWebView.apply {
            settings.apply {
                webViewClient = TemplateWebViewClient()
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }
        }

        // On tablets the card gets 8dp rounded top corners, square bottom corners and a 1dp
        // border.
        if(isTablet()) {
            binding.materialCardView.shapeAppearanceModel = binding.materialCardView.shapeAppearanceModel
                    .toBuilder()
                    .setBottomLeftCornerSize(0F)
                    .setBottomRightCornerSize(0F)
                    .setTopLeftCornerSize(requireContext().resources.getDimension(R.dimen.dp8))
                    .setTopRightCornerSize(requireContext().resources.getDimension(R.dimen.dp8))
                    .build()

            binding.materialCardView.strokeWidth = requireContext().resources.getDimensionPixelSize(R.dimen.dp1)
            binding.materialCardView.strokeColor = ContextCompat.getColor(requireContext(), R.color.campaignCardViewBorderColor)
        }

        // Deferred to the first pre-draw, when child heights are measured.
        calculateChooseTemplateViewHeight()

        initViewModels()

        binding.toolbar.apply {
            // The done item starts disabled; validate enables it once the form holds something.
            menu.findItem(R.id.done).enable(false)
            setOnMenuItemClickListener {
                // Done returns RESULT_OK with the campaign key to the caller, records a
                // compose-done event for edits or a create-success event for new campaigns, and
                // clears isEdited so the following navigation does not show the discard dialog.
                if(it.itemId == R.id.done) {
                    if(isCampaignEdit){
                        AppticsEvents.addEvent(ZAEvents.CreateCampaign.ComposeDone)
                    } else {
                        LogHelper.write("User entering campaign detail after campaign creation")
                        AppticsEvents.addEvent(ZAEvents.CreateCampaign.Create_Success)
                    }
                    isEdited = false
                    requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("campaign_key", composeCampaignViewModel.campaignKey))
                    listener?.onNavigationIconClicked()
                }
                return@setOnMenuItemClickListener true
            }
        }

        setListeners()

        // A null saved state means a fresh start, so the form is filled from the passed campaign;
        // otherwise the activity-scoped view model already holds the values and they are rendered
        // again.
        when(savedInstanceState) {
            null -> {
                // With no campaign passed in, nothing is filled and the form keeps its
                // placeholders.
                campaignDetail?.let {
                    isCampaignEdit = true
                    setCampaignMetaData()
                    showForm()
                    validate()
                }
            }
            else -> {
                // After process death the view model is fresh, so a null name shows an empty name.
                setName(composeCampaignViewModel.campaignName)
                setSubjectAndPreheader(composeCampaignViewModel.subject, null)
                setSenderDetails(composeCampaignViewModel.senderEmailAddress, composeCampaignViewModel.senderName)
                setRecipients(composeCampaignViewModel.selectedMailingListArrayList)
                setTopicName(composeCampaignViewModel.topic)

                // Non-null content shows the web view and its progress state until onPageFinished
                // swaps them.
                composeCampaignViewModel.content?.let {
                    binding.campaignContentWebView.visible()
                    binding.campaignContentEmptyStateView.setProgressVisibility(true)
                    binding.campaignContentWebView.loadUrl("https://$it")
                }
            }
        }
    }

    /**
     * Applies system window insets so nothing sits under the status or navigation bars.
     */
    override fun setInsets() {
        super.setInsets()

        binding.composeAppBarLayout.doOnApplyWindowInsets { windowInsets ->
            binding.composeAppBarLayout.setPadding(
                binding.composeAppBarLayout.paddingLeft,
                windowInsets.systemWindowInsetTop,
                binding.composeAppBarLayout.paddingRight,
                binding.composeAppBarLayout.paddingBottom
            )

            // The bottom inset becomes padding on the form so its last row stays above the
            // navigation bar.
            binding.formConstraintLayout.setPadding(
                    binding.formConstraintLayout.paddingLeft,
                    binding.formConstraintLayout.paddingTop,
                    binding.formConstraintLayout.paddingRight,
                    windowInsets.systemWindowInsetBottom
            )

            // The FAB sits 16dp above the bottom inset; for example, with a 48px inset and 16dp
            // equal to 32px, bottomMargin becomes 80px.
            binding.editCampaignContentFab.apply {
                val marginParams = layoutParams as ViewGroup.MarginLayoutParams
                marginParams.bottomMargin = windowInsets.systemWindowInsetBottom + requireContext().resources.getDimensionPixelSize(R.dimen.dp16)
                layoutParams = marginParams
            }

        }
    }

    /**
     * Clears the binding after the view is gone; LiveData observers were tied to
     * viewLifecycleOwner, so they stop at the same time.
     */
    override fun onDestroyView() {

        super.onDestroyView()
        _binding = null
    }

    /**
     * Unregisters from EventBus here, matching the registration in onCreate.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The host must implement Listener; any other context fails immediately with a
     * RuntimeException instead of silently dropping navigation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement Listener")
        }

    }

    /**
     * Copies the passed campaign into the view model first, so that validate and the row listeners
     * read the same values, and then renders each row.
     */
    private fun setCampaignMetaData() {

        campaignDetail?.let { campaign ->

            composeCampaignViewModel.apply {
                campaignKey = campaign.campaign.key
                topic = campaign.topic
                campaignName = campaign.campaign.name
                senderName = campaign.aCampaignDetail.senderName
                senderEmailAddress = campaign.aCampaignDetail.fromEmailAddress
                replyToEmailAddress = campaign.aCampaignDetail.replyTo
                subject = campaign.aCampaignDetail.subject
            }

            setName(campaign.campaign.name)
            setTopicName(campaign.topic)
            setSenderDetails(campaign.aCampaignDetail.fromEmailAddress, campaign.aCampaignDetail.senderName)
            // A LinkedHashMap keeps the recipient order, so the first list shown in the To row is
            // the first mailing list of the campaign; recipients that are not MailingList are
            // skipped, and a repeated key keeps its first position but takes the later value.
            val selectedMailingLists = LinkedHashMap<String, MailingList>()
            campaign.recipientList?.forEach { recipient ->
                if (recipient is MailingList) {
                    selectedMailingLists[recipient.key] = recipient
                }
            }
            composeCampaignViewModel.selectedMailingListArrayList = selectedMailingLists
            setRecipients(selectedMailingLists)
            // The campaign detail carries no preheader here, so an empty one is passed.
            setSubjectAndPreheader(campaign.aCampaignDetail.subject, "")
            // When the campaign already has content, the template picker is hidden and the preview
            // is loaded as an https URL built from previewOfA, which is also kept as the view
            // model content.
            if (campaign.previewOfA.isNotNullOrEmpty()) {
                binding.chooseTemplateFrameLayout.visibility = View.GONE
                binding.campaignContentEmptyStateView.setProgressVisibility(true)
                binding.campaignContentWebView.loadUrl("https://" + campaign.previewOfA)
                composeCampaignViewModel.content = campaign.previewOfA
            }

        }

        // Runs whether or not a campaign was present, so the done item reflects the current view
        // model values.
        validate()

    }

    /**
     * Result of a campaign update: success refreshes the name row from the view model, and an
     * error shows a snackbar whose dismissal resets the LiveData to null so the stale error is not
     * delivered again to a re-attached observer.
     */
    private val updateCampaignObserver = Observer<DataState<String>?> { dataState ->

        when (dataState) {

            is DataState.Error -> {
                hideSemiTransparentLoading()
                dataState.message?.let {
                    showSnackbar(binding.root, getString(it)) {
                        it.withDismissedAction {
                            composeCampaignViewModel.updateCampaignLiveData.value = null
                        }
                    }
                }
            }

            is DataState.Success -> {
                hideSemiTransparentLoading()
                binding.nameValueTextView.text = composeCampaignViewModel.campaignName
            }

            else -> {}
        }

    }

    private val updateTopicObserver = Observer<DataState<Topic>> { dataState ->

        when (dataState) {

            is DataState.Success -> {
                isEdited = true
                hideSemiTransparentLoading()
                composeCampaignSharedViewModel.topicLiveData.value = dataState.data
                validate()
            }

            is DataState.Loading -> {

            }

            is DataState.Error -> {
                hideSemiTransparentLoading()
                dataState.message?.let {
                    showSnackbar(binding.root, getString(it)) {
                        it.withDismissedAction {
                            composeCampaignViewModel.updateCampaignLiveData.value = null
                        }
                    }
                }
            }

        }

    }

    /**
     * Result of creating a campaign: success reveals the form and counts as an edit, so leaving
     * afterwards prompts to discard; an error is shown in the empty-state view.
     */
    private val createCampaignObserver = Observer<DataState<String>> { dataState ->

        when (dataState) {

            is DataState.Success -> {
                isEdited = true
                showForm()
            }

            is DataState.Loading -> {

            }

            is DataState.Error -> {
                dataState.message?.let {
                    binding.emptyStateView.showError(getString(it))
                }
            }

        }

    }

    /**
     * Result of a campaign status update: success shows a toast, which differs when opened from
     * onboarding, clears isEdited and goes back; an error hides the loading overlay and shows a
     * toast.
     */
    private val campaignUpdatedObserver = Observer<DataState<String>> { dataState ->

        when (dataState) {
            is DataState.Success -> {
                if (requireArguments().getBoolean("fromOnBoarding")) Toast.makeText(requireContext(), "Campaign created successfully", Toast.LENGTH_SHORT).show()
                else Toast.makeText(
                    requireContext(),
                    getString(R.string.campaign_detailsview_action_message_sentForReview),
                    Toast.LENGTH_SHORT
                ).show()
                isEdited = false
                // isEdited is cleared first so that back handling does not show the discard
                // dialog.
                requireActivity().onBackPressed()
            }

            is DataState.Loading ->{

            }

            is DataState.Error -> {
                dataState.message?.let {
                    hideSemiTransparentLoading()
                    Toast.makeText(requireContext(), getString(it), Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    /**
     * Template HTML from the fragment-scoped view model; the HTML is stored as the content and
     * rendered with the assets folder as base URL, so relative asset paths in it resolve inside
     * the app.
     */
    private val templateContentObserver = Observer<DataState<String>> { dataState ->
        dataState?.let {
            when(it){

                is DataState.Success->{
                    composeCampaignViewModel.content = it.data!!
                    binding.campaignContentWebView.loadDataWithBaseURL("file:///android_asset/", it.data!!, "text/html", "utf-8", null)
                }

                is DataState.Error->{
                    // Only an error that has a message changes the view: the web view and FAB fade
                    // out and the empty-state view shows the message.
                    it.message?.let {
                        val  cardTransform = MaterialFadeThrough()
                        TransitionManager.beginDelayedTransition(binding.root, cardTransform)
                        binding.campaignContentWebView.visibility = View.GONE
                        binding.editCampaignContentFab.hide()
                        binding.campaignContentEmptyStateView.showError(requireContext().getString(it))
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Every name change from the view model marks the form edited and revalidates.
     */
    private val nameObserver = Observer<String> { name ->
        isEdited = true
        setName(name)
        validate()
    }

    private val senderObserver = Observer<Pair<String?, String?>> { pair ->
        pair?.let {
            isEdited = true
            setSenderDetails(it.second, pair.first)
            validate()
        }
    }

    /**
     * A recipient update marks the form edited, flags recipients as added on the shared view model
     * and removes the loading overlay that onRecipientsSelected showed.
     */
    private val recipientsObserver = Observer<Map<String, MailingList?>> { recipients ->
        isEdited = true
        composeCampaignSharedViewModel.isRecipientsAdded = true
        hideSemiTransparentLoading()
        setRecipients(recipients)
        validate()
    }

    /**
     * setTopicName ignores null, so the placeholder text for a missing topic is set here directly.
     */
    private val topicObserver = Observer<Topic?> { topic ->
        if(topic != null) setTopicName(topic)
        else {
            binding.topicValueTextView.run {
                alpha = 0.2f
                text = requireContext().getString(R.string.app_placeholder_givesuitabletopic)
            }
        }
    }

    /**
     * A null pair is ignored; otherwise the subject row is re-rendered and the form revalidated.
     */
    private val subjectObserver = Observer<Pair<String?, String?>> { subjectPair ->
        subjectPair?.let {
            isEdited = true
            setSubjectAndPreheader(subjectPair.first, subjectPair.second)
            validate()
        }
    }

    /**
     * Null content, as sent on template unlink, clears the stored content, hides the web view and
     * FAB, shows the template picker again and revalidates; non-null HTML is rendered and validate
     * runs later from onPageFinished.
     */
    private val contentObserver = Observer<String?> {
        when(it) {
            null -> {
                composeCampaignViewModel.content = null
                binding.campaignContentWebView.apply {
                    visibility = View.GONE
                }

                binding.editCampaignContentFab.visibility = View.GONE

                binding.chooseTemplateFrameLayout.visibility = View.VISIBLE

                validate()
            }

            else -> {
                composeCampaignViewModel.content = it

                binding.campaignContentWebView.loadDataWithBaseURL("file:///android_asset/", it, "text/html", "utf-8", null)
                binding.chooseTemplateFrameLayout.visibility = View.GONE
                binding.campaignContentWebView.apply {
                    visibility = View.VISIBLE
                }
                binding.editCampaignContentFab.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every LiveData is observed with viewLifecycleOwner, so observers are dropped with the view
     * and attached again, receiving the latest values, when the view is recreated.
     */
    private fun initViewModels() {

        composeCampaignViewModel.updateCampaignLiveData.observe(viewLifecycleOwner, updateCampaignObserver)
        composeCampaignViewModel.createCampaignLiveData.observe(viewLifecycleOwner, createCampaignObserver)

        editTemplateViewModel = ViewModelProvider(this).get(EditTemplateViewModel::class.java)

        editTemplateViewModel.templateContentLiveData.observe(viewLifecycleOwner, templateContentObserver)

        composeCampaignViewModel.campaignStatusUpdatedLiveData.observe(viewLifecycleOwner, campaignUpdatedObserver)

        composeCampaignViewModel.campaignNameLiveData.observe(viewLifecycleOwner, nameObserver)
        composeCampaignViewModel.senderLiveData.observe(viewLifecycleOwner, senderObserver)
        composeCampaignViewModel.subjectPreHeaderLiveData.observe(viewLifecycleOwner, subjectObserver)
        composeCampaignViewModel.recipientsLiveData.observe(viewLifecycleOwner, recipientsObserver)
        composeCampaignViewModel.topicLiveData.observe(viewLifecycleOwner, topicObserver)
        composeCampaignViewModel.contentLiveData.observe(viewLifecycleOwner, contentObserver)

    }

    /**
     * Returns true when it has taken over back navigation by showing a dialog, false when the
     * caller should navigate. A new campaign with edits offers discard, which deletes the
     * campaign, save, which just leaves, and cancel, which stays.
     */
    override fun isBackNavigationHandled(): Boolean {
        return when {
            isEdited && !isCampaignEdit -> {

                showOldAlertDialog {
                    setMessage(requireContext().getString(R.string.common_alert_discardChanges))
                    setNegativeButton(R.string.filter_discard) { _, _ ->
                        isEdited = false
                        composeCampaignViewModel.deleteCampaign()
                        listener?.onNavigationIconClicked()
                    }
                    setPositiveButton(R.string.menu_hint_save) { _, _ ->
                        isEdited = false
                        listener?.onNavigationIconClicked()
                    }
                    setNeutralButton(R.string.ui_button_title_Cancel) { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.dismiss()
                    }
                }
                true
            }
            else -> {
                // Any other back press records a compose-cancel event; an edited existing campaign
                // also returns RESULT_OK with its key so the caller can refresh it.
                AppticsEvents.addEvent(ZAEvents.CreateCampaign.ComposeCancel)
               if(isEdited){
                   when{
                       isCampaignEdit ->{
                           requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("campaign_key", composeCampaignViewModel.campaignKey))
                       }
                   }
               }
                false
            }
        }
    }

    /**
     * Each row click passes the current view-model values to the host so that the editor it opens
     * can be prefilled.
     */
    private fun setListeners() {

        // The toolbar's navigation icon goes through the same back handling, so unsaved edits on a
        // new campaign still prompt.
        binding.toolbar.setNavigationOnClickListener {
            if(!isBackNavigationHandled()){
                listener?.onNavigationIconClicked()
            }
        }

        binding.campaignNameAnimationContainerView.setOnClickListener {
            listener?.onNameClicked(composeCampaignViewModel.campaignKey, composeCampaignViewModel.campaignName)
        }

        binding.topicAnimationContainerView.setOnClickListener {
            listener?.onTopicClicked(composeCampaignViewModel.topic?.id)
        }

        binding.fromAnimationContainerView.setOnClickListener {
            listener?.onFromClicked(composeCampaignViewModel.campaignKey, composeCampaignViewModel.senderName, composeCampaignViewModel.senderEmailAddress, composeCampaignViewModel.replyToEmailAddress)
        }

        binding.toAnimationContainerView.setOnClickListener {
            listener?.onToClicked(composeCampaignViewModel.campaignKey, composeCampaignViewModel.selectedMailingListArrayList)
        }

        binding.subjectAnimationContainerView.setOnClickListener {
            listener?.onSubjectClicked(composeCampaignViewModel.campaignKey, composeCampaignViewModel.subject, composeCampaignViewModel.preHeader)
        }

        binding.chooseTemplateButton.setOnClickListener {
            listener?.onChooseTemplateClicked(composeCampaignViewModel.campaignKey)
        }

        // In edit mode the content editor opens only for campaigns whose isHybrid is true,
        // otherwise a snackbar anchored to the FAB explains; new campaigns always open the editor.
        binding.editCampaignContentFab.setOnClickListener {
            when {
                isCampaignEdit -> {
                    if(campaignDetail?.campaign?.isHybrid == true) listener?.onEditContentClicked(composeCampaignViewModel.campaignKey)
                    else binding.root.showSnackBarOnAnchorView(getString(R.string.campaign_create_message_edittemplatenotavailable), anchorView = binding.editCampaignContentFab)
                }
                else -> {
                    listener?.onEditContentClicked(composeCampaignViewModel.campaignKey)
                }
            }
        }

    }

    /**
     * Sizes the template picker to fill what remains of the form: for example, a 1000px form with
     * four 1px separators and four 100px rows leaves 1000 - 4 - 400 = 596px.
     */
    private fun calculateChooseTemplateViewHeight() {

        binding.chooseTemplateFrameLayout.doOnPreDraw {
            val height = binding.formConstraintLayout.measuredHeight - binding.firstSeparator.measuredHeight - binding.secondSeparator.measuredHeight -
                    binding.thirdSeparator.measuredHeight - binding.fourthSeparator.measuredHeight - binding.nameValueConstraintLayout.measuredHeight -
                    binding.fromValueConstraintLayout.measuredHeight - binding.toValueConstraintLayout.measuredHeight - binding.subjectValueConstraintLayout.measuredHeight

            val layoutParams = it.layoutParams
            layoutParams.height = height
            it.layoutParams = layoutParams
        }

    }

    private fun setName(name: String?) {
        binding.nameValueTextView.text = name
    }

    /**
     * A null or empty subject shows the placeholder at 0.2 alpha; a real subject is shown at full
     * alpha.
     */
    private fun setSubjectAndPreheader(subject: String?, preheader: String?) {
        if(subject.isNotNullOrEmpty()) {
            binding.subjectValueTextView.run {
                alpha = 1.0f
                text = subject
            }
        } else {
            binding.subjectValueTextView.run {
                alpha = 0.2f
                text = requireContext().getString(R.string.campaign_create_subjectPlaceholder)
            }
        }
    }

    /**
     * The sender email decides between value and placeholder; with a sender name both are combined
     * through a string resource, otherwise only the email is shown.
     */
    private fun setSenderDetails(senderEmailAddress: String?, senderName: String?) {

        if(senderEmailAddress.isNotNullOrEmpty()) {
            binding.fromValueTextView.run {
                alpha = 1.0f
                if (senderName.isNotNullOrEmpty()) {
                    text = requireContext().getString(R.string.campaign_placeholder_senderNameAndEmail, senderName, senderEmailAddress)
                }
                else {
                    text = senderEmailAddress
                }
            }
        } else {
            binding.fromValueTextView.run {
                alpha = 0.2f
                text = requireContext().getString(R.string.campaign_create_fromPlaceholder)
            }
        }

    }

    /**
     * Shows the first recipient's name and, for more than one, a badge with the remaining count;
     * for example, three lists show the first name and a badge built from "2". Null or empty input
     * shows the placeholder.
     */
    private fun setRecipients(recipients: Map<String, MailingList?>?) {
        if (recipients?.isNotEmpty() == true) {
            binding.toValueTextView.run {
                text = recipients[recipients.keys.first()]?.name
                alpha = 1.0f
            }
            if (recipients.size > 1) {
                binding.toMoreBadge.run {
                    visibility = View.VISIBLE
                    setValue(requireContext().getString(R.string.campaign_create_nMore, (recipients.size - 1).toString()))
                }
            } else {
                binding.toMoreBadge.visibility = View.GONE
            }
        } else {
            binding.toValueTextView.run {
                text = requireContext().getString(R.string.campaign_create_toPlaceholder)
                alpha = 0.2f
            }
        }
    }

    /**
     * Null topics are ignored; a real topic also removes the loading overlay and revalidates.
     */
    fun setTopicName(topic: Topic?) {
        topic?.let {
            hideSemiTransparentLoading()
            binding.topicValueTextView.run {
                alpha = 1.0f
                text = it.name
            }
            validate()
        }
    }

    /**
     * Swaps the empty-state view for the form with a fade-through transition on the card.
     */
    private fun showForm() {
        val fadeThrough = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.materialCardView, fadeThrough)
        binding.emptyStateView.visibility = View.GONE
        binding.formConstraintLayout.visibility = View.VISIBLE
        System.currentTimeMillis()
        System.currentTimeMillis()
    }

    private fun hideForm() {
        val fadeThrough = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.materialCardView, fadeThrough)
        binding.formConstraintLayout.visibility = View.GONE
        binding.emptyStateView.visibility = View.VISIBLE
    }

    /**
     * Covers the card with the loading layout until an observer or setTopicName hides it again.
     */
    private fun showSemiTransparentLoading() {
        val fadeThrough = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.materialCardView, fadeThrough)
        binding.semiTransparentLoadingLayout.loadingFrameLayout.visibility = View.VISIBLE
    }

    private fun hideSemiTransparentLoading() {
        val fadeThrough = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.materialCardView, fadeThrough)
        binding.semiTransparentLoadingLayout.loadingFrameLayout.visibility = View.GONE
    }

    /**
     * isValid is true unless name, sender email, recipients, subject and content are all null; for
     * example, only a name set already gives true. With the topic flow on, a non-null topic also
     * makes it true. The result enables or disables the done item.
     */
    internal fun  validate() {
        var isValid = !(composeCampaignViewModel.campaignName == null && composeCampaignViewModel.senderEmailAddress == null && composeCampaignViewModel.selectedMailingListArrayList == null &&
                composeCampaignViewModel.subject == null && composeCampaignViewModel.content == null)
        if(isTopicNewFlowEnabled) isValid = isValid or (composeCampaignViewModel.topic != null)
        DebugUtil.logD("VALIDATE_COMPOSE -> Name = ${composeCampaignViewModel.campaignName}")
        DebugUtil.logD("VALIDATE_COMPOSE -> Sender = ${composeCampaignViewModel.senderEmailAddress}")
        DebugUtil.logD("VALIDATE_COMPOSE -> RECEP = ${composeCampaignViewModel.selectedMailingListArrayList}")
        DebugUtil.logD("VALIDATE_COMPOSE -> Subject = ${composeCampaignViewModel.subject}")
        DebugUtil.logD("VALIDATE_COMPOSE -> Topic = ${composeCampaignViewModel.topic}")
        DebugUtil.logD("VALIDATE_COMPOSE -> is valid = $isValid")
        binding.toolbar.menu.findItem(R.id.done).enable(isValid)
    }

    /**
     * Web view client for the content preview: each finished page reveals the web view and
     * revalidates the form.
     */
    inner class TemplateWebViewClient: WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            DebugUtil.logD("onPageFinished")

            // context is null once the fragment is detached, so a late page load does nothing.
            context?.let {
                it.runOnUiThread {
                    showWebView()
                    validate()
                }
            }

        }

        /**
         * Returning true stops the web view from following any link or redirect, so the preview
         * never navigates away from the loaded content.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return true
        }

    }

    /**
     * isVisible is false when the view is gone or hidden, which keeps the binding from being read
     * after onDestroyView.
     */
    fun showWebView() {
        if(isVisible) {
            val  cardTransform = MaterialFadeThrough()
            TransitionManager.beginDelayedTransition(binding.root, cardTransform)
            binding.campaignContentEmptyStateView.visibility = View.GONE
            binding.campaignContentWebView.visibility = View.VISIBLE
            binding.editCampaignContentFab.visibility = View.VISIBLE
        }
    }

    /**
     * Updated HTML from another screen is pushed into contentLiveData, so contentObserver renders
     * it; events without HTML are ignored.
     */
    @Subscribe
    fun onCampaignContentUpdatedEvent(onCampaignContentUpdatedEvent: OnCampaignContentUpdatedEvent) {
        onCampaignContentUpdatedEvent.contentHtml?.let {
            composeCampaignViewModel.contentLiveData.value = it
        }
    }

    /**
     * Unlinking a template clears the content, which brings back the template picker through
     * contentObserver.
     */
    @Subscribe
    fun onTemplateUnLinkedEvent(onTemplateUnLinkedEvent: OnTemplateUnLinkedEvent) {
        composeCampaignViewModel.contentLiveData.value = null
    }

    /**
     * The topic row has a mandatory marker and its own separator; both are shown and hidden with
     * it.
     */
    private fun showTopicSection() {
        binding.topicLabelTextView.visibility = View.VISIBLE
        binding.topicValueConstraintLayout.visibility = View.VISIBLE
        binding.topicAnimationContainerView.visibility = View.VISIBLE
        binding.topicMandatorySymbolTextView.visibility = View.VISIBLE
        binding.secondSeparator.visibility = View.VISIBLE
    }

    private fun hideTopicSection() {
        binding.topicLabelTextView.visibility = View.GONE
        binding.topicValueConstraintLayout.visibility = View.GONE
        binding.topicAnimationContainerView.visibility = View.GONE
        binding.topicMandatorySymbolTextView.visibility = View.GONE
        binding.secondSeparator.visibility = View.GONE
    }

    /**
     * Callbacks the host activity must implement; each receives the campaign key and current
     * values so it can open the matching editor.
     */
    interface Listener : FragmentInteractionListener {
        fun onChooseTemplateClicked(campaignKey: String?)
        fun onEditContentClicked(campaignKey: String?)
        fun onFromClicked(campaignKey: String?, senderName: String?, selectedSenderEmailAddress: String?, selectedReplyToEmailAddress: String?)
        fun onNameClicked(campaignKey: String?, campaignName: String?)
        fun onSubjectClicked(campaignKey: String?, subject: String?, preheader: String?)
        fun onToClicked(campaignKey: String?, selectedMailingListArrayList: Map<String, MailingList>?)
        fun onTopicClicked(topic: String?)
    }

    /**
     * Shows the loading overlay before asking the view model to save the topic on the campaign.
     */
    fun onTopicSelected(topic: Topic) {
        showSemiTransparentLoading()
        composeCampaignViewModel.updateTopic(composeCampaignViewModel.campaignKey, topic)
    }

    /**
     * Shows the loading overlay, which recipientsObserver hides once the recipients update
     * arrives.
     */
    fun onRecipientsSelected(recipientMap: HashMap<String, MailingList>) {
        showSemiTransparentLoading()
        composeCampaignViewModel.updateRecipients(composeCampaignViewModel.campaignKey, recipientMap)
    }

    /**
     * Skipped when the activity is gone or destroyed; a valid word renames the campaign behind the
     * loading overlay, while an invalid one shows an invalid-name snackbar.
     */
    override fun onRecognisedWords(word: String) {

        if(activity?.isDestroyed == false) {
            if (validateName(word)) {
                showSemiTransparentLoading()
                composeCampaignViewModel.updateCampaignName(composeCampaignViewModel.campaignKey, word)
            }else{
                hideSemiTransparentLoading()
                showSnackbar(binding.root, getString(R.string.template_socialwidget_error_message_invalidname))
            }
        }
    }

    /**
     * An empty string is rejected; otherwise the name is valid only if
     * containsRestrictedSpecialCharacters returns false.
     */
    private fun validateName(name: String): Boolean {
        return if (name.isEmpty()) false
        else !name.containsRestrictedSpecialCharacters()
    }

}
