/*
 * Compose building blocks for report cards, each turning a data holder into rows of text styled
 * through TextConfiguration and drawn by CampaignsTextComposable. MetricCard compares two values
 * on one split bar. ProgressIndicator reads a DataState and shows a shimmer, a list of
 * ProgressWithData bars with a "+N more" footer and legend, or an empty state.
 * ShowDialogOrPopFragment drives a discard-changes bottom sheet through a shared MutableState
 * flag. The remaining functions cover a circular loading overlay, legend rows, shimmer
 * placeholders and a three-column stat grid.
 */
@file:JvmName("ComposeComponentsKt")
@file:JvmMultifileClass

package com.zoho.ma.component.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.ktextensions.getPlusMoreData
import com.zoho.ma.ktextensions.roundToProgress
import com.zoho.ma.ktextensions.shimmerEffect
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.viewpresenter.PlusMoreData
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.ma.base.EmptyStateViewV2
import com.zoho.ma.compose.BottomSheetState
import com.zoho.ma.compose.CallbackWithText
import com.zoho.ma.compose.ComposeConstants
import com.zoho.ma.compose.MABottomSheet
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import com.zoho.ma.viewpresenter.EmptyStateData

/**
 * Displays a metric label, the start and end values side by side, a progress bar
 * showing the share of the start value and optional trend indicators below it.
 */
@Composable
fun MetricCard(
    metricData: MetricComparison,
    trackColor: Int,
    progressColor: Int,
    modifier: Modifier = Modifier
) {
    // endValue is added to startValue to get the total, and roundToProgress is given that total as
    // its scale. For example, a start of 30 and an end of 70 pass a scale of 100, so the bar fills
    // by the start value's share of both.
    val start = metricData.startValue
    val end = metricData.endValue + start
    val progress = metricData.startValue.roundToProgress(end, true)
    val captionConfiguration = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.caption_regular,
        textColor = R.color.sys_content_primary
    )

    // The caller's modifier is applied first and fillMaxWidth second, so a width constraint from
    // the caller is combined with filling the width.
    Column(modifier = modifier.fillMaxWidth()) {
        // Label text
        Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            // The label sits in its own Box so it can be centred horizontally, while the rows
            // below span the full width.
            CampaignsTextComposable(
                details = metricData.label,
                configuration = TextConfiguration(
                    textStyle = ZohoMarketingGardetiaTextStyle.secondary_regular,
                    textColor = R.color.sys_content_primary,
                )
            )
        }
        Spacer(modifier = Modifier.size(4.dp))
        // Start and end values
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The start and end labels both use weight(1f), so they split the row width equally.
            // The start label is aligned to the left edge and the end label to the right edge, so
            // they read as the two ends of the bar.
            CampaignsTextComposable(
                details = metricData.startLabel,
                configuration = TextConfiguration(
                    textStyle = ZohoMarketingGardetiaTextStyle.subheading_2_medium,
                    textColor = R.color.sys_content_primary,
                    textAlign = TextAlign.Start
                ),modifier= Modifier.weight(1f)
            )
            // The 4dp spacer keeps the two weighted labels from touching when their texts are
            // long.
            Spacer(Modifier.size(4.dp))
            CampaignsTextComposable(
                details = metricData.endLabel,
                configuration = TextConfiguration(
                    textStyle = ZohoMarketingGardetiaTextStyle.subheading_2_medium,
                    textColor = R.color.sys_content_primary,
                    textAlign = TextAlign.End
                ),modifier= Modifier.weight(1f)
            )
        }
        // Linear progress bar with Material 3 API
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp),
            color = colorResource(progressColor),
            trackColor = colorResource(trackColor),
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {}
        )
        // Trend indicators under the progress bar (optional)
        Box(
            modifier = Modifier
                .fillMaxWidth().padding(top = 8.dp)
        ) {
            // The trend indicators share one Box and are aligned to its start and end. A null
            // trend leaves that side empty. If both are null, the Box still adds its 8dp top
            // padding.
            metricData.startTrend?.let {
                TrendIndicator(it,modifier = Modifier.align(Alignment.CenterStart))
            }

            metricData.endTrend?.let {
                TrendIndicator(it,modifier = Modifier.align(Alignment.CenterEnd))
            }
        }
    }
}

/**
 * Displays an indicator showing how many additional items are available.
 *
 * Shows "+N more" text when there are more items than the current limit.
 * If no additional items are available, nothing is rendered.
 */
@Composable
fun <T> PlusMoreComposable(
    data: PlusMoreData<T>, modifier: Modifier = Modifier
) {
    // When no extra items are available, nothing is composed, so the footer takes no space at all.
    if (data.isMoreAvailable) {
        // fillMaxWidth comes before the caller's modifier, so padding passed in is applied inside
        // the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier)
        ) {

            // moreCount is formatted into the plus_param0_more string resource, which gives the
            // "+N more" text.
            CampaignsTextComposable(
                details = TextDetails(
                    text = stringResource(
                        R.string.plus_param0_more, data.moreCount
                    )
                ),
                configuration = TextConfiguration(
                    textStyle = ZohoMarketingGardetiaTextStyle.secondary_medium,
                    textColor = R.color.sys_content_primary
                )
            )
        }
    }
}

/**
 * Displays a progress indicator with handling for loading, error, and empty states.
 *
 * Shows a shimmer effect while data is loading.
 * Shows an error/empty state when the data source fails or contains no records.
 */
@Composable
fun ProgressIndicator(
    headerDetails: HeaderDetails,
    details: State<DataState<ProgressStat>>,
    colorList: List<Int>,
    modifier: Modifier = Modifier,
    isTileCardView: Boolean = false,
    plusMoreRequestData: PlusMoreRequestData = PlusMoreRequestData(true, 5, 2),
    onClick: (String) -> Unit = {}
) {
    // The whole when block runs inside the card content, so the header from headerDetails is shown
    // in every state.
    CampaignsCardView(headerDetails) {
        // Reading details.value during composition makes this card recompose each time the State
        // holds a new DataState.
        when (details.value) {
            is DataState.Loading -> {
                // While loading, the content is a fixed 200dp-high shimmer block rather than a
                // skeleton of the real rows.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .shimmerEffect()
                )
            }

            is DataState.Success<*> -> {
                // If Success carries null data, the let block is skipped and the card shows only
                // its header.
                details.value.data?.let { progressStat ->
                    val maxProgress = progressStat.data.sumOf { it.progressValue.toDouble() }
                    // When the total is exactly 0.0, return@CampaignsCardView leaves the card
                    // content lambda, so the column of bars is never composed and only the empty
                    // state appears.
                    if (maxProgress == 0.0) {
                        EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                        return@CampaignsCardView
                    }
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // getPlusMoreData uses plusMoreRequestData to split the list into
                        // listToShow and the count that feeds the "+N more" footer.
                        val data = progressStat.data.getPlusMoreData(plusMoreRequestData)
                        // Colors cycle by index modulo the list size, so with 3 colors the item at
                        // index 4 uses colorList[1]. colorList must not be empty, because the
                        // modulo needs a non-zero size. Each bar is scaled against
                        // progressStat.maxValue, not against the summed total.
                        data.listToShow.forEachIndexed { index, item ->
                            ProgressWithData(
                                item, colorList[index % colorList.size], maxScale = progressStat.maxValue
                            )
                        }
                        PlusMoreComposable(data)
                        progressStat.legendDetails?.let {
                            LegendFlow(it)
                        }
                    }
                }
            }

            is DataState.FullScreenError -> {
                // A full-screen error shows the same no-report empty state as an all-zero total.
                EmptyState(NoReportGeneratedError(null).toEmptyStateData())
            }
        }
    }
}

/**
 * Shows one label and value row above a thin bar filled by progressValue measured against
 * maxScale. The label takes the remaining width and is cut to one line, so the value always stays
 * visible at the end of the row.
 */
@Composable
fun ProgressWithData(data: ProgressDetails,progressColor: Int,modifier: Modifier = Modifier,maxScale:Float=100f){
    val labelConfig = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.secondary_regular,
        textColor = R.color.sys_content_primary,
        maxLines = 1,
    )
    val valueConfig = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.subheading_3_medium,
        textColor = R.color.sys_content_primary,
        maxLines = 1,
    )
    Column(modifier = Modifier.fillMaxWidth().then(modifier)) {
        Row (verticalAlignment = Alignment.CenterVertically){
            CampaignsTextComposable(data.label,labelConfig, Modifier.weight(1f))
            Spacer(modifier = Modifier.width(4.dp))
            CampaignsTextComposable(data.value,valueConfig)
        }
        Spacer(modifier = Modifier.height(4.dp))
        // A lambda that computes the rounded progress is remembered and rebuilt only when data or
        // maxScale changes. The Material3 indicator takes progress as a lambda, so it reads the
        // value when it draws.
        val roundedProgress = remember(data, maxScale) { { data.progressValue.roundToProgress(maxScale) } }
        // Butt caps, a zero gap and an empty stop indicator make the bar a plain flat strip over
        // the sys_border_1 track.
        androidx.compose.material3.LinearProgressIndicator(
            progress = roundedProgress,
            modifier =Modifier
                .fillMaxWidth()
                .height(10.dp),
            color = colorResource(progressColor),
            trackColor = colorResource(R.color.sys_border_1),
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )
    }
}

/**
 * Stacks the value text over a secondary-coloured label, then draws a padded Material (not
 * Material3) linear bar filled by progressValue against maxScale.
 */
@Composable
fun ProgressWithDescription(details: ProgressDetails,modifier: Modifier = Modifier,maxScale:Float=100f){
    val valueConfig = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.subheading_3_medium,
        textColor = R.color.sys_content_primary,
    )
    val labelConfig = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.primary_medium,
        textColor = R.color.sys_content_secondary,
    )
    Column(modifier = modifier.fillMaxWidth()) {
        CampaignsTextComposable(details.value,valueConfig)
        CampaignsTextComposable(details.label,labelConfig)
        // The rounded value is held in float state keyed on details, so it is computed again when
        // a new details object arrives.
        val roundedProgress by remember(details) { mutableFloatStateOf(details.progressValue.roundToProgress(maxScale)) }
        androidx.compose.material.LinearProgressIndicator(
            progress = roundedProgress,
            modifier =Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 2.dp),
        )
    }
}






/**
 * Drives a discard-changes confirmation. While shouldShowDialog is true, a bottom sheet that
 * cannot be cancelled is shown and bound to showDialog. "Continue" clears showDialog, and "Discard
 * Changes" calls onPop.
 */
@Composable
fun ShowDialogOrPopFragment(
    shouldShowDialog:Boolean,
    showDialog: MutableState<Boolean>,
    shouldPop: Boolean,
    onPop: () -> Unit,
) {
    if (shouldShowDialog) {
        // The dialog passes null for its first and last arguments, so it has neither of those
        // parts, and the two callbacks become its actions.
        val dialog = BottomSheetState.Dialog(
            null,
            buildAnnotatedString {
                append("Are you sure you want to discard the changes?")
            },
            CallbackWithText(
                text = "Continue",
                callBack = {
                    showDialog.value = false
                }
            ),
            CallbackWithText(
                text = "Discard Changes",
                callBack = {
                    onPop()
                }
            ),
            null
        )
        // remember with no keys keeps the first dialog instance across recompositions. Because the
        // dialog's text and callbacks never change between calls, reusing it shows the same
        // content.
        MABottomSheet(
            state = remember {
                mutableStateOf(dialog)
            },
            isCancellable = remember { mutableStateOf(false) },
            showSheet = showDialog,
        )
    }
    else {
        // When the dialog is not wanted but the flag is still set and shouldPop is true, the
        // screen pops at once. For example, showDialog = true and shouldPop = true call onPop
        // once, then the flag is cleared below.
        if(showDialog.value && shouldPop) {
            onPop()
        }
        // The flag is cleared on every composition where shouldShowDialog is false, so a stale
        // true never reopens the sheet later.
        showDialog.value = false
    }
}


/**
 * Delegates to ProgressIndicatorBox, so the same overlay can be called from inside
 * AnimatedVisibility content.
 */
@Composable
private fun AnimatedVisibilityScope.showProgressIndicatorContent(modifier: Modifier) {
    ProgressIndicatorBox(modifier)
}

/**
 * A circular progress indicator on a rounded background, centered in a full-size box.
 * Blocks user interaction while visible.
 */
@Composable
private fun ProgressIndicatorBox(modifier: Modifier) {
    // The outer box fills all available space and centres the spinner. The caller's modifier is
    // applied after the size and click modifiers.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = false) { /* Blocks user interactions */ }
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner is 24dp plus 10dp padding on each side, giving a 44dp box. An 80dp corner
        // radius is larger than half of that, so the background is drawn as a circle.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    colorResource(id = R.color.sys_container_tertiary), RoundedCornerShape(80.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(10.dp)
                    .size(24.dp),
                color = colorResource(id = R.color.sys_primary_default),
                strokeWidth = 3.dp,
            )
        }
    }
}

/**
 * Shows a circular progress indicator with a scrim background.
 */
@Composable
fun ShowProgressIndicatorWithScrim(
    modifier: Modifier = Modifier,
) {
    // This delegates straight to ProgressIndicatorBox, so any background or sizing comes from the
    // modifier passed in.
    ProgressIndicatorBox(modifier)
}

/**
 * Displays a single stat legend item with a color indicator, label, and stat value.
 */
@Composable
fun StatLegend(
    data: StatLegendDetail,
    modifier: Modifier = Modifier,
) {
    // A row of colour dot, label and stat with 8dp gaps, where the label takes the leftover width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping to CircleShape before the background turns the 10dp square fill into a round
        // dot.
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(colorResource(id = data.color), RectangleShape)
        )

        CampaignsTextComposable(
            data.label,
            data.labelConfiguration,
            modifier = Modifier.weight(1F)
        )

        CampaignsTextComposable(
            data.stat,
            data.statConfiguration,
        )
    }
}

/**
 * Displays a vertical list of stat legend items.
 */
@Composable
fun StatLegendFlow(
    data: List<StatLegendDetail>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each entry is drawn with the default modifier, so items differ only by their own data
        // and configurations.
        data.forEach { StatLegend(it) }
    }
}

/**
 * Shows shimmer placeholders for stat legend items when loading.
 */
@Composable
fun StatLegendShimmer(count: Int = 2) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each placeholder row holds a 200dp and a 50dp shimmer bar standing in for a label and
        // its stat. A count of 0 leaves only the padded empty column.
        repeat(count) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                GetRoundedShimmer(modifier = Modifier.size(200.dp, 20.dp))
                GetRoundedShimmer(modifier = Modifier.size(50.dp, 20.dp))
            }
        }
    }
}

/**
 * Displays a grid of stats with labels and values, organized in rows and columns.
 */
@Composable
fun StatsGrid(statList: List<LabelledStatDetail>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Stats are grouped three per row. For example, 7 stats give rows of 3, 3 and 1.
        val row = statList.chunked(3)
        row.forEach {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The first item in a row is left-aligned, and every later item is right-aligned
                // and preceded by an 8dp spacer.
                it.forEachIndexed { index, item ->
                    val horizontalAlignment: Alignment.Horizontal = if (index == 0) {
                        // The alignment is written into the item's own configuration objects, so
                        // those objects keep the alignment after this grid has drawn them.
                        item.labelTextConfiguration.textAlign = TextAlign.Start
                        item.statTextConfiguration.textAlign = TextAlign.Start
                        Alignment.Start
                    } else {
                        Spacer(Modifier.size(8.dp))
                        item.labelTextConfiguration.textAlign = TextAlign.End
                        item.statTextConfiguration.textAlign = TextAlign.End
                        Alignment.End
                    }
                    // Every item has weight 1, so a row with fewer than three items spreads them
                    // over the whole width. A single item fills the row.
                    StatsItem(item, Modifier.weight(1F), horizontalAlignment)
                }
            }
        }
    }
}


/**
 * Overload for pie-chart entries. It draws one row per entry with a colour dot from colorList, the
 * label cut to one line, and the count at the end of the row.
 */
@Composable
fun StatLegend(
    chartDetail: List<CenterPieChartDetail>, colorList: List<Int>, modifier: Modifier = Modifier
) {
    val colorResId = R.color.sys_content_primary
    // The label text uses secondary_regular and the count uses subheading_2_medium, both limited
    // to one line.
    val subHeading2Medium = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.secondary_regular, textColor = colorResId, maxLines = 1
    )
    val secondaryRegularTextConfiguration = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.subheading_2_medium, textColor = colorResId, maxLines = 1
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        chartDetail.forEachIndexed { index, item ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Round color marker; colors repeat when there are more entries than colors.
                Spacer(
                    modifier = Modifier
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(
                            colorResource(
                                colorList[index % colorList.size]
                            )
                        )
                )
                CampaignsTextComposable(item.label, subHeading2Medium, Modifier.weight(1f))
                // The count is turned into text with requireFormatting set, so
                // CampaignsTextComposable receives a formatting request instead of the raw number
                // string alone.
                CampaignsTextComposable(
                    TextDetails(item.count.toString(), requireFormatting = true),
                    secondaryRegularTextConfiguration
                )
            }
        }
    }
}
