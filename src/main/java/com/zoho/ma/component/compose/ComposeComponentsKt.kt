@file:JvmName("ComposeComponentsKt")

package com.zoho.ma.component.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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

//region Methods

@Composable
fun AddCheckBox(isChecked: Boolean, modifier: Modifier = Modifier) {
    // When unchecked, nothing is drawn and no space is reserved.
    if (isChecked) {
        val tick = painterResource(id = R.drawable.tick_24)

        val primaryColor = colorResource(R.color.sys_primary_default)

        // SrcIn keeps the tick's shape and alpha but replaces its color with the primary color.
        val imageColorFilter =
            ColorFilter.tint(color = primaryColor, blendMode = BlendMode.SrcIn)

        Image(
            painter = tick,
            contentDescription = null,
            modifier = modifier,
            colorFilter = imageColorFilter
        )
    }
}

@Composable
fun AddImage(isChecked: Boolean) {
    // Both states draw an image, so the size stays the same when toggled; only the drawable and
    // the tint change.
    val imageResId =
        if (isChecked) R.drawable.task_check_24 else R.drawable.task_uncheck_24
    val color =
        if (isChecked) {
            (LocalContext.current.getColor(R.color.sys_primary_default))
        } else {
            (LocalContext.current.getColor(R.color.sys_border_1))
        }

    val tick = painterResource(id = imageResId)

    val primaryColor = Color(color)

    val imageColorFilter =
        ColorFilter.tint(color = primaryColor, blendMode = BlendMode.SrcIn)

    Image(
        painter = tick,
        contentDescription = null,
        colorFilter = imageColorFilter
    )
}

//endregion

//region Composables

@Composable
fun BarChartCardComposable(
    headerDetails: HeaderDetails,
    detail: BarChartDetail,
    modifier: Modifier = Modifier
) {
    CampaignsCardView(
        headerDetails,
        content = {
            Column(modifier = modifier) {
                // Only Loading, Success and FullScreenError draw anything; any other state leaves
                // just the header and divider.
                when (val value = detail.chartConfig.value) {
                    is DataState.Loading -> {
                        // A fixed 200dp shimmer box holds the place of the chart while loading.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(200.dp)
                                .shimmerEffect()
                        )
                    }

                    is DataState.Success -> {
                        // Header stats go above the chart and footer stats below it; each is drawn
                        // only when present.
                        if (detail.headerLabelStat != null) {
                            StatsGrid(detail.headerLabelStat)
                        }
                        // When the data is null, no chart is drawn, but the header and footer
                        // stats still are.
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

@Composable
fun BaseMaterialCardView(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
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

@Composable
fun CampaignsCardView(
    headerDetails: HeaderDetails,
    modifier: Modifier = Modifier,
    isClickable: Boolean = false,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The whole card takes the click only when isClickable is true and onClick is set; with
    // onClick but isClickable false, the header row takes it instead, so the click is never bound
    // twice.
    val clickableModifier = if (isClickable && onClick != null) {
        Modifier.clickable { onClick() }
    } else {
        Modifier
    }

    // Clickable comes before padding, so the tappable area covers the whole card. There is no
    // bottom padding, so content reaches the card's bottom edge.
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
                                // This click sits after padding(16.dp), so the 16dp band around
                                // the header row does not respond to taps.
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
                        CampaignsIconComposable(details = headerDetails.headerIcon)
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

                // The caller's content is placed below the header and divider.
                content()
            }
        }
    )
}

@Composable
fun CampaignsIconComposable(
    details: IconDetail,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val iconRes = painterResource(id = details.iconResId)
    // A tint is applied only when iconTintResId is set; otherwise the drawable keeps its own
    // colors.
    details.iconTintResId?.let { tintResId ->
        val tint = Color(context.getColor(tintResId))
        Image(
            painter = iconRes,
            contentDescription = details.iconContentDescription,
            colorFilter = ColorFilter.tint(tint),
            modifier = modifier.size(details.iconSize).padding(details.iconPadding)
        )
    } ?: run {
        // If no tint resource provided, display image without tint
        Image(
            painter = iconRes,
            contentDescription = details.iconContentDescription,
            modifier = modifier.size(details.iconSize).padding(details.iconPadding)
        )
    }
}

@Composable
fun CampaignsTextComposable(
    details: TextDetails,
    configuration: TextConfiguration,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // textColor is a color resource id resolved through the context, and textSize is read as sp.
    val color = context.getColor(configuration.textColor)
    val style = TextStyle(
        fontSize = configuration.textSize.sp,
        fontWeight = configuration.textFontWeight,
        color = Color(color)
    )
    Text(
        text = details.text,
        style = style,
        modifier = modifier.padding(details.textPadding)
    )
}

@Composable
fun MakeChart(chartDetails: ChartDetails, modifier: Modifier = Modifier) {
    when (chartDetails.chartType) {
        ChartType.BAR -> {
            ComposeBarChart(
                modifier = modifier
                    .then(
                        Modifier
                            .fillMaxWidth()
                            .height(chartDetails.xAxisTitle.size)
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                    ),
                colosList = chartDetails.colorList,
                labelList = chartDetails.xPointsLabels,
                dataList = chartDetails.yPoints
            )
        }

        ChartType.PIE -> TODO()
        ChartType.LINE -> TODO()
    }
}

@Composable
fun StatsGrid(rowsSlot: List<LabelledStatDetail>) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Stats are laid out two per row. For example, 5 items give rows of 2, 2 and 1. The lone
        // last item still has weight(1f), so it fills the full width. An empty list draws no rows.
        rowsSlot.chunked(2).forEach { pairItems ->
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth()
            ) {
                pairItems.forEach { item ->
                    LabelledStatComposable(item = item, modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun ViewDivider(modifier: Modifier = Modifier) {
    // The background is applied after padding, so only the inner 1dp line is colored, inset 8dp on
    // the left and 16dp on the right.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 16.dp, bottom = 16.dp, end = 16.dp)
            .height(1.dp)
            .background(colorResource(R.color.sys_border_1))
    )
}

//endregion
