package com.zoho.ma.component.compose

import com.zoho.ma.R
import com.zoho.ma.viewpresenter.DataState
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import androidx.compose.runtime.MutableState

/**
 * Configuration for a metric tile card.
 */
data class TileCardDetails(
    val label: TextDetails,
    val labelConfiguration: TextConfiguration = TextConfiguration(
        style = ZohoMarketingGardetiaTextStyle.secondary_medium,
        color = R.color.sys_content_primary,
        maxLine = 2,
        minLine = 2
    ),
    val stat: MutableState<Any?>,
    val statConfiguration: TextConfiguration = TextConfiguration(
        style = ZohoMarketingGardetiaTextStyle.subheading_3_medium,
        color = R.color.sys_content_primary,
        maxLine = 1,
        minLine = 1
    ),
    val chevronIcon: IconDetail = IconDetail(
        iconResource = R.drawable.right_chevron_arrow_24,
        color = R.color.sys_border_2
    ),
    val updateChevronVisibility: Boolean = true,
    val onClicked: kotlin.jvm.functions.Function0<Any?>? = null
) {
    /**
     * Sets the stat of this tile to the loading state.
     */
    fun setLoading() {
        // Writes through to the shared stat holder, so every copy of this tile sees Loading too,
        // because a data class copy keeps the same stat reference.
        stat.value = DataState.Loading()
    }
}
