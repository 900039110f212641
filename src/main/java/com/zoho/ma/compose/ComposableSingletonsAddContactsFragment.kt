/*
 * Holds two composable lambda objects: a tooltip drawn as a Snackbar with fixed colours, and an
 * empty ColumnScope content. Each forwards to a private function that casts the composer to
 * ComposerImpl, so any other Composer fails the cast.
 */
package com.zoho.ma.compose

import com.zoho.ma.R

internal val addContactsTooltipLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(
    -112157668,
    { tooltip: androidx.compose.material3.SnackbarData, composer: androidx.compose.runtime.Composer, changed: Int -> tooltipContent(tooltip, composer, changed) },
    false
)

internal val addContactsCommonContactsLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(
    657231641,
    { commonContactsScope: androidx.compose.foundation.layout.ColumnScope, composer: androidx.compose.runtime.Composer, changed: Int ->
        commonContactsContent(commonContactsScope, composer, changed)
    },
    false
)

private fun tooltipContent(it: androidx.compose.material3.SnackbarData, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    var flags = changed
    // When bits 1 and 2 are unset, they are filled from changed(it): 4 if true, else 2.
    if ((flags and 6) == 0) {
        flags = flags or if (composerImpl.changed(it)) 4 else 2
    }
    // The second argument is false only with bits 16 and 2 set and bit 1 clear: flags 18 gives
    // false, while flags 20 gives 16 and so true.
    if (composerImpl.K(flags and 1, (flags and 0x13) != 18)) {
        // Passes flags and 0xe, keeping only bits 2, 4 and 8.
        androidx.compose.material3.Snackbar(
            it,
            null,
            null,
            androidx.compose.ui.res.colorResource(composerImpl, R.color.ref_tooltip_dark),
            androidx.compose.ui.res.colorResource(composerImpl, R.color.fallback_white),
            androidx.compose.ui.res.colorResource(composerImpl, R.color.ref_blue_500),
            0L,
            0L,
            composerImpl,
            flags and 0xe,
            398
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
}

// Empty content; only skips when the composer allows it.
private fun commonContactsContent(commonContactsScope: androidx.compose.foundation.layout.ColumnScope, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    // Mask 0x11 tests bits 16 and 1: changed 16 gives false, while 17 or 0 give true.
    if (!composerImpl.K(changed and 1, (changed and 0x11) != 16)) {
        composerImpl.skipToGroupEnd()
    }
}
