package com.zoho.ma.compose

import com.zoho.ma.R

/**
 * Held at file level, so every use shares one tooltip lambda instance.
 */
internal val addContactsTooltipLambda = b1.f_2(
    -112157668,
    { tooltip: q0.t5_2, composer: androidx.compose.runtime.Composer, changed: Int -> tooltipContent(tooltip, composer, changed) },
    false
)

internal val addContactsCommonContactsLambda = b1.f_2(
    657231641,
    { commonContactsScope: b0.z_2, composer: androidx.compose.runtime.Composer, changed: Int ->
        commonContactsContent(commonContactsScope, composer, changed)
    },
    false
)

private fun tooltipContent(it: q0.t5_2, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as t0.o_2
    var flags = changed
    // When bits 1 and 2 are unset, they are filled from g(it): 4 if true, else 2.
    if ((flags and 6) == 0) {
        flags = flags or if (composerImpl.g(it)) 4 else 2
    }
    // Skips only when flags masked by 0x13 equal 18. For example, flags 2 masks to 2, so the
    // tooltip is drawn.
    if (composerImpl.K(flags and 1, (flags and 0x13) != 18)) {
        q0.g6_2.b(
            it,
            null,
            null,
            n8.a_2.o(composerImpl, R.color.ref_tooltip_dark),
            n8.a_2.o(composerImpl, R.color.fallback_white),
            n8.a_2.o(composerImpl, R.color.ref_blue_500),
            0L,
            0L,
            composerImpl,
            flags and 0xe,
            398
        )
    } else {
        composerImpl.N()
    }
}

// Empty content; only skips when the composer allows it.
private fun commonContactsContent(commonContactsScope: b0.z_2, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as t0.o_2
    if (!composerImpl.K(changed and 1, (changed and 0x11) != 16)) {
        composerImpl.N()
    }
}
