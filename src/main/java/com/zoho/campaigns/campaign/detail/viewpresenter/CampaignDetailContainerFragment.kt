/*
 * Hosts the detail screen for one campaign: a toolbar, a tab strip and a pager whose pages are
 * chosen from the loaded campaign detail. The arguments decide how loading starts: from the
 * last-sent campaign id kept in shared preferences, through the external-app path, or from a key
 * passed in directly. The fragment hands the arguments bundle to the presenter, which answers
 * through the contract's View callbacks. onCampaignDetailLoaded stores the detail, counts the
 * pages, builds or refreshes the pager adapter and restores the selected page, while the other
 * callbacks switch among the loading overlay, the empty-state layout and the pager. The presenter
 * is attached in onActivityCreated before any request, and the host activity must implement
 * CampaignDetailInteractionListener, which receives navigation, clone and share events.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.CampaignTypeMapper
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReport
import com.zoho.campaigns.campaign.detail.viewpresenter.absplitdetail.CampaignABSplitDetailFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.campaignreach.CampaignReachFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.campaignreport.CampaignReportFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.surveydetail.CampaignSurveyDetailFragment
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.goneIfNot
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.showAlert
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.visibleIfNot
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.widget.lastsentcampaign.LastSentCampaignWidgetProvider
import com.zoho.campaigns.widget.lastsentcampaign.WidgetPinningReceiver

/**
 * Implements the contract's View side, so the presenter drives every change of visible state
 * through the overrides below.
 */
class CampaignDetailContainerFragment : BaseFragment(), CampaignDetailContainerContract.View {

    /**
     * Keys for the arguments bundle and the saved state, plus three factories that differ only in
     * which keys they fill.
     */
    companion object {
        const val CAMPAIGN_KEY = "campaign_key"
        const val CAMPAIGN_TYPE = "campaign_type"
        const val TAG = "CAMPAIGN_DETAIL_CONTAINER_FRAGMENT"
        const val IS_LAST_SENT_CAMPAIGN = "IS_LAST_SENT_CAMPAIGN"
        const val IS_FROM_EXT_APP = "is_from_ext_app"
        const val PAGER_CURRENT_POSITION = "pager_current_position"
        const val REQUEST_TYPE = "request_type"

        /**
         * For a campaign opened inside the app; the type is stored in the string form
         * CampaignTypeMapper gives it, and with neither flag set onActivityCreated takes its
         * default branch and needs this key.
         */
        fun newInstance(
            campaignKey: String,
            campaignType: CampaignType
        ): CampaignDetailContainerFragment {
            val campaignDetailsContainerFragment = CampaignDetailContainerFragment()

            val bundle = Bundle()
            bundle.putString(CAMPAIGN_KEY, campaignKey)
            bundle.putString(CAMPAIGN_TYPE, CampaignTypeMapper.getLocalValue(campaignType))
            campaignDetailsContainerFragment.arguments = bundle

            return campaignDetailsContainerFragment
        }

        /**
         * Carries no campaign key; when the flag is true, onActivityCreated fills the key from the
         * last-sent id in shared preferences before loading.
         */
        fun newInstance(isLastSentCampaign: Boolean): CampaignDetailContainerFragment {
            val campaignDetailsContainerFragment = CampaignDetailContainerFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_LAST_SENT_CAMPAIGN, isLastSentCampaign)
            campaignDetailsContainerFragment.arguments = bundle
            return campaignDetailsContainerFragment
        }

        /**
         * As the two-argument factory, but when isFromExtApp is true onActivityCreated loads
         * through presenter.getCampaignDetailForExtApp instead of presenter.start.
         */
        fun newInstance(
            campaignKey: String,
            campaignType: CampaignType,
            isFromExtApp: Boolean
        ): CampaignDetailContainerFragment {
            val campaignDetailsContainerFragment = CampaignDetailContainerFragment()

            val bundle = Bundle()
            bundle.putString(CAMPAIGN_KEY, campaignKey)
            bundle.putString(CAMPAIGN_TYPE, CampaignTypeMapper.getLocalValue(campaignType))
            bundle.putBoolean(IS_FROM_EXT_APP, isFromExtApp)
            campaignDetailsContainerFragment.arguments = bundle

            return campaignDetailsContainerFragment
        }
    }

    /**
     * Assigned only in onCampaignDetailLoaded; the clone menu item, whose handler reads it, stays
     * hidden until that callback runs.
     */
    private lateinit var campaignDetail: CampaignDetail

    /**
     * The host activity, set in onAttach and cleared in onDetach, so every use goes through a safe
     * call and does nothing once detached.
     */
    private var campaignDetailInteractionListener: CampaignDetailInteractionListener? = null

    private lateinit var presenter : CampaignDetailContainerContract.Presenter

    private lateinit var rootView: View

    private lateinit var toolbar: Toolbar

    internal lateinit var tabLayout: TabLayout
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateTextView: TextView
    private lateinit var refreshLayout: FrameLayout
    private lateinit var progressLoading: FrameLayout
    private lateinit var viewPager: ViewPager

    /**
     * Becomes true after the pager's first fade-in, so later loads show the pager without
     * animating it again.
     */
    private var isAnimated: Boolean = false
    /**
     * Index of the selected page, or -1 when none has been chosen yet; it is written by the page
     * listener and by onCampaignDetailLoaded, and it is saved with the instance state.
     */
    private var pagerCurrentPosition = -1
    private var pageChanged: Boolean = false

    /**
     * Lets a recreated fragment reopen on the same tab, because onActivityCreated reads this value
     * back and onCampaignDetailLoaded prefers it over the default page.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PAGER_CURRENT_POSITION, pagerCurrentPosition)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps this instance across configuration changes, so fields such as campaignDetail,
        // isAnimated and pagerCurrentPosition survive while the view is inflated again.
        retainInstance = true
        return inflater.inflate(R.layout.fragment_campaign_detail_container, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        campaignDetailInteractionListener?.onAddedToBackStack()
        // With no saved state the value stays -1, which leaves the choice of the first page to
        // onCampaignDetailLoaded.
        pagerCurrentPosition = savedInstanceState?.getInt(PAGER_CURRENT_POSITION, -1) ?: -1
        rootView = view!!
        // The presenter is attached, and the toolbar and views are bound, before any load starts,
        // because the presenter's callbacks touch those views.
        presenter = Injection.provideCampaignDetailContainerPresenter(context!!)
        presenter.attach(this)
        initToolbar()
        initViews()
        val isLastSentCampaign = arguments?.getBoolean(IS_LAST_SENT_CAMPAIGN, false) ?: false
        val isFromExtApp = arguments?.getBoolean(IS_FROM_EXT_APP, false) ?: false
        when {
            isLastSentCampaign -> {
                // Writes the stored last-sent id into the arguments under CAMPAIGN_KEY, so the
                // presenter reads it like any other key; the id is null when none has been stored.
                arguments?.putString(
                    CAMPAIGN_KEY,
                    SharedPreferenceManager.getSharedPreference(context!!).getString("last_sent_campaign_id", null)
                )
                progressLoading.visible()
                getCampaignDetail()
            }
            isFromExtApp -> {
                progressLoading.visible()
                getCampaignDetailForExtApp()
            }
            else -> {
                // This branch needs a key, and the !! throws when the arguments lack one. For
                // example, a key such as "new_42" is read from the database only, while any other
                // key goes to the database and then the network.
                val campaignKey = arguments?.getString(CAMPAIGN_KEY, null)!!
                // Unsaved local campaigns are only available in the database
                val requestType = if (
                    campaignKey.startsWith("new_")
                ) {
                    RequestType.DATABASE_ONLY
                } else {
                    RequestType.DATABASE_AND_NETWORK
                }
                getCampaignDetail(requestType)
            }
        }
    }

    /**
     * Records the request type by name in the arguments and passes the whole bundle to
     * presenter.start, so the presenter reads the key and the request type from one place; the
     * default reads the database and then the network.
     */
    fun getCampaignDetail(requestType: RequestType = RequestType.DATABASE_AND_NETWORK) {
        arguments?.putString(REQUEST_TYPE, requestType.name)
        presenter.start(arguments!!, true)
    }

    private fun getCampaignDetailForExtApp() {
        presenter.getCampaignDetailForExtApp(arguments!!)
    }

    /**
     * The clone action starts hidden and is shown only once a detail has loaded, so the handler
     * below never reads campaignDetail before it is assigned.
     */
    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.mailinglist_detailview_label_campaignDetails)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener {
            campaignDetailInteractionListener?.onNavigationIconClicked()
        }
        toolbar.inflateMenu(R.menu.menu_detailsview)
        setCloneActionEnabled(false)
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_clone -> {
                    // Advanced campaigns get a snackbar instead of the clone request.
                    if (!campaignDetail.isAdvance.toBoolean()) {
                        JAnalyticsUtil.addEvent("Action_CloneCampaign", "CampaignDetail")
                        campaignDetailInteractionListener?.onCloneActionClicked(
                            campaignDetail.campaign.key,
                            campaignDetail.campaign.type
                        )
                    } else {
                        showSnackBar(
                            rootView,
                            getString(R.string.ui_alert_message_cloneNotSupported)
                        )
                    }
                }
                R.id.menu_emailclient -> {
                    JAnalyticsUtil.addEvent("Action_MailCampaignReport", "CampaignDetail")
                    // The presenter gathers the detail, the report and any AB split detail and
                    // returns them through onDetailsFetchedForSharing.
                    presenter.getCampaignReportForSharing(arguments!!)
                }
            }
            // Returning true marks every menu click as handled, including ids that neither branch
            // matches.
            true
        }
    }

    private fun initViews() {
        tabLayout = rootView.findViewById(R.id.tab_layout)
        viewPager = rootView.findViewById(R.id.campaign_detail_viewpager)

        progressLoading = rootView.findViewById(R.id.progress_loading)

            emptyStateLayout = rootView.findViewById(R.id.empty_state_view)
            emptyStateTextView = emptyStateLayout.findViewById(R.id.empty_state_text)
            emptyStateTextView.text = getString(R.string.campaigns_detailsview_info_incompleteDownload)
            refreshLayout = emptyStateLayout.findViewById(R.id.refresh_container)
            // Retry from the empty state: hides the pager and the empty view, shows the progress
            // overlay and reloads from the network only, skipping the database copy.
            refreshLayout.setOnClickListener {
                viewPager.gone()
                emptyStateLayout.gone()
                progressLoading.visible()
                getCampaignDetail(RequestType.NETWORK_ONLY)
            }

        // Keeps up to two pages on each side of the selected one alive, so with five pages and
        // index 2 selected, indices 0 to 4 all stay created.
        viewPager.offscreenPageLimit = 2
        // Set before any adapter exists; onCampaignDetailLoaded always sets the current item again
        // after installing the adapter.
        viewPager.currentItem = 1
        tabLayout.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Remembers the user's tab so that the next load and the saved state keep it.
            override fun onPageSelected(position: Int) {
                pageChanged = true
                pagerCurrentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * Only the visibility changes; the click handler in initToolbar still decides what a click
     * does.
     */
    private fun setCloneActionEnabled(isEnabled: Boolean) {
        val cloneMenuItem = toolbar.menu.findItem(R.id.menu_clone)
        cloneMenuItem.isVisible = isEnabled
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast at attach time when the host cannot receive this fragment's events, instead
        // of failing later at the first callback.
        if (context is CampaignDetailInteractionListener) {
            campaignDetailInteractionListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement CampaignDetailInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Detaching the presenter stops its callbacks from reaching views that are going away.
        presenter.detach()
        campaignDetailInteractionListener = null
    }

    override fun setProgressLoadingVisible(value: Boolean) {
        if(value) progressLoading.visible() else progressLoading.gone()
    }

    /**
     * Runs on each load and reload, so it either builds the pager or updates the one already
     * present, and it also keeps the widget data for the last-sent campaign current.
     */
    override fun onCampaignDetailLoaded(campaignDetail: CampaignDetail) {
        this.campaignDetail = campaignDetail
        takeCareOfLastSentCampaign()
        setCloneActionEnabled(true)
        val isAbTestingCampaign = campaignDetail.campaign.type == CampaignType.AB_TESTING
        val isSurveyCampaign = campaignDetail.isSurveyCampaign
        val campaignStatus = campaignDetail.campaign.status
        val emailClientMenuItem = toolbar.menu.findItem(R.id.menu_emailclient)
        // This only controls the mail-report action, which is shown just for
        // sent campaigns.
        val isCampaignNotSent = campaignStatus.campaignStatus.name != CampaignStatus.SENT
        val isReportAvailable = campaignDetail.hasReport
        val emailClientMenuItemVisible = !isCampaignNotSent
        emailClientMenuItem.isVisible = emailClientMenuItemVisible
            // Pages are counted from the campaign's features: a survey campaign starts at 2, an AB
            // test adds 1 and an available report adds 2. For example, a survey AB test with a
            // report gives 2 + 1 + 2 = 5, and a plain campaign without a report gives 1.
            var totalPageCount = if (isSurveyCampaign) 2 else 1
            totalPageCount = if (isAbTestingCampaign) (totalPageCount + 1) else totalPageCount
            totalPageCount = if (isReportAvailable) (totalPageCount + 2) else totalPageCount
            // The tab strip is shown only when there is more than one page to switch among.
            if (totalPageCount > 1) {
                showTabLayout()
            } else {
                tabLayout.goneIfNot()
            }

            // A new adapter is built only when there is none or the page count has changed;
            // otherwise the existing page fragments are refreshed in place, so the pages keep
            // their state.
            if (viewPager.adapter == null || (viewPager.adapter as CampaignDetailViewPagerAdapter).count != totalPageCount) {
                val adapter = CampaignDetailViewPagerAdapter(context!!, childFragmentManager, campaignDetail, isAbTestingCampaign, isSurveyCampaign, isReportAvailable, totalPageCount)
                viewPager.adapter = adapter
            } else {
                for (pos in 0 until totalPageCount) {
                    val fragment = (viewPager.adapter as CampaignDetailViewPagerAdapter).getFragmentAtPosition(pos)
                    // Pages that have not been created yet come back as null and are skipped.
                    if (fragment != null) {
                        when (fragment) {
                            is CampaignDetailFragment -> fragment.refreshCampaignDetail(campaignDetail.campaign.key)
                            is CampaignReportFragment -> fragment.refreshCampaignReport()
                            is CampaignReachFragment -> fragment.refreshCampaignReach()
                            is CampaignABSplitDetailFragment -> fragment.refreshABSplitDetail()
                            is CampaignSurveyDetailFragment -> fragment.refreshSurveyDetail()
                        }
                    }
                }
            }

            // A saved or user-picked index wins. Otherwise, when a report is available, the index
            // is totalPageCount - 2 (4 pages give index 2); an AB test without a report opens
            // index 1, and anything else opens index 0.
            val recordPosition = if (pagerCurrentPosition != -1) pagerCurrentPosition else if (isReportAvailable) totalPageCount - 2 else if (isAbTestingCampaign) 1 else 0
            pagerCurrentPosition = recordPosition
            viewPager.currentItem = pagerCurrentPosition
            showViewPager()
        emptyStateLayout.gone()
        progressLoading.gone()
    }

    /**
     * Only for the last-sent entry point: it stores the loaded key as the last-sent id, then on
     * Android O and later offers to pin the widget unless a widget is already present or the offer
     * was already made.
     */
    private fun takeCareOfLastSentCampaign() {
        val isLastSentCampaign = arguments?.getBoolean(IS_LAST_SENT_CAMPAIGN, false) ?: false
        if (isLastSentCampaign) {
            val sharedPreferences = SharedPreferenceManager.getSharedPreference(context!!)
            sharedPreferences.edit {
                putString("last_sent_campaign_id", campaignDetail.campaign.key)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val isWidgetAlreadyPresent = sharedPreferences.getBoolean("is_widget_already_present", false)
                val isWidgetPinningRequested = sharedPreferences.getBoolean("is_widget_pinning_requested", false)
                if (!isWidgetAlreadyPresent && !isWidgetPinningRequested) {
                    val myProvider = ComponentName(context!!, LastSentCampaignWidgetProvider::class.java)
                    val appWidgetManager = context?.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
                    AlertDialog.Builder(context!!).showAlert {
                        setMessage(getString(R.string.widget_message_widgetPinning))
                        // The pin request goes out only when the launcher supports pinning, but
                        // the requested flag is set either way, so this button ends future offers
                        // even without a pin.
                        setPositiveButton(getString(R.string.ui_button_title_yes), object : DialogInterface.OnClickListener{
                            override fun onClick(di: DialogInterface?, i: Int) {
                                if (appWidgetManager.isRequestPinAppWidgetSupported) {
                                    val intent = Intent(context, WidgetPinningReceiver::class.java)
                                    val pendingIntent = PendingIntent.getBroadcast(context, 100, intent, 0);
                                    appWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent)
                                }
                                sharedPreferences.edit {
                                    putBoolean("is_widget_pinning_requested", true)
                                }
                            }
                        })

                        // Declining also sets the flag; closing the dialog without a button leaves
                        // it unset, so the offer appears again on the next load.
                        setNegativeButton(getString(R.string.ui_label_noThanks), object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                sharedPreferences.edit {
                                    putBoolean("is_widget_pinning_requested", true)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Builds an HTML mail body from the report figures and hands it, with the campaign name, to
     * the host for sharing.
     */
    override fun onDetailsFetchedForSharing(
        campaignDetail: CampaignDetail,
        campaignReport: CampaignReport,
        abSplitDetail: ABSplitDetail?
    ) {
        val campaignSubject = campaignDetail.subjectOfA
        // Subject B is used only for an AB test whose split detail names "B" as the winner; a
        // missing split detail, an empty winner or any other winner keeps subject A.
        val campaignSubjectLabel =
            if (campaignDetail.campaign.type == CampaignType.AB_TESTING) {
                if (abSplitDetail != null) {
                    if (!abSplitDetail.winner.isNullOrEmpty()
                        && abSplitDetail.winner == "B"
                    ) {
                        campaignDetail.subjectOfB
                    } else {
                        campaignSubject
                    }
                } else {
                    campaignSubject
                }
            } else {
                campaignSubject
            }
        // Joins the created date, formatted "dd MMM yyyy", and the created time, formatted "hh:mm
        // a", with a comma and a space, each shown in the user's locale.
        val dateTime = "${DateTimeUtil.getDateTimeInUserLocale(campaignDetail.campaign.createdDate, "dd MMM yyyy", true)}, ${DateTimeUtil.getDateTimeInUserLocale(campaignDetail.campaign.createdTime, "hh:mm a", false)}"
        val sentInfo = getString(R.string.campaigns_share_report_sent_info, campaignReport.sent, dateTime)
        // trimIndent strips the shared leading indentation so the markup starts at column zero.
        val emailTextBuilder = """
            <html>
            <body>
            <p>
            <font size="4">$campaignSubjectLabel</font>
            <br /><br />
            <small><font size="2" color="grey">$sentInfo</font></small>
            </p>
            <hr align="left" width="100%">
            <p>${getString(R.string.campaigns_detailsview_report_uniqueOpened)} - ${campaignReport.uniqueOpened}</p>
            <p>${getString(R.string.campaigns_detailsview_report_uniqueClicked)} - ${campaignReport.uniqueClicked}</p>
            <p>${getString(R.string.campaigns_detailsview_report_unopened)} - ${campaignReport.unopened}</p>
            <p>${getString(R.string.title_label_text_unsubscribes)} - ${campaignReport.unSubscribers}</p>
            <p>${getString(R.string.title_label_text_complaints)} - ${campaignReport.complaints}</p>
            </body>
            </html>
            """.trimIndent()
        campaignDetailInteractionListener?.shareCampaignReport(
            campaignDetail.campaign.name,
            emailTextBuilder
        )
    }

   /**
    * Hands the new campaign to the host, which decides where to open it.
    */
   override fun onCampaignCloned(clonedCampaignKey: String, campaignType: CampaignType) {
        campaignDetailInteractionListener?.onCampaignCloned(clonedCampaignKey, campaignType)
    }

    /**
     * Reacts only when the clone belongs to the campaign on screen; it then swaps in the updated
     * key and reloads from the network only.
     */
    override fun onCloneCampaignSuccessful(clonedCampaignKey: String, updatedCampaignKey: String) {
        if (campaignDetail.campaign.key == clonedCampaignKey) {
            showSnackBar(
                rootView,
                getString(R.string.campaign_clone_successMessage)
            )
            arguments?.putString(CAMPAIGN_KEY, updatedCampaignKey)
            getCampaignDetail(RequestType.NETWORK_ONLY)
        }
    }

    override fun showEmailNotVerifiedSnackBar() {
        ViewUtils.showSnackBar(rootView, getString(R.string.error_message_clone_emailNotVerified))
    }

    override fun showErrorSnackBar(resourceId: Int) {
        ViewUtils.showSnackBar(rootView, getString(resourceId))
    }

    /**
     * Only NO_NETWORK and SERVER_ERROR replace the pager with the empty state and its message;
     * every other type leaves the views as they are.
     */
    override fun showEmptyView(emptyViewType: EmptyViewType) {
        when(emptyViewType) {
            EmptyViewType.NO_NETWORK -> {
                emptyStateLayout.visible()
                progressLoading.gone()
                viewPager.gone()
                emptyStateTextView.text = getString(R.string.widget_label_offlineText)
            }
            EmptyViewType.SERVER_ERROR -> {
                emptyStateLayout.visible()
                progressLoading.gone()
                viewPager.gone()
                emptyStateTextView.text = getString(R.string.error_alert_message_privilege_error)
            }
            else -> {}
        }
    }

    /**
     * After the base snackbar, the pager stays visible and the loading and empty views are hidden,
     * so content already on screen remains usable offline.
     */
    override fun showNoNetworkSnackBar() {
        super.showNoNetworkSnackBar()
        viewPager.visible()
        progressLoading.gone()
        emptyStateLayout.gone()
    }

    /**
     * Unlike the typed overload, this also hides the tab strip and the clone action, leaving
     * nothing that depends on a loaded detail.
     */
    override fun showEmptyView(resourceId: Int) {
        val cloneMenuItem = toolbar.menu.findItem(R.id.menu_clone)
        cloneMenuItem.isVisible = false
        viewPager.gone()
        tabLayout.gone()
        progressLoading.gone()
        emptyStateLayout.visible()
        emptyStateTextView.text = getString(resourceId)
    }

    /**
     * The first call fades the pager in from transparent over 200 ms; later calls only make it
     * visible, because isAnimated stays true for the retained instance.
     */
    private fun showViewPager() {
        if (!isAnimated) {
            viewPager.alpha = 0.0f
        }
        viewPager.visible()
        if (!isAnimated) {
            viewPager.animate().alpha(1.0f).setDuration(200).start()
        }
        isAnimated = true
    }

    private fun showTabLayout() {
        // Returning early when the strip is already visible means the entrance animation runs only
        // when the strip appears.
        if (tabLayout.isVisible())
            return
        tabLayout.visibleIfNot()
        // Waits for the next pre-draw, when the strip's y position and measured height are known,
        // and removes itself so the animation runs once.
        tabLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                tabLayout.viewTreeObserver.removeOnPreDrawListener(this)
                // Slides in from half its height above its place while fading in; for example, a
                // 96 px strip at y 200 moves from 152 to 200 over 200 ms.
                val animatorTranslateY =
                    ObjectAnimator.ofFloat(tabLayout, "y", tabLayout.y - (tabLayout.measuredHeight / 2), tabLayout.y)
                val animatorAlpha = ObjectAnimator.ofFloat(tabLayout, "alpha", 0f, 1f)

                AnimatorSet().apply {
                    duration = 200
                    playTogether(animatorTranslateY, animatorAlpha)
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) { }

                        override fun onAnimationEnd(animation: Animator) {
                            tabLayout.isClickable = true
                        }

                        override fun onAnimationCancel(animation: Animator) { }

                        // Clicks are blocked while the strip is still moving and are enabled again
                        // when the animation ends.
                        override fun onAnimationStart(animation: Animator) {
                            tabLayout.alpha = 0f
                            tabLayout.isClickable = false
                        }
                    })
                }.start()
                // Returning true lets the pending frame draw.
                return true
            }
        })
    }
}
