/*
 * Routes utility-bar chip taps to the dashboard fragment's view models. The module selector tag
 * opens the module bottom sheet and fills the list view model with the enabled modules. The
 * custom-range tag opens a date picker. Any other tag is treated as a duration filter name and
 * refreshes the data only when it differs from the current filter.
 */
package com.zoho.ma.viewpresenter.dashboard

import android.content.Context
import com.zoho.ma.R
import com.zoho.ma.compose.ListUiDataHolder
import com.zoho.ma.compose.ListUiState
import com.zoho.ma.compose.deepCopy
import com.zoho.ma.util.SharedPreferenceHelper
import com.zoho.ma.util.showMaterialDatePicker
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.DatePickerData
import com.zoho.utilitybar.InteractionListener
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.util.Pair

class UtilityBarInteractionListener(
    private val fragment: DashboardFragment,
    private val context: Context
) : InteractionListener {

    override fun onChipClicked(tag: String) {
        if (tag == "module_selector") {
            fragment.dashboardViewModel.showModuleSelectionBottomSheet.value = true

            // Disabled modules are dropped. Each remaining module becomes a ListUiState keyed by
            // module.module.name and labelled with its localized display string.
            val moduleListUiState = fragment.dashboardViewModel.moduleList.filter { it.isEnabled }
                .map { module ->
                    val id = module.module.name
                    val name = context.getString(module.module.displayString)

                    ListUiState(id, null, name).also { state ->
                        if (module.module == fragment.dashboardViewModel.selectedModule.value) {
                            // Only the module equal to the selected one is put into a one-item
                            // list, which is set as the selection together with a deep copy of
                            // itself.
                            val selectedList = SnapshotStateList<ListUiState>().apply {
                                add(state)
                            }
                            fragment.listUiViewModel.setLists(
                                selectedList,
                                selectedList.deepCopy()
                            )
                        }
                    }
                }

            // Publishes every mapped state as a Success result, copied into a new ArrayList.
            fragment.listUiViewModel.setData(
                true,
                false,
                DataState.Success(ListUiDataHolder(ArrayList(moduleListUiState), false)),
                false,
                false,
                false
            )
        } else if (tag == "CUSTOM_RANGE") {
            // A stored customRangeSelection is turned into an androidx Pair and passed as the
            // current selection. The picked result goes to handleDateSelection, and the saved
            // time_zone preference is passed last.
            fragment.showMaterialDatePicker(
                fragment.requireContext().getString(R.string.select_a_date),
                fragment.dashboardViewModel.dataCollectionStartDate.value.data.orEmpty(),
                null,
                fragment.dashboardViewModel.datePickerData.value?.customRangeSelection?.let {
                    Pair(
                        it.first,
                        it.second
                    )
                },
                { fragment.handleDateSelection(it) },
                SharedPreferenceHelper.getString(
                    "time_zone"
                )
            )
        } else {
            // Check if the clicked tag is different from the currently selected duration filter
            if (tag != fragment.dashboardViewModel.datePickerData.value?.filterName) {
                // The refresh gets a new DatePickerData built only from the tapped tag.
                fragment.dashboardViewModel.refreshDashboardData(
                    DatePickerData(tag)
                )
            }
        }
    }

    /**
     * Trailing icon taps are ignored for every tag.
     */
    override fun onTrailingIconClicked(tag: String) {
    }
}
