/*
 * Shows a paged, alphabetically sorted list of mailing lists in a dialog fragment so the user can
 * pick one, and passes the choice to the hosting activity. Pages are requested through
 * getMailingList, and the view model's LiveData sends Loading, data or Error states to
 * viewStateObserver. The first data creates the adapter and later data swaps its items. The
 * adapter's onLoadMoreListener asks for further pages from the network only. The host must
 * implement MailingListsSelectionInteractionListener or onAttach throws, and the fragment listens
 * on the default EventBus from onCreate to onDetach so that adding a list reloads the data.
 */
package com.zoho.campaigns.viewpresenter.subscriber.add

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentMailingListSelectionBinding
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showSnackBarOnAnchorView
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.mailinglist.events.OnAddMailingListUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MailingListsSelectionFragment : TabletDialogFragment() {
    private var rootView: View? = null
    private var mailingListsSelectionInteractionListener: MailingListsSelectionInteractionListener? = null
    /**
     * Starts empty and is replaced from the arguments only when the adapter is first created with
     * non-empty arguments; the adapter receives this key.
     */
    var selectedMailingListKey: String = ""

    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            // The next request starts one past the index given by the adapter, so a fromIndex of
            // 19 asks for items from 20 with a range of RANGE (20), skipping the database.
            getMailingList(fromIndex + 1, RequestType.NETWORK_ONLY, RANGE)
        }
    }

    private lateinit var mailingListsSelectionViewModel: MailingListsSelectionViewModel

    /**
     * Null states and unknown state types are ignored; the progress indicator is shown only for
     * Loading and is hidden before data or errors are handled.
     */
    private val viewStateObserver = Observer<ViewState> { viewState ->
        if (viewState != null) {
            if (viewState == ViewState.Loading) {
                binding.mailingListEmptyStateView.setProgressVisibility(true)

            } else if (viewState is MailingListsSelectionViewModel.MailingListSelectionViewStateData) {
                binding.mailingListEmptyStateView.setProgressVisibility(false)

                val mailingListData = viewState.mailingLists
                onDataAvailable(mailingListData)

            } else if (viewState is ViewState.Error) {
                binding.mailingListEmptyStateView.setProgressVisibility(false)
                onErrorOccurred(viewState)
            }

        }
    }

    /**
     * With no arguments this loads the first page from database and network. The view model must
     * read the same keys, including the literal "requestType" and "filter_option". The sort order
     * is always alphabetical, with null as the second filter value.
     */
    private fun getMailingList(fromIndex: Int = 0, requestType: RequestType = RequestType.DATABASE_AND_NETWORK, range: Int = RANGE) {
        val bundle = Bundle()
        bundle.putInt(EXTRAS_FROM_INDEX, fromIndex)
        bundle.putInt(EXTRAS_RANGE, range)
        bundle.putString("requestType", requestType.name)
        bundle.putParcelable("filter_option", FilterOptions(SortByType.ALPHABETICAL_ORDER, null))
        mailingListsSelectionViewModel.getMailingList(bundle)
    }

    private fun initToolbar() {
        binding.mailingListToolbar.title = this.getString(R.string.global_search_lists)
        binding.mailingListToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)

        binding.mailingListToolbar.setNavigationOnClickListener {
            mailingListsSelectionInteractionListener?.onNavigationIconClicked()
        }

        binding.mailingListToolbar.inflateMenu(R.menu.menu_mailing_list)

        // Returns true for every item, so all menu clicks are consumed even though only search is
        // forwarded.
        binding.mailingListToolbar.setOnMenuItemClickListener { menu ->
            if (menu.itemId == R.id.search) {
                mailingListsSelectionInteractionListener?.onMailingListSearchClicked(Module.MAILING_LIST_FILTER)
            }
            true
        }

        // The create flow and its analytics event only run with an active network; offline, a
        // snackbar is anchored to the FAB instead.
        binding.addMailingList.setOnClickListener {
            if (hasActiveNetwork()) {
                AppticsEvents.addEvent(ZAEvents.MailingLists.AddLists)
                mailingListsSelectionInteractionListener?.onCreateMailingList()
            } else
                this.requireView().showSnackBarOnAnchorView(this.getString(R.string.widget_label_offlineText), anchorView = binding.addMailingList)
        }

        binding.mailingListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Because && binds tighter than ||, this reads as dy > 0 || (dy < 0 && isShown):
                // scrolling down always shrinks the FAB, and scrolling up only shrinks it while it
                // is shown.
                if (dy > 0 || dy < 0 && binding.addMailingList.isShown) {
                    binding.addMailingList.shrink()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The FAB extends again once scrolling stops.
                    binding.addMailingList.extend()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // The retry action reloads from the first page with the default request type.
        binding.mailingListEmptyStateView.setOnRefreshClickListener { getMailingList() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onActivityCreated, so this lifting listener is added before
        // the FAB scroll listener from initToolbar.
        binding.mailingListRecyclerView.addOnScrollListener(
                LiftingScrollListener(binding.mailingListAppBarLayout, true))
    }

    private fun initRecyclerView() {
        binding.mailingListRecyclerView.isNestedScrollingEnabled = false
        // Kept hidden until onDataAvailable makes it visible on the first data.
        binding.mailingListRecyclerView.gone()
        binding.mailingListRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    private val mailingListCallBack = object : MailingListRecyclerViewAdapterCallback {
        // The back-arrow callback runs before the chosen list is delivered, so the host handles
        // navigation first and then receives the selection.
        override fun onMailingListItemClicked(mailingList: MailingList) {
            mailingListsSelectionInteractionListener?.onNavigationIconClicked()
            mailingListsSelectionInteractionListener?.onMailingListItemClicked(mailingList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Avoids replacing an existing view model if onCreate runs again on the same instance.
        if (!this::mailingListsSelectionViewModel.isInitialized) {
            mailingListsSelectionViewModel = Injection.provideMailingListViewModel(this)
        }

    }

    private var _binding: FragmentMailingListSelectionBinding? = null

    /**
     * Throws NullPointerException if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMailingListSelectionBinding.inflate(inflater, container, false)
        return binding.root

    }

    /**
     * Progress is shown and the views are set up before the observer is attached with
     * viewLifecycleOwner. The first request comes last, so its states reach an observer tied to
     * the view's lifetime.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.mailingListEmptyStateView.setProgressVisibility(true)

        rootView = requireView()
        initRecyclerView()
        initToolbar()

        mailingListsSelectionViewModel.getViewStateLiveData().observe(viewLifecycleOwner, viewStateObserver)

        getMailingList()

    }

    override fun setInsets() {
        super.setInsets()

        // The app bar gets the top system inset as padding. The list's bottom padding is the
        // bottom inset plus dp88, so its last rows can scroll above the FAB. The FAB's bottom
        // margin is the bottom inset plus dp16.
        binding.mailingListCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->

            binding.mailingListAppBarLayout.setPadding(
                binding.mailingListAppBarLayout.paddingLeft, windowInsets.systemWindowInsetTop,
                binding.mailingListAppBarLayout.paddingRight, binding.mailingListAppBarLayout.paddingBottom
            )

            binding.mailingListRecyclerView.setPadding(
                binding.mailingListRecyclerView.paddingLeft,
                binding.mailingListRecyclerView.paddingTop,
                binding.mailingListRecyclerView.paddingRight,
                (windowInsets.systemWindowInsetBottom + this.requireContext().resources.getDimension(R.dimen.dp88)).toInt()
            )

            // Updating the bottom margin of the add mailing list FAB
            val params = binding.addMailingList.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = windowInsets.systemWindowInsetBottom + this.requireContext().resources.getDimensionPixelSize(R.dimen.dp16)
            binding.addMailingList.layoutParams = params
        }
    }


    /**
     * Errors meant for the error screen are ignored here. Otherwise loadMore is called on the
     * existing adapter; with no adapter yet, nothing else happens beyond hiding the progress.
     */
    private fun onErrorOccurred(errorViewState: ViewState.Error) {
        if (!errorViewState.shouldShowInErrorScreen) {
            // Check if there is already loaded data
            if (binding.mailingListRecyclerView.adapter != null) {
                val nextCampaignsRecyclerViewAdapter = binding.mailingListRecyclerView.adapter as MailingListsSelectionRecyclerViewAdapter

                nextCampaignsRecyclerViewAdapter.loadMore()
            }
        }
    }

    /**
     * Shows the list and hides the empty state on every update. Only the first update creates the
     * adapter; later ones reuse it through swapItems.
     */
    private fun onDataAvailable(mailingList: MailingListData) {
        binding.mailingListRecyclerView.visible()
        binding.mailingListRecyclerView.isNestedScrollingEnabled = false
        binding.mailingListEmptyStateView.gone()
        binding.mailingListEmptyStateView.setProgressVisibility(false)
        binding.mailingListEmptyStateView.hideEmptyMessageView()

        // Notifies the adapter if it is already created
        if (binding.mailingListRecyclerView.adapter != null) {
            val nextCampaignsRecyclerViewAdapter = binding.mailingListRecyclerView.adapter as MailingListsSelectionRecyclerViewAdapter
            nextCampaignsRecyclerViewAdapter.swapItems(mailingList)
        } else if (arguments?.size()!! > 0) {

            // The key stored by getInstance must be present, or !! throws.
            selectedMailingListKey = requireArguments().getString(MAILING_LIST_KEY)!!

            binding.mailingListRecyclerView.adapter = MailingListsSelectionRecyclerViewAdapter(requireContext(), mailingList, selectedMailingListKey, mailingListCallBack, onLoadMoreListener, binding.mailingListRecyclerView)
        } else
            binding.mailingListRecyclerView.adapter = MailingListsSelectionRecyclerViewAdapter(requireContext(), mailingList, selectedMailingListKey, mailingListCallBack, onLoadMoreListener, binding.mailingListRecyclerView)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast when the host cannot receive selection, create and search callbacks.
        if (context is MailingListsSelectionInteractionListener) {
            mailingListsSelectionInteractionListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement mailingListsSelectionInteractionListener")
        }

    }

    /**
     * Pairs with onCreate: the listener is cleared and the EventBus registration made there is
     * removed.
     */
    override fun onDetach() {
        super.onDetach()
        mailingListsSelectionInteractionListener = null
        EventBus.getDefault().unregister(this)
    }


    /**
     * EventBus calls this on the posting thread by default; each added mailing list reloads from
     * the first page with the default request type.
     */
    @Subscribe
    fun onAddMailingListUpdatedEvent(event: OnAddMailingListUpdatedEvent) {
        getMailingList()
    }

    /**
     * Host contract; onNavigationIconClicked comes from FragmentInteractionListener and is used
     * for both back and item selection.
     */
    interface MailingListsSelectionInteractionListener : FragmentInteractionListener {
        fun onMailingListItemClicked(mailingList: MailingList)
        fun onCreateMailingList()
        fun onMailingListSearchClicked(module: Module)
    }

    interface MailingListRecyclerViewAdapterCallback {
        fun onMailingListItemClicked(mailingList: MailingList)
    }

    /**
     * EXTRAS_FROM_INDEX and EXTRAS_RANGE key the request bundle read by the view model; RANGE is
     * the page size of 20 used for every request.
     */
    companion object {
        const val TAG = "mailing_lists_selection_fragment"
        const val EXTRAS_FROM_INDEX = "from_index"
        const val EXTRAS_RANGE = "range"
        const val MAILING_LIST_KEY = "mailing_list_key"
        const val RANGE = 20

        /**
         * Always stores the key, even an empty one, so onDataAvailable takes the arguments branch
         * when it builds the adapter.
         */
        fun getInstance(selectedMailingListKey: String): MailingListsSelectionFragment {
            val tempFragment = MailingListsSelectionFragment()
            val args = Bundle()
            args.putString(MAILING_LIST_KEY, selectedMailingListKey)
            tempFragment.arguments = args

            return tempFragment
        }
    }

}
