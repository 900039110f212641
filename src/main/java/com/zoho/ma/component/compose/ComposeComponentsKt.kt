/*
 * Builds the reusable Compose pieces of the campaign screens: bordered cards with an
 * icon-and-title header, text and icon renderers driven by detail objects, chart cards, legends,
 * stat tiles and two-column table rows. Most cards read a DataState held in a State object and
 * pick one of four outcomes: a shimmer placeholder while loading, the content on success, an
 * EmptyState on a full-screen error, and nothing else for any other state. Text always goes
 * through CampaignsTextComposable, which resolves resources, applies formatting and appends an
 * optional percent sign. Charts come either from classic Android views wrapped in AndroidView or
 * from config objects rendered by the Chart composable, and the table cells use a two-pass layout
 * to shorten overflowing text behind an inline marker.
 */
@file:JvmMultifileClass
@file:JvmName("ComposeComponentsKt")

@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.zoho.ma.component.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.ma.R
import com.zoho.ma.ktextensions.shimmerEffect
import com.zoho.ma.viewpresenter.DataState
import android.content.Context
import android.view.ViewGroup
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.PieChart
import com.zoho.ma.component.chart.CentrePieChartCardView
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getStrings
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.viewpresenter.campaign.detail.CampaignDetailChartCustomizationHelper
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import androidx.compose.runtime.MutableState
import android.widget.LinearLayout
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalConfiguration
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.ma.base.EmptyStateViewV2
import com.zoho.ma.component.DividerView
import com.zoho.ma.ktextensions.getPlusMoreData
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.PlusMoreData
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.constraintlayout.compose.ConstraintLayout
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.remember
import com.drararex.compose.Chart
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.ma.CommonUtil
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.util.KMPStackedBarUtil
import com.zoho.ma.util.KMPStackedBarWithLineUtil
import com.zoho.ma.util.SharedPreferenceHelper
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zoho.ma.component.ShowComposablePopUp
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.toSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material.ripple
import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.*
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.Dimension
import androidx.core.view.GravityCompat
import coil.compose.AsyncImage
import com.zoho.ma.ktextensions.setTypeFaceSpan
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import kotlinx.coroutines.delay

//region Methods


//endregion

//region Composables

@Composable
fun BarChartCardComposable(
    headerDetails: HeaderDetails,
    detail: BarChartDetail,
    modifier: Modifier = Modifier
) {
    // The card header is always drawn, so in the loading, error and other states the header and
    // divider stay visible and only the body below them changes.
    CampaignsCardView(
        headerDetails,
        content = {
            Column(modifier = modifier) {
                // Binding the state to value makes the FullScreenError branch smart-cast, so
                // toEmptyStateData can be called on it directly.
                when (val value = detail.chartConfig.value) {
                    is DataState.Loading -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(200.dp)
                                .shimmerEffect()
                        )
                    }

                    is DataState.Success -> {
                        // On success the body is stacked as optional header stats, then the chart,
                        // then optional footer stats; either stats grid is left out when its
                        // detail is null, and a null chart config emits no chart.
                        if (detail.headerLabelStat != null) {
                            StatsGrid(detail.headerLabelStat)
                        }
                        // A Success whose data is null draws no chart, leaving only whichever
                        // stats grids are set.
                        detail.chartConfig.value.data?.let {
                            MakeChart(chartDetails = it)
                        }
                        if (detail.footerDetails != null) {
                            StatsGrid(detail.footerDetails)
                        }
                    }

                    is DataState.FullScreenError -> EmptyState(value.toEmptyStateData())
                    else -> {
                        // do nothing...
                    }
                }
            }
        }
    )

}

@Composable
fun BarChartShimmer(
    height: Int,
    modifier: Modifier = Modifier
) {
    // Renders nothing.
}

/**
 * Wraps every card in the same shape: 16dp rounded corners, a 1dp border in sys_border_1 and
 * sys_container_primary for all four container and content colors, so the card looks the same
 * whether or not it is enabled.
 */
@Composable
fun BaseMaterialCardView(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier goes straight to the Card, so any padding in it sits outside the
    // border and background.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.sys_container_primary), // Background color
            contentColor = colorResource(R.color.sys_container_primary), // Content color
            disabledContainerColor = colorResource(R.color.sys_container_primary),
            disabledContentColor = colorResource(R.color.sys_container_primary)
        ),
        border = BorderStroke(
            width = 1.dp,
            color = colorResource(R.color.sys_border_1)
        )
    ) {
        content()
    }
}

/**
 * Click handling has three outcomes: with isClickable true and an onClick, the whole card is
 * clickable; with isClickable false and an onClick, only the header row is; without onClick
 * nothing is clickable, whatever isClickable says.
 */
@Composable
fun CampaignsCardView(
    headerDetails: HeaderDetails,
    modifier: Modifier = Modifier,
    isClickable: Boolean = false,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Both conditions are needed because onClick is nullable; isClickable set with a null onClick
    // falls back to a plain Modifier.
    val clickableModifier = if (isClickable && onClick != null) {
        Modifier.clickable { onClick() }
    } else {
        Modifier
    }

    // The clickable modifier comes before the padding, so the 16dp margin on the start, top and
    // end also takes touches when the whole card is clickable.
    BaseMaterialCardView(
        modifier = modifier.then(clickableModifier)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        content = {
            Column {
                // The header row handles the click only when the whole card is not clickable
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(headerDetails.headerRowModifier)
                        .padding(16.dp)
                        .then(
                            if (!isClickable && onClick != null) {
                                // This branch is the mirror of the card-level click above, so a
                                // tap never fires onClick twice from both the card and the header.
                                Modifier.clickable { onClick() }
                            } else {
                                Modifier
                            }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //icon
                    if (headerDetails.headerIcon != null) {
                        // The header icon is optional; when it is missing, the title starts at the
                        // row's leading edge.
                        CampaignsIconComposable(iconDetail = headerDetails.headerIcon)
                    }

                    //title
                    CampaignsTextComposable(
                        headerDetails.headerTitle,
                        headerDetails.headerTitleConfiguration,
                        modifier = Modifier.weight(1f)
                    )
                }

                //spacer
                ViewDivider(modifier = Modifier.height(1.dp).fillMaxWidth())

                // Caller content sits below the divider and gets no padding from here, so each
                // body sets its own.
                content()
            }
        }
    )
}





//endregion

@Composable
fun CampaignsIconComposable(
    iconDetail: IconDetail,
    modifier: Modifier = Modifier,
) {
    // A null size leaves the Icon at its default size instead of forcing one.
    val sizedModifier = iconDetail.size?.let { modifier.size(it) } ?: modifier
    // Color.Unspecified tells the Material Icon to apply no tint, so a null tintColor keeps the
    // drawable's own colors.
    val tint = iconDetail.tintColor?.let { colorResource(id = it) } ?: Color.Unspecified
    // A null description resource makes the icon's content description null.
    val contentDescriptionString = iconDetail.contentDescription?.let { stringResource(id = it) }
    val icon = @Composable {
        Icon(
            painter = painterResource(id = iconDetail.icon),
            contentDescription = contentDescriptionString,
            modifier = sizedModifier,
            tint = tint
        )
    }
    // When an enclosing composable is required, the icon is centered inside a Box that carries
    // enclosingComposeModifier, which is where callers such as EmptyStateComposable put the size,
    // border and background of the container.
    if (iconDetail.requireEnclosingComposable) {
        Box(
            modifier = iconDetail.enclosingComposeModifier,
            contentAlignment = Alignment.Center
        ) {
            icon()
        }
    } else {
        icon()
    }
}

/**
 * Gets the string, its style and its suffix in a fixed order: the string resource is resolved if
 * one is set, otherwise the plain text is used; getFormattedString is applied when
 * requireFormatting is set; checkAndRemoveDotZeroSuffix is applied when
 * requirePercentageFormatting is set; and a percent sign is appended when shouldShowPercentage is
 * set.
 */
@Composable
fun CampaignsTextComposable(
    details: TextDetails,
    configuration: TextConfiguration,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // additionalStringResources are turned into strings through the context and spread as format
    // arguments of the main resource, so the main string's placeholders are filled with the texts
    // of other resources.
    var annotatedStringData = details.stringResource?.let { id ->
        stringResource(
            id,
            *context.getStrings(details.additionalStringResources)
        )
    } ?: run { details.text }
    val color = configuration.textColor?.let { colorResource(id = it) } ?: Color.Unspecified
    // A missing textStyle falls back to the ambient LocalTextStyle, so the text inherits whatever
    // style surrounds it.
    val style = configuration.textStyle?.let {
        ZohoMarketingGardetia.Fonts.getStyleForCompose(context, it)
    } ?: run { LocalTextStyle.current }
    // Formatting runs before the percentage cleanup, so checkAndRemoveDotZeroSuffix sees the
    // formatted string.
    if (details.requireFormatting) {
        annotatedStringData = annotatedStringData.getFormattedString(context)
    }
    val displayText = if (details.requirePercentageFormatting) {
        annotatedStringData.checkAndRemoveDotZeroSuffix()
    } else {
        annotatedStringData
    }
    // The percent sign is styled on its own with primary_regular size, weight and family, so it
    // can differ from the main style; its color still comes from the Text's color.
    val annotatedText = buildAnnotatedString {
        append(displayText)
        // For example, with a display text of "42" and shouldShowPercentage set, the text becomes
        // "42%" with the "%" in the primary_regular span.
        if (details.shouldShowPercentage) {
            val percentageStyle = ZohoMarketingGardetia.Fonts.getStyleForCompose(
                context,
                ZohoMarketingGardetiaTextStyle.primary_regular
            )
            withStyle(
                SpanStyle(
                    fontSize = percentageStyle.fontSize,
                    fontWeight = percentageStyle.fontWeight,
                    fontFamily = percentageStyle.fontFamily
                )
            ) {
                append("%")
            }
        }
    }
    Text(
        text = annotatedText,
        modifier = modifier,
        style = style,
        color = color,
        textAlign = configuration.textAlign,
        maxLines = configuration.maxLines,
        minLines = configuration.minLines,
        overflow = configuration.overFlow
    )
}

/**
 * Shows a pie chart of the counts, centered in a row, with a legend below it; an empty list or an
 * error gives an empty state, and loading gives a 200dp shimmer.
 */
@Composable
fun CenterPieChartComposable(
    headerDetail: HeaderDetails,
    data: MutableState<DataState<List<CenterPieChartDetail>>>,
    modifier: Modifier = Modifier,
) {
    CampaignsCardView(
        headerDetail
    ) {
        Column(
            modifier = modifier
        ) {
            // Reading data.value here subscribes this composition to the MutableState, so the card
            // redraws when the state is replaced.
            when (data.value) {
                is DataState.Loading -> Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(200.dp)
                        .shimmerEffect()
                )
                is DataState.Success -> {
                    // An empty success list is shown as the no-report empty state instead of a
                    // chart with no slices.
                    data.value.data?.let { details ->
                        if (details.isEmpty()) EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                        else {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(1F)
                                    .padding(top = 16.dp),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                if (details.isEmpty()) {
                                    EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                                    // This return leaves the whole card content lambda, so neither
                                    // the chart nor the legend below is emitted.
                                    return@CampaignsCardView
                                }
                                // The PieChart is configured only inside factory and there is no
                                // update block, so it shows the details list as it was when this
                                // view node was first created.
                                AndroidView(
                                    factory = { context: Context ->
                                        PieChart(context).apply {
                                            // The chart is a fixed 200dp square, converted to
                                            // pixels because ViewGroup.LayoutParams takes pixel
                                            // sizes.
                                            val size = ViewUtils.dpToPx(200)
                                            this.layoutParams = ViewGroup.LayoutParams(
                                                size,
                                                size
                                            )
                                            // Each slice takes its size from count alone; entries
                                            // have no labels, and the data set label is empty.
                                            val entries = details.map { detail ->
                                                PieEntry(detail.count.toFloat())
                                            }
                                            val dataSet = PieDataSet(entries, "")
                                            val pieData = PieData(dataSet)
                                            // The colors are computed from the details and the
                                            // shared CentrePieChartCardView palette, and the same
                                            // palette goes to StatLegend below, so the slices and
                                            // the legend are meant to share color order.
                                            val estimatedList = CampaignDetailChartCustomizationHelper.getColorList(
                                                context,
                                                details,
                                                CentrePieChartCardView.getColors()
                                            )
                                            CampaignDetailChartCustomizationHelper.customizeUserAgentChart(
                                                context,
                                                dataSet,
                                                pieData,
                                                this,
                                                estimatedList
                                            )
                                            // Data is set after customizeUserAgentChart, so the
                                            // customized data set is what gets drawn, followed by
                                            // an 800 ms Y-axis animation.
                                            setData(pieData)
                                            animateY(800)
                                        }
                                    }
                                )
                            }
                            // The legend is a sibling of the chart row, so it sits under the chart
                            // rather than beside it.
                            StatLegend(
                                details,
                                CentrePieChartCardView.getColors()
                            )
                        }
                    }
                }
                is DataState.FullScreenError -> {
                    // An explicit cast is needed because data.value is read through the State each
                    // time and is not smart-cast, unlike the bound value in the other cards.
                    EmptyState((data.value as DataState.FullScreenError<List<CenterPieChartDetail>>).toEmptyStateData())
                }
                else -> {}
            }
        }
    }
}

/**
 * Draws a 0.5dp full-width divider pushed down by y, then the content in a Box beneath it; a y of
 * zero puts the divider right at the top.
 */
@Composable
fun ContentWithDivider(
    y: Dp,
    onContent: @Composable () -> Unit
) {
    Column {
        ViewDivider(
            modifier = Modifier.fillMaxWidth(1F)
                .padding(top = y)
                .height(0.5.dp)
        )
        Box {
            onContent()
        }
    }
}

/**
 * Renders a card whose content is a list of display elements with a plus-more view.
 *
 * @param T the type of data items.
 * @param headerDetails Header configuration of the card.
 * @param config the layout config of item in PlusMore view.
 * @param dataList State holding a list of data items.
 * @param dataProvider the field provider of DisplayElementDataProvider.
 * @param data PlusMoreRequestData
 */
@Composable
fun <T : Any> DDCardView(
    headerDetails: HeaderDetails,
    config: DisplayElementConstraintLayout.Config,
    dataList: State<DataState<List<T>>>,
    dataProvider: DisplayElementDataProvider<T>,
    data: PlusMoreRequestData = PlusMoreRequestData(true, 5, 2)
) {
    // Same four-state pattern as the other cards, with the success body built from classic
    // display-element views.
    CampaignsCardView(headerDetails) {
        when (val dataState = dataList.value) {
            is DataState.Success -> {
                // Both a null list and an empty list fall through to the no-report empty state.
                if (dataState.data.isNullOrEmpty()) {
                    EmptyState(data = NoReportGeneratedError(null).toEmptyStateData())
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, bottom = 4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // getPlusMoreData splits the list according to the request into the items
                        // to show now and whether more remain; the same result feeds both the item
                        // views and the plus-more footer.
                        val plusMoreData = dataState.data!!.getPlusMoreData(data)
                        // The LinearLayout is built once in factory with no update block, so later
                        // changes to plusMoreData do not rebuild the rows in an existing view.
                        AndroidView(
                            factory = { context ->
                            plusMoreLayout(plusMoreData, config, dataProvider, context)
                        })

                        // The divider above the footer is drawn only when more items exist, so a
                        // short list ends without a trailing rule.
                        if (plusMoreData.isMoreAvailable) ViewDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                        )
                        // PlusMoreComposable is always called and receives plusMoreData, which
                        // carries isMoreAvailable.
                        PlusMoreComposable(plusMoreData, Modifier.padding(vertical = 12.dp, horizontal = 16.dp))
                    }
                }
            }

            is DataState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .shimmerEffect()
                ) {

                }
            }

            is DataState.FullScreenError -> {
                EmptyState(data = dataState.toEmptyStateData())
            }

            else -> {}
        }
    }
}

/**
 * Builds a vertical LinearLayout with one DisplayElementHolderItemLayout per visible item, each
 * bound to the provider, and a DividerView between neighbours. For three items the children are
 * item, divider, item, divider, item. An empty list gives an empty layout.
 */
private fun <T> plusMoreLayout(plusMoreData: PlusMoreData<T>, config: DisplayElementConstraintLayout.Config, provider: DisplayElementDataProvider<T>, context: Context): LinearLayout {
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        plusMoreData.listToShow.forEachIndexed { index, item ->
            val appCompatTextView = DisplayElementHolderItemLayout(context, config).apply {
                setData(item, provider)
            }

            addView(appCompatTextView)

            // Comparing with the last index puts dividers only between items, never after the
            // final one.
            if (index != plusMoreData.listToShow.size - 1) {
                val divider = DividerView(context)
                addView(divider)
            }
        }
    }
}

@Composable
fun DetailCountStat(dataState: DataState<List<String?>?>,
                           columnCount: Int = 2) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
}


/**
 * Hosts the classic EmptyStateViewV2 in Compose, filling the space with 8dp padding, inside the
 * navigation bar insets.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
private fun emptyStateAnimatedBody(data: EmptyStateData?,
                                   titleRes : Int?,
                                   contentRes : Int?,
                                   iconRes : Int?,
                                   subContent : Array<Int>?,
                                   onRefresh: () -> Unit,
                                   animatedVisibilityScope :AnimatedVisibilityScope) {
    // update is empty, so the view keeps the data and refresh callback it was created with even if
    // the arguments change later.
    AndroidView(
        factory = { ctx -> emptyStateCreate(data, titleRes, contentRes, iconRes, subContent, onRefresh, ctx) },
        modifier = Modifier.navigationBarsPadding().then(Modifier.fillMaxSize().padding(8.dp)),
        update = {}
    )
}

/**
 * Creates the classic empty-state view and shows it at once. An explicit EmptyStateData wins;
 * otherwise one is built from the separate resource ids.
 */
private fun emptyStateCreate(data: EmptyStateData?,
                             titleRes : Int?,
                             contentRes : Int?,
                             iconRes : Int?,
                             subContent : Array<Int>?,
                             onRefreshClick : () -> Unit,
                             ctx : Context) =
        EmptyStateViewV2(ctx).apply {
            // When data is null, the title, content and icon resources are wrapped with the
            // boolean flag set to true, and a null subContent becomes an empty argument array so
            // the description never gets null arguments.
            val dataToShow = data ?: EmptyStateData(
                titleRes,
                contentRes,
                iconRes,
                true,
                descriptionArgs = subContent ?: emptyArray()
            )
            // showError runs before the listener is attached, and the listener delegates to
            // onRefreshClick each time it is tapped.
            this.showError(dataToShow)
            this.setOnRefreshClickListener { onRefreshClick() }
        }

/**
 * Composable empty state: icon in a rounded 54dp container with border.
 */
@Composable
fun EmptyStateComposable(
    emptyStateData: EmptyStateData,
    modifier: Modifier = Modifier
) {
    // The column ignores the caller's modifier and always fills the available size with 40dp
    // horizontal and 32dp vertical padding.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 40.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // With no icon in the data, the column emits nothing.
        emptyStateData.icon?.let { icon ->
            val borderWidth = if (emptyStateData.isServerError) 0f else 0.5f
            // A server error drops the border (0 width, transparent) and switches the fill from
            // sys_container_secondary to the red tag fill, so errors stand out from plain empty
            // states.
            val borderColor = if (emptyStateData.isServerError) Color.Transparent else colorResource(id = R.color.sys_border_2)
            // The positional arguments give tint from the data, no size and no description, and
            // ask for an enclosing Box; that Box is the 54dp bordered circle built by the
            // modifier.
            CampaignsIconComposable(
                iconDetail = IconDetail(
                    icon,
                    emptyStateData.iconTint,
                    null,
                    null,
                    true,
                    Modifier
                        .size(54.dp)
                        .border(borderWidth.dp, borderColor, RoundedCornerShape(100.dp))
                        .background(colorResource(id = if (emptyStateData.isServerError)
                            R.color.sys_tags_red_fill else R.color.sys_container_secondary))
                )
            )
        }
    }
}

@Composable
fun EngagementStatCard(
    modifier: Modifier = Modifier
) {
}

/**
 * Draws the shimmer clipped to a pill; the caller's modifier must give the size, as in the 120 by
 * 20dp uses below.
 */
@Composable
fun GetRoundedShimmer(modifier: Modifier, width: Int = 1000, height: Int = 0) {
    // RoundedCornerShape with an Int is a percentage; corner radii are capped at half the shortest
    // side, so 100 gives fully rounded ends.
    val shape = RoundedCornerShape(100)
    Box(
        modifier = modifier
            .clip(shape)
            .shimmerEffect()
    )
}

/**
 * Draws a pie chart from the counts, with their sum added as one more slice.
 */
@Composable
fun HalfPieChartCardComposable(
    headerDetails: HeaderDetails,
    data: MutableState<DataState<List<PieChartDetail>>>,
    modifier: Modifier = Modifier,
    colorPalets: List<Int> = CentrePieChartCardView.getColors()
) {
    CampaignsCardView(headerDetails) {
        // The order of the branches does not matter; each state type matches one branch, and
        // Loading falls to else and draws nothing.
        when (val value = data.value) {
            is DataState.FullScreenError -> {
                EmptyState(value.toEmptyStateData())
            }

            is DataState.Success -> {
                // values holds the counts in list order, and total accumulates them as doubles for
                // the zero check and the extra slice.
                val details = value.data!!
                val values = ArrayList<Double>()
                var total = 0.0
                for (detail in details) {
                    total += detail.count
                    values.add(detail.count)
                }
                // A total of zero, including an empty list, gives the no-report state, since a
                // chart of zero-sized slices would show nothing useful.
                if (total == 0.0) {
                    EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                    return@CampaignsCardView
                }
                // The sum of all counts is appended after the individual counts.
                values.add(total)
                // For counts 3 and 5, values is [3.0, 5.0, 8.0], so the chart gets three entries
                // and the last is half of the whole.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    val chart = createRef()
                    AndroidView(
                        factory = { context ->
                            PieChart(context).apply {
                                val entries = values.map { PieEntry(it.toFloat()) }
                                // colorPalets is given to the data set as-is, so slice i takes
                                // color i of the list; the default is the shared
                                // CentrePieChartCardView palette.
                                this.data = PieData(PieDataSet(entries, "").apply { colors = colorPalets })
                            }
                        },
                        modifier = Modifier.constrainAs(chart) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                    )
                }
            }

            else -> {}
        }
    }
}

@Composable
fun LeadSegregationCardView(
    modifier: Modifier = Modifier
) {
}

/**
 * Draws one legend entry: a 10dp colored dot, an 8dp gap and the label in secondary_regular with
 * sys_content_primary.
 */
@Composable
fun LegendView(detail: LegendData, modifier: Modifier = Modifier) {
    val textConfiguration = TextConfiguration(
        ZohoMarketingGardetiaTextStyle.secondary_regular,
        R.color.sys_content_primary
    )

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping to CircleShape before the rectangular background is what turns the square fill
        // into a round dot.
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(colorResource(detail.color), RectangleShape)
        )
        Spacer(
            modifier = Modifier.size(8.dp)
        )
        CampaignsTextComposable(detail.label, textConfiguration)
    }
}

/**
 * Lays out legend entries left to right and wraps them onto new lines with 8dp gaps in both
 * directions, followed by a plus-more footer.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LegendFlow(
    data: LegendDetail,
    modifier: Modifier = Modifier
) {
    // The plus-more split is always computed, even when isMoreRequired is false and the full list
    // is drawn instead.
    val plusModel = data.data.getPlusMoreData(data.plusMoreRequestData)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // With isMoreRequired set, only the trimmed listToShow appears; otherwise every entry
            // in data.data is drawn.
            if (data.plusMoreRequestData.isMoreRequired) {
                for (legend in plusModel.listToShow) {
                    LegendView(legend)
                }
            } else {
                for (legend in data.data) {
                    LegendView(legend)
                }
            }
        }
        // The footer gets plusModel in both branches, so what it shows depends on the split above.
        PlusMoreComposable(plusModel, Modifier.padding(vertical = 8.dp))
    }
}

/**
 * Adds a spinner row at the end of a lazy list only while showLoadMore is true; putting the
 * spinner on screen is what starts loading the next page.
 */
fun LazyListScope.LoadMore(showLoadMore: Boolean, width: Int?, onLoadMore: () -> Unit) {
    if (showLoadMore) {
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier,
                    color = colorResource(R.color.sys_primary_default),
                    strokeWidth = 3.dp
                )
                // The effect runs onLoadMore when the item enters composition and again each time
                // width changes; it is cancelled once showLoadMore turns false and the item goes
                // away.
                LaunchedEffect(width) {
                    onLoadMore()
                }
            }
        }
    }
}

/**
 * Picks a renderer by the type of ChartDetails, then draws the optional legend under any chart
 * that rendered.
 */
@Composable
fun MakeChart(
    chartDetails: ChartDetails,
    modifier: Modifier = Modifier,
) {
    // The when is exhaustive over the subclasses handled here, so a new ChartDetails subclass has
    // to be added as a branch.
    when (chartDetails) {
        is ChartDetails.LineChartDetail -> {
            AndroidView(factory = { context ->
                val chartView = ComposeContainer(context)
                chartView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(250)
                )
                chartView
            })
        }
        is ChartDetails.BarChartDetail -> {

            // The bar chart is set up and filled in factory only, so new entries need a new view
            // node to show; its size comes from the Compose modifier, full width by 200dp, instead
            // of layout params.
            AndroidView(factory = {context ->
                val barChartView = ComposeContainer(context)
                MAChartHelper.initBarChart(context, barChartView)
                val colorList =
                    CommonUtil.convertResourceToColor(context, chartDetails.colorList)
                MAChartHelper.createBarChart(
                    context,
                    chartDetails.entries,
                    chartDetails.tickDetail,
                    chartDetails.demoText,
                    colorList,
                    barChartView,
                    true,
                    chartDetails.valueFormatter
                )
                barChartView
            }, modifier = Modifier
                .fillMaxWidth()
                .height(200.dp))
        }
        is ChartDetails.StackedBarChartDetail -> {
            // all on an empty collection is true, so no series at all counts as empty, the same as
            // series that have no entries.
            if(chartDetails.data.all { it.entry.isEmpty() }) {
                EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                return
            }
            // Stacked charts size themselves through layout params, full width and 250dp in
            // pixels, and take the saved locale before their data set is built.
            AndroidView(factory = {context ->
                val stackedBarChart = ComposeContainer(context)
                stackedBarChart.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(250)
                )
                MAChartHelper.initStackedBarChart(context, stackedBarChart, SharedPreferenceHelper.getLocale())
                MAChartHelper.createStackedBarChartDataSet(context, chartDetails.data, stackedBarChart, true)
                stackedBarChart
            })
        }
        is ChartDetails.StackedBarWithLine -> {

            // The empty state appears only when every bar series and the line are all empty; data
            // in just one of them is still charted.
            if(chartDetails.stackedBarData.all { it.entry.isEmpty() } && chartDetails.lineChartData.entry.isEmpty()) {
                EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                return
            }

            AndroidView(factory = {context ->
                val comboChart = ComposeContainer(context)
                comboChart.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(250)
                )
                MAChartHelper.initStackedBarWithLine(context, comboChart, SharedPreferenceHelper.getLocale())
                MAChartHelper.createStackedBarWithLineDataSet(context, chartDetails.stackedBarData, chartDetails.lineChartData, comboChart, true)
                comboChart
            })
        }
        is ChartDetails.KMPStackedBarWithLine -> {
            // The early returns exit MakeChart entirely, so the legend below is skipped whenever
            // the empty state is shown.
            if (chartDetails.stackedBarData.all { it.entries.isEmpty() } && chartDetails.lineChartData.entries.isEmpty()) {
                EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                return
            }

            // The chart config is rebuilt on every recomposition from the current context and
            // details, unlike the AndroidView charts, which keep their first data.
            val chartConfig = KMPStackedBarWithLineUtil.getChartConfig(LocalContext.current, chartDetails)
            Chart(chartConfig, Modifier.fillMaxWidth().height(200.dp))
        }
        is ChartDetails.KMPStackedBarDetail -> {

            // Only the entry list is checked here; an empty one shows the no-report state and no
            // legend.
            if (chartDetails.entries.isEmpty()) {
                EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                return
            }

            val chartConfig = KMPStackedBarUtil.getChartConfig(LocalContext.current, chartDetails.entries, chartDetails.colorList)
            Chart(chartConfig, Modifier.fillMaxWidth().height(200.dp))
        }
    }

    // A legend is added only when the details carry one, with 16dp padding on all sides.
    chartDetails.legendDetail?.let {
        LegendFlow(it, Modifier.padding(16.dp))
    }
}

/**
 * Shows a stat value over its label; the value slot changes with the state while the label is
 * always drawn.
 */
@Composable
fun StatsItem(detail:LabelledStatDetail, modifier: Modifier = Modifier,horizontalAlignment: Alignment.Horizontal = Alignment.Start){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        // Loading shows a 120 by 20dp pill shimmer in place of the value, and the label still
        // appears under it.
        when(detail.statTextDetail.value){
            is DataState.Loading -> {
                GetRoundedShimmer(Modifier.size(width = 120.dp, height = 20.dp))
            }
            is DataState.Success -> {
                // The data is cast to nullable TextDetails; a null Success draws no value, only
                // the label.
                val value = detail.statTextDetail.value.data as TextDetails?
                if (value!=null){
                    // A value with no resource and empty text is replaced by "-", so a blank stat
                    // reads as a dash instead of an empty gap.
                    CampaignsTextComposable(if (value.stringResource == null && value.text.isEmpty()) TextDetails("-") else value, detail.statTextConfiguration)
                }
            }

            is DataState.FullScreenError -> {
                // Errors also show "-" with the stat configuration, so a failed stat keeps the
                // same height as a loaded one.
                CampaignsTextComposable(TextDetails("-"), detail.statTextConfiguration)
            }
            else -> {

            }
        }
        // Label below the stat value
        CampaignsTextComposable(detail.labelTextDetail, detail.labelTextConfiguration,
            Modifier.padding(top = 4.dp)
            )

    }
}

/**
 * Draws one table cell in a Row: the text, with an optional chevron, or an add icon when text is
 * null. Overflowing text can be cut short behind a tappable inline marker that opens a tooltip
 * popup with the full text.
 */
@Composable
fun RowScope.TableColumn(modifier: Modifier = Modifier, style: TextStyle, text: String?, color: Color, showChevronButton: Boolean=true, centerHorizontally: Boolean=false, showPlusButton: Boolean=false, chevronBoxShape:Color?=null, clipEllipsis:Boolean=true){

    // These drive a two-pass layout. The first pass draws the full text. If it overflows and
    // clipEllipsis is set, the visible end offset is stored and isRevealed becomes true. The next
    // pass then draws the truncated text with a "more" icon. Both are keyed to text, so a new
    // text starts again from the first pass.
    var postcardItemClicked by remember(text) { mutableStateOf(0) }
    var isRevealed by remember(text) { mutableStateOf(false) }

        // weight needs the RowScope receiver; each cell takes an equal share of the row and fills
        // its height.
        val boxModifier:Modifier = modifier.fillMaxWidth().fillMaxHeight().weight(1f)
        Box(modifier = boxModifier, contentAlignment = Alignment.Center)
        {
            // A non-null chevronBoxShape turns the cell into a pill filled with that color;
            // otherwise showPlusButton adds 18dp of vertical padding, and no padding is used
            // without it.
            val columnBoxModifier:Modifier = if (chevronBoxShape!=null) Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clip(RoundedCornerShape(50)).background(chevronBoxShape) else  Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = if(showPlusButton) 18.dp else 0.dp)
            // The tooltip state is remembered without a key, so it is not reset when text changes,
            // unlike the two states above.
            val showToolTip = remember { mutableStateOf(false) }
            //Floating ToolTip
            val floatToolTipOffsetX = remember { mutableFloatStateOf(0f) }
            // The X and Y offsets are filled in by the inline marker's position in the root, and
            // the popup uses them to anchor itself next to the marker.
            val floatToolTipOffsetY = remember { mutableFloatStateOf(0f) }
            // isContentExpanded and isPopUpEnabled are created here but only read and written
            // inside ShowComposablePopUp.
            val isContentExpanded = remember { mutableFloatStateOf(0f) }
            val isPopUpEnabled = remember { mutableStateOf(true) }
            // The popup exists in composition only while showToolTip is true; the marker's click
            // toggles it, and the popup receives the same state.
            if(showToolTip.value){
            ShowComposablePopUp(
            showToolTip,
            floatToolTipOffsetX,
            isContentExpanded,
            isPopUpEnabled,
            WindowInsets.statusBars.getTop(LocalDensity.current),
            250,
            175,
            "Import Contacts",
            text,
            8,
            floatToolTipOffsetY,
            true)
            }
            // centerHorizontally centers the text and chevron inside the cell; otherwise they
            // start at the leading edge.
            Row(horizontalArrangement = if (centerHorizontally) Arrangement.Center else Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier =columnBoxModifier) {
            // In the pill form the text gets start and vertical padding so it clears the rounded
            // ends.
            val textModifier:Modifier =if (chevronBoxShape!=null) Modifier.fillMaxWidth().padding(start = 8.dp, top = 10.dp, bottom=10.dp) else Modifier
            if (text!=null)
            {
            // isRevealed is set only by the layout callback below and stays true until text
            // changes, so once cut, the cell keeps the truncated form.
            if(isRevealed){
                    // Truncated text followed by an inline "more" marker that opens the tooltip
                    val truncatedText = buildAnnotatedString {
                        // The last 4 visible characters are dropped to make room for "... ". For
                        // example, a visible end of 40 keeps 36 characters, then "... " and the
                        // icon. A visible end below 4 keeps no characters.
                        append(text.substring(0, (postcardItemClicked - 4).coerceAtLeast(0)))
                        append("... ")
                        appendInlineContent("more")
                    }
                    // The marker is a 14 by 14sp placeholder holding a clickable Box; its id must
                    // match the appendInlineContent id "more".
                    val inlineContent = mapOf("more" to InlineTextContent(Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .onGloballyPositioned { coordinates ->
                                    val position = coordinates.positionInRoot()
                                    // The position is recorded on every layout, so the popup
                                    // anchor follows the marker if the cell moves.
                                    floatToolTipOffsetX.floatValue = position.x
                                    floatToolTipOffsetY.floatValue = position.y
                                }
                                .clickable { showToolTip.value = !showToolTip.value }
                        )
                    })
                    // This Text sets no onTextLayout, so the cut text is not measured again and
                    // cannot retrigger truncation.
                    Text(text = truncatedText,
                        modifier = textModifier.weight(1f).padding(end = 8.dp),
                        color = color,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        inlineContent = inlineContent,
                        style = style)
            }else{
                // Remembers where the text overflows so it can be shown truncated
                val onTextLayout = remember(clipEllipsis, text) {
                    { textLayoutResult: TextLayoutResult ->
                        if (clipEllipsis && textLayoutResult.hasVisualOverflow) {
                            // The visible end of the last laid-out line is the cut point used on
                            // the next pass; for example 40 means the first 40 characters were
                            // drawn.
                            postcardItemClicked = textLayoutResult.getLineEnd(textLayoutResult.lineCount - 1, visibleEnd = true)
                            // Setting isRevealed forces a recomposition into the truncated branch
                            // above, which is the second pass.
                            isRevealed = true
                        }
                    }
                }
                // This is the first pass; it draws the full text and reports overflow through the
                // remembered callback.
                Text(text = text,
                    modifier = textModifier.weight(1f).padding(end = 8.dp),
                    color = color,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    onTextLayout = onTextLayout,
                    style = style)
            }
                // The chevron appears only for non-null text with showChevronButton set, tinted
                // with sys_content_primary and kept at the cell's end.
                if(showChevronButton)Image(painter = painterResource(R.drawable.right_chevron_arrow_16), contentDescription = "sds", modifier = if (chevronBoxShape!=null) Modifier.padding(end = 8.dp) else Modifier,
                    alignment = Alignment.CenterEnd,
                    colorFilter = ColorFilter.tint(colorResource(R.color.sys_content_primary)))
            }else Image(painter = painterResource(R.drawable.add_24), contentDescription = "sds", modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(colorResource(R.color.sys_primary_default)))
            }
        }
}

/**
 * A second cell variant that can be called inside a ConstraintLayout. It uses the same overflow
 * measuring, but the inline marker is a plain info icon with no tooltip, and selected cells are
 * drawn on a cyan pill.
 */
@Composable
fun ConstraintLayoutScope.TableColumn(
    modifier: Modifier = Modifier,
    style: TextStyle,
    text: String?,
    color: Color,
    selected: Boolean = false,
    chevron: Boolean = true,
    endAlignment: Boolean = false,
    paddingRequired: Boolean = false,
) {
    // Character index at the visible end of the last line; both are keyed to text, so a new text
    // is measured again
    var showSelectedText by remember(text) { mutableStateOf(0) }
    // Unlike isRevealed in the RowScope variant, overFlow is reset on every layout of the full
    // text, so it tracks the current measurement.
    var overFlow by remember(text) { mutableStateOf(false) }
    Box(
        modifier = modifier.fillMaxWidth().fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // selected chooses the cyan rounded background with 6dp vertical padding; otherwise
        // paddingRequired decides between 16dp and no vertical padding.
        Row(
            modifier = if (selected) {
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .clip(RoundedCornerShape(50))
                    .background(colorResource(R.color.ref_cyan_50))
            } else {
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = if (paddingRequired) 16.dp else 0.dp)
            },
            horizontalArrangement = if (endAlignment) Arrangement.SpaceBetween else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A selected cell caps the text at 70 percent of the row width, with extra padding
            // inside the pill.
            val textModifier = if (selected) {
                Modifier.fillMaxWidth(0.7f).padding(horizontal = 8.dp, vertical = 10.dp)
            } else {
                Modifier
            }
            if (text != null) {
                // Once overflow is seen, this branch replaces the measured Text, and since it has
                // no layout callback, the state stays until text changes.
                if (overFlow) {
                    // Cut the text before the end of the last line and append an inline "more" marker
                    val annotatedString = buildAnnotatedString {
                        // Keeps everything up to four characters before the visible end of the
                        // last line, leaving room for the 4-character "... " suffix and the
                        // icon. If the visible end is 60, characters 0 to 55 are kept; below 4, none.
                        append(text.substring(0, (showSelectedText - 4).coerceAtLeast(0)))
                        append("... ")
                        appendInlineContent("more")
                    }
                    // The marker id "more" must match appendInlineContent above; here it shows an
                    // info icon and has no click handler.
                    val inlineContent = mapOf(
                        "more" to InlineTextContent(
                            Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.info_24),
                                contentDescription = "folder",
                                tint = colorResource(R.color.sys_content_secondary),
                            )
                        }
                    )
                    Text(
                        text = annotatedString,
                        modifier = textModifier.weight(1f),
                        color = color,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        inlineContent = inlineContent,
                        style = style,
                    )
                } else {
                    // Fills showSelectedText and overFlow from its own layout, then hands over to
                    // the truncated branch on the next recomposition.
                    Text(
                        text = text,
                        modifier = textModifier.weight(1f),
                        color = color,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        onTextLayout = { textLayoutResult ->
                            if (textLayoutResult.hasVisualOverflow) {
                                // The last line laid out (the only one, as soft wrap is off).
                                // visibleEnd = true gives the offset after the last character
                                // actually drawn, not after any ellipsized tail.
                                showSelectedText = textLayoutResult.getLineEnd(textLayoutResult.lineCount - 1, visibleEnd = true)
                            }
                            overFlow = textLayoutResult.hasVisualOverflow
                        },
                        style = style,
                    )
                }
                // The chevron is drawn without a tint, unlike the RowScope variant, and
                // endAlignment's SpaceBetween pushes it to the far end.
                if (chevron) {
                    Image(
                        painter = painterResource(R.drawable.right_chevron_arrow_16),
                        contentDescription = "sds",
                        modifier = if (selected) Modifier.padding(end = 8.dp) else Modifier,
                        alignment = Alignment.CenterEnd,
                    )
                }
            } else {
                // A null text shows a centered add icon tinted with sys_primary_default across the
                // full width, in place of text and chevron.
                Image(
                    painter = painterResource(R.drawable.add_24),
                    contentDescription = "sds",
                    modifier = Modifier.fillMaxWidth(),
                    alignment = Alignment.Center,
                    colorFilter = ColorFilter.tint(colorResource(R.color.sys_primary_default)),
                )
            }
        }
    }
}


	/**
	 * Builds a two-column row: a header cell, a 1dp vertical divider stretched to the row's
	 * measured height, and a value cell. The parameter named modifier is a nullable Color that
	 * overrides the header text color.
	 */
	@Composable
	fun TableView(header: String = "", value: String = "", modifier: Color? = null, valueEnabled: Boolean = true, headerEnabled: Boolean = false, textStyle: TextStyle = TextStyle.Default, color: Color = Color.Unspecified, divider : Boolean = false, onClick: () -> Unit = {}) {
		val density = LocalDensity.current
		// Height of the row, used to stretch the vertical divider between the columns
		var rowHeight by remember { mutableStateOf(0.dp) }
		val interactionSource = remember { MutableInteractionSource() }
		// The ripple uses the primary color and stays within the value cell's bounds, since
		// bounded keeps its default.
		val indication = ripple(color = colorResource(id = R.color.sys_primary_default))
		// The value cell is clickable only when divider is false, so turning on the plus-button
		// padding also turns off the tap.
		val valueModifier = if (!divider) Modifier.clickable(
			interactionSource = interactionSource,
			indication = indication,
			onClick = { onClick() }
		) else Modifier
		// IntrinsicSize.Min lets the row take the height of its tallest cell; onGloballyPositioned
		// then converts that pixel height to dp for the divider.
		Row(
			modifier = Modifier
				.height(IntrinsicSize.Min)
				.fillMaxWidth()
				.onGloballyPositioned { coordinates ->
					rowHeight = with(density) { coordinates.size.height.toDp() }
				},
			verticalAlignment = Alignment.Top
		) {
			// Called inside Row, this resolves to the RowScope overload; the fifth argument false
			// hides the header's chevron, and the header color falls back to color when modifier
			// is null.
			TableColumn(Modifier, textStyle, header, modifier ?: color, false)
			// rowHeight starts at 0.dp, so the divider has no height on the first frame and takes
			// the row's height after the first layout sets the state.
			ViewDivider(modifier = Modifier
				.width( width = 1.dp)
				.height(height = rowHeight))
			// By position, valueEnabled shows the chevron, headerEnabled centers the value and
			// divider adds the 18dp plus-button padding; value is a non-null String, so the
			// add-icon branch is never taken here.
			TableColumn(valueModifier, textStyle, value, color, valueEnabled, headerEnabled, divider)
		}
	}

	/**
	 * Draws a 24dp tick in the primary color with an unbounded ripple, 16dp in from the end.
	 */
	@Composable
	fun TickImage(modifier: Modifier = Modifier, onClick: () -> Unit) {
		val interactionSource = remember { MutableInteractionSource() }
		val indication = ripple(bounded = false, color = colorResource(id = R.color.sys_primary_default))
		val painter = painterResource(id = R.drawable.tick_24)
		val color = colorResource(id = R.color.sys_primary_default)
		// The padding comes before clickable, so only the 24dp icon takes touches, not the 16dp
		// margin.
		Image(painter = painter,
			contentDescription = null,
			modifier = Modifier
				.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
				.clickable(
					interactionSource = interactionSource,
					indication = indication,
					onClick = { onClick() }
				)
				.size(24.dp),
			colorFilter = ColorFilter.tint(color))
	}

	/**
	 * Lays tiles out two per row under 16dp start, top and end padding, with an 8dp gap between
	 * the pair.
	 */
	@Composable
	fun TileCard(list : List<com.zoho.ma.component.compose.TileCardDetails>, modifier: Modifier = Modifier) {
		Column(
			modifier = modifier
				.padding(start = 16.dp, top = 16.dp, end = 16.dp)
		) {
			// chunked(2) splits the list into pairs; five tiles give rows of 2, 2 and 1, and an
			// empty list draws no rows.
			list.chunked(2).forEach { rowList ->
				Row {
					// The spacer goes before the second tile only, so a row of one has no gap.
					rowList.forEachIndexed { index, tileCard ->
						if (index == 1) Spacer(Modifier.size(8.dp))
						// Each tile takes an equal weight, so a lone tile in the last row fills
						// the whole width rather than half of it.
						val weight = Modifier.weight(1f)
						TileCardComposable(details = tileCard, modifier = weight)
					}
				}
			}
		}
	}

	/**
	 * Shows a tile card with a label over a stat; the stat slot follows the same loading, success
	 * and error rules as StatsItem, but the label comes first.
	 */
	@Composable
	fun TileCardComposable(details: com.zoho.ma.component.compose.TileCardDetails, modifier: Modifier = Modifier) {
		BaseMaterialCardView(modifier) {
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
			) {
				Row(
					modifier = Modifier.fillMaxWidth(),
					verticalAlignment = Alignment.CenterVertically
				) {
					CampaignsTextComposable(details.label, details.labelConfiguration)
				}
				Spacer(modifier = Modifier.size(4.dp))
				// The star-projected checks match any DataState type argument, since details.stat
				// has no fixed data type here.
				when (val stat = details.stat.value)  {
					is DataState.Loading<*> -> {
						GetRoundedShimmer(modifier = Modifier
							.size(120.dp, 20.dp))
					}

					is DataState.Success<*> -> {
						// A null Success draws nothing under the label, while an empty text
						// without a resource becomes "-".
						val textDetails  = stat.data as TextDetails?
						if (textDetails != null) CampaignsTextComposable(
							details = if (textDetails.stringResource == null && textDetails.text.isEmpty()) TextDetails(
								"-"
							) else textDetails,
							configuration = details.statConfiguration,
						)
					}

					is DataState.FullScreenError<*> -> {
						// An error shows "-" in the stat style, so the tile keeps its layout when
						// the stat fails.
						CampaignsTextComposable(
							TextDetails(
								"-"
							),
							details.statConfiguration
						)
					}

					else -> {}
				}

			}
		}
	}

/**
 * Shows a trend arrow chosen by the direction's icon, followed by its label in caption_regular
 * with sys_content_primary, both centered on the row's vertical axis.
 */
@Composable
fun TrendIndicator(
    trendIndicator: TrendIndicator,
    modifier: Modifier = Modifier,
) =
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the icon is set, so the arrow keeps its drawable's colors and default size, as
        // CampaignsIconComposable applies no tint or size when those are null.
        CampaignsIconComposable(
            iconDetail = IconDetail(
                icon = trendIndicator.direction.icon,
            )
        )
        CampaignsTextComposable(
            details = trendIndicator.label,
            configuration = TextConfiguration(
                textStyle = ZohoMarketingGardetiaTextStyle.caption_regular,
                textColor = R.color.sys_content_primary
            )
        )
    }


