/*
 * Shows the detail of one sync history entry in a dialog fragment: it reads the entry and two ids
 * from its arguments, asks the view model for the entry's detail, and renders whatever view state
 * the view model publishes. onAttach requires a Listener host, onCreateView creates the binding,
 * and onActivityCreated then restores the saved tab, wires the LiveData observer, fills the header
 * and finally sends the request. The observer moves between a progress state, a two-tab pager
 * built from the returned detail, and an error shown either full screen or as a snackbar. The
 * selected tab survives recreation through onSaveInstanceState and is reapplied when the pager
 * adapter is set.
 */
package com.zoho.campaigns.viewpresenter.synccrm.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.FragmentSyncListDetailContainerBinding
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryDetail
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryList
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import org.json.JSONObject

class SyncCrmDetailContainerFragment : BaseDialogFragment() {
    interface Listener : FragmentInteractionListener

    /**
     * Drops the host reference taken in onAttach so the detached activity is not kept alive
     * through this fragment.
     */
    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Until this assignment the binding getter throws, so no method that touches views may run
        // before onCreateView.
        _binding = FragmentSyncListDetailContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // Pushes the coordinator's content below the system bar by setting only its top padding to
        // the top inset, and gives topHackLayout that same height so it fills the area behind the
        // bar.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.syncDetailCoordinatorLayout.setPadding(
                binding.syncDetailCoordinatorLayout.paddingLeft,
                windowInsets.systemWindowInsetTop,
                binding.syncDetailCoordinatorLayout.paddingRight, binding.syncDetailCoordinatorLayout.paddingBottom
            )
            val layoutParams = binding.topHackLayout.layoutParams
            layoutParams.height = windowInsets.systemWindowInsetTop
            binding.topHackLayout.layoutParams = layoutParams
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time instead of later, because onActivityCreated reports to the host
        // through this listener.
        if (context is Listener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    /**
     * Non-null view of _binding that throws if read before onCreateView assigns it.
     */
    private val binding: FragmentSyncListDetailContainerBinding get() = _binding!!
    private var _binding: FragmentSyncListDetailContainerBinding? = null
    private lateinit var rootView: View

    private var listener: Listener? = null
    private var savedInstanceState: Bundle? = null
    private var syncCRMHistory: SyncHistoryList? = null
    private var zuId: String = ""
    private var crmOrgId: String = ""
    /**
     * Tab index restored from saved state; it is applied only when the pager adapter is created
     * after data arrives.
     */
    private var currentTabPosition: Int = 0
    private lateinit var viewModel: SyncCrmHistoryDetailViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listener?.onAddedToBackStack()
        rootView = view!!
        arguments?.apply {
            // The non-null cast throws if the arguments were not built by getInstance and lack the
            // history entry.
            syncCRMHistory = getParcelable<SyncHistoryList>(SYNC_HISTORY) as SyncHistoryList
            zuId = getString(ZU_ID_KEY).toString()
            crmOrgId = getString(CRM_ORG_ID_KEY).toString()
        }
        // Restoring the tab before the request is sent ensures the index is ready when the adapter
        // is set.
        savedInstanceState?.let { onOrientationChanged(it) }
        viewModel = Injection.provideSyncCrmHistoryDetailViewModel(this)
        // Bound to viewLifecycleOwner so updates stop once the fragment's view is gone.
        viewModel.getViewStateLiveData().observe(viewLifecycleOwner, viewStateLiveDataObserver)
        initToolbar()
        initViews()
        // Sent last so the Loading state and the result reach an observer and views that are
        // already set up.
        callGetSyncHistoryData()
    }

    /**
     * Builds the request body from the arguments; paging is fixed to page 1, from index "1" with
     * limit "100". syncId is read after initViews has already asserted that syncCRMHistory is
     * non-null.
     */
    private fun callGetSyncHistoryData() {
        val jsonObject = JSONObject()
        jsonObject.put("operation", "get") // crm get operation
        jsonObject.put("isczuid", zuId)
        jsonObject.put("crmgnum", crmOrgId)
        jsonObject.put("service", "Zoho CRM")
        jsonObject.put("issyncId", syncCRMHistory?.syncId)
        jsonObject.put("from_index", "1")
        jsonObject.put("limit", "100")
        jsonObject.put("page", 1)
        viewModel.getSyncDetail(jsonObject.toString())
    }

    private fun onOrientationChanged(savedInstanceState: Bundle) {
        // The key is written by onSaveInstanceState, which stores the pager position each time it
        // runs; without that key the Int cast would fail.
        currentTabPosition = savedInstanceState[PAGER_CURRENT_POSITION] as Int
    }

    companion object {
        const val TAG = "SYNC_DETAIL_CONTAINER_FRAGMENT"
        const val SYNC_HISTORY = "syncHistory"
        const val CRM_ORG_ID_KEY = "org_id"
        const val ZU_ID_KEY = "zu_id"
        const val PAGER_CURRENT_POSITION = "pager_current_position"
        /**
         * Packs the arguments under the same keys that onActivityCreated reads back.
         */
        fun getInstance(
            zuId: String,
            crmOrgId: String,
            syncCRMHistory: SyncHistoryList
        ): SyncCrmDetailContainerFragment {
            val fragment = SyncCrmDetailContainerFragment()
            Bundle().apply {
                putString(ZU_ID_KEY, zuId)
                putString(CRM_ORG_ID_KEY, crmOrgId)
                putParcelable(SYNC_HISTORY, syncCRMHistory)
                fragment.arguments = this
            }
            return fragment
        }
    }

    fun initToolbar() {
        with(rootView) {
            binding.syncNameInToolbar.text = syncCRMHistory?.syncName
            binding.syncDetailToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
            binding.syncDetailToolbar.setNavigationOnClickListener {
                navigateBack()
            }
        }
    }

    fun initViews() {
        with(rootView) {
            binding.syncNameTextView.text = syncCRMHistory?.syncName
            // Asserts that the entry is present, maps its raw status to a SyncStatus and lets
            // SyncStatusHelper style the badge.
            val status = SyncStatus.getSyncStatus(syncCRMHistory!!.status)
            SyncStatusHelper.setSyncStatusOnBadge(
                requireContext(),
                status,
                binding.syncStatusBadge
            )
            binding.dateTextView.text = syncCRMHistory?.date
            binding.timeTextView.text = "time"
            binding.syncDetailAppBarLayout.addOnOffsetChangedListener(
                DetailViewAppBarLayoutOffsetChangedListener(
                    binding.syncNameInToolbar,
                    binding.syncDetailContainer
                )
            )
        }
    }

    /**
     * Creates a new adapter for every data result and links the tab layout to it. A page limit of
     * 2 keeps both pages of the two-page adapter alive, and setCurrentItem reselects the restored
     * tab; for example, a saved value of 1 reopens the detail tab after rotation.
     */
    private fun setSyncDetailViewPagerAdapter(syncHistoryDetail: SyncHistoryDetail) {
        binding.syncDetailViewPager.adapter =
            SyncCrmDetailViewPagerAdapter(
                requireContext(),
                syncHistoryDetail,
                onScrollChangedListener
            )
        binding.syncDetailTabLayout.setupWithViewPager(binding.syncDetailViewPager)
        binding.syncDetailViewPager.offscreenPageLimit = 2
        binding.syncDetailViewPager.setCurrentItem(currentTabPosition)
    }

    fun showErrorSnackBar(resourceId: Int) {
        ViewUtils.showSnackBar(view!!, getString(resourceId))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onOrientationChanged reads when the fragment is recreated.
        outState.putInt(PAGER_CURRENT_POSITION, binding.syncDetailViewPager.currentItem)
    }

    fun showEmptyView(resourceId: Int) {
        binding.syncDetailEmptyStateView.setProgressVisibility(false)
        binding.syncDetailEmptyStateView.showEmptyView(getString(resourceId))
    }

    /**
     * Switches from the empty-state view to the tabs and pager before filling the pager.
     */
    private fun onDataAvailable(syncHistoryDetail: SyncHistoryDetail) {
        binding.syncDetailTabLayout.visible()
        binding.syncDetailViewPager.visible()
        binding.syncDetailEmptyStateView.gone()

        setSyncDetailViewPagerAdapter(syncHistoryDetail)
    }

    private fun setErrorObserverData(errorData: ViewState.Error) {
        // A full-screen error replaces the tabs and pager with the message in the empty-state
        // view, while any other error leaves the current content in place and shows a snackbar.
        if (errorData.shouldShowInErrorScreen) {
            binding.syncDetailViewPager.gone()
            binding.syncDetailEmptyStateView.visible()
            binding.syncDetailTabLayout.gone()

            binding.syncDetailEmptyStateView.setProgressVisibility(false)
            binding.syncDetailEmptyStateView.showEmptyView(getString(errorData.errorMessageId))
        } else {
            rootView.showSnackBar(getString(errorData.errorMessageId))
        }
    }

    private val onScrollChangedListener =
        View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> }

    /**
     * Ignores null and any state other than Loading, data and Error. Loading shows the empty-state
     * view with progress, data hides it and builds the pager, and Error is passed to
     * setErrorObserverData.
     */
    private val viewStateLiveDataObserver: Observer<ViewState> = Observer {
        it?.let {
            if (it == ViewState.Loading) {
                binding.syncDetailEmptyStateView.visible()
                binding.syncDetailEmptyStateView.setProgressVisibility(true)
            } else if (it is SyncCrmHistoryDetailViewModel.SyncListDetailViewStateData) {
                binding.syncDetailEmptyStateView.setProgressVisibility(false)
                binding.syncDetailEmptyStateView.gone()
                onDataAvailable(it.syncHistoryDetail)
            } else if (it is ViewState.Error) {
                setErrorObserverData(it)
            }
        }
    }
}
