package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.SharedPreferences
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.compose.ListState
import com.zoho.ma.databinding.FragmentCampaignDetailContainerBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.model.EstimatedCount
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NavControlViewModel
import java.util.HashMap
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class CampaignDetailContainerFragment : BaseFragment() {

    companion object {
        /**
         * Gaps are in minutes, from 15 up to 360, which is 6 hours. The default gap of 180 is one
         * of these entries.
         */
        private val BATCH_TIME_GAPS_MINUTES = listOf(
            15, 30, 45, 60, 120, 180, 240, 300, 360
        )
        /**
         * The default of 7 batches lies inside the range of 2 to 25.
         */
        private const val MIN_BATCHES = 2
        private const val MAX_BATCHES = 25
        private const val DEFAULT_BATCHES = 7
        private const val DEFAULT_BATCH_TIME_GAP_MINUTES = 180
        /**
         * Alpha runs from 0 to 255. 97 of 255 gives a disabled icon about 38% opacity.
         */
        private const val ENABLED_ICON_ALPHA = 255
        private const val DISABLED_ICON_ALPHA = 97
        private const val AB_CAMPAIGN_MIN_RECIPIENTS = 4
        const val INSTANT = "instant"
        const val LATER = "later"
    }

    private val campaignDetailViewModel: CampaignDetailViewModel by viewModel()
    private val mergeTagViewModel: MergeTagViewModel by viewModel()
    private val args by navArgs<CampaignDetailContainerFragmentArgs>()
    /**
     * These view models are activity-scoped and shared with other screens. The ones using
     * viewModel() are owned by this fragment.
     */
    private val navControlViewModel: NavControlViewModel by activityViewModels()
    private val emailCampaignSharedViewModel: EmailCampaignSharedViewModel by viewModel()
    private val emailCampaignActionViewModel:
            EmailCampaignActionViewModel by viewModel()
    private val globalDataViewModel: GlobalDataViewModel by activityViewModel()
    private val listUiViewModel: ListUiViewModel by viewModel()
    private val sendEmailCampaignViewModel: SendEmailCampaignViewModel by viewModel()
    private val campaignConfigurationViewModel: CampaignConfigurationViewModel by viewModel()
    private val listViewModel: ListViewModel by viewModel()
    private val dateViewModel: DateViewModel by viewModel()
    private val mappedData = hashMapOf<String, TimeZoneDataModel>()
    /**
     * The preferences are resolved from Koin when the fragment is constructed.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    /**
     * The time zone is read once at construction, so a later change to the preference is not seen
     * by this instance.
     */
    private val currentTimeZone = userPrefs.getString("time_zone")

    private var campaignDetail: CampaignDetailDataModel? = null
    /**
     * Null outside the view's lifetime. Observers reach it through ?. so late callbacks become
     * no-ops.
     */
    private var binding: FragmentCampaignDetailContainerBinding? = null
    private var isViewCreated: Boolean = false
    /**
     * This stays 0 until it is assigned.
     */
    private var todayMillis: Long = 0L
    /**
     * Empty emissions are ignored. Entries are merged into mappedData, so later maps overwrite
     * matching keys but never remove any.
     */
    private val timeZoneObserver = Observer<HashMap<String, TimeZoneDataModel>> { map ->
        if (map.isNotEmpty()) {
            mappedData.putAll(map)
            handlerProcessTimeZone()
        }
    }
    private val timeZoneListObserver = Observer<ListState> { state ->
        if (state is ListState.Success) {
            mergeTagViewModel.setTimeZoneList(state.data)
        }
    }

    private val associatedPlannerObserver = Observer<DataState> { result ->
        binding?.headerView?.showCampaignPermission(
            result.toAssociatedPlannerList().firstOrNull() ?: -1
        )
    }

    private val mergeTagObserver = Observer<DataState> { result ->
        binding?.apply {
            headerView.showDetailView()
            // A null merge-tag list is laid out as an empty one.
            handleLayout(result.toMergeTagListModel().orEmpty())
        }
    }

    private val menuItemClickListener =
        Toolbar.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_duplicate_campaign -> {
                    // This does nothing until a campaign detail has loaded.
                    campaignDetail?.let { campaign ->
                        cloneCampaign(campaign.campaignKey, campaign.campaignName)
                    }
                }
                R.id.action_delete_campaign -> {
                    campaignDetail?.let { campaign ->
                        deleteCampaign(campaign.campaignKey)
                    }
                }
                R.id.custom_domain -> {
                    findNavController().navigateSafe(
                        CampaignDetailContainerFragmentDirections.actionCampaignToCustomDomain()
                    )
                }
            }
            // Returning true marks every click as handled, including ids not listed here.
            true
        }

    private val tabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }

    private val sendAPIObserver: Observer<DataState> =
        Observer<DataState> { state ->
            when (state) {
                is DataState.Loading -> {
                    showWaitDialog()
                }
                is DataState.Success -> {
                    // The message is shown and the screen popped before the wait dialog is
                    // dismissed.
                    informSingleCampaign(getString(R.string.timezone_sync_segment_resend_completed))
                    findNavController().popBackStack()
                    dismissWaitDialog()
                }
                is DataState.Failure -> {
                    with(state.error) {
                        // A dialog is still shown after this branch. The segment-invalid message
                        // is picked by comparing the error code without regard to case.
                        if (!testAndProcessError(this)) {
                            handleError(getString(R.string.error_failed_directory_import), this)
                        }

                        if (code.equals(
                                ZCConstants.EMAIL_CAMPAIGN_SEGMENT_MARKED_AS_INVALID_FOR_THIS_ACCOUNT,
                                ignoreCase = true
                            )
                        ) {
                            showErrorDialog(getString(R.string.sync_segments_not_available))
                        } else {
                            showErrorDialog(getString(R.string.some_error))
                        }
                    }
                }
            }
        }

    private val recipientObserver =
        Observer<EstimatedCount> { estimatedCount ->
            estimatedCount.totalCount?.let { estimatedCount ->
                binding?.let { detailBinding ->
                    detailBinding.footer.recipientCountText.text =
                        getQuantityText(
                            singularRes = R.string.email_send_estimate_singular,
                            pluralRes = R.string.email_send_estimate_plural,
                            quantity = estimatedCount
                        )

                    // The confirmation sheet is built only when onViewReady() returns non-null.
                    // Otherwise only the count text is updated.
                    onViewReady()?.let {
                        initConfirmationBottomSheet(
                            model = estimatedCount,
                            sendLaterConfig = campaignDetail?.content?.config?.sendLaterConfig,
                            maxCustomSettings =
                                campaignDetail?.abConfig?.abTestedParams
                                    ?.contains(ALVAbTypes.SEND_SCHEDULE.text)
                                    .isTrue,
                            countryList = campaignConfigurationViewModel.getCountryList()
                        )
                    }
                }
            }
        }

    private var campaignDetailObserver =
        Observer<DataState> { result ->
            when (result) {
                is DataState.Loading -> {
                    showWaitDialog()
                }
                is DataState.Success -> {
                    dismissWaitDialog()
                    // A safe cast: data of any other type clears campaignDetail to null, and the
                    // duplicate and delete menu actions then do nothing.
                    campaignDetail = result.data as? CampaignDetailDataModel
                }
                is DataState.Failure -> {
                    dismissWaitDialog()
                    handleError(result.error)
                }
            }
        }
    private val cloneCampaignObserver =
        Observer<DataState> { result ->
            when (result) {
                is DataState.Loading -> {
                    showWaitDialog()
                }
                is DataState.Success -> {
                    dismissWaitDialog()
                    informSingleCampaign(message = getString(R.string.campaign_duplicate_success, result.data))
                    findNavController().popBackStack()
                }
                is DataState.Failure -> {
                    dismissWaitDialog()
                    handleError(result.error)
                    showErrorDialog(getString(R.string.campaign_duplicate_failed))
                }
            }
        }

    private val deleteCampaignObserver =
        Observer<DataState> { result ->
            when (result) {
                is DataState.Loading -> {
                    showWaitDialog()
                }
                is DataState.Success -> {
                    dismissWaitDialog()
                    informSingleCampaign(message = getString(R.string.campaign_delete_success, result.data))
                    findNavController().popBackStack()
                }
                is DataState.Failure -> {
                    dismissWaitDialog()
                    handleError(result.error)
                    showErrorDialog(getString(R.string.campaign_delete_failed))
                }
            }
        }

    private val campaignActionObserver = Observer { key: CampaignActionKey ->
        when (key) {
            CampaignActionKey.EDITOR_UPDATE_FAILED -> {
                nativeEditorRetryButtonClick()
            }
            CampaignActionKey.UPDATE_CAMPAIGN -> {
                // Ignored until a campaign detail has loaded.
                campaignDetail?.let { detail ->
                    registerCallback(
                        when (emailCampaignActionViewModel.nativeEditorState) {
                            // NOT_UPDATED previews the link from the loaded detail. UPDATED
                            // previews the URL passed in the navigation args.
                            BuilderState.NOT_UPDATED -> {
                                onCampaignTypeChange(localTabPosition, detail.previewLink)
                            }
                            BuilderState.UPDATED -> {
                                onCampaignTypeChange(localTabPosition, args.previewUrl)
                            }
                            else -> {}
                        }
                    )
                }
            }
        }
    }

    private val retryObserver =
        Observer<DataState> { result ->
            when (result) {
                is DataState.Loading -> {
                    showWaitDialog()
                }
                is DataState.Success -> {
                    // The retry flags are set only when plannerRetryInd carries data, but the
                    // detail is reloaded in either case. The wait dialog stays open here.
                    if (result.plannerRetryInd.data.isNotNull) {
                        isViewCreated = true
                        isRetriedFlow = true
                    }
                    campaignDetailViewModel.getCampaignDetail(args.campaignKey)
                }
                is DataState.Failure -> {
                    dismissWaitDialog()
                    // The empty-state layout replaces content and tabs only when
                    // testAndProcessError did not already take the error.
                    if (!testAndProcessError(result.error)) {
                        handleError(result.error)
                        isRetriedFlow = false
                        binding?.apply {
                            emptyLayout.apply {
                                emptyLayout.visible()
                                emptyTitle.text = getString(R.string.error_unable_retry_campaign)
                                emptyImage.setImageResource(R.drawable.snapshot_api_failed)
                            }
                            contentLayout.gone()
                            tabLayout.gone()
                        }
                    }
                }
            }
        }

}
