/*
 * Builds a preview constraint layout whose card mode is passed as a separate showAsCard argument
 * rather than read from config. Margins depend on that flag and on isAdapterDemo, and the drawable
 * is applied without any tint.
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
internal class DFPreviewConstraintLayout(
    context: Context,
    config: DisplayElementConstraintLayout.Config,
    showAsCard:Boolean,
    isAdapterDemo:Boolean = false,
    outerMargin:Boolean = true
) : DisplayElementConstraintLayout(context, config) {

    init {

        // Example of the margins: a card outside the adapter demo gets 16/8/16/8dp, a card in the
        // adapter demo gets 16/4/16/4dp, and a non-card layout gets 0/4/0/4dp (left, top, right,
        // bottom).
        val defaultMarginTop = 8.getINT_DP()
        val defaultMarginLeft = 16.getINT_DP()
        val defaultMarginDown = 4.getINT_DP()

        if (showAsCard) {
            background = context.getDrawable(R.drawable.ak_display_element_layout_card_background)
            // As with the other layouts, margins and elevation are skipped unless the layoutParams
            // present at construction are MarginLayoutParams.
            if (layoutParams is MarginLayoutParams) {
                if (!isAdapterDemo){
                    (layoutParams as MarginLayoutParams).setMargins(defaultMarginLeft, defaultMarginTop, defaultMarginLeft, defaultMarginTop)
                }else{
                    (layoutParams as MarginLayoutParams).setMargins(defaultMarginLeft, defaultMarginDown, defaultMarginLeft, defaultMarginDown)
                }
                val dp2 = 2.getDP()
                elevation = dp2
            }
        } else {
            // Non-card rows span the full width and keep only 4dp above and below.
            if (layoutParams is MarginLayoutParams) {
                (layoutParams as MarginLayoutParams).setMargins(0, defaultMarginDown, 0, defaultMarginDown)
            }
            background = context.getDrawable(R.drawable.display_element_layout_background)
        }
    }

    fun View.gone() {
        visibility = View.GONE
    }

}
