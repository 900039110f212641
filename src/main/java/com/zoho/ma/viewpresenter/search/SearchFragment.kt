/*
 * Runs a search screen for one module at a time. The module comes from the navigation arguments
 * and decides three things: which list adapter and display configuration are built, which search
 * history key is read from shared preferences, and which fetch method each text change calls.
 * Every fetch reads the trimmed query straight from the SearchView and passes it to a view model
 * with an offset and a limit. Results come back through LiveData observers bound to the search
 * destination's owner; they switch between shimmer, error view and recycler view and hand items to
 * the adapter. onViewCreated must set currentModule and the history key before any adapter is
 * built, because the build reads both.
 */
package com.zoho.ma.viewpresenter.search

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.helper.DFAllLayoutOptions
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.preview.util.ConstraintsHandler
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.BasicTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutTypeSubHeader
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.displayfields.util.configMaker.SubHeadingFiller
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.SecondPaneNavGraphDirections
import com.zoho.ma.base.BaseAdapterWithDecorator
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.Globals
import com.zoho.ma.base.LoadMoreViewItemV2
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.components.OnLoadMoreListener
import com.zoho.ma.createWithCustomTemplateAndDefaultValues
import com.zoho.ma.data.ContactContainerSort
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.databinding.FragmentGlobalSearchBinding
import com.zoho.ma.domain.campaignV3.model.CampaignListDataModel
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.domain.campaignV3.model.EmailSortBy
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.journey.datamodel.Journey
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.hideKeyboard
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.isTablet
import com.zoho.ma.ktextensions.setTypeFaceSpan
import com.zoho.ma.ktextensions.updateCampaignProperties
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewmodel.SearchViewModel
import com.zoho.ma.viewmodel.WhatsappViewModel
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.NoDataStateError
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.adapter.DDListAdapterCallback
import com.zoho.ma.viewpresenter.campaignV3.CampaignListAdapter
import com.zoho.ma.viewpresenter.campaignV3.CampaignListViewModel
import com.zoho.ma.viewpresenter.contactcontainer.ContactContainerRecyclerViewAdapter
import com.zoho.ma.viewpresenter.contactcontainer.ListSegmentUIStatePayload
import com.zoho.ma.viewpresenter.contactcontainer.list.ListListFragment
import com.zoho.ma.viewpresenter.contactcontainer.list.ListListViewModel
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentListFragment
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentListViewModel
import com.zoho.ma.viewpresenter.contactdetail.ContactDetailV3Fragment
import com.zoho.ma.viewpresenter.contactsv3.ContactListV3Fragment
import com.zoho.ma.viewpresenter.contactsv3.viewmodel.ContactListCustomisationSharedViewModel
import com.zoho.ma.viewpresenter.jouney.list.JourneyListAdapter
import com.zoho.ma.viewpresenter.jouney.list.JourneyListViewModel
import com.zoho.ma.viewpresenter.jouney.list.JourneyUIStatePayLoad
import com.zoho.ma.viewpresenter.planner.PlannerListAdapter
import com.zoho.ma.viewpresenter.planner.PlannerListUIItem
import com.zoho.ma.viewpresenter.planner.PlannerListViewModel
import com.zoho.ma.viewpresenter.search.adapter.ContactSearchAdapter
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import com.zoho.ma.viewpresenter.sms.adapter.SmsCampaignsListAdapter
import com.zoho.ma.viewpresenter.sms.list.SmsCampaignsListViewModel
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignsListFragment
import com.zoho.ma.viewpresenter.sms.ui.viewitems.SMSCampaignViewItem
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignViewItem
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignsListViewItem
import com.zoho.ma.viewpresenter.whatsapp.ui.adapter.WhatsappListAdapter
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

import java.lang.reflect.Type

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * The fragment is passed as `this` to the email adapter, where loadMore and onCampaignSelected
 * receive its callbacks. It is also passed to the journey adapter, whose paging arrives at
 * onLoadMore.
 */
class SearchFragment : BaseFragment(), CampaignListAdapter.CampaignListInteraction, OnLoadMoreListener {

    /**
     * Kept across view recreation: onCreateView reuses an existing binding, so returning from a
     * detail screen keeps the same views, listeners and adapter.
     */
    lateinit var binding: FragmentGlobalSearchBinding
    /**
     * The LIST and SEGMENT modules share this adapter. setAdapterBasedOnModuleTypes assigns it
     * with a different configuration and load-more listener for each module.
     */
    lateinit var listAdapter: ContactContainerRecyclerViewAdapter
    /**
     * Each adapter is assigned only when its module is built. Code that can run before that, such
     * as updateAdapter and some observers, checks isInitialized before touching it.
     */
    lateinit var smsAdapter: SmsCampaignsListAdapter
    /**
     * Built by setAdapterForContact, which is used for the CONTACT module only.
     */
    lateinit var contactListAdapter: ContactSearchAdapter
    lateinit var emailAdapter: CampaignListAdapter
    lateinit var plannerListAdapter: PlannerListAdapter
    lateinit var journeyListAdapter: JourneyListAdapter
    lateinit var whatsappListAdapter: WhatsappListAdapter
    /**
     * Shared with the activity. It hides the navigation on mobile when a detail screen opens and
     * shows the FAB again when the user leaves search.
     */
    private val navControlViewModel: NavControlViewModel by activityViewModels()

    private val displayFieldsSharedViewModel: ContactListCustomisationSharedViewModel by activityViewModels()

    /**
     * Resolved from Koin under a named qualifier. It is read only for the list sort settings in
     * getMailingLists.
     */
    private val sharedPreferences: SharedPreferences =
        get(named("com.zoho.campaigns_preferences"))

    /**
     * ALL is only the starting value. onViewCreated replaces it with the navigation argument
     * before anything else reads it.
     */
    var currentModule: SearchModule = SearchModule.ALL
    private val args : SearchFragmentArgs by navArgs()
    /**
     * Shared preferences key of the current module's search history. It stays uninitialized until
     * setCurrentSharedPref runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSharedPrefConstants : String
    /**
     * Holds the search icon until getIcon maps the module; modules that getIcon does not map keep
     * this value.
     */
    private var currentModuleIcon :Int = R.drawable.search_24
    /**
     * Same Koin qualifier as sharedPreferences. setAdapterBasedOnModuleTypes reads the JSON search
     * history string from it.
     */
    val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    /**
     * Parses the stored history string into a list of BaseViewItem.
     */
    val gson = Gson()
    /**
     * Kept so that the previous divider can be removed before a new one is added. Without that,
     * every adapter rebuild would stack another divider on the RecyclerView.
     */
    private var dividerDecoration:CustomDividerItemDecoration?=null

    /**
     * Config ids for the pre-sent and post-sent layouts of SMS rows. The WhatsApp branch passes
     * the same two ids to ConfigMaker.
     */
    private val PRE_SENT_CAMPAIGN_CONFIG = "SMS_PRE_SENT"
    private val POST_SENT_CAMPAIGN_CONFIG = "SMS_POST_SENT"
    /**
     * Config ids for the two email campaign layouts built in the EMAIL branch.
     */
    private val PRE_SENT = "EMAIL_CAMP_LIST_PRE_SENT"
    private val POST_SENT = "EMAIL_CAMP_LIST_POST_SENT"
    /**
     * Config id shared by all seven contact layouts built in setAdapterForContact.
     */
    private val DD_ID = "Search"

    /**
     * Picks the history key from currentModule. CONTACT and ALL share the contact key. The when
     * covers every SearchModule constant with no else, so adding a constant fails to compile until
     * it gets a key here.
     */
    private fun setCurrentSharedPref(){
        currentSharedPrefConstants = when(currentModule) {
            SearchModule.CONTACT, SearchModule.ALL -> "search_history_contact"
            SearchModule.SMS -> "search_history_sms"
            SearchModule.EMAIL -> "search_history_email"
            SearchModule.LIST -> "search_history_list"
            SearchModule.SEGMENT -> "search_history_segment"
            SearchModule.PLANNER -> "search_history_planner"
            SearchModule.JOURNEY -> "search_history_journey"
            SearchModule.WHATSAPP -> "search_history_whatsapp"
            SearchModule.TAG -> "search_history_tag"
        }

    }

    /**
     * All view models here come from Koin with the fragment as owner, so each one lasts as long as
     * this fragment instance.
     */
    internal val listListViewModel: ListListViewModel by viewModel()

    /**
     * Supplies the bot filtering setting passed to email detail, and receives the bot status
     * result handed back from that screen.
     */
    internal val campaignListViewModel: CampaignListViewModel by viewModel()

    /**
     * Its smsCampaignListState feeds smsObserver. Its fromIndex decides whether an SMS error is
     * shown as a snackbar or a toast.
     */
    internal val smsCampaignsListViewModel: SmsCampaignsListViewModel by viewModel()

    internal val segmentListViewModel: SegmentListViewModel by viewModel()

    internal val plannerListViewModel: PlannerListViewModel by viewModel()

    internal val journeyListViewModel: JourneyListViewModel by viewModel()

    /**
     * Its whatsAppViewState feeds whatsappListObserver. The WhatsApp search itself goes through
     * searchViewModel.
     */
    internal val whatsAppCampaignsListViewModel : WhatsappViewModel by viewModel()

    /**
     * Carries the contact, email, SMS, segment, journey and WhatsApp searches. It also keeps the
     * selected positions, the loading flag and the saved query.
     */
    internal val searchViewModel: SearchViewModel by viewModel()

    /**
     * Page size for every load-more request. INITIAL_LIMIT has the same value, so the first page
     * and each later page ask for 10 items.
     */
    private val LOAD_MORE_LIMIT = 10

    /**
     * Page size for the offset-0 requests made on text change, refresh and contact reload.
     */
    val INITIAL_LIMIT = 10

    /**
     * Makes a contact layout flat rather than a card, with 16 units of top padding. It also tints
     * the icons of every label item in every label element with the secondary content colour.
     */
    private fun applyCommonParamsForConfig(config: DisplayElementConstraintLayout.Config) {
        config.showAsCard = false
        config.updatePadding(topPadding = 16)
        // Only label elements carry icon items; other element configs are left as built.
        config.elementsConfig.forEach { it1 ->
            if (it1 is DisplayElementLabel.Config) {
                it1.labelItemsConfig.forEach { it2 ->
                    it2.iconColor= DFColorRes(ZohoMarketingGardetiaColor.sys_content_secondary.resId)
                }
            }
        }
    }

    /**
     * Reads the query at call time and trims it, so typing "  abc " searches for "abc".
     * showLoading is true only when a load-more callback calls this.
     */
    internal fun getEmailCampaigns(fromIndex: Int = 0, limit: Int, showLoading: Boolean = false) {
        searchViewModel.searchEmailCampaigns(
            Globals.portalId,
            Globals.workspaceId,
            fromIndex,
            limit,
            binding.searchView.query.toString().trim(),
            showLoading
        )
    }

    /**
     * Given to the LIST adapter. getMailingLists has no loading flag, so this listener passes only
     * the offset and LOAD_MORE_LIMIT.
     */
    private val listLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            getMailingLists(fromIndex, LOAD_MORE_LIMIT)
        }
    }

    /**
     * Given to the SEGMENT adapter. It asks for a loading state, unlike the offset-0 segment
     * search made on text change.
     */
    private val segmentLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            getSegments(fromIndex, LOAD_MORE_LIMIT, true)
        }
    }

    /**
     * Click and paging callbacks for the contact adapter. The click handler takes its item from
     * the view model payload, not from the adapter, so positions must match the payload order.
     */
    private val contactsListAdapterCallback = object : ContactListV3Fragment.AdapterCallback {
        override fun onItemClicked(position: Int, from: Int) {
            binding.searchView.hideKeyboard()
            binding.searchView.clearFocus()
            // Any item that is missing or is not a ContactSearchViewItem makes the click do
            // nothing.
            val item = searchViewModel.baseSearchViewItemPayload.value?.lists?.get(position)
            if(item is  ContactSearchViewItem){
                val id = item.id
                navControlViewModel.hideNavIfMobile()
                // Passes the contact id, true and the clicked position to the contact detail
                // destination, after the navigation has been hidden on mobile.
                findNavController().navigate(NavGraphDirections.actionContactDetailFragmentSelf(id, true, position))
            }
        }

        // The error view is hidden only when a query is present; with an empty box it stays as it
        // is.
        override fun onLoadMore(fromIndex: Int) {
            if (!binding.searchView.query.isNullOrEmpty()) {
                binding.errorStateView.isVisible = false
            }
            // The contact request starts one past the index the adapter reports. For example,
            // fromIndex 10 requests contacts from 11 with LOAD_MORE_LIMIT 10 and a loading state.
            getContacts(fromIndex + 1, LOAD_MORE_LIMIT, true)
        }
    }

    /**
     * Paging and click callbacks for the SMS adapter.
     */
    private var smsListCallbacks = object : SmsCampaignsListFragment.SmsCampaignsAdapterCallback {

        override fun onLoadMore(offSet: Int) {
            // Ignores a load-more call while a search request is still in flight, so repeated
            // scroll callbacks do not send the same page twice.
            if (!searchViewModel.isLoading) {
                getSmsCampaignsList(offSet, LOAD_MORE_LIMIT, true)
            }
        }

        // Logs a list click event, builds detail arguments from the SMS row and navigates. The
        // navigation is hidden after the navigate call.
        override fun onSmsCampaignsClicked(smsCampaign: BaseViewItem, from: Int, position: Int) {
            EventsUtil.addEvent(com.zoho.ma.kmp.eventtracking.event.Group.SMS_CAMPAIGNS, Event.LIST_ITEM_CLICKED, emptyMap())
            val item = smsCampaign as SMSCampaignViewItem
            // A missing created date is passed as an empty string. createdTime may then be null,
            // and it falls back to an empty string in the arguments below.
            val createdTime = DateTimeUtil.getTimeFromIso(item.createdDate ?: "")
            // The subtitle is the created_on string filled with the date, reformatted from ISO
            // with offset to "dd MMM yyyy", then a comma and the created time.
            val stringArgs =
                CampaignDetailArgs(
                    item.smsCampaignID,
                    item.smsCampaignName,
                    item.smsCampaignStatus,
                    requireContext().getString(
                        R.string.created_on_param0,
                        "${
                            DateTimeUtil.getDateFromIso(
                                item.createdDate ?: "",
                                "yyyy-MM-dd'T'HH:mm:ssXXX",
                                "dd MMM yyyy"
                            )
                        }, $createdTime"
                    ),
                    createdTime ?: "",
                    ""
                )
            findNavController()
                .navigate(NavGraphDirections.smscampaignDetailContainerFragmentAction(stringArgs))
            navControlViewModel.hideNavIfMobile()
        }
    }

    /**
     * Mailing list search goes through listListViewModel, not searchViewModel. Its results reach
     * getListObserver instead of searchObserver.
     */
    fun getMailingLists(
        fromIndex: Int,
        limit: Int,
    ) {
        // The stored sort name must be a ContactContainerSort constant name, because valueOf below
        // throws IllegalArgumentException for any other string. Missing values default to
        // CREATED_TIME.
        val sortBy =
            sharedPreferences.getString("sort_list_sortBy", "CREATED_TIME")
                ?: "CREATED_TIME"
        // The sort order may stay null when nothing is stored; it is passed as it is.
        val sortOrder =
            sharedPreferences.getString("sort_list_sortOrder", null)
        // NETWORK_ONLY is used for list searches, and the sort read from preferences travels with
        // the trimmed query.
        listListViewModel.getLists(
            RequestType.NETWORK_ONLY,
            fromIndex,
            limit,
            ContactContainerSort.valueOf(sortBy),
            sortOrder = sortOrder,
            searchString = binding.searchView.query.toString().trim()
        )
    }

    /**
     * Same request shape as the other searchViewModel searches: portal, workspace, offset, limit,
     * trimmed query and the loading flag.
     */
    internal fun getSegments(fromIndex: Int, limit: Int, showLoading : Boolean = false) {
        searchViewModel.searchSegments(Globals.portalId, Globals.workspaceId, fromIndex, limit, binding.searchView.query.toString().trim(), showLoading)
    }

    /**
     * Paging and click callbacks for the planner adapter.
     */
    private var plannerCallbacks = object : DDListAdapterCallback {
        override fun onLoadMore(offSet: Int) {
            // Checks the planner view model's own loading flag, not searchViewModel's, because
            // planner search runs through plannerListViewModel.
            if(!plannerListViewModel.isLoading)
                getPlanners(offSet,LOAD_MORE_LIMIT)
        }

        // Only PlannerListUIItem rows navigate. Its type, created time, status value, id, name and
        // visitor type become the detail arguments.
        override fun onPlannerClicked(plannerViewItem: BaseViewItem, from: Int, position: Int) {
            if (plannerViewItem is PlannerListUIItem) {
                findNavController().navigate(
                    NavGraphDirections.plannerDetailFragmentAction(
                        plannerViewItem.actualPlannerType,
                        plannerViewItem.actualCreatedMillis,
                        plannerViewItem.status.value,
                        plannerViewItem.plannerId,
                        plannerViewItem.plannerName,
                        plannerViewItem.visitorType,
                    )
                )
            }
        }
    }

    /**
     * Planner search checks connectivity first. Offline, it writes NoNetworkStateError straight
     * into the state LiveData, so the observer reacts without any request being made.
     */
    fun getPlanners(fromIndex: Int, limit: Int) {
        if (requireContext().hasActiveNetwork()) {
            plannerListViewModel.getAllList(
                Globals.portalId,
                Globals.workspaceId,
                fromIndex,
                limit,
                searchString = binding.searchView.query.toString().trim()
            )
        } else {
            // Assigning value sets the LiveData synchronously, which has to happen on the main
            // thread; this runs from UI callbacks.
            plannerListViewModel.plannerListState.value = NoNetworkStateError()
        }
    }

    /**
     * Journey search through searchViewModel; results arrive in searchObserver and updateAdapter.
     */
    internal fun getJourneyList(fromIndex: Int, limit: Int, showLoading : Boolean = false) {
        searchViewModel.searchJourneys(Globals.portalId, Globals.workspaceId, fromIndex, limit, binding.searchView.query.toString().trim(), showLoading)
    }

    /**
     * The WhatsApp adapter reuses DDListAdapterCallback, so WhatsApp row clicks arrive in
     * onPlannerClicked.
     */
    private var whatsappCallbacks = object : DDListAdapterCallback {
        override fun onLoadMore(offSet: Int) {
            if (!searchViewModel.isLoading) {
                getWhatsappCampaignsList(offSet, LOAD_MORE_LIMIT, true)
            }
        }

        // Only WhatsappCampaignViewItem rows navigate; any other row type is ignored.
        override fun onPlannerClicked(plannerViewItem: BaseViewItem, from: Int, position: Int) {
            if(plannerViewItem is WhatsappCampaignViewItem) {
                // A missing created date or an unparsable time falls back to an empty string, so
                // the arguments never receive null here.
                val createdTime = DateTimeUtil.getTimeFromIso(plannerViewItem.createdDate ?: "") ?: ""
                val stringArgs =
                    CampaignDetailArgs(
                        plannerViewItem.whatsappCampaignID,
                        plannerViewItem.whatsappCampaignName,
                        plannerViewItem.whatsappCampaignStatus,
                        requireContext().getString(
                            R.string.created_on_param0,
                            "${
                                DateTimeUtil.getDateFromIso(
                                    plannerViewItem.createdDate ?: "",
                                    "yyyy-MM-dd'T'HH:mm:ssXXX",
                                    "dd MMM yyyy"
                                )
                            }, $createdTime"
                        ),
                        createdTime,
                        ""
                    )
                findNavController().navigate(NavGraphDirections.whatsappDetailFragment(stringArgs))
            }
        }

    }

    /**
     * SMS search through searchViewModel. The loading flag is set only by the load-more callback.
     */
    internal fun getSmsCampaignsList(fromIndex: Int, limit: Int, showLoading : Boolean = false) {
        searchViewModel.searchSmsCampaigns(Globals.portalId,
            Globals.workspaceId,
            fromIndex,
            limit,
            binding.searchView.query.toString().trim(), showLoading)
    }

    internal fun getWhatsappCampaignsList(fromIndex: Int, limit: Int, showLoading : Boolean = false) {
        searchViewModel.searchWhatsappCampaigns(Globals.portalId, Globals.workspaceId, fromIndex, limit, binding.searchView.query.toString().trim(), showLoading)
    }

    /**
     * Maps five modules to their icons. LIST, PLANNER, WHATSAPP, TAG and ALL keep whatever
     * currentModuleIcon already holds.
     */
    private fun getIcon(moduleType : SearchModule){
        when(moduleType){
            SearchModule.CONTACT -> currentModuleIcon = R.drawable.contacts_24
            SearchModule.SMS -> currentModuleIcon = R.drawable.sms_campaign_24

            SearchModule.EMAIL -> currentModuleIcon = R.drawable.email_24
            SearchModule.SEGMENT -> currentModuleIcon = R.drawable.segment_24

            SearchModule.JOURNEY -> currentModuleIcon = R.drawable.journey_24

            else->{

            }
        }
    }

    /**
     * Inflates the layout only once per fragment instance. isViewInflated tells onViewCreated
     * whether the one-time setup of listeners, adapters and observers has already run on this
     * binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the binding already exists, the same root is returned again, and onViewCreated
        // skips the setup guarded by isViewInflated.
        if (::binding.isInitialized) isViewInflated = true else {
            isViewInflated = false
            binding = FragmentGlobalSearchBinding.inflate(layoutInflater, container, false)
        }
        return binding.root
    }

    /**
     * Registers the insets listener below after the base class has applied its own insets.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets(::setInsets)
    }

    /**
     * Pads the toolbar by the top system inset. Pads the recycler view by the bottom system inset
     * plus the detail bottom inset from ViewUtils, so the last rows can scroll clear of the
     * navigation area.
     */
    private fun setInsets(view: View, windowInsets: WindowInsets, initialPadding: InitialPadding) {
        binding.appbarToolbar.updatePadding(
            top = windowInsets.systemWindowInsetTop
        )
        // Only the bottom padding changes, so the recycler view's other padding stays as laid out.
        binding.recyclerView.updatePadding(
            bottom = windowInsets.systemWindowInsetBottom + ViewUtils.getDetailBottomInsets(),
        )
    }

    /**
     * Runs on every view creation, including when the binding is reused. Result handling from
     * detail screens and the back navigation callbacks are set up on every pass; the rest only on
     * a fresh inflation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before setCurrentSharedPref and before any adapter is built, since both read
        // currentModule.
        currentModule = args.currentModule
        setCurrentSharedPref()

        // Tied to viewLifecycleOwner, so it is removed when this view's lifecycle ends.
        // setNavigationForListeners adds another callback later, and the dispatcher runs the most
        // recently added enabled callback first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })

        // A bot filtering change made on the campaign detail screen is applied here and handed back
        val bot_status_value: Boolean? = findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>("bot_status_changed")
        // The flag is applied to the campaign view model, then removed from this entry so that the
        // next onViewCreated does not apply it again.
        bot_status_value?.let {
            campaignListViewModel.checkAndUpdateBotFiltering(it)
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("bot_status_changed")
            // Passed on to the previous back stack entry so the screen below search also receives
            // the bot status change.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("bot_status_changed", it)
        }

        // Set by contact detail after a deletion. The result is consumed once, a snackbar confirms
        // it, and the contact results are reloaded from offset 0.
        val onDeleteContact: Int? =
            findNavController().currentBackStackEntry?.savedStateHandle?.get<Int>(ContactDetailV3Fragment.ON_DELETE_CONTACT)
        onDeleteContact?.let {
            // Removed first so that recreating the view does not show the snackbar and reload
            // again.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Int>(ContactDetailV3Fragment.ON_DELETE_CONTACT)
            Snackbar.make(
                binding.root,
                getString(R.string.contact_deleted_successfully),
                Snackbar.LENGTH_LONG
            ).show()
            binding.shimmerLayout.visible()
            binding.errorStateView.gone()
            // Hides the recycler view only if it is currently visible, so the shimmer shows alone
            // while the reload runs.
            if (binding.recyclerView.visibility == View.VISIBLE)
                binding.recyclerView.inVisible()
            // Only the CONTACT module reloads; for other modules the shimmer stays until other
            // data arrives.
            when (currentModule) {
                SearchModule.CONTACT -> getContacts(0, INITIAL_LIMIT)
                else->{

                }
            }
        }

        // Runs on every view creation, because callbacks registered with viewLifecycleOwner are
        // dropped when the previous view's lifecycle ended.
        setNavigationForListeners()

        // Skipped when the binding was reused. The listeners, adapter and observers registered on
        // that binding are still in place from the earlier pass.
        if (!isViewInflated) {
            // Restores the query saved in onSaveInstanceState. The text listener is attached only
            // further down, so restoring the text here starts no search.
            if(searchViewModel.isConfigChanged && searchViewModel.savedQuery.isNotEmpty()){
                binding.searchView.setQuery(searchViewModel.savedQuery, false)
            }
            // Hides the navigation on mobile and picks the module icon before the search UI is
            // wired.
            navControlViewModel.hideNavIfMobile()
            getIcon(currentModule)
            // Removes the SearchView's width cap so it can take the whole toolbar.
            binding.searchView.maxWidth = Integer.MAX_VALUE
            // Retry from the error view works only with a network. It shows the shimmer, hides the
            // error view and any visible results, and requests page 0 of the current module; TAG
            // and ALL do nothing.
            binding.errorStateView.setOnRefreshClickListener { view ->
                if (hasActiveNetwork()) {
                    binding.shimmerLayout.visible()
                    binding.errorStateView.isVisible = false
                    if (binding.recyclerView.visibility == View.VISIBLE) {
                        binding.recyclerView.inVisible()
                    }
                    // Each branch uses the same fetch methods and INITIAL_LIMIT as a text change,
                    // so a retry repeats the first-page request for the current query.
                    when(currentModule){
                        SearchModule.CONTACT -> getContacts(0, INITIAL_LIMIT)
                        SearchModule.SMS -> getSmsCampaignsList(0, INITIAL_LIMIT)
                        SearchModule.EMAIL -> getEmailCampaigns(0, INITIAL_LIMIT)
                        SearchModule.LIST -> getMailingLists(0, INITIAL_LIMIT)
                        SearchModule.SEGMENT -> getSegments(0, INITIAL_LIMIT)
                        SearchModule.PLANNER -> getPlanners(0,INITIAL_LIMIT)
                        SearchModule.JOURNEY -> getJourneyList(0,INITIAL_LIMIT)
                        SearchModule.WHATSAPP -> getWhatsappCampaignsList(0, INITIAL_LIMIT)
                        else->{

                        }
                    }
                }
            }


            // Drives searching from every text change rather than from submit.
            val searchViewListener = object : SearchView.OnQueryTextListener {
                // Returning false leaves a submit to the SearchView's own handling; no extra fetch
                // runs on submit.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                // Every change, including clearing the box, requests page 0 of the current module.
                // The fetch methods read the query from the view itself, not from the query
                // parameter.
                override fun onQueryTextChange(query: String): Boolean {
                    // Hides the keyboard and clears the SearchView's focus before the request is
                    // made.
                    hideSoftKeyboard()
                    when (currentModule) {
                        SearchModule.SMS -> {
                            getSmsCampaignsList(0, INITIAL_LIMIT)
                        }

                        SearchModule.CONTACT -> {
                            getContacts(0, INITIAL_LIMIT)
                        }

                        SearchModule.EMAIL -> {
                            getEmailCampaigns(0, INITIAL_LIMIT)
                        }
                        SearchModule.LIST -> {
                            getMailingLists(0, INITIAL_LIMIT)
                        }

                        SearchModule.SEGMENT -> {
                            getSegments(0, INITIAL_LIMIT)
                        }
                        SearchModule.PLANNER -> {
                            getPlanners(0,INITIAL_LIMIT)
                        }

                        SearchModule.JOURNEY -> {
                            getJourneyList(0, INITIAL_LIMIT)
                        }
                        SearchModule.WHATSAPP -> {
                            getWhatsappCampaignsList(0, INITIAL_LIMIT)
                        }
                        else->{

                        }
                    }

                    // Marks the change as handled by this listener.
                    return true
                }
            }
            // Attached only after any saved query has been restored above, so that restore does
            // not trigger a search.
            binding.searchView.setOnQueryTextListener(searchViewListener)

            if(savedInstanceState == null) {
                // Expand the search view shortly after the screen opens
                lifecycleScope.launch {
                    // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if
                    // the fragment is destroyed within the 200 ms.
                    delay(200L)
                    binding.searchView.onActionViewExpanded()
                }
            }
            // The adapter must be built before initObservers. Some observers use their adapter
            // without an isInitialized check, and LiveData can deliver a current value as soon as
            // it is observed.
            setAdapterBasedOnModuleTypes()
            // Registered only on a fresh inflation, so a reused binding does not add duplicate
            // observers.
            initObservers()
        }
    }

    /**
     * Every observer uses the owner returned by getBackStackEntryObserver for the searchFragment
     * destination, not viewLifecycleOwner. Each observer reacts only to its own state types and
     * leaves the others alone.
     */
    private fun initObservers() {
        // SMS state uses Observer<Any?> because its success and error values are separate types,
        // not DataState.
        smsCampaignsListViewModel.smsCampaignListState.observe(
            getBackStackEntryObserver(R.id.searchFragment),
            smsObserver
        )
        campaignListViewModel.campaigns.observe(
            getBackStackEntryObserver(R.id.searchFragment),
            campaignObserver
        )
        listListViewModel.getListLiveData.observe(
            getBackStackEntryObserver(R.id.searchFragment),
            getListObserver
        )
        segmentListViewModel.getSegmentsLiveData.observe(
            getBackStackEntryObserver(R.id.searchFragment),
            getSegmentsObserver
        )
        plannerListViewModel.plannerListState.observe(
            getBackStackEntryObserver(R.id.searchFragment),
            plannerListState
        )
        journeyListViewModel.journeyList.observe(
            getBackStackEntryObserver(R.id.searchFragment),
            journeyListObserver
        )
        whatsAppCampaignsListViewModel.whatsAppViewState.observe(
            getBackStackEntryObserver(R.id.searchFragment),
            whatsappListObserver
        )
        // Handles errors of the searchViewModel requests: full-screen error, an error row after
        // existing results, or a full-screen error when nothing has loaded yet.
        searchViewModel.errorObserver.observe(
            getBackStackEntryObserver(R.id.searchFragment),
            contactsErrorObserver
        )
        // Successful searchViewModel pages arrive here and go through updateAdapter.
        searchViewModel.baseSearchViewItemPayload.observe(
            getBackStackEntryObserver(R.id.searchFragment),
            searchObserver
        )
    }

    /**
     * True when the recycler view is visible and its adapter has at least one row, or when the
     * error view is showing. A lone load-more row counts as content.
     */
    fun hasContentOnScreen(): Boolean {
        // A missing adapter counts as zero rows.
        if ((binding.recyclerView.adapter?.itemCount ?: 0) > 0 && binding.recyclerView.isVisible) {
            return true
        }
        return binding.errorStateView.isVisible
    }

    /**
     * Uses the window token of whichever view currently has focus in the activity, then clears the
     * SearchView's focus so the keyboard does not reopen.
     */
    fun hideSoftKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            activity?.currentFocus?.windowToken,
            0
        )
        binding.searchView.clearFocus()
    }

    /**
     * Logs a list click event and opens email campaign detail. A missing created date or time is
     * passed as an empty string, and an unset bot filtering value is passed as null.
     */
    override fun onCampaignSelected(campaign: CampaignV3) {
        EventsUtil.addEvent(com.zoho.ma.kmp.eventtracking.event.Group.EMAIL_CAMPAIGNS, Event.LIST_ITEM_CLICKED, emptyMap())
        findNavController().navigate(
            NavGraphDirections.toEmailCampaignDetail(
                campaign.id,
                campaign.name,
                campaign.createdDate ?: "",
                campaign.createdTime ?: "",
                campaign.status,
                campaignListViewModel.botFilteringSettings.value?.toString()
            )
        )
    }

    /**
     * Email paging from the campaign adapter, always with LOAD_MORE_LIMIT and a loading state.
     */
    override fun loadMore(fromIndex: Int) {
        getEmailCampaigns(fromIndex, LOAD_MORE_LIMIT,true)
    }

    override fun onSwipeAction(holder: RecyclerView.ViewHolder, actionId: String, campaign: CampaignV3) {

    }
    /**
     * Journey paging: the fragment is given to the journey adapter, whose load-more calls end up
     * here.
     */
    override fun onLoadMore(fromIndex: Int) {
        getJourneyList(fromIndex, LOAD_MORE_LIMIT,true)
    }

    /**
     * Maps segment states onto the screen. No data shows the "no results" message with the query;
     * a full-screen error replaces the shimmer; loading shows the shimmer; success fills the
     * shared list adapter; a short-lived error becomes a snackbar.
     */
    private val getSegmentsObserver = Observer<DataState<*>> {
        if(it is NoDataStateError)
        {
            binding.shimmerLayout.gone()
            showEmptyListError()
        } else if (it is DataState.FullScreenError) {
                binding.apply {
                    errorStateView.showError(it.toEmptyStateData())
                    shimmerLayout.isVisible = false
                }
            } else if (it is DataState.Loading) {
                binding.shimmerLayout.isVisible = true
                binding.errorStateView.isVisible = false
            } else if (it is DataState.Success) {
                (it.data as ListSegmentUIStatePayload?)?.let {
                    binding.apply {
                        shimmerLayout.isVisible = false
                        recyclerView.visible()
                    }
                    listAdapter.updateLists(it)
                }
            } else if (it is DataState.ShortLivedError) {
                // The flag is set after the first snackbar, so a state redelivered to the observer
                // does not show the same message again.
                if (!it.isMessageConveyedToUser) {
                    (requireActivity() as? MainActivity)?.makeSnackBar(
                        it.message ?: R.string.error_occurred
                    )
                    it.isMessageConveyedToUser = true
                }
            }
    }

    /**
     * Same mapping as the segment observer, except that success also hides the error view before
     * the shared list adapter is filled.
     */
    private val getListObserver = Observer<DataState<*>> { dataState ->
        if (dataState is NoDataStateError) {
            binding.shimmerLayout.gone()
            showEmptyListError()
        } else if (dataState is DataState.FullScreenError) {
            binding.apply {
                errorStateView.showError(dataState.toEmptyStateData())
                shimmerLayout.isVisible = false
            }
        } else if (dataState is DataState.Loading) {
            binding.shimmerLayout.isVisible = true
            binding.errorStateView.isVisible = false
        } else if (dataState is DataState.Success) {
            (dataState.data as ListSegmentUIStatePayload?)?.let {
                // A null payload is skipped, leaving the current views as they are.
                binding.apply {
                    shimmerLayout.isVisible = false
                    errorStateView.isVisible = false
                    recyclerView.isVisible = true
                }
                listAdapter.updateLists(it)
            }
        } else if (dataState is DataState.ShortLivedError) {
            if (!dataState.isMessageConveyedToUser) {
                (requireActivity() as? MainActivity)?.makeSnackBar(
                    dataState.message ?: R.string.error_occurred
                )
                dataState.isMessageConveyedToUser = true
            }
        }
    }

    /**
     * Email campaign states from campaignListViewModel. Loading changes nothing on screen, so the
     * shimmer stays as it was set by whichever action started the request.
     */
    private val campaignObserver = Observer<DataState<*>> {
        when (it) {
            is NoDataStateError -> {
                binding.shimmerLayout.gone()
                showEmptyListError()
            }

            is DataState.FullScreenError -> {
                binding.errorStateView.showError(it.toEmptyStateData())
                binding.shimmerLayout.visibility = View.GONE
            }

            is DataState.Loading -> {

            }

            is DataState.Success -> {
                (it.data as CampaignListDataModel?)?.let { model ->
                    setCampaigns(model)
                }
            }

            is DataState.ShortLivedError -> {
                if (!it.isMessageConveyedToUser) {
                    (requireActivity() as? MainActivity)?.makeSnackBar(
                        it.message ?: R.string.error_occurred
                    )
                    it.isMessageConveyedToUser = true
                }
            }

            else -> {

            }
        }
    }

    /**
     * Shows results in place of the error view and shimmer and swaps the items into the email
     * adapter. The model's one-time flags are cleared after use, so a redelivered model does not
     * scroll the list again.
     */
    private fun setCampaigns(model: CampaignListDataModel) {
        binding.errorStateView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.shimmerLayout.visibility = View.GONE
        // The second argument is passed as false on every call in this screen.
        emailAdapter.swapItems(model, false)
        // Clearing isRefresh means a later redelivery of the same model is not treated as a
        // refresh.
        if (model.isRefresh) {
            model.isRefresh = false
        }
        // Scrolls back to the first row once, then clears the flag.
        if (model.scrollToTop){
            binding.recyclerView.smoothScrollToPosition(0)
            model.scrollToTop = false
        }
    }

    /**
     * Planner states. Success data is cast to a list of rows and pushed into the adapter only if
     * it exists. A full-screen error replaces the whole screen unless it comes from load-more;
     * then it is added as an error row after the existing rows.
     */
    private val plannerListState = Observer<DataState<*>> {
        if (it is DataState.Success) {
            binding.shimmerLayout.gone()
            binding.recyclerView.visible()
            if (::plannerListAdapter.isInitialized) {
                // An uninitialized adapter means the data is dropped, but the recycler view is
                // still shown and the error view hidden.
                plannerListAdapter.updateData(it.data!! as List<BaseViewItem>)
            }
            binding.errorStateView.gone()
        } else if (it is NoDataStateError) {
            binding.shimmerLayout.gone()
            showEmptyListError()
        }
        else if(it is DataState.FullScreenError){
            binding.shimmerLayout.gone()
            // A first-page error takes over the screen; a load-more error keeps the rows already
            // loaded.
            if(!it.isLoadMoreError){
                binding.errorStateView.showError(it.toEmptyStateData())
            } else if (::plannerListAdapter.isInitialized) {
                // Title and message carry resource ids as strings. Both must parse to Int,
                // otherwise no error row is added.
                it.title?.toInt()?.let { title ->
                    it.message?.toInt()?.let { message ->
                        plannerListAdapter.setErrorState(
                            plannerListAdapter.itemCount,
                            true,
                            title,
                            message,
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * Journey states. Success swaps the payload into the journey adapter with no isInitialized
     * check, which relies on the adapter being built before this observer is registered.
     */
    private val journeyListObserver = Observer<DataState<*>> { dataState ->
        when(dataState){
            is DataState.Success -> {
                binding.shimmerLayout.isVisible = false
                binding.recyclerView.visible()
                // A null payload throws here because of the !! assertion.
                journeyListAdapter.swapItems(dataState.data!! as JourneyUIStatePayLoad)
                binding.errorStateView.isVisible = false
            }

            is NoDataStateError -> {
                binding.shimmerLayout.gone()
                showEmptyListError()
            }

            is DataState.FullScreenError -> {
                binding.shimmerLayout.isVisible = false
                binding.errorStateView.showError(dataState.toEmptyStateData())
            }
            is DataState.ShortLivedError -> {
                if (!dataState.isMessageConveyedToUser) {
                    (requireActivity() as? MainActivity)?.makeSnackBar(
                        dataState.message ?: R.string.error_occurred
                    )
                    dataState.isMessageConveyedToUser = true
                }
            }
            else -> {

            }
        }
    }

    /**
     * WhatsApp states from whatsAppViewState. Success takes the campaign rows out of the list view
     * item; errors follow the planner pattern; a short-lived error shows a short toast.
     */
    private val whatsappListObserver = Observer<DataState<*>> {
        if(it is DataState.Success){
            binding.shimmerLayout.gone()
            binding.errorStateView.gone()
            binding.recyclerView.visible()

            // Rows are dropped when no WhatsApp adapter exists, but the recycler view is still
            // made visible.
            if(::whatsappListAdapter.isInitialized){
                val whatsappCampaignsListViewItemItem = it.data!! as WhatsappCampaignsListViewItem
                val uiItems = whatsappCampaignsListViewItemItem.whatsappCampaign
                whatsappListAdapter.updateData(uiItems)
            }
        }
        else if(it is NoDataStateError){
            binding.shimmerLayout.gone()
            showEmptyListError()
        }

        else if(it is DataState.FullScreenError){
            binding.shimmerLayout.gone()
            if(!it.isLoadMoreError){
                binding.errorStateView.showError(it.toEmptyStateData())
            }
            else if(::whatsappListAdapter.isInitialized){
                it.title?.toInt()?.let { title ->
                    it.message?.toInt()?.let { message ->
                        whatsappListAdapter.setErrorState(whatsappListAdapter.itemCount, true, title, message, true)
                    }
                }
            }
        }
        else if(it is DataState.ShortLivedError){
            // The toast is posted through lifecycleScope, so it runs only while the fragment's
            // lifecycle is alive.
            binding.shimmerLayout.gone()
            lifecycleScope.launch {
                Toast.makeText(requireContext(), it.message ?: R.string.error_occurred, Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * SMS states from smsCampaignsListViewModel. Success data is wrapped in BaseSearchViewItem and
     * goes through updateAdapter like the other searches. A CommonError is full-screen, a snackbar
     * on the first page, or a toast on later pages.
     */
    private val smsObserver = Observer<Any?> {
        if (it is SmsCampaignsListViewModel.SmsCampaignDataSuccessState) {
            // Goes through the same path as searchViewModel results, so the load-more row and the
            // empty handling match.
            updateAdapter(BaseSearchViewItem(it.data))
        } else if (it is CommonError) {
            // On a first-page error that is not full-screen, desc must be non-null because of the
            // !!; on later pages a null desc shows nothing.
            if(it.fullScreenError){
                binding.errorStateView.showError(it.toEmptyStateData())
                binding.shimmerLayout.gone()
            }else if (smsCampaignsListViewModel.fromIndex == 0) {
                (requireActivity() as MainActivity).makeSnackBar(it.desc!!)
            } else {
                // On later pages the shimmer is hidden and the loaded rows stay; only a toast
                // reports the error.
                binding.shimmerLayout.gone()
                lifecycleScope.launch {
                    it.desc?.let { desc ->
                        Toast.makeText(requireContext(), desc, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * A null payload is ignored. The list is cloned, so appending the load-more row never touches
     * the view model's own ArrayList; hasMore is carried along.
     */
    private val searchObserver = Observer<SearchViewModel.BaseSearchViewItemPayload?> { it ?: return@Observer
        updateAdapter(BaseSearchViewItem(it.lists?.clone() as ArrayList<BaseViewItem>?, it.hasMore))
    }

    /**
     * Three branches. A full-screen error replaces the screen. A partial error with rows already
     * shown adds an error row after the last row of the contact adapter. Anything else, such as no
     * rows yet, also replaces the screen.
     */
    private val contactsErrorObserver = Observer<CommonError> {
        if (it.fullScreenError) {
            binding.shimmerLayout.gone()
            binding.errorStateView.showError(it.toEmptyStateData())
        } else if (binding.recyclerView.adapter != null && binding.recyclerView.adapter!!.itemCount > 0 && !it.fullScreenError) {
            // Keep the loaded results and show the error as a load-more item
            contactListAdapter.setErrorState(
                binding.recyclerView.adapter?.itemCount!!,
                true,
                it.title,
                it.desc!!,
                true
            )
        } else {
            binding.shimmerLayout.gone()
            binding.errorStateView.showError(it.toEmptyStateData())
        }
    }

    /**
     * Stores the query and a config-change flag in searchViewModel, which outlives a configuration
     * change. On a fresh inflation, onViewCreated puts the query back before the text listener is
     * attached.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Set even when the binding is not initialized, so onViewCreated still checks savedQuery
        // and finds it empty.
        searchViewModel.isConfigChanged = true
        if(::binding.isInitialized){
            // A null query is saved as an empty string.
            searchViewModel.savedQuery = binding.searchView.query?.toString() ?: ""
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Shows a page of search results. A load-more row is appended for every module except PLANNER:
     * for example, 10 contact results with hasMore true become 11 rows, the last one being
     * LoadMoreViewItem. An empty or null list shows the "no results" message instead.
     */
    private fun updateAdapter(item: BaseSearchViewItem) {
        binding.shimmerLayout.gone()
        // Empty and null lists both take the else branch and show the "no results" message with
        // the current query.
        if (!item.lists.isNullOrEmpty()) {
            binding.errorStateView.isVisible = false
            binding.recyclerView.visible()

            // A copy, so the appended load-more row does not change the incoming list.
            val lists: ArrayList<BaseViewItem> = ArrayList(item.lists)
            // CONTACT, SMS and WHATSAPP adapters get LoadMoreViewItem. EMAIL, LIST, SEGMENT and
            // JOURNEY get LoadMoreViewItemV2. PLANNER, TAG and ALL get no load-more row.
            when (currentModule) {
                SearchModule.CONTACT, SearchModule.SMS, SearchModule.WHATSAPP -> {
                    lists.add(LoadMoreViewItem(isLoadMoreAvailable = item.hasMore))
                }
                SearchModule.EMAIL,SearchModule.LIST,SearchModule.SEGMENT, SearchModule.JOURNEY-> {
                    lists.add(LoadMoreViewItemV2(item.hasMore))
                }
                else -> {

                }
            }
            // Makes sure rows left invisible by a retry or a reload become visible again.
            if (binding.recyclerView.isInvisible) {
                binding.recyclerView.visible()
            }
            // Results are applied only while the box has text, so a response that arrives after
            // the user cleared the query does not replace the search history rows.
            if (!binding.searchView.query.isNullOrEmpty()) {
                when(currentModule){
                    SearchModule.CONTACT -> {
                        // A missing adapter is built instead and this batch is dropped; the rows
                        // appear only with the next response.
                        if (!::contactListAdapter.isInitialized) {
                            setAdapterBasedOnModuleTypes()
                            return
                        }
                        contactListAdapter.updateData(lists)
                    }
                    SearchModule.SMS -> {
                        if (!::smsAdapter.isInitialized) {
                            setAdapterBasedOnModuleTypes()
                            return
                        }
                        smsAdapter.updateData(lists)
                    }
                    SearchModule.WHATSAPP -> {
                        if (!::whatsappListAdapter.isInitialized) {
                            setAdapterBasedOnModuleTypes()
                            return
                        }
                        whatsappListAdapter.updateData(lists)
                    }
                    SearchModule.EMAIL -> {
                        if (!::emailAdapter.isInitialized) {
                            setAdapterBasedOnModuleTypes()
                            return
                        }
                        // Email rows go through setCampaigns so the views are reset the same way
                        // as for the campaign observer.
                        setCampaigns(CampaignListDataModel(lists, 0, false, false, false))
                    }
                    SearchModule.LIST, SearchModule.SEGMENT -> {
                        if (!::listAdapter.isInitialized) {
                            setAdapterBasedOnModuleTypes()
                            return
                        }
                        // Mailing lists and segments are wrapped with a count of 0 and the
                        // CREATED_TIME sort, whatever sort the list search used.
                        listAdapter.updateLists(ListSegmentUIStatePayload(lists, 0, false, ContactContainerSort.CREATED_TIME))
                    }
                    SearchModule.JOURNEY -> {
                        if (!::journeyListAdapter.isInitialized) {
                            setAdapterBasedOnModuleTypes()
                            return
                        }
                        journeyListAdapter.swapItems(
                            JourneyUIStatePayLoad(
                                lists,
                                false,
                                true
                            )
                        )
                    }
                    else->{

                    }
                }
            }
        } else {
            showEmptyListError()
        }
    }

    /**
     * Builds the module's display config and adapter, attaches it with a divider, then shows
     * either the stored search history or the initial "search for" prompt. It runs on a fresh
     * inflation and from updateAdapter when an adapter is missing.
     */
    private fun setAdapterBasedOnModuleTypes() {
        // A new LinearLayoutManager is set on every build, so no scroll state from a previous
        // adapter is kept.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        var adapter : BaseAdapterWithDecorator? = null
        when (currentModule) {
            SearchModule.EMAIL -> {
                // Heading plus one sub-item holds the two fields "cmp_name" and "status". Both
                // email configs share this same layout list.
                val layoutOptions: MutableList<com.zoho.displayfields.util.configMaker.LayoutType> = mutableListOf()
                layoutOptions.add(LayoutTypeHeading())
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.ONE))

                // Pre-sent and post-sent rows get separate configs, passed to the adapter in that
                // order.
                val preSentConfig = ConfigMaker.getConfigWithCustomTemplate(
                    arrayListOf("cmp_name", "status"),
                    PRE_SENT,
                    AdvancedTemplate(layoutOptions)
                )
                // Campaign properties are applied before the constraints are computed, so the
                // constraints reflect the updated config.
                preSentConfig.updateCampaignProperties()
                // Constraints are computed from this config's own id and stored back on the same
                // config.
                preSentConfig.elementIdVsConstraints = ConstraintsHandler(preSentConfig.id).setConstraints(preSentConfig)

                val postSentConfig = ConfigMaker.getConfigWithCustomTemplate(
                    arrayListOf("cmp_name", "status"),
                    POST_SENT,
                    AdvancedTemplate(layoutOptions)
                )
                postSentConfig.updateCampaignProperties()
                postSentConfig.elementIdVsConstraints = ConstraintsHandler(postSentConfig.id).setConstraints(postSentConfig)

                // The email adapter gets the recycler view, an empty list, CREATED_DATE sorting,
                // this fragment as interaction listener and the two configs. Its last argument
                // handles taps on search history rows.
                emailAdapter = CampaignListAdapter(
                    requireContext(),
                    binding.recyclerView,
                    arrayListOf(),
                    EmailSortBy.CREATED_DATE,
                    this,
                    preSentConfig,
                    postSentConfig,
                    null,
                    false,
                    { position ->
                        // A tapped search history entry is put back into the search view
                        val data = emailAdapter.viewItemList[position] as SearchHistoryData
                        binding.searchView.setQuery(data.searchName, false)
                    }
                )

                adapter =  emailAdapter
            }

            // The SMS configs come from createWithCustomTemplateAndDefaultValues, whereas the
            // email and WhatsApp configs are built with getConfigWithCustomTemplate and then
            // adjusted here.
            SearchModule.SMS -> {
                val layoutOptions: MutableList<com.zoho.displayfields.util.configMaker.LayoutType> = mutableListOf()
                layoutOptions.add(LayoutTypeHeading())
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.ONE))
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.TWO))

                // Uses the post-sent layout list; the pre-sent config gets its own list with the
                // same three entries.
                val postSentConfig = ConfigMaker.createWithCustomTemplateAndDefaultValues(
                    arrayListOf("SMS_NAME", "STATUS"),
                    POST_SENT_CAMPAIGN_CONFIG,
                    AdvancedTemplate(layoutOptions)
                )

                // Separate list instance from the post-sent one; the entries are the same.
                val preSentLayoutOptions: MutableList<com.zoho.displayfields.util.configMaker.LayoutType> = mutableListOf()
                preSentLayoutOptions.add(LayoutTypeHeading())
                preSentLayoutOptions.add(LayoutTypeSubItem(ItemsCount.ONE))
                preSentLayoutOptions.add(LayoutTypeSubItem(ItemsCount.TWO))

                val preSentConfig = ConfigMaker.createWithCustomTemplateAndDefaultValues(
                    arrayListOf("SMS_NAME", "STATUS"),
                    PRE_SENT_CAMPAIGN_CONFIG,
                    AdvancedTemplate(preSentLayoutOptions)
                )

                smsAdapter = SmsCampaignsListAdapter(
                    requireContext(),
                    arrayListOf(),
                    preConfig = preSentConfig,
                    postConfig = postSentConfig,
                    callbacks = smsListCallbacks,
                    selectedPosition = smsCampaignsListViewModel.selectedPosition,
                    isTwoPaneLayoutVisible = false,
                    onSearchHistoryClicked = { position ->
                        val data = smsAdapter.viewItemList[position] as SearchHistoryData
                        binding.searchView.setQuery(data.searchName, false)
                    },
                )

                adapter = smsAdapter
            }

            // Heading plus two sub-items of two gives 1 + 2 + 2 = 5 slots, one for each of the
            // five list fields.
            SearchModule.LIST -> {
                val layoutOptions: MutableList<com.zoho.displayfields.util.configMaker.LayoutType> = mutableListOf()
                layoutOptions.add(LayoutTypeHeading())
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.TWO))
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.TWO))

                // The config id is ListListFragment.TAG, the same id the list screen uses.
                val config = ConfigMaker.createWithCustomTemplateAndDefaultValues(
                    arrayListOf("LIST_NAME", "CREATED_TIME", "OWNER", "LEAD_COUNT", "UNSUB_COUNT"),
                    ListListFragment.TAG,
                    AdvancedTemplate(layoutOptions)
                )

                // Starts with an empty payload sorted by CREATED_TIME and uses the list load-more
                // listener. The first lambda handles history taps; the second stores the selected
                // list and opens its detail.
                listAdapter = ContactContainerRecyclerViewAdapter(
                    requireContext(),
                    config,
                    binding.recyclerView,
                    ListSegmentUIStatePayload(emptyList(), 0, false, ContactContainerSort.CREATED_TIME),
                    isTablet(),
                    this@SearchFragment.listLoadMoreListener,
                    false,
                    { position ->
                        val data = listAdapter.listsPayLoad.viewItemList[position] as SearchHistoryData
                        binding.searchView.setQuery(data.searchName, false)
                    },
                    { item: BaseViewItem ->
                        val mailingList = item as ListListViewModel.MailingListViewItem
                        // The selected row is stored in the view model before navigating to list
                        // detail.
                        listListViewModel.selectedListItem = mailingList
                        findNavController().navigate(
                            NavGraphDirections.toListDetail(
                                mailingList.id,
                                mailingList.name,
                                mailingList.createdDateForDisplay,
                                mailingList.createdTimeForDisplay
                            )
                        )
                    }
                )
                adapter = listAdapter
            }

            // Heading plus two plus one gives 1 + 2 + 1 = 4 slots for the four segment fields.
            SearchModule.SEGMENT -> {
                val layoutOptions: MutableList<com.zoho.displayfields.util.configMaker.LayoutType> = mutableListOf()
                layoutOptions.add(LayoutTypeHeading())
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.TWO))
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.ONE))

                // The config id is SegmentListFragment.TAG, the same id the segment screen uses.
                val config = ConfigMaker.createWithCustomTemplateAndDefaultValues(
                    arrayListOf("SEGMENT_NAME", "CREATED_TIME", "OWNER", "LEAD_COUNT"),
                    SegmentListFragment.TAG,
                    AdvancedTemplate(layoutOptions)
                )

                listAdapter = ContactContainerRecyclerViewAdapter(
                    requireContext(),
                    config,
                    binding.recyclerView,
                    ListSegmentUIStatePayload(emptyList(), 0, false, ContactContainerSort.CREATED_TIME),
                    isTablet(),
                    this@SearchFragment.segmentLoadMoreListener,
                    false,
                    { position ->
                        val data = listAdapter.listsPayLoad.viewItemList[position] as SearchHistoryData
                        binding.searchView.setQuery(data.searchName, false)
                    },
                    { item: BaseViewItem ->
                        val segment = item as SegmentListViewModel.SegmentViewItem
                        // Segment detail is reached through the second-pane graph directions,
                        // unlike list detail, which uses the main graph.
                        val directions = SecondPaneNavGraphDirections.toSegmentDetail(
                            segment.id,
                            segment.name,
                            segment.createdDateForDisplay,
                            segment.createdTimeForDisplay
                        )
                        findNavController().navigate(directions)
                    }
                )
                adapter =  listAdapter
            }
            SearchModule.CONTACT -> {
                setAdapterForContact()
            }

            SearchModule.PLANNER -> {
                // The planner branch sets a layout manager again, on top of the one set at the
                // start of this method.
                binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

                val layoutOptions: MutableList<com.zoho.displayfields.util.configMaker.LayoutType> = mutableListOf()
                layoutOptions.add(LayoutTypeHeading())
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.ONE))
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.TWO))

                // Heading, one and two sub-items give 1 + 1 + 2 = 4 slots for the four planner
                // fields, under the "plannerlist" id.
                val plannerLayoutConfig = ConfigMaker.createWithCustomTemplateAndDefaultValues(
                    arrayListOf("PLANNER_NAME", "STATUS", "ADDED_ON", "CREATED_BY"),
                    "plannerlist",
                    AdvancedTemplate(layoutOptions)
                )
                val subHeadingLayout: MutableList<com.zoho.displayfields.util.configMaker.LayoutType> = mutableListOf()
                subHeadingLayout.add(LayoutTypeSubHeader(SubHeadingFiller.BOTH))
                subHeadingLayout.add(LayoutTypeHeading())
                subHeadingLayout.add(LayoutTypeSubItem(ItemsCount.TWO))
                // The planner adapter gets an empty list, the planner config, plannerCallbacks,
                // false, and a history-tap handler.
                plannerListAdapter = PlannerListAdapter(
                    requireContext(),
                    arrayListOf(),
                    plannerLayoutConfig,
                    plannerCallbacks,
                    false,
                    { position ->
                        val data = plannerListAdapter.viewItemList[position] as SearchHistoryData
                        binding.searchView.setQuery(data.searchName, false)
                    }
                )
                adapter = plannerListAdapter
            }

            // Journeys use the same 1 + 1 + 2 layout for both configs. Only the config id
            // separates pre-sent from post-sent.
            SearchModule.JOURNEY -> {
                val layoutOptions: MutableList<com.zoho.displayfields.util.configMaker.LayoutType> = mutableListOf()
                layoutOptions.add(LayoutTypeHeading())
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.ONE))
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.TWO))

                // Four journey fields fill the four slots of the heading and sub-items.
                val config = ConfigMaker.createWithCustomTemplateAndDefaultValues(
                    arrayListOf("name", "status", "created_on", "created_by"),
                    "JOURNEY_LIST_PRE_SENT",
                    AdvancedTemplate(layoutOptions)
                )

                val postSentConfig = ConfigMaker.createWithCustomTemplateAndDefaultValues(
                    arrayListOf("name", "status", "created_on", "created_by"),
                    "JOURNEY_LIST_POST_SENT",
                    AdvancedTemplate(layoutOptions)
                )

                // Passes this fragment as the adapter's listener. Journey row taps open detail
                // with the journey's ISO dates and status.
                journeyListAdapter = JourneyListAdapter(
                    config,
                    postSentConfig,
                    this@SearchFragment,
                    false,
                    { position ->
                        val data = journeyListAdapter.viewItemList[position] as SearchHistoryData
                        binding.searchView.setQuery(data.searchName, false)
                    },
                    { journey: Journey ->
                        findNavController().navigate(
                            NavGraphDirections.toJourneyDetail(
                                journey.id,
                                journey.name,
                                journey.createdOnISO,
                                journey.status,
                                journey.dataCollectionStartDateISO,
                                journey.dataCollectionEndDateISO
                            )
                        )
                    },
                )
                adapter =  journeyListAdapter
            }

            // The WhatsApp configs reuse the SMS config ids and field names, with four fields in 1
            // + 1 + 2 slots. Each is then styled by hand: flat, label separators of 10, secondary
            // icon colour, padding of 16 on all sides and 8 between elements.
            SearchModule.WHATSAPP -> {
                val layoutOptions: MutableList<com.zoho.displayfields.util.configMaker.LayoutType> = mutableListOf()
                layoutOptions.add(LayoutTypeHeading())
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.ONE))
                layoutOptions.add(LayoutTypeSubItem(ItemsCount.TWO))

                // Built with getConfigWithCustomTemplate, so the styling below is applied here
                // rather than through default values.
                val postSentConfig = ConfigMaker.getConfigWithCustomTemplate(
                    arrayListOf("SMS_NAME", "STATUS", "ADDED_ON", "CREATED_BY"),
                    POST_SENT_CAMPAIGN_CONFIG,
                    AdvancedTemplate(layoutOptions)
                )
                // Flat rows rather than cards, matching the contact rows.
                postSentConfig.showAsCard = false
                postSentConfig.elementsConfig.forEach { element ->
                    if (element is DisplayElementLabel.Config) {
                        element.separatorPadding = 10
                        element.labelItemsConfig.forEach { label ->
                            label.iconColor = DFColorRes(R.color.sys_content_secondary)
                        }
                    }
                }
                // Padding of 16 on each side and 8 between elements; the pre-sent config gets the
                // same values below.
                postSentConfig.updatePadding(16, 16, 16, 16, interElementsVerticalPadding = 8)

                val preSentLayoutOptions: MutableList<com.zoho.displayfields.util.configMaker.LayoutType> = mutableListOf()
                preSentLayoutOptions.add(LayoutTypeHeading())
                preSentLayoutOptions.add(LayoutTypeSubItem(ItemsCount.ONE))
                preSentLayoutOptions.add(LayoutTypeSubItem(ItemsCount.TWO))

                // Separate layout list and config for pre-sent rows, styled the same way as
                // post-sent.
                val preSentConfig = ConfigMaker.getConfigWithCustomTemplate(
                    arrayListOf("SMS_NAME", "STATUS", "ADDED_ON", "CREATED_BY"),
                    PRE_SENT_CAMPAIGN_CONFIG,
                    AdvancedTemplate(preSentLayoutOptions)
                )
                preSentConfig.elementsConfig.forEach { element ->
                    if (element is DisplayElementLabel.Config) {
                        element.separatorPadding = 10
                        element.labelItemsConfig.forEach { label ->
                            label.iconColor = DFColorRes(R.color.sys_content_secondary)
                        }
                    }
                }
                preSentConfig.showAsCard = false
                preSentConfig.updatePadding(16, 16, 16, 16, interElementsVerticalPadding = 8)

                whatsappListAdapter = WhatsappListAdapter(
                    requireContext(),
                    arrayListOf(),
                    preSentConfig,
                    postSentConfig,
                    whatsappCallbacks,
                    false,
                    onSearchHistoryClicked = { position ->
                        val data = whatsappListAdapter.viewItemList[position] as SearchHistoryData
                        binding.searchView.setQuery(data.searchName, false)
                    },
                )
                adapter = whatsappListAdapter
            }

            else->{

            }
        }
        // TAG and ALL leave adapter null, and then the recycler view keeps whatever adapter and
        // divider it already had.
        if(adapter!=null) {
            // The earlier divider is removed first, so rebuilding the adapter leaves exactly one
            // divider.
            if (dividerDecoration != null) binding.recyclerView.removeItemDecoration(dividerDecoration!!)
            val builder = CustomDividerItemDecoration.Builder()
            builder.setDividerHeight(ViewUtils.dpToPx(0.5f))
            builder.setDividerColor(requireContext().getColor(R.color.sys_border_1))
            builder.setPaddingLeft(0f)
            builder.setPaddingRight(0f)
            // The adapter being attached is also given to the divider builder as its custom
            // divider callback.
            builder.setCustomDividerCallback(adapter)
            dividerDecoration = builder.build()
            binding.recyclerView.addItemDecoration(dividerDecoration!!)
            // The adapter is set after its divider, so the first layout already draws the
            // dividers.
            binding.recyclerView.adapter = adapter
        }

        // With an empty query, the stored search history of the module is shown
        val listOfBaseItemsString = userPrefs.getString(currentSharedPrefConstants, "")
        // The TypeToken keeps the generic ArrayList element type, which Gson cannot get from a
        // plain class literal.
        val type: Type = object : TypeToken<ArrayList<BaseViewItem?>?>() {}.type
        // Parsing produces plain BaseViewItem elements typed by the TypeToken. The history-tap
        // handlers cast rows to SearchHistoryData when they are tapped.
        val list: ArrayList<BaseViewItem>? = gson.fromJson(listOfBaseItemsString, type)

        // History is shown only while the box is empty. CONTACT, TAG and ALL take no branch here,
        // so for them the stored history is not pushed into an adapter.
        if(binding.searchView.query.isNullOrEmpty() && !list.isNullOrEmpty()){
            when(currentModule){
                SearchModule.SMS -> {
                    smsAdapter.updateData(list)
                }
                SearchModule.EMAIL -> {
                    emailAdapter.swapItems(CampaignListDataModel(list, list.size, false, false, false))
                }
                SearchModule.LIST, SearchModule.SEGMENT -> {
                    listAdapter.updateLists(ListSegmentUIStatePayload(list, list.size, false, ContactContainerSort.CREATED_TIME))
                }
                SearchModule.PLANNER -> {
                    plannerListAdapter.updateData(list)
                }
                SearchModule.JOURNEY -> {
                    journeyListAdapter.swapItems(JourneyUIStatePayLoad(list, false, true))
                }
                SearchModule.WHATSAPP -> {
                    whatsappListAdapter.updateData(list)
                }
                else -> {

                }
            }
        }
        else {
            // With no history, or with text in the box, setInitialState runs. It shows the prompt
            // only when the query is empty.
            setInitialState()
        }
    }

    /**
     * Builds seven contact layouts, one for each combination of name, email and phone, each
     * followed by the added-on field. The number of sub-items to fill equals the fields after the
     * heading: name, email, phone and added-on is 1 + 3.
     */
    private fun setAdapterForContact() {
        val layoutOptions: MutableList<DFAllLayoutOptions> = mutableListOf()
        layoutOptions.add(DFAllLayoutOptions.HEADING)
        layoutOptions.add(DFAllLayoutOptions.SUB_ITEMS)

        // Four fields: heading plus three sub-items.
        val nameEmailPhoneConfig = ConfigMaker.getConfigWithCustomTemplate(
            arrayListOf(
                SearchDDConfigs.NAME,
                SearchDDConfigs.EMAIL,
                SearchDDConfigs.PHONE,
                SearchDDConfigs.ADDED_ON,
            ),
            DD_ID,
            BasicTemplate(layoutOptions, subItemsToBeFilled = ItemsCount.THREE)
        )

        // Each config gets the flat style, 16 top padding and the secondary icon colour.
        applyCommonParamsForConfig(nameEmailPhoneConfig)

        val nameEmailConfig = ConfigMaker.getConfigWithCustomTemplate(
            arrayListOf(
                SearchDDConfigs.NAME,
                SearchDDConfigs.EMAIL,
                SearchDDConfigs.ADDED_ON
            ),
            DD_ID,
            BasicTemplate(layoutOptions, subItemsToBeFilled = ItemsCount.TWO)
        )
        applyCommonParamsForConfig(nameEmailConfig)

        val namePhoneConfig = ConfigMaker.getConfigWithCustomTemplate(
            arrayListOf(
                SearchDDConfigs.NAME,
                SearchDDConfigs.PHONE,
                SearchDDConfigs.ADDED_ON,
            ),
            DD_ID,
            BasicTemplate(layoutOptions, subItemsToBeFilled = ItemsCount.TWO)
        )
        applyCommonParamsForConfig(namePhoneConfig)

        val emailPhoneConfig = ConfigMaker.getConfigWithCustomTemplate(
            arrayListOf(
                SearchDDConfigs.EMAIL,
                SearchDDConfigs.PHONE,
                SearchDDConfigs.ADDED_ON
            ),
            DD_ID,
            BasicTemplate(layoutOptions, subItemsToBeFilled = ItemsCount.TWO)
        )
        applyCommonParamsForConfig(emailPhoneConfig)

        val emailConfig = ConfigMaker.getConfigWithCustomTemplate(
            arrayListOf(
                SearchDDConfigs.EMAIL,
                SearchDDConfigs.ADDED_ON
            ),
            DD_ID,
            BasicTemplate(layoutOptions, subItemsToBeFilled = ItemsCount.ONE)
        )
        applyCommonParamsForConfig(emailConfig)

        val phoneConfig = ConfigMaker.getConfigWithCustomTemplate(
            arrayListOf(
                SearchDDConfigs.PHONE,
                SearchDDConfigs.ADDED_ON
            ),
            DD_ID,
            BasicTemplate(layoutOptions, subItemsToBeFilled = ItemsCount.ONE)
        )

        val nameConfig = ConfigMaker.getConfigWithCustomTemplate(
            arrayListOf(
                SearchDDConfigs.NAME,
                SearchDDConfigs.ADDED_ON
            ),
            DD_ID,
            BasicTemplate(layoutOptions, subItemsToBeFilled = ItemsCount.ONE)
        )
        // The phone and name configs are styled here, after both have been created; every one of
        // the seven ends up with the same common params.
        applyCommonParamsForConfig(phoneConfig)
        applyCommonParamsForConfig(nameConfig)
        // The adapter starts empty; rows arrive through updateAdapter.
        val list = arrayListOf<BaseViewItem>()
        // Adapter taps go to contactsListAdapterCallback. Taps on search history rows read the row
        // from dataSet and put its text back into the SearchView.
        contactListAdapter = ContactSearchAdapter(
            nameEmailPhoneConfig = nameEmailPhoneConfig,
            nameEmailConfig = nameEmailConfig,
            namePhoneConfig = namePhoneConfig,
            emailPhoneConfig = emailPhoneConfig,
            emailConfig = emailConfig,
            phoneConfig = phoneConfig,
            nameConfig = nameConfig,
            dataSet = list,
            adapterCallback = contactsListAdapterCallback,
            isTwoPaneLayoutVisible = false,
            selectedPosition = searchViewModel.selectedPosition,
            onClick = { position ->
                val data = contactListAdapter.dataSet[position] as SearchHistoryData
                binding.searchView.setQuery(data.searchName, false)
            },
        )

        // Same divider handling as setAdapterBasedOnModuleTypes, which returns nothing for CONTACT
        // and so does not add its own divider.
        if (dividerDecoration != null) binding.recyclerView.removeItemDecoration(dividerDecoration!!)
        val builder = CustomDividerItemDecoration.Builder()
        builder.setDividerHeight(ViewUtils.dpToPx(0.5f))
        builder.setDividerColor(requireContext().getColor(R.color.sys_border_1))
        builder.setPaddingLeft(0f)
        builder.setPaddingRight(0f)
        builder.setCustomDividerCallback(contactListAdapter)
        dividerDecoration = builder.build()
        binding.recyclerView.addItemDecoration(dividerDecoration!!)
        binding.recyclerView.adapter = contactListAdapter
    }

    /**
     * Contact search through searchViewModel. loading is set only from load-more; offset 0
     * requests come from text changes, retry and the post-delete reload.
     */
    internal fun getContacts(
        fromIndex: Int,
        limit: Int,
        loading: Boolean = false
    ) {
        searchViewModel.getContacts(
            Globals.portalId,
            Globals.workspaceId,
            fromIndex,
            limit,
            binding.searchView.query.toString().trim(), loading
        )
    }

    /**
     * Hides the results and shows the error view with a "no results for" message. Only the query
     * part of the message is coloured and bolded.
     */
    private fun showEmptyListError() {
        // Trimmed, so the highlighted range matches the query as it was searched.
        val searchingString = binding.searchView.query.trim()
        binding.apply {
            recyclerView.gone()
            errorStateView.showError(
                EmptyStateData(
                    null,
                    null
                )
            )
            // The query is inserted into the string resource. The span maths below requires the
            // formatted text to end with the query followed by exactly one character.
            val searchForText = getString(R.string.no_search_results_for_param0, searchingString)
            // For example, a 20-character message ending in the 3-character query and one closing
            // character gets spans from 20 - 3 - 1 = 16 to 19, covering the query at 16 to 18.
            val spannable = SpannableString(searchForText)
            // Highlight the searched text at the end of the message
            spannable.setSpan(
                ForegroundColorSpan(
                    requireContext().getColor(
                        ZohoMarketingGardetiaColor.sys_content_primary.resId
                    )
                ),
                searchForText.length - searchingString.length - 1,
                searchForText.length - 1,
                0
            )
            // The bold font style is asserted non-null with !!; a null style would throw when the
            // span is set.
            val textStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                ZohoMarketingGardetiaTextStyle.primary_bold,
                requireContext()
            )
            // The bold typeface covers the same range as the colour span.
            spannable.setTypeFaceSpan(
                textStyle!!,
                searchForText.length - searchingString.length - 1,
                searchForText.length - 1,
                0
            )
            // Replaces the empty description set by showError above.
            errorStateView.setDescription(spannable)
        }
    }

    /**
     * Back press and the toolbar's navigation icon both show the FAB again and leave search. The
     * callback is tied to the view's lifecycle owner.
     */
    private fun setNavigationForListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navControlViewModel.showFabAlone()
                    findNavController().popBackStack()
                }
            })
        // Shows the FAB and then sends a back press through the dispatcher, so the most recently
        // added back callback handles it.
        binding.toolbar.setNavigationOnClickListener {
            navControlViewModel.showFabAlone()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Shows a "search for <module>" prompt in the error view, but only while the box is empty;
     * otherwise nothing changes. TAG and ALL use the contacts label.
     */
    fun setInitialState() {
        // With text present the method returns without touching the screen.
        if(binding.searchView.query.isNullOrEmpty()) {
            var res: Int
            when (currentModule) {
                SearchModule.CONTACT -> {
                    res = R.string.module_contacts
                }

                SearchModule.SMS -> {
                    res = R.string.sms_campaigns
                }

                SearchModule.EMAIL -> {
                    res = R.string.email_campaigns
                }

                SearchModule.LIST -> {
                    res = R.string.module_lists
                }

                SearchModule.SEGMENT -> {
                    res = R.string.module_segments
                }
                SearchModule.PLANNER ->{
                    res = R.string.module_planner
                }
                SearchModule.JOURNEY ->{
                    res = R.string.label_journeys
                }
                SearchModule.WHATSAPP ->{
                    res = R.string.whatsapp_campaigns
                }

                else->{
                    res = R.string.module_contacts
                }
            }
            // The module label's resource id goes in titleArgs to fill the parameter of the
            // search_for string.
            binding.errorStateView.showError(EmptyStateData(R.string.search_for_param0, null, titleArgs = arrayOf(res)))
        }

    }

    /**
     * A stored history entry shown as a row. Each adapter's history-tap handler casts the tapped
     * row to this type and puts searchName back into the SearchView without submitting it.
     */
    data class SearchHistoryData(val searchName : String): BaseViewItem()

}
