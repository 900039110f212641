/*
 * Shows a search error in the searched-lists view with the lists icon.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.data.base.Error

suspend fun ListViewModelV3.showSearchedListsError(error: Error) {
    setErrorInSearchListsUi(error, R.drawable.lists_24)
}
