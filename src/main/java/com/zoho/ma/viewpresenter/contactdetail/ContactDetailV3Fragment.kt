/*
 * Shows one contact's detail screen. A header carries the name, subscription badge, added-on date
 * and tag chips. Below it sit association counts, notes, contact properties, account properties
 * and deal statistics, with a tab strip that both scrolls to these sections and follows them. On
 * the first view creation it builds three tabs, wires listeners and requests the header from
 * ContactDetailViewModel; each header Success runs fetchOtherApiCalls, and a LiveData observer per
 * section fills its cards. The tab listener and scroll listener share disableScroll, dontScroll
 * and selectedTab so that neither retriggers the other, and the binding survives view recreation,
 * so isViewInflated gates the one-time setup.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.zoho.displayfields.DFStyle
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutTypeSubHeader
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.displayfields.util.configMaker.SubHeadingFiller
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.SecondPaneNavGraphDirections
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.CenteredImageSpan
import com.zoho.ma.base.Globals
import com.zoho.ma.components.ContactDetailAssociationView
import com.zoho.ma.createWithCustomTemplateAndDefaultValues
import com.zoho.ma.data.contactdetail.AssociatedDeal
import com.zoho.ma.data.contactdetail.ContactDealsResponse
import com.zoho.ma.data.contactdetail.tags.AssociatedTag
import com.zoho.ma.databinding.FragmentContactDetailV3Binding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getStartAndEndForSpannableString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.hide
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.setTypeFaceSpan
import com.zoho.ma.ktextensions.show
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.AppUtil
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.DebugUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewmodel.ContactDetailViewModel
import com.zoho.ma.viewpresenter.ContactContactingFragment
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import com.zoho.ma.viewpresenter.notes.NotesViewItem
import com.zoho.ma.viewpresenter.search.base.BaseSlidingPaneLayout
import com.zoho.ma.viewpresenter.subscriber.detail.SubscriberDetailRecyclerViewAdapter
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import kotlin.coroutines.resume

class ContactDetailV3Fragment : BaseFragment() {

    /**
     * String keys used by this and other screens. emailList and phoneList repeat the email and
     * phone key values as literals rather than referring to the constants, so renaming a constant
     * means editing the matching list entry as well.
     */
    companion object{
        val PHONE = "phone"
        val MOBILE = "mobile"
        val CONTACT_EMAIL = "contact_email"
        val WORK_EMAIL = "work_email"
        val SECONDARY_EMAIL = "secondary_email"
        val emailList: ArrayList<String> = arrayListOf("contact_email", "work_email", "secondary_email")
        val phoneList: ArrayList<String> = arrayListOf("phone", "mobile")
        val ADDRESS = "address"
        val LEAD_ID = "leadId"
        val DATE = "date"
        val DATE_TIME = "datetime"
        val FIRST_NAME = "firstname"
        val LAST_NAME = "lastname"
        val NON_MARKETING = "non_marketing"
        val ADDED_TIME = "added_time"
        val ANNIVERSARY = "birthday"
        val INTEGER = "integer"
        val ON_DELETE_CONTACT = "on_delete_contact"
    }

    /**
     * Tab handles are kept so the scroll listener can select them and so the account-properties
     * and deals tabs can be removed when their data is empty; removal nulls the field, so a second
     * empty result does not try to remove the tab again.
     */
    private var overViewTab: TabLayout.Tab? = null
    private var accountPropetiesTab:TabLayout.Tab? = null
    private var dealsTab: TabLayout.Tab? = null
    /**
     * Not cleared when the view is destroyed: onCreateView hands back this same binding when the
     * fragment instance comes back, so the views, tabs and listeners built earlier are reused.
     */
    lateinit var binding: FragmentContactDetailV3Binding
    /**
     * Holds the coroutine that animates a tab-driven scroll and then clears disableScroll; each
     * tab event cancels it first, so only the latest tap's delayed reset can run.
     */
    private var scope: Job? = null
    /**
     * True while a tab tap is animating the scroll. The scroll listener returns early while it is
     * set, so the animation's intermediate positions do not re-select tabs mid-flight.
     */
    var disableScroll: Boolean = false
    /**
     * Resolved through Koin by name; the keys contact_detail_show_all and
     * contact_detail_account_show_all are read from it with a default of true, so a fresh install
     * shows all fields.
     */
    private val sharedPreferences: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    /**
     * Set by the scroll listener just before it selects a tab in code; the next tab callback
     * consumes it by resetting it to false and skipping the scroll animation, so a scroll-driven
     * selection never scrolls the page again.
     */
    var dontScroll = false
    /**
     * Records whether the view was recreated from saved state; the tags observer uses it to
     * re-show the header group without waiting for the header observer.
     */
    private var isSavedInstance = false
    internal val contactDetailViewModel: ContactDetailViewModel by viewModel()
    /**
     * Activity-scoped, so the bottom sheets opened from here can read what this screen stores in
     * it: multiSelectList, longText, notes and the email and number values.
     */
    internal val contactDetailSharedViewModel: ContactDetailSharedViewModel by activityViewModels()
    private val TAG = "ContactDetailV3Fragment"
    private val navControlViewModel: NavControlViewModel by activityViewModels()
    internal val args: ContactDetailV3FragmentArgs by navArgs()

    /**
     * Filled from each header Success and passed as the starting value when the
     * change-subscription screen is opened from the menu.
     */
    private var currentSubscriptionType = ""
    /**
     * Text of the last tab reported by onTabSelected; the tab listener compares it with the three
     * label strings to choose a scroll target, and the scroll listener compares it to avoid
     * re-selecting the current tab.
     */
    private var selectedTab = ""
    internal var maxThreshold: Int = 0
    /**
     * Copied from the navigation arguments during first setup; all later requests, retries and
     * menu actions use this copy.
     */
    lateinit var leadId: String
    internal var chipHeight = 0

    /**
     * Handed to the view model during first setup so it can create, add, measure and clear tag
     * chips in the header's Flow without holding the views itself.
     */
    private val contactDetailViewModelCallback = object : ContactDetailViewModelCallback {
        // The chip gets a generated id because a ConstraintLayout Flow tracks its members by id;
        // it must be both a child of the parent layout and referenced by the Flow. The call then
        // suspends until the Flow has been laid out and returns its height.
        override suspend fun addChipAndGetHeight(chip: Chip, isQuestionMark: Boolean): Int {
            chip.id = View.generateViewId()
            binding.contactDetailHeader.flowParentConstraintLayout.addView(chip)
            binding.contactDetailHeader.flowConstraint.addView(chip)
            return getHeight(binding.contactDetailHeader.flowConstraint)
        }

        // Only allTags reaches the chip, as the list opened when it is tapped; tags and position
        // are not passed on.
        override suspend fun createChip(
            name: String,
            isQuestionMark: Boolean,
            tags: ArrayList<String>,
            position: Int,
            allTags: ArrayList<String>
        ): Chip {
            return this@ContactDetailV3Fragment.createChip(requireContext(), name, isQuestionMark, allTags)
        }

        // measuredWidth is 0 until the parent layout has been measured, so calling this too early
        // returns 0.
        override fun getMaxThreshold(): Int {
            return binding.contactDetailHeader.flowParentConstraintLayout.measuredWidth
        }

        override suspend fun removeLayout() {
            with(binding.contactDetailHeader.flowParentConstraintLayout) {
                // The first child is the Flow helper, the rest are tag chips
                if (childCount > 1) removeViews(1, childCount - 1)
            }
        }
    }

    /**
     * Shared by both LeadPropertyAdapter instances, so the same actions run for contact and
     * account properties.
     */
    private val callback = object : ContactDetailAdapterCallback{
        // Goes through the permission launcher; the dialer sheet is opened only from
        // onCallPermissionResult once CALL_PHONE is granted.
        override fun makePhoneCall() {
            permissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }

        override fun openFacebookApp(facebookLink: String) {
        }

        override fun openTwitterApp(twitterLink: String) {
        }

        override fun openLinkedInApp(linkedInLink: String) {
        }

        // Opens the same contact-properties bottom sheet as the phone path, with the EMAIL
        // identifier in its arguments instead of PHONE.
        override fun loadEmailView() {
            val args = Bundle()
            args.putInt(ContactContactingFragment.identifier, ContactContactingFragment.EMAIL)
            findNavController().navigate(R.id.contactPropertiesBottomSheet, args, null)
        }

        // The location is URL-encoded into the q parameter so spaces and commas survive.
        // resolveActivity is checked first, because startActivity throws when no app can take the
        // intent; a toast is shown instead.
        override fun loadMapView(location: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://maps.google.com/maps?q=${Uri.encode(location)}")
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.no_map_app_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Delegates to openIntent, which does nothing when no app can open the link.
        override fun openLink(link: String) {
            openIntent(Uri.parse(link))
        }

        // The list is stored in the shared view model before navigating, because the tags bottom
        // sheet reads it from there rather than from its arguments. Tag chips call this with an
        // empty fieldName.
        override fun onMultiSelectClicked(list: ArrayList<String>, fieldName: String) {
            contactDetailSharedViewModel.multiSelectList = list
            findNavController()
                .navigate(NavGraphDirections.tagsBottomSheetDialog(5, fieldName))
        }

        // The text is stored even when the notes sheet is already showing. Navigating is skipped
        // in that case, so a double tap cannot stack a second copy of the sheet.
        override fun onOpenBottomSheet(title: String, data: String) {
            contactDetailSharedViewModel.longText = data
            if (findNavController().currentDestination?.id == R.id.notesBottomSheet)
                return
            findNavController()
                .navigate(NavGraphDirections.notesBottomSheetDialog(-1, title))
        }
    }

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the fragment reaches STARTED; the boolean result goes to onCallPermissionResult.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onCallPermissionResult(it) }

    private val tabClickListener = object : TabLayout.OnTabSelectedListener {
        // Reselecting a tab re-runs its scroll, for example after the user has scrolled away
        // within the same section. Events arriving while the fragment is not resumed are ignored.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            if (!isDetached && isResumed) {
                scope?.cancel()
                if (dontScroll) {
                    dontScroll = false
                    return
                }
                // selectedTab stays empty until onTabSelected has run once, and in that state none
                // of the branches below match, so disableScroll is not set.
                if (selectedTab.isNotEmpty()) {
                    disableScroll = true
                }
                when (selectedTab) {
                    getString(R.string.label_overview) -> {
                        scope = lifecycleScope.launch {
                            // Each target is a scrollY value: 0 for the top, or the card's top
                            // within its parent. The 600 ms delay matches the default animation
                            // length, so the scroll listener is re-enabled at about the time the
                            // animation ends.
                            smoothScrollWithInterpolator(binding.scrollView, 0)
                            delay(600L)
                            disableScroll = false
                        }
                    }
                    getString(R.string.account_properties) -> {
                        scope = lifecycleScope.launch {
                            smoothScrollWithInterpolator(binding.scrollView, binding.accountPropertiesCardView.top)
                            delay(600L)
                            disableScroll = false
                        }
                    }
                    getString(R.string.label_deals) -> {
                        scope = lifecycleScope.launch {
                            smoothScrollWithInterpolator(binding.scrollView, binding.totalRevenueCard.top)
                            delay(600L)
                            disableScroll = false
                        }
                    }
                }
            }
        }

        // selectedTab is recorded before dontScroll is checked, so a selection made by the scroll
        // listener still updates it. For example, scrolling until deals dominate sets dontScroll
        // and selects dealsTab; this method stores the deals label, resets the flag and returns
        // without animating.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            scope?.cancel()
            selectedTab = (tab?.text ?: "").toString()
            if (dontScroll) {
                dontScroll = false
                return
            }
            disableScroll = true
            when (selectedTab) {
                getString(R.string.label_overview) -> {
                    disableScroll = true
                    scope = lifecycleScope.launch {
                        smoothScrollWithInterpolator(binding.scrollView, 0)
                        delay(600L)
                        disableScroll = false
                    }
                }
                getString(R.string.account_properties) -> {
                    disableScroll = true
                    scope = lifecycleScope.launch {
                        smoothScrollWithInterpolator(binding.scrollView, binding.accountPropertiesCardView.top)
                        delay(600L)
                        disableScroll = false
                    }
                }
                getString(R.string.label_deals) -> {
                    disableScroll = true
                    scope = lifecycleScope.launch {
                        smoothScrollWithInterpolator(binding.scrollView, binding.totalRevenueCard.top)
                        delay(600L)
                        disableScroll = false
                    }
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
    }

    /**
     * When the fragment instance returns with its binding intact, for instance from the back
     * stack, the same root view is returned and isViewInflated tells onViewCreated to skip
     * rebuilding tabs, listeners and observers.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (::binding.isInitialized) {
            isViewInflated = true
        } else {
            isViewInflated = false
            binding = FragmentContactDetailV3Binding.inflate(layoutInflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including reused views, and is read later by the tags
        // observer.
        isSavedInstance = savedInstanceState != null
        setOffsetForAppBarLayout()
        dontScroll = false
        // Setup compose bottom sheet
        binding.bottomSheetComposeView.setContent {
            // The progress overlay is shown before the delete request; the deleteContactViewState
            // collector hides it whatever the outcome.
            DeleteContactBottomSheet(contactDetailViewModel.showDeleteContactSheet) { deleteCompletely ->
                binding.progress.show()
                binding.progressFrameLayout.show()
                contactDetailViewModel.deleteContact(
                    Globals.portalId,
                    Globals.workspaceId,
                    args.leadId,
                    deleteCompletely
                )
            }
        }
        // Both flags are re-seeded from preferences each time the view is created, defaulting to
        // true, before any property list is built.
        contactDetailViewModel.addAllData = (
            sharedPreferences.getBoolean(
                "contact_detail_show_all",
                true
            )
        )
        contactDetailViewModel.addAccountPropAllData = (
            sharedPreferences.getBoolean(
                "contact_detail_account_show_all",
                true
            )
        )
        // Both result listeners are tied to viewLifecycleOwner, so they are registered again for
        // each view. perform_call opens the phone sheet directly, without the CALL_PHONE request
        // that makePhoneCall makes.
        parentFragmentManager.setFragmentResultListener("perform_call", viewLifecycleOwner) { _, _ ->
            val args = Bundle()
            args.putInt(ContactContactingFragment.identifier, ContactContactingFragment.PHONE)
            findNavController().navigate(R.id.contactPropertiesBottomSheet, args, null)
        }
        // The new subscription arrives as an int under the same key as the request; the collector
        // for changeSubscriptionViewState hides the progress overlay and reloads the header on
        // success.
        parentFragmentManager.setFragmentResultListener("on_sub_changed", viewLifecycleOwner) { _, bundle ->
            binding.progress.show()
            binding.progressFrameLayout.show()
            contactDetailViewModel.changeSubscriptionType(
                Globals.portalId,
                Globals.workspaceId,
                args.leadId,
                bundle.getInt("on_sub_changed")
            )
        }

        // Only outside the sliding pane does this screen take over back presses, popping its own
        // destination.
        if (!args.isSlideable) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController()
                        .popBackStack()
                }
            })
        }
        // One-time setup that runs only when the binding was freshly inflated; a reused view keeps
        // everything registered here.
        if (!isViewInflated) {
            overViewTab = binding.tabLayout.newTab().setText(getString(R.string.label_overview))
            binding.tabLayout.addTab(overViewTab!!)
            accountPropetiesTab = binding.tabLayout.newTab().setText(getString(R.string.account_properties))
            binding.tabLayout.addTab(accountPropetiesTab!!)
            dealsTab = binding.tabLayout.newTab().setText(getString(R.string.label_deals))
            binding.tabLayout.addTab(dealsTab!!)
            // The tab strip stays hidden until a section observer finds isAllDataLoaded true.
            binding.tabLayout.gone()
            // The tabs are added before this listener is attached, so the automatic selection of
            // the first added tab never reaches it.
            binding.tabLayout.addOnTabSelectedListener(tabClickListener)
            listenForOffset()
            contactDetailViewModel.contactDetailViewModelCallback = contactDetailViewModelCallback
            leadId = args.leadId
            binding.associationErrorContainer.setImage(R.drawable.no_report_generated_24)
            // Retry acts only when a network is available; otherwise the tap does nothing. It
            // restores the header shimmer and re-requests the header, whose Success then refetches
            // the other sections.
            binding.contactDetailErrorContainer.setOnRefreshClickListener {
                if (hasActiveNetwork()) {
                    binding.contactDetailErrorContainer.gone()
                    binding.scrollView.visible()
                    binding.contactDetailHeader.headerShimmerLayout.visible()
                    binding.contactDetailHeader.group.gone()
                    binding.contactDetailHeader.subscriptionType.gone()
                    binding.smsCampaignDetailHeaderConstraintLayout.visible()
                    contactDetailViewModel.getContactHeaderUiState(
                        Globals.portalId,
                        Globals.workspaceId,
                        leadId
                    )
                }
            }
            // The grandparent fragment is checked below for a BaseSlidingPaneLayout; when present
            // and this screen is slideable, closing the pane replaces popping the back stack.
            val parentToolbar = parentFragment?.parentFragment

            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            binding.toolbar.setNavigationOnClickListener {
                if (parentToolbar != null && parentToolbar is BaseSlidingPaneLayout && args.isSlideable) {
                    parentToolbar.onSlideClosed()
                } else {
                    findNavController()
                        .popBackStack()
                }
            }
            // Change subscription opens its screen with the contact and its current type. Delete
            // only sets showDeleteContactSheet, which the compose bottom sheet observes. Any item
            // click is reported as handled.
            binding.toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.changeSubscriptionType -> {
                        findNavController().navigate(
                            NavGraphDirections.changeSubscriptionTypeAction(
                                leadId,
                                currentSubscriptionType
                            )
                        )
                    }
                    R.id.delete -> {
                        contactDetailViewModel.showDeleteContactSheet.value = true
                    }
                }
                true
            }
            binding.toolbar.setNavigationOnClickListener {
                if (parentToolbar != null && parentToolbar is BaseSlidingPaneLayout && args.isSlideable) {
                    parentToolbar.onSlideClosed()
                } else {
                    findNavController()
                        .popBackStack()
                }
            }
            // Three placeholder rows are inflated for the associations card, after clearing old
            // ones, and shown until association data arrives.
            binding.associationShimmerLayout.removeAllViews()
            for (i in 1..3) {
                val shimmerLayout = LayoutInflater.from(requireContext())
                    .inflate(R.layout.shimmer_contact_detail_association, null, false)
                binding.associationShimmerLayout.addView(shimmerLayout)
            }
            // With saved state and a header already held by the view model, for example after a
            // configuration change, no new request is made and the existing state is re-delivered
            // to the observer.
            if(savedInstanceState==null ||contactDetailViewModel.contactDetailViewState.value==null)
            contactDetailViewModel.getContactHeaderUiState(
                Globals.portalId,
                Globals.workspaceId,
                leadId
            )
            initObservers()

            binding.contactDetailAppBarLayout.addOnOffsetChangedListener(
                DetailViewAppBarLayoutOffsetChangedListener(
                    binding.smsCampaignNameInToolbar,
                    binding.smsCampaignDetailHeaderConstraintLayout
                )
            )
            // Any emitted state ends the progress overlay; only Success reloads the header, so the
            // badge and menu reflect the new subscription.
            lifecycleScope.launch {
                contactDetailViewModel.changeSubscriptionViewState.collect { state ->
                    binding.progress.hide()
                    binding.progressFrameLayout.hide()
                    if (state is ContactDetailViewModel.ChangeSubscriptionTypeState.Success) {
                        contactDetailViewModel.getContactHeaderUiState(
                            Globals.portalId,
                            Globals.workspaceId,
                            leadId
                        )
                    }
                }
            }

            lifecycleScope.launch {
                contactDetailViewModel.deleteContactViewState.collect { state ->
                    binding.progress.hide()
                    binding.progressFrameLayout.hide()
                    if (state is ContactDetailViewModel.DeleteContactTypeState.Success) {
                        // The list position from the arguments is written to the previous entry's
                        // savedStateHandle before popping, so the previous screen can find which
                        // contact was removed.
                        findNavController().previousBackStackEntry?.savedStateHandle?.set(ON_DELETE_CONTACT, args.position)
                        findNavController().popBackStack()
                    }
                }
            }

            // Header observer: it fills the header and, on every Success, calls
            // fetchOtherApiCalls, so a header reload also refreshes the other sections.
            contactDetailViewModel.contactDetailViewState.observe(
                getBackStackEntryObserver(R.id.contactDetailFragment)
            ) { state ->
                binding.progress.hide()
                binding.progressFrameLayout.hide()
                when (state) {
                    is ContactDetailViewModel.ContactDetailState.Success -> {
                        // The delete action becomes visible only after the header has loaded
                        // successfully.
                        binding.toolbar.menu.findItem(R.id.delete).isVisible = true
                        binding.scrollView.visible()
                        val contactDetailUiModel = state.contactDetailUiModel
                        with(binding.contactDetailHeader) {
                            group.visible()
                            name.text = contactDetailUiModel.heading
                            currentSubscriptionType = contactDetailUiModel.subscription
                            // For a valid subscription the change-subscription menu item appears.
                            // The badge's final text colour and the tint of its start drawable
                            // come from the lead status, overwriting the colour set just before;
                            // the view must have a start compound drawable, or index 0 is null and
                            // setTint throws.
                            if (SubscriptionTypeHelper.isValidSubscriptionProvided(contactDetailUiModel.subscription)) {
                                binding.toolbar.menu.findItem(R.id.changeSubscriptionType).isVisible = true
                                subscriptionType.setTextColor(
                                    resources.getColor(
                                        SubscriptionTypeHelper.getSubscriptionTypeTextBackGround(
                                            state.contactDetailUiModel.subscription
                                        )
                                    )
                                )
                                subscriptionType.setText(
                                    SubscriptionTypeHelper.getSubscriptionText(contactDetailUiModel.subscription))
                                val color = resources.getColor(
                                    SubscriptionTypeHelper.getSubscriptionTypeTextColor(state.contactDetail.leadStatus)
                                )
                                subscriptionType.compoundDrawablesRelative[0].setTint(color)
                                subscriptionType.setTextColor(color)
                            } else {
                                subscriptionType.gone()
                            }
                        }
                        // Shows the badge only when it has text.
                        updateLeadStage()
                        binding.smsCampaignNameInToolbar.text = contactDetailUiModel.heading
                        binding.contactDetailHeader.headerShimmerLayout.gone()
                        binding.contactDetailHeader.tagShimmerLayout.visible()
                        fetchOtherApiCalls()
                        // The pair holds time first and date second; with date D and time T the
                        // label reads "D, T", and if either part is null the label gets an empty
                        // value.
                        val addedDate = contactDetailUiModel.createdDateAndTime.second
                        val addedTime = contactDetailUiModel.createdDateAndTime.first
                        val addedOn = if (addedDate != null && addedTime != null) "$addedDate, $addedTime" else ""
                        binding.contactDetailHeader.addedOn.text =
                            getString(R.string.label_added_on_param0, addedOn)
                        val headerLayout = binding.smsCampaignDetailHeaderConstraintLayout
                        if (headerLayout.visibility == View.GONE) {
                            headerLayout.visible()
                        }
                    }

                    is ContactDetailViewModel.ContactDetailState.Error -> {
                        // The whole scroll area and header are replaced by the error view, with
                        // the contacts icon when the error has none; retry visibility comes from
                        // hideRetry.
                        val appError = state.appError
                        binding.scrollView.gone()
                        binding.contactDetailErrorContainer.visible()
                        binding.smsCampaignDetailHeaderConstraintLayout.gone()
                        binding.contactDetailErrorContainer.showError(
                            EmptyStateData(
                                appError.title,
                                appError.desc,
                                appError.icon ?: R.drawable.contacts_24,
                                !appError.hideRetry,
                                appError.isServerError
                            )
                        )
                    }
                }
            }
            // Account properties: a null or empty list hides the card and removes its tab once.
            // The adapter is created on the first result and then reused through updateData.
            // Before creating it, the email and number values are copied into the shared view
            // model.
            contactDetailViewModel.accountPropertiesState.observe(
                getBackStackEntryObserver(R.id.contactDetailFragment)
            ) { state ->
                val list = (state as DataState<*>).data as Collection<*>?
                if (!list.isNullOrEmpty()) {
                    binding.bottomTabDivider.visible()
                    binding.accountPropertiesCardView.visible()
                } else {
                    binding.accountPropertiesCardView.gone()

                    // Remove Account Properties Tab
                    accountPropetiesTab?.let {
                        binding.tabLayout.removeTab(it)
                        accountPropetiesTab = null
                    }
                }

                if (binding.accountPropertiesRecyclerview.adapter != null) {
                    (binding.accountPropertiesRecyclerview.adapter as LeadPropertyAdapter).updateData(
                        (state.data as ArrayList<LeadProperty>?) ?: arrayListOf()
                    )
                } else {
                    binding.accountPropertiesRecyclerview.visible()
                    binding.accountPropertiesRecyclerview.layoutManager = LinearLayoutManager(requireContext())
                    contactDetailSharedViewModel.accountEmailListValues = contactDetailViewModel.emailListValues
                    contactDetailSharedViewModel.accountNumberValues= contactDetailViewModel.numberValues
                    binding.accountPropertiesRecyclerview.setAdapter(
                        LeadPropertyAdapter(
                            (state.data as ArrayList<LeadProperty>?)
                                ?: arrayListOf(),
                            callback
                        )
                    )
                    binding.accountPropertiesErrorContainer.gone()
                    binding.accountPropertiesShimmerLayout.gone()
                    binding.accountAllFieldsToggle.visible()
                    binding.accountImageContainer.visible()
                }

                // Each section observer ends with this same check: once all sections have loaded,
                // the tab strip is shown and the header's bottom padding is set to 0.
                if (contactDetailViewModel.isAllDataLoaded()) {
                    binding.tabLayout.visible()
                    val topView = binding.contactDetailHeader.rootLayout
                    topView.setPadding(
                        topView.paddingLeft,
                        topView.paddingTop,
                        topView.paddingRight,
                        0
                    )
                }
            }
            // Deals: any state other than Success removes the deals tab. A Success whose deal is
            // null still shows the section, with each stat card at "0" and no deal rows.
            contactDetailViewModel.dealsState.observe(
                getBackStackEntryObserver(R.id.contactDetailFragment)
            ) {
                if (it is DataState.Success<*>) {

                    binding.dealsGroup.visible()
                    binding.bottomTabDivider.visible()

                    // Missing totals default to the string "0", so the cards always receive a
                    // value.
                    val data = it.data as ContactDealsResponse?

                    // Update deal cards
                    val deal = data?.deal

                    val totalRevenue = deal?.totalRevenue ?: "0"
                    binding.totalRevenueCard.updateCount(totalRevenue, false, false)

                    val totalExpectedRevenue = deal?.totalExpectedRevenue ?: "0"
                    binding.totalExpectedRevenueCard.updateCount(totalExpectedRevenue, false, false)

                    val avgDaysToClose = deal?.averageDaysToClose ?: "0"
                    binding.avgDaysToCloseDealsCard.updateCount(avgDaysToClose, false, false)

                    val dealsList = deal?.associatedDeals
                    val dealsSize = dealsList?.size ?: 0
                    binding.associatedDealsCard.updateCount(dealsSize.toString(), false, false)

                    // Give all four stat cards the height of the tallest one
                    var maxCardHeight = 0
                    // Each card's height is read only after it has been laid out, one after
                    // another. The tallest is then applied to each card's dataLayout. For example,
                    // heights 120, 140, 130 and 120 give all four a data area of 140.
                    binding.totalRevenueCard.doOnLayoutDrawn {
                        maxCardHeight = binding.totalRevenueCard.height
                        binding.totalExpectedRevenueCard.doOnLayoutDrawn {
                            if (binding.totalExpectedRevenueCard.height > maxCardHeight) {
                                maxCardHeight = binding.totalExpectedRevenueCard.height
                            }
                            binding.avgDaysToCloseDealsCard.doOnLayoutDrawn {
                                if (binding.avgDaysToCloseDealsCard.height > maxCardHeight) {
                                    maxCardHeight = binding.avgDaysToCloseDealsCard.height
                                }
                                binding.associatedDealsCard.doOnLayoutDrawn {
                                    if (binding.associatedDealsCard.height > maxCardHeight) {
                                        maxCardHeight = binding.associatedDealsCard.height
                                    }
                                    val totalRevenueParams =
                                        binding.totalRevenueCard.binding.dataLayout.layoutParams
                                    totalRevenueParams.height = maxCardHeight
                                    binding.totalRevenueCard.binding.dataLayout.layoutParams = totalRevenueParams
                                    binding.totalRevenueCard.binding.dataLayout.invalidate()
                                    val totalExpectedRevenueParams =
                                        binding.totalExpectedRevenueCard.binding.dataLayout.layoutParams
                                    totalExpectedRevenueParams.height = maxCardHeight
                                    binding.totalExpectedRevenueCard.binding.dataLayout.layoutParams =
                                        totalExpectedRevenueParams
                                    binding.totalExpectedRevenueCard.binding.dataLayout.invalidate()
                                    val avgDaysToCloseParams =
                                        binding.avgDaysToCloseDealsCard.binding.dataLayout.layoutParams
                                    avgDaysToCloseParams.height = maxCardHeight
                                    binding.avgDaysToCloseDealsCard.binding.dataLayout.layoutParams =
                                        avgDaysToCloseParams
                                    binding.avgDaysToCloseDealsCard.binding.dataLayout.invalidate()
                                    val associatedDealsParams =
                                        binding.associatedDealsCard.binding.dataLayout.layoutParams
                                    associatedDealsParams.height = maxCardHeight
                                    binding.associatedDealsCard.binding.dataLayout.layoutParams =
                                        associatedDealsParams
                                    binding.associatedDealsCard.binding.dataLayout.invalidate()
                                }
                            }
                        }
                    }

                    // Rows from an earlier Success are removed first, so a repeated result does
                    // not duplicate deals.
                    binding.dealsLayout.removeAllViewsInLayout()
                    // The eight field ids must match the keys handled by dealsDataProvider.getText
                    // and by the style map below. The template arranges them as a heading, a
                    // one-item row, a four-item row and a sub-header filled on both sides, shown
                    // as a card without icons.
                    val dealsLayoutConfig =
                        ConfigMaker.createWithCustomTemplateAndDefaultValues(
                            arrayListOf(
                                "DEAL_NAME",
                                "CREATED_DATE",
                                "LEAD_STAGE",
                                "DAYS_TO_CLOSE",
                                "EXPECTED_REVENUE",
                                "CLOSING_PROB",
                                "CREATED_BY",
                                "DEAL_TYPE",
                            ),
                            ContactDetailV3Fragment::class.java.getName(),
                            AdvancedTemplate(
                                arrayListOf(
                                    LayoutTypeHeading(),
                                    LayoutTypeSubItem(ItemsCount.ONE),
                                    LayoutTypeSubItem(ItemsCount.FOUR),
                                    LayoutTypeSubHeader(SubHeadingFiller.BOTH)
                                )
                            )
                        ).apply {
                            showAsCard = true
                            showIcons = false
                        }

                    // Per-field text colours: stage, days to close, expected revenue and
                    // probability use the secondary content colour; date, creator and type use the
                    // primary one. DEAL_NAME takes the default style.
                    val mapOfDFStyle = mapOf(
                        "LEAD_STAGE" to DFStyle(DFColorRes(ZohoMarketingGardetia.Colors.getColorAsResId(
                            ZohoMarketingGardetiaColor.sys_content_secondary))),
                        "DAYS_TO_CLOSE" to DFStyle(DFColorRes(ZohoMarketingGardetia.Colors.getColorAsResId(
                            ZohoMarketingGardetiaColor.sys_content_secondary))),
                        "CREATED_DATE" to DFStyle(DFColorRes(ZohoMarketingGardetia.Colors.getColorAsResId(
                            ZohoMarketingGardetiaColor.sys_content_primary))),
                        "CREATED_BY" to DFStyle(DFColorRes(ZohoMarketingGardetia.Colors.getColorAsResId(
                            ZohoMarketingGardetiaColor.sys_content_primary))),
                        "DEAL_TYPE" to DFStyle(DFColorRes(ZohoMarketingGardetia.Colors.getColorAsResId(
                            ZohoMarketingGardetiaColor.sys_content_primary))),
                        "EXPECTED_REVENUE" to DFStyle(DFColorRes(ZohoMarketingGardetia.Colors.getColorAsResId(
                            ZohoMarketingGardetiaColor.sys_content_secondary))),
                        "CLOSING_PROB" to DFStyle(DFColorRes(ZohoMarketingGardetia.Colors.getColorAsResId(
                            ZohoMarketingGardetiaColor.sys_content_secondary))),
                    )

                    // One row view is built per deal with the shared config; its texts come from
                    // dealsDataProvider and its colours from the style map.
                    deal?.associatedDeals?.let { deals ->
                        deals.forEach { associatedDeal ->
                            val itemView =
                                DisplayElementHolderItemLayout(
                                    requireContext(),
                                    dealsLayoutConfig
                                )
                            itemView.elevation = 0f
                            itemView.setBackgroundResource(R.drawable.deals_border_background)
                            itemView.setData(associatedDeal, dealsDataProvider)
                            itemView.updateLayoutStyle(mapOfDFStyle)
                            binding.dealsLayout.addView(itemView)
                        }
                    }
                } else {
                    // Remove Deals Tab
                    dealsTab?.let {
                        binding.tabLayout.removeTab(it)
                        dealsTab = null
                    }
                }
                if (contactDetailViewModel.isAllDataLoaded()) {
                    binding.tabLayout.visible()
                    val topView = binding.contactDetailHeader.rootLayout
                    topView.setPadding(
                        topView.paddingLeft,
                        topView.paddingTop,
                        topView.paddingRight,
                        0
                    )
                }
            }
        }
    }

    /**
     * Inside a sliding pane with a slideable screen, the notes list opens in the second-pane
     * graph; otherwise it opens in the main graph.
     */
    private fun navigateToNotesList(fragment: ContactDetailV3Fragment) {
        val slidingPane = fragment.parentFragment?.parentFragment
        if (slidingPane != null && slidingPane is BaseSlidingPaneLayout && fragment.args.isSlideable) {
            fragment.findNavController()
                .navigate(SecondPaneNavGraphDirections.actionNotesListFragment())
        } else {
            fragment.findNavController()
                .navigate(NavGraphDirections.actionNotesListFragment())
        }

    }

    /**
     * Each inset pass replaces the top and bottom padding rather than adding to it, so repeated
     * dispatches do not let the padding grow.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            // Top inset goes to the parent view above the header
            binding.contactDetailParentView.apply {
                setPadding(
                    paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    paddingRight,
                    paddingBottom
                )
            }

            // Bottom inset plus room for the FAB
            binding.scrollView.apply {
                val extraBottom =
                    windowInsets.systemWindowInsetBottom + requireContext().resources.getDimensionPixelSize(
                        R.dimen.fab_height
                    )
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    extraBottom
                )
            }
        }
    }

    /**
     * isGranted is the grant result for CALL_PHONE.
     */
    private fun onCallPermissionResult(isGranted: Boolean) {
        // A grant opens the same phone-mode sheet as the perform_call result; a denial only shows
        // a toast and does not ask again.
        if (isGranted) {
            val args = Bundle()
            args.putInt(ContactContactingFragment.identifier, ContactContactingFragment.PHONE)
            findNavController().navigate(R.id.contactPropertiesBottomSheet, args, null)
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.enable_the_call_permission_to_call), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds one compact pill-shaped tag chip. The corner radius is a large pixel value that
     * rounds the ends fully, padding is 8 dp on each side, and the minimum touch-target size is
     * turned off so chips stay small. A tap opens the tags sheet with the given list.
     */
    internal suspend fun createChip(
        context: Context,
        name: String,
        isQuestionMark: Boolean,
        list: ArrayList<String>
    ): Chip {
        val chip = Chip(context, null)
        chip.chipStrokeWidth = 0f
        chip.setChipBackgroundColorResource(R.color.sys_tags_grey_fill)
        chip.maxLines = 1
        chip.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        chip.chipCornerRadius = 106f
        chip.ellipsize = TextUtils.TruncateAt.END
        chip.setEnsureMinTouchTargetSize(false)
        chip.textStartPadding = 0f
        chip.chipStartPadding = ViewUtils.dpToPx(8).toFloat()
        chip.textEndPadding = 0f
        chip.chipEndPadding = ViewUtils.dpToPx(8).toFloat()
        chip.setTextColor(context.resources.getColor(R.color.sys_content_primary))
        chip.setTextAppearanceResource(
            ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.secondary_regular)
        )
        chip.text = name
        chip.setOnClickListener {
            callback.onMultiSelectClicked(list, "")
        }
        return chip
    }

    /**
     * Waits for the next pre-draw of the tags flow and gives its height; HeightPreDrawListener
     * removes itself and resumes once. CheckForHeightAction calls it after each chip it adds.
     */
    internal suspend fun initObserversCheckForHeightGetHeight(): Int = suspendCancellableCoroutine { continuation ->
        binding.contactDetailHeader.flowConstraint.viewTreeObserver.addOnPreDrawListener(HeightPreDrawListener(this, continuation))
    }

    /**
     * Defines two local helpers and registers the observers for associations, notes, contact
     * properties and tags.
     */
    private fun initObservers() {
        // Adds at most ten tag chips to the header Flow, one at a time, waiting for a pre-draw
        // after each so the Flow height is recorded. For example, 14 tags give 10 chips. Each
        // chip's tap list holds only its own tag name. An empty list hides the Flow and both
        // shimmers at once.
        fun checkForHeight(tags: List<AssociatedTag>) {
            // This is a one-shot wait for the next pre-draw. The listener removes itself, and
            // resumes only a waiting continuation (as HeightPreDrawListener does): the removal
            // misses when the view's tree observer changed meanwhile, and resuming twice throws.
            // Returning true lets that frame draw.
            suspend fun getHeight(): Int = suspendCancellableCoroutine { continuation ->
                val flowConstraint = binding.contactDetailHeader.flowConstraint
                flowConstraint.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        flowConstraint.viewTreeObserver.removeOnPreDrawListener(this)
                        if (continuation.isActive) continuation.resume(flowConstraint.height)
                        return true
                    }
                })
            }

            if (tags.isEmpty()) {
                with(binding.contactDetailHeader) {
                    flowConstraint.gone()
                    group.visible()
                    tagShimmerLayout.gone()
                    headerShimmerLayout.gone()
                }
                return
            }
            val flowParentConstraintLayout = binding.contactDetailHeader.flowParentConstraintLayout
            val chipHeights = ArrayList<Int>()
            var flowHeight = 0
            val chipViews = ArrayList<View>()
            val maxVisibleTags = 10
            // Each chip waits for the next pre-draw, so chips are laid out over several frames;
            // the Flow and header group are revealed only after the last chip.
            lifecycleScope.launch {
                for (tag in tags.take(maxVisibleTags)) {
                    val chip = createChip(requireContext(), tag.tagName, false, arrayListOf(tag.tagName))
                    chip.id = View.generateViewId()
                    flowParentConstraintLayout.addView(chip)
                    binding.contactDetailHeader.flowConstraint.addView(chip)
                    chipViews.add(chip)
                    flowHeight = getHeight()
                    chipHeights.add(flowHeight)
                }
                with(binding.contactDetailHeader) {
                    flowConstraint.visible()
                    group.visible()
                    tagShimmerLayout.gone()
                    headerShimmerLayout.gone()
                }
            }
        }

        // Colours and sets the medium font on the first range of highlightText found by the
        // extension. The font lookup must return a style, because the non-null assertion throws
        // otherwise.
        fun setTextInTextView(textView: TextView, highlightText: String, spannable: SpannableString) {
            val startAndEnd = spannable.toString().getStartAndEndForSpannableString(highlightText)
            val colorSpan = ForegroundColorSpan(
                requireContext().getColor(ZohoMarketingGardetiaColor.sys_content_primary.resId)
            )
            spannable.setSpan(colorSpan, startAndEnd.first, startAndEnd.second, 0)
            val fontStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                ZohoMarketingGardetiaTextStyle.secondary_medium,
                requireContext()
            )
            spannable.setTypeFaceSpan(fontStyle!!, startAndEnd.first, startAndEnd.second, 0)
            textView.text = spannable
        }

        // Associations: map keys 1, 2 and 3 become list, segment and topic rows, and entries whose
        // association is not Success are skipped. The plural form follows the count, so a size of
        // 1 uses the singular string. If no row results, a no-reports empty state is shown
        // instead.
        contactDetailViewModel.allAssociationViewState.observe(
            getBackStackEntryObserver(R.id.contactDetailFragment)
        ) { data ->
            if (data != null) {
                binding.constraintLayout3.removeAllViews()
                binding.constraintLayout3.visible()
                binding.associationShimmerLayout.gone()
                val associationViews = ArrayList<ContactDetailAssociationView>()
                for (entry in (data as ContactDetailViewModel.AllAssociationData).hashMap.entries) {
                    val associationView = ContactDetailAssociationView(requireContext())
                    val association = entry.value
                    when (entry.key) {
                        1 -> if (association is ContactDetailViewModel.Association.Success) {
                            val text = SpannableString(
                                resources.getQuantityString(
                                    R.plurals.associated_to_param0_lists,
                                    association.size,
                                    association.size.toString().getFormattedString(requireContext())
                                )
                            )
                            setTextInTextView(associationView.textView, association.size.toString(), text)
                            associationView.setImage(R.drawable.lists_24)
                            associationViews.add(associationView)
                        }

                        2 -> if (association is ContactDetailViewModel.Association.Success) {
                            val text = SpannableString(
                                resources.getQuantityString(
                                    R.plurals.associated_to_param0_segments,
                                    association.size,
                                    association.size.toString().getFormattedString(requireContext())
                                )
                            )
                            setTextInTextView(associationView.textView, association.size.toString(), text)
                            associationView.setImage(R.drawable.segment_24)
                            associationViews.add(associationView)
                        }

                        3 -> if (association is ContactDetailViewModel.Association.Success) {
                            val text = SpannableString(
                                resources.getQuantityString(
                                    R.plurals.associated_to_param0_topics,
                                    association.size,
                                    association.size.toString().getFormattedString(requireContext())
                                )
                            )
                            setTextInTextView(associationView.textView, association.size.toString(), text)
                            associationView.setImage(R.drawable.topic_24)
                            associationViews.add(associationView)
                        }
                    }
                }
                if (associationViews.isEmpty()) {
                    binding.associationShimmerLayout.gone()
                    binding.associationErrorContainer.setData(
                        R.drawable.no_report_generated_24,
                        R.string.stats_no_reports_generated_yet,
                        R.string.awaiting_sufficient_data_for_report_generation_check_back_later
                    )
                    binding.associationErrorContainer.visible()
                } else {
                    // The last item shows no divider
                    val lastView = associationViews[associationViews.size - 1]
                    lastView.isDividerVisible(false)
                    associationViews.removeLast()
                    associationViews.add(lastView)
                    binding.associationErrorContainer.gone()
                    for (associationView in associationViews) {
                        binding.constraintLayout3.addView(associationView)
                    }
                }
            }
            // This check runs even when the association data is null.
            if (contactDetailViewModel.isAllDataLoaded()) {
                binding.tabLayout.visible()
                val topView = binding.contactDetailHeader.rootLayout
                topView.setPadding(
                    topView.paddingLeft,
                    topView.paddingTop,
                    topView.paddingRight,
                    0
                )
            }
        }
        // Notes: the list is stored in the shared view model so the notes sheet can open any one
        // by index. An empty list hides the card and returns before the loaded-state check. For
        // example, five notes render indices 0 and 1, then at index 2 show "+3 more", enable the
        // see-all taps and stop.
        contactDetailViewModel.notesUiState.observe(
            getBackStackEntryObserver(R.id.contactDetailFragment)
        ) { state ->
            if (state is ContactDetailViewModel.LeadNotesState.Success) {
                val leadNoteResponse = state.leadNoteResponse
                val notes = leadNoteResponse as ArrayList<NotesViewItem>
                contactDetailSharedViewModel.notes = notes
                binding.notesInnerLayout.removeAllViews()
                binding.notesShimmerLayout.gone()
                if (notes.isEmpty()) {
                    binding.notesCardView.gone()
                    return@observe
                }
                binding.seeAllImageView.gone()
                // Only the first two notes are shown inline
                for ((index, item) in leadNoteResponse.withIndex()) {
                    if (index > 1) {
                        // These taps open the notes list; they are wired only when there are more
                        // than two notes.
                        binding.allNotesConstraintLayout.setOnClickListener { navigateToNotesList(this) }
                        binding.moreSizeTextView.setOnClickListener { navigateToNotesList(this) }
                        binding.moreSizeTextView.text = getString(
                            R.string.plus_param0_more,
                            (notes.size - 2).toString().getFormattedString(requireContext())
                        )
                        binding.moreSizeTextView.visible()
                        binding.seeAllImageView.visible()
                        break
                    }
                    val noteView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.contact_detail_notes, null, false)
                    noteView.findViewById<TextView>(R.id.notesTextview).text = item.note
                    noteView.findViewById<TextView>(R.id.notesTextview).setTextAppearance(R.style.secondary_regular)
                    val divider = noteView.findViewById<View>(R.id.divider)
                    val params = divider.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginStart = ViewUtils.dpToPx(16)
                    params.marginEnd = ViewUtils.dpToPx(16)
                    divider.layoutParams = params
                    noteView.setOnClickListener {
                        if (findNavController().currentDestination?.id == R.id.notesBottomSheet)
                            return@setOnClickListener
                        // Opens the sheet for this note's index, unless the notes sheet is already
                        // the current destination.
                        findNavController().navigate(NavGraphDirections.notesBottomSheetDialog(index))
                    }
                    // With exactly two notes, the second row's divider is made invisible while
                    // keeping its space.
                    if (notes.size <= 2 && index == 1) {
                        noteView.findViewById<View>(R.id.divider).inVisible()
                    }
                    binding.notesInnerLayout.addView(noteView)
                }
            } else {
                binding.notesCardView.gone()
            }
            if (contactDetailViewModel.isAllDataLoaded()) {
                binding.tabLayout.visible()
                val topView = binding.contactDetailHeader.rootLayout
                topView.setPadding(
                    topView.paddingLeft,
                    topView.paddingTop,
                    topView.paddingRight,
                    0
                )
            }
        }
        // Contact properties: the adapter is created on the first Success and then updated in
        // place. On error, retry refetches only the contact properties, and only when a network is
        // available.
        contactDetailViewModel.contactPropertiesUiState.observe(
            getBackStackEntryObserver(R.id.contactDetailFragment)
        ) { uiState ->
            if (uiState is ContactDetailViewModel.ContactPropertiesUiState.Success) {
                if (binding.contactPropertiesRecyclerview.adapter != null) {
                    (binding.contactPropertiesRecyclerview.adapter as LeadPropertyAdapter).updateData(uiState.allData)
                } else {
                    with(binding) {
                        contactPropertiesRecyclerview.visible()
                        contactPropertiesRecyclerview.layoutManager = LinearLayoutManager(requireContext())
                        contactDetailSharedViewModel.emailListValues = contactDetailViewModel.emailListValues
                        contactDetailSharedViewModel.numberValues = contactDetailViewModel.numberValues
                        contactPropertiesRecyclerview.adapter = LeadPropertyAdapter(uiState.allData, callback)
                        contactPropertiesErrorContainer.gone()
                    }
                    binding.contactPropertiesShimmerLayout.gone()
                    binding.allFieldsToggle.visible()
                    binding.imageContainer.visible()
                }
            } else if (uiState is ContactDetailViewModel.ContactPropertiesUiState.Error) {
                with(binding) {
                    contactPropertiesShimmerLayout.gone()
                    contactPropertiesRecyclerview.gone()
                    val errorMsg = uiState.errorMsgId
                    contactPropertiesErrorContainer.showError(
                        EmptyStateData(
                            errorMsg.title,
                            errorMsg.desc,
                            errorMsg.icon ?: R.drawable.no_report_generated_24,
                            !errorMsg.hideRetry,
                            errorMsg.isServerError
                        )
                    )
                    contactPropertiesErrorContainer.setOnRefreshClickListener {
                        if (this@ContactDetailV3Fragment.hasActiveNetwork()) {
                            contactPropertiesErrorContainer.gone()
                            contactPropertiesShimmerLayout.visible()
                            contactDetailViewModel.getContactProperties(
                                Globals.portalId,
                                Globals.workspaceId,
                                leadId
                            )
                        }
                    }
                    contactPropertiesErrorContainer.visible()
                }
            }
            if (contactDetailViewModel.isAllDataLoaded()) {
                binding.tabLayout.visible()
                val topView = binding.contactDetailHeader.rootLayout
                topView.setPadding(
                    topView.paddingLeft,
                    topView.paddingTop,
                    topView.paddingRight,
                    0
                )
            }
        }
        // Tags: when the view was reused or restored, the header group and badge are shown here
        // directly. In a reused view, chips are rebuilt only if the parent holds nothing but the
        // Flow, so earlier chips are not added twice.
        contactDetailViewModel.tagUiState.observe(
            getBackStackEntryObserver(R.id.contactDetailFragment)
        ) { uiState ->
            if (uiState is ContactDetailViewModel.TagsUiState.Success) {
                if (isSavedInstance || isViewInflated) {
                    binding.contactDetailHeader.group.visible()
                    updateLeadStage()
                    binding.contactDetailHeader.headerShimmerLayout.gone()
                }
                val associatedTags = uiState.associateTagResponse.associatedTags
                if (associatedTags.isEmpty()) {
                    binding.contactDetailHeader.tagShimmerLayout.gone()
                }
                if (isViewInflated) {
                    if (binding.contactDetailHeader.flowParentConstraintLayout.childCount == 1) {
                        checkForHeight(associatedTags)
                    }
                } else {
                    checkForHeight(associatedTags)
                }
            } else {
                binding.contactDetailHeader.tagShimmerLayout.gone()
            }
        }
    }

    /**
     * Keeps the selected tab in step with manual scrolling and wires the two show-all toggles. The
     * first preference is read once here only to pick the toggle's starting icon.
     */
    private fun listenForOffset() {
        val showAll = sharedPreferences.getBoolean("contact_detail_show_all", true)
        val dealsLabel = getString(R.string.label_deals)
        val accountPropertiesLabel = getString(R.string.account_properties)
        val overviewLabel = getString(R.string.label_overview)
        var lastSelectedTab = ""

        // Returns the on-screen pixel height of the view, or 0 when no part of it is visible.
        fun getVisibleArea(view: View): Int {
            val rect = Rect()
            if (view.getGlobalVisibleRect(rect)) {
                return rect.height()
            }
            return 0
        }

        // Runs on each scroll change except during a tab-driven animation. Overview means the
        // association, notes or contact-properties cards; deals means the deal cards or rows. When
        // two sections show, the larger visible area wins; for example deals at 500 px against
        // account properties at 300 px selects deals. Ties go to account properties in the first
        // pair and to overview in the second.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            if (disableScroll || isDetached) return@addOnScrollChangedListener

            val isOverviewVisible = isVisible(binding.associationCardView) ||
                    isVisible(binding.notesCardView) ||
                    isVisible(binding.contactPropertiesCardView)
            val isAccountPropertiesVisible = isVisible(binding.accountPropertiesCardView)
            val isDealsVisible = isVisible(binding.avgDaysToCloseDealsCard) ||
                    isVisible(binding.associatedDealsCard) ||
                    isVisible(binding.dealsLayout)
            val associationVisibleArea = getVisibleArea(binding.associationCardView)
            val contactPropertiesVisibleArea = getVisibleArea(binding.contactPropertiesCardView)
            val topSectionVisibleArea = associationVisibleArea + contactPropertiesVisibleArea +
                    getVisibleArea(binding.notesCardView)
            val accountPropertiesVisibleArea = getVisibleArea(binding.accountPropertiesCardView)
            val dealsVisibleArea = getVisibleArea(binding.avgDaysToCloseDealsCard) +
                    getVisibleArea(binding.totalRevenueCard) +
                    getVisibleArea(binding.dealsLayout)

            when {
                // Combinations not listed, such as all three sections visible or overview with
                // deals only, leave the selection unchanged.
                isDealsVisible && isAccountPropertiesVisible && !isOverviewVisible -> {
                    if(dealsVisibleArea>accountPropertiesVisibleArea) {
                        if (selectedTab != dealsLabel) {
                            // dontScroll is set before selectTab, so the resulting onTabSelected
                            // skips its scroll animation.
                            dontScroll = true
                            lastSelectedTab = dealsLabel
                            binding.tabLayout.selectTab(dealsTab, true)
                        }
                    } else{
                        if(selectedTab!= accountPropertiesLabel) {
                            dontScroll = true
                            lastSelectedTab = accountPropertiesLabel
                            binding.tabLayout.selectTab(accountPropetiesTab, true)
                        }
                    }
                }

                isAccountPropertiesVisible && isOverviewVisible && !isDealsVisible -> {
                    DebugUtil.logD("listenfor offset 3")
                    if(accountPropertiesVisibleArea>topSectionVisibleArea){
                        if(selectedTab!= accountPropertiesLabel){
                            dontScroll=true
                            lastSelectedTab = accountPropertiesLabel
                            binding.tabLayout.selectTab(accountPropetiesTab,true)
                        }
                    }
                    else{
                        if (selectedTab != overviewLabel) {
                            dontScroll = true
                            lastSelectedTab = overviewLabel
                            binding.tabLayout.selectTab(overViewTab, true)
                        }
                    }
                }

                isDealsVisible && !isAccountPropertiesVisible && !isOverviewVisible -> {
                    if (selectedTab != dealsLabel) {
                        dontScroll = true
                        lastSelectedTab = dealsLabel
                        binding.tabLayout.selectTab(dealsTab, true)
                    }
                }
                isAccountPropertiesVisible && !isDealsVisible && !isOverviewVisible -> {
                    if(selectedTab!= accountPropertiesLabel){
                        dontScroll=true
                        lastSelectedTab = accountPropertiesLabel
                        binding.tabLayout.selectTab(accountPropetiesTab,true)
                    }
                }
                isOverviewVisible && !isDealsVisible && !isAccountPropertiesVisible -> {
                    if(selectedTab!= overviewLabel){
                        dontScroll=true
                        lastSelectedTab = overviewLabel
                        binding.tabLayout.selectTab(overViewTab,true)
                    }
                }
            }
        }
        if (showAll) {
            binding.allFieldsToggle.setImageResource(R.drawable.show_field_24)
        } else {
            binding.allFieldsToggle.setImageResource(R.drawable.hide_field_24)
        }
        if (sharedPreferences.getBoolean("contact_detail_account_show_all", true)) {
            binding.accountAllFieldsToggle.setImageResource(R.drawable.show_field_24)
        } else {
            binding.accountAllFieldsToggle.setImageResource(R.drawable.hide_field_24)
        }
        // Flips the stored preference and then asks the view model to rebuild the list. The icon
        // and analytics event follow addAllData as read after changeProperties, not the preference
        // value.
        binding.imageContainer.setOnClickListener {
            val isShowAll = sharedPreferences.getBoolean("contact_detail_show_all", true)
            sharedPreferences.edit {
                putBoolean("contact_detail_show_all", !isShowAll)
            }
            contactDetailViewModel.changeProperties()
            if (contactDetailViewModel.addAllData) {
                EventsUtil.addEvent(Group.CONTACT, Event.EMPTY_VALUE_CONTACT_PROPERTIES_SHOWN)
                binding.allFieldsToggle.setImageResource(R.drawable.show_field_24)
            } else {
                EventsUtil.addEvent(Group.CONTACT, Event.EMPTY_VALUE_CONTACT_PROPERTIES_HIDDEN)
                binding.allFieldsToggle.setImageResource(R.drawable.hide_field_24)
            }
        }
        // The same toggle for account properties, using its own preference key and the
        // addAccountPropAllData flag.
        binding.accountImageContainer.setOnClickListener {
            val isShowAll = sharedPreferences.getBoolean("contact_detail_account_show_all", true)
            sharedPreferences.edit {
                putBoolean("contact_detail_account_show_all", !isShowAll)
            }
            contactDetailViewModel.changeAccountProperties()
            if (contactDetailViewModel.addAccountPropAllData) {
                EventsUtil.addEvent(Group.CONTACT, Event.EMPTY_VALUE_ACCOUNT_PROPERTIES_SHOWN)
                binding.accountAllFieldsToggle.setImageResource(R.drawable.show_field_24)
            } else {
                EventsUtil.addEvent(Group.CONTACT, Event.EMPTY_VALUE_ACCOUNT_PROPERTIES_HIDDEN)
                binding.accountAllFieldsToggle.setImageResource(R.drawable.hide_field_24)
            }
        }
    }

    private fun setOffsetForAppBarLayout(){
    }

    /**
     * NEW_TASK is set because the intent is started from a context rather than the activity;
     * nothing happens if no app can handle the uri.
     */
    private fun openIntent(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            requireContext().startActivity(intent)
        }
    }

    /**
     * Supplies the deal row texts by field id. The record must be non-null, because the assertion
     * throws otherwise. Unknown ids and null values show "-".
     */
    private val dealsDataProvider = object : DisplayElementDataProvider<AssociatedDeal> {

        override fun getText(
            fieldId: String,
            recordEntity: AssociatedDeal?,
            view: TextView
        ): CharSequence {
            recordEntity!!
            var stringText: String? = "-"
            when (fieldId) {
                "DEAL_NAME" -> {
                    stringText = recordEntity.dealName
                }

                "DEAL_TYPE" -> {
                    // Two spaces are prefixed and the first one is covered by a centred icon span,
                    // leaving one space before the text; for a type X the text becomes "  X", with
                    // character 0 drawn as the icon.
                    stringText = recordEntity.dealType
                    stringText = "  $stringText"
                    val spannable = SpannableString(stringText)
                    val drawable = requireContext().resources.getDrawable(R.drawable.lead_status_16)
                    drawable.setTint(resources.getColor(R.color.sys_content_primary))
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    spannable.setSpan(CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    return spannable
                }

                "LEAD_STAGE" -> {
                    stringText = recordEntity.dealStage
                }

                "CREATED_DATE" -> {
                    // Only the date part of the formatted pair is kept, in the "dd MMM yyyy"
                    // pattern.
                    stringText = DateTimeUtil.getTimeAndDateFromMillis(
                        recordEntity.createdTime,
                        "dd MMM yyyy"
                    ).second
                    stringText = "  $stringText"
                    val spannable = SpannableString(stringText)

                    val drawable: Drawable =
                        requireContext().resources.getDrawable(R.drawable.calendar_16)
                    drawable.setTint(resources.getColor(R.color.sys_content_primary))
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    spannable.setSpan(
                        CenteredImageSpan(drawable),
                        0,
                        1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    return spannable
                }

                "DAYS_TO_CLOSE" -> {
                    stringText = recordEntity.daysToClose
                }

                "CLOSING_PROB" -> {
                    stringText = recordEntity.closingProbability
                }

                "CREATED_BY" -> {
                    stringText = recordEntity.createdBy
                    stringText = "  $stringText"
                    val spannable = SpannableString(stringText)
                    val drawable =
                        requireContext().resources.getDrawable(R.drawable.account_owner_16)
                    drawable.setTint(resources.getColor(R.color.sys_content_primary))
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    spannable.setSpan(
                        CenteredImageSpan(drawable),
                        0,
                        1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    return spannable
                }

                "EXPECTED_REVENUE" -> {
                    stringText = recordEntity.expectedRevenue
                }
            }
            return stringText ?: "-"
        }

        override fun setDataForAction(
            actionId: String,
            displayElementAction: DisplayElementAction,
            recordEntity: AssociatedDeal?
        ) {
            TODO("Not yet implemented")
        }

        override fun setProfileData(
            fieldId: String,
            displayElementProfile: DisplayElementProfile,
            config: DisplayElementProfile.Config,
            recordEntity: AssociatedDeal?
        ) {
            TODO("Not yet implemented")
        }

        // Returns the same three drawables that getText draws inline, and null for the other
        // fields.
        override fun getIconResource(fieldId: String, recordEntity: AssociatedDeal?): Int? {
            return when (fieldId) {
                "DEAL_TYPE" -> R.drawable.lead_status_16
                "CREATED_DATE" -> R.drawable.calendar_16
                "CREATED_BY" -> R.drawable.account_owner_16
                else -> null
            }
        }
    }

    /**
     * Runs on each header Success. Associations are refetched when absent or when any entry
     * failed. Tags, notes and contact properties are requested only while not already Success, and
     * notes are skipped entirely for V2 orgs. Account properties and deals are requested every
     * time.
     */
    fun fetchOtherApiCalls(){
        val associationList =
            (contactDetailViewModel.allAssociationViewState.value as ContactDetailViewModel.AllAssociationData?)?.hashMap?.entries
        val isError = associationList?.any { item -> item.value is ContactDetailViewModel.Association.Error }?:false
        if (isError || contactDetailViewModel.allAssociationViewState.value == null) {
            binding.constraintLayout3.removeAllViews()
            binding.associationShimmerLayout.visible()
            binding.associationErrorContainer.gone()
            contactDetailViewModel.getAssociationData(
                Globals.portalId,
                Globals.workspaceId,
                leadId
            )
        }

        if (contactDetailViewModel.tagUiState.value !is ContactDetailViewModel.TagsUiState.Success) {
            contactDetailViewModel.getTags(
                Globals.portalId,
                Globals.workspaceId, leadId
            )
        } else {
            binding.contactDetailHeader.tagShimmerLayout.gone()
        }

        if ((contactDetailViewModel.notesUiState.value !is ContactDetailViewModel.LeadNotesState.Success) && !AppUtil.isV2Org) {
            contactDetailViewModel.getNotes(
                Globals.portalId,
                Globals.workspaceId, leadId
            )
        }

        // Hide notes shimmer layout if org is v2
        if (AppUtil.isV2Org) {
            binding.notesShimmerLayout.gone()
            binding.notesCardView.gone()
        }

        if (contactDetailViewModel.contactPropertiesUiState.value !is ContactDetailViewModel.ContactPropertiesUiState.Success) {
            binding.contactPropertiesShimmerLayout.visible()
            binding.contactPropertiesErrorContainer.gone()
            contactDetailViewModel.getContactProperties(
                Globals.portalId,
                Globals.workspaceId,
                leadId
            )
        }


        contactDetailViewModel.getAccountProperties(
            Globals.portalId,
            Globals.workspaceId, leadId
        )
        contactDetailViewModel.getDeals(
            Globals.portalId,
            Globals.workspaceId, leadId
        )
    }

    /**
     * Suspends until doOnLayoutDrawn calls back and resumes with the view's height;
     * addChipAndGetHeight relies on it to measure the Flow after adding a chip.
     */
    suspend fun getHeight(view: View): Int = suspendCancellableCoroutine { continuation ->
        view.doOnLayoutDrawn {
            continuation.resume(view.height)
        }
    }

    /**
     * The result is that of getGlobalVisibleRect: true when any part of the view is on screen and
     * not clipped, false when it is fully off-screen or gone.
     */
    fun isVisible(view: View): Boolean {
        val globalVisibleRect = view.getGlobalVisibleRect(Rect())
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
        Rect(0, 0, widthPixels, heightPixels)
        return globalVisibleRect
    }

    /**
     * Animates the scrollY property through the scroll view's setter with an accelerating curve;
     * it starts at once and does not wait for the end.
     */
    fun smoothScrollToWithSpring(scrollView: NestedScrollView, scrollTo: Int, duration: Long = 600L) {
        val animator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollTo)
        animator.duration = duration
        animator.interpolator = AccelerateInterpolator()
        animator.start()
    }

    /**
     * start returns immediately, which is why the tab listener waits 600 ms itself before clearing
     * disableScroll; the eased curve starts and ends slowly.
     */
    fun smoothScrollWithInterpolator(scrollView: NestedScrollView, scrollTo: Int, duration: Long = 600L) {
        val animator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollTo)
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * The badge is shown only when it has text, so an invalid subscription that left it empty
     * stays hidden.
     */
    fun updateLeadStage(){
        with(binding.contactDetailHeader) {
            if (subscriptionType.text.isNotEmpty())
                subscriptionType.visible()
            else subscriptionType.gone()
        }
    }

    /**
     * The call, social, email, map and link methods implemented by callback come from the parent
     * interface; this adds the multi-select and long-text actions the property adapters call.
     */
    interface ContactDetailAdapterCallback : SubscriberDetailRecyclerViewAdapter.SubscriberDetailCallBacks {
        fun onMultiSelectClicked(list: ArrayList<String>, fieldName: String)

        fun onOpenBottomSheet(title: String, data: String)
    }

    /**
     * Implemented by contactDetailViewModelCallback and handed to the view model, which drives tag
     * chip creation, measuring and clearing through it.
     */
    interface ContactDetailViewModelCallback {
        suspend fun addChipAndGetHeight(chip: Chip, isQuestionMark: Boolean): Int

        suspend fun createChip(
            name: String,
            isQuestionMark: Boolean,
            tags: ArrayList<String>,
            position: Int,
            allTags: ArrayList<String>
        ): Chip

        fun getMaxThreshold(): Int

        suspend fun removeLayout()
    }

}
