/*
 * Builds the dashboard screen as a fragment whose inflated binding hosts one Compose tree: a
 * toolbar, a chip utility bar, and one of four module bodies (overall, email, SMS, e-commerce)
 * chosen by the view model's selectedModule. Each body reads its state holders straight from
 * DashboardViewModel, and a per-module error state switches between a retry empty state, a shimmer
 * and the content. Three display-element configs built at construction pair with three data
 * providers that turn campaign and revenue records into row text. Module picks come back from a
 * bottom sheet list through ListUIViewModel's event. Date range picks enter through
 * handleDateSelection.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter.dashboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.ma.CommonUtil
import com.zoho.ma.createWithCustomTemplateAndDefaultValues
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.compose.BarChartCardComposable
import com.zoho.ma.component.compose.CampaignsCardView
import com.zoho.ma.component.compose.CenterPieChartComposable
import com.zoho.ma.component.compose.DDCardView
import com.zoho.ma.component.compose.EmptyState
import com.zoho.ma.component.compose.HalfPieChartCardComposable
import com.zoho.ma.component.compose.LegendFlow
import com.zoho.ma.component.compose.MaToolbar
import com.zoho.ma.component.compose.MetricCard
import com.zoho.ma.component.compose.ProgressIndicator
import com.zoho.ma.component.compose.StatsGrid
import com.zoho.ma.component.compose.TileCard
import com.zoho.ma.component.compose.ViewDivider
import com.zoho.ma.component.compose.HeaderDetails
import com.zoho.ma.component.compose.IconDetail
import com.zoho.ma.component.compose.LabelledStatDetail
import com.zoho.ma.component.compose.LegendData
import com.zoho.ma.component.compose.LegendDetail
import com.zoho.ma.component.compose.MetricComparison
import com.zoho.ma.component.compose.PlusMoreRequestData
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.compose.ComposeListScreen
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.ListState
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.databinding.FragmentDashboardBinding
import com.zoho.ma.kmp.dashboard.datamodel.RecentCampaignStats
import com.zoho.ma.kmp.dashboard.datamodel.RecentSMSCampaign
import com.zoho.ma.kmp.dashboard.datamodel.RevenueSource
import com.zoho.ma.ktextensions.updateDDCardViewProperties
import com.zoho.ma.ktextensions.shimmerEffect
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.makePrimarySpan
import com.zoho.ma.util.UtilityBarHelper
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.DatePickerData
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.utilitybar.AKBaseChipConfig
import com.zoho.utilitybar.AKDynamicChipConfig
import com.zoho.utilitybar.AKDynamicChipModel
import com.zoho.utilitybar.AKSelectableChipConfig
import com.zoho.utilitybar.AKText
import com.zoho.utilitybar.AKUtilityBar
import com.zoho.utilitybar.BaseModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The binding exists only between onCreateView and onDestroyView. Everything rendered inside the
 * Compose view reads DashboardViewModel state, so recomposition follows that state rather than
 * this class.
 */
class DashboardFragment : BaseFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; reach it through getBinding, which throws
     * while it is null.
     */
    var _binding: FragmentDashboardBinding? = null
    /**
     * Resolved by Koin through the viewModel delegate on first access, so it is not touched until
     * a lifecycle method or a composable reads it.
     */
    internal val dashboardViewModel: DashboardViewModel by viewModel()
    /**
     * Backs the module selection list in the bottom sheet; its event and selectedLists are read in
     * onViewCreated to change the module.
     */
    internal val listUiViewModel: ListUIViewModel by viewModel()

    /**
     * Built once in init. Its field ids must match the keys handled by campaignsListDataProvider,
     * or the unmatched fields render as empty text.
     */
    private var EmailConfig: DisplayElementConstraintLayout.Config

    /**
     * Its ids include the upper-case DELIVERED_COUNT, which is the exact key
     * smsCampaignsDataProvider matches; the case has to stay in step on both sides.
     */
    private var SMSConfig: DisplayElementConstraintLayout.Config

    /**
     * Holds five field ids for the revenue rows: a heading, then two rows of two sub items each,
     * so 1 + 2 + 2 = 5.
     */
    private var revenueBySourceConfig: DisplayElementConstraintLayout.Config

    /**
     * Runs at construction, before any context or view exists, which is why the configs are fields
     * rather than being built in a composable. The order matters: the third layout is added only
     * after the email and SMS configs are created. If that add moved above the first create call,
     * all three templates would be built from a three-layout list.
     */
    init {
        // One layout list is shared; a second sub item row is appended before the revenue config is built
        val layouts = arrayListOf(LayoutTypeHeading(), LayoutTypeSubItem(ItemsCount.TWO))
        // Three ids fill a heading plus one two-item sub row, 1 + 2 = 3. The EMAIL_CONFIG key is
        // passed alongside the ids.
        EmailConfig = ConfigMaker.createWithCustomTemplateAndDefaultValues(
            listOf("name", "opened_count", "clicked_count"),
            EMAIL_CONFIG,
            AdvancedTemplate(layouts)
        )
        SMSConfig = ConfigMaker.createWithCustomTemplateAndDefaultValues(
            listOf("name", "DELIVERED_COUNT", "clicked_count"),
            SMS_CONFIG,
            AdvancedTemplate(layouts)
        )
        // From here on, the shared list holds a heading and two two-item sub rows, which the five
        // revenue ids need.
        layouts.add(LayoutTypeSubItem(ItemsCount.TWO))
        revenueBySourceConfig = ConfigMaker.createWithCustomTemplateAndDefaultValues(
            listOf("name", "visits", "contacts_captured", "deals_won", "revenue"),
            REVENUE_BY_SOURCE_CONFIG,
            AdvancedTemplate(layouts)
        )
        // Called only after all three configs exist, so each call works on a finished config. The
        // layouts list is no longer changed after this point.
        EmailConfig.updateDDCardViewProperties()
        SMSConfig.updateDDCardViewProperties()
        revenueBySourceConfig.updateDDCardViewProperties()
    }

    /**
     * Supplies row text for email campaign cards. A null record yields empty text, and an unknown
     * field id yields empty text as well, so a config id with no branch here shows blank.
     */
    private val campaignsListDataProvider = object : DisplayElementDataProvider<RecentCampaignStats> {
        override fun getText(
            fieldId: String,
            recordEntity: RecentCampaignStats?,
            view: TextView
        ): CharSequence {
            recordEntity ?: return ""
            return when (fieldId) {
                "name" -> recordEntity.emailName
                "opened_count" -> {
                    // The count is formatted once and used twice: inserted into the localized
                    // label and passed as the part to highlight. Both uses are the same string, so
                    // makePrimarySpan gets a highlight that occurs in the text. requireContext
                    // throws if the fragment is detached, so this must only run while it is
                    // attached.
                    val openedCount = getFormattedString(recordEntity.openCount, requireContext())
                    makePrimarySpan(
                        requireContext().getString(R.string.opened_colon_param0, openedCount),
                        view.context,
                        openedCount
                    )
                }

                "clicked_count" -> {
                    // Same pattern as the opened count: one formatted value both fills the clicked
                    // label and marks the highlighted part.
                    val clickedCount = getFormattedString(recordEntity.clickCount, requireContext())
                    makePrimarySpan(
                        requireContext().getString(R.string.clicked_colon_param0, clickedCount),
                        view.context,
                        clickedCount
                    )
                }
                else -> ""
            }

        }
    }

    /**
     * Supplies text and icons for the revenue-by-source rows used by the overall module's
     * DDCardView.
     */
    private val revenueBYSourceDataProvider = object : DisplayElementDataProvider<RevenueSource> {

        // Only the visits and contacts_captured fields get a leading icon. Every other field id
        // returns null, meaning no icon, whatever the record holds.
        override fun getIconResource(fieldId: String, recordEntity: RevenueSource?): Int? {
            return when (fieldId) {
                "visits" -> R.drawable.web_analytics_16
                "contacts_captured" -> R.drawable.add_contacts_16
                else -> null
            }
        }

        // Numeric fields are turned into strings with toString before getFormattedString. The
        // revenue field is returned as the record holds it, without formatting or highlighting.
        override fun getText(
            fieldId: String,
            recordEntity: RevenueSource?,
            view: TextView
        ): CharSequence {
            // A null record gives empty text for every field instead of failing.
            recordEntity ?: return ""
            return when (fieldId) {
                "name" -> recordEntity.sourceName
                "visits" -> getFormattedString(recordEntity.visitsCount.toString(), requireContext())
                "contacts_captured" -> getFormattedString(
                    recordEntity.leadsCount.toString(),
                    requireContext()
                )

                "deals_won" -> {
                    // The deals-won count is formatted once so that the label text and the
                    // highlighted part stay identical.
                    val dealsValue = getFormattedString(
                        recordEntity.dealsWon.toString(),
                        requireContext()
                    )
                    // This span is built with the fragment context, unlike the campaign provider,
                    // which uses the TextView's context.
                    makePrimarySpan(
                        requireContext().getString(R.string.deals_won_colon_param0, dealsValue),
                        requireContext(),
                        dealsValue
                    )
                }

                "revenue" -> recordEntity.revenue
                else -> ""
            }
        }
    }

    /**
     * Here the highlighted part passed to makePrimarySpan is the formatted count, matching the
     * formatted count in the text.
     */
    private val smsCampaignsDataProvider = object : DisplayElementDataProvider<RecentSMSCampaign> {
        // Each count goes through getFormattedString twice: once inside the label and once as the
        // highlight. Both calls get the same input, so the highlight matches the text.
        override fun getText(
            fieldId: String,
            recordEntity: RecentSMSCampaign?,
            view: TextView
        ): CharSequence {
            // A null record gives empty text, the same as the other two providers.
            recordEntity ?: return ""
            // The keys here mirror the ids given to SMSConfig: name, DELIVERED_COUNT and
            // clicked_count. Any other id falls through to empty text.
            return when (fieldId) {
                "name" -> recordEntity.smsCampaignName
                "DELIVERED_COUNT" -> makePrimarySpan(
                    view.context.getString(
                        R.string.delivered_colon_param0,
                        getFormattedString(
                            recordEntity.deliveredCount.toString(),
                            requireContext()
                        )
                    ),
                    view.context,
                    getFormattedString(recordEntity.deliveredCount.toString(), requireContext())
                )

                "clicked_count" -> makePrimarySpan(
                    view.context.getString(
                        R.string.clicked_colon_param0,
                        getFormattedString(recordEntity.clickedCount.toString(), requireContext())
                    ),
                    view.context,
                    getFormattedString(recordEntity.clickedCount.toString(), requireContext())
                )
                else -> ""
            }
        }

    }

    /**
     * TAG is the class's full name. The three config keys are passed to ConfigMaker, and
     * MODULE_SELECTOR is the chip tag used to look up the module chip in the utility bar.
     */
    companion object {
        val TAG: String = DashboardFragment::class.java.name
        const val EMAIL_CONFIG = "email_config"
        const val SMS_CONFIG = "sms_config"
        const val REVENUE_BY_SOURCE_CONFIG = "revenue_by_source_config"
        const val MODULE_SELECTOR = "module_selector"
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView, so it must
     * not be used from callbacks that can outlive the view.
     */
    fun getBinding() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root itself.
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so view model values are persisted each time the screen leaves the
        // foreground, not only when it is destroyed.
        dashboardViewModel.storeValueInPreference()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not hold the destroyed view hierarchy while it stays
        // alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both composables sit in one content block. The bottom sheet shows or hides itself from
        // showModuleSelectionBottomSheet, so it can stay in the tree at all times.
        getBinding().dashboardComposeView.setContent {
            MakeDashboardScreen()
            ModuleSelectionBottomSheet()
        }
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and re-added when it is recreated.
        listUiViewModel.event.observe(viewLifecycleOwner) { state ->
            // Let the list screen finish its own handling before the selection is read
            Handler(Looper.getMainLooper()).postDelayed({
                // The state is checked inside the delayed block, and only ListState.Done leads to
                // a module change; any other event does nothing here.
                if (state is ListState.Done) {
                    // Only the first selected entry counts, and it is matched on enum name. For
                    // example, an id of EMAIL sets DashboardModules.EMAIL. An empty selection or
                    // an unmatched id leaves the module unchanged.
                    listUiViewModel.selectedLists.firstOrNull()?.let { selected ->
                        DashboardModules.entries.find { it.name == selected.id }?.let { module ->
                            dashboardViewModel.selectedModule.value = module
                        }
                    }
                }
            }, 100L)
        }
    }

    /**
     * Receives an androidx Pair, or null when nothing was picked, in which case nothing happens.
     * The range is copied into a Kotlin Pair so it can be compared with the stored
     * customRangeSelection. Picking the same start and end twice refreshes only once. When no date
     * data exists yet, the comparison is unequal and a refresh always starts.
     */
    fun handleDateSelection(range: androidx.core.util.Pair<Long, Long>?) {
        range?.let {
            val customRange = Pair(it.first, it.second)
            val currentState = dashboardViewModel.datePickerData.value
            if (currentState?.customRangeSelection != customRange)
                dashboardViewModel.refreshDashboardData(
                    datePickerData =
                        DatePickerData(
                            "CUSTOM_RANGE",
                            customRange
                        )
                )
        }
    }

    /**
     * The outer Crossfade chooses between the whole dashboard and a full-screen empty state.
     * Inside, a second Crossfade keyed on the selected module's own error state chooses between an
     * error, a shimmer and the module body.
     */
    @Composable
    fun MakeDashboardScreen(modifier: Modifier = Modifier) {
        Column {
            MaToolbar(
                navigationIcon = null,
                title = "Dashboard"
            )
            ViewDivider(modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp))
            // A null value means no full-screen error, so the utility bar and module content are
            // shown. A non-null value is the empty-state data shown with the full-screen retry.
            Crossfade(targetState = dashboardViewModel.isFullScreenError.value) { emptyStateData ->
                Column {
                    if (emptyStateData == null) {
                        MakeUtilityBar()
                        ViewDivider(modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp))
                        // Remembered inside the no-error branch, so it is created again whenever
                        // that branch leaves and re-enters composition.
                        val scrollState = rememberScrollState()
                        val selectedModule = dashboardViewModel.selectedModule.value
                        // Fetched once per saved state, and only after the portal is known
                        val isStartDateRequested = rememberSaveable { mutableStateOf(false) }
                        // When the portal id is not initialized yet, the flag stays false and the
                        // request is tried again on a later recomposition. rememberSaveable keeps
                        // the flag across configuration changes, so rotation does not repeat the
                        // call.
                        if (!isStartDateRequested.value && Globals.isPortalIdInitialized()) {
                            dashboardViewModel.getDataCollectionStartDate()
                            isStartDateRequested.value = true
                        }
                        // Keyed on both the module and the date selection, so changing either one
                        // scrolls the body back to the top.
                        LaunchedEffect(selectedModule, dashboardViewModel.datePickerData.value) {
                            scrollState.scrollTo(0)
                        }
                        // Each module has its own error state. Switching modules therefore shows
                        // that module's loading or error state, not the one from the module that
                        // was shown before.
                        val moduleScreenError = when (selectedModule) {
                            DashboardModules.OVERALL -> dashboardViewModel.isOverallScreenError
                            DashboardModules.EMAIL -> dashboardViewModel.isEmailScreenError
                            DashboardModules.SMS -> dashboardViewModel.isSmsScreenError
                            DashboardModules.ECOMMERCE -> dashboardViewModel.isEcommerceScreenError
                        }
                        // FullScreenError shows a retry that calls onModuleRetry, Loading shows a
                        // shimmer, and null shows the module body. Any other DataState renders
                        // nothing in this slot.
                        Crossfade(targetState = moduleScreenError.value) { state ->
                            when (state) {
                                is DataState.FullScreenError -> {
                                    // Padded by the navigation bar and the bottom nav height so
                                    // the centered empty state is not hidden under the bottom
                                    // navigation.
                                    Box(
                                        modifier = Modifier
                                            .navigationBarsPadding()
                                            .padding(bottom = dimensionResource(R.dimen.bottom_nav_height)),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        EmptyState(data = state.toEmptyStateData()) {
                                            dashboardViewModel.onModuleRetry()
                                        }
                                    }
                                }

                                is DataState.Loading -> {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .navigationBarsPadding()
                                            .padding(bottom = dimensionResource(R.dimen.bottom_nav_height)),
                                        contentAlignment = Alignment.TopCenter
                                    ) {
                                        // A single Lottie shimmer 64dp tall, pinned to the top
                                        // centre while the module loads.
                                        ShimmerAnimation(Modifier.height(64.dp))
                                    }
                                }

                                // A null state means the module is neither loading nor failed, so
                                // its cards are drawn and each card handles its own data state.
                                null -> {
                                    // weight(1f) fills the height left below the bars. The bottom
                                    // padding is the bottom nav height plus the fab height, so the
                                    // last card can scroll clear of both.
                                    Column(
                                        modifier = Modifier
                                            .weight(1f)
                                            .verticalScroll(scrollState)
                                            .navigationBarsPadding()
                                            .padding(
                                                bottom = dimensionResource(R.dimen.bottom_nav_height) +
                                                    dimensionResource(R.dimen.fab_height)
                                            )
                                    ) {
                                        // The when covers all four modules without an else branch,
                                        // so adding a DashboardModules entry requires a body here
                                        // and in the error mapping above.
                                        when (selectedModule) {
                                            DashboardModules.OVERALL -> OverallComposable()
                                            DashboardModules.EMAIL -> EmailComposable()
                                            DashboardModules.SMS -> SMSComposable()
                                            DashboardModules.ECOMMERCE -> EcommerceComposable()
                                        }
                                    }
                                }

                                else -> {

                                }
                            }
                        }
                    } else {
                        // The retry here calls onFullScreenRetry, which is separate from the
                        // per-module onModuleRetry.
                        EmptyState(data = emptyStateData) {
                            dashboardViewModel.onFullScreenRetry()
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the overall module's cards in a fixed order. Each card receives a view model state
     * holder directly, so a card recomposes when its own data changes.
     */
    @Composable
    fun OverallComposable(modifier: Modifier = Modifier) {
        // The header uses a brown-to-container gradient and a 32dp circular icon backdrop; the
        // other modules repeat this shape with their own colours.
        StatsGridCard(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(stringResource = R.string.stats_overall_stats),
                headerRowModifier = Modifier.background(
                    Brush.horizontalGradient(
                        listOf(
                            colorResource(R.color.brown_gradient),
                            colorResource(R.color.sys_container_primary)
                        )
                    )
                ),
                headerIcon = IconDetail(
                    icon = R.drawable.activities_fill_24,
                    tintColor = R.color.fallback_white,
                    requireEnclosingComposable = true,
                    enclosingComposeModifier = Modifier
                        .height(32.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.ref_brown_500))
                )
            ),
            data = dashboardViewModel.overallStatCardState
        )
        // Receives the view model's tile stats as they are and handles its own display.
        TileCard(dashboardViewModel.tileCardStats)
        CenterPieChartComposable(headerDetail = HeaderDetails(headerTitle = TextDetails(stringResource = R.string.mql_by_source)), data = dashboardViewModel.mqlStatState)
        CenterPieChartComposable(headerDetail = HeaderDetails(headerTitle = TextDetails(stringResource = R.string.contact_by_source)), data = dashboardViewModel.contactBySource)
        // This pairing only works because revenueBySourceConfig's five field ids are the keys that
        // revenueBYSourceDataProvider handles.
        DDCardView(headerDetails = HeaderDetails(headerTitle = TextDetails(stringResource = R.string.revenue_by_source_of_last_interaction)), config = revenueBySourceConfig, dataList = dashboardViewModel.revenueSource, dataProvider = revenueBYSourceDataProvider)
        BarChartCardComposable(headerDetails = HeaderDetails(headerTitle = TextDetails(stringResource = R.string.contact_lifecycle_over_time)), detail = dashboardViewModel.salesPerformance)
    }

    /**
     * Draws the email module: an overall bar chart, bounce and spam half-pie, recent campaigns
     * list and best subjects progress list.
     */
    @Composable
    fun EmailComposable(modifier: Modifier = Modifier) {
        BarChartCardComposable(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(stringResource = R.string.stats_overall_email_stats),
                headerRowModifier = Modifier.background(
                    Brush.horizontalGradient(
                        listOf(
                            colorResource(R.color.blue_gradient),
                            colorResource(R.color.sys_container_primary)
                        )
                    )
                ),
                headerIcon = IconDetail(
                    icon = R.drawable.email_fill_24,
                    tintColor = R.color.fallback_white,
                    requireEnclosingComposable = true,
                    enclosingComposeModifier = Modifier
                        .height(32.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.ref_blue_500))
                )
            ),
            detail = dashboardViewModel.overallEmailStat
        )
        // Three colours for the bounce-and-spam half-pie, while the SMS bounce card passes two.
        // Each palette is written next to its own chart.
        HalfPieChartCardComposable(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(stringResource = R.string.stats_bounce_and_spam_stats),
            ),
            data = dashboardViewModel.bounceAndSpamStat,
            colorPalets = listOf(
                R.color.ref_yellow_500,
                R.color.ref_orange_500,
                R.color.ref_red_500
            )
        )

        // Uses EmailConfig with campaignsListDataProvider; their shared field ids decide which
        // texts appear in each row.
        DDCardView(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(stringResource = R.string.recent_5_campaigns),
            ),
            config = EmailConfig,
            dataList = dashboardViewModel.recentEmailCampaigns, dataProvider = campaignsListDataProvider
        )
        // A single cyan colour is passed for the progress bars, the same list the SMS top-clicked
        // card uses.
        ProgressIndicator(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(stringResource = R.string.best_subject_by_open),
            ),
            details = dashboardViewModel.emailTopSubject,
            colorList = listOf(R.color.ref_cyan_500)
        )
    }

    /**
     * Draws the SMS module's cards in the same order as the email module, with SMS data and a
     * green header.
     */
    @Composable
    fun SMSComposable(modifier: Modifier = Modifier) {
        // Unlike the email chart, this chart adds 16dp of bottom padding before the next card.
        BarChartCardComposable(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(stringResource = R.string.stats_overall_sms_stats),
                headerRowModifier = Modifier.background(
                    Brush.horizontalGradient(
                        listOf(
                            colorResource(R.color.green_gradient),
                            colorResource(R.color.sys_container_primary)
                        )
                    )
                ),
                headerIcon = IconDetail(
                    icon = R.drawable.sms_fill_24,
                    tintColor = R.color.fallback_white,
                    requireEnclosingComposable = true,
                    enclosingComposeModifier = Modifier
                        .height(32.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.ref_green_500))
                )
            ),
            detail = dashboardViewModel.overallSMSStat,
            modifier = Modifier.padding(bottom = 16.dp)
        )

        // Two colours only, for the SMS bounce half-pie.
        HalfPieChartCardComposable(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(stringResource = R.string.stats_bounce_stats),
            ),
            data = dashboardViewModel.bounceStat,
            colorPalets = listOf(
                R.color.ref_yellow_500,
                R.color.ref_orange_500
            )
        )
        // Relies on SMSConfig's ids, including the upper-case DELIVERED_COUNT, matching
        // smsCampaignsDataProvider.
        DDCardView(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(
                    stringResource = R.string.recent_5_campaigns
                )
            ),
            config = SMSConfig,
            dataList = dashboardViewModel.recentSMSCampaigns,
            dataProvider = smsCampaignsDataProvider
        )
        // Lists the top clicked SMS campaigns with the same single cyan colour.
        ProgressIndicator(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(
                    stringResource = R.string.top_5_clicked_campaigns
                )
            ),
            details = dashboardViewModel.topClickedSMS,
            colorList = listOf(R.color.ref_cyan_500)
        )
    }

    /**
     * Draws the e-commerce module: an overall stats grid, two bar charts, RFM progress, revenue by
     * source and a new-versus-returning card.
     */
    @Composable
    fun EcommerceComposable(modifier: Modifier = Modifier) {
        StatsGridCard(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(stringResource = R.string.stats_overall_e_commerce_stats),
                headerRowModifier = Modifier.background(
                    Brush.horizontalGradient(
                        listOf(
                            colorResource(R.color.purple_gradient),
                            colorResource(R.color.sys_container_primary)
                        )
                    )
                ),
                headerIcon = IconDetail(
                    icon = R.drawable.online_ads_fill_24,
                    tintColor = R.color.fallback_white,
                    requireEnclosingComposable = true,
                    enclosingComposeModifier = Modifier
                        .height(32.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.ref_indigo_500))
                )
            ),
            data = dashboardViewModel.ecommerceOverallStats
        )
        BarChartCardComposable(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(stringResource = R.string.sales_performance),
            ),
            detail = dashboardViewModel.ecommerceSalesPerformance
        )

        BarChartCardComposable(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(stringResource = R.string.stats_conversion_stats),
            ),
            detail = dashboardViewModel.ecommerceConversionStats,
            modifier = Modifier.padding(bottom = 16.dp)
        )

        // Its colour list comes from CommonUtil.locationColorsArray, so the number of distinct bar
        // colours follows that array.
        ProgressIndicator(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(
                    stringResource = R.string.rfm_analysis
                )
            ),
            details = dashboardViewModel.ecommerceRFMDetail,
            colorList = CommonUtil.locationColorsArray.toList()
        )

        CenterPieChartComposable(
            headerDetail = HeaderDetails(headerTitle = TextDetails(stringResource = R.string.revenue_by_source),),
            data = dashboardViewModel.revenueBySource
        )

        // Receives the MutableState itself, not its value, so the card reads the state and
        // recomposes on change.
        NewVsReturnCard(dashboardViewModel.metricComparisonStat)

    }

    /**
     * The factory runs once to create and set up the AKUtilityBar view. The update block runs on
     * first composition and again whenever a state it reads changes: selected module, date picker
     * data or module chip enablement. Each step in it checks before calling updateModel, so
     * repeated updates do not push unchanged models.
     */
    @Composable
    fun MakeUtilityBar(modifier: Modifier = Modifier) {
        AndroidView(
            factory = { context ->
                val utilityBar = AKUtilityBar(context)
                utilityBar.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                utilityBar.setBackgroundColor(context.getColor(R.color.sys_container_primary))
                utilityBar.init(this, viewLifecycleOwner)
                utilityBar.updateAKDynamicChipConfig(
                    AKDynamicChipConfig(
                        AKSelectableChipConfig(
                            AKBaseChipConfig(chipPadding = com.zoho.utilitybar.AKPadding(R.dimen.dp0, R.dimen.ak_chip_padding))
                        )
                    )
                )
                // Module selector, custom range and the duration chips, by tag.
                utilityBar.setChipInteractionListener(UtilityBarInteractionListener(this@DashboardFragment, context))
                utilityBar
            },
            update = { utilityBar ->
                val selectedModule = dashboardViewModel.selectedModule.value
                val moduleModel = utilityBar.getActiveModel(MODULE_SELECTOR)
                if (moduleModel == null) {
                    // On the first update there is no module chip yet, so the view model's chip
                    // model is pushed.
                    utilityBar.updateModels(listOf(dashboardViewModel.moduleSelectorChipModel), true, 0)
                } else if (moduleModel.labelText.textResource != selectedModule.displayString) {
                    // Relabels the existing chip only when the selected module's display string
                    // differs from the label shown.
                    moduleModel.labelText = AKText(selectedModule.displayString)
                    utilityBar.updateModel(moduleModel)
                }

                val datePickerData = dashboardViewModel.datePickerData.value
                if (datePickerData != null) {
                    // Date chips are tagged with the filter name, so the current filter's chip is
                    // found by datePickerData.filterName.
                    val activeDateModel = utilityBar.getActiveModel(datePickerData.filterName)
                    if (activeDateModel != null) {
                        // When a previous filter exists, its chip is deselected only if it is
                        // still selected and its tag differs from the current filter. This keeps a
                        // single date chip selected.
                        val previousDatePickerData = dashboardViewModel.previousDatePickerData
                        if (previousDatePickerData != null) {
                            // Deselect the chip of the previous filter once another one is active
                            val previousModel = utilityBar.getActiveModel(previousDatePickerData.filterName)
                            if (previousModel is AKDynamicChipModel &&
                                previousModel.isSelected &&
                                previousModel.tag != datePickerData.filterName
                            ) {
                                // A custom range chip that loses selection also has its label
                                // reset to the display string for a null range.
                                if (previousDatePickerData.filterName == "CUSTOM_RANGE") {
                                    previousModel.isSelected = false
                                    previousModel.labelText = AKText(
                                        null,
                                        UtilityBarHelper.getCustomRangeDisplayString(requireContext(), null)
                                    )
                                }
                                // Runs for every previous filter, custom or not, so the deselect
                                // does not depend on the branch above.
                                previousModel.isSelected = false
                                // The bar does not scroll to the chip for this deselect.
                                utilityBar.updateModel(previousModel, scrollTo = false)
                            }
                        }
                        // For a custom range, the label is built from the chosen pair. The model
                        // is updated only when that label differs, so a recomposition with the
                        // same range does not update the chip again.
                        if (datePickerData.filterName == "CUSTOM_RANGE") {
                            val customRangeText = AKText(
                                null,
                                UtilityBarHelper.getCustomRangeDisplayString(
                                    requireContext(),
                                    datePickerData.customRangeSelection
                                )
                            )
                            if (activeDateModel.labelText != customRangeText) {
                                val dateModel = activeDateModel as AKDynamicChipModel
                                dateModel.isSelected = true
                                dateModel.labelText = customRangeText
                                utilityBar.updateModel(activeDateModel)
                            }
                        } else {
                            // For preset durations, only the selected flag is synced, and
                            // updateModel is called just when the flag was off.
                            val dateModel = activeDateModel as AKDynamicChipModel
                            if (!dateModel.isSelected) {
                                dateModel.isSelected = true
                                utilityBar.updateModel(dateModel)
                            }
                        }
                    } else {
                        // When no chip matches the current filter yet, the whole set of date chips
                        // is built from dateDurationData and the current picker data.
                        utilityBar.updateModels(
                            UtilityBarHelper.getDateChipModel(
                                requireContext(),
                                dashboardViewModel.dateDurationData,
                                datePickerData
                            ),
                            true
                        )
                    }
                }

                val moduleChipSelectorEnabled = dashboardViewModel.isModuleChipSelectorEnabled
                val moduleSelectorModel = utilityBar.getActiveModel(MODULE_SELECTOR)
                if (moduleSelectorModel is AKDynamicChipModel &&
                    moduleSelectorModel.isChipEnabled != moduleChipSelectorEnabled.value
                ) {
                    // Keeps the module chip's enabled flag equal to isModuleChipSelectorEnabled.
                    // The change is applied without scrolling the bar.
                    moduleSelectorModel.isChipEnabled = moduleChipSelectorEnabled.value
                    utilityBar.updateModel(moduleSelectorModel, scrollTo = false)
                }
            }
        )
    }

    /**
     * The sheet's visibility is driven by showModuleSelectionBottomSheet. The remembered flag is
     * always true and is passed as isCancellable. The chosen module does not come from the close
     * callback here; it arrives through listUiViewModel.event, which onViewCreated observes.
     */
    @Composable
    fun ModuleSelectionBottomSheet(modifier: Modifier = Modifier) {
        val showBottomSheet =
            remember {
                mutableStateOf(true)
            }
        MABottomSheetWithContent(
            showSheet = dashboardViewModel.showModuleSelectionBottomSheet,
            isCancellable = showBottomSheet,
            content = { sheetState ->
                ComposeListScreen(
                    listUiViewModel,
                    ListModifiers.LAWFUL_BASIS,
                    requireContext().getString(R.string.select_module),
                    true,
                    sheetState
                ) {
                    // Closing the list only hides the sheet by clearing the view model flag.
                    dashboardViewModel.showModuleSelectionBottomSheet.value = false
                }
            }
        )
    }

    /**
     * Wraps a StatsGrid of labelled stats in a CampaignsCardView with the given header; used by
     * the overall and e-commerce modules.
     */
    @Composable
    fun StatsGridCard(
        headerDetails: HeaderDetails,
        data: List<LabelledStatDetail>,
        modifier: Modifier = Modifier
    ) {
        CampaignsCardView(headerDetails = headerDetails) {
            StatsGrid(data)
        }
    }

    @Composable
    fun ShimmerAnimation(modifier: Modifier = Modifier) {
        // Loads the shimmer animation from a raw resource. Composition is null until loading
        // finishes, and LottieAnimation draws nothing until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.shimmer))
        // IterateForever loops the shimmer for as long as it stays in composition.
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever
        )
        // Progress is passed as a lambda, so each frame reads the latest animated value.
        LottieAnimation(composition, { progress }, modifier)
    }

    /**
     * Shows new versus returning business figures and switches on the holder's DataState. Success
     * draws a legend and one MetricCard per comparison, Loading draws a 200dp shimmer box,
     * FullScreenError shows a fixed no-report empty state with no retry, and any other state draws
     * nothing.
     */
    @Composable
    fun NewVsReturnCard(
        data: MutableState<DataState<List<MetricComparison>>>,
        modifier: Modifier = Modifier
    ) {
        CampaignsCardView(
            headerDetails = HeaderDetails(
                headerTitle = TextDetails(stringResource = R.string.new_vs_returning_business)
            )
        ) {
            when (data.value) {
                is DataState.Success -> {
                    Column(
                        modifier = Modifier.padding(16.dp)
                    ) {
                        // The legend colours match the cards below: yellow for new customers, used
                        // as the track, and indigo for returning customers, used as the progress.
                        LegendFlow(
                            data = LegendDetail(
                                listOf(
                                    LegendData(
                                        color = R.color.ref_yellow_500,
                                        label = TextDetails(stringResource = R.string.new_customer)
                                    ),
                                    LegendData(
                                        color = R.color.ref_indigo_500,
                                        label = TextDetails(stringResource = R.string.returning_customer)
                                    )
                                ),
                                PlusMoreRequestData(false)
                            )
                        )
                        Spacer(modifier = Modifier.height(16.dp))

                        // A null data list draws nothing under the legend. Each card is followed
                        // by a 16dp spacer, so two comparisons give two spacers.
                        data.value.data?.forEach { metricComparison ->
                            MetricCard(
                                metricData = metricComparison,
                                progressColor = R.color.ref_indigo_500,
                                trackColor = R.color.ref_yellow_500,
                                modifier = Modifier.fillMaxWidth()
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }

                is DataState.Loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp)
                            .shimmerEffect()
                    )
                }

                is DataState.FullScreenError -> {
                    // Uses NoReportGeneratedError with a null argument, so this card's error looks
                    // the same whatever caused the failure.
                    EmptyState(
                        data = NoReportGeneratedError(null).toEmptyStateData()
                    )
                }

                else -> {

                }
            }
        }
    }

    @Composable
    fun TestZChart(modifier: Modifier = Modifier) {
        val localContext = LocalContext.current
    }

}
