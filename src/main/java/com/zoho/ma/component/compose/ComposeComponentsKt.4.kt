package com.zoho.ma.component.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.zoho.ma.R
import com.zoho.ma.component.chart.CentrePieChartCardView
import com.zoho.ma.ktextensions.getPlusMoreData
import com.zoho.ma.ktextensions.shimmerEffect
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

@Composable
fun GetRoundedShimmer(modifier: Modifier, width: Int = 1000, height: Int = 0) {
    val shape = RoundedCornerShape(100)
    Box(
        modifier = modifier
            .clip(shape)
            .shimmerEffect()
    )
}

@Composable
fun HalfPieChartCardComposable(
    headerDetails: HeaderDetails,
    data: MutableState<DataState<List<PieChartDetail>>>,
    modifier: Modifier = Modifier,
    colorPalets: List<Int> = CentrePieChartCardView.colors
) {
    CampaignsCardView(headerDetails) {
        when (val value = data.value) {
            is DataState.FullScreenError -> {
                EmptyState(value.toEmptyStateData())
            }

            is DataState.Success -> {
                // Success is expected to carry data here; a null list throws.
                val details = value.data!!
                val values = ArrayList<Double>()
                var total = 0.0
                for (detail in details) {
                    total += detail.count
                    values.add(detail.count)
                }
                // An empty list or all-zero counts shows the no-report empty state instead of a
                // chart. The labelled return leaves only the card's content lambda.
                if (total == 0.0) {
                    EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                    return@CampaignsCardView
                }
                // The sum of all counts is appended after the individual counts.
                values.add(total)
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    val chart = createRef()
                    AndroidView(
                        factory = { context ->
                            PieChart(context).apply {
                                // The factory runs only when the view is first created, so entries
                                // are built once; later recompositions do not rebuild the chart
                                // data.
                                val entries = values.map { PieEntry(it.toFloat()) }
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

@Composable
fun LegendView(detail: LegendData, modifier: Modifier = Modifier) {
    val textConfiguration = TextConfiguration(
        ZohoMarketingGardetiaTextStyle.secondary_regular,
        R.color.sys_content_primary
    )

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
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

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LegendFlow(
    data: LegendDetail,
    modifier: Modifier = Modifier
) {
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
            // When more is required, only the trimmed listToShow is drawn; otherwise every legend
            // is drawn. The plus-more row below is always given plusModel.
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
        PlusMoreComposable(plusModel, Modifier.padding(vertical = 8.dp))
    }
}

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
                // Keyed on width, so onLoadMore runs when this item enters composition and again
                // whenever width changes. Leaving composition cancels the effect, so scrolling the
                // item back into view runs it again.
                LaunchedEffect(width) {
                    onLoadMore()
                }
            }
        }
    }
}
