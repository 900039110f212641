package com.zoho.ma.data.search

/**
 * Parameters for one search call.
 */
data class SearchRequest(
    val module: SearchModule,
    val searchText: String,
    val fromIndex: Int = 0,
    val limit: Int = 50
)
