/*
 * Shows one WhatsApp campaign's configuration screen, with cards for recipients, the sender
 * number, the template preview, credits and delivery counts, plus a status badge. Data comes from
 * three activity-scoped view models. LiveData observers update the cards as values arrive. Screens
 * opened from here report changes through the fragment results "recipients_updated",
 * "selected_sender" and "selected_template_id", and the fragment itself emits
 * "whatsapp_retry_recipient_count". The binding outlives the view, so observers and adapters are
 * registered only on the first inflation, and the template preview waits until both the campaign
 * detail and the merge tags are loaded.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.CreditsCardView
import com.zoho.ma.component.NoticeVM
import com.zoho.ma.component.NoticeView
import com.zoho.ma.component.toRecipientCount
import com.zoho.ma.data.whatsapp.WhatsappCampaign
import com.zoho.ma.data.whatsapp.WhatsappEstimatedCountResponse
import com.zoho.ma.databinding.FragmentWhatsappConfigurationBinding
import com.zoho.ma.domain.campaignV3.model.RecipientModel
import com.zoho.ma.kmp.whatsapp.datamodel.WhatsappPhoneNumberData
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.getMaterialButton
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.toRecipientModel
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewpresenter.MaterialButtonData
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.sms.ui.RecipientSelectionSharedViewModel
import com.zoho.ma.viewpresenter.whatsapp.WhatsappContentHelper
import com.zoho.ma.viewpresenter.whatsapp.ui.adapter.WhatsappListAdapter.WhatsappMapperStatus
import java.util.HashMap

class WhatsappConfigurationFragment : BaseFragment() {

    /**
     * Kept across onCreateView calls, so returning from the back stack reuses the same view tree
     * and the observers already attached to it keep updating it.
     */
    private lateinit var binding: FragmentWhatsappConfigurationBinding
    private val whatsappCampaignViewModel: WhatsappDetailSharedViewModel by activityViewModels()
    private val campaignSharedViewModel: CampaignSharedViewModel by activityViewModels()
    private val recipientSharedViewModel: RecipientSelectionSharedViewModel by activityViewModels()
    /**
     * True once setContent has drawn the template preview. Every campaign-detail emission resets
     * it to false, so the merge-tag observer may redraw the preview after new detail arrives.
     */
    var isContentSet = false

    /**
     * Returns false on every read, so each branch below that checks it takes its read-only path:
     * no add buttons, empty sender card hidden, content header click ignored.
     */
    val isCreationAllowed: Boolean
        get() = false

    /**
     * Read through getString on each access. It is the description of the badge for a template
     * whose status is "failed".
     */
    private val templateNotApprovedSpan
        get() = getString(R.string.you_cant_launch_a_campaign_with_a_template_that_hasnt)

    /**
     * The reason is passed straight into the format arguments, so a null reason is formatted by
     * the resource formatter as it stands.
     */
    private fun getTemplateRejectedSpan(reason: String?): String {
        return getString(R.string.template_rejected_reason_param0_learn_more, reason)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // isViewInflated is false on the first inflation and true when the retained binding is
        // reused. onViewCreated checks it to skip registering observers and setting the initial
        // adapter again.
        if (!::binding.isInitialized) {
            isViewInflated = false
            binding = FragmentWhatsappConfigurationBinding.inflate(layoutInflater, container, false)
        } else {
            isViewInflated = true
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click handlers are set again on every onViewCreated. Only the registrations inside the
        // isViewInflated check are limited to the first inflation.
        binding.toCardView.addDataView.setTitle(requireContext().getString(R.string.add_contacts)) {
            findNavController().navigate(NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction())
        }

        binding.addContent.setTitle(requireContext().getString(R.string.add_content)) {
            findNavController().navigate(R.id.templateSelectionFragment, null, null)
        }

        binding.fromCardview.setAddTitle("Add From")

        // The bundle is ignored. The selection is read from the shared view model, and the result
        // is dropped when nothing is selected yet.
        parentFragmentManager.setFragmentResultListener(
            "recipients_updated",
            viewLifecycleOwner
        ) { _, _ ->
            val list = recipientSharedViewModel.selectedValues.value
                ?: return@setFragmentResultListener

            // Unlike the first setAdapter call below, this callback does nothing, so a list picked
            // on the selection screen is not copied into campaignSharedViewModel from here.
            binding.toCardView.setAdapter(list.toRecipientModel(), isCreationAllowed) { _, _ -> }
        }

        parentFragmentManager.setFragmentResultListener(
            "selected_sender",
            viewLifecycleOwner
        ){_,_ ->
            val senderData = recipientSharedViewModel.selectedWhatsapp.getOrNull(0) ?: return@setFragmentResultListener
            // Only the first selected sender is shown. An empty selection leaves the card
            // unchanged.
            binding.fromCardview.setContent(senderData.phoneNumber, senderData.phoneName, isCreationAllowed)
        }


        // Switches the preview to its loading state. The real preview is drawn later, when the
        // campaign detail and merge tags observers fire.
        parentFragmentManager.setFragmentResultListener(
            "selected_template_id",
            viewLifecycleOwner,
        ) { _, _ ->
            setContentLoading()
        }

        // Runs only when the binding was freshly inflated. On a reused binding the observers below
        // are already attached.
        if (!isViewInflated) {
            // set recipientList data
            var recipient = whatsappCampaignViewModel.recipientInfo
            // A missing recipientInfo becomes an empty model, so the card still gets an adapter
            // and the zero-count branch below applies.
            if (recipient == null)
                recipient = RecipientModel("", emptyList())

            // Each change to the recipient list or type is stored in campaignSharedViewModel for
            // other screens to read.
            binding.toCardView.setAdapter(recipient, isCreationAllowed){ list, type ->
                campaignSharedViewModel.recipientList = list
                campaignSharedViewModel.recipientType = type
            }
            if (recipient.recipientDetail.isEmpty())
                binding.deliveryStatCardview.showSentCount("0")

            // Observers are scoped to the back-stack entry of whatsappDetailContainerFragment, not
            // to the view lifecycle. They stay active while that entry lives and write into the
            // retained binding.
            whatsappCampaignViewModel.isRecipientCountLoading.observe(getBackStackEntryObserver(R.id.whatsappDetailContainerFragment)) {
                if (it == true) {
                    // Shows interim progress with the refresh action turned off while the count is
                    // being computed.
                    binding.deliveryStatCardview.showRecipientCount(whatsappCampaignViewModel.recipientCountProgress?.toRecipientCount(), false)
                }
            }

            whatsappCampaignViewModel.recipientCountsObject.observe(getBackStackEntryObserver(R.id.whatsappDetailContainerFragment)) {
                val error = whatsappCampaignViewModel.recipientCountError

                // Counts and errors are shown only when recipients exist. With no recipients, or
                // neither a count nor an error, the card falls back to a sent count of "0".
                if (it != null && whatsappCampaignViewModel.recipientInfo?.recipientDetail?.isNotEmpty() == true) {
                    setTotalQualifiedRecipient(it)
                }
                else if (error != null && whatsappCampaignViewModel.recipientInfo?.recipientDetail?.isNotEmpty() == true) {
                    binding.deliveryStatCardview.showError(
                        error.toEmptyStateData(),
                        error.isRetryRequired
                    )
                    // Retry shows a shimmer and emits an empty result. Refetching is left to
                    // whoever listens for "whatsapp_retry_recipient_count".
                    binding.deliveryStatCardview.setOnRefreshClickListener {
                        binding.deliveryStatCardview.showShimmer()
                        parentFragmentManager.setFragmentResult(
                            "whatsapp_retry_recipient_count",
                            bundleOf()
                        )
                    }
                }
                else {
                    binding.deliveryStatCardview.showSentCount("0")
                }
            }

            // setCredits reads the credits, the loading flag and the campaign status, so it runs
            // again when any of these three sources emits.
            whatsappCampaignViewModel.whatsappCredits.observe(getBackStackEntryObserver(R.id.whatsappDetailContainerFragment)) {
                setCredits()
            }

            whatsappCampaignViewModel.isRecipientCountLoading.observe(getBackStackEntryObserver(R.id.whatsappDetailContainerFragment)) {
                setCredits()
            }

            // A null sent count leaves the card as it was.
            whatsappCampaignViewModel.sentCount.observe(getBackStackEntryObserver(R.id.whatsappDetailContainerFragment)) {
                if (it != null)
                    binding.deliveryStatCardview.showSentCount(it.toString())
            }

            whatsappCampaignViewModel.whatsappCampaignDetail.observe(getBackStackEntryObserver(R.id.whatsappDetailContainerFragment)) { campaign ->
                setCredits()
                campaign?.let {
                    setBadgeAccordingToStatus(campaign)
                    // With no sender phone number, the sender card is hidden, because
                    // isCreationAllowed is false.
                    if(campaign.phoneNameInfo?.phoneNumber == null){
                        if(isCreationAllowed)
                            binding.fromCardview.showAddDataView()
                        else binding.fromCardview.gone()
                    } else {
                        // Missing sender fields become empty strings, and the fourth argument is
                        // always empty.
                        val senderData = listOf(WhatsappPhoneNumberData(
                            campaign.phoneNameInfo?.phoneNameID.orEmpty(),
                            campaign.phoneNameInfo?.phoneNumber.orEmpty(),
                            campaign.phoneNameInfo?.phoneName.orEmpty(),
                            "",
                            campaign.phoneNameInfo?.phoneNumberStatus?:"",
                            campaign.phoneNameInfo?.businessName ?: ""
                        ))
                        // Seeds the shared selection with the campaign's current sender, so the
                        // sender picker and the "selected_sender" listener see it.
                        recipientSharedViewModel.selectedWhatsapp = ArrayList(senderData)

                        binding.fromCardview.setContent(campaign.phoneNameInfo?.phoneNumber ?: "", campaign.phoneNameInfo?.phoneName ?: "", isCreationAllowed)
                    }

                    // Reset before deciding whether to draw, so a later merge-tag emission can
                    // still draw the preview for this campaign.
                    isContentSet = false
                    // The preview needs both values. If the tags are still missing here, the
                    // mergeTags observer draws it once they arrive.
                    if (whatsappCampaignViewModel.mergeTags.value != null) {
                        setContent(savedInstanceState)
                    }
                }
            }

            // Bound to whichever back-stack entry is current when the observer is registered. The
            // !! throws if there is none.
            whatsappCampaignViewModel.mergeTags.observe(findNavController().currentBackStackEntry!!) { tags ->
                if (!isContentSet && whatsappCampaignViewModel.whatsappCampaignDetail.value != null) {
                    // Draws only if the detail observer has not already done so, which avoids a
                    // second draw for the same detail.
                    setContent(savedInstanceState)
                }
            }
        }
    }

    /**
     * Hides the badge first, then shows it for the statuses listed below. Any other status leaves
     * it hidden. For drafts, the badge depends on the template's status string.
     */
    private fun setBadgeAccordingToStatus(
        campaign: WhatsappCampaign
    ) {
        val warningIcon = R.drawable.warning_24

        binding.campaignBadgeView.visibility = View.GONE

        when(campaign.whatsappCampaignStatus) {

            WhatsappMapperStatus.SCHEDULED -> {

                binding.campaignBadgeView.apply {
                    setNoticePalette(NoticeView.NoticeType.MESSAGE)
                    setIcon(R.drawable.scheduled_24)

                    // Format to readable date
                    val dateStr = campaign.scheduledDate ?: ""
                    val rawDate = dateStr
                    // The same source string is formatted twice with one input pattern, once as a
                    // date and once as a time. The heading joins the two with a comma.
                    val formattedDate = DateTimeUtil.format(rawDate, "yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy")
                    val formattedTime = DateTimeUtil.format(dateStr, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")

                    setDetail(
                        NoticeVM(
                            heading = getString(R.string.campaign_scheduled_colon_param0, "$formattedDate, $formattedTime"),
                            description = getString(R.string.sms_campaigns_schedule_badge_message_desc),
                            actionViews = listOf(
                                getMaterialButton(requireContext(),
                                    MaterialButtonData(
                                        R.color.sys_primary_default,
                                        R.color.ref_grey_50,
                                        R.style.secondary_regular,
                                        getString(R.string.action_reschedule)
                                    ) {
                                        (parentFragment as? WhatsappCampaignDetailContainerFragment)?.showRescheduleSheet()
                                    }
                                ),
                                getMaterialButton(requireContext(),
                                    MaterialButtonData(
                                        R.color.badge_blue_background,
                                        R.color.badge_blue,
                                        R.style.secondary_regular,
                                        getString(R.string.cancel_schedule)
                                    ) {
                                        (parentFragment as? WhatsappCampaignDetailContainerFragment)?.cancelSchedule()
                                    }
                                )
                            )
                        )
                    )
                    visibility = View.VISIBLE
                }
            }
            WhatsappMapperStatus.IN_PROGRESS -> {
                binding.campaignBadgeView.apply {
                    setNoticePalette(NoticeView.NoticeType.MESSAGE)
                    setIcon(R.drawable.waiting_for_input_24)
                    setDetail(NoticeVM(
                        heading = getString(R.string.campaign_sending_in_progress),
                        description = getString(R.string.the_campaign_is_being_sent)
                    ))
                    visibility = View.VISIBLE
                }
            }
            WhatsappMapperStatus.UNDER_REVIEW -> {
                binding.campaignBadgeView.apply {
                    setNoticePalette(NoticeView.NoticeType.WARNING)
                    setIcon(warningIcon)
                    setDetail(NoticeVM(
                        heading = getString(R.string.under_review),
                        description = getString(R.string.whatsapp_status_desc_under_review)
                    ))
                    visibility = View.VISIBLE
                }
            }
            WhatsappMapperStatus.PAUSED -> {
                binding.campaignBadgeView.apply {
                    setNoticePalette(NoticeView.NoticeType.WARNING)
                    setIcon(R.drawable.pause_24)
                    setDetail(NoticeVM(
                        heading = getString(R.string.paused),
                        description = getString(R.string.the_campaign_is_paused),
                    ))
                    visibility = View.VISIBLE
                }
            }
            WhatsappMapperStatus.STOPPED -> {
                binding.campaignBadgeView.apply {
                    setNoticePalette(NoticeView.NoticeType.ERROR)
                    setIcon(R.drawable.stop_24)
                    setDetail(NoticeVM(
                        heading = getString(R.string.status_stopped),
                        description = getString(R.string.the_campaign_has_stopped)
                    ))
                    visibility = View.VISIBLE
                }
            }
            // Uses the same icon and text as IN_PROGRESS.
            WhatsappMapperStatus.SENDING_SHORTLY -> {
                binding.campaignBadgeView.apply {
                    setNoticePalette(NoticeView.NoticeType.MESSAGE)
                    setIcon(R.drawable.waiting_for_input_24)
                    setDetail(NoticeVM(
                        heading = getString(R.string.campaign_sending_in_progress),
                        description = getString(R.string.the_campaign_is_being_sent)
                    ))
                    visibility = View.VISIBLE
                }
            }

            WhatsappMapperStatus.DRAFT -> {

                // A null template status, or any string other than the four below, shows no badge
                // for a draft.
                campaign.templateInfo?.status?.let { status ->
                    when (status) {
                        "rejected" -> {
                            binding.campaignBadgeView.apply {
                                setNoticePalette(NoticeView.NoticeType.ERROR)
                                setIcon(R.drawable.error_24)
                                // The !! relies on templateInfo having been non-null when its
                                // status was read in the let chain above.
                                val descriptionText = getTemplateRejectedSpan(campaign.templateInfo!!.rejectedReason)

                                setDetail(
                                    NoticeVM(
                                        heading = getString(R.string.template_rejected),
                                        description = descriptionText
                                    )
                                )
                                // Called for the rejected and failed badges, the two that use the
                                // formatted description strings from the helpers above.
                                setDescriptionMovementMethod()
                                visibility = View.VISIBLE

                            }
                        }
                        "pending" -> {
                            binding.campaignBadgeView.apply {
                                setNoticePalette(NoticeView.NoticeType.WARNING)
                                setIcon(warningIcon)
                                setDetail(
                                    NoticeVM(
                                        heading = getString(R.string.under_review),
                                        description = getString(R.string.whatsapp_status_desc_under_review)
                                    )
                                )
                                visibility = View.VISIBLE
                            }
                        }
                        "failed" -> {
                            binding.campaignBadgeView.apply {
                                setNoticePalette(NoticeView.NoticeType.WARNING)
                                setIcon(warningIcon)
                                val desc = templateNotApprovedSpan
                                setDetail(NoticeVM(
                                    heading = getString(R.string.whatsapp_status_failed_title),
                                    description = desc
                                ))
                                setDescriptionMovementMethod()
                                visibility = View.VISIBLE
                            }
                        }
                        "draft" -> {
                            binding.campaignBadgeView.apply {
                                setNoticePalette(NoticeView.NoticeType.WARNING)
                                setIcon(warningIcon)
                                setDetail(
                                    NoticeVM(
                                        heading = getString(R.string.this_template_is_in_draft_status),
                                        description = getString(R.string.you_cant_launch_a_campaign_with_a_template_that_hasnt_been_reviewed),
                                    )
                                )
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Callers check that the campaign detail is non-null before calling, which the !! below
     * depends on.
     */
    private fun setContent(savedInstanceState: Bundle?) {
        val mergeTags = whatsappCampaignViewModel.mergeTags.value
        // Missing merge tags become an empty map, so the header is still drawn, just without tag
        // values.
        val map = mergeTags ?: HashMap()

        // Only a template that is present and empty takes the no-content path. A null templateInfo
        // makes the comparison false and goes on to draw the preview.
        if (whatsappCampaignViewModel.whatsappCampaignDetail.value!!.templateInfo?.isEmpty() == true) {

            if (isCreationAllowed) {
                binding.addContent.visibility = if (isCreationAllowed) View.VISIBLE else View.GONE
                binding.contentMobileView.root.visibility = View.GONE
            } else{
                // Because isCreationAllowed is false, a campaign without a template hides the
                // whole content card.
                binding.contentParentCardView.gone()
            }

        } else {
            binding.contentImage.visible()
            binding.contentMobileView.root.visibility = View.VISIBLE

            // The phone mock-up and the surrounding layout both open the same content screen.
            binding.contentMobileView.childConstraintLayout.setOnClickListener {
                findNavController().navigate(NavGraphDirections.whatsAppContentFragmentAction())
            }

            binding.contentLayout.setOnClickListener {
                findNavController().navigate(NavGraphDirections.whatsAppContentFragmentAction())
            }

            binding.addContent.visibility = View.GONE
            binding.contentMobileView.mobileProgress.gone()
            binding.contentMobileView.contentFrameLayout.visible()

            // clear previous content views
            binding.contentMobileView.content.removeAllViews()
            binding.contentMobileView.content.removeAllViews()

            // Animates only on a fresh creation, not when the fragment is restored from saved
            // state.
            val shouldAnimate = savedInstanceState == null
            WhatsappContentHelper.addHeader(
                requireContext(),
                requireActivity(),  // Lifecycle owner
                whatsappCampaignViewModel.whatsappCampaignDetail.value!!,
                map,
                binding.contentMobileView.content,
                shouldAnimate,
                isCreationAllowed
            ) { _, _ ->
                if (isCreationAllowed){
                    findNavController().navigate(NavGraphDirections.whatsAppContentFragmentAction())
                }
            }

            // Set only on the branch that draws the preview. The empty-template branch leaves the
            // flag false.
            isContentSet = true
        }
    }

    /**
     * Called when a new template is chosen. It shows the spinner and hides both the preview frame
     * and the add button until setContent runs.
     */
    fun setContentLoading() {
        binding.contentMobileView.root.visibility = View.VISIBLE
        binding.contentMobileView.mobileProgress.visibility = View.VISIBLE
        binding.contentMobileView.contentFrameLayout.visibility = View.GONE
        binding.addContent.visibility = View.GONE
    }

    /**
     * Hidden when the status does not show credits or no credit data exists. Otherwise known
     * credits are shown, a loading state with no credits yet shows a shimmer, and anything else is
     * hidden. Example: available null and isLoading true gives the shimmer.
     */
    private fun setCredits() {
        val currentStatus = whatsappCampaignViewModel.whatsappCampaignDetail.value?.whatsappCampaignStatus
        val creditData = whatsappCampaignViewModel.whatsappCredits.value

        if (!WhatsappMapperStatus.isCreditsShown(currentStatus) || creditData == null) {
            binding.creditsCardView.gone()
            return
        }

        val availableCredits = creditData.available
        if (availableCredits != null) {
            binding.creditsCardView.showCredits(
                channel = CreditsCardView.Channel.WHATSAPP,
                availableCredits = availableCredits,
                requiredCredits = creditData.required,
                isEvaluatingCredits = creditData.isLoading || whatsappCampaignViewModel.isRecipientCountLoading.value == true
            )
        } else if (creditData.isLoading) {
            binding.creditsCardView.showShimmer()
        } else {
            binding.creditsCardView.gone()
        }
    }

    /**
     * The refresh action is offered only for DRAFT or REVIEWED campaigns. For any other or null
     * status the count is shown without it.
     */
    private fun setTotalQualifiedRecipient(it: WhatsappEstimatedCountResponse) {

        val currentCampaignStatus = whatsappCampaignViewModel.whatsappCampaignDetail.value?.whatsappCampaignStatus
        val showRefresh =
            currentCampaignStatus == WhatsappMapperStatus.DRAFT || currentCampaignStatus == WhatsappMapperStatus.REVIEWED

        binding.deliveryStatCardview.showRecipientCount(it.toRecipientCount(), showRefresh)
    }

    /**
     * Runs on each insets dispatch and sets the bottom padding to the fixed detail inset plus the
     * system-bar inset, replacing the earlier value rather than adding to it.
     */
    override fun setInsets() {
        super.setInsets()
        // keeps the bottom padding clear of the system bars
        binding.rootView.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            binding.rootView.updatePadding(
                bottom = ViewUtils.detailBottomInsets + windowInsets.systemWindowInsetBottom
            )
        }
    }
}
