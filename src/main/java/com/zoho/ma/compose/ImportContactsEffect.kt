package com.zoho.ma.compose

import androidx.compose.material3.SnackbarHostState
import t0.u0_2
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.ScrollState

/**
 * This forwards every argument unchanged and in the same order to importContacts on the fragment.
 */
internal suspend fun ImportContactsFragment.runImportContacts(
    isMarketingSelected: Boolean,
    showProgressIndicator: MutableState<Any?>,
    switchCheckedState: MutableState<Any?>,
    scrollState: ScrollState,
    snackbarHostState: SnackbarHostState,
    errorIndex: u0_2,
    lawfulBasisError: MutableState<Any?>,
    lawfulBasisPositionY: MutableState<Any?>,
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
