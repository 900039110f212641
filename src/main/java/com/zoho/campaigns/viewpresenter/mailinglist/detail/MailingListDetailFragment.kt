/*
 * Shows the detail screen of one mailing list: a collapsing header with its name and creation date
 * and time, above a pager with one or two statistics tabs. The MailingList passed through
 * newInstance is read in onActivityCreated, which builds the views and asks
 * MailingListDetailViewModel for details. That view model's ViewState LiveData then drives the
 * loading, data and error displays. Loaded detail is also published to an activity-scoped shared
 * view model. Clicks arriving from the pager pages through MailingListDetailPagerFragmentListener
 * are passed on to the host activity, which must implement Listener.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.custompopupmenu.Option
import com.zoho.campaigns.databinding.FragmentMailingListDetailviewV2Binding
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isGone
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.launchInAppReviewFlowOnFulfillingCriteria
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import com.zoho.campaigns.viewpresenter.mailinglist.detail.pagerfragments.MailingListDetailPagerFragmentListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MailingListDetailFragment : BaseFragment(), MailingListDetailPagerFragmentListener {

    /**
     * Set to the host in onAttach and cleared in onDetach. Forwarding calls use ?. so they do
     * nothing while the fragment is detached.
     */
    private var listener: Listener? = null
        get() = field

    /**
     * Assigned in onCreateView. Reading binding before that throws, because of the !! in its
     * getter.
     */
    private var _binding : FragmentMailingListDetailviewV2Binding? = null
    private val binding : FragmentMailingListDetailviewV2Binding
        get() = _binding!!

    /**
     * Filled from the "mailing_list" argument in onActivityCreated, before initViews and
     * initToolbar read it.
     */
    private var key : String? = null
        get() = field

    private var name : String? = null
        get() = field

    /**
     * Epoch milliseconds, fed into Calendar.timeInMillis by initViews.
     */
    private var createdTime = 0L
        get() = field

    /**
     * Written to saved state under IS_FAB_EXPANDED.
     */
    private var isFABExpanded = false
    private var currentTabPosition = 0
    /**
     * These four values are pixel offsets recomputed by the app bar's global layout listener. For
     * example, with a collapsing toolbar 600 px tall, tabs 100 px and sixteenDP 48, topOfTabLayout
     * ends as -(600 - 148) = -452.
     */
    private var tabLayoutHeight = 0
    private var heightOfMailingListDetailContainer = 0
    private var topOfMailingListDetailContainer = 0
    private var topOfTabLayout = 0
    /**
     * Kept so onDestroyView can unregister the same instance from the app bar's ViewTreeObserver.
     */
    private var appBarGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Alpha animators for the mini FAB overlay, running 0 to 0.9 and back over 140 ms. They must
     * exist before setFadeInAnimatorSet and setFadeOutAnimatorSet run, since those play them.
     */
    private lateinit var fadeIn : ObjectAnimator
    private lateinit var fadeOut : ObjectAnimator

    private var fadeInAnimationSet : AnimatorSet? = null
        private set
    private var fadeOutAnimationSet : AnimatorSet? = null
        private set

    /**
     * The 16dp margin converted to pixels once, when the fragment is constructed.
     */
    private val sixteenDP = ViewUtils.convertDpToPixels(R.dimen.margin_16dp)

    private lateinit var mailingListDetailViewModel: MailingListDetailViewModel
    /**
     * Scoped to the activity, so the detail placed here is visible to other fragments of the same
     * activity.
     */
    private val mailingListDetailSharedViewModel: MailingListDetailSharedViewModel by activityViewModels()

    private lateinit var rootView : View

    /**
     * Throws RuntimeException if the host does not implement Listener, so a wrong host fails at
     * attach time rather than on a later click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else throw RuntimeException("$context must implement Listener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMailingListDetailviewV2Binding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * Pads the coordinator layout's top by the system window top inset and gives topHackLayout
     * that same height, so the header starts below the status bar.
     */
    override fun setInsets() {
        super.setInsets()
        binding.mailingListDetailCoordinatorLayout.doOnApplyWindowInsets { view, windowInsetsCompat, initialState ->
            binding.mailingListDetailCoordinatorLayout.setPadding(
                view.paddingLeft,
                windowInsetsCompat.systemWindowInsetTop,
                view.paddingRight,
                view.paddingBottom
            )

            binding.topHackLayout.layoutParams.apply {
                height = windowInsetsCompat.systemWindowInsetTop
            }.also {
                binding.topHackLayout.layoutParams = it
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Cached for the snackbar shown by setErrorObserverData.
        rootView = requireView()

        //setting up fab animators
        fadeIn = ObjectAnimator.ofFloat(binding.mailingListDetailMiniFabOverlay,"alpha",0.0f,0.9f).apply {
            duration = 140L
        }
        fadeOut = ObjectAnimator.ofFloat(binding.mailingListDetailMiniFabOverlay,"alpha",0.9f,0.0f).apply {
            duration = 140L
        }

        // Must follow the creation of fadeIn and fadeOut, which are lateinit and would throw if
        // read first.
        setFadeInAnimatorSet()
        setFadeOutAnimatorSet()

        mailingListDetailViewModel = Injection.provideMailingListDetailViewModel(this)
        // Bound to the view lifecycle, so updates stop after the view is destroyed.
        mailingListDetailViewModel.getViewStateLiveData().observe(viewLifecycleOwner,viewStateLiveDataObserver)

        arguments?.apply {
            // The !! throws if the argument is absent; newInstance always supplies it under this
            // key.
            val mailingList = getParcelable<MailingList>("mailing_list")!!
            key = mailingList.key
            name = mailingList.name
            createdTime = mailingList.createdTime
        }

        // Needs name and createdTime, which were set just above.
        initViews()
        initToolbar()

        // A request is made only on first creation; when restoring from saved state, none is
        // issued here.
        if (savedInstanceState == null) getMailingListDetail()
    }

    private fun setFadeInAnimatorSet() {
        fadeInAnimationSet = AnimatorSet()
        fadeInAnimationSet!!.play(fadeIn)
    }

    private fun setFadeOutAnimatorSet() {
        fadeOutAnimationSet = AnimatorSet()
        fadeOutAnimationSet!!.play(fadeOut)
    }

    private fun initViews() {
        val calendar = Calendar.getInstance()
        // Formats the creation instant in the device locale: day, abbreviated month and four-digit
        // year for the date, and 12-hour clock with AM/PM marker for the time.
        val dateFormatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val timeFormatter = SimpleDateFormat("hh:mm a",Locale.getDefault())

        calendar.timeInMillis = createdTime

        binding.dateTextView.text = getString(R.string.campaigns_abcampaign_label_createdOn, dateFormatter.format(calendar.time))
        binding.timeTextView.text = timeFormatter.format(calendar.time)
        binding.mailingListName.text = name

        binding.mailingListDetailAppBarLayout.addOnOffsetChangedListener(
                DetailViewAppBarLayoutOffsetChangedListener(
                        binding.mailingListNameInToolbar,
                        binding.mailingListDetailContainer
                )
        )

        // Runs on every layout pass of the app bar, so the measured heights follow size changes.
        // The expanded container top is fixed at minus sixteenDP.
        appBarGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            //top of the mailing list detail container when expanded
            topOfMailingListDetailContainer = 0 - sixteenDP

            tabLayoutHeight = binding.mailingListDetailTabLayout.height

            heightOfMailingListDetailContainer = binding.mailingListDetailContainer.height

            topOfTabLayout = binding.mailingListCollapsingToolBarLayout.height - (tabLayoutHeight + sixteenDP)

            topOfTabLayout = 0 - topOfTabLayout
        }.also { binding.mailingListDetailAppBarLayout.viewTreeObserver.addOnGlobalLayoutListener(it) }

        // When offline, the offline message is shown in the error screen and no request is made.
        // When online, the message is hidden, progress is shown and a network-only fetch runs.
        binding.mailingListDetailEmptyStateView.binding.refreshButton.setOnClickListener {
            if (!hasActiveNetwork()) {
                setErrorObserverData(ViewState.Error(R.string.widget_label_offlineText,true))
            } else {
                binding.mailingListDetailEmptyStateView.hideEmptyMessageView()
                binding.mailingListDetailEmptyStateView.setProgressVisibility(true)
                getMailingListDetail(isRefreshed = true)
            }
        }
    }

    private fun visibleAnimation() {
        if (binding.mailingListNameInToolbar.isGone()) {
            val fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.text_view_fade_in)
            binding.mailingListNameInToolbar.startAnimation(fadeInAnim)
            binding.mailingListNameInToolbar.visibility = View.VISIBLE
        }
    }

    private fun inVisibleAnimation() {
        if (binding.mailingListNameInToolbar.isVisible()) {
            binding.mailingListNameInToolbar.visibility = View.GONE
        }
    }

    private fun initToolbar() {
        binding.mailingListNameInToolbar.text = name
        binding.mailingListDetailToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.mailingListDetailToolbar.setNavigationOnClickListener {
                listener?.onNavigationIconClicked()
        }
    }

    override fun onDestroyView() {
        appBarGlobalLayoutListener?.let { binding.mailingListDetailAppBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        appBarGlobalLayoutListener = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Writes requestType into the arguments bundle itself, and that same bundle is handed to the
     * view model. A refresh uses "NETWORK_ONLY"; the first load uses "DATABASE_AND_NETWORK". The
     * pager stays hidden until data or an error arrives.
     */
    private fun getMailingListDetail(isRefreshed:Boolean = false) {
        arguments?.putString("requestType",if (isRefreshed) "NETWORK_ONLY" else "DATABASE_AND_NETWORK")
        binding.mailingListDetailEmptyStateView.setProgressVisibility(true)
        binding.mailingListDetailViewPager.gone()
        mailingListDetailViewModel.getMailingListDetail(requireArguments())
    }

    private fun setMailingListDetailViewPagerAdapter(mailingListDetail: MailingListDetail) {
        // A second page exists only if any of the three checks holds. For example, if all
        // engagement counts and lastSixMonthOpened are 0 and openByLocations is null or empty,
        // there is one page.
        val numberOfPages = if (
            checkSubscriberClarification(mailingListDetail) ||
            checkCampaignActivity(mailingListDetail) ||
            checkOpenByLocation(mailingListDetail)
        ) 2 else 1
        // Published before the adapter is set or replaced.
        mailingListDetailSharedViewModel.mailingListDetailLiveData.value = mailingListDetail

        // The adapter is replaced only when the page count changes, so a refresh with the same
        // count keeps the existing pages. The cast assumes the current adapter is
        // MailingListDetailViewPagerAdapterV2.
        if (binding.mailingListDetailViewPager.adapter != null) { //if adapter is not null only if current numberOfPages is different, we should have to reset adapter otherwise we shouldn't
            if (numberOfPages != (binding.mailingListDetailViewPager.adapter as MailingListDetailViewPagerAdapterV2).fragmentCount) {
                binding.mailingListDetailViewPager.adapter = MailingListDetailViewPagerAdapterV2(this, numberOfPages)
                setTabTitles()
            }
        } else {
            binding.mailingListDetailViewPager.adapter = MailingListDetailViewPagerAdapterV2(this, numberOfPages)
            setTabTitles()
        }

        binding.mailingListDetailTabLayout.apply {
            // With one page the tabs are hidden. With two, offscreenPageLimit 2 keeps both pages
            // alive.
            if (numberOfPages == 1) gone() else {
                visible()
                binding.mailingListDetailViewPager.offscreenPageLimit = 2
            }
        }
    }

    /**
     * Called after each adapter replacement so a fresh mediator binds tabs to the new adapter.
     * Position 0 gets the subscribers title; any other position gets the response title.
     */
    private fun setTabTitles() {
        //setting tab titles
        TabLayoutMediator(
            binding.mailingListDetailTabLayout, binding.mailingListDetailViewPager) { tab, position ->
            tab.text = if (position == 0) {
                requireContext()
                    .getString(R.string.title_label_text_subscribers)
            } else {
                requireContext()
                    .getString(R.string.mailing_list_detail_headerlabel_response)
            }
        }.attach()
    }

    /**
     * True when any engagement bucket count is non-zero.
     */
    private fun checkSubscriberClarification(mailingListDetail: MailingListDetail) : Boolean =
                                                                mailingListDetail.mostEngaged != 0 ||
                                                                mailingListDetail.progressing != 0 ||
                                                                mailingListDetail.gettingStarted != 0

    private fun checkCampaignActivity(mailingListDetail: MailingListDetail) : Boolean = mailingListDetail.lastSixMonthOpened != 0

    /**
     * True only for a non-null, non-empty location list.
     */
    private fun checkOpenByLocation(mailingListDetail: MailingListDetail) : Boolean =
                                        mailingListDetail.openByLocations != null && mailingListDetail.openByLocations!!.isNotEmpty()

    /**
     * The tab layout is made visible here, then hidden again by
     * setMailingListDetailViewPagerAdapter when there is only one page.
     */
    private fun onDataAvailable(mailingListDetail: MailingListDetail) {
        binding.mailingListDetailTabLayout.visible()
        binding.mailingListDetailViewPager.visible()
        binding.mailingListDetailEmptyStateView.gone()

        setMailingListDetailViewPagerAdapter(mailingListDetail)
    }

    /**
     * Errors flagged for the error screen replace the pager and tabs with the empty-state view and
     * its message. Other errors only show a snackbar and leave the current content in place.
     */
    private fun setErrorObserverData(errorData : ViewState.Error) {
        if (errorData.shouldShowInErrorScreen) {
            binding.mailingListDetailViewPager.gone()
            binding.mailingListDetailEmptyStateView.visible()
            binding.mailingListDetailTabLayout.gone()
            binding.mailingListDetailEmptyStateView.setProgressVisibility(false)
            binding.mailingListDetailEmptyStateView.showEmptyView(getString(errorData.errorMessageId))
        } else {
            rootView.showSnackBar(getString(errorData.errorMessageId))
        }
    }

    /**
     * Loading shows the empty-state view with progress. ViewState kinds other than the three
     * handled ones are ignored.
     */
    private val viewStateLiveDataObserver = Observer<ViewState> {
        when (it) {
            is ViewState.Loading -> {
                binding.mailingListDetailEmptyStateView.visible()
                binding.mailingListDetailEmptyStateView.setProgressVisibility(true)
            }
            is MailingListDetailViewModel.MailingListDetailViewStateData -> {
                onDataAvailable(it.mailingListDetail)
            }
            is ViewState.Error -> {
                setErrorObserverData(it)
            }
            else -> {}
        }
    }

    /**
     * Also stores the pager's current item under CURRENT_TAB_POSITION.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_FAB_EXPANDED,isFABExpanded)
        outState.putInt(CURRENT_TAB_POSITION,binding.mailingListDetailViewPager.currentItem)
    }

    private fun hideMiniFabContainer() {
    }

    override fun onSubscriberCardClicked(mailingListKey: String, subscriberType: SubscriberType) {
        listener?.onSubscriberCardClicked(mailingListKey, subscriberType)
    }

    override fun onRelatedCampaignsCardClicked(mailingListKey: String) {
        listener?.onRelatedCampaignsCardClicked(mailingListKey)
    }

    /**
     * Index 0, 1 and 2 log the devices, email clients and browsers events respectively. Any other
     * index logs nothing but is still forwarded.
     */
    override fun onUserAgentClicked(userAgentStats: UserAgentStats, index: Int) {
        when(index) {
            0 -> AppticsEvents.addEvent(ZAEvents.MailingLists.DV_UserAgents_Devices_Open)
            1 -> AppticsEvents.addEvent(ZAEvents.MailingLists.DV_UserAgents_EmailClients_Open)
            2 -> AppticsEvents.addEvent(ZAEvents.MailingLists.DV_UserAgents_Browsers_Open)
        }
        listener?.onUserAgentClicked(userAgentStats, index)
    }

    override fun onSegmentViewMoreClicked(mailingListKey: String) {
        listener?.onSegmentViewMoreClicked(mailingListKey)
    }

    override fun onSegmentClicked(segment: Segment) {
        listener?.onSegmentClicked(segment)
    }

    /**
     * Logs a visit event and lets the in-app review flow launch if its criteria are met, then
     * leaves the result to the base class.
     */
    override fun isBackNavigationHandled(): Boolean {
        AppticsEvents.addEvent(ZAEvents.InAppRating.DV_Visited)
        requireActivity().launchInAppReviewFlowOnFulfillingCriteria()
        return super.isBackNavigationHandled()
    }

    /**
     * Contract the host activity must fulfil; onAttach enforces it.
     */
    interface Listener: FragmentInteractionListener {
        fun onSubscriberCardClicked(mailingListKey : String, subscriberType: SubscriberType)
        fun onRelatedCampaignsCardClicked(mailingListKey : String)
        fun onUserAgentClicked(userAgentStats: UserAgentStats, index: Int)
        fun onSegmentViewMoreClicked(mailingListKey : String)
        fun onSegmentClicked(segment: Segment)
        fun onIntervalSwitchClicked(optionList : ArrayList<Option>, view : View, onOptionSelectedListener: CampaignPopupMenuFragment.OnOptionSelectedListener)
    }

    companion object {
        const val TAG = "MAILING_LIST_DETAIL_FRAGMENT"
        const val MAILING_LIST_KEY = "mailing_list_key"
        const val MAILING_LIST_NAME = "mailing_list_name"
        const val CURRENT_TAB_POSITION = "currentTabPosition"
        const val IS_FAB_EXPANDED = "isFABExpanded"

        /**
         * Stores the list under "mailing_list", the key onActivityCreated reads back.
         */
        fun newInstance(mailingList: MailingList) : MailingListDetailFragment = MailingListDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("mailing_list",mailingList)
            }
        }
    }
}
