package com.zoho.ma.compose

import com.zoho.ma.R

/**
 * Supplies the arrow for the "right_arrow" placeholder that ColorFullCardContent sizes 16 by 16.
 */
internal val rightArrowInlineContent = b1.f_2(
    -1842799763,
    { it: String, composer: androidx.compose.runtime.Composer, changed: Int -> rightArrowContent(it, composer, changed) },
    false
)

private fun rightArrowContent(it: String, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as t0.o_2
    // Skips only when changed masked by 0x11 equals 16.
    if (composerImpl.K(changed and 1, (changed and 0x11) != 16)) {
        val rightArrowic = qc.d_2.v(R.drawable.right_arrow_24, composerImpl, 6)
        val tint = n8.a_2.o(composerImpl, R.color.sys_content_primary)
        a.a_2.b(
            rightArrowic,
            null,
            null,
            null,
            null,
            0.0f,
            n1.k_2(tint, 5),
            composerImpl,
            48,
            60
        )
    } else {
        composerImpl.N()
    }
}
