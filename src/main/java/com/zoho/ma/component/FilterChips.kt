/*
 * Renders a flat, rounded, outlined card used as a filter chip with an optional icon, a name, an
 * expand arrow and a cancel area. Clicks on the chip body and on the cancel area are reported to
 * the listener together with the chip's tag. setChipState sets colors, icon, trailing assets and
 * padding together, while setState changes only the colors.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.updatePadding
import com.google.android.material.card.MaterialCardView
import com.zoho.ma.R
import com.zoho.ma.databinding.LayoutFilterChipsBinding
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils

class FilterChips : MaterialCardView {
    private val sysTagsGreyFill = context.getColor(R.color.sys_tags_grey_fill)
    private val cardBackgroundColor = context.getColor(R.color.sys_filter_chip)
    private val primaryDefaultColor = context.getColor(R.color.sys_primary_default)
    private val border1Color = context.getColor(R.color.sys_border_1)
    /**
     * Holds a color resource id, not a resolved color; setChipState resolves it with getColor only
     * for the unselected state, and null falls back to the grey fill.
     */
    private var defaultBackgroundColor: Int? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Property initializers run before any secondary constructor body, so the layout is already
     * inflated and attached by the time init is called.
     */
    private val binding = LayoutFilterChipsBinding.inflate(LayoutInflater.from(context), this, true)

    fun cancelLayoutState(state: Boolean){
        binding.cancelLayout.apply {
            visibility = if(state) View.VISIBLE else View.GONE
        }
    }

    fun downArrowState(state: Boolean){
        binding.expandImageView.apply {
            visibility = if(state) View.VISIBLE else View.GONE
        }
        // Padding is 4dp when the cancel area is visible and 10dp otherwise, whatever this call
        // did to the arrow.
        binding.chipLinearLayout.updatePadding(
            right = ViewUtils.dpToPx(if(binding.cancelLayout.visibility == VISIBLE) 4 else 10),
        )
    }

    fun init(context: Context) {
        cardElevation = 0f
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.cardViewStrokeWidth)
        this.radius = context.resources.getDimension(R.dimen.chipRadius)
    }

    fun setChipState(isSelected: Boolean, showExpandAsset: Boolean, showCancelAsset: Boolean, iconId: Int?) {
        // Unselected example: with setDefaultBackgroundColor(null) the card gets
        // sys_tags_grey_fill; with a resource id set, that resource's color is used instead.
        val cardBackgroundColor = if (isSelected) cardBackgroundColor else defaultBackgroundColor?.let {
            context.getColor(it)
        } ?: sysTagsGreyFill
        val strokeColor = if (isSelected) primaryDefaultColor else border1Color
        setCardBackgroundColor(cardBackgroundColor)
        setStrokeColor(strokeColor)

        binding.filterIcon.apply {
            if (iconId == null) gone() else {
                setImageResource(iconId)
                visible()
            }
        }

        // Right padding drops to 4dp only when the chip is selected with both expand and cancel
        // assets shown; for example, selected with cancel but no expand keeps 10dp.
        binding.chipLinearLayout.updatePadding(
            right = ViewUtils.dpToPx(if (isSelected && showExpandAsset && showCancelAsset) 4 else 10)
        )
        binding.cancelLayout.visibility = if (isSelected && showCancelAsset) VISIBLE else GONE
        binding.expandImageView.visibility = if (showExpandAsset) VISIBLE else GONE
    }

    fun setDefaultBackgroundColor(color: Int?) {
        defaultBackgroundColor = color
    }

    fun setListeners(listener: UtilityBar.UtilityBarInteractionListener, tag: String) {
        binding.chipLinearLayout.setOnClickListener { chipClicked(listener, tag) }
        binding.cancelLayout.setOnClickListener { chipCancelClicked(listener, tag) }
    }

    fun setName(name: String) {
        binding.filterName.text = name
    }

    fun setState(isSelected: Boolean) {
        // Unlike setChipState, the unselected fill here is always the grey fill, ignoring
        // defaultBackgroundColor.
        val cardBackgroundColor = if (isSelected) cardBackgroundColor else sysTagsGreyFill
        val strokeColor = if (isSelected) primaryDefaultColor else border1Color
        setCardBackgroundColor(cardBackgroundColor)
        setStrokeColor(strokeColor)
    }

    companion object {
        private fun chipClicked(listener: UtilityBar.UtilityBarInteractionListener, tag: String) {
            listener.onChipClicked(tag)
        }

        private fun chipCancelClicked(listener: UtilityBar.UtilityBarInteractionListener, tag: String) {
            listener.onChipCancelClicked(tag)
        }
    }

}
