/*
 * Shows the segments of one mailing list in a searchable list. newInstance stores the mailing list
 * key in the arguments. onActivityCreated then creates the view model, observes its view state,
 * sets up the toolbar search and asks for the segments. A data state fills or refreshes the
 * recycler adapter. Search text is filtered through that adapter, which reports back through the
 * search-results listener to switch between the list and the empty view. Item clicks and the back
 * arrow go to the host, which must implement the interaction listener or onAttach throws.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentSegmentListBinding
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hide
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState

class SegmentListFragment : BaseFragment(){

    private var _binding: FragmentSegmentListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onAttach from the host context, so it is set before any click or navigation
     * callback can run.
     */
    private lateinit var segmentListFragmentInteractionListener: SegmentListFragmentInteractionListener

    private lateinit var viewModel: SegmentListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSegmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding on to the destroyed view
        // hierarchy while the fragment instance itself survives.
        _binding = null
    }

    override fun setInsets() {
        super.setInsets()
        // skip for tablets
        if (!isTablet()) {
            // Moves the top system inset into the app bar's top padding and the bottom inset into
            // the list's bottom padding. The other sides keep their current padding values.
            binding.segmentListAppBarLayout.doOnApplyWindowInsets { _, windowInsets, initialPadding ->
                binding.segmentListAppBarLayout.setPadding(
                        binding.segmentListAppBarLayout.paddingLeft,
                        windowInsets.systemWindowInsetTop,
                        binding.segmentListAppBarLayout.paddingRight,
                        binding.segmentListAppBarLayout.paddingBottom
                )
                binding.segmentListRecyclerView.setPadding(
                        binding.segmentListRecyclerView.paddingLeft,
                        binding.segmentListRecyclerView.paddingTop,
                        binding.segmentListRecyclerView.paddingRight,
                        windowInsets.systemWindowInsetBottom
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model must exist before the observe call below. Observing with
        // viewLifecycleOwner detaches the observer when the view is destroyed, so the binding is
        // never touched after onDestroyView.
        viewModel = Injection.provideSegmentListViewModel(this)

        viewModel.getViewStateLiveData().observe(viewLifecycleOwner, viewStateObserver)

        // Data Preparation
        initToolbar()
       // Requires the "mailingListKey" argument that newInstance puts in. If it is missing, the !!
       // throws.
       getSegments(mailingListKey = arguments?.getString("mailingListKey")!!)
    }

    interface SegmentListFragmentInteractionListener : FragmentInteractionListener {
        fun onSegmentListItemClicked(segment: Segment)
    }

    private val onSegmentListItemClickListener = object : SegmentListRecyclerViewAdapter.OnSegmentItemClickListener{
        override fun onSegmentItemClicked(segment: Segment) {
            // The search field may still have focus and the keyboard open when a row is tapped, so
            // the keyboard is closed before handing off to the host.
            hideSoftKeyboard()
            segmentListFragmentInteractionListener.onSegmentListItemClicked(segment)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is the only supported listener; any other context fails fast with the
        // exception below.
        if(context is SegmentListFragmentInteractionListener) {
            segmentListFragmentInteractionListener = context
        } else {
            throw RuntimeException("$context must implement SegmentListFragmentInteractionListener")
        }
    }

    private val onSearchResultListener = object : SearchResultsListener{
        // Invoked by the adapter after its filter runs, when at least one segment matches.
        override fun onSearchResultFounded() {
            binding.segmentListEmptyView.gone()
            binding.segmentListRecyclerView.visible()
        }

        // No segment matches the query, so the list is hidden and the empty view shows the
        // no-segment message.
        override fun onEmptySearchResultFounded() {
            binding.segmentListEmptyView.visible()
            binding.segmentListEmptyView.showEmptyView(getString(R.string.campaigns_detailsview_recepients_label_noSegment))
            binding.segmentListRecyclerView.gone()
        }
    }

    /**
     * View State Observer
     */
    private val viewStateObserver = Observer<ViewState> { nullableViewState ->

        when (val viewState = nullableViewState ?: return@Observer) {

            // Nothing to do here because getSegments already turned the progress indicator on.
            ViewState.Loading -> { }
            is SegmentListViewModel.SegmentListViewStateData -> {
                // Data arrived, so the progress indicator and the empty view are cleared before
                // the list is populated.
                binding.segmentListEmptyView.setProgressVisibility(false)
                binding.segmentListEmptyView.hide()
                onDataAvailable(viewState.segmentList as ArrayList<Segment>)
            }
            is ViewState.Error -> binding.segmentListEmptyView.hide()
            else -> { }
        }
    }

    /**
     * For Search Action
     */
    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener{
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves submit handling to the SearchView, since filtering already
            // happens as the text changes.
            return false
        }

        // Every keystroke refilters the current adapter; returning true marks the change as
        // handled.
        override fun onQueryTextChange(query: String?): Boolean {
            (binding.segmentListRecyclerView.adapter as SegmentListRecyclerViewAdapter).filter.filter(query)
            return true
        }
    }

    private lateinit var searchView: SearchView

    /**
     * Init Toolbar
     */
    private fun initToolbar(){
        binding.segmentListToolbar.run {
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_24dp)
            title = getString(R.string.mailinglist_detailview_header_segments)

            inflateMenu(R.menu.search)

            // Find Search Menu
            searchView = this.menu.findItem(R.id.search).actionView as SearchView
            searchView.queryHint = getString(R.string.ui_label_search)

            searchView.setOnQueryTextListener(searchOnQueryTextListener)
            
            if(isTablet()) {
                // On tablets the search field's maximum width depends on the smallest screen
                // width. Exactly 600 gives 400dp, and any other value gives 600dp.
                if(AppUtil.getSmallestScreenWidth() == 600) {
                    searchView.maxWidth = ViewUtils.dpToPx(400f, requireContext()).toInt()
                } else{
                    searchView.maxWidth = ViewUtils.dpToPx(600f, requireContext()).toInt()
                }
            }

            // Navigation icon click listener
            setNavigationOnClickListener {
                segmentListFragmentInteractionListener.onNavigationIconClicked()
            }
        }
    }

    /**
     * Get Segments
     */

    private fun getSegments(requestType: RequestType = RequestType.DATABASE_ONLY, mailingListKey: String){
        // Progress stays visible until a SegmentListViewStateData arrives and the observer turns
        // it off.
        binding.segmentListEmptyView.setProgressVisibility(true)
        viewModel.getSegments(
                Bundle().apply {
                    // The request type is passed by its enum name. The default DATABASE_ONLY is
                    // the value used by the only call in this class.
                    putString("requestType", requestType.name)
                    putString("mailingListKey", mailingListKey)
                }
        )
    }

    /**
     * If Data Available
     */
    private fun onDataAvailable(segmentList: ArrayList<Segment>){
        binding.segmentListRecyclerView.run {
            // Reuses the existing adapter so its listeners stay attached and only the items
            // change; it is then told that they changed.
            if(adapter!=null){
                (adapter as SegmentListRecyclerViewAdapter).swapItems(segmentList)
                // After swapItems the whole list is redrawn, because no per-item change
                // information is available.
                adapter!!.notifyDataSetChanged()
            } else {
                // setup adapter
                layoutManager = LinearLayoutManager(context)
                // The first data set creates the adapter and wires in the click and search-result
                // listeners that it calls back.
                adapter = SegmentListRecyclerViewAdapter(context, segmentList, onSegmentListItemClickListener, onSearchResultListener)
            }
        }
    }

    fun hideSoftKeyboard() {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            // Uses the window token of the activity's currently focused view. If nothing has
            // focus, the token passed is null.
            hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        }
    }

    companion object {
        /**
         * Tag the host can use when adding or finding this fragment.
         */
        const val TAG: String = "segment_list_fragment"

        /**
         * Stores the key under the same "mailingListKey" name that onActivityCreated reads back.
         */
        fun newInstance(mailingListKey: String) =
                SegmentListFragment().apply {
                    arguments = Bundle().apply {
                        putString("mailingListKey", mailingListKey)
                    }
                }
    }

}
