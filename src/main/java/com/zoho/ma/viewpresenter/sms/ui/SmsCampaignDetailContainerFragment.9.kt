package com.zoho.ma.viewpresenter.sms.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.date.ui.CampaignComposableLambda
import com.zoho.ma.compose.ListUiDataHolder
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository
import com.zoho.ma.data.sms.create.UpdatedContent
import com.zoho.ma.databinding.FragmentSmsCampaignDetailContainerBinding
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModelList
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.adapter.SmsDetailViewPagerAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.compose.ui.z3_2

class SmsCampaignDetailContainerFragment : BaseFragment() {
    lateinit var binding: FragmentSmsCampaignDetailContainerBinding
    private val mappedData = HashMap<String, TimeZoneDataModel>()
    private val currentTimeZone = ""

    private val tabClickListener = TabClickListener()

    /**
     * Tracks send result and clears pending send event.
     */
    private fun trackSendResult(action: CustomProperties.SendAction) {
        createSmsViewModel.pendingSendEvent?.let {
            EventsUtil.addSendEvent(
                Group.SMS_CAMPAIGNS,
                it,
                action,
            )
        }
        // The pending event is cleared even when it was null, so a send event is recorded at most
        // once.
        createSmsViewModel.pendingSendEvent = null
    }

    /**
     * Updates content if changed.
     */
    private fun updateContent() {
        val existingContent = createSmsDataViewModel.content
        val newContent = recipientSharedViewModel.content.d() as UpdatedContent?
        val dltId = createSmsDataViewModel.dltTemplateId
        val existingDLTId = newContent?.dltTemplateId
        val existingAddUnSubscribe = newContent?.addUnsubscribe
        val existingUnSubscribeText = newContent?.unSubscribeText
        // The update request is skipped when the content, DLT template id, unsubscribe flag and
        // unsubscribe text all equal what the data view model already holds, so only a real change
        // triggers a network call.
        if (existingContent == newContent?.content && dltId == existingDLTId &&
            createSmsDataViewModel.addUnSubscribe == existingAddUnSubscribe &&
            createSmsDataViewModel.unSubscribeText == existingUnSubscribeText
        ) {
            hideProgressIndicator()
            return
        }
        showProgressIndicator()

        val pid = Globals.portalId
        val wid = Globals.workspaceId
        val content = (recipientSharedViewModel.content.d() as UpdatedContent?)?.content ?: ""
        val dlt = newContent?.dltTemplateId ?: ""
        // When no updated content exists, the unsubscribe footer defaults to on and uses the
        // fallback text.
        val unsubscribe = newContent?.addUnsubscribe ?: true
        val unsubscribeText = newContent?.unSubscribeText ?: "To optout"
        // This throws if no campaign id has been set, so an update needs an existing campaign.
        val smsCampaignId = createSmsDataViewModel.smsCampaignId!!
        createSmsViewModel.updateSmsContent(
            pid,
            wid,
            SmsCrudOperationRepository.UpdateSmsContentParams(
                content,
                dlt,
                unsubscribe,
                unsubscribeText,
                smsCampaignId,
            ),
        )
    }

    /**
     * Signals the SMS campaign list to update.
     */
    internal fun updateSmsCampaignList() {
        parentFragmentManager.g0(UPDATE_LIST, n8.a_2.g())
    }

    private fun updateViews(item: SMSCampaignDetailViewItem) {
        var offsetState = 1
        // The header, date and status colour refresh only when the item has an updated date.
        item.updatedDate?.let {
            val dateTime = DateTimeUtil.getTimeFromIso(item.createdDate ?: "")
            var createdDate =
                DateTimeUtil.getDateFromIso(item.createdDate ?: "", "yyyy-MM-dd'T'HH:mm:ssXXX", "dd MMM yyyy")
            // A name already held in the shared view model takes priority over the name from the
            // item.
            val header = if (recipientSharedViewModel.campName.length > 0) {
                recipientSharedViewModel.campName
            } else {
                item.smsCampaignName ?: ""
            }
            binding.smsCampaignNameTextView.text = header
            if (!createdDate.isNullOrBlank()) {
                if (!dateTime.isNullOrBlank()) {
                    // The time is appended only when both parts parsed, giving "<date>, <time>".
                    createdDate = "$createdDate, $dateTime"
                }
                binding.dateTextView.text = requireContext().getString(R.string.created_on_param0, createdDate)
                binding.dateTextView.visible()
            } else {
                binding.dateTextView.gone()
            }
            // Layout animation is turned off so the header text and padding changes below apply at
            // once.
            binding.smsCampaignDetailHeaderConstraintLayout.layoutTransition = null
            binding.smsCampaignNameInToolbar.text = header
            setStatusColor(item.smsCampaignStatus)
        }
        if (!postSentSmsCampaignsList.contains(item.smsCampaignStatus)) {
            binding.smsCampaignDetailHeaderConstraintLayout.setPadding(
                binding.smsCampaignDetailHeaderConstraintLayout.paddingLeft,
                binding.smsCampaignDetailHeaderConstraintLayout.paddingTop,
                binding.smsCampaignDetailHeaderConstraintLayout.paddingRight,
                ViewUtils.dpToPx(16),
            )
            binding.progressIndicator.gone()
        } else {
            binding.smsCampaignDetailHeaderConstraintLayout.setPadding(
                binding.smsCampaignDetailHeaderConstraintLayout.paddingLeft,
                binding.smsCampaignDetailHeaderConstraintLayout.paddingTop,
                binding.smsCampaignDetailHeaderConstraintLayout.paddingRight,
                ViewUtils.dpToPx(8),
            )
            // Sent campaigns show two pages and others one, and this value also serves as the
            // adapter's page count.
            offsetState = 2
        }
        // The offscreen limit equals the page count, so every page stays loaded while switching
        // tabs.
        binding.smsCampaignDetailViewPager.offscreenPageLimit = offsetState
        // The pager does not restore its own state, so the saved position is reapplied from the
        // view model below.
        binding.smsCampaignDetailViewPager.isSaveEnabled = false

        if (binding.smsCampaignDetailViewPager.adapter != null) {
            // The adapter is rebuilt only when the page count changes, for example when the status
            // moves into the sent list.
            if ((binding.smsCampaignDetailViewPager.adapter as SmsDetailViewPagerAdapter).fragmentCount !=
                offsetState
            ) {
                binding.progressIndicator.visible()
                binding.smsCampaignDetailViewPager.adapter =
                    SmsDetailViewPagerAdapter(
                        this,
                        offsetState,
                        args.args!!.campKey,
                        item,
                    )
                setTabTitles()
            }
        } else {
            binding.smsCampaignDetailViewPager.adapter =
                SmsDetailViewPagerAdapter(this, offsetState, args.args!!.campKey, item)
            setTabTitles()
            // Position 0 is the default page, so no restore is scheduled for it.
            if (smsCampaignDetailViewModel.currentPosition != 0) {
                // Restore the saved page shortly after the new adapter is attached
                lifecycleScope.launch {
                    delay(250)
                    binding.smsCampaignDetailViewPager.currentItem =
                        smsCampaignDetailViewModel.currentPosition
                }
            }
        }
        binding.tabLayout.a(tabClickListener)
        // The item is published to the shared view model for the pages to read.
        campaignDetailSharedViewModel.smsCampaignDetail.k(item)
    }

    private fun validateCampaignIfSendable() {
        val campaignId = createSmsDataViewModel.smsCampaignId ?: return
        // Validation runs only when creation is allowed or the campaign is scheduled, and nothing
        // happens without a campaign id.
        if (isCreationAllowed() || isScheduled()) {
            createSmsViewModel.validateCampaign(campaignId)
        }
    }

    @Composable
    fun SendSheet() {
        val isSendSaveChanges = remember { mutableStateOf(true) }
        val sendBlocker =
            z3_2
                .f(
                    { true },
                )
        val bottomSheetState = smsCampaignDetailViewModel.showSendSheet
        val mode = smsCampaignDetailViewModel.sendMode
        MABottomSheetWithContent(
            bottomSheetState,
            isSendSaveChanges,
            navigationCallbackDispatcher = sendBlocker,
            biDescription = null,
            biInfoDescription = {
                CampaignComposableLambda(
                    type = mode,
                    callback = sendBlocker,
                    bottomSheetState = bottomSheetState,
                )
            },
        )
    }

    companion object {
        private lateinit var postSentSmsCampaignsList: ArrayList<String>
        private lateinit var UPDATE_LIST: String

        private fun handleTimeZoneState(
            fragment: SmsCampaignDetailContainerFragment,
            it: DataState,
        ) {
            when (it) {
                is DataState.Success<*> -> {
                    val list =
                        ArrayList<com.zoho.ma.compose.ListUiState>()
                    val defTimeZone = it.data as TimeZoneDataModelList?
                    var selected: com.zoho.ma.compose.ListUiState? = null
                    defTimeZone?.list?.forEach { res ->
                        fragment.mappedData[res.timezoneLabel] = res
                        if (res.timezoneLabel == fragment.currentTimeZone) {
                            selected =
                                com.zoho.ma.compose.ListUiState(
                                    res.timezoneLabel,
                                    null,
                                    res.name,
                                )
                        }
                        list.add(
                            com.zoho.ma.compose.ListUiState(
                                id = res.timezoneLabel,
                                icon = null,
                                name = res.name,
                            ),
                        )
                    }
                    val data =
                        ListUiDataHolder(list, false)
                    // The matching time zone is preselected only when no default exists yet and
                    // the current label was found.
                    if (fragment.dateViewModel.defTimeZone.value == null && selected !=
                        null
                    ) {
                        val selectedList = e1.s_2<com.zoho.ma.compose.ListUiState>()
                        selectedList.add(selected!!)
                        fragment.listViewModel.setLists(selectedList, selectedList)
                    }
                    if (fragment.dateViewModel.timeZone.value == null) {
                        // This runs only when no time zone has been chosen yet, and it passes null
                        // when the label is not in the map.
                        fragment.dateViewModel.setDefaultTimeZone(fragment.mappedData[fragment.currentTimeZone])
                    }
                    // Only a successful load updates the list, and other states are ignored.
                    fragment.listViewModel.setData(
                        true,
                        false,
                        DataState.Success(data),
                        true,
                        false,
                        false,
                    )
                }

                else -> {}
            }
        }
    }
}
