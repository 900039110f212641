/*
 * Describes one action by field id, display name and drawable icon, with an optional alignment
 * that defaults to null.
 */
package com.zoho.displayfields.profileselection.initializer.helper

import android.graphics.drawable.Drawable

import com.zoho.displayfields.DisplayElementProfile

data class DFActionData(
    val fieldId: String,
    val displayName: String,
    val representationIcon: Drawable,
    val defaultActionAlignment: DisplayElementProfile.Companion.Alignment? = null
)
