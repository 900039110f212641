package com.zoho.ma.compose

import com.zoho.ma.component.date.ui.MADragHandle_lgZ2HuY

internal val bottomSheetDragHandleLambda = b1.f_2(
    1399398897,
    { composer: androidx.compose.runtime.Composer, changed: Int -> bottomSheetDragHandle(composer, changed) },
    false
)

/**
 * Same content as bottomSheetDragHandle but a separate instance under its own key, so the two
 * remain distinct lambdas.
 */
internal val bottomSheetDragHandleAltLambda = b1.f_2(
    -1107391159,
    { composer: androidx.compose.runtime.Composer, changed: Int -> bottomSheetDragHandleAlt(composer, changed) },
    false
)

private fun bottomSheetDragHandle(composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as t0.o_2
    // Skips only when the low two bits of changed equal 2.
    if (composerImpl.K(changed and 1, (changed and 3) != 2)) {
        MADragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, 0L, composerImpl, 0, 31)
    } else {
        composerImpl.N()
    }
}

private fun bottomSheetDragHandleAlt(composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as t0.o_2
    if (composerImpl.K(changed and 1, (changed and 3) != 2)) {
        MADragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, 0L, composerImpl, 0, 31)
    } else {
        composerImpl.N()
    }
}
