/*
 * Defines a tooltip lambda that renders SnackbarData as a Snackbar with fixed colour resources,
 * and a ColumnScope lambda with no content. Both forward to private functions that need a
 * ComposerImpl, since they cast the composer and then either emit or call skipToGroupEnd based on
 * composerImpl.K.
 */
package com.zoho.ma.compose

import com.zoho.ma.R

internal val importContactsTooltipLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(
    1681378720,
    { tooltip: androidx.compose.material3.SnackbarData, composer: androidx.compose.runtime.Composer, changed: Int -> importTooltipContent(tooltip, composer, changed) },
    false
)

internal val importContactsCommonContactsLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(
    -1078500117,
    { commonContactsScope: androidx.compose.foundation.layout.ColumnScope, composer: androidx.compose.runtime.Composer, changed: Int ->
        importCommonContactsContent(commonContactsScope, composer, changed)
    },
    false
)

private fun importTooltipContent(it: androidx.compose.material3.SnackbarData, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    var flags = changed
    // If bits 1 and 2 are unset, changed(it) decides them: 4 when true, 2 otherwise.
    if ((flags and 6) == 0) {
        flags = flags or if (composerImpl.changed(it)) 4 else 2
    }
    // flags and 0x13 equals 18 only when bits 16 and 2 are set and bit 1 is not; for example,
    // flags 22 gives 18, so false.
    if (composerImpl.K(flags and 1, (flags and 0x13) != 18)) {
        // Only bits 2, 4 and 8 of flags reach the Snackbar.
        androidx.compose.material3.Snackbar(
            it,
            null,
            null,
            androidx.compose.ui.res.colorResource(composerImpl, R.color.ref_tooltip_dark),
            androidx.compose.ui.res.colorResource(composerImpl, R.color.fallback_white),
            androidx.compose.ui.res.colorResource(composerImpl, R.color.ref_blue_500), 0L, 0L,
            composerImpl,
            flags and 0xe,
            398
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
}

// Empty content; only skips when the composer allows it.
private fun importCommonContactsContent(commonContactsScope: androidx.compose.foundation.layout.ColumnScope, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    // changed 16 makes the second argument false; 1, 17 or 0 make it true.
    if (!composerImpl.K(changed and 1, (changed and 0x11) != 16)) {
        composerImpl.skipToGroupEnd()
    }
}
