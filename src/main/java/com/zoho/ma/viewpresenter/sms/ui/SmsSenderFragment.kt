/*
 * Shows a list of sender choices for a campaign, choosing between a WhatsApp sender list and an
 * SMS originator list from the campaignType navigation argument. For SMS, originators from the
 * campaign detail view model are flattened into one list, with a country header before each run of
 * the same country code. The previously chosen originators seed the fragment's own selection once.
 * Done checks that something is selected, writes a sorted copy back to the recipient view model,
 * posts an empty fragment result and navigates up.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.databinding.FragmentSmsSenderBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.showSnackBar
import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignsSharedViewModel
import java.util.ArrayList
import java.util.Collections

class SmsSenderFragment : BaseFragment() {
    private lateinit var binding : FragmentSmsSenderBinding
    /**
     * Activity-scoped, so the originator details loaded by other screens of the same activity are
     * readable here.
     */
    private val campaignDetailSharedViewModel by activityViewModels<SmsCampaignsSharedViewModel>()
    /**
     * Activity-scoped holder of the chosen senders; it is read on entry and written on done, so
     * the previous screen sees the result.
     */
    private val recipientSharedViewModel by activityViewModels<RecipientSelectionSharedViewModel>()
    /**
     * Fragment-scoped, so the working selection outlives this view and survives configuration
     * changes.
     */
    private val smsSenderViewModel  by viewModels<SmsSenderViewModel>()

    private val args: SmsSenderFragmentArgs by navArgs()

    companion object {
        fun newInstance() = SmsSenderFragment()

        // Key of the empty result posted on SMS done; the selection itself travels through
        // recipientSharedViewModel.
        val ORIGINATOR_UPDATED = "originator_updated"

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSmsSenderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exact string match; any other value, including null-free typos, falls through to the SMS
        // screen.
        if(args.campaignType == "whatsapp_campaigns") {
            whatsappSenderScreen()
        }
        else {
            smsSenderScreen()
        }
    }

    override fun setInsets() {
        super.setInsets()
        // Pads the app bar below the status bar and the list above the bottom system bar.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.createCampaignAppBarLayout.updatePadding(
                top = windowInsets.systemWindowInsetTop
            )
            binding.recyclerView.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom
            )
        }
    }

    private fun whatsappSenderScreen() {
        // Starts with empty lists; the WhatsApp data is supplied by setWhatsappData below, and the
        // item callback just goes back.
        val smsSenderAdapter = SenderAddressAdapter(arrayListOf(),arrayListOf()) {
            findNavController().navigateUp()
        }
        val menu = binding.campaignListToolbar.menu
        // Hides the done action in WhatsApp mode, leaving the adapter callback and navigation icon
        // as ways out.
        for (i in 0 until menu.size() step 1) {
            val item = menu.getItem(i)
            if(item.itemId == R.id.done){
                item.isVisible=false
            }
        }
        smsSenderAdapter.setWhatsappData(recipientSharedViewModel.whatsappList,recipientSharedViewModel.selectedWhatsapp)
        binding.recyclerView.adapter = smsSenderAdapter
        binding.campaignListToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.campaignListToolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.done){
                if(recipientSharedViewModel.selectedWhatsapp.isEmpty()){
                    showSnackBar(binding.root, "Please select a sender")
                }else {
                    parentFragmentManager.setFragmentResult(
                        "selected_sender", bundleOf()
                    )
                    findNavController().navigateUp()
                }
            }
            true
        }
    }

    fun smsSenderScreen() {
        val fromList =
            campaignDetailSharedViewModel.fromDetails.value?.from
        // A null fromDetails value or a missing from yields an empty list, so only an empty screen
        // shows.
        val countryOriginatorList = fromList?.countryOriginators ?: arrayListOf()
        val senderAddressList = recipientSharedViewModel.selectedOriginators ?: arrayListOf()
        val baseLUList: ArrayList<BaseViewItem> = arrayListOf()

        val neededSenderAddress: ArrayList<OriginatorViewItem> = arrayListOf()
        var prev = ""

        // A country header is added each time the country code changes
        for (item in countryOriginatorList) {
            val countryCode = item.countryCode
            // Headers follow changes, not distinct codes: codes US, US, IN, US give headers US,
            // IN, US, so input must be grouped by country for one header each.
            if (countryCode != prev){
                baseLUList.add(TextItem(countryCode))
                prev = countryCode
            }

            baseLUList.add(
                OriginatorViewItem(
                    countryCode,
                    item.originatorDetails.originatorType,
                    item.originatorDetails.originatorName,
                    item.originatorDetails.originatorID,
                    item.originatorDetails.is10DlcVerifiedNumber ?: true
                )
            )
        }

        // Rebuilds earlier choices as view items, with null type, name or id replaced by empty
        // strings.
        for (item in senderAddressList) {
            neededSenderAddress.add(
                OriginatorViewItem(
                    item.countryCode,
                    item.originatorType ?: "",
                    item.originatorName ?: "",
                    item.originatorId ?: "",
                    item.is10DlcVerified
                )
            )
        }
        // Seeds only an empty selection, so choices made here survive coming back, for example
        // from the 10DLC warning.
        if( smsSenderViewModel.smsOriginators.isEmpty()){
        smsSenderViewModel.smsOriginators = neededSenderAddress
        }

        val smsSenderAdapter = SenderAddressAdapter(
            baseLUList,
            smsSenderViewModel.smsOriginators
        ) {
            // The adapter calls this to open the 10DLC warning screen.
            findNavController().navigate(R.id.tenDLCWarningFragment, null, null)
        }
        binding.recyclerView.adapter = smsSenderAdapter
        binding.campaignListToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.campaignListToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.done -> {
                    if (smsSenderViewModel.smsOriginators.size == 0) {
                        showSnackBar(binding.root, "Please select a sender number")
                    } else {
                        // Sorts a copy, so the list the adapter holds keeps its order.
                        val sortedOriginatorList = arrayListOf<OriginatorViewItem>()
                        sortedOriginatorList.addAll(smsSenderViewModel.smsOriginators)
                        Collections.sort(sortedOriginatorList, OriginatorComparator())
                        recipientSharedViewModel.selectedOriginators = sortedOriginatorList
                        parentFragmentManager.setFragmentResult(ORIGINATOR_UPDATED,bundleOf())
                        findNavController().navigateUp()
                    }
                }
            }
            // Every menu click is reported as handled, whatever its id.
            true
        }
    }
}
