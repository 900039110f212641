/*
 * Shows the configuration of one SMS campaign (recipients, sender, content, gateway, delivery
 * count, credits and a status notice) inside a detail container on the navigation back stack. The
 * view binding is kept across view recreation, and the tooltip content and LiveData observers are
 * set up only on the first inflation. Those observers are bound to the container's back-stack
 * entry, so they outlive this fragment's view. Server detail flows from onCampaignDetailReceived
 * into setCampaignDetail, the badge methods and setCredits, while fragment results from sibling
 * screens refresh single cards. Local edits held in recipientSharedViewModel win over server
 * detail when both are present.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.navigation.fragment.findNavController
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.CampaignsToolTip
import com.zoho.ma.component.CreditsCardView
import com.zoho.ma.component.NoticeVM
import com.zoho.ma.component.NoticeView
import com.zoho.ma.component.SmsCardView
import com.zoho.ma.component.SmsFromView
import com.zoho.ma.component.toRecipientCount
import com.zoho.ma.data.sms.OriginatorDetail
import com.zoho.ma.data.sms.SmsCreditsResponse
import com.zoho.ma.data.sms.SmsEstimatedCountResponse
import com.zoho.ma.data.sms.SmsOriginatorsResponse
import com.zoho.ma.data.sms.create.SendSMSCampaignResponse
import com.zoho.ma.data.sms.create.SmsIntegrations
import com.zoho.ma.databinding.FragmentSmsCampaignConfigurationBinding
import com.zoho.ma.domain.campaignV3.model.RecipientDetail
import com.zoho.ma.domain.campaignV3.model.RecipientModel
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.getMaterialButton
import com.zoho.ma.ktextensions.getSmsCampaignDetailContentSpannableString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import com.zoho.ma.ktextensions.isNullOrEmpty
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.MaterialButtonData
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.SMSMapperStatus
import com.zoho.ma.viewpresenter.sms.SmsCampaignGatewayMapper
import com.zoho.ma.viewpresenter.sms.SmsCreditCalculator
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignContentFragment
import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignsSharedViewModel
import kotlinx.coroutines.launch

/**
 * Relies on BaseFragment for the isViewInflated flag and the setInsets hook. Every ViewModel below
 * is activity scoped, so values written here, such as the selected gateway or originators, are the
 * same objects the container and the edit screens read.
 */
class SmsCampaignConfigurationFragment : BaseFragment() {
    /**
     * Nullable, but never set back to null in this class, so a recreated view reuses the same
     * tree. Every use goes through !! and assumes onCreateView has already run.
     */
    private var binding: FragmentSmsCampaignConfigurationBinding? = null
    /**
     * Stable top inset recorded by setInsets. It stays 0 until the insets callback first runs, and
     * the tooltip reads it only when its content composes.
     */
    private var windowInsetsTop = 0
    /**
     * Card created by the first branch of addMergeTagsToContent. Its layout callback reads it
     * later through this field, not through a local.
     */
    private var smsCardView: SmsCardView? = null
    private val campaignDetailSharedViewModel: SmsCampaignsSharedViewModel by activityViewModels()
    private val campaignSharedViewModel: CampaignSharedViewModel by activityViewModels()
    private val recipientSharedViewModel: RecipientSelectionSharedViewModel by activityViewModels()
    private val navControlViewModel: NavControlViewModel by activityViewModels()
    private val createSmsDataViewModel: CreateSmsDataViewModel by activityViewModels()
    private val integrationViewModel: SmsIntegrationViewModel by activityViewModels()

    /**
     * Returns the retained root when a binding exists. isViewInflated tells onViewCreated whether
     * the one-time setup has already been done.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A retained binding already has its compose content and observers attached. Flagging it
        // here stops onViewCreated from adding them a second time.
        if (binding != null) {
            isViewInflated = true
        } else {
            isViewInflated = false
            // Inflated without a parent container, using the fragment's own layoutInflater.
            binding = FragmentSmsCampaignConfigurationBinding.inflate(layoutInflater)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when the binding is reused.
        navControlViewModel.hideNavIfMobile()
        // Without a campaign id, every data card starts hidden. The CAMPAIGN_CREATED result
        // listener brings the recipient, content, delivery and, for one gateway, sender cards
        // back. setCredits decides on the credits card separately.
        if(createSmsDataViewModel.smsCampaignId == null){
            binding!!.apply {
                toCardView.gone()
                contentParentCardView.gone()
                fromCardview.gone()
                fromShimmer.gone()
                deliveryStatCardview.gone()
                creditsCardView.gone()
            }
        }
        // Result listeners are tied to viewLifecycleOwner, so they must be registered on every
        // view creation, unlike the observers below. Registering a key again replaces the earlier
        // listener for that key.
        setFragmentListeners()
        if (!isViewInflated) {
            // The compose view uses the container's back-stack entry as its lifecycle owner. The
            // composition therefore follows that entry's lifecycle instead of this fragment's
            // view.
            binding!!.moreImageview.setViewTreeLifecycleOwner(
                getBackStackEntryObserver(
                    R.id.smscampaignDetailContainerFragment
                )
            )
            binding!!.moreImageview.setContent {
                val onBackPressedDispatcher =
                    LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                val showToolTip = remember { mutableStateOf(false) }
                val coroutineScope = rememberCoroutineScope()
                // Template id precedence: the id in local content first, then the server detail's
                // dltTemplateID. For example, local content with no id and detail id "ABC" gives
                // "ABC". The chosen value is written to dltDescription each time this content
                // composes.
                var dltTemplateId = recipientSharedViewModel.content.value?.dltTemplateId
                if (dltTemplateId == null) {
                    if (campaignDetailSharedViewModel.smsCampaignDetail.value?.dltTemplateID != null) {
                        dltTemplateId = campaignDetailSharedViewModel.smsCampaignDetail.value!!.dltTemplateID
                    }
                }
                campaignDetailSharedViewModel.dltDescription.value = dltTemplateId
                CampaignsToolTip(
                    windowInsetsTop,
                    dltDescription = campaignDetailSharedViewModel.dltDescription,
                    showToolTip = showToolTip
                )
                // Back press closes the tooltip while it is shown
                val onBack = remember<() -> Unit>(coroutineScope, onBackPressedDispatcher) {
                    {
                        coroutineScope.launch {
                            showToolTip.value = false
                        }
                    }
                }
                // Enabled only while the tooltip is shown. When it is hidden, back presses pass to
                // the other handlers of the dispatcher.
                BackHandler(showToolTip.value, onBack)
            }
            // Runs only on the first inflation. The observers are bound to the back-stack entry
            // with new lambdas each time, so registering them again on a reused view would double
            // every callback.
            setObservers()
        }

        // The three nested layout callbacks wait until the container, the label and the more icon
        // all have measured widths. Half of the leftover width becomes the value's maximum width.
        // For example, 1000 − 48 − 300 = 652 gives 326. A negative leftover such as 200 − 48 − 300
        // = −148 gives −74, and abs turns it into 74.
        binding!!.contentConstraintLayout.doOnLayoutDrawn {
            binding!!.dltTemplateIdTextView.doOnLayoutDrawn {
                binding!!.moreImageview.doOnLayoutDrawn {
                    var availableWidth =
                        binding!!.contentConstraintLayout.width - binding!!.moreImageview.width - binding!!.dltTemplateIdTextView.width
                    availableWidth = availableWidth / 2
                    availableWidth = Math.abs(availableWidth)
                    binding!!.dltTemplateIdValue.maxWidth = availableWidth
                    binding!!.dltTemplateIdValue.doOnLayoutDrawn {
                        if (binding!!.dltTemplateIdValue.layout != null) {
                            if (binding!!.dltTemplateIdValue.layout.getEllipsisCount(0) > 0) {
                                binding!!.moreImageview.visible()
                            } else {
                                binding!!.moreImageview.gone()
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Set to true once a qualified-recipient response has been shown. This class never sets it
     * back to false.
     */
    var isTotalQualifiedRecipientsTriggered = false


    /**
     * Rebuilds the sender rows from recipientSharedViewModel.selectedOriginators. Called by
     * setCampaignDetail when the server has no originators, and after the sender screen reports
     * ORIGINATOR_UPDATED. The first originator's name becomes the title of the phone preview.
     */
    private fun addFromLayout() {
        // from data
        val from = requireNotNull(binding)
        // The rows are cleared before the check, so repeated calls never stack duplicates, and an
        // empty selection leaves the list blank. It also leaves the add and edit controls as they
        // were.
        from.fromLinearLayout.removeAllViews()
        val selectedOriginators = recipientSharedViewModel.selectedOriginators ?: ArrayList()
        if (selectedOriginators.size > 0) {
            var originatorName = selectedOriginators[0].originatorName
            from.smsContentMobileView.updateTitle(originatorName)
            from.addFrom.gone()
            from.editFrom.visible()
            // The click target that opens the sender screen is attached only when at least one
            // originator is selected.
            from.fromEditLayout.setOnClickListener {
                findNavController().navigate(NavGraphDirections.smsSenderFragmentAction())
            }

            // One SmsFromView per selected originator, in list order.
            for (originator in selectedOriginators) {
                val smsFromView = SmsFromView(requireContext())
                smsFromView.setData(
                    originator.countryCode,
                    originator.originatorName,
                    originator.is10DlcVerified
                )
                from.fromLinearLayout.addView(smsFromView)
            }
        }
    }

    /**
     * Renders content with its merge tags into an SmsCardView inside the phone preview. The
     * spannable builder needs the text view's width. On first render the card is added, measured,
     * then cleared and re-added with content. Later renders reuse the existing card and the cached
     * textViewWidth.
     */
    private fun addMergeTagsToContent(
        content: String, addUnSubscribeText: String?, unSubscribeText: String?, unSubUrl: String?
    ) {
        binding!!.smsContentMobileView.setShimmerVisibility(false)
        val mergeTags = campaignDetailSharedViewModel.mergeTags.value ?: HashMap()
        // A new card is built unless the preview holds exactly one child and that child is an
        // SmsCardView. For example, an empty preview or one with two children takes this branch.
        if (binding!!.smsContentMobileView.contentLayout.childCount != 1
            || (binding!!.smsContentMobileView.contentLayout
                .getChildAt(0) !is SmsCardView)
        ) {
            val cardView = SmsCardView(requireContext())
            smsCardView = cardView
            binding!!.smsContentMobileView.addAllViews(listOf(cardView))
            val textView = smsCardView!!.textView

            // The width is cached so that the else branch, which has no layout pass to wait for,
            // can pass it to the builder.
            textView.doOnLayoutDrawn {
                textViewWidth = textView.width
                binding!!.smsContentMobileView.removeContentChildViews()
                // The trailing callback gets a replacement string and sets it on the same card, so
                // the text can change after the initial setContent below.
                val spannableString = content.getSmsCampaignDetailContentSpannableString(
                    requireContext(),
                    mergeTags,
                    textViewWidth,
                    textView,
                    addUnSubscribeText,
                    unSubscribeText,
                    unSubUrl
                ) { _, _, string ->
                    smsCardView!!.setContent(string)
                }
                smsCardView!!.setContent(spannableString)
                binding!!.smsContentMobileView.addAllViews(listOf(smsCardView!!))
            }
        } else {
            // The reuse path passes the cached width. That width is still -1 if the first branch's
            // layout callback has not run yet.
            val view = binding!!.smsContentMobileView.contentLayout.getChildAt(0)
            if (view is SmsCardView) {
                val textView = view.textView
                view.setContent(
                    content.getSmsCampaignDetailContentSpannableString(
                        requireContext(),
                        mergeTags,
                        textViewWidth,
                        textView,
                        addUnSubscribeText,
                        unSubscribeText,
                        unSubUrl
                    ) { _, _, string ->
                        view.setContent(string)
                    }
                )
            }
        }
    }

    /**
     * Width of the card's text view in pixels. The value -1 means it has not been measured yet.
     */
    private var textViewWidth: Int = -1

    /**
     * Handles the GATEWAY result from the gateway list. It reads the gateway that screen saved
     * into recipientSharedViewModel and shows its icon. A gateway with no mapped icon, or none at
     * all, hides the status card.
     */
    private fun onGateWayReceived() {
        // gateway data
        val campaignGateway = recipientSharedViewModel.selectedGateway.value
        val imageVariable = SmsCampaignGatewayMapper.getSmsCampaignGatewayIcon(campaignGateway?.appName)
        binding!!.statusCardview.visibility = if (imageVariable != null) View.VISIBLE else View.GONE
        imageVariable?.let { binding!!.gatewayImage.setImageResource(it) }
    }

    /**
     * Stores the fetched integrations. A new campaign with no detail and no selection defaults to
     * the first integration and saves it as selected. Otherwise the current selection's icon is
     * shown. An empty list changes nothing here; onIntegrationsState navigates away before calling
     * this with an empty list.
     */
    private fun onIntegrationReceived(integrations: ArrayList<SmsIntegrations>) {
        createSmsDataViewModel.integrations = integrations
        if (createSmsDataViewModel.integrations.isNotEmpty()) {
            if (campaignDetailSharedViewModel.smsCampaignDetail.value == null && recipientSharedViewModel.selectedGateway.value == null) {
                setGateWay(integrations[0].appName)
                recipientSharedViewModel.saveSelectedGateway(
                    integrations[0]
                )
            } else {
                setGateWay(recipientSharedViewModel.selectedGateway.value?.appName)
            }
            // Show gateway
            binding!!.apply {
                gatewayShimmer.gone()
                gatewayImage.visible()
                // Only a campaign without an id gets the edit icon and the click that opens the
                // gateway list. Existing campaigns keep their gateway fixed here.
                if (createSmsDataViewModel.smsCampaignId == null) {
                    gatewayLayout.setOnClickListener {
                        findNavController().navigate(SmsGatewayListFragmentDirections.smsGatewayListAction())
                    }
                    editGateway.visible()
                }
            }
        }
    }

    /**
     * Applies one server detail to the cards. The body runs only while attached to a context and
     * with a non-null item. The fromDetails observer is re-registered after it in every case.
     */
    private fun setCampaignDetail(smsCampaignDetailViewItem: SMSCampaignDetailViewItem?) {
        context?.let { context ->
            smsCampaignDetailViewItem?.run {
                licenseBreachDetails?.breachStatus?.let {
                    // Breach status 9 sets the message palette, the lock icon and the
                    // add-on-credits text with no heading. This replaces the headed version that
                    // setBadgeAccordingToBreachStatus set earlier in onCampaignDetailReceived.
                    if (it == 9L) {
                        binding!!.campaignBadgeView.apply {
                            setNoticePalette(NoticeView.NoticeType.MESSAGE)
                            setIcon(R.drawable.lock_24)
                            setDetail(
                                NoticeVM(
                                    description = context.getString(R.string.add_on_sms_credits_to_send_out_this_sms_campaign)
                                )
                            )
                            visibility = View.VISIBLE
                        }
                    }
                }
                val countryOriginators = smsCampaignDetailViewItem.countryOriginators

                createSmsDataViewModel.smsGateway = smsCampaignDetailViewItem.smsGateway
                // Sender rows exist only for the MARKETING_HUB and CAMPAIGNS gateways. Every other
                // gateway hides the from card.
                if (smsCampaignDetailViewItem.smsGateway == SmsCampaignGatewayMapper.MARKETING_HUB || smsCampaignDetailViewItem.smsGateway == SmsCampaignGatewayMapper.CAMPAIGNS) {
                    val selectedOriginator = ArrayList<OriginatorViewItem>()
                    binding!!.fromCardview.visible()
                    if (!countryOriginators.isNullOrEmpty()) {
                        binding!!.fromShimmer.gone()
                        binding!!.addFrom.gone()
                        countryOriginators[0].originatorDetails?.get(0)?.originatorName?.let { originatorName -> binding!!.smsContentMobileView.updateTitle(originatorName) }
                        binding!!.fromLinearLayout.removeAllViews()
                        // Each country shows one row built from its first originator detail, so
                        // each country needs a code and a named first detail here. Every detail,
                        // though, is added to the selection. For example, one country with two
                        // originators gives one row and two OriginatorViewItems. A missing 10DLC
                        // flag counts as verified.
                        countryOriginators.forEach { originator ->
                            val smsFromView = SmsFromView(requireContext())
                            val originatorDetail: OriginatorDetail? =
                                originator.originatorDetails?.get(0)
                            smsFromView.setData(
                                originator.countryCode!!,
                                originatorDetail?.originatorName!!,
                                originatorDetail.is10DlcVerifiedNumber ?: true
                            )
                            binding!!.fromLinearLayout.addView(smsFromView)
                            val countryCode = originator.countryCode
                            originator.originatorDetails?.forEach { originatorDetail ->
                                selectedOriginator.add(
                                    OriginatorViewItem(
                                        countryCode ?: "",
                                        originatorDetail.originatorType ?: "",
                                        originatorDetail.originatorName ?: "",
                                        originatorDetail.originatorID ?: "",
                                        originatorDetail.is10DlcVerifiedNumber ?: true
                                    )
                                )
                            }
                        }
                        // Both selections are filled only when they are still empty. Later detail
                        // emissions therefore never overwrite a choice made on the sender screen.
                        createSmsDataViewModel.apply {
                            if (selectedOriginators.isEmpty()) selectedOriginators = selectedOriginator
                        }
                        recipientSharedViewModel.apply {
                            if (selectedOriginators.isNullOrEmpty()) selectedOriginators = selectedOriginator
                        }
                    } else {
                        // The server has no originators, so the sender card falls back to the
                        // local selection, if there is one.
                        val selectedOriginators = recipientSharedViewModel.selectedOriginators ?: ArrayList()
                        if (!selectedOriginators.isNullOrEmpty()) {
                            binding!!.fromShimmer.gone()
                            binding!!.addFrom.gone()
                            var originatorName = selectedOriginators[0].originatorName
                            binding!!.smsContentMobileView.updateTitle(originatorName)
                            addFromLayout()
                        }
                    }
                } else {
                    binding!!.fromCardview.gone()
                }
                // The first detail seeds selectedGateway from the campaign's gateway name. After
                // that the saved selection wins. For example, after the user picks another
                // gateway, later details keep showing the picked one.
                val campaignGateway =
                    if (recipientSharedViewModel.selectedGateway.value == null) {
                        recipientSharedViewModel.saveSelectedGateway(SmsIntegrations(appName = smsCampaignDetailViewItem.smsGateway))
                        smsCampaignDetailViewItem.smsGateway
                    } else {
                        recipientSharedViewModel.selectedGateway.value?.appName
                    }
                setGateWay(campaignGateway)
                setBadgeAccordingToStatus(smsCampaignDetailViewItem)
                // When creation is allowed, stored content makes the content card editable.
                // Otherwise the gateway shimmer is stopped here, since no integration list is
                // awaited for that.
                if (isCreationAllowed()) {
                    if (smsCampaignDetailViewItem.content.isNotNullOrEmpty()) {
                        binding!!.editContent.visible()
                        binding!!.contentLayout.setOnClickListener {
                            findNavController().navigate(NavGraphDirections.createSmsContentFragmentAction())
                        }
                    }
                } else {
                    binding!!.apply {
                        gatewayShimmer.gone()
                        gatewayImage.visible()
                    }
                }
                // With creation allowed and a local recipient selection present, the server
                // recipients are not applied. Otherwise the server's recipient model is used. A
                // missing one becomes an empty model, which shows a zero count.
                if (!recipientSharedViewModel.selectedValues.value.isNullOrEmpty() && isCreationAllowed()) {

                    val value = recipientSharedViewModel.selectedValues.value as ArrayList<*>
                } else {
                    val recipientInfo = smsCampaignDetailViewItem.recipientInfo
                    val recipientModel =
                        recipientInfo?.recipientModel ?: RecipientModel("", emptyList())
                    setAdapterFromLocalData(recipientModel, true)
                }

                // Only sent or stopped campaigns show their final sent count in the delivery card.
                if (SMSMapperStatus.SENT == smsCampaignDetailViewItem.smsCampaignStatus || SMSMapperStatus.STOPPED == smsCampaignDetailViewItem.smsCampaignStatus) {
                    binding!!.deliveryStatCardview.visibility = View.VISIBLE
                    binding!!.deliveryStatCardview.showSentCount(smsCampaignDetailViewItem.sentCount.toString())
                }
                updateContent(
                    smsCampaignDetailViewItem.content, smsCampaignDetailViewItem.dltTemplateID
                )
            }
        }
        // Remove before observe, using the observer held in a field, so repeated detail emissions
        // keep exactly one fromDetails observer of this kind.
        campaignDetailSharedViewModel.fromDetails.removeObserver(fromDetailsObserver)
        campaignDetailSharedViewModel.fromDetails
            .observe(getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment), fromDetailsObserver)
    }

    /**
     * Held in a field so that the same instance can be removed before it is observed again.
     */
    private val fromDetailsObserver = Observer<SmsOriginatorsResponse?> { response ->
        response?.let { showFromDetails(it) }
    }

    /**
     * Updates the sender card from the originators response, for the MARKETING_HUB and CAMPAIGNS
     * gateways only. A response with no country list returns before touching any view. An empty
     * list shows the register-sender error. When creation is allowed, the add prompt appears if
     * neither the server nor the local selection has originators, and the edit control appears
     * otherwise.
     */
    private fun showFromDetails(response: SmsOriginatorsResponse) {
        val countryOriginators = response.from?.countryOriginators ?: return
        val smsGateway = campaignDetailSharedViewModel.smsCampaignDetail.value?.smsGateway
        if (smsGateway != SmsCampaignGatewayMapper.MARKETING_HUB && smsGateway != SmsCampaignGatewayMapper.CAMPAIGNS) {
            binding!!.fromCardview.gone()
            return
        }
        binding!!.fromLinearLayout.visible()
        if (countryOriginators.isEmpty()) {
            binding!!.apply {
                fromErrorView.text = getString(R.string.register_sender_id_to_send_sms_campaign)
                fromErrorView.visible()
                fromCardview.visible()
                fromShimmer.gone()
                addFrom.gone()
            }
        } else if (isCreationAllowed()) {
            binding!!.fromCardview.visible()
            binding!!.fromShimmer.gone()
            if (campaignDetailSharedViewModel.smsCampaignDetail.value?.countryOriginators.isNullOrEmpty()
                && recipientSharedViewModel.selectedOriginators.isNullOrEmpty()
            ) {
                binding!!.addFrom.visible()
                return
            }
            binding!!.fromEditLayout.setOnClickListener {
                findNavController().navigate(NavGraphDirections.smsSenderFragmentAction())
            }
            binding!!.editFrom.visible()
        } else {
            binding!!.fromShimmer.gone()
        }
    }

    /**
     * Stores the recipient list and its type on campaignSharedViewModel. No views are touched.
     */
    private fun setAdapter(
        recipientList: List<RecipientDetail>, recipientType: String, start: Int, end: Int
    ) {
        campaignSharedViewModel.recipientList = recipientList
        campaignSharedViewModel.recipientType = recipientType
    }

    /**
     * Shows the recipient card for a model. An empty detail list first shows a zero count. The
     * model then goes to the card's own setAdapter with an editable flag from isCreationAllowed
     * and a click callback that does nothing.
     */
    private fun setAdapterFromLocalData(
        recipientModel: RecipientModel, checkFragmentResult: Boolean = false
    ) {
        if (recipientModel.recipientDetail.isEmpty()) showZeroCount()
        binding!!.toCardView.apply {
            visibility = View.VISIBLE
            campaignSharedViewModel.recipientList = recipientModel.recipientDetail
            campaignSharedViewModel.recipientType = recipientModel.recipientType
            setAdapter(
                recipientModel, isCreationAllowed()) { _, _ -> }
        }
    }

    /**
     * Breach status 9 shows the insufficient-credits heading and the add-on description. Status 2
     * shows the upgrade-plan texts. Any other value leaves the badge as it was, which
     * onCampaignDetailReceived has already hidden.
     */
    private fun setBadgeAccordingToBreachStatus(breachStatus: Long) {
        val icon = R.drawable.lock_24
        when (breachStatus) {
            9L -> {
                binding!!.campaignBadgeView.apply {
                    setNoticePalette(NoticeView.NoticeType.MESSAGE)
                    setIcon(icon)
                    val detail = getString(R.string.add_on_sms_credits_to_send_out_this_sms_campaign)
                    val title = getString(R.string.insufficient_sms_credits)
                    setDetail(
                        NoticeVM(
                            heading = title,
                            description = detail
                        )
                    )
                    visibility = View.VISIBLE
                }
            }

            2L -> {
                binding!!.campaignBadgeView.apply {
                    setNoticePalette(NoticeView.NoticeType.MESSAGE)
                    setIcon(icon)
                    setDetail(
                        NoticeVM(
                            heading = getString(R.string.upgrade_plan),
                            description = getString(R.string.upgrade_your_plan_to_continue_using_this_feature)
                        )
                    )
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Maps the campaign status to a notice. SCHEDULED, IN_PROGRESS, SENDING_SHORTLY,
     * CONTENT_TO_BE_REVIEWED, PAUSED and STOPPED each set a palette, an icon, texts and
     * visibility. Any other status leaves the badge exactly as earlier steps set it.
     */
    private fun setBadgeAccordingToStatus(it: SMSCampaignDetailViewItem) {
        val status = it.smsCampaignStatus
        val smsCampaignStatus = SMSMapperStatus
        binding!!.apply {
            campaignBadgeView.apply {
                when (status) {
                    smsCampaignStatus.SCHEDULED -> {
                        setNoticePalette(NoticeView.NoticeType.MESSAGE)
                        setIcon(R.drawable.scheduled_24)

                        // The schedule date must match yyyy-MM-dd'T'HH:mm:ss. It is formatted
                        // twice, as MMM dd, yyyy and as hh:mm a, and the two are joined with a
                        // comma in the heading.
                        val scheduledDate = it.scheduledDate ?: ""
                        val date = DateTimeUtil.format(
                            scheduledDate, "yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy"
                        )
                        val time = DateTimeUtil.format(
                            scheduledDate, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a"
                        )

                        // Both actions call into the parent only when it is a
                        // SmsCampaignDetailContainerFragment. Under any other parent the safe cast
                        // makes the taps do nothing.
                        val cancelSchedule = MaterialButtonData(
                            R.color.badge_blue_background,
                            R.color.badge_blue,
                            R.style.secondary_regular,
                            getString(R.string.cancel_schedule)
                        ) {
                            (parentFragment as? SmsCampaignDetailContainerFragment)?.cancelSchedule()
                        }

                        val reSchedule = MaterialButtonData(
                            R.color.sys_primary_default,
                            R.color.ref_grey_50,
                            R.style.secondary_regular,
                            getString(R.string.action_reschedule)
                        ) {
                            (parentFragment as? SmsCampaignDetailContainerFragment)?.showRescheduleSheet()
                        }
                        // Reschedule is placed before cancel in the notice's action row.
                        val buttons = listOf(
                            getMaterialButton(requireContext(), reSchedule),
                            getMaterialButton(requireContext(), cancelSchedule)
                        )
                        val title = getString(R.string.campaign_scheduled_colon_param0, "$date, $time")
                        val detail = getString(R.string.sms_campaigns_schedule_badge_message_desc)

                        setDetail(
                            NoticeVM(
                                heading = title,
                                description = detail,
                                actionViews = buttons
                            )
                        )
                        visibility = View.VISIBLE
                    }

                    smsCampaignStatus.IN_PROGRESS, smsCampaignStatus.SENDING_SHORTLY -> {
                        setNoticePalette(NoticeView.NoticeType.MESSAGE)
                        setIcon(R.drawable.waiting_for_input_24)
                        val title = getString(R.string.campaign_sending_in_progress)
                        val detail = getString(R.string.the_campaign_is_being_sent)

                        setDetail(
                            NoticeVM(
                                heading = title,
                                description = detail
                            )
                        )
                        visibility = View.VISIBLE
                    }

                    smsCampaignStatus.CONTENT_TO_BE_REVIEWED -> {
                        setNoticePalette(NoticeView.NoticeType.WARNING)
                        setIcon(R.drawable.under_review_24)
                        val title = getString(R.string.banner_review_in_progress)
                        val detail = getString(R.string.sms_under_review_desc)

                        setDetail(
                            NoticeVM(
                                heading = title,
                                description = detail
                            )
                        )
                        visibility = View.VISIBLE
                    }

                    smsCampaignStatus.PAUSED -> {
                        setNoticePalette(NoticeView.NoticeType.WARNING)
                        setIcon(R.drawable.pause_24)
                        val title = getString(R.string.paused)
                        val detail = getString(R.string.the_campaign_is_paused)

                        setDetail(
                            NoticeVM(
                                heading = title,
                                description = detail
                            )
                        )
                        visibility = View.VISIBLE
                    }

                    smsCampaignStatus.STOPPED -> {
                        setNoticePalette(NoticeView.NoticeType.ERROR)
                        setIcon(R.drawable.stop_24)
                        val title = getString(R.string.status_stopped)
                        val detail = getString(R.string.the_campaign_has_stopped)

                        setDetail(
                            NoticeVM(
                                heading = title,
                                description = detail
                            )
                        )
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Shows the icon mapped for a gateway name. No mapped icon hides the whole status card instead
     * of leaving an empty image.
     */
    private fun setGateWay(campaignGateway: String?) {
        val imageVariable = SmsCampaignGatewayMapper.getSmsCampaignGatewayIcon(campaignGateway)
        binding!!.statusCardview.visibility = if (imageVariable != null) View.VISIBLE else View.GONE
        imageVariable?.let { binding!!.gatewayImage.setImageResource(it) }
    }


    /**
     * Bottom padding is the system bottom inset plus ViewUtils.detailBottomInsets. For example, 48
     * px plus 16 px gives 64 px. The stable top inset is kept for the tooltip.
     */
    override fun setInsets() {
        super.setInsets()
        binding!!.rootView.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding!!.rootView.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom + ViewUtils.detailBottomInsets
            )
            windowInsetsTop = windowInsets.stableInsetTop
        }
    }
    /**
     * Listens on parentFragmentManager, so sibling screens and the container must post their
     * results to that same manager for these to fire.
     */
    private fun setFragmentListeners() // fragment results
    {
        parentFragmentManager.setFragmentResultListener(
            SmsGatewayListFragment.GATEWAY, viewLifecycleOwner
        ) { requestKey, result -> onGateWayReceived() }

        // Re-renders from the locally saved content and template id. updateContent would prefer
        // those local values anyway, even over a different argument.
        parentFragmentManager.setFragmentResultListener(
            CreateSmsCampaignContentFragment.CONTENT_SAVED, viewLifecycleOwner
        ) { requestKey, result ->
            updateContent(
                recipientSharedViewModel.content.value?.content,
                recipientSharedViewModel.content.value?.dltTemplateId
            )
            if (isCreationAllowed()) binding!!.editContent.visible()
        }
        // After a campaign is created, the recipient, content and delivery cards fade in from
        // alpha 0 over 400 ms. They are then switched to an empty state: recipients are not
        // editable, the count is zero, the add-content prompt shows and the gateway is locked. The
        // from card returns only for the MARKETING_HUB gateway.
        parentFragmentManager.setFragmentResultListener(
            SmsCampaignDetailContainerFragment.CAMPAIGN_CREATED, viewLifecycleOwner
        ) { requestKey, result ->
            val toCardAnimator = ObjectAnimator.ofFloat(binding!!.toCardView, "alpha", 0f, 1f)
            toCardAnimator.duration = 400L
            toCardAnimator.start()
            val contentAnimator =
                ObjectAnimator.ofFloat(binding!!.contentParentCardView, "alpha", 0f, 1f)
            contentAnimator.duration = 400L
            contentAnimator.start()
            val deliveryStatAnimator =
                ObjectAnimator.ofFloat(binding!!.deliveryStatCardview, "alpha", 0f, 1f)
            deliveryStatAnimator.duration = 400L
            deliveryStatAnimator.start()
            binding!!.contentParentCardView.visible()
            binding!!.contentConstraintLayout.gone()
            binding!!.toCardView.apply {
                setEditable(false)
                showAddDataView()
                visibility = View.VISIBLE
            }
            showZeroCount()
            binding!!.addContent.visible()
            binding!!.editGateway.gone()
            binding!!.gatewayLayout.isClickable = false
            if (createSmsDataViewModel.smsGateway == SmsCampaignGatewayMapper.MARKETING_HUB) {
                val fromAnimator = ObjectAnimator.ofFloat(binding!!.fromCardview, "alpha", 0f, 1f)
                fromAnimator.duration = 400L
                fromAnimator.start()
                binding!!.apply {
                    fromCardview.visible()
                    addFrom.visible()
                    fromShimmer.gone()
                    editFrom.gone()
                }
            } else {
                binding!!.fromCardview.gone()
            }
        }
        parentFragmentManager.setFragmentResultListener(
            SmsCampaignDetailContainerFragment.SHOW_SHIMMER_TOTAL_RECIPIENT, viewLifecycleOwner
        ) { requestKey, result ->
        }
        // Any change on the sender screen rebuilds the sender rows from the shared selection.
        parentFragmentManager.setFragmentResultListener(
            SmsSenderFragment.ORIGINATOR_UPDATED, viewLifecycleOwner
        ) { requestKey, result ->
            addFromLayout()
        }
    }

    /**
     * Single gate for every edit affordance here: the content and sender click targets, the edit
     * icons, recipient editing, and whether empty content collapses the inner layout or hides the
     * whole card.
     */
    private fun isCreationAllowed(): Boolean {
        return false
    }

    /**
     * The count may be shown without permissions only for DRAFT or REVIEWED campaigns. A missing
     * detail counts as neither.
     */
    private fun setTotalQualifiedRecipient(response: SmsEstimatedCountResponse) {
        binding!!.deliveryStatCardview.apply {
            val result = response.toRecipientCount()
            showRecipientCount(
                count = result,
                canShowRecipientWithoutPerms = campaignDetailSharedViewModel.smsCampaignDetail.value?.smsCampaignStatus == SMSMapperStatus.DRAFT || campaignDetailSharedViewModel.smsCampaignDetail.value?.smsCampaignStatus == SMSMapperStatus.REVIEWED
            )
        }
    }

    /**
     * With no recorded error, a null count shows as 0. With an error, the card shows it with a
     * retry. The retry shows the shimmer and asks the container to refetch with an empty
     * RETRY_RECIPIENT_COUNT result.
     */
    private fun showCountFailureOrZero() {
        val error = campaignDetailSharedViewModel.qualifiedRecipientError
        if (error == null) {
            showZeroCount()
        } else {
            binding!!.deliveryStatCardview.apply {
                visibility = View.VISIBLE
                showError(
                    errorData = error.toEmptyStateData(),
                )
                setOnRefreshClickListener {
                    showShimmer()
                    parentFragmentManager.setFragmentResult(
                        SmsCampaignDetailContainerFragment.RETRY_RECIPIENT_COUNT, Bundle()
                    )
                }
            }
        }
    }

    /**
     * Public. Shows the delivery card with a sent count of "0", which is also used as the empty
     * recipient state.
     */
    fun showZeroCount() {
        binding!!.deliveryStatCardview.visibility = View.VISIBLE
        binding!!.deliveryStatCardview.showSentCount("0")
    }

    /**
     * Picks the content and template id to show. Non-empty local values win over the arguments.
     * For example, local "Hi" and argument "Hello" give "Hi", while an empty local value falls
     * back to "Hello". The actual text rendering is left to mergeTagsObserver.
     */
    private fun updateContent(
        contentGot: String?, dltTemplateID: String?
    )
    {
        var content = contentGot
        var dltDescription: String? = dltTemplateID
        recipientSharedViewModel.content.value?.let {
            content = if (!it.content.isNullOrEmpty()) {
                it.content
            } else {
                contentGot
            }
        }
        recipientSharedViewModel.content.value?.let {
            dltDescription = if (!it.dltTemplateId.isNullOrEmpty()) {
                it.dltTemplateId
            } else {
                dltTemplateID
            }
        }

        val smsCampaignDetailViewItem = campaignDetailSharedViewModel.smsCampaignDetail.value
        // A missing detail applies the empty state first. The non-empty branch below can re-show
        // the inner layout, but not a parent card that setContentNull has hidden.
        if (smsCampaignDetailViewItem == null) {
            setContentNull()
        }
        if (content.isNullOrEmpty()) {
            setContentNull()
        } else {
            binding!!.addContent.gone()
            if (smsCampaignDetailViewItem != null && smsCampaignDetailViewItem.smsCampaignStatus != null && isCreationAllowed()) {
                binding!!.editContent.visible()
            }
            binding!!.contentConstraintLayout.visible()
            if (isCreationAllowed()) {
                binding!!.contentLayout.setOnClickListener {
                    findNavController().navigate(NavGraphDirections.createSmsContentFragmentAction())
                }
            }
        }

        // A template id shows its label, value and divider, and is published to dltDescription for
        // the tooltip. No id hides all of them, and the more icon too.
        if (!dltDescription.isNullOrEmpty()) {
            binding!!.apply {
                dltTemplateIdTextView.visible()
                dltTemplateIdValue.visible()
                dltTemplateIdValue.text = dltDescription.toString()
                dltViewBackgroundDivider.visible()
            }
            campaignDetailSharedViewModel.dltDescription.value = dltDescription
        } else {
            binding!!.apply {
                dltViewBackgroundDivider.gone()
                dltTemplateIdTextView.gone()
                dltTemplateIdValue.gone()
                moreImageview.gone()
            }
        }
        // merge tags from campaign detail viewmodel
        mergeTagsContentGot = contentGot
        // Remove before observe keeps a single mergeTags observer. If mergeTags already holds a
        // value, LiveData delivers it once the observer is active, so the content renders without
        // waiting for a new emission.
        campaignDetailSharedViewModel.mergeTags.removeObserver(mergeTagsObserver)
        campaignDetailSharedViewModel.mergeTags.observe(getBackStackEntryObserver(
            R.id.smscampaignDetailContainerFragment
        ), mergeTagsObserver)
    }

    /**
     * The content argument from the last updateContent call. mergeTagsObserver reads it only when
     * there is no local content.
     */
    private var mergeTagsContentGot: String? = null

    /**
     * Ignores the emitted value and re-reads both ViewModels. With no local content and a server
     * detail present, it renders the server content and unsubscribe settings. In every other case
     * it renders local content, using empty strings for missing fields.
     */
    private val mergeTagsObserver = Observer<Any?> {
        val smsCampaignDetail = campaignDetailSharedViewModel.smsCampaignDetail.value
        val localContent = recipientSharedViewModel.content.value

        if (localContent?.content.isNullOrEmpty() && smsCampaignDetail != null) {
            addMergeTagsToContent(
                mergeTagsContentGot ?: "",
                smsCampaignDetail.addUnsubscribe,
                smsCampaignDetail.unsubscribeText,
                smsCampaignDetail.unsubscribeURL
            )
        }
        else addMergeTagsToContent(
            localContent?.content ?: "",
            localContent?.addUnsubscribe.toString(),
            localContent?.unSubscribeText ?: "",
            localContent?.unSubscribeUrl ?: ""
        )
    }

    /**
     * Public. When creation is allowed, the card stays with its edit icon and only the inner
     * layout is hidden. Otherwise the whole content card is hidden.
     */
    fun setContentNull() {
        if (isCreationAllowed()) {
            binding!!.editContent.visible()
            binding!!.contentConstraintLayout.gone()
        } else binding!!.contentParentCardView.gone()
    }

    /**
     * All observers are bound to the container's back-stack entry. Four sources trigger setCredits
     * because the credit card depends on the detail, the balance, the recipient count and its
     * loading flag together. The detail is observed a second time to drive the full render.
     */
    private fun setObservers()
    {
        getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment).run {
            campaignDetailSharedViewModel.smsCampaignDetail.observe(this) {
                setCredits()
            }
            campaignDetailSharedViewModel.smsCredits.observe(this) {
                setCredits()
            }
            campaignDetailSharedViewModel.qualifiedRecipient.observe(this) {
                setCredits()
            }
            campaignDetailSharedViewModel.isQualifiedRecipientLoading.observe(this) {
                setCredits()
            }
            campaignDetailSharedViewModel.smsCampaignDetail.observe(this) {
                it?.let { onCampaignDetailReceived(it) }
            }
            campaignDetailSharedViewModel.fromDetails.observe(this) {
                onFromDetailsReceived(it)
            }
            integrationViewModel.integrations.observe(this) { result -> onIntegrationsState(result) }
            campaignDetailSharedViewModel.smsSendState.observe(this) { onSmsSendState(it) }
            campaignDetailSharedViewModel.smsSendForReviewState.observe(this) { onSmsSendForReviewState(it) }
        }
    }

    /**
     * The badge is hidden first, then rebuilt in layers: breach status, the denied-gateway error,
     * setCampaignDetail's breach-9 variant, and finally the status badge. For a status with a
     * badge, that last step wins. For example, PAUSED with breach status 9 ends showing the paused
     * notice.
     */
    private fun onCampaignDetailReceived(item: SMSCampaignDetailViewItem) {
        context?.let { context ->
            binding!!.campaignBadgeView.visibility = View.GONE
            item.licenseBreachDetails?.breachStatus?.let {
                setBadgeAccordingToBreachStatus(it)
            }
            // The denied flag is compared as the exact string "true", so any other text, including
            // "TRUE", leaves the badge alone.
            if (item.isGatewayDenied == "true") {
                binding!!.campaignBadgeView.apply {
                    setNoticePalette(NoticeView.NoticeType.ERROR)
                    setTextColor(R.color.sms_gateway_disconnected_text)
                    setIconColor(R.color.sms_gateway_disconnected_text)
                    setIcon(R.drawable.error_24)
                    setDetail(
                        NoticeVM(
                            heading = context.getString(R.string.gateway_disconnected),
                            description = context.getString(R.string.the_gateway_used_in_this_campaign_is_disconnected)
                        )
                    )
                    visibility = View.VISIBLE
                }
            }
            setCampaignDetail(item)
            setBadgeAccordingToStatus(item)
            setCredits()
        }
        // Recipient count is only tracked for campaigns that are not sent or stopped
        if (SMSMapperStatus.SENT != item.smsCampaignStatus && SMSMapperStatus.STOPPED != item.smsCampaignStatus) {
            // Remove before observe keeps one instance of each recipient observer, even when
            // details arrive repeatedly.
            campaignDetailSharedViewModel.isQualifiedRecipientLoading.removeObserver(qualifiedRecipientLoadingObserver)
            campaignDetailSharedViewModel.isQualifiedRecipientLoading.observe(
                getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment),
                qualifiedRecipientLoadingObserver
            )
            campaignDetailSharedViewModel.qualifiedRecipient.removeObserver(qualifiedRecipientObserver)
            campaignDetailSharedViewModel.qualifiedRecipient.observe(
                getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment),
                qualifiedRecipientObserver
            )
        }
    }

    /**
     * Both observers are held in fields so that the same instances can be removed before they are
     * observed again.
     */
    private val qualifiedRecipientLoadingObserver =
        Observer<Boolean?> { onQualifiedRecipientLoading(it) }

    private val qualifiedRecipientObserver =
        Observer<SmsEstimatedCountResponse?> { onQualifiedRecipientReceived(it) }

    /**
     * While loading, the card shows the partial progress count with permission-free display turned
     * off. false or null changes nothing.
     */
    private fun onQualifiedRecipientLoading(isLoading: Boolean?) {
        if (isLoading == true) {
            binding!!.deliveryStatCardview.visible()
            binding!!.deliveryStatCardview.showRecipientCount(
                campaignDetailSharedViewModel.qualifiedRecipientProgress?.toRecipientCount(), false
            )
        }
    }

    /**
     * The status is checked again because an observer registered earlier can still fire after the
     * campaign becomes sent or stopped. A missing status compares as "". The card fades in only
     * when it was not already visible. A null response goes to the zero-or-error path.
     */
    private fun onQualifiedRecipientReceived(response: SmsEstimatedCountResponse?) {
        val smsCampaignStatus =
            campaignDetailSharedViewModel.smsCampaignDetail.value?.smsCampaignStatus ?: ""
        if (SMSMapperStatus.SENT == smsCampaignStatus || SMSMapperStatus.STOPPED == smsCampaignStatus) return
        if (response != null) {
            if (binding!!.deliveryStatCardview.visibility != View.VISIBLE) {
                val animator = ObjectAnimator.ofFloat(binding!!.deliveryStatCardview, "alpha", 0f, 1f)
                animator.duration = 400L
                animator.start()
            }
            binding!!.deliveryStatCardview.visible()
            setTotalQualifiedRecipient(response)
            isTotalQualifiedRecipientsTriggered = true
        } else {
            showCountFailureOrZero()
        }
    }

    /**
     * Without a server detail, nothing happens. When originators exist, the shimmer stops and the
     * from card is hidden only if the detail has none and the gateway is not MARKETING_HUB or
     * CAMPAIGNS. For those two gateways, a null or empty list shows the register-sender error
     * instead.
     */
    private fun onFromDetailsReceived(response: SmsOriginatorsResponse?) {
        val smsGateway = campaignDetailSharedViewModel.smsCampaignDetail.value?.smsGateway ?: return
        val countryOriginators = response?.from?.countryOriginators
        if (!countryOriginators.isNullOrEmpty()) {
            if (campaignDetailSharedViewModel.smsCampaignDetail.value?.countryOriginators.isNullOrEmpty()) {
                if (smsGateway != SmsCampaignGatewayMapper.MARKETING_HUB && smsGateway != SmsCampaignGatewayMapper.CAMPAIGNS) {
                    binding!!.fromCardview.gone()
                }
            }
            binding!!.fromShimmer.gone()
        } else if (smsGateway == SmsCampaignGatewayMapper.MARKETING_HUB || smsGateway == SmsCampaignGatewayMapper.CAMPAIGNS) {
            binding!!.apply {
                fromErrorView.text = getString(R.string.register_sender_id_to_send_sms_campaign)
                fromErrorView.visible()
                fromCardview.visible()
            }
        }
    }

    /**
     * A non-null send response locks the sender and content edits and shows the sending notice. A
     * null value, such as the initial state, leaves the screen unchanged.
     */
    private fun onSmsSendState(response: SendSMSCampaignResponse?) {
        if (response != null) {
            binding!!.apply {
                fromEditLayout.isClickable = false
                editFrom.gone()
                contentLayout.isClickable = false
                editContent.gone()
                campaignBadgeView.apply {
                    setNoticePalette(NoticeView.NoticeType.MESSAGE)
                    setIcon(R.drawable.waiting_for_input_24)
                    setDetail(
                        NoticeVM(
                            heading = getString(R.string.campaign_sending_in_progress),
                            description = getString(R.string.the_campaign_is_being_sent)
                        )
                    )
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A non-null response shows the under-review notice. A null value changes nothing.
     */
    private fun onSmsSendForReviewState(response: SendSMSCampaignResponse?) {
        if (response != null) {
            binding!!.campaignBadgeView.apply {
                setNoticePalette(NoticeView.NoticeType.WARNING)
                setIcon(R.drawable.under_review_24)
                setDetail(
                    NoticeVM(
                        heading = getString(R.string.banner_review_in_progress),
                        description = getString(R.string.sms_under_review_desc)
                    )
                )
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * On success, the integrations are stored when they differ from the held list. Campaigns in a
     * post-sent status stop there. An empty list navigates to the no-gateway warning, and any
     * other list is applied. Both error kinds show a retryable error, unless the campaign is
     * post-sent and has an id. All other states are ignored.
     */
    private fun onIntegrationsState(dataState: DataState<*>) {
        val smsCampaignStatus =
            campaignDetailSharedViewModel.smsCampaignDetail.value?.smsCampaignStatus
        when (dataState) {
            is DataState.Success<*> -> {
                val data = dataState.data as List<SmsIntegrations>
                if (data != createSmsDataViewModel.integrations) {
                    createSmsDataViewModel.integrations = data as ArrayList<SmsIntegrations>
                }
                if (SmsCampaignDetailContainerFragment.postSentSmsCampaignsList.contains(
                        smsCampaignStatus
                    )
                ) return
                if (data.isEmpty()) { // redirect to error
                    findNavController().navigate(R.id.noGatewayWarningFragment)
                } else {
                    onIntegrationReceived(dataState.data as ArrayList<SmsIntegrations>)
                }
            }

            is DataState.Error -> {
                if (SmsCampaignDetailContainerFragment.postSentSmsCampaignsList.contains(
                        smsCampaignStatus
                    ) && createSmsDataViewModel.smsCampaignId != null
                ) return
                binding!!.apply {
                    gatewayShimmer.gone()
                    gatewayErrorStateView.showError(
                        EmptyStateData(errorTitle = null, errorDescription = R.string.error_occurred, isRetryRequired = true
                        )
                    )
                    gatewayErrorStateView.setOnRefreshClickListener {
                        onFetchIntegrations()
                    }
                }
            }

            is DataState.FullScreenError -> {
                if (SmsCampaignDetailContainerFragment.postSentSmsCampaignsList.contains(
                        smsCampaignStatus
                    ) && createSmsDataViewModel.smsCampaignId != null
                ) return
                binding!!.apply {
                    gatewayShimmer.gone()
                    gatewayErrorStateView.showError(
                        EmptyStateData(errorTitle = null, errorDescription = R.string.error_occurred, isRetryRequired = true
                        )
                    )
                    gatewayErrorStateView.setOnRefreshClickListener {
                        onFetchIntegrations()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Shows the shimmer, clears the error and requests the integrations again. The result comes
     * back through the integrations observer into onIntegrationsState.
     */
    private fun onFetchIntegrations() {
        binding!!.apply {
            gatewayShimmer.visible()
            gatewayErrorStateView.gone()
        }
        integrationViewModel.fetchSmsIntegrations(
            Globals.portalId, Globals.workspaceId
        )
    }

    /**
     * The gateway comes from the detail, or from createSmsDataViewModel when the detail or its
     * gateway is missing. A missing detail, or a status and gateway for which isCreditsShown is
     * false, hides the card.
     */
    private fun setCredits() {
        var selectedGateway = campaignDetailSharedViewModel.smsCampaignDetail.value?.smsGateway
        var campaignDetail = campaignDetailSharedViewModel.smsCampaignDetail.value
        if (campaignDetail == null ||(selectedGateway == null)) {
            selectedGateway = createSmsDataViewModel.smsGateway
        }
        if (campaignDetail == null || !SMSMapperStatus.isCreditsShown(campaignDetail.smsCampaignStatus, selectedGateway)){
            binding!!.creditsCardView.gone()
            return
        }

        val credits = campaignDetailSharedViewModel.smsCredits.value
        when (credits) {
            is DataState.Success<*> -> {
                // Required credits are computed only once the recipient count has finished
                // fetching and is not loading. Until then null is passed.
                val recipients =
                    campaignDetailSharedViewModel.qualifiedRecipient.value?.takeIf { campaignDetailSharedViewModel.isQualifiedRecipientLoading.value != true && it.countJson.isFetchCompleted }
                val requiredCredits = recipients?.let {
                    // Each value prefers createSmsDataViewModel and falls back to the detail.
                    // Empty create content uses the detail's content. A null addUnSubscribe uses
                    // the detail's flag compared case-insensitively, so "TRUE" counts as true.
                    val content = createSmsDataViewModel.content.ifEmpty { campaignDetail?.content ?: "" }
                    val unsubText = createSmsDataViewModel.unSubscribeText ?: campaignDetail?.unsubscribeText
                    val addUnsub =
                        createSmsDataViewModel.addUnSubscribe ?: (campaignDetail?.addUnsubscribe?.lowercase() == "true")
                    val exact = it.countJson.exactCountDetails
                    SmsCreditCalculator.requiredCredits(
                        content, unsubText, addUnsub, exact
                    )
                }

                with(binding!!.creditsCardView) {
                    showCredits(
                        channel = CreditsCardView.Channel.SMS,
                        availableCredits = (credits.data as SmsCreditsResponse?)?.smsCreditsRemaining ?: 0.0,
                        requiredCredits = requiredCredits,
                        isEvaluatingCredits = false
                    )
                }
            }

            is DataState.FullScreenError<*> -> {
                with(binding!!.creditsCardView) {
                    showError(
                        data = credits.toEmptyStateData(),
                    ) {
                        onCreditsRetry()
                    }
                }
            }

            else -> binding!!.creditsCardView.showShimmer()
        }
    }

    /**
     * Shows the shimmer at once, then asks the container for fresh credits with an empty
     * RETRY_SMS_CREDITS result. The new balance arrives through the smsCredits observer and
     * setCredits.
     */
    private fun onCreditsRetry() {
        binding!!.creditsCardView.showShimmer()
        parentFragmentManager.setFragmentResult(
            SmsCampaignDetailContainerFragment.RETRY_SMS_CREDITS, Bundle()
        )
    }
}
