/*
 * Applies a DFBackground to a view, choosing the setter that matches its variant: a themed color
 * resolved through DFColorUtil, a drawable picked by the isDarkMode resource flag, or a drawable
 * resource id.
 */
@file:JvmName("DFBackgroundKt")

package com.zoho.displayfields.helper

import android.content.Context
import android.view.View
import com.zoho.displayfields.R
import com.zoho.displayfields.util.DFColorUtil

internal fun View.setDFBackground(context: Context, dfBackground: DFBackground) {
    when {
        dfBackground is DFBackground.DFBackgroundColor -> {
            setBackgroundColor(DFColorUtil.getColorForTheme(context, dfBackground.color))
        }

        dfBackground is DFBackground.DFBackgroundDrawable -> {
            // Dark mode falls back to the regular drawable when no dark variant is set
            val background = if (context.resources.getBoolean(R.bool.isDarkMode)) {
                dfBackground.darkModeDrawable ?: dfBackground.drawable
            } else {
                dfBackground.drawable
            }
            this.background = background
        }

        // Resource ids are set directly, with no dark-mode choice in this branch.
        dfBackground is DFBackground.DFBackgroundResId -> {
            setBackgroundResource(dfBackground.resId)
        }
    }
}
