/*
 * Drives the dashboard screen. It shows a horizontal, snapping list of recently sent campaigns, a
 * campaign bar chart and a contact line chart that each keep their own saved time interval, a
 * pending bulk-import banner, a search bar and a drop target for spreadsheet files.
 * onActivityCreated builds the view models, wires the views and observers, and on a first creation
 * asks the view model for both charts, the users and the recent list. Results come back through
 * LiveData observers: cached chart data is drawn at once and then followed by a network-only
 * request, whose result stops the swipe-refresh spinner. Taps and drags go to the host through the
 * Listener it must implement, and an EventBus campaign update reloads the recent list from the
 * database.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.DragAndDropPermissionsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.transition.TransitionManager
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.charts.SingleDecimalValueFormatter
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.custompopupmenu.Option
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.data.remote.FileUtil
import com.zoho.campaigns.databinding.FragmentDashboardBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.dashboard.model.CampaignActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.ContactActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.DashboardModule
import com.zoho.campaigns.domain.dashboard.model.DashboardTimeInterval
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.ifInternetAvailable
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.scribble.BaseScribbleCallback
import com.zoho.campaigns.scribble.ScribbleHelper
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.campaign.events.OnCampaignUpdatedEvent
import com.zoho.campaigns.viewpresenter.inapppurchase.PlanDetailViewModel
import com.zoho.campaigns.viewpresenter.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class DashboardFragment : BaseFragment(), DashboardContract.View, BaseScribbleCallback {

    /**
     * Set in onCreateView. The binding getter reads it with !!, so touching binding before the
     * view exists throws.
     */
    private var _binding: FragmentDashboardBinding? = null

    internal val binding
        get() = _binding!!

    /**
     * Created in onActivityCreated. The EventBus handler checks isInitialized because an event can
     * arrive after onCreate registers the fragment but before this is set.
     */
    private lateinit var viewModel: DashboardViewModel

    private lateinit var planDetailViewModel: PlanDetailViewModel

    private lateinit var userImageLoader: UserImageLoader

    /**
     * Built once in initViews with an empty list. The CampaignData branch re-attaches this same
     * instance before it scrolls.
     */
    lateinit var adapter: RecentCampaignsRecyclerViewAdapter

    /**
     * The host activity, set in onAttach and cleared in onDetach. Every callback is a safe call,
     * so calls made while detached are skipped.
     */
    private var listener: Listener? = null

    /**
     * Index of the recent-campaign card to scroll to once the campaigns arrive. It is restored in
     * onActivityCreated.
     */
    private var recentCampaignItemPosition = 0
    /**
     * Records which card opened the interval popup. The one shared menu listener reads it to
     * decide which preference, label and data request to update.
     */
    private var currentModuleThatOpenedIntervalBottomSheet = DashboardModule.CAMPAIGNS
    
    private val largeValueFormatter = SingleDecimalValueFormatter()
    /**
     * Times of the last animated chart render, in milliseconds, which the next non-animated render
     * waits on. Starting at zero makes the first non-animated render draw at once, because the
     * elapsed time is then huge.
     */
    private var campaignChartAnimationStartedTime = 0L
    private var contactChartAnimationStartedTime = 0L
    lateinit var scribbleHelper: ScribbleHelper

    /**
     * When false, the drag listener still returns true for every event but forwards nothing to the
     * host.
     */
    var isDragAllowed = true
    /**
     * Decided at ACTION_DRAG_STARTED and read by the later events of the same drag.
     */
    var isAccepted = false

    /**
     * Forwards a tap on a recent-campaign card, together with the card's view, to the host.
     */
    private val onRecentCampaignClickedListener = object : RecentCampaignsRecyclerViewAdapter.OnRecentCampaignClickedListener {
        override fun onRecentCampaignClicked(campaign: Campaign, itemView: View) {
            listener?.onRecentCampaignClicked(campaign,itemView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy, across view re-creations, so the subscriber must not
        // assume a view model or a view is ready.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // Pushes the refresh layout below the top system inset and makes the blurred frame exactly
        // that tall. The frame then fills the strip the margin leaves behind the status bar.
        binding.swipeRefreshLayout.doOnApplyWindowInsets { _, insets ->
            with(binding.swipeRefreshLayout) {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = insets.systemWindowInsetTop
                layoutParams = lp
            }

            with(binding.topBlurryFrameLayout) {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.height = insets.systemWindowInsetTop
                layoutParams = lp
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        scribbleHelper = ScribbleHelper()
        // The helper gets the drawing view, this fragment as the callback that later receives
        // onRecognisedWords, and a lambda that checks the network whenever it is called.
        scribbleHelper.setData(binding.ziScribbleDrawingView, this, requireContext()) {
            hasActiveNetwork()
        }
        // Both view models are scoped to this fragment, so they survive configuration changes with
        // it. That is why the first fetches below run only when there is no saved state.
        viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        planDetailViewModel = ViewModelProvider(this).get(PlanDetailViewModel::class.java)

        userImageLoader = Injection.provideUserImageLoader(requireContext())
        // A position is restored from the saved state, else from the arguments; otherwise it
        // begins at the first card.
        recentCampaignItemPosition =  savedInstanceState?.getInt(RECENT_CAMPAIGN_ITEM_POSITION, arguments?.getInt(RECENT_CAMPAIGN_ITEM_POSITION) ?: 0) ?: arguments?.getInt(RECENT_CAMPAIGN_ITEM_POSITION) ?: 0
        initViews()

        // Observers are tied to viewLifecycleOwner, so they are removed with the view and added
        // again for the next one.
        viewModel.getViewStateLiveData().observe(viewLifecycleOwner, viewStateObserver)
        viewModel.contactActivityLiveData.observe(viewLifecycleOwner, contactActivityObserver)
        viewModel.campaignActivityLiveData.observe(viewLifecycleOwner, campaignActivityObserver)
        viewModel.getDeletedFolderName().observe(viewLifecycleOwner,deletedFoldersObserver)
        planDetailViewModel.planDetailLiveData.observe(viewLifecycleOwner,planDetailObserver)


        viewModel.cancelBulkImport()

        // In demo mode the user photo is not loaded and file drops are not registered.
        val demoMode=(requireActivity() as MainActivity).isDemoMode

        // On tablets the placeholder is shown first. Outside demo mode, the loader then fetches
        // the photo for the stored "zuid" into that same view.
        if (isTablet()) {
            binding.userImage?.let {
                it.setImageResource(ViewUtils.getPlaceHolderUserImage())
                if(!demoMode)
                    userImageLoader.getUserImage(
                        requireActivity(),
                        it,
                        SharedPreferenceManager.getSharedPreference(requireContext()).getString("zuid")
                    )
            }
        }

        // Only a first creation fetches. After a recreation, the retained view model's LiveData
        // delivers its last values to the new observers. Each chart uses its saved interval; for
        // example, no saved contact preference gives 5 and so SIX_MONTHS.
        if (savedInstanceState == null) {
            viewModel.getCampaignDashboardData(
                getTimeInterval(
                    getIntervalPreference(
                        DashboardModule.CAMPAIGNS
                    )
                )
            )
            viewModel.getContactDashboardData(
                getTimeInterval(
                    getIntervalPreference(
                        DashboardModule.CONTACTS
                    )
                )
            )
            viewModel.getUsers()
            viewModel.loadRecentlySentCampaignList(
                RequestType.DATABASE_AND_NETWORK
            )
        }
        
        // A tap logs an analytics event and opens global search with the default arguments.
        binding.searchBarView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Global.Search)
            listener?.onGlobalSearchBarClicked()
        }
        if(!demoMode) {
            // Drops anywhere on the root view go to dragListener.
            binding.root.setOnDragListener(dragListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both modules default to 5 when nothing is saved, which getTimeInterval turns into
     * SIX_MONTHS.
     */
    private fun getIntervalPreference(dashboardModule: DashboardModule): Int {
        return if (dashboardModule == DashboardModule.CAMPAIGNS) {
            SharedPreferenceManager.getSharedPreference(requireContext()).getInt("campaign_interval",5)
        } else {
            SharedPreferenceManager.getSharedPreference(requireContext()).getInt("contact_interval",5)
        }
    }

    /**
     * The id is stored under a per-module key. apply writes to disk in the background but updates
     * the in-memory value at once, so the next getIntervalPreference already sees it.
     */
    private fun setIntervalPreference(dashboardModule: DashboardModule, id: Int) {
        val editor = SharedPreferenceManager.getSharedPreference(requireContext()).edit()
        editor.putInt(if(dashboardModule == DashboardModule.CAMPAIGNS) "campaign_interval" else "contact_interval", id)
        editor.apply()
    }

    /**
     * Maps a stored id to an interval; for example, 3 gives FOUR_WEEKS. Any other id, such as a
     * negative number or anything above 6, falls back to ONE_WEEK.
     */
    private fun getTimeInterval(id: Int): DashboardTimeInterval {
        return when(id) {
            0 -> DashboardTimeInterval.ONE_WEEK
            1 -> DashboardTimeInterval.TWO_WEEKS
            2 -> DashboardTimeInterval.THREE_WEEKS
            3 -> DashboardTimeInterval.FOUR_WEEKS
            4 -> DashboardTimeInterval.THREE_MONTHS
            5 -> DashboardTimeInterval.SIX_MONTHS
            6 -> DashboardTimeInterval.ONE_YEAR
            else -> DashboardTimeInterval.ONE_WEEK
        }
    }

    /**
     * The reverse mapping for the popup. Only the one-year, six-month and three-month items have
     * their own constants; every other item id maps to 3, which is FOUR_WEEKS.
     */
    private fun getIntervalConstant(menuItem: MenuItem): Int {
        return when(menuItem.itemId) {
            R.id.intervalOneYear -> 6
            R.id.intervalSixMonths -> 5
            R.id.intervalThreeMonths -> 4
            else -> 3
        }
    }

    private fun initViews() {

        // The star-card scroll view is made visible only just before its first draw.
        binding.starCardHorizontalScrollView?.doOnPreDraw {
            binding.starCardHorizontalScrollView?.visibility = View.VISIBLE
        }

        // Shimmer placeholders stack vertically only on a tablet in portrait; in every other case
        // they run in a row. The orientation is set just before the first draw.
        binding.shimmerLinearLayout?.doOnPreDraw {
            if (isTablet()) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.shimmerLinearLayout?.orientation = LinearLayout.VERTICAL
                } else {
                    binding.shimmerLinearLayout?.orientation = LinearLayout.HORIZONTAL
                }
            } else {
                binding.shimmerLinearLayout?.orientation = LinearLayout.HORIZONTAL
            }
        }

        binding.recentCampaignsRecyclerView.isFocusable = false

        // Phones hide the banner here and tablets get the user-image tap instead. On either
        // device, the banner is shown again below when an unfinished import mapping is stored
        // outside demo mode.
        if (!isTablet()) {
            binding.pendingImportsCardView.visibility = View.GONE
        } else {
            binding.userImageCardView?.setOnClickListener {
                listener?.onUserImageClicked()
            }
        }

        binding.recentCampaignsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The snap helper settles each scroll so that one card lands aligned, which makes the
        // horizontal list behave like a pager.
        PagerSnapHelper().attachToRecyclerView(binding.recentCampaignsRecyclerView)
        adapter = RecentCampaignsRecyclerViewAdapter(requireContext(), ArrayList(), true, onRecentCampaignClickedListener = onRecentCampaignClickedListener)
        binding.recentCampaignsRecyclerView.adapter = adapter
        // Whether the banner shows depends on this one preference key. It holds JSON with at least
        // an "importId", and the check in onResume later refines the decision.
        val incompleteBulk = SharedPreferenceManager.getSharedPreference(requireContext())
            .contains("bulk_import_incomplete_mapping")

        if(incompleteBulk && !(requireActivity() as MainActivity).isDemoMode){
            binding.pendingImportsCardView.visibility=View.VISIBLE
        }

        // Cancel needs the network. The id is read before the key is removed, and the key is
        // removed before the cancel request is made, so onResume will not bring the banner back
        // for this import.
        binding.pendingImportCancelId.setOnClickListener {
            if(hasActiveNetwork()){
                val exists = SharedPreferenceManager.getSharedPreference(requireContext())
                    .contains("bulk_import_incomplete_mapping")

                if (exists) {
                    binding.pendingImportsCardView.visibility=View.GONE

                    val importantJSON= JSONObject(SharedPreferenceManager.getSharedPreference(requireContext())
                        .getString("bulk_import_incomplete_mapping"))
                    val importId = importantJSON.getString("importId")

                    SharedPreferenceManager.remove(requireContext(), "bulk_import_incomplete_mapping")

                    viewModel.cancelBulkImport(importId)
                }
            } else
                Toast.makeText(context,R.string.widget_label_offlineText, Toast.LENGTH_SHORT).show()
        }

        // Continue needs the network. It hands the host the banner mode and hides the banner,
        // leaving the stored mapping key in place.
        binding.pendingImportContinueId.setOnClickListener {
            if(hasActiveNetwork()) {
                listener?.openBulkImportActivityForBanner(BULK_IMPORT_BANNER)
                binding.pendingImportsCardView.visibility=View.GONE
            }
            else{
               Toast.makeText(context,R.string.widget_label_offlineText, Toast.LENGTH_SHORT).show()
            }
        }

        // A tap on the card opens the contacts detail through the host. The switcher shows the
        // saved contact interval and records CONTACTS as the module before opening the popup.
        binding.contactStatCardView.apply {
            root.setOnClickListener {
                AppticsEvents.addEvent(ZAEvents.Dashboard.ContactCard_Open)
                listener?.onContactStatCardClicked(this@DashboardFragment.view)
            }
            timeIntervalSwitcher.setIntervalText(
                getTimeInterval(
                    getIntervalPreference(
                        DashboardModule.CONTACTS
                    )
                )
            )
            timeIntervalSwitcher.setOnClickListener {
                currentModuleThatOpenedIntervalBottomSheet = DashboardModule.CONTACTS
                onIntervalViewClicked(it)
            }
        }

        // Same wiring as the contact card, but with the campaign analytics event, the campaign
        // preference and CAMPAIGNS as the module.
        binding.campaignStatCardView.apply {
            root.setOnClickListener {
                AppticsEvents.addEvent(ZAEvents.Dashboard.CampaignCard_Open)
                listener?.onCampaignStatCardClicked(this@DashboardFragment.view)
            }
            timeIntervalSwitcher.setIntervalText(
                getTimeInterval(
                    getIntervalPreference(
                        DashboardModule.CAMPAIGNS
                    )
                )
            )
            timeIntervalSwitcher.setOnClickListener {
                currentModuleThatOpenedIntervalBottomSheet = DashboardModule.CAMPAIGNS
                onIntervalViewClicked(it)
            }
        }

        binding.seeAllTextView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Dashboard.RecentCampaigns_SeeAll_Open)
            listener?.onSeeAllRecentCampaignsClicked()
        }

        // A pull refreshes only when online. refreshData then asks the network for all three
        // sections, and the observers stop the spinner when results or errors come back.
        binding.swipeRefreshLayout.apply {
            setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireContext(), R.color.colorSurfaceWithElevation2dp))
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            setOnRefreshListener {
                ifInternetAvailable(
                    action = { refreshData() },
                    swipeRefreshLayout = this
                )
            }
        }
    }

    /**
     * The popup is anchored at the switcher's end edge, and its choice is handled by
     * onMenuItemClickListener.
     */
    private fun onIntervalViewClicked(view: View) {
        PopupMenu(requireContext(), view, Gravity.END).apply {
            inflate(R.menu.menu_time_interval)
            setOnMenuItemClickListener(onMenuItemClickListener)
            show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener. Any other context fails at once with a
        // RuntimeException.
        if (context is DashboardFragment.Listener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement Listener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onUserImageReceived(imageBitmap: Bitmap) {
        // The bitmap is applied only on non-tablets. userImage is nullable because the view is not
        // present in every layout variant.
        if(!isTablet())
        binding.userImage?.setImageBitmap(imageBitmap)
    }

    /**
     * Handles recent-campaign states. Loading changes the views only on tablets, swapping the list
     * and error label for the shimmer. An Error shows the no-privilege text, and any state not
     * matched here shows "no campaigns found".
     */
    private val viewStateObserver = Observer<ViewState> { viewState ->
        when (viewState) {
            is ViewState.Loading -> {
                if (isTablet()) {
                    binding.apply {
                        recentCampaignsRecyclerView.visibility = View.GONE
                        recentCampaignPrivilegeErrorLabel?.visibility = View.GONE
                        recentSentCampaignsShimmerLayout.visibility = View.VISIBLE
                    }
                }
            }
            is ViewState.Error -> {
                stopRefreshing()
                onRecentCampaignErrorText(R.string.dashboard_recentcampaigns_noprivilege)
            }

            is DashboardViewModel.CampaignData -> {
                stopRefreshing()
                TransitionManager.beginDelayedTransition(binding.contentConstraintLayout, MaterialFadeThrough())
                binding.recentSentCampaignsShimmerLayout.visibility = View.GONE
                binding.recentCampaignsRecyclerView.visibility = View.VISIBLE
                binding.recentCampaignsTextView.visibility = View.VISIBLE
                // "See all" appears only when there are more than five campaigns: 6 shows it and 5
                // does not. It is never hidden here, only in onRecentCampaignErrorText.
                if (viewState.campaignList.size > 5) {
                    binding.seeAllTextView.visibility = View.VISIBLE
                }

                // Waiting for the layout pass and then the list's pre-draw means the list already
                // has its size when the adapter is re-attached, scrolled to the saved position and
                // its cards sized.
                binding.dashboardCoordinatorLayout.doOnLayout {
                    binding.recentCampaignsRecyclerView.doOnPreDraw {
                        val pos = recentCampaignItemPosition
                        binding.recentCampaignsRecyclerView.apply {
                            adapter = this@DashboardFragment.adapter
                            layoutManager?.scrollToPosition(pos)
                        }

                        // Sizes the cards from the list's measured width.
                        DashboardFragmentViewStatePreDrawRunnable(binding.recentCampaignsRecyclerView, this@DashboardFragment, viewState).run()
                    }
                }
            }
            else -> {
                stopRefreshing()
                onRecentCampaignErrorText(R.string.no_campaigns_found)
            }
        }
    }
    
    /**
     * On phones the whole section, heading included, is hidden. Tablets keep the heading and show
     * the given message in the error label.
     */
    internal fun onRecentCampaignErrorText(stringResourceId: Int) {
        binding.apply {
            seeAllTextView.visibility = View.GONE
            recentCampaignsRecyclerView.visibility = View.GONE
            recentSentCampaignsShimmerLayout.visibility = View.GONE
            if (isTablet()) {
                recentCampaignsTextView.visibility = View.VISIBLE
                recentCampaignPrivilegeErrorLabel?.visibility = View.VISIBLE
                recentCampaignPrivilegeErrorLabel?.text = getString(stringResourceId)
            } else {
                recentCampaignsTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Called through EventBus when a campaign changes elsewhere. It reloads the recent list from
     * the database only, with no network call.
     */
    @Subscribe
    fun onCampaignUpdatedEvent(event: OnCampaignUpdatedEvent) {
        if (::viewModel.isInitialized) viewModel.loadRecentlySentCampaignList(RequestType.DATABASE_ONLY)
    }

    /**
     * Handles campaign chart states. A database success draws the cached stats and then asks the
     * network for the same interval; the network success stops the spinner and redraws. An error
     * stops the spinner, and only the "no campaigns" message swaps the stats for the empty view;
     * any other error leaves the card as it was.
     */
    private val campaignActivityObserver = Observer<DataState<CampaignActivityResponseData>> { dataState ->
        when (dataState) {
            is DataState.Success -> {
                dataState.data?.let {
                    if (dataState.from == From.DATABASE) {
                        updateCampaignStat(it, dataState.shouldAnimate)
                        viewModel.getCampaignDashboardData(it.timeInterval, RequestType.NETWORK_ONLY, false)
                    } else {
                        stopRefreshing()
                        updateCampaignStat(it, dataState.shouldAnimate)
                    }
                }
            }

            is DataState.Error -> {
                stopRefreshing()
                dataState.message?.let {
                    if(it == R.string.search_result_label_noCampaigns) {
                        hideCampaignStats()
                        binding.campaignStatCardView.apply {
                            progressIndicatorFrameLayout.visibility = View.GONE
                            noCampaignsLinearLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }
            
            is DataState.Loading -> {
                // Loading that carries data hides the stats behind the progress view and requests
                // that interval from the network. Loading without data changes nothing.
                dataState.data?.let {
                    hideCampaignStats()
                    binding.campaignStatCardView.apply {
                        noCampaignsLinearLayout.visibility = View.GONE
                        progressIndicatorFrameLayout.visibility = View.VISIBLE
                    }
                    viewModel.getCampaignDashboardData(it.timeInterval, RequestType.NETWORK_ONLY)
                }
            }

        }
    }

    /**
     * Mirrors the campaign observer for the contact chart. Here "no contacts" is the one error
     * message that shows the empty view.
     */
    private val contactActivityObserver = Observer<DataState<ContactActivityResponseData>> { dataState ->
        when (dataState) {
            is DataState.Success -> {
                dataState.data?.let {
                    if (dataState.from == From.DATABASE) {
                        updateContactStat(it, dataState.shouldAnimate)
                        viewModel.getContactDashboardData(it.timeInterval, RequestType.NETWORK_ONLY, false)
                    } else {
                        stopRefreshing()
                        updateContactStat(it, dataState.shouldAnimate)
                    }
                }
            }

            is DataState.Error -> {
                stopRefreshing()
                dataState.message?.let {
                    if(it == R.string.search_result_label_noContacts) {
                        hideContactStats()
                        binding.contactStatCardView.apply {
                            progressIndicatorFrameLayout.visibility = View.GONE
                            noContactsLinearLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }

            is DataState.Loading -> {
                dataState.data?.let {
                    hideContactStats()
                    binding.contactStatCardView.apply {
                        noContactsLinearLayout.visibility = View.GONE
                        progressIndicatorFrameLayout.visibility = View.VISIBLE
                    }
                    viewModel.getContactDashboardData(it.timeInterval, RequestType.NETWORK_ONLY)
                }
            }
        }
    }

    /**
     * Shows a short toast with each folder name the view model reports as deleted.
     */
    private val deletedFoldersObserver = Observer<String> { deletedFolderName ->
        Toast.makeText(requireContext(),"Selected Folder deleted : $deletedFolderName  ",Toast.LENGTH_SHORT).show()
    }

    private val planDetailObserver = Observer<DataState<SubscriptionPlanDetails>>{ planDetailState ->
        when (planDetailState) {
            is DataState.Success -> {}
            // The activity shows plan errors and loading; the dashboard only needs the success.
            is DataState.Error -> {}

            is DataState.Loading -> {}

            else -> {}

        }

    }

    /**
     * Handles a pick from the interval popup for whichever card opened it. For example, choosing
     * the six-month item on the campaign card gives constant 5, stores it under
     * "campaign_interval", relabels the switcher with SIX_MONTHS and requests that interval from
     * the database. The database success then triggers the network request in the observer.
     * Returning true marks the click as consumed.
     */
    private val onMenuItemClickListener = PopupMenu.OnMenuItemClickListener { item ->
        val intervalConstant = getIntervalConstant(item)
        val timeInterval = getTimeInterval(intervalConstant)
        setIntervalPreference(currentModuleThatOpenedIntervalBottomSheet, intervalConstant)
        if (currentModuleThatOpenedIntervalBottomSheet == DashboardModule.CAMPAIGNS) {
            AppticsEvents.addEvent(ZAEvents.Dashboard.CampaignCard_TimeChange)
            binding.campaignStatCardView.timeIntervalSwitcher.setIntervalText(timeInterval)
            viewModel.getCampaignDashboardData(timeInterval, RequestType.DATABASE_ONLY)
        } else {
            AppticsEvents.addEvent(ZAEvents.Dashboard.ContactCard_TimeChange)
            binding.contactStatCardView.timeIntervalSwitcher.setIntervalText(timeInterval)
            viewModel.getContactDashboardData(timeInterval, RequestType.DATABASE_ONLY)
        }
        true
    }

    /**
     * Writes the total sent count first. Then it either draws one bar per activity entry or, for a
     * null or empty list, shows the empty view and hides the stats.
     */
    private fun updateCampaignStat(campaignActivityResponseData: CampaignActivityResponseData, shouldAnimate: Boolean) {
        val sentCampaignCountLargeValue = largeValueFormatter.coolNumberFormat(campaignActivityResponseData.totalSentCampaignCount.toLong())
        binding.campaignStatCardView.sentCampaignCount.text = ViewUtils.reduceLastLetterSize(sentCampaignCountLargeValue)

        val campaignActivityList = campaignActivityResponseData.campaignActivityList
        if (!campaignActivityList.isNullOrEmpty()) {
            // The stats are re-shown whenever there is data, since a loading state, an error or
            // an empty result may have hidden them.
            showCampaignStats()
            binding.campaignStatCardView.apply {
                noCampaignsLinearLayout.visibility = View.GONE
                progressIndicatorFrameLayout.visibility = View.GONE
            }
            // Each bar's x value comes from indexOf on the list and its y value is the sent count.
            // The axis formatter turns an x value back into the date at that index, and an x
            // outside the list gives an empty label.
            val data = arrayListOf<BarEntry>()
            campaignActivityList.forEach { value ->
                data.add(BarEntry(campaignActivityList.indexOf(value).toFloat(), value.sentCount.toFloat()))
            }
            val dataSet = BarDataSet(data, "BarDataSet")
            binding.campaignStatCardView.sentCampaignStatChart.apply {
                setPropertiesAndDataForDashboardCampaignStatChart(dataSet, object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String =
                        campaignActivityList.getOrNull(value.toInt())?.date.orEmpty()
                })
                // An animated render records its start time. A non-animated render within 300 ms
                // of that start is posted for the rest of the window: 120 ms after the start, it
                // runs 180 ms later. At 300 ms or more it draws at once.
                if (shouldAnimate) {
                    render(true)
                    campaignChartAnimationStartedTime = System.currentTimeMillis()
                } else {
                    val timeElapsedInAnimation = System.currentTimeMillis() - campaignChartAnimationStartedTime
                    if (timeElapsedInAnimation >= 300L) {
                        render(false)
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.campaignStatCardView.sentCampaignStatChart.render(false)
                        }, 300L - timeElapsedInAnimation)
                    }
                }
            }
        } else {
            binding.campaignStatCardView.noCampaignsLinearLayout.visibility = View.VISIBLE
            hideCampaignStats()
        }
    }

    /**
     * Also shows the interval switcher, which hideCampaignStats leaves untouched.
     */
    private fun showCampaignStats() {
        binding.campaignStatCardView.apply {
            sentCampaignStatChart.visibility = View.VISIBLE
            sentCampaignCount.visibility = View.VISIBLE
            sentCampaignCountText.visibility = View.VISIBLE
            sentCampaignCountIndicator.visibility = View.VISIBLE
            timeIntervalSwitcher.visibility = View.VISIBLE
        }
    }

    private fun hideCampaignStats() {
        binding.campaignStatCardView.apply {
            sentCampaignStatChart.visibility = View.GONE
            sentCampaignCount.visibility = View.GONE
            sentCampaignCountText.visibility = View.GONE
            sentCampaignCountIndicator.visibility = View.GONE
        }
    }

    /**
     * Follows the same flow as updateCampaignStat. Both totals are written, and two line series,
     * subscriber counts and do-not-mail counts, share x values taken from indexOf. The axis
     * formatter maps those x values back to dates.
     */
    private fun updateContactStat(contactActivityResponseData: ContactActivityResponseData, shouldAnimate: Boolean) {
        val contactCountLargeValue = largeValueFormatter.coolNumberFormat(contactActivityResponseData.totalSubscriberCount.toLong())
        val unSubscriberLargeValue = largeValueFormatter.coolNumberFormat(contactActivityResponseData.totalDoNotMailCount.toLong())

        binding.contactStatCardView.contactsCount.text = ViewUtils.reduceLastLetterSize(contactCountLargeValue)
        binding.contactStatCardView.unSubscriberCount.text = ViewUtils.reduceLastLetterSize(unSubscriberLargeValue)
        
        val contactActivityList = contactActivityResponseData.contactActivityList
        if (!contactActivityList.isNullOrEmpty()) {
            binding.contactStatCardView.apply {
                noContactsLinearLayout.visibility = View.GONE
                progressIndicatorFrameLayout.visibility = View.GONE
            }
            showContactStats()
            val subscriberData = ArrayList<Entry>()
            val unSubscriberData = ArrayList<Entry>()
            contactActivityList.forEach { dailyContactData ->
                subscriberData.add(BarEntry(contactActivityList.indexOf(dailyContactData).toFloat(), dailyContactData.subscriberCount.toFloat()))
                unSubscriberData.add(BarEntry(contactActivityList.indexOf(dailyContactData).toFloat(), dailyContactData.doNotMailCount.toFloat()))
            }
            
            binding.contactStatCardView.subscriberStatChart.apply {
                setDataAndPropertiesForDashboardContactStatChart(LineDataSet(subscriberData, "Subscribers"), LineDataSet(unSubscriberData, "Unsubscribers"), object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String =
                        contactActivityList.getOrNull(value.toInt())?.date.orEmpty()
                })
                // A non-animated render more than 1000 ms after the last animated start draws at
                // once. Otherwise the non-animated render is posted a full 1000 ms later, whatever
                // time has already passed.
                if (shouldAnimate) {
                    render(true)
                    contactChartAnimationStartedTime = System.currentTimeMillis()
                } else {
                    val timeElapsedInAnimation = System.currentTimeMillis() - contactChartAnimationStartedTime
                    if (timeElapsedInAnimation > 1000L) {
                        render(false)
                    } else Handler().postDelayed({
                        binding.contactStatCardView.subscriberStatChart.render(false)
                    },  1000L)
                }
            }
        } else {
            binding.contactStatCardView.noContactsLinearLayout.visibility = View.VISIBLE
            hideContactStats()
        }
    }

    private fun showContactStats() {
        binding.contactStatCardView.apply {
            subscriberStatChart.visibility = View.VISIBLE
            contactsCount.visibility = View.VISIBLE
            unSubscriberCount.visibility = View.VISIBLE
            subscriberText.visibility = View.VISIBLE
            unSubscriberCountText.visibility = View.VISIBLE
            subscriberCountIndicator.visibility = View.VISIBLE
            unSubscriberCountIndicator.visibility = View.VISIBLE
            timeIntervalSwitcher.visibility = View.VISIBLE
        }
    }

    /**
     * Like hideCampaignStats, this leaves the interval switcher visible.
     */
    private fun hideContactStats() {
        binding.contactStatCardView.apply {
            subscriberStatChart.visibility = View.GONE
            contactsCount.visibility = View.GONE
            unSubscriberCount.visibility = View.GONE
            subscriberText.visibility = View.GONE
            unSubscriberCountText.visibility = View.GONE
            subscriberCountIndicator.visibility = View.GONE
            unSubscriberCountIndicator.visibility = View.GONE
        }
    }

    /**
     * Runs on each resume outside the demo app and first hides the banner. If a mapping is stored
     * and no fragment tagged "MAPPING_FRAGMENT" is open, the saved JSON decides: an empty
     * column_names array cancels the import and clears the key, a non-empty one shows the banner,
     * and JSON without column_names clears the key, cancelling only when the id is non-empty.
     * JSONObject.getString throws if "importId" is missing.
     */
    private fun isImportNotFinish() {
        binding.pendingImportsCardView.visibility=View.GONE
        val mappingFragment = parentFragmentManager.findFragmentByTag("MAPPING_FRAGMENT")
        if (SharedPreferenceManager.getSharedPreference(requireContext())
            .contains("bulk_import_incomplete_mapping") && mappingFragment == null) {
            val importantJSON= JSONObject(SharedPreferenceManager.getSharedPreference(requireContext())
            .getString("bulk_import_incomplete_mapping"))
            val importId=importantJSON.getString("importId")
            if (importantJSON.has(COLUMN_NAMES)) {
                if (importantJSON.getJSONArray(COLUMN_NAMES).length() == 0) {
                    viewModel.cancelBulkImport(importId)
                    SharedPreferenceManager.remove(requireContext(), "bulk_import_incomplete_mapping")
                    binding.pendingImportsCardView.visibility = View.GONE
                } else {
                    binding.pendingImportsCardView.visibility = View.VISIBLE
                }
            } else {
                if(importId.isNotEmpty())
                viewModel.cancelBulkImport(importId)
                SharedPreferenceManager.remove(requireContext(), "bulk_import_incomplete_mapping")
                binding.pendingImportsCardView.visibility = View.GONE
            }
        }
    }

    /**
     * Callbacks the host activity provides for navigation, search, drag-and-drop import and
     * purchases. The defaults on onGlobalSearchBarClicked let the search bar call it with no
     * arguments, while scribble recognition passes true and the recognised word.
     */
    interface Listener: FragmentInteractionListener{
        fun getPlanDetails()
        fun onSeeAllRecentCampaignsClicked()
        fun onRecentCampaignClicked(campaign: Campaign, itemView: View)
        fun onCampaignStatCardClicked(view: View?)
        fun onContactStatCardClicked(view: View?)
        fun onGlobalSearchBarClicked(isFromPen: Boolean = false, word: String = "")
        fun onUserImageClicked()
        fun openDashBoardFragment()
        fun openMailingListsFragment()
        fun openCampaignsFragment()
        fun onAppThemeChanged(scrollY: Int, recentCampaignItemPosition: Int)
        fun openSettingsFragment(isFromHelpAndSupport: Boolean = false)
        fun openImportContactsFragmentFromDrop(uri: Uri)
        fun onCampaignCreated(campaignKey: String)
        fun onImportFileDragStarted()
        fun onImportFileDragEntered()
        fun onImportFileDragExited()
        fun onImportFileDragEnded(showErrorMsg: Boolean)
        fun onImportFileDragDropped()
        fun openBulkImportActivityForBanner(mode:Int)
        fun openInAppPurchaseActivity()
        fun onIntervalSwitchClicked(optionList: ArrayList<Option>, view: View, onOptionSelectedListener: CampaignPopupMenuFragment.OnOptionSelectedListener)
    }

    /**
     * Makes network-only reloads of the recent list and of both charts at their saved intervals;
     * the observers stop the spinner afterwards.
     */
    fun refreshData() {
        viewModel.loadRecentlySentCampaignList(RequestType.NETWORK_ONLY)
        viewModel.getCampaignDashboardData(getTimeInterval(getIntervalPreference(DashboardModule.CAMPAIGNS)), RequestType.NETWORK_ONLY)
        viewModel.getContactDashboardData(getTimeInterval(getIntervalPreference(DashboardModule.CONTACTS)), RequestType.NETWORK_ONLY)
    }

    /**
     * Called from every observer branch; it only changes the layout while a refresh is showing.
     */
    fun stopRefreshing() {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    // A drag is accepted only if every offered MIME type is a supported import format
    private fun checkAndSetIsAccepted(event: DragEvent) {
        // The drag starts out accepted, and a single MIME type outside acceptedFileFormats rejects
        // it; for example, a drag offering "text/csv" and "image/png" is rejected. The one event
        // that calls this, ACTION_DRAG_STARTED, carries the clip description.
        isAccepted = true
        for (i in 0 until event.clipDescription!!.mimeTypeCount) {
            if (event.clipDescription.getMimeType(i) !in acceptedFileFormats) {
                isAccepted = false
                break
            }
        }
    }

    /**
     * Returning true at ACTION_DRAG_STARTED keeps the root view receiving the later events of the
     * drag. Host callbacks fire only for accepted drags, except onImportFileDragDropped, which is
     * called for every drop.
     */
    private val dragListener = object: View.OnDragListener {

        override fun onDrag(v: View?, event: DragEvent?): Boolean {
            if (isDragAllowed) {
                when (event?.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        checkAndSetIsAccepted(event)
                        if (isAccepted) {
                            listener?.onImportFileDragStarted()
                        }
                        return true
                    }

                    DragEvent.ACTION_DRAG_ENTERED -> {
                        if (isAccepted) {
                            listener?.onImportFileDragEntered()
                        }
                        return true
                    }

                    DragEvent.ACTION_DRAG_EXITED -> {
                        if (isAccepted) {
                            listener?.onImportFileDragExited()
                        }
                        return true
                    }

                    DragEvent.ACTION_DROP -> {
                        // Permission to read the dropped content URI is requested before reading
                        // and released afterwards, whether or not the drop was accepted.
                        val dropPermissions: DragAndDropPermissionsCompat? = ActivityCompat.requestDragAndDropPermissions(requireActivity(), event)
                        if (isAccepted) {
                            // For a single item, FileUtil.from gives a File for its URI. The host
                            // receives it as a file URI when it is at most 25,000,000 bytes; a
                            // larger file only shows a toast. Several items end the drag with an
                            // error message, and zero items do nothing here.
                            if (event.clipData.itemCount == 1) {
                                val uri = event.clipData.getItemAt(0).uri

                                val tempFile = FileUtil.from(requireContext(), uri)
                                if (tempFile.length() > 25000000L) {
                                    Toast.makeText(context, R.string.contacts_import_file_max_count_msg, Toast.LENGTH_SHORT).show()
                                } else {
                                    listener?.openImportContactsFragmentFromDrop(Uri.fromFile(tempFile))
                                }
                            } else if (event.clipData.itemCount > 1) {
                                if(isAccepted)listener?.onImportFileDragEnded(showErrorMsg = true)
                            }
                        }
                        dropPermissions?.release()
                        listener?.onImportFileDragDropped()
                        return true
                    }

                    // The end of an accepted drag closes the host's drag UI without an error
                    // message.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        if (isAccepted) {
                            listener?.onImportFileDragEnded(showErrorMsg = false)
                        }
                        return true
                    }

                    else -> return true
                }
            } else {
                return true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The import check is skipped in the demo app. It runs on every resume, so the banner
        // reflects changes made to the stored mapping while other screens were showing.
        if(!BaseApplication.isDemoApp)
        isImportNotFinish()
    }

    /**
     * Scribble recognition starts a global search with the recognised word, flagged as coming from
     * the pen.
     */
    override fun onRecognisedWords(word: String) {
        listener?.onGlobalSearchBarClicked(true,word)
    }

    companion object {

        const val SCROLL_Y = "scrollY"
        const val RECENT_CAMPAIGN_ITEM_POSITION = "recentCampaignItemPosition"
        const val STATE_OF_ACCOUNT_INFO_DIALOG = "stateOfAccountInfoDialog"
        const val COLUMN_NAMES = "column_names"

        const val BULK_IMPORT_BANNER = 2

        /**
         * A drag is ignored unless every MIME type it offers is in this list.
         */
        private val acceptedFileFormats = arrayOf(
            "text/csv",
            "application/csv",
            "application/vnd.ms-excel",
            "text/comma-separated-values",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        )

        /**
         * Packs the scroll offset and the recent-card position into the arguments.
         * onActivityCreated reads the position back when the saved state does not hold one.
         */
        @JvmStatic
        fun newInstance(scrollY: Int, recentCampaignItemPosition: Int) =
            DashboardFragment().apply {
                arguments = Bundle().apply {
                    putInt(SCROLL_Y, scrollY)
                    putInt(RECENT_CAMPAIGN_ITEM_POSITION, recentCampaignItemPosition)
                }
            }
    }

}
