/*
 * Shows the account's topics as a multi-select list for bulk import and hands the chosen topics
 * back to the hosting activity. The preselected topics arrive in the arguments, and the working
 * selection lives in TopicsViewModel, where the adapter callback, the host's search result and the
 * done action all read or write it. onActivityCreated builds the view and then asks the view model
 * for topics. The observer then renders loading, error or success states, and the success path
 * merges the selected topics with the fetched ones. EventBus is registered in onCreate and
 * unregistered in onDetach, so add-topic events reload the list.
 */
package com.zoho.campaigns.viewpresenter.topic

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentTopicMultiSelectionBinding
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.showSnackBarOnAnchorView
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.topic.events.OnAddTopicListUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TopicsListSelectionFragment : TabletDialogFragment() {

    private lateinit var topicSelectionAndSearchSelectionRecyclerviewAdapter: TopicSelectionAndSearchSelectionRecyclerviewAdapter
    private var selectedList: ArrayList<Topic> = ArrayList()
    private var _binding: FragmentTopicMultiSelectionBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var topicListSelectionViewModel: TopicsViewModel

    private var topicListSelectionInteractionListener: TopicListSelectionInteractionListener? = null
    /**
     * First non-null product id among loaded topics, set once and only for brand product topics;
     * null otherwise, and passed to onCreateTopic.
     */
    private var firstProductId: String? = null
    private var isBrandProductTopic = false

    companion object {
        const val TOPIC_LIST_KEY = "topic_list_key"
        const val TAG = "topic_list_selection_fragment"

        /**
         * A null list is stored as-is and later read back as an empty selection in
         * onActivityCreated.
         */
        fun getInstance(selectedTopicList: ArrayList<Topic>? = null): TopicsListSelectionFragment {
            val fragment = TopicsListSelectionFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(TOPIC_LIST_KEY, selectedTopicList)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface TopicListRecyclerViewAdapterCallback {
        fun onTopicItemSelectedBulkImport(topic: Topic, topicListKeys: ArrayList<Topic>)
    }

    interface TopicListSelectionInteractionListener : FragmentInteractionListener {
        fun onTopicListItemSelectedForBulkImport(topicList: ArrayList<Topic>)
        fun onTopicListSearchClickedForBulkImport(selectedTopicListData: ArrayList<Topic>)
        fun onCreateTopic(productId: String?)
    }

    /**
     * The adapter reports the whole current selection; only that list is kept, replacing the view
     * model's selection.
     */
    private val topicListCallBack = object : TopicListRecyclerViewAdapterCallback {
        override fun onTopicItemSelectedBulkImport(topic: Topic, topicListKeys: java.util.ArrayList<Topic>) {
            topicListSelectionViewModel.setSelectingTopicsList(topicListKeys)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTopicMultiSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // Applies system insets: the app bar pads its top by the status inset, and the list and
        // add button are lifted by the bottom inset.
        with (binding) {
            root.doOnApplyWindowInsets { windowInset ->

                topicListAppBarLayout.apply {
                    setPadding(
                        paddingLeft,
                        windowInset.systemWindowInsetTop,
                        paddingRight,
                        paddingBottom
                    )
                }

                topicListRecyclerView.apply {
                    // Bottom padding of 88dp plus the bottom inset lets the last rows scroll clear
                    // of the floating add button.
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        ((resources.getDimension(R.dimen.dp88)) + windowInset.systemWindowInsetBottom).toInt()
                    )
                }

                val fabMargin =
                        resources.getDimension(R.dimen.dp16).toInt()

                val params = (addTopicList.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    // Keep the FAB above the bottom system inset
                    bottomMargin = fabMargin + windowInset.systemWindowInsetBottom
                }

                addTopicList.layoutParams = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topicListRecyclerView.addOnScrollListener(LiftingScrollListener(binding.topicListAppBarLayout, true))
    }

    /**
     * Called via updateTopicSelectionData when the host returns from search. It stores the new
     * selection first so swapItems reads the updated list.
     */
    private fun onSearchFilterSelectionData(selectedTopicList: ArrayList<Topic>) {
        topicListSelectionViewModel.setSelectingTopicsList(selectedTopicList)
        if (binding.topicListRecyclerView.adapter != null) {
            (binding.topicListRecyclerView.adapter as TopicSelectionAndSearchSelectionRecyclerviewAdapter).swapItems(
                topicListSelectionViewModel.getSelectingTopicsList())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast target is required; any host that doesn't implement the interface fails at
        // attach, so the listener is non-null afterwards.
        topicListSelectionInteractionListener = if (context is TopicListSelectionInteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On large layouts the list gets 12dp side padding and 88dp bottom padding.
        if (requireActivity().isLargeLayout()) {
            binding.topicListRecyclerView.apply {
                setPadding(
                    ViewUtils.dpToPx(12),
                    paddingTop,
                    ViewUtils.dpToPx(12),
                    ViewUtils.dpToPx(88)
                )
            }
        }
        topicListSelectionViewModel = ViewModelProvider(this).get(TopicsViewModel::class.java)
        isBrandProductTopic = SharedPreferenceManager.getSharedPreference(requireContext())
            .getBoolean("is_brand_product_topic")
        // The progress indicator starts hidden; a Loading state turns it on.
        binding.topicListEmptyStateView.setProgressVisibility(false)
        topicSelectionAndSearchSelectionRecyclerviewAdapter =
            TopicSelectionAndSearchSelectionRecyclerviewAdapter(requireContext(), selectedList, ArrayList(), topicListCallBack)
        initRecyclerView()
        initToolbar()
        // A null list from getInstance's default argument is read as an empty
        // selection.
        selectedList = requireArguments().getParcelableArrayList(TOPIC_LIST_KEY) ?: ArrayList()
        // Only a fresh start seeds the view model from the arguments. After recreation the view
        // model keeps the user's edited selection, and the copy stops it sharing the selectedList
        // instance.
        if(savedInstanceState == null) topicListSelectionViewModel.setSelectingTopicsList(ArrayList(selectedList))
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        topicListSelectionViewModel.topicsLiveData.observe(viewLifecycleOwner,topicsObserver)
        topicListSelectionViewModel.getTopics()
    }

    fun updateTopicSelectionData(selectedTopicListDataTempeMap: ArrayList<Topic>) {
        onSearchFilterSelectionData(selectedTopicListDataTempeMap)
    }

    private fun initRecyclerView() {
        binding.topicListRecyclerView.isNestedScrollingEnabled = false
        // Hidden until the first successful load; onDataAvailable makes it visible.
        binding.topicListRecyclerView.gone()
        binding.topicListRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.topicListRecyclerView.adapter = topicSelectionAndSearchSelectionRecyclerviewAdapter
    }

    private fun initToolbar() {
        binding.topicListToolbar.title = getString(R.string.app_label_topics)
        binding.topicListToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.topicListToolbar.setNavigationOnClickListener {
            topicListSelectionInteractionListener?.onNavigationIconClicked()
        }
        binding.topicListToolbar.inflateMenu(R.menu.menu_bulk_import_mailing_list)
        val checkMenu = binding.topicListToolbar.menu.findItem(R.id.done)
        // Done sends the current selection to the host and then closes through the navigation
        // callback. Search hands the selection over so the host can pass it back later. Every item
        // click is reported as handled.
        binding.topicListToolbar.setOnMenuItemClickListener {
            when (it.itemId){
                R.id.done -> {
                    topicListSelectionInteractionListener?.onTopicListItemSelectedForBulkImport(topicListSelectionViewModel.getSelectingTopicsList())
                    topicListSelectionInteractionListener?.onNavigationIconClicked()
                }
                R.id.search -> {
                    topicListSelectionInteractionListener?.onTopicListSearchClickedForBulkImport(topicListSelectionViewModel.getSelectingTopicsList())
                }
            }
            true
        }

        // Colours the whole done title with colorPrimary.
        val menuItemCheckTitle = SpannableString(checkMenu.title)
        menuItemCheckTitle.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            ), 0, menuItemCheckTitle.length, 0
        )
        checkMenu.title = menuItemCheckTitle
        binding.addTopicList.setOnClickListener {
            // Creating a topic is only offered online. The analytics event is logged before the
            // host is asked, and offline users get a snackbar anchored to the button.
            if (hasActiveNetwork()) {
                AppticsEvents.addEvent(ZAEvents.MailingLists.AddLists)
                topicListSelectionInteractionListener?.onCreateTopic(firstProductId)
            } else {
                requireView().showSnackBarOnAnchorView(getString(R.string.widget_label_offlineText),
                    Snackbar.LENGTH_LONG, binding.addTopicList)
            }
        }
        // Scrolling down shrinks the extended button and scrolling up extends it; no vertical
        // change leaves it as is.
        binding.topicListRecyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > oldScrollY) {
                binding.addTopicList.shrink()
            }
            if (scrollY < oldScrollY) {
                binding.addTopicList.extend()
            }
        }
    }

    /**
     * Builds the displayed list with the preselected topics first, then each fetched topic with a
     * non-blank name that is not already selected. Matching uses Topic's equals. Example: selected
     * [A] and fetched [A, B, "  "] give [A, B], since A isn't repeated and the blank name is
     * dropped. Preselected topics are added without the name check.
     */
    private fun onDataAvailable(topics: List<Topic>) {
        val topicTempList = ArrayList<Topic>()

        val selectedTopics = selectedList.toMutableList()
        selectedTopics.forEach { topic ->
            topicTempList.add(topic)
        }
        // Scans all fetched topics, but the null check on firstProductId keeps the first product
        // id found, even across reloads.
        if (isBrandProductTopic) {
            topics.forEach { topic ->
                if (topic.productId != null && firstProductId == null) {
                    firstProductId = topic.productId
                }
            }
        }
        topics.forEach { topic ->
            if (topic.name.trim().isNotEmpty()) {
                if (selectedList.isNotEmpty()) {
                    if(!selectedList.contains(topic)) topicTempList.add(topic)
                } else {
                    topicTempList.add(topic)
                }
            }
        }
        binding.topicListRecyclerView.visible()
        binding.topicListRecyclerView.isNestedScrollingEnabled = false
        binding.topicListEmptyStateView.gone()
        binding.topicListEmptyStateView.setProgressVisibility(false)
        binding.topicListEmptyStateView.hideEmptyMessageView()

        // With no selection the adapter gets a plain list; otherwise swapItems also receives the
        // selection so those rows show as checked.
        if (topicListSelectionViewModel.getSelectingTopicsList().isEmpty())
            topicSelectionAndSearchSelectionRecyclerviewAdapter.updateList(topicTempList)
        else
            topicSelectionAndSearchSelectionRecyclerviewAdapter.swapItems(topicTempList, topicListSelectionViewModel.getSelectingTopicsList())
    }

    private val topicsObserver = Observer<DataState<List<Topic>>> {  dataState ->
        when (dataState) {
            is DataState.Error -> {
                // Errors without a message are ignored. If data is present, a snackbar is shown
                // over the list unless the message is the no-topics string. Otherwise the message
                // replaces the content in the empty state view.
                dataState.message?.let { messageStringId ->
                    if (dataState.data != null && dataState.message != R.string.app_label_notopicavailable)
                        binding.root.showSnackBarOnAnchorView(getString(messageStringId), Snackbar.LENGTH_LONG, binding.addTopicList)
                    else
                        binding.topicListEmptyStateView.showError(getString(messageStringId))
                }
            }
            is DataState.Loading -> {
                binding.topicListEmptyStateView.setProgressVisibility(true)
            }
            is DataState.Success -> {
                // A success with null data changes nothing, so the progress indicator stays as it
                // was.
                dataState.data?.let {
                    binding.topicListEmptyStateView.setProgressVisibility(false)
                    onDataAvailable(it)
                }
            }
        }
    }

    /**
     * Refetches all topics; the new list comes back through topicsObserver.
     */
    fun onTopicAdded(topic: Topic) {
        topicListSelectionViewModel.getTopics()
    }

    @Subscribe
    fun onAddTopicsListUpdatedEvent(event: OnAddTopicListUpdatedEvent) {
        topicListSelectionViewModel.getTopics()
    }
}
