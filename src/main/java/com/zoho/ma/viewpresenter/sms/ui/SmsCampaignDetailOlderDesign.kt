/*
 * Drives an SMS campaign detail screen as a fragment. onScreenOpened requests the campaign,
 * observes the detail, credits, qualified-recipient, merge-tag and selected-recipient streams, and
 * wires the tabs, switches and edit buttons. observeCampaignDetail seeds createSmsDataViewModel
 * from the server, but only in fields that are still empty, so edits made on other screens survive
 * a reload. Before each move to a recipient or message screen, the current sender, selection, list
 * type and originators are copied into RecipientSelectionSharedViewModel. Results are handled by
 * DataState: Success updates state and re-checks the send control, ShortLivedError offers a retry
 * snackbar, and FullScreenError fills the state view.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter.sms.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.compose.MaToolbar
import com.zoho.ma.component.date.DateTimeUtil
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendScheduleDates
import com.zoho.ma.component.send.SendScheduleWithoutOptions
import com.zoho.ma.component.send.SendSheetFrame
import com.zoho.ma.component.send.SendTypeSwitcherUI
import com.zoho.ma.compose.ListState
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.databinding.FragmentSmsCampaignDetailContainerBinding
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import com.zoho.ma.util.SharedPreferenceHelper
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.SMSMapperStatus
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignsSharedViewModel
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zoho.ma.base.Globals
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.component.send.DragToActionButton
import com.zoho.ma.component.send.canSendSchedule
import com.zoho.ma.component.send.currentSelection
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.sms.create.RecipientsViewItem
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignsViewModel
import com.zoho.ma.viewpresenter.sms.ui.viewitems.CreateRecipient
import com.zoho.ma.viewpresenter.sms.ui.viewitems.MailingList
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Segment
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Tag
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignDetailViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsReportsViewModel
import kotlinx.coroutines.launch
import org.json.JSONArray
import androidx.core.view.doOnPreDraw
import com.google.android.material.appbar.AppBarLayout
import com.zoho.ma.component.send.SendBlocker
import com.zoho.ma.component.send.SendProblem
import com.zoho.ma.component.send.SendReadiness
import com.zoho.ma.component.send.slideToConfirmText
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.util.PrivilegeAction
import com.zoho.ma.util.PrivilegeModule
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.viewmodel.MergeTagsViewModel
import com.zoho.ma.viewpresenter.GlobalDataViewModel
import com.zoho.ma.viewpresenter.sms.SmsCampaignGatewayMapper
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.component.send.sendEventFor
import com.zoho.ma.compose.MABottomSheet
import com.zoho.ma.data.sms.SmsCreditsResponse
import com.zoho.ma.data.sms.SmsEstimatedCountResponse
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.hideKeyboard
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import com.zoho.ma.viewpresenter.sms.SmsCreditCalculator
import java.util.ArrayList
import java.util.Locale
import com.google.android.material.snackbar.Snackbar
import com.zoho.ma.data.sms.create.SendSMSCampaignResponse
import com.zoho.ma.util.getBackStackEntryObserver
import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import com.zoho.ma.data.sms.create.UpdateSmsContentResponse
import com.zoho.ma.data.sms.create.UpdatedSmsCampaign
import com.zoho.ma.ktextensions.enable
import com.zoho.ma.ktextensions.show
import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem
import android.graphics.drawable.GradientDrawable
import android.view.WindowInsets
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.viewpresenter.sms.adapter.SmsCampaignsListAdapter
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignContentFragment
import android.animation.ValueAnimator
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zoho.ma.component.send.DragToActionState
import com.zoho.ma.component.send.selectTimeZone
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.ListUiState
import com.zoho.ma.ktextensions.isVisible
import com.zoho.ma.ktextensions.showToast
import com.zoho.ma.viewpresenter.sms.adapter.SmsDetailViewPagerAdapter
import com.zoho.ma.component.date.ui.CampaignComposableLambda
import com.zoho.ma.compose.ListUiDataHolder
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.data.sms.create.UpdatedContent
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModelList
import kotlinx.coroutines.delay
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updatePadding
import kotlin.Pair
import com.zoho.ma.component.date.DateParams
import com.zoho.ma.component.date.DateSingleParams
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import java.util.HashMap
import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidation
import com.zoho.ma.data.sms.SmsOriginatorsResponse

/**
 * An older design of the SMS campaign detail screen, moved here unchanged out of
 * SmsCampaignDetailContainerFragment (its piece .6): it overrides a BaseFragment /
 * OnListItemClickListener API and names views and navigation holders that no file holds, and
 * nothing calls it. It stays out of the build (build/left-out.txt says why).
 */
class SmsCampaignDetailOlderDesign : BaseFragment(), OnListItemClickListener {

    /**
     * Scoped to the activity by activityViewModels, so values set here, such as smsCredits,
     * mergeTags and qualifiedRecipient, reach any fragment of the same activity that asks for this
     * view model.
     */
    private val smsCampaignsSharedViewModel: SmsCampaignsSharedViewModel by activityViewModels()
    /**
     * Also scoped to the activity. It hands the current selection to the recipient and message
     * screens, and observeSelectedRecipients reads their choice back from its selectedValues.
     */
    private val recipientSelectionSharedViewModel: RecipientSelectionSharedViewModel by activityViewModels()

    fun getRecipientSharedViewModel(): RecipientSelectionSharedViewModel {
        return recipientSelectionSharedViewModel
    }

    private fun getCampaignDetailSharedViewModel(): SmsCampaignsSharedViewModel {
        return smsCampaignsSharedViewModel
    }

    override fun onScreenOpened() {
        // The request goes out before the observers are attached. A LiveData still hands its
        // latest value to an observer added afterwards, so a quick reply is not lost.
        fetchCampaignDetail()
        // Each removeObservers before observe keeps a single observer per stream when
        // onScreenOpened runs again for the same fragment; otherwise every callback would fire
        // once per earlier opening.
        smsCampaignDetailViewModel.campaignDetail.removeObservers(this)
        smsCampaignDetailViewModel.campaignDetail.observe(this, ::observeCampaignDetail)
        smsCampaignDetailViewModel.smsCredits.removeObservers(this)
        smsCampaignDetailViewModel.smsCredits.observe(this) {
            // Credits are mirrored into the shared view model for other fragments, then the send
            // control is re-checked because it also depends on the credits.
            getCampaignDetailSharedViewModel().smsCredits.setValue(it)
            showSendSmsIfQualified()
        }
        smsCampaignsSharedViewModel.qualifiedRecipientLoading.removeObservers(this)
        smsCampaignsSharedViewModel.qualifiedRecipientLoading.observe(this, ::observeQualifiedRecipient)
        smsCampaignsSharedViewModel.mergeTags.removeObservers(this)
        smsCampaignsSharedViewModel.mergeTags.observe(
            this, ::observeMergeTags
        )
        // An empty listener makes the root clickable, so taps on bare parts of the screen are
        // consumed here rather than reaching views beneath it.
        rootView.setOnClickListener {}

        recipientSelectionSharedViewModel.selectedValues.removeObservers(this)
        recipientSelectionSharedViewModel.selectedValues.observe(
            this, ::observeSelectedRecipients
        )
        (binding.tabLayout.getChildAt(0) as ViewGroup).showDividers = LinearLayout.SHOW_DIVIDER_NONE
        // Clears listeners from earlier openings so one tab change does not run several
        // transactions.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    val ft = childFragmentManager.beginTransaction()
                    ft.setReorderingAllowed(true)
                    // The page is not swiped. Each selection replaces whatever fragment sits in
                    // the container that has the view pager's id with the adapter's fragment for
                    // that tab position.
                    val fragment = binding.viewPager.adapter?.getFragment(tab.position)!!
                    ft.replace(binding.viewPager.id, fragment)
                    ft.commit()

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }

            })
        // The flag is stored even before the campaign exists; the server is updated only once
        // smsCampaignId is set.
        binding.unsubscribeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            createSmsDataViewModel.addUnSubscribe = isChecked
            if (createSmsDataViewModel.smsCampaignId != null) {
                if (isChecked) {
                    binding.unsubscribeTextGroup.show()
                    createSmsDataViewModel.mergeTags.value = createSmsDataViewModel.mergeTags.value ?: ArrayList()
                    // The "unscb" merge tag goes in at the front, in a list created first if there
                    // was none, so whatever reads mergeTags sees it while the switch is on.
                    createSmsDataViewModel.mergeTags.value?.add(0, "unscb")
                } else {
                    binding.unsubscribeTextGroup.gone()
                    createSmsDataViewModel.mergeTags.value?.remove("unscb")
                }
                // The send layout is hidden and progress shown until the content update returns;
                // the new flag, template id, unsubscribe text and campaign id go to updateContent
                // in one call.
                binding.sendSmsLayout.gone()
                showProgressIndicator()
                smsCampaignsSharedViewModel.updateContent(isChecked, createSmsDataViewModel.dltTemplateId, null, createSmsDataViewModel.unSubscribeText, Globals.portalId, Globals.workspaceId, createSmsDataViewModel.smsCampaignId.toString())
            }
        }
        binding.recipientGroup.setOnClickListener {
            // The recipient screen is told the sender from the fromNumber text and the campaign
            // name, and that this is neither the sender step nor a scheduled campaign.
            val action =
                NewSMSRecipientListNavigation.actionSmsCampaignDetailContainerFragmentToNewSmsRecipientFragment(
                    binding.fromNumber.text.toString(),
                    isSender = false,
                    isFromScheduledCampaign = false,
                    campaign = smsCampaignDetail.smsCampaignName
                )
            // Seeds the shared view model with the sender, current selection, list type and
            // originators so the next screen opens with them already chosen. The two edit paths
            // below seed it the same way.
            recipientSelectionSharedViewModel.selectedSenderListType.setValue(
                CreateRecipient(
                    binding.fromNumber.text.toString(),
                    binding.fromNumber.text.toString(),
                    binding.fromNumber.text.toString(),
                    0
                )
            )
            recipientSelectionSharedViewModel.selectedValues.setValue(createSmsDataViewModel.selectedList)
            recipientSelectionSharedViewModel.selectedListType.setValue(createSmsDataViewModel.selectedType)
            recipientSelectionSharedViewModel.selectedOriginator.setValue(createSmsDataViewModel.selectedOriginators)

            val args = this.args.args
            // Opened from SMSDetailsFragment, the action is navigated plainly; from anywhere else,
            // NewSMSRecipientListNavigation.SELECT_RECIPIENT goes along with it.
            if (args?.startFrom == R.id.SMSDetailsFragment) {
                navigate(action)
            } else navigate(action, NewSMSRecipientListNavigation.SELECT_RECIPIENT)
        }
        binding.editMessageContent.setOnClickListener {
            // A list type of 3 sends content editing through the recipient-selection flow with the
            // current text. Any other type, or no type, opens the message editor with the content,
            // DLT template id and unsubscribe settings.
            if (createSmsDataViewModel.selectedType?.listType == 3) {
                val action =
                    RecipientSelectionNavigation.actionGoToFromSmsRecipient2(
                        isSender = false,
                        isFromSmsContent = true,
                        text = createSmsDataViewModel.content,
                        originator = binding.fromNumber.text.toString(),
                        isFromScheduledCampaign = false
                    )

                recipientSelectionSharedViewModel.selectedSenderListType.setValue(
                    CreateRecipient(
                        binding.fromNumber.text.toString(),
                        binding.fromNumber.text.toString(),
                        binding.fromNumber.text.toString(),
                        0
                    )
                )
                recipientSelectionSharedViewModel.selectedValues.setValue(createSmsDataViewModel.selectedList)
                recipientSelectionSharedViewModel.selectedListType.setValue(createSmsDataViewModel.selectedType)
                recipientSelectionSharedViewModel.selectedOriginator.setValue(createSmsDataViewModel.selectedOriginators)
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

                recipientSelectionSharedViewModel.selectedSenderListType.setValue(
                    CreateRecipient(
                        binding.fromNumber.text.toString(),
                        binding.fromNumber.text.toString(),
                        binding.fromNumber.text.toString(),
                        0
                    )
                )
                recipientSelectionSharedViewModel.selectedValues.setValue(createSmsDataViewModel.selectedList)
                recipientSelectionSharedViewModel.selectedListType.setValue(createSmsDataViewModel.selectedType)
                recipientSelectionSharedViewModel.selectedOriginator.setValue(createSmsDataViewModel.selectedOriginators)
                navigate(action, NewSmsMessageFragmentNavigation.SELECT_RECIPIENT)
            }
        }
        binding.editUnsubscribeText.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.addSenderNameText.show()
                createSmsDataViewModel.mergeTags.value = createSmsDataViewModel.mergeTags.value ?: ArrayList()
                // "sname" is added only when absent, so toggling the switch on again does not add
                // a second copy; unchecking hides the sender-name switch and removes the tag.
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
        // Keeps the same "sname" rule as the switch above but leaves visibility alone. Both
        // switches edit the same list, so either can add or drop the tag.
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
        // Starts from the campaign passed in the navigation arguments until a fresh detail
        // arrives.
        smsCampaignDetail = args.smsItem
    }

    private fun observeCampaignDetail(smsCampaignDetail: SMSCampaignDetailViewItem?) {
        // Progress and the state view are cleared even when the detail is null, so a failed load
        // does not leave the spinner up.
        hideProgressIndicator()
        binding.stateView.gone()
        if (smsCampaignDetail != null) {
            this.smsCampaignDetail = smsCampaignDetail

            createSmsDataViewModel.smsCampaignId = smsCampaignDetail.smsCampaignID

            // Each field is filled only when still null or empty. For example, a dltTemplateId
            // already set to "42" from the message editor stays "42" even if the server returns
            // another id.
            if (createSmsDataViewModel.dltTemplateId == null) createSmsDataViewModel.dltTemplateId = smsCampaignDetail.dltTemplateID.toString()
            // The server's flag is a string; only the exact text "true" turns it on, and any other
            // value, including null, gives false.
            if (createSmsDataViewModel.addUnSubscribe == null) createSmsDataViewModel.addUnSubscribe = smsCampaignDetail.addUnsubscribe == "true"
            if (createSmsDataViewModel.unSubscribeText == null) createSmsDataViewModel.unSubscribeText = smsCampaignDetail.unsubscribeText
            if (createSmsDataViewModel.content.isEmpty()) smsCampaignDetail.content?.let { createSmsDataViewModel.content = it }
            if (createSmsDataViewModel.campaignName.isNullOrEmpty()) createSmsDataViewModel.campaignName = smsCampaignDetail.smsCampaignName ?: ""

            val list = ArrayList<OriginatorViewItem>()
            // Flattens each country's originator details into one list tagged with that country's
            // code. Two countries with two and one details give three items. Missing text becomes
            // "", and a missing 10DLC flag counts as verified.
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
            // Server originators are taken only when none are chosen yet, so a user's choice is
            // kept across reloads.
            if (createSmsDataViewModel.selectedOriginators.isEmpty()) {
                createSmsDataViewModel.selectedOriginators = list
            }

            // After the fields are set, the views and tabs are drawn, then recipient counts and
            // credits are requested. Last, the send control is checked against what is known so
            // far.
            updateViews(smsCampaignDetail)
            showTabLayout()
            fetchRecipientCountIfEligible(smsCampaignDetail)
            fetchCreditsIfEligible(smsCampaignDetail)
            showSendSmsIfQualified()
        }
    }

    private fun fetchRecipientCountIfEligible(campaign: SMSCampaignDetailViewItem) {
        // The campaign key from the arguments wins over the detail's id. With neither, no counts
        // are fetched.
        val id = args.args?.campKey ?: smsCampaignDetail.smsCampaignID
        if (id != null) {
            if (createSmsDataViewModel.selectedList.isNullOrEmpty()) {
                if (createSmsDataViewModel.selectedList.isNullOrEmpty()) {
                    // Child fragments get a SHOW_SHIMMER_TOTAL_RECIPIENT result so they show a
                    // loader. With nothing selected, counts come from the server; otherwise the
                    // stored selection is associated with the campaign.
                    childFragmentManager.setFragmentResult(
                        SmsCampaignDetailContainerFragment.SHOW_SHIMMER_TOTAL_RECIPIENT,
                        Bundle()
                    )
                    smsCampaignDetailViewModel.getRecipientCounts(
                        Globals.portalId, Globals.workspaceId, id
                    )
                }
            } else {
                childFragmentManager.setFragmentResult(
                    SmsCampaignDetailContainerFragment.SHOW_SHIMMER_TOTAL_RECIPIENT,
                    Bundle()
                )
                associateRecipients()
            }
        }
    }



    private fun observeQualifiedRecipient(progress: DataState<SmsEstimatedCountResponse>?) {
        // The shared view model gets the partial data while loading, the error while in
        // FullScreenError, and a loading flag. Each is reset to null or false as soon as the state
        // changes.
        smsCampaignsSharedViewModel.qualifiedRecipientProgress = (progress as? DataState.Loading)?.data
        smsCampaignsSharedViewModel.qualifiedRecipientError = (progress as? DataState.FullScreenError)
        smsCampaignsSharedViewModel.isQualifiedRecipientLoading.setValue(progress is DataState.Loading)
        // While loading, the send control and qualifiedRecipient stay as they were until a final
        // state arrives.
        if (progress is DataState.Loading) {
            return
        }
        if (progress is DataState.Success) {
            // A successful estimate validates the campaign before the send control is re-checked,
            // so the check sees the new count.
            validateCampaignIfSendable()
        }
        showSendSmsIfQualified()
        // Any state that is not Success publishes null, which clears an earlier estimate on error.
        smsCampaignsSharedViewModel.qualifiedRecipient.setValue((progress as? DataState.Success)?.data)
    }


    /**
     * Passes the merge tags on to the activity-wide view model for the other screens.
     */
    private fun observeMergeTags(mergeTags: HashMap<String, String>?) {
        smsCampaignsSharedViewModel.mergeTags.setValue(mergeTags)
    }
    @SuppressLint("SuspiciousIndentation")
    private fun onSelectRecipient(selectedValues: ArrayList<BaseViewItem>?) {
            // A null selection is stored as an empty list. The list type is read from the shared
            // view model the choice came from.
            createSmsDataViewModel.selectedList = selectedValues ?: ArrayList()
            createSmsDataViewModel.selectedType =
                recipientSelectionSharedViewModel.selectedListType.value
            val campKey = args.args?.campKey ?: smsCampaignDetail.smsCampaignID
            if (campKey != null) {
                    // Child fragments show the recipient loader while the counts for the new
                    // selection are fetched again.
                    childFragmentManager.setFragmentResult(
                    SmsCampaignDetailContainerFragment.SHOW_SHIMMER_TOTAL_RECIPIENT,
                    Bundle()
                )
                smsCampaignDetailViewModel.getRecipientCounts(
                    Globals.portalId, Globals.workspaceId, campKey
                )
            }
    }

    private fun observeSelectedRecipients(result: DataState<*>?) {
        if (result is DataState.Success) {
            hideProgressIndicator()
            // Child fragments are told the recipients changed, through the RECIPIENTS result key.
            childFragmentManager.setFragmentResult(
                SmsCampaignDetailContainerFragment.RECIPIENTS,
                Bundle()
            )
            // Lists compare element by element. Counts are refetched only when the shared choice
            // differs from the stored one and is not empty, so a repeat of the same selection
            // makes no request.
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
            if (createSmsDataViewModel.selectedList != getRecipientSharedViewModel().selectedValues.value) {
                // The snackbar shows only while the shared choice differs from the stored one,
                // that is, while the new selection is still unsaved. A duration of 0 is
                // Snackbar.LENGTH_LONG, and Retry shows progress and associates the recipients
                // again.
                Snackbar.make(binding.root, errorMessage, 0).apply {
                    val backgroundColr = resources.getColor(R.color.fallback_white)
                    setTextColor(backgroundColr)
                    val textColor = resources.getColor(R.color.sys_tooltip_dark)
                    setBackgroundTint(textColor)
                    val actionTextColor = resources.getColor(R.color.sys_primary_default)
                    setAction(getString(R.string.action_retry)) {
                        showProgressIndicator()
                        associateRecipients()
                    }
                    setActionTextColor(actionTextColor)
                }.show()
            }
        } else if (result is DataState.FullScreenError) {
            // A full-screen error replaces the content with the state view and clears both
            // progress indicators.
            binding.stateView.showError(result.toEmptyStateData())
            binding.progressIndicator.gone()
            hideProgressIndicator()
        }
    }

    private fun onSaveCampaignNameClick(view: View) {
        showProgressIndicator()
        // The name is read from the text view at the moment of the tap; the view argument is not
        // used.
        createOrUpdateCampaign(binding.createSmsCampaignNameTextView.text.toString())
    }

    private fun observeCampaignUpdate(campaignUpdate: DataState<UpdatedSmsCampaign>?) {
        if (campaignUpdate is DataState.Success) {
            // Work runs only when the returned name differs from the stored one: the campaign list
            // is refreshed, and unless the gateway is MARKETING_HUB the chosen originators are
            // cleared here and in the shared view model.
            if (createSmsDataViewModel.campaignName != campaignUpdate.data?.smsCampaignName) {
                updateSmsCampaignList()
                if (campaignUpdate.data?.smsGateway != SmsCampaignGatewayMapper.MARKETING_HUB) {
                    createSmsDataViewModel.selectedOriginators = ArrayList()
                    recipientSelectionSharedViewModel.setSelectedOriginators(ArrayList())
                }
            }
            // The returned name and gateway are stored after the comparison above; storing them
            // first would make the names always match.
            createSmsDataViewModel.campaignName = campaignUpdate.data?.smsCampaignName
            createSmsDataViewModel.smsGateway = campaignUpdate.data?.smsGateway
            createSmsDataViewModel.campaignName?.let { recipientSelectionSharedViewModel.setCampName(it) }

        } else if (campaignUpdate is DataState.ShortLivedError) {
            val errorMessage = campaignUpdate.messageString
                ?: "Can't update campaign right now."
            Snackbar.make(binding.root, errorMessage, 0).apply {
                val backgroundColr = resources.getColor(R.color.fallback_white)
                setTextColor(backgroundColr)
                val textColor = resources.getColor(R.color.sys_tooltip_dark)
                setBackgroundTint(textColor)
                val actionTextColor = resources.getColor(R.color.sys_primary_default)
                setAction(getString(R.string.action_retry)) {
                    // Retry sends the current text of the name field again; the snackbar's action
                    // view is passed as the unused view.
                    onSaveCampaignNameClick(it)
                }
                setActionTextColor(actionTextColor)
            }.show()
        } else if (campaignUpdate is DataState.FullScreenError) {
            binding.stateView.showError(
                campaignUpdate.toEmptyStateData()
            )
            binding.progressIndicator.gone()
        }
        // Runs for every state, including null, so progress never stays shown after an update
        // result.
        hideProgressIndicator()
    }

    private fun observeContentUpdate(result: DataState<UpdateSmsContentResponse>?) {
        if (result is DataState.Success) {
            val content = getRecipientSharedViewModel().content.value
            // The result is applied only when any of content, template id, unsubscribe flag or
            // unsubscribe text differs from what the shared view model holds.
            if (createSmsDataViewModel.content != content?.content ||
                createSmsDataViewModel.dltTemplateId != content?.dltTemplateId ||
                createSmsDataViewModel.addUnSubscribe != content?.addUnsubscribe ||
                createSmsDataViewModel.unSubscribeText != content?.unSubscribeText
            ) {
                hideProgressIndicator()
                // The server's content is taken, with empty text and false as fallbacks; the
                // template id comes from the shared view model's content instead.
                createSmsDataViewModel.content = result.data?.content?.content ?: ""
                createSmsDataViewModel.addUnSubscribe = result.data?.content?.addUnsubscribe ?: false
                createSmsDataViewModel.dltTemplateId = content?.dltTemplateId
                createSmsDataViewModel.unSubscribeText = result.data?.content?.unSubscribeText ?: ""
                validateCampaignIfSendable()
                showSendSmsIfQualified()
                // Setting smsCredits to its own value notifies its observers again, so anything
                // that depends on the content can recount against the credits already known.
                smsCampaignsSharedViewModel.smsCredits.setValue(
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
                    setTextColor(backgroundColr)
                    val textColor = resources.getColor(R.color.sys_tooltip_dark)
                    setBackgroundTint(textColor)
                    val actionTextColor = resources.getColor(R.color.sys_primary_default)
                    setAction(getString(R.string.action_retry)) {
                        showProgressIndicator()
                        // Retry resends only when both the unsubscribe text and the flag are set;
                        // with either null, the tap shows progress and sends nothing.
                        createSmsDataViewModel.unSubscribeText?.let { it1 ->
                            createSmsDataViewModel.addUnSubscribe?.let { it2 ->
                                smsCampaignsSharedViewModel.updateContent(it2, createSmsDataViewModel.dltTemplateId, null, it1, Globals.portalId, Globals.workspaceId, createSmsDataViewModel.smsCampaignId.toString())
                            }
                        }
                    }
                    setActionTextColor(actionTextColor)
                }.show()
            }
        } else if (result is DataState.FullScreenError) {
            // The state view takes over the screen and the progress bar is hidden.
            binding.stateView.showError(result.toEmptyStateData())
            binding.progressIndicator.gone()
        }
    }

}
