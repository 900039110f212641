package com.zoho.ma.viewpresenter.sms.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.send.DragToActionState
import com.zoho.ma.component.send.SendBlocker
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendReadiness
import com.zoho.ma.component.send.currentSelection
import com.zoho.ma.component.send.selectTimeZone
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.ListState
import com.zoho.ma.compose.ListUiState
import com.zoho.ma.databinding.FragmentSmsCampaignDetailContainerBinding
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.isVisible
import com.zoho.ma.ktextensions.showToast
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.SMSMapperStatus
import com.zoho.ma.viewpresenter.sms.adapter.SmsDetailViewPagerAdapter
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import java.util.Locale

class SmsCampaignDetailContainerFragment : BaseFragment() {
    internal lateinit var binding: FragmentSmsCampaignDetailContainerBinding
    private lateinit var smsCampaignDetail: SMSCampaignDetailViewItem
    private var tabLayoutHeight = 0
    private val mappedData = hashMapOf<String, TimeZoneDataModel>()

    // Reacts to the result of sending, scheduling or cancelling the campaign.
    private fun handleSendResult(state: DataState<String>) {
        // The update state is reset to Loading at the end of this branch, and only a Success is
        // handled here, so the same result is not acted on twice.
        if (state is DataState.Success) {
            smsCampaignDetailViewModel.sendDragState.value = DragToActionState.SUCCESS
            smsCampaignDetailViewModel.blockSendInput.value = false
            smsCampaignDetailViewModel.showSendSheet.value = false
            setSendMenuVisible(false)
            updateCampaign()
            // "scheduled" means rescheduled when the campaign already had a schedule. Any value
            // other than "scheduled" or "send" is treated as a cancelled schedule.
            val message: String = when (state.data) {
                "scheduled" -> getString(
                    if (isScheduled()) R.string.campaign_rescheduled_successfully
                    else R.string.campaign_scheduled_successfully
                )
                "send" -> getString(R.string.campaign_sent_successfully)
                else -> getString(R.string.campaign_schedule_cancelled_successfully)
            }
            trackSendResult(CustomProperties.SendAction.SUCCESS)
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            hideProgressIndicator()
            updateSmsCampaignList()
            createSmsViewModel.smsUpdateState.value = DataState.Loading()
        } else if (state is DataState.FullScreenError) {
            // The flag is set at the end of this branch, so the same error state coming back shows
            // no second toast and is not tracked again.
            if (!state.isMessageConveyedToUser) {
                trackSendResult(CustomProperties.SendAction.FAILURE)
                Toast.makeText(
                    requireContext(),
                    SendReadiness.failureMessage(requireContext(), state),
                    Toast.LENGTH_LONG
                ).show()
                smsCampaignDetailViewModel.sendDragState.value = DragToActionState.USER_INPUT
                smsCampaignDetailViewModel.blockSendInput.value = false
                hideProgressIndicator()
                state.isMessageConveyedToUser = true
            }
        }
    }

    private fun showCreateSmsView() {
        binding.dateTextView.gone()

        SMSMapperStatus.let {

            // In the create view, the badge always shows the DRAFT status.
            it.getColorMapper(it.DRAFT).also {
                binding.smsCampaignStatusBadge.setPadding(
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(2),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(2)
                )
                binding.smsCampaignStatusBadge.setTextAppearance(
                    ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium)
                )
                binding.smsCampaignStatusBadge.setTextColor(
                    this.resources.getColor(
                        R.color.sys_content_primary
                    )
                )
                setBackground(binding.smsCampaignStatusBadge, it.displayStatus)
                // Locale.ROOT keeps the upper-casing independent of the device locale's casing
                // rules.
                binding.smsCampaignStatusBadge.text =
                    getString(SMSMapperStatus.getI18NString(it.value)).uppercase(Locale.ROOT)
            }
        }
        binding.tabLayout.gone()

        binding.progressIndicator.gone()

        showToList()

        binding.smsCampaignDetailAppBarLayout.addOnOffsetChangedListener(
            DetailViewAppBarLayoutOffsetChangedListener(
                binding.smsCampaignNameInToolbar,
                binding.smsCampaignDetailHeaderConstraintLayout
            )
        )
        val textPaddingTop =
            ViewUtils.dpToPx(16)
        binding.smsCampaignDetailHeaderConstraintLayout.setPadding(
            binding.smsCampaignDetailHeaderConstraintLayout.paddingLeft,
            binding.smsCampaignDetailHeaderConstraintLayout.paddingTop,
            binding.smsCampaignDetailHeaderConstraintLayout.paddingRight,
            textPaddingTop
        )
    }

    internal fun showOrHideCampaignTitleView() {
        binding.smsCampaignNameTextView.visible()
        binding.createSmsCampaignNameCardTextView.gone()
    }

    internal fun showProgressIndicator() {
        binding.linearProgressIndicator.run {
            this.visible()
            this.setProgressLoading()
        }
    }

    private fun showSendBlocker(blocker: SendBlocker) {
        showToast(blocker.message)
        // The retry is optional and runs only after the message has been shown.
        blocker.retry?.invoke()
    }

    private fun showSendSheet(state: SendModeUIState) {
        setCurrentDate()
        // Cleared first so a campaign that is not scheduled never keeps the origin from an earlier
        // opening of the sheet.
        smsCampaignDetailViewModel.rescheduleOrigin.value = null
        if (isScheduled()) {
            // Must run before reading currentSelection, so the origin is the campaign's stored
            // date and not the current date set just above.
            storeCampaignDetailDate()
            smsCampaignDetailViewModel.rescheduleOrigin.value = dateViewModel.currentSelection()
        }
        smsCampaignDetailViewModel.sendMode.value = state
        smsCampaignDetailViewModel.sendDragState.value =
            DragToActionState.USER_INPUT

        // Input is unblocked each time the sheet opens, in case a previous attempt left it
        // blocked.
        smsCampaignDetailViewModel.blockSendInput.value = false
        smsCampaignDetailViewModel.showSendSheet.value = true
    }

    private fun showSendSmsIfQualified() {
        // Hidden until the detail is loaded. It is shown only when the status allows sending and a
        // campaign id exists.
        setSendMenuVisible(
            if (::smsCampaignDetail.isInitialized) {
                (SMSMapperStatus.isSendAllowed(smsCampaignDetail.smsCampaignStatus)
                        && createSmsDataViewModel.smsCampaignId != null)
            } else false
        )
    }

    private fun showTabLayout() {
        binding.progressIndicator.gone()
        // An already visible tab layout with a post-sent status is left as it is. A hidden one
        // with any other status stays hidden.
        if (binding.tabLayout.isVisible() && !postSentSmsCampaignsList.contains(smsCampaignDetail.smsCampaignStatus)) {
            binding.tabLayout.gone()
        } else if (binding.tabLayout.visibility == View.VISIBLE) {
            return
        } else if (postSentSmsCampaignsList.contains(smsCampaignDetail.smsCampaignStatus)) {
        } else {
            return
        }
        // Grows the height from 0 to tabLayoutHeight over 600 ms. If tabLayoutHeight is still 0,
        // the height stays 0.
        ValueAnimator.ofInt(0, tabLayoutHeight).apply {
            addUpdateListener { valueAnimator ->
                val layoutParams: ViewGroup.LayoutParams = binding.tabLayout.layoutParams
                layoutParams.height = valueAnimator.animatedValue as Int
                binding.tabLayout.layoutParams = layoutParams
                // Made visible on the first frame, so the view appears at zero height and then
                // grows.
                if (valueAnimator.animatedFraction == 0.0f) {
                    binding.tabLayout.visibility = View.VISIBLE
                }
            }
            duration = 600
        }.also {
            it.start()
        }
    }

    private fun showToList() {
        binding.smsCampaignDetailViewPager.run {
            this.offscreenPageLimit = 1
            // The page comes from the view model's currentPosition rather than the pager's own
            // saved state.
            this.isSaveEnabled = false
            this.adapter = SmsDetailViewPagerAdapter(
                fragment = this@SmsCampaignDetailContainerFragment,
                maxItems = 1,
                null,
                null
            )
            this.currentItem = smsCampaignDetailViewModel.currentPosition
        }
    }

    // Applies the time zone picked from the list and keeps only that entry selected.
    private fun handleTimeZoneListState(it: ListState) {
        when (it.listModifiers) {
            ListModifiers.TIME_ZONE -> {
                if (it is ListState.Done) {
                    // Only the first selected entry is used. An id missing from mappedData falls
                    // back to the default time zone.
                    val selected = listViewModel.selectedLists.firstOrNull()
                    if (selected != null) {
                        dateViewModel.selectTimeZone(
                            mappedData[selected.id] ?: dateViewModel.defTimeZone.value
                        )
                        val lists = SnapshotStateList<ListUiState>()
                        lists.add(ListUiState(selected.id, null, selected.name))
                        // The same single-entry list is passed as both arguments, leaving only the
                        // chosen time zone selected.
                        listViewModel.setLists(lists, lists)
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * These are the statuses for which the tab layout is shown.
         */
        private val postSentSmsCampaignsList = arrayListOf(
            SMSMapperStatus.CAMPAIGN_SENT,
            SMSMapperStatus.ADS_CAMPAIGN_SENT,
            SMSMapperStatus.RESEND_IN_PROGRESS,
            SMSMapperStatus.SENT_WITH_ERROR,
        )
    }
}
