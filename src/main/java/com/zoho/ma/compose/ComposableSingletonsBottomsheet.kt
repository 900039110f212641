/*
 * Supplies two drag-handle lambdas that draw the same MADragHandle.
 */
package com.zoho.ma.compose

import androidx.compose.runtime.Composable
import com.zoho.ma.component.date.ui.MADragHandle

/**
 * Either lambda gives the same result; each wraps its own private composable.
 */
internal val bottomSheetDragHandleLambda: @Composable () -> Unit = { bottomSheetDragHandle() }

internal val bottomSheetDragHandleAltLambda: @Composable () -> Unit = { bottomSheetDragHandleAlt() }

@Composable
private fun bottomSheetDragHandle() {
    MADragHandle()
}

@Composable
private fun bottomSheetDragHandleAlt() {
    MADragHandle()
}
