/*
 * Opens search by running the callback, setting the searching flag, then expanding the bottom
 * sheet if one is given, suspending while it animates.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.compose

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun openSearch(
    onSearchOpened: Function0<Unit>,
    isSearching: MutableState<Boolean>,
    bottomSheetState: SheetState?
): Unit {
    onSearchOpened.invoke()
    isSearching.value = true
    if (bottomSheetState != null) bottomSheetState.expand()
}
