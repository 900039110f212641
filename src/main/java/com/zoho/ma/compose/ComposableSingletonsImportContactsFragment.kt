package com.zoho.ma.compose

import com.zoho.ma.R

/**
 * Held at file level, so every use shares one import tooltip lambda instance.
 */
internal val importContactsTooltipLambda = b1.f_2(
    1681378720,
    { tooltip: q0.t5_2, composer: androidx.compose.runtime.Composer, changed: Int -> importTooltipContent(tooltip, composer, changed) },
    false
)

internal val importContactsCommonContactsLambda = b1.f_2(
    -1078500117,
    { commonContactsScope: b0.z_2, composer: androidx.compose.runtime.Composer, changed: Int ->
        importCommonContactsContent(commonContactsScope, composer, changed)
    },
    false
)

private fun importTooltipContent(it: q0.t5_2, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as t0.o_2
    var flags = changed
    // If bits 1 and 2 are unset, g(it) decides them: 4 when true, 2 otherwise.
    if ((flags and 6) == 0) {
        flags = flags or if (composerImpl.g(it)) 4 else 2
    }
    // Skips only when flags masked by 0x13 equal 18. For example, flags 4 masks to 4, so the
    // tooltip is drawn.
    if (composerImpl.K(flags and 1, (flags and 0x13) != 18)) {
        q0.g6_2.b(
            it,
            null,
            null,
            n8.a_2.o(composerImpl, R.color.ref_tooltip_dark),
            n8.a_2.o(composerImpl, R.color.fallback_white),
            n8.a_2.o(composerImpl, R.color.ref_blue_500), 0L, 0L,
            composerImpl,
            flags and 0xe,
            398
        )
    } else {
        composerImpl.N()
    }
}

// Empty content; only skips when the composer allows it.
private fun importCommonContactsContent(commonContactsScope: b0.z_2, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as t0.o_2
    if (!composerImpl.K(changed and 1, (changed and 0x11) != 16)) {
        composerImpl.N()
    }
}
