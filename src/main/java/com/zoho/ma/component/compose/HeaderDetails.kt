/*
 * Holds settings for a header row: a required title, plus a row modifier, an optional icon, title
 * styling and a chevron icon. By default the title is start-aligned and the chevron is a right
 * arrow, both in the primary content colour.
 */
package com.zoho.ma.component.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.zoho.ma.R
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

data class HeaderDetails(
    val headerTitle: TextDetails,
    val headerRowModifier: Modifier = Modifier,
    val headerIcon: IconDetail? = null,
    val headerTitleConfiguration: TextConfiguration = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.primary_medium,
        textColor = R.color.sys_content_primary,
        textAlign = TextAlign.Start
    ),
    val chevronIcon: IconDetail = IconDetail(
        icon = R.drawable.right_chevron_arrow_24,
        tintColor = R.color.sys_content_primary
    )
)
