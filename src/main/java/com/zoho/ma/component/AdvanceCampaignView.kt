/*
 * Campaign detail card that starts in a loading look and switches to its content once a name
 * arrives. setAdvanceDetail shows the shimmer, hides the body and fills the header and icon.
 * setName reverses that visibility, so it is called after setAdvanceDetail to leave the loading
 * state.
 */
package com.zoho.ma.component

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.zoho.ma.databinding.LayoutAdvanceCampaignBinding

class AdvanceCampaignView : BaseMaterialCardView {

    /**
     * Inflated and attached as a property initializer, which runs after the superclass constructor
     * has styled the card and before any constructor body here.
     */
    private val binding =
        LayoutAdvanceCampaignBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttrs: Int
    ) : super(context, attributeSet, defStyleAttrs) {
        init(context, attributeSet)
    }

    fun init(context: Context, attributeSet: AttributeSet) {

    }

    fun setAdvanceDetail(@StringRes stringId: Int, iconId: Int, tintingColor: Int? = null) {
        binding.advanceCampaignShimmerLayout.isVisible = true
        binding.bodyConstraintLayout.isVisible = false
        binding.advanceCampaignHeaderView.headerTextView.text =
            context.getString(stringId)
        binding.iconImageView.setImageResource(iconId)
        // A null tint leaves any earlier colour filter on the icon in place.
        if (tintingColor != null) {
            binding.iconImageView.setColorFilter(tintingColor)
        }
    }

    fun setName(name: CharSequence?, typeface: Typeface? = null, color: Int? = null) {
        binding.advanceCampaignShimmerLayout.isVisible = false
        binding.bodyConstraintLayout.isVisible = true
        // A null name shows "-" instead of an empty field.
        binding.advanceCampaignName.text = name ?: "-"
        // A null typeface or colour keeps what the text view already has, including values from an
        // earlier call.
        if (typeface != null) binding.advanceCampaignName.typeface = typeface
        if (color != null) binding.advanceCampaignName.setTextColor(color)
    }
}
