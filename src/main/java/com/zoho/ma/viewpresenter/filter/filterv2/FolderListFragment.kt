/*
 * Shows the folders that FolderListViewModel loads, lets the user search them, and hands the
 * chosen folder back to the screen that should receive it. The binding outlives the fragment's
 * view, and isViewCreated tells onViewCreated whether to do its one-time setup: the adapter, click
 * listeners, the back callback and the first fetch. Changes to the ViewModel's folders LiveData
 * reach onFoldersStateChanged, which switches between the list, the search box and the empty
 * state. A folder click goes through navigateToFilterFragment, which either pops back with a
 * result or moves forward to the filter screen.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.databinding.FragmentFoldersListBinding
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.hideKeyboard
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.filter.FilterDataModel
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import org.koin.androidx.viewmodel.ext.android.viewModel

class FolderListFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // When the view is rebuilt while the binding already exists, the same root is returned and
        // isViewCreated is cleared, so listeners and the adapter are not attached a second time.
        return if (::binding.isInitialized) {
            isViewCreated = false
            binding.root
        } else {
            isViewCreated = true
            binding = FragmentFoldersListBinding.inflate(inflater, container, false)
            binding.root
        }
    }

    private lateinit var binding: FragmentFoldersListBinding
    private lateinit var adapter: FolderListAdapter

    // True only when the binding was freshly inflated; one-time view setup depends on it
    private var isViewCreated = false
    private val folderViewModel: FolderListViewModel by viewModel()
    private val args: FolderListFragmentArgs by navArgs()

    /**
     * The observer is kept in a field so that each view creation registers this same instance.
     */
    private val folderObserver = Observer<DataState<List<FolderDetails>>> { onFoldersStateChanged(it) }

    private val textChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // NA
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Each text change sends the whole current field text to searchFolder; a null value is
            // sent as an empty string.
            val searchTerm = s?.toString() ?: ""
            folderViewModel.searchFolder(searchTerm)
        }

        override fun afterTextChanged(s: Editable?) {
            // NA
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isViewCreated) {
            // The first fetch is skipped when restoring from saved state, so the list then depends
            // on what the ViewModel already holds.
            if (savedInstanceState == null) {
                folderViewModel.getFolders()
            }
            adapter = FolderListAdapter(
                onClickListener = this::onFolderSelected
            )
            binding.foldersRecyclerView.adapter = adapter
            binding.folderToolBar.setNavigationOnClickListener(this::onToolbarNavigationClick)
            binding.foldersEmptyStateView.setOnRefreshClickListener(this::onRefreshClicked)
            // The back callback is bound to the current viewLifecycleOwner and pops the navigation
            // stack instead of using the default back handling.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
                findNavController().popBackStack()
            }
        }
        // This part runs on every view creation. Removing the watcher before adding it leaves
        // exactly one copy on the reused search field.
        binding.ziSortFieldListViewSearch.removeTextChangedListener(textChangeListener)
        binding.ziSortFieldListViewSearch.addTextChangedListener(textChangeListener)
        folderViewModel.folders.observe(viewLifecycleOwner, folderObserver)
    }

    private fun onFoldersStateChanged(state: DataState<List<FolderDetails>>) {
        // The progress bar is hidden for every state, including states that fall through to the
        // else branch.
        binding.progressBar.visibility = View.GONE
        when (state) {
            is DataState.Success -> {
                // A Success state is expected to carry non-null data.
                val folderData = state.data!!
                if (folderData.isNotEmpty()) {
                    adapter.setData(
                        folderData.map {
                            FilterDataModel(
                                folderName = it.folderName,
                                folderId = it.folderId
                            )
                        },
                        args.selectedFolderId
                    )
                    binding.foldersEmptyStateView.visibility = View.GONE
                    binding.foldersRecyclerView.visibility = View.VISIBLE
                    val list = folderViewModel.foldersList
                    // The count comes from foldersList, not from the state's list. With 10 folders
                    // the search card and prompt stay hidden; with 11 they are shown.
                    val isAtLeastTen = list.size > 10
                    binding.searchCardView.isVisible = isAtLeastTen
                    binding.chooseTextView.isVisible = isAtLeastTen
                    val selectedId = args.selectedFolderId
                    // If the selected id is not found, indexOfFirst gives -1. The fallback of 0
                    // applies only when the LiveData value or its data is null.
                    val pos = folderViewModel.folders.value?.data?.indexOfFirst {
                        it.folderId == selectedId
                    } ?: 0
                    binding.foldersRecyclerView.scrollToPosition(pos)
                } else {
                    // An empty Success is treated as a search with no hits. The search card stays
                    // visible so the user can change the term.
                    binding.foldersRecyclerView.visibility = View.GONE
                    binding.chooseTextView.visibility = View.GONE
                    binding.searchCardView.visibility = View.VISIBLE
                    val textStr = getString(
                        R.string.no_search_results_for_param0,
                        binding.ziSortFieldListViewSearch.text
                    )
                    val spannableString = SpannableString(textStr)
                    // The styled range assumes the formatted text ends with the search term plus
                    // one trailing character. For example, with the term "abc" and a 20-character
                    // text ending in "abc" and a quote, start is 20-3-1=16 and end is 19, which
                    // covers exactly "abc".
                    val start = textStr.length - binding.ziSortFieldListViewSearch.text.length - 1
                    val end = textStr.length - 1
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            requireContext().getColor(
                                ZohoMarketingGardetiaColor.sys_content_primary.resId
                            )
                        ),
                        start,
                        end,
                        0
                    )
                    spannableString.setSpan(
                        TypefaceSpan(
                            ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                                ZohoMarketingGardetiaTextStyle.primary_bold,
                                requireContext()
                            )!!.typeface!!
                        ),
                        start,
                        end,
                        0
                    )

                    // The empty state is shown with null data first, then its description is
                    // replaced by the styled no-results text.
                    binding.foldersEmptyStateView.showError(EmptyStateData(null, null))
                    binding.foldersEmptyStateView.setDescription(spannableString)
                }
            }
            is DataState.FullScreenError -> {
                // The recycler's visibility is left as it was here; only the search card and
                // prompt are hidden before the error is shown.
                binding.searchCardView.visibility = View.GONE
                binding.chooseTextView.visibility = View.GONE
                binding.foldersEmptyStateView.showError(state.toEmptyStateData())
            }
            else -> Unit
        }
    }

    /**
     * An empty id means no folder was picked.
     */
    private fun navigateToFilterFragment(selectedFolderId: String = "") {
        val navController = findNavController()
        // This lookup may return null, and each branch below deals with that case differently.
        val selectedFolderDetails = folderViewModel.getFolderDetail(selectedFolderId)
        val previousDestination = navController.previousBackStackEntry?.destination
        when {
            // When this screen was opened from filterFragment, the chosen folder goes back under
            // "folder_result" in the previous entry's savedStateHandle. It is only set for a
            // non-empty id, but the stack is popped in either case.
            previousDestination?.id == R.id.filterFragment -> {
                if (selectedFolderId.isNotEmpty()) {
                    navController.previousBackStackEntry?.savedStateHandle
                        ?.set("folder_result", selectedFolderDetails)
                }
                navController.popBackStack()
            }

            args.moduleName in listOf("lists", "segments") -> {
                // If no folder detail is found, nothing is saved and the screen stays open.
                selectedFolderDetails?.let { folder ->
                    updatePreference(folder)
                    navController.previousBackStackEntry?.savedStateHandle
                        ?.set("filter_result", true)
                    navController.popBackStack()
                }
            }

            else -> {
                // Otherwise the screen moves forward to the filter screen. This destination is
                // popped inclusively so that going back skips the folder list; animations are only
                // applied when the current destination id is known.
                val action = NavGraphDirections.toFilterFragment(
                    moduleName = args.moduleName,
                    details = selectedFolderDetails
                )
                val currentDestinationId = navController.currentDestination?.id
                val navOptions = navOptions {
                    if (currentDestinationId != null) {
                        popUpTo(currentDestinationId) {
                            inclusive = true
                        }
                        anim {
                            enter = R.anim.fragment_top_down_animation
                            popEnter = R.anim.fragment_popenter_animation
                            popExit = R.anim.fragment_popexit_animation
                        }
                    }
                }
                navController.navigate(action, navOptions)
            }
        }
        // The keyboard is hidden after every branch, including the one that neither navigates nor
        // pops.
        binding.ziSortFieldListViewSearch.hideKeyboard()
    }

    private fun onToolbarNavigationClick(view: View) {
        findNavController().popBackStack()
    }

    private fun onRefreshClicked(view: View) {
        binding.progressBar.visibility = View.VISIBLE
        binding.foldersEmptyStateView.visibility = View.GONE
        folderViewModel.getFolders()
    }

    private fun onFolderSelected(folderId: String) {
        navigateToFilterFragment(folderId)
    }

    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets(::applyWindowInsets)
    }

    private fun applyWindowInsets(
        view: View,
        insets: WindowInsets,
        initialPadding: InitialPadding,
    ) {
        // The top system inset becomes the toolbar's top margin, and the bottom inset replaces the
        // recycler's bottom padding so the last rows can scroll clear of the navigation bar.
        binding.folderToolBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.systemWindowInsetTop
        }
        binding.foldersRecyclerView.updatePadding(
            bottom = insets.systemWindowInsetBottom
        )
    }

    /**
     * Only "lists" and "segments" write a preference; any other module name does nothing. The only
     * caller is the branch that already checked for those two names.
     */
    private fun updatePreference(selectedFolder: FolderDetails) = when (args.moduleName) {
        "lists" -> FilterHelperV3.updateListFilterPreference(
            selectedFolder.folderId,
            selectedFolder.folderName
        )

        "segments" -> FilterHelperV3.updateSegmentFilterPreference(
            selectedFolder.folderId,
            selectedFolder.folderName
        )

        else -> {
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): FolderListFragment {
            return FolderListFragment()
        }
    }
}
