/*
 * Holds one switcher option: an id, its display config, the name shown and an optional leading
 * icon.
 */
package com.zoho.displayfields.switcher.helper

import android.graphics.drawable.Drawable
import com.zoho.displayfields.DisplayElementConstraintLayout

data class SwitcherData(
    val id: String,
    val config: DisplayElementConstraintLayout.Config,
    val displayName: CharSequence,
    val startDrawable: Drawable?
)
