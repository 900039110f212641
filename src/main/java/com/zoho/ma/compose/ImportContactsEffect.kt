/*
 * A suspending extension that passes every argument unchanged, in the same order, to the
 * fragment's importContacts. It runs in the caller's coroutine and returns whatever importContacts
 * returns, so callers get the same behaviour either way.
 */
package com.zoho.ma.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.ScrollState

internal suspend fun ImportContactsFragment.runImportContacts(
    isMarketingSelected: Boolean,
    showProgressIndicator: MutableState<Boolean>,
    switchCheckedState: MutableState<Boolean>,
    scrollState: ScrollState,
    snackbarHostState: SnackbarHostState,
    errorIndex: MutableFloatState,
    lawfulBasisError: MutableState<Boolean>,
    lawfulBasisPositionY: MutableState<Float>,
) = importContacts(
    isMarketingSelected,
    showProgressIndicator,
    switchCheckedState,
    scrollState,
    snackbarHostState,
    errorIndex,
    lawfulBasisError,
    lawfulBasisPositionY,
)
