package com.zoho.ma.compose

import app.compose.ui.z5_2
import t0.u0_2
import androidx.compose.runtime.MutableState
import v.f1_2

/**
 * This forwards every argument unchanged and in the same order to importContacts on the fragment.
 */
internal suspend fun ImportContactsFragment.runImportContacts(
    isMarketingSelected: Boolean,
    showProgressIndicator: MutableState<Any?>,
    switchCheckedState: MutableState<Any?>,
    scrollState: f1_2,
    snackbarHostState: z5_2,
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
