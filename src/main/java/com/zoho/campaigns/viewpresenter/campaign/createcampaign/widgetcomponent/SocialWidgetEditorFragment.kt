/*
 * Edits the social widgets of one campaign component: it loads the widget config through a
 * fragment-scoped view model, splits it into enabled and disabled widgets, and reveals a two-tab
 * pager once data arrives. The config and the enabled list are also stored on an activity-scoped
 * view model. The host activity must implement Listener. It receives navigation, add, edit and
 * icon-set requests, and later calls back into onNewSocialWidgetAdded, onSocialWidgetEdited and
 * onIconSetSelected. Saving sends the config with its list replaced by the enabled widgets, and on
 * success posts a content-updated event and navigates back.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.CampaignTransitionListener
import com.zoho.campaigns.databinding.FragmentSocialWidgetComponentEditorBinding
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnCampaignContentUpdatedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the callback target for the pager's pages, forwarding clicks to the host and keeping
 * removed widgets for undo.
 */
class SocialWidgetEditorFragment : BaseFragment(),
        SocialWidgetPagerAdapter.SocialWidgetEditorCallbacks {

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: FragmentSocialWidgetComponentEditorBinding? = null

    internal val binding: FragmentSocialWidgetComponentEditorBinding
        get() = _binding!!

    private lateinit var viewModel: SocialWidgetEditorViewModel

    private val sharedViewModel: SocialWidgetEditorSharedViewModel by activityViewModels()

    private var listener: Listener? = null

    /**
     * Set to true by each of the three host-driven change methods below, and never reset in this
     * class.
     */
    var isEdited: Boolean = false

    /**
     * Measured tab layout height captured just before the first draw and used as the target of the
     * reveal animation in showPager. It stays 0 if data arrives before that pre-draw.
     */
    var tabLayoutHeight: Int = 0

    /**
     * Filled from arguments in onCreate. If the argument is absent it stays uninitialized and any
     * later read throws.
     */
    lateinit var campaignKey: String

    lateinit var componentId: String

    private lateinit var socialWidgetConfig: SocialWidgetConfig

    /**
     * This same list object is handed to the shared view model, so both hold one reference.
     */
    private lateinit var enabledList: ArrayList<SocialWidget>

    /**
     * Widgets offered by the add flow. Removed widgets are pushed at index 0 so undo can take them
     * back from the front.
     */
    private lateinit var disabledList: ArrayList<SocialWidget>

    private val socialWidgetConfigObserver = Observer<DataState<SocialWidgetConfig>> { dataState ->
        when (dataState) {
            is DataState.Success -> {
                // A Success with null data is ignored, leaving the empty state on screen.
                dataState.data?.let { socialWidgetConfig ->
                    showPager()
                    this.socialWidgetConfig = socialWidgetConfig
                    // Partitions by isEnabled in original order: widgets A (enabled), B
                    // (disabled), C (enabled) give enabledList [A, C] and disabledList [B].
                    this.enabledList = socialWidgetConfig.socialWidgetList
                            .filter { socialWidget -> socialWidget.isEnabled } as ArrayList<SocialWidget>
                    this.disabledList = socialWidgetConfig.socialWidgetList
                            .filter { socialWidget -> socialWidget.isEnabled.not() } as ArrayList<SocialWidget>
                    // Notifying the shared view model
                    sharedViewModel.socialWidgetConfig = this.socialWidgetConfig
                    // Stored before the adapter is attached below, so the values are already in
                    // place when the pager builds its pages.
                    sharedViewModel.enabledWidgetList = enabledList
                    // Keeps up to two off-screen pages on either side of the current one attached
                    // instead of recreating them on swipe.
                    binding.socialWidgetViewPager.offscreenPageLimit = 2
                    binding.socialWidgetViewPager.adapter = SocialWidgetEditorFragmentStateAdapter(requireActivity(), this)
                    // Setting up Tab Layout
                    TabLayoutMediator(binding.tabLayout, binding.socialWidgetViewPager) { tab, position ->
                        tab.setText(if (position == 0) {
                            // Position 0 gets the configure title, and every other position gets
                            // the design title.
                            R.string.contacts_bulkImport_configure
                        } else {
                            R.string.template_button_segmentcontrol_title_design
                        })

                    }.attach()
                    binding.socialWidgetViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // The add button is shown only on the first page.
                            if (position == 0) {
                                binding.addSocialWidgetFloatingActionButton.show()
                            } else {
                                binding.addSocialWidgetFloatingActionButton.hide()
                            }
                        }
                    })
                }
            }
            is DataState.Loading -> {
                TODO()
            }
            is DataState.Error -> {
                TODO()
            }
        }
    }

    private val onWidgetUpdatedObserver = Observer<DataState<String>> { dataState ->
        when (dataState) {
            is DataState.Success -> {
                // The touch block set when saving is lifted on both success and error.
                listener?.removeFlagNotTouchable()
                // Passes the returned string in the event, then asks the host to navigate back.
                EventBus.getDefault().post(OnCampaignContentUpdatedEvent(dataState.data!!))
                listener?.onNavigationIconClicked()
            }
            is DataState.Loading -> {
                // Do nothing
            }
            is DataState.Error -> {
                listener?.removeFlagNotTouchable()
                // Only the error path hides the loading overlay, because on success the screen is
                // left.
                binding.semiTransparentLoadingLayout.loadingFrameLayout.gone()
                showSnackbar(binding.root, getString(dataState.message!!))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().getString("campaign_key")?.let { campaignKey = it }
        requireArguments().getString("component_id")?.let { componentId = it }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSocialWidgetComponentEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Measures the tab layout once it has been laid out, then hides it, so showPager can grow
        // it from zero to this height.
        binding.root.doOnPreDraw {
            tabLayoutHeight = binding.tabLayout.measuredHeight
            binding.tabLayout.gone()
        }
    }

    override fun setInsets() {
        super.setInsets()
        binding.addSocialWidgetFloatingActionButton.doOnApplyWindowInsets { _, insets, _ ->
            binding.appBarLayout.updatePadding(top = insets.systemWindowInsetTop)
            binding.addSocialWidgetFloatingActionButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.systemWindowInsetBottom + requireContext().resources.getDimensionPixelSize(R.dimen.dp16)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener, because every navigation and edit request goes through
        // it.
        if (context !is Listener) {
            throw RuntimeException("$context must implement Listener")
        } else {
            this.listener = context
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, unlike sharedViewModel, which is scoped to the activity.
        viewModel = ViewModelProvider(this).get(SocialWidgetEditorViewModel::class.java)
        viewModel.socialWidgetConfigLiveData.observe(
                viewLifecycleOwner,
                socialWidgetConfigObserver
        )
        viewModel.onWidgetUpdatedLiveData.observe(
                viewLifecycleOwner,
                onWidgetUpdatedObserver
        )
        binding.socialWidgetEditorToolbar.apply {
            menu.findItem(R.id.done).let { menuItem ->
                menuItem.isVisible = true
                menuItem.enable()
            }
            setNavigationOnClickListener {
                listener?.onNavigationIconClicked()
            }
            setOnMenuItemClickListener {
                // Taps on done do nothing until the config has loaded, since both fields are set
                // only in the Success branch. Returning true still marks the click handled.
                if (!::socialWidgetConfig.isInitialized || !::enabledList.isInitialized) {
                    return@setOnMenuItemClickListener true
                }
                // Blocks touches and shows the overlay until onWidgetUpdatedObserver reports. Only
                // the enabled widgets are sent, replacing the config's full list.
                listener?.setFlagNotTouchable()
                binding.semiTransparentLoadingLayout.loadingFrameLayout.visible()
                viewModel.setSocialWidgetConfig(
                        campaignKey,
                        componentId,
                        socialWidgetConfig.copy(socialWidgetList = enabledList)
                )
                true
            }
        }
        binding.addSocialWidgetFloatingActionButton.setOnClickListener {
            // Records an analytics event before handing the disabled widgets to the host's add
            // flow.
            AppticsEvents.addEvent(ZAEvents.CreateCampaign.SocialWidgetEditor_MoreWidgets)
            listener?.onAddSocialWidgetClicked(disabledList)
        }
        // The fetch starts last, after both observers are attached, so its result is delivered to
        // them.
        viewModel.getSocialWidgetConfig(campaignKey, componentId)
    }

    override fun onSocialWidgetRemoved(
            socialWidget: SocialWidget,
            socialWidgetRecyclerViewAdapter: SocialWidgetRecyclerViewAdapter
    ) {
        // Inserted at the front so that the undo action's removeAt(0) takes back this widget while
        // it is the most recent removal.
        disabledList.add(0, socialWidget)
        showUndoSnackbar(socialWidgetRecyclerViewAdapter)
    }

    override fun onSocialWidgetClicked(socialWidget: SocialWidget) {
        listener?.onEditSocialWidgetInvoked(socialWidget)
    }

    override fun onIconSetClicked(currentIconSetId: Int) {
        listener?.onIconSetClicked(currentIconSetId)
    }

    private fun showUndoSnackbar(socialWidgetRecyclerViewAdapter: SocialWidgetRecyclerViewAdapter) {
        binding.root.run {
            // The snackbar stays for 5000 ms, and its undo action works only while it is visible.
            Snackbar.make(
                    this,
                    requireContext().getString(R.string.campaign_create_widgetRemoved),
                    5000
            ).apply {
                setAction(requireContext().getString(R.string.action_undo)) {
                    // Pops the front of the disabled list and lets the page's adapter restore its
                    // own row.
                    disabledList.removeAt(0)
                    socialWidgetRecyclerViewAdapter.onUndoInvoked()
                }
            }.show()
        }
    }

    fun onNewSocialWidgetAdded(socialWidget: SocialWidget) {
        isEdited = true
        // Drops every disabled entry with the same widgetId, so the added widget is no longer
        // offered.
        this.disabledList.removeAll { it.widgetId == socialWidget.widgetId }
        // Expects the config to have loaded, because the adapter is only set in the Success
        // branch.
        val adapter = binding.socialWidgetViewPager.adapter as SocialWidgetEditorFragmentStateAdapter
        adapter.onNewSocialWidgetAdded(socialWidget)
    }

    fun onSocialWidgetEdited(updatedSocialWidget: SocialWidget) {
        isEdited = true
        val adapter = binding.socialWidgetViewPager.adapter as SocialWidgetEditorFragmentStateAdapter
        adapter.onSocialWidgetEdited(updatedSocialWidget)
    }

    fun onIconSetSelected(selectedIconSetId: Int) {
        isEdited = true
        val adapter = binding.socialWidgetViewPager.adapter as SocialWidgetEditorFragmentStateAdapter
        adapter.onIconSetSelected(selectedIconSetId)
    }

    /**
     * Cross-fades from the empty state to the pager, then grows the hidden tab layout from 0 to
     * tabLayoutHeight pixels.
     */
    private fun showPager() {
        val fadeThrough = MaterialFadeThrough().apply {
            addListener(object : CampaignTransitionListener() {
                override fun onTransitionEnd(transition: Transition) {
                    var isShown = false
                    ValueAnimator.ofInt(0, tabLayoutHeight).apply {
                        addUpdateListener {
                            binding.tabLayout.updateLayoutParams {
                                height = it.animatedValue as Int
                            }
                            // The first animation frame carries 0, which makes the tab layout
                            // visible once, at zero height, before it grows.
                            if (it.animatedValue == 0 && isShown.not()) {
                                binding.tabLayout.visible()
                                isShown = true
                            }
                        }
                        start()
                    }
                }
            })
        }
        // Must come before the visibility changes below so the transition captures both the start
        // and end states.
        TransitionManager.beginDelayedTransition(binding.root, fadeThrough)
        binding.emptyStateView.gone()
        binding.socialWidgetViewPager.visible()
    }

    /**
     * Contract for the host activity, on top of the shared navigation and touch-blocking calls
     * used above.
     */
    interface Listener : FragmentInteractionListener {
        fun onAddSocialWidgetClicked(disabledSocialWidgetList: List<SocialWidget>)
        fun onEditSocialWidgetInvoked(socialWidget: SocialWidget)
        fun onIconSetClicked(currentIconSetId: Int)
    }

    companion object {
        /**
         * Argument keys match those read in onCreate.
         */
        fun newInstance(campaignKey: String, componentId: String): SocialWidgetEditorFragment {
            return SocialWidgetEditorFragment().apply {
                arguments = Bundle().apply {
                    putString("campaign_key", campaignKey)
                    putString("component_id", componentId)
                }
            }
        }
    }

}
