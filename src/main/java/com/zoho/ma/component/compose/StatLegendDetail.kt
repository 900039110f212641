/*
 * Describes a legend entry as a colour int with label and stat texts, each with its own text
 * settings. By default both use the primary content colour, the label in the secondary regular
 * style on up to 3 lines and the stat in the subheading medium style on 1 line.
 */
package com.zoho.ma.component.compose

import com.zoho.ma.R
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

class StatLegendDetail(
    val color:Int,
    val label: TextDetails,
    val stat: TextDetails,
    val labelConfiguration : TextConfiguration = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.secondary_regular,
        textColor = R.color.sys_content_primary,
        maxLines = 3
    ),
    val statConfiguration: TextConfiguration = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.subheading_2_medium,
        textColor = R.color.sys_content_primary,
        maxLines = 1
    )
)
