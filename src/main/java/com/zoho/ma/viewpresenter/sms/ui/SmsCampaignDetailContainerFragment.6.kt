package com.zoho.ma.viewpresenter.sms.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.data.sms.SmsEstimatedCountResponse
import com.zoho.ma.data.sms.create.UpdateSmsContentResponse
import com.zoho.ma.data.sms.create.UpdatedSmsCampaign
import com.zoho.ma.databinding.FragmentSmsCampaignDetailContainerBinding
import com.zoho.ma.ktextensions.disable
import com.zoho.ma.ktextensions.enable
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.setVisible
import com.zoho.ma.ktextensions.show
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.SmsCampaignGatewayMapper
import com.zoho.ma.viewpresenter.sms.ui.viewitems.CreateRecipient
import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignDetailViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignsSharedViewModel
import resources.ResourceProvider

class SmsCampaignDetailContainerFragment : BaseFragment(), OnListItemClickListener {
    lateinit var binding: FragmentSmsCampaignDetailContainerBinding
    private val smsCampaignsSharedViewModel: SmsCampaignsSharedViewModel by activityViewModels()
    private val args: SmsCampaignDetailContainerFragmentArgs by navArgs()
    private val recipientSelectionSharedViewModel: RecipientSelectionSharedViewModel by activityViewModels()
    val smsCampaignDetailViewModel by viewModels<SmsCampaignDetailViewModel>()
    private lateinit var smsCampaignDetail: SMSCampaignDetailViewItem

    /**
     * This is tied to the activity, so every screen that asks the activity's ViewModelProvider for
     * it shares one instance, and edits survive navigating away and back. It is lazy because
     * requireActivity() only works once the fragment is attached.
     */
    val createSmsDataViewModel by lazy {
        val owner = requireActivity()
        ViewModelProvider(owner).get(CreateSmsDataViewModel::class.java)
    }

    fun getRecipientSharedViewModel(): RecipientSelectionSharedViewModel {
        return recipientSelectionSharedViewModel
    }

    private fun getCampaignDetailSharedViewModel(): SmsCampaignsSharedViewModel {
        return smsCampaignsSharedViewModel
    }

    override fun onScreenOpened() {
        fetchCampaignDetail()
        smsCampaignDetailViewModel.campaignDetail.observe(this, ::observeCampaignDetail)
        smsCampaignDetailViewModel.smsCredits.observe(this) {
            // Credits are copied into the shared model because showSendSmsIfQualified needs both
            // credits and qualified recipients to be non-null before it shows the send button.
            getCampaignDetailSharedViewModel().smsCredits.k(it)
            showSendSmsIfQualified()
        }
        smsCampaignsSharedViewModel.qualifiedRecipientLoading.observe(this, ::observeQualifiedRecipient)
        smsCampaignsSharedViewModel.mergeTags.observe(
            this, ::observeMergeTags
        )
        // An empty listener makes the root clickable, so taps on blank areas are consumed here and
        // not passed to views underneath.
        rootView.setOnClickListener {}

        recipientSelectionSharedViewModel.selectedValues.observe(
            this, ::observeSelectedRecipients
        )
        (binding.tabLayout.getChildAt(0) as ViewGroup).showDividers = LinearLayout.SHOW_DIVIDER_NONE
        // Listeners are cleared first so reopening the screen does not stack several listeners
        // that each replace the page fragment.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    val ft = childFragmentManager.beginTransaction()
                    ft.setReorderingAllowed(true)
                    // This throws if the pager has no adapter or gets no fragment for this
                    // position.
                    val fragment = binding.viewPager.adapter?.getFragment(tab.position)!!
                    ft.replace(binding.viewPager.id, fragment)
                    ft.commit()

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }

            })
        binding.unsubscribeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            createSmsDataViewModel.addUnSubscribe = isChecked
            // Without a campaign id there is nothing to update, so only the local flag changes.
            if (createSmsDataViewModel.smsCampaignId != null) {
                if (isChecked) {
                    binding.unsubscribeTextGroup.show()
                    // mergeTags is created first if null so that add(0, …) does not silently do
                    // nothing. Removal needs no such step, because a null list has nothing to
                    // remove.
                    createSmsDataViewModel.mergeTags.value = createSmsDataViewModel.mergeTags.value ?: ArrayList()
                    createSmsDataViewModel.mergeTags.value?.add(0, "unscb")
                } else {
                    binding.unsubscribeTextGroup.gone()
                    createSmsDataViewModel.mergeTags.value?.remove("unscb")
                }
                // The send layout is hidden and progress is shown, which also disables this
                // switch, until the updateContent result arrives. This stops a second toggle while
                // a request is in flight.
                binding.sendSmsLayout.gone()
                showProgressIndicator()
                smsCampaignsSharedViewModel.updateContent(isChecked, createSmsDataViewModel.dltTemplateId, null, createSmsDataViewModel.unSubscribeText, Globals.portalId, Globals.workspaceId, createSmsDataViewModel.smsCampaignId.toString())
            }
        }
        binding.recipientGroup.setOnClickListener {
            val action =
                NewSMSRecipientListNavigation.actionSmsCampaignDetailContainerFragmentToNewSmsRecipientFragment(
                    binding.fromNumber.text.toString(),
                    isSender = false,
                    isFromScheduledCampaign = false,
                    campaign = smsCampaignDetail.smsCampaignName
                )
            // The shared recipient model is filled with the current sender, selection, list type
            // and originators before navigating, so the next screen opens with this state. The
            // same set is pushed before each navigation below.
            recipientSelectionSharedViewModel.selectedSenderListType.k(
                CreateRecipient(
                    binding.fromNumber.text.toString(),
                    binding.fromNumber.text.toString(),
                    binding.fromNumber.text.toString(),
                    0
                )
            )
            recipientSelectionSharedViewModel.selectedValues.k(createSmsDataViewModel.selectedList)
            recipientSelectionSharedViewModel.selectedListType.k(createSmsDataViewModel.selectedType)
            recipientSelectionSharedViewModel.selectedOriginator.k(createSmsDataViewModel.selectedOriginators)

            val args = this.args.args
            // When the flow started from SMSDetailsFragment, navigation goes without
            // SELECT_RECIPIENT. Otherwise SELECT_RECIPIENT is passed along.
            if (args?.startFrom == R.id.SMSDetailsFragment) {
                navigate(action)
            } else navigate(action, NewSMSRecipientListNavigation.SELECT_RECIPIENT)
        }
        binding.editMessageContent.setOnClickListener {
            // A list type of 3 opens the recipient-selection content path instead of the
            // new-message screen.
            if (createSmsDataViewModel.selectedType?.listType == 3) {
                val action =
                    RecipientSelectionNavigation.actionGoToFromSmsRecipient2(
                        isSender = false,
                        isFromSmsContent = true,
                        text = createSmsDataViewModel.content,
                        originator = binding.fromNumber.text.toString(),
                        isFromScheduledCampaign = false
                    )

                recipientSelectionSharedViewModel.selectedSenderListType.k(
                    CreateRecipient(
                        binding.fromNumber.text.toString(),
                        binding.fromNumber.text.toString(),
                        binding.fromNumber.text.toString(),
                        0
                    )
                )
                recipientSelectionSharedViewModel.selectedValues.k(createSmsDataViewModel.selectedList)
                recipientSelectionSharedViewModel.selectedListType.k(createSmsDataViewModel.selectedType)
                recipientSelectionSharedViewModel.selectedOriginator.k(createSmsDataViewModel.selectedOriginators)
                navigate(action, RecipientSelectionNavigation.SELECT_RECIPIENT)
            } else {

                val action =
                    NewSmsMessageFragmentNavigation.actionGoToNewSmsMessageFragmentFromSender2(
                        isSender = false,
                        isFromCampaignDetail = true,
                        fromNumber = binding.fromNumber.text.toString(),
                        content = createSmsDataViewModel.content,
                        dltTemplateId = createSmsDataViewModel.dltTemplateId.toString(),
                        addUnsubscribe = createSmsDataViewModel.addUnSubscribe ?: false,
                        unsubscribe = createSmsDataViewModel.unSubscribeText
                    )

                recipientSelectionSharedViewModel.selectedSenderListType.k(
                    CreateRecipient(
                        binding.fromNumber.text.toString(),
                        binding.fromNumber.text.toString(),
                        binding.fromNumber.text.toString(),
                        0
                    )
                )
                recipientSelectionSharedViewModel.selectedValues.k(createSmsDataViewModel.selectedList)
                recipientSelectionSharedViewModel.selectedListType.k(createSmsDataViewModel.selectedType)
                recipientSelectionSharedViewModel.selectedOriginator.k(createSmsDataViewModel.selectedOriginators)
                navigate(action, NewSmsMessageFragmentNavigation.SELECT_RECIPIENT)
            }
        }
        // Checking this shows the sender-name option and adds the "sname" tag. Unchecking hides
        // the option and removes the tag.
        binding.editUnsubscribeText.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.addSenderNameText.show()
                createSmsDataViewModel.mergeTags.value = createSmsDataViewModel.mergeTags.value ?: ArrayList()
                // This check keeps "sname" in the list at most once. The list is non-null here
                // because of the line above.
                if (!createSmsDataViewModel.mergeTags.value?.any { it == "sname" }!!) {
                    createSmsDataViewModel.mergeTags.value?.add(0, "sname")
                }
            } else {
                binding.addSenderNameText.gone()
                if (createSmsDataViewModel.mergeTags.value?.any { it == "sname" }!!) {
                    createSmsDataViewModel.mergeTags.value?.let { it1 -> it1.remove("sname") }
                }
            }
        }
        // This handles the same "sname" tag as editUnsubscribeText, without changing any
        // visibility.
        binding.addSenderNameText.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                createSmsDataViewModel.mergeTags.value = createSmsDataViewModel.mergeTags.value ?: ArrayList()
                if (!createSmsDataViewModel.mergeTags.value?.any { it == "sname" }!!) {
                    createSmsDataViewModel.mergeTags.value?.add(0, "sname")
                }
            } else {
                if (createSmsDataViewModel.mergeTags.value?.any { it == "sname" }!!) {
                    createSmsDataViewModel.mergeTags.value?.let { it1 -> it1.remove("sname") }
                }
            }
        }
    }

    override fun onItemClicked(position: Int?) {
        TODO("Not yet implemented")
    }

    override fun savedInstanceState() {
        // smsCampaignDetail is lateinit. showSendSmsIfQualified, fetchRecipientCountIfEligible and
        // the recipient click read it, so it must be assigned from the navigation arguments before
        // any of those run.
        smsCampaignDetail = args.smsItem
    }

    private fun observeCampaignDetail(smsCampaignDetail: SMSCampaignDetailViewItem?) {
        hideProgressIndicator()
        binding.stateView.gone()
        if (smsCampaignDetail != null) {
            this.smsCampaignDetail = smsCampaignDetail

            createSmsDataViewModel.smsCampaignId = smsCampaignDetail.smsCampaignID

            // Each field is copied from the fetched detail only while it is still unset.
            // createSmsDataViewModel is activity-scoped and outlives this fragment, so a refetch
            // must not overwrite edits made on the recipient or message screens.
            if (createSmsDataViewModel.dltTemplateId == null) createSmsDataViewModel.dltTemplateId = smsCampaignDetail.dltTemplateID.toString()
            // Only the exact string "true" counts as enabled here.
            if (createSmsDataViewModel.addUnSubscribe == null) createSmsDataViewModel.addUnSubscribe = smsCampaignDetail.addUnsubscribe == "true"
            if (createSmsDataViewModel.unSubscribeText == null) createSmsDataViewModel.unSubscribeText = smsCampaignDetail.unsubscribeText
            if (createSmsDataViewModel.content.isEmpty()) smsCampaignDetail.content?.let { createSmsDataViewModel.content = it }
            if (createSmsDataViewModel.campaignName.isNullOrEmpty()) createSmsDataViewModel.campaignName = smsCampaignDetail.smsCampaignName ?: ""

            val list = ArrayList<OriginatorViewItem>()
            if (!smsCampaignDetail.countryOriginators.isNullOrEmpty()) {
                for (item in smsCampaignDetail.countryOriginators) {
                    val code = item.countryCode
                    val details = item.originatorDetails
                    details?.forEach { detail ->
                        val viewItem = OriginatorViewItem(code ?: "", detail.originatorType ?: "", detail.originatorName ?: "", detail.originatorID ?: "", detail.is10DlcVerifiedNumber ?: true)
                        list.add(viewItem)
                    }
                }
            }
            // Fetched originators are used only when none are selected yet, so a choice made
            // earlier in the activity is kept.
            if (createSmsDataViewModel.selectedOriginators.isEmpty()) {
                createSmsDataViewModel.selectedOriginators = list
            }

            // Views are updated first because updateViews shows the progress indicator. The
            // recipient and credit fetches come next, and the send button check comes last.
            updateViews(smsCampaignDetail)
            showTabLayout()
            fetchRecipientCountIfEligible(smsCampaignDetail)
            fetchCreditsIfEligible(smsCampaignDetail)
            showSendSmsIfQualified()
        }
    }

    private fun fetchRecipientCountIfEligible(campaign: SMSCampaignDetailViewItem) {
        // The campKey from the navigation arguments takes precedence over the id in the fetched
        // detail.
        val id = args.args?.campKey ?: smsCampaignDetail.smsCampaignID
        if (id != null) {
            // With no local selection, the counts are fetched for the campaign's saved recipients.
            // Otherwise the selection made in this activity is associated with the campaign
            // instead.
            if (createSmsDataViewModel.selectedList.isEmpty()) {
                if (createSmsDataViewModel.selectedList.isEmpty()) {
                    childFragmentManager.g0(
                        SHOW_SHIMMER_TOTAL_RECIPIENT,
                        ResourceProvider.empty()
                    )
                    smsCampaignDetailViewModel.getRecipientCounts(
                        Globals.portalId, Globals.workspaceId, id
                    )
                }
            } else {
                childFragmentManager.g0(
                    SHOW_SHIMMER_TOTAL_RECIPIENT,
                    ResourceProvider.empty()
                )
                associateRecipients()
            }
        }
    }

    private fun fetchCreditsIfEligible(campaign: SMSCampaignDetailViewItem) {
        if (campaign.status!! == 3) {
            binding.sendSmsButton.isEnabled = false
            smsCampaignDetailViewModel.getCredits(Globals.portalId, Globals.workspaceId)
        }

    }

    /**
     * Only the three known statuses change visibility. Any other value leaves the views as they
     * are.
     */
    private fun updateViews(smsCampaignDetail: SMSCampaignDetailViewItem) {
        binding.sendSmsButton.apply {
            if (smsCampaignDetail.status != null) {
                when (smsCampaignDetail.status) {
                    DRAFT_STATUS -> {
                        this.show()
                        binding.tagsGroup.show()
                        binding.fromNumberGroup.gone()
                        binding.sendButtonContainer.show()
                        binding.sendButtonTooltip.show()
                    }
                    SENT_STATUS -> {
                        this.gone()
                        binding.fromNumberGroup.show()
                        binding.sendButtonContainer.gone()
                        binding.tagsGroup.gone()
                        binding.editUnsubscribeTextGroup.gone()
                        binding.editMessageContent.gone()
                        this.gone()
                    }

                    SCHEDULED_STATUS -> {
                        this.show()
                        binding.tagsGroup.gone()
                        binding.fromNumberGroup.show()
                        binding.sendButtonContainer.gone()
                        binding.editUnsubscribeTextGroup.gone()
                        binding.editMessageContent.gone()
                    }
                }
            }
        }
        showProgressIndicator()

        if (smsCampaignDetail.status == 2 || smsCampaignDetail.status == 3) {
            // For this one fixed originator value, the default provisioned label is shown instead
            // of the raw originator.
            if (smsCampaignDetail.originator == "919919919919") {
                binding.fromNumber.text = getString(R.string.default_provisioned_text)
            } else {
                binding.fromNumber.text = smsCampaignDetail.originator
            }
        }

        // Setting isChecked runs the switch listener from onScreenOpened when the value changes.
        // smsCampaignId is already set by this point, so that also edits mergeTags and sends
        // updateContent. String.toBoolean is true only for "true", ignoring case.
        binding.unsubscribeSwitch.isChecked = smsCampaignDetail.addUnsubscribe.toBoolean()
        binding.editUnsubscribeText.text = smsCampaignDetail.unsubscribeText
        // This also runs the addSenderNameText listener when the value changes, adding or removing
        // the "sname" merge tag to match the saved unsubscribe text.
        binding.addSenderNameText.isChecked = smsCampaignDetail.unsubscribeText.contains("{sname}")
        binding.unsubscribeTextGroup.setVisible(smsCampaignDetail.addUnsubscribe.toBoolean())
        binding.createSmsCampaignNameTextView.setText(createSmsDataViewModel.campaignName.toString())

        binding.contentText.text = smsCampaignDetail.content

        if (smsCampaignDetail.status == SENT_STATUS || smsCampaignDetail.status == SCHEDULED_STATUS) {
            // isClickable is turned off after the click listener from onScreenOpened was attached,
            // because setOnClickListener makes a view clickable again. Reversing this order would
            // leave recipients editable for sent and scheduled campaigns.
            binding.recipientGroup.isClickable = false
            binding.recipientGroup.isFocusable = false
            binding.totalRecipients.isClickable = false
            binding.totalRecipients.isFocusable = false
            binding.saveCampaignName.gone()
            binding.editMessageContent.gone()

        } else {
            binding.recipientGroup.setOnClickListener { }
            binding.totalRecipients.setOnClickListener { }
            binding.saveCampaignName.setOnClickListener {
                showProgressIndicator()
                createOrUpdateCampaign(
                    binding.createSmsCampaignNameTextView.text.toString()
                )
            }
        }
    }

    /**
     * Showing progress disables the unsubscribe switch, so its listener cannot start another
     * update mid-request. hideProgressIndicator re-enables the switch and restores the white
     * background.
     */
    private fun showProgressIndicator() {
        binding.apply {
            progressIndicator.show()
            unsubscribeSwitch.disable()
            transparentBackground.background = ResourceProvider.empty()
        }

    }

    private fun hideProgressIndicator() {
        binding.apply {
            progressIndicator.gone()
            unsubscribeSwitch.enable()
            transparentBackground.background =
                AppCompatResources.getDrawable(requireContext(), R.color.fallback_white)
        }

    }

    /**
     * smsCampaignId must already be set, or this throws. observeCampaignDetail sets it before
     * fetchRecipientCountIfEligible can reach this call.
     */
    private fun associateRecipients() {
        smsCampaignsSharedViewModel.associateCampaignRecipient(
            recipientSelectionSharedViewModel.selectedValues.value, createSmsDataViewModel.smsCampaignId!!, Globals.portalId, Globals.workspaceId.toString()
        )
    }

    /**
     * While loading, only the progress is recorded and the method returns, so the send button is
     * not re-evaluated on partial data. Any non-success state pushes null into qualifiedRecipient,
     * which keeps the send container hidden.
     */
    private fun observeQualifiedRecipient(progress: DataState<SmsEstimatedCountResponse>?) {
        smsCampaignsSharedViewModel.qualifiedRecipientProgress = (progress as? DataState.Loading)?.data
        smsCampaignsSharedViewModel.qualifiedRecipientError = (progress as? DataState.FullScreenError)
        smsCampaignsSharedViewModel.isQualifiedRecipientLoading().k(progress is DataState.Loading)
        if (progress is DataState.Loading) {
            return
        }
        if (progress is DataState.Success) {
            validateCampaignIfSendable()
        }
        showSendSmsIfQualified()
        smsCampaignsSharedViewModel.qualifiedRecipient.k((progress as? DataState.Success)?.data)
    }

    private fun validateCampaignIfSendable() {
        // withTemplateId gets false only when a count is known and is 0. For example,
        // qualifiedCount 0 gives false, 5 gives true, and no count yet gives true.
        val isTemplateIdExists = smsCampaignsSharedViewModel.qualifiedRecipient.value?.let {
            it.qualifiedCount > 0
        } ?: true
        val validationState = DraftSmsValidator(this).withTemplateId(isTemplateIdExists).validate()
        when (validationState) {
            is DraftSmsValidator.ValidationState.Success -> {
                binding.apply {
                    sendSmsButton.isEnabled = true
                }
            }
            is DraftSmsValidator.ValidationState.Failure -> {
                binding.sendSmsButton.isEnabled = false
            }
        }
    }

    private fun observeMergeTags(mergeTags: HashMap<*, *>?) {
        smsCampaignsSharedViewModel.mergeTags.k(mergeTags)
    }
    @SuppressLint("SuspiciousIndentation")
    private fun onSelectRecipient(selectedValues: ArrayList<String>?) {
            // A null selection becomes an empty list, so later isEmpty checks treat it as no
            // selection.
            createSmsDataViewModel.selectedList = selectedValues ?: ArrayList()
            createSmsDataViewModel.selectedType =
                recipientSelectionSharedViewModel.selectedListType.value
            val campKey = args.args?.campKey ?: smsCampaignDetail.smsCampaignID
            if (campKey != null) {
                    childFragmentManager.g0(
                    SHOW_SHIMMER_TOTAL_RECIPIENT,
                    ResourceProvider.empty()
                )
                smsCampaignDetailViewModel.getRecipientCounts(
                    Globals.portalId, Globals.workspaceId, campKey
                )
            }
    }

    /**
     * On success the shimmer is swapped for the recipients view. Counts are refetched only when
     * the shared selection is non-empty and differs from the local one. onSelectRecipient then
     * stores it locally, so the next emission compares equal and does not refetch again.
     */
    private fun observeSelectedRecipients(result: DataState<*>?) {
        if (result is DataState.Success) {
            hideProgressIndicator()
            childFragmentManager.g0(
                RECIPIENTS,
                ResourceProvider.empty()
            )
            if (createSmsDataViewModel.selectedList != getRecipientSharedViewModel().selectedValues.value) {
                if (!getRecipientSharedViewModel().selectedValues.value.isNullOrEmpty()) {
                    onSelectRecipient(
                        getRecipientSharedViewModel().selectedValues.value
                    )
                }
            }
        } else if (result is DataState.ShortLivedError) {
            hideProgressIndicator()
            val errorMessage = result.messageString
                ?: "Cannot associate recipients.Please try again later"
            // The snackbar appears only while the shared selection is not yet stored locally.
            // Retry shows progress again and repeats the association.
            if (createSmsDataViewModel.selectedList != getRecipientSharedViewModel().selectedValues.value) {
                // A duration of 0 is Snackbar.LENGTH_LONG.
                Snackbar.make(binding.root, errorMessage, 0).apply {
                    val backgroundColr = resources.getColor(R.color.fallback_white)
                    g(backgroundColr)
                    val textColor = resources.getColor(R.color.sys_tooltip_dark)
                    f(textColor)
                    val actionTextColor = resources.getColor(R.color.sys_primary_default)
                    setAction(getString(R.string.action_retry)) {
                        showProgressIndicator()
                        associateRecipients()
                    }
                    e(actionTextColor)
                }.show()
            }
        } else if (result is DataState.FullScreenError) {
            binding.stateView.showError(result.toEmptyStateData())
            binding.progressIndicator.gone()
            hideProgressIndicator()
        }
    }

    private fun showSendSmsIfQualified() {
        // This applies only to drafts. The send container shows only once both the qualified
        // recipient count and the credits have arrived.
        if (smsCampaignDetail.status == DRAFT_STATUS) {
            binding.sendButtonContainer.visibility =
                if (getCampaignDetailSharedViewModel().qualifiedRecipient.value != null && getCampaignDetailSharedViewModel().smsCredits.value != null) {
                    VISIBLE
                } else GONE
        }
    }
    private fun onSaveCampaignNameClick(view: View) {
        showProgressIndicator()
        createOrUpdateCampaign(binding.createSmsCampaignNameTextView.text.toString())
    }
    fun createOrUpdateCampaign(campaignName: String) {
        smsCampaignsSharedViewModel.updateCampaignName(campaignName, createSmsDataViewModel.smsCampaignId.toString(), Globals.portalId, Globals.workspaceId)
    }

    private fun observeCampaignUpdate(campaignUpdate: DataState<UpdatedSmsCampaign>?) {
        if (campaignUpdate is DataState.Success) {
            if (createSmsDataViewModel.campaignName != campaignUpdate.data?.smsCampaignName) {
                updateSmsCampaignList()
                if (campaignUpdate.data?.smsGateway != SmsCampaignGatewayMapper.MARKETING_HUB) {
                    createSmsDataViewModel.selectedOriginators = ArrayList()
                    recipientSelectionSharedViewModel.setSelectedOriginators(ArrayList())
                }
            }
            createSmsDataViewModel.campaignName = campaignUpdate.data?.smsCampaignName
            createSmsDataViewModel.smsGateway = campaignUpdate.data?.smsGateway
            createSmsDataViewModel.campaignName?.let { recipientSelectionSharedViewModel.setCampName(it) }

        } else if (campaignUpdate is DataState.ShortLivedError) {
            val errorMessage = campaignUpdate.messageString
                ?: "Can't update campaign right now."
            Snackbar.make(binding.root, errorMessage, 0).apply {
                val backgroundColr = resources.getColor(R.color.fallback_white)
                g(backgroundColr)
                val textColor = resources.getColor(R.color.sys_tooltip_dark)
                f(textColor)
                val actionTextColor = resources.getColor(R.color.sys_primary_default)
                setAction(getString(R.string.action_retry)) {
                    onSaveCampaignNameClick(it)
                }
                e(actionTextColor)
            }.show()
        } else if (campaignUpdate is DataState.FullScreenError) {
            binding.stateView.showError(
                campaignUpdate.toEmptyStateData()
            )
            binding.progressIndicator.gone()
        }
        hideProgressIndicator()
    }

    private fun observeContentUpdate(result: DataState<UpdateSmsContentResponse>?) {
        if (result is DataState.Success) {
            val content = getRecipientSharedViewModel().content.value
            if (createSmsDataViewModel.content != content?.content ||
                createSmsDataViewModel.dltTemplateId != content?.dltTemplateId ||
                createSmsDataViewModel.addUnSubscribe != content?.addUnsubscribe ||
                createSmsDataViewModel.unSubscribeText != content?.unSubscribeText
            ) {
                hideProgressIndicator()
                createSmsDataViewModel.content = result.data?.content?.content ?: ""
                createSmsDataViewModel.addUnSubscribe = result.data?.content?.addUnsubscribe ?: false
                createSmsDataViewModel.dltTemplateId = content?.dltTemplateId
                createSmsDataViewModel.unSubscribeText = result.data?.content?.unSubscribeText ?: ""
                validateCampaignIfSendable()
                showSendSmsIfQualified()
                smsCampaignsSharedViewModel.smsCredits.k(
                    smsCampaignsSharedViewModel.smsCredits.value
                )
            } else {
                hideProgressIndicator()
            }
        } else if (result is DataState.ShortLivedError) {
            hideProgressIndicator()
            val errorMessage = result.messageString
                ?: "Can't update content now. Please try again."
            val content = getRecipientSharedViewModel().content.value
            if (createSmsDataViewModel.content != content?.content ||
                createSmsDataViewModel.dltTemplateId != content?.dltTemplateId ||
                createSmsDataViewModel.addUnSubscribe != content?.addUnsubscribe ||
                createSmsDataViewModel.unSubscribeText != content?.unSubscribeText
            ) {
                Snackbar.make(binding.root, errorMessage, 0).apply {
                    val backgroundColr = resources.getColor(R.color.fallback_white)
                    g(backgroundColr)
                    val textColor = resources.getColor(R.color.sys_tooltip_dark)
                    f(textColor)
                    val actionTextColor = resources.getColor(R.color.sys_primary_default)
                    setAction(getString(R.string.action_retry)) {
                        showProgressIndicator()
                        createSmsDataViewModel.unSubscribeText?.let { it1 ->
                            createSmsDataViewModel.addUnSubscribe?.let { it2 ->
                                smsCampaignsSharedViewModel.updateContent(it2, createSmsDataViewModel.dltTemplateId, null, it1, Globals.portalId, Globals.workspaceId, createSmsDataViewModel.smsCampaignId.toString())
                            }
                        }
                    }
                    e(actionTextColor)
                }.show()
            }
        } else if (result is DataState.FullScreenError) {
            binding.stateView.showError(result.toEmptyStateData())
            binding.progressIndicator.gone()
        }
    }

    /**
     * These must match the status values in the campaign detail, and updateViews branches only on
     * them.
     */
    companion object {
        private const val DRAFT_STATUS = 0
        private const val SENT_STATUS = 3
        private const val SCHEDULED_STATUS = 7
        private const val RECIPIENTS = "recipients"
        private const val SHOW_SHIMMER_TOTAL_RECIPIENT = "shimmer"
    }
}
