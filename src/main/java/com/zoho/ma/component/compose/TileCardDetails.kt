/*
 * Describes one metric tile, pairing a label and a stat with text styles and line limits, plus a
 * chevron icon and an optional click callback. The defaults give the label exactly two lines and
 * the stat exactly one. The stat sits in a MutableState, so code reading it sees later writes.
 * setLoading is the one method, and it replaces that value.
 */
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
        textStyle = ZohoMarketingGardetiaTextStyle.secondary_medium,
        textColor = R.color.sys_content_primary,
        maxLines = 2,
        minLines = 2
    ),
    val stat: MutableState<Any?>,
    val statConfiguration: TextConfiguration = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.subheading_3_medium,
        textColor = R.color.sys_content_primary,
        maxLines = 1,
        minLines = 1
    ),
    val chevronIcon: IconDetail = IconDetail(
        icon = R.drawable.right_chevron_arrow_24,
        tintColor = R.color.sys_border_2
    ),
    val updateChevronVisibility: Boolean = true,
    val onClicked: kotlin.jvm.functions.Function0<Any?>? = null
) {
    /**
     * Sets the stat of this tile to the loading state.
     */
    fun setLoading() {
        // Each call stores a new DataState.Loading instance, dropping whatever value the tile
        // held, and Compose readers of stat are notified of the write.
        stat.value = DataState.Loading<Any?>()
    }
}
