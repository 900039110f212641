package com.zoho.ma.component.compose

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.PieChart
import com.zoho.ma.component.chart.CentrePieChartCardView
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getStrings
import com.zoho.ma.ktextensions.shimmerEffect
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.viewpresenter.campaign.detail.CampaignDetailChartCustomizationHelper
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import ma.m_2
import ma.n_2
import ma.o_2
import t0.w0_2

@Composable
fun CampaignsIconComposable(
    iconDetail: IconDetail,
    modifier: Modifier = Modifier,
) {
    // A null size leaves the caller's modifier unchanged.
    val sizedModifier = iconDetail.size?.let { modifier.size(it) } ?: modifier
    // A null tint falls back to Color.Unspecified, which Material 3 Icon treats as no tint, so the
    // painter keeps its own colours.
    val tint = iconDetail.tintColor?.let { colorResource(id = it) } ?: Color.Unspecified
    val contentDescriptionString = iconDetail.contentDescription?.let { stringResource(id = it) }
    // The Icon is built once so both branches draw it with the same size and tint; the size
    // modifier sits on the Icon, not on the enclosing Box.
    val icon = @Composable {
        Icon(
            painter = painterResource(id = iconDetail.icon),
            contentDescription = contentDescriptionString,
            modifier = sizedModifier,
            tint = tint
        )
    }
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

@Composable
fun CampaignsTextComposable(
    details: TextDetails,
    configuration: TextConfiguration,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // A string resource wins over details.text; the extra resources are resolved to strings and
    // passed as format arguments. It is a var so formatting can replace it.
    var annotatedStringData = details.stringResource?.let { id ->
        stringResource(
            id,
            *context.getStrings(details.additionalStringResources)
        )
    } ?: run { details.text }
    val color = configuration.textColor?.let { colorResource(id = it) } ?: Color.Unspecified
    val style = configuration.textStyle?.let {
        ZohoMarketingGardetia.Fonts.getStyleForCompose(context, it)
    } ?: run { LocalTextStyle.current }
    // Formatting runs before the dot-zero suffix check, so the check sees the formatted text.
    if (details.requireFormatting) {
        annotatedStringData = annotatedStringData.getFormattedString(context)
    }
    val displayText = if (details.requirePercentageFormatting) {
        annotatedStringData.checkAndRemoveDotZeroSuffix()
    } else {
        annotatedStringData
    }
    // The percent sign is its own span, so it takes the size, weight and family of primary_regular
    // while the number keeps the main style; colour is not overridden, so it inherits the text
    // colour.
    val annotatedText = buildAnnotatedString {
        append(displayText)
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

@Composable
fun CenterPieChartComposable(
    headerDetail: HeaderDetails,
    data: w0_2<DataState<List<CenterPieChartDetail>>>,
    modifier: Modifier = Modifier,
) {
    CampaignsCardView(
        headerDetail
    ) {
        Column(
            modifier = modifier
        ) {
            // Loading shows a 200dp shimmer placeholder; states other than Loading, Success and
            // FullScreenError draw nothing.
            when (data.value) {
                is DataState.Loading -> Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(200.dp)
                        .shimmerEffect()
                )
                is DataState.Success -> {
                    // Null data in Success draws nothing; an empty list shows the no-report empty
                    // state.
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
                                    return@CampaignsCardView
                                }
                                // The factory runs only when the view is first created and there
                                // is no update block, so the chart keeps the details captured
                                // then.
                                AndroidView(
                                    factory = { context: Context ->
                                        PieChart(context).apply {
                                            // A fixed 200dp square, the same height as the loading
                                            // shimmer.
                                            val size = ViewUtils.dpToPx(200)
                                            this.layoutParams = ViewGroup.LayoutParams(
                                                size,
                                                size
                                            )
                                            // One entry per detail, in list order; the colour list
                                            // is built from the same details, so slice colours
                                            // line up by index.
                                            val entries = details.map { detail ->
                                                o_2(detail.count.toFloat())
                                            }
                                            val dataSet = n_2(entries)
                                            val pieData = m_2(dataSet)
                                            val estimatedList = CampaignDetailChartCustomizationHelper.getColorList(
                                                context,
                                                details,
                                                CentrePieChartCardView.colors
                                            )
                                            CampaignDetailChartCustomizationHelper.customizeUserAgentChart(
                                                context,
                                                dataSet,
                                                pieData,
                                                this,
                                                estimatedList
                                            )
                                            setData(pieData)
                                            // Slices animate in along the Y axis over 800 ms.
                                            animateY(800)
                                        }
                                    }
                                )
                            }
                            // The legend uses the same palette as the chart so its swatches match
                            // the slices.
                            StatLegend(
                                details,
                                CentrePieChartCardView.colors
                            )
                        }
                    }
                }
                is DataState.FullScreenError -> {
                    EmptyState((data.value as DataState.FullScreenError<List<CenterPieChartDetail>>).toEmptyStateData())
                }
                else -> {}
            }
        }
    }
}

/**
 * y is the gap above a full-width 0.5dp divider; the content is placed below it.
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
