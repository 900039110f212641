/*
 * Sets how text is drawn. Style, colour and alignment are optional and can be changed later, while
 * line limits and overflow are fixed at creation; by default text takes at least 1 line with no
 * upper limit and ends in an ellipsis.
 */
package com.zoho.ma.component.compose

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

class TextConfiguration(
    var textStyle: ZohoMarketingGardetiaTextStyle? = null,
    var textColor:Int? = null,
    val minLines:Int = 1,
    val maxLines:Int = Int.MAX_VALUE,
    var textAlign: TextAlign? = null,
    val overFlow: TextOverflow = TextOverflow.Ellipsis
)
