/*
 * Composables for data tables, metric and stat cards, legends and chart headers, plus a few
 * bridges from Android Views into Compose. TableView shows either an empty state or a horizontally
 * scrolling lazy column with a sticky header row and a scrollbar along the bottom. Cells go
 * through tableLayoutAttributes, which turns a mutable TableColumnLayout into click handling with
 * a brief pressed tint, size limits, margins, background, border and optional scrolling, and
 * writes the measured size back into that same object. Stat items and content blocks are
 * positioned with ConstraintLayout references. The file-level opt-in covers experimental
 * foundation APIs such as stickyHeader and combinedClickable.
 */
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
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.graphics.StrokeCap
import com.zoho.ma.ktextensions.roundToProgress
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.MaterialTheme
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zoho.ma.compose.BottomSheetState
import com.zoho.ma.compose.CallbackWithText
import com.zoho.ma.compose.ComposeConstants
import com.zoho.ma.compose.MABottomSheet
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

// The table, metric and stat composables below stood at the end of ComposeComponentsKt.kt. They
// call a table and scroll-bar API that neither the tree nor a served library holds, and no file
// calls them, so they stand here apart, out of the build (see the README).


@ExperimentalMaterial3Api
@Composable
fun TableView(
    modifier: Modifier = Modifier,
    emptyStateData: TableData? = null,
    headerRow: @Composable StickyHeaderScope.() -> Unit,
    dataRows: LazyListScope.() -> Unit
) =
    if (emptyStateData == null) {
        // Any non-null emptyStateData replaces the whole table, and then headerRow and dataRows
        // are never composed. Pass null to show the rows, even if dataRows adds no items.
        TableViewContent(modifier, headerRow, dataRows)
    } else {
        TableEmptyStateComposable(emptyStateData, modifier)
    }

/**
 * The table scrolls sideways as one block, so the header and the rows stay aligned while the
 * LazyColumn scrolls vertically inside. The outer column adds 8 dp above and below, and the list
 * rounds only its bottom corners, at 12 dp.
 */
@ExperimentalMaterial3Api
@Composable
fun TableViewContent(
    modifier: Modifier = Modifier,
    headerRow: @Composable StickyHeaderScope.() -> Unit,
    dataRows: LazyListScope.() -> Unit
) = composeColumn(modifier.background(color = Color.Transparent).padding(vertical = 8.dp)) {
    // A single ScrollState drives both the horizontal scroll of the content and the scrollbar
    // adapter, so the thumb always matches the content's offset.
    val scrollState = rememberScrollState()
    Box {
        compose(
            modifier = Modifier
                .fillMaxSize()
                .horizontalScroll(scrollState)
        ) {
            // wrapContentWidth sizes the list to its rows inside the horizontally scrolling
            // parent, instead of to the visible width.
            compose(modifier = Modifier.wrapContentWidth()) {
                LazyColumn(
                    modifier = Modifier
                        .wrapContentWidth()
                        .clip(
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomStart = 12.dp,
                                bottomEnd = 12.dp
                            )
                        )
                        .background(Color.Transparent),
                    contentPadding = PaddingValues(bottom = 8.dp),
                ) {
                    // The header is added first as a sticky item, so it stays pinned at the top
                    // while the rows scroll under it. dataRows then appends its items in the same
                    // LazyListScope.
                    stickyHeader { headerRow.invoke(this) }
                    dataRows.invoke(this)
                }
            }
        }
        // The scrollbar comes after the content in the Box and is aligned to its bottom edge, so
        // it overlays the bottom of the table instead of taking space below it. Hover and idle
        // colours are both the border colour.
        HorizontalScrollbar(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            adapter = ScrollbarAdapter(scrollState),
            style = LocalScrollbarStyle.current.copy(
                unhoverColor = sys_border_1,
                hoverColor = sys_border_1,
                shape = RoundedCornerShape(8.dp),
            )
        )
    }
}


/**
 * The header is measured with at least the layout's minWidth (0 when null) and at least 30 dp of
 * height, and is placed at its own start-top corner. A non-zero weightScale makes the column take
 * a share of the row's spare width.
 */
@ExperimentalMaterial3Api
@Composable
fun StickyHeaderScope.TableColumn(
    modifier: Modifier = Modifier,
    layoutAction: TableColumnLayout,
    headerContent: @Composable CellHeaderRowScope.() -> Unit
) = layoutConstraints(
    { measurable, constraints ->
        val sizingConstraints = constraints.copy(minWidth = layoutAction.minWidth ?: 0, minHeight = 30.dp.roundToPx())
        // The width handed to setMeasuredWidth is the measured pixel width as a Float, after the
        // minimum width has been applied.
        val placeable = measurable.measure(sizingConstraints)
            .so { layoutAction.setMeasuredWidth(it.width.toFloat()) }
        // placeRelative mirrors x in right-to-left layouts; at 0 the header sits on the start edge
        // either way.
        layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
    },
    modifier = modifier.then(
        layoutAttributes(
            {
                // The weight is applied with fill false, so a weighted column can take up to its
                // share of spare width but is not stretched to fill it. A weightScale of 0 adds no
                // weight modifier at all.
                if (layoutAction.weightScale != 0f) weight(layoutAction.weightScale, false) else Modifier
            },
            onClick = layoutAction.onClick,
            onClickLabel = layoutAction.onClickLabel,
            role = Role.Button,
            { isScrollable = true }
        )
    )
) {
    cellHeaderRow(headerContent)
}

/**
 * This returns a lambda instead of composing directly, so the caller decides where in a
 * StickyHeaderScope the column is emitted. The text, top and bottom slots of textValue each become
 * a cell only when non-null. All of them share the same style, line limit, colour, strike-through,
 * wrapping, collapse, click label, alignment and click-animation settings.
 */
@ExperimentalMaterial3Api
fun TableColumn(
    modifier: Modifier = Modifier,
    layoutAction: TableColumnLayout,
    textValue: TableCellSlot,
    style: TextStyle,
    maxLines: Int = 1,
    textColor: Long? = null,
    isStrikethrough: Boolean = false,
    isNoWrap: Boolean = false,
    isCollapseNeeded: Boolean = true,
    onClickLabel: String,
    alignment: String,
    clickAnimation: Boolean,
    headerContent: @Composable CellHeaderRowScope.() -> Unit = {},
): StickyHeaderScope.() -> Unit = {
    TableColumn(
        modifier = modifier,
        layoutAction = layoutAction,
        { textValue.text?.let { textCell(it, alignment, style, maxLines, textColor, isStrikethrough, isNoWrap, isCollapseNeeded, onClickLabel, clickAnimation) } },
        { textValue.top?.let { textCell(it, alignment, style, maxLines, textColor, isStrikethrough, isNoWrap, isCollapseNeeded, onClickLabel, clickAnimation) } },
        { textValue.bottom?.let { textCell(it, alignment, style, maxLines, textColor, isStrikethrough, isNoWrap, isCollapseNeeded, onClickLabel, clickAnimation) } },
        headerContent
    )
}


@Composable
fun SearchEmptyState(
    context: Context,
    searchQuery: String,
    action: () -> Unit,
    modifier: Modifier = Modifier
) = StatelessViewComposable(
    factory = {
        createSearchEmptyState(
            context,
            searchQuery,
            action,
            it
        )
    },
    modifier = modifier
)



/**
 * The stat row is emitted first, and the legend only when legendList has entries, so an empty list
 * adds no legend. Neither has a container of its own, so the caller's Column or Row decides how
 * they stack.
 */
@Composable
fun StatLegend(
    statList: List<StatItem>,
    legendList: List<LegendDetail>,
    modifier: Modifier = Modifier
) {
    StatsLegendRow(statList)
    if (legendList.isNotEmpty()) {
        LegendFlow(legendList)
    }
}

@Composable
private fun StatsLegendRow(statList: List<StatItem>) {

}


@Composable
private fun LegendFlow(
    legendDetail: List<LegendDetail>,
    modifier: Modifier = Modifier,
    maxLinesAvailable: Int = Int.MAX_VALUE,
) {
    // Entries are emitted in list order, all sharing the one modifier, with no wrapping layout.
    legendDetail.forEach {
        LegendItem(it, modifier = modifier)
    }
}

@Composable
private fun LegendItem(
    legendDetail: LegendDetail,
    modifier: Modifier = Modifier
) {
    // An icon takes precedence over a colour; with neither, only the name is shown. The colour
    // swatch is a 10 dp square with 4 dp rounded corners inside 2 dp of padding.
    if (legendDetail.iconDetail != null) {
        CampaignsIconComposable(iconDetail = legendDetail.iconDetail, modifier = modifier)
    } else if (legendDetail.colorHexCode != null) {

        // The value is passed straight to Color(...), which has no String form, so it holds a
        // packed numeric colour rather than text.
        var color = Color(legendDetail.colorHexCode)
        Box(
            modifier = modifier
                .padding(2.dp)
                .background(color, RoundedCornerShape(4.dp))
                .size(10.dp)
        )
    }
    CampaignsTextComposable(details = legendDetail.name)
}

@Composable
private fun ExploreText(clickAction: (() -> Unit), modifier: Modifier = Modifier) {

}

@Composable
fun MetricCard(
    modifier: Modifier = Modifier,
    statDetail: LabelledStatDetail,
) =
    Card(
        modifier = modifier,
    ) {
        // Lines are spaced 8 dp apart inside 16 dp of padding.
        Column(
            modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // When a switch is present, its label replaces the stat's own label.
            CampaignsTextComposable(details = statDetail.switch?.label ?: statDetail.label,
                modifier = Modifier,
                configuration = TextConfiguration(
                    textStyle = body_medium,
                    textColor = RZohoColor.sys_content_secondary,
                ))
            // When iconDetail has text, that text replaces the value on this line. It is also
            // passed as valueToCompare and end-aligned, together with the icon.
            CampaignsTextComposable(
                details = statDetail.iconDetail?.text ?: statDetail.value,
                modifier = Modifier,
                configuration = TextConfiguration(
                    textStyle = primary_bold,
                    textColor = RZohoColor.sys_content_primary,
                    valueToCompare = statDetail.iconDetail?.text,
                    gravity = GravityCompat.END
                ),
                iconDetail = statDetail.iconDetail
            )
            // This line appears only when the switch carries a value. It shows statDetail.value
            // again, below, in the smaller secondary style.
            statDetail.switch?.value?.let {
                CampaignsTextComposable(details = statDetail.value, modifier = Modifier,
                    TextConfiguration(
                        textStyle = minor,
                        textColor = RZohoColor.sys_content_secondary
                    )
                )
            }
        }
    }


/**
 * The title, the subtitle and the chart are emitted straight into the caller's layout, with no
 * container. The same modifier goes to both texts, and the chart gets none.
 */
@Composable
fun CenterPieChartComposable(
    chartDetails: HeaderDetails,
    graphData: MutableState<*>,
    modifier: Modifier = Modifier
) {
    CampaignsTextComposable(
        chartDetails.title,
        TextConfiguration(textStyle = body_medium, textColor = RZohoColor.sys_content_secondary),
        modifier
    )
    CampaignsTextComposable(
        chartDetails.subTitle,
        TextConfiguration(textStyle = onboarding_title, textColor = RZohoColor.sys_content_primary),
        modifier
    )
    // The chart gets the graph state, the literal 360f and an outer height deviation of 1.2. A
    // LegendClick is built only when legendClickAction is set; otherwise LegendData gets a null
    // click action.
    MakeChart(
        ChartDetails(
            graphData,
            360f,
            LegendData(clickAction = chartDetails.legendClickAction?.let {
                LegendClick(
                    clickAction = chartDetails.legendClickAction
                )
            }), outerGraphHeightDeviation = 1.2
        )
    )
}




/**
 * A null content description becomes the text "null", because toString on a nullable value returns
 * that.
 */
val View.accessibilityLabel: String
    get() = contentDescription.toString()

fun View.setAccessibilityLabel(labelDetails: TextDetails) {
    // The literal text is used when present, otherwise the string resource. If both are null, the
    // !! throws.
    contentDescription = labelDetails.text?.toString() ?: context.getString(labelDetails.stringId!!)
}


/**
 * A rounded card whose ConstraintLayout shows one of two layouts. Without an icon, the label sits
 * beside a large count; with an icon, the label sits beside the icon. A forward arrow is always
 * pinned top-end, and an optional text button and a menu are added. A tap runs clickAction. A long
 * press, available only when a long-click label exists, opens the menu if there is one and
 * otherwise runs longClickAction.
 */
@ExperimentalComposeUiApi
@ExperimentalMaterial3Api
@Composable
fun StatsItem(detail: LabelledStatDetail, modifier: Modifier = Modifier, density: Density) =
    Card(
        modifier,
        shape = RoundedCornerShape(12.dp),
    ) {
        // The state is keyed on detail.menu, so a new menu lambda starts again with false. A long
        // press sets it to true, and Menu receives it.
        val closeMenu = remember(detail.menu) { mutableStateOf(false) }
        ConstraintLayout(
            Modifier.clickable(onClickLabel = detail.clickAction?.clickAccessibilityLabel
                ?: detail.clickActionAccessibilityLabel, role = Role.Button) { detail.clickAction?.clickAction?.invoke() }.let {
                // combinedClickable is added only when longClickAccessibilityLabel is non-null;
                // otherwise long presses do nothing. When added, it is chained after the plain
                // clickable, with the same click label and the same tap action.
                if (detail.longClickAccessibilityLabel != null) {
                    it.combinedClickable(onLongClick = {
                        detail.menu?.let {
                            // With a menu, a long press only sets the state: let returns non-null
                            // Unit, so the elvis branch runs longClickAction only when menu is
                            // null.
                            closeMenu.value = true
                        } ?: detail.longClickAction?.let { it() }
                    }, onClickLabel = detail.clickAction?.clickAccessibilityLabel
                        ?: detail.clickActionAccessibilityLabel, role = Role.Button,
                        onLongClickLabel = detail.longClickActionAccessibilityLabel,
                        onClick = detail.clickAction?.clickAction ?: {})
                } else it
            }
        ) {
            // The references are created together. The label is tied to the count's vertical span,
            // and the count sits 12 dp above viewMoreRef.
            val (
                iconRef,
                labelRef,
                countRef,
                viewMoreRef,
                rightIconRef,
            ) = createRefs()
            if (detail.iconDetail == null) {
                // The label runs from 16 dp after the parent start to 8 dp before the count. It
                // uses fillToConstraints with bias 0, so long labels wrap in the space the count
                // leaves and short ones stay at the start.
                Text(detail.label.getAnnotatedString(),
                    style = TextStyle.Default.copy(
                        fontWeight = FontWeight.Medium, color = Color(sys_content_secondary)
                    ),
                    modifier = Modifier.constrainAs(labelRef) {
                        top.linkTo(countRef.top)
                        bottom.linkTo(countRef.bottom, 8.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(countRef.start, 8.dp)
                        width = Dimension.fillToConstraints
                        horizontalBias = 0f
                    })
                // A null value shows as "0". The count is end-aligned, bold and 24 sp, pinned 16
                // dp from the top and end, with 2 dp of start padding.
                Text(
                    detail.value ?: "0",
                    style = TextStyle.Default.copy(
                        textAlign = TextAlign.End,
                        fontWeight = FontWeight.Bold,
                        fontSize = 24.sp,
                        color = Color(sys_content_primary)
                    ),
                    modifier = Modifier
                        .constrainAs(countRef) {
                            top.linkTo(parent.top, 16.dp)
                            bottom.linkTo(viewMoreRef.top, 12.dp)
                            end.linkTo(parent.end, 16.dp)
                        }
                        .padding(start = 2.dp)
                )
            } else {
                /**
                 * leading icon may changes between green tick and margin(16.dp),
                 * so keeping constraints dynamic.
                 */
                val awsContentRef = createRef()
                // In this branch the icon is pinned 16 dp from the top and end. The label takes
                // the countRef reference, ends 16 dp before the icon and is centred on it
                // vertically.
                CampaignsIconComposable(
                    iconDetail = detail.iconDetail,
                    tintColor = Color(secondary_icon_gray),
                    modifier = Modifier.constrainAs(awsContentRef) {
                        top.linkTo(parent.top, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                    }
                )
                Text(detail.label.getAnnotatedString(),
                    style = TextStyle.Default.copy(
                        fontWeight = FontWeight.Medium,
                        color = Color(sys_content_secondary),
                        lineHeight = 20.sp
                    ),
                    modifier = Modifier.constrainAs(countRef) {
                        top.linkTo(awsContentRef.top)
                        end.linkTo(awsContentRef.start, 16.dp)
                        bottom.linkTo(awsContentRef.bottom)
                        width = Dimension.fillToConstraints
                        horizontalBias = 0f
                    })
            }
            // The arrow is drawn in both branches, pinned 16 dp from the top and end, with 4 dp of
            // padding around it.
            Icon(
                Icons.Default.ArrowForward,
                null,
                Modifier
                    .constrainAs(rightIconRef) {
                        top.linkTo(parent.top, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                    }
                    .padding(4.dp),
                tint = Color(sys_content_secondary)
            )
            // The button appears only with a clickAction, 12 dp under the label and 16 dp from the
            // start. It shows the action's label with a trailing arrow and runs the same action as
            // a tap on the card.
            if (detail.clickAction != null) {
                TextButton(modifier = Modifier.constrainAs(viewMoreRef) {
                    top.linkTo(labelRef.bottom, 12.dp)
                    start.linkTo(parent.start, 16.dp)
                }, text = { Text(detail.clickAction.label) }, trailingIcon = {
                    Icon(
                        Icons.Default.ArrowForward,
                        null,
                    )
                }, onClick = detail.clickAction.clickAction
                )
            }
            // Menu gets a lambda that reads detail.menu, plus the shared open state and the
            // density.
            Menu({ detail.menu }, closeMenu, density)
        }
    }


/**
 * With a labelDetail, the block shows an optional icon and the label in a row, a divider 16 dp
 * under that row, and the caller's content anchored through countRef. Below that comes either a
 * divider with a centred view-more button, or a bottom barrier 16 dp below countRef. Without a
 * labelDetail, it shows a divider and a centred "View all" button, and only when onClick is set.
 * The whole block is clickable and has a 1 dp border.
 */
@ExperimentalComposeUiApi
@ExperimentalMaterial3Api
@Composable
fun ContentWithDivider(
    viewContent: @Composable (ConstraintScope) -> Unit,
    onClick: (() -> Unit)? = null,
    iconDetail: IconDetail? = null,
    labelDetail: TextDetails? = null,
    viewMoreLabel: String? = null,
    activeUsersWithAWSViewState: DataState? = null
) = ConstraintLayout(
    Modifier
        .clickable { onClick?.invoke() }
        .border(1.dp, sys_border_1)
) {
    labelDetail?.let {
        val labelRef = createRef()
        val iconRef = createRef()
        val countRef = createRef()
        iconDetail?.let {
            CampaignsIconComposable(iconDetail = iconDetail, modifier = Modifier.constrainAs(
                iconRef) {
                top.linkTo(parent.top, 16.dp)
                start.linkTo(parent.start, 16.dp)
            })
        } ?: run {

        }

        CampaignsTextComposable(labelDetail,
            modifier = Modifier.constrainAs(labelRef) {
                // The label starts at the parent edge when there is no icon, and 16 dp after the
                // icon otherwise. It always takes its vertical position from iconRef, with 8 dp of
                // top padding.
                if (iconDetail == null) {
                    start.linkTo(parent.start, 16.dp)
                } else {
                    start.linkTo(iconRef.end, 16.dp)
                }
                top.linkTo(iconRef.top)
                bottom.linkTo(iconRef.bottom, 4.dp)
            }.padding(top = 8.dp),
            TextConfiguration(primary_bold, sys_content_secondary))
        HorizontalDivider(
            modifier = Modifier
                .constrainAs(countRef) {
                    top.linkTo(iconRef.bottom, 16.dp)
                }
                .padding(horizontal = 16.dp)
        )
        // viewContent is called with countRef, so the caller's content can place itself relative
        // to that divider.
        viewContent(this.run { countRef })
        if (viewMoreLabel != null) {
            val viewMoreRef = createRef()
            val dividerRef = createRef()
            HorizontalDivider(modifier = Modifier
                .constrainAs(dividerRef) {
                    top.linkTo(countRef.bottom, 16.dp)
                }
                .padding(horizontal = 16.dp))
            // The button sits 4 dp under the second divider and is centred horizontally. It runs
            // the same onClick as the whole block.
            TextButton(modifier = Modifier.constrainAs(viewMoreRef) {
                top.linkTo(dividerRef.bottom, 4.dp)
                bottom.linkTo(parent.bottom)
                centerHorizontallyTo(parent)
            },
                onClick = onClick,
                text = {
                    CampaignsTextComposable(
                        details = TextDetails(viewMoreLabel),
                        configuration = TextConfiguration(medium, RZohoColor.new_brand))
                })
        } else {
            // Without a view-more label, this barrier sits 16 dp below countRef.
            createBottomBarrier(
                countRef, margin = 16.dp
            )
        }
    } ?: run {
        if (onClick != null) {
            val viewsRef = createRef()
            val viewMoreRef = createRef()
            // Packed(0.33f) keeps the divider and the button together and places the pair about a
            // third of the way down the free vertical space.
            createVerticalChain(viewsRef, viewMoreRef, chainStyle = ChainStyle.Packed(0.33f))
            HorizontalDivider(modifier = Modifier
                .constrainAs(viewsRef) {
                    top.linkTo(parent.top, 16.dp)
                }
                .padding(horizontal = 16.dp))
            TextButton(modifier = Modifier.constrainAs(viewMoreRef) {
                top.linkTo(viewsRef.bottom, 4.dp)
                bottom.linkTo(parent.bottom)
                centerHorizontallyTo(parent)
            },
                onClick = onClick,
                text = {
                    CampaignsTextComposable(
                        details = TextDetails("View all"),
                        configuration = TextConfiguration(medium, RZohoColor.new_brand))
                })
        }
    }
}

/**
 * A design-time preview: one sample stat, and a second item with a view-all action and a two-entry
 * menu, whose lambdas do nothing.
 */
@ExperimentalComposeUiApi
@ExperimentalMaterial3Api
@Composable
@Preview
internal fun StatsItemPreview() {
    ZohomarketingfocasTheme {
        Column(
            Modifier
                .padding(16.dp)
                .background(Color(secondary_icon_gray))
        ) {
            StatsItem(MAStatData.propertiesDetail.second, density = LocalDensity.current)
            StatsItem(
                LabelledStatDetail(
                    TextDetails("Data"),
                    "0",
                    clickAction = TextClickAction(TextDetails("View all"), clickAction = {}),
                    menu = {

                        Item(text = {
                            CampaignsTextComposable(
                                TextDetails("Hai"),
                                configuration = TextConfiguration(medium, sys_content_error),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }, trailingIcon = {
                            Icon(
                                Icons.Default.ArrowForward, null, tint = Color(sys_content_error)
                            )
                        }, onClick = {})

                        Item(text = {
                            CampaignsTextComposable(
                                TextDetails("Hai"),
                                configuration = TextConfiguration(medium, sys_content_error),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }, trailingIcon = {
                            Icon(
                                Icons.Default.ArrowForward, null, tint = Color(sys_content_error)
                            )
                        }, onClick = {})
                    }
                ), density = LocalDensity.current
            )
        }
    }
}


/**
 * This acts only when iconSize is set. Its first two entries, in dp, become the view's width and
 * height in pixels, so iconSize must hold at least two entries. The view's existing LayoutParams
 * object is updated in place, or new ViewGroup.LayoutParams are created when it has none.
 */
fun IconDetail.manipulateIconSize(view: View, resources: Resources) {
    iconSize?.let {
        var width = 24.dpToPx
        var height = 24.dpToPx
        width = it[0].dpToPx
        height = it[1].dpToPx
        // Assigning layoutParams, even the same object, makes the view request a new layout, so
        // the new size takes effect.
        view.layoutParams = view.layoutParams?.apply {
            this.width = width
            this.height = height
        } ?: ViewGroup.LayoutParams(width, height)
    }
}


/**
 * The outer container applies the table background and the column's layout attributes, with
 * content centred vertically at the start. The inner container adds the cell's padding and the tap
 * and long-press handling, where a tap runs the onClick parameter.
 */
@ExperimentalMaterial3Api
@Composable
fun TableColumnScope.TableColumn(
    data: TableCell,
    layoutAction: TableColumnLayout,
    onClick: () -> Unit,
) = compose(
    modifier = Modifier
        .background(ComposeColor(r1.background_container))
        .then(tableLayoutAttributes(layoutAction)), contentAlignment = Alignment.CenterStart
) {
    compose(
        modifier = Modifier
            .padding(data.padding)
            .combinedClickable(
                onClick = onClick,
                onLongClick = data.onLongClick,
                onClickLabel = data.onClickLabel
            )
    ) {
        // Each TableCell subclass has its own renderer. The image, HTML and more-option renderers
        // also receive the column layout's onClick, and the others get only the data.
        when (data) {
            is TableCell.Bitmap -> TableImageCell(data, layoutAction.onClick)
            is TableCell.Text -> TableTextCell(data)
            is TableCell.Icon -> TableIconCell(data)
            is TableCell.LabelledValue -> TableLabelledValueCell(data)
            is TableCell.AutoResizeTextCell -> TableAutoResizeTextCell(data)
            is TableCell.Html -> TableHtmlCell(data, layoutAction.onClick)
            is TableCell.Value -> TableValueCell(data)
            is TableCell.MultiTextCell -> TableMultiTextCell(data)
            is TableCell.MoreOption -> TableMoreOptionCell(
                onClick = layoutAction.onClick, data = data
            )
        }
    }
}

private fun TableHtmlCell(data: TableCell.Html, onClick: () -> Unit) {

}

private fun TableMoreOptionCell(onClick: () -> Unit, data: TableCell.MoreOption) {

}

private fun TableMultiTextCell(data: TableCell.MultiTextCell) {

}

private fun TableValueCell(data: TableCell.Value) {

}

private fun TableAutoResizeTextCell(data: TableCell.AutoResizeTextCell) {

}

private fun TableLabelledValueCell(data: TableCell.LabelledValue) {

}

/**
 * When data.onClick has an icon resource, that icon is drawn. Otherwise a transparent ColorPainter
 * is used; it has no intrinsic size, so Icon keeps its default 24 dp slot but shows nothing. The
 * tint defaults to black.
 */
@Composable fun TableIconCell(data: TableCell.Icon) = Icon(
    data.onClick?.icon?.let { painterResource(id = it) } ?: ColorPainter(Color.Transparent),
    contentDescription = null,
    tint = data.tint?.let { Color(it) } ?: Color.Black,
)

/**
 * The image is fixed at 30 dp high, and taps run the given onClick.
 */
@Composable fun TableImageCell(data: TableCell.Bitmap, onClick: () -> Unit) = Image(
    asset = data.data, modifier = Modifier.height(30.dp).clickable(onClick = onClick)
)

/**
 * The cell's string goes through CreateText in the primary content colour.
 */
@ExperimentalMaterial3Api @Composable fun TableTextCell(data: TableCell.Text) =
    CreateText(
        data = TextDetails(data.data),
        modifier = Modifier.then(
            tableLayoutAttributes(
                data.onClick
            )
        ),
        style = TextStyle.Default.copy(
            color = ComposeColor(RZohoColor.sys_content_primary)
        )
    )

/**
 * Literal text is preferred over a string resource, and with neither, GoneView is composed
 * instead. The font comes from the fontResId of data.textStyle at Thin weight, or the default
 * family. The caller's modifier comes after wrapContentSize and the text's own padding.
 */
@ExperimentalMaterial3Api
@Composable
private fun CreateText(
    data: TextDetails,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default
) =
    data.text?.let {
        Text(
            text = data.text,
            style = style.copy(fontFamily = fontFamily(data.textStyle?.run {
                FontFamily(
                    Font(
                        this@run.fontResId, FontWeight.Thin
                    )
                )
            } ?: FontFamily.Default)),
            modifier = Modifier.wrapContentSize().padding(data.padding).then(modifier),
        )
    } ?: data.stringId?.let {
        Text(
            text = stringResource(id = data.stringId),
            style = style.copy(fontFamily = fontFamily(data.textStyle?.run {
                FontFamily(
                    Font(
                        this@run.fontResId, FontWeight.Thin
                    )
                )
            } ?: FontFamily.Default)),
            modifier = Modifier.wrapContentSize().padding(data.padding).then(modifier),
        )
    } ?: GoneView()

/**
 * Builds a table cell's modifier chain from its TableColumnLayout. In order, it adds the click and
 * long-click handlers with semantics, a fixed width and optional height and max limits, margins,
 * and a measure step that clamps the child to the layout's min and max sizes and records its
 * placed size. Then come the corner radius, background and border, optional scrolling, a decorator
 * and alignment. The order matters: because the margins come before the background, they stay
 * outside the coloured area.
 */
@SuppressLint("UnrememberedMutableState")
@ExperimentalMaterial3Api
@Composable
fun TableColumnScope.tableLayoutAttributes(layoutAction: TableColumnLayout): Modifier {
    // This state is remembered across recompositions. The pressed colour below reads this
    // instance only.
    val clicked = remember { mutableStateOf(false) }
    // The reset coroutine runs in this remembered scope, so it is cancelled if the cell leaves
    // composition.
    val clickScope = rememberCoroutineScope()
    return layoutAttributes(modifier = if (layoutAction.matchParentWidth) Modifier.matchParentSize() else Modifier.wrapContentSize(),
        onClick = layoutAction.onClick.invokeEmpty(true) {
            // The pressed flag is set before the caller's onClick runs. With clickAnimation it
            // clears after 150 ms; without it, it stays true.
            clicked.value = true
            if (layoutAction.clickAnimation) clickScope.launch {
                delay(150L)
                clicked.value = false
            }
            layoutAction.onClick?.invoke()
        },
        onLongClick = layoutAction.onLongClick.invokeEmpty(true) { layoutAction.onLongClick?.invoke() },
        semanticLayoutAttributes = {
            contentDescription = layoutAction.contentDescription ?: ""
            layoutAction.onClickLabel?.let { onClick = it }
        }).width(layoutAction.width.dp).if_(layoutAction.height != -100f) { height(layoutAction.height.dp) }
        .if_(layoutAction.maxWidth != -10000f) { maxWidth(layoutAction.maxWidth.dp) }
        .if_(layoutAction.maxHeight != -100000f) { maxHeight(layoutAction.maxHeight.dp) }
        .padding(layoutAction.layoutMargins)
        .layoutZoho({ measurable, constraints ->
            layoutAction.setMaxWidth = {
                layoutAction.maxWidth = it.toFloat()
            }
            layoutAction.setMaxHeight = {
                layoutAction.maxHeight = it
            }
            // Each non-null limit from layoutAction is converted through dpToPx and replaces the
            // incoming constraint, and a null limit keeps the parent's value. The resulting min
            // values must not exceed the max values, or creating the Constraints fails.
            val placeable = measurable.measure(
                constraints.copy(
                    maxWidth = layoutAction.maxWidth?.let { it.dpToPx }
                        ?: (constraints.maxWidth), minWidth = layoutAction.minWidth?.let { it.dpToPx }
                        ?: (constraints.minWidth), maxHeight = layoutAction.maxHeight?.let { it.dpToPx }
                        ?: (constraints.maxHeight), minHeight = layoutAction.minHeight?.let {  it.dpToPx
                        }
                        ?: (constraints.minHeight)))
            // The placed pixel width and height are written to setRight and setBottom during
            // placement, so they always hold the latest layout pass.
            layout(placeable.width, placeable.height) {
                placeable.placeRelative(0, 0)
                layoutAction.setRight = placeable.width.toFloat()
                layoutAction.setBottom = placeable.height.toFloat()
            }
        }).cornerRadius(layoutAction.cornerRadius.dp).background(
            color = when {
                // The pressed state wins: while clicked is true, the click-animation colour, or
                // the default interaction colour, replaces bgColor. Otherwise the background is
                // bgColor, or transparent when that is null.
                clicked.value -> when {
                    layoutAction.clickAnimationColor != null -> layoutAction.clickAnimationColor
                    else -> Color(RZohoColor.sys_interaction_click)
                }
                layoutAction.bgColor != null -> layoutAction.bgColor
                else -> Color.Transparent
            },
            shape = RoundedCornerShape(layoutAction.cornerRadius.dp)
        )
        .border(layoutAction.bgColor ?: Color.Transparent, cornerRadius = layoutAction.cornerRadius.dp)
        .then(when (layoutAction.orientation) {
            // The orientation picks the scroll direction. Any value other than LinearLayout.HORIZONTAL or
            // LinearLayout.VERTICAL adds no scrolling.
            android.widget.LinearLayout.HORIZONTAL -> horizontalScroll(rememberScrollState())
            android.widget.LinearLayout.VERTICAL -> verticalScroll(rememberScrollState())
            else -> Modifier
        }).layoutAction(decorator = {
            (if (clicked.value) decorator?.invoke(clicked.value) else decorator
                ?: {}).invoke(it)
        }).alignment(layoutAction.alignment)
}

@Composable
internal fun ViewComposable(
    factory: (Context) -> View,
    modifier: Modifier = Modifier,
    viewRefAction: (View) -> Unit = {},
    invalidator: (View) -> Unit = {},
) {
}

@Composable
internal fun StatelessViewComposable(
    factory: (Context) -> View,
    modifier: Modifier = Modifier,
    viewRefAction: (View) -> Unit = {},
) {
}


/**
 * Places a full-width column, anchored top-start, inside a ConstraintLayout. The column holds the
 * view content and, when a view-more label is set, a row with a centred button. The button's
 * reference is stored in viewDetails.buttonRef, and setTint is called on viewDetails when the
 * reference arrives.
 */
@Composable
fun ContextedViewComposable(
    viewDetails: ContextedViewDetails,
    modifier1: Modifier = Modifier,
) = ConstraintLayout {
    // Create references for the composables to constrain
    val (countRef, viewMoreRef) = createRefs()
    var view: View
    composeColumn(modifier = modifier1.fillMaxWidth().constrainAs(countRef) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
    }) {
        viewComposable(viewDetails.context, viewDetails.details)
        if (viewDetails.viewMoreLabel != null) {
            // This is false when viewDetails.viewDetails is null. When it is true, the row gets
            // the border colour as its background, and the button takes half the row's weight with
            // 8 dp of start padding.
            val extraSpaceNeeded = viewDetails.viewDetails?.invokeId(false) {
                it.ime.right.dpToPx.toDp() > 0.dp
            } ?: false
            ComposeRow(
                modifier = Modifier.fillMaxSize().background(
                    if (extraSpaceNeeded) ComposeColor(sys_border_1) else ComposeColor(Color.Transparent)
                ).padding(vertical = 8.dp), horizontalArrangement = Arrangement.Center
            ) {
                Button(
                    onClick = viewDetails.viewMoreAction ?: {},
                    viewRefAction = {
                        viewDetails.buttonRef = it
                        viewDetails.setTint()
                    },
                    modifier = Modifier.if_(extraSpaceNeeded) { then(Modifier.width(0.dp).weight(0.5f, true).padding(start = 8.dp)) }) {
                    CampaignsTextComposable(details = TextDetails(viewDetails.viewMoreLabel), configuration = TextConfiguration(medium, RZohoColor.primary_btn_text))
                }
            }
        }
    }
}

@ExperimentalMaterial3Api
@Composable
fun TableCell(data: TableCellData) {
    // Only the text variant is handled, and it is rendered through CreateText with the default
    // style.
    when (data) {
        is TableCellData.TableTextCell -> CreateText(
            TextDetails(
                data.data,
            )
        )
    }
}

/*Sealed class that contains the different types of TableCell Object*/
sealed class TableCellData(
    open val modifier: Modifier,
    open val onLongClick: (() -> Unit)?,
    open val padding: Padding,
    open val onClickLabel: String?,
) {
    /*Holds the TableCell Text data and config*/
    data class TableTextCell(
        val data: String,
        val textColor: Long = RZohoColor.sys_content_primary,
        val textStyle: ZohoMarketingGardetiaTextStyle = ZohoMarketingGardetiaTextStyle.sub_head_regular,
        override val modifier: Modifier,
        override val onLongClick: (() -> Unit)?,
        override val padding: Padding,
        override val onClickLabel: String?,
    ) : TableCellData(
        modifier, onLongClick, padding, onClickLabel,
    )


}

// From ComposeComponents.kt: DDCardView over PlusMoreData and two EmptyState overloads; they call
// members that no class holds (setDisplayElements, EmptyStateConfiguration, CampaignEmptyState) and no
// file calls them.
@Composable
fun DDCardView(data: PlusMoreData,modifier: Modifier = Modifier, config: DisplayElementConstraintLayout.Config = DisplayElementConstraintLayout.Config()){
    // The display-element layout is built once in factory, and there is no update block, so a
    // later change of data does not reach the view. When data has no displayElements, the factory
    // returns the bare layout, without the wrapper. Otherwise the layout is wrapped in a
    // full-width LinearLayout with the raised-surface background. A null index becomes 0.
    AndroidView(
        factory = { context ->
            val cdw = DisplayElementConstraintLayout(context)
            cdw.setConfig(config)
            cdw.setDisplayElements(
                elements = data.displayElements ?: return@AndroidView cdw  ,
                index = data.index ?: 0,
                identifier = data.identifier ?: "",
                zuid = data.zuid ?: "",
            )
            LinearLayout(context).apply {
                background = ContextCompat.getDrawable(context,R.drawable.bg_filled_rectangle_sys_surface_raised_subinput)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // isVisible false sets the view to GONE, so a hidden card takes no space. It is
                // shown when showEmptyState is set or a zuid is present.
                isVisible = data.showEmptyState || data.zuid != null
                addView(cdw)
            }
        },
        modifier = modifier
    )
}



@Composable
fun EmptyState(message: String, configuration: EmptyStateConfiguration = EmptyStateConfiguration(), showRefresh:Boolean = false,onRefresh: () -> Unit) {
    AndroidView(factory = {context->
        EmptyStateViewV2(context).apply {
            // The message, the optional title and the refresh listener are set once in factory.
            // Only configuration.onShow runs again on each update.
            setMessage(message)
            configuration.titleMessage?.let {
                setTitleMessage(it)
            }
            // The refresh listener is attached only when showRefresh is true, so onRefresh is
            // never called otherwise.
            if (showRefresh) {
                setOnRefreshClickListener {
                    onRefresh()
                }
            }
        }
    }, update = {
        configuration.onShow(it)
    }, modifier = Modifier
        .padding(Edge2X)
        .fillMaxWidth()
    )
}


@Composable
fun EmptyState(
    data: EmptyStateData? = null,
    firstValue: Int? = null,
    secondValue: Int? = null,
    thirdValue: Int? = null,
    integers: Array<Int?> = emptyArray(),
    onAction: () -> Unit = {},
) {
    // The state starts false and is set true in the effect, which is what makes the enter fade
    // play. Starting true would show the content at once, with no fade.
    val shouldPlayAnimation = remember { mutableStateOf(false) }
    AnimatedVisibility(
        visible = shouldPlayAnimation.value,
        enter = fadeIn(
            animationSpec = tween(ComposeConstants.DEF_ANIM_DURATION)
        ),
        exit = fadeOut(
            animationSpec = tween(ComposeConstants.DEF_ANIM_DURATION)
        )
    ) {
        // data, the three single values, the array and onAction are passed through unchanged.
        CampaignEmptyState(data, firstValue, secondValue, thirdValue, integers, onAction)
    }

    // Fade the content in once, right after the first composition.
    LaunchedEffect(true) {
        shouldPlayAnimation.value = true
    }
}
