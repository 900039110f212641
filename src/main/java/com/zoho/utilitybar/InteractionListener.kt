package com.zoho.utilitybar

/**
 * Clicks on a chip of the utility bar and on its trailing icon, each carrying the chip's tag.
 */
interface InteractionListener {
    fun onChipClicked(tag: String)
    fun onTrailingIconClicked(tag: String)
}
