/*
 * Builds a filter screen for campaign and journey lists, where the moduleName navigation argument
 * decides which status chips, and for email also type chips, are shown. Each chip's check listener
 * writes its tag into FilterViewModel, which also holds the chosen folder id and name and so
 * carries the working filter state. On a fresh start the stored preference is loaded and painted
 * onto the chips; after a restore the view model's selections are painted instead. Apply, back and
 * toolbar navigation save through the view model only when it reports a change, then flag
 * "filter_result" on the previous back stack entry.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.descendants
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.data.campaignsV3.CampaignStatus
import com.zoho.ma.data.campaignsV3.CampaignType
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.sms.SMSCampaignStatus
import com.zoho.ma.data.whatsapp.WhatsappCampaignStatus
import com.zoho.ma.databinding.FragmentFilterBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group as EventGroup
import com.zoho.ma.ktextensions.addDefaultAnimations
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.viewpresenter.jouney.JourneyStatus
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterFragment : BaseFragment() {

    private val filterViewModel by viewModel<FilterViewModel>()
    private val args by navArgs<FilterFragmentArgs>()
    private lateinit var binding: FragmentFilterBinding
    /**
     * True only when onCreateView inflated a new binding; onViewCreated uses it to skip building
     * chips on a retained binding, whose chip groups already hold them and would otherwise get
     * duplicate chips.
     */
    private var isViewCreated: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(): FilterFragment {
            return FilterFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept across view recreation; only a fresh inflation needs setup
        if(!this::binding.isInitialized) {
            binding = FragmentFilterBinding.inflate(inflater, container, false)
            isViewCreated = true
        }else {
            isViewCreated = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(isViewCreated){
            setUpView()
            // No saved state means a fresh start, so the preference is loaded before showPrefData
            // reads filterPreference; after a restore the view model already holds the user's
            // unsaved selections and those are shown.
            if(savedInstanceState == null) {
                filterViewModel.getFilterPreference(args.moduleName)
                showPrefData()
            } else{
                showViewModelData()
            }
        }
        // Runs on every view creation, retained binding or not, so the back callback is
        // re-registered for the new view lifecycle and any returned folder result is picked up.
        onClickListener()
    }

    private fun setUpView() {
        // Only email_campaigns gets type chips; any module name not listed here leaves both chip
        // groups empty.
        when (args.moduleName) {
            "email_campaigns" -> {
                val typeChipDataList = CampaignType.typeList.map {
                    ChipData(it.displayName, it.name)
                }

                inflateTypeChips(typeChipDataList)

                val statusChipDataList = CampaignStatus.displayCampaignStatus.map {
                    ChipData(it.displayName, it.name)
                }
                inflateStatusChips(statusChipDataList)
            }

            "sms_campaigns" -> {
                val statusChipDataList = SMSCampaignStatus.list.map {
                    ChipData(it.displayName, it.name)
                }
                inflateStatusChips(statusChipDataList)
            }

            "whatsapp_campaigns" -> {
                val statusChipDataList = WhatsappCampaignStatus.list.map {
                    ChipData(it.displayName, it.name)
                }
                inflateStatusChips(statusChipDataList)
            }

            "journey" -> {
                val statusChipDataList = JourneyStatus.FILTER_LIST.map {
                    ChipData(it.displayName, it.name)
                }
                inflateStatusChips(statusChipDataList)
            }
        }
    }

    private fun onClickListener() {
        binding.applyButton.setOnClickListener {
            // Apply saves only when something changed but always leaves the screen.
            if (filterViewModel.isFilterChanged()) {
                updatePreference()
            }
            findNavController().navigateUp()
        }

        binding.clearButton.setOnClickListener {
            // The cleared event is logged before the confirmation dialog, so it is recorded even
            // when the user cancels.
            if (!filterViewModel.isFilterDefault(args.moduleName)) {
                EventsUtil.addEvent(
                    EventGroup.FILTER,
                    Event.FILTER_CLEARED
                )
                showClearFilterDialog()
            }
        }

        binding.folderLayout.setOnClickListener {
            findNavController().navigate(
                NavGraphDirections.toFolderListFragment(filterViewModel.selectedFolderId),
                NavOptions.Builder().addDefaultAnimations()
            )
        }

        // Folder picked on the folder list screen is handed back through the saved state
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handler ->
            handler.get<FolderDetails>("folder_result")?.let {
                setFolderDetail(it.folderId, it.folderName)
                // Removing the key after use stops the same folder from being applied again the
                // next time this view is created.
                handler.remove<FolderDetails>("folder_result")
            }
        }

        binding.filterToolBar.setNavigationOnClickListener {
            checkAndUpdatePreference()
        }
        // The callback is tied to viewLifecycleOwner, so it is dropped with the view; back press
        // and toolbar navigation both go through the same change check.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    checkAndUpdatePreference()
                }
            }
        )
    }

    private fun showPrefData() {
        val filterPreference = filterViewModel.filterPreference
        // A folder passed in the navigation arguments wins over the stored folder, while status
        // and type still come from the stored preference.
        val folderDetail = args.folderDetail?.let { Pair(it.folderId, it.folderName) }
            ?: Pair(filterPreference.folderId, filterPreference.folderName)
        // Only email and SMS preference types are painted; any other type leaves the folder label
        // and chips unset. The SMS branch passes no type, so the empty default skips the type
        // group.
        when (filterPreference) {
            is EmailFilterPreference -> {
                showData(
                    folderDetail.first,
                    folderDetail.second,
                    filterPreference.status,
                    filterPreference.type
                )
            }

            is SMSFilterPreference -> {
                showData(
                    folderDetail.first,
                    folderDetail.second,
                    filterPreference.status
                )
            }
        }
    }

    private fun showData(
        folderId: String,
        folderName: String,
        status: String = "",
        type: String = "",
    ) {
        setFolderDetail(folderId, folderName)
        // Blank values are skipped, so a group with no stored value has no chip checked by this
        // call.
        if (status.isNotBlank()) {
            updateChipCheckedState(binding.statusChipGroup, status)
        }
        if (type.isNotBlank()) {
            updateChipCheckedState(binding.typeChipGroup, type)
        }
    }

    private fun updateChipCheckedState(parent: ChipGroup, checkValue: String) {
        // Chips are matched by tag, which holds the enum name set in setUpView; checking a chip
        // can fire its listener, which writes the same tag back into the view model.
        parent.descendants.forEach {
            if (it.tag == checkValue) {
                parent.check(it.id)
            }
        }
    }

    private fun showViewModelData() {
        showData(
            folderId = filterViewModel.selectedFolderId,
            folderName = filterViewModel.selectedFolderName,
            status = filterViewModel.selectedStatus,
            type = filterViewModel.selectedType
        )
    }

    private fun inflateTypeChips(chipData: List<ChipData>) {
        val prod = binding.typeChipGroup
        chipData.forEach {
            // Only a check updates selectedType; unchecking a chip leaves the last checked value
            // in the view model.
            val chip = makeChip(requireContext().getString(it.displayName), it.tagName) { view, isChecked ->
                if (isChecked) {
                    filterViewModel.selectedType = it.tagName
                }
            }
            prod.addView(chip)
        }
        binding.typeGroup.isVisible = true
    }

    private fun inflateStatusChips(chipData: List<ChipData>) {
        val prod = binding.statusChipGroup
        chipData.forEach {
            val chip = makeChip(requireContext().getString(it.displayName), it.tagName) { view, isChecked ->
                if (isChecked)
                    filterViewModel.selectedStatus = it.tagName
            }
            prod.addView(chip)
        }
    }

    private fun makeChip(name: String, tag: String, onCheckChange: CompoundButton.OnCheckedChangeListener): Chip {
        // The type chip group is used only for layout params, since attachToRoot is false; status
        // chips are added to the status group by the caller.
        val chip = LayoutInflater.from(context).inflate(
            R.layout.layout_material_chip,
            binding.typeChipGroup,
            false
        ) as Chip
        chip.text = name
        chip.tag = tag
        chip.setOnCheckedChangeListener(onCheckChange)
        return chip
    }

    private fun setFolderDetail(folderId: String, folderName: String) {
        // The name shown and stored in selectedFolderName is the one FilterHelperV3 resolves, not
        // necessarily the folderName passed in.
        val name = FilterHelperV3.getFolderName(
            requireContext(),
            folderId,
            folderName
        )
        binding.folderNameTextView.text = name
        filterViewModel.selectedFolderId = folderId
        filterViewModel.selectedFolderName = name
    }

    private fun checkAndUpdatePreference() {
        if (filterViewModel.isFilterChanged()) {
            showApplyChangesDialog()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun updatePreference() {
        val eventProperties = HashMap<CustomProperties, Any?>()
        eventProperties[CustomProperties.STATUS] = filterViewModel.selectedStatus
        // Status is always sent, even when empty, but type only when set, so modules without type
        // chips send no type property.
        if(filterViewModel.selectedType.isNotEmpty())
            eventProperties[CustomProperties.TYPE] = filterViewModel.selectedType
        EventsUtil.addEvent(
            EventGroup.FILTER,
            Event.FILTER_APPLIED,
            eventProperties
        )
        filterViewModel.updatePreference(args.moduleName)
        // The previous screen reads this flag to learn the preference was saved; it is set only on
        // this path, not on discard.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("filter_result", true)
    }

    private fun showClearFilterDialog() {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == AlertDialog.BUTTON_POSITIVE) {
                // Clearing resets the view model for this module, and the screen is then repainted
                // from the view model's values.
                filterViewModel.clearFilter(args.moduleName)
                showViewModelData()
            }
            dialog.dismiss()
        }
        showMaterialDialog {
            val alertDialog = this
                .setTitle(R.string.clear_all)
                .setMessage(R.string.confirm_are_you_sure_you_want_to_clear_the_filters_and_reset_to_defaults)
                .setPositiveButton(R.string.action_clear, listener)
                .setNegativeButton(R.string.action_cancel, listener)
            alertDialog
        }
    }

    private fun showApplyChangesDialog() {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == AlertDialog.BUTTON_POSITIVE) {
                // Both buttons dismiss and leave the screen; only the positive button saves, so
                // discard exits with the preference unchanged.
                updatePreference()
            }
            dialog.dismiss()
            findNavController().navigateUp()
        }
        showMaterialDialog {
            val alertDialog = this
                .setTitle(R.string.update_filter)
                .setMessage(R.string.you_modified_some_filters_what_would_you_like_to_do_with_these_changes)
                .setPositiveButton(R.string.action_apply, listener)
                .setNegativeButton(R.string.discard, listener)
            alertDialog
        }
    }

    override fun setInsets() {
        super.setInsets()
        // The toolbar's top margin follows the top system inset and the bottom layout is padded by
        // the bottom inset, keeping both clear of the system bars.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->

            binding.filterToolBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = windowInsets.systemWindowInsetTop
            }
            binding.bottomLayout.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom
            )
        }
    }
}
