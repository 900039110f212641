/*
 * Shows a searchable, paged list of folders for one module and hands the tapped folder to the host
 * activity. onActivityCreated gets the view model, observes its LiveData, reads the selected
 * folder id, sets up the list and toolbar, then asks for the first page. The observer turns
 * Loading, data and Error states into view changes, and each data delivery creates or refreshes
 * the adapter and rebuilds the search menu. The adapter's load-more callback fetches further pages
 * of 20 from the network only.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FilterMapper
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentCampaignListFilterFolderBinding
import com.zoho.campaigns.domain.folder.model.Folder
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState

class FolderListFragment : BaseDialogFragment() {

    private var _binding: FragmentCampaignListFilterFolderBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView has inflated the layout.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var searchView : SearchView
    private lateinit var viewModel: FolderListViewModel
    private lateinit var preferenceFolderId: String
    private var folderFragmentInteractionListener: FolderFragmentInteractionListener? = null

    /**
     * Read from the arguments on every access; newInstance stores the module's enum name under
     * EXTRA_MODULE.
     */
    private val module get() = FilterMapper.getFolderModule(requireArguments().get(EXTRA_MODULE) as String)

    private val onSearchResultListener = object : SearchResultsListener {
        override fun onSearchResultFounded() {
            binding.folderListEmptyView.gone()
            binding.foldersRecyclerView.visible()
        }

        override fun onEmptySearchResultFounded() {
            binding.folderListEmptyView.visible()
            val firstRow = getString(R.string.filter_no_folders_available)
            binding.folderListEmptyView.showEmptyView(firstRow)
            binding.foldersRecyclerView.gone()
        }
    }

    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            // fromIndex is the index of the last loaded item, so 19 leads to a request starting at
            // 20 for 20 more folders.
            val newFrom = fromIndex + 1
            getFoldersCount(RequestType.NETWORK_ONLY, newFrom, 20)
        }

    }

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean = false
        override fun onQueryTextChange(query: String?): Boolean {
            // Typing before the first data arrives does nothing, because the adapter is only
            // created in onDataAvailable.
            if (binding.foldersRecyclerView.adapter != null){
                (binding.foldersRecyclerView.adapter as FoldersRecyclerViewAdapter).filter.filter(query)
            }
            return true
        }
    }

    private val folderListCountObserver = Observer<ViewState> { state ->
        state?.let {
            // Loading only shows the progress indicator; it is hidden again in onDataAvailable.
            if (it == ViewState.Loading){
                binding.folderListEmptyView.setProgressVisibility(true)
            } else if (it is FolderListViewModel.FolderListViewStateData) {
                onDataAvailable(it.folderListData)
            } else if (it is ViewState.Error) {
                onErrorOccurred(it)
            }
        }
    }

    private val foldersCallBack = object : FolderListRecyclerViewAdapterCallback{
        override fun onFolderListItemClicked(folder: Folder) {
            folderFragmentInteractionListener?.onFolderClicked(folder)
            // The host is notified before the dialog is closed.
            finishFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, otherwise attaching fails at once.
        folderFragmentInteractionListener = if (context is FolderFragmentInteractionListener)
            context
        else
            throw (RuntimeException("$context must implement FolderFragmentInteractionListener "))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentCampaignListFilterFolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // On phones the app bar takes the top system inset and the list the bottom one, so content
        // clears the status and navigation bars while the other padding is kept.
        if (!isTablet()) {
            binding.folderAppBar.doOnApplyWindowInsets { view, windowInsets, padding ->
                binding.folderAppBar.setPadding(
                    binding.folderAppBar.paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    binding.folderAppBar.paddingRight,
                    binding.folderAppBar.paddingBottom)
                binding.foldersRecyclerView.setPadding(
                    binding.foldersRecyclerView.paddingLeft,
                    binding.foldersRecyclerView.paddingTop,
                    binding.foldersRecyclerView.paddingRight,
                    windowInsets.systemWindowInsetBottom)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is registered and the selected id read before the first request, since
        // onDataAvailable needs preferenceFolderId to build the adapter.
        viewModel = Injection.provideFolderListViewModel(this)
        viewModel.getFolderListCountLiveData().observe(viewLifecycleOwner, folderListCountObserver)
        this.initLateInitProperties()
        this.initView()
        this.initToolbar()
        this.getFoldersCount()
    }

    /**
     * With no arguments this is the first load: database and network from index 0, with range
     * taken from the stored "folder_list_count", or 100 when none is stored.
     */
    private fun getFoldersCount(requestType: RequestType = RequestType.DATABASE_AND_NETWORK, fromIndex : Int = 0, range : Int = 100) {
        var range = range
        if (fromIndex == 0){
            // The first page uses the stored folder count as its range
            range = SharedPreferenceManager.getSharedPreference(context!!).getInt("folder_list_count", range)
        }
        // These keys are what the view model reads to build its folder request.
        val bundle = Bundle()
        bundle.putString(EXTRA_REQUEST_TYPE, requestType.name)
        bundle.putString(EXTRA_FOLDER_MODULE, requireArguments().getString(EXTRA_MODULE) )
        bundle.putInt("from_index", fromIndex)
        bundle.putInt("range", range)
        viewModel.getFoldersCount(bundle)
    }

    private fun initLateInitProperties() {
        preferenceFolderId = requireArguments().get(EXTRA_FOLDERS_ID) as String
    }

    private fun initView() {
        binding.foldersRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun initToolbar() {
        binding.folderToolBar.setNavigationOnClickListener { finishFragment() }
    }

    private fun initSearchView(){
        // Runs on every data delivery, so the old menu is cleared first to avoid stacking several
        // search items.
        binding.folderToolBar.menu.clear()
        binding.folderToolBar.inflateMenu(R.menu.menu_search)
        searchView = binding.folderToolBar.menu.findItem(R.id.user_search).actionView as SearchView
        searchView.queryHint = getString(R.string.ui_label_search)
        searchView.setOnQueryTextListener(searchOnQueryTextListener)

        if (isTablet()){
            // A tablet whose smallest width is exactly 600 gets a 400dp search field; wider
            // tablets get 600dp.
            val searchMaxWidth = if (AppUtil.getSmallestScreenWidth() == 600){
                ViewUtils.dpToPx(400f, searchView.context)
            } else{
                ViewUtils.dpToPx(600f, searchView.context)
            }
            searchView.maxWidth = searchMaxWidth.toInt()
        }
    }

    private fun finishFragment() {
        // The keyboard is hidden first so it does not stay open after the dialog goes.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        navigateBack()
    }

    private fun onDataAvailable(data: FolderListData) {
        initSearchView()
        this.binding.folderListEmptyView.setProgressVisibility(false)
        // Later pages reuse the existing adapter, which keeps its scroll listener and current
        // filter.
        if (binding.foldersRecyclerView.adapter != null){
            (binding.foldersRecyclerView.adapter as FoldersRecyclerViewAdapter).swapItems(data)
        } else {
            binding.foldersRecyclerView.adapter = FoldersRecyclerViewAdapter(
                requireContext(),
                data,
                module,
                preferenceFolderId,
                foldersCallBack,
                onSearchResultListener,
                binding.foldersRecyclerView,
                onLoadMoreListener)
        }

        // A short list cannot be scrolled, so request the next page right away
        if (data.viewItemList.size <= 12 && !BaseApplication.isDemoApp){
            // With 8 items this calls onLoadMore(7), asking the network for 20 folders from index
            // 8; an empty list gives -1, so the request starts at 0 and uses the stored count as
            // range.
            onLoadMoreListener.onLoadMore(data.viewItemList.size -1)
        }
    }

    /**
     * Hands the failure to the adapter's loadMore; if no adapter exists yet, nothing happens.
     */
    private fun onErrorOccurred(errorViewState: ViewState.Error) {
        (this.binding.foldersRecyclerView.adapter as FoldersRecyclerViewAdapter?)?.loadMore()
    }

    /**
     * Implemented by the host activity to receive the chosen folder.
     */
    interface FolderFragmentInteractionListener: FragmentInteractionListener{
        fun onFolderClicked(folder: Folder)
    }

    /**
     * Lets the adapter report row clicks back to this fragment.
     */
    interface FolderListRecyclerViewAdapterCallback {
        fun onFolderListItemClicked(folder: Folder)
    }

    companion object {
        const val EXTRA_FOLDER_MODULE = "folder_module"
        private const val EXTRA_MODULE = "module"
        private const val EXTRA_FOLDERS_ID = "folders"
        const val EXTRA_REQUEST_TYPE = "request_type"
        const val TAG = "folder_fragment"

        /**
         * The module name and selected id stored here are read back by module and
         * initLateInitProperties.
         */
        fun newInstance(folderModule: FolderModule, selectedFolderId: String): FolderListFragment {
            val fragment = FolderListFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_MODULE, folderModule.name)
            bundle.putString(EXTRA_FOLDERS_ID, selectedFolderId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
