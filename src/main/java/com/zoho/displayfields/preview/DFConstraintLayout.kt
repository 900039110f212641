/*
 * Builds a constraint layout that styles itself once, at construction, from config.showAsCard.
 * Card mode uses a card drawable, fixed margins and a small elevation, and list mode uses a
 * drawable with a bottom divider. Both modes tint the background with the same color resource.
 */
package com.zoho.displayfields.preview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.R
import com.zoho.displayfields.util.getDP
import com.zoho.displayfields.util.getINT_DP

@SuppressLint("ViewConstructor")
internal class DFConstraintLayout(context: Context, config: DisplayElementConstraintLayout.Config) :
    DisplayElementConstraintLayout(context, config) {

    init {
        if (config.showAsCard) {
            background = context.getDrawable(R.drawable.ak_display_element_layout_card_background)
            background.setTint(resources.getColor(R.color.display_fields_constraint_layout_background_color, null))
            // Margins and elevation apply only if layoutParams already holds MarginLayoutParams
            // while the constructor runs. Otherwise the card keeps its drawable but gets no
            // margins or elevation.
            if (layoutParams is MarginLayoutParams) {
                // The margins are 16dp on the left and right and 8dp on the top and bottom.
                val defaultMarginTop = 8.getINT_DP()
                val defaultMarginLeft = 16.getINT_DP()
                val defaultMarginDown = 4.getINT_DP()
                (layoutParams as MarginLayoutParams).setMargins(defaultMarginLeft, defaultMarginTop, defaultMarginLeft, defaultMarginTop)
                val dp2 = 2.getDP()
                elevation = dp2
            }
        } else {
            background = context.getDrawable(R.drawable.display_element_layout_background_with_divider_bottom)
            background.setTint(resources.getColor(R.color.display_fields_constraint_layout_background_color, null))
        }
    }

    /**
     * This is a member extension, so it can be called only inside this class's scope. GONE also
     * removes the view from layout, not just from sight.
     */
    fun View.gone() {
        visibility = View.GONE
    }

}
