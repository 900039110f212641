/*
 * Label and optional drawable that a reset action carries for its mode or view switcher.
 */
package com.zoho.displayfields.toolbar.primaryAction

import android.graphics.drawable.Drawable

data class UpdateSwitcherUI(val displayName: CharSequence, val imageResource: Drawable?)
