/*
 * Hosts a search screen that lets the user pick mailing lists or topics, choosing the mode from
 * the CURRENT_FRAG argument set by one of the two factory methods. Typing in the SearchView
 * triggers a fetch: topics come back whole from TopicsViewModel and are filtered here by name or
 * product name, while mailing lists are requested with the query in a Bundle and arrive through
 * mailingListObserver. Ticking items in either adapter pushes the whole selection into the
 * matching view model through a callback, so the selection survives view recreation. Pressing Done
 * hides the keyboard, closes the screen and hands that selection to the host activity's
 * ListSearchSelectionInteractionListener.
 */
package com.zoho.campaigns.viewpresenter.contacts

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentMailingListSearchSelectionBinding
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSearchSelectionRecyclerViewAdapter
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSearchSelectionViewModel
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSelectionViewModel
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListData
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListViewItem
import com.zoho.campaigns.viewpresenter.topic.TopicSelectionAndSearchSelectionRecyclerviewAdapter
import com.zoho.campaigns.viewpresenter.topic.TopicsListSelectionFragment
import com.zoho.campaigns.viewpresenter.topic.TopicsViewModel
import java.util.Locale

class MultiListSearchSelectionFragment : TabletDialogFragment() {

    /**
     * Backing field for binding; it is set in onCreateView, and binding throws if it is read while
     * this is null.
     */
    private var _binding: FragmentMailingListSearchSelectionBinding? = null
    private val binding get() = _binding!!
    private var isLoadMore = false
    private lateinit var mailingListSearchSelectionViewModel : MailingListSearchSelectionViewModel
    private lateinit var topicListSelectionViewModel : TopicsViewModel
    private var listSearchSelectionInteractionListener : ListSearchSelectionInteractionListener?=null
    private lateinit var liftingScrollListener: LiftingScrollListener
    /**
     * Starts as a copy of the topics passed in the arguments; the live selection is kept in
     * topicListSelectionViewModel.
     */
    private var selectedTopicListData: ArrayList<Topic> = arrayListOf()
    private var selectedMailingListData : MutableMap<String, MailingList> = mutableMapOf()
    /**
     * Read only when CURRENT_FRAG is neither MAILING_LIST nor TOPIC_LIST, in which case the
     * argument under SELECTED_MAILING_LIST_KEY is a single String.
     */
    private var selectedMailingListKey: String? = null
    /**
     * Latest search text. It is overwritten from the SearchView whenever a result arrives, so
     * filtering and highlighting use what is on screen now.
     */
    private var searchQuery : String? = null
    /**
     * Mode tag taken from the arguments, either MAILING_LIST or TOPIC_LIST. It is lateinit, so it
     * must be set in onActivityCreated before any listener reads it.
     */
    private lateinit var currentFrag: String


    companion object {
        const val TAG = "mailing_list_search_selection_fragment"
        /**
         * Page size used by load-more requests; it equals the default range in getMailingList.
         */
        const val RANGE = 20
        const val CURRENT_FRAG = "current_fragment"
        const val SELECTED_MAILING_LIST_KEY = "selected_mailing_list_key"
        const val SELECTED_TOPIC_LIST_KEY = "selected_topic_list_key"
        const val SEARCH_QUERY = "search_query"
        const val MAILING_LIST = "1"
        const val TOPIC_LIST = "2"

        /**
         * Opens the screen in mailing-list mode, with the current selection keyed by list key and
         * stored as a Serializable argument.
         */
        fun getMailingInstance(selectedMailingListData: HashMap<String, MailingList>): MultiListSearchSelectionFragment {
            return MultiListSearchSelectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SELECTED_MAILING_LIST_KEY, selectedMailingListData)
                    putString(CURRENT_FRAG, MAILING_LIST)
                }
            }
        }

        /**
         * Opens the screen in topic mode, with the current selection stored as a parcelable list
         * argument.
         */
        fun getTopicInstance(selectedTopicListData: ArrayList<Topic>): MultiListSearchSelectionFragment {
            return MultiListSearchSelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(SELECTED_TOPIC_LIST_KEY, selectedTopicListData)
                    putString(CURRENT_FRAG, TOPIC_LIST)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMailingListSearchSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the UI once the activity exists and seeds the view model in the mode's branch; the
     * search field is set up last so that the first query reaches an initialised view model.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (requireActivity().isLargeLayout()) {
            binding.listSearchRecyclerViewId.setPadding(ViewUtils.dpToPx(12), binding.listSearchRecyclerViewId.paddingTop,
                    ViewUtils.dpToPx(12), binding.listSearchRecyclerViewId.paddingBottom)
        }
        binding.listSearchEmptyStateView.setProgressVisibility(false)
        initRecyclerView()
        currentFrag = requireArguments().getString(CURRENT_FRAG)!!
        if (currentFrag == TOPIC_LIST) {
            // The topic argument is copied, so edits here never change the caller's list.
            selectedTopicListData = ArrayList (requireArguments().getParcelableArrayList(SELECTED_TOPIC_LIST_KEY)!!)
            topicListSelectionViewModel = ViewModelProvider(this).get(TopicsViewModel::class.java)
            topicListSelectionViewModel.topicsLiveData.observe(viewLifecycleOwner, topicsObserver)
            // Seeds the selection only on a fresh start; after a restore the fragment-scoped view
            // model keeps the selection the user had already edited.
            if (savedInstanceState == null) {
                topicListSelectionViewModel.setSelectingTopicsList(ArrayList(selectedTopicListData))
            }
        } else {
            // The isInitialized guard stops a second view model and a second observer from being
            // attached when onActivityCreated runs again on the same fragment instance.
            if (!::mailingListSearchSelectionViewModel.isInitialized) {
                mailingListSearchSelectionViewModel = Injection.provideMailingSearchSelectionListViewModel(this)
                mailingListSearchSelectionViewModel.getViewStateLiveData().observe(viewLifecycleOwner,mailingListObserver)
            }
            if (currentFrag == MAILING_LIST) {
                // The map is copied before use, and copied again when seeded into the view model,
                // so the argument map is never written to.
                selectedMailingListData = HashMap(requireArguments().get(SELECTED_MAILING_LIST_KEY) as MutableMap<String, MailingList>)
                if (savedInstanceState == null) {
                    mailingListSearchSelectionViewModel.selectingMailingListData.value = HashMap(selectedMailingListData)
                }
            } else {
                selectedMailingListKey = requireArguments().get(SELECTED_MAILING_LIST_KEY) as String
            }
        }
        initToolbar()
        binding.searchView.apply {
            queryHint = getString(R.string.ui_label_search)
            setOnQueryTextListener(searchOnQueryTextListener)
        }
        // Expands the search field at once and reapplies searchQuery, so the search runs through
        // searchOnQueryTextListener.
        binding.searchView.onActionViewExpanded()
        binding.searchView.setQuery(searchQuery,true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ListSearchSelectionInteractionListener; any other
        // context fails at once with a RuntimeException.
        when (context) {
            is ListSearchSelectionInteractionListener -> {
                listSearchSelectionInteractionListener = context
            }
            else -> throw RuntimeException(context.toString() + " must implement MailingListSearchSelectionInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the listener on detach means the null-safe calls in finishFragment do nothing
        // after the host is gone.
        listSearchSelectionInteractionListener = null
    }

    interface ListSearchSelectionInteractionListener : FragmentInteractionListener {
        fun onTopicListSearchItemSelectedForBulkImport(topicList: ArrayList<Topic>)
        fun onMailingListSearchItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>)
    }

    interface MailingListRecyclerViewAdapterCallback {
        fun onMailingListItemSelectedBulkImport(selectedMailingListKeys : Map<String, MailingList>)
    }


    /**
     * On phones only, the app bar is padded by the top system inset and the container by the
     * bottom inset, so content stays clear of the status and navigation bars.
     */
    override fun setInsets() {
        super.setInsets()
        if(!this.isTablet()) {
            binding.listSelectionCoordinatorLayout.doOnApplyWindowInsets { _, insets, _ ->
                binding.listSelectionAppBarLayout.setPadding(
                    binding.listSelectionAppBarLayout.paddingLeft,
                    insets.systemWindowInsetTop,
                    binding.listSelectionAppBarLayout.paddingRight,
                    binding.listSelectionAppBarLayout.paddingBottom
                )
                binding.listSelectionContainer.setPadding(
                    binding.listSelectionContainer.paddingLeft,
                    binding.listSelectionContainer.paddingTop,
                    binding.listSelectionContainer.paddingRight,
                    insets.systemWindowInsetBottom
                )
            }
        }
    }

    private fun initToolbar() {
        // The lifting listener watches the results list so that the app bar reacts to scrolling.
        liftingScrollListener = LiftingScrollListener(binding.listSelectionAppBarLayout)
        binding.listSearchRecyclerViewId.addOnScrollListener(liftingScrollListener)
        binding.listSelectionSearchToolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener {
                navigateBack()
            }
            inflateMenu(R.menu.menu_action)
            val action = menu.findItem(R.id.action)
            // The Done title is wrapped in a span that covers its full length, so the whole label
            // is drawn in colorPrimary.
            action.apply {
                title = requireContext().getString(R.string.ui_button_title_done)
                val s = SpannableString(title)
                s.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.colorPrimary)), 0, s.length, 0)
                title = s
            }
            // The click is always reported as handled, and only the Done item closes the screen.
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action) {
                    finishFragment()
                }
                true
            }
        }
        // Retry re-runs the mode's fetch only when online; offline, it shows the offline text and
        // makes no request.
        binding.listSearchEmptyStateView.setOnRefreshClickListener {
            if(hasActiveNetwork()) {
                binding.listSearchEmptyStateView.setProgressVisibility(true)
                if (currentFrag == TOPIC_LIST) {
                    topicListSelectionViewModel.getTopics()
                } else {
                    getMailingList()
                }
            } else {
                binding.listSearchEmptyStateView.showEmptyView(getString(R.string.widget_label_offlineText))
            }
        }
    }

    private val onLoadMoreListener = object : OnLoadMoreListener {
        // fromIndex is treated as the last loaded position, so the next page starts one past it;
        // for example, fromIndex 19 requests items 20 onward, 20 at a time, from the network only.
        override fun onLoadMore(fromIndex: Int) {
            isLoadMore = true
            getMailingList(RequestType.NETWORK_ONLY, fromIndex + 1, RANGE)
        }
    }

    private fun initRecyclerView() {
        // The list starts hidden and only appears once a search returns matches.
        binding.listSearchRecyclerViewId.isNestedScrollingEnabled = false
        binding.listSearchRecyclerViewId.gone()
        binding.listSearchRecyclerViewId.layoutManager = LinearLayoutManager(context)
    }

    /**
     * On error with data already present, a snackbar is shown and the list is kept, except for the
     * "no topic" message, which goes to the empty-state view like errors without data.
     */
    private val topicsObserver = Observer<DataState<List<Topic>>> { stateData ->

        when (stateData) {
            is DataState.Error -> {
                if (stateData.message != null) {
                    stateData.message.toInt()
                    if (stateData.data != null) {
                        if (stateData.message != R.string.app_label_notopicavailable) {
                            showSnackbar(binding.root, getString(stateData.message))
                        } else {
                            binding.listSearchEmptyStateView.showError(getString(stateData.message))
                        }
                    } else {
                        binding.listSearchEmptyStateView.showError(getString(stateData.message))
                    }
                }
            }
            is DataState.Loading -> { binding.listSearchEmptyStateView.setProgressVisibility(true) }
            is DataState.Success -> {
                if (stateData.data != null) {

                    // The query is read from the SearchView at the time the result arrives rather
                    // than at the time of the request.
                    searchQuery = binding.searchView.query.toString()

                    binding.listSearchEmptyStateView.setProgressVisibility(false)
                    // Results for a blank query are ignored, so clearing the field leaves the list
                    // hidden.
                    if(searchQuery!!.trim().isNotEmpty()) {
                        onTopicDataAvailable(stateData.data)
                    }
                }
            }
        }
    }
     /**
      * The adapter reports the full current selection each time, and it replaces the view model's
      * value rather than being merged into it.
      */
     private val mailingListCallback = object : MailingListRecyclerViewAdapterCallback {
        override fun onMailingListItemSelectedBulkImport(selectedMailingListKeys: Map<String, MailingList>) {
            mailingListSearchSelectionViewModel.selectingMailingListData.value = selectedMailingListKeys
        }
    }

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {
        // Returning false leaves submit handling to the SearchView; searching happens on each text
        // change instead.
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(query: String?): Boolean {

            // A blank query clears the results and any message instead of fetching. Otherwise
            // topics are reloaded in full and filtered locally, while mailing lists are fetched
            // with the query.
            if(query!!.trim().isEmpty()) {
                binding.listSearchRecyclerViewId.gone()
                hideErrorView()
            } else {
                searchQuery = query
                if (currentFrag == TOPIC_LIST) {
                    topicListSelectionViewModel.getTopics()
                } else {
                    getMailingList()
                }
            }
            return true
        }
    }


    /**
     * Only the selection-data state renders results. Errors hide the progress indicator and go to
     * onErrorOccurred, Loading shows progress, and other states are ignored.
     */
    private val mailingListObserver = Observer<ViewState> { viewState ->
        if (viewState != null) {
            when (viewState) {
                is MailingListSelectionViewModel.MailingListSelectionViewStateData -> {

                    searchQuery = binding.searchView.query.toString()

                    binding.listSearchEmptyStateView.setProgressVisibility(false)
                    // Results are shown only when the first list still matches the current query
                    val viewItem = viewState.mailingLists.viewItemList[0] as MailingListViewItem
                    if (searchQuery!!.trim().isNotEmpty()) {
                        // The match is case-insensitive using Locale.ROOT; for example, the query
                        // "news" matches a list named "Weekly News".
                        if (viewItem.mailingList.name.lowercase(Locale.ROOT).contains(searchQuery!!.lowercase(Locale.ROOT))) {
                            onMailingListDataAvailable(viewState.mailingLists)
                        } else {
                            onErrorOccurred(ViewState.Error(R.string.no_mailingList_found, true))
                        }
                    }
                }
                is ViewState.Error -> {
                    binding.listSearchEmptyStateView.setProgressVisibility(false)
                    onErrorOccurred(viewState)
                }
                is ViewState.Loading -> {
                    binding.listSearchEmptyStateView.setProgressVisibility(true)
                }
                else -> {}
            }
        }
    }

    /**
     * Packs the paging window, the module "lists", the current searchQuery and the request type
     * name into the Bundle the view model reads. With the defaults, this asks for items 0 to 19
     * from the database and the network.
     */
    private fun getMailingList(requestViewType: RequestType = RequestType.DATABASE_AND_NETWORK, fromIndex: Int = 0, range: Int = 20) {
        val bundle = Bundle()
        bundle.putInt("from_index", fromIndex)
        bundle.putInt("range", range)
        bundle.putString("module", "lists")
        bundle.putString(SEARCH_QUERY, searchQuery)
        bundle.putString("requestType", requestViewType.name)
        mailingListSearchSelectionViewModel.getMailingList(bundle)
    }

    private val topicListCallBack = object : TopicsListSelectionFragment.TopicListRecyclerViewAdapterCallback {
        // The adapter passes the whole selected list, which replaces the selection held in the
        // view model.
        override fun onTopicItemSelectedBulkImport(topic: Topic, topicListKeys: ArrayList<Topic>) {
            topicListSelectionViewModel.setSelectingTopicsList(topicListKeys)
        }
    }

    private fun onErrorOccurred(errorViewState: ViewState.Error) {
        binding.listSearchRecyclerViewId.gone()

        // True only for non-blank text: null gives null == false, which is false, and "  " trims
        // to empty, which is also false.
        val isQueryPresent = searchQuery?.trim()?.isEmpty() == false

        when {
            // With a query present, every error is shown as the "no mailing list" message; with
            // none, the empty-state view is hidden entirely.
            isQueryPresent -> {
                binding.listSearchEmptyStateView.visible()
                binding.listSearchEmptyStateView.showEmptyView(getString(R.string.mailinglist_listview_label_noMailingListmessage))
            }
            else -> {
                binding.listSearchEmptyStateView.gone()
                binding.listSearchEmptyStateView.hideEmptyMessageView()
            }
        }
    }

    /**
     * Resets the empty-state view fully: hidden, with no progress indicator and no message.
     */
    fun hideErrorView () {
        binding.listSearchEmptyStateView.gone()
        binding.listSearchEmptyStateView.setProgressVisibility(false)
        binding.listSearchEmptyStateView.hideEmptyMessageView()
    }
    /**
     * A topic is kept when the query is contained, ignoring case, in its name or in its non-null
     * product name; for example, "promo" keeps a topic whose name lacks it but whose product is
     * "Promo Mailer".
     */
    private fun onTopicDataAvailable(list: List<Topic>) {
        val topicListData : ArrayList<Topic> = arrayListOf()
        val searchQueryArray = searchQuery!!
        if(searchQueryArray.trim().isNotEmpty()) {
            for (topic in list) {
                if (topic.name.lowercase(Locale.ROOT).contains(searchQueryArray.lowercase(Locale.ROOT))) {
                    topicListData.add(topic)
                } else if (topic.productName != null && topic.productName!!.lowercase(Locale.ROOT)
                        .contains(searchQueryArray.lowercase(Locale.ROOT))
                ) {
                    topicListData.add(topic)
                }
            }
            // When nothing matches, the "no topic" message is shown and the adapter is left
            // unchanged.
            if (topicListData.isEmpty()) {
                binding.listSearchRecyclerViewId.gone()
                binding.listSearchEmptyStateView.visible()
                binding.listSearchEmptyStateView.showEmptyView(getString(R.string.app_label_notopicavailable))
                return
            }
        }
            binding.listSearchRecyclerViewId.visible()
            binding.listSearchRecyclerViewId.isNestedScrollingEnabled = false
            binding.listSearchEmptyStateView.gone()
            binding.listSearchEmptyStateView.setProgressVisibility(false)
            binding.listSearchEmptyStateView.hideEmptyMessageView()
            // An existing adapter is reused and given the filtered topics together with the view
            // model's selection, so earlier ticks stay checked.
            if (binding.listSearchRecyclerViewId.adapter != null) {
                (binding.listSearchRecyclerViewId.adapter as TopicSelectionAndSearchSelectionRecyclerviewAdapter).swapItems(topicListData, topicListSelectionViewModel.getSelectingTopicsList())
            } else {
                binding.listSearchRecyclerViewId.adapter = TopicSelectionAndSearchSelectionRecyclerviewAdapter(
                        requireContext(),topicListSelectionViewModel.getSelectingTopicsList(), topicListData, topicListCallBack)
            }
    }

    private fun onMailingListDataAvailable(mailingList: MailingListData) {
        binding.listSearchRecyclerViewId.visible()
        binding.listSearchRecyclerViewId.isNestedScrollingEnabled = false
        // Any previous error or progress state is cleared before new rows are shown.
        hideErrorView()
        // The first result creates the adapter, wired with the selection callback, the load-more
        // listener and the query; later results only swap in new data and a copy of the current
        // selection.
        if (binding.listSearchRecyclerViewId.adapter != null) {
            (binding.listSearchRecyclerViewId.adapter as MailingListSearchSelectionRecyclerViewAdapter)
                    .swapItems(mailingList, mailingListSearchSelectionViewModel.selectingMailingListData.value?.toMutableMap(), searchQuery!!)
        } else {
            binding.listSearchRecyclerViewId.adapter = MailingListSearchSelectionRecyclerViewAdapter(requireContext(),
                    mailingListSearchSelectionViewModel.selectingMailingListData.value!!.toMutableMap(),mailingList,
                    mailingListCallback,onLoadMoreListener,binding.listSearchRecyclerViewId, searchQuery!!)
        }
    }

    /**
     * The keyboard is hidden before navigating back; the selection is then read from the view
     * model and delivered to the host, if it is still attached.
     */
    private fun finishFragment() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        navigateBack()
        if (currentFrag == TOPIC_LIST) listSearchSelectionInteractionListener?.onTopicListSearchItemSelectedForBulkImport(topicListSelectionViewModel.getSelectingTopicsList()) else listSearchSelectionInteractionListener?.onMailingListSearchItemSelectedForBulkImport(
            mailingListSearchSelectionViewModel.selectingMailingListData.value as HashMap<String, MailingList>
        )
    }
}
