/*
 * Holds width, height and alignment used for profile element animation.
 */
package com.zoho.displayfields.util.anim

import com.zoho.displayfields.DisplayElementProfile

data class ProfileAnimInfo(
    val width: Int,
    val height: Int,
    val alignment: DisplayElementProfile.Companion.Alignment
)
