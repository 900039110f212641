package com.zoho.ma.viewpresenter

/**
 * Data holder for the "+X more" chip functionality
 *
 * @param T The type of items in the list
 * @param isMoreAvailable Whether there are items to show beyond the initial limit
 * @param moreCount The number of items remaining beyond the initial limit
 * @param listToShow The actual list to be displayed
 */
data class PlusMoreData<T>(
    val isMoreAvailable: Boolean,
    val moreCount: Int,
    val listToShow: List<T>
)
