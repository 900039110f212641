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
    val start = metricData.startValue
    // The bar's total is the start plus the end value, so the progress is the start's share of
    // both. For example, start 30 and end 70 give a total of 100 and a progress of about 0.3.
    val end = metricData.endValue + start
    val progress = metricData.startValue.roundToProgress(end, true)
    val captionConfiguration = TextConfiguration(
        style = ZohoMarketingGardetiaTextStyle.caption_regular,
        color = R.color.sys_content_primary
    )

    Column(modifier = Modifier.fillMaxWidth()) {
        // Label text
        Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            CampaignsTextComposable(
                details = metricData.label,
                configuration = TextConfiguration(
                    style = ZohoMarketingGardetiaTextStyle.secondary_regular,
                    color = R.color.sys_content_primary,
                )
            )
        }
        Spacer(modifier = Modifier.size(4.dp))
        // Start and end values
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both labels take equal weight, so each gets half the remaining width whatever the
            // text lengths.
            CampaignsTextComposable(
                details = metricData.startLabel,
                configuration = TextConfiguration(
                    style = ZohoMarketingGardetiaTextStyle.subheading_2_medium,
                    color = R.color.sys_content_primary,
                    textAlign = TextAlign.Start
                ),modifier= Modifier.weight(1f)
            )
            // Keeps the two values from touching when both fill their half.
            Spacer(Modifier.size(4.dp))
            CampaignsTextComposable(
                details = metricData.endLabel,
                configuration = TextConfiguration(
                    style = ZohoMarketingGardetiaTextStyle.subheading_2_medium,
                    color = R.color.sys_content_primary,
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
            // Each trend is optional on its own. A missing start trend leaves the end trend pinned
            // to the right edge.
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
    if (data.isMoreAvailable) {
        // The caller's modifier is chained after fillMaxWidth. When nothing more is available, no
        // Row is emitted and that modifier is never applied.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier)
        ) {

            CampaignsTextComposable(
                details = TextDetails(
                    text = stringResource(
                        R.string.plus_param0_more, data.moreCount
                    )
                ),
                configuration = TextConfiguration(
                    style = ZohoMarketingGardetiaTextStyle.secondary_medium,
                    color = R.color.sys_content_primary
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
    CampaignsCardView(headerDetails) {
        when (details.value) {
            is DataState.Loading -> {
                // The fixed height keeps the shimmer placeholder visible before any content size
                // is known.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .shimmerEffect()
                )
            }

            is DataState.Success<*> -> {
                // A success with null data leaves the card body blank.
                details.value.data?.let { progressStat ->
                    val maxProgress = progressStat.data.sumOf { it.progressValue.toDouble() }
                    // A total of zero has nothing to split, so it shows the same empty state as an
                    // error. The return leaves the card content before any row is drawn.
                    if (maxProgress == 0.0) {
                        EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                        return@CampaignsCardView
                    }
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Only listToShow is drawn as rows. The rest is summarised by the "+N
                        // more" line below.
                        val data = progressStat.data.getPlusMoreData(plusMoreRequestData)
                        // The colors cycle through colorList by index, so a short list repeats,
                        // for example index 5 with three colors uses color 2. An empty colorList
                        // makes the modulo throw.
                        data.listToShow.forEachIndexed { index, item ->
                            ProgressWithData(
                                item, colorList[index % colorList.size], maxValue = progressStat.maxValue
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
                // Errors reuse the no-report empty state rather than a separate error view.
                EmptyState(NoReportGeneratedError(null).toEmptyStateData())
            }
        }
    }
}
