package com.zoho.ma.component.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.compose.ComposeConstants
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

@Composable
fun EmptyState(
    data: EmptyStateData? = null,
    firstValue: Int? = null,
    secondValue: Int? = null,
    thirdValue: Int? = null,
    integers: Array<Int?> = emptyArray(),
    onAction: () -> Unit = {},
) {
    // This starts false so the first frame is hidden, and the later switch to true plays the fade.
    // Starting at true would show the content at once with no animation.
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
        CampaignEmptyState(data, firstValue, secondValue, thirdValue, integers, onAction)
    }

    // Fade the content in once, right after the first composition.
    LaunchedEffect(true) {
        // remember and the effect reset when EmptyState leaves composition, so coming back fades
        // in again.
        shouldPlayAnimation.value = true
    }
}

@Composable
fun StatLegend(
    chartDetail: List<CenterPieChartDetail>, colorList: List<Int>, modifier: Modifier = Modifier
) {
    val colorResId = R.color.sys_content_primary
    val subHeading2Medium = TextConfiguration(
        textAppearanceId = ZohoMarketingGardetiaTextStyle.secondary_regular, colorId = colorResId, maxLines = 1
    )
    val secondaryRegularTextConfiguration = TextConfiguration(
        textAppearanceId = ZohoMarketingGardetiaTextStyle.subheading_2_medium, colorId = colorResId, maxLines = 1
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // colorList must not be empty, because index % 0 throws ArithmeticException. With 5
        // entries and 3 colors, entries 3 and 4 take colors 0 and 1.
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
                // weight(1f) gives the label the space left over, which pushes the count to the
                // end of the row. maxLines = 1 keeps a long label on one line.
                CampaignsTextComposable(item.label, subHeading2Medium, Modifier.weight(1f))
                // The count has no weight, so it keeps its natural width.
                CampaignsTextComposable(
                    TextDetails(item.count.toString(), isFloat = true),
                    secondaryRegularTextConfiguration
                )
            }
        }
    }
}
