package com.zoho.ma.component.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.ma.R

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
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = false) { /* Blocks user interactions */ }
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // The content is 44dp square (10dp padding on each side of a 24dp indicator). The 80dp
        // corners are clamped to half that size, so the background draws as a circle.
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
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping to a circle before drawing the rectangular background makes a 10dp round dot.
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(colorResource(id = data.color), RectangleShape)
        )

        // The label takes all remaining width, which pushes the stat to the row's end at its
        // natural width.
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
        // A count of zero or less renders no rows.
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
        // Groups items three per row. For example, 7 stats give rows of 3, 3 and 1. A lone item in
        // the last row takes the full width.
        val row = statList.chunked(3)
        row.forEach {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                it.forEachIndexed { index, item ->
                    val horizontalAlignment: Alignment.Horizontal = if (index == 0) {
                        item.labelTextConfiguration.textAlign = TextAlign.Start
                        item.statTextConfiguration.textAlign = TextAlign.Start
                        Alignment.Start
                    } else {
                        // Puts an 8dp gap before every column except the first. A full row
                        // therefore has 16dp of gaps, and the remaining width is split equally by
                        // weight.
                        Spacer(Modifier.size(8.dp))
                        item.labelTextConfiguration.textAlign = TextAlign.End
                        item.statTextConfiguration.textAlign = TextAlign.End
                        Alignment.End
                    }
                    StatsItem(item, Modifier.weight(1F), horizontalAlignment)
                }
            }
        }
    }
}
