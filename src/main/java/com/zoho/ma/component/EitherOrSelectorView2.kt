/*
 * Restyles the base toggle with its own layout, in which each item sits inside a wrapper card. The
 * background slides to the wrapper's x, and only its width is set, to the first wrapper's width,
 * while the items keep their layout widths. Both icons go in the start slot. Taps on either
 * wrapper are forwarded to that item's click handler.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.updateLayoutParams

import com.zoho.displayfields.util.DP
import com.zoho.ma.R

class EitherOrSelectorView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EitherOrSelectorView(context, attrs, defStyleAttr) {

    /**
     * selectedBgColor keeps the base value, but initView sets the stroke and the card background
     * to the grey fill instead.
     */
    override val notSelectedColor = resources.getColor(R.color.sys_content_primary)
    override val selectedColor = resources.getColor(R.color.fallback_white)
    override val selectedBgColor = resources.getColor(R.color.sys_primary_default)

    override fun initView() {
        inflate(this.context, R.layout.either_or_selector_view2, this)
        radius = 21.DP
        cardElevation = 0f
        strokeColor = resources.getColor(R.color.sys_tags_grey_fill)
        setCardBackgroundColor(resources.getColor(R.color.sys_tags_grey_fill))
        strokeWidth = 1
    }

    // Items sit inside wrapper cards, so the background follows the wrapper.
    override fun getSelectedBgXOnSelect(selectedItem: TextView): Float {
        return (selectedItem.parent as View).x
    }

    override fun isSecondItemDrawableOnOppositeSide(): Boolean {
        return false
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<CardView>(R.id.zi_either_or_selector_first_item_wrapper).setOnClickListener {
            firstItem.callOnClick()
        }

        findViewById<CardView>(R.id.zi_either_or_selector_second_item_wrapper).setOnClickListener {
            secondItem.callOnClick()
        }
    }

    /**
     * Goes through the second item's click handler, so it is ignored while animating or when the
     * second item is already chosen. Otherwise it animates and notifies the listener.
     */
    fun makeDescendingClick(){
        secondItem.callOnClick()
    }

    override fun setItemsWidth() {
        selectedBg.updateLayoutParams {
            width = findViewById<CardView>(R.id.zi_either_or_selector_first_item_wrapper).width
        }
    }
}
