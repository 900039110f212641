package com.zoho.ma.component.compose

import android.view.ViewGroup
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.drararex.compose.Chart
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.ma.CommonUtil
import com.zoho.ma.R
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.util.KMPStackedBarUtil
import com.zoho.ma.util.KMPStackedBarWithLineUtil
import com.zoho.ma.util.SharedPreferenceHelper
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun MaToolbar(
    modifier: Modifier = Modifier,
    navigationIcon: Int? = R.drawable.ic_arrow_back_24dp,
    onNavigationClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    titleContent: @Composable () -> Unit = {},
    title: String? = null,
    hasScrollBehavior: Boolean,
) {
    val context = LocalContext.current
    // The style lookup needs a Context, so it is done once and kept across recompositions. It has
    // no keys, so a later Context is not picked up.
    val titleStyle =
        remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_3_medium) }
    // Container and scrolled container share one color, so the bar keeps its tint while content
    // scrolls under it. The title Text below sets its own color rather than relying on the title
    // slot color.
    val colors = TopAppBarColors(
        colorResource(R.color.sys_container_primary),
        colorResource(R.color.sys_container_primary),
        colorResource(R.color.sys_content_primary),
        colorResource(R.color.sys_container_primary),
        colorResource(R.color.sys_container_primary)
    )
    // When the flag is set, the bar draws without any window insets
    val windowInsets =
        if (!hasScrollBehavior) TopAppBarDefaults.windowInsets else WindowInsets(0, 0, 0, 0)
    TopAppBar(
        title = {
            if (title == null) titleContent()
            else Text(
                text = title,
                color = colorResource(R.color.sys_content_primary),
                style = titleStyle
            )
        },
        modifier = modifier,
        navigationIcon = {
            if (navigationIcon != null)
                IconButton(onClick = { onNavigationClick() }) {
                    Icon(
                        painter = painterResource(navigationIcon),
                        contentDescription = null,
                    )
                }

        },
        actions = actions,
        windowInsets = windowInsets,
        colors = colors
    )
}

@Composable
fun MakeChart(
    chartDetails: ChartDetails,
    modifier: Modifier = Modifier,
) {
    when (chartDetails) {
        is ChartDetails.LineChartDetail -> {
            // This branch only creates and sizes the container; no data is bound to it here.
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

            // Data is bound inside factory, which runs when the view is created. This view's
            // height comes from the modifier, while the other views here set 250dp layout params.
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
            // The chart is replaced only when every series is empty. The early return also skips
            // the legend below.
            if(chartDetails.data.all { it.entry.isEmpty() }) {
                EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                return
            }
            AndroidView(factory = {context ->
                val stackedBarChart = ComposeContainer(context)
                stackedBarChart.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(250)
                )
                MAChartHelper.initStackedBarChart(context, stackedBarChart, SharedPreferenceHelper.locale)
                MAChartHelper.createStackedBarChartDataSet(context, chartDetails.data, stackedBarChart, true)
                stackedBarChart
            })
        }
        is ChartDetails.StackedBarWithLine -> {

            // The empty state needs both the bars and the line to be empty. If either has entries,
            // the combo chart is drawn.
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
                MAChartHelper.initStackedBarWithLine(context, comboChart, SharedPreferenceHelper.locale)
                MAChartHelper.createStackedBarWithLineDataSet(context, chartDetails.stackedBarData, chartDetails.lineChartData, comboChart, true)
                comboChart
            })
        }
        is ChartDetails.KMPStackedBarWithLine -> {
            if (chartDetails.stackedBarData.all { it.entries.isEmpty() } && chartDetails.lineChartData.entries.isEmpty()) {
                EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                return
            }

            // This runs in composition, not in a factory, so the config is rebuilt on every
            // recomposition.
            val chartConfig = KMPStackedBarWithLineUtil.getChartConfig(LocalContext.current, chartDetails)
            Chart(chartConfig, Modifier.fillMaxWidth().height(200.dp))
        }
        is ChartDetails.KMPStackedBarDetail -> {

            // This checks the entries list itself, not the entries inside each item.
            if (chartDetails.entries.isEmpty()) {
                EmptyState(NoReportGeneratedError(null).toEmptyStateData())
                return
            }

            val chartConfig = KMPStackedBarUtil.getChartConfig(LocalContext.current, chartDetails.entries, chartDetails.colorList)
            Chart(chartConfig, Modifier.fillMaxWidth().height(200.dp))
        }
    }

    // Only reached when a chart was drawn. Every empty-state branch returns before this, so an
    // empty chart never shows a legend.
    chartDetails.legendDetail?.let {
        LegendFlow(it, Modifier.padding(16.dp))
    }
}
