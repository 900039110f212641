/*
 * Shows a bottom sheet listing either date ranges or visitor types, chosen by the shared view
 * model's currentScreen, and writes the tapped choice back to that view model. onCreateView
 * inflates the binding that onViewCreated then fills with the list and the name of the current
 * selection. A tap goes through onFolderSelected, which updates the selection, sets filterUpdated
 * to the screen tag and closes the sheet.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zoho.ma.R
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.base.WAHelper
import com.zoho.ma.databinding.FragmentFilterBottomSheetBinding
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.filter.FilterDataModel
import com.zoho.ma.viewpresenter.filter.filterv2.FolderListAdapter

class FilterBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and see
     * the selection written here.
     */
    private val websiteAnalyticsSharedViewModel: WebsiteAnalyticsSharedViewModel by activityViewModels()
    private lateinit var binding: FragmentFilterBottomSheetBinding
    private lateinit var adapter: FolderListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFilterBottomSheetBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.filtersRecyclerView.setPadding(
            binding.filtersRecyclerView.paddingLeft,
            binding.filtersRecyclerView.paddingTop,
            binding.filtersRecyclerView.paddingRight,
            ViewUtils.dpToPx(32)
        )
        // Taps reach onFolderSelected, which looks the ID up again in the same list shown here.
        adapter = FolderListAdapter(true, ::onFolderSelected)

        var currentFilter = ""
        var dataList = arrayListOf<FilterDataModel>()
        // Any screen tag other than DATE_TAG falls through to the visitors list, and only that
        // branch retitles the toolbar; the date branch keeps the layout's title. selectedDate must
        // already be set on the date screen, or the !! throws.
        if(websiteAnalyticsSharedViewModel.currentScreen == WebsiteAnalyticsFragment.DATE_TAG){
            currentFilter = websiteAnalyticsSharedViewModel.selectedDate!!.name
            dataList = websiteAnalyticsSharedViewModel.datesList
        }else{
            currentFilter = websiteAnalyticsSharedViewModel.selectedVisitor.name
            dataList = websiteAnalyticsSharedViewModel.visitorsList
            binding.folderToolBar.title = requireContext().getString(R.string.visitors_type)
        }

        binding.filtersRecyclerView.adapter = adapter
        adapter.setData(dataList,currentFilter)
    }

    // Applies the picked filter to the shared view model and closes the sheet
    private fun onFolderSelected(folderId: String) {
        // If no entry has this folderId, the selection stays as it was, yet filterUpdated is still
        // set and the sheet still closes.
        if (websiteAnalyticsSharedViewModel.currentScreen == WebsiteAnalyticsFragment.DATE_TAG) {
            websiteAnalyticsSharedViewModel.datesList.firstOrNull { it.folderId == folderId }
                ?.let {
                    websiteAnalyticsSharedViewModel.selectedDate = WAHelper.getDateType(it.folderId)
                }
        } else {
            websiteAnalyticsSharedViewModel.visitorsList.firstOrNull { it.folderId == folderId }
                ?.let {
                    websiteAnalyticsSharedViewModel.selectedVisitor =
                        WAHelper.getVisitorType(it.folderId)
                }
        }
        websiteAnalyticsSharedViewModel.filterUpdated.value =
            websiteAnalyticsSharedViewModel.currentScreen
        findNavController().navigateUp()
    }
}
