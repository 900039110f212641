/*
 * Shows a dialog with a list of topics, loaded through TopicsViewModel, and passes the topic the
 * user picks to the host through Listener. The selected topic id comes from the arguments or the
 * saved state and is handed to the adapter. The adapter's click callback updates the id, and each
 * successful list load turns the id back into a Topic object. One observer of the view model's
 * DataState sets the empty-state view, swipe refresh and add button. EventBus registration in
 * onCreate and unregistration in onDetach let an add-topic event reload the list.
 */
package com.zoho.campaigns.viewpresenter.topic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentTopicsListBinding
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.topic.events.OnAddTopicListUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TopicsListFragment : BaseDialogFragment() {

    private var _binding: FragmentTopicsListBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private lateinit var topicsListViewModel: TopicsViewModel

    private var isBrandProductTopic: Boolean = false

    /**
     * Holds the first non-null productId seen in list order, and only when the brand-product
     * preference is on. It is never reset, so later reloads keep the value found first. It is
     * passed to onAddTopicClicked.
     */
    private var firstProductId: String? = null

    private lateinit var topicsListRecyclerViewAdapter: TopicsListRecyclerViewAdapter

    private var listener: Listener? = null

    /**
     * Only the id is saved in the instance state. The Topic object below is rebuilt from the next
     * successful list.
     */
    private var currentSelectedTopicId: String? = null

    private var currentSelectedTopic: Topic? = null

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
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTopicsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // The top inset pads the app bar. The add button's bottom margin is the bottom inset plus
        // dp16. The list's bottom padding is the bottom inset plus dp80, which leaves extra space
        // below the last row.
        binding.root.doOnApplyWindowInsets { windowInsets ->
            binding.appBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.addTopicButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = windowInsets.systemWindowInsetBottom +
                    requireContext().resources.getDimensionPixelSize(R.dimen.dp16)
            }
            binding.recyclerView.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom + resources.getDimensionPixelSize(R.dimen.dp80)
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context itself must implement Listener, so a parent fragment that implements it does
        // not count. Otherwise attaching fails with a RuntimeException.
        listener =
            context as? Listener ?: throw RuntimeException("$context must implement Listener")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isBrandProductTopic = SharedPreferenceManager.getSharedPreference(requireContext())
            .getBoolean("is_brand_product_topic")
        // On first creation the id comes from newInstance's arguments. After recreation the saved
        // value is used, so the user's later choice is not replaced by the original argument.
        currentSelectedTopicId = if (savedInstanceState == null) {
            arguments?.getString(CURRENT_SELECTED_TOPIC)
        } else {
            savedInstanceState.getString(CURRENT_SELECTED_TOPIC)
        }
        topicsListViewModel =
            ViewModelProvider(this).get(TopicsViewModel::class.java)
        topicsListViewModel.topicsLiveData.observe(viewLifecycleOwner, topicsObserver)
        initToolbar()
        binding.addTopicButton.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.CreateCampaign.Compose_Topic_AddTopic)
            listener?.onAddTopicClicked(firstProductId)
        }
        binding.swipeRefreshLayout.apply {
            setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(requireContext(), R.color.colorSurfaceWithElevation2dp)
            )
            setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            )
            setOnRefreshListener {
                // A pull to refresh forces NETWORK_ONLY. The first load and the event-driven
                // reloads call getTopics with its default request type.
                topicsListViewModel.getTopics(RequestType.NETWORK_ONLY)
            }
        }
        topicsListRecyclerViewAdapter =
            TopicsListRecyclerViewAdapter(requireContext(), ArrayList(), currentSelectedTopicId) {
                currentSelectedTopicId = it.id
                currentSelectedTopic = it
            }
        binding.recyclerView.apply {
            adapter = topicsListRecyclerViewAdapter
            addItemDecoration(
                MaterialDividerItemDecoration(
                    requireContext(),
                    MaterialDividerItemDecoration.VERTICAL
                ).apply {
                    setDividerColorResource(requireContext(), R.color.composeCampaignDividerColor)
                }
            )
        }
        topicsListViewModel.getTopics()
    }

    private val topicsObserver = Observer<DataState<List<Topic>>> {
        when (it) {
            is DataState.Success -> {
                it.data?.let { topicsList ->
                    if (isBrandProductTopic) {
                        // Example: productIds null, "A", "B" give firstProductId "A". Later items
                        // pass the null check on firstProductId and change nothing.
                        topicsList.forEach { topic ->
                            if (topic.productId != null && firstProductId == null) {
                                firstProductId = topic.productId
                            }
                        }
                    }
                    binding.emptyStateView.setProgressVisibility(false)
                    binding.swipeRefreshLayout.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.addTopicButton.visibility = View.VISIBLE
                    // If the remembered id is missing from the new list, this becomes null. Done
                    // then shows the choose-topic snackbar until a row is tapped.
                    currentSelectedTopic = topicsList.find { topic ->
                        topic.id == currentSelectedTopicId
                    }
                    topicsListRecyclerViewAdapter.updateList(topicsList)
                }
            }
            is DataState.Error -> {
                // An error with a null message is skipped entirely, so any progress shown by
                // Loading stays on screen. An error that carries no data replaces the list and the
                // add button with the error view.
                it.message?.let { message ->
                    if (it.data == null) {
                        binding.emptyStateView.showError(getString(message))
                        binding.swipeRefreshLayout.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.addTopicButton.visibility = View.GONE
                    } else {
                        // The no-topics message hides the list even when data came back. Any other
                        // error stops the progress, shows a snackbar and leaves the current list in place.
                        if (message == R.string.app_label_notopicavailable) {
                            binding.emptyStateView.showError(getString(message))
                            binding.swipeRefreshLayout.visibility = View.GONE
                            binding.swipeRefreshLayout.isRefreshing = false
                            binding.addTopicButton.visibility = View.GONE
                        } else {
                            binding.emptyStateView.setProgressVisibility(false)
                            binding.swipeRefreshLayout.isRefreshing = false
                            showSnackbar(binding.root, getString(message))
                        }
                    }
                }
            }
            is DataState.Loading -> {
                // Loading only turns on the progress indicator. The visibility of the list and the
                // button is left unchanged.
                binding.emptyStateView.setProgressVisibility(true)
            }
        }
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            // Done is enabled from the start. Whether a topic is selected is checked only when
            // Done is tapped.
            menu.findItem(R.id.done).enable()
            setOnMenuItemClickListener {
                if (it.itemId == R.id.done) {
                    if (currentSelectedTopic != null) {
                        // The topic is delivered before the navigation callback, so the host
                        // receives the choice before it handles leaving. The listener returns true
                        // for every menu item, including items other than Done.
                        listener?.onTopicClicked(currentSelectedTopic!!)
                        listener?.onNavigationIconClicked()
                    } else {
                        showSnackbar(binding.root, getString(R.string.app_error_message_choosetopic))
                    }
                }
                true
            }
            setNavigationOnClickListener {
                listener?.onNavigationIconClicked()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null id is stored as null and read back as null, which means nothing is preselected.
        outState.putString(CURRENT_SELECTED_TOPIC, currentSelectedTopicId)
    }

    fun onTopicAdded(topic: Topic) {
        /** Reloads the topics list so it contains the added topic. */
        topicsListViewModel.getTopics()
    }

    /**
     * No thread mode is given, so greenrobot EventBus calls this on the thread that posted the
     * event. Events are only received between onCreate and onDetach.
     */
    @Subscribe
    fun onAddTopicsListUpdatedEvent(event: OnAddTopicListUpdatedEvent) {
        topicsListViewModel.getTopics()
    }

    companion object {

        const val CURRENT_SELECTED_TOPIC = "current_selected_topic"

        /**
         * With the default null, no topic is preselected and Done asks the user to choose one.
         */
        fun newInstance(currentSelectedTopic: String? = null) = TopicsListFragment().apply {
            arguments = bundleOf(CURRENT_SELECTED_TOPIC to currentSelectedTopic)
        }
    }

    /**
     * Implemented by the host context, which onAttach checks. It receives the chosen topic and
     * add-topic requests, along with the navigation callback from FragmentInteractionListener.
     */
    interface Listener : FragmentInteractionListener {
        fun onTopicClicked(topic: Topic)
        fun onAddTopicClicked(productId: String?)
    }
}
